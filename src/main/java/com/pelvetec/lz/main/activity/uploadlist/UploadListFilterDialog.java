/*
 * Shows a full-screen filter popup under an anchor view, where the user picks an upload status
 * from a three-column tag grid and, behind an on/off switch, a start and end date. showDialog
 * builds the views and wires the callbacks. A tap on either date label goes through onClick, which
 * opens a date picker and records in pickerType which field it serves, and onDateSet writes the
 * picked date back. The chosen status, dates, switch state and a changed flag live in fields
 * shared by these callbacks. They reach the caller as one map only when the popup is dismissed.
 * The context must be an AppCompatActivity, because both the picker and the display lookup cast
 * it.
 */
package com.pelvetec.lz.main.activity.uploadlist;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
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

/**
 * Filter dialog shown as a PopupWindow.
 */
public class UploadListFilterDialog implements View.OnClickListener, OnDateSetListener {

    /**
     * Receives the filter result on dismiss; the map holds datachange and enablepicktime as
     * Boolean, status as a STATUS constant, and timestart and timeend as Long epoch milliseconds.
     */
    public interface DialogCallBackInterface {
        public void onFilterChanged(Map<String, Object> data);
    }
    LinearLayout outsideLayout;

    /**
     * Becomes true once a date is picked or a status tag is tapped, and is reported as datachange;
     * toggling the switch does not change it.
     */
    boolean dataChanged = false;

    boolean enablePickTime = false;

    UploadListItem.STATUS status = UploadListItem.STATUS.UNKONW;

    /**
     * Start date in epoch milliseconds; 0 means unset, and both the pickers and the switch then
     * use the default instead.
     */
    long timeStart = 0;

    long timeEnd = 0;

    private Context context;

    private View anchorView;

    private TextView startTimeView;

    private TextView endTimeView;

    Switch timePickerSwitch;


    private PopupWindow popupWindow;

    RecyclerView taskStatusList;

    TagTypeAdapter tagAdapter;

    TimePickerDialog timePickerDialog;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    /**
     * Position of the highlighted tag in the label list built by setupStatusTags.
     */
    int selectedIndex = 0;


    /**
     * Which date label opened the current picker: 1 for start, 2 for end, 0 for none; onDateSet
     * branches on it.
     */
    int pickerType = 0;

    /**
     * Only stores the starting filter; no views exist until showDialog runs.
     */
    public UploadListFilterDialog(Context context, View anchorView, boolean enablePickTime, long timeStart, long timeEnd, UploadListItem.STATUS status) {

        this.context = context;
        this.anchorView = anchorView;

        this.enablePickTime = enablePickTime;

        this.timeStart = timeStart;

        this.timeEnd = timeEnd;

        this.status = status;
    }

