/*
 * Fills the final-cost tab of the disaster-plan editor with the plan's ticket fields and remark,
 * building on the widgets of PlanEditFinalCostFragment. A plan comes only through the two-argument
 * constructor. Without one, editUi returns before the base setup runs.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.disaster;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditFinalCostFragment;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class DisasterPlanEditFinalCostFragment extends PlanEditFinalCostFragment implements OnNoDoubleClickLisetener {
    private DisasterPlanInfo disasterPlanInfo;

    public DisasterPlanEditFinalCostFragment() {
    }

    public DisasterPlanEditFinalCostFragment(DisasterPlanInfo disasterPlanInfo, boolean isEdit) {
        this.disasterPlanInfo = disasterPlanInfo;
        this.isEdit = isEdit;
    }

    @Override
    protected void editUi() {
        if(disasterPlanInfo==null){
            return;
        }
        super.editUi();
        fev_ytjjscl.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getTicketMaterials(), isEdit));
        fev_bsjswh.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getTicketNumber(), isEdit));
        fsv_jspfqk.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getTicketStatus(), isEdit));
        fev_jspfwh.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getTicketOverNumber(), isEdit));
        // The remark goes into a text field through setText rather than setValue. It still passes
        // through the same helper with isEdit as the other values.
        et_remark.setText(StringUtil.strEmptyBackLine(disasterPlanInfo.getRemark(),isEdit));
    }
}
