/*
 * Shows the funds tab of the disaster-plan editor by handing a FundsBasisInfo to the planComView
 * inherited from PlanEditComFragment. Unlike the acceptance, final-cost and plan fragments, its
 * constructor also stores the info and edit flag as arguments. onCreate reads them back, so both
 * are restored when the framework makes the fragment again.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.disaster;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelvetec.lz.main.activity.projectManage.plan.bridge.PlanEditComFragment;
import com.pelvetec.lz.model.peojectManage.funds.FundsBasisInfo;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class DisasterPlanEditComFragment extends PlanEditComFragment implements OnNoDoubleClickLisetener {
    private FundsBasisInfo info;

    public DisasterPlanEditComFragment() {
    }

    /**
     * The activity passes its DisasterPlanInfo here, so that type must be a FundsBasisInfo.
     * putParcelable in turn requires FundsBasisInfo to be Parcelable.
     */
    public DisasterPlanEditComFragment(FundsBasisInfo info, boolean isEdit) {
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
        // A null info skips both the base setup and setData.
        if(info==null){
            return;
        }
        super.editUi();
        planComView.setData(info);
    }
}
