/*
 * Shows a paged, pull-to-refresh list of notices that can be filtered by title keyword, a date
 * range and an administrative area, and lets users add, open, edit, delete and publish or
 * unpublish notices. Every filter change goes through data(), which resets to page 1 and shows the
 * loading layout, then requestData() builds the query from the shared filter fields and merges the
 * server page into newsList. Whether a result replaces or extends newsList depends on the refresh
 * layout's state at the moment the response arrives. init must build the adapter, status layout
 * and area helper before data() runs, because requestData reads all three.
 */
package com.pelvetec.lz.main.activity.notice;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.notice.NoticeNewAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.homefragment.NoticeInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.badge.BadgeManage;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Serves as the click handler for the add button and area label, and as the callback target for
 * the search box, the date filter panel and the adapter's row actions.
 */
public class NoticeNewActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, NoticeNewAdapter.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private NoticeNewAdapter adapter;
    /**
     * Backing list that is handed to the adapter and refreshed through updateAll after each
     * change, so the adapter always shows this list's current contents.
     */
    private List<NoticeInfo> newsList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;
    private List<String> tagList = new ArrayList<>();
    /**
     * Filter bounds in milliseconds from DateTimeUtil, or null when that side of the range is not
     * set; a null bound is sent as a null query value.
     */
    private Long startTime, endTime;
    /**
     * Page the next requestData call asks for; it is reset to 1 for a fresh load and set to one
     * past the last page received.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    private RoadSearchView roadSearchView;

    private FiltrateTimeView filtrateView;
    private TextView btnAdd;

    private TextView tvArea;
    /**
     * Holds the selected area; getRequestMap reads its areaid, so it must exist before any request
     * is built.
     */
    private AreaSelectPopUtil townPopUtil;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notice_new;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);

        roadSearchView = findView(R.id.searchView);

        tvArea = findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initRecycle creates the adapter and statusLayoutManager, and
        // initProvinceArea creates townPopUtil, all of which data() and getRequestMap use.
        initView();
        initRecycle();
        //初始化标签
        initTag();
        initProvinceArea();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "公告通知");

        BadgeManage.getInstance().cleanPush("AnnouncementNotice");

        filtrateView.setSearchShow(true);
        filtrateView.setTitle("日期");
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText("请输入标题搜索");
        filtrateView.setOnDateLintener(this);

        // Only users at province, city or county level, as reported by DemoCache, see the add
        // button.
        btnAdd.setVisibility(DemoCache.isProvince() || DemoCache.isCity() || DemoCache.isCounty() ? View.VISIBLE : View.GONE);
        // Both views route their clicks through this activity's onClick, wrapped in
        // NoDoubleClickLisetener with 2000 as its argument so rapid repeat taps are filtered.
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(2000, this));
        tvArea.setOnClickListener(new NoDoubleClickLisetener(2000, this));

    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(2, townPopUtil.getDefaultTabClickEnablePositon());
        // The starting area is the cached county id when one is set, otherwise the cached area id.
        // Once the area data is ready, the label shows the selected area's name and the list is
        // reloaded for that area.
        townPopUtil.initProvinceArea(TextUtils.isEmpty(DemoCache.getCountyId()) ? DemoCache.getAreaid() : Integer.valueOf(DemoCache.getCountyId()), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSelectArea().getName());
                data();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    private void initTag() {
        // At first start both bounds are null, so both strings are empty and addTags leaves
        // tagList empty.
        String s = startTime != null ? DateTimeUtil.longToString(startTime, "yyyy-MM-dd") : "";
        String e = endTime != null ? DateTimeUtil.longToString(endTime, "yyyy-MM-dd") : "";
        addTags(s, e);
        filtrateView.setFiltrate(s, e);
        LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                // The clear icon is sized to a square the height of the 12 text size and offset
                // 10dp from the text, then placed to the right of each tag.
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(t);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // At most one tag, the date range, is ever in tagList, so clicking any tag clears
                // both bounds, resets the filter panel, updates the filter indicator and reloads
                // from page 1.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"), endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * Builds the single date-range tag: "start—end" when both are set, start plus the after_that
     * string when only the start is set, and end plus the prior_to string when only the end is
     * set. When both are empty the list is left cleared.
     */
    private void addTags(String startTime, String endTime) {
        tagList.clear();
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            StringBuffer timeBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(startTime)) {
                timeBuffer.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append("—" + endTime);
                } else {
                    timeBuffer.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (!TextUtils.isEmpty(endTime)) {
                    timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
                }
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Marks the search view's filter control as active whenever at least one date bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new NoticeNewAdapter(instance, R.layout.road_recycle_item_notice, newsList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        // Pull-to-refresh restarts from page 1 but keeps the current rows on screen until the
        // response arrives, unlike data(), which also shows the loading layout.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();
            }
        });

        // Load more leaves pageNo at the next page, which the last successful response set.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Tapping the empty, error or custom status views all retry a full page-1 load.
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

    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * Dates are widened to whole days, from 00:00:00 of the start day to 23:59:59 of the end day.
     * The title keyword is stored on the adapter by the search callbacks and is sent as null when
     * empty.
     */
    private void getRequestMap(Map<String, Object> map) {
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("startCreatTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd") + " 00:00:00");
        map.put("endCreatTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + " 23:59:59");
        map.put("title", TextUtils.isEmpty(adapter.getKeyWord()) ? null : adapter.getKeyWord());
        map.put("areaid", townPopUtil.getSelectArea().getAreaid());
    }

    private void requestData() {
        // The requested page is captured so a success sets pageNo from this request, not from
        // whatever pageNo became while the call was in flight.
        final int requestPageNo = pageNo;
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        OtherServiceManage.getNoticesPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<NoticeInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<NoticeInfo> result) {
                if (result.getList() == null || result.getList().isEmpty()) {
                    // An empty page during load more keeps the existing rows. In any other state
                    // the list is cleared and the empty layout is shown.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        newsList.clear();
                        adapter.updateAll(newsList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Results replace the list unless this is a load more, in which case they are
                    // appended. For example, with a total of 45 and a page size of 20, three loads
                    // give 20, 40 and 45 rows, and pageNo becomes 2, 3 and then 4.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        newsList.clear();
                    }
                    newsList.addAll(result.getList());
                    adapter.updateAll(newsList);
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Once the row count reaches the server's total, further load-more is disabled. In
                // the example above this happens at 45 rows. Otherwise it is re-enabled.
                if (newsList.size() >= result.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // A failed pull-to-refresh keeps any rows already shown and shows the error layout
                // only when the list is empty. A failed load more keeps the list. A failed data()
                // load, in neither state, shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (newsList.isEmpty()) {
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
            case R.id.btn_add:
                NoticeAddActivity.start(instance, null, true);
                break;
            case R.id.tv_area:
                // The area popup reports its choice to recordAreaSelectListner, which updates the
                // label and reloads.
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String value) {
        // Each keyword change triggers a new page-1 request.
        adapter.setKeyWord(value);
        data();
    }

    @Override
    public void filtrate() {
        // Opens the date filter panel. onFiltrate and onDismiss hide it again.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // A parsed value of 0 is turned back into null, so that side of the range is treated as
        // unset. The tag is built from the raw strings, not from these values.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        if (this.startTime == 0) {
            this.startTime = null;
        }
        if (this.endTime == 0) {
            this.endTime = null;
        }
        isFiltrate();
        addTags(startTime, endTime);
        tagAdapter.notifyDataChanged();
        filtrateView.setVisibility(View.GONE);
        data();
    }

    @Override
    public void onDismiss(View view) {
        filtrateView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded from page 1 only for NoticeAddActivity.requestCode returning NoticeAddActivity.resultCode.
        if (NoticeAddActivity.requestCode == requestCode && NoticeAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, NoticeInfo bean) {
        // Opens the notice screen with false as the third argument, whereas add and edit pass
        // true.
        NoticeAddActivity.start(instance, bean, false);
    }

    @Override
    public void onEdit(View view, int position, NoticeInfo bean) {
        NoticeAddActivity.start(instance, bean, true);
    }

    @Override
    public void onDelete(View view, int position, NoticeInfo bean) {
        // The delete runs only after the user confirms in the two-button dialog. Cancel does
        // nothing.
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    @Override
    public void onRelease(View view, int position, NoticeInfo bean) {
        // The prompt and button label depend on whether the notice is currently published, so the
        // same action both publishes and unpublishes.
        new PatrolDialog.Builder(instance)
                .setMessage(bean.isRelease() ? "是否停止发布" : "是否发布？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(bean.isRelease() ? "停止发布" : "发布", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        release(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }


    private void delete(int position, NoticeInfo bean) {
        // The server request carries the notice id and its creator's id.
        OtherServiceManage.deleteNotice(getClass().getSimpleName(), bean.getId(), bean.getCreateUserId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                // The row is removed locally by position, so position must still be the row's
                // index in newsList. The server pages shift after a delete, so the list is then
                // reloaded from page 1.
                newsList.remove(position);
                adapter.updateAll(newsList);
                if (newsList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Sends status 2 when the notice is currently published and 1 when it is not, toggling its
     * state. The success toast reads bean.isRelease() again, and nothing here changes bean, so the
     * message matches the state before the request.
     */
    private void release(int position, NoticeInfo bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("status", bean.isRelease() ? 2 : 1);
        showLoadingDialog();
        OtherServiceManage.releaseNotice(getClass().getSimpleName(), map, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, bean.isRelease() ? "停止发布成功" : "发布成功");
                // The list is reloaded from page 1 so the row shows the status the server now
                // holds.
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * 选择区域
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // Called after the user picks an area in the popup. The label shows townPopUtil's
            // selected area, which getRequestMap then sends as areaid on the reload.
            tvArea.setText(townPopUtil.getSelectArea().getName());
            data();
        }
    };

}
