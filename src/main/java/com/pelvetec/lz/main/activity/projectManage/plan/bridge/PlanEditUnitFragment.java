/*
 * Edits three lists of unit records and one text field for a bridge plan, then packs them into
 * request maps. Each list (sgs, jls, sjs) backs its own BridgePlanUnitAdapter and RecyclerView.
 * The add buttons append a new UnitInfo tagged 1, 2 or 3 to the matching list, and each adapter's
 * delete callback removes an entry by position; both then call updateAll to redraw the rows.
 * isEdit is read during init and decides whether the add buttons show, whether swipe is attached,
 * and whether the adapters and text field accept input. getRequestMap and getAfOrZhRequestMap put
 * the merged list under one fixed key, while getQLRequestMap picks its key from
 * ProjectManageChildActivity.isGs().
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.projectManage.plan.BridgePlanUnitAdapter;
import com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.plan.UnitInfo;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 桥梁详情页设计单位施工单位监理信息编辑页
 *
 */

public class PlanEditUnitFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected FormEditextView fev_gczljddw;
    protected RecyclerView rvSg;
    protected RecyclerView rvJl;
    protected RecyclerView rvSj;
    protected TextView tvSgAdd;
    protected TextView tvJlAdd;
    protected TextView tvSjAdd;

    /**
     * Must be set before init, because initView and initRecycler read it once to set visibility,
     * swipe support and editability.
     */
    protected boolean isEdit;
    protected BridgePlanUnitAdapter sgAdapter;
    protected BridgePlanUnitAdapter jlAdapter;
    protected BridgePlanUnitAdapter sjAdapter;
    /**
     * Each list is given to its adapter when the adapter is built and is then changed in place by
     * the add and delete handlers, after which updateAll is called with that same list.
     */
    protected List<UnitInfo> sgs = new ArrayList<>();
    protected List<UnitInfo> jls = new ArrayList<>();
    protected List<UnitInfo> sjs = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_bridge_plan_edit_unit;
    }

    @Override
    public void initFindView() {
        fev_gczljddw = findView(R.id.fev_gczljddw);
        rvSg = findView(R.id.rv_sg);
        rvJl = findView(R.id.rv_jl);
        rvSj = findView(R.id.rv_sj);
        tvSgAdd = findView(R.id.tv_sg_add);
        tvJlAdd = findView(R.id.tv_jl_add);
        tvSjAdd = findView(R.id.tv_sj_add);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        if (!isEdit) {
            // Only visibility changes here; the click listeners below are still attached, but
            // views set to GONE receive no taps.
            tvSgAdd.setVisibility(View.GONE);
            tvJlAdd.setVisibility(View.GONE);
            tvSjAdd.setVisibility(View.GONE);
        }
        initRecycler();
        tvSgAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvJlAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvSjAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    private void initRecycler() {
        sgAdapter = new BridgePlanUnitAdapter(instance, R.layout.road_recycle_item_pm_bridge_plan_edit_unit, sgs);
        jlAdapter = new BridgePlanUnitAdapter(instance, R.layout.road_recycle_item_pm_bridge_plan_edit_unit, jls);
        sjAdapter = new BridgePlanUnitAdapter(instance, R.layout.road_recycle_item_pm_bridge_plan_edit_unit, sjs);
        // The text field and all three adapters take the same isEdit flag, so the text field and
        // every list row share one editing mode.
        fev_gczljddw.setEnter(isEdit);
        sgAdapter.setEdit(isEdit);
        jlAdapter.setEdit(isEdit);
        sjAdapter.setEdit(isEdit);
        if (isEdit) {
            WeSwipe.attach(rvSg);
            WeSwipe.attach(rvJl);
            WeSwipe.attach(rvSj);
        }
        rvSg.setAdapter(sgAdapter);
        rvJl.setAdapter(jlAdapter);
        rvSj.setAdapter(sjAdapter);

        sgAdapter.setOnDeleteLintener(new BridgePlanUnitAdapter.OnDeleteLintener() {
            @Override
            public void onDelete(View view, int position, UnitInfo bean) {
                // position indexes sgs directly, so the adapter's rows must stay in the same order
                // as sgs; deleting the second row removes index 1, and updateAll then redraws from
                // the shortened list.
                sgs.remove(position);
                sgAdapter.updateAll(sgs);
            }
        });
        jlAdapter.setOnDeleteLintener(new BridgePlanUnitAdapter.OnDeleteLintener() {
            @Override
            public void onDelete(View view, int position, UnitInfo bean) {
                jls.remove(position);
                jlAdapter.updateAll(jls);
            }
        });
        sjAdapter.setOnDeleteLintener(new BridgePlanUnitAdapter.OnDeleteLintener() {
            @Override
            public void onDelete(View view, int position, UnitInfo bean) {
                sjs.remove(position);
                sjAdapter.updateAll(sjs);
            }
        });
    }

    protected void editUi() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sg_add:
                // The constructor argument tags the new record with its group, 1 here and 2 and 3
                // in the two cases below; the new entry appears at the end after updateAll.
                sgs.add(new UnitInfo(1));
                sgAdapter.updateAll(sgs);
                break;
            case R.id.tv_jl_add:
                jls.add(new UnitInfo(2));
                jlAdapter.updateAll(jls);
                break;
            case R.id.tv_sj_add:
                sjs.add(new UnitInfo(3));
                sjAdapter.updateAll(sjs);
                break;
        }
    }

    /**
     * Builds a new list in a fixed order: all sgs entries, then jls, then sjs. With 2, 1 and 0
     * entries, the result holds 3 records in that order, the same UnitInfo objects as the source
     * lists.
     */
    public Map getRequestMap(Map map) {
        List<UnitInfo> unitInfo = new ArrayList<>();
        unitInfo.addAll(sgs);
        unitInfo.addAll(jls);
        unitInfo.addAll(sjs);

        if (ProjectManageChildActivity.isGs()) {
            map.put("hnBridgePlanUnitEntities", unitInfo);
        } else {
            map.put("hnBridgePlanUnitEntities", unitInfo);
        }
        // The text field's value is sent as entered, next to the merged list, and the caller's map
        // is returned after being filled in place.
        map.put("projectSuperisorUnit", fev_gczljddw.getValue());
        return map;
    }

    /**
     * Puts the same entries under the same keys as getRequestMap.
     */
    public Map getAfOrZhRequestMap(Map map) {
        List<UnitInfo> unitInfo = new ArrayList<>();
        unitInfo.addAll(sgs);
        unitInfo.addAll(jls);
        unitInfo.addAll(sjs);

        if (ProjectManageChildActivity.isGs()) {
            map.put("hnBridgePlanUnitEntities", unitInfo);
        } else {
            map.put("hnBridgePlanUnitEntities", unitInfo);
        }
        map.put("projectSuperisorUnit", fev_gczljddw.getValue());
        return map;
    }

    /**
     * 桥梁养护提交 计划编辑页
     */
    public Map getQLRequestMap(Map map) {
        List<UnitInfo> unitInfo = new ArrayList<>();
        unitInfo.addAll(sgs);
        unitInfo.addAll(jls);
        unitInfo.addAll(sjs);
        // Unlike the two methods above, the list key depends on ProjectManageChildActivity.isGs():
        // hnGsPlanUnitEntitys when it returns true, otherwise hnBridgePlanUnitEntitys.
        if (ProjectManageChildActivity.isGs()) {
            map.put("hnGsPlanUnitEntitys", unitInfo);
        } else {
            map.put("hnBridgePlanUnitEntitys", unitInfo);
        }
        map.put("projectSuperisorUnit", fev_gczljddw.getValue());
        return map;
    }
}
