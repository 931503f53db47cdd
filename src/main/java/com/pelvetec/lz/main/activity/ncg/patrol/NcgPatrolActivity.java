/*
 * Main patrol menu screen: it titles the toolbar, makes five tiles clickable and sends each tap to
 * the matching patrol sub-screen. initView relies on the toolbar fields assigned in initFindView,
 * so that method has to run before init. Every tile listener calls back into onClick on this
 * activity, and onClick picks the destination by view id.
 */
package com.pelvetec.lz.main.activity.ncg.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.ncg.patrol.crowd.NcgPatrolCrowdActivity;
import com.pelvetec.lz.main.activity.ncg.patrol.culvert.NcgPatrolCulvertActivity;
import com.pelvetec.lz.main.activity.ncg.patrol.daily.NcgPatrolDailyActivity;
import com.pelvetec.lz.main.activity.ncg.patrol.danger.NcgPatrolDangerActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class NcgPatrolActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    @Override
    public int setContentViewId() {
        return R.layout.activity_ncg_patrol;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "巡查管理");
        // Each tile gets its own NoDoubleClickLisetener wrapping this activity, so taps reach
        // onClick only through that wrapper's filtering.
        findView(R.id.view_101).setOnClickListener(new NoDoubleClickLisetener(this));
        findView(R.id.view_102).setOnClickListener(new NoDoubleClickLisetener(this));
        findView(R.id.view_103).setOnClickListener(new NoDoubleClickLisetener(this));
        findView(R.id.view_108).setOnClickListener(new NoDoubleClickLisetener(this));
        findView(R.id.view_109).setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View v) {
        // An id not listed below matches no case, so the tap does nothing.
        switch (v.getId()) {
            case R.id.view_101:
                startActivity(new Intent(instance, NcgPatrolCrowdActivity.class));
                break;
            case R.id.view_102:
                // view_102 and view_103 open the same daily screen and differ only in the int
                // passed to start: 1 here, 2 below.
                NcgPatrolDailyActivity.start(instance, 1);
                break;
            case R.id.view_103:
                NcgPatrolDailyActivity.start(instance, 2);
                break;
            case R.id.view_108:
                startActivity(new Intent(instance, NcgPatrolCulvertActivity.class));
                break;
            case R.id.view_109:
                startActivity(new Intent(instance, NcgPatrolDangerActivity.class));
                break;
        }
    }
}
