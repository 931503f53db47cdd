/*
 * Shows three mileage fields of a village road record and, when editing, hands their entered text
 * back for saving. The edit screen constructs it with the edit flag and the record. Once the view
 * is built, editUi locks the fields in detail mode and fills them from the record. getRequestMap
 * later copies the current field texts into the caller's map under three keys.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.villBuild;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.curing.villBuild.VillBuildBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

/**
 * 乡村道编辑(已纳入市县管理的农、林场）
 */
public class VillBuildForestFarmFragment extends BaseFragment implements OnNoDoubleClickLisetener {
    protected boolean isEdit;
    protected VillBuildBean info;

    protected FormEditextView fev_nk;
    protected FormEditextView fev_lc;
    protected FormEditextView fev_hcnlc;

    /**
     * The no-argument form leaves isEdit false and info null, so the fields end up locked and
     * empty.
     */
    public VillBuildForestFarmFragment() {
    }

    /**
     * editUi reads info as soon as the view is built; without info the values stay empty.
     */
    public VillBuildForestFarmFragment(boolean isEdit, VillBuildBean info) {
        this.isEdit = isEdit;
        this.info = info;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_vill_build_edit_forest_farm;
    }

    @Override
    public void initFindView() {
        fev_nk = (FormEditextView) findView(R.id.fev_nk);
        fev_lc = (FormEditextView) findView(R.id.fev_lc);
        fev_hcnlc = (FormEditextView) findView(R.id.fev_hcnlc);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        editUi();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    protected void editUi() {
        // Locking happens before the null check, so a detail view stays read-only even without a
        // record.
        if (!isEdit) {
            fev_nk.setEnter(false, false);
            fev_lc.setEnter(false, false);
            fev_hcnlc.setEnter(false, false);
        }
        if (info == null) {
            return;
        }
        fev_nk.setValue(StringUtil.strEmptyBackLine(info.getCultivateMileage(), isEdit));
        fev_lc.setValue(StringUtil.strEmptyBackLine(info.getForestMileage(), isEdit));
        fev_hcnlc.setValue(StringUtil.strEmptyBackLine(info.getChinaForestMileage(), isEdit));
    }

    /**
     * Reads the views, so it works only after initFindView has run; the caller's map is changed in
     * place and returned so calls can be chained.
     */
    public Map getRequestMap(Map map) {
        map.put("cultivateMileage", StringUtil.getStrEmptyBack(fev_nk.getValue()));
        map.put("forestMileage", StringUtil.getStrEmptyBack(fev_lc.getValue()));
        map.put("chinaForestMileage", StringUtil.getStrEmptyBack(fev_hcnlc.getValue()));
        return map;
    }
}
