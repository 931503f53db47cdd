/*
 * Shows a filter panel for collected disease records, where the user picks an optional start date,
 * an optional end date and at most one of three repair-status options, then confirms to send them
 * to the registered OnDateLintener. The two DatePickers share one confirm button, and
 * clickDatePicker records which end that button applies to. Each accepted date is kept twice, as a
 * display string and as int year/month/day parts, so the two ends can be compared before either is
 * accepted. Clearing and reset empty both forms together, and setFiltrate loads an earlier choice
 * back into the same state. Tapping outside or on the filter icon only asks the listener to
 * dismiss the panel.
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
 * 类描述：筛选病害信息采集
 */

public class FiltrateDiseaseCollectionView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    /**
     * The inflated root; inflate is given this view as parent and attaches the layout to it, so
     * the lookups below find children of this view.
     */
    private View view;
    private TextView tvStartTime, tvEndTime, checkYes, checkNo, checkBuild;
    private DatePicker dateStart, dateEnd;
    private OnDateLintener onClickListener;
    private ImageView ivFiltrate, ivEndClean, ivStartClean;
    private ConstraintLayout clSearch, clTimePicker;
    private Button btnOk, btnReset;
    private Context context;
    /**
     * Year, month and day of the accepted start and end dates, with 1-based months because the
     * DatePicker index gets +1; all three are zero while that end is unset. clickDatePicker holds
     * START or END and tells the shared confirm button which picker to read.
     */
    private int startYear, startMouth, startDay, endYear, endMouth, endDay, clickDatePicker;
    private final int START = 0, END = 1;
    /**
     * Accepted dates as year-month-day text with single-digit months and days not padded, and
     * empty when unset; range checks test these strings for emptiness before comparing the int
     * parts. The old copies are set on confirm and emptied on reset.
     */
    private String startTime = "", endTime = "", oldStartTime = "", oldEndTime = "";
    private TownInfo oldTownInfo;
    private String TAG = "timeFiltrate";

    public FiltrateDiseaseCollectionView(Context context) {
        super(context);
        this.context = context;
        init();

    }

    public FiltrateDiseaseCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Every clickable child is wrapped in NoDoubleClickLisetener pointing back at this view, so
     * all taps end up in the single onClick switch keyed on view id.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_disease_collect, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        checkYes = view.findViewById(R.id.check_yes);
        checkNo = view.findViewById(R.id.check_no);
        checkBuild = view.findViewById(R.id.check_build);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clTimePicker = view.findViewById(R.id.cl_time);

        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYes.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNo.setOnClickListener(new NoDoubleClickLisetener(this));
        checkBuild.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));


        // Both pickers get the same divider colour that the highlighted time label uses.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }


    /**
     * 回调接口设置
     *
     * @param onClickListener
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        // This overloads View.setOnClickListener by parameter type and sets the same field as
        // setOnDateLintener, so whichever of the two is called last takes effect.
        this.onClickListener = onClickListener;
    }

    /**
     * 设置筛选View显示隐藏
     *
     * @param isShow
     */
    public void setSearchShow(boolean isShow) {
        // Only the search area is shown or hidden; the dates and options it holds keep their
        // state.
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    /**
     * 设置回调接口
     *
     * @param onClickListener
     */
    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The filter icon and the outside area share this branch: they ask the listener to
            // dismiss, and nothing is reset, so the chosen values are still there the next time
            // the panel shows.
            case R.id.iv_filtrate://点击筛选按钮
            case R.id.ll_outside://点击外面

                if (this.onClickListener != null) {
                    onClickListener.onDismiss(v);
                }

                break;
            case R.id.tv_starttime://开始时间

                // Only the start picker is shown inside the shared picker area, and START is
                // recorded so that tv_time_ok reads this picker. The end label gets the dimmed
                // colour while it still shows its placeholder text and the normal colour once a
                // date has been accepted.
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
            case R.id.tv_endtime://结束时间

                // Mirrors the start case: it shows only the end picker, records END and highlights
                // the end label.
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
            case R.id.tv_time_ok://内部日期选择确定事件

                // The picker area closes before validation. A rejected date therefore shows a
                // toast and leaves the earlier value in place, and its break also skips the label
                // restyling below.
                clTimePicker.setVisibility(GONE);
                // The new start is checked against the stored end parts only when an end is set,
                // and only a strictly later start is refused, so a start on the same day as the
                // end passes. With no end, any start is accepted.
                if (clickDatePicker == START) {
                    //开始（startTime）时间不能大于结束(endTime)时间，如startTime > endTime 则提示：开始时间不能大于结束时间
                    if (endTime != null && !endTime.isEmpty()
                            && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth()
                            + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") >
                            DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context,
                                context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        break;
                    }
                    // DatePicker months are 0-based, so picker index 2 is stored as month 3. The
                    // same numbers go into startTime and the int parts, keeping the text and the
                    // parts used by the end check in step.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-"
                            + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    //结束时间（endTime）不能小于开始(startTime)时间，如endTime < startTime 则提示
                    if (startTime != null && !startTime.isEmpty()
                            && DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth()
                            + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") <
                            DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context,
                                context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                        break;
                    }
                    // Reached when no start is set or the picked end is not earlier than the
                    // start, so an end on the same day as the start is allowed.
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }


                // After a date is accepted, both labels drop the highlight. Each label's text
                // colour then depends on whether it still equals its placeholder string from
                // resources.
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(
                            ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(
                            ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }

                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(
                            ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(
                            ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                Log.d(TAG, "startTime" + startTime + ";endTime" + endTime);
                break;
            case R.id.check_yes://是
                // Tapping a selected option clears it, which leaves no status chosen. Selecting an
                // option clears the other two, so at most one of the three is selected at a time.
                checkYes.setSelected(!checkYes.isSelected());
                if (checkYes.isSelected()) {
                    checkNo.setSelected(false);
                    checkBuild.setSelected(false);
                }
                break;
            case R.id.check_no://否
                // Same rule as the yes option, applied to no.
                checkNo.setSelected(!checkNo.isSelected());
                if (checkNo.isSelected()) {
                    checkYes.setSelected(false);
                    checkBuild.setSelected(false);
                }
                break;
            case R.id.check_build://正在建设
                // Same rule as the yes option, applied to under construction.
                checkBuild.setSelected(!checkBuild.isSelected());
                if (checkBuild.isSelected()) {
                    checkNo.setSelected(false);
                    checkYes.setSelected(false);
                }
                break;
            case R.id.tv_reset://重置 点击

                // Sets the picker target back to START (0) and clears both dates and all three
                // options. The listener is not called here, so the owner sees the empty filter
                // only after tv_ok.
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkYes.setSelected(false);
                checkNo.setSelected(false);
                checkBuild.setSelected(false);
                break;

            case R.id.tv_ok://确定

                filtrate(v);
                break;
            // The clear icons are visible only while their date is set, because accepting a date
            // shows its icon and cleaning hides it.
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


    /**
     * 设置筛选回显
     *
     * @param startTime
     * @param endTime
     * @param isRepair
     */
    public void setFiltrate(String startTime, String endTime, Integer isRepair) {
        // isRepair codes 0, 1 and 2 select yes, no and under construction, the same codes filtrate
        // sends out. Null or any other value leaves all three options unselected.
        checkYes.setSelected(isRepair != null && isRepair == 0);
        checkNo.setSelected(isRepair != null && isRepair == 1);
        checkBuild.setSelected(isRepair != null && isRepair == 2);
        // TextUtils.isEmpty treats null and empty alike, and either one clears that end. A
        // non-empty string is parsed as yyyy-MM-dd only to refill the int parts used in range
        // checks, while the label shows the string as given. No order check is made between the
        // two dates here.
        if (!TextUtils.isEmpty(startTime)) {
            this.startTime = startTime;
            Calendar calendar =
                    DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd"));

            startYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, hence +1 to match the 1-based parts stored when a date
            // comes from the picker.
            startMouth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(this.startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar calendar =
                    DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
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
     * 筛选item被选中
     */
    private void filtrate(View clickView) {
        // Records the dates being submitted, which are empty strings for unset ends. The options
        // then become a status code: yes 0, no 1, under construction 2, or null when none is
        // selected. The click handlers keep at most one option selected, so the order of the
        // checks only matters in theory.
        oldStartTime = startTime;
        oldEndTime = endTime;
        Integer isType = null;
        if (checkYes.isSelected())
            isType = 0;
        else if (checkNo.isSelected()) {
            isType = 1;
        } else if (checkBuild.isSelected()) {
            isType = 2;
        }
        if (this.onClickListener != null)
            onClickListener.onFiltrate(clickView, startTime, endTime, isType);
    }

    /**
     * 清除开始时间
     */
    public void cleanStartTime() {
        // Zero parts and an empty startTime together mark the start as unset, and the end check in
        // onClick depends on both. The label goes back to its dimmed, unhighlighted placeholder,
        // and the clear icon is hidden.
        this.startYear = 0;
        this.startDay = 0;
        this.startMouth = 0;
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime
                .setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivStartClean.setVisibility(GONE);
    }

    /**
     * 清除结束时间
     */
    public void cleanEndTime() {
        // Same as cleanStartTime, but for the end date, whose emptiness the start check in onClick
        // tests.
        this.endYear = 0;
        this.endDay = 0;
        this.endMouth = 0;
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime
                .setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on top_margin ask the listener to dismiss. Returning true consumes every touch
        // that reaches this method, whatever the view.
        switch (v.getId()) {
            case R.id.top_margin:
                if (this.onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            default:


                break;
        }
        return true;
    }


    /**
     * Callbacks to the panel's owner. onFiltrate carries the two date strings, empty when unset,
     * and the status code or null. onDismiss passes the view that asked the panel to close.
     */
    public interface OnDateLintener {

        /**
         * 设置筛选回调数据
         *
         * @param startTime
         * @param endTime
         * @param isRepair
         */
        void onFiltrate(View clickView, String startTime, String endTime, Integer isRepair);

        /**
         * 关闭筛选回调
         *
         * @param clickView
         */
        void onDismiss(View clickView);
    }

}
