/*
 * Fills the acceptance tab of the curing-plan editor from a CuringPlanInfo, passing six of its
 * time, detection and report values to the base fragment's fields through
 * StringUtil.strEmptyBackLine with the current isEdit flag.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditAccepFragment;
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class CuringPlanEditAccepFragment extends PlanEditAccepFragment implements OnNoDoubleClickLisetener {
    private CuringPlanInfo curingPlanInfo;

    public CuringPlanEditAccepFragment() {
    }

    /**
     * Only the field and isEdit are set, with no arguments Bundle, so an instance made with the
     * empty constructor keeps curingPlanInfo null.
     */
    public CuringPlanEditAccepFragment(CuringPlanInfo curingPlanInfo, boolean isEdit) {
        this.curingPlanInfo = curingPlanInfo;
        this.isEdit = isEdit;
    }

    @Override
    protected void editUi() {
        // With no info the method returns before super.editUi, so even the base class's setup is
        // skipped.
        if (curingPlanInfo == null) return;
        super.editUi();
        fsv_jcbgcjsj.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getDetectionTime(), isEdit));
        fev_dsfjcdw.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getOtherDetection(), isEdit));
        fsv_qmxwcyf.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getVerificationTime(), isEdit));
        fsv_jgyssj.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getProjectCheckTime(), isEdit));
        fsv_jgysbgcjsj.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getExaminingReportTime(), isEdit));
        fsv_jgyssjh.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getAcceptanceTime(), isEdit));
    }
}
