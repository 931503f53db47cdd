/*
 * Builds a drop-down filter panel for a start date, an end date and two pairs of status toggles,
 * and hands the result to a host listener on confirm. Taps reach onClick through
 * NoDoubleClickLisetener. The start and end labels choose which of two DatePickers is shown and
 * record that choice in clickDatePicker; tv_time_ok then checks the picked date against the other
 * bound and stores it. Each date is kept both as a y-M-d string and as year, month and day ints,
 * and boolean flags mirror each toggle's selected state. filtrate reads only these fields. The
 * pass toggles are shown only while the approve toggle is on.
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

public class FiltrateRoadPEView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private Context context;

    private View view;


    private ConstraintLayout clSearch;
    private ImageView ivFiltrate;
    private DatePicker dateStart, dateEnd;
    private ImageView ivStartClean, ivEndClean;
    private Button btnOk;
    private Button btnReset;
    private TextView checkApprove, checkNoApprove, checkPass, checkNoPass;
    private TextView tvSatus;
    private ConstraintLayout clStartAndEndtime;
    /**
     * Values for clickDatePicker, naming which picker tv_time_ok should commit.
     */
    private final int START = 0, END = 1;
    /**
     * Starts at 0 (START), so a confirm before either label is tapped commits the start picker.
     */
    private int clickDatePicker;
    /**
     * Mirror each toggle's selected flag; onClick flips a flag first and copies it to the view, so
     * flag and view must stay in step.
     */
    private boolean isApprove, isNoApprove, isPass, isNoPass;
    /**
     * Confirmed dates with 1-based months, all zero after a clean. The range check in tv_time_ok
     * rebuilds a date string from these.
     */
    private int startYear, startMouth, startDay, endYear, endMouth, endDay;
    /**
     * An empty string means no date was confirmed. filtrate passes these fields as they are, so an
     * unset bound reaches the listener as an empty string, not null.
     */
    private String startTime = "", endTime = "", oldStartTime = "", oldEndTime = "";
    private TextView tvStartTime, tvEndTime;
    private OnDateLintener onClickListener;
    private TownInfo oldTownInfo;

    private String TAG = "timeFiltrate";

    public FiltrateRoadPEView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public FiltrateRoadPEView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_road_pe, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        checkApprove = view.findViewById(R.id.check_approve);
        checkNoApprove = view.findViewById(R.id.check_no_approve);
        checkPass = view.findViewById(R.id.check_pass);
        checkNoPass = view.findViewById(R.id.check_no_pass);
        tvSatus = view.findViewById(R.id.tv_status);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clStartAndEndtime = view.findViewById(R.id.cl_start_and_endtime);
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
        checkApprove.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNoApprove.setOnClickListener(new NoDoubleClickLisetener(this));
        checkPass.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNoPass.setOnClickListener(new NoDoubleClickLisetener(this));
        DatePickUtil.setDatePickerDividerColor(dateStart,R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd,R.color.color_00B4FF);

    }

    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(View.VISIBLE);
        } else {
            clSearch.setVisibility(View.GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_outside:
                if (onClickListener != null) onClickListener.onDismiss(v);
                break;
            case R.id.tv_reset:
                // Reset points the next confirm back at the start picker and clears both dates and
                // all four toggles, but does not notify the listener.
                clickDatePicker = START;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                isApprove = false;
                isNoApprove = false;
                isPass = false;
                isNoPass = false;
                checkApprove.setSelected(false);
                checkNoApprove.setSelected(false);
                checkNoPass.setSelected(false);
                checkPass.setSelected(false);
                break;
            case R.id.tv_ok:
                filtrate(v);
                break;
            case R.id.check_approve:
                // Turning approve on clears no-approve and shows the pass row. Turning it off also
                // clears both pass toggles, so a hidden pass toggle is never left selected.
                isApprove = !isApprove;
                checkApprove.setSelected(isApprove);
                if (isApprove) {

                    isNoApprove = false;
                    checkNoApprove.setSelected(false);
                    tvSatus.setVisibility(VISIBLE);
                    checkPass.setVisibility(VISIBLE);
                } else {

                    isPass = false;
                    isNoPass = false;

                    tvSatus.setVisibility(GONE);
                    checkPass.setVisibility(GONE);
                    checkPass.setSelected(false);
                    checkNoPass.setSelected(false);
                }

                break;
            case R.id.check_no_approve:
                isNoApprove = !isNoApprove;
                checkNoApprove.setSelected(isNoApprove);
                // Choosing no-approve clears approve and both pass toggles and hides the pass row;
                // deselecting it changes nothing else.
                if (isNoApprove) {
                    isApprove = false;
                    isPass = false;
                    isNoPass = false;
                    checkApprove.setSelected(false);
                    checkPass.setSelected(false);
                    checkNoPass.setSelected(false);
                    tvSatus.setVisibility(GONE);
                    checkPass.setVisibility(GONE);
                }
                break;
            case R.id.check_pass:
                // Pass and no-pass exclude each other the same way, and tapping a selected one
                // just clears it.
                isPass = !isPass;
                checkPass.setSelected(isPass);
                if (isPass) {
                    isNoPass = false;
                    checkNoPass.setSelected(false);
                }
                break;
            case R.id.check_no_pass:
                isNoPass = !isNoPass;
                checkNoPass.setSelected(isNoPass);
                if (isNoPass) {
                    isPass = false;
                    checkPass.setSelected(false);
                }
                break;
            case R.id.tv_starttime:
                // Only one picker is shown at a time. The inactive label turns grey while it still
                // shows its placeholder text.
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
            case R.id.iv_filtrate:
                if (onClickListener != null) onClickListener.onDismiss(v);
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.tv_time_ok:
                // Inside these blocks the local longs shadow the String fields startTime and
                // endTime; the assignments after each block write the fields.
                if (clickDatePicker == START) {
                    // Runs only when an end date exists. A start later than the stored end shows a
                    // toast and returns before anything is stored or the labels are restyled.
                    if (endTime != null && !endTime.isEmpty()) {
                        long startTime = DateTimeUtil.
                                getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd");

                        // The stored end is rebuilt from its ints in the same unpadded shape:
                        // month 3 and day 5 give a string ending -3-5.
                        long endTime = DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd");
                        if (startTime > endTime) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            return;
                        }
                    }
                    // DatePicker months are zero-based, hence the +1: a month index of 0 and day 5
                    // store text ending -1-5.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = (dateStart.getMonth() + 1);
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    // Mirror of the start check: an end before the stored start is rejected with a
                    // toast. Equal dates pass both checks.
                    if (startTime != null && !startTime.isEmpty()) {
                        long endTime = DateTimeUtil.
                                getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd");
                        long startTime = DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd");
                        if (endTime < startTime) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            return;
                        }
                    }
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = (dateEnd.getMonth() + 1);
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }
                // After a commit neither label is highlighted, and each turns grey if it still
                // shows its placeholder.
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
            default:
                break;
        }
    }


    /**
     * Approve maps to 2 and no-approve to 1, and likewise pass to 2 and no-pass to 1. With neither
     * flag of a pair set, the value is null.
     */
    private void filtrate(View v) {
        // Snapshots the submitted dates before notifying the listener.
        oldStartTime = startTime;
        oldEndTime = endTime;


        Integer approveStatus, status;
        if (isApprove) {
            approveStatus = 2;
        } else if (isNoApprove) {
            approveStatus = 1;
        } else {
            approveStatus = null;
        }

        if (isPass) {
            status = 2;
        } else if (isNoPass) {
            status = 1;
        } else {
            status = null;
        }
        if (onClickListener != null)
            onClickListener.onFiltrate(v, startTime, endTime, approveStatus, status);
    }


    /**
     * Restores the placeholder text that the label color checks compare against. Emptying
     * startTime turns off the range check when an end date is confirmed.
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
     * Same as cleanStartTime for the end bound; emptying endTime turns off the range check when a
     * start date is confirmed.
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
     * Dismisses only for top_margin, yet returns true for every view, so any view this is
     * registered on consumes all of its touches.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null)
                onClickListener.onDismiss(v);
        }


        return true;
    }


    /**
     * Callbacks to the host: onFiltrate gets the y-M-d start and end strings (empty when unset),
     * plus approveStatus and status as 2, 1 or null. onDismiss fires for the outside area, the
     * filter icon and top_margin.
     */
    public interface OnDateLintener {
        void onFiltrate(View v, String start, String end, Integer approveStatus, Integer status);

        void onDismiss(View v);

    }

}
