/*
 * Filter panel for the technical-reserve project list: the user picks an optional start date, an
 * optional end date and at most one of three review-status toggles, and the panel reports the
 * result through OnDateLintener. Tapping a date label shows the matching DatePicker inside the
 * picker container. Tapping its confirm button checks the picked date against the other stored
 * date, then stores it both as a year-month-day string and as separate int parts. The OK button
 * turns the selected toggle into a status number and calls onFiltrate, while outside taps call
 * onDismiss. setFiltrate restores a previous selection into the same fields that the clean methods
 * reset.
 */
package com.pelvetec.lz.widget.filtrate.projectManage;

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

import com.pelvetec.lz.DemoCache;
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
 * 项目管理-技术储备
 */
public class FiltratePMSkillReserveView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {


    private TextView tvStartTime;
    private TextView tvEndTime;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private OnDateLintener onClickListener;
    private ImageView ivFiltrate;
    private ConstraintLayout clSearch;
    private Context context;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    private Button btnOk;
    private Button btnReset;
    private TownInfo oldTownInfo;
    private TextView checkWsb;

    private TextView checkTh;
    private TextView checkWsh;
    /**
     * Start and end date parts, with the month counted from 1; they mirror startTime/endTime and
     * feed the range check in onClick, and the clean methods reset them to 0.
     */
    private int startDay;
    private int endDay;
    private int startYear;
    private int startMouth;
    private int endYear;
    private int endMouth;
    private View view;
    private ConstraintLayout clStartAndEndtime;
    /**
     * 点击的开始 结束时间
     */
    private int clickDatePicker;//0 开始时间1 结束时间
    private final int START = 0;
    private final int END = 1;
    private ConstraintLayout clTimePicker;
    /**
     * Empty means no date chosen; otherwise the date is written unpadded as year-month-day, so
     * picker month index 2 with day 5 gives "-3-5" after the year.
     */
    private String startTime = "";
    private String endTime = "";
    private String oldStartTime="";
    private String oldEndTime="";

    public FiltratePMSkillReserveView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltratePMSkillReserveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    /**
     * Inflates the layout with this view as its parent, binds the children and routes every
     * tappable child through one NoDoubleClickLisetener into onClick, which branches on the view
     * id.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_pm_skill_reserve,
                this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        checkWsb = view.findViewById(R.id.check_wsb);
        checkTh = view.findViewById(R.id.check_th);
        checkWsh= view.findViewById(R.id.check_wsh);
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

        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        // Registering cl_top makes it clickable, so taps on it are consumed by its empty case
        // instead of reaching ll_outside and dismissing the panel.
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener
                (this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWsb.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWsh.setOnClickListener(new NoDoubleClickLisetener(this));
        checkTh.setOnClickListener(new NoDoubleClickLisetener(this));

        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
        initView();

    }
    private String TAG = "timeFiltrate";

    /**
     * The not-reviewed toggle is made visible only for province or city level accounts; otherwise
     * it keeps the visibility set in the layout.
     */
    private void initView() {
        //省级 市级显示未审核
        if (DemoCache.isProvinceJ() || DemoCache.isCityJ()) {
            checkWsh.setVisibility(VISIBLE);
        }

    }


