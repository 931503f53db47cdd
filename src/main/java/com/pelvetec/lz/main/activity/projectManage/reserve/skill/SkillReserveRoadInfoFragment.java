/*
 * Shows the road-section list handed to the constructor in a RecyclerView, wrapped in a status
 * layout. When the fragment is set up, it first picks the empty or success state from that list
 * and then attaches an adapter over the same list reference.
 */
package com.pelvetec.lz.main.activity.projectManage.reserve.skill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.projectManage.reserve.skill.SafatyReserveRoadInfoAdapter;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.plan.SafatyRoadInfo;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * description:技改实施计划的路段信息
 */
public class SkillReserveRoadInfoFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView rvBasis;

    private List<SafatyRoadInfo> skillInfos;
    private SafatyReserveRoadInfoAdapter basisAdapter;

    public SkillReserveRoadInfoFragment() {
    }

    /**
     * A null argument becomes an empty ArrayList, so this constructor always gives the adapter a
     * list. The no-argument constructor leaves skillInfos null instead, and initView still treats
     * that as empty.
     */
    public SkillReserveRoadInfoFragment(List<SafatyRoadInfo> skillInfo) {
        this.skillInfos = skillInfo == null ? new ArrayList<>() : skillInfo;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_skill_reserve_road_info;
    }

    @Override
    public void initFindView() {
        rvBasis = (RecyclerView) findView(R.id.rv_basis);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status layout is built and its state chosen before the adapter is attached. Both
        // steps read the same skillInfos reference, so the empty message and the list contents
        // stay consistent.
        initView();
        initRecycle();
    }

    private void initView() {
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setDefaultEmptyClickViewVisible(false)
                .build();
        // A null or empty list shows the custom empty message with no clickable retry view. Any
        // list with at least one entry shows the success layout that holds the RecyclerView.
        if (skillInfos == null || skillInfos.isEmpty()) {
            statusLayoutManager.showCustomEmptyLayout("暂时没有路段信息", false);
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    private void initRecycle() {
        //路段信息adapter
        basisAdapter = new SafatyReserveRoadInfoAdapter(instance, R.layout.road_recycle_item_pm_safaty_road_info, skillInfos);
        rvBasis.setAdapter(basisAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
