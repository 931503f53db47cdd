/*
 * Lists disaster-prevention funds records on the shared funds list with project type 4, and opens
 * DisasterFundsEditActivity for clicked rows.
 */
package com.pelvetec.lz.main.activity.projectManage.funds.disaster;

import android.content.Intent;
import android.view.View;

import com.pelvetec.lz.main.activity.projectManage.funds.SkillFundsActivity;
import com.pelvetec.lz.model.peojectManage.funds.SkillFundsInfo;

/**
 * 功能描述：灾毁资金列表管理
 *
 */
public class DisasterFundsActivity extends SkillFundsActivity {

    @Override
    public String initToolbarStr() {
        // The value 4 matches what DisasterFundsEditActivity returns from getProjectType.
        projectType = 4;
        return "灾毁防治";
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the request code DisasterFundsEditActivity.start uses, and data() runs again only
        // when result 202 comes back.
        if (201 == requestCode && 202 == resultCode) {
            data();
        }
    }

    @Override
    public void itemClick(View view, int position, SkillFundsInfo bean) {
        DisasterFundsEditActivity.start(instance, bean, false);
    }

    @Override
    public void editClick(View view, int position, SkillFundsInfo bean) {
        DisasterFundsEditActivity.start(instance, bean, true);
    }
}
