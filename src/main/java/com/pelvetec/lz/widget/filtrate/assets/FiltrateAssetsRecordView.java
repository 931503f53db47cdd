/*
 * Builds a filter pop-up for asset records that combines a checked or not-checked status pair with
 * an optional start and end date. Tapping a date label opens the shared time panel with the
 * matching DatePicker and records which picker is active in clickDatePicker. The panel's confirm
 * button checks that date against the other bound, then stores it both as a "year-month-day"
 * string and as separate year, month and day ints, and shows it on the label. OK sends both
 * strings and a status of 1, 2 or null to the OnDateLintener, reset clears everything, and
 * setFiltrate restores an earlier filter into the same fields.
 */
package com.pelvetec.lz.widget.filtrate.assets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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
 * 筛选 弹出框
 */
public class FiltrateAssetsRecordView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private Context context;
    private View view;
    private Button btnOk,btnReset;
    private TextView checkChecked,checkNot;
    private TextView tvStartTime, tvEndTime;
    private DatePicker dateStart, dateEnd;
    private ImageView ivEndClean, ivStartClean;
    private ConstraintLayout clStartAndEndtime, clTimePicker;
    /**
     * These are the numeric parts of each chosen date, with 1-based months. tv_time_ok compares
     * against them, and the clean methods set them to 0.
     */
    private int startYear, endYear, startMouth, endMouth, startDay, endDay;
    /**
     * These are the values of clickDatePicker that tell tv_time_ok which picker it is confirming.
     */
    private final int START = 0;
    private final int END = 1;
    /**
     * The chosen dates are kept as strings, and an empty string means no bound. The callback
     * receives that empty string for an unset date.
     */
    private String startTime = "", endTime = "", oldStartTime = "", oldEndTime = "";
    /**
     * It starts at 0, and reset sets it to 0, and both equal START.
     */
    private int clickDatePicker;
    private OnDateLintener onClickListener;
    private TownInfo oldTownInfo;


    public FiltrateAssetsRecordView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateAssetsRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.road_view_filtrate_assets_record, this);
        checkChecked = view.findViewById(R.id.check_checked);
        checkNot = view.findViewById(R.id.check_not);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        clStartAndEndtime = view.findViewById(R.id.cl_start_and_endtime);
        clTimePicker = view.findViewById(R.id.cl_time);
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkChecked.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNot.setOnClickListener(new NoDoubleClickLisetener(this));

        // Each picker gets its divider colour once here.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }

    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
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
            case R.id.tv_reset:
                // Reset clears the dates, the status and the saved old values and hides the picker
                // panel. It sends nothing to the callback until OK is tapped.
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkNot.setSelected(false);
                checkChecked.setSelected(false);
                clTimePicker.setVisibility(View.GONE);
                break;
            case R.id.tv_ok:
                // OK hides only the picker panel, and the whole view stays as it is here.
                filtrate(v);
                clTimePicker.setVisibility(View.GONE);
                break;
            case R.id.tv_starttime:
                // Each time the panel opens, the picker moves to the time from
                // DateTimeUtil.currentDateParserLong, not to the start date already chosen.
                setSelectTime(dateStart, DateTimeUtil.currentDateParserLong());
                dateStart.setVisibility(View.VISIBLE);
                clTimePicker.setVisibility(View.VISIBLE);
                dateEnd.setVisibility(View.GONE);
                clickDatePicker = START;
                //背景选择
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                //字体颜色选择
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                // The other label keeps the dim colour while it still shows its placeholder text,
                // and it takes the normal colour once a date is set.
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            case R.id.tv_endtime:
                setSelectTime(dateEnd, DateTimeUtil.currentDateParserLong());
                dateStart.setVisibility(View.GONE);
                dateEnd.setVisibility(View.VISIBLE);
                clTimePicker.setVisibility(View.VISIBLE);
                clickDatePicker = END;
                //背景选择
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                //字体颜色选择
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            case R.id.tv_time_ok:
                clTimePicker.setVisibility(View.GONE);
                // The panel is hidden before the check, so a rejected date closes the panel, keeps
                // the old value and shows only the toast.
                if (clickDatePicker == START) {
                    // Inside this block the local long startTime hides the field, so this check
                    // reads the field endTime string and compares with the stored endYear,
                    // endMouth and endDay. For example, picker month index 4 becomes month 5,
                    // giving a string like "Y-5-D" with no zero padding, which is parsed with the
                    // yyyy-MM-dd pattern.
                    if (endTime != null && !endTime.isEmpty()) {
                        long startTime = DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd");
                        long endtime = DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd");
                        // Equal days pass, and only a start strictly later than the end is
                        // rejected.
                        if (startTime > endtime) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            return;
                        }
                    }
                    // this. is used because only the field is meant here. The month is shifted
                    // from the picker's 0-based index to 1-based, which matches startMouth.
                    this.startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(this.startTime);
                    ivStartClean.setVisibility(View.VISIBLE);
                } else if (END == clickDatePicker) {
                    // This mirrors the start branch. The field startTime string decides whether a
                    // start bound exists, and an end strictly earlier than it is rejected.
                    if (startTime != null && !startTime.isEmpty()) {
                        long endTime = DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd");
                        long startTime = DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd");
                        if (endTime < startTime) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            return;
                        }
                    }
                    this.endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(this.endTime);
                    ivEndClean.setVisibility(View.VISIBLE);
                }
                //背景选择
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
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.check_checked:
                if(!checkChecked.isSelected()){
                    checkNot.setSelected(false);
                }
                checkChecked.setSelected(!checkChecked.isSelected());
                break;
            case R.id.check_not:
                if(!checkNot.isSelected()){
                    checkChecked.setSelected(false);
                }
                checkNot.setSelected(!checkNot.isSelected());
                break;
        }
    }

    //设置跳转到指定日期
    public void setSelectTime(DatePicker datePicker, long time) {
        Calendar calendar = DateTimeUtil.getCalendar(time);
        datePicker.updateDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void filtrate(View v) {
        if (onClickListener != null) {
            Integer state = null;
            // Checked is tested first and gives 1, not checked gives 2, and neither gives null.
            if(checkChecked.isSelected()){
                state = 1;
            }else if(checkNot.isSelected()){
                state = 2;
            }
            // The dates being sent are saved as the old values, and reset blanks them.
            oldStartTime = startTime;
            oldEndTime = endTime;
            if (onClickListener != null) {
                // Unset dates reach the callback as empty strings, never null, because the fields
                // are only assigned "", a date formatted here, or a non-empty string from
                // setFiltrate.
                onClickListener.onFiltrate(v,startTime,endTime,state);
            }
        }
    }

    /**
     * It zeroes the parts and empties the string, so tv_time_ok skips the range check when the end
     * date is confirmed.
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
     * It does the same as cleanStartTime for the end bound, which lets any start date pass without
     * comparison.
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

    //回显筛选数据
    public void setFiltrate(String starTime,String endTime,Integer state){

        // null clears both checks, and 1 or 2 selects the matching one and clears the other, as
        // a tap does. Other values leave the selection unchanged.
        if(state == null){
            checkChecked.setSelected(false);
            checkNot.setSelected(false);
        }else if(state==1){
            checkChecked.setSelected(true);
            checkNot.setSelected(false);
        }else if(state==2){
            checkNot.setSelected(true);
            checkChecked.setSelected(false);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one clears the bound.
        if(TextUtils.isEmpty(starTime)){
            cleanStartTime();
        }else{
            // The given string is kept as it is, while its parts come from parsing it with
            // yyyy-MM-dd. A later range check therefore compares against the parsed date.
            this.startTime = starTime;
            long start = DateTimeUtil.stringParserLong(starTime, "yyyy-MM-dd");
            Calendar calendar = DateTimeUtil.getCalendar(start);
            this.startYear = calendar.get(Calendar.YEAR);
            this.startMouth = calendar.get(Calendar.MONTH) + 1;
            this.startDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(starTime);
            ivStartClean.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(endTime)){
            cleanEndTime();
        }else{
            this.endTime = endTime;
            long end = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
            Calendar endCalendar = DateTimeUtil.getCalendar(end);
            this.endYear = endCalendar.get(Calendar.YEAR);
            this.endMouth = endCalendar.get(Calendar.MONTH) + 1;
            this.endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(View.VISIBLE);
        }
    }

    public interface OnDateLintener {
        void onDismiss(View v);

        void onFiltrate(View view ,String startTime,String endTime,Integer status);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This follows the same dismiss rule as ll_outside, for touches on top_margin. Returning
        // true consumes every touch on the views it is attached to.
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);
            }
        }
        return true;
    }

    public void show() {
        // Hiding also closes the picker panel so that it is not open on the next show, and an
        // INVISIBLE view is left unchanged.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            clTimePicker.setVisibility(View.GONE);
        } else if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }

    }

}
