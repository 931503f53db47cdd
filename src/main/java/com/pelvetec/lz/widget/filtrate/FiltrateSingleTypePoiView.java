/*
 * Implements a filter panel for map points: the user picks a start and end date with two
 * DatePickers, chooses at most one review status, and can pick optional category pairs whose rows
 * appear only when showLimitCatetory or showBtFoolFilter is called. Every click goes through
 * NoDoubleClickLisetener into onClick, which dispatches on the view id and updates the selection
 * state of the label views. Picked dates are kept twice, as display strings and as split
 * year/month/day ints, and the ints are what the start/end range checks compare against.
 * Confirming reads the selections into the status array and label strings and passes them to
 * OnDateLintener.onFiltrate. setFiltrate pushes a saved result back into the views.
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

/**
 * Extends RelativeLayout and inflates its layout into itself, so it must be built through one of
 * the two constructors before any public setter is used, because every setter touches views found
 * in initFindView.
 */
public class FiltrateSingleTypePoiView extends RelativeLayout implements  OnNoDoubleClickLisetener, View.OnTouchListener{
    /**
     * Values of clickDatePicker, which records which picker the time OK button applies to.
     */
    private final int START = 0;
    private final int END = 1;
    private TextView tvEndTime;
    private TextView tvStartTime;
    private TextView tvAccept, tvRefuse, tvUnReviewed;
    private DatePicker dateEnd;
    private DatePicker dateStart;
    private ImageView ivFiltrate;
    private ConstraintLayout clSearch;
    private ImageView ivEndClean;
    private ImageView ivStartClean;
    private Button btnOk;
    private Button btnReset;
    private Context context;
    private View view;
    private ConstraintLayout clStartAndEndtime;
    private ConstraintLayout clTimePicker;

    /**
     * 开始时间
     */
    private String startTime = "";
    /**
     * 结束时间
     */
    private String endTime = "";

    /**
     * 筛选点击监听
     */
    private OnDateLintener onClickListener;


    /***********状态编码参数 0禁用 1启用 *********************/
    //审核状态：通过、未审核、拒绝
    private int status[] = {1, 1, 1};
    //控制显示开始时间选择器和结束时间选择器 0开始，1结束
    private int clickDatePicker;
    //旧开始时间
    private String oldStartTime = "", oldEndTime = "";
    /**
     * Pair of mutually exclusive limit-category labels; their row is shown only by
     * showLimitCatetory.
     */
    private TextView tvKdLimit;
    private TextView tvGjLimit;
    private Group groupLimitCategory;
    /**
     * Two exclusive pairs, bridge/tunnel and build/flood, inside groupBt, which is shown only by
     * showBtFoolFilter.
     */
    private TextView tvBtBridge;
    private TextView tvBtTunnel;
    private TextView tvBtBuild;
    private TextView tvBtFlood;
    private Group groupBt;


    private String TAG = "timeFiltrate";
    /**
     * Split copy of the confirmed dates with months counted from 1; all six are 0 while the
     * matching date is cleared, and the range check in onClick reads them.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    private int endYear;
    private int endMouth;
    private int endDay;
    private TownInfo oldTownInfo;

    /**
     * Both constructors store the context before init, because later colour and string lookups use
     * this field.
     */
    public FiltrateSingleTypePoiView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateSingleTypePoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {

        // Passing this as the root attaches the layout to this view, so view and this are the same
        // object.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_single_type_poi, this);
        initFindView();
        initView();

    }

    private void initFindView() {

        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        tvAccept = view.findViewById(R.id.tv_accept);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        tvUnReviewed = view.findViewById(R.id.tv_unreviewed);
        dateStart = (DatePicker) view.findViewById(R.id.datePicker_start);
        dateEnd = (DatePicker) view.findViewById(R.id.datePicker_end);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clStartAndEndtime = (ConstraintLayout) view.findViewById(R.id.cl_start_and_endtime);
        clTimePicker = view.findViewById(R.id.cl_time);
        tvKdLimit = view.findViewById(R.id.group_kd_limit);
        tvGjLimit = view.findViewById(R.id.group_gj_limit);
        groupLimitCategory = view.findViewById(R.id.group_limit_category);
        tvBtBridge = view.findViewById(R.id.group_bt_bridge);
        tvBtTunnel = view.findViewById(R.id.group_bt_tunnel);
        tvBtBuild = view.findViewById(R.id.group_bt_build);
        tvBtFlood = view.findViewById(R.id.group_bt_flood);
        groupBt = view.findViewById(R.id.group_bt);
    }

