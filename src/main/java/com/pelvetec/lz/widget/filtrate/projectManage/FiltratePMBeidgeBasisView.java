/*
 * Shows a bridge-class filter panel: five class options (check1 to check5) and a yes/no pair, each
 * working like a radio group that can also be left with nothing chosen. Every tap goes to onClick,
 * which changes the selected state of these TextViews. On tv_ok, filtrate reads that state back
 * into a level string and a 1/2 code and passes them to the OnDateLintener. setFiltrate does the
 * reverse and restores the panel from earlier criteria. Outside taps and the corner icon ask the
 * listener to dismiss.
 */
package com.pelvetec.lz.widget.filtrate.projectManage;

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

public class FiltratePMBeidgeBasisView extends RelativeLayout implements OnNoDoubleClickLisetener, View.OnTouchListener {

    private String TAG = "timeFiltrate";

    private Context context;
    /**
     * Single callback target shared by both setters; while it is null, taps still change the
     * selections but dismiss and filter requests are dropped.
     */
    private OnDateLintener onClickListener;

    private View view;
    private Button btnOk;
    private Button btnReset;
    private TextView check1;
    private TextView check2;
    private TextView check3;
    private TextView check4;
    private TextView check5;//5类
    private TextView checkYes;
    private TextView checkNo;
    private ImageView ivFiltrate;
    private ConstraintLayout clSearch;

    public FiltratePMBeidgeBasisView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltratePMBeidgeBasisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        // Passing this as root attaches the inflated layout to this view, so every findViewById
        // below searches the new children and must come after this call.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_filtrate_pm_bridge_basis, this);
        check1 = (TextView) view.findViewById(R.id.check1);
        check2 = (TextView) view.findViewById(R.id.check2);
        check3 = (TextView) view.findViewById(R.id.check3);
        check4 = (TextView) view.findViewById(R.id.check4);
        check5 = (TextView) view.findViewById(R.id.check5);
        checkYes = (TextView) view.findViewById(R.id.check_yes);
        checkNo = (TextView) view.findViewById(R.id.check_no);
        ivFiltrate = (ImageView) view.findViewById(R.id.iv_filtrate);
        clSearch = (ConstraintLayout) view.findViewById(R.id.cl_search);

