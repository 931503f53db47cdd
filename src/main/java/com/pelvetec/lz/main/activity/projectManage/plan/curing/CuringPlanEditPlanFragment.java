/*
 * Fills the plan tab of the curing-plan editor, reusing SkillPlanEditPlanFragment's fields while
 * reading its values from a CuringPlanInfo. editUi first checks that data is present, then lets
 * the base class prepare, then sets each field, choosing a StringUtil helper by the kind of value.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class CuringPlanEditPlanFragment extends SkillPlanEditPlanFragment implements OnNoDoubleClickLisetener {
    private CuringPlanInfo curingPlanInfo;

    public CuringPlanEditPlanFragment() {
    }

    /**
     * Only the fields are set, so with the empty constructor curingPlanInfo stays null and editUi
     * does nothing.
     */
    public CuringPlanEditPlanFragment(CuringPlanInfo curingPlanInfo, boolean isEdit) {
        this.curingPlanInfo = curingPlanInfo;
        this.isEdit = isEdit;
    }

    @Override
    protected void editUi() {
        if (curingPlanInfo == null) return;
        super.editUi();
        fev_project_name.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getProjectName(), isEdit));
        // The project code always passes false instead of isEdit, unlike every other field here.
        fev_project_code.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getProjectNumber(), false));
        fev_sgtjyspfwh.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getBuildMap(), isEdit));
        // Distance values go through mToKmStr and investment values through yToWStr rather than
        // strEmptyBackLine, each still given isEdit.
        fev_sjlc.setValue(StringUtil.mToKmStr(curingPlanInfo.getDesignDistance(), isEdit));
        fev_ysztz.setValue(StringUtil.yToWStr(curingPlanInfo.getProjectInvest(), isEdit));
        fsv_htyqwgrq.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getRequireCompletedTime(), isEdit));
        fev_ndjhztz.setValue(StringUtil.yToWStr(curingPlanInfo.getYearPlanInvest(), isEdit));
        fev_jhndwclc.setValue(StringUtil.mToKmStr(curingPlanInfo.getPlanDistance(), isEdit));
        fev_jhpc.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getPlanBatch(), isEdit));
        fsv_jhnd.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getYearPlan(), isEdit));
        fsv_sycgsgzxmnf.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getCarTaxYear(), isEdit));
        fsv_sfsxqzxm.setValue(StringUtil.strEmptyBackLine(curingPlanInfo.getIsCityInvest(), isEdit));
    }
}
