/*
 * Builds a date-range and status filter panel and reports the user's choice to a single listener.
 * init inflates the layout into this view and routes the clickable children's clicks to onClick
 * through a no-double-click wrapper, and onClick dispatches on the view id. Choosing a date takes
 * two steps: tapping a time label opens its DatePicker and records which picker is active in
 * clickDatePicker, then the time confirm button checks the date against the other bound and stores
 * it as a string plus year, month and day fields. The OK button calls filtrate, which sends both
 * dates and a status code to the listener, and setFiltrate loads a previous selection back into
 * the panel.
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

/**
 * 桥梁监测列表时间筛选
 *
 */
public class FiltrateBridgeMonitorView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {


    private Context context;
    private ImageView ivFiltrate;
    private Button btnOk;
    private Button btnReset;
    private Group gtoupStatus;

    private TextView checkNoCollect;
    private TextView checkCollect;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * Receives filtrate and dismiss callbacks; both setOnClickListener and setOnDateLintener write
     * this field, so whichever is called last wins, and while it is null those clicks do nothing.
     */
    private OnDateLintener onClickListener;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    private ConstraintLayout clSearch;
    private TownInfo oldTownInfo;
    private final int START = 0;
    private final int END = 1;
    //起始时间
    private String startTime = "";
    /**
     * Numeric copy of the start bound used for range checks, with a 1-based month; cleanStartTime
     * sets all three to zero.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    //截至时间
    private String endTime = "";
    private int endYear;
    private int endMouth;
    private int endDay;

    /**
     * Snapshot of the bounds last sent by filtrate; reset empties both.
     */
    private String oldStartTime = "";
    private String oldEndTime = "";
    /**
     * 0：起始，1：截至
     */
    private int clickDatePicker;
    private String TAG = "timeFiltrate";
    private View view;
    private ConstraintLayout clStartAndEndtime;

