/*
 * Implements a filter panel that gathers an optional start and end date plus a bridge or tunnel
 * choice, and hands them to an OnDateLintener when the user confirms. Every clickable child is
 * wrapped in its own NoDoubleClickLisetener, which routes to the single onClick switch keyed by
 * view id. Tapping a time label shows one of the two DatePickers and records that side in
 * clickDatePicker. The separate time-confirm button then copies the visible picker into startTime
 * or endTime, and refuses a start later than the end or an end earlier than the start. The OK
 * button passes the confirmed strings and flags to onFiltrate, while the outside area, the filter
 * icon and a top_margin touch ask the listener to dismiss.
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

public class FiltrateBridgeTunnelSigninView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private TextView checkBridge, checkTunnel;
    /**
     * These are the values held in clickDatePicker to say which picker the time-confirm button
     * writes. START is 0, so a fresh view or a reset targets the start date.
     */
    private final int START = 0;
    private final int END = 1;
    private int clickDatePicker;
    private TextView tvEndTime;
    private TextView tvStartTime;
    private DatePicker dateStart, dateEnd;
    private View view;
    private Context context;
    private OnDateLintener onClickListener;
    private ConstraintLayout clStartAndEndtime;
    private Button btnOk;
    private Button btnReset;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    private ConstraintLayout clSearch;
    private ImageView ivFiltrate;
    /**
     * These are the parts of the last confirmed dates, with the month already made 1-based. The
     * clean methods set them back to 0.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    private int endYear;
    private int endMouth;
    private int endDay;
    /**
     * Confirmed bounds as text, where an empty string means no bound on that side and skips the
     * range check against it. Strings built from the pickers have no zero padding, so month index
     * 2 and day 5 give a string ending in -3-5.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Snapshot of the bounds last sent through filtrate; reset empties it.
     */
    private String oldStartTime = "";
    private String oldEndTime = "";
    /**
     * The click handlers keep at most one of these two flags true.
     */
    private boolean isBridge;
    private boolean isTunnel;
    private String TAG = "timeFiltrate";
    private TownInfo oldTownInfo;

    public FiltrateBridgeTunnelSigninView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateBridgeTunnelSigninView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflating with this as root attaches the layout to this view and returns this view, so view
     * and this are the same object.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.road_view_filtrate_bridge_tunnel_singin, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        checkBridge = view.findViewById(R.id.check_bridge);
        checkTunnel = view.findViewById(R.id.check_tunnel);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch =  view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset =  view.findViewById(R.id.tv_reset);
        clStartAndEndtime = view.findViewById(R.id.cl_start_and_endtime);
        // The top bar shares the handler but has no case in onClick, so a tap on it falls to
        // default and does nothing.
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));

        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));

        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkBridge.setOnClickListener(new NoDoubleClickLisetener(this));
        checkTunnel.setOnClickListener(new NoDoubleClickLisetener(this));

        // The colour resource id is passed to the utility, not a resolved colour value.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so normal click
     * handling is not replaced. It sets the same field as setOnDateLintener.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * GONE removes the search area from layout entirely instead of only hiding it.
     */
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


    @Override
    public void onClick(View view) {
        // Ids without a case fall to default and are ignored.
        switch (view.getId()) {
            case R.id.tv_starttime:
                // Shows only the start picker and marks start as the side the time-confirm button
                // will write. The end label's colour depends on whether it still shows its
                // placeholder text.
                dateStart.setVisibility(VISIBLE);
                dateEnd.setVisibility(GONE);
                clickDatePicker = START;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context,
                            R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context,
                            R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            case R.id.tv_endtime:
                dateStart.setVisibility(GONE);
                dateEnd.setVisibility(VISIBLE);
                clickDatePicker = END;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context,
                            R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context,
                            R.drawable.road_shaixuan_time_textcolor));
                }
                tvEndTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            case R.id.tv_time_ok:
                // The empty branches mean acceptance: with no opposite bound, or with the start
                // not after the end, control falls through to the assignment. Equal dates pass,
                // and getMonth is 0-based, hence the +1. Otherwise a toast is shown and break
                // leaves the whole switch, so the label restyling and the log below are skipped.
                if (clickDatePicker == START) {
                    if (endTime == null || endTime.isEmpty()) {

                    } else if (DateTimeUtil.getLongTime(dateStart.getYear() + "-" +
                                    (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") <=
                            DateTimeUtil.getLongTime(endTime,
                                    "yyyy-MM-dd")) {
                    } else {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        break;
                    }
                    // This builds the string without padding, so month index 0 and day 7 give a
                    // value ending in -1-7.
                    startTime = dateStart.getYear() + "-" +
                            (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    if (startTime == null || startTime.isEmpty()) {
                    } else if (DateTimeUtil.getLongTime(dateEnd.getYear() + "-" +
                                    (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(),
                            "yyyy-MM-dd") >= DateTimeUtil.getLongTime(startTime, "yyyy-MM-dd")) {
                    } else {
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
                // After confirming, both labels lose the highlighted background. Each gets the
                // placeholder or the set colour by comparing its text with its placeholder string.
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                if (CommonUtils.getResString(R.string.start_time).equals(tvStartTime.getText().toString())) {
                    tvStartTime.setTextColor(ContextCompat.getColor(context,
                            R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvStartTime.setTextColor(ContextCompat.getColor(context,
                            R.drawable.road_shaixuan_time_textcolor));
                }
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context,
                            R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context,
                            R.drawable.road_shaixuan_time_textcolor));
                }
                Log.d(TAG, "startTime" + startTime + ";endTime" + endTime);
                break;
            // Both ask the listener to close the panel. No state changes here, so picker moves the
            // user has not confirmed stay pending.
            case R.id.ll_outside:
            case R.id.iv_filtrate:
                if (onClickListener != null)
                    onClickListener.onDismiss(view);
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            // Only this button delivers the filter, and it sends the confirmed strings, not the
            // pickers' current positions.
            case R.id.tv_ok:
                filtrate(view);
                break;
            case R.id.tv_reset:
                // Reset clears local state and UI only and does not notify the listener. Setting 0
                // here is the same as selecting START.
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                isBridge = false;
                isTunnel = false;
                checkBridge.setSelected(false);
                checkTunnel.setSelected(false);
                break;
            case R.id.check_bridge:
                // Turning either flag on forces the other off, so both may be off but never both
                // on. For example, with bridge on, tapping tunnel leaves tunnel true and bridge
                // false.
                isBridge = !isBridge;
                checkBridge.setSelected(isBridge);
                if (isBridge) {
                    isTunnel = false;
                    checkTunnel.setSelected(isTunnel);
                }
                break;
            case R.id.check_tunnel:
                isTunnel = !isTunnel;
                checkTunnel.setSelected(isTunnel);
                if (isTunnel) {
                    isBridge = false;
                    checkBridge.setSelected(isBridge);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Saves the sent bounds in oldStartTime and oldEndTime before the callback, and does so even
     * when no listener is set. The anchor passed in is the OK button.
     */
    private void filtrate(View anchor) {
        oldStartTime = startTime;
        oldEndTime = endTime;
        if (onClickListener != null) {
            onClickListener.onFiltrate(anchor, startTime, endTime, isBridge, isTunnel);
        }
    }


    /**
     * Returns the start side to its unset state. The empty string stops the end-date check from
     * comparing against it, the label shows the placeholder, and the clean icon is hidden.
     */
    public void cleanStartTime() {
        startYear = 0;
        startDay = 0;
        startMouth = 0;
        startTime = "";
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context,
                R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivStartClean.setVisibility(GONE);
    }


    /**
     * Same as cleanStartTime, for the end side.
     */
    public void cleanEndTime() {
        endYear = 0;
        endDay = 0;
        endMouth = 0;
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context,
                R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivEndClean.setVisibility(GONE);
    }


    /**
     * Restores a filter state from millis, and a null bound clears that side. Only the string
     * fields, labels and clean icons are set here; the numeric year/month/day fields keep their
     * previous values.
     */
    public void setFiltrate(boolean isBridge, boolean isTunnel, Long startTime, Long endTime) {
        this.isBridge = isBridge;
        checkBridge.setSelected(isBridge);
        this.isTunnel = isTunnel;
        checkTunnel.setSelected(isTunnel);

        if (startTime == null) {
            cleanStartTime();
        } else {
            // Millis are formatted with zero padding, unlike the picker-built strings, and the
            // label colour is not changed in this branch.
            this.startTime = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
            tvStartTime.setText(this.startTime);
            ivStartClean.setVisibility(VISIBLE);
        }
        if (endTime == null) {
            cleanEndTime();
        } else {
            this.endTime = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        }
    }

    /**
     * Callback for the panel's two outcomes: closing it, or applying a filter whose times are
     * empty strings when unset.
     */
    public interface OnDateLintener {

        void onDismiss(View view);

        void onFiltrate(View view, String startTime, String endTime, boolean isBridge, boolean isTunnel);
    }

    /**
     * Returns true for every touch it receives, so it consumes each one. Only a touch on
     * top_margin triggers dismissal, and it does so for each motion event, not once per gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.top_margin:
                if (onClickListener != null) {
                    onClickListener.onDismiss(view);
                }
                break;
        }
        return true;
    }

}
