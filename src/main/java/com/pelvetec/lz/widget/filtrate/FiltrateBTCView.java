/*
 * A filter panel where the user picks an optional start date, an optional end date and a record
 * person, then reports the choice to an OnDateLintener. Tapping a date field opens one of two
 * DatePickers inside a shared picker panel. That panel's confirm button checks the picked date
 * against the other end of the range, then stores it as a string plus separate year, month and day
 * fields. The main confirm button hands the current strings and the selected person to the
 * listener, while reset and the clear icons put the fields back into their placeholder state.
 * setFiltrate restores a filter from outside, and the person popup is built lazily and reloads its
 * data only after the area id has changed.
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

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.curingPeopleSelect.CuringPeopleSelectPopupwindow;

import java.util.Calendar;

/**
 * The view acts as its own click listener, touch listener and popup select listener.
 */
public class FiltrateBTCView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener, CuringPeopleSelectPopupwindow.SelectListener {

    /**
     * START and END are the values stored in clickDatePicker, which records the field that opened
     * the picker panel.
     */
    private final int START = 0;
    private final int END = 1;
    /**
     * An empty string means no date is chosen. A set value has the form year-month-day with no
     * zero padding, so day 5 of March gives year-3-5.
     */
    private String startTime = "";
    private String endTime = "";
    private TextView tvStartTime;
    private TextView tvEndTime;
    private OnDateLintener onClickListener;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private ImageView ivFiltrate;
    /**
     * Copied from startTime and endTime on each confirm, and cleared on reset.
     */
    private String oldStartTime = "";//上一次确定的时间
    private String oldEndTime = "";
    private TownInfo oldTownInfo;
    private Context context;
    private String TAG = "timeFiltrate";
    private ConstraintLayout clTimePicker;


    private ImageView ivEndClean;
    private ImageView ivStartClean;

    private Button btnOk;
    private Button btnReset;

    private ConstraintLayout clStartAndEndtime;


    /**
     * Numeric parts of the confirmed dates, with months 1-based, and all 0 after clearing.
     * tv_time_ok uses them as the other end of the range when it validates a new pick.
     */
    private int startYear, endYear, startDay, endDay, startMouth, endMouth;

    /**
     * 0开始时间起选择，1结束时间选择
     */
    private int clickDatePicker;//0开始时间起选择，1结束时间选择
    /**
     * Created on the first tap of the record person field and reused afterwards, with this view as
     * its select listener.
     */
    private CuringPeopleSelectPopupwindow.Builder recordPop;
    private TextView tvRecordPeople;
    private CuringSelectBean recordInfo;
    private ConstraintLayout clSearch;
    private TextView tvRecordPeopleTitle;
    private Integer areaid;
    /**
     * True when the latest setAreaid value differed from the one before it. While it is set,
     * opening the popup pushes the id and reloads the popup's data.
     */
    private boolean isUpdateArea;

    public FiltrateBTCView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateBTCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private View view;

