/*
 * Filter panel with two independent pairs of options, a device-type pair and an enable/disable
 * pair, each allowing one choice or none, reported to an OnDateLintener. All taps go through
 * NoDoubleClickLisetener into onClick, which switches on the view id. The confirm button calls
 * filtrate, which turns the selections into nullable codes plus a flag saying whether any filter
 * is set. Taps on the outside area or the filter icon only ask the listener to dismiss.
 */
package com.pelvetec.lz.widget.filtrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class FiltrateIotDrivingRecordView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    /**
     * Two mutually exclusive pairs, checkSuBiao/checkShanBiao and checkEnable/checkDisable; each
     * view's selected state is the only record of the choice.
     */
    private TextView checkSuBiao, checkShanBiao, checkEnable, checkDisable;
    private ImageView ivFiltrate;
    private Button btnOk, btnReset;
    private ConstraintLayout clSearch;
    private Context context;
    private View view;

    public FiltrateIotDrivingRecordView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateIotDrivingRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_iot_driving_record, this);
        checkSuBiao = view.findViewById(R.id.check_su_biao);
        checkShanBiao = view.findViewById(R.id.check_shan_biao);
        checkEnable = view.findViewById(R.id.check_enable);
        checkDisable = view.findViewById(R.id.check_disable);
        ivFiltrate = view.findViewById(R.id.iv_filtrate);
        clSearch = view.findViewById(R.id.cl_search);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);

        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        // cl_top and tv_time_ok get listeners but have no case in onClick, so their taps end in
        // default.
        view.findViewById(R.id.tv_time_ok).setOnClickListener(new NoDoubleClickLisetener(this));

        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkSuBiao.setOnClickListener(new NoDoubleClickLisetener(this));
        checkShanBiao.setOnClickListener(new NoDoubleClickLisetener(this));
        checkEnable.setOnClickListener(new NoDoubleClickLisetener(this));
        checkDisable.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    //点击回调
    private OnDateLintener onClickListener;

    /**
     * Sets the same field as setOnDateLintener; the last call wins.
     */
    public void setOnClickListener(OnDateLintener listener) {
        this.onClickListener = listener;
    }

    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener listener) {
        this.onClickListener = listener;
    }


    @Override
    public void onClick(View view) {
        // ll_outside falls through to iv_filtrate, and both only request dismissal.
        switch (view.getId()) {
            //空白处理
            case R.id.ll_outside:
                //取消
            case R.id.iv_filtrate:
                if (onClickListener != null) {
                    onClickListener.onDismiss(view);
                }
                break;
            case R.id.tv_ok:
                filtrate(view);
                break;
            // Clears all four options, so the next confirm reports both codes as null and
            // hasFilter as false.
            case R.id.tv_reset:
                checkShanBiao.setSelected(false);
                checkSuBiao.setSelected(false);
                checkEnable.setSelected(false);
                checkDisable.setSelected(false);
                break;
            case R.id.check_su_biao:
                // The partner is cleared only when this option is about to become selected, and
                // then this one toggles. Tapping an already selected option just clears it and
                // leaves the pair empty.
                if (!checkSuBiao.isSelected()) {
                    checkShanBiao.setSelected(false);
                }
                checkSuBiao.setSelected(!checkSuBiao.isSelected());
                break;
            case R.id.check_shan_biao:
                if (!checkShanBiao.isSelected()) {
                    checkSuBiao.setSelected(false);
                }
                checkShanBiao.setSelected(!checkShanBiao.isSelected());
                break;
            case R.id.check_enable:
                if (!checkEnable.isSelected()) {
                    checkDisable.setSelected(false);
                }
                checkEnable.setSelected(!checkEnable.isSelected());
                break;
            case R.id.check_disable:
                if (!checkDisable.isSelected()) {
                    checkEnable.setSelected(false);
                }
                checkDisable.setSelected(!checkDisable.isSelected());
                break;
            default:
                break;
        }
    }

    //执行筛选
    private void filtrate(View view) {
        // Nothing is computed without a listener. Device type is 1 or 2, and status is 0 for
        // enable or 1 for disable; either is null when its pair has no choice. hasFilter is true
        // if either code is set, so selecting only Disable gives null, 1, true.
        if (onClickListener != null) {
            Integer deviceType = null;
            if (checkSuBiao.isSelected()) {
                deviceType = 1;
            } else if (checkShanBiao.isSelected()) {
                deviceType = 2;
            }
            Integer deviceStatus = null;
            if (checkEnable.isSelected()) {
                deviceStatus = 0;
            } else if (checkDisable.isSelected()) {
                deviceStatus = 1;
            }
            onClickListener.onFiltrate(view, deviceType, deviceStatus, deviceType != null || deviceStatus != null);
        }
    }

    //筛选回调接口
    public interface OnDateLintener {
        /**
         * deviceType and deviceStatus are null for a pair with no choice.
         */
        void onDismiss(View view);

        void onFiltrate(View view, Integer deviceType, Integer deviceStatus, boolean hasFilter);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch on top_margin requests dismissal, and returning true consumes every touch
        // passed here.
        if (view.getId() == R.id.top_margin) {      //顶部空白区域隐藏布局
            if (onClickListener != null) {
                onClickListener.onDismiss(view);
            }
        }
        return true;  //消费事件
    }


}
