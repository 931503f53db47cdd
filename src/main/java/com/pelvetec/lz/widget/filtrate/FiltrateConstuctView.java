/*
 * Lays out a date-range filter panel: two date labels, two DatePickers shown one at a time in a
 * shared panel, clear icons, and OK/reset buttons, and reports the chosen range to an
 * OnDateLintener. Every clickable child is wrapped in a NoDoubleClickLisetener that calls back
 * into onClick, so all handling is one switch on the view id. Tapping a label sets selectMode and
 * shows that label's picker. tv_time_ok checks the picked day against the other bound before
 * storing it both as a "y-M-d" string and as separate year/month/day ints. The OK button hands the
 * two strings to onConfirm, and the outside area and filter icon call onDismiss.
 */
package com.pelvetec.lz.widget.filtrate;

import android.content.Context;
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
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

// ******************************************工程建设筛选view ***********************************************
public class FiltrateConstuctView extends RelativeLayout implements View.OnTouchListener, OnNoDoubleClickLisetener {

    //开始时间 点击类型
    private  final int startType = 0 ;
    //结束时间 点击类型
    private  final int endType = 1 ;
    //开始时间
     private String startTime = "";
    //结束时间
    private String endTime = "" ;
    /**
     * Start date parts, with the month 1-based (picker month + 1); clearStartTime sets all three
     * to 0, but they are only compared while startTime is non-empty.
     */
    private int startYear ;
    private int startMonth ;
    private int startDay ;
    /**
     * End date parts, kept the same way as the start parts and read by the start-date check in
     * onClick.
     */
    private int endYear ;
    private int endMonth ;
    private int endDay ;
    //记录选择开始或者结束时间
    private int  selectMode ;
    //提交的 开始时间
    private String submittedStartTime = "" ;
    //提交的 结束时间
    private String submittedEndTime = "" ;
    //开始时间按钮
    private TextView startTimeView ;
    //结束时间按钮
    private TextView endTimeView ;
    //开始时间年月日选择器
    private DatePicker startDatePicker ;
    //结束时间年月日选择器
    private DatePicker endDatePicker ;
    //筛选按钮
    private ImageView filtrateImage ;
    //时间筛选区域大布局
    private ConstraintLayout searchLayout ;
    //选择结束时间 后面删除按钮
    private ImageView endCleanImage ;
    //选择开始时间 后面删除按钮
    private ImageView startCleanImage ;
    //确定按钮
    private Button okButton ;
    //重置按钮
    private Button resetButton ;
    //开始和结束时间选择区域
    private ConstraintLayout startEndTimeLayout ;
    //开始时间和结束时间选择器区域
    private ConstraintLayout timeLayout ;
    /**
     * inflate is given this view as its root, so the layout is attached here and rootView refers
     * to this view.
     */
    private View rootView ;
    //监听回调
    private OnDateLintener dateListener ;
    private Context context ;
    private String logTag = "timeFiltrate";
    /**
     * context is stored before initView because initView inflates through it and later code builds
     * toasts and colors from it.
     */
    public FiltrateConstuctView(Context context) {
        super(context);
        this.context = context ;
        initView();
    }

