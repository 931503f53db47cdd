/*
 * A filter panel for choosing a single year with a DatePicker whose day and month columns are
 * hidden, and reporting it to an OnDateLintener. The tv_year label opens the picker, tv_time_ok
 * writes the chosen year into that label, and the label text itself is the only stored selection.
 * filtrate() parses that text back into an Integer, or null when it is empty. setFiltrate()
 * restores a previous year the same way.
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

public class FiltrateYearView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private View view;
    private Context context;
    private DatePicker dateStart;
    private Button btnOk;
    private Button btnReset;
    private ImageView ivFiltrate;
    private ConstraintLayout clTimePicker;
    private ConstraintLayout clSearch;
    private TextView tvYear;
    private ImageView ivYearClean;
    /**
     * The two setter methods below both assign this field.
     */
    private OnDateLintener onClickListener;
    private String TAG = "yearFiltrate";


    public FiltrateYearView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateYearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflates the year layout and routes every click target through NoDoubleClickLisetener to
     * onClick.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_year, this);
        tvYear = view.findViewById(R.id.tv_year);
        dateStart = view.findViewById(R.id.datePicker_start);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        clTimePicker = view.findViewById(R.id.cl_time);
        ivYearClean = view.findViewById(R.id.iv_year_clean);
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));
        tvYear.setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        ivYearClean.setOnClickListener(new NoDoubleClickLisetener(this));
        DatePickUtil.setDatePickerDividerColor(dateStart, R.color.color_00B4FF);
        // Hiding the day and month columns leaves only the year selectable. Only getYear() is read
        // later.
        DatePickUtil.hideDay(dateStart, true);
        DatePickUtil.hideMonth(dateStart);
    }

    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    /**
     * 点击事件
     *
     * @param onClickListener
     */
    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped child's id. cl_top has no case, so taps on it are ignored.
        switch (view.getId()) {
            //关闭筛选
            case R.id.ll_outside:
            case R.id.iv_filtrate:
                if (null != onClickListener) {
                    onClickListener.onDismiss(view);
                }
                break;

            //点击年份框
            case R.id.tv_year:
                // Opens the picker without resetting it, so it keeps whatever year it last showed.
                dateStart.setVisibility(VISIBLE);
                clTimePicker.setVisibility(VISIBLE);
                tvYear.setBackgroundResource(R.drawable.road_shaixuan_time_bg_y);
                tvYear.setTextColor(getResources().getColor(R.color.color_00B4FF));
                break;
            //年份清楚
            case R.id.iv_year_clean:
                cleanYearTime();
                break;
            //时间选择确定
            case R.id.tv_time_ok:
                // Commits the picker's year as text and shows the clear icon. No range check
                // applies here because there is only one value.
                clTimePicker.setVisibility(GONE);
                tvYear.setText(dateStart.getYear() + "");
                ivYearClean.setVisibility(VISIBLE);
                tvYear.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
                if (TextUtils.isEmpty(tvYear.getText())) {
                    tvYear.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor_no));
                } else {
                    tvYear.setTextColor(ContextCompat.getColor(context, R.drawable.road_shaixuan_time_textcolor));
                }
                break;
            //确定
            case R.id.tv_ok:
                filtrate(view);
                break;
            // Reset only clears the label and does not call filtrate(), so the listener is not
            // told until ok is tapped.
            case R.id.tv_reset:
                cleanYearTime();
                break;
        }
    }

    /**
     * 执行筛选
     *
     * @param view
     */
    private void filtrate(View view) {
        // The label text is the source of truth: empty text gives a null year, otherwise it is
        // parsed back to an Integer. The text is only ever written from an int or as "", so the
        // parse sees digits.
        if (null != onClickListener) {
            //筛选
            Integer year = null;
            if (!TextUtils.isEmpty(tvYear.getText())) {
                year = Integer.valueOf(tvYear.getText().toString());
            }
            onClickListener.onFiltrate(view, year);
        }
    }

    /**
     * 清楚年份
     */
    public void cleanYearTime() {
        // Empty text is what filtrate() reads as "no year", so clearing here also clears the
        // filter value.
        tvYear.setText("");
        tvYear.setBackgroundResource(R.drawable.road_shaixuan_time_bg);
        ivYearClean.setVisibility(GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            //点击上方空白区域，关闭筛选
            case com.pelvetec.lz.R.id.top_margin:
                if (null != onClickListener) {
                    onClickListener.onDismiss(v);
                }
                break;
        }
        // Returning true consumes every touch this listener receives; only top_margin triggers
        // dismissal.
        return true;
    }

    /**
     * 设置上次筛选的值
     *
     * @param year
     */
    public void setFiltrate(Integer year) {
        // A null year clears the label through cleanYearTime(); otherwise the year is written as
        // text for filtrate() to read back.
        if (year != null) {
            tvYear.setText(year + "");
            ivYearClean.setVisibility(VISIBLE);
        } else {
            cleanYearTime();
        }
    }

    /**
     * Callback for the host: onFiltrate receives a null year when none is chosen.
     */
    public interface OnDateLintener {
        void onDismiss(View view);

        void onFiltrate(View view, Integer year);
    }
}
