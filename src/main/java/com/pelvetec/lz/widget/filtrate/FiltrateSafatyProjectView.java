/*
 * Builds a filter panel where the user picks a start and end date with two date pickers and
 * chooses among three groups of toggle chips, then reports the result to an OnDateLintener. Every
 * clickable child goes through NoDoubleClickLisetener back into onClick, which toggles chips,
 * switches the visible picker, commits a picked date after checking it against the other bound,
 * resets the panel, or asks the listener to dismiss or filter. Committed dates are kept both as a
 * display string and as separate year, month and day fields that the bound checks compare.
 * setFiltrate loads an earlier selection into that state, and the clean methods return each date
 * to its placeholder.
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
 * 路政平安工程 筛选view
 */
public class FiltrateSafatyProjectView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView checkWtg;
    private TextView checkYtg;
    private TextView checkTh;
    private TextView checkYes;
    private TextView checkNo;
    private TextView checkYss;
    private TextView checkWss;
    private ConstraintLayout clSearch;
    private ConstraintLayout clStartAndEndtime;
    private ImageView ivFiltrate;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    /**
     * Holds START or END and tells tv_time_ok which picker's value to commit; its default of 0
     * equals START.
     */
    private int clickDatePicker;
    private Button btnOk;
    private Button btnReset;
    private View view;

    /**
     * Plain tags for clickDatePicker, not indexes into any array.
     */
    private final int START = 0;
    private final int END = 1;

    private Context context;
    /**
     * Committed dates as "year-month-day" strings with no zero padding, or empty when unset; they
     * are what onFiltrate receives.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Set to the committed dates by filtrate and cleared by reset.
     */
    private String oldStartTime = "";
    private String oldEndTime = "";

    /**
     * Numeric parts of the committed dates, with the month 1-based. They are 0 while a date is
     * unset, but the bound checks test the matching string for emptiness first, so these zeros are
     * never compared.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    private int endYear;
    private int endMouth;
    private int endDay;

    private Integer status;
    private Integer isNeed;
    private Integer alreadyNeed;

    private String TAG = "timeFiltrate";

    /**
     * Shared by both setters; every callback checks it for null first.
     */
    private OnDateLintener onClickListener;

    private TownInfo oldTownInfo;

    /**
     * The context field must be set before init, because init inflates the layout and reads colors
     * through it.
     */
    public FiltrateSafatyProjectView(Context context) {
        super(context);
        this.context = context;
        init();

    }

    public FiltrateSafatyProjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    /**
     * Inflates the layout with this view as the parent, so the panel's children become this view's
     * own children; the lookups below depend on that layout's ids.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_safaty_project, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        checkWtg = view.findViewById(R.id.check_wtg);
        checkYtg = view.findViewById(R.id.check_ytg);
        checkTh = view.findViewById(R.id.check_th);
        checkYes = view.findViewById(R.id.check_yes);
        checkNo = view.findViewById(R.id.check_no);
        checkYss = view.findViewById(R.id.check_yss);
        checkWss = view.findViewById(R.id.check_wss);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clStartAndEndtime = view.findViewById(R.id.cl_start_and_endtime);
        //ZGY 版本不显示已通过、未通过筛选，只显示退回
        if (DemoCache.isZGY()) {
            checkYtg.setVisibility(GONE);
            checkWtg.setVisibility(GONE);
            // With two of the three status chips gone, the remaining one loses its start margin so
            // it sits at the start of its row.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) checkTh.getLayoutParams();
            params.setMarginStart(0);
            checkTh.setLayoutParams(params);
        } else {
            checkTh.setVisibility(GONE);
        }
        // Taps on the outside area and the filter icon both end in onDismiss.
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));

        // cl_top has no case in onClick, so a tap on it is taken by this listener and nothing
        // happens.
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));

        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWtg.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYtg.setOnClickListener(new NoDoubleClickLisetener(this));
        checkTh.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYes.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNo.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYss.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWss.setOnClickListener(new NoDoubleClickLisetener(this));
        // Both pickers get the same divider color.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);

    }

    /**
     * Overloads View.setOnClickListener by parameter type. It does the same as setOnDateLintener,
     * so calling either replaces the other's listener.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Shows or hides only the search area. The filter controls stay as they are.
     */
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
     * Handles every registered click. The chip cases toggle selection, the time cases drive the
     * pickers, and only tv_ok and the dismiss cases reach the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_wtg:
                // The status chips wtg, ytg and th are mutually exclusive: selecting one clears
                // the other two, and tapping the selected one again leaves none selected, which
                // filtrate reports as null.
                checkWtg.setSelected(!checkWtg.isSelected());
                if (checkWtg.isSelected()) {
                    checkYtg.setSelected(false);
                    checkTh.setSelected(false);
                }
                break;
            case R.id.check_ytg:
                checkYtg.setSelected(!checkYtg.isSelected());
                if (checkYtg.isSelected()) {
                    checkWtg.setSelected(false);
                    checkTh.setSelected(false);
                }
                break;
            case R.id.check_th:
                checkTh.setSelected(!checkTh.isSelected());
                if (checkTh.isSelected()) {
                    checkWtg.setSelected(false);
                    checkYtg.setSelected(false);
                }
                break;
            // yes/no and yss/wss are two more exclusive pairs that follow the same toggle rule.
            case R.id.check_yes:
                checkYes.setSelected(!checkYes.isSelected());
                if (checkYes.isSelected()) {
                    checkNo.setSelected(false);
                }
                break;
            case R.id.check_no:
                checkNo.setSelected(!checkNo.isSelected());
                if (checkNo.isSelected()) {
                    checkYes.setSelected(false);
                }
                break;
            case R.id.check_yss:
                checkYss.setSelected(!checkYss.isSelected());
                if (checkYss.isSelected()) {
                    checkWss.setSelected(false);
                }
                break;
            case R.id.check_wss:
                checkWss.setSelected(!checkWss.isSelected());
                if (checkWss.isSelected()) {
                    checkYss.setSelected(false);
                }
                break;
            // Clearing a date affects only the displayed and stored value. The listener is not
            // told until tv_ok.
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            // Reset returns the picker choice to START and clears both dates and all chips without
            // calling the listener, so the shown list stays filtered until tv_ok is pressed.
            case R.id.tv_reset:
                clickDatePicker = START;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkTh.setSelected(false);
                checkWtg.setSelected(false);
                checkYtg.setSelected(false);
                checkYes.setSelected(false);
                checkNo.setSelected(false);
                checkYss.setSelected(false);
                checkWss.setSelected(false);
                break;
            case R.id.iv_filtrate:
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            // Opening the end picker hides the start picker, highlights the end field, and greys
            // the start field only while it still shows its placeholder text.
            case R.id.tv_endtime:
                dateStart.setVisibility(GONE);
                dateEnd.setVisibility(VISIBLE);
                clickDatePicker = END;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                // A field counts as empty when its text equals the placeholder string, and it then
                // gets the placeholder color.
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            case R.id.tv_starttime:
                dateStart.setVisibility(VISIBLE);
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

            // Commits the value of whichever picker clickDatePicker names. A date on the wrong
            // side of the other bound shows a toast and returns early, so both fields keep their
            // highlight and the stored date is left unchanged.
            case R.id.tv_time_ok:
                if (clickDatePicker == START) {
                    // DatePicker months are 0-based, so 1 is added: index 0 becomes month 1. The
                    // rejection is strict, so a start equal to the end is accepted. The check is
                    // skipped while endTime is empty.
                    if (endTime != null && !endTime.isEmpty() && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        return;
                    } else {
                        // The string and its three numeric parts are written together so that
                        // later bound checks agree with the displayed text.
                        startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                        startYear = dateStart.getYear();
                        startMouth = dateStart.getMonth() + 1;
                        startDay = dateStart.getDayOfMonth();
                        tvStartTime.setText(startTime);
                        ivStartClean.setVisibility(VISIBLE);
                    }

                } else if (END == clickDatePicker) {
                    // Mirrors the start check. An end earlier than the stored start parts is
                    // refused, and the check is skipped while startTime is empty.
                    if (startTime != null && !startTime.isEmpty() && DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                        return;
                    } else {
                        endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                        endYear = dateEnd.getYear();
                        endMouth = dateEnd.getMonth() + 1;
                        endDay = dateEnd.getDayOfMonth();
                        tvEndTime.setText(endTime);
                        ivEndClean.setVisibility(VISIBLE);
                    }
                }
                // After a successful commit both fields lose their highlight, and each is colored
                // by whether it still shows its placeholder.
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


                Log.d(TAG, "startTime" + startTime + ";" + "endTime" + endTime);
                break;
            // Only this button delivers the current selection to the listener.
            case R.id.tv_ok:
                filtrate(v);
                break;

        }
    }

    /**
     * Turns the chip states into codes and passes them on with the committed date strings.
     * Unselected groups stay null and unset dates arrive as empty strings.
     */
    private void filtrate(View v) {
        // The committed dates are copied before reporting.
        oldStartTime = startTime;
        oldEndTime = endTime;
        Integer status = null;
        Integer isNeed = null;
        Integer alreadyNeed = null;
        // The chips map to codes as th → 3, wtg → 2, ytg → 1, yes → 1, no → 2, yss → 1, wss → 2.
        // Because the groups are exclusive, at most one assignment per group applies.
        if (checkTh.isSelected()) {
            status = 3;
        }
        if (checkWtg.isSelected()) {
            status = 2;
        }
        if (checkYtg.isSelected()) {
            status = 1;
        }
        if (checkYes.isSelected()) {
            isNeed = 1;
        }
        if (checkNo.isSelected()) {
            isNeed = 2;
        }
        if (checkYss.isSelected()) {
            alreadyNeed = 1;
        }
        if (checkWss.isSelected()) {
            alreadyNeed = 2;
        }
        // The clicked tv_ok view is passed as the parent argument.
        if (onClickListener != null) {
            onClickListener.onFiltrate(v, startTime, endTime, status, isNeed, alreadyNeed);
        }
    }


    /**
     * 设置默认筛选条件
     *
     * @param starTime
     * @param endTime
     */
    public void setFiltrate(String starTime, String endTime, Integer status, Integer isNeed, Integer alreadyNeed) {

        // Restores the chips from the codes using the same mapping as filtrate. A null or unknown
        // code leaves that whole group unselected.
        checkTh.setSelected(status != null && status == 3);
        checkWtg.setSelected(status != null && status == 2);
        checkYtg.setSelected(status != null && status == 1);
        checkYes.setSelected(isNeed != null && isNeed == 1);
        checkNo.setSelected(isNeed != null && isNeed == 2);
        checkYss.setSelected(alreadyNeed != null && alreadyNeed == 1);
        checkWss.setSelected(alreadyNeed != null && alreadyNeed == 2);

        // A non-empty start is parsed as "yyyy-MM-dd" and split through a Calendar, whose MONTH is
        // 0-based, hence the +1. The string is stored and shown exactly as passed. An empty or
        // null value clears the start instead.
        if (!TextUtils.isEmpty(starTime)) {
            this.startTime = starTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(starTime, "yyyy-MM-dd"));
            startYear = calendar.get(Calendar.YEAR);
            startMouth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }

        // The end date follows the same rules as the start.
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
            endYear = calendar.get(Calendar.YEAR);
            endMouth = calendar.get(Calendar.MONTH) + 1;
            endDay = calendar.get(Calendar.DAY_OF_MONTH);

            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }

    }


    /**
     * Returns the start date to its unset state: zero parts, empty string, placeholder text and
     * color, an unhighlighted background, and a hidden clear icon.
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
     * The end-date counterpart of cleanStartTime.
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
     * Returns true for every view, so each touch it receives is consumed; only touches on
     * top_margin also ask the listener to dismiss.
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
     * Callbacks toward the host. onDismiss receives the view that was clicked or touched, and
     * onFiltrate receives the tv_ok button, the committed date strings, possibly empty, and the
     * three codes, each null when its group has no chip selected.
     */
    public interface OnDateLintener {
        /**
         * 关闭
         */
        void onDismiss(View view);


        /**
         * 筛选
         *
         * @param parent
         * @param startTime
         * @param endTime
         */
        void onFiltrate(View parent, String startTime, String endTime, Integer status, Integer isNeed, Integer alreadyNeed);
    }
}
