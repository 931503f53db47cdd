/*
 * A filter panel that lets the user pick a start date and an end date from two date pickers and
 * optionally limit results to inbound or outbound, then reports the choice to an OnDateLintener. A
 * tap on a date label shows that label's picker and records which one is active in
 * clickDatePicker. The picker's confirm button checks the picked date against the other stored
 * date, then copies it into a year-month-day string and separate year, month and day ints. The OK
 * button turns the two check states into type and calls onFiltrate, while reset and the clear
 * icons restore empty strings and zeroed parts. setFiltrate preloads this state, and the outside
 * area, the filter icon and a touch on top_margin each call onDismiss.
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
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Calendar;

/**
 * Acts as its own click handler, through NoDoubleClickLisetener wrappers, and as a touch listener,
 * so every interaction funnels into onClick or onTouch below.
 */
public class FiltrateCuringMoneyView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private Context context;
    private View view;
    private TextView tvStartTime, tvEndTime;
    private DatePicker dateStart, dateEnd;
    private ImageView ivFiltrate, ivEndClean, ivStartClean;
    private Button btnOk, btnReset;
    /**
     * Values stored in clickDatePicker so the picker's confirm button knows whether to write the
     * start date or the end date.
     */
    private final int START = 0;
    private final int END = 1;
    private int clickDatePicker;//当前选择的是开始时间还是结束时间
    private ConstraintLayout clStartAndEndtime;
    private ConstraintLayout clSearch;
    private OnDateLintener onClickListener;
    private int startYear, startMouth, startDay;//筛选开始：年月日
    private int endYear, endMouth, endDay;//筛选结束：年月日
    private Integer type;   //null全部，1入库，2出库
    private String startTime = "", endTime = "";//筛选开始和结束时间
    private String oldStartTime = "", oldEndTime = "";//全局唯一记录筛选之前的开始和结束时间
    private TextView checkEnter, checkOut;//按入库、出库进行条件筛选
    private TownInfo oldTownInfo;

    private String TAG = "timeFiltrate";

    /**
     * Must run after context is assigned, because inflation uses it. Inflating with this as the
     * root adds the layout's children directly to this RelativeLayout.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_curing_money, this);

        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        checkOut = view.findViewById(R.id.check_out);
        checkEnter = view.findViewById(R.id.check_enter);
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
        // cl_top has no case in onClick, so its taps do nothing. Giving it a listener still makes
        // it clickable, so taps on it are not handled by the views behind it.
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkOut.setOnClickListener(new NoDoubleClickLisetener(this));
        checkEnter.setOnClickListener(new NoDoubleClickLisetener(this));

        DatePickUtil.setDatePickerDividerColor(dateStart,R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd,R.color.color_00B4FF);

    }

    /**
     * Both constructors store context before calling init, since init and the colour lookups
     * depend on it.
     */
    public FiltrateCuringMoneyView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateCuringMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(OnDateLintener listener) {
        onClickListener = listener;
    }


    /**
     * GONE removes the search area from layout entirely rather than leaving an empty gap.
     */
    public void setSearchShow(boolean show) {
        if (show) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener onDateLintener) {
        onClickListener = onDateLintener;
    }

    /**
     * Both strings passed to onFiltrate are empty, never null, when a date is unset, because every
     * path that clears a date assigns an empty string.
     */
    public interface OnDateLintener {
        // type==1:入库      type==2:出库      type==null:全部
        void onFiltrate(View view, String startTime, String endTime, Integer type);

        void onDismiss(View view);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_outside://点击外侧
            case R.id.iv_filtrate:
                if (null != onClickListener) {
                    onClickListener.onDismiss(v);
                }
                break;
            // Shows only the start picker and highlights the start label. The end label's colour
            // depends on whether it still shows the end_time placeholder text.
            case R.id.tv_starttime://选择开始时间
                dateStart.setVisibility(VISIBLE);
                dateEnd.setVisibility(GONE);
                clickDatePicker = START;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));

                // Whether a date is unset is judged here by comparing the label text with the
                // placeholder string, not by the stored fields.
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
            // The order check runs only when the other date is already set. When it fails, the
            // break skips the label restyling below, so the current highlight and picker stay as
            // they are.
            case R.id.tv_time_ok://时间选择器的确定
                if (START == clickDatePicker) {
                    // The comparison is strict, so a start date equal to the end date is accepted.
                    // A picked start one day after the stored end shows the toast and is not
                    // saved.
                    if (null != endTime && !endTime.isEmpty() && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd")
                            > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        break;
                    }
                    // DatePicker months are zero-based, so picker month 0 becomes 1 here.
                    // Single-digit months and days are not zero-padded in the resulting string.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    if (null != startTime && !startTime.isEmpty()) {
                        // This is also strict, so an end date on the same day as the start is
                        // allowed.
                        if (DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd")
                                < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            break;
                        }
                    }
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }
                // After a successful confirm, neither label keeps the highlight background, and
                // each text colour is chosen by the placeholder test.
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
            case R.id.iv_end_clean://取消结束时间
                cleanEndTime();
                break;
            case R.id.iv_start_clean://取消开始时间
                cleanStartTime();
                break;
            case R.id.tv_ok://筛选条件确定
                filtrate(v);
                break;
            // Reset only clears the local state. The listener hears nothing until OK is pressed
            // again.
            case R.id.tv_reset: {//重置筛选条件
                clickDatePicker = START;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                type = null;
                checkEnter.setSelected(false);
                checkOut.setSelected(false);
            }
            break;
            // If out was unselected, enter is cleared first and out is then turned on. If out was
            // already selected, it is simply turned off, which leaves neither check selected and
            // means all types.
            case R.id.check_out://按出库
                if (!checkOut.isSelected()) {
                    checkEnter.setSelected(false);
                }
                checkOut.setSelected(!checkOut.isSelected());
                break;
            case R.id.check_enter://按入库
                if (!checkEnter.isSelected()) {
                    checkOut.setSelected(false);
                }
                checkEnter.setSelected(!checkEnter.isSelected());
                break;
        }
    }

    /**
     * The old values are recorded even when no listener is set. In that case type is not
     * recomputed and no callback is made.
     */
    private void filtrate(View v) {
        oldStartTime = startTime;
        oldEndTime = endTime;
        if (null != onClickListener) {
            // If both checks were selected, out (2) would take priority; a tap on a check and
            // setFiltrate each clear the other, so at most one is selected.
            if (checkOut.isSelected()) {      //type==null全部，1入库，2出库
                type = 2;
            } else if (checkEnter.isSelected()) {
                type = 1;
            } else {
                type = null;
            }
            onClickListener.onFiltrate(v, startTime, endTime, type);
        }
    }

    /**
     * 调出筛选界面时给默认时间：起始时间回调给筛选界面
     * 有对应处理
     */
    public void setFiltrate(String starTime, String endTime, Integer type) {
        // A type other than null, 1 or 2 leaves both checks unchanged. For 1 or 2, the other check
        // is cleared, as a tap on a check clears the other.
        this.type = type;
        if (null == type) {
            checkOut.setSelected(false);
            checkEnter.setSelected(false);
        } else if (type == 1) {
            checkEnter.setSelected(true);
            checkOut.setSelected(false);
        } else if (type == 2) {
            checkOut.setSelected(true);
            checkEnter.setSelected(false);
        }
        // TextUtils.isEmpty treats null and the empty string alike, so either one clears the start
        // date.
        if (!TextUtils.isEmpty(starTime)) {
            this.startTime = starTime;
            Calendar calendarStart = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(starTime, "yyyy-MM-dd"));
            startYear = calendarStart.get(Calendar.YEAR);
            startMouth = calendarStart.get(Calendar.MONTH) + 1;
            startDay = calendarStart.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(starTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar calendarend = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
            endYear = calendarend.get(Calendar.YEAR);
            endMouth = calendarend.get(Calendar.MONTH) + 1;
            endDay = calendarend.get(Calendar.DAY_OF_MONTH);
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }
    }

    //清除开始时间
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

    //清除结束时间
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
     * Returns true for every view, so every touch routed here is consumed, but only top_margin
     * triggers onDismiss.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.top_margin) {
            if (null != onClickListener) {
                onClickListener.onDismiss(v);
            }
        }
        return true;
    }
}