    /**
     * An overload rather than View's own setter, since it takes an OnDateLintener; it has the same
     * effect as setOnDateLintener.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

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

    /**
     * Handles every click registered in init, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_wsb:
                // Selecting a toggle clears the other two, so at most one status is selected;
                // tapping the selected one again leaves none selected.
                checkWsb.setSelected(!checkWsb.isSelected());
                if (checkWsb.isSelected()) {//其他选项设为false
                    checkTh.setSelected(false);
                    checkWsh.setSelected(false);
                }
                break;
            case R.id.check_th:
                checkTh.setSelected(!checkTh.isSelected());
                if (checkTh.isSelected()) {//其他选项设为false
                    checkWsb.setSelected(false);
                    checkWsh.setSelected(false);
                }
                break;
            case R.id.check_wsh:
                checkWsh.setSelected(!checkWsh.isSelected());
                if (checkWsh.isSelected()) {//其他选项设为false
                    checkWsb.setSelected(false);
                    checkTh.setSelected(false);
                }
                break;
            case R.id.cl_top:
                break;
            case R.id.tv_time_ok://时间控件选择
                // The picker container is hidden before validation, so a rejected date closes the
                // picker and leaves the stored date unchanged.
                clTimePicker.setVisibility(GONE);

                if (clickDatePicker == START) {
                    // The check runs only when an end date exists; the end date is rebuilt from
                    // the stored int parts. Only a start strictly later than the end is rejected,
                    // so equal dates pass.
                    if (endTime != null && !endTime.isEmpty()) {

                        long start = DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd");
                        long end = DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd");
                        if (start > end) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            return;

                        }
                    }
                    // DatePicker months start at 0, hence the +1 both in the string and in
                    // startMouth.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = (dateStart.getMonth() + 1);
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {//结束时间

                    // Mirrors the start branch: an end date strictly earlier than the stored start
                    // date is rejected, and equal dates are accepted.
                    if (startTime != null && !startTime.isEmpty()) {
                        long end = DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd");
                        long start = DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd");
                        if (end < start) {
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
                // Both labels lose the highlighted background, and each text colour depends on
                // whether the label still shows its placeholder string.
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString()))
                {
                    tvStartTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));

                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor));

                }
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString()))
                {
                    tvEndTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                Log.d(TAG,"startTime"+startTime+";endTime"+endTime);
                break;
            // No break here, so the filter arrow falls through and dismisses the panel exactly
            // like an outside tap.
            case R.id.iv_filtrate://下拉筛选按钮  收起过滤

            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }

                break;
            // Shows only the start picker, marks START for the confirm button and highlights the
            // start label; the end label's colour again depends on whether it shows its
            // placeholder.
            case R.id.tv_starttime:
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(GONE);
                clickDatePicker = START;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString()))
                {
                    tvEndTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));

                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor));

                }
                break;
            // Same as the start case but for the end picker and END.
            case R.id.tv_endtime:
                dateStart.setVisibility(GONE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(VISIBLE);
                clickDatePicker = END;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);

                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString()))
                {
                    tvStartTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));

                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor));

                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));

                break;
            case R.id.tv_ok://过滤
                filtrate(v);
                break;
            // Reset clears the dates, toggles and remembered values but does not notify the
            // listener; the new state only reaches the caller when OK is pressed.
            case R.id.tv_reset://重置
                clickDatePicker = START;
                oldStartTime="";
                oldEndTime="";
                cleanEndTime();
                cleanStartTime();
                checkTh.setSelected(false);
                checkWsb.setSelected(false);
                checkWsh.setSelected(false);
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
        }
    }

    /**
     * Maps the toggles to a status: not-reviewed gives 3, th gives 2, wsb gives 1, and none gives
     * null. Because wsb is checked last it would win if several were selected, though onClick and
     * setFiltrate keep at most one.
     */
    private void filtrate(View v) {
        // These copies are taken before the listener is called.
        oldStartTime=startTime;
        oldEndTime=endTime;
        Integer status = null;
        if (checkWsh.isSelected()) {
            status = 3;
        }
        if (checkTh.isSelected()) {
            status = 2;
        }
        if (checkWsb.isSelected()) {
            status = 1;
        }
        if (onClickListener != null) {
          //开始时间 结束时间  审核状态
            onClickListener.onFiltrate(v, startTime, endTime, status);

        }
    }

    /**
     * Restores a saved filter: each toggle is selected only for its matching status, and a null or
     * unmatched status clears all three. Non-empty dates are parsed as yyyy-MM-dd and split into
     * int parts, while null or empty dates go through the clean methods. The two dates are not
     * checked against each other here.
     */
    public void setFiltrate(String starTime, String endTime, Integer status) {
        checkWsh.setSelected(null!=status && status==3);
        checkTh.setSelected(null!=status && status==2);
        checkWsb.setSelected(null!=status && status==1);
        if (!TextUtils.isEmpty(starTime)) {
            this.startTime = starTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(starTime,
                    "yyyy-MM-dd"));
            startYear=calendar.get(Calendar.YEAR);
            // Calendar.MONTH starts at 0, so +1 keeps startMouth in the same 1-based form that
            // onClick stores.
            startMouth=calendar.get(Calendar.MONTH)+1;
            startDay=calendar.get(Calendar.DATE);
            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime,
                    "yyyy-MM-dd"));
            endYear=calendar.get(Calendar.YEAR);
            endMouth=calendar.get(Calendar.MONTH)+1;
            endDay=calendar.get(Calendar.DATE);
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }
    }
    /**
     * Returns the start date to its empty state: zero parts, empty string, placeholder text and
     * colour, plain background and a hidden clear icon.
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
     * End-date counterpart of cleanStartTime.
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
     * Only the top_margin view dismisses the panel; returning true consumes the touch for every
     * view this listener is attached to.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.top_margin:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
        }
        return true;
    }

    /**
     * Callback for the panel's host: onDismiss when the panel should close, and onFiltrate with
     * the chosen start and end dates (empty when unset) and a status of 1, 2, 3 or null.
     */
    public interface OnDateLintener {
        void onDismiss(View v);

        /**
         * 过滤
         *
         * @param v
         * @param status
         */
        void onFiltrate(View v, String startTime, String endTime, Integer status);
    }
}
