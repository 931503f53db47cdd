/*
 * Curing project list built on the shared funds list screen; it sets the project type to 2 and
 * opens CuringFundsEditActivity for viewing or editing a row, reloading when that screen returns a
 * successful result.
 */
package com.pelvetec.lz.main.activity.projectManage.funds.curing;

import android.content.Intent;
import android.view.View;

import com.pelvetec.lz.main.activity.projectManage.funds.SkillFundsActivity;
import com.pelvetec.lz.main.activity.projectManage.funds.bridge.BridgeFundsEditActivity;
import com.pelvetec.lz.model.peojectManage.funds.SkillFundsInfo;

public class CuringFundsActivity extends SkillFundsActivity {

    @Override
    public String initToolbarStr() {
        projectType = 2;
        return "养护工程";
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Both codes come from BridgeFundsEditActivity because CuringFundsEditActivity launches
        // with that request code.
        if (requestCode == BridgeFundsEditActivity.requestCode && BridgeFundsEditActivity.resultCode == resultCode) {
            data();
        }
    }


    @Override
    public void itemClick(View view, int position, SkillFundsInfo bean) {
        CuringFundsEditActivity.start(instance, bean, false);
    }

    @Override
    public void editClick(View view, int position, SkillFundsInfo bean) {
        CuringFundsEditActivity.start(instance, bean, true);
    }


}
