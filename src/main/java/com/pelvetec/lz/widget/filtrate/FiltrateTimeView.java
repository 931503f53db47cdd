/*
 * A slide-in filter panel that lets the user pick an optional start date and an optional end date
 * and report them to an OnDateLintener. Tapping either date label opens a shared picker area with
 * the matching DatePicker. The tv_time_ok button commits the picked value into both a "y-m-d"
 * string and separate year/month/day ints, which the other side's check reads so the start can
 * never pass the end. The ok and reset buttons hand the current strings to the listener through
 * filtrate(). setFiltrate() restores a previous selection from "yyyy-MM-dd" strings.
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
 * 筛选时间
 */
public class FiltrateTimeView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    /**
     * Values stored in clickDatePicker to record which picker is open, so tv_time_ok knows which
     * side to commit.
     */
    private final int START = 0;
    private final int END = 1;

    private View view;
    private Context context;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * An empty string means the side has no date; the range checks in onClick only run when the
     * other side's string is non-empty.
     */
    private String startTime = "";
    private String endTime = "";
    private Button btnOk;
    private Button btnReset;
    /**
     * Committed date parts with a 1-based month, all 0 after clearing. The opposite side's range
     * check rebuilds a date string from them.
     */
    private int endDay;
    private int endMouth;
    private int endYear;
    private int startDay;
    private int startMouth;
    private int startYear;
    private ImageView ivFiltrate;
    private ConstraintLayout clTimePicker;
    private ConstraintLayout clSearch;
    private TextView tvTitle;
    private ConstraintLayout clStartAndEndtime;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    /**
     * Set when a date label is tapped and read by tv_time_ok. Reset writes 0, which equals START.
     */
    private int clickDatePicker;
    private OnDateLintener onClickListener;
    /**
     * Snapshot of the strings last sent through filtrate(). Reset blanks them before clearing and
     * re-filtering.
     */
    private String oldStartTime = "";
    private String oldEndTime = "";
    private TownInfo oldTownInfo;
    private String TAG = "timeFiltrate";

    public FiltrateTimeView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflates the layout into this view and caches the child views. Every click target is routed
     * through NoDoubleClickLisetener back into onClick(View).
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_constuct, this);
        tvTitle = view.findViewById(R.id.textView28);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        clStartAndEndtime = view.findViewById(R.id.cl_start_and_endtime);
        clTimePicker = view.findViewById(R.id.cl_time);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        // The outside area and cl_top both go to onClick. cl_top has no case there, so taps on it
        // do nothing but are still taken by this view.
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        // Both pickers get the same divider colour that the active label uses.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }

    /**
     * Stores the same listener field as setOnDateLintener. The two setters are interchangeable.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Shows or hides only the cl_search container; the date state is left untouched.
     */
    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 点击事件
     *
     * @param onClickListener
     */
    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the id of the tapped child. Ids with no case, such as cl_top, fall through
        // silently.
        switch (view.getId()) {
            //关闭筛选
            case R.id.ll_outside:
            // The outside area and the filter icon share one case. Both only ask the listener to
            // dismiss, without committing or clearing any date.
            case R.id.iv_filtrate:
                if (null != onClickListener) {
                    onClickListener.onDismiss(view);
                }
                break;
            //开始时间清楚
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            //结束时间清楚
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            //开始时间
            case R.id.tv_starttime:
                // The start picker is loaded from DateTimeUtil.currentDateParserLong() on every
                // open, not from the committed startYear/startMouth/startDay, so an earlier choice
                // is not preselected. The end picker is hidden so only one picker shows inside
                // clTimePicker.
                setSelectTime(dateStart, DateTimeUtil.currentDateParserLong());
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(GONE);
                clickDatePicker = START;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                // The inactive label is dimmed only while it still shows its placeholder resource
                // text; a label holding a date keeps the normal colour.
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }

                break;
            //结束时间
            case R.id.tv_endtime:
                // Mirror of the start case: loads the end picker the same way, hides the start
                // picker and highlights the end label.
                setSelectTime(dateEnd, DateTimeUtil.currentDateParserLong());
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
            //时间选择确定
            case R.id.tv_time_ok:
                // The picker area closes before validation, so a rejected pick still closes it.
                clTimePicker.setVisibility(GONE);
                if (clickDatePicker == START) {//开始时间选择结束
                    // Builds the picked date with a 1-based month (a picker on its third month
                    // reports getMonth() 2, written as 3). It is compared with the stored end
                    // parts in the same format. An equal date passes; a later one shows a toast
                    // and breaks out of the switch, which leaves startTime unchanged and skips the
                    // label restyling below.
                    if (endTime != null && !endTime.isEmpty() && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        break;
                    }
                    // The committed string has no zero padding, for example month 3 gives "-3-"
                    // rather than "-03-".
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    // Same check in reverse: an end date earlier than the stored start is rejected
                    // with a toast. An equal date passes, and an empty startTime skips the check.
                    if (startTime != null && !startTime.isEmpty() && DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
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
                // After a successful commit both labels lose their highlight. Each label's colour
                // is then chosen by whether it still shows its placeholder text.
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
            //确定
            case R.id.tv_ok:
                filtrate(view);
                break;
            case R.id.tv_reset:
                // Reset clears both sides and then calls filtrate(), so the listener receives two
                // empty strings.
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                filtrate(view);
                break;
        }
    }

    /**
     * 执行筛选
     *
     * @param view
     */
    private void filtrate(View view) {
        // The old fields record what was last reported, and the listener gets exactly those
        // values.
        oldStartTime = startTime;
        oldEndTime = endTime;
        if (null != onClickListener) {
            //筛选
            onClickListener.onFiltrate(view, oldStartTime, oldEndTime);
        }
    }

    /**
     * 设置开始时间和结束时间值
     *
     * @param timePicker
     * @param time
     */
    public void setSelectTime(DatePicker timePicker, long time) {
        // Converts the millisecond time to a Calendar. Calendar.MONTH is passed straight through
        // because DatePicker.updateDate also takes a zero-based month.
        Calendar calendar = DateTimeUtil.getCalendar(time);
        timePicker.updateDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 清空开始时间
     */
    public void cleanStartTime() {
        // Zeroing the parts and emptying startTime turns off the end-side range check. The label
        // goes back to its placeholder text, which the colour checks in onClick compare against.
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
     * 清空结束时间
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
     * Only top_margin triggers dismissal. Returning true consumes every touch this listener
     * receives, whatever the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            //点击上方空白区域，关闭筛选
            case com.pelvetec.lz.R.id.top_margin:
                if (null != onClickListener) {
                    onClickListener.onDismiss(v);
                }
                break;
        }
        return true;
    }

    /**
     * 设置上次筛选的值
     *
     * @param startTime1
     * @param endTime1
     */
    public void setFiltrate(String startTime1, String endTime1) {
        // A null or empty argument clears that side instead of leaving the previous value.
        if (!TextUtils.isEmpty(startTime1)) {
            startTime = startTime1;
            // Expects "yyyy-MM-dd". The Calendar's zero-based month is stored plus one so that it
            // matches the parts committed through tv_time_ok. Only the text and the clear icon are
            // updated here, not the text colour.
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(startTime1, "yyyy-MM-dd"));
            startYear = calendar.get(Calendar.YEAR);
            startMouth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(startTime1);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime1)) {
            endTime = endTime1;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime1, "yyyy-MM-dd"));
            endYear = calendar.get(Calendar.YEAR);
            endMouth = calendar.get(Calendar.MONTH) + 1;
            endDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvEndTime.setText(endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }

    }

    /**
     * Callback for the host: onDismiss for closing the panel and onFiltrate with the start and end
     * strings, either of which may be empty.
     */
    public interface OnDateLintener {
        void onDismiss(View view);

        void onFiltrate(View view, String startTime, String endTime);
    }
}
