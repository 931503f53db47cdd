/*
 * Entry screen that sets the toolbar title and wires the view_101 tile to this activity's onClick
 * through a NoDoubleClickLisetener, which filters repeated taps. A tap on view_101 starts
 * NcgDailyNoticeActivity. The activity itself is the click handler, so each new tile needs both a
 * listener registration in initView and a matching case in onClick.
 */
package com.pelvetec.lz.main.activity.ncg.daily;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.ncg.daily.curing.NcgDailyNoticeActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class NcgDailyActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    @Override
    public int setContentViewId() {
        return R.layout.activity_ncg_daily;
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
        initToolbar(toolbar, toolbarTitle, "日常管理");
        // findView's result is used without a cast or a null check, so the layout must contain
        // view_101.
        findView(R.id.view_101).setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View view) {
        // view_101 is the only view registered here, so it is the only id that reaches this
        // switch. Any other id would fall through without action.
        switch (view.getId()) {
            case R.id.view_101:
                startActivity(new Intent(instance, NcgDailyNoticeActivity.class));
                break;
        }
    }
}
