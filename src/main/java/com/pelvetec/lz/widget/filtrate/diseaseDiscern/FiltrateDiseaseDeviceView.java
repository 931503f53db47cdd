/*
 * Provides a filter panel with a start/end date range, picked through two DatePickers, and an
 * online/offline toggle pair, and reports the choices to an OnDateLintener. Every clickable child
 * is wired through NoDoubleClickLisetener to this view, so all taps arrive in one onClick that
 * dispatches on view id. Each date is kept twice: as the display string startTime/endTime and as
 * year/month/day ints used for range checks. The clean methods and setFiltrate keep the two forms
 * in step. Tapping a date label opens the shared picker panel for that side, tv_time_ok commits
 * the picked date after checking it against the other side, tv_ok passes the current values to the
 * listener, and setFiltrate restores an earlier selection.
 */
package com.pelvetec.lz.widget.filtrate.diseaseDiscern;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Calendar;

/**
 * Implements OnNoDoubleClickLisetener so one onClick serves every child, and View.OnTouchListener
 * so a touch on top_margin can dismiss the panel.
 */
public class FiltrateDiseaseDeviceView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private TextView tvStartTime;
    private TextView tvEndTime;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private TextView checkOnline;
    private TextView checkOffline;
    private ImageView ivFiltrate;
    private ConstraintLayout clSearch;
    private ConstraintLayout clTimePicker;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    private Button btnOk;
    private Button btnReset;
    private View view;
    private OnDateLintener onClickListener;
    private Context context;
    /**
     * START and END are the two values of clickDatePicker, which tells the tv_time_ok branch which
     * picker to commit.
     */
    private final int START = 0;
    private final int END = 1;

    /**
     * Both constructors store the context before init, because init needs it for inflation and
     * later colour lookups.
     */
    public FiltrateDiseaseDeviceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public FiltrateDiseaseDeviceView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    private void init() {
        // Inflating with this as root attaches the layout's children directly under this
        // RelativeLayout, so the findViewById calls below find them.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_disease_device, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        checkOnline = view.findViewById(R.id.check_online);
        checkOffline = view.findViewById(R.id.check_offline);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clTimePicker = view.findViewById(R.id.cl_time);
        // The outside area, the top bar and the picker's confirm button have no fields, so they
        // are found and wired only here.
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        checkOnline.setOnClickListener(new NoDoubleClickLisetener(this));
        checkOffline.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }
    /**
     * Overloads View.setOnClickListener with an OnDateLintener and sets the same field as
     * setOnDateLintener, so whichever is called last wins.
     */
    public void setOnClickListener(OnDateLintener onDateLintener) {
        this.onClickListener = onDateLintener;
    }
    /**
     * Only shows or hides the search area; the filter state is left untouched.
     */
    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(View.VISIBLE);
        } else {
            clSearch.setVisibility(View.GONE);
        }
    }
    public void setOnDateLintener(OnDateLintener onDateLintener) {
        this.onClickListener = onDateLintener;
    }


    /**
     * Months here are 1-based, unlike DatePicker.getMonth; the clean methods set all six ints to
     * 0.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    private int endYear;
    private int endMouth;
    private int endDay;
    /**
     * Starts at 0, which equals START, so the confirm button commits the start picker until an end
     * label has been tapped.
     */
    private int clickDatePicker;
    /**
     * An empty string means the side is unset, and the order check on the other side is then
     * skipped.
     */
    private String startTime = "";
    private String endTime = "";
    private TownInfo oldTownInfo;
    private String oldStartTime = "";
    private String oldEndTime = "";

    private String TAG = "timeFiltrate";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows only the start picker in the shared panel and highlights the start label; the
            // end label gets the placeholder colour if it still shows the end_time text, else the
            // set colour.
            case R.id.tv_starttime: {
                dateStart.setVisibility(View.VISIBLE);
                clTimePicker.setVisibility(View.VISIBLE);
                dateEnd.setVisibility(View.GONE);
                clickDatePicker = START;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            }
            // Mirror of the start case: shows only the end picker and highlights the end label.
            case R.id.tv_endtime: {
                dateStart.setVisibility(View.GONE);
                dateEnd.setVisibility(View.VISIBLE);
                clTimePicker.setVisibility(View.VISIBLE);
                clickDatePicker = END;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;

            }
            // Toggling one status clears the other, so at most one is selected; both may be off,
            // which filtrate sends as a null isEnable.
            case R.id.check_online: {
                checkOnline.setSelected(!checkOnline.isSelected());
                if (checkOnline.isSelected()) {
                    checkOffline.setSelected(false);
                }
                break;
            }
            case R.id.check_offline: {
                checkOffline.setSelected(!checkOffline.isSelected());
                if (checkOffline.isSelected()) {
                    checkOnline.setSelected(false);
                }
                break;
            }
            // Both the outside area and the filter icon ask the listener to dismiss; with no
            // listener set, nothing happens.
            case R.id.ll_outside:
            case R.id.iv_filtrate: {
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            }
            case R.id.iv_start_clean: {
                cleanStartTime();
                break;
            }
            case R.id.iv_end_clean: {
                cleanEndTime();
                break;
            }
            // Clears the dates and both toggles but does not notify the listener, so the cleared
            // state takes effect only after tv_ok.
            case R.id.tv_reset: {
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkOnline.setSelected(false);
                checkOffline.setSelected(false);
                break;
            }
            case R.id.tv_ok: {
                filtrate(v);
                break;
            }
            case R.id.tv_time_ok: {
                // The panel is hidden before validation, so a rejected date still closes it, keeps
                // the previous value, and the break skips the label restyling below.
                clTimePicker.setVisibility(View.GONE);
                if (clickDatePicker == START) {
                    // DatePicker months are 0-based: month index 2, day 5 in year Y gives "Y-3-5".
                    // The start may equal the end, because only a strictly later start is
                    // rejected.
                    if (endTime != null && !endTime.isEmpty() && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() +
                            1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") >
                            DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        break;
                    }
                    // The string and the ints are written together so the END branch can compare
                    // against startYear/startMouth/startDay.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    // Rejects an end strictly earlier than the stored start; the check is skipped
                    // when startTime is empty, so any end is accepted when no start is set.
                    if (startTime != null && !startTime.isEmpty() &&
                            DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                        break;
                    }
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }
                // After a commit, both labels lose the highlight and take the placeholder or set
                // colour according to their text.
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                Log.d(TAG, "startTime" + startTime + ";endTime" + endTime);
                break;
            }
        }
    }

    /**
     * Restores a selection from outside, such as a filter that was applied earlier; a null or
     * empty time clears that side, and a null isEnable deselects both toggles.
     */
    public void setFiltrate(String startTime, String endTime, Integer isEnable) {

        //    OnlineFilter      1
        //    OfflineFilter     0
        checkOnline.setSelected(isEnable != null && isEnable == 1);
        checkOffline.setSelected(isEnable != null && isEnable == 0);
        if (!TextUtils.isEmpty(startTime)) {
            this.startTime = startTime;
            // The string is parsed only to fill the ints used by the range check, while the label
            // shows the caller's string unchanged.
            Calendar climbstartTime = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd"));
            startYear = climbstartTime.get(Calendar.YEAR);
            startMouth = climbstartTime.get(Calendar.MONTH) + 1;
            startDay = climbstartTime.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(this.startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar patrolendTime = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
            endYear = patrolendTime.get(Calendar.YEAR);
            endMouth = patrolendTime.get(Calendar.MONTH) + 1;
            endDay = patrolendTime.get(Calendar.DAY_OF_MONTH);
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }
    }

    /**
     * Records the applied times in oldStartTime/oldEndTime, then sends the times as stored (an
     * empty string for an unset side) to the listener.
     */
    private void filtrate(View v) {
        oldStartTime = startTime;
        oldEndTime = endTime;
        Integer isEnable = null;
        // Online is tested first, but the toggles exclude each other, so at most one branch can
        // match.
        if (checkOnline.isSelected()) {
            isEnable = 1;
        } else if (checkOffline.isSelected()) {
            isEnable = 0;
        }
        if (onClickListener != null) {
            onClickListener.onFiltrate(v, startTime, endTime, isEnable);
        }
    }


    /**
     * Resets the start side to its unset form: zeroed ints, empty string, placeholder text and
     * colour, and a hidden clear icon.
     */
    public void cleanStartTime() {
        startYear = (0);
        startDay = (0);
        startMouth = (0);
        // An empty startTime turns off the end-before-start check in onClick.
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivStartClean.setVisibility(GONE);
    }

    /**
     * Same reset as cleanStartTime for the end side; an empty endTime turns off the
     * start-after-end check.
     */
    public void cleanEndTime() {
        endYear = (0);
        endDay = (0);
        endMouth = (0);
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(GONE);
    }


    /**
     * Returns true for every view it is attached to, so each touch is consumed; only a touch on
     * top_margin triggers a dismiss, and that fires on each touch event received, not once per
     * gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);
            }
        }
        return true;
    }

    /**
     * Callback for the owner of this panel: onFiltrate receives the chosen range and status (1
     * online, 0 offline, null neither), and onDismiss is called when the panel should close.
     */
    public interface OnDateLintener {
        void onFiltrate(View v, String startTime, String endTime, Integer isEnable);

        void onDismiss(View v);
    }
}
