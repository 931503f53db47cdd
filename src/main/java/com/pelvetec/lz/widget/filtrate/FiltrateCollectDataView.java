/*
 * A filter panel inflated from a layout that lets the user pick a start and end date with two
 * DatePickers, a road-or-line type and at most one of three review statuses, and reports the
 * result through OnDateLintener. Every click goes through NoDoubleClickLisetener into onClick,
 * which switches on the view id. The two date fields open one shared picker container and record
 * in clickDatePicker which picker is active; the picker's confirm button then reads that picker,
 * checks it against the other stored date and saves year, month and day fields. filtrate turns the
 * selected flags into nullable Integer codes for the listener, and setFiltrate applies such codes
 * and date strings back onto the views.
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

public class FiltrateCollectDataView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private Context context;
    private ConstraintLayout clStartAndEndtime;
    private ConstraintLayout clTimePicker;
    private ConstraintLayout clSearch;
    private TextView tvStartTime;
    private TextView tvEndTime;

    private DatePicker dateStart;
    private DatePicker dateEnd;

    private TextView checkLine;
    private TextView checkRoad;
    private TextView checkTg;
    private TextView checkWsh;
    private TextView checkYbh;


    private ImageView ivFiltrate;
    private ImageView ivEndClean;
    private ImageView ivStartClean;

    /**
     * Values for clickDatePicker that tell the picker's confirm button whether to read dateStart
     * or dateEnd.
     */
    private final int START = 0;
    private final int END = 1;
    /**
     * Starts at 0, which equals START, so confirming before either date field was tapped is
     * handled as a start-date pick.
     */
    private int clickDatePicker;
    /**
     * Dates built by joining ints with "-", so month and day carry no zero padding; an empty
     * string means "not set" and turns off the order check against this side.
     */
    private String startTime = "";
    private String endTime = "";
    private String oldStartTime = "";
    private String oldEndTime = "";
    /**
     * Month fields hold 1-based months (DatePicker month + 1); all six fields are zeroed by the
     * clean methods.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    private int endYear;
    private int endMouth;
    private int endDay;

    private Button btnOk;
    private Button btnReset;
    private View view;
    private String TAG = "timeFiltrate";
    private Group groupType;
    private OnDateLintener onClickListener;

    private TownInfo oldTownInfo;


    public FiltrateCollectDataView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public FiltrateCollectDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * Inflates the layout into this view and looks up every child; it runs from both constructors,
     * and the public setters rely on the fields it fills.
     */
    private void init() {

        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_collect_data, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);

        checkLine = view.findViewById(R.id.check_line);
        checkRoad = view.findViewById(R.id.check_road);
        checkTg = view.findViewById(R.id.check_tg);
        checkWsh = view.findViewById(R.id.check_wsh);
        checkYbh = view.findViewById(R.id.check_ybh);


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

        groupType = view.findViewById(R.id.group_type);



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

        checkLine.setOnClickListener(new NoDoubleClickLisetener(this));
        checkRoad.setOnClickListener(new NoDoubleClickLisetener(this));
        checkTg.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWsh.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYbh.setOnClickListener(new NoDoubleClickLisetener(this));

        // Both pickers get the same divider colour as the highlighted date field text.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);

        initView();
    }


    private void initView() {

    }

    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * true hides the type options group, false shows it.
     */
    public void hintType(boolean b){
        groupType.setVisibility(b? View.GONE: View.VISIBLE);
    }

    /**
     * Shows or hides the search container.
     */
    public void setSearchShow(boolean b) {
        if (b) {
            clSearch.setVisibility(View.VISIBLE);
        } else {
            clSearch.setVisibility(View.GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; date validation, picker state and the selection
        // rules for the type and status options all live here.
        switch (view.getId()) {
            //点击筛选按钮
            case R.id.iv_filtrate:
            // The filter icon and the outside area both notify onDismiss first and then hide the
            // panel, without calling onFiltrate.
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(view);
                }
                setVisibility(GONE);
                break;
            case R.id.cl_top:

                break;
            //日期选择确定按钮
            case R.id.tv_time_ok:
                // The picker closes before validation, so a rejected date closes it too, keeps the
                // previously stored value and skips the colour updates below because of the early
                // break.
                clTimePicker.setVisibility(GONE);
                if (clickDatePicker == START) {
                    // A new start is refused only when an end is set and the start is strictly
                    // later; an equal day passes. Both sides go through DateTimeUtil.getLongTime
                    // with the same pattern, so the unpadded strings compare on the same scale.
                    if (endTime != null
                            && !endTime.isEmpty()
                            && DateTimeUtil.getLongTime(dateStart.getYear() + "-"
                                    + (dateStart.getMonth() + 1) + "-"
                                    + dateStart.getDayOfMonth(), "yyyy-MM-dd")
                            > DateTimeUtil.getLongTime(endYear + "-"
                            + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        break;
                    } else {
                        // DatePicker months are 0-based, hence the +1 both in the text and in
                        // startMouth.
                        startTime = dateStart.getYear() + "-"
                                + (dateStart.getMonth() + 1) + "-"
                                + dateStart.getDayOfMonth();
                        startYear = dateStart.getYear();
                        startMouth = dateStart.getMonth() + 1;
                        startDay = dateStart.getDayOfMonth();
                        tvStartTime.setText(startTime);
                        ivStartClean.setVisibility(VISIBLE);
                    }
                } else if (END == clickDatePicker) {
                    // Mirror of the start check: a new end is refused only when a start is set and
                    // the end is strictly earlier.
                    if (startTime != null && !startTime.isEmpty()
                            && DateTimeUtil.getLongTime(dateEnd.getYear() + "-"
                                    + (dateEnd.getMonth() + 1) + "-"
                                    + dateEnd.getDayOfMonth(), "yyyy-MM-dd")
                            < DateTimeUtil.getLongTime(startYear + "-"
                            + startMouth + "-" + startDay, "yyyy-MM-dd")
                    ) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                        break;
                    } else {
                        endTime = dateEnd.getYear() + "-"
                                + (dateEnd.getMonth() + 1) + "-"
                                + dateEnd.getDayOfMonth();
                        endYear = dateEnd.getYear();
                        endMouth = dateEnd.getMonth() + 1;
                        endDay = dateEnd.getDayOfMonth();
                        tvEndTime.setText(endTime);
                        ivEndClean.setVisibility(VISIBLE);
                    }

                }
                // After a successful pick both fields lose the highlight; each text colour depends
                // on whether the field still shows its placeholder string.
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
            //开始日期按钮
            case R.id.tv_starttime:
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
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
            //结束日期按钮
            case R.id.tv_endtime:
                dateStart.setVisibility(GONE);
                clTimePicker.setVisibility(VISIBLE);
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
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            // Clears both dates, selects road as the type, clears every status and reports the
            // result through filtrate at once; unlike tv_ok, the panel stays visible.
            case R.id.tv_reset:
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkRoad.setSelected(true);
                checkLine.setSelected(false);
                checkTg.setSelected(false);
                checkWsh.setSelected(false);
                checkYbh.setSelected(false);
                filtrate(view);
                break;
            case R.id.tv_ok:
                filtrate(view);
                setVisibility(GONE);
                break;
            // Line and road exclude each other, and tapping the one already selected keeps it, so
            // a tap never leaves both unselected.
            case R.id.check_line:
                if (!checkLine.isSelected()) {
                    checkLine.setSelected(true);
                    checkRoad.setSelected(false);
                }
                break;
            case R.id.check_road:
                if (!checkRoad.isSelected()) {
                    checkRoad.setSelected(true);
                    checkLine.setSelected(false);
                }
                break;

            // The three status options toggle; selecting one clears the other two, so at most one
            // is selected, and tapping the selected one leaves none.
            case R.id.check_tg:
                checkTg.setSelected(!checkTg.isSelected());
                if (checkTg.isSelected()){
                    checkWsh.setSelected(false);
                    checkYbh.setSelected(false);
                }
                break;
            case R.id.check_wsh:
                checkWsh.setSelected(!checkWsh.isSelected());
                if (checkWsh.isSelected()){
                    checkTg.setSelected(false);
                    checkYbh.setSelected(false);
                }
                break;
            case R.id.check_ybh:
                checkYbh.setSelected(!checkYbh.isSelected());
                if (checkYbh.isSelected()){
                    checkTg.setSelected(false);
                    checkWsh.setSelected(false);
                }
                break;

        }
    }

    /**
     * Saves the current dates as the old values, maps road to 2, line to 1 and neither to null,
     * and maps the status options to 1, 2 or 3, or null when none is selected. Later checks would
     * win if several were selected, but the click handlers allow only one.
     */
    private void filtrate(View view) {
        oldStartTime = startTime;
        oldEndTime = endTime;

        Integer type= null;
        Integer statu= null;

        if (checkRoad.isSelected()){
            type= 2;
        }else if (checkLine.isSelected()){
            type= 1;
        }

//        1  通过    2   未审核   3  已驳回

        if (checkTg.isSelected()){
            statu= 1;
        }
        if (checkWsh.isSelected()){
            statu= 2;
        }
        if (checkYbh.isSelected()){
            statu= 3;
        }

        // The clicked view (tv_ok or tv_reset) is passed on with the codes.
        if (onClickListener != null) {
            onClickListener.onFiltrate(view, startTime, endTime, type, statu);
        }
    }

    /**
     * Reverse of filtrate: type 2 selects road and 1 selects line, status 1/2/3 select the
     * matching option, and null or any other code leaves that group unselected. Each date string
     * is parsed with "yyyy-MM-dd" and split through a Calendar into the year, 1-based month and
     * day fields; a null or empty string clears that side instead. The DatePickers themselves are
     * not moved.
     */
    public void setFiltrate(String starTime, String endTime, Integer type, Integer status) {
        checkRoad.setSelected(type!=null && type== 2);
        checkLine.setSelected(type!=null && type== 1);
        checkTg.setSelected(status!=null && status== 1);
        checkWsh.setSelected(status!=null && status== 2);
        checkYbh.setSelected(status!=null && status== 3);
        if (!TextUtils.isEmpty(starTime)){
            this.startTime = starTime;
            Calendar date = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(starTime, "yyyy-MM-dd"));
            startYear = date.get(Calendar.YEAR);
            startMouth = date.get(Calendar.MONTH) + 1;
            startDay = date.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(VISIBLE);
        }else {
            cleanStartTime();
        }
        if (!TextUtils.isEmpty(endTime)){
            this.endTime = endTime;
            Calendar date = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd"));
            endYear = date.get(Calendar.YEAR);
            endMouth = date.get(Calendar.MONTH) + 1;
            endDay = date.get(Calendar.DAY_OF_MONTH);
            tvEndTime.setText(this.endTime);
            ivEndClean.setVisibility(VISIBLE);
        }else {
            cleanEndTime();
        }
    }


    /**
     * Zeroes the start fields and empties startTime, which also turns off the end-before-start
     * check, then restores the placeholder text, its colour, the plain background and hides the
     * clear icon.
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
     * Same reset for the end side; an empty endTime turns off the start-after-end check.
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
     * onFiltrate receives dates as stored strings (empty when unset), type 1, 2 or null, and statu
     * 1, 2, 3 or null; onDismiss is called when the filter icon or outside area is clicked, or
     * when top_margin is touched.
     */
    public interface OnDateLintener {
        void onFiltrate(View view, String startTime, String endTime, Integer type, Integer statu);

        void onDismiss(View view);
    }

    /**
     * Only a touch on top_margin notifies onDismiss, and the panel is not hidden here; returning
     * true consumes every touch this listener receives.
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
}
