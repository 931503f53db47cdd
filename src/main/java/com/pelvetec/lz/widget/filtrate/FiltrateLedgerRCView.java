/*
 * Builds a ledger filter panel: a year field filled from a year picker, and two treatment options,
 * RC and PC. Taps reach onClick, which edits the on-screen state. tv_ok makes filtrate read that
 * state back and send a year and a label to the single OnDateLintener. The filter icon, the
 * outside area and top_margin touches ask that listener to close the panel. setFiltrate writes an
 * earlier filter back into the views, and the constructors run init, which looks up every view the
 * other methods use.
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

/**
 * 筛选 -维修养护决策台账
 */
public class FiltrateLedgerRCView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private Context context;
    private View view;
    private TextView tvYear;
    private TextView checkRC, checkPC;
    private ImageView ivFiltrate, ivYearClean;
    private Button btnOk, btnReset;
    private DatePicker dateStart;
    /**
     * Both listener setters write this field, so the later call wins; while it is null, tv_ok,
     * dismiss taps and touches notify no one.
     */
    private OnDateLintener onClickListener;
    private ConstraintLayout clTimePicker, clSearch;

    public FiltrateLedgerRCView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateLedgerRCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflates with this view as the parent, so all ids below are children of the panel. It must
     * run before any public method, which the constructors ensure.
     */
    private void init() {
        view = LayoutInflater.from(context)
                .inflate(R.layout.road_view_filtrate_ledger_road_curing, this);
        tvYear = view.findViewById(R.id.tv_year);
        checkRC = view.findViewById(R.id.check_repair_curing);
        checkPC = view.findViewById(R.id.check_pre_curing);
        dateStart = view.findViewById(R.id.datePicker_start);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivYearClean = view.findViewById(R.id.iv_year_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clTimePicker = view.findViewById(R.id.cl_time);
        // Every tap goes through a NoDoubleClickLisetener that wraps this view and ends in
        // onClick. cl_top's listener has no matching case there, so its taps change nothing.
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvYear.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivYearClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkRC.setOnClickListener(new NoDoubleClickLisetener(this));
        checkPC.setOnClickListener(new NoDoubleClickLisetener(this));
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        DatePickUtil.hideDay(dateStart, true);
        DatePickUtil.hideMonth(dateStart);

    }

    /**
     * Overloads View.setOnClickListener, chosen by argument type, with the same effect as
     * setOnDateLintener.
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
         * A null year means no year was chosen. A null treatmentMeasures means neither option is
         * on; otherwise it is the label resource of the selected option.
         */
        void onFiltrate(View view, Integer year, String treatmentMeasures);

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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_filtrate:
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(view);
                }
                break;
            case R.id.iv_year_clean://清空时间
                cleanYearTime();
                break;
            // Clears only the views; the listener learns of the change at the next tv_ok.
            case R.id.tv_reset://重置
                cleanYearTime();
                checkPC.setSelected(false);
                checkRC.setSelected(false);
                break;
            case R.id.tv_ok://点击了筛选确定按钮
                filtrate(view);
                break;
            case R.id.tv_year://按年筛选
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                tvYear.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvYear.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            case R.id.tv_time_ok://确定按钮
                clTimePicker.setVisibility(GONE);
                // The picker's year becomes the text; for example, 2019 gives "2019", which
                // filtrate parses back to 2019.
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
                // Selecting RC first clears PC, so taps keep at most one option on, and tapping RC
                // while it is on turns it off. For example, with PC on, tapping RC turns PC off
                // and RC on. The PC case below is symmetric.
                if (!checkRC.isSelected()) {
                    checkPC.setSelected(false);
                }
                checkRC.setSelected(!checkRC.isSelected());
                break;
            case R.id.check_pre_curing://预防养护
                if (!checkPC.isSelected()) {
                    checkRC.setSelected(false);
                }
                checkPC.setSelected(!checkPC.isSelected());
                break;
        }
    }

    /**
     * When both options are on, as setFiltrate can leave them, RC's label is the one sent.
     */
    private void filtrate(View view) {
        if (onClickListener != null) {
            String treatmentMeasures = null;
            if (checkRC.isSelected()) {
                treatmentMeasures = CommonUtils.getResString(R.string.repair_and_maintenance);
            } else if (checkPC.isSelected()) {
                treatmentMeasures = CommonUtils.getResString(R.string.preventive_maintenance);
            }
            // The text is only ever an int year or empty, so it yields either null or a parsed
            // number.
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
        // A matching label turns its option on and leaves the other one as it is. For example,
        // with RC on, restoring the PC label leaves both on. A label that matches neither changes
        // no option.
        if (treatmentMeasures == null) {
            checkRC.setSelected(false);
            checkPC.setSelected(false);
        } else if (treatmentMeasures.equals(CommonUtils.getResString(R.string.repair_and_maintenance))) {
            checkRC.setSelected(true);
        } else if (treatmentMeasures.equals(CommonUtils.getResString(R.string.preventive_maintenance))) {
            checkPC.setSelected(true);
        }
        // A year shows the clear icon; a null year clears the field, as the clear icon would.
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
        // Consumes every touch passed to this listener; only top_margin produces a dismiss.
        return true;
    }

}
