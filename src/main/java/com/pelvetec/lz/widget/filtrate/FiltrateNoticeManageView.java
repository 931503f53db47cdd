/*
 * Collects an optional start/end date range and two groups of toggle choices in a panel, and
 * reports them through OnDateLintener. Every control wired in init routes its clicks through a
 * NoDoubleClickLisetener into onClick, which opens one of two DatePickers, commits a picked date
 * after a range check, toggles choices, and on confirm or reset calls filtrate. Each date is held
 * twice: as a "y-M-d" string and as separate year/month/day ints used for range comparisons.
 * cleanStartTime, cleanEndTime and setFiltrate keep both forms in step, and setFiltrate lets a
 * caller restore an earlier selection.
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

public class FiltrateNoticeManageView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private View view;
    private ConstraintLayout clTimePicker;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    /**
     * Values that clickDatePicker takes, so the time-confirm button knows which picker to commit.
     */
    private final int START = 0;
    private final int END = 1;
    /**
     * Starts at 0 (START); the start-field and end-field clicks set it, and reset returns it to
     * START.
     */
    private int clickDatePicker;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private ImageView ivFiltrate;
    //筛选条件的按钮
    private TextView checkLine;
    private TextView checkRoad;
    private TextView checkTg;
    private TextView checkWsh;
    private TextView checkYbh;
    private Button btnOk;
    private Button btnReset;
    private Context context;
    private OnDateLintener onClickListener;
    /**
     * Month here is 1-based (picker month + 1); all three are 0 while no start date is set, as
     * cleanStartTime leaves them.
     */
    private int startYear, startMouth, startDay;
    private int endYear, endMouth, endDay;
    /**
     * An empty string means that bound is unset; these strings go to onFiltrate unchanged.
     */
    private String startTime = "", endTime = "";
    /**
     * Copy of the strings last sent by filtrate; reset empties them.
     */
    private String oldStartTime = "", oldEndTime = "";
    private ImageView ivStartClean;
    private ImageView ivEndClean;

    //组件
    private Group groupType;

    private TownInfo oldTownInfo;
    private ConstraintLayout clSearch;
    private ConstraintLayout clStartAndEndtime;
    private String TAG = "timeFiltrate";

    public FiltrateNoticeManageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateNoticeManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Passing this as root attaches the layout to this view, so the lookups below search the
        // inflated children.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_collect_data, this);
        tvStartTime = (TextView) view.findViewById(R.id.tv_starttime);
        tvEndTime = (TextView) view.findViewById(R.id.tv_endtime);

        checkLine = (TextView) view.findViewById(R.id.check_line);
        checkRoad = (TextView) view.findViewById(R.id.check_road);
        checkTg = (TextView) view.findViewById(R.id.check_tg);
        checkWsh = (TextView) view.findViewById(R.id.check_wsh);
        checkYbh = (TextView) view.findViewById(R.id.check_ybh);
        dateStart = (DatePicker) view.findViewById(R.id.datePicker_start);
        dateEnd = (DatePicker) view.findViewById(R.id.datePicker_end);
        ivFiltrate = (ImageView) view.findViewById(R.id.iv_filtrate);
        clSearch = (ConstraintLayout) view.findViewById(R.id.cl_search);
        ivEndClean = (ImageView) view.findViewById(R.id.iv_end_clean);//结束时间删除条件
        ivStartClean = (ImageView) view.findViewById(R.id.iv_start_clean);//开始时间删除条件
        btnOk = (Button) view.findViewById(R.id.tv_ok);
        btnReset = (Button) view.findViewById(R.id.tv_reset);
        clStartAndEndtime = (ConstraintLayout) view.findViewById(R.id.cl_start_and_endtime);
        clTimePicker = (ConstraintLayout) view.findViewById(R.id.cl_time);
        groupType = (Group) view.findViewById(R.id.group_type);

        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        // cl_top has no case in onClick; giving it a listener makes it clickable, so taps on it
        // are consumed rather than falling through to another clickable view.
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkLine.setOnClickListener(new NoDoubleClickLisetener(this));
        checkRoad.setOnClickListener(new NoDoubleClickLisetener(this));
        checkTg.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWsh.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYbh.setOnClickListener(new NoDoubleClickLisetener(this));


        //datepicker加线
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
        initView();
    }

    private void initView() {
    }


    /**
     * Overloads View.setOnClickListener with the filter callback type; it and setOnDateLintener
     * write the same field, so the last call wins.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Passing true removes the type-choice group from layout (GONE); false shows it.
     */
    public void hintType(boolean isHint) {
        groupType.setVisibility(isHint ? View.GONE : View.VISIBLE);
    }

    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(View.VISIBLE);
        } else {
            clSearch.setVisibility(View.GONE);
        }
    }

    /**
     * 日期筛选回调：日期选择 重置 确认 立即筛选 弹窗消失
     */
    public interface OnDateLintener {

        /**
         * Receives the tapped view when the outside area or filter icon is clicked, or when
         * top_margin is touched.
         */
        void onDismiss(View view);

        /**
         * 条件筛选过滤数据
         */
        void onFiltrate(View view, String startTime, String endTime, Integer dataType, Integer peccancyType);

    }

    public void setOnDateLintener(OnDateLintener onDateLintener) {
        this.onClickListener = onDateLintener;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids with no case fall through and do nothing.
        switch (v.getId()) {
            case R.id.ll_outside:
            case R.id.iv_filtrate:
                if (onClickListener != null) {
                    // The listener is notified before the panel hides itself, so it still sees
                    // this view as visible.
                    onClickListener.onDismiss(v);
                }
                setVisibility(GONE);
                break;
            // Opens the picker container with only the start picker shown and records START for
            // the time-confirm button.
            case R.id.tv_starttime:
                dateStart.setVisibility(View.VISIBLE);
                clTimePicker.setVisibility(View.VISIBLE);
                dateEnd.setVisibility(View.GONE);
                clickDatePicker = START;

                //开始时间背景
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                // A missing end date is detected by comparing the shown text with the end_time
                // placeholder that cleanEndTime writes, and the text colour is chosen from that.
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    //结束时间文字颜色
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    //结束时间文字颜色
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));

                }
                break;
            case R.id.tv_endtime:
                dateStart.setVisibility(View.GONE);
                clTimePicker.setVisibility(View.VISIBLE);
                dateEnd.setVisibility(View.VISIBLE);
                clickDatePicker = END;

                //结束时间背景
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    //开始时间文字颜色
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    //开始时间文字颜色
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));

                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;

            // Hides the picker container, then commits the date from whichever picker
            // clickDatePicker names.
            case R.id.tv_time_ok:
                clTimePicker.setVisibility(View.GONE);
                if (clickDatePicker == START) {
                    // When an end bound exists, the start must not be later than it. Both days are
                    // turned into millis with "yyyy-MM-dd" before comparing, so an equal day is
                    // accepted. getMonth() is 0-based, hence the + 1, and the string is not
                    // zero-padded.
                    if (endTime != null && !endTime.isEmpty()) {
                        if (DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") <= DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                            startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                            startYear = dateStart.getYear();
                            startMouth = (dateStart.getMonth() + 1);
                            startDay = dateStart.getDayOfMonth();
                            tvStartTime.setText(startTime);
                            ivStartClean.setVisibility(View.VISIBLE);

                        } else {
                            // break leaves onClick here, so the background and colour reset and
                            // the log below are skipped, and no start value changes.
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            break;
                        }


                    } else {
                        // With no end bound, any picked start date is accepted.
                        startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                        startYear = dateStart.getYear();
                        startMouth = (dateStart.getMonth() + 1);
                        startDay = dateStart.getDayOfMonth();
                        tvStartTime.setText(startTime);
                        ivStartClean.setVisibility(View.VISIBLE);
                    }

                } else if (END == clickDatePicker) {
                    // Mirror of the start check: the end day must not be earlier than the stored
                    // start day.
                    if (startTime != null && !startTime.isEmpty()) {
                        if (DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") >= DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
                            endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                            endYear = dateEnd.getYear();
                            endMouth = (dateEnd.getMonth() + 1);
                            endDay = dateEnd.getDayOfMonth();
                            tvEndTime.setText(endTime);
                            ivEndClean.setVisibility(View.VISIBLE);
                        } else {
                            // Rejected: the end values stay as they were, and the styling reset
                            // below is skipped.
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            break;
                        }

                    } else {
                        endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                        endYear = dateEnd.getYear();
                        endMouth = (dateEnd.getMonth() + 1);
                        endDay = dateEnd.getDayOfMonth();
                        tvEndTime.setText(endTime);
                        ivEndClean.setVisibility(View.VISIBLE);
                    }

                }

                //开始时间背景
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    //开始时间文字颜色
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    //开始时间文字颜色
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));

                }
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    //结束时间文字颜色
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    //结束时间文字颜色
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));

                }

                Log.d(TAG, "startTime" + startTime + ";endTime" + endTime);
                break;

            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;

            case R.id.check_line:
                // Line and road choices exclude each other; selecting one clears the other, and
                // tapping a selected one clears it, leaving neither.
                checkLine.setSelected(!checkLine.isSelected());
                if (checkLine.isSelected()) {
                    checkRoad.setSelected(false);
                }
                break;
            case R.id.check_road:
                checkRoad.setSelected(!checkRoad.isSelected());
                if (checkRoad.isSelected()) {
                    checkLine.setSelected(false);
                }
                break;
            case R.id.check_tg:
                // The last three choices allow at most one; selecting any of them clears the other
                // two.
                checkTg.setSelected(!checkTg.isSelected());
                if (checkTg.isSelected()) {
                    checkWsh.setSelected(false);
                    checkYbh.setSelected(false);
                }
                break;
            case R.id.check_wsh:
                checkWsh.setSelected(!checkWsh.isSelected());
                if (checkWsh.isSelected()) {
                    checkTg.setSelected(false);
                    checkYbh.setSelected(false);
                }
                break;
            case R.id.check_ybh:
                checkYbh.setSelected(!checkYbh.isSelected());
                if (checkYbh.isSelected()) {
                    checkTg.setSelected(false);
                    checkWsh.setSelected(false);
                }
                break;

            // Clears both dates and every choice, then reports the empty filter at once through
            // filtrate; unlike tv_ok, the panel stays visible.
            case R.id.tv_reset:
                //清除时间
                clickDatePicker = START;
                oldStartTime = "";
                oldEndTime = "";


                cleanEndTime();
                cleanStartTime();

                checkRoad.setSelected(false);
                checkLine.setSelected(false);
                checkTg.setSelected(false);
                checkWsh.setSelected(false);
                checkYbh.setSelected(false);
                filtrate(v);

                break;
            case R.id.tv_ok:
                // Reports the current filter and hides the panel; onDismiss is not called on this
                // path.
                filtrate(v);
                setVisibility(GONE);
                break;
        }
    }

    private void filtrate(View v) {
        // Snapshot of the committed dates as sent.
        oldStartTime = startTime;
        oldEndTime = endTime;

        Integer dataType = null;
        Integer peccancyType = null;
        // Maps selections to codes: road gives 2, line gives 1, neither gives null. If both were
        // selected, road would win.
        if (checkRoad.isSelected()) {
            dataType = 2;
        } else if (checkLine.isSelected()) {
            dataType = 1;
        }
        // Later checks override earlier ones, so if several were selected the last one wins. For
        // example, only the second choice selected yields peccancyType 2, and none yields null.
        if (checkTg.isSelected()) {
            peccancyType = 1;
        }
        if (checkWsh.isSelected()) {
            peccancyType = 2;
        }
        if (checkYbh.isSelected()) {
            peccancyType = 3;
        }


        if (onClickListener != null) {
            onClickListener.onFiltrate(v, startTime, endTime, dataType, peccancyType);
        }
    }

    /**
     * Inverse of filtrate's mapping. A null or unknown code leaves its whole group deselected.
     * Nothing is sent to the listener, and the DatePicker positions stay as they are.
     */
    public void setFiltrate(String startTime, String endTime,
                            Integer dataType, Integer peccancyType) {
        checkRoad.setSelected(dataType != null && dataType == 2);
        checkLine.setSelected(dataType != null && dataType == 1);

        checkTg.setSelected(peccancyType != null && peccancyType == 1);
        checkWsh.setSelected(peccancyType != null && peccancyType == 2);
        checkYbh.setSelected(peccancyType != null && peccancyType == 3);

        // A non-empty date is stored and shown exactly as given, but its year/month/day are
        // refilled by parsing with "yyyy-MM-dd", so later range checks in tv_time_ok have a bound.
        // A null or empty date clears it.
        if (!TextUtils.isEmpty(startTime)) {
            this.startTime = startTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd"));
            startYear = calendar.get(Calendar.YEAR);
            startMouth = (calendar.get(Calendar.MONTH) + 1);
            startDay = calendar.get(Calendar.DATE);

            tvStartTime.setText(this.startTime);
            ivStartClean.setVisibility(View.VISIBLE);
        } else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
            endYear = calendar.get(Calendar.YEAR);
            endMouth = (calendar.get(Calendar.MONTH) + 1);
            endDay = calendar.get(Calendar.DATE);

            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(View.VISIBLE);
        } else {
            cleanEndTime();
        }
    }

    /**
     * 清除开始日期
     */
    public void cleanStartTime() {
        // Zeroing the ints and emptying startTime tells tv_time_ok that no start bound exists. The
        // placeholder text written here is what the colour checks in onClick compare against.
        startYear = 0;
        startDay = 0;
        startMouth = 0;
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        //开始时间文字颜色
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));

        //开始时间背景
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        //开始时间删除按钮
        ivStartClean.setVisibility(View.GONE);
    }

    /**
     * 清除结束日期
     */
    public void cleanEndTime() {
        // Same reset for the end bound: zeroed ints, empty endTime, placeholder text and a hidden
        // clear button.
        endYear = 0;
        endDay = 0;
        endMouth = 0;
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        //结束时间文字颜色
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        //结束时间背景
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a touch on top_margin notifies onDismiss, and unlike the outside click this panel
        // is not hidden here.
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);

            }
        }
        // Returns true for every view, so the touch is consumed whatever its id.
        return true;
    }

}
