/*
 * Shows the funds tab of the curing-plan editor by handing a FundsBasisInfo to the base fragment's
 * planComView. The activity passes its CuringPlanInfo here, so that type can be used as a
 * FundsBasisInfo.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.curing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditComFragment;
import com.pelvetec.lz.model.peojectManage.funds.FundsBasisInfo;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class CuringPlanEditComFragment extends PlanEditComFragment implements OnNoDoubleClickLisetener {

    private FundsBasisInfo info;

    public CuringPlanEditComFragment() {
    }

    /**
     * Besides setting the fields, this constructor stores info and isEdit in the arguments Bundle,
     * which onCreate reads back.
     */
    public CuringPlanEditComFragment(FundsBasisInfo info, boolean isEdit) {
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
        // With no info the method returns before super.editUi, so the base fields and planComView
        // stay unset.
        if (info == null) return;
        super.editUi();
        planComView.setData(info);
    }
}
