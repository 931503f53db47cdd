/*
 * A filter panel for project maintenance and construction lists that collects an optional start
 * date, an optional end date and at most one of four status options, then passes them to a
 * registered OnDateLintener. Every click is routed through NoDoubleClickLisetener into onClick,
 * which toggles the status options, opens one of two DatePickers in a shared container and copies
 * the chosen date into matching string and year/month/day fields. The date fields are what later
 * validation compares against, and they are kept in step by the confirm-time handler, setFiltrate
 * and the clean methods. Pressing OK calls filtrate, which turns the selected option into a status
 * code and reports it with both date strings, while outside taps report onDismiss instead.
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
import androidx.constraintlayout.widget.Group;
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
 * 项目管理养护施工
 */
public class
FiltratePMCuringBuildView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private ImageView ivFiltrate;
    /**
     * Four option views used as an exclusive choice through their selected state; filtrate maps
     * them to status codes 1 (wsh), 2 (wsb), 3 (ysb) and 4 (th).
     */
    private TextView checkWsh, checkWsb, checkYsb, checkTh;
    private TextView tvStartTime, tvEndTime;
    /**
     * Only one of these two pickers is shown at a time, inside clTimePicker, depending on which
     * date label was tapped.
     */
    private DatePicker dateStart;
    private DatePicker dateEnd;
    private Button btnReset, btnOk;
    private ConstraintLayout clSearch, clStartAndEndtime, clTimePicker;
    private Group groupStatus;
    private ImageView ivEndClean;
    private ImageView ivStartClean;

    /**
     * Receives both dismiss and filter results. It can stay null, and every call site checks for
     * null first.
     */
    private OnDateLintener onClickListener;
    private View view;

    /**
     * These are the values of clickDatePicker. Because START is 0, an int field left at its
     * default already counts as "start".
     */
    private final int START = 0, END = 1;
    /**
     * Holds "year-month-day" without zero padding, or "" when no date is set. An empty string is
     * what skips the range check in the other date's confirm.
     */
    private String startTime = "", endTime = "";
    private String oldStartTime = "", oldEndTime = ""; // 点击弹框筛选记录旧的点击前时间
    private String TAG = "timeFiltrate";

    /**
     * Months here are 1-based, unlike DatePicker.getMonth(). All three fields are 0 when the
     * matching date is cleared.
     */
    private int startYear, startMouth, startDay;
    private int endYear, endMouth, endDay;
    /**
     * Records which picker tv_time_ok should read: START or END.
     */
    private int clickDatePicker;
    private Context context;

    private TownInfo oldTownInfo;


    public FiltratePMCuringBuildView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltratePMCuringBuildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * onFiltrate receives the date strings as stored, so either may be "". The status is null when
     * no option is selected, otherwise 1 to 4.
     */
    public interface OnDateLintener {
        void onDismiss(View view); // 销毁弹框

        void onFiltrate(View view, String strartTime, String endTime, Integer status); //确定

    }

    private void init() {
        // Inflating with this view as root attaches the layout to this RelativeLayout. The
        // returned view is this layout itself, so the later lookups search this view's own
        // children.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_pm_curibg_build, this);
        tvStartTime = (TextView) view.findViewById(R.id.tv_starttime);
        tvEndTime = (TextView) view.findViewById(R.id.tv_endtime);
        checkWsb = (TextView) view.findViewById(R.id.check_wsb);
        checkTh = (TextView) view.findViewById(R.id.check_th);
        checkWsh = (TextView) view.findViewById(R.id.check_wsh);
        checkYsb = (TextView) view.findViewById(R.id.check_ysb);
        dateStart = (DatePicker) view.findViewById(R.id.datePicker_start);
        dateEnd = (DatePicker) view.findViewById(R.id.datePicker_end);
        ivFiltrate = (ImageView) view.findViewById(R.id.iv_filtrate);
        clSearch = (ConstraintLayout) view.findViewById(R.id.cl_search);
        ivEndClean = (ImageView) view.findViewById(R.id.iv_end_clean);
        ivStartClean = (ImageView) view.findViewById(R.id.iv_start_clean);
        btnOk = (Button) view.findViewById(R.id.tv_ok);
        btnReset = (Button) view.findViewById(R.id.tv_reset);
        clStartAndEndtime = (ConstraintLayout) view.findViewById(R.id.cl_start_and_endtime);
        clTimePicker = (ConstraintLayout) view.findViewById(R.id.cl_time);
        groupStatus = (Group) view.findViewById(R.id.group_status);
        // Every clickable child gets its own NoDoubleClickLisetener wrapping this view, so all of
        // them end in the single onClick switch below.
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
        checkWsb.setOnClickListener(new NoDoubleClickLisetener(this));
        checkWsh.setOnClickListener(new NoDoubleClickLisetener(this));
        checkTh.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYsb.setOnClickListener(new NoDoubleClickLisetener(this));
        // Tints both pickers' dividers with the same highlight color used for the active date
        // label.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);

        initView();
    }

    // 按用户角色显示可选的状态筛选项
    private void initView() {
        // The first matching role wins, so a user matching several role checks gets the
        // county/SJJJ set. If no role matches, the visibility from the layout file is left
        // unchanged.
        if (DemoCache.isCounty() || DemoCache.isSJJJ()) {
            checkWsb.setVisibility(VISIBLE);
            checkWsh.setVisibility(GONE);
            checkTh.setVisibility(VISIBLE);
            checkYsb.setVisibility(VISIBLE);
        } else if (DemoCache.isCityJ()) {
            checkWsb.setVisibility(VISIBLE);
            checkWsh.setVisibility(VISIBLE);
            checkTh.setVisibility(VISIBLE);
            checkYsb.setVisibility(VISIBLE);
        } else if (DemoCache.isProvinceT()) {
            checkWsb.setVisibility(GONE);
            checkWsh.setVisibility(VISIBLE);
            checkTh.setVisibility(VISIBLE);
            checkYsb.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns true, so every event reaching this listener is consumed. Only the
        // top_margin view turns a touch into a dismiss.
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);
            }
        }
        return true;
    }

    // 显示或隐藏搜索
    public void setSearchShow(boolean show) {
        // Toggles only the search block; the date and status state are left as they are.
        if (show) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    // 显示或隐藏状态
    public void setShowApprove(boolean show) {
        // Hides or shows the whole status group at once, without touching which option is
        // selected.
        groupStatus.setVisibility(show ? VISIBLE : GONE);
    }

    // 初始化监听事件
    public void setOnDateLintener(OnDateLintener onDateLintener) {
        this.onClickListener = onDateLintener;
    }

    /**
     * This overloads View.setOnClickListener by parameter type and does exactly what
     * setOnDateLintener does: both write the same field, so the last call wins.
     */
    public void setOnClickListener(OnDateLintener onClickListener){
        this.onClickListener = onClickListener;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Each case only changes local state or the UI, except the
        // dismiss cases and tv_ok, which reach the listener.
        switch (v.getId()) {
            case R.id.ll_outside:
            case R.id.iv_filtrate: {
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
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

            // Flips this option; if it is now on, the other three are turned off. Tapping a
            // selected option turns it off and leaves none selected, so filtrate reports a null
            // status.
            case R.id.check_wsh: {
                checkWsh.setSelected(!checkWsh.isSelected());
                if (checkWsh.isSelected()) {
                    checkWsb.setSelected(false);
                    checkTh.setSelected(false);
                    checkYsb.setSelected(false);
                }
                break;
            }
            case R.id.check_wsb: {
                checkWsb.setSelected(!checkWsb.isSelected());
                if (checkWsb.isSelected()) {
                    checkTh.setSelected(false);
                    checkWsh.setSelected(false);
                    checkYsb.setSelected(false);
                }
                break;
            }
            case R.id.check_ysb: {
                checkYsb.setSelected(!checkYsb.isSelected());
                if (checkYsb.isSelected()) {
                    checkWsb.setSelected(false);
                    checkTh.setSelected(false);
                    checkWsh.setSelected(false);
                }
                break;
            }
            case R.id.check_th: {
                checkTh.setSelected(!checkTh.isSelected());
                if (checkTh.isSelected()) {
                    checkWsb.setSelected(false);
                    checkWsh.setSelected(false);
                    checkYsb.setSelected(false);
                }
                break;
            }
            // Clears the UI state only and sends nothing to the listener. Setting clickDatePicker
            // to 0 returns it to START, and clearing the dates also empties the strings that the
            // range checks rely on.
            case R.id.tv_reset: {
                clickDatePicker = 0;
                oldStartTime = "";
                oldEndTime = ""; // 点击弹框筛选记录旧的点击前时间

                //需要重置日期
                cleanEndTime();
                cleanStartTime();
                checkTh.setSelected(false);
                checkWsb.setSelected(false);
                checkWsh.setSelected(false);
                checkYsb.setSelected(false);
                break;
            }
            case R.id.tv_ok: {
                filtrate(v);
                break;
            }
            case R.id.tv_starttime: { //选择开始时间
                // Start and end share clTimePicker, so opening one picker hides the other. The
                // tapped label is highlighted and the other is reset to its unhighlighted
                // background.
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(View.GONE);
                clickDatePicker = START;
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvStartTime.setTextColor(getResources().getColor(R.color.color_00B4FF));
                // The placeholder text is how the view tells that no end date is set. A label
                // still showing R.string.end_time gets the "no value" color, and a real date gets
                // the normal color.
                if (CommonUtils.getResString(R.string.end_time).equals(tvEndTime.getText().toString())) {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            }
            case R.id.tv_endtime: {  //选择结束时间
                dateStart.setVisibility(View.GONE);
                clTimePicker.setVisibility(VISIBLE);
                dateEnd.setVisibility(VISIBLE);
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

            // A listener is attached to cl_top so its taps land here. The case does nothing, so
            // those taps never reach the dismiss that ll_outside sends.
            case R.id.cl_top: { //时间选择
                //拦截点击事件
                break;
            }

            case R.id.tv_time_ok: { // 时间选择确定
                // The container is hidden before validation. A rejected date therefore still
                // closes the picker, and the early return skips the label restyling further down.
                clTimePicker.setVisibility(GONE);
                if (clickDatePicker == START) {
                    //判断不能大于结束时间
                    if (endTime != null && !endTime.isEmpty()) {
                        // The picker month is 0-based, so 1 is added; endMouth is already stored
                        // 1-based. Only a start date strictly after the end date is rejected, so
                        // equal dates pass.
                        long time1 = DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd");
                        long time2 = DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd");
                        if (time1 > time2) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                            return;
                        }
                    }
                    // Built without zero padding: picker year Y, month index 2, day 5 gives
                    // "Y-3-5". The int fields are updated together so the next end-date check sees
                    // the same date.
                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();
                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    //判断不能小于开始时间
                    if (startTime != null && !startTime.isEmpty()) {
                        // Mirror of the start check: the end date is rejected only when strictly
                        // earlier than the stored start date, and the check is skipped while
                        // startTime is "".
                        long time1 = DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd");
                        long time2 = DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd");
                        if (time1 < time2) {
                            ToastUtil.showInfo(context, context.getString(R.string.filtrateview_endtime_nosmall_starttime));
                            return;
                        }
                    }
                    endTime = dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth();
                    endYear = dateEnd.getYear();
                    endMouth = dateEnd.getMonth() + 1;
                    endDay = dateEnd.getDayOfMonth();
                    tvEndTime.setText(endTime);
                    ivEndClean.setVisibility(VISIBLE);
                }

                // After any accepted confirm, neither label stays highlighted.
                tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg);

                // The colors are chosen again from the current label text, so a date that is still
                // a placeholder goes back to the grey "no value" color.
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

    private void filtrate(View v) {
        // The old values are recorded at confirm time and again cleared on reset.
        oldStartTime = startTime;
        oldEndTime = endTime;
        Integer status = null;
        // Each chain keeps only its first selected option. If one from each chain were selected,
        // the second chain would overwrite the code; the exclusive toggles in onClick leave at
        // most one selected.
        if (checkWsh.isSelected()) {
            status = 1;
        } else if (checkWsb.isSelected()) {
            status = 2;
        }
        if (checkYsb.isSelected()) {
            status = 3;
        } else if (checkTh.isSelected()) {
            status = 4;
        }

        // With no listener set, OK still records the old times but reports nothing.
        if (onClickListener != null) {
            onClickListener.onFiltrate(v, startTime, endTime, status);
        }

    }


    public void setFiltrate(String starTime, String endTime, Integer status) {
        // Each option is selected only when status equals its code. A null or unknown status
        // leaves all four unselected.
        checkWsh.setSelected(status != null && 1 == status);
        checkWsb.setSelected(status != null && 2 == status);
        checkYsb.setSelected(status != null && 3 == status);
        checkTh.setSelected(status != null && 4 == status);

        // A null or empty date clears that side, which also resets its label to the placeholder.
        // The pickers themselves and clickDatePicker are not changed here.
        if (!TextUtils.isEmpty(starTime)) {
            this.startTime = starTime;
            // The "yyyy-MM-dd" string is parsed through DateTimeUtil into a Calendar so the int
            // fields match. Calendar.MONTH is 0-based, hence the +1.
            Calendar calendar = DateTimeUtil.getCalendar(DateTimeUtil.stringParserLong(starTime, "yyyy-MM-dd"));
            startYear = calendar.get(Calendar.YEAR);
            startMouth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
            tvStartTime.setText(starTime);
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


    public void cleanStartTime() {
        // Zeroing the fields and emptying startTime together stops the end-date confirm from
        // comparing against a stale start date.
        startYear = 0;
        startDay = 0;
        startMouth = 0;
        startTime = "";
        // Restoring the placeholder string matters because the confirm and picker-open handlers
        // compare the label text with it to decide the "no value" color.
        tvStartTime.setText(CommonUtils.getResString(R.string.start_time));
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvStartTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg); //清除日期, 重新设置日期为灰色背景和字体是的颜色
        ivStartClean.setVisibility(GONE);
    }

    public void cleanEndTime() {
        // Same reset as cleanStartTime for the end side; an empty endTime disables the check in
        // the start-date confirm.
        endYear = 0;
        endDay = 0;
        endMouth = 0;
        endTime = "";
        tvEndTime.setText(CommonUtils.getResString(R.string.end_time));
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
        tvEndTime.setBackgroundResource(R.drawable.road_shaixuan_time_bg); //清除日期, 重新设置日期为灰色背景和字体是的颜色
        ivEndClean.setVisibility(GONE);
    }

}
