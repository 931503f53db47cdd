/*
 * Lists daily curing inspection records from the server one page at a time, filtered by date
 * range, search keyword and selected area. init wires the views, the list with pull-to-refresh and
 * load-more, the date tag strip and the area picker, and the picker's completion callback performs
 * the first load. Every filter change calls data(), which resets to page 1 and shows the loading
 * layout. requestData then builds the request from the shared fields startTime, endTime, the
 * adapter keyword and the picker's selected area, and merges the page into curingList according to
 * the refresh layout state. A toolbar badge shows the local draft count, refreshed on resume and
 * from the draft screen's result.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.dailyInspect.DailyInspectCuringAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.clockInCuring.ClockInCuringActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ClockIn.ClockInBean;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.dailyInspect.DailyInspectCuringInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.clockIn.ClockInServiceManager;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.TextViewUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.state.UserStateManage;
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
 * Acts as the listener for its own clicks, search text changes, the date filter view and the
 * adapter's row click and delete callbacks.
 */
public class DailyInspectCuringActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        RoadSearchView.EditTextChangeListener, FiltrateTimeView.OnDateLintener, DailyInspectCuringAdapter.OnClickListener {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;

    private TextView btnAdd;
    private FiltrateTimeView filtrateView;
    private TagFlowLayout flowlayout;
    private RoadSearchView roadSearchView;
    private StatusLayoutManager statusLayoutManager;
    private TextView toolbarMore;
    private TextView toolbarBadge;

    private TextView tvArea;//选择乡镇


