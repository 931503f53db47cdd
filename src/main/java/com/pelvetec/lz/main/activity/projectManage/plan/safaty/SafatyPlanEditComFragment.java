/*
 * Shows the funds tab for any FundsBasisInfo, which the safety editor supplies as its
 * SafatyPlanInfo, and hands the whole object to planComView. Unlike its sibling tabs, it also
 * stores info and isEdit in the fragment arguments. onCreate can then restore them when the
 * framework rebuilds the fragment.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.safaty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditComFragment;
import com.pelvetec.lz.model.peojectManage.funds.FundsBasisInfo;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 项目资金完成情况
 */
public class SafatyPlanEditComFragment extends PlanEditComFragment implements OnNoDoubleClickLisetener {

    private FundsBasisInfo info;

    /**
     * The fields serve the instance the activity holds now, and the arguments copy the same two
     * values under "info" and "isEdit" for a later rebuild.
     */
    public SafatyPlanEditComFragment(FundsBasisInfo info, boolean isEdit) {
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

    /**
     * Used when the framework recreates the fragment; info then comes back from the arguments in
     * onCreate.
     */
    public SafatyPlanEditComFragment() {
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
        // Returns before super.editUi when info is null, so planComView gets no data and the base
        // setup is skipped.
        if (info == null) {
            return;
        }

        super.editUi();
        planComView.setData(info);
    }

}
