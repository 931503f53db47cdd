/*
 * Shows the black/white list screen: a plate-number search box, a camera picker and three pager
 * pages (all, black, white), each holding a BlackWhiteFragment with its own list filter. The
 * search text and the chosen camera's channel id are kept in keyWord and channelId and sent to all
 * three pages together through setFilter. Cameras are fetched only when a "blackWhiteData" bus
 * event arrives while none are loaded. The request sets each page's loading, empty, success or
 * error state and, on success, selects the first camera. A "blackWhiteOtherData" event reloads the
 * pages not named by its status.
 */
package com.pelvetec.lz.main.activity.holdLawCapture.blackWhite;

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

/**
 * 黑白名单
 */

public class BlackWhiteActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RoadSearchView searchView;
    /**
     * Current search text; it starts null, becomes "" when the box is cleared, and is resent with
     * every filter change.
     */
    private String keyWord;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    List<String> tabs = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    private TextView tvCamera;
    /**
     * Picker rows built from cameras; row i refers to cameras index i, which switchCamera relies
     * on.
     */
    private List<PickerDataBean> cameraPickerList;
    private SelectPickPopupwindow.Builder selectCameraPop;
    private List<CameraInfoBean> cameras = new ArrayList<>();
    /**
     * Last confirmed picker row; it is restored each time the popup opens and reset to 0 when the
     * list is rebuilt.
     */
    private int selectCameraPickerPos = 0;
    /**
     * Video channel id of the selected camera; it is null until a camera list arrives, so filters
     * sent earlier carry no channel.
     */
    private String channelId;
    private BlackWhiteFragment allFragment;
    private BlackWhiteFragment blackFragment;
    private BlackWhiteFragment whiteFragment;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_holdlaw_capture_blackwhite;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
        tvCamera = findView(R.id.tv_camera);
        searchView = findView(R.id.searchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initTablayout();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "黑白名单");
        searchView.setFilter(false);
        searchView.setHintText("搜索车牌号码");
        searchView.setEditTextChangeListener(new RoadSearchView.EditTextChangeListener() {
            @Override
            public void editTextEmpty() {
                // Clearing the box stores "" and refreshes all pages for the current camera.
                keyWord = "";
                setFilter("", channelId);
            }

            @Override
            public void ediTextChange(String value) {
                keyWord = value;
                setFilter(value, channelId);
            }

            @Override
            public void filtrate() {

            }
        });
        tvCamera.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTablayout() {
        tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("黑名单");
        tabs.add("白名单");

        // Each page is created with the current keyWord and its own status: null for all, "2" for
        // black, "1" for white. keptPage needs viewPager already found, since the tag uses its id.
        allFragment = keptPage(0, new BlackWhiteFragment(keyWord,null));
        blackFragment = keptPage(1, new BlackWhiteFragment(keyWord,"2"));
        whiteFragment = keptPage(2, new BlackWhiteFragment(keyWord,"1"));
        fragmentList = new ArrayList<>();

        fragmentList.add(allFragment);
        fragmentList.add(blackFragment);
        fragmentList.add(whiteFragment);

        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs));
        // A limit of 4 is above the three pages, so the pager keeps all of them alive and
        // setFilter reaches pages that are off screen.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A screen made again (rotation) gets back the pages its fragment manager kept, and the pager
     * shows those; the new page is used only where none was kept.
     */
    private BlackWhiteFragment keptPage(int position, BlackWhiteFragment page) {
        Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return kept instanceof BlackWhiteFragment ? (BlackWhiteFragment) kept : page;
    }

    private void data() {
        requestCamera();

    }

    @Subscribe(
            tags = {
                    @Tag("blackWhiteData")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getCamreaData(String data) {
        // Once a non-empty camera list is stored, later events are ignored. An empty or failed
        // result leaves cameras empty, so the next event retries.
        if (cameras == null || cameras.isEmpty()) {
            data();
        }
    }
    /**
     * 刷新其他tab的状态
     */
    @Subscribe(
            tags = {
                    @Tag("blackWhiteOtherData")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refreshOtherStatusData(String status) {
        // Trace: status "2" refreshes the all and white pages and skips black; "1" refreshes all
        // and black; an empty status skips the all page and refreshes black and white.
        if (allFragment != null && !TextUtils.isEmpty(status)) {
            allFragment.setFilter(keyWord, channelId);
        }
        if (blackFragment != null && (TextUtils.isEmpty(status) || !TextUtils.isEmpty(status) && !"2".equals(status))) {
            blackFragment.setFilter(keyWord, channelId);
        }
        if (whiteFragment != null && (TextUtils.isEmpty(status) || !TextUtils.isEmpty(status) && !"1".equals(status))) {
            whiteFragment.setFilter(keyWord, channelId);
        }

    }


    /**
     * 获取摄像头
     */
    private void requestCamera() {
        // Marks every page as loading before the request, so fragmentList must already hold the
        // pages built by initTablayout.
        fragmentDataStatus(1);
        HoldLawCaptureServiceManage.getCameras(this.getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<CameraInfoBean>>>() {

            @Override
            public void onSucceed(HttpResult<List<CameraInfoBean>> bean) {
                if (bean.getData() == null || bean.getData().isEmpty()) {
                    fragmentDataStatus(2);
                } else {
                    fragmentDataStatus(3);
                    // Only a non-empty result replaces cameras, which stops getCamreaData from
                    // fetching again; the picker list is rebuilt and the first camera applied.
                    cameras = bean.getData();
                    //生成摄像头选择列表
                    sortCamera();
                    //选择下拉
                    switchCamera(0);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                ToastUtil.showError(instance, e.message);
                fragmentDataStatus(4);
            }
        });
    }

    /**
     * 设置各页面的数据状态：1 加载中，2 无数据，3 成功，4 出错
     */
    private void fragmentDataStatus(int status) {
        for (Fragment fragment : fragmentList) {
            // Every entry is cast to BlackWhiteFragment; a status outside 1 to 4 changes nothing.
            BlackWhiteFragment blackWhiteFragment = (BlackWhiteFragment) fragment;
            if (blackWhiteFragment != null) {
                if (status == 1) {
                    blackWhiteFragment.showStatusLoading();
                } else if (status == 2) {
                    blackWhiteFragment.showStatusEmpty();
                } else if (status == 3) {
                    blackWhiteFragment.showStatusSucceed();
                } else if (status == 4) {
                    blackWhiteFragment.showStatusError();
                }
            }
        }
    }

    /**
     * 生成摄像头选择列表
     */
    private void sortCamera() {
        cameraPickerList = new ArrayList<>();
        selectCameraPickerPos = 0;
        // Each row's id is its index in cameras, and both text fields hold the monitor name, so
        // picking row i maps straight back to cameras.get(i).
        for (int i = 0; i < cameras.size(); i++) {
            CameraInfoBean cameraInfoBean = cameras.get(i);
            cameraPickerList.add(new PickerDataBean(i, cameraInfoBean.getMonitorName(), cameraInfoBean.getMonitorName()));
        }
    }

    /**
     * 切换摄像头
     */
    private void switchCamera(int position) {
        // Reads cameras by picker position, so position must lie within the list that sortCamera
        // built from.
        channelId = cameras.get(position).getVideoChannelId();
        tvCamera.setText(cameras.get(position).getMonitorName());
        setFilter(keyWord, channelId);
    }

    /**
     * 设置筛选条件
     */
    private void setFilter(String keyword, String channelId) {
        if (allFragment != null) {
            allFragment.setFilter(keyword, channelId);
        }
        if (blackFragment != null) {
            blackFragment.setFilter(keyword, channelId);
        }
        if (whiteFragment != null) {
            whiteFragment.setFilter(keyword, channelId);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                // Before a successful camera fetch, or after an empty one, there is nothing to
                // pick, so a message is shown instead.
                if (cameraPickerList == null || cameraPickerList.isEmpty()) {
                    ToastUtil.showInfo(instance, "无可选摄像头");
                    return;
                }
                // The popup is built once with the picker list present at that moment and then
                // reused; later taps only preselect the last confirmed row.
                if (selectCameraPop == null) {
                    selectCameraPop = new SelectPickPopupwindow.Builder(instance).init(cameraPickerList).setTitle("请选择摄像头")
                            .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onOkClick(View view, PickerDataBean result, int selectPos) {
                                    // Remembers the confirmed row for the next opening and
                                    // switches every page's filter to that camera's channel.
                                    selectCameraPickerPos = selectPos;
                                    switchCamera(selectPos);
                                }
                            });
                }
                selectCameraPop.setSeletePosition(selectCameraPickerPos).show();
                break;
        }
    }
}
