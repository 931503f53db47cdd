/*
 * Fills the participating-units form for a disaster-prevention plan by overriding editUi from
 * PlanEditUnitFragment, which supplies the field, the three lists and the adapters used here.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.disaster;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditUnitFragment;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.UnitInfo;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 灾害防治-项目计划编辑 参建单位
 */
public class DisasterPlanEditUnitFragment extends PlanEditUnitFragment implements OnNoDoubleClickLisetener {
    private DisasterPlanInfo disasterPlanInfo;

    public DisasterPlanEditUnitFragment() {
    }

    public DisasterPlanEditUnitFragment(DisasterPlanInfo disasterPlanInfo, boolean isEdit) {
        this.disasterPlanInfo = disasterPlanInfo;
        this.isEdit = isEdit;
    }

    /**
     * Clears sgs, jls and sjs first so that repeated calls do not pile up entries. Each UnitInfo
     * is then sorted by unit type: 1 goes to sgs, 2 to jls, 3 to sjs, and any other type is
     * dropped. Finally each adapter is refreshed with its own list.
     */
    @Override
    protected void editUi() {
        if (disasterPlanInfo == null) {
            return;
        }
        fev_gczljddw.setValue(disasterPlanInfo.getProjectSuperisorUnit());

        sgs.clear();
        jls.clear();
        sjs.clear();
        for (UnitInfo info : disasterPlanInfo.getHnBridgePlanUnitEntitys()) {
            if (info.getUnitType() == 1) {
                sgs.add(info);
            } else if (info.getUnitType() == 2) {
                jls.add(info);
            } else if (info.getUnitType() == 3) {
                sjs.add(info);
            }
        }
        sgAdapter.updateAll(sgs);
        jlAdapter.updateAll(jls);
        sjAdapter.updateAll(sjs);
    }
}