    @Override
    public void onClick(View v) {

        // The bounds are recomputed on each tap as now, five years back and one month back; each
        // add is undone before the next, so every offset is measured from now.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        long currentTime = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -5);
        long beforeTime = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, 5);
        calendar.add(Calendar.MONTH, -1);
        long oneMonthBefore = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);

        switch (v.getId()) {
            case R.id.tv_time_end:
                // The picker range runs from five years ago to now, so future dates cannot be
                // chosen; it opens on the saved end time when the filter is on and one is set, and
                // on today otherwise.
                pickerType = 2;

                TimePickerDialog.Builder builder =
                        new TimePickerDialog.Builder()
                                .setType(Type.YEAR_MONTH_DAY)
                                .setTitleStringId("结束时间")
                                .setMinMillseconds(beforeTime)
                                .setMaxMillseconds(currentTime);

                if (enablePickTime && timeEnd != 0) {
                    builder.setCurrentMillseconds(timeEnd);
                } else {
                    builder.setCurrentMillseconds(currentTime);
                }

                timePickerDialog = builder.setThemeColor(context.getResources().getColor(R.color.colorPrimary))
                                .setCallBack(UploadListFilterDialog.this)
                                .build();
                // The cast requires an AppCompatActivity context; the tag tells the two picker
                // fragments apart.
                timePickerDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "end");
                break;
            case R.id.tv_time_start:
                pickerType = 1;
                builder =
                    new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setTitleStringId("开始时间")
                    .setMinMillseconds(beforeTime)
                    .setMaxMillseconds(currentTime);

                if (enablePickTime && timeStart != 0) {
                    builder.setCurrentMillseconds(timeStart);
                } else {
                    // The default start opens one month back, the same default that showDialog
                    // shows on the label.
                    builder.setCurrentMillseconds(oneMonthBefore);
                }

                timePickerDialog = builder.setThemeColor(context.getResources().getColor(R.color.colorPrimary))
                            .setCallBack(UploadListFilterDialog.this)
                            .build();
                timePickerDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "start");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        switch (pickerType) {
            case 1:
                dataChanged = true;
                timeStart = millseconds;
                startTimeView.setText(dateFormat.format(timeStart));
                break;
            case 2:
                dataChanged = true;
                timeEnd = millseconds;
                endTimeView.setText(dateFormat.format(timeEnd));
                break;
            default:
                // A callback with no known field resets the state, so that pick is not reported as
                // a change.
                dataChanged = false;
                pickerType = 0;
                break;
        }
    }


    public void showDialog(View view, UploadListFilterDialog.DialogCallBackInterface dialogCallBackInterface) {
        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.road_uploadlist_filter_dialog, null);


        //outside
        outsideLayout = (LinearLayout) popupView.findViewById(R.id.ll_dialog_outside);
        // Closing here fires the dismiss listener, so the caller still receives the result.
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });

        //startTime
        startTimeView = (TextView) popupView.findViewById(R.id.tv_time_start);

        endTimeView = (TextView) popupView.findViewById(R.id.tv_time_end);

        startTimeView.setOnClickListener(this);

        endTimeView.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        long currentTime = calendar.getTimeInMillis();

        calendar.add(Calendar.MONTH, -1);
        long oneMonthBefore = calendar.getTimeInMillis();

        // With the filter off, the labels show the default range of one month back to today rather
        // than the stored times.
        startTimeView.setText(dateFormat.format(enablePickTime ? timeStart : oneMonthBefore));

        endTimeView.setText(dateFormat.format(enablePickTime ? timeEnd : currentTime));

        timePickerSwitch = (Switch) popupView.findViewById(R.id.sc_enable_time_picker);

        timePickerSwitch.setChecked(enablePickTime);
        // Turning the filter on fills unset (0) times with the shown defaults; set times are kept
        // and sent with the flag on dismiss.
        timePickerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean onOff) {
                enablePickTime = onOff;
                if (onOff && timeStart == 0) {
                    timeStart = oneMonthBefore;
                }
                if (onOff && timeEnd == 0) {
                    timeEnd = currentTime;
                }
            }
        });

        //taskStatus
        taskStatusList = (RecyclerView) popupView.findViewById(R.id.ftl_task_status);
        // Runs after status is known, because it reads status to choose the highlighted tag.
        setupStatusTags();

        // Get device screen size
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The popup takes the full display size and is focusable, so it holds input until it is
        // dismissed.
        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();

        popupWindow = new PopupWindow(popupView,
                displayWidth, displayHeight, true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Resets the anchor icon and reports every field whether or not anything changed;
                // the receiver reads datachange to tell.
                popupWindow.dismiss();
                ((ImageView) anchorView).setImageResource(R.drawable.task_filter_normal);

                if (dialogCallBackInterface != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("datachange", dataChanged);
                    data.put("status", status);
                    data.put("enablepicktime", enablePickTime);
                    data.put("timestart", timeStart);
                    data.put("timeend", timeEnd);
                    dialogCallBackInterface.onFilterChanged(data);
                }

            }
        });

        // The popup drops below the given view, and the anchor, which must be an ImageView, shows
        // its pressed icon until dismissal.
        popupWindow.showAsDropDown(view);
        ((ImageView) anchorView).setImageResource(R.drawable.task_filter_pressed);
    }


    /**
     * The null check and reset make a repeated call do nothing.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

    }

    private void setupStatusTags() {

        final List<String> labels = new ArrayList<>();

        // One label per enum constant in declaration order; the UNKONW slot shows the DemoCache
        // label instead of the enum's own.
        for (UploadListItem.STATUS st : UploadListItem.STATUS.values()) {


            if (!UploadListItem.STATUS.UNKONW.getLabel().equals(st.getLabel())) {
                labels.add(st.getLabel());
            } else {
                labels.add(DemoCache.getUnknownStatusLabel());
            }
        }

        if (!UploadListItem.STATUS.UNKONW.getLabel().equals(status.getLabel())) {
            // The starting highlight is the status order minus one, so ESUBJECT with order 2 gives
            // index 1; UNKONW gives index 0.
            selectedIndex = status.getOrder() - 1;
        } else {
            selectedIndex = 0;
        }

        tagAdapter = new TagTypeAdapter(context, selectedIndex, new TagTypeAdapter.ISelectCallBack() {
            @Override
            public void onItemSelected(int index) {
                dataChanged = true;

                // Both the old and the new positions are refreshed, so the previous highlight
                // clears and the new one appears.
                tagAdapter.notifyItemChanged(selectedIndex);
                tagAdapter.notifyItemChanged(index);
                selectedIndex = index;
                // The selected label is matched back to a constant by its text. An out-of-range
                // index reads label 0, and a label that matches no constant leaves status as
                // UNKONW.
                for (UploadListItem.STATUS st : UploadListItem.STATUS.values()) {
                    String selectedLable = labels.get(selectedIndex < labels.size() ? selectedIndex : 0);
                    if (st.getLabel().equals(selectedLable)) {
                        status = st;
                        break;
                    } else {
                        status = UploadListItem.STATUS.UNKONW;
                    }
                }
            }
        });
        // Lays the tags out three per row in a vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        taskStatusList.setLayoutManager(manager);
        taskStatusList.setAdapter(tagAdapter);
        tagAdapter.setItems(labels);
    }

}
