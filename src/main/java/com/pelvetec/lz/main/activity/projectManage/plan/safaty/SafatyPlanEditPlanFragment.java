/*
 * Fills the project-plan tab from the SafatyPlanInfo given to the constructor, reusing the layout
 * and logic of SkillPlanEditPlanFragment. Text values pass through StringUtil.strEmptyBackLine,
 * the two distance values through mToKmStr and the two investment values through yToWStr, each
 * with a flag.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.safaty;

import com.pelvetec.lz.main.activity.projectManage.plan.curing.SkillPlanEditPlanFragment;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 项目计划情况
 */
public class SafatyPlanEditPlanFragment extends SkillPlanEditPlanFragment implements OnNoDoubleClickLisetener {

    private SafatyPlanInfo safatyPlanInfo;

    /**
     * The activity passes true here, so this tab is built editable.
     */
    public SafatyPlanEditPlanFragment(SafatyPlanInfo safatyPlanInfo, boolean isEdit) {
        this.safatyPlanInfo = safatyPlanInfo;
        this.isEdit = isEdit;
    }

    /**
     * This form leaves safatyPlanInfo null, so editUi does nothing for such an instance.
     */
    public SafatyPlanEditPlanFragment() {
    }

    @Override
    protected void editUi() {
        if (safatyPlanInfo == null) {
            return;
        }

        super.editUi();
        fev_project_name.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getProjectName(), isEdit));
        // The project number always gets false instead of isEdit, unlike every other field in this
        // method.
        fev_project_code.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getProjectNumber(), false));
        fev_sgtjyspfwh.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getBuildMap(), isEdit));
        fev_sjlc.setValue(StringUtil.mToKmStr(safatyPlanInfo.getDesignDistance(), isEdit));
        fev_ysztz.setValue(StringUtil.yToWStr(safatyPlanInfo.getProjectInvest(), isEdit));
        fsv_htyqwgrq.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getRequireCompletedTime(), isEdit));
        fev_ndjhztz.setValue(StringUtil.yToWStr(safatyPlanInfo.getYearPlanInvest(), isEdit));
        fev_jhndwclc.setValue(StringUtil.mToKmStr(safatyPlanInfo.getPlanDistance(), isEdit));
        fev_jhpc.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getPlanBatch(), isEdit));
        fsv_jhnd.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getYearPlan(), isEdit));
        fsv_sycgsgzxmnf.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getCarTaxYear(), isEdit));
        fsv_sfsxqzxm.setValue(StringUtil.strEmptyBackLine(safatyPlanInfo.getIsCityInvest(), isEdit));
    }
}
