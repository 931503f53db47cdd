/*
 * Fills the acceptance tab of the disaster-plan editor with the dates and detection unit held in a
 * DisasterPlanInfo, reusing the widgets and base setup of PlanEditAccepFragment. The plan and edit
 * flag arrive only through the two-argument constructor. The no-argument constructor leaves the
 * plan null, and then editUi does nothing.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.disaster;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditAccepFragment;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class DisasterPlanEditAccepFragment extends PlanEditAccepFragment implements OnNoDoubleClickLisetener {
    private DisasterPlanInfo disasterPlanInfo;

    public DisasterPlanEditAccepFragment() {
    }

    public DisasterPlanEditAccepFragment(DisasterPlanInfo disasterPlanInfo, boolean isEdit) {
        this.disasterPlanInfo = disasterPlanInfo;
        this.isEdit = isEdit;
    }

    @Override
    protected void editUi() {
        // Returning before super.editUi means a missing plan also skips the parent's own setup,
        // not just the filling of values.
        if (disasterPlanInfo == null) {
            return;
        }
        super.editUi();
        fsv_jcbgcjsj.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getDetectionTime(), isEdit));
        fev_dsfjcdw.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getOtherDetection(), isEdit));
        fsv_qmxwcyf.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getVerificationTime(), isEdit));
        fsv_jgyssj.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getProjectCheckTime(), isEdit));
        fsv_jgysbgcjsj.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getExaminingReportTime(), isEdit));
        fsv_jgyssjh.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getAcceptanceTime(), isEdit));
    }
}
