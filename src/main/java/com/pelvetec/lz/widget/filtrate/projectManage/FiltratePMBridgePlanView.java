/*
 * Shows a bridge-plan filter panel holding a start/end date range and a yes/no status. Tapping a
 * date label shows the matching DatePicker inside clTimePicker and records which one is open in
 * clickDatePicker. tv_time_ok then checks the picked day against the other end of the range and,
 * if the order is right, stores it both as a "y-M-d" string and as separate year/month/day ints.
 * filtrate sends the strings and a 1/2 status to the OnDateLintener. setFiltrate restores the
 * panel from earlier criteria, and cleanStartTime/cleanEndTime reset one end to its placeholder.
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
* 桥梁规划计划筛选
*/
public class FiltratePMBridgePlanView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener  {

    private String TAG = "timeFiltrate";
    private final int START = 0;
    private final int END = 1;

    /**
     * An empty string means that end of the range is unset; otherwise it holds the picker date
     * joined with '-' without zero padding, so a month index of 2 yields "3".
     */
    private String startTime = "";
    private String endTime = "";
    private String oldStartTime = "";
    private String oldEndTime = "";
    /**
     * The ints copy the stored dates with a 1-based month and are set to 0 when cleared;
     * tv_time_ok compares against them only when the matching string is non-empty.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    private int endYear;
    private int endMouth;
    private int endDay;
    private TownInfo oldTownInfo;

    private Context context;
    /**
     * Single callback target shared by both setters; while it is null, taps still change the panel
     * but dismiss and filter requests are dropped.
     */
    private OnDateLintener onClickListener;

    private View view;
    private Button btnOk;
    private Button btnReset;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView checkYes;
    private TextView checkNo;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private ImageView ivFiltrate;
    private ConstraintLayout clSearch;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    private ConstraintLayout clStartAndEndtime;
    private ConstraintLayout clTimePicker;


