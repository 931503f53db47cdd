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

    public SafatyPlanEditComFragment(FundsBasisInfo info, boolean isEdit) {
        this.info = info;
        this.isEdit = isEdit;
    }

    /**
     * Used when the framework recreates the fragment; info then stays null and editUi fills
     * nothing.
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
        // Without info, super.editUi is skipped too.
        if (info == null) {
            return;
        }

        super.editUi();
        planComView.setData(info);
    }

}
