/*
 * Builds a bridge-ledger filter panel from a layout: a year field filled from a year picker, and
 * three treatment options that taps keep to at most one selected. Every tap is routed to onClick,
 * which edits this on-screen state. Tapping tv_ok makes filtrate read the state back and hand a
 * year and a label string to the single OnDateLintener. setFiltrate writes an earlier filter into
 * the same views, and the listener is also told when the panel should close. The constructors run
 * init first, because every other method reads the views it looks up.
 */
package com.pelvetec.lz.widget.filtrate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class FiltrateLedgerBridgeView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private Context context;
    private View view;
    private TextView tvYear;
    private TextView checkRC, checkPC, checkDemolish;
    private ImageView ivFiltrate, ivYearClean;
    private Button btnOk, btnReset;
    private DatePicker dateStart;
    /**
     * Receives filter and dismiss events. Both setOnClickListener and setOnDateLintener write it,
     * so the later call wins; while it is null, filter and dismiss taps notify no one.
     */
    private OnDateLintener onClickListener;
    private ConstraintLayout clTimePicker, clSearch;

    public FiltrateLedgerBridgeView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateLedgerBridgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflates the layout with this view as the attach root, so the ids looked up below are
     * children of this panel.
     */
    private void init() {
        view = LayoutInflater.from(context)
                .inflate(R.layout.road_view_filtrate_ledger_bridge, this);
        tvYear = view.findViewById(R.id.tv_year);
        checkRC = view.findViewById(R.id.check_repair_curing);
        checkPC = view.findViewById(R.id.check_pre_curing);
        checkDemolish = view.findViewById(R.id.check_demolish);
        dateStart = view.findViewById(R.id.datePicker_start);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivYearClean = view.findViewById(R.id.iv_year_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clTimePicker = view.findViewById(R.id.cl_time);
        // Each listener wraps this view as the OnNoDoubleClickLisetener, so every tap ends in
        // onClick. cl_top has no case there, so its listener only makes it take its own taps.
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvYear.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivYearClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkRC.setOnClickListener(new NoDoubleClickLisetener(this));
        checkDemolish.setOnClickListener(new NoDoubleClickLisetener(this));
        checkPC.setOnClickListener(new NoDoubleClickLisetener(this));
        // Only getYear is ever read from this picker, at tv_time_ok.
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.hideDay(dateStart, true);
        DatePickUtil.hideMonth(dateStart);

    }

    /**
     * Overloads View.setOnClickListener by parameter type rather than overriding it, and has the
     * same effect as setOnDateLintener.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;

    }

    /**
     * 是否显示筛选
     *
     * @param show
     */
    public void setSearchShow(boolean show) {
        if (show) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }

    }

    /**
     * 事件监听接口
     */
    public interface OnDateLintener {
        /**
         * year is null when the year field is empty. treatmentMeasures is null when no option is
         * selected; otherwise it is the selected option's label string resource, as filtrate reads
         * it.
         */
        void onFiltrate(View view, Integer year, String treatmentMeasures);

        /**
         * Receives the tapped view: iv_filtrate, ll_outside or, through onTouch, top_margin.
         */
        void onDismiss(View view);
    }

    /**
     * 监听接口
     *
     * @param onClickListener
     */
    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the filter icon and the outside area ask the listener to close the panel; this
            // view does not hide itself.
            case R.id.iv_filtrate:
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            case R.id.iv_year_clean://清空时间
                cleanYearTime();
                break;
            // Reset only clears the on-screen state; the listener hears nothing until tv_ok is
            // tapped.
            case R.id.tv_reset://重置
                cleanYearTime();
                checkPC.setSelected(false);
                checkRC.setSelected(false);
                checkDemolish.setSelected(false);
                break;
            case R.id.tv_ok://点击了筛选确定按钮
                filtrate(v);
                break;
            case R.id.tv_year://按年筛选
                // Opens the year picker panel and highlights the year field until tv_time_ok
                // restores the plain background.
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                tvYear.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvYear.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            case R.id.tv_time_ok://确定按钮
                clTimePicker.setVisibility(GONE);
                // Copies the picker's current year; for example, 2021 gives the text "2021", which
                // filtrate later parses back to 2021.
                tvYear.setText(dateStart.getYear() + "");
                ivYearClean.setVisibility(VISIBLE);
                tvYear.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                if (TextUtils.isEmpty(tvYear.getText())) {
                    tvYear.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvYear.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            case R.id.check_repair_curing://维修养护
                // Tapping an unselected option first clears the other two, and then the toggle
                // below turns it on; tapping a selected option just turns it off. For example,
                // with RC on, tapping PC leaves only PC on, and tapping PC again leaves none, so
                // filtrate sends a null label. The PC and Demolish cases follow the same rule.
                if (!checkRC.isSelected()) {
                    checkPC.setSelected(false);
                    checkDemolish.setSelected(false);
                }
                checkRC.setSelected(!checkRC.isSelected());
                break;
            case R.id.check_pre_curing://预防养护
                if (!checkPC.isSelected()) {
                    checkRC.setSelected(false);
                    checkDemolish.setSelected(false);
                }
                checkPC.setSelected(!checkPC.isSelected());
                break;
            case R.id.check_demolish://拆除重建
                if (!checkDemolish.isSelected()) {
                    checkRC.setSelected(false);
                    checkPC.setSelected(false);
                }
                checkDemolish.setSelected(!checkDemolish.isSelected());
                break;
        }
    }

    private void filtrate(View view) {
        if (onClickListener != null) {
            String treatmentMeasures = null;
            // If more than one option is selected, the first in the order RC, PC, Demolish wins.
            if (checkRC.isSelected()) {
                treatmentMeasures = CommonUtils.getResString(R.string.repair_and_maintenance);
            } else if (checkPC.isSelected()) {
                treatmentMeasures = CommonUtils.getResString(R.string.preventive_maintenance);
            } else if (checkDemolish.isSelected()) {
                treatmentMeasures = CommonUtils.getResString(R.string.demolish_and_rebuild);
            }
            // The year text is only ever written from an int year or cleared, so it is either
            // empty, giving null, or digits that Integer.valueOf parses.
            Integer year = null;
            if (!TextUtils.isEmpty(tvYear.getText())) {
                year = Integer.valueOf(tvYear.getText().toString());
            }
            onClickListener.onFiltrate(view, year, treatmentMeasures);
        }
    }

    /**
     * 清空时间
     */
    public void cleanYearTime() {//清空
        // filtrate reads empty text as no year; the text colour is left unchanged.
        tvYear.setText("");
        tvYear.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivYearClean.setVisibility(GONE);
    }

    /**
     * 旧的筛选条件
     *
     * @param year
     * @param treatmentMeasures
     */
    public void setFiltrate(Integer year, String treatmentMeasures) {
        // This restores an earlier filter. Labels are compared with the same resources that
        // filtrate sends, so values from onFiltrate round-trip. A matching label selects its
        // option and clears the other options. A non-null label that matches nothing
        // changes no option.
        if (treatmentMeasures == null) {
            checkRC.setSelected(false);
            checkPC.setSelected(false);
            checkDemolish.setSelected(false);
        } else if (treatmentMeasures.equals(CommonUtils.getResString(R.string.repair_and_maintenance))) {
            checkRC.setSelected(true);
            checkPC.setSelected(false);
            checkDemolish.setSelected(false);
        } else if (treatmentMeasures.equals(CommonUtils.getResString(R.string.preventive_maintenance))) {
            checkPC.setSelected(true);
            checkRC.setSelected(false);
            checkDemolish.setSelected(false);
        } else if (treatmentMeasures.equals(CommonUtils.getResString(R.string.demolish_and_rebuild))) {
            checkDemolish.setSelected(true);
            checkRC.setSelected(false);
            checkPC.setSelected(false);
        }
        // Restoring a year shows its clear icon but keeps the current background. A null year goes
        // through cleanYearTime, like a tap on the clear icon.
        if (year != null) {
            tvYear.setText(year + "");
            ivYearClean.setVisibility(VISIBLE);
        } else {
            cleanYearTime();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.top_margin:
                if (onClickListener != null) {
                    onClickListener.onDismiss(view);
                }
                break;
        }
        // Returning true consumes every touch given to this listener, so the touched view's own
        // touch handling does not run; only top_margin leads to a dismiss.
        return true;
    }

}
