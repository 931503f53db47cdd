/*
 * Gives road-line selection screens one shared PatrolCollectUtil, built in init. Its refresh and
 * start-patrol callbacks are forwarded to the subclass's refresh() and startPatrol(), and every
 * activity result is passed on to the helper as well.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.content.Intent;
import android.os.Bundle;

import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.utils.PatrolCollectUtil;

public abstract class BaseSelectRoadLineActivity extends BaseActivity {

    protected PatrolCollectUtil patrolCollectDialogUtil;

    @Override
    public void init(Bundle savedInstanceState) {
        // Subclasses that override init must call super.init first, or patrolCollectDialogUtil
        // stays null when onActivityResult reaches it.
        patrolCollectDialogUtil = new PatrolCollectUtil((BaseActivity) instance);
        patrolCollectDialogUtil.setListener(new PatrolCollectUtil.CustomListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onStartPatrol() {
                startPatrol();
            }
        });
    }

    public abstract void refresh();

    public abstract void startPatrol();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        patrolCollectDialogUtil.onActivityResult(requestCode, resultCode, data);
    }

}
