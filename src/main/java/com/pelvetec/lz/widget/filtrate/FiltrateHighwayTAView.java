/*
 * Filter panel for an optional start date, an optional end date and at most one of three road-type
 * options, reported to an OnDateLintener. Every tap reaches onClick through NoDoubleClickLisetener
 * and is dispatched by view id. A time label opens the shared picker container with one DatePicker
 * and records which one in clickDatePicker; the picker's confirm button then checks that date
 * against the other end before storing it. The date strings, their year/month/day ints and the
 * label texts are kept in step by that branch, setFiltrate and the two clean methods, and the
 * confirm button passes everything on through filtrate.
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
 * Implements the debounced click callback used by every listener set in init, and a touch callback
 * that dismisses on the top-margin view.
 */
public class FiltrateHighwayTAView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private TextView tvStartTime, tvEndTime;
    private DatePicker dateStart, dateEnd;
    private TextView checkSN, checkLQ, checkSS;
    private ImageView ivEndClean, ivStartClean, ivFiltrate;
    private Button btnOk, btnReset;
    private ConstraintLayout clSearch;

    /**
     * Values for clickDatePicker; reset writes the literal 0, which equals START.
     */
    private final int START = 0;
    private final int END = 1;

    /**
     * Parts of the confirmed start date with a 1-based month, all zero when no start date is set;
     * the end-date check rebuilds a date string from them.
     */
    private int startYear;
    private int startMouth;
    private int startDay;

    private int endYear;
    private int endMouth;
    private int endDay;


    /**
     * Confirmed dates as year-month-day without zero padding, or empty when unset; an empty value
     * skips the ordering check against the other end.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Copies of the dates last sent through filtrate; reset empties them.
     */
    private String oldStartTime = "";
    private String oldEndTime = "";

    private TownInfo oldTownInfo;

    private Context context;
    private View view;
    private ConstraintLayout clTimePicker;
    /**
     * Which picker the shared confirm button applies to, START or END, set when a time label is
     * tapped.
     */
    private int clickDatePicker;

    private String TAG = "timeFiltrate";

    public FiltrateHighwayTAView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateHighwayTAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout as this view's children, so every
        // findViewById below searches them.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_highway_t_a, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        checkLQ = view.findViewById(R.id.check_lq);
        checkSN = view.findViewById(R.id.check_sn);
        checkSS = view.findViewById(R.id.check_ss);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = (ImageView) view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clTimePicker = view.findViewById(R.id.cl_time);

        // Every listener wraps this in NoDoubleClickLisetener, so all taps arrive in onClick and
        // are told apart by id.
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));//datepicker点击确定

        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        checkLQ.setOnClickListener(new NoDoubleClickLisetener(this));
        checkSN.setOnClickListener(new NoDoubleClickLisetener(this));
        checkSS.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));

        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);

    }


    //点击回调
    private OnDateLintener onClickListener;

    /**
     * Overload taking the filter callback; it sets the same field as setOnDateLintener, so
     * whichever is called last wins.
     */
    public void setOnClickListener(OnDateLintener listener) {
        this.onClickListener = listener;
    }

    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener listener) {
        this.onClickListener = listener;
    }


    @Override
    public void onClick(View view) {
        // ll_outside falls through into iv_filtrate, so both only ask the listener to dismiss.
        switch (view.getId()) {
            //空白处理
            case R.id.ll_outside:
                //取消
            case R.id.iv_filtrate:
                if (onClickListener != null) {
                    onClickListener.onDismiss(view);
                }
                break;
            // Shows only the start picker and makes START the target of the confirm button. It
            // highlights the start label and colors the end label by whether it still shows its
            // placeholder text.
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
            // The picker container is hidden before validation, so a rejected date closes the
            // picker without changing any stored value.
            case R.id.tv_time_ok:
                clTimePicker.setVisibility(GONE);
                if (clickDatePicker == START) {

                    // Checked only when an end date exists. The picker's zero-based month gets +1
                    // to match the 1-based endMouth, and both sides are parsed with the same
                    // pattern into comparable times. Equal dates pass because the test is strict.
                    if (endTime != null && (!endTime.isEmpty()) && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        // Leaving the switch here also skips the label restyling below, so the
                        // start label keeps its highlight.
                        break;
                    }
                    // A picker month index of 2 is stored as 3. Month and day are not padded, so
                    // the string can hold one-digit parts.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {

                    // Mirror of the start check: an end date earlier than the stored start is
                    // rejected, and the same day is accepted.
                    if (startTime != null && (!startTime.isEmpty()) && DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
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
                // Both labels return to the normal background, and each label's text color depends
                // on whether it still shows its placeholder string.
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
            // The three road options act as a radio group that may also be empty: selecting one
            // clears the other two, and tapping the selected one clears it.
            case R.id.check_lq:
                checkLQ.setSelected(!checkLQ.isSelected());
                if (checkLQ.isSelected()) {
                    checkSN.setSelected(false);
                    checkSS.setSelected(false);
                }
                break;
            case R.id.check_sn:
                checkSN.setSelected(!checkSN.isSelected());
                if (checkSN.isSelected()) {
                    checkLQ.setSelected(false);
                    checkSS.setSelected(false);
                }
                break;
            case R.id.check_ss:
                checkSS.setSelected(!checkSS.isSelected());
                if (checkSS.isSelected()) {
                    checkLQ.setSelected(false);
                    checkSN.setSelected(false);
                }
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.tv_ok:
                filtrate(view);
                break;
            case R.id.tv_reset:
                // 0 equals START; the old copies, both dates and all road options are cleared.
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkLQ.setSelected(false);
                checkSN.setSelected(false);
                checkSS.setSelected(false);
                break;
            default:
                break;
        }
    }

    //设置原值
    public void setFiltrate(String startTime, String endTime, Integer roadLx) {
        // Restores earlier state. roadLx 1, 2 or 3 selects the matching option, while null or any
        // other value selects none. A non-empty date string is kept as given and parsed with the
        // yyyy-MM-dd pattern into parts for the ordering checks; an empty or null string clears
        // that end instead.
        checkLQ.setSelected(roadLx != null && roadLx == 1);
        checkSN.setSelected(roadLx != null && roadLx == 2);
        checkSS.setSelected(roadLx != null && roadLx == 3);
        if (!TextUtils.isEmpty(startTime)) {
            this.startTime = startTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd"));
            startYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so +1 makes the part match those taken from the
            // DatePicker.
            startMouth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }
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

    //执行筛选
    private void filtrate(View view) {
        // Records the dates being sent, then maps the first selected option in the order LQ, SN,
        // SS to 1, 2 or 3, or null when none is selected. The view passed on is the tapped confirm
        // button.
        oldStartTime = startTime;
        oldEndTime = endTime;
        Integer roadLx = null;
        if (checkLQ.isSelected()) {
            roadLx = 1;
        } else if (checkSN.isSelected()) {
            roadLx = 2;
        } else if (checkSS.isSelected()) {
            roadLx = 3;
        }
        if (onClickListener != null) {
            onClickListener.onFiltrate(view, startTime, endTime, roadLx);
        }
    }

    //清除开始时间
    public void cleanStartTime() {
        // Zeroing the parts and emptying startTime turns off the end-date ordering check. The
        // label returns to its placeholder text, which onClick compares against to choose the
        // placeholder color.
        startYear = 0;
        startMouth = 0;
        startDay = 0;
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivStartClean.setVisibility(GONE);
    }

    //清除结束时间
    public void cleanEndTime() {
        // Same as cleanStartTime for the end date; an empty endTime turns off the start-date
        // check.
        endYear = 0;
        endMouth = 0;
        endDay = 0;
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(GONE);
    }

    //筛选回调接口
    public interface OnDateLintener {
        /**
         * onDismiss receives the tapped or touched view. onFiltrate gets both date strings, empty
         * when unset, and a road code that is null when no option is chosen.
         */
        void onDismiss(View view);

        void onFiltrate(View view, String startTime, String endTime, Integer roadLx);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch on top_margin requests dismissal, not only a completed tap; returning true
        // consumes the event for every view this is attached to.
        if (view.getId() == R.id.top_margin) {      //顶部空白区域隐藏布局
            if (onClickListener != null) {
                onClickListener.onDismiss(view);
            }
        }
        return true;  //消费事件
    }
}
