/*
 * Fills the shared participating-unit page (PlanEditUnitFragment) from a curing plan. The
 * constructor stores the plan and the inherited isEdit flag, and the overridden editUi sets the
 * supervisory-unit text, then sorts the plan's unit list into three lists by unit type and pushes
 * each list into its adapter.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditUnitFragment;
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.UnitInfo;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class CuringPlanEditUnitFragment extends PlanEditUnitFragment implements OnNoDoubleClickLisetener {
    private CuringPlanInfo curingPlanInfo;

    public CuringPlanEditUnitFragment() {
        // Required empty public constructor
    }

    public CuringPlanEditUnitFragment(CuringPlanInfo curingPlanInfo, boolean isEdit) {
        this.curingPlanInfo = curingPlanInfo;
        this.isEdit = isEdit;
    }

    @Override
    protected void editUi() {
        // Without a plan nothing is filled, and the lists and adapters keep their existing
        // contents.
        if (curingPlanInfo == null) {
            return;
        }
        fev_gczljddw.setValue(curingPlanInfo.getProjectSuperisorUnit());
        // The three lists are cleared before refilling so that a repeated editUi call does not
        // duplicate entries.
        sgs.clear();
        jls.clear();
        sjs.clear();
        // Units are routed by type: 1 to sgs, 2 to jls, 3 to sjs. Any other type is dropped, and a
        // null unit list would throw NullPointerException in this loop.
        for (UnitInfo unitInfo : curingPlanInfo.getHnBridgePlanUnitEntities()) {
            if (unitInfo.getUnitType() == 1) {
                sgs.add(unitInfo);
            } else if (unitInfo.getUnitType() == 2) {
                jls.add(unitInfo);
            } else if (unitInfo.getUnitType() == 3) {
                sjs.add(unitInfo);
            }
        }
        sgAdapter.updateAll(sgs);
        jlAdapter.updateAll(jls);
        sjAdapter.updateAll(sjs);
    }
}
