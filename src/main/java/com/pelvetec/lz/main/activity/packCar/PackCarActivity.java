/*
 * Shows a paged list of pack-car records for one status type, filtered by a search keyword and an
 * optional date range, with add, view, edit and delete actions. init reads the type from the
 * launch intent, wires the views and calls data(). data() resets to page 1, shows the loading
 * layout and calls requestData. requestData builds the query from pageNo, startTime, endTime, the
 * adapter's keyword and type. On success it replaces the rows, or appends them when the refresh
 * layout is loading more. Search edits, filter choices, tag taps, status-layout taps, deletes and
 * a matching result from PackCarAddActivity all reload through data().
 */
package com.pelvetec.lz.main.activity.packCar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.packCar.PackCarAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.packCar.PackCarBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.packCar.PackCarServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltrateTimeView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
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

public class PackCarActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, PackCarAdapter.OnClickListener,
        FiltrateTimeView.OnDateLintener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RoadSearchView roadSearchView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private TextView btnAdd;
    private PackCarAdapter adapter;

    /**
     * Backs the adapter and is passed to each updateAll call; it is cleared for a first page and
     * appended to for later pages.
     */
    private List<PackCarBean> carList = new ArrayList<>();
    /**
     * Holds at most one entry, the date-range label built by addTags, so removing a tag always
     * means clearing both dates.
     */
    private List<String> tagList = new ArrayList<>();

    private FiltrateTimeView filtrateView;
    private StatusLayoutManager statusLayoutManager;

    private TagFlowLayout flowlayout;
    private TagAdapter<String> tagAdapter;

    /**
     * A null bound means no limit in that direction; onFiltrate turns a parsed value of 0 into
     * null.
     */
    private Long startTime, endTime;
    /**
     * pageNo is the next page to request: data() and pull-to-refresh set it to 1, and only a
     * non-empty successful page moves it forward.
     */
    private int pageNo = 1, pageSize = 10;
    /**
     * Status type from the intent; it sets the title, is sent as statusType and is passed on to
     * the add screen.
     */
    private int type;

    public static void startIntent(Activity context, int type) {
        Intent intent = new Intent(context, PackCarActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_packcar;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnAdd = findView(R.id.btn_add);
        roadSearchView = findView(R.id.searchView);
        filtrateView = findView(R.id.filtrateView);
        flowlayout = findView(R.id.flowlayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Defaults to 0 when the launcher set no "type" extra.
        type = getIntent().getIntExtra("type",0);

        // initRecycle must run before data(), because data() uses the statusLayoutManager built
        // there.
        initView();
        initRecycle();
        initTag();
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, PackCarCommon.getTitle(type));
        roadSearchView.setFilter(true);
        roadSearchView.setHintText("搜索车牌号码/填报人员");
        roadSearchView.setEditTextChangeListener(this);
        filtrateView.setSearchShow(false);
        filtrateView.setOnDateLintener(this);
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initTag() {
        // At startup both dates are null, so both strings are empty, tagList stays empty and the
        // filter panel starts blank.
        String startStr = startTime == null ? "" : DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        String endStr = endTime == null ? "" : DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        addTags(startStr, endStr);
        filtrateView.setFiltrate(startStr, endStr);
        final LayoutInflater mInflater = LayoutInflater.from(instance);
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String index) {
                // attachToRoot is false because the flow layout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.filtrate_text, flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                // The clear icon is a square one text size wide, pushed 10dp right of the
                // drawable's origin to leave a gap after the text; if 10dp is 30px and the text
                // size is 36px, the bounds are (30, 0, 66, 36).
                drawable.setBounds(CommonUtils.dip2px(instance, 10),
                        0, CommonUtils.dip2px(instance, 10) + (int) getResources().getDimension(R.dimen.text_size_12),
                        (int) getResources().getDimension(R.dimen.text_size_12));
                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(index);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The only tag is the date range, so a tap on any tag drops both bounds; both
                // arguments to setFiltrate are therefore null here.
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                // Removes the label, updates the filter icon, refreshes the tag row and then
                // reloads from page 1 without dates.
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();
                data();
                return true;
            }
        });
    }

    /**
     * With both dates A and B the label is "A—B", with only A it is A followed by the after_that
     * string, with only B it is B followed by the prior_to string, and with neither the list is
     * left empty.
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
            } else if (!TextUtils.isEmpty(endTime)) {
                timeBuffer.append(endTime + CommonUtils.getResString(R.string.prior_to));
            }
            if (!timeBuffer.toString().isEmpty()) {
                tagList.add(timeBuffer.toString());
            }
        }
    }

    /**
     * Marks the search view's filter as selected whenever at least one date bound is set.
     */
    private void isFiltrate() {
        if (startTime != null || endTime != null) {
            roadSearchView.setFilterSelect(true);
        } else {
            roadSearchView.setFilterSelect(false);
        }
    }

    private void initRecycle() {
        adapter = new PackCarAdapter(instance, R.layout.road_recycle_item_pack_car, carList);
        rvList.setAdapter(adapter);
        // Attaches WeSwipe to the list, so rows take swipe gestures.
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike data(), this does not show the loading layout, so the current rows stay
                // visible under the refresh header.
                pageNo = 1;
                requestData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is left as is, since it already points one past the last page loaded.
                requestData();
            }
        });
        // Tapping the empty, error or custom status view retries from page 1.
        statusLayoutManager = StatusLayoutManageUtils
                .customStatusLayout(findView(R.id.statusLayout))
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

    /**
     * 首次请求
     */
    public void data() {
        // Resetting pageNo makes the next success replace the list rather than append, unless the
        // refresh layout is loading more.
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // Success sets pageNo from this captured value rather than from the field, which a refresh
        // or data() may reset while the call is in flight; a request for page 2 leaves pageNo at
        // 3.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // A missing bound is still put in the map, with a null value.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
        // The keyword is kept on the adapter and set by the search callbacks.
        map.put("keyWord", adapter.getKeyWord());
        map.put("statusType", type);

        PackCarServiceManage.getPackCarPage(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<PackCarBean>>() {
            @Override
            public void onSucceed(HttpPageResult<PackCarBean> packCarBeanHttpPageResult) {
                // When load-more returns nothing, the loaded rows are kept; for a first load or
                // refresh the list is cleared and the empty layout shown.
                if (packCarBeanHttpPageResult.getList() == null || packCarBeanHttpPageResult.getList().isEmpty()) {
                    //无数据
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        carList.clear();
                        adapter.updateAll(carList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // Only the Loading state appends; a refresh or a first load replaces the rows.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        //下拉刷新
                        refreshLayout.finishRefresh(true);
                    }
                    if (!RefreshState.Loading.equals(refreshLayout.getState())) {
                        carList.clear();
                    }
                    carList.addAll(packCarBeanHttpPageResult.getList());
                    adapter.updateAll(carList);
                    // Not reached on an empty page, so an empty result never moves the page
                    // forward.
                    pageNo = requestPageNo + 1;
                    statusLayoutManager.showSuccessLayout();
                }
                // Compares the accumulated rows with the server total; with total 23 and pageSize
                // 10, two pages give 20 rows, so more remain, and the third adds 3 to reach 23,
                // which ends loading with no more data.
                if (carList.size() >= packCarBeanHttpPageResult.getTotal()) {
                    refreshLayout.finishLoadMore(0, true, true);
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.finishLoadMore(0, true, false);
                    refreshLayout.setNoMoreData(false);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                // A failed refresh keeps any rows and shows the error layout only when the list is
                // empty; a failed load-more just closes the footer; any other failure, such as a
                // first load from data(), shows the error layout.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    //下拉刷新
                    refreshLayout.finishRefresh(false);
                    if (carList.isEmpty()) {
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
            case R.id.btn_add:
                // Opens the add screen with no record and the editing flag false.
                PackCarAddActivity.start(instance, null, false, type);
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // Clearing the search drops the keyword and reloads from page 1.
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String ediText) {
        // Each text change reloads from page 1 with the new keyword.
        adapter.setKeyWord(ediText);
        data();
    }

    @Override
    public void filtrate() {
        // Opens the date panel; onFiltrate or onDismiss hides it again.
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
        // The fields hold the parsed times, while the tag label is built from the raw strings.
        this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
        this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
        // A parsed value of 0 counts as no bound, so isFiltrate and the query ignore that side.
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
        // Reloads only when both the request and result codes match those defined by
        // PackCarAddActivity.
        if (PackCarAddActivity.requestCode == requestCode && PackCarAddActivity.resultCode == resultCode) {
            data();
        }
    }

    @Override
    public void onItem(View view, int position, PackCarBean bean) {
        // Opens the record with the editing flag false; onEdit passes true.
        PackCarAddActivity.start(instance, bean,false, type);
    }

    @Override
    public void onEdit(View view, int position, PackCarBean bean) {
        PackCarAddActivity.start(instance, bean, true, type);
    }

    @Override
    public void onDelete(View view, final int position, final PackCarBean bean) {
        // Asks for confirmation first; cancel does nothing, and position and bean are captured for
        // the delete call.
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setTitle("确认删除")
                .setImageView(null)
                .setTwoBtnName("确认", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(position, bean);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();

    }

    private void delete(int position, PackCarBean bean) {
        // The loading dialog is dismissed on both success and error.
        showLoadingDialog();

        PackCarServiceManage.deletePackCar(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> objectUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // Removes the row locally, using the position captured when the dialog opened, then
                // reloads from page 1 so later pages line up with the server rows.
                carList.remove(position);
                adapter.updateAll(carList);
                // This status layout is replaced at once by the loading layout that data() shows.
                if (carList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
                data();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                // On failure the list is left unchanged and the server message is shown.
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });

    }
}
