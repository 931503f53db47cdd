/*
 * A filter panel that lets the user pick a start date, an end date and two on/off flags, then
 * reports them to a listener. init inflates the layout and hands every clickable child to one
 * onClick, which branches on the view id. Tapping a date label shows the matching DatePicker and
 * records which bound is being edited; tv_time_ok copies that picker into the shared start or end
 * fields after checking the order against the other bound. tv_ok passes the current strings and
 * flags to OnDateLintener.onFiltrate, while outside taps and the filter icon ask the listener to
 * dismiss.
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
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/*
 * 筛选
 */

public class FiltrateCarRegistView extends RelativeLayout implements OnNoDoubleClickLisetener,View.OnTouchListener{

    /**
     * Values stored in clickDatePicker to mark which picker tv_time_ok should read; START is also
     * the field's default, so confirming before tapping either label edits the start date.
     */
    private  final int START=0;
    private  final int END=1;
    /**
     * Empty string means no start bound; tv_time_ok tests for emptiness before comparing dates,
     * and cleanStartTime restores this value.
     */
    private String startTime="";
    private String endTime="";
    private boolean isFever;
    private boolean isHealth;

    /**
     * Set to the times passed at the last confirm and cleared by reset; nothing else in this class
     * reads them.
     */
    private String oldStartTime="";
    private String oldEndTime="";

    private View  view;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private ImageView ivFiltrate;
    private OnDateLintener onClickListener;
    private ConstraintLayout clSearch;
    private TextView checkFever;
    private TextView checkHealth;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    private Button btnOk;
    private Button btnReset;
    private Context context;
    private int clickDatePicker;
    private String TAG="timeFiltrate";
    /**
     * Month here is 1-based, already shifted from the DatePicker's 0-based month, and all three
     * parts are 0 after clearing.
     */
    private int startMouth;
    private int startDay;
    private int startYear;
    private int endMouth;
    private int endDay;
    private int endYear;
    private TownInfo oldTownInfo;
    private ConstraintLayout clStartAndEndtime;

    /**
     * Both constructors store the context before init, because init inflates with it and later
     * colour lookups use it.
     */
    public FiltrateCarRegistView(Context context) {
        super(context);
        this.context = context;
        init();

    }

