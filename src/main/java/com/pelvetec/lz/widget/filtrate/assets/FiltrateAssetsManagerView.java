/*
 * Builds a filter pop-up for asset status. The constructors inflate the layout and send taps on
 * the outside area, top area, both status checks and the OK and reset buttons through
 * NoDoubleClickLisetener into onClick. The two checks form a pair held in their selected state,
 * where at most one is chosen and none means no filter. OK turns that pair into a status of 1, 2
 * or null and hands it to the registered OnDateLintener, and outside taps ask that listener to
 * dismiss. setFiltrate restores an earlier choice, and show toggles visibility.
 */
package com.pelvetec.lz.widget.filtrate.assets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 资产管理：状态筛选弹框
 */
public class FiltrateAssetsManagerView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private Context context;
    private View view;
    private Button btnOk,btnReset;
    private TextView checkExist,checkLose;
    /**
     * One callback is shared by both setters, and every use checks it for null, so events before
     * registration are dropped.
     */
    private OnDateLintener onClickListener;


    public FiltrateAssetsManagerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateAssetsManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.road_view_filtrate_assets_manager, this);
        checkExist = view.findViewById(R.id.check_exist);
        checkLose = view.findViewById(R.id.check_lose);
        btnOk = view.findViewById(R.id.tv_ok);
        btnReset = view.findViewById(R.id.tv_reset);
        // cl_top gets a listener but has no case in onClick, so a tap on it does nothing here.
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        checkExist.setOnClickListener(new NoDoubleClickLisetener(this));
        checkLose.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * This overloads View.setOnClickListener with the callback type rather than replacing it, and
     * it has the same effect as setOnDateLintener.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_outside:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            case R.id.tv_reset:
                checkLose.setSelected(false);
                checkExist.setSelected(false);
                break;
            case R.id.tv_ok:
                filtrate(v);
                break;
            case R.id.check_exist:
                // Tapping an unselected check clears the other first and then toggles itself, so
                // at most one of the pair ends up selected by taps. Tapping a selected check only
                // deselects it.
                if(!checkExist.isSelected()){
                    checkLose.setSelected(false);
                }
                checkExist.setSelected(!checkExist.isSelected());
                break;
            case R.id.check_lose:
                if(!checkLose.isSelected()){
                    checkExist.setSelected(false);
                }
                checkLose.setSelected(!checkLose.isSelected());
                break;
        }
    }

    private void filtrate(View v) {
        if (onClickListener != null) {
            Integer state = null;
            // Exist is tested first, giving 1, and lose gives 2. With neither selected the
            // callback receives null.
            if(checkExist.isSelected()){
                state = 1;
            }else if(checkLose.isSelected()){
                state = 2;
            }
            onClickListener.onFiltrate(v,state);
        }
    }

    //回显筛选数据
    public void setFiltrate(Integer state){
        // null clears both and returns, while 1 or 2 set only the matching check and any other
        // value changes nothing.
        if(state == null){
            checkExist.setSelected(false);
            checkLose.setSelected(false);
            return;
        }else if(state==1){
            checkExist.setSelected(true);
        }else if(state==2){
            checkLose.setSelected(true);
        }
    }

    public interface OnDateLintener {
        void onDismiss(View v);
        void onFiltrate(View view, Integer state);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);
            }
        }
        // Returning true consumes every touch on the views this listener is attached to, whether
        // or not the view is top_margin.
        return true;
    }

    public void show() {
        // Toggles only between VISIBLE and GONE, so an INVISIBLE view stays as it is.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        } else if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }

    }

}