    private void init() {
        // Inflating with this as root attaches the layout directly under this RelativeLayout, so
        // findViewById on view reaches the child widgets.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_btc, this);
        tvStartTime = (TextView) view.findViewById(R.id.tv_starttime);
        tvEndTime = (TextView) view.findViewById(R.id.tv_endtime);
        dateStart = (DatePicker) view.findViewById(R.id.datePicker_start);
        dateEnd = (DatePicker) view.findViewById(R.id.datePicker_end);
        ivFiltrate = (ImageView) view.findViewById(R.id.iv_filtrate);
        clSearch = (ConstraintLayout) view.findViewById(R.id.cl_search);

        ivEndClean = (ImageView) view.findViewById(R.id.iv_end_clean);
        ivStartClean = (ImageView) view.findViewById(R.id.iv_start_clean);

        btnOk = (Button) view.findViewById(R.id.tv_ok);
        btnReset = (Button) view.findViewById(R.id.tv_reset);
        clStartAndEndtime = (ConstraintLayout) view.findViewById(R.id.cl_start_and_endtime);
        clTimePicker = view.findViewById(R.id.cl_time);
        tvRecordPeople = view.findViewById(R.id.tv_record_people);
        tvRecordPeopleTitle = view.findViewById(R.id.textView27);
        // Each clickable child gets its own NoDoubleClickLisetener that wraps this view, so every
        // tap ends up in onClick and is dispatched by view id.
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));

        tvRecordPeople.setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));

        // Both pickers get the same divider color as the highlighted date field text.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }

    /**
     * Has the same effect as setOnDateLintener, since both replace the single listener field and
     * the last call wins. It overloads View.setOnClickListener with a different parameter type.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSearchShow(boolean searchShow) {
        if (searchShow) {
            clSearch.setVisibility(View.VISIBLE);
        } else {
            clSearch.setVisibility(View.GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener onDateLintener) {
        this.onClickListener = onDateLintener;
    }

    public void setAreaid(Integer areaid) {
        // Example: null then 3 sets the flag, 3 then 3 clears it, and 3 then 4 sets it. Passing
        // null after a non-null id also sets it, because equals(null) is false.
        isUpdateArea = this.areaid == null || !this.areaid.equals(areaid);
        this.areaid = areaid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Shows only the start picker in the panel and highlights the start field. The end
            // field gets the empty or the filled text color, depending on whether it still shows
            // its placeholder.
            case R.id.tv_starttime://开始时间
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
            // Mirror of the start case: only the end picker is shown and the end field is
            // highlighted.
            case R.id.tv_endtime://结束时间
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
            // Both the filter icon and the outer area ask the listener to close the panel; no
            // filter values are changed here.
            case R.id.iv_filtrate:
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            case R.id.tv_time_ok:
                // The panel is hidden before validation, so a rejected date still closes it and
                // leaves the earlier value in place.
                clTimePicker.setVisibility(View.GONE);
                if (clickDatePicker == START) {
                    if (endTime != null && !endTime.isEmpty()) {
                        // DatePicker months are 0-based, hence the +1 before comparing with the
                        // stored end parts. Only a strictly later start is rejected: day 10
                        // against a stored end on day 9 of the same month shows the toast and
                        // returns, while the same day passes.
                        if (DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            return;
                        }
                    }
                    // The accepted pick becomes the confirmed start, and its clear icon appears.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(View.VISIBLE);
                } else if (END == clickDatePicker) {

                    // Only checked once a start exists. A picked end strictly earlier than the
                    // stored start is rejected, and an equal day is allowed.
                    if (startTime != null && !startTime.isEmpty()) {
                        if (DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            return;
                        }
                    }
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(View.VISIBLE);
                }

                // Both fields lose the highlight. Each text color is chosen by comparing the
                // field's text with the placeholder string that the clean methods write.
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
            case R.id.tv_ok://确定
                filtrate(v);
                break;
            case R.id.tv_reset:
                // 0 is START. Reset clears the dates, the remembered times and the person, but
                // does not call the listener, so the caller only sees the change after tv_ok.
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                recordInfo = null;
                tvRecordPeople.setText("");
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.tv_record_people:
                // The popup builder is created once and kept for later taps.
                if (recordPop == null) {
                    recordPop = new CuringPeopleSelectPopupwindow.Builder(getContext())
                            .setSelectListener(this);
                }
                // After an area id change the popup gets the new id and data() is called on the
                // result of show(). Otherwise the popup is shown with the data it already has.
                if (isUpdateArea) {
                    recordPop.setAreaid(areaid);
                    recordPop.show().data();
                } else {
                    recordPop.show();
                }

                break;
        }
    }

    /**
     * Remembers the current values as the last confirmed ones, then passes them on. Unset dates
     * arrive as empty strings, and recordInfo is null when no person is selected.
     */
    private void filtrate(View v) {

        oldStartTime = startTime;
        oldEndTime = endTime;
        if (onClickListener != null) {
            onClickListener.onFiltrate(v, startTime, endTime, recordInfo);
        }
    }

    /**
     * 记录人员控制
     */
    public void showRecordPeople(boolean show) {
        // The value field and its title are hidden or shown together.
        tvRecordPeople.setVisibility(show ? VISIBLE : GONE);
        tvRecordPeopleTitle.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * onDismiss receives the tapped or touched view, and onFiltrate receives the confirmed date
     * strings and the person.
     */
    public interface OnDateLintener {
        void onDismiss(View dialog);

        void onFiltrate(View dialog, String startTime, String endTime, CuringSelectBean recordInfo);
    }

    /**
     * Sets the start parts to 0 and startTime to empty. It also writes the placeholder text that
     * onClick later compares against to choose the empty color.
     */
    public void cleanStartTime() {
        startYear = 0;
        startDay = 0;
        startMouth = 0;
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));

        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivStartClean.setVisibility(View.GONE);
    }


    /**
     * Same as cleanStartTime, for the end side.
     */
    public void cleanEndTime() {
        endYear = 0;
        endDay = 0;
        endMouth = 0;
        endTime = "";

        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(View.GONE);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on any view this listener is attached to, but only
        // the top_margin view triggers a dismiss.
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);
            }
        }
        return true;
    }


    /**
     * Expects strings in yyyy-MM-dd form, parsed by DateTimeUtil into a Calendar so the stored
     * parts match the string; a null or empty value clears that side. The DatePickers are not
     * moved here, only the fields and the text.
     */
    public void setFiltrate(String starTime, String endTime, CuringSelectBean recordInfo) {
        this.recordInfo = recordInfo;
        tvRecordPeople.setText(recordInfo == null ? "" : recordInfo.getUsername());

        if (!TextUtils.isEmpty(starTime)) {
            startTime = starTime;
            Calendar startCal = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(starTime, "yyyy-MM-dd"));
            startYear = startCal.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so +1 matches the 1-based months stored by tv_time_ok.
            startMouth = startCal.get(Calendar.MONTH) + 1;
            startDay = startCal.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(View.VISIBLE);
        } else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar endCal = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
            endYear = endCal.get(Calendar.YEAR);
            endMouth = endCal.get(Calendar.MONTH) + 1;
            endDay = endCal.get(Calendar.DAY_OF_MONTH);
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(View.VISIBLE);
        } else {
            cleanEndTime();
        }
    }

    @Override
    public void onSelect(CuringSelectBean bean) {
        // Called by the popup when a person is chosen. The person replaces any earlier one and is
        // shown by username until reset or setFiltrate changes it.
        recordInfo = bean;
        tvRecordPeople.setText(bean.getUsername());
    }
}
