/*
 * A drop-down filter panel for a funds list that lets the user pick a start date and an end date
 * and one of up to four mutually exclusive status options, then reports the choice through an
 * OnDateLintener callback. Tapping a date field opens a shared picker panel; confirming it checks
 * the date against the other bound before storing it as a "y-M-d" string plus separate year, month
 * and day fields. Pressing OK sends both date strings and a status code from 1 to 4 (or null) to
 * the listener, and setFiltrate pushes the same kind of state back in to restore the panel.
 */
package com.pelvetec.lz.widget.filtrate.projectManage;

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

import com.pelvetec.lz.DemoCache;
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
 * Inflates its own layout into itself, so the panel is usable both from code and from XML; every
 * tappable child goes through the single onClick below, wrapped in NoDoubleClickLisetener.
 */
public class FiltratePMFundsView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private Context context;
    private View view;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView checkWsb;
    private TextView checkTh;
    private TextView checkWsh;
    private TextView checkYsb;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private ImageView ivFiltrate;
    private ConstraintLayout clSearch;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    private Button btnOk;
    private Button btnReset;
    private ConstraintLayout clStartAndEndtime;
    private ConstraintLayout clTimePicker;
    /**
     * Receives both dismiss and filter events; it stays null until setOnDateLintener or
     * setOnClickListener is called, and every use checks for null first, so events are dropped
     * until then.
     */
    private FiltratePMCuringBuildView.OnDateLintener onClickListener;
    /**
     * Year, 1-based month and day of the confirmed start date; all three are reset to 0 by
     * cleanStartTime, and they are the values the end-date check in onClick compares against.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    /**
     * Same three parts for the confirmed end date, used by the start-date check in onClick.
     */
    private int endYear;
    private int endMouth;
    private int endDay;

    private final int START = 0;
    private final int END = 1;
    //标记点击datepicker，0代表START,1代表END
    private int clickDatePicker;
    /**
     * The confirmed dates as "y-M-d" strings without zero padding, or "" when no date is set; an
     * empty string turns off the range check against that bound.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Copied from the current dates each time OK is pressed, and cleared by reset.
     */
    private String oldStartTime = "";
    private String oldEndTime = "";
    private String TAG = "timeFiltrate";
    private TownInfo oldTownInfo;

    /**
     * Shows or removes the search bar area; GONE also frees its layout space.
     */
    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    public void setShowApprove(boolean isShowApprove) {
    }

    public void setOnDateLintener(FiltratePMCuringBuildView.OnDateLintener onDateLintener) {
        this.onClickListener = onDateLintener;
    }

    public FiltratePMFundsView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltratePMFundsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflation must come first because every findViewById below reads from the inflated tree;
     * initView then runs last, once the status views exist.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_pm_curibg_build, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        checkWsb = view.findViewById(R.id.check_wsb);
        checkTh = view.findViewById(R.id.check_th);
        checkWsh = view.findViewById(R.id.check_wsh);
        checkYsb = view.findViewById(R.id.check_ysb);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clStartAndEndtime = view.findViewById(R.id.cl_start_and_endtime);
        clTimePicker = view.findViewById(R.id.cl_time);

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
        checkWsb.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWsh.setOnClickListener(new NoDoubleClickLisetener(this));
        checkTh.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYsb.setOnClickListener(new NoDoubleClickLisetener(this));

        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
        initView();
    }

    /**
     * Picks which status options appear from the user's role flags in DemoCache: county shows all
     * but the one with id check_wsh, city shows all four, province shows only check_wsh and
     * check_th. If none of the three flags is set, the layout's own visibility is kept.
     */
    private void initView() {
        if (DemoCache.isCountyCZJ()) {
            checkWsb.setVisibility(VISIBLE);
            checkWsh.setVisibility(GONE);
            checkTh.setVisibility(VISIBLE);
            checkYsb.setVisibility(VISIBLE);
        } else if (DemoCache.isCityCZJ()) {
            checkWsb.setVisibility(VISIBLE);
            checkWsh.setVisibility(VISIBLE);
            checkTh.setVisibility(VISIBLE);
            checkYsb.setVisibility(VISIBLE);
        } else if (DemoCache.isProCZT()) {
            checkWsb.setVisibility(GONE);
            checkWsh.setVisibility(VISIBLE);
            checkTh.setVisibility(VISIBLE);
            checkYsb.setVisibility(GONE);
        }
    }

    public void setOnClickListener(FiltratePMCuringBuildView.OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirms the open picker. The panel is hidden first, so it also closes when the
            // range check fails and breaks out early; in that case the date is not stored and the
            // field highlight set on opening is left as is.
            case R.id.tv_time_ok:
                clTimePicker.setVisibility(GONE);
                if (clickDatePicker == START) {
                    // DatePicker months are 0-based, hence the +1: picker month 4, day 7 builds
                    // "-5-7". With an end date on day 10 of a month, a start picked on day 12 of
                    // that month parses to a later time, so a toast is shown and nothing is
                    // stored. An equal day is allowed.
                    if (endTime != null && !endTime.isEmpty() && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        break;
                    } else {
                        startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                        startYear = dateStart.getYear();
                        startMouth = dateStart.getMonth() + 1;
                        startDay = dateStart.getDayOfMonth();
                        tvStartTime.setText(startTime);
                        ivStartClean.setVisibility(VISIBLE);
                    }
                } else if (END == clickDatePicker) {

                    // Mirror check for the end date: it is rejected only when strictly earlier
                    // than the stored start, and skipped when no start is set.
                    if (startTime != null && !startTime.isEmpty() && DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                        break;
                    } else {
                        endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                        endYear = dateEnd.getYear();
                        endMouth = dateEnd.getMonth() + 1;
                        endDay = dateEnd.getDayOfMonth();
                        tvEndTime.setText(endTime);
                        ivEndClean.setVisibility(VISIBLE);
                    }
                }
                // After a successful confirm, both fields lose the highlight, and each one's text
                // color depends on whether it still shows its placeholder string or a real date.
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
            // Only OK reports a filter; reset and the option taps change the panel without
            // notifying the listener.
            case R.id.tv_ok:
                filtrate(view);
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            // The filter icon and the outer area both ask the listener to close the panel; the
            // view does not hide itself.
            case R.id.iv_filtrate:
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(view);
                }
                break;
            // Puts the panel back to no dates and no selected status, and points the picker back
            // at the start date. The listener is not told until OK is pressed.
            case R.id.tv_reset:
                clickDatePicker = START;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkTh.setSelected(false);
                checkWsb.setSelected(false);
                checkWsh.setSelected(false);
                checkYsb.setSelected(false);
                break;
            // Each status option toggles itself, and turning one on turns the other three off, so
            // at most one is selected and tapping the selected one leaves none.
            case R.id.check_th:
                checkTh.setSelected(!checkTh.isSelected());
                if (checkTh.isSelected()) {
                    checkWsb.setSelected(false);
                    checkWsh.setSelected(false);
                    checkYsb.setSelected(false);
                }
                break;
            case R.id.check_wsh:
                checkWsh.setSelected(!checkWsh.isSelected());
                if (checkWsh.isSelected()) {
                    checkWsb.setSelected(false);
                    checkTh.setSelected(false);
                    checkYsb.setSelected(false);
                }
                break;
            case R.id.check_wsb:
                checkWsb.setSelected(!checkWsb.isSelected());
                if (checkWsb.isSelected()) {
                    checkTh.setSelected(false);
                    checkWsh.setSelected(false);
                    checkYsb.setSelected(false);
                }
                break;
            case R.id.check_ysb:
                checkYsb.setSelected(!checkYsb.isSelected());
                if (checkYsb.isSelected()) {
                    checkWsb.setSelected(false);
                    checkTh.setSelected(false);
                    checkWsh.setSelected(false);
                }
                break;
            // Opens the shared picker panel with only the start picker visible and highlights the
            // start field. The end field is recolored by whether it still shows its placeholder.
            case R.id.tv_starttime:
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(GONE);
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
            // Same as above for the end date: only the end picker shows and the end field is
            // highlighted.
            case R.id.tv_endtime:
                dateStart.setVisibility(GONE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(VISIBLE);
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
            default:
                break;
        }
    }


    /**
     * Maps the selected option to the status code that setFiltrate reads back: check_wsb 1,
     * check_ysb 2, check_th 3, check_wsh 4, or null when none is selected. The two if-chains are
     * evaluated in order, so a match in the second overrides the first. The dates are sent as
     * stored, with "" for an unset bound.
     */
    private void filtrate(View view) {
        oldStartTime = startTime;
        oldEndTime = endTime;
        Integer flag = null;
        if (checkWsh.isSelected()) {
            flag = 4;
        } else if (checkWsb.isSelected()) {
            flag = 1;
        }
        if (checkYsb.isSelected()) {
            flag = 2;
        } else if (checkTh.isSelected()) {
            flag = 3;
        }
        // Without a listener the old-time fields are still updated but nothing is reported.
        if (null != onClickListener) {
            onClickListener.onFiltrate(view, startTime, endTime, flag);
        }
    }

    /**
     * @describe：设置筛选栏状态
     */

    public void setFiltrate(String starTime, String endTime, Integer state) {
        // Any state other than 1 to 4, including null, leaves all four options unselected.
        checkWsb.setSelected(state != null && state == 1);
        checkYsb.setSelected(state != null && state == 2);
        checkTh.setSelected(state != null && state == 3);
        checkWsh.setSelected(state != null && state == 4);

        // Rebuilds the year, month and day fields from the string so later range checks in onClick
        // compare against the restored date; the string is shown as given, not reformatted.
        if (!TextUtils.isEmpty(starTime)) {
            startTime = starTime;
            //给日期时间赋值
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(starTime, "yyyy-MM-dd"));
            // Calendar.MONTH is 0-based, so a parsed May gives 4 and is stored as 5 to match the
            // picker-derived values.
            startYear = calendar.get(Calendar.YEAR);
            startMouth = calendar.get(Calendar.MONTH) + 1;//月份从0开始
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(starTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            //清理
            cleanStartTime();
        }
        // An empty or null end string clears the end date instead, which also removes the
        // lower-bound check for start dates.
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
            endYear = calendar.get(Calendar.YEAR);
            endMouth = calendar.get(Calendar.MONTH) + 1;//月份从0开始
            endDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            //清理
            cleanEndTime();
        }

    }

    /**
     * Sets the start date to unset: zero parts, "" string, placeholder text in the not-set color,
     * normal background and hidden clear icon. The empty string is what makes the end-date check
     * skip the comparison.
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
     * Mirror of cleanStartTime for the end date; after it the start-date check no longer compares
     * against an end date.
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
     * Returns true for every view it is attached to, so it consumes all touches; only the view
     * with id top_margin also asks the listener to dismiss.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.top_margin) {
            if (null != onClickListener) {
                onClickListener.onDismiss(view);
            }
        }
        return true;
    }


    /**
     * Callback pair for closing the panel and for delivering the chosen start, end and status code
     * in the form built by filtrate.
     */
    public interface OnDateLintener {
        void onDismiss(View view);

        void onFiltrate(View view, String startTime, String endTime, Integer state);
    }
}
