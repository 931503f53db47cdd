/*
 * Shows capture statistics in five tabs, one page for all vehicles and one for each marking, all
 * filtered together by plate keyword, day range and camera. The camera list is fetched only when a
 * "statisticData" event arrives while none is loaded. Its result sets every page's status view and
 * selects the first camera. Search input, the time picker and the camera picker each update the
 * shared keyWord, time and channelId fields and push all three to every page through setFilter. A
 * "statisticOtherData" event re-applies the current filters to the pages other than the one
 * matching the given type.
 */
package com.pelvetec.lz.main.activity.holdLawCapture.statistic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.holdLawCapture.CameraInfoBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.holdLawCapture.HoldLawCaptureServiceManage;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class CaptureStatisticActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Both lists are replaced in initTablayout; fragmentDataStatus walks fragmentList, so it
     * reaches the pages only after that call.
     */
    List<String> tabs = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    private View timeBg;
    private TextView tvTime;
    private TextView tvCamera;

    private List<PickerDataBean> timePickerList;
    private SelectPickPopupwindow.Builder selectTimePop;
    private int selectTimePickerPos = 0;
    /**
     * Starts empty so the first "statisticData" event triggers a camera request; an empty reply
     * leaves it empty, so a later event asks again.
     */
    private List<CameraInfoBean> cameras = new ArrayList<>();
    private SelectPickPopupwindow.Builder selectCameraPop;
    private int selectCameraPickerPos = 0;
    private List<PickerDataBean> cameraPickerList;

    private CaptureStatisticFragment allFragment;
    private CaptureStatisticFragment blackFragment;
    private CaptureStatisticFragment likeBlackFragment;
    private CaptureStatisticFragment whiteFragment;
    private CaptureStatisticFragment noFragment;
    private RoadSearchView searchView;

    /**
     * Day range sent to the pages, taken from the picker's remark value; -1 matches the first
     * entry, "1天".
     */
    private int time = -1;
    private String channelId;
    /**
     * Null until the search box changes, and the pages are created with that null value.
     */
    private String keyWord;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_holdlaw_capture_statistic;
    }


    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (NoScrollViewPager) findView(R.id.viewpager);

        timeBg = findView(R.id.time_bg);
        tvTime = (TextView) findView(R.id.tv_time);
        tvCamera = (TextView) findView(R.id.tv_camera);
        searchView = (RoadSearchView) findView(R.id.searchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initTablayout();
    }


    @Subscribe(
            tags = {
                    @Tag("statisticData")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getCamreaData(String value) {
        // Fetches cameras only while none are loaded, so events after a successful load cause no
        // request.
        if (cameras == null || cameras.isEmpty()) {
            data();
        }
    }

    @Subscribe(
            tags = {
                    @Tag("statisticOtherData")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refreshOtherStatusData(String type) {
        // The all page is refreshed only for a non-empty type, and each marked page is skipped
        // when the type equals its own code. For type "2" the all, "3", "1" and "0" pages are
        // refreshed and the "2" page is not; for an empty type every marked page is refreshed and
        // the all page is not.
        if (allFragment != null && !TextUtils.isEmpty(type))
            allFragment.setFilter(keyWord, time, channelId);
        if (blackFragment != null && (TextUtils.isEmpty(type) || (!TextUtils.isEmpty(type) && !"2".equals(type))))
            blackFragment.setFilter(keyWord, time, channelId);
        if (likeBlackFragment != null && (TextUtils.isEmpty(type) || (!TextUtils.isEmpty(type) && !"3".equals(type))))
            likeBlackFragment.setFilter(keyWord, time, channelId);
        if (whiteFragment != null && (TextUtils.isEmpty(type) || (!TextUtils.isEmpty(type) && !"1".equals(type))))
            whiteFragment.setFilter(keyWord, time, channelId);
        if (noFragment != null && (TextUtils.isEmpty(type) || (!TextUtils.isEmpty(type) && !"0".equals(type))))
            noFragment.setFilter(keyWord, time, channelId);
    }


    private void initView() {
        initToolbar(toolbar, toolbatTitle, "抓拍统计");
        searchView.setFilter(false);
        searchView.setHintText("搜索车牌号码");
        searchView.setEditTextChangeListener(new RoadSearchView.EditTextChangeListener() {
            @Override
            public void ediTextChange(String input) {
                // Every edit re-filters all five pages at once with the new text.
                keyWord = input;
                setFilter(input, time, channelId);
            }

            @Override
            public void editTextEmpty() {
                // Clearing the box sends an empty string rather than null.
                keyWord = "";
                setFilter("", time, channelId);
            }

            @Override
            public void filtrate() {

            }
        });

        // Each entry's remark holds the signed day count that onClick parses into time, e.g. "-7"
        // for the 7-day choice.
        timePickerList = new ArrayList<>();
        timePickerList.add(new PickerDataBean(0, "1天", "-1"));
        timePickerList.add(new PickerDataBean(1, "7天", "-7"));
        timePickerList.add(new PickerDataBean(2, "15天", "-15"));
        timePickerList.add(new PickerDataBean(3, "30天", "-30"));
        timePickerList.add(new PickerDataBean(4, "90天", "-90"));
        // Kept equal to entry 0 so the label, picker position 0 and the filter agree before any
        // choice is made.
        time = -1;
        tvTime.setText(timePickerList.get(0).getCategoryName());
        timeBg.setOnClickListener(new NoDoubleClickLisetener(this));
        tvCamera.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    private void initTablayout() {
        tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("黑名单");
        tabs.add("疑似黑车");
        tabs.add("白名单");
        tabs.add("未标记");
        // Type codes do not follow tab order: tab 1 gets "2", tab 2 "3", tab 3 "1", tab 4 "0", and
        // the all page null. refreshOtherStatusData relies on the same pairing.
        allFragment = keptPage(0, new CaptureStatisticFragment(time, keyWord, null));
        blackFragment = keptPage(1, new CaptureStatisticFragment(time, keyWord, "2"));
        likeBlackFragment = keptPage(2, new CaptureStatisticFragment(time, keyWord, "3"));
        whiteFragment = keptPage(3, new CaptureStatisticFragment(time, keyWord, "1"));
        noFragment = keptPage(4, new CaptureStatisticFragment(time, keyWord, "0"));
        fragmentList = new ArrayList<>();
        fragmentList.add(allFragment);
        fragmentList.add(blackFragment);
        fragmentList.add(likeBlackFragment);
        fragmentList.add(whiteFragment);
        fragmentList.add(noFragment);
        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs));
        // A limit of 5 with five pages keeps every page alive once created, so no page's view is
        // destroyed when the user moves between tabs.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * A screen made again (rotation) gets back the pages its fragment manager kept, and the pager
     * shows those; the new page is used only where none was kept.
     */
    private CaptureStatisticFragment keptPage(int position, CaptureStatisticFragment page) {
        // The lookup finds a page only when the pager's adapter tags its pages as
        // "android:switcher:<pager id>:<position>".
        Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return kept instanceof CaptureStatisticFragment ? (CaptureStatisticFragment) kept : page;
    }

    private void data() {
        requestCamera();
    }

    private void requestCamera() {
        // Every page shows its loading view while the camera request is in flight.
        fragmentDataStatus(1);
        HoldLawCaptureServiceManage.getCameras(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<List<CameraInfoBean>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<CameraInfoBean>> result) {
                        // An empty or missing camera list leaves cameras, the picker list and
                        // channelId unchanged, so the camera picker stays unavailable.
                        if (result.getData() == null || result.getData().isEmpty()) {
                            fragmentDataStatus(2);
                        } else {
                            // cameras is replaced before sortCamera and switchCamera(0), both of
                            // which read it, so this order must hold.
                            fragmentDataStatus(3);
                            cameras = result.getData();
                            sortCamera();
                            switchCamera(0);
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        ToastUtil.showError(instance, throwable.message);
                        fragmentDataStatus(4);
                    }
                });
    }

    /**
     * Maps a status code onto every page: 1 loading, 2 empty, 3 success, 4 error; any other value
     * changes nothing.
     */
    private void fragmentDataStatus(int type) {
        for (Fragment fragment : fragmentList) {
            CaptureStatisticFragment captureFragment = (CaptureStatisticFragment) fragment;
            if (captureFragment != null) {
                if (type == 1)
                    captureFragment.showStatusLoading();
                else if (type == 2)
                    captureFragment.showStatusEmpty();
                else if (type == 3)
                    captureFragment.showStatusSucceed();
                else if (type == 4)
                    captureFragment.showStatusError();
            }
        }
    }

    /**
     * Builds picker entries in the order the server returned the cameras, each index equal to its
     * position in cameras so switchCamera can use the picked index directly; the saved position
     * goes back to 0 to match the switchCamera(0) that follows a load.
     */
    private void sortCamera() {

        cameraPickerList = new ArrayList<>();
        selectCameraPickerPos = 0;
        for (int i = 0; i < cameras.size(); i++) {
            CameraInfoBean bean = cameras.get(i);
            cameraPickerList.add(new PickerDataBean(i, bean.getMonitorName(),
                    bean.getMonitorName()));
        }
    }

    /**
     * pos must be a valid index into cameras; the channel id becomes the camera filter for every
     * page.
     */
    private void switchCamera(int pos) {
        channelId = cameras.get(pos).getVideoChannelId();
        tvCamera.setText(cameras.get(pos).getMonitorName());
        setFilter(keyWord, time, channelId);

    }

    /**
     * Pushes one set of filters to each page that exists; the arguments are passed as given, so
     * callers update the fields first.
     */
    private void setFilter(String keyWord, int time, String channelId) {
        if (allFragment != null) {
            allFragment.setFilter(keyWord, time, channelId);
        }
        if (blackFragment != null) {
            blackFragment.setFilter(keyWord, time, channelId);
        }
        if (likeBlackFragment != null) {
            likeBlackFragment.setFilter(keyWord, time, channelId);
        }
        if (whiteFragment != null) {
            whiteFragment.setFilter(keyWord, time, channelId);
        }
        if (noFragment != null) {
            noFragment.setFilter(keyWord, time, channelId);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_bg:
                if (timePickerList == null || timePickerList.isEmpty()) {
                    ToastUtil.showInfo(instance, "无可选时间");
                    return;
                }
                // The popup is built once and reused, and reopening it restores the last chosen
                // position.
                if (selectTimePop == null) {
                    selectTimePop = new SelectPickPopupwindow.Builder(instance)
                            .init(timePickerList).setTitle("请选择时间范围")
                            .setOnClickListener(new SelectPickPopupwindow
                                    .Builder.OnClickListener() {
                                @Override
                                public void onOkClick(View contantView, PickerDataBean data, int pos) {
                                    selectTimePickerPos = pos;
                                    tvTime.setText(data.getCategoryName());
                                    // The remark is parsed as an integer, so time becomes a
                                    // negative day count such as -30 for the 30-day choice.
                                    time = Integer.valueOf(data.getRemerk());
                                    setFilter(keyWord, time, channelId);
                                }
                            });
                }
                selectTimePop.setSeletePosition(selectTimePickerPos).show();
                break;
            case R.id.tv_camera:
                // Until a non-empty camera list arrives there are no picker entries, and the user
                // gets a notice instead of a popup.
                if (cameraPickerList == null || cameraPickerList.isEmpty()) {
                    ToastUtil.showInfo(instance, "无可选摄像头");
                    return;
                }
                // Built from the picker list present at first open and then reused.
                if (selectCameraPop == null) {
                    selectCameraPop = new SelectPickPopupwindow.Builder(instance)
                            .init(cameraPickerList).setTitle("请选择摄像头")
                            .setOnClickListener(new SelectPickPopupwindow
                                    .Builder.OnClickListener() {
                                @Override
                                public void onOkClick(View contantView, PickerDataBean data, int pos) {
                                    selectCameraPickerPos = pos;
                                    switchCamera(pos);
                                }
                            });
                }
                selectCameraPop.setSeletePosition(selectCameraPickerPos).show();
                break;
        }
    }
}
