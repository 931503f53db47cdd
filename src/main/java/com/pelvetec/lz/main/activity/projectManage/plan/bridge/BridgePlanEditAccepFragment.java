package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.os.Bundle;

import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 功能描述：桥梁项目编辑-验收情况详情
 *
 */
public class BridgePlanEditAccepFragment extends PlanEditAccepFragment implements OnNoDoubleClickLisetener {

    private BridgePlanInfo bridgePlanInfo;

    public BridgePlanEditAccepFragment() {
    }

    /**
     * Only this constructor supplies data. It keeps the plan and flag in the arguments too, so a
     * fragment Android makes again through the empty constructor gets them back in onCreate.
     */
    public BridgePlanEditAccepFragment(BridgePlanInfo skillReserveInfo, boolean isEdit) {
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
        // Returning before super.editUi means neither the base fields nor the bridge fields are
        // filled when there is no data.
        if (bridgePlanInfo == null) {
            return;
        }
        super.editUi();
        fsv_jcbgcjsj.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getDetectionTime(), isEdit));
        fev_dsfjcdw.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getOtherDetection(), isEdit));
        fsv_qmxwcyf.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getVerificationTime(), isEdit));
        fsv_jgyssj.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getProjectCheckTime(), isEdit));
        fsv_jgysbgcjsj.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getExaminingReportTime(), isEdit));
        fsv_jgyssjh.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getAcceptanceTime(), isEdit));
    }
}
