/*
 * Fills the inherited acceptance tab of the safety plan editor from the SafatyPlanInfo given to
 * the constructor. Each value goes through StringUtil.strEmptyBackLine together with the isEdit
 * flag.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.safaty;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditAccepFragment;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 验收情况详情edit
 */
public class SafatyPlanEditAccepFragment extends PlanEditAccepFragment implements OnNoDoubleClickLisetener {

    private SafatyPlanInfo safatyPlanInfo;


    /**
     * This form leaves safatyPlanInfo null, and nothing else in this class sets it, so editUi then
     * draws nothing.
     */
    public SafatyPlanEditAccepFragment() {
    }

    public SafatyPlanEditAccepFragment(SafatyPlanInfo safatyPlanInfo,
                                    boolean isEdit) {
        this.safatyPlanInfo = safatyPlanInfo;
        this.isEdit = isEdit;
    }

    @Override
    protected void editUi() {
        // The null check comes before super.editUi, so with no plan even the base setup is
        // skipped.
        if (safatyPlanInfo == null) {
            return;
        }

        super.editUi();
        //检测单位信息
        fsv_jcbgcjsj.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getDetectionTime(), isEdit));
        // The detection block and the acceptance block below use the same isEdit flag, so they are
        // editable or not together.
        fev_dsfjcdw.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getOtherDetection(), isEdit));

        //综合验收情况
        fsv_qmxwcyf.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getVerificationTime(), isEdit));
        fsv_jgyssj.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getProjectCheckTime(), isEdit));
        fsv_jgysbgcjsj.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getExaminingReportTime(), isEdit));
        fsv_jgyssjh.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getAcceptanceTime(), isEdit));
    }

}
