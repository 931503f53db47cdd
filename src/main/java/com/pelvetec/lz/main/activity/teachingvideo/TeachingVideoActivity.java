/*
 * Loads the list of teaching videos from the server, filters it by name as the user types, and
 * opens a player for the tapped video. videoInfoList holds the full server list and searchList
 * holds the current matches. The adapter is switched between the two with updateAll. data() must
 * run after initRecycler, because it relies on statusLayoutManager, which is built there.
 * Pull-to-refresh and taps on the empty, error or custom status views all call data() again.
 */
package com.pelvetec.lz.main.activity.teachingvideo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.teaching.TeachingVideoAdapter;
import com.pelvetec.lz.main.activity.unmannedplane.VideoPlayActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.teaching.TeachingVideoInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 教学视频列表
 */
public class TeachingVideoActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, BaseRecycleViewAdapter_T.OnItemClickListner {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvVideo;
    private TeachingVideoAdapter teachingVideoAdapter;
    /**
     * Full result of the last successful request. It backs the adapter at construction and is the
     * source every search filters.
     */
    private List<TeachingVideoInfo> videoInfoList = new ArrayList<>();
    private RoadSearchView searchView;
    /**
     * Matches for the current search text; it is rebuilt from scratch on each text change and
     * cleared when the text is emptied.
     */
    private List<TeachingVideoInfo> searchList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_teaching_video;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvVideo = findView(R.id.rv_video);
        searchView = findView(R.id.searchView);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycler();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(instance, R.string.function_teaching));
        // The search view's filter is turned off, so filtrate() has nothing to handle.
        searchView.setFilter(false);
        searchView.setEditTextChangeListener(this);
    }

    private void initRecycler() {

        teachingVideoAdapter = new TeachingVideoAdapter(instance, R.layout.road_recycle_item_teachingvideo, videoInfoList);
        rvVideo.setLayoutManager(new LinearLayoutManager(instance));
        rvVideo.setItemAnimator(new DefaultItemAnimator());
        rvVideo.setAdapter(teachingVideoAdapter);
        teachingVideoAdapter.setOnItemClickListner(this);

        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("TeachingVideo", "刷新");
                data();
            }
        });
        // Marks the list as having no more data, so only pull-to-refresh reloads and no load-more
        // footer runs.
        refreshLayout.setNoMoreData(true);

        // The status layouts wrap refreshLayout. All three retry taps show the loading view and
        // request again, so they behave the same.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }
                })
                .build();
    }

    /**
     * Shows the loading layout before each request, including refreshes, so a stale empty or error
     * view is replaced while the request runs.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestVideo();
    }

    // 请求数据
    private void requestVideo() {

        OtherServiceManage.getDesDownload(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<TeachingVideoInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<TeachingVideoInfo>> listHttpResult) {

                // The refresh indicator is stopped on both success and error, so a pull never
                // stays spinning.
                refreshLayout.finishRefresh();
                // The list is cleared before the response is checked. A null or empty response
                // therefore leaves videoInfoList empty, and the empty layout is shown in place of
                // the old rows.
                videoInfoList.clear();

                if (listHttpResult.getData() != null && !listHttpResult.getData().isEmpty()) {
                    videoInfoList.addAll(listHttpResult.getData());
                    // Shows the full list even if search text is still entered, so any earlier
                    // filter is replaced by the new data.
                    teachingVideoAdapter.updateAll(videoInfoList);
                    statusLayoutManager.showSuccessLayout();
                    return;
                }

                statusLayoutManager.showEmptyLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Passes the error to the base subscriber first, then shows the error layout,
                // whose retry tap calls data(), and a toast with the message.
                super.error(responeThrowable);
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });

    }

    /**
     * Called when the search text is cleared: it drops the matches and restores the full list.
     */
    @Override
    public void editTextEmpty() {
        searchList.clear();
        teachingVideoAdapter.setSearchValue("");
        teachingVideoAdapter.updateAll(videoInfoList);
    }

    @Override
    public void ediTextChange(String value) {
        teachingVideoAdapter.setSearchValue("");
        search(value);
    }

    // 搜索
    private void search(String value) {

        // Rebuilds the matches from the full list each time, so deleting characters widens the
        // result again. The match is String.contains, which is case-sensitive: "abc" matches "abc
        // intro" but not "ABC intro".
        searchList.clear();

        for (TeachingVideoInfo teachingVideoInfo : videoInfoList) {
            if (teachingVideoInfo.getResName().contains(value)) {
                searchList.add(teachingVideoInfo);
            }
        }

        teachingVideoAdapter.updateAll(searchList);

    }

    @Override
    public void filtrate() {

    }

    /**
     * The clicked object comes from the adapter's current rows, so it is correct both for the full
     * list and for a filtered list, where position would not index videoInfoList. Only the
     * resource URL is passed to VideoPlayActivity, under the "url" key.
     */
    @Override
    public void onItemClickListner(View v, int position, Object t) {

        TeachingVideoInfo teachingVideoInfo = (TeachingVideoInfo) t;

        Intent intent = new Intent(instance, VideoPlayActivity.class);
        intent.putExtra("url", teachingVideoInfo.getResUrl());
        startActivity(intent);

    }
}
