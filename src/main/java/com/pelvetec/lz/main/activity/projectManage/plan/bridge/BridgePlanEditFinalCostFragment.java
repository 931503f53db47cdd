package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.os.Bundle;

import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 功能描述：桥梁项目编辑-工程决算情况
 *
 */
public class BridgePlanEditFinalCostFragment extends PlanEditFinalCostFragment implements OnNoDoubleClickLisetener {

    private BridgePlanInfo bridgePlanInfo;

    public BridgePlanEditFinalCostFragment() {
    }

    /**
     * Only this constructor supplies data. It keeps the plan and flag in the arguments too, so a
     * fragment made again through the empty constructor gets them back in onCreate.
     */
    public BridgePlanEditFinalCostFragment(BridgePlanInfo skillReserveInfo, boolean isEdit) {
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
        super.editUi();
        fev_ytjjscl.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getTicketMaterials(), isEdit));
        fev_bsjswh.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getTicketNumber(), isEdit));
        fsv_jspfqk.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getTicketStatus(), isEdit));
        fev_jspfwh.setValue(StringUtil.strEmptyBackLine(bridgePlanInfo.getTicketOverNumber(), isEdit));
        // The remark goes into a plain text field with setText, not into a form view with
        // setValue.
        et_remark.setText(StringUtil.strEmptyBackLine(bridgePlanInfo.getRemark(),isEdit));
    }
}