    /**
     * Wires all clickable children to this class through the double-click guard, then tints the
     * picker dividers.
     */
    private void initView() {

        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvAccept.setOnClickListener(new NoDoubleClickLisetener(this));
        tvUnReviewed.setOnClickListener(new NoDoubleClickLisetener(this));
        tvRefuse.setOnClickListener(new NoDoubleClickLisetener(this));
        tvKdLimit.setOnClickListener(new NoDoubleClickLisetener(this));
        tvGjLimit.setOnClickListener(new NoDoubleClickLisetener(this));
        tvBtBridge.setOnClickListener(new NoDoubleClickLisetener(this));
        tvBtTunnel.setOnClickListener(new NoDoubleClickLisetener(this));
        tvBtBuild.setOnClickListener(new NoDoubleClickLisetener(this));
        tvBtFlood.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }

    /**
     * Stores the same listener field as setOnDateLintener; this overload takes OnDateLintener, so
     * it does not replace View's own click listener.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Makes the limit-category row visible; there is no matching call to hide it again.
     */
    public void showLimitCatetory() {
        groupLimitCategory.setVisibility(VISIBLE);
    }

    public void showBtFoolFilter() {
        groupBt.setVisibility(VISIBLE);
    }


    /**
     * Shows or removes the search area; GONE also frees its space in the layout.
     */
    public void setSearchShow(boolean show) {
        if (show) {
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
            // Opens the start picker and hides the end picker, highlights the start label and
            // greys the end label if it still shows the placeholder text.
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
            // Mirror of the start case, with END stored so the time OK button writes into the end
            // fields.
            case R.id.tv_endtime:
                dateStart.setVisibility(GONE);
                dateEnd.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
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
            // The three status labels act as a single choice that can also be empty: selecting one
            // clears the other two, and deselecting leaves all three off.
            case R.id.tv_accept://通过

                tvAccept.setSelected(!tvAccept.isSelected());
                if (tvAccept.isSelected()) {
                    tvUnReviewed.setSelected(!tvAccept.isSelected());
                    tvRefuse.setSelected(!tvAccept.isSelected());
                }
                break;
            case R.id.tv_unreviewed://未审核
                tvUnReviewed.setSelected(!tvUnReviewed.isSelected());
                if (tvUnReviewed.isSelected()) {
                    tvAccept.setSelected(!tvUnReviewed.isSelected());
                    tvRefuse.setSelected(!tvUnReviewed.isSelected());
                }
                break;
            case R.id.tv_refuse://拒绝
                tvRefuse.setSelected(!tvRefuse.isSelected());
                if (tvRefuse.isSelected()) {
                    tvUnReviewed.setSelected(!tvRefuse.isSelected());
                    tvAccept.setSelected(!tvRefuse.isSelected());
                }
                break;
            // Clears the dates, every selection and the status array; nothing is sent to the
            // listener until OK is pressed.
            case R.id.tv_reset://重置
                clickDatePicker = START;
                oldStartTime = "";
                oldEndTime = "";
                // The clean methods also reset the split ints to 0, so the range checks skip them
                // afterwards.
                cleanEndTime();
                cleanStartTime();
                status = new int[]{1, 1, 1};
                tvAccept.setSelected(false);
                tvUnReviewed.setSelected(false);
                tvRefuse.setSelected(false);
                tvGjLimit.setSelected(false);
                tvKdLimit.setSelected(false);
                tvBtBridge.setSelected(false);
                tvBtTunnel.setSelected(false);
                tvBtBuild.setSelected(false);
                tvBtFlood.setSelected(false);
                break;
            // Confirms the filter and reports it.
            case R.id.tv_ok://确定筛选
                filtrate(v);
                break;
            // Tapping the mask or the filter icon only asks the listener to close the panel; the
            // current selections stay as they are.
            case R.id.ll_outside://点击遮罩消失
            case R.id.iv_filtrate:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            // Writes the visible picker's date into the start or end fields after checking it
            // against the other confirmed date.
            case R.id.tv_time_ok:  //时间确定
                // The picker area is hidden before validation, so a rejected date closes it too
                // and leaves the old value in place.
                clTimePicker.setVisibility(GONE);
                if (clickDatePicker == START) {  //start

                    // The check runs only when an end date exists; equal start and end dates pass,
                    // because only a strictly later start is rejected.
                    if (endTime != null && !endTime.isEmpty()) {
                        // DatePicker months start at 0, so one is added; a month index of 4 is
                        // formatted as "-5-", with no zero padding, and parsed with the yyyy-MM-dd
                        // pattern.
                        long startTimeLong = DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd");
                        long endTimeLong = DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd");
                        if (startTimeLong > endTimeLong) {//开始时间不能大于结束时间
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            // Leaves the switch without storing the date and without resetting the
                            // label backgrounds below.
                            break;
                        }
                    }

                    // Keeps the string and the ints in step so the next end-date check compares
                    // against this value.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {  //end

                    // Same rule from the other side: an end date before the stored start date is
                    // refused with a toast.
                    if (startTime != null && !startTime.isEmpty()) {
                        long endTimeLong = DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd");
                        long startTimeLong = DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd");
                        if (endTimeLong < startTimeLong) {//结束时间不能小于开始时间
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            break;
                        }
                    }
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }
                // Once a date is accepted, both labels lose the highlight, and each is greyed only
                // if it still shows its placeholder text.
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

            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            // Each category pair allows at most one selection: turning one on turns its partner
            // off, while turning one off leaves both off.
            case R.id.group_kd_limit:
                tvKdLimit.setSelected(!tvKdLimit.isSelected());
                if (tvKdLimit.isSelected()) {
                    tvGjLimit.setSelected(false);
                }
                break;
            case R.id.group_gj_limit:
                tvGjLimit.setSelected(!tvGjLimit.isSelected());
                if (tvGjLimit.isSelected()) {
                    tvKdLimit.setSelected(false);
                }
                break;
            // Bridge and tunnel form one pair; build and flood below form a separate pair, so one
            // item can be chosen from each.
            case R.id.group_bt_bridge:
                tvBtBridge.setSelected(!tvBtBridge.isSelected());
                if (tvBtBridge.isSelected()) {
                    tvBtTunnel.setSelected(false);
                }
                break;
            case R.id.group_bt_tunnel:
                tvBtTunnel.setSelected(!tvBtTunnel.isSelected());
                if (tvBtTunnel.isSelected()) {
                    tvBtBridge.setSelected(false);
                }
                break;
            case R.id.group_bt_build:
                tvBtBuild.setSelected(!tvBtBuild.isSelected());
                if (tvBtBuild.isSelected()) {
                    tvBtFlood.setSelected(false);
                }
                break;
            case R.id.group_bt_flood:
                tvBtFlood.setSelected(!tvBtFlood.isSelected());
                if (tvBtFlood.isSelected()) {
                    tvBtBuild.setSelected(false);
                }
                break;


        }
    }

