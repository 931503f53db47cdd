/*
 * Offers two mutually exclusive toggles in a panel and reports their state through its own
 * OnDateLintener. Clicks reach onClick through NoDoubleClickLisetener wrappers set in init. The
 * booleans isSignin and isNoSignin mirror the selected state of the two toggles, and filtrate
 * sends them. This panel never changes its own visibility; the caller acts on onDismiss and
 * onFiltrate.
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

public class FiltrateOverviewBridgeTunnelView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {
    private View view;
    private ImageView ivFiltrate;

    private TextView checkSignin;
    private TextView checkNoSignin;
    private Button btnOk;
    private Button btnReset;

    private Context context;
    private OnDateLintener onClickListener;

    private ConstraintLayout clSearch;


    /**
     * At most one of these is true, and both false means no choice; onClick keeps each toggle's
     * selected state equal to its boolean.
     */
    private boolean isSignin;
    private boolean isNoSignin;

    public FiltrateOverviewBridgeTunnelView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateOverviewBridgeTunnelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // The layout is attached to this view, so view and the lookups refer to the inflated
        // children.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_overview_bridge_tunnel, this);
        checkSignin = (TextView) view.findViewById(R.id.check_signin);
        checkNoSignin = (TextView) view.findViewById(R.id.check_no_signin);
        ivFiltrate = (ImageView) view.findViewById(R.id.iv_filtrate);
        clSearch = (ConstraintLayout) view.findViewById(R.id.cl_search);
        btnOk = (Button) view.findViewById(R.id.tv_ok);
        btnReset = (Button) view.findViewById(R.id.tv_reset);

        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        // cl_top has no case in onClick; the listener only makes it clickable so taps there are
        // consumed.
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));

        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));

        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));

        checkSignin.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNoSignin.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    /**
     * Overloads View.setOnClickListener; it and setOnDateLintener set the same field, and the last
     * call wins.
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSearchShow(boolean isShow) {
        if (isShow) {
            clSearch.setVisibility(View.VISIBLE);
        } else {
            clSearch.setVisibility(View.GONE);
        }
    }

    /**
     * 筛选回调：确认筛选 弹窗消失
     */
    public interface OnDateLintener {

        void onDismiss(View view);

        /**
         * 条件筛选过滤数据
         */
        void onFiltrate(View view, boolean isSignin, boolean isNoSignin);

    }

    public void setOnDateLintener(OnDateLintener onDateLintener) {
        this.onClickListener = onDateLintener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_outside:
            // Only notifies; the panel stays visible until the caller hides it.
            case R.id.iv_filtrate:
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;

            case R.id.check_signin:
                // Flips this toggle; turning it on clears the other, and turning it off leaves
                // both false.
                isSignin = !isSignin;
                checkSignin.setSelected(isSignin);
                if (isSignin) {
                    isNoSignin = false;
                    checkNoSignin.setSelected(isNoSignin);
                }
                break;
            case R.id.check_no_signin:
                isNoSignin = !isNoSignin;
                checkNoSignin.setSelected(isNoSignin);
                if (isNoSignin) {
                    isSignin = false;
                    checkSignin.setSelected(isSignin);
                }
                break;

            case R.id.tv_reset:
                // Clears both toggles without notifying the listener; only tv_ok reports a filter.
                isSignin = false;
                isNoSignin = false;
                checkSignin.setSelected(isSignin);
                checkNoSignin.setSelected(isNoSignin);
                break;
            case R.id.tv_ok:
                // Sends the current pair of booleans; the panel is not hidden here.
                filtrate(v);
                break;
        }
    }

    private void filtrate(View v) {

        if (onClickListener != null) {
            onClickListener.onFiltrate(v, isSignin, isNoSignin);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on top_margin notifies onDismiss, and true is returned for every view, so the
        // touch is always consumed.
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);

            }
        }
        return true;
    }

}
