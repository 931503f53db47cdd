/*
 * Shows a screen with a toolbar and three image tiles; init titles the toolbar and wires a click
 * guard, and onClick picks a response by the tapped view's id.
 */
package com.pelvetec.lz.main.activity.zhihuigongdi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * <pre>
 *     desc   : 智慧工地
 * </pre>
 */

public class WisdomWorkSiteActivity extends BaseActivity implements  OnNoDoubleClickLisetener{
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private ImageView ivPeopleSignIn;
    private ImageView ivUavPatrol;
    private ImageView ivWorkSitePatrol;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_zhihuigongdi;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        ivPeopleSignIn = findView(R.id.iv_people_signin);
        ivUavPatrol = findView(R.id.iv_uav_patrol);
        ivWorkSitePatrol = findView(R.id.iv_worksite_patrol);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        initToolbar(toolbar,toolbarTitle,getString(R.string.function_zhihuigongdi));

        // Taps on the sign-in tile pass through NoDoubleClickLisetener, which is given this
        // activity and so reaches onClick below.
        ivPeopleSignIn.setOnClickListener(new NoDoubleClickLisetener(WisdomWorkSiteActivity.this));

    }

    @Override
    public void onClick(final View v) {
        // Each listed id shows the same info toast; an id not listed matches no case and does
        // nothing.
        switch (v.getId()){
            case R.id.iv_people_signin:
                 ToastUtil.showInfo(instance,"功能正在优化中...");
                break;
            case R.id.iv_uav_patrol:
                ToastUtil.showInfo(instance,"功能正在优化中...");
                break;
            case R.id.iv_worksite_patrol:
                ToastUtil.showInfo(instance,"功能正在优化中...");
                break;
        }
    }
}
