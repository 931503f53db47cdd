/*
 * Implements a filter panel where the user picks an optional start and end date and one of two
 * mutually exclusive status options, then reports the choice to an OnDateLintener. Every click is
 * wrapped in NoDoubleClickLisetener and routed to onClick, which branches on the clicked view's
 * id. The two DatePickers share one popup area, and clickDatePicker records which one is open so
 * the confirm button knows which date to store. Each date is kept twice, as a display string and
 * as year/month/day ints used for range checks, and an empty string means unset. Callers pre-fill
 * the panel with setFiltrate and receive results through onFiltrate or onDismiss.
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

public class FiltrateNoticeFormView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private Context context;
    private View view;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private TextView checkWcl;
    private TextView checkYcl;
    private ImageView ivFiltrate;
    private ConstraintLayout clSearch;

    private OnDateLintener onClickListener;
    /**
     * START and END are the two values clickDatePicker takes, telling the time-confirm branch
     * which picker's value to commit.
     */
    private final int START = 0;
    private final int END = 1;
    private Button btnReset;
    private Button btnOk;
    private ConstraintLayout clTimePicker;
    private Group groupTime;
    /**
     * Empty string means no date chosen; onClick's range checks and filtrate both rely on this
     * rather than on null.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * The start and end ints mirror startTime/endTime, with months stored 1-based, and are zero
     * whenever the matching date is cleared.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    private int endYear;
    private int endMouth;
    private int endDay;
    private String oldStartTime = "";
    private String oldEndTime = "";

    private int clickDatePicker;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    private String TAG = "timeFiltrate";
    private TownInfo oldTownInfo;

    public FiltrateNoticeFormView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateNoticeFormView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }


    private void init() {
        // Inflating with this as the root attaches the layout directly under this RelativeLayout,
        // so view and this share the same children.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_notice_form, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        checkWcl = view.findViewById(R.id.check_wcl);
        checkYcl = view.findViewById(R.id.check_ycl);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clTimePicker = view.findViewById(R.id.cl_time);
        groupTime = view.findViewById(R.id.group_time);

        // Each listener wraps this view, so all of these clicks end up in onClick below.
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

        // Both pickers get the same divider colour as the highlighted time field text.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);

    }

    /**
     * 设置监听
     * @param onClickListener
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Shows or removes the search area; GONE also frees its layout space.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            // Opens the popup with only the start picker visible and highlights the start field;
            // the end field's colour depends on whether it still shows its placeholder text.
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

            case R.id.tv_time_ok:
                // The popup closes before validation, so a rejected date still closes it and
                // leaves the previously stored date unchanged.
                clTimePicker.setVisibility(GONE);

                // The range check only runs when the other date is set. Equal dates pass because
                // only a strictly later start (or strictly earlier end) is rejected.
                if (clickDatePicker == START) {
                    if (endTime != null && !endTime.isEmpty()) {
                        // DatePicker months are 0-based, so a picker month index of 2 is written
                        // as 3; parts are joined without zero padding.
                        long startTimeLong = DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd");
                        // The end date is rebuilt from the stored ints rather than from endTime,
                        // so those ints must stay in step with the string.
                        long endTimeLong = DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd");
                        if (startTimeLong > endTimeLong) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            return;
                        }
                    }

                    // The string and the three ints are updated together; later comparisons and
                    // setFiltrate depend on both forms matching.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {

                    if (startTime != null && !startTime.isEmpty()) {
                        long endTimeDate = DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd");
                        long startTimeDate = DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd");
                        if (endTimeDate < startTimeDate) {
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

                // After committing, neither field is highlighted, and each field's text colour
                // marks whether it shows a real date or its placeholder.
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
            // Mirror of the start-field branch: shows only the end picker and highlights the end
            // field.
            case R.id.tv_endtime:
                dateStart.setVisibility(GONE);
                dateEnd.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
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
            case R.id.check_wcl:
                // Toggling one status clears the other when it becomes selected, so at most one is
                // selected, though both may be off.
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
            case R.id.tv_ok:
                filtrate(v);
                break;
            // Clears both dates and statuses and resets the picker choice to START; the listener
            // is not notified until the confirm button is pressed.
            case R.id.tv_reset:
                clickDatePicker = START;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkWcl.setSelected(false);
                checkYcl.setSelected(false);
                break;

            // The filter icon and the outside area both only ask the listener to dismiss; no
            // filter values are sent.
            case R.id.iv_filtrate:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            default:
                break;
        }
    }

    //回显数据
    public void setFiltrate(String startTime, String endTime, Integer status) {
        checkWcl.setSelected(status != null && status == 2);
        checkYcl.setSelected(status != null && status == 1);

        if (!TextUtils.isEmpty(startTime)) {
            this.startTime =  startTime;
            // The string is parsed back into a Calendar so the year/month/day ints match what the
            // confirm branch would have stored, keeping later range checks correct.
            Calendar startCalendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd"));
            startYear = startCalendar.get(Calendar.YEAR);
            startMouth = startCalendar.get(Calendar.MONTH) + 1;
            startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(this.startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            // An empty or null date clears that side entirely, including its ints and clear icon.
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar endCalendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
            endYear = endCalendar.get(Calendar.YEAR);
            endMouth = endCalendar.get(Calendar.MONTH) + 1;
            endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }
    }

    /**
     * Builds the result from current state. Status becomes 2 for the first check, 1 for the second
     * and null for neither, and the dates are passed as stored, so unset dates arrive as empty
     * strings.
     */
    private void filtrate(View v) {
        // The old* fields snapshot the dates at the moment the filter is applied.
        oldStartTime = startTime;
        oldEndTime = endTime;
        Integer status = null;
        if (checkWcl.isSelected()) {
            status = 2;
        } else if (checkYcl.isSelected()) {
            status = 1;
        }
        if (onClickListener != null)
            onClickListener.onFiltrate(v, startTime, endTime, status);
    }


    /**
     * Resets the start side to its unset state: zeroed ints, empty string, placeholder text with
     * the unset colour, plain background and hidden clear icon.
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
     * Same reset as cleanStartTime, applied to the end side.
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
     * Always returns true, consuming every touch it receives; only touches on the top_margin view
     * trigger a dismiss.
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
     * Callback for the host. onFiltrate carries the chosen dates (empty when unset) and the status
     * (2, 1 or null), and onDismiss signals a request to close the panel.
     */
    public interface OnDateLintener {
        void onFiltrate(View v, String startTime, String endTime, Integer status);

        void onDismiss(View v);
    }

    /**
     * Hides or shows the whole time group; stored dates are left untouched and are still sent by
     * filtrate.
     */
    public void isShowTimeFilter(boolean isShow) {
        groupTime.setVisibility(isShow ? VISIBLE : GONE);
    }

}