    public FiltratePMBridgePlanView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltratePMBridgePlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        // Passing this as root attaches the layout to this view, so every findViewById below must
        // run after it.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_pm_bridge_plan, this);
        tvStartTime = (TextView) view.findViewById(R.id.tv_starttime);
        tvEndTime = (TextView) view.findViewById(R.id.tv_endtime);
        checkYes = (TextView) view.findViewById(R.id.check_yes);
        checkNo = (TextView) view.findViewById(R.id.check_no);
        dateStart = (DatePicker) view.findViewById(R.id.datePicker_start);
        dateEnd = (DatePicker) view.findViewById(R.id.datePicker_end);
        ivFiltrate = (ImageView) view.findViewById(R.id.iv_filtrate);
        clSearch = (ConstraintLayout) view.findViewById(R.id.cl_search);
        ivEndClean = (ImageView) view.findViewById(R.id.iv_end_clean);
        ivStartClean = (ImageView) view.findViewById(R.id.iv_start_clean);
        btnOk = (Button) view.findViewById(R.id.tv_ok);
        btnReset = (Button) view.findViewById(R.id.tv_reset);
        //日期容器
        clStartAndEndtime = (ConstraintLayout) view.findViewById(R.id.cl_start_and_endtime);
        //日期选择器容器
        clTimePicker = (ConstraintLayout) view.findViewById(R.id.cl_time);

        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));  //外部点击
        // cl_top has no case in onClick, so its clicks reach default and change nothing.
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this)); //顶部阻挡 不立即dismiss
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this)); //日期确定
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYes.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNo.setOnClickListener(new NoDoubleClickLisetener(this));
        // Both pickers get the same divider colour, so the start and end pickers look the same.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);

    }

    /**
     * 设置外部点击
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 隐藏和显示搜索icon
     */
    public void setSearchShow(boolean status) {
        if (status) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    //日期选择器是：0表示开始日期，1表示结束日期
    private int clickDatePicker = 0;

    @Override
    public void onClick(View v) {
        // ll_outside has no break and falls through to iv_filtrate, so both end in onDismiss.
        switch (v.getId()) {
            case R.id.ll_outside:
            //外部点击
            case R.id.iv_filtrate:
                //右上角图片
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            // Yes/no act as a two-way radio pair that can also be left with neither selected.
            case R.id.check_yes:
                checkYes.setSelected(!checkYes.isSelected());
                if (checkYes.isSelected()) {
                    checkNo.setSelected(false);
                }
                break;
            case R.id.check_no:
                checkNo.setSelected(!checkNo.isSelected());
                if (checkNo.isSelected()) {
                    checkYes.setSelected(false);
                }
                break;
            // Reset clears both dates, the status and the open picker choice, but does not notify
            // the listener; the host sees the cleared criteria only after tv_ok.
            case R.id.tv_reset:
                //重置
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();

                checkNo.setSelected(false);
                checkYes.setSelected(false);
                break;
            case R.id.tv_ok:
                //过滤
                filtrate(v);
                break;
            // Opens the start picker, hides the end picker and highlights the start label. The end
            // label's colour depends on whether it still shows the end_time placeholder, which is
            // the text it shows when no end date is stored.
            case R.id.tv_starttime://点击开始时间
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(GONE);
                clickDatePicker = 0;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())){
                    tvEndTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));
                }else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            // Mirror of the start case for the end date: it opens the end picker, hides the start
            // picker and highlights the end label.
            case R.id.tv_endtime://点击结束时间
                dateStart.setVisibility(GONE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(VISIBLE);
                clickDatePicker = 1;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())){
                    tvStartTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));
                }else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor));
                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            case R.id.iv_start_clean://清除开始时间
                cleanStartTime();
                break;
            case R.id.iv_end_clean://清除结束时间
                cleanEndTime();
                break;
            case R.id.tv_time_ok://确定日期
                // The picker panel is hidden before the check, so it also closes when the chosen
                // date is rejected.
                clTimePicker.setVisibility(GONE);
                if (clickDatePicker == 0) {//开始日期

                    //添加判断，开始日期是否大于结束日期
                    if (endTime != null && !endTime.isEmpty() && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        break;
                    }

                    // Commits the start as a string and as ints; the ints feed the later end-date
                    // check.
                    startTime = dateStart.getYear() + "-" +
                            (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();

                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);

                } else if (clickDatePicker == 1) {//结束日期
                    // Only when a start is stored, an end earlier than it is rejected with a
                    // toast; an equal day passes the strict less-than test.
                    if (startTime != null && !startTime.isEmpty() && DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                        break;
                    }
                    endTime = dateEnd.getYear() + "-" +
                            (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }
                // Both labels go back to the normal background, and each label's text colour shows
                // whether it still holds its placeholder.
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())){
                    tvStartTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));
                }else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor));
                }

                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())){
                    tvEndTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));
                }else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor));
                }
                Log.d(TAG, "startTime" + startTime + ";endTime" + endTime);
                break;
            default:
                break;
        }
    }

    private void filtrate(View v) {
        // Copies the current range into oldStartTime/oldEndTime before notifying the listener.
        oldStartTime = startTime;
        oldEndTime = endTime;
        // status is 2 for no, 1 for yes and null for neither; yes is checked last, although the
        // pair is never selected together.
        Integer status = null;
        if (checkNo.isSelected()) {
            status = 2;
        }

        if (checkYes.isSelected()) {
            status = 1;
        }
        if (onClickListener != null) {
            // Unset dates are passed as empty strings rather than null, since every path here
            // assigns a string.
            onClickListener.onFiltrate(v, startTime, endTime, status);
        }
    }

    /**
     * 查询条件回显
     *
     * @param searchStartTime 开始时间 String 格式 yyyy-MM-dd
     * @param searchEndTime   结束时间
     * @param searchStatus    1是 2否
     */
    public void setFiltrate(String searchStartTime, String searchEndTime, Integer searchStatus) {
        // The null checks come first, because comparing the Integer with a number unboxes it.
        checkNo.setSelected(searchStatus != null && searchStatus == 2);
        checkYes.setSelected(searchStatus != null && searchStatus == 1);
        //需要时间转换
        if (!TextUtils.isEmpty(searchStartTime)) {
            startTime = searchStartTime;
            Calendar c = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(searchStartTime, "yyyy-MM-dd"));
            startYear = c.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so 1 is added to match the 1-based months that tv_time_ok
            // stores.
            startMouth = (c.get(Calendar.MONTH) + 1);
            startDay = c.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(searchStartTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(searchEndTime)) {
            endTime = searchEndTime;
            Calendar c = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(searchEndTime, "yyyy-MM-dd"));
            endYear = c.get(Calendar.YEAR);
            endMouth = (c.get(Calendar.MONTH) + 1);
            endDay = c.get(Calendar.DAY_OF_MONTH);
            tvEndTime.setText(endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }

    }

    /**
     * Returns the start to its unset state: the ints go to 0, the string to "" (which turns off
     * the end-date check against it), the label shows the start_time placeholder and the clear
     * icon is hidden.
     */
    public void cleanStartTime() {
        startYear = 0;
        startDay = 0;
        startMouth = 0;
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivStartClean.setVisibility(GONE);
    }

    /**
     * Same reset for the end: after it, tv_time_ok no longer limits the start date.
     */
    public void cleanEndTime() {
        endYear = 0;
        endDay = 0;
        endMouth = 0;
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(GONE);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dismisses only for touches on top_margin, but returns true for every view, so it
        // consumes every event it receives.
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);
            }
        }
        return true;
    }

    /**
     * The fourth onFiltrate argument, named inTownArea, receives the yes/no status as 1, 2 or
     * null; the dates arrive as "" or a date string.
     */
    public interface OnDateLintener {
        void onDismiss(View v);

        void onFiltrate(View v, String startTime, String endTime,Integer inTownArea
        );

    }
}
