/*
 * Shows a month calendar that marks the days on which the user has signed in, and offers a sign-in
 * button for today. On creation it loads the current month's history in "full" mode, which shows a
 * blocking dialog and sets the button's text and enabled state depending on whether today already
 * has a record. When the calendar selects a date without a click, that date's month is loaded in
 * "partial" mode, which shows only a progress bar and leaves the button alone. A successful
 * sign-in disables the button and, after DUR_TIME, reloads the current month in full mode. Every
 * loaded day goes into mapHistory, which is handed to the calendar as its marked dates.
 */
package com.pelvetec.lz.main.activity.sign;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.common.ui.tipdialog.PromptDialog;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.SignHistoryModel;
import com.pelvetec.lz.main.netserver.model.SignModel;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.utils.CommonUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity listens to the calendar's select, year and month callbacks and to clicks on the
 * sign button.
 */
public class SignActivity extends UI implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener,View.OnClickListener {

    TextView mTextMonthDay;

    TextView mTextYear;


    TextView mTextLunar;

    TextView mTextCurrentDay;


    CalendarView mCalendarView;


    RelativeLayout mRelativeTool;
    /**
     * Holds the year passed to showYearSelectLayout. It starts at the current year and follows
     * each selected date.
     */
    private int mYear;

    CalendarLayout mCalendarLayout;

    /**
     *日历签到记录集合
     */
    Map<String,Calendar> mapHistory=new HashMap<>();

    Button btnSign;

    /**
     * 网络请求对象(重复请求时取消上一次请求)
     */
    Call signCall;
    Call signHistoryCall;

    private Handler handler;

    private Runnable runnable;

    LinearLayout llSign;

    /**
     * The colour given to every sign-in marker built by calendar().
     */
    private final int SIGN_COLOR=-1;

    private ProgressBar progressBar;