    /**
     * Sends the current selections to the listener; if no listener is set, nothing is recorded
     * except the old times.
     */
    private void filtrate(View v) {
        oldStartTime = startTime;
        oldEndTime = endTime;
        if (onClickListener != null) {
            // Converts selection to 1/0 per slot (accept, unreviewed, refuse). Because of the
            // single-choice rule this gives one 1 or all zeros, for example only refuse selected
            // gives {0, 0, 1}.
            status[0] = tvAccept.isSelected() ? 1 : 0;
            status[1] = tvUnReviewed.isSelected() ? 1 : 0;
            status[2] = tvRefuse.isSelected() ? 1 : 0;

            // Each category is null when neither label in its pair is selected; the fixed label
            // strings here are the ones setFiltrate matches.
            String limitCategory = null;
            if (tvKdLimit.isSelected()) {
                limitCategory = "限宽墩";
            } else if (tvGjLimit.isSelected()) {
                limitCategory = "限高架";
            }
            String btCategory = null;
            String btType = null;
            if (tvBtBridge.isSelected()) {
                btCategory = "桥梁";
            } else if (tvBtTunnel.isSelected()) {
                btCategory = "隧道";
            }
            // An independent check, so a build/flood label can be sent together with a
            // bridge/tunnel label.
            if (tvBtBuild.isSelected()) {
                btType = "修建";
            } else if (tvBtFlood.isSelected()) {
                btType = "漫水";
            }
            // startTime and endTime are the unpadded picker strings, or empty when cleared.
            onClickListener.onFiltrate(v, startTime, endTime, status, limitCategory, btCategory, btType);


        }
    }

