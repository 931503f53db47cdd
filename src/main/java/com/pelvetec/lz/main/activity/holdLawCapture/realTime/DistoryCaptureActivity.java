/*
 * Shows paged history-warning records for one camera at a time, with a picker to switch camera.
 * Cameras come from the launching intent or, when that list is missing or empty, from a request;
 * sortCamera() then builds the picker entries and switchCamera(0) loads the first camera. A camera
 * switch goes through requestCar(), which resets to page 1 and shows the loading layout, while
 * refresh and load-more call requestCarData() directly. Its callback reads the SmartRefreshLayout
 * state to decide whether a page replaces or extends cars.
 */
package com.pelvetec.lz.main.activity.holdLawCapture.realTime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.holdLawCapture.RealTimeDistoryAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.holdLawCapture.CameraInfoBean;
import com.pelvetec.lz.model.holdLawCapture.CaptureCarBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.holdLawCapture.HoldLawCaptureServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class DistoryCaptureActivity extends BaseActivity implements
        OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView tvCamera;
    private TextView toolbarTitle;
    private RecyclerView rvCar;
    private SmartRefreshLayout refreshLayout;
    private RealTimeDistoryAdapter adapter;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Indexes match the picker positions, so a picker position is used directly as an index into
     * this list.
     */
    private List<CameraInfoBean> cameras = new ArrayList<>();
    private List<PickerDataBean> cameraPickerList;
    /**
     * Position the picker opens on next time; sortCamera resets it to 0 to match switchCamera(0).
     */
    private int selectCameraPickerPos = 0;

    /**
     * Video channel of the selected camera, sent with every page request.
     */
    private String cameraId;
    private List<CaptureCarBean> cars = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Created on the first camera click and reused afterwards, so it keeps the picker list it was
     * built with.
     */
    private SelectPickPopupwindow.Builder selectPop;

    /**
     * The raw ArrayList cast needs the caller's list to be an ArrayList at run time, otherwise a
     * ClassCastException is thrown.
     */
    public static void startIntent(Activity activity, List<CameraInfoBean> cameras) {
        Intent intent = new Intent(activity, DistoryCaptureActivity.class);
        intent.putParcelableArrayListExtra("cameras", (ArrayList) cameras);
        activity.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_zfzp_distory_capture;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        tvCamera = (TextView) findView(R.id.tv_camera);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        rvCar = (RecyclerView) findView(R.id.rv_car);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Null when the intent has no such extra; data() then requests the cameras.
        cameras = getIntent().getParcelableArrayListExtra("cameras");
        initView();
        initRecycler();
        // Loading starts here; the status-layout retry clicks call the same data().
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.distory_warn));
        tvCamera.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        adapter = new RealTimeDistoryAdapter(instance, R.layout.road_recycler_item_distory_capture, cars);
        rvCar.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestCarData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestCarData();
            }
        });
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                data();
            }

            @Override
            public void onErrorChildClick(View view) {
                data();
            }

            @Override
            public void onCustomerChildClick(View view) {
                data();
            }
        }).build();
    }

    private void data() {
        if (cameras == null || cameras.isEmpty()) {
            requestCamera();
        } else {
            sortCamera();
            switchCamera(0);
        }
    }

    private void requestCamera() {
        statusLayoutManager.showLoadingLayout();
        HoldLawCaptureServiceManage.getCameras(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<CameraInfoBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<CameraInfoBean>> result) {
                // A null or empty camera list shows the empty layout and loads no cars; otherwise
                // the first camera is selected.
                if (result.getData() != null && !result.getData().isEmpty()) {
                    statusLayoutManager.showSuccessLayout();
                    cameras = result.getData();
                    sortCamera();
                    switchCamera(0);
                } else {
                    statusLayoutManager.showEmptyLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * Builds one picker entry per camera in list order, passing its index and its monitor name
     * twice, and resets the selected position.
     */
    private void sortCamera() {
        cameraPickerList = new ArrayList<>();
        selectCameraPickerPos = 0;
        for (int i = 0; i < cameras.size(); i++) {
            CameraInfoBean camera = cameras.get(i);
            cameraPickerList.add(new PickerDataBean(i, camera.getMonitorName(), camera.getMonitorName()));
        }
    }

    private void switchCamera(int index) {
        // Throws IndexOutOfBoundsException for an index outside cameras; callers pass 0 after a
        // non-empty check, or a picker position.
        cameraId = cameras.get(index).getVideoChannelId();
        tvCamera.setText(cameras.get(index).getMonitorName());
        requestCar();
    }

    /**
     * Used for a camera switch: page 1 and the loading layout, so the previous camera's rows are
     * replaced.
     */
    private void requestCar() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestCarData();
    }

    private void requestCarData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("videoChannelId", cameraId);
        HoldLawCaptureServiceManage.getDistoryWarn(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<CaptureCarBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CaptureCarBean> result) {
                // A null or empty page on a first load or refresh shows the empty layout. During
                // load-more, a null or empty list gets here, and existing rows stay.
                if (result.getList() == null || result.getList().isEmpty()) {
                    // Outside load-more the old rows are cleared and pushed to the adapter, so a
                    // camera with no records shows none of the previous camera's cars.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        cars.clear();
                        adapter.updateAll(cars);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // A refresh or camera switch replaces cars with the page; a load-more (Loading
                    // state) appends to it.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        cars.clear();
                    }
                    cars.addAll(result.getList());
                    adapter.updateAll(cars);
                    pageNo++;
                    statusLayoutManager.showSuccessLayout();
                }
                // Example with total 30 and pageSize 20: the first page gives 20 rows, below 30,
                // so load-more stays on with pageNo 2; the second adds 10, reaching 30, and
                // load-more ends with no more data.
                if (cars.size() >= result.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            // A failed refresh shows the error layout only when no rows are shown, a failed
            // load-more just closes the footer, and a failed initial load shows the error layout.
            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (cars.isEmpty()) {
                        statusLayoutManager.showErrorLayout();
                    }
                } else if (RefreshState.Loading.equals(refreshLayout.getState())) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    statusLayoutManager.showErrorLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                // cameraPickerList is null until the cameras are loaded, so a click before then
                // only shows a toast.
                if (cameraPickerList == null || cameraPickerList.isEmpty()) {
                    ToastUtil.showInfo(instance, "无可选摄像头");
                } else {
                    if (selectPop == null) {
                        selectPop = new SelectPickPopupwindow.Builder(instance)
                                .init(cameraPickerList)
                                .setTitle("请选择摄像头")
                                .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                                    @Override
                                    public void onOkClick(View view, PickerDataBean bean, int position) {
                                        // Remembering the position makes the picker reopen on the
                                        // chosen camera.
                                        selectCameraPickerPos = position;
                                        switchCamera(position);
                                    }
                                });
                    }
                    selectPop.setSeletePosition(selectCameraPickerPos).show();
                }
                break;
            default:
                break;
        }
    }
}