    public FiltrateConstuctView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
        initView();
    }
    /**
     * Inflates the layout, looks up the children, and gives each clickable one its own
     * NoDoubleClickLisetener that forwards to onClick.
     */
    private void initView(){
        rootView =  LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_constuct,this);
        startTimeView = rootView.findViewById(R.id.tv_starttime);
        endTimeView = rootView.findViewById(R.id.tv_endtime);
        startDatePicker = rootView.findViewById(R.id.datePicker_start);
        endDatePicker = rootView.findViewById(R.id.datePicker_end);
        filtrateImage = rootView.findViewById(R.id.iv_filtrate);
        searchLayout = rootView.findViewById(R.id.cl_search);
        endCleanImage = rootView.findViewById(R.id.iv_end_clean);
        startCleanImage = rootView.findViewById(R.id.iv_start_clean);
        okButton = rootView.findViewById(R.id.tv_ok);
        resetButton = rootView.findViewById(R.id.tv_reset);
        startEndTimeLayout = rootView.findViewById(R.id.cl_start_and_endtime);
        timeLayout = rootView.findViewById(R.id.cl_time);

        rootView.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        // cl_top has no case in onClick, so its clicks fall to default and are taken without any
        // effect.
        rootView.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        rootView.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        startTimeView.setOnClickListener(new NoDoubleClickLisetener(this));
        endTimeView.setOnClickListener(new NoDoubleClickLisetener(this));
        filtrateImage.setOnClickListener(new NoDoubleClickLisetener(this));
        endCleanImage.setOnClickListener(new NoDoubleClickLisetener(this));
        startCleanImage.setOnClickListener(new NoDoubleClickLisetener(this));
        okButton.setOnClickListener(new NoDoubleClickLisetener(this));
        resetButton.setOnClickListener(new NoDoubleClickLisetener(this));
        //修改 date 选择器颜色
        DatePickUtil.setDatePickerColor(startDatePicker,R.color.color_00B4FF);
        DatePickUtil.setDatePickerColor(endDatePicker,R.color.color_00B4FF);
    }
    /**
     * An overload taking OnDateLintener, not View.OnClickListener; it sets the same field as
     * setOnDateLintener, so whichever is called last wins.
     */
    public void setOnClickListener(OnDateLintener outsideTouchListener){
        this.dateListener = outsideTouchListener;
    }

    /**
     * 底部筛选按钮  显示和隐藏
     */
    public void setSearchShow(boolean flag){
        // GONE takes the search area out of the layout instead of only hiding it.
        if(flag){
            searchLayout.setVisibility(View.VISIBLE);
        }else{
            searchLayout.setVisibility(View.GONE);
        }
    }
    public void setOnDateLintener(OnDateLintener listener){
        this.dateListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_time_ok:
                //时间选择 区域的确认按钮
                timeLayout.setVisibility(View.GONE);
                // The pick is compared with the stored end ints only when an end date exists.
                // DatePicker.getMonth() is 0-based, so a value of 2 is written as month 3.
                if(selectMode == startType){
                    if(endTime!= null && !endTime.isEmpty() &&
                    (DateTimeUtil.parseTime(startDatePicker.getYear()+"-"+(startDatePicker.getMonth()+1)+"-"+startDatePicker.getDayOfMonth(),"yyyy-MM-dd") >
                    DateTimeUtil.parseTime(endYear+"-"+endMonth+"-"+endDay,"yyyy-MM-dd"))){
                        //开始时间 不能大于结束时间
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        // timeLayout was already set to GONE above, so a rejected pick still
                        // closes the panel, but the label backgrounds and colors are not
                        // refreshed.
                        return ;
                    }
                    // There is no zero padding: month 3, day 5 gives "<year>-3-5", and this exact
                    // text is what onConfirm later receives.
                    startTime = startDatePicker.getYear()+"-"+(startDatePicker.getMonth()+1)+"-"+startDatePicker.getDayOfMonth();
                    startYear = startDatePicker.getYear();
                    startMonth = startDatePicker.getMonth()+1;
                    startDay = startDatePicker.getDayOfMonth();
                    startTimeView.setText(startTime);
                    startCleanImage.setVisibility(VISIBLE);
                }else if(endType== selectMode){
                    // Both checks are strict, so a start and end on the same day are accepted.
                    if(startTime!= null && !startTime.isEmpty() &&
                            (DateTimeUtil.parseTime(endDatePicker.getYear()+"-"+(endDatePicker.getMonth()+1)+"-"+endDatePicker.getDayOfMonth(),"yyyy-MM-dd") <
                                    DateTimeUtil.parseTime(startYear+"-"+startMonth+"-"+startDay,"yyyy-MM-dd"))){
                        //结束时间不能小于开始时间
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                        return ;
                    }
                    endTime = endDatePicker.getYear()+"-"+(endDatePicker.getMonth()+1)+"-"+endDatePicker.getDayOfMonth();
                    endYear = endDatePicker.getYear();
                    endMonth = endDatePicker.getMonth()+1;
                    endDay = endDatePicker.getDayOfMonth();
                    endTimeView.setText(endTime);
                    endCleanImage.setVisibility(VISIBLE);
                }
                // Both labels go back to the unselected background. Text color then depends on
                // whether each label still shows the placeholder set by the clear methods.
                startTimeView.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                endTimeView.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                //如果时间未选中 则显示为原gray 字体颜色
                if("开始时间".equals(startTimeView.getText().toString())){
                    startTimeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.road_shaixuan_time_textcolor_no));
                }else{
                    startTimeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.road_shaixuan_time_textcolor));
                }
                if("结束时间".equals(endTimeView.getText().toString())){
                    endTimeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.road_shaixuan_time_textcolor_no));
                }else{
                    endTimeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.road_shaixuan_time_textcolor));
                }
                Log.d(logTag,"startTime" +startTime +";endTime" + endTime);
                break;
            // Both the outside area and the filter icon only notify the listener; closing the
            // panel is left to the listener.
            case R.id.ll_outside:
  	        case R.id.iv_filtrate:
                if(dateListener != null){
                    dateListener.onDismiss(view);
                }
              break;
            // Shows the panel with only the start picker, highlights the start label, and keeps
            // the end label's color tied to whether an end date is set.
            case R.id.tv_starttime:
                startDatePicker.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                endDatePicker.setVisibility(View.GONE);
                selectMode = startType;
                startTimeView.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                endTimeView.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                startTimeView.setTextColor(getResources().getColor(R.color.color_00B4FF));
                //如果时间未选中 则显示为原gray 字体颜色
                if("结束时间".equals(endTimeView.getText().toString())){
                    endTimeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.road_shaixuan_time_textcolor_no));
                }else{
                    endTimeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.road_shaixuan_time_textcolor));
                }
                break;

            // Mirrors the start case for the end picker and label.
            case R.id.tv_endtime:
                startDatePicker.setVisibility(View.GONE);
                endDatePicker.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                selectMode = endType;
                startTimeView.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                endTimeView.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                //如果时间未选中 则显示为原gray 字体颜色
                if("开始时间".equals(startTimeView.getText().toString())){
                    startTimeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.road_shaixuan_time_textcolor_no));
                }else{
                    startTimeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.road_shaixuan_time_textcolor));
                }
                endTimeView.setTextColor(getResources().getColor(R.color.color_00B4FF));

                break;
            case R.id.iv_end_clean:
                clearEndTime();
                break;
            case R.id.iv_start_clean:
                clearStartTime();
                break;
  	        // Sends the current strings even if one or both are still empty.
  	        case R.id.tv_ok:
                submit(view);
                break;
            // Clears both dates and the submitted copies without notifying the listener, so the
            // caller's filter changes only after OK is pressed.
            case R.id.tv_reset:
                selectMode = startType;
                submittedStartTime = "";
                submittedEndTime = "";
                clearEndTime();
                clearStartTime();
                break;
            default:break;
        }
    }

    /**
     * startTime and endTime are only ever "" or a built date string, so onConfirm never gets null.
     * The submitted copies are updated even when no listener is set.
     */
    private void submit(View view){
        submittedStartTime = startTime;
        submittedEndTime = endTime;
        if(dateListener != null){
            dateListener.onConfirm(view,startTime,endTime);
        }
    }
    /**
     * 清空开始时间
     */
    public void clearStartTime(){
        // Zeroing the ints is enough because the end-date check tests startTime for emptiness
        // before it reads them.
        startYear = 0 ;
        startDay = 0 ;
        startMonth = 0 ;
        startTime = "";
        startTimeView.setText("开始时间");
        startTimeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.road_shaixuan_time_textcolor_no));
        startTimeView.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        startCleanImage.setVisibility(GONE);
    }

    /**
     * 清空结束时间
     */
    public void clearEndTime(){
        // Same reset as clearStartTime, applied to the end date fields and the end label.
        endYear = 0 ;
        endDay = 0 ;
        endMonth =0 ;
        endTime = "";
        endTimeView.setText("结束时间");
        endTimeView.setTextColor(ContextCompat.getColorStateList(context, R.drawable.road_shaixuan_time_textcolor_no));
        endTimeView.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        endCleanImage.setVisibility(GONE);
    }

    /**
     * 触摸顶部空白位置时的监听
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns true for every view it is attached to, so all of those touches are consumed, but
        // only top_margin triggers onDismiss.
        switch (view.getId()) {
            case R.id.top_margin:
                if(dateListener != null){
                    dateListener.onDismiss(view);
                }
                break;
        }
        return true;
    }

    /**
     * onConfirm receives "y-M-d" strings, and either one is empty when that side was not chosen.
     * onDismiss receives the view that was clicked or touched.
     */
    public interface OnDateLintener {
        void onConfirm(View v, String startTime,String endTime);
        void onDismiss(View v);
    }
}
