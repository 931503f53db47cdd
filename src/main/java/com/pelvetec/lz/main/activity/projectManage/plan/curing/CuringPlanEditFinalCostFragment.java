/*
 * Fills the final-cost tab from a CuringPlanInfo: four ticket values go to the base fragment's
 * fields and the remark to et_remark, each passed through StringUtil.strEmptyBackLine with isEdit.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditFinalCostFragment;
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class CuringPlanEditFinalCostFragment extends PlanEditFinalCostFragment implements OnNoDoubleClickLisetener {
    private CuringPlanInfo curingPlanInfo;

    public CuringPlanEditFinalCostFragment() {
    }

    /**
     * Only the fields are set, so the empty-constructor path leaves curingPlanInfo null.
     */
    public CuringPlanEditFinalCostFragment(CuringPlanInfo curingPlanInfo, boolean isEdit) {
        this.curingPlanInfo = curingPlanInfo;
        this.isEdit = isEdit;
    }

    @Override
    protected void editUi() {
        // With no info the method returns before super.editUi, so the base setup is skipped as
        // well.
        if (curingPlanInfo == null) return;
        super.editUi();
        fev_ytjjscl.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getTicketMaterials(), isEdit));
        fev_bsjswh.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getTicketNumber(), isEdit));
        fsv_jspfqk.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getTicketStatus(), isEdit));
        fev_jspfwh.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getTicketOverNumber(), isEdit));
        et_remark.setText(StringUtil.strEmptyBackLine(curingPlanInfo.getRemark(), isEdit));
    }
}
