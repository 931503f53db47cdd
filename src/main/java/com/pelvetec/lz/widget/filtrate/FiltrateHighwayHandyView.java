/*
 * Implements a filter panel where the user chooses at most one of three work types and an optional
 * start and end date, then reports them through OnDateLintener. init inflates the layout and
 * routes the clicks of every interactive child through a no-double-click wrapper to onClick, which
 * dispatches by view id. Tapping a date label shows the matching DatePicker and records which one
 * is active in clickDatePicker. The tv_time_ok button then copies that picker's value into the
 * shared date strings and year/month/day fields, after an order check. filtrate hands the strings
 * and a numeric work type code to the listener.
 */
package com.pelvetec.lz.widget.filtrate;

import android.content.Context;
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

public class FiltrateHighwayHandyView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    /**
     * START and END are the two values of clickDatePicker. START equals the int default 0, so
     * confirming a date before either label was tapped is handled as a start date.
     */
    private final int START = 0;
    private TextView checkMaintain;
    private TextView checkConstruction;
    private TextView checkBuild;
    private Context context;
    private View view;
    private ImageView ivFiltrate;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private Button btnReset;
    private Button btnOk;
    /**
     * Tells the tv_time_ok branch which picker's value to store; the start and end label clicks
     * set it, and reset returns it to START.
     */
    private int clickDatePicker;
    private final int END = 1;
    private ConstraintLayout clStartAndEndtime;
    /**
     * Confirmed dates split into numbers, with months 1-based. They are kept so a later confirm of
     * the other end can be compared without reading the hidden picker; the clean methods set them
     * to 0.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    private int endYear;
    private int endMouth;
    private int endDay;
    private ConstraintLayout clSearch;
    private ImageView ivStartClean;
    private ImageView ivEndClean;

    /**
     * Work type selections; onClick keeps at most one of them true.
     */
    private boolean isMaintain;
    private boolean isConstruction;
    private boolean isBuild;
    /**
     * Confirmed dates as year-month-day text without zero padding; an empty string means no date
     * is set, which both skips the order check and is passed as-is to onFiltrate.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Copies of the dates last sent by filtrate; reset clears them.
     */
    private String oldStartTime = "";
    private String oldEndTime = "";
    private String TAG = "timeFiltrate";

    public FiltrateHighwayHandyView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateHighwayHandyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * RelativeLayout, so every lookup below searches the inflated tree.
     */
    private void init() {
        this.view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_hihway_handy, this);

        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        checkMaintain = view.findViewById(R.id.check_maintain);
        checkConstruction = view.findViewById(R.id.check_construction);
        checkBuild = view.findViewById(R.id.check_build);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clStartAndEndtime = view.findViewById(R.id.cl_start_and_endtime);

        // Every clickable child calls back into onClick through the wrapper, so a single switch on
        // the view id handles them all.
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
        checkMaintain.setOnClickListener(new NoDoubleClickLisetener(this));
        checkConstruction.setOnClickListener(new NoDoubleClickLisetener(this));
        checkBuild.setOnClickListener(new NoDoubleClickLisetener(this));
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }

    /**
     * Receives the filter and dismiss events; both setter methods write this same field, so
     * whichever is called last wins.
     */
    private OnDateLintener onClickListener;

    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private TownInfo oldTownInfo;

    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() != R.id.tv_time_ok) {
            int id = view.getId();
            switch (id) {
                // Tapping outside the panel or the filter icon asks the listener to close the
                // panel, without changing any selection.
                case R.id.ll_outside:
                case R.id.iv_filtrate:
                    if (onClickListener != null) onClickListener.onDismiss(view);
                    break;
                case R.id.tv_ok:
                    filtrate(view);
                    break;
                // Tapping a type toggles it, and selecting one clears the other two. Tapping the
                // selected type again leaves none selected, which filtrate reports as a null work
                // type.
                case R.id.check_maintain:
                    isMaintain = !isMaintain;
                    checkMaintain.setSelected(isMaintain);
                    if (isMaintain) {
                        isConstruction = false;
                        isBuild = false;
                        checkConstruction.setSelected(false);
                        checkBuild.setSelected(false);
                    }
                    break;
                case R.id.check_build:
                    isBuild = !isBuild;
                    checkBuild.setSelected(isBuild);
                    if (isBuild) {
                        isMaintain = false;
                        isConstruction = false;
                        checkMaintain.setSelected(false);
                        checkConstruction.setSelected(false);
                    }
                    break;
                case R.id.check_construction:
                    isConstruction = !isConstruction;
                    checkConstruction.setSelected(isConstruction);
                    if (isConstruction) {
                        isMaintain = false;
                        isBuild = false;
                        checkMaintain.setSelected(false);
                        checkBuild.setSelected(false);
                    }
                    break;

                //开始时间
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
                //结束时间
                case R.id.tv_endtime:
                    dateStart.setVisibility(GONE);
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
                // Clears both dates, the last-sent copies and all type selections, but sends
                // nothing to the listener until tv_ok is tapped.
                case R.id.tv_reset:
                    clickDatePicker = 0;
                    oldStartTime = "";
                    oldEndTime = "";
                    cleanEndTime();
                    cleanStartTime();
                    isMaintain = false;
                    isConstruction = false;
                    isBuild = false;
                    checkBuild.setSelected(false);
                    checkMaintain.setSelected(false);
                    checkConstruction.setSelected(false);
                    break;
                case R.id.iv_end_clean:
                    cleanEndTime();
                    break;
                case R.id.iv_start_clean:

                    cleanStartTime();
                    break;
                // A top bar click is accepted and ignored, unlike ll_outside, which dismisses.
                case R.id.cl_top:

                    break;
            }
        } else {

            // Confirming a start date: if an end date is set, the picked day must not come after
            // it. An equal day is allowed because the comparison is strict.
            if (clickDatePicker == START) {
                if (endTime != null && !endTime.isEmpty()) {
                    // This long is local to the inner if block and only shadows the String field;
                    // the assignment after the block writes the field.
                    long startTime = DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd");
                    // Built from the stored end fields rather than the end picker, so it reflects
                    // the last confirmed end date even if that picker was moved afterwards.
                    long endTim = DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd");
                    if (startTime > endTim) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        // Returning here leaves the stored start unchanged and skips the label
                        // restyling below, so the start label stays highlighted for another try.
                        return;
                    }
                }
                // DatePicker months are 0-based, hence the +1; a getMonth() of 2 is stored as
                // month 3, and the text has no leading zeros.
                startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                startYear = dateStart.getYear();
                startMouth = dateStart.getMonth() + 1;
                startDay = dateStart.getDayOfMonth();
                tvStartTime.setText(startTime);
                ivStartClean.setVisibility(VISIBLE);
            } else if (END == clickDatePicker) {
                if (startTime != null && !startTime.isEmpty()) {
                    long endTim = DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd");
                    long startTim = DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd");
                    if (endTim < startTim) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                        return;
                    }
                }
                endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                endYear = dateEnd.getYear();
                endMouth = dateEnd.getMonth() + 1;
                endDay = dateEnd.getDayOfMonth();

                tvEndTime.setText(endTime);
                ivEndClean.setVisibility(VISIBLE);
            }
            // After a successful confirm, both labels drop the highlight, and each takes the muted
            // colour only while it still shows its placeholder text.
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
        }
    }

    /**
     * Records the dates being sent and maps the single selected type to a code: maintain 1,
     * construction 2, build 3, or null when none is selected.
     */
    private void filtrate(View view) {
        oldStartTime = startTime;
        oldEndTime = endTime;
        Integer workType = null;
        if (isMaintain) {
            workType = 1;
        } else if (isConstruction) {
            workType = 2;
        } else if (isBuild) {
            workType = 3;
        }
        if (onClickListener != null) onClickListener.onFiltrate(view, startTime, endTime, workType);
    }


    /**
     * Resets the start date to the unset state: numeric fields become 0, the text becomes empty,
     * the placeholder label returns and the clear icon hides. An empty start then turns off the
     * order check when an end date is confirmed.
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
     * End-date counterpart of cleanStartTime; an empty end turns off the order check when a start
     * date is confirmed.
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
     * Same effect as setOnClickListener(OnDateLintener); both replace the one stored listener.
     */
    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.top_margin:
                if (onClickListener != null) onClickListener.onDismiss(v);
                break;
        }

        return true;
    }

    /**
     * onFiltrate receives the date strings, empty when unset, and a work type code that may be
     * null; onDismiss receives the view that requested closing.
     */
    public interface OnDateLintener {
        void onFiltrate(View view, String startTime, String endTime, Integer workType);

        void onDismiss(View view);
    }


}