    /**
     * A null bound means no limit on that side. Bounds are formatted as yyyy-MM-dd for the tag and
     * filter view and as yyyyMMdd for the request.
     */
    private Long startTime;
    private Long endTime;
    private TagAdapter<String> tagAdapter;
    /**
     * The same list instance is passed to the adapter and reused: first-page results replace its
     * contents, and load-more results are appended.
     */
    private List<DailyInspectCuringInfo> curingList = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();
    private DailyInspectCuringAdapter adapter;
    /**
     * The page the next request asks for. data() and pull-to-refresh reset it to 1, and only a
     * non-empty successful response advances it.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private ClockInBean clockInBean;

    /**
     * Created in initProvinceArea. requestData reads its selected area, so it must exist before
     * any load is requested.
     */
    private AreaSelectPopUtil townPopUtil;  //区域选择

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_curing;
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
        toolbarMore = findView(R.id.toolbar_more);
        toolbarBadge = findView(R.id.toolbar_badge);
        tvArea = findView(R.id.tv_area);//乡镇选择
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initRecycle creates the adapter and statusLayoutManager that data() uses,
        // and initProvinceArea fires the first data() once the area tree is loaded.
        initView();
        initRecycle();
        initTag();
        initProvinceArea();
        getIsClockIn();
    }


    public void initView() {
        initToolbar(toolbar, toolbarTitle, getStringRes(R.string.daily_maintenance_work_record_book));

        toolbarMore.setVisibility(View.VISIBLE);
        filtrateView.setSearchShow(true);
        roadSearchView.setEditTextChangeListener(this);
        roadSearchView.setHintText(CommonUtils.getResString(R.string.please_search_unite_name) + "/" + CommonUtils.getResString(R.string.recorder));
        filtrateView.setOnDateLintener(this);
        // The add button stays visible only when isZGY holds.
        if (!DemoCache.isZGY()) {
            btnAdd.setVisibility(View.GONE);
        }
        // The area label gets a click listener only when neither isZGY nor isXiangLuZhang holds.
        // Otherwise it shows just a location icon, so the area cannot be changed here.
        if (!DemoCache.isZGY() && !DemoCache.isXiangLuZhang()) {
            tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
        } else {
            TextViewUtil.tvAddLeftImg(tvArea, R.mipmap.location3, (int) CommonUtils.getResDimen(R.dimen.qb_px_10)
                    , (int) CommonUtils.getResDimen(R.dimen.qb_px_12), (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        }
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 区域选择
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);

        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefault4TabMax(), townPopUtil.getDefaultTabClickEnablePositon());

        //获取省的区域列表
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {
                tvArea.setText(townPopUtil.getSpliceAreaName());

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

        // Empty strings mean no bound. At startup both fields are null, so the tag list starts
        // empty and the filter view receives empty strings.
        String startTimeStr = "";
        String endTimeStr = "";

        if (startTime != null) {
            startTimeStr = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
        }
        if (endTime != null) {
            endTimeStr = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
        }

        addTags(startTimeStr, endTimeStr);
        filtrateView.setFiltrate(startTimeStr, endTimeStr);

        final LayoutInflater mInflater = LayoutInflater.from(instance);
        // Each tag is a TextView with a clear icon on the right. The icon bounds run from x = 10dp
        // to 10dp plus text_size_12, which leaves a 10dp gap before a square the size of the text.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
                        flowlayout, false);
                Drawable drawable = instance.getResources().getDrawable(R.mipmap.clean_white);
                drawable.setBounds(CommonUtils.dip2px(instance, 10), 0,
                        (int) getResources().getDimension(R.dimen.text_size_12) + CommonUtils.dip2px(instance, 10),
                        (int) getResources().getDimension(R.dimen.text_size_12));

                tv.setCompoundDrawables(null, null, drawable, null);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // addTags keeps at most one tag, so clicking any tag clears both bounds, passes null to
        // the filter view, drops the tag, updates the filter indicator and reloads from page 1.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startTime = null;
                endTime = null;
                filtrateView.setFiltrate(startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyy-MM-dd"),
                        endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                tagList.remove(position);
                isFiltrate();
                tagAdapter.notifyDataChanged();

                data();
                return true;
            }
        });
    }

    /**
     * Builds a single label into tagList, or none when both strings are empty. With both dates the
     * label is "start—end". With only a start it is the start followed by the after_that string.
     * With only an end it is the end followed by the prior_to string.
     */
    private void addTags(String startTime, String endTime) {
        tagList.clear();
        if (!(TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime))) {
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
     * Marks the search view's filter button as active whenever at least one date bound is set.
     */
    private void isFiltrate() {
        if (startTime == null && endTime == null) {
            roadSearchView.setFilterSelect(false);
        } else {
            roadSearchView.setFilterSelect(true);
        }
    }

    private void initRecycle() {

        adapter = new DailyInspectCuringAdapter(instance, R.layout.road_recycle_item_daily_inspect_curing, curingList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        WeSwipe.attach(rvList);
        adapter.setOnClickListener(this);

        // Pull-to-refresh restarts at page 1 without the loading layout that data() shows.
        // Load-more requests the current pageNo, which was advanced by the previous successful
        // page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        // The empty, error and custom status views each retry by reloading from page 1.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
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
                })
                .build();
    }

    /**
     * Reads the row count from the local daily inspect data util and shows it on the toolbar
     * badge, hiding the badge for 0 or less.
     */
    private void getDraft() {

        int badge = DatabaseManage.getInstance().getDailyInspectDataUtil().queryCount();
        toolbarBadge.setText(badge + "");
        toolbarBadge.setVisibility(badge <= 0 ? View.GONE : View.VISIBLE);
    }

    //刷新操作
    public void data() {
        pageNo = 1;
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The callback advances pageNo from the page that was actually requested. For example, a
        // successful page 2 sets pageNo to 3 for the next load-more.
        final int requestPageNo = pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Unbounded dates are sent as null. The keyword is whatever the search callbacks last
        // stored in the adapter.
        map.put("startTime", startTime == null ? null : DateTimeUtil.longToString(startTime, "yyyyMMdd"));
        map.put("endTime", endTime == null ? null : DateTimeUtil.longToString(endTime, "yyyyMMdd"));
        map.put("keyWord", adapter.getKeyWord());
        // Area id and level are added only when the picked area differs from the cached area id.
        // Otherwise the request carries no area fields.
        if (townPopUtil.getSelectArea().getAreaid() != DemoCache.getAreaid()) {
            map.put("areaid", townPopUtil.getSelectArea().getAreaid());
            map.put("level", townPopUtil.getSelectArea().getLevel());
        }
        DailyInspectServiceManage.getDailyInspectCuringList(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpPageResult<DailyInspectCuringInfo>>() {
            @Override
            public void onSucceed(HttpPageResult<DailyInspectCuringInfo> workMovingInfoHttpPageResult) {
                // On an empty page outside load-more, the list is cleared and the empty layout is
                // shown. During load-more, the rows already shown are kept. finishRefresh(true) is
                // called in both cases.
                if (workMovingInfoHttpPageResult.getList() == null || workMovingInfoHttpPageResult.getList().isEmpty()) {//下拉刷新返回无数据
                    //空布局
                    if (!(RefreshState.Loading.equals(refreshLayout.getState()))) {
                        curingList.clear();
                        adapter.updateAll(curingList);
                        statusLayoutManager.showEmptyLayout();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    // A pull refresh is ended before the state check below, so after a refresh the
                    // list is replaced. Only a load-more in progress appends.
                    if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                        refreshLayout.finishRefresh(true);
                    }
                    if (!(RefreshState.Loading.equals(refreshLayout.getState()))) {
                        curingList.clear();
                    }
                    curingList.addAll(workMovingInfoHttpPageResult.getList());
                    adapter.updateAll(curingList);
                    pageNo = requestPageNo + 1;

                    statusLayoutManager.showSuccessLayout();//请求成功
                }

                // The last-page check compares the accumulated rows with the server total. With a
                // total of 23 and pageSize 10, after two pages 20 < 23 keeps load-more enabled,
                // and after the third page 23 >= 23 marks no more data.
                if (curingList.size() >= workMovingInfoHttpPageResult.getTotal()) {    //是否是最后一页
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
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);

                    if (curingList.isEmpty()) {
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
                baseStartActivityForResult(instance, DailyInspectCuringAddActivity.class, DailyInspectCuringAddActivity.requestCode);
                break;
            case R.id.toolbar_more:

                DailyInspectCuringDraftActivity.startIntent(instance);
                break;
            case R.id.tv_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
        }
    }

    /**
     * The picker's lists are not read here. The label is rebuilt from townPopUtil, and the list
     * reloads with the new area.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            tvArea.setText(townPopUtil.getSpliceAreaName());
            data();
        }
    };

    @Override
    public void editTextEmpty() {
        adapter.setKeyWord("");
        data();
    }

    @Override
    public void ediTextChange(String keyWord) {
        adapter.setKeyWord(keyWord);
        data();
    }

    @Override
    public void filtrate() {
        filtrateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltrate(View view, String startTime, String endTime) {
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
        // The filter view is hidden before reloading. The tag adapter is notified because addTags
        // rewrote tagList in place.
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

        // The add screen's pair comes from the screen started in onClick. The draft screen's pair
        // carries a resultBadge extra, and a missing extra reads as 0, which hides the badge. Every matched pair reloads
        // from page 1.
        if (DailyInspectCuringAddActivity.requestCode == requestCode && DailyInspectCuringAddActivity.resultCode == resultCode) {
            data();
        } else if (DailyInspectCuringInfoActivity.requestCode == requestCode && DailyInspectCuringInfoActivity.resultCode == resultCode) {
            data();
        } else if (DailyInspectCuringDraftActivity.requestCode == requestCode && DailyInspectCuringDraftActivity.resultCode == resultCode) {
            if (data != null) {
                int badge = data.getIntExtra("resultBadge", 0);
                toolbarBadge.setText(badge + "");
                toolbarBadge.setVisibility(badge <= 0 ? View.GONE : View.VISIBLE);
            }
            data();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        getDraft();
    }

    @Override
    public void onItem(View v, int position, DailyInspectCuringInfo bean) {
        DailyInspectCuringInfoActivity.start(instance, bean);
    }

    @Override
    public void onDelete(View v, int position, DailyInspectCuringInfo bean) {
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    private void delete(DailyInspectCuringInfo bean) {
        // Sends the record id to the server. On failure, the server message is shown in a dialog
        // and the list is left unchanged.
        DailyInspectServiceManage.deleteDailyInspectCuring(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringUploadHttpResult) {
                dismissDialog();

                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.delete_succeed))
                        .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The row is taken out locally only after the success dialog is
                                // dismissed. The list then reloads from page 1 so later pages
                                // line up with the server rows.
                                curingList.remove(bean);
                                adapter.updateAll(curingList);
                                data();
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(throwable.message)
                        .setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });

    }


    private void getIsClockIn() {
        // Runs only when feature 2038 is open and isZGY holds. The "requestStatus" tag pairs the
        // loading dialog shown here with its dismissal in both callbacks.
        if (UserStateManage.init().getFunctionUtil().isOpenFunction(2038) && DemoCache.isZGY()) {
            showLoadingDialogTag("requestStatus");
            ClockInServiceManager.getClockIn(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<ClockInBean>>() {
                @Override
                public void onSucceed(HttpResult<ClockInBean> result) {
                    dismissDialogTag("requestStatus");
                    clockInBean = result.getData();
                    // If isAf is true, the condition passes only when isClockInBy(1) holds. If
                    // isAf is false, it passes only when isClockInBy(3) holds. Failing it shows a
                    // prompt whose OK button opens the clock-in screen and whose cancel does
                    // nothing.
                    if ((clockInBean.isClockInBy(1) || !clockInBean.isAf()) && (clockInBean.isClockInBy(3) || clockInBean.isAf())) {

                    } else {
                        //去一键打卡页面打卡
                        new PatrolDialog.Builder(instance).setImageView(R.mipmap.icon_dialog_ts).setMessage("请前往一键养护打卡上班哦").setType(PatrolDialog.DOUBLE)
                                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                baseStartActivity(instance, ClockInCuringActivity.class);
                            }

                            @Override
                            public void onCancleClick(View v) {
                            }
                        }).show();
                    }

                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    // A failed status check only shows a toast, so the screen stays usable without
                    // the prompt.
                    super.error(throwable);
                    dismissDialogTag("requestStatus");
                    ToastUtil.showError(instance, throwable.message);
                }
            });
        }
    }


}
