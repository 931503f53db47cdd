/*
 * Provides a filter panel with an optional date range and a two-way completion-status toggle.
 * Tapping the start or end field opens the shared picker container with one DatePicker and records
 * which one is active in clickDatePicker. The confirm button copies the picker date into startTime
 * or endTime and their year, month and day ints. It rejects a start later than the end or an end
 * earlier than the start. The OK button reports both dates and a status code to OnDateLintener.
 * Outside taps, the icon and top-margin touches only request dismissal. setFiltrate restores a
 * prior state from strings.
 */
package com.pelvetec.lz.widget.filtrate;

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
import androidx.constraintlayout.widget.Group;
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

public class FiltratePatrolStatusFormView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private String TAG = "timeFiltrate";
    private Context context;
    private View view;
    private ImageView ivFiltrate;
    private TextView tvStartTime, tvEndTime;
    private OnDateLintener onClickListener;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private TextView checkWcl;
    private TextView checkYcl;
    private ConstraintLayout clSearch, clTimePicker;
    private ImageView ivStartClean;
    private Button btnReset;
    private ImageView ivEndClean;
    private Button btnOk;
    private Group groupTime;

    // 选择开始或结束时间的标志,0开始时间,1结束时间
    private final int START = 0, END = 1;
    private TownInfo oldTownInfo;
    // 开始时间，结束时间
    private String startTime = "", endTime = "";

    private String oldStartTime = "", oldEndTime = "";
    /**
     * Months here are 1-based (picker month plus one); all six are zero while the matching bound
     * is unset.
     */
    private int startYear, startMouth, startDay, endYear, endMouth, endDay;

    /**
     * 0 while the start picker is active, 1 for the end picker; the confirm handler branches on
     * it.
     */
    private int clickDatePicker;

    public FiltratePatrolStatusFormView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltratePatrolStatusFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        this.view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_patrol_status_form, this);
        tvStartTime = (TextView) view.findViewById(R.id.tv_starttime);
        tvEndTime = (TextView) view.findViewById(R.id.tv_endtime);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        checkWcl = view.findViewById(R.id.check_wcl);
        checkYcl = view.findViewById(R.id.check_ycl);
        ivFiltrate = (ImageView) view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clTimePicker = view.findViewById(R.id.cl_time);
        groupTime = view.findViewById(R.id.group_time);
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWcl.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYcl.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }

    /**
     * Overloads rather than overrides View.setOnClickListener because the parameter type differs;
     * it sets the same field as setOnDateLintener, so whichever is called last wins.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 筛选结果回调
     */
    public interface OnDateLintener {

        void onDismiss(View v);

        void onFiltrate(View v, String startTime, String endTime, Integer status);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset clears both bounds, both status toggles and the active-picker flag but does
            // not notify the listener; the caller only sees the change on the next OK.
            case R.id.tv_reset:
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkWcl.setSelected(false);
                checkYcl.setSelected(false);
                break;
            case R.id.tv_time_ok://时间选择器的确定按钮
                clTimePicker.setVisibility(GONE);
                if (0 == clickDatePicker) {//选择开始时间
                    // An empty endTime means no end bound, so the check is skipped. Example: end
                    // stored as 2024-3-10 and the picker on 2024-3-12 gives a larger start, so a
                    // toast shows and startTime stays unchanged. Equal dates pass because the test
                    // is strict.
                    if (endTime != null && !endTime.isEmpty() && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        // Leaving the switch here skips the styling below, so the start field
                        // keeps the highlighted background set when it was tapped, while the
                        // picker container is already hidden.
                        break;
                    }
                    // DatePicker months are 0-based, hence the +1; the string is built without
                    // zero padding, e.g. 2024-3-5.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (1 == clickDatePicker) {//选择结束时间
                    // Mirror of the start check: with startTime set, an end before the stored
                    // start is refused, while an end equal to it is accepted.
                    if (startTime != null && !startTime.isEmpty() && DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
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
                // After a confirm both fields return to the plain background, and each text colour
                // depends on whether the field still shows its placeholder string.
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
            case R.id.tv_starttime:
                // Only one DatePicker is shown inside the shared container at a time; the active
                // field gets the highlighted background and colour, while the other keeps its
                // placeholder or chosen-date colour.
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(GONE);
                clickDatePicker = 0;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            case R.id.tv_endtime:
                dateStart.setVisibility(GONE);
                dateEnd.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                clickDatePicker = 1;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            // Both paths only ask the listener to dismiss; no filter values are reported and the
            // current selection is kept.
            case R.id.iv_filtrate:
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            case R.id.check_wcl:
                // Toggling one status deselects the other when it turns on, while turning it off
                // leaves both off, which filtrate reports as null.
                checkWcl.setSelected(!checkWcl.isSelected());
                if (checkWcl.isSelected()) {
                    checkYcl.setSelected(false);
                }
                break;
            case R.id.check_ycl:
                checkYcl.setSelected(!checkYcl.isSelected());
                if (checkYcl.isSelected()) {
                    checkWcl.setSelected(false);
                }
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.tv_ok:
                filtrate(v);
                break;
            default:
                break;
        }
    }

    /**
     * Status 2 selects check_wcl and 1 selects check_ycl, while null or any other value clears
     * both. Example: "2024-03-05" gives startYear 2024, startMouth 3 (Calendar.MONTH 2 plus one)
     * and startDay 5. The string is shown as passed. An empty or null date clears that bound. No
     * start-before-end check is made on this path.
     */
    public void setFiltrate(String startDate, String endTime, Integer status) {
        checkWcl.setSelected(status != null && status.intValue() == 2);
        checkYcl.setSelected(status != null && status.intValue() == 1);
        if (!TextUtils.isEmpty(startDate)) {
            startTime = startDate;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd"));
            startYear = calendar.get(Calendar.YEAR);
            startMouth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DATE);
            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(this.endTime, "yyyy-MM-dd"));
            endYear = calendar.get(Calendar.YEAR);
            endMouth = calendar.get(Calendar.MONTH) + 1;
            endDay = calendar.get(Calendar.DATE);
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }
    }

    /**
     * Maps the toggles back to the same codes setFiltrate reads: check_wcl gives 2, check_ycl
     * gives 1, neither gives null. An unset bound is passed as an empty string.
     */
    private void filtrate(View v) {
        oldStartTime = startTime;
        oldEndTime = endTime;
        //筛选是否完成
        Integer checkStatusInt = null;//前端在传给后台的时候默认全部
         if (checkWcl.isSelected()) {
            checkStatusInt = 2;//未完成
        } else if (checkYcl.isSelected()) {
             checkStatusInt = 1;//已完成

        }
        if (onClickListener != null) {
            onClickListener.onFiltrate(v, startTime, endTime, checkStatusInt);
        }
    }

    /**
     * The empty string and zeroed ints are what the confirm handler treats as no start bound, so
     * later end dates are no longer checked against it.
     */
    public void cleanStartTime() {
        startYear = startDay = startMouth = 0;
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivStartClean.setVisibility(GONE);
    }

    public void cleanEndTime() {
        endYear = endDay = endMouth = 0;
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(GONE);
    }

    /**
     * Fires onDismiss for every MotionEvent delivered for top_margin, so one gesture (down, moves,
     * up) can call it several times; returning true consumes all events this listener receives.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.top_margin:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void isShowTimeFilter(boolean visible) {
        groupTime.setVisibility(visible?VISIBLE:GONE);
    }
}
