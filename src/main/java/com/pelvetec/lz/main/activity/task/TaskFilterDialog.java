/*
 * Shows a full-screen popup under a filter icon where the user picks a date range and a task
 * status, then reports the choice when the popup closes. The constructor seeds the current filter,
 * and showDialog inflates the view, wires the switch, date labels and status grid, and swaps the
 * icon to its pressed image. Tapping a date label opens a picker and records in pickerTarget which
 * end is being edited, and onDateSet reads it to store the result. Every edit updates shared
 * fields, which the dismiss listener packs into a map for the callback.
 */
package com.pelvetec.lz.main.activity.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.uploadlist.FullyGridLayoutManager;
import com.pelvetec.lz.main.activity.uploadlist.TagTypeAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TaskFilterDialog implements View.OnClickListener, OnDateSetListener {
    Switch timePickerSwitch;
    private Context context;
    private View anchorView;
    private PopupWindow popupWindow;
    LinearLayout outsideLayout;


    private TextView startTimeView;
    private TextView endTimeView;

    RecyclerView statusRecyclerView;
    TagTypeAdapter statusAdapter;
    /**
     * Set by any date pick or status tap, even when the picked value equals the old one, and
     * reported as datachange.
     */
    boolean dataChanged = false;
    boolean pickTimeEnabled = false;
    TaskListItem.STATUS status = TaskListItem.STATUS.UNKONW;
    /**
     * Filter bounds in epoch milliseconds, where 0 means unset.
     */
    long timeStart = 0;
    long timeEnd = 0;
    TimePickerDialog timePickerDialog;
    /**
     * Labels show day precision only, so two picks on the same day display the same text.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Position of the highlighted status cell, kept so both the old and the new cell can be
     * redrawn on a tap.
     */
    int selectedStatusIndex = 0;
    /**
     * Which label opened the current picker: 1 for start, 2 for end, 0 for neither.
     */
    int pickerTarget = 0;


    public interface DialogCallBackInterface  {
        public void onFilterChanged(Map<String, Object> changedInfo);
    }

    public TaskFilterDialog(Context context, View anchorView, boolean pickTimeEnabled, long timeStart, long timeEnd, TaskListItem.STATUS status) {
        this.context = context;
        this.anchorView = anchorView;
        this.pickTimeEnabled = pickTimeEnabled;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        //显示时间选择控件
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        long now = calendar.getTimeInMillis();
        // Moves back five years for the picker minimum, then forward again and back one month so
        // lastMonth is about one month ago; the last add returns the calendar to now.
        calendar.add(Calendar.YEAR, -5);
        long fiveYearsBefore = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, 5);
        calendar.add(Calendar.MONTH, -1);
        long lastMonth = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);

        int id = v.getId();
        if (id == R.id.tv_time_start) {
            pickerTarget = 1;
            // The start picker opens on the stored start when the filter is on and a start is set,
            // otherwise on one month ago. Both pickers allow five years back up to now.
            timePickerDialog = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setTitleStringId("开始时间")
                    .setMinMillseconds(fiveYearsBefore)
                    .setMaxMillseconds(now)
                    .setCurrentMillseconds(pickTimeEnabled && (this.timeStart != 0) ? this.timeStart : lastMonth)
                    .setThemeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setCallBack(this)
                    .build();
            // The context must be an AppCompatActivity for this cast; the tag tells the two
            // pickers apart.
            timePickerDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "start");
        } else if (id == R.id.tv_time_end) {
            pickerTarget = 2;
            timePickerDialog = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setTitleStringId("结束时间")
                    .setMinMillseconds(fiveYearsBefore)
                    .setMaxMillseconds(now)
                    .setCurrentMillseconds(pickTimeEnabled && this.timeEnd != 0 ? this.timeEnd : now)
                    .setThemeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setCallBack(this)
                    .build();
            timePickerDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "end");
        }

    }

    /**
     * Must run before any picker can report a date, because onDateSet writes into the labels
     * created here. The anchorView argument positions the popup, while the icon swaps use the view
     * given to the constructor.
     */
    public void showDialog(View anchorView, DialogCallBackInterface dialogCallBackInterface) {
        final View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.road_task_filter_dialog, null);
        outsideLayout = (LinearLayout) popupView.findViewById(R.id.ll_dialog_outside);
        // Outside touches are disabled and the window fills the display, so this outer layout
        // catches the taps that close it.
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        startTimeView = popupView.findViewById(R.id.tv_time_start);
        endTimeView = popupView.findViewById(R.id.tv_time_end);

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        long now = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, -1);
        long lastMonth = calendar.getTimeInMillis();

        // With the filter off, the labels preview the defaults, one month ago to today, without
        // storing them.
        startTimeView.setText(dateFormat.format(pickTimeEnabled ? this.timeStart : lastMonth));
        endTimeView.setText(dateFormat.format(pickTimeEnabled ? this.timeEnd : now));

        timePickerSwitch = popupView.findViewById(R.id.sc_enable_time_picker);
        timePickerSwitch.setChecked(pickTimeEnabled);

        // now and lastMonth come from when the popup opened, not from when the switch is flipped.
        // Toggling does not set dataChanged; the new state goes out as enablepicktime.
        timePickerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the filter on fills unset (0) times with the shown defaults; set times
                // are kept and reported on dismiss.
                pickTimeEnabled = isChecked;
                if (isChecked && timeStart == 0) {
                    timeStart = lastMonth;
                }
                if (isChecked && timeEnd == 0) {
                    timeEnd = now;
                }
            }
        });

        statusRecyclerView = popupView.findViewById(R.id.ftl_task_status);
        initStatusList();

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        int width = display.getWidth();
        int height = display.getHeight();
        // Sized to the whole display and focusable.
        popupWindow = new PopupWindow(popupView,
                width, height, true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        // Fires on every close, including a close through dismiss(), and restores the normal icon.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                ((ImageView)TaskFilterDialog.this.anchorView).setImageResource(R.drawable.task_filter_normal);
                if(dialogCallBackInterface != null) {
                    // All five values are sent every time, whether or not dataChanged is true, so
                    // the receiver decides whether to apply them.
                    Map<String, Object> changed = new HashMap<>();
                    changed.put("datachange", dataChanged);
                    changed.put("status", status);
                    changed.put("enablepicktime", pickTimeEnabled);
                    changed.put("timestart", timeStart);
                    changed.put("timeend", timeEnd);
                    dialogCallBackInterface.onFilterChanged(changed);
                }
            }
        });
        popupWindow.showAsDropDown(anchorView);
        ((ImageView)this.anchorView).setImageResource(R.drawable.task_filter_pressed);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // A pick fills only the end chosen in onClick; any other target clears dataChanged and
        // resets the target.
        if(pickerTarget == 1) {
            dataChanged = true;
            timeStart = millseconds;
            startTimeView.setText(dateFormat.format(timeStart));
        } else if(pickerTarget == 2) {
            dataChanged = true;
            timeEnd = millseconds;
            endTimeView.setText(dateFormat.format(timeEnd));
        } else {
            dataChanged = false;
            pickerTarget = 0;
        }
    }

    /**
     * Clearing the reference makes later calls do nothing.
     */
    public void dismiss() {
        if(this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }

    private void initStatusList() {

        List<String> statusNames = new ArrayList<>();
        for (TaskListItem.STATUS status : TaskListItem.STATUS.values()) {
            // The unknown status is listed under the label from DemoCache.getUnknownStatusLabel
            // instead of its own.
            if (!TaskListItem.STATUS.UNKONW.getLabel().equals(status.getLabel())) {
                statusNames.add(status.getLabel());
            } else {
                statusNames.add(DemoCache.getUnknownStatusLabel());
            }
        }
        // Maps a status with code n to position n-1, so code 3 selects the third cell; the unknown
        // status selects position 0.
        if(!TaskListItem.STATUS.UNKONW.getLabel().equals(this.status.getLabel())) {
            selectedStatusIndex = this.status.getCode() - 1;
        } else {
            selectedStatusIndex = 0;
        }

        statusAdapter = new TagTypeAdapter(context, selectedStatusIndex, new TagTypeAdapter.ISelectCallBack() {
            @Override
            public void onItemSelected(int position) {
                dataChanged = true;
                // Redraws the previously selected cell and the tapped cell before the index moves.
                statusAdapter.notifyItemChanged(selectedStatusIndex);
                statusAdapter.notifyItemChanged(position);
                selectedStatusIndex = position;

                //将文字转换成数字
                for (TaskListItem.STATUS status : TaskListItem.STATUS.values()) {
                    String selectedStatusLabel = statusNames.get(
                            ((selectedStatusIndex) < statusNames.size()) ? selectedStatusIndex : 0);
                    if (status.getLabel().equals(selectedStatusLabel)) {
                        TaskFilterDialog.this.status = status;
                        break;
                    } else {
                        TaskFilterDialog.this.status = TaskListItem.STATUS.UNKONW;
                    }
                }
            }
        });

        // Three columns.
        FullyGridLayoutManager manager = new
                FullyGridLayoutManager(context, 3,
                GridLayoutManager.VERTICAL, false);

        statusRecyclerView.setLayoutManager(manager);
        statusRecyclerView.setAdapter(statusAdapter);
        // Items follow enum order, which the code-to-position mapping above depends on.
        statusAdapter.setItems(statusNames);
    }
}
