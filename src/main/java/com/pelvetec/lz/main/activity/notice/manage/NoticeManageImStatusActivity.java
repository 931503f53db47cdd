/*
 * Shows one tab per publish state, each with a fragment built for the NoticeManageInfo given to
 * start. start puts that info in the intent, init reads it back, then sets up the toolbar and
 * tabs. Tab titles and fragments sit in parallel lists that the pager adapter pairs by index, and
 * activity results are passed on to every fragment.
 */
package com.pelvetec.lz.main.activity.notice.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.noticeManage.NoticeManageInfo;
import com.pelvetec.lz.model.noticeManage.NoticeManageStatus;
import com.pelvetec.lz.model.noticeManage.NoticeManageStatusInfo;
import com.pelvetec.lz.model.noticeManage.NoticeManageTab;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看执行情况
 */
public class NoticeManageImStatusActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private NoticeManageInfo baseInfo;

    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<NoticeManageTab> tabInfos = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    /**
     * The caller gets this code back in its own onActivityResult when this screen finishes.
     */
    public static final int requestCode = 0x198;
    public static final int resultCode = 0x197;

    public static void start(Activity activity, NoticeManageInfo baseInfo) {
        Intent intent = new Intent(activity, NoticeManageImStatusActivity.class);
        // This key must match the one read in init, or baseInfo arrives null.
        intent.putExtra("baseInfo", baseInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notice_manage;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        baseInfo = getIntent().getParcelableExtra("baseInfo");
        initView();
        initTablayout();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "查看执行情况");
    }

    private void initTablayout() {
        // Replacing both lists here means the adapter and onActivityResult only see fragments made
        // by this call.
        tabs = new ArrayList<>();
        fragmentList = new ArrayList<>();
        NoticeManageStatus statusInfo = NoticeManageConstant.getAllStatus();
        // With no status data the pager gets an empty adapter and no tabs appear.
        if (statusInfo != null) {
            for (NoticeManageStatusInfo status : statusInfo.getPublishState()) {
                // The key becomes the tab title and the value goes to the fragment at the same
                // index, so three publish states give three tabs and three fragments.
                tabs.add(status.getKey());
                fragmentList.add(new NoticeManageFragment(true, true, status.getValue(), baseInfo));
            }
        }
        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs));
        // Keeps every page loaded, so each fragment stays alive to receive forwarded results.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment gets every result, whichever one started the request, so a fragment must
        // check requestCode itself.
        for (Fragment fragment : fragmentList) {
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
