/*
 * A filter panel view for picking a start date, an end date and a penalty type, which reports them
 * through OnDateLintener. The constructor inflates the layout, routes clicks on the child views to
 * onClick through NoDoubleClickLisetener, and requests the type list, which httpResultSubscriber
 * copies into typeList and the LoopView wheel. One pair of DatePickers is shared between start and
 * end, with clickDatePicker recording which one is open. Confirmed dates are kept both as strings
 * and as year/month/day ints, and tv_time_ok compares them to reject an inverted range. The owner
 * calls onDestory to drop the type request if it is still pending.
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
import com.pelvetec.lz.model.assessment.penalties.PenaltiesType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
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

public class FiltrateAssessmentPenaltiesView extends RelativeLayout implements OnNoDoubleClickLisetener,
        View.OnTouchListener {
    private TextView tvStartTime, tvEndTime, tvType, tvTypeOk, tvTypeResert;
    private DatePicker dateStart, dateEnd;
    private ImageView ivFiltrate, ivEndClean, ivStartClean;
    private ConstraintLayout clSearch;
    private Button btnOk, btnReset;
    private Context context;
    private LoopView pickScrollView;
    /**
     * Filled only by onSucceed and kept in the same order as the wheel items, so wheel index i
     * maps to typeList.get(i).
     */
    private List<PenaltiesType> typeList = new ArrayList<>();
    /**
     * null means no type is chosen and is passed unchanged to onFiltrate.
     */
    private PenaltiesType selectType;
    private TownInfo oldTownInfo;
    private ConstraintLayout clStartAndEndtime, clConstuct, clTimePicker;
    /**
     * Values stored in clickDatePicker so that tv_time_ok knows which picker to read. Reset sets
     * clickDatePicker to 0, which is the same as START.
     */
    private final int START = 0, END = 1;
    /**
     * The month is 1-based (picker month + 1). All three ints are zeroed by cleanStartTime, so
     * they are read only when startTime is non-empty.
     */
    private int startYear, startMouth, startDay;
    private int endYear, endMouth, endDay;
    /**
     * An empty string means the date is unset. Set values are built as year-month-day with no zero
     * padding on the month or day.
     */
    private String startTime = "", endTime = "", oldStartTime = "", oldEndTime = "";
    private int clickDatePicker;
    private OnDateLintener onClickListener;
    private View view;
    private String TAG = "timeFiltrate";

    /**
     * context is stored before init because init inflates the layout and resolves colours with it.
     */
    public FiltrateAssessmentPenaltiesView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateAssessmentPenaltiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * Views are looked up before getData runs, because getData writes to tvType right away.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_assessment_penalties, this);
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
        tvType = (TextView) view.findViewById(R.id.tv_type);
        tvTypeOk = (TextView) view.findViewById(R.id.tv_type_ok);
        tvTypeResert = (TextView) view.findViewById(R.id.tv_type_resert);
        pickScrollView = (LoopView) view.findViewById(R.id.pick_scroll_view);
        clTimePicker = (ConstraintLayout) view.findViewById(R.id.cl_time);

        // Each scroll of the wheel replaces selectType with the type at the new index.
        pickScrollView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectType = typeList.get(index);
            }
        });

        getData();

        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        // cl_top has no case in onClick, so taps on it are consumed without any action.
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvType.setOnClickListener(new NoDoubleClickLisetener(this));
        tvTypeResert.setOnClickListener(new NoDoubleClickLisetener(this));
        tvTypeOk.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));

        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);

        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }

    /**
     * Both setters assign the same field, so whichever is called last wins.
     */
    public void setOnClickListener(OnDateLintener listener) {
        this.onClickListener = listener;
    }

    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onFiltrate gets empty strings for unset dates and a null type when none was chosen.
     */
    public interface OnDateLintener {
        void onDismiss(View view);

        void onFiltrate(View view, String startTime, String endTime, PenaltiesType townInfo);
    }

    /**
     * Returns the field itself, so callers see later changes made by onSucceed.
     */
    public List<PenaltiesType> getTypeList() {
        return typeList;
    }

    /**
     * 获取考核类型
     */
    public void getData() {
        // tvType is made unclickable while the request is in flight, so tapping it cannot start a
        // second fetch. Both onSucceed and error make it clickable again.
        tvType.setText(CommonUtils.getResString(R.string.loading));
        tvType.setClickable(false);
        OtherServiceManage.getPenaltiesType(getClass().getSimpleName(), httpResultSubscriber);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // If the type panel is open, the first outside tap only closes it. A tap made while
            // the panel is hidden dismisses the whole view.
            case R.id.ll_outside:
                if (clConstuct.getVisibility() == View.VISIBLE)
                    clConstuct.setVisibility(View.GONE);
                else if (onClickListener != null)
                    onClickListener.onDismiss(view);
                break;
            case R.id.iv_filtrate:
                if (onClickListener != null)
                    onClickListener.onDismiss(view);
                break;
            // Shows only the start picker and highlights the start label. The end label's colour
            // depends on whether it still shows the end-time placeholder, meaning no end date is
            // set.
            case R.id.tv_starttime:
                dateStart.setVisibility(View.VISIBLE);
                clTimePicker.setVisibility(View.VISIBLE);
                dateEnd.setVisibility(View.GONE);
                clickDatePicker = START;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString()))
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                else
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                break;
            case R.id.tv_endtime:
                dateStart.setVisibility(View.GONE);
                dateEnd.setVisibility(View.VISIBLE);
                clTimePicker.setVisibility(View.VISIBLE);
                clickDatePicker = END;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                // Comparing with the placeholder text is how the view tells whether a start date
                // has been chosen.
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            case R.id.iv_start_clean:
                cleanStartTime();

                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.tv_ok:
                filtrate(view);
                break;
            // Reset clears both dates and the type but does not call onFiltrate, so the listener
            // hears of it only when tv_ok is pressed.
            case R.id.tv_reset:
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                selectType = null;
                tvType.setText("");
                break;
            case R.id.tv_time_ok:
                // The picker panel is hidden before validation, so a rejected date closes it and
                // keeps the previous value.
                clTimePicker.setVisibility(View.GONE);
                if (clickDatePicker == START) {
                    // Applies only when an end date is set. The check uses a strict greater-than
                    // on millisecond values, so a start equal to the end is accepted, while a
                    // start one day after the end shows a toast and stops.
                    if (endTime != null && !endTime.isEmpty() && (DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd"))) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        break;
                    }
                    // DatePicker months are 0-based, hence the + 1 for both the string and
                    // startMouth.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(View.VISIBLE);
                } else if (END == clickDatePicker) {
                    // Mirrors the start check: a strictly earlier end date is rejected, and the
                    // same day is accepted.
                    if (startTime != null && !startTime.isEmpty() && (DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd"))) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                        break;
                    }
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(View.VISIBLE);
                }

                // Runs after either branch, and with neither. Both labels return to the normal
                // background, and each text colour is recomputed from whether the label still
                // shows its placeholder.
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else
                    tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                Log.d(TAG, "startTime" + startTime + ";endTime" + endTime);
                break;
            case R.id.tv_type:
                // An empty list, left by a failed or empty fetch, triggers a new request instead
                // of opening an empty wheel.
                if (typeList.isEmpty()) {
                    getData();
                } else
                    clConstuct.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_type_ok:
                clConstuct.setVisibility(View.GONE);
                // If the wheel was never scrolled, selectType is taken from the item it currently
                // shows.
                if (selectType == null && !typeList.isEmpty())
                    selectType = typeList.get(pickScrollView.getSelectedItem());
                // Stays null only when typeList is empty, in which case tvType keeps its current
                // text.
                if (selectType != null)
                    tvType.setText(selectType.getDeductTypeName());
                break;
            case R.id.tv_type_resert:
                // Clears the choice and closes the panel; the wheel position is left where it was.
                clConstuct.setVisibility(View.GONE);
                tvType.setText("");
                selectType = null;
                break;
        }
    }

    /**
     * Copies the current dates into the old fields, then reports them. These copies are cleared
     * only by reset.
     */
    private void filtrate(View view) {
        oldStartTime = startTime;
        oldEndTime = endTime;
        if (onClickListener != null)
            onClickListener.onFiltrate(view, oldStartTime, oldEndTime, selectType);
    }

    //清空开始时间
    public void cleanStartTime() {
        // tv_time_ok checks whether startTime is empty, not these ints, so clearing the string is
        // what turns off the end-date check.
        startYear = 0;
        startDay = 0;
        startMouth = 0;
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivStartClean.setVisibility(View.GONE);
    }

    //清空结束时间
    public void cleanEndTime() {
        // Mirrors cleanStartTime for the end date: the ints are zeroed, endTime becomes empty and
        // the label returns to its placeholder.
        endYear = 0;
        endDay = 0;
        endMouth = 0;
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(View.GONE);
    }

    /**
     * Returns true for every view, so every touch it receives is consumed. Only top_margin also
     * dismisses the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.top_margin:
                if (onClickListener != null)
                    onClickListener.onDismiss(v);
                break;
        }
        return true;
    }


    /**
     * Held in a field so that onDestory can unsubscribe it later.
     */
    HttpResultSubscriber<HttpResult<List<PenaltiesType>>> httpResultSubscriber = new HttpResultSubscriber<HttpResult<List<PenaltiesType>>>() {

        @Override
        public void onSucceed(HttpResult<List<PenaltiesType>> listHttpResult) {
            // The list is cleared first so that a repeat fetch replaces the old types instead of
            // appending to them.
            typeList.clear();
            tvType.setClickable(true);
            // With null or empty data, tvType shows the no-type message while typeList is empty,
            // so the next tap on tvType fetches again.
            if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                tvType.setText(CommonUtils.getResString(R.string.no_type_available));
                return;
            }

            // The loading text is cleared. Item names are added in typeList order so that wheel
            // indices line up with the list.
            tvType.setText("");
            typeList.addAll(listHttpResult.getData());
            List<String> items = new ArrayList<>();
            for (PenaltiesType info : typeList) {
                items.add(info.getDeductTypeName());
            }
            pickScrollView.setItems(items);
            // Resets the wheel to the first item. selectType is assigned in the item-selected
            // listener or when the type panel is confirmed.
            pickScrollView.setCurrentPosition(0);

        }

        @Override
        public void error(ExceptionHandle.ResponeThrowable throwable) {
            super.error(throwable);
            // typeList is not cleared here, so types from an earlier successful fetch stay usable.
            // If the list is empty, a tap on tvType retries.
            tvType.setText(CommonUtils.getResString(R.string.get_failed_please_try_again));
            tvType.setClickable(true);
            ToastUtil.showError(context, CommonUtils.getResString(R.string.failed_to_get_type) + throwable.getMessage());
        }
    };


    /**
     * Unsubscribes only when the request has not already finished or been unsubscribed.
     */
    public void onDestory() {
        if (httpResultSubscriber != null && !httpResultSubscriber.isUnsubscribed()) {
            httpResultSubscriber.unsubscribe();
        }
    }

}
