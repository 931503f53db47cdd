/*
 * A filter panel that lets the user pick a start and end date and toggle one of three repair
 * states and one of two build natures, then reports the result to a single OnDateLintener. Every
 * control's click goes through NoDoubleClickLisetener into onClick, which switches on the view id.
 * Each date is held twice: as a display string, and as year/month/day ints that the date-confirm
 * step uses to check that start is not after end. OK maps the toggles to a repair-state number and
 * a build-nature string for the listener. setFiltrate does the reverse to restore an earlier
 * choice, and tapping the filter icon or the outer area asks the listener to dismiss.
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
 * Implements the de-bounced click callback for all controls and a touch listener that dismisses on
 * one view id. The fields below are shared by onClick, filtrate, setFiltrate and the two clean
 * methods.
 */
public class FiltratePMBridgeReserveView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private ConstraintLayout clSearch;
    private View view;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView checkWsb;
    private TextView checkTh;
    private TextView checkWsh;
    private TextView checkCccj;
    private TextView checkWxjg;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    /**
     * Records which date (START or END) the shared picker panel is editing; tv_time_ok reads it to
     * decide which date to commit.
     */
    private int clickDatePicker;
    private final int START = 0, END = 1;
    /**
     * Start date parts with a 1-based month (DatePicker month + 1), all zero when no start date is
     * set; used to rebuild the start date when a new end date is checked against it.
     */
    private int startYear, startMouth, startDay;
    /**
     * End date parts, kept the same way as the start parts and used to check a new start date
     * against the current end.
     */
    private int endYear, endMouth, endDay;
    private Context context;
    private ImageView ivFiltrate;
    private OnDateLintener onClickListener;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    /**
     * Unpadded year-month-day text; for example, year Y with picker month index 4 and day 9
     * becomes "Y-5-9". An empty string means no date, which the confirm step tests with isEmpty.
     */
    private String startTime = "", endTime = "";
    private TownInfo oldTownInfo;
    private Button btnOk;
    private Button btnReset;
    private ConstraintLayout clStartAndEndtime;
    private ConstraintLayout clTimePicker;
    /**
     * Snapshot of the dates at the last filtrate call, cleared by reset.
     */
    private String oldStartTime = "", oldEndTime = "";
    private String TAG = "timeFiltrate";

    /**
     * Both constructors store the context before init, because init inflates with it and later
     * colour lookups use it.
     */
    public FiltratePMBridgeReserveView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltratePMBridgeReserveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflates the layout with this view as its root, so the returned view is this view and the
     * lookups below find the inflated children. Each clickable control gets its own
     * NoDoubleClickLisetener that forwards to onClick.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_pm_bridge_reserve, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        checkWsb = view.findViewById(R.id.check_wsb);
        checkTh = view.findViewById(R.id.check_th);
        checkWsh = view.findViewById(R.id.check_wsh);
        checkCccj = view.findViewById(R.id.check_cccj);
        checkWxjg = view.findViewById(R.id.check_wxjg);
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
        // cl_top has no case in onClick, so a tap on it is consumed there instead of reaching the
        // outer area, which dismisses.
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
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
        checkCccj.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWxjg.setOnClickListener(new NoDoubleClickLisetener(this));
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
        initView();
    }

    /**
     * The Wsh toggle is made visible only when DemoCache reports isProvinceJ or isCityJ; otherwise
     * it keeps the visibility set in the layout.
     */
    private void initView() {

        if (DemoCache.isProvinceJ() || DemoCache.isCityJ()) {
            checkWsh.setVisibility(VISIBLE);
        }

    }

    /**
     * Takes an OnDateLintener rather than a View.OnClickListener and, like setOnDateLintener,
     * replaces the single stored listener.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public void setSearchShow(boolean showSearch) {
        if (showSearch) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }


    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_filtrate:
            case R.id.ll_outside: {
                if (onClickListener != null) onClickListener.onDismiss(v);
                break;
            }
            // Wsb, Th and Wsh act as a radio group that may also be empty. A tap flips the toggle,
            // and only if it ends up selected are the other two cleared, so tapping the selected
            // one leaves none selected.
            case R.id.check_wsb: {
                checkWsb.setSelected(!checkWsb.isSelected());
                if (checkWsb.isSelected()) {
                    checkTh.setSelected(false);
                    checkWsh.setSelected(false);
                }
                break;
            }
            case R.id.check_wsh: {
                checkWsh.setSelected(!checkWsh.isSelected());
                if (checkWsh.isSelected()) {
                    checkWsb.setSelected(false);
                    checkTh.setSelected(false);
                }
                break;
            }
            case R.id.check_th: {
                checkTh.setSelected(!checkTh.isSelected());
                if (checkTh.isSelected()) {
                    checkWsb.setSelected(false);
                    checkWsh.setSelected(false);
                }
                break;
            }
            // Cccj and Wxjg form the same kind of optional either-or pair.
            case R.id.check_cccj: {
                checkCccj.setSelected(!checkCccj.isSelected());
                if (checkCccj.isSelected()) checkWxjg.setSelected(false);
                break;
            }
            case R.id.check_wxjg: {
                checkWxjg.setSelected(!checkWxjg.isSelected());
                if (checkWxjg.isSelected()) checkCccj.setSelected(false);
                break;
            }
            case R.id.iv_end_clean: {
                cleanEndTime();
                break;
            }
            case R.id.iv_start_clean: {
                cleanStartTime();
                break;
            }
            case R.id.tv_ok: {
                filtrate(v);
                break;
            }
            // Reset clears the dates and toggles and sets clickDatePicker to 0, the value of
            // START. It does not call the listener, so nothing is reported until OK is pressed.
            case R.id.tv_reset: {
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkTh.setSelected(false);
                checkWsb.setSelected(false);
                checkWsh.setSelected(false);
                checkCccj.setSelected(false);
                checkWxjg.setSelected(false);
                break;
            }
            // Opens the shared picker panel showing only the start picker and highlights the start
            // field. The end field's colour depends on whether it still shows its placeholder
            // text.
            case R.id.tv_starttime: {
                dateStart.setVisibility(View.VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(View.GONE);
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
            }
            case R.id.tv_endtime: {
                dateStart.setVisibility(View.GONE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(View.VISIBLE);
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
            }
            case R.id.tv_time_ok: {

                // The panel is hidden before the order check, so it closes even when the picked
                // date is rejected.
                clTimePicker.setVisibility(GONE);
                if (clickDatePicker == START) {
                    // Runs only when an end date exists. It compares the picked start with the
                    // stored end parts and rejects only a strictly later start, so equal dates
                    // pass. On rejection, break leaves the switch before the fields and their
                    // styling are updated.
                    if (endTime != null && !endTime.isEmpty()) {
                        long startLongTime = DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd");
                        long endLongTime = DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd");

                        if (startLongTime > endLongTime) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            break;
                        }
                    }
                    // DatePicker.getMonth is zero-based, hence the + 1 both in the text and in
                    // startMouth.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = (dateStart.getMonth() + 1);
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    // Mirror of the start check: it runs only when a start date exists and rejects
                    // only an end strictly before the start.
                    if (startTime != null && !startTime.isEmpty()) {
                        long endLongTime = DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd");
                        long startLongTime = DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd");
                        if (endLongTime < startLongTime) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            break;
                        }
                    }
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = (dateEnd.getMonth() + 1);
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }
                // Both fields return to the unselected background. Each field's text colour is
                // then chosen by whether it still shows its placeholder string.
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
            }
        }

    }

    /**
     * Snapshots the current dates, then maps the toggles. For repair state, Wsh gives 3, Th gives
     * 2 and Wsb gives 1, checked in that order, so the first selected one wins. Wxjg is checked
     * after Cccj, so its build-nature string wins if both are selected. A group with nothing
     * selected yields null. The date strings are passed as they are, empty when unset. With no
     * listener, only the snapshot happens.
     */
    private void filtrate(View view) {

        oldStartTime = startTime;
        oldEndTime = endTime;
        Integer RepairState = null;
        String buildNature = null;

        if (checkWsh.isSelected()) {
            RepairState = 3;
        } else if (checkTh.isSelected()) {
            RepairState = 2;
        } else if (checkWsb.isSelected()) {
            RepairState = 1;
        }

        if (checkCccj.isSelected()) buildNature = "拆除重建";
        if (checkWxjg.isSelected()) buildNature = "维修加固";

        if (onClickListener != null)
            onClickListener.onFiltrate(view, startTime, endTime, buildNature, RepairState);

    }


    /**
     * Restores a filter without notifying the listener. Each toggle is set directly from the
     * arguments, so any earlier selection is replaced. A repairState other than 1, 2 or 3, or a
     * buildNature other than the two strings, leaves that group cleared. Each non-empty date goes
     * through DateTimeUtil with the yyyy-MM-dd pattern into a Calendar to refill the parts, adding
     * 1 because Calendar.MONTH is zero-based. A null or empty date calls the matching clean
     * method.
     */
    public void setFiltrate(String startTime, String endTime, String buildNature, Integer repairState) {
        checkWsh.setSelected(repairState != null && repairState == 3);
        checkTh.setSelected(repairState != null && repairState == 2);
        checkWsb.setSelected(repairState != null && repairState == 1);
        checkCccj.setSelected(buildNature != null && buildNature.equals("拆除重建"));
        checkWxjg.setSelected(buildNature != null && buildNature.equals("维修加固"));

        if (!TextUtils.isEmpty(startTime)) {
            this.startTime = startTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd"));
            startYear = calendar.get(Calendar.YEAR);
            startMouth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }

        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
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
     * Zeroes the start parts, empties startTime and restores the placeholder text. onClick
     * compares against that placeholder to pick the field's colour, and the empty string makes the
     * end check skip the start comparison.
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
     * Same reset for the end date; the empty endTime makes the start check skip the end
     * comparison.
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
     * Asks the listener to dismiss only for the top_margin view, and returns true for any view, so
     * every touch it receives is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.top_margin:
                if (onClickListener != null) onClickListener.onDismiss(v);
                break;
        }
        return true;
    }

    /**
     * onDismiss receives the tapped view. onFiltrate receives year-month-day strings (empty when
     * unset), one of the two build-nature strings or null, and a repair state of 1, 2, 3 or null.
     */
    public interface OnDateLintener {
        void onDismiss(View view);

        void onFiltrate(View view,
                        String startDate, String endDate,
                        String buildNature, Integer repairState
        );
    }


}
