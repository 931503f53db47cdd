/*
 * Shows a full-screen popup that lists the road detail rows of one disease statistics type under a
 * title, with a close icon and a surrounding area that both close it. The caller creates it with
 * an Activity context, calls init with the type bean and a row click listener, then calls show.
 * init inflates the layout, wires the list through initView and builds the PopupWindow. show dims
 * the host window to 0.4 alpha, and the dismiss listener set in init brings it back to 1. Builder
 * forwards the same three calls so they can be chained.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.statistical.disease.DiseaseStatisticsLineInfoPWAdapter;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsTypeChildBean;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsTypeChildRoadBean;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.List;

public class DiseaseStatisticsLineInfoPopupwindow {
    private Context context;
    private View view;
    private TextView tvTitle;
    private ImageView ivClose;
    private RecyclerView rvList;
    private PopupWindow popupwindow;
    private DiseaseStatisticsLineInfoPWAdapter adapter;

    private List<DiseaseStatisticsTypeChildRoadBean> eventInfoList;
    private DiseaseStatisticsTypeChildBean typeChildBean;
    private BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner;


    /**
     * Only keeps the context; nothing is inflated until init, and every later step casts it to
     * Activity, so it has to be an Activity.
     */
    public DiseaseStatisticsLineInfoPopupwindow(Context context) {
        this.context = context;
    }

    /**
     * Must run before show or dismiss, because both use the PopupWindow created here. Calling it
     * again inflates a new view and builds a new PopupWindow, replacing the fields.
     */
    public void init(DiseaseStatisticsTypeChildBean typeChildBean,
                     BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner) {
        this.typeChildBean = typeChildBean;
        // The bean's list is handed to the adapter as is, so the rows are the entries in the
        // detail list when initView runs.
        this.eventInfoList = typeChildBean.getDetailList();
        this.onItemClickListner = onItemClickListner;
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwindow_disease_statistics_line, null);
        // initView reads typeChildBean, eventInfoList and onItemClickListner, so those three
        // fields are assigned before this call.
        initView();
        //设置popwindow
        popupwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setOutsideTouchable(true);
        popupwindow.setFocusable(true);
        popupwindow.setTouchable(true);
        //设置背景透明度
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    private void initView() {
        tvTitle = view.findViewById(R.id.tv_type);
        ivClose = view.findViewById(R.id.iv_close);
        rvList = view.findViewById(R.id.rv_list);

        // The header shows the bean's detail title, not a fixed string.
        tvTitle.setText(typeChildBean.getDetailTitle());
        adapter = new DiseaseStatisticsLineInfoPWAdapter(context, R.layout.road_recycle_item_disease_statustics_line, eventInfoList);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        rvList.setLayoutManager(lm);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        // Row clicks go straight to the listener given to init; this class adds no handling of its
        // own.
        adapter.setOnItemClickListner(onItemClickListner);

        // The outer ll_outside area and the close icon share one listener, so tapping around the
        // content behaves the same as the close button.
        view.findViewById(R.id.ll_outside).setOnClickListener(dismissClickListener);
        ivClose.setOnClickListener(dismissClickListener);
    }

    /**
     * A field initializer runs during construction, before init calls initView, so this listener
     * already exists when initView attaches it.
     */
    View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Works as a toggle. If the popup is already showing, this call closes it instead of showing
     * it again. The soft keyboard is hidden in both cases.
     */
    public void show() {
        CommonUtils.hiddenKeyboard(context);

        if (!popupwindow.isShowing()) {
            ColorDrawable cd = new ColorDrawable(0x000000);
            popupwindow.setBackgroundDrawable(cd);
            // Dims the host activity window to 40% opacity while the popup is up. The dismiss
            // listener set in init resets it to 1.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp);
            // Anchored at the top with zero offsets. Because the window is match-parent in both
            // directions, it covers the whole screen.
            popupwindow.showAtLocation(view, Gravity.TOP, 0, 0);
            popupwindow.update();
        } else {
            popupwindow.dismiss();
        }
    }

    /**
     * Does nothing when the popup is hidden, so it can be called more than once in a row.
     */
    public void dismiss() {
        if (popupwindow.isShowing()) {
            popupwindow.dismiss();
        }
    }

    /**
     * Creates one popup instance in its constructor and forwards every call to it, returning
     * itself, e.g. new Builder(activity).init(bean, listener).show().
     */
    public static class Builder {
        private DiseaseStatisticsLineInfoPopupwindow popupwindow;

        public Builder(Context context) {
            popupwindow = new DiseaseStatisticsLineInfoPopupwindow(context);
        }

        public Builder init(DiseaseStatisticsTypeChildBean typeChildBean,
                            BaseRecycleViewAdapter_T.OnItemClickListner onItemClickListner) {
            popupwindow.init(typeChildBean,onItemClickListner);
            return this;
        }

        public Builder show() {
            popupwindow.show();
            return this;
        }

        public Builder dismiss() {
            popupwindow.dismiss();
            return this;
        }
    }
}
