/*
 * Shows and edits a station's planning figures: station level, project type chosen from two
 * options, and two pairs of investment fields. The same flag and record as the other tabs decide
 * whether the inputs are locked and what they show, and getRequestMap copies the six values into
 * the shared save map.
 */
package com.pelvetec.lz.main.activity.projectManage.curing.busService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.peojectManage.curing.busService.BusServiceBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Map;

public class BusServicePlanFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    protected FormEditextView fev_kyzlb;
    protected FormEditextView fev_ztzgais;
    protected FormEditextView fev_jafgais;
    protected FormSelectView fsv_xmjslx;
    protected FormEditextView fev_ztzgs;
    protected FormEditextView fev_jafgs;
    protected boolean isEdit;
    protected BusServiceBean info;


    public BusServicePlanFragment() {
    }

    public BusServicePlanFragment(boolean isEdit, BusServiceBean info) {
        this.isEdit = isEdit;
        this.info = info;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_pm_bus_service_edit_plan;
    }

    @Override
    public void initFindView() {

        fev_kyzlb = findView(R.id.fev_kyzlb);
        fev_ztzgais = findView(R.id.fev_ztzgais);
        fev_jafgais = findView(R.id.fev_jafgais);
        fsv_xmjslx = findView(R.id.fsv_xmjslx);
        fev_ztzgs = findView(R.id.fev_ztzgs);
        fev_jafgs = findView(R.id.fev_jafgs);

    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The two project types offered for selection: new build, and rebuild or expansion.
        fsv_xmjslx.setDataList(new String[]{"新建", "改扩建"});
        editUi();
    }

    protected void editUi() {
        // Read-only mode locks all six inputs before any values are set.
        if (!isEdit) {
            fev_kyzlb.setEnter(false, false);
            fev_ztzgais.setEnter(false, false);
            fev_jafgais.setEnter(false, false);
            fsv_xmjslx.isSelect(false, false);
            fev_ztzgs.setEnter(false, false);
            fev_jafgs.setEnter(false, false);
        }
        // Unlike the info tab, a missing record skips filling in both modes, which leaves every
        // input empty.
        if (info == null) {
            return;
        }
        fev_kyzlb.setValue(StringUtil.strEmptyBackLine(info.getStationLevel(), isEdit));
        fsv_xmjslx.setValue(StringUtil.strEmptyBackLine(info.getPlanProjectGenre(), isEdit));
        fev_ztzgs.setValue(StringUtil.strEmptyBackLine(info.getPlanTotalInvest(), isEdit));
        fev_jafgs.setValue(StringUtil.strEmptyBackLine(info.getPlanInstall(), isEdit));

        // The ztzgais and jafgais inputs take the planRoughly values, and ztzgs and jafgs take the
        // plan values; getRequestMap uses the same pairing.
        fev_ztzgais.setValue(StringUtil.strEmptyBackLine(info.getPlanRoughlyInvest(), isEdit));
        fev_jafgais.setValue(StringUtil.strEmptyBackLine(info.getPlanRoughlyInstall(), isEdit));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }

    }

    /**
     * Adds six keys to the caller's map and returns the same map; each value passes through
     * StringUtil.getStrEmptyBack.
     */
    public Map<String, Object> getRequestMap(Map<String, Object> map) {

        map.put("stationLevel", StringUtil.getStrEmptyBack(fev_kyzlb.getValue()));
        map.put("planProjectGenre", StringUtil.getStrEmptyBack(fsv_xmjslx.getValue()));
        map.put("planTotalInvest", StringUtil.getStrEmptyBack(fev_ztzgs.getValue()));
        map.put("planInstall", StringUtil.getStrEmptyBack(fev_jafgs.getValue()));
        map.put("planRoughlyInvest", StringUtil.getStrEmptyBack(fev_ztzgais.getValue()));
        map.put("planRoughlyInstall", StringUtil.getStrEmptyBack(fev_jafgais.getValue()));

        return map;
    }

}