    private PromptDialog promptDialog;
    /**
     * Used in milliseconds, both as the prompt dialog's stay duration and as the delay before the
     * post-sign-in reload.
     */
    private final int DUR_TIME=2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        ToolBarOptions options=new ToolBarOptions();
        options.titleId=R.string.setting_sign_title;
        options.navigateId=R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity,R.id.toolbar_title,options);

        llSign=(LinearLayout) findView(R.id.ll_sign);
        btnSign=(Button) findView(R.id.btn_sign);
        btnSign.setOnClickListener(this);
        // The button stays disabled until a full history load decides that today can still be
        // signed.
        btnSign.setEnabled(false);

        progressBar=(ProgressBar) findView(R.id.pb_progressbar);

        handler=new Handler();

        initCalendar();
        initData();

    }
    private void initCalendar(){
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);
        // When the calendar layout is not expanded, this only opens year selection and keeps the
        // sign area visible. Otherwise it also hides the lunar and year labels, shows the year in
        // the month-day label and hides the sign area.
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击年月控件
                if (!mCalendarLayout.isExpand()) {//是否展开
                    mCalendarView.showYearSelectLayout(mYear);//控制年月选择控件显示
                    llSign.setVisibility(View.VISIBLE);
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
                llSign.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();//滚动到当前
            }
        });
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);//日历控件最上层控件

        //控件回调
        mCalendarView.setOnMonthChangeListener(this);//月份切换时回调
        mCalendarView.setOnYearChangeListener(this);//年份切换时回调
        mCalendarView.setOnCalendarSelectListener(this);//选中日期回调

        // The header starts on today: year, "MM月dd日" month-day, the "today" string in the lunar
        // slot, and today's day number.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(formatDate(mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
        mTextLunar.setText(CommonUtils.getResString(R.string.today));
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
    }

    /**
     * Loads the real current month in full mode, which also decides the initial state of the sign
     * button.
     */
    private void initData(){
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();

        long time = getTime(year, month);
        loadSignHistory(time,true);
    }



    /**
     * Appends the time as six zero-padded digits, so hour 9, minute 5, second 0 adds "090500" to
     * the day key.
     */
    private String key(int year, int month, int day, int hour,int min,int sec){
        String temp=String.format(Locale.CHINA,"%02d%02d%02d",hour,min,sec);
        return key(year,month,day)+temp;
    }
    /**
     * The day key is the string form of the marker Calendar for that date. The same date therefore
     * always maps to the same mapHistory entry, and reloading a month replaces entries rather than
     * duplicating them.
     */
    private String key(int year, int month, int day){
        return calendar(year,month,day).toString();
    }

    private Calendar calendar(int year, int month, int day){
       return getSchemeCalendar(year, month, day, SIGN_COLOR, "签");
    }

    /**
     * Takes a 1-based month and converts it to java.util.Calendar's 0-based field: month 3 sets
     * MONTH to 2, which is March. The result is the millisecond value of day 1 of that month, with
     * the hour, minute, second and millisecond fields set to zero, in the default time zone.
     */
    private long getTime(int year, int month) {
        java.util.Calendar calendar=java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.YEAR,year);
        calendar.set(java.util.Calendar.MONTH,month-1);
        calendar.set(java.util.Calendar.DAY_OF_MONTH,1);
        calendar.set(java.util.Calendar.HOUR,0);
        calendar.set(java.util.Calendar.MINUTE,0);
        calendar.set(java.util.Calendar.SECOND,0);
        calendar.set(java.util.Calendar.MILLISECOND,0);
        return calendar.getTimeInMillis();
    }

    /**
     * The update flag selects full or partial mode. Full mode creates the prompt dialog on first
     * use, shows "loading" and cancels any earlier history request. Partial mode only shows the
     * progress bar. The new request is stored in signHistoryCall so that a later full load or
     * onDestroy can cancel it.
     */
    private void loadSignHistory(long time,boolean update){
       if (update) {
           if (promptDialog == null) {
               promptDialog = new PromptDialog(this);
               promptDialog.getDefaultBuilder().touchAble(false).round(3).stayDuration(DUR_TIME);
           }
           promptDialog.showLoading("获取中");
           if (signHistoryCall != null) {
               signHistoryCall.cancel();
               signHistoryCall = null;
           }
       }else {
           progressBar.setVisibility(View.VISIBLE);
       }
          signHistoryCall= NetRequest.loadSignHistory(time, new Callback<SignHistoryModel>() {
               @Override
               public void onResponse(Call<SignHistoryModel> call, Response<SignHistoryModel> response) {
                   // Success needs both HTTP 200 and a body whose own code is 200. Any other
                   // result shows the load-failed error in full mode and nothing in partial mode.
                   if (response.code()==HttpURLConnection.HTTP_OK) {
                      SignHistoryModel signHistoryModel= response.body();
                      if (signHistoryModel!=null&&signHistoryModel.getCode()==HttpURLConnection.HTTP_OK){
                          if (signHistoryModel.getData()!=null) {
                              List<SignHistoryModel.DataBean>signHistoryBeanList=new ArrayList<>();
                              signHistoryBeanList=signHistoryModel.getData();
                              if (signHistoryBeanList!=null&&signHistoryBeanList.size()>0){
                                  //判断当天是否已签到的逻辑
                                  java.util.Calendar calendarTemp= java.util.Calendar.getInstance();
                                  int timeYear=calendarTemp.get(java.util.Calendar.YEAR);
                                  int timeMonth=calendarTemp.get(java.util.Calendar.MONTH)+1;
                                  int timeDay=calendarTemp.get(java.util.Calendar.DAY_OF_MONTH);
                                  boolean canSigned=true;

                                  for (SignHistoryModel.DataBean dataBean:signHistoryBeanList) {
                                      long signTimeStamp=dataBean.getCreateTime();
                                      calendarTemp.setTimeInMillis(signTimeStamp);
                                      int year = calendarTemp.get(java.util.Calendar.YEAR);
                                      int month = calendarTemp.get(java.util.Calendar.MONTH) + 1;
                                      int day = calendarTemp.get(java.util.Calendar.DAY_OF_MONTH);
                                      mapHistory.put(key(year, month, day), calendar(year, month, day));
                                      if (update) {
                                          // Only a full load checks for today. For example, if any
                                          // record's createTime falls on today's local date,
                                          // canSigned becomes false and the button later shows
                                          // "already checked in", disabled.
                                          if (year == timeYear && month == timeMonth && day == timeDay) {
                                              canSigned = false;
                                          }
                                      }
                                  }
                                  // The whole accumulated map is passed each time, not just this
                                  // response's days.
                                  mCalendarView.setSchemeDate(mapHistory);
                                /*
                                * 需要区分加载是局部加载还是整个页面的加载
                                * */
                                  if (update){
                                      if (canSigned) {
                                          btnSign.setText(CommonUtils.getResString(R.string.checkin_checkin));
                                          btnSign.setEnabled(true);
                                      } else {
                                          btnSign.setText(CommonUtils.getResString(R.string.already_checked_in));
                                          btnSign.setEnabled(false);
                                      }
                                      promptDialog.dismiss();
                                  }
                              }else {
                                  if (update){
                                      promptDialog.dismiss();
                                      btnSign.setText(CommonUtils.getResString(R.string.checkin_checkin));
                                      btnSign.setEnabled(true);
                                  }
                              }
                          }else {
                              if (update){
                                  promptDialog.dismiss();
                                  btnSign.setText(CommonUtils.getResString(R.string.checkin_checkin));
                                  btnSign.setEnabled(true);
                              }
                          }
                      }else {
                          if (update){
                              promptDialog.showError(CommonUtils.getResString(R.string.load_failed_toast));
                          }
                      }
                   }else {
                       if (update){
                           promptDialog.showError(CommonUtils.getResString(R.string.load_failed_toast));
                       }
                   }
                   // The progress bar is hidden on every onResponse outcome in partial mode,
                   // including the error branches.
                   if (!update){
                       progressBar.setVisibility(View.GONE);
                   }
               }

               @Override
               public void onFailure(Call<SignHistoryModel> call, Throwable t) {
                   if (update){
                       // The network failure message is a fixed string rather than the throwable's
                       // text. Partial mode just hides the progress bar.
                       promptDialog.showError("加载异常");
                   }else {
                       progressBar.setVisibility(View.GONE);
                   }
               }
           });

    }
   /*
   * 执行签到逻辑
   * */
    private void toSign(){
        // Creates the dialog on first use with the same settings as loadSignHistory, so whichever
        // method runs first creates it.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
            promptDialog.getDefaultBuilder().touchAble(false).round(3).stayDuration(DUR_TIME);
        }

        promptDialog.showLoading("签到中");
        // A repeated tap cancels the request still in flight before starting a new one.
        if (signCall != null) {
            signCall.cancel();
            signCall = null;
        }

        signCall= NetRequest.toSign(new CustomInterCallBack<SignModel>() {
            @Override
            public void onResp(Call<SignModel> call, Response<SignModel> response) {
                // Success is judged only by a non-null response with HTTP 200; the SignModel body
                // is not read. On success the button is disabled at once, and the server's view is
                // confirmed by the delayed reload.
                if (response!=null&&response.code()== HttpURLConnection.HTTP_OK){
                    promptDialog.showSuccess(CommonUtils.getResString(R.string.sign_in_successfully));
                    btnSign.setText(CommonUtils.getResString(R.string.already_checked_in));
                    btnSign.setEnabled(false);
                    delayToUpdate();
                }else {
                    promptDialog.showError("签到失败");
                }
            }

            @Override
            public void onFail(Call<SignModel> call, Throwable throwable) {
                promptDialog.showError("签到异常");
            }
        });
    }

    /**
     * Keeps at most one pending reload: a queued runnable is removed before the new one is posted.
     * The reload uses the real current year and month, not the month on screen, and runs in full
     * mode so the button state is recomputed from the server. Because the delay equals the
     * dialog's stay duration, the reload starts once the success prompt's stay time has passed.
     */
    private void delayToUpdate(){
        if (runnable!=null){
            handler.removeCallbacks(runnable);
        }
         runnable=new Runnable() {
            @Override
            public void run() {
                int year = mCalendarView.getCurYear();
                int month = mCalendarView.getCurMonth();
                long time = getTime(year, month);
                loadSignHistory(time,true);

            }
        };
         handler.postDelayed(runnable,DUR_TIME);
    }

    @Override
    public void onClick(View v) {
        int viewId=v.getId();
        if (viewId==R.id.btn_sign){
            toSign();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both requests and removing any pending reload stops callbacks from touching
        // views after the activity is destroyed.
        if (signCall!=null) {
            signCall.cancel();
            signCall=null;
        }
        if (signHistoryCall!=null){
            signHistoryCall.cancel();
            signHistoryCall=null;
        }
        if (runnable!=null&&handler!=null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Builds the calendar library's marker object for one day, with the given scheme colour and
     * scheme text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onYearChange(int year) {
        // While browsing years, the month-day label shows only the year number.
        mTextMonthDay.setText(String.valueOf(year));
    }

    /**
     * Zero-pads both parts, so month 3, day 7 becomes "03月07日".
     */
    private String formatDate(int month, int day) {
        return String.format(Locale.CHINA,"%02d月%02d日",month,day);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Refreshes the header labels and mYear from the selected date. The sign area is shown again
     * only when year selection is not open.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(formatDate(calendar.getMonth(), calendar.getDay()));
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();
        if (!mCalendarView.isYearSelectLayoutVisible()){
            llSign.setVisibility(View.VISIBLE);
        }
        // A selection not made by a click loads that date's month in partial mode. For example, a
        // date in May 2023 requests getTime(2023, 5), and the sign button is left unchanged.
        if (!isClick){
            int year = calendar.getYear();
            int month = calendar.getMonth();
            long time = getTime(year, month);
            loadSignHistory(time,false);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {

    }

}
