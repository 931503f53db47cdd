/*
 * Shows one day's check-in record as two tabs, checked in and not checked in, each backed by a
 * CheckInRecordFragment. The intent supplies the selected day and which tab opens first.
 * requestRecord builds a time range from that day, fetches a CheckInRecord, gives each fragment
 * its list and fills the tab badges with counts. A refresh in either fragment posts an RxBus event
 * under requestTag, and getRequestMsg answers it by calling requestRecord again, so both tabs
 * always reload together.
 */
package com.pelvetec.lz.main.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutCustomAdapter;
import com.pelvetec.lz.main.activity.checkin.fragment.CheckInRecordFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.checkin.CheckInRecord;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class CheckInRecordActicity extends BaseActivity {
    public static final String requestTag = "request";
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabLayoutCustomAdapter tabLayoutCustomAdapter;
    private String selectTime;
    private String startTime;
    private String endTime;
    private int checkInType;
    private CheckInRecordFragment checkInFragment;
    private CheckInRecordFragment checkInNotFragment;
    private CheckInRecord checkInRecord;

    /**
     * The extra keys "selectTime" and "checkInType" must match the ones read in getIntentData.
     */
    public static void startIntent(Activity instance, String selectTime, int checkInType) {
        Intent intent = new Intent(instance, CheckInRecordActicity.class);
        intent.putExtra("selectTime", selectTime);
        intent.putExtra("checkInType", checkInType);
        instance.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_checkin_record;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: the intent data feeds the fragments and the request, and initTablayout
        // must create the fragments and tab custom views before requestRecord's callback looks
        // them up.
        getIntentData();
        initView();
        initTablayout();
        requestRecord();
    }

    private void getIntentData() {
        selectTime = getIntent().getStringExtra("selectTime");
        // A missing extra falls back to CheckedIn, so the first tab opens.
        checkInType = getIntent().getIntExtra("checkInType", CheckInRecordFragment.CheckedIn);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.setting_sign_title));
    }

    private void initTablayout() {
        tabs.add(CommonUtils.getResString(R.string.already_checked_in));
        tabs.add(CommonUtils.getResString(R.string.not_checked_in));
        checkInFragment = CheckInRecordFragment.newInstance(selectTime, CheckInRecordFragment.CheckedIn);
        checkInNotFragment = CheckInRecordFragment.newInstance(selectTime, CheckInRecordFragment.NotCheckedIn);
        fragmentList.add(checkInFragment);
        fragmentList.add(checkInNotFragment);
        // Tab titles and fragments are matched by list index, so index 0 is checked in and index 1
        // is not checked in in both lists.
        tabLayoutCustomAdapter = new TabLayoutCustomAdapter(instance, getSupportFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(tabLayoutCustomAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        //给TabLayout.Tab设置自定义view
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabLayoutCustomAdapter.getCustomView(i));
            // Maps the type to a tab index: CheckedIn gives 0 and any other value gives 1. That
            // tab's custom view is marked selected.
            if ((checkInType == CheckInRecordFragment.CheckedIn ? 0 : 1) == i) {
                tabLayoutCustomAdapter.setSelect(tab, true);
            }
        }
        // Keeps each tab's custom-view selected state in step with the pager and tells the newly
        // selected fragment that its tab was clicked.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, true);
                viewPager.setCurrentItem(tab.getPosition());
                ((BaseFragment) fragmentList.get(tab.getPosition())).onCurrentTabClicked();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayoutCustomAdapter.setSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Opens on the second page for a non-CheckedIn type; the first page is the pager's
        // default.
        if (checkInType != CheckInRecordFragment.CheckedIn) {
            viewPager.setCurrentItem(1);
        }
    }

    private void requestRecord() {
        // Parses selectTime with the DF_YYYYMMDD pattern and writes it back out as "yyyy-MM-dd
        // HH:mm:ss". endTime is then derived from that start by getTimeBackward.
        startTime = DateTimeUtil.longToString(DateTimeUtil.stringParserLong(selectTime, DateTimeUtil.DF_YYYYMMDD),
                "yyyy-MM-dd HH:mm:ss");
        endTime = DateTimeUtil.getTimeBackward(DateTimeUtil.stringParserLong(startTime), "yyyy-MM-dd HH:mm:ss");
        // The request is tagged with this class's simple name. Its one result fills both
        // fragments, so both tabs reload on every call.
        OtherServiceManage.getSignDetail(this.getClass().getSimpleName(), -1, startTime, endTime, "", new HttpResultSubscriber<HttpResult<CheckInRecord>>() {
            @Override
            public void onSucceed(HttpResult<CheckInRecord> listHttpResult) {
                checkInRecord = listHttpResult.getData();
                checkInFragment.setData(checkInRecord.getHadSignList());
                checkInNotFragment.setData(checkInRecord.getNotSignList());
                // Badges live in the tab custom views set in initTablayout, found by the id
                // iv_badge.
                TextView tvBadge = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_badge);
                TextView tvBadgeNot = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_badge);
                if (checkInRecord.getHadSignCount() > 0) {
                    tvBadge.setVisibility(View.VISIBLE);
                    tvBadge.setText(checkInRecord.getHadSignCount() + "");
                } else {
                    tvBadge.setVisibility(View.GONE);
                }
                if (checkInRecord.getOugthSignCount() > 0) {
                    tvBadgeNot.setVisibility(View.VISIBLE);
                    // The not-checked-in badge shows expected minus signed. For example, an
                    // expected count of 10 and a signed count of 7 shows 3.
                    tvBadgeNot.setText((checkInRecord.getOugthSignCount() - checkInRecord.getHadSignCount()) + "");
                } else {
                    tvBadgeNot.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
                checkInFragment.error(throwable.message);
                checkInNotFragment.error(throwable.message);
            }
        });

    }

    /**
     * Runs on the main thread whenever a fragment posts under requestTag, which re-requests the
     * data for both tabs.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag(requestTag)
            }
    )
    public void getRequestMsg(String msg) {
        requestRecord();
    }
}
