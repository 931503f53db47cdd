/*
 * Builds a drop-down filter panel where the user picks one month and at most one of two mutually
 * exclusive red/black toggles, then reports the choice to a host listener. Every tap target is
 * wired through NoDoubleClickLisetener to onClick, which switches on the view id to open the month
 * picker, confirm or clear the month, flip the toggles, reset, or dismiss. Confirming calls
 * filtrate, which turns the selected toggle into 1 or 2 and the month label into a string or null.
 * setFiltrate pushes a saved choice back into the same widgets. The label text and the toggles'
 * selected flags are the only filter state.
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
import com.pelvetec.lz.utils.DatePickUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class FiltrateRedBlackView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private Context context;

    private View view;


    private ConstraintLayout clSearch;
    private ImageView ivFiltrate;
    private DatePicker dateStart;
    private ImageView ivMonthClean;
    private Button btnOk;
    private Button btnReset;
    private TextView checkRed;
    private TextView checkBlack;
    private TextView tvMonth;
    private ConstraintLayout clTimePicker;
    /**
     * Host callback shared by both setters below; each notification is skipped while it is null.
     */
    private OnDateLintener onClickListener;


    public FiltrateRedBlackView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public FiltrateRedBlackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout to the panel, so the lookups below
        // search the panel's own children.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_red_black, this);
        tvMonth = view.findViewById(R.id.tv_month);
        checkRed = view.findViewById(R.id.check_red);
        checkBlack = view.findViewById(R.id.check_black);
        dateStart = view.findViewById(R.id.datePicker_start);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        ivMonthClean = view.findViewById(R.id.iv_year_clean);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clTimePicker = view.findViewById(R.id.cl_time);
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvMonth.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        ivMonthClean.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkRed.setOnClickListener(new NoDoubleClickLisetener(this));
        checkBlack.setOnClickListener(new NoDoubleClickLisetener(this));
        // Only the picker's year and month are read later, when tv_time_ok confirms the month.
        DatePickUtil.setDatePickerDividerColor(dateStart,R.color.color_00B4FF);
        DatePickUtil.hideDay(dateStart,true);
    }

    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSearchShow(boolean isShow){
        if (isShow){
            clSearch.setVisibility(View.VISIBLE);
        }else {
            clSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Same effect as setOnClickListener(OnDateLintener); whichever of the two is called last
     * replaces the listener.
     */
    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_outside:
                if (onClickListener != null) onClickListener.onDismiss(v);
                break;
            case R.id.tv_reset:
                // Reset only clears the widgets; the listener hears nothing until the user
                // confirms again.
                cleanTime();
                checkBlack.setSelected(false);
                checkRed.setSelected(false);
                break;
            case R.id.tv_ok:
                filtrate(v);
                break;
            case R.id.check_black:
                // Selecting black first clears red, so at most one toggle is selected at a time;
                // tapping a toggle that is already selected just clears it. The red case mirrors
                // this.
                if (!checkBlack.isSelected()){
                    checkRed.setSelected(false);
                }
                checkBlack.setSelected(!checkBlack.isSelected());
                break;
            case R.id.check_red:
                if (!checkRed.isSelected()){
                    checkBlack.setSelected(false);
                }
                checkRed.setSelected(!checkRed.isSelected());
                break;
            case R.id.tv_month:
                // Opening the picker highlights the month label; tv_time_ok and cleanTime restore
                // the plain background.
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                tvMonth.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvMonth.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            case R.id.iv_filtrate:
                if (onClickListener != null) onClickListener.onDismiss(v);
                break;
            case R.id.tv_time_ok:
                clTimePicker.setVisibility(GONE);
                // DatePicker months are zero-based, so the index is shifted by one and zero-padded
                // when the index is below 9: index 2 gives the suffix -03 and index 10 gives -11,
                // producing a year-month label.
                tvMonth.setText(dateStart.getYear()+"-"+(dateStart.getMonth()<9?"0"+(dateStart.getMonth()+1):(dateStart.getMonth()+1)));
                ivMonthClean.setVisibility(VISIBLE);
                tvMonth.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                if(TextUtils.isEmpty(tvMonth.getText()))
                {
                    tvMonth.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor_no));
                }else {
                    tvMonth.setTextColor(ContextCompat.getColor(context,R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            case R.id.iv_year_clean:
                cleanTime();
                break;
            default:
                break;
        }
    }


    /**
     * Red maps to 1 and black to 2, and with neither selected type is null. An empty month label
     * becomes a null time rather than an empty string, so the listener can tell no month apart
     * from a chosen one.
     */
    private void filtrate(View v) {

        if (onClickListener != null){

            Integer  type;
            if(checkRed.isSelected()){
                type= 1;
            } else if(checkBlack.isSelected()){
                type= 2;
            }else{
                type= null;
            }
            String timeStr = null;
            if (!TextUtils.isEmpty(tvMonth.getText())){
                timeStr = tvMonth.getText ().toString();
            }

            onClickListener.onFiltrate(v,timeStr,type);
        }
    }


    /**
     * Clearing the month leaves the toggles and the picker's position unchanged.
     */
    public void cleanTime() {
        tvMonth.setText("");
        tvMonth.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivMonthClean.setVisibility(GONE);
    }

    /**
     * A null type clears both toggles. 1 or 2 selects its own toggle and clears the other, as a
     * tap does, and any other value leaves both as they are. A non-null time is shown without any
     * format check.
     */
    public void setFiltrate(String time, Integer type){
        if (type == null){
            checkRed.setSelected(false);
            checkBlack.setSelected(false);
        } else if (type == 1){
            checkRed.setSelected(true);
            checkBlack.setSelected(false);
        } else if (type == 2){
            checkBlack.setSelected(true);
            checkRed.setSelected(false);
        }
        if (time != null){
            tvMonth.setText(time);
            ivMonthClean.setVisibility(View.VISIBLE);
        }else {
            cleanTime();
        }
    }

    /**
     * Dismisses only when the touched view is top_margin, but returns true for every view, so any
     * view this is registered on consumes all of its touches.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null)
                onClickListener.onDismiss(v);
        }


        return true;
    }


    /**
     * Callbacks to the host: onFiltrate carries the confirmed month label or null, plus the type
     * 1, 2 or null. onDismiss fires for the outside area, the filter icon and top_margin.
     */
    public interface OnDateLintener {
        void onFiltrate(View v, String yearTxt, Integer type);

        void onDismiss(View v);

    }

}
