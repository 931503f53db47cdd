/*
 * Shows one category of "other" patrol performance: a title label plus a RecyclerView list backed
 * by StatisticalOtherPerformanceAdapter. setData swaps in a new list and refreshes the adapter.
 * The two ratio header labels show an explanatory toast when tapped. Each of those taps is
 * throttled through NoDoubleClickLisetener, which calls back into this view's onClick.
 */
package com.pelvetec.lz.widget.patrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.StatisticalOtherPerformanceAdapter;
import com.pelvetec.lz.model.patrol.other.OtherPerformanceInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

//期间巡查状态组合
public class OtherPatrolStatusView extends ConstraintLayout
        implements OnNoDoubleClickLisetener {
    private Context context;
    private View view;
    private RecyclerView rvList;
    private StatisticalOtherPerformanceAdapter statisticalPerformanceAdapter;
    private List<OtherPerformanceInfo> infoList = new ArrayList<>();
    private String oneDateScope = "";
    private String twoDateScope = "";
    private String threeDateScope = "";
    private String fourDateScope = "";
    /**
     * All four are looked up in initView, but only the two ratio labels get click listeners.
     */
    private TextView tvDistanceRatio, tvNumberRatio, tvSwitch, tvType;

    public OtherPatrolStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public OtherPatrolStatusView(Context context) {
        this(context, null);
    }

    private void initView() {
        // Inflates into this view, so every findViewById below searches this view's own children.
        view = LayoutInflater.from(context).inflate(R.layout.road_patrol_other_status_view, this);
        rvList = view.findViewById(R.id.rv_list);
        tvType = view.findViewById(R.id.tv_x);
        tvNumberRatio = view.findViewById(R.id.tv_number_ratio);
        tvDistanceRatio = view.findViewById(R.id.tv_distance_ratio);
        tvSwitch = view.findViewById(R.id.tv_x_switch);
        initRecycle();
        // Each label gets its own throttle with the default 500 ms interval, so the two labels are
        // throttled separately from each other.
        tvNumberRatio.setOnClickListener(new NoDoubleClickLisetener(this));
        tvDistanceRatio.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        // The adapter starts with the initial empty list; later data reaches it only through
        // updateAll in setData.
        statisticalPerformanceAdapter = new StatisticalOtherPerformanceAdapter(context, R.layout.road_recycle_item_statistical_patrol_other_performance, infoList);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(statisticalPerformanceAdapter);
    }

    /**
     * A non-empty list sets the title text and replaces the adapter contents. On an empty list the
     * field is still replaced, but the title and adapter keep their previous contents. A null list
     * throws NullPointerException.
     */
    public void setData(List<OtherPerformanceInfo> infoList, String type) {
        this.infoList = infoList;
        if (infoList.isEmpty()) {
            return;
        }
        tvType.setText(type);
        statisticalPerformanceAdapter.updateAll(this.infoList);

    }

    @Override
    public void onClick(View view) {
        // Only clicks that got past the throttle arrive here. Each ratio label shows the
        // explanation string for its column; other ids are ignored.
        switch (view.getId()) {
            case R.id.tv_distance_ratio:
                ToastUtil.showInfo(getContext(), CommonUtils.getResString(R.string.inspection_mileage_total_mileage));

                break;
            case R.id.tv_number_ratio:
                ToastUtil.showInfo(getContext(), CommonUtils.getResString(R.string.number_completions_number_inspections));
                break;
        }
    }

    /**
     * 时间范围
     */
    private void dateScopeDialog(View view, String text) {
        ToastUtil.showInfo(context, text);
    }
}
