package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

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
     * Only this constructor supplies data. When Android recreates the fragment it uses the empty
     * constructor, so bridgePlanInfo is null and editUi fills nothing.
     */
    public BridgePlanEditAccepFragment(BridgePlanInfo skillReserveInfo, boolean isEdit) {
        this.bridgePlanInfo = skillReserveInfo;
        this.isEdit = isEdit;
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
