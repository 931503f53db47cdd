/*
 * Fills the participating-units part of a bridge plan, reusing the lists, adapters and form field
 * inherited from PlanEditUnitFragment. The plan and edit flag come in through the constructor and
 * are restored from the arguments in onCreate. editUi sorts the plan's unit entries into three
 * lists by type and hands each list to its adapter.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.os.Bundle;

import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.UnitInfo;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class BridgePlanEditUnitFragment extends PlanEditUnitFragment implements OnNoDoubleClickLisetener {

    private BridgePlanInfo bridgePlanInfo;

    public BridgePlanEditUnitFragment() {
    }

    public BridgePlanEditUnitFragment(BridgePlanInfo skillReserveInfo, boolean isEdit) {

        bridgePlanInfo = skillReserveInfo;
        // isEdit is not declared in this class; it is the inherited field, so the parent class
        // reads the same flag.
        this.isEdit = isEdit;
        Bundle arguments = new Bundle();
        arguments.putParcelable("bridgePlanInfo", skillReserveInfo);
        arguments.putBoolean("isEdit", isEdit);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            bridgePlanInfo = getArguments().getParcelable("bridgePlanInfo");
            isEdit = getArguments().getBoolean("isEdit");
        }
    }

    @Override
    protected void editUi() {

        if (bridgePlanInfo == null) {
            return;
        }

        fev_gczljddw.setValue(bridgePlanInfo.getProjectSuperisorUnit());


        // Clearing first makes editUi repeatable, because a second call rebuilds the lists instead
        // of appending the same units again. Types 1, 2 and 3 go to sgs, jls and sjs, and any
        // other type is dropped.
        sgs.clear();
        jls.clear();
        sjs.clear();
        for (UnitInfo unitInfo : bridgePlanInfo.getHnBridgePlanUnitEntitys()) {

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
