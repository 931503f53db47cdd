/*
 * Shows and gathers the village-name part of a build record in three text widgets. init calls
 * initView, which hides fev_lxcd for two function ids and then runs editUi. editUi locks the
 * widgets when not editing and fills them from the bean. getRequestMap reads the widgets back
 * under their request keys.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.countyBuild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.curing.BuildBaseBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

public class CountyBuildVillNameFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected FormEditextView fev_lxcd;
    protected FormEditextView fev_zrcmc;
    protected FormEditextView fev_xzcmc;

    protected boolean isEdit;
    protected BuildBaseBean info;
    /**
     * Set only by the three-argument constructor. With the no-argument constructor it stays 0, so
     * fev_lxcd stays visible.
     */
    protected int functionId;

    public CountyBuildVillNameFragment() {
    }

    public CountyBuildVillNameFragment(boolean isEdit, BuildBaseBean info, int functionId) {
        this.isEdit = isEdit;
        this.info = info;
        this.functionId = functionId;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_county_build_edit_vill;
    }

    @Override
    public void initFindView() {
        fev_lxcd = (FormEditextView) findView(R.id.fev_lxcd);
        fev_zrcmc = (FormEditextView) findView(R.id.fev_zrcmc);
        fev_xzcmc = (FormEditextView) findView(R.id.fev_xzcmc);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        if (105726 == functionId || 1057213 == functionId) {
            fev_lxcd.setVisibility(View.GONE);
        }
        editUi();
    }

    protected void editUi() {
        if (!isEdit) {
            fev_lxcd.setEnter(false, false);
            fev_zrcmc.setEnter(false, false);
            fev_xzcmc.setEnter(false, false);
        }
        if (info == null) {
            return;
        }
        // fev_lxcd holds the countryPromote value, both here and in getRequestMap.
        fev_lxcd.setValue(StringUtil.strEmptyBackLine(info.getCountryPromote(), isEdit));
        fev_zrcmc.setValue(StringUtil.strEmptyBackLine(info.getNatureName(), isEdit));
        fev_xzcmc.setValue(StringUtil.strEmptyBackLine(info.getVillageName(), isEdit));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Each key matches the getter editUi used for the same widget, so the order of the puts does
     * not matter. The caller's map is changed in place and returned, and it still gets the value
     * of fev_lxcd when that widget is hidden.
     */
    public Map getRequestMap(Map baseMap) {
        baseMap.put("countryPromote", StringUtil.getStrEmptyBack(fev_lxcd.getValue()));
        baseMap.put("villageName", StringUtil.getStrEmptyBack(fev_xzcmc.getValue()));
        baseMap.put("natureName", StringUtil.getStrEmptyBack(fev_zrcmc.getValue()));
        return baseMap;
    }
}