    public FiltrateCarRegistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this RelativeLayout
        // and returns the root, so view refers to this panel itself.
        view =  LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_car_regist, this);
        tvStartTime = (TextView) view.findViewById(R.id.tv_starttime);
        tvEndTime = (TextView) view.findViewById(R.id.tv_endtime);
        checkFever = (TextView) view.findViewById(R.id.check_fever);
        checkHealth = (TextView)view.findViewById(R.id.check_health);
        dateStart = (DatePicker) view.findViewById(R.id.datePicker_start);
        dateEnd = (DatePicker) view.findViewById(R.id.datePicker_end);
        ivFiltrate = (ImageView) view.findViewById(R.id.iv_filtrate);
        clSearch = (ConstraintLayout) view.findViewById(R.id.cl_search);
        ivEndClean = (ImageView) view.findViewById(R.id.iv_end_clean);
        ivStartClean = (ImageView) view.findViewById(R.id.iv_start_clean);
        btnOk = (Button) view.findViewById(R.id.tv_ok);
        btnReset = (Button) view.findViewById(R.id.tv_reset);
        clStartAndEndtime = (ConstraintLayout)view.findViewById(R.id.cl_start_and_endtime);

        //为具体的控件设置监听
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        // Every listener wraps this view, so the onClick below is the single handler for all these
        // ids.
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkFever.setOnClickListener(new NoDoubleClickLisetener(this));
        checkHealth.setOnClickListener(new NoDoubleClickLisetener(this));
        //设置分割线的颜色
        DatePickUtil.setDatePickerDividerColor(dateStart,R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd,R.color.color_00B4FF);
    }

    /**
     * 点击事件的实现接口
     * @param onClickListener
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 设置按钮显示
     */
    public void setSearchShow(boolean isShow) {
        // GONE rather than INVISIBLE, so the search area also gives up its layout space.
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    public void setOnDateLintener( OnDateLintener onDateLintener){
        this.onClickListener = onDateLintener;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.check_fever: {  //发烧选择
                // Each tap flips the flag and the selected state together, keeping the visual
                // state equal to the value sent on confirm.
                isFever = !isFever;
                checkFever.setSelected(isFever);
                break;
            }
            case R.id.check_health:{  //健康选择
                isHealth = !isHealth;
                checkHealth.setSelected(isHealth);
                break;
            }
            case R.id.iv_end_clean:{//结束时间清除
                cleanEndTime();
                break;
            }

            // Both the filter icon and the outer area only notify the listener; the panel does not
            // hide itself and keeps its selections.
            case R.id.iv_filtrate:
            case R.id.ll_outside: {  //关闭筛选界面
               if (onClickListener!=null){
                   onClickListener.onDismiss(view);
               }
                break;
            }
            case R.id.iv_start_clean: { //清空开始时间
                cleanStartTime();
                break;
            }

            case R.id.tv_endtime: { //结束时间
                // Only the end picker is shown, and clickDatePicker switches so the next
                // tv_time_ok writes the end date.
                dateStart.setVisibility(GONE);
                dateEnd.setVisibility(VISIBLE);
                clickDatePicker=END;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                // The start label is greyed only while it still shows the placeholder text; a
                // chosen date keeps the normal colour.
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                }else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            }
            case R.id.tv_ok: {//点击确认视图
                filtrate(view);
                break;
            }
            case R.id.tv_reset: {  //点击重置按钮
                // Reset clears the dates, flags and remembered times but does not call onFiltrate,
                // so the listener learns of it only on the next confirm.
                clickDatePicker = START;
                oldStartTime="";
                oldEndTime="";
                cleanEndTime();
                cleanStartTime();
                isFever=false;
                isHealth=false;
                checkFever.setSelected(false);
                checkHealth.setSelected(false);
                break;
            }
            case R.id.tv_starttime: {//开始时间按钮
                dateStart.setVisibility(VISIBLE);
                dateEnd.setVisibility(GONE);
                clickDatePicker=START;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                }else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            }
            case R.id.tv_time_ok:{
                // Which bound is written depends only on the last label tapped, not on which
                // picker is currently visible.
                if (clickDatePicker==START){
                    if (endTime!=null&&!endTime.isEmpty()){
                        // DatePicker months are 0-based, so getMonth() of 2 becomes month 3 here;
                        // the stored end date already holds the 1-based month.
                        long mDataL=DateTimeUtil.getLongTime(dateStart.getYear()+"-"+(dateStart.getMonth()+1)+"-"+dateStart.getDayOfMonth(),"yyyy-MM-dd");
                        long endL=DateTimeUtil.getLongTime(endYear+"-"+endMouth+"-"+endDay,"yyyy-MM-dd");
                        // Only a start strictly after the end is refused, so equal start and end
                        // dates are accepted.
                        if (mDataL>endL){
                            ToastUtil.showInfo(context,context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            // Returning early leaves the label, clear icon and styling unchanged,
                            // so the user can adjust the picker and confirm again.
                            return;
                        }
                    }
                    // The string and the three int fields are written together; the end branch
                    // compares against these ints, so they must stay in step with startTime.
                    startTime=dateStart.getYear()+"-"+(dateStart.getMonth()+1)+"-"+dateStart.getDayOfMonth();
                    startYear=dateStart.getYear();
                    startMouth=dateStart.getMonth()+1;
                    startDay=dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                }else if (END==clickDatePicker){//结束时间
                    // Mirror of the start check: the comparison runs only when a start date has
                    // been chosen.
                    if (startTime!=null&&!startTime.isEmpty()){
                        long mDataL=DateTimeUtil.getLongTime(dateEnd.getYear()+"-"+(dateEnd.getMonth()+1)+"-"+dateEnd.getDayOfMonth(),"yyyy-MM-dd");
                        long startL=DateTimeUtil.getLongTime(startYear+"-"+startMouth+"-"+startDay,"yyyy-MM-dd");
                        if (mDataL<startL){
                            ToastUtil.showInfo(context,context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            return;
                        }
                    }
                    endTime=dateEnd.getYear()+"-"+(dateEnd.getMonth()+1)+"-"+dateEnd.getDayOfMonth();
                    endYear=dateEnd.getYear();
                    endMouth=dateEnd.getMonth()+1;
                    endDay=dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }
                // After a confirm neither label keeps the highlighted background, and each label's
                // text colour follows whether it still shows its placeholder.
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);

                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                }else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                }else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                Log.d(TAG,"startTime"+startTime+";endTime"+endTime);
                break;
            }


        }
    }

    /**
     * 筛选回调
     * @param view
     */
    private void filtrate(View view) {
        // Remembers what was confirmed before notifying; empty strings are passed through
        // unchanged when a bound was never chosen or was cleared.
        oldStartTime=startTime;
        oldEndTime=endTime;

        if (onClickListener!=null) {
            onClickListener.onFiltrate(view,startTime,endTime,isFever,isHealth);
        }
    }


    /**
     * 清除开始时间的日期
     */
    public  void cleanStartTime(){
        // Zeroing the parts together with startTime means the end-date check skips the comparison,
        // because it only tests startTime for emptiness.
        startYear=0;
        startDay=0;
        startMouth=0;
        startTime="";
        // Putting the placeholder back matters because the colour checks in onClick compare label
        // text against this same string.
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        // Hiding the clear icon marks the bound as unset; it is shown again only when tv_time_ok
        // stores a date.
        ivStartClean.setVisibility(GONE);

    }
    /**
     * 清除结束时间的日期
     */
    public  void cleanEndTime(){
        // Same reset as cleanStartTime for the end bound; public so callers can clear a bound
        // without going through onClick.
        endYear=0;
        endDay=0;
        endMouth=0;
        endTime="";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the top_margin view triggers a dismiss, yet true is returned for every view, so
        // each touch passed here is consumed.
        if (view.getId()==R.id.top_margin){
            if (onClickListener!=null){
                onClickListener.onDismiss(view);
            }
        }
        return true;
    }

    /**
     * Callback for the host: onDismiss carries the view that was tapped, and onFiltrate carries
     * the confirmed dates in the string format built in onClick plus the two flags.
     */
    public interface OnDateLintener{
         public void onDismiss(View view);
         public void onFiltrate(View view, String startTime, String endTime, boolean isFever, boolean isHealth);

    }

}
