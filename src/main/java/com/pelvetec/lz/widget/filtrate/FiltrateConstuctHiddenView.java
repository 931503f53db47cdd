/*
 * Shows a filter panel where the user picks a start date, an end date and a construction unit,
 * then passes the chosen values to an OnDateLintener. When created, it inflates its layout and
 * routes every clickable child to onClick through NoDoubleClickLisetener. It also starts loading
 * the unit list through the HttpResult subscriber, which fills constuctInfoList and the LoopView
 * wheel. Each date is picked on its own DatePicker but is only stored in startTime or endTime when
 * tv_time_ok confirms it, after checking that start is not later than end. Pressing tv_ok hands
 * the stored dates and selectConstuct to onFiltrate, and the host should call onDestory to
 * unsubscribe the pending request.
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
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.constuct.ConstuctServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选的View
 */
public class FiltrateConstuctHiddenView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private Context context;
    private View view;
    private TextView tvStartTime, tvEndTime, tvConstuct, tvConstuctOk, tvConstuctResert;
    private DatePicker dateStart, dateEnd;
    private ImageView ivFiltrate, ivEndClean, ivStartClean;
    private ConstraintLayout clSearch, clStartAndEndtime, clConstuct, clTimePicker;
    private Button btnOk, btnReset;
    private LoopView pickScrollView;
    /**
     * Changes as soon as the wheel is scrolled, before tv_constuct_ok is pressed. The load
     * callback sets it to the first entry, and reset clears it to null, so onFiltrate may receive
     * null.
     */
    private UnderConstuctInfo selectConstuct;
    /**
     * Kept in the same order as the wheel's item names, so a wheel index is also an index into
     * this list.
     */
    private List<UnderConstuctInfo> constuctInfoList = new ArrayList<>();
    //筛选的监听接口。
    private OnDateLintener onClickListener;
    /**
     * clickDatePicker holds one of these, and its default of 0 equals START.
     */
    private final int START = 0, END = 1;

    /**
     * Stores the same field as setOnDateLintener, so only one listener is kept and the later call
     * replaces the earlier one.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Unset dates reach onFiltrate as empty strings rather than null, and the unit may be null.
     */
    public interface OnDateLintener {

        public void onFiltrate(View view,
                               String startTime,
                               String endTime,
                               UnderConstuctInfo constuctInfo);

        public void onDismiss(View view);
    }

    public List<UnderConstuctInfo> getConstuctInfoList() {
        return constuctInfoList;
    }

    /**
     * Shows the loading text and blocks taps on tvConstuct until a subscriber callback makes it
     * clickable again. That stops a second request from starting while one is pending.
     */
    public void getConstuctData() {
        tvConstuct.setText(CommonUtils.getResString(R.string.loading));
        tvConstuct.setClickable(false);
        ConstuctServiceManage.getSimpleConstuctList(getClass().getSimpleName(), HttpResult);
    }

    public FiltrateConstuctHiddenView(Context context) {
        super(context);
        this.context = context;
        init();

    }

    public FiltrateConstuctHiddenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // With this view passed as the root, the layout is attached to it and inflate returns it,
        // so the lookups below search this view's children.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_constuct_hidden, this);
        tvStartTime = (TextView) view.findViewById(R.id.tv_starttime);
        tvEndTime = (TextView) view.findViewById(R.id.tv_endtime);
        dateStart = (DatePicker) view.findViewById(R.id.datePicker_start);
        dateEnd = (DatePicker) view.findViewById(R.id.datePicker_end);
        ivFiltrate = (ImageView) view.findViewById(R.id.iv_filtrate);
        clSearch = (ConstraintLayout) view.findViewById(R.id.cl_search);
        ivEndClean = (ImageView) view.findViewById(R.id.iv_end_clean);
        ivStartClean = (ImageView) view.findViewById(R.id.iv_start_clean);
        btnOk = (Button) view.findViewById(R.id.tv_ok);
        btnReset = (Button) view.findViewById(R.id.tv_reset);
        clStartAndEndtime = (ConstraintLayout) view.findViewById(R.id.cl_start_and_endtime);
        clConstuct = (ConstraintLayout) view.findViewById(R.id.cl_constuct);
        tvConstuct = (TextView) view.findViewById(R.id.tv_constuct);
        tvConstuctOk = (TextView) view.findViewById(R.id.tv_constuct_ok);
        tvConstuctResert = (TextView) view.findViewById(R.id.tv_constuct_resert);
        pickScrollView = (LoopView) view.findViewById(R.id.pick_scroll_view);
        clTimePicker = (ConstraintLayout) view.findViewById(R.id.cl_time);
        pickScrollView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is valid because onSucceed builds the wheel items from
                // constuctInfoList in the same order.
                selectConstuct = constuctInfoList.get(index);
            }
        });
        // Must run after tvConstuct is looked up above. The HttpResult field it passes is already
        // set, because field initializers run before the constructor body calls init.
        getConstuctData();
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        //时间筛选项
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        /*------施工单位筛选--------*/
        tvConstuct.setOnClickListener(new NoDoubleClickLisetener(this));
        tvConstuctResert.setOnClickListener(new NoDoubleClickLisetener(this));
        tvConstuctOk.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        // Gives both date pickers the same divider color as the highlighted date fields.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }


    @Override
    public void onClick(View v) {
        // Each branch follows the id of the tapped child. Date taps only change which picker is
        // showing, and tv_time_ok is what stores a date.
        switch (v.getId()) {
            case R.id.tv_reset:
                // Puts the pending picker back to START, because START is 0.
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                selectConstuct = null;
                tvConstuct.setText("");
                break;
            case R.id.tv_ok:
                filtrate(v);
                break;
            case R.id.tv_endtime:
                dateStart.setVisibility(GONE);
                dateEnd.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                // Records which picker is open so that tv_time_ok knows which date to store.
                clickDatePicker = END;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                // The start field still shows its placeholder text when no start date is set, so
                // that text decides between the unset and set colors.
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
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
            case R.id.ll_outside:
                // An outside tap first closes an open unit panel, and only a second tap dismisses
                // the whole view.
                if (clConstuct.getVisibility() == View.VISIBLE) {
                    clConstuct.setVisibility(GONE);
                    return;
                }
                // otherwise falls through and dismisses like iv_filtrate
            case R.id.iv_filtrate:
                if (onClickListener != null)
                    onClickListener.onDismiss(v);
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.tv_time_ok:
                // The picker panel is hidden before validation, so after a rejected date the toast
                // shows with the panel already closed and the field styling unchanged.
                clTimePicker.setVisibility(GONE);
                // The end check runs only when endTime is non-empty. Because the comparison is
                // strict, equal start and end dates are accepted.
                if (START == clickDatePicker) {
                    // endTime is set and the chosen start is after it
                    if ((endTime != null && !endTime.isEmpty()) && (DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd"))) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        return;
                    }
                    // DatePicker months count from zero, so one is added, and the parts are joined
                    // without zero padding. A March 7 pick gives getMonth() 2, which is stored as
                    // month 3 and shown as year-3-7.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    // The separate year, month and day fields feed the range check made when the
                    // other date is later picked.
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    // startTime is set and the chosen end is before it
                    if ((startTime != null && !startTime.isEmpty()) && (DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd"))) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                        return;
                    }
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }
                // Both fields go back to the unhighlighted background, and each text color again
                // depends on whether the field still shows its placeholder.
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
            case R.id.tv_constuct:
                // An empty list means the last load failed or returned nothing, so a tap asks for
                // the list again instead of opening an empty wheel.
                if (constuctInfoList.isEmpty()) {
                    getConstuctData();
                    return;
                }
                clConstuct.setVisibility(VISIBLE);
                break;
            case R.id.tv_constuct_ok:
                clConstuct.setVisibility(GONE);
                // If nothing is selected, the field keeps whatever status text it already shows.
                if (selectConstuct != null) {
                    tvConstuct.setText(selectConstuct.getName());
                }
                break;
            case R.id.tv_constuct_resert:
                clConstuct.setVisibility(GONE);
                tvConstuct.setText("");
                selectConstuct = null;
                break;
        }
    }

    /**
     * Passes only the dates confirmed with tv_time_ok, not the current picker positions, and first
     * copies them into oldStartTime and oldEndTime.
     */
    private void filtrate(View v) {
        String startTime = this.oldStartTime = this.startTime;
        String endTime = this.oldEndTime = this.endTime;
        if (onClickListener != null) {
            onClickListener.onFiltrate(v, startTime, endTime, selectConstuct);
        }
    }

    /**
     * Zero parts and an empty string mark the start as unset, which makes the end-date check skip
     * the comparison. The placeholder text restored here is what the color checks compare against.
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
     * The mirror of cleanStartTime. An empty endTime makes the start-date check skip the
     * comparison with the end parts.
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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the top_margin view dismisses the panel. Every touch is reported as consumed,
        // whatever its target.
        switch (v.getId()) {
            case R.id.top_margin:
                if (onClickListener != null)
                    onClickListener.onDismiss(v);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The same subscriber instance is passed to every getConstuctData call, so unsubscribing here
     * stops callbacks from reaching views that are no longer shown.
     */
    public void onDestory() {
        if (HttpResult != null && !HttpResult.isUnsubscribed()) {
            HttpResult.unsubscribe();
        }
    }

    /**
     * Empty strings mean no date has been confirmed yet, and the checks in onClick test for that
     * emptiness.
     */
    private String startTime = "", endTime = "";
    private int startYear, startDay, startMouth;
    private int endYear, endDay, endMouth;
    /**
     * Holds START or END, whichever date field was tapped last.
     */
    private int clickDatePicker;
    private String oldStartTime = "", oldEndTime = "";
    private TownInfo oldTownInfo;
    private String TAG = "timeFiltrate";

    /**
     * A single shared subscriber receives every unit-list request. Both of its callbacks make
     * tvConstuct clickable again, so a tap can retry the load.
     */
    HttpResultSubscriber<HttpResult<List<UnderConstuctInfo>>> HttpResult = new HttpResultSubscriber<HttpResult<List<UnderConstuctInfo>>>() {
        @Override
        public void onSucceed(HttpResult<List<UnderConstuctInfo>> underConstuctInfoHttpResult) {
            // The list is cleared before the empty check so that old entries don't stay after an
            // empty reply, which would make the tv_constuct tap open a stale wheel.
            constuctInfoList.clear();
            tvConstuct.setClickable(true);
            if (underConstuctInfoHttpResult.getData() == null || underConstuctInfoHttpResult.getData().isEmpty()) {
                tvConstuct.setText(CommonUtils.getResString(R.string.no_construction_progress));
                return;
            }
            tvConstuct.setText("");
            constuctInfoList.addAll(underConstuctInfoHttpResult.getData());
            List<String> list = new ArrayList<>();
            for (UnderConstuctInfo info : constuctInfoList) {
                list.add(info.getName());
            }
            pickScrollView.setItems(list);
            // The wheel is put on position 0 and selectConstuct is set to match, so tapping OK
            // without scrolling still picks the first unit.
            pickScrollView.setCurrentPosition(0);
            selectConstuct = constuctInfoList.get(0);
        }

        @Override
        public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
            super.error(responeThrowable);
            // The list remains empty after a failure, so the next tap on tvConstuct calls
            // getConstuctData again.
            tvConstuct.setText(CommonUtils.getResString(R.string.get_failed_please_try_again));
            tvConstuct.setClickable(true);
            ToastUtil.showError(context, CommonUtils.getResString(R.string.failed_to_get_list_of_projects_under_construction));
        }
    };
}
