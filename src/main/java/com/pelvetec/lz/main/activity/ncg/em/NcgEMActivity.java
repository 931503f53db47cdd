/*
 * Shows the emergency-management menu screen: setContentViewId gives its layout, initFindView
 * looks up the toolbar views, and init sets the title and wires the one menu entry. A tap on that
 * entry reaches onClick, which opens the road emergency event status list.
 */
package com.pelvetec.lz.main.activity.ncg.em;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.ncg.em.eventStatus.NcgEMEventStatusActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 应急管理
 */
public class NcgEMActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;

    @Override
    public int setContentViewId() {
        return R.layout.activity_ncg_em;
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
        initToolbar(toolbar, toolbarTitle, "应急管理");
        // Only view_101 gets a listener, so onClick never sees any other id from this screen.
        findView(R.id.view_101).setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through and do nothing.
        switch (v.getId()) {
            case R.id.view_101://公路突发事件通阻情况表-401
                startActivity(new Intent(instance, NcgEMEventStatusActivity.class));
                break;
        }

    }
}
