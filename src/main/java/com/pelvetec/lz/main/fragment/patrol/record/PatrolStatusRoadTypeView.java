/*
 * A compound view that shows one titled group of performance records in a list, with a time-range
 * label and a toggle that expands or collapses every row at once. Rows are handed to a
 * PerformanceAdapter, and its click callbacks are passed outward through
 * PatrolStatusRoadTypeListener with this view's type string added, so one listener can serve
 * several such views. The layout and adapter are built in the constructor, so the setters work any
 * time after construction. The open state lives in the adapter: switchOpen flips it, relabels the
 * toggle and reports the new state.
 */
package com.pelvetec.lz.main.fragment.patrol.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.patrol.PerformanceAdapter;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class PatrolStatusRoadTypeView extends ConstraintLayout implements OnNoDoubleClickLisetener, PerformanceAdapter.OnClickListener {

    /**
     * Value returned by inflate; because the layout is attached to this view, it is this view
     * itself, and it is what listener.switchOpen receives.
     */
    private View view;

    private RecyclerView rvXStatus;
    private TextView tvX;
    private TextView tvXSwitch;
    private TextView tvXTime;
    private ImageView ivIconX;
    /**
     * Group key added to every listener callback; null until setType runs, and getType turns null
     * into an empty string.
     */
    private String type;

    private PerformanceAdapter performanceXAdapter;
    /**
     * Current rows; setDatas replaces this reference, and switchOpen hands it back to the adapter
     * when it redraws.
     */
    private List<PerformanceInfo> performanceXList = new ArrayList<>();

    public PatrolStatusRoadTypeView(Context context) {
        this(context, null);
    }

    public PatrolStatusRoadTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatrolStatusRoadTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private PatrolStatusRoadTypeListener patrolStatusRoadTypeListener;

    public void setPatrolStatusRoadTypeListener(PatrolStatusRoadTypeListener patrolStatusRoadTypeListener) {
        this.patrolStatusRoadTypeListener = patrolStatusRoadTypeListener;
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as the parent attaches the layout's children directly to this
        // ConstraintLayout.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_patrol_status_road_type, this);
        rvXStatus = view.findViewById(R.id.rv_x_status);
        tvX = view.findViewById(R.id.tv_x);
        tvXSwitch = view.findViewById(R.id.tv_x_switch);
        tvXTime = view.findViewById(R.id.tv_x_time);
        ivIconX = view.findViewById(R.id.imageView69);

        // Clicks on the toggle label reach this view through NoDoubleClickLisetener; onClick below
        // sends them on to switchOpen.
        tvXSwitch.setOnClickListener(new NoDoubleClickLisetener(this));
        initRecycler();
    }

    private void initRecycler() {
        // The adapter starts collapsed and with a null line level because type is not set yet;
        // setType updates it later.
        performanceXAdapter = new PerformanceAdapter(getContext(), R.layout.road_recycle_item_patrolrecordstatus_item, performanceXList);
        performanceXAdapter.setOnClickListener(this);
        performanceXAdapter.setOpen(false);
        performanceXAdapter.setLineLv(type);
        rvXStatus.setLayoutManager(new LinearLayoutManager(getContext()));
        rvXStatus.setItemAnimator(new DefaultItemAnimator());//设置增加或删除条目的动画
        rvXStatus.setAdapter(performanceXAdapter);
    }

    public void setType(String type) {
        this.type = type;
        performanceXAdapter.setLineLv(type);
    }

    /**
     * Same as setType(String), but also replaces the group icon.
     */
    public void setType(String type, int iconId) {
        this.type = type;
        ivIconX.setImageResource(iconId);
        performanceXAdapter.setLineLv(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_x_switch:
                switchOpen();
                break;
        }
    }

    /**
     * Passes the adapter's row callback on, adding this view's type so the listener knows which
     * group it came from.
     */
    @Override
    public void onNoPatrolClick(View view, int position, PerformanceInfo performanceInfo) {
        if (patrolStatusRoadTypeListener != null) {
            patrolStatusRoadTypeListener.onNoPatrolClick(view, type, position, performanceInfo);
        }
    }

    @Override
    public void onItemClick(View view, int position, PerformanceInfo performanceInfo, String lineLv) {
        if (patrolStatusRoadTypeListener != null) {
            patrolStatusRoadTypeListener.onItemClick(view, type, position, performanceInfo, lineLv);
        }
    }


    public void setTitle(String title) {
        this.tvX.setText(title);
    }

    /**
     * GONE takes the toggle out of the layout rather than leaving an empty gap.
     */
    public void showOpen(boolean canSwitch) {
        tvXSwitch.setVisibility(canSwitch ? VISIBLE : GONE);
    }

    /**
     * Passes the negation of the adapter's current flag to updateAll along with the current rows,
     * then reads the flag back to pick the label: when open the toggle reads as collapse, when
     * closed as expand. The listener is told only after the label has changed.
     */
    public void switchOpen() {
        performanceXAdapter.updateAll(!performanceXAdapter.isOpen(), performanceXList);
        if (performanceXAdapter.isOpen()) {
            tvXSwitch.setText(CommonUtils.getResString(R.string.put_away));
        } else {
            tvXSwitch.setText(CommonUtils.getResString(R.string.expand_all));
        }

        if (patrolStatusRoadTypeListener != null) {
            patrolStatusRoadTypeListener.switchOpen(view, type, performanceXAdapter.isOpen());
        }
    }

    public interface PatrolStatusRoadTypeListener {
        void onNoPatrolClick(View view, String type, int position, PerformanceInfo performanceInfo);

        void onItemClick(View view, String type, int position, PerformanceInfo performanceInfo, String lineLv);

        void switchOpen(View view, String type, boolean isOpen);
    }

    public String getType() {
        if (type == null) {
            return "";
        } else {
            return type;
        }
    }

    /**
     * Adds the current measured heights of the time label and the list, leaving out the title;
     * before the first layout pass both are 0. For example, 40 + 600 gives 640 px.
     */
    public int getHightNoTitle() {
        int h = 0;
        h += tvXTime.getHeight();
        h += rvXStatus.getHeight();
        return h;
    }

    public boolean getOpen() {
        return performanceXAdapter.isOpen();
    }

    /**
     * The list reference is replaced too, so a later switchOpen redraws these rows and not the old
     * ones.
     */
    public void setDatas(List<PerformanceInfo> performanceInfos) {
        this.performanceXList = performanceInfos;
        performanceXAdapter.updateAll(performanceInfos);
    }

    public void setTimeScope(String timeScope) {
        tvXTime.setText(timeScope);
    }
}