    /**
     * Returns the start date to the unset state: empty string, zeroed ints, placeholder text, grey
     * colour and hidden clear icon.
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
     * End-date counterpart of cleanStartTime, with the same reset steps.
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
     * 筛选监听
     */
    public interface OnDateLintener {
        /**
         * Receives the confirmed dates, the three-slot status array and the category labels, any
         * of which may be null.
         */
        void onFiltrate(
                View v, String startTime, String endTime, int[] status,
                String limitCategory,String btCategory,String btType);

        /**
         * Called when the mask, the filter icon or the top_margin touch asks the panel to close.
         */
        void onDismiss(View v);
    }

    /**
     * Consumes every touch it receives by returning true, but only a touch on top_margin dismisses
     * the panel.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);
            }
        }
        return true;
    }

    /**
     * Restores a saved filter into the views and fields. status must hold at least three entries.
     * Its reference is kept, so a later OK writes new values into the caller's array.
     */
    public void setFiltrate(String starTime, String endTime, int[] status, String limitCategory, String btCategory, String btType) {
        this.status = status;
        tvAccept.setSelected(status[0] == 1);
        tvUnReviewed.setSelected(this.status[1] == 1);
        tvRefuse.setSelected(this.status[2] == 1);
        // A non-empty label that matches neither string leaves both labels of that pair in their
        // current state.
        if (TextUtils.isEmpty(limitCategory)) {
            tvKdLimit.setSelected(false);
            tvGjLimit.setSelected(false);
        } else {
            if (limitCategory.equals("限高架")) {
                tvGjLimit.setSelected(true);
                tvKdLimit.setSelected(false);
            }else if (limitCategory.equals("限宽墩")){
                tvKdLimit.setSelected(true);
                tvGjLimit.setSelected(false);
            }

        }
        if (TextUtils.isEmpty(btCategory)) {
            tvBtBridge.setSelected(false);
            tvBtTunnel.setSelected(false);
        } else {
            if (btCategory.equals("桥梁")) {
                tvBtBridge.setSelected(true);
                tvBtTunnel.setSelected(false);
            } else if (btCategory.equals("隧道")) {
                tvBtTunnel.setSelected(true);
                tvBtBridge.setSelected(false);
            }
        }
        if (TextUtils.isEmpty(btType)) {
            tvBtBuild.setSelected(false);
            tvBtFlood.setSelected(false);
        } else {
            if (btType.equals("修建")) {
                tvBtBuild.setSelected(true);
                tvBtFlood.setSelected(false);
            } else if (btType.equals("漫水")) {
                tvBtBuild.setSelected(false);
                tvBtFlood.setSelected(true);
            }
        }


        // Only the state behind the labels is restored; the DatePickers keep their current
        // positions until the user opens them.
        if (!TextUtils.isEmpty(starTime)) {
            startTime = starTime;
            // The string is parsed to a Calendar so the split ints used by the range checks match
            // the text; Calendar.MONTH starts at 0, hence the added one.
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(starTime, "yyyy-MM-dd"));
            startYear = calendar.get(Calendar.YEAR);
            startMouth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            // An empty or null date goes through the full clear path, which also resets the label
            // and hides the clear icon.
            cleanStartTime();
        }

        // Mirrors the start-date restore; the parameter shadows the field, so this. is needed to
        // store it.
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
}
