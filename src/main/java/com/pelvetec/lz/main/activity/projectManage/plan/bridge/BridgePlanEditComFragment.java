/*
 * Funds-completion tab of the bridge plan editor. It holds a FundsBasisInfo and an edit flag, and
 * once init runs it fills the shared funds view from that record.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelvetec.lz.model.peojectManage.funds.FundsBasisInfo;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 功能描述：桥梁项目编辑-项目资金完成情况
 *
 */
public class BridgePlanEditComFragment extends PlanEditComFragment implements OnNoDoubleClickLisetener {

    private FundsBasisInfo info;

    public BridgePlanEditComFragment() {
    }

    /**
     * BridgePlanEditActivity passes its BridgePlanInfo here. Both values also go into the
     * arguments so that onCreate can read them back.
     */
    public BridgePlanEditComFragment(FundsBasisInfo info, boolean isEdit) {
        this.info = info;
        this.isEdit = isEdit;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        arguments.putBoolean("isEdit", isEdit);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (getArguments() != null) {
            info = getArguments().getParcelable("info");
            isEdit = getArguments().getBoolean("isEdit");
        }
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        editUi();
    }

    @Override
    protected void editUi() {
        // Without a record nothing is drawn, not even the base editUi setup.
        if (info == null) {
            return;
        }
        super.editUi();
        // The whole record goes to planComView rather than field by field.
        planComView.setData(info);
    }
}
