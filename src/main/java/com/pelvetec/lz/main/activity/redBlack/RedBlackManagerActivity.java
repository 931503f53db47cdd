/*
 * Shows a paged list of red and black entries from the server, which the user can search, filter
 * by type and month, add to, open, delete, ask to delete, or approve or reject a delete request.
 * The search keyword is stored on the adapter, and the type and month filters are kept in fields.
 * request() reads all three along with pageNo and pageSize. data() resets to page 1 and shows the
 * full-screen loading view. Pull-to-refresh and load-more call request() directly, and the
 * response handler tells them apart by the refresh layout's state. The filter panel, the removable
 * tag chips and the filter button's selected state are kept in step through filterTime and type.
 */
package com.pelvetec.lz.main.activity.redBlack;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.redBlack.RedBlackAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.redBlack.RedBlackBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.taskList.TaskListServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PMApproveDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateRedBlackView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.header.DeliveryHeader;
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

public class RedBlackManagerActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener,
        FiltrateRedBlackView.OnDateLintener, RedBlackAdapter.OnClickListener, OnNoDoubleClickLisetener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private Toolbar toolbar;
    private RoadSearchView roadSearchView;
    private FiltrateRedBlackView filtrateView;
    private TagFlowLayout flowlayout;
    private TextView btnAdd;
    private TextView toolbatTitle;
    /**
     * Backing list handed to the adapter. Paging, delete and review callbacks change it and then
     * push it to the adapter again.
     */
    private List<RedBlackBean> dataList = new ArrayList<>();
    private RedBlackAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    private List<String> tagList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Next page to fetch. data() and refresh set it to 1, and each successful response sets it to
     * one past the page that was requested.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Month filter chosen in the filter panel, or null when cleared. It is sent as "yearmonth".
     */
    private String filterTime;
    /**
     * Type filter. 1 shows the red-list chip, 2 shows the black-list chip, and null means no type
     * filter. It is put in the query map even when null.
     */
    private Integer type = null;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_red_black_manager;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
        btnAdd = findView(R.id.btn_add);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        initTag();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.function_red_black));
        roadSearchView.setHintText(CommonUtils.getResString(R.string.search_line_name_or_code));
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTag() {
        // Builds the chips and syncs the filter panel from the current fields before the tag
        // adapter exists, so the first layout matches the starting state. With both fields null
        // there are no chips.
        addTags(filterTime, type);
        filtrateView.setFiltrate(filterTime, type);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        //给标签配置适配器
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflates with the flow layout as parent but without attaching, so the view gets
                // the flow layout's layout params and the tag layout adds it itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon's bounds start 10dp from the left and form a square the size of
                // the 12 text-size dimension, drawn at the right end of the text.
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        CommonUtils.dip2px(instance, 10) + (int) getResources().getDimension(R.dimen.text_size_12),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        //点击清除筛选
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A chip's meaning comes only from its text. The red or black label clears type,
                // and any other text is taken as the month chip and clears filterTime.
                if (tagList.get(position).equals(CommonUtils.getResString(R.string.red_list)) ||
                        tagList.get(position).equals(CommonUtils.getResString(R.string.black_list))) {
                    type = null;
                } else {
                    filterTime = null;
                }
                // The panel is synced before the chip is removed. Then the filter button state and
                // the chips are redrawn, and the list reloads from page 1 with the remaining
                // filter.
                filtrateView.setFiltrate(filterTime, type);
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * 添加标签
     */
    private void addTags(String yearMonth, Integer type) {
        // Rebuilds the list from scratch, so repeated calls never duplicate chips. The type chip
        // always comes before the month chip. A type other than 1 or 2 adds no chip, and an empty
        // month adds none.
        tagList.clear();
        if (type != null) {
            if (type == 1) {
                tagList.add(CommonUtils.getResString(R.string.red_list));
            } else if (type == 2) {
                tagList.add(CommonUtils.getResString(R.string.black_list));
            }
        }
        if (!TextUtils.isEmpty(yearMonth)) {
            tagList.add(yearMonth);
        }
    }

    /**
     * 有筛选条件时，将筛选按钮设为选中状态
     */
    private void isFiltrate() {
        // The button is selected when either filter is non-null. An empty but non-null filterTime
        // therefore still marks it, even though addTags shows no chip for it.
        if ((filterTime == null) && type == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {
        adapter = new RedBlackAdapter(instance, R.layout.road_recycle_item_red_black, dataList);
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // A refresh restarts at page 1 without the loading view, so the current rows stay
                // visible until the response replaces them.
                pageNo = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses pageNo as left by the last success, so it fetches the page after
                // the last one received.
                request();
            }
        });
        // The empty, error and custom status views all retry through data(), which reloads from
        // page 1 with the current search and filters.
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
        // Used for any reload that changes what is shown: it resets paging and puts up the loading
        // view before the request.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        request();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add) {
            // Started for a result so that onActivityResult can reload the list when the add
            // screen returns its result code.
            baseStartActivityForResult(instance, RedBlackAddActivity.class, RedBlackAddActivity.requestCode);
        }
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        // The page number is captured when the request is sent, so success advances from the page
        // actually asked for. For example, a request for page 3 sets pageNo to 4.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("keyWord", adapter.getKeyWord());
        map.put("type", type);
        map.put("yearmonth", filterTime);
        TaskListServiceManage.getPageRedBlack(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<RedBlackBean>>() {
            @Override
            public void onSucceed(HttpPageResult<RedBlackBean> httpPageResult) {
                // An empty result ends a running refresh. Unless it answers a load-more, it clears
                // the rows and shows the empty view, so an empty page during load-more keeps the
                // rows already shown.
                pageNo = requestPageNo + 1;
                if (httpPageResult.getList() == null || httpPageResult.getList().isEmpty()) {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                        adapter.updateAll(dataList);
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    // Only a load-more appends. A first load or refresh replaces the rows.
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        dataList.clear();
                    }
                    dataList.addAll(httpPageResult.getList());
                    adapter.updateAll(dataList);
                    statusLayoutManager.showSuccessLayout();
                }
                // Whether more pages exist depends on the rows held versus the server total. With
                // a total of 23 and pages of 10, the third page brings the count to 23 and turns
                // off load-more. finishLoadMore with delay 0 ends the footer at once.
                if (dataList.size() >= httpPageResult.getTotal()) {
                    Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // A failed refresh shows the error view only if no rows are listed. A failed
                // load-more only stops the footer. A failed data() load, which is neither
                // refreshing nor loading, replaces the screen with the error view.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (dataList.isEmpty()) {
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
    public void editTextEmpty() {
        // request() reads the keyword back from the adapter, so it must be set before data() runs.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String newText) {
        // Each text change reloads from page 1 with the new keyword.
        adapter.setKeyWord(newText);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String time, Integer type) {
        // Both fields are set first because isFiltrate, addTags and request() read them. Then the
        // chips are redrawn, the panel is hidden and the list reloads.
        filterTime = time;
        this.type = type;
        isFiltrate();
        addTags(time, type);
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
        // Either result code pair reloads the list from page 1. The RedBlackAddActivity request is started by the
        // add button.
        if (requestCode == RedBlackInfoAcivity.requestCode && resultCode == RedBlackInfoAcivity.resultCode) {
            data();
        } else if (requestCode == RedBlackAddActivity.requestCode && resultCode == RedBlackAddActivity.resultCode) {
            data();
        }
    }

    /**
     * 点击item
     */
    @Override
    public void onItem(View view, int position, RedBlackBean bean) {
        RedBlackInfoAcivity.start(instance, bean);
    }

    /**
     * item点击删除，是管理层直接删除，不是管理层申请删除
     */
    @Override
    public void onDelete(View view, final int position, final RedBlackBean bean) {
        String message;
        // The same check chooses the message and icon here and the action on OK. When
        // isZongLuZhang is true, OK deletes at once; otherwise it sends a delete request for
        // review.
        if (!DemoCache.isZongLuZhang()) {
            message = "申请删除该条数据";
        } else {
            message = "是否确认删除";
        }
        new PatrolDialog.Builder(instance).setMessage(message).setType(PatrolDialog.DOUBLE)
                .setImageView(!DemoCache.isZongLuZhang()?R.mipmap.dialog_xh:R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                // The check runs again when OK is pressed rather than reusing the earlier result.
                if (DemoCache.isZongLuZhang()) {
                    delete(bean);
                } else {
                    submitReview(position, bean);
                }
            }

            @Override
            public void onCancleClick(View view) {
            }
        }).show();
    }

    /**
     * 管理层审核是否删除
     */
    @Override
    public void onReview(View view, final int position, final RedBlackBean bean) {
        new PMApproveDialog.Builder(instance).setCheckText("通过", "不通过").setOnClickLestener(new PMApproveDialog.Builder.SetOnclickListener() {
            @Override
            public void onApproveStatus(View view, Integer trueOrFalse) {
                // Null means no choice was made, so nothing is sent. A value of 1 is sent as
                // status 1, and any other value as status 2.
                if (trueOrFalse == null) {
                    return;
                }
                if (trueOrFalse == 1) {
                    requestReview(position, bean, 1);
                } else {
                    requestReview(position, bean, 2);
                }
            }
        }).show();
    }

    private void requestReview(final int position, final RedBlackBean bean, final int status) {
        showLoadingDialog();
        TaskListServiceManage.redBlockExamineDeleteApply(getClass().getSimpleName(), bean.getId(), status, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "审核成功");
                // Status 1 removes the row locally. Status 2 keeps the row, sets its deleteApply
                // to 2 and redraws only that row. Both rely on position still pointing to the same
                // row as when the dialog opened.
                if (status == 1) {
                    dataList.remove(position);
                    adapter.updateAll(dataList);
                } else {
                    dataList.get(position).setDeleteApply(2);
                    adapter.update(position);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, "审核失败" + e.message);
            }
        });
    }

    /**
     * 申请是否删除
     */
    private void submitReview(final int position, final RedBlackBean bean) {
        showLoadingDialog();
        TaskListServiceManage.redBlockAppplyDelete(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                // Marks the row's deleteApply as 1 and redraws only that position instead of
                // reloading the list.
                dataList.get(position).setDeleteApply(1);
                adapter.update(position);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, "提交失败" + e.message);
            }
        });
    }

    /**
     * 删除
     */
    private void delete(final RedBlackBean bean) {
        showLoadingDialog();
        TaskListServiceManage.deleteRedBlack(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // Removes the row by object rather than position, and shows the empty view if it
                // was the last one. data() then reloads from page 1, so the rows and the paging
                // match the server again.
                dataList.remove(bean);
                adapter.updateAll(dataList);
                if (dataList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                }
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // A failed delete shows a one-button dialog with the server message instead of a
                // toast.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(e.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
            }
        });

    }

}