    /**
     * Context is stored before init because init inflates the layout with it.
     */
    public FiltrateBridgeMonitorView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public FiltrateBridgeMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {
        // Passing this as the root attaches the inflated layout as children of this
        // RelativeLayout, so later findViewById calls look up those children.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_bridge_monitor, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        checkNoCollect = view.findViewById(R.id.check_no_collect);
        checkCollect = view.findViewById(R.id.check_collect);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clStartAndEndtime = view.findViewById(R.id.cl_start_and_endtime);
        gtoupStatus = view.findViewById(R.id.gtoup_status);
        // Giving cl_top a listener makes it clickable, so taps on it are consumed rather than
        // reaching views beneath it, and its case in onClick does nothing.
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNoCollect.setOnClickListener(new NoDoubleClickLisetener(this));
        checkCollect.setOnClickListener(new NoDoubleClickLisetener(this));
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }

    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(View.GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Every listener registered in init points here, so each case handles one of those ids.
        switch (view.getId()) {
            case R.id.iv_filtrate:
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(view);
                }
                break;
            case R.id.cl_top:
                break;
            // The two status toggles exclude each other, but both may be off: selecting one clears
            // the other, and tapping a selected one deselects it.
            case R.id.check_no_collect:
                checkNoCollect.setSelected(!checkNoCollect.isSelected());

                if (checkNoCollect.isSelected()) {
                    checkCollect.setSelected(false);
                }
                break;
            case R.id.check_collect:
                checkCollect.setSelected(!checkCollect.isSelected());
                if (checkCollect.isSelected()) {
                    checkNoCollect.setSelected(false);
                }
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;

            // Both pickers are closed before reporting, so a date still in an open picker that was
            // never confirmed is not included.
            case R.id.tv_ok:
                dateStart.setVisibility(View.GONE);
                dateEnd.setVisibility(View.GONE);
                filtrate(view);
                break;

            // Reset only clears the panel and does not call the listener; the cleared values are
            // sent only when OK is pressed.
            case R.id.tv_reset:
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkNoCollect.setSelected(false);
                checkCollect.setSelected(false);
                break;


            // Opens the start picker and marks it active; the start label is highlighted, and the
            // end label is colored by whether it still shows its placeholder text.
            case R.id.tv_starttime:
                dateStart.setVisibility(View.VISIBLE);
                dateEnd.setVisibility(View.GONE);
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
                dateStart.setVisibility(View.GONE);
                dateEnd.setVisibility(View.VISIBLE);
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


            // Commits whichever picker clickDatePicker marks as active, then closes both pickers
            // and restyles the labels.
            case R.id.tv_time_ok:
                if (clickDatePicker == 0) {
                    // DatePicker months are 0-based, so one is added to the picker month, while
                    // endMouth is already 1-based; for example year Y, month index 4, day 9
                    // becomes "Y-5-9". The check is skipped when no end bound is set.
                    if (endTime != null && !endTime.isEmpty() && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth() + "", "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        // This break leaves the switch with the picker still open and the stored
                        // start unchanged, skipping the hide and restyle steps below.
                        break;
                    }
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (1 == clickDatePicker) {
                    // Because the comparison is strict, an end date equal to the start date is
                    // accepted, as is a start equal to the end in the branch above.
                    if (startTime != null && !startTime.isEmpty() && DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth() + "", "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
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
                // Runs after either branch commits, or when clickDatePicker is neither 0 nor 1,
                // and returns both labels to the unselected background.
                dateStart.setVisibility(View.GONE);
                dateEnd.setVisibility(View.GONE);
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                // A label still showing its placeholder resource text gets the inactive color; a
                // label showing a chosen date gets the normal color.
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

    /**
     * Saves the bounds as the last applied values, then maps the toggles to a status:
     * check_no_collect gives 2, check_collect gives 1 and neither gives null. The else-if is
     * enough because onClick never leaves both selected.
     */
    private void filtrate(View view) {
        oldStartTime = startTime;
        oldEndTime = endTime;

        Integer status = null;
        if (checkNoCollect.isSelected()) {
            status = 2;
        } else if (checkCollect.isSelected()) {
            status = 1;
        }

        if (onClickListener != null) {
            onClickListener.onFiltrate(view, startTime, endTime, status);
        }
    }

    /**
     * Puts the start bound back to its unset state: an empty string, zeroed numbers, placeholder
     * text, inactive styling and a hidden clear icon. With startTime empty, the end check in
     * tv_time_ok is skipped.
     */
    public void cleanStartTime() {
        startYear = 0;
        startDay = 0;
        startMouth = 0;
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivStartClean.setVisibility(GONE);
    }

    /**
     * Mirrors cleanStartTime for the end bound; an empty endTime turns off the start-date check in
     * tv_time_ok.
     */
    public void cleanEndTime() {
        endYear = 0;
        endDay = 0;
        endMouth = 0;
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(GONE);
    }


    /**
     * Restores a selection using the same status codes as filtrate (1 selects check_collect, 2
     * selects check_no_collect, anything else clears both). Non-empty dates are parsed with the
     * pattern yyyy-MM-dd to fill the numeric fields, and a null or empty date clears that bound.
     */
    public void setFiltrate(String starTime, String endTime, Integer status) {

        if (status != null && status == 1) {
            checkCollect.setSelected(true);
            checkNoCollect.setSelected(false);
        } else if (status != null && status == 2) {
            checkNoCollect.setSelected(true);
            checkCollect.setSelected(false);
        } else {
            checkCollect.setSelected(false);
            checkNoCollect.setSelected(false);
        }
        if (!TextUtils.isEmpty(starTime)) {
            startTime = starTime;
            //将时间解析
            Calendar c = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(starTime, "yyyy-MM-dd"));
            // Calendar.MONTH is 0-based, so one is added to match the 1-based month fields
            // compared in tv_time_ok.
            startYear = c.get(Calendar.YEAR);
            startMouth = c.get(Calendar.MONTH) + 1;
            startDay = c.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar c = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
            endYear = c.get(Calendar.YEAR);
            endMouth = c.get(Calendar.MONTH) + 1;
            endDay = c.get(Calendar.DAY_OF_MONTH);
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }
    }

    /**
     * 外部点击消失
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a touch on the top_margin view dismisses the panel, but returning true consumes
        // every touch this listener receives, whichever view it is on.
        if (v.getId() == R.id.top_margin && onClickListener != null) {
            onClickListener.onDismiss(v);
        }
        return true;
    }

    /**
     * Shows or hides the whole group of status toggles at once.
     */
    public void showStatus(boolean isShow) {
        gtoupStatus.setVisibility(isShow ? VISIBLE : GONE);
    }


    /**
     * onFiltrate gets both dates as unpadded "year-month-day" strings, empty when that bound is
     * unset, and a state of null, 1 or 2; onDismiss gets the view that was tapped.
     */
    public interface OnDateLintener {
        /**
         * 筛选
         *
         * @param v
         * @param starTime 开始时间
         * @param endTime  结束时间
         * @param state    状态
         */
        void onFiltrate(View v, String starTime, String endTime, Integer state);

        void onDismiss(View v);
    }
}
