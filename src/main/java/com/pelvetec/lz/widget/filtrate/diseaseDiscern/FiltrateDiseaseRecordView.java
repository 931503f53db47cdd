/*
 * Implements a filter panel for disease records: a start/end date range, an online/offline choice
 * and a choice among four approval statuses. Every click listener registered in init passes
 * through NoDoubleClickLisetener into the single onClick switch. Dates are chosen in a shared
 * picker panel and stored twice, as a "y-M-d" string and as year/month/day ints that the range
 * checks read back. setFiltrate pushes existing filter values in. The OK button calls filtrate,
 * which turns the selections into Integer codes and hands them to the OnDateLintener; outside
 * clicks ask that listener to dismiss.
 */
package com.pelvetec.lz.widget.filtrate.diseaseDiscern;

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

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Calendar;

public class FiltrateDiseaseRecordView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private Context context;
    private View view;

    private TextView tvStartTime;
    private TextView tvEndTime;
    private DatePicker dateStart;
    private DatePicker dateEnd;
    /**
     * Values stored in clickDatePicker to record which of the two DatePickers the shared panel is
     * editing when tv_time_ok is pressed.
     */
    private final int START = 0;
    private final int END = 1;
    private ConstraintLayout clTimePicker;
    /**
     * An empty string means no start date is set; the range check in onClick and the value sent by
     * filtrate both rely on this.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Month fields are 1-based, unlike DatePicker and Calendar; all six ints are 0 after a clean.
     */
    private int startYear;
    private int startMouth;
    private int startDay;
    private int endYear;
    private int endMouth;
    private int endDay;
    private int clickDatePicker;
    /**
     * Assigned by both setOnClickListener and setOnDateLintener, so whichever is called last is
     * the one notified.
     */
    private OnDateLintener onClickListener;

    private ImageView ivStartClean;
    private ImageView ivEndClean;

    private Button btnOk;
    private Button btnReset;
    private TextView checkOnline;
    private TextView checkOffline;
    private TextView checkNoSubmit;
    private TextView checkNoApprove;
    private TextView checkNoPass;
    private TextView checkPass;
    private ImageView ivFiltrate;
    private ConstraintLayout clSearch;
    private String TAG = "timeFiltrate";
    private TownInfo oldTownInfo;

    /**
     * Set to the current dates each time filtrate runs and emptied by reset.
     */
    private String oldStartTime = "";
    private String oldEndTime = "";

    public FiltrateDiseaseRecordView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateDiseaseRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout, so the lookups below must run after it.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_disease_record, this);
        tvStartTime = view.findViewById(R.id.tv_starttime);
        tvEndTime = view.findViewById(R.id.tv_endtime);
        dateStart = view.findViewById(R.id.datePicker_start);
        dateEnd = view.findViewById(R.id.datePicker_end);

        checkOnline = view.findViewById(R.id.check_online);
        checkOffline = view.findViewById(R.id.check_offline);
        checkNoSubmit = view.findViewById(R.id.check_no_submit);
        checkNoApprove = view.findViewById(R.id.check_no_approve);
        checkPass = view.findViewById(R.id.check_pass);
        checkNoPass = view.findViewById(R.id.check_no_pass);

        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivEndClean = view.findViewById(R.id.iv_end_clean);
        ivStartClean = view.findViewById(R.id.iv_start_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);

        clTimePicker = view.findViewById(R.id.cl_time);
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        // cl_top has no case in onClick, so clicks on it are consumed and do nothing, while clicks
        // on ll_outside dismiss.
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));

        tvStartTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvEndTime.setOnClickListener(new NoDoubleClickLisetener(this));

        checkOnline.setOnClickListener(new NoDoubleClickLisetener(this));
        checkOffline.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNoSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNoApprove.setOnClickListener(new NoDoubleClickLisetener(this));
        checkPass.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNoPass.setOnClickListener(new NoDoubleClickLisetener(this));

        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndClean.setOnClickListener(new NoDoubleClickLisetener(this));
        ivStartClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        //修改时间选择器dividerColor
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.setDatePickerDividerColor(dateEnd, R.color.color_00B4FF);
    }

    /**
     * Same effect as setOnDateLintener; both replace the single listener field.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden search area takes no layout space.
     */
    public void setSearchShow(boolean show) {
        if (show) {
            clSearch.setVisibility(View.VISIBLE);
        } else {
            clSearch.setVisibility(View.GONE);
        }

    }

    public void setOnDateLintener(OnDateLintener onDateLintener) {
        this.onClickListener = onDateLintener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //在线状态
            case R.id.check_online:
                // Each tap toggles the view, and selecting one clears the other, so at most one of
                // online/offline is selected; tapping it again leaves neither selected, which
                // filtrate reports as null.
                checkOnline.setSelected(!checkOnline.isSelected());
                if (checkOnline.isSelected()) {
                    checkOffline.setSelected(false);
                }
                break;
            case R.id.check_offline:
                checkOffline.setSelected(!checkOffline.isSelected());
                if (checkOffline.isSelected()) {
                    checkOnline.setSelected(false);
                }
                break;
            // The four status views form one group: selecting any of them clears the other three,
            // so filtrate never sees two statuses at once. Deselecting leaves the group empty,
            // which is sent as a null status.
            case R.id.check_pass:
                checkPass.setSelected(!checkPass.isSelected());
                if (checkPass.isSelected()) {
                    checkNoApprove.setSelected(false);
                    checkNoSubmit.setSelected(false);
                    checkNoPass.setSelected(false);
                }
                break;
            case R.id.check_no_approve:
                checkNoApprove.setSelected(!checkNoApprove.isSelected());
                if (checkNoApprove.isSelected()) {
                    checkNoSubmit.setSelected(false);
                    checkPass.setSelected(false);
                    checkNoPass.setSelected(false);
                }
                break;
            case R.id.check_no_submit:
                //未提交
                checkNoSubmit.setSelected(!checkNoSubmit.isSelected());
                if (checkNoSubmit.isSelected()) {
                    checkNoApprove.setSelected(false);
                    checkPass.setSelected(false);
                    checkNoPass.setSelected(false);
                }
                break;
            case R.id.check_no_pass:
                //未通过
                checkNoPass.setSelected(!checkNoPass.isSelected());
                if (checkNoPass.isSelected()) {
                    checkNoSubmit.setSelected(false);
                    checkNoApprove.setSelected(false);
                    checkPass.setSelected(false);
                }

                break;
            // Dismissal only notifies the listener; nothing is saved or reset, so unconfirmed
            // selections are still shown the next time the panel appears.
            case R.id.iv_filtrate:
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            case R.id.iv_start_clean:
                cleanStartTime();
                break;
            case R.id.iv_end_clean:
                cleanEndTime();
                break;
            // Reset clears the view's state but does not notify the listener; the caller sees the
            // empty filter only after OK is pressed.
            case R.id.tv_reset:
                clickDatePicker = START;
                oldStartTime = "";
                oldEndTime = "";
                cleanEndTime();
                cleanStartTime();
                checkOnline.setSelected(false);
                checkOffline.setSelected(false);
                checkPass.setSelected(false);
                checkNoApprove.setSelected(false);
                checkNoSubmit.setSelected(false);
                checkNoPass.setSelected(false);
                break;
            case R.id.tv_ok:
                filtrate(v);
                break;
            // Opens the shared panel with only the start picker visible. The end field's colour
            // depends on whether its text still equals the end_time placeholder string, which is
            // how the code tells an unset date apart.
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
            // Mirror of the start case: shows only the end picker, highlights the end field and
            // recolours the start field by the same placeholder test.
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
            // Confirms the picker that clickDatePicker names. A rejected date returns early, so it
            // is not stored and the styling reset below is skipped.
            case R.id.tv_time_ok:
                clTimePicker.setVisibility(GONE);
                if (clickDatePicker == START) {

                    // DatePicker months are 0-based, hence the +1: 5 March 2024 reads as month 2
                    // and becomes "2024-3-5", with no zero padding. The check runs only when an
                    // end date exists, and it rejects only a strictly later start. With end
                    // 2024-3-5, a start of 2024-3-10 shows the toast, while 2024-3-5 itself is
                    // accepted.
                    if (endTime != null && !endTime.isEmpty() && DateTimeUtil.getLongTime(dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth(), "yyyy-MM-dd") > DateTimeUtil.getLongTime(endYear + "-" + endMouth + "-" + endDay, "yyyy-MM-dd")) {
                        ToastUtil.showInfo(context, context.getString(R.string.filtrateview_starttime_nobig_endtime));
                        return;
                    }

                    startTime = dateStart.getYear() + "-" + (dateStart.getMonth() + 1) + "-" + dateStart.getDayOfMonth();

                    startYear = dateStart.getYear();
                    startMouth = dateStart.getMonth() + 1;
                    startDay = dateStart.getDayOfMonth();
                    tvStartTime.setText(startTime);
                    ivStartClean.setVisibility(VISIBLE);
                } else if (END == clickDatePicker) {
                    // Rejects an end date strictly before the stored start date; a start and end
                    // on the same day are accepted. The comparison reads the saved
                    // startYear/startMouth/startDay, so those must match startTime.
                    if (startTime != null && !startTime.isEmpty() && DateTimeUtil.getLongTime(dateEnd.getYear() + "-" + (dateEnd.getMonth() + 1) + "-" + dateEnd.getDayOfMonth(), "yyyy-MM-dd") < DateTimeUtil.getLongTime(startYear + "-" + startMouth + "-" + startDay, "yyyy-MM-dd")) {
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
                // Both fields return to the plain background here, and each text colour is chosen
                // again by comparing its text with the placeholder.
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

    /**
     * Uses the same codes filtrate emits, so values it reported can be passed back unchanged:
     * isEnable 1 is online and 0 is offline; status 1 is pass, 0 is no_approve, 3 is no_submit and
     * 2 is no_pass. A null or any other value leaves the whole group deselected. The range between
     * the two dates is not checked here.
     */
    public void setFiltrate(String startTime, String endTime, Integer isEnable, Integer status) {
        checkOnline.setSelected(isEnable != null && isEnable == 1);
        checkOffline.setSelected(isEnable != null && isEnable == 0);
        checkPass.setSelected(status != null && status == 1);
        checkNoApprove.setSelected(status != null && status == 0);
        checkNoSubmit.setSelected(status != null && status == 3);
        checkNoPass.setSelected(status != null && status == 2);
        // A null or empty date clears that side; otherwise the string is shown as given and parsed
        // as yyyy-MM-dd to fill the ints the picker's range checks compare against.
        if (!TextUtils.isEmpty(startTime)) {
            this.startTime = startTime;
            long l = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
            Calendar calendar = DateTimeUtil.getCalendar(l);
            startYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so a parsed "2024-03-05" yields 2, which is stored as 3.
            startMouth = calendar.get(Calendar.MONTH) + 1;
            startDay = calendar.get(Calendar.DATE);
            tvStartTime.setText(startTime);
            ivStartClean.setVisibility(VISIBLE);
        } else {
            cleanStartTime();
        }

        if (!TextUtils.isEmpty(endTime)) {
            this.endTime = endTime;
            long l = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
            Calendar calendar = DateTimeUtil.getCalendar(l);
            endYear = calendar.get(Calendar.YEAR);
            endMouth = calendar.get(Calendar.MONTH) + 1;
            endDay = calendar.get(Calendar.DATE);
            tvEndTime.setText(endTime);
            ivEndClean.setVisibility(VISIBLE);
        } else {
            cleanEndTime();
        }
    }


    /**
     * Copies the current dates, then converts the selected views into codes. If nothing in a group
     * is selected, that code stays null.
     */
    private void filtrate(View v) {
        oldStartTime = startTime;
        oldEndTime = endTime;

        Integer isEnable = null;
        // Online is tested before offline and the statuses in the order pass, no_approve,
        // no_submit, no_pass, so the first selected view in each chain decides the code.
        if (checkOnline.isSelected()) {
            isEnable = 1;
        } else if (checkOffline.isSelected()) {
            isEnable = 0;
        }
        Integer status = null;
        if (checkPass.isSelected()) {
            status = 1;
        } else if (checkNoApprove.isSelected()) {
            status = 0;
        } else if (checkNoSubmit.isSelected()) {
            status = 3;
        } else if (checkNoPass.isSelected()) {
            status = 2;
        }

        if (onClickListener != null) {
            // Dates are passed as stored: an unset side arrives as an empty string, not null,
            // because both the field initialisers and the clean methods use "".
            onClickListener.onFiltrate(v, startTime, endTime, isEnable, status);
        }
    }

    /**
     * Public so a caller can clear the start date; it does not notify the listener. Restoring the
     * start_time placeholder text matters because onClick compares against it to pick the text
     * colour.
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
     * Counterpart of cleanStartTime for the end date: it zeroes the ints, empties the string,
     * restores the end_time placeholder and hides the clear icon.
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

        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);
            }
        }
        return true;
    }

    /**
     * Callback for the host. In onFiltrate, a null isEnable or status means that group has no
     * selection, and an empty date string means that side of the range is unset.
     */
    public interface OnDateLintener {
        void onFiltrate(View v, String startTime, String endTime, Integer isEnable, Integer status);

        void onDismiss(View v);
    }
}
