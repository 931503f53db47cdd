/*
 * Hosts a single PlanEditComView that holds the form. Edit-mode setup and request-map filling are
 * both delegated to it, and this fragment adds no fields or click handling of its own.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

public class PlanEditComFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    /**
     * Defaults to false. editUi hands it to the view, so it must be set before init runs to take
     * effect.
     */
    protected boolean isEdit;
    protected PlanEditComView planComView;
    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_bridge_plan_edit_com;
    }

    @Override
    public void initFindView() {
        planComView=findView(R.id.planComView);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    initView();
    }

    private void initView() {
        editUi();
    }

    protected void editUi(){
        // The flag is pushed before the view's editUi runs so that call sees the current mode.
        planComView.setEdit(isEdit);
        planComView.editUi();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }

    public Map getRequestMap(Map map){
        return planComView.getRequestMap(map);
    }
}
