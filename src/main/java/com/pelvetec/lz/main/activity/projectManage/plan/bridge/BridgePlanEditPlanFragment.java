/*
 * Plan tab of the bridge plan editor, which fills the base plan form from a BridgePlanInfo once
 * editUi runs. Every field uses the same isEdit flag except the project code. Length and area are
 * normalised through Double.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 功能描述：桥梁项目编辑-项目计划情况
 *
 */
public class BridgePlanEditPlanFragment extends PlanEditPlanFragment implements OnNoDoubleClickLisetener {

    /**
     * This stays null until the data constructor or onCreate sets it, and editUi does nothing
     * while it is null.
     */
    private BridgePlanInfo bridgePlanInfo;

    public BridgePlanEditPlanFragment() {
    }

    /**
     * Only this constructor supplies data. It keeps the plan and flag in the arguments too, so a
     * fragment made again through the empty constructor gets them back in onCreate.
     */
    public BridgePlanEditPlanFragment(BridgePlanInfo skillReserveInfo, boolean isEdit) {
        this.bridgePlanInfo = skillReserveInfo;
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
        // The base setup runs only after the null check, so the fields are never set without a
        // record.
        super.editUi();
        fev_project_name.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getProjectName(), isEdit));
        // A fixed false is passed here, where the other fields pass isEdit.
        fev_project_code.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getProjectNumber(), false));
        fev_sgtjyspfwh.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getBuildMap(), isEdit));
        // An empty value shows an empty string when editing and "--" otherwise. Anything else is
        // parsed, so "12" becomes "12.0", and a non-numeric value throws NumberFormatException
        // from this line.
        fev_length.setValue(TextUtils.isEmpty(bridgePlanInfo.getProjectLength()) ? isEdit ? "" : "--" : Double.valueOf(bridgePlanInfo.getProjectLength()).toString());
        // Area follows the same rule as length; for example, "3.50" shows as "3.5".
        fev_mj.setValue(TextUtils.isEmpty(bridgePlanInfo.getProjectArea()) ? isEdit ? "" : "--" : Double.valueOf(bridgePlanInfo.getProjectArea()).toString());
        // Investment amounts go through yToWStr instead of strEmptyBackLine.
        fev_ysztz.setValue(StringUtil.yToWStr(bridgePlanInfo.getProjectInvest(), isEdit));
        fsv_htyqwgrq.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getRequireCompletedTime(), isEdit));
        fev_ndjhztz.setValue(StringUtil.yToWStr(bridgePlanInfo.getYearPlanInvest(), isEdit));
        fev_jhpc.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getPlanBatch(), isEdit));
        fsv_jhnd.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getYearPlan(), isEdit));
        fsv_sycgsgzxmnf.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getCarTaxYear(), isEdit));
        fsv_sfsxqzxm.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getIsCityInvest(), isEdit));
    }
}
