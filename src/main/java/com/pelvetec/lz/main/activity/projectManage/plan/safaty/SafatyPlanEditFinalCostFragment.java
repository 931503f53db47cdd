/*
 * Fills the inherited final-cost tab from the SafatyPlanInfo given to the constructor. Each value
 * goes through StringUtil.strEmptyBackLine with isEdit.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.safaty;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditFinalCostFragment;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 *  工程决算情况
 */
public class SafatyPlanEditFinalCostFragment extends PlanEditFinalCostFragment implements OnNoDoubleClickLisetener {

    private SafatyPlanInfo safatyPlanInfo;


    /**
     * With this constructor safatyPlanInfo stays null, and nothing else in the class sets it, so
     * editUi returns at once.
     */
    public SafatyPlanEditFinalCostFragment() {
    }

    public SafatyPlanEditFinalCostFragment(SafatyPlanInfo safatyPlanInfo,
                                           boolean isEdit) {
        this.safatyPlanInfo = safatyPlanInfo;
        this.isEdit = isEdit;
    }

    @Override
    protected void editUi() {
        // Because the check comes before super.editUi, the base setup runs only when a plan is
        // present.
        if (safatyPlanInfo == null) {
            return;
        }

        super.editUi();
        fev_ytjjscl.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getTicketMaterials(), isEdit));
        fev_bsjswh.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getTicketNumber(), isEdit));
        fsv_jspfqk.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getTicketStatus(), isEdit));
        fev_jspfwh.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getTicketOverNumber(), isEdit));
        // The remark goes to a text field through setText, while the other four values use
        // setValue.
        et_remark.setText(StringUtil.strEmptyBackLine(safatyPlanInfo.getRemark(), isEdit));
    }

}
