/*
 * Shows a live camera feed and a paged list of vehicle captures, filtered by the chosen camera,
 * date, plate keyword and list type. Startup loads the camera list, turns it into picker entries
 * whose ids are list indexes, and switches to the first camera, which fetches that camera's RTMP
 * stream and reloads the captures. Each filter change (camera, date, list type or search text)
 * goes through requestCar, which resets to page 1 before requestCarData builds the query from the
 * current fields and the adapter's keyword. Two status layouts split failure handling: one wraps
 * the whole data area and retries the camera load, the other wraps the list and retries only the
 * capture query. Pull-to-refresh and load-more share requestCarData, which tells them apart by the
 * refresh layout's state.
 */
package com.pelvetec.lz.main.activity.holdLawCapture.realTime;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.holdLawCapture.RealTimeAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.holdLawCapture.CameraInfoBean;
import com.pelvetec.lz.model.holdLawCapture.CaptureCarBean;
import com.pelvetec.lz.model.holdLawCapture.CaptureVideoStream;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.holdLawCapture.HoldLawCaptureServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.gsyVideo.singleControl.VedioControlView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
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

/**
 * description：实时抓拍界面
 */
public class RealTimeCaptureActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarDistory;
    private TextView tvTime;
    private TextView tvCamera;
    private TextView tvType;
    private VedioControlView vedioView;
    private RoadSearchView searchView;
    private RecyclerView rvCar;
    private SmartRefreshLayout refreshLayout;

    /**
     * Holds the current plate search keyword, which requestCarData reads back as carNumber, so
     * setting the keyword before requestCar is what filters the query.
     */
    private RealTimeAdapter adapter;

    private SelectPickPopupwindow.Builder selectPop;
    /**
     * Built by sortCamera; entry ids equal indexes into cameras, so a picker position can be
     * passed straight to switchCamera.
     */
    private List<PickerDataBean> cameraPickerList;
    /**
     * Starts empty, so the history screen receives an empty list if it is opened before the
     * cameras load.
     */
    private List<CameraInfoBean> cameras = new ArrayList<>();
    /**
     * Channel of the selected camera, sent with every capture query; it stays null until the first
     * camera is switched to.
     */
    private String videoChannelId;
    /**
     * Picker row to preselect when the camera picker reopens; sortCamera resets it to 0 whenever
     * the camera list is rebuilt, matching switchCamera(0).
     */
    private int selectCameraPickerPos = 0;

    private SelectPickPopupwindow.Builder selectCameraPop;

    /**
     * statusLayoutManager covers only the capture list and retries with requestCar;
     * allStatusLayoutManager covers the whole data area and retries with data(), which reloads the
     * cameras.
     */
    private StatusLayoutManager statusLayoutManager, allStatusLayoutManager;
    private List<CaptureCarBean> cars = new ArrayList<>();
    /**
     * Next page to request; 1 means the reply replaces the list rather than being appended. It
     * advances only after a non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * carStatus filter taken from the type picker's remark value; null while "全部" is selected.
     */
    private String blackWhiteType = null;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_zfzp_realtime_capture;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        tvTime = findView(R.id.tv_time);
        tvType = findView(R.id.tv_type);
        tvCamera = findView(R.id.tv_camera);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarDistory = findView(R.id.toolbar_more);
        vedioView = findView(R.id.vedioView);
        searchView = findView(R.id.searchView);
        rvCar = findView(R.id.rv_car);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: the adapter and both status layouts must exist before data() starts
        // requests whose callbacks use them.
        initView();
        initRecycler();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_zfzp_sszp));
        toolbarDistory.setText("历史警报");
        toolbarDistory.setVisibility(View.VISIBLE);

        searchView.setFilter(false);
        searchView.setHintText("搜索车牌号码");
        // Both text callbacks store the keyword in the adapter and then rerun the query from page
        // 1; clearing the box sends an empty keyword.
        searchView.setEditTextChangeListener(new RoadSearchView.EditTextChangeListener() {
            @Override
            public void editTextEmpty() {
                adapter.setKeyWord("");
                requestCar();
            }

            @Override
            public void ediTextChange(String keyWord) {
                adapter.setKeyWord(keyWord);
                requestCar();
            }

            @Override
            public void filtrate() {

            }
        });

        tvType.setText("全部");
        blackWhiteType = null;

        // The date text doubles as the query value: requestCarData reads it back as dataTime, so
        // it must stay in yyyy-MM-dd.
        tvTime.setText(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));

        // Each click goes through NoDoubleClickLisetener to this activity's onClick, which
        // dispatches by view id.
        tvTime.setOnClickListener(new NoDoubleClickLisetener(this));
        tvType.setOnClickListener(new NoDoubleClickLisetener(this));
        tvCamera.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarDistory.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        adapter = new RealTimeAdapter(instance, R.layout.road_recycler_item_realtime_capture, cars);
        rvCar.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1 but, unlike requestCar, leaves the current
                // list visible and does not switch to the loading layout while waiting for the
                // reply.
                pageNo = 1;
                requestCarData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps pageNo as the last successful page left it, so it fetches the
                // page after that one.
                requestCarData();
            }
        });

        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        requestCar();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        requestCar();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        requestCar();
                    }
                }).build();

        allStatusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.data_status), R.color.white)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
        requestCamera();
    }

    /**
     * 远程获取摄像头数据
     */
    private void requestCamera() {
        allStatusLayoutManager.showLoadingLayout();
        HoldLawCaptureServiceManage.getCameras(this.getClass().getSimpleName()
                , new HttpResultSubscriber<HttpResult<List<CameraInfoBean>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<CameraInfoBean>> res) {
                        // A null or empty camera list shows the empty layout, and no stream or
                        // capture request is made.
                        if (res.getData() == null || res.getData().isEmpty()) {
                            allStatusLayoutManager.showEmptyLayout();
                        } else {
                            allStatusLayoutManager.showSuccessLayout();
                            cameras = res.getData();
                            // The picker list must be rebuilt before switching, so that picker
                            // position 0 and camera index 0 refer to the same entry.
                            sortCamera();
                            switchCamera(0);//切换视频
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable ex) {
                        super.error(ex);
                        ToastUtil.showError(instance, ex.message);
                        allStatusLayoutManager.showErrorLayout();
                    }
                });
    }

    /**
     * 摄像头列表转为选择器数据
     */
    private void sortCamera() {
        // Rebuilt from scratch on each camera load; the display text and the value are both the
        // monitor name.
        cameraPickerList = new ArrayList<>();
        selectCameraPickerPos = 0;
        for (int i = 0; i < cameras.size(); i++) {
            CameraInfoBean bean = cameras.get(i);
            cameraPickerList.add(new PickerDataBean(i, bean.getMonitorName(), bean.getMonitorName()));
        }
    }

    /**
     * 切换摄像头
     *
     * @param position
     */
    private void switchCamera(int position) {
        // position must be a valid index into cameras. The stream and capture requests run
        // independently, and the capture query uses the videoChannelId set here.
        videoChannelId = cameras.get(position).getVideoChannelId();
        tvCamera.setText(cameras.get(position).getMonitorName());
        requestVedioStream(cameras.get(position));
        requestCar();
    }

    /**
     * 获取对应摄像头的videoStream
     *
     * @param bean
     */
    private void requestVedioStream(final CameraInfoBean bean) {
        // The dialog is dismissed on both success and error. On success the stream is cached on
        // the bean and its RTMP address is handed to the player.
        showLoadingDialog();
        HoldLawCaptureServiceManage.getCamerasVideoStream(this.getClass().getSimpleName(),
                bean.getDeviceId(), bean.getVideoChannelId(), new HttpResultSubscriber<HttpResult<CaptureVideoStream>>() {

                    @Override
                    public void onSucceed(HttpResult<CaptureVideoStream> res) {
                        dismissDialog();
                        bean.setVideoStream(res.getData());
                        vedioView.setDataPlay(bean.getVideoStream().getRtmp());
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable ex) {
                        super.error(ex);
                        dismissDialog();
                        ToastUtil.showError(instance, "获取监控失败 " + ex.message);
                    }
                });
    }

    /**
     * 获取抓拍数据
     */
    private void requestCar() {
        // Resetting to page 1 before showing the loading layout makes the reply replace the list
        // instead of appending to it.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestCarData();
    }

    private void requestCarData() {
        Map<String, Object> map = new HashMap<>();
        // Captured so that the page counter advances from the page this request asked for, even if
        // pageNo changes while the request is in flight.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("videoChannelId", videoChannelId);
        map.put("dataTime", tvTime.getText().toString());
        map.put("carNumber", adapter.getKeyWord());
        map.put("carStatus", blackWhiteType);
        HoldLawCaptureServiceManage.getRealTimeCapture(this.getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<CaptureCarBean>>() {
            @Override
            public void onSucceed(HttpPageResult<CaptureCarBean> res) {
                // An empty page during load-more (Loading state) keeps the list already shown; any
                // other empty reply clears the list and shows the empty layout.
                if (res.getList() == null || res
                        .getList().isEmpty()) {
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
                    // Rows are appended only during load-more; a refresh or a fresh query replaces
                    // the list.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        cars.clear();
                    }
                    cars.addAll(res.getList());
                    adapter.updateAll(cars);
                    // For example, when page 1 returns 20 rows, the next load-more asks for page
                    // 2.
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Completion is judged by the rows held against the server total. With a total of
                // 45 and pageSize 20, pages 1 to 3 bring the list to 20, 40 and 45 rows, and only
                // the third reply disables load-more.
                if (cars.size() >= res.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                // A failed refresh keeps any rows already shown and shows the error layout only
                // when there are none. A failed load-more keeps the list. Any other failure
                // replaces the list with the error layout.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_more:
                // Passes the whole camera list to the history screen.
                DistoryCaptureActivity.startIntent(instance, cameras);
                break;
            case R.id.tv_camera:
                // The picker is built only on the first click, from cameraPickerList as it is at
                // that moment; later clicks reuse it and preselect the last chosen camera.
                if (selectPop == null) {
                    selectPop = new SelectPickPopupwindow.Builder(instance)
                            .init(cameraPickerList)
                            .setTitle("请选择摄像头")
                            .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onOkClick(View view, PickerDataBean bean, int clickPos) {
                                    // clickPos serves as both the picker row and the camera index,
                                    // because sortCamera used list indexes as ids.
                                    selectCameraPickerPos = clickPos;
                                    switchCamera(clickPos);
                                }
                            }).show();
                }
                selectPop.setSeletePosition(selectCameraPickerPos).show();
                break;
            case R.id.tv_time:
                // The chosen day replaces the date text, and the query restarts from page 1.
                selectDateTimeShow(false, false, false, null, "yyyy-MM-dd", "yyyy-MM-dd", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long timeMills) {
                        tvTime.setText(DateTimeUtil.longToString(timeMills, formatDate));
                        requestCar();
                    }
                });
                break;
            case R.id.tv_type:
                showTypePop();
                break;
        }
    }

    /**
     * 黑白名单选择
     */
    private void showTypePop() {
        // Built only once. The fourth argument is the carStatus value stored in blackWhiteType:
        // null for "全部", and "0" to "3" for the other four types.
        if (selectCameraPop == null) {
            List<PickerDataBean> pickerDataBeanList = new ArrayList<>();
            pickerDataBeanList.add(new PickerDataBean(0, "全部", "全部", null));
            pickerDataBeanList.add(new PickerDataBean(1, "未标记", "未标记", "0"));
            pickerDataBeanList.add(new PickerDataBean(2, "白名单", "白名单", "1"));
            pickerDataBeanList.add(new PickerDataBean(3, "黑名单", "黑名单", "2"));
            pickerDataBeanList.add(new PickerDataBean(4, "疑似黑车", "疑似黑车", "3"));
            selectCameraPop = new SelectPickPopupwindow.Builder(instance)
                    .init(pickerDataBeanList)
                    .setTitle("请选择黑白名单")
                    .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onOkClick(View view, PickerDataBean bean, int clickPos) {
                            tvType.setText(bean.getCategoryName());
                            // The label and the filter value are both taken from the chosen entry,
                            // so the text and the query stay in step.
                            blackWhiteType = bean.getRemerk();
                            requestCar();
                        }
                    });
            // The preselection is set only when the picker is first built, matching the "全部" label
            // that initView shows.
            selectCameraPop.setSeletePosition(0);
        }
        selectCameraPop.show();
    }
}
