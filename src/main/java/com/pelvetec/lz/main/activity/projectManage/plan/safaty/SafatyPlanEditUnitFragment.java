/*
 * Fills the shared participating-units screen of PlanEditUnitFragment from a SafatyPlanInfo by
 * overriding editUi. It sets the supervising-unit field, sorts the plan's unit entities by unit
 * type into the inherited sgs, jls and sjs lists, and refreshes each adapter.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.safaty;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditUnitFragment;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.UnitInfo;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class SafatyPlanEditUnitFragment extends PlanEditUnitFragment implements OnNoDoubleClickLisetener {

    public SafatyPlanEditUnitFragment() {
    }

    /**
     * Sets the inherited isEdit; the no-arg constructor leaves the plan null, so editUi fills
     * nothing.
     */
    public SafatyPlanEditUnitFragment(SafatyPlanInfo safatyPlanInfo, boolean isEdit) {
        this.safatyPlanInfo = safatyPlanInfo;
        this.isEdit = isEdit;
    }

    private SafatyPlanInfo safatyPlanInfo;


    @Override
    protected void editUi() {
        if (safatyPlanInfo == null)
            return;
        fev_gczljddw.setValue(safatyPlanInfo.getProjectSuperisorUnit());
        // The lists are cleared first so that calling editUi again does not duplicate rows; units
        // whose type is not 1, 2 or 3 are dropped.
        sgs.clear();
        jls.clear();
        sjs.clear();
        for (UnitInfo units : safatyPlanInfo.getHnBridgePlanUnitEntities()) {
            if (units.getUnitType() == 1) {
                sgs.add(units);
            } else if (units.getUnitType() == 2) {
                jls.add(units);
            } else if (units.getUnitType() == 3) {
                sjs.add(units);
            }
        }
        sgAdapter.updateAll(sgs);
        jlAdapter.updateAll(jls);
        sjAdapter.updateAll(sjs);
    }


}
