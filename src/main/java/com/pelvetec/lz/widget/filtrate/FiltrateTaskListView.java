/*
 * A filter panel for a task list that lets the user pick an optional start and end date and two
 * pairs of mutually exclusive toggles, then hands the choice to an OnDateLintener. init inflates
 * the layout into this view and routes every clickable child through NoDoubleClickLisetener back
 * into the single onClick switch, which drives all state changes. A shared picker area shows one
 * of two DatePickers; confirming it copies the picker's date into a string plus year, month and
 * day fields after checking its order against the other stored date. The confirm button maps the
 * toggles to numeric codes in filtrate and notifies the listener, reset and the clear icons return
 * the labels to their placeholders, and setFiltrate restores an earlier selection. Label colours
 * are recomputed by comparing each label's text with its placeholder string, so that text doubles
 * as the "no date set" flag.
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
 * Describe：任务列表的gengduo
 */

public class FiltrateTaskListView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    /**
     * Because inflate is given this view as parent, the returned root is this view itself, so
     * lookups through it search this layout's children.
     */
    private View view;

    private Context context;
    /**
     * START and END are the two values stored in clickDatePicker, which tells the tv_time_ok case
     * which picker to read.
     */
    private final int START = 0;
    private final int END = 1;

    /**
     * 筛选布局
     */
    private ImageView ivFiltrate;
    /**
     * 滑动界面
     */
    private ConstraintLayout clSearch;
    private TextView checkYwc;    //已完成
    private TextView checkWwc;    //未完成
    private TextView checkHhb;    //合恒班
    private TextView checkJdjc;
    private Button btnReset;      //重置
    private Button btnOk;         //确定
    /**
     * 起始时间
     */
    private ImageView ivStartClean;
    private TextView tvStartTime;
    private ImageView ivEndClean;
    private TextView tvEndTime;
    private ConstraintLayout clStartAndEndtime;
    /**
     * 起始时间布局
     */
    private ConstraintLayout clTimePicker;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    /**
     * Built as picker year, month index plus one and day, joined by hyphens without zero padding,
     * so month index 0 becomes "1"; the empty string means no date is chosen, and the order check
     * in onClick keys on that.
     */
    private String startTime = "";
    private String endTime = "";
    //选中的开始时间
    private int startYear;
    /**
     * The month is stored 1-based, matching the text in startTime; all three fields are zero after
     * cleanStartTime and are read only when startTime is non-empty.
     */
    private int startMouth;
    private int startDay;
    //选中的结束时间
    private int endYear;
    private int endMouth;
    private int endDay;
    /**
     * Set by filtrate to the dates last submitted and emptied by reset.
     */
    private String oldStartTime = "";
    private String oldEndTime = "";
    //是开始时间点击事件or结束时间点击事件
    private int clickDatePicker;//0开始时间；1结束时间

    private TownInfo oldTownInfo;

    /**
     * 筛选后的数据传递
     */
    private OnDateLintener onClickListener;


    private String TAG = "timeFiltrate";

    /**
     * The context is stored before init because init inflates with it and later colour lookups use
     * it.
     */
    public FiltrateTaskListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateTaskListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Must run once per instance: it inflates the layout, caches every child reference the click
     * handlers use, and registers this view as the listener for each, so an id missing from the
     * layout would fail here on first use.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_task_list, this);

        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);

        checkYwc = view.findViewById(R.id.check_ywc);
        checkWwc = view.findViewById(R.id.check_wwc);
        checkJdjc = view.findViewById(R.id.check_jdjc);
        checkHhb = view.findViewById(R.id.check_hhb);

        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);

        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);

        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);

        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);


        clStartAndEndtime = view.findViewById(R.id.cl_start_and_endtime);


        clTimePicker = view.findViewById(R.id.cl_time);
        // ll_outside is the area below the panel; cl_top is wired too but no case in onClick
        // matches it, so its clicks end in the default branch.
        View llButtom = view.findViewById(R.id.ll_outside);

        llButtom.setOnClickListener(new NoDoubleClickLisetener(this));
        View llTop = view.findViewById(R.id.cl_top);
        llTop.setOnClickListener(new NoDoubleClickLisetener(this));
        View tv_time_yes = view.findViewById(R.id.tv_time_ok);

        tv_time_yes.setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYwc.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWwc.setOnClickListener(new NoDoubleClickLisetener(this));
        checkJdjc.setOnClickListener(new NoDoubleClickLisetener(this));
        checkHhb.setOnClickListener(new NoDoubleClickLisetener(this));
        // Both pickers get the same divider colour through DatePickUtil.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
        initView();

    }

    private void initView() {
    }

    /**
     * 对筛选数据的监听
     */
    public interface OnDateLintener {
        /**
         * 返回筛选的数据
         *
         * @param view
         */
        void onFiltrate(View view, String startTime, String endTime,
                        Integer type, Integer status);

        /**
         * @param view
         */
        void onDismiss(View view);
    }

    /**
     * Takes an OnDateLintener, so it overloads rather than overrides View's setOnClickListener; it
     * sets the same field as setOnDateLintener.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 滑动布局出现or隐藏
     *
     * @param bln true是显示；false是隐藏
     */
    public void setSearchShow(boolean bln) {
        // Only the sliding search area changes visibility; the pickers and labels keep their
        // state.
        if (bln) {//滑动布局显示
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener onDateLintener) {
        this.onClickListener = onDateLintener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The filter icon and the outside area both only ask the listener to dismiss; this
            // view hides nothing itself.
            case R.id.iv_filtrate:
            case R.id.ll_outside://筛选布局的下方布局点击事件
                if (onClickListener != null) {
                    onClickListener.onDismiss(view);
                }
                break;
            case R.id.tv_starttime://点击开始时间
                // Only the start picker is shown inside the shared picker area, and
                // clickDatePicker remembers START so the confirm case reads dateStart.
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(GONE);
                clickDatePicker = START;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);

                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                // The end label still shows its placeholder when no end date is set, and that
                // picks the dimmed colour.
                if (CommonUtils.getResString(R.string.end_time)
                        .equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            case R.id.tv_endtime://点击结束时间
                // Mirror of the start case: the end picker is shown, END is recorded and the end
                // label is highlighted.
                dateStart.setVisibility(GONE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(VISIBLE);
                clickDatePicker = END;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);

                if (CommonUtils.getResString(R.string.start_time)
                        .equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            case R.id.tv_time_ok://点击时间布局的确定键
                // The picker area closes before validation, so a rejected date closes it too; the
                // early return then skips storing the date and skips the label restyling below,
                // leaving the chosen label highlighted.
                clTimePicker.setVisibility(GONE);
                if (clickDatePicker == START) {
                    // The order check runs only when an end date exists. For example, a start
                    // picked as month index 4, day 10 against a stored end of month 5, day 9 gives
                    // "-5-10" against "-5-9"; both go through DateTimeUtil.getLongTime with
                    // yyyy-MM-dd and, if start is the larger, a toast is shown and nothing is
                    // stored. Equal dates pass, since only a strictly larger start is rejected.
                    if (endTime != null
                            && !endTime.isEmpty()) {
                        long startTimeA = DateTimeUtil.getLongTime(dateStart.getYear() + "-"
                                + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd");
                        long endTimeA = DateTimeUtil.getLongTime(endYear + "-"
                                + endMouth + "-"
                                + endDay, "yyyy-MM-dd");
                        if (startTimeA > endTimeA) {//结束时间不能小于开始时间
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            return;
                        }
                    }
                    startTime = dateStart.getYear() + "-"
                            + (dateStart.getMonth() + 1) + "-"
                            + dateStart.getDayOfMonth();
                    //记录选择的年月日，确定用来再次赋值
                    startYear = dateStart.getYear();
                    startMouth = (dateStart.getMonth() + 1);
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);

                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    // Same check from the other side: an end strictly before the stored start is
                    // rejected, the same day is allowed.
                    if (startTime != null
                            && !startTime.isEmpty()) {
                        long startTimeA = DateTimeUtil.getLongTime(startYear + "-"
                                + startMouth + "-" + startDay, "yyyy-MM-dd");
                        long endTimeA = DateTimeUtil.getLongTime(dateEnd.getYear() + "-"
                                + (dateEnd.getMonth() + 1) + "-"
                                + dateEnd.getDayOfMonth(), "yyyy-MM-dd");
                        if (endTimeA < startTimeA) {//结束时间不能小于开始时间
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            return;
                        }
                    }
                    endTime = dateEnd.getYear() + "-"
                            + (dateEnd.getMonth() + 1) + "-"
                            + dateEnd.getDayOfMonth();
                    //记录选择的年月日，确定用来再次赋值
                    endYear = dateEnd.getYear();
                    endMouth = (dateEnd.getMonth() + 1);
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);

                    ivEndClean.setVisibility(VISIBLE);
                }
                // After either branch both labels lose the highlight background, and their colours
                // are recomputed from whether each still shows its placeholder.
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);

                if (CommonUtils.getResString(R.string.start_time)
                        .equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }

                if (CommonUtils.getResString(R.string.end_time)
                        .equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                Log.d(TAG, "startTime" + startTime + ";endTime" + endTime);
                break;
            // Reset clears the dates and all four toggles but does not call the listener; the
            // caller learns of it only when tv_ok is pressed.
            case R.id.tv_reset://筛选布局的重置按钮点击事件
                //初始化时间选择器
                clickDatePicker = START;
                oldStartTime = "";
                oldEndTime = "";

                // Both clear methods reset the labels to their placeholder text, which the
                // placeholder comparisons elsewhere rely on.
                cleanEndTime();
                cleanStartTime();

                checkWwc.setSelected(false);
                checkYwc.setSelected(false);
                checkJdjc.setSelected(false);
                checkHhb.setSelected(false);
                break;
            case R.id.tv_ok://筛选布局的确定按钮点击事件
                filtrate(view);
                break;
            case R.id.iv_start_clean://开始时间清空点击事件
                cleanStartTime();
                break;
            case R.id.iv_end_clean://结束时间清空点击事件
                cleanEndTime();
                break;
            // The toggles work in pairs, ywc with wwc and jdjc with hhb: a tap flips one, and
            // selecting it deselects its partner, so each pair has at most one selected and may
            // have none.
            case R.id.check_ywc://已完成筛选
                checkYwc.setSelected(!checkYwc.isSelected());
                if (checkYwc.isSelected()) {
                    checkWwc.setSelected(false);
                }
                break;
            case R.id.check_wwc://未完成筛选
                checkWwc.setSelected(!checkWwc.isSelected());
                if (checkWwc.isSelected()) {
                    checkYwc.setSelected(false);
                }
                break;
            case R.id.check_jdjc:
                checkJdjc.setSelected(!checkJdjc.isSelected());
                if (checkJdjc.isSelected()) {
                    checkHhb.setSelected(false);
                }
                break;
            case R.id.check_hhb://合恒班
                checkHhb.setSelected(!checkHhb.isSelected());
                if (checkHhb.isSelected()) {
                    checkJdjc.setSelected(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current state and reports it; dates are passed as empty strings rather than null
     * when unset, and the view passed on is the tv_ok button.
     */
    private void filtrate(View view) {

        oldStartTime = startTime;
        oldEndTime = endTime;

        Integer status = null;
        Integer type = null;
        // Status is 2 for wwc, 1 for ywc and null when neither is selected; onClick keeps them
        // exclusive, so the else-if order only matters if both were set some other way.
        if (checkWwc.isSelected()) {
            status = 2;
        } else if (checkYwc.isSelected()) {
            status = 1;
        }

        // Type is 1 for jdjc and 2 for hhb; if both were selected, the later check would leave
        // type as 2.
        if (checkJdjc.isSelected()) {
            type = 1;
        }

        if (checkHhb.isSelected()) {
            type = 2;
        }

        if (onClickListener != null) {
            onClickListener.onFiltrate(view, startTime, endTime, type, status);
        }

    }

    /**
     * 恢复筛选的数据
     */
    public void setFiltrate(String starTime, String endTime, Integer type, Integer status) {
        checkWwc.setSelected(status != null && status == 2);
        checkYwc.setSelected(status != null && status == 1);
        checkJdjc.setSelected(type != null && type == 1);
        checkHhb.setSelected(type != null && type == 2);

        // A null or empty start clears it; otherwise the text is parsed with yyyy-MM-dd through
        // DateTimeUtil so the numeric components used by the order check match the label.
        if (!TextUtils.isEmpty(starTime)) {
            startTime = starTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(starTime, "yyyy-MM-dd"));
            startYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to match the 1-based month stored from
            // the pickers.
            startMouth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DATE);

            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }

        if (!TextUtils.isEmpty(endTime)) {
            // The parameter shadows the field here, hence this.endTime for the stored value and
            // the label.
            this.endTime = endTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
            endYear = calendar.get(Calendar.YEAR);
            endMouth = calendar.get(Calendar.MONTH) + 1;
            endDay = calendar.get(Calendar.DATE);

            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }
    }

    /**
     * 清空开始时间
     */
    public void cleanStartTime() {
        // Zeroing the components and emptying the string together keeps them consistent.
        startYear = 0;
        startDay = 0;
        startMouth = 0;
        startTime = "";//清空时间
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivStartClean.setVisibility(GONE);//清空叉叉隐藏
    }

    /**
     * 清空结束时间
     */
    public void cleanEndTime() {
        // Mirror of cleanStartTime for the end date; the emptied endTime makes the start
        // confirmation skip its order check.
        endYear = 0;
        endDay = 0;
        endMouth = 0;
        endTime = "";//清空时间
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(GONE);//清空叉叉隐藏
    }

    /**
     * Only touches on top_margin trigger a dismiss, but true is returned for every view, so each
     * touch it receives is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //点击上半部分自动关闭
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);
            }
        }
        return true;
    }
}