        btnOk = (Button) view.findViewById(R.id.tv_ok);
        btnReset = (Button) view.findViewById(R.id.tv_reset);
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));  //外部点击
        // cl_top gets a listener but has no case in onClick, so its clicks reach default and
        // change nothing.
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this)); //顶部阻挡 不立即dismiss
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReset.setOnClickListener(new NoDoubleClickLisetener(this));
        check1.setOnClickListener(new NoDoubleClickLisetener(this));
        check2.setOnClickListener(new NoDoubleClickLisetener(this));
        check3.setOnClickListener(new NoDoubleClickLisetener(this));
        check4.setOnClickListener(new NoDoubleClickLisetener(this));
        check5.setOnClickListener(new NoDoubleClickLisetener(this));
        checkYes.setOnClickListener(new NoDoubleClickLisetener(this));
        checkNo.setOnClickListener(new NoDoubleClickLisetener(this));


    }

    /**
     * 设置外部点击
     */
    public void setOnClickListener(OnDateLintener onClickListener) {
        // Overloads View.setOnClickListener by parameter type; it has the same effect as
        // setOnDateLintener.
        this.onClickListener = onClickListener;
    }

    /**
     * 隐藏和显示搜索icon
     */
    public void setSearchShow(boolean status) {
        // GONE removes the search area from layout as well as hiding it, so the views around it
        // can take its space.
        if (status) {
            clSearch.setVisibility(VISIBLE);
        } else {
            clSearch.setVisibility(GONE);
        }
    }

    public void setOnDateLintener(OnDateLintener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // ll_outside has no break and falls through to iv_filtrate, so an outside tap and the
        // corner icon both end in onDismiss.
        switch (v.getId()) {
            case R.id.ll_outside:
                //外部点击
            case R.id.iv_filtrate:
                //右上角图片
                if (onClickListener != null) {
                    onClickListener.onDismiss(v);
                }
                break;
            // check1 to check5 keep at most one class selected: a tap toggles the tapped one, and
            // only when it turns on are the other four cleared. For example, with check2 on,
            // tapping check4 turns check4 on and check2 off, and tapping check4 again leaves none
            // selected.
            case R.id.check1:
                check1.setSelected(!check1.isSelected());
                if (check1.isSelected()) {
                    check2.setSelected(false);
                    check3.setSelected(false);
                    check4.setSelected(false);
                    check5.setSelected(false);
                }
                break;
            case R.id.check2:
                check2.setSelected(!check2.isSelected());
                if (check2.isSelected()) {
                    check1.setSelected(false);
                    check3.setSelected(false);
                    check4.setSelected(false);
                    check5.setSelected(false);
                }
                break;
            case R.id.check3:
                check3.setSelected(!check3.isSelected());
                if (check3.isSelected()) {
                    check1.setSelected(false);
                    check2.setSelected(false);
                    check4.setSelected(false);
                    check5.setSelected(false);
                }
                break;
            case R.id.check4:
                check4.setSelected(!check4.isSelected());
                if (check4.isSelected()) {
                    check1.setSelected(false);
                    check2.setSelected(false);
                    check3.setSelected(false);
                    check5.setSelected(false);
                }
                break;
            case R.id.check5:
                check5.setSelected(!check5.isSelected());
                if (check5.isSelected()) {
                    check1.setSelected(false);
                    check2.setSelected(false);
                    check3.setSelected(false);
                    check4.setSelected(false);
                }
                break;
            // Same rule for the yes/no pair: selecting one clears the other, and tapping the
            // selected one again clears both.
            case R.id.check_yes:
                checkYes.setSelected(!checkYes.isSelected());
                if (checkYes.isSelected()) {

                    checkNo.setSelected(false);
                }
                break;
            case R.id.check_no:
                checkNo.setSelected(!checkNo.isSelected());
                if (checkNo.isSelected()) {

                    checkYes.setSelected(false);
                }
                break;
            // Reset only clears the selections and does not notify the listener, so the host sees
            // the cleared criteria only after tv_ok.
            case R.id.tv_reset:
                //重置
                check3.setSelected(false);
                check1.setSelected(false);
                check2.setSelected(false);
                checkYes.setSelected(false);
                checkNo.setSelected(false);
                check4.setSelected(false);
                check5.setSelected(false);
                break;
            case R.id.tv_ok:
                //过滤
                filtrate(v);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the selections back into values: level stays null when no class is selected. The
     * checks run in order, so a later match would overwrite an earlier one, but onClick and
     * setFiltrate never leave more than one class selected.
     */
    private void filtrate(View v) {
        String level = null;
        Integer isMission = null;
        if (check1.isSelected()) {
            level = "一类";
        }

        if (check2.isSelected()) {
            level = "二类";
        }

        if (check3.isSelected()) {
            level = "三类";
        }

        if (check4.isSelected()) {
            level = "四类";
        }

        if (check5.isSelected()) {
            level = "五类";
        }

        // isMission is 1 for yes, 2 for no and null when neither is selected; checkNo is tested
        // last, although the two are never selected together.
        if (checkYes.isSelected()) {
            isMission = 1;
        }
        if (checkNo.isSelected()) {
            isMission = 2;
        }
        if (onClickListener != null) {
            onClickListener.onFiltrate(v, level, isMission);
        }
    }

    /**
     * 查询条件回显
     *
     * @param searchLevel     级别
     * @param searchIsMission 1是 2否
     */
    public void setFiltrate(String searchLevel, Integer searchIsMission) {
        // Each option is set from its own equality test, so a null or unmatched searchLevel clears
        // all five and a matching one selects exactly one. No listener call is made.
        check1.setSelected(searchLevel != null && searchLevel.equals("一类"));
        check2.setSelected(searchLevel != null && searchLevel.equals("二类"));
        check3.setSelected(searchLevel != null && searchLevel.equals("三类"));
        check4.setSelected(searchLevel != null && searchLevel.equals("四类"));
        check5.setSelected(searchLevel != null && searchLevel.equals("五类"));
        // The null check must come first, because comparing the Integer with 1 unboxes it and
        // would throw on null.
        checkYes.setSelected(searchIsMission != null && searchIsMission == 1);
        checkNo.setSelected(searchIsMission != null && searchIsMission == 2);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dismisses only for touches on top_margin, but returns true for every view, so it
        // consumes every event it receives.
        if (v.getId() == R.id.top_margin) {
            if (onClickListener != null) {
                onClickListener.onDismiss(v);
            }
        }
        return true;
    }

    /**
     * onFiltrate receives a level of null or one of the five class strings, and isMission as null,
     * 1 or 2.
     */
    public interface OnDateLintener {
        void onDismiss(View v);

        void onFiltrate(View v, String level, Integer isMission);

    }
}
