/*
 * Fills the project-plan tab of the disaster-plan editor from a DisasterPlanInfo, building on the
 * widgets and setup of SkillPlanEditPlanFragment. The activity builds it with isEdit true, and
 * editUi reads every value from the plan each time it runs. Distances go through
 * StringUtil.mToKmStr and investment amounts through StringUtil.yToWStr, while every other field
 * uses strEmptyBackLine.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.disaster;

import com.pelvetec.lz.main.activity.projectManage.plan.curing.SkillPlanEditPlanFragment;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class DisasterPlanEditPlanFragment extends SkillPlanEditPlanFragment implements OnNoDoubleClickLisetener {
    private DisasterPlanInfo disasterPlanInfo;

    public DisasterPlanEditPlanFragment() {
    }

    public DisasterPlanEditPlanFragment(DisasterPlanInfo disasterPlanInfo, boolean isEdit) {
        this.disasterPlanInfo = disasterPlanInfo;
        this.isEdit = isEdit;
    }

    @Override
    protected void editUi() {
        // With no plan the method returns before the base setup, so none of the fields below are
        // touched.
        if (disasterPlanInfo == null) {
            return;
        }
        super.editUi();
        fev_project_name.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getProjectName(), isEdit));
        // The project number is formatted with false instead of isEdit, so it is handled the same
        // way in edit and view modes.
        fev_project_code.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getProjectNumber(), false));
        fev_sgtjyspfwh.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getBuildMap(), isEdit));
        fev_sjlc.setValue(StringUtil.mToKmStr(disasterPlanInfo.getDesignDistance(), isEdit));
        fev_ysztz.setValue(StringUtil.yToWStr(disasterPlanInfo.getProjectInvest(), isEdit));
        fsv_htyqwgrq.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getRequireCompletedTime(), isEdit));
        fev_ndjhztz.setValue(StringUtil.yToWStr(disasterPlanInfo.getYearPlanInvest(), isEdit));
        fev_jhndwclc.setValue(StringUtil.mToKmStr(disasterPlanInfo.getPlanDistance(), isEdit));
        fev_jhpc.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getPlanBatch(), isEdit));
        fsv_jhnd.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getYearPlan(), isEdit));
        fsv_sycgsgzxmnf.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getCarTaxYear(), isEdit));
        fsv_sfsxqzxm.setValue(StringUtil.strEmptyBackLine(disasterPlanInfo.getIsCityInvest(), isEdit));
    }

}
