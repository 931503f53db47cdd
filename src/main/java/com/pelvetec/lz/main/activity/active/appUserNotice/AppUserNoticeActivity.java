/*
 * Shows per-entry app usage statistics for one month in a recycler view that has a pinned head
 * view. init finds the views, then builds the adapter and status layout, and then data() shows the
 * loading layout while request() fetches the month held in selectDate. A successful result
 * replaces appUseNoticeInfos, feeds the pinned head and the adapter, and switches the status
 * layout to success. An empty result switches it to empty, and a failure to error. Tapping the
 * date opens a month picker whose choice updates selectDate and reloads, and tapping the pinned
 * head toggles the open state of the entry at the recycler's current position.
 */
package com.pelvetec.lz.main.activity.active.appUserNotice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.active.appUseNotice.AppUseNoticeRankingAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.recycle.ceilingEffect.APPUseNoticeCeilingRecyclerView;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * app使用率统计界面
 */
public class AppUserNoticeActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private TextView toolbarTitle, tvAreaSelect, tvDateSelect;
    private Toolbar toolbar;
    private APPUseNoticeCeilingRecyclerView rvList;
    /**
     * Shared list: the adapter is built with this initial empty list, and each successful request
     * replaces it and passes it on through updateAll.
     */
    private List<AppActiveInfo> appUseNoticeInfos = new ArrayList<>();
    private AppUseNoticeRankingAdapter adapter;
    /**
     * Month in formatDate form (yyyy-MM); it is sent with every request and changed by the picker.
     */
    private String selectDate;

    private ConstraintLayout ceilingHeadView;
    private StatusLayoutManager statusLayoutManager;//页面管理
    /**
     * Created on the first date tap and reused afterwards, so the month list is built only once.
     */
    private SelectPickPopupwindow.Builder carTypePopBuilder;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_app_user_notice;
    }

    @Override
    public void initFindView() {
        toolbar = ((Toolbar) findView(R.id.toolbar_activity));
        toolbarTitle = findView(R.id.toolbar_title);
        tvAreaSelect = findView(R.id.tv_area);
        tvDateSelect = findView(R.id.tv_date);
        rvList = findView(R.id.rv_list);
        ceilingHeadView = findView(R.id.cl_ceiling_head);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycler();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(instance, R.string.function_app_use_notice));
        tvAreaSelect.setText(DemoCache.getAreaName());
        // formatDate is set before selectDate so the current month and the picker months use the
        // same yyyy-MM pattern.
        formatDate = "yyyy-MM";
        selectDate = DateTimeUtil.getCurrentDateToString(formatDate);
        // The label starts as the this-month text because selectDate starts as the current month.
        tvDateSelect.setText(CommonUtils.getResString(R.string.this_month));
        tvDateSelect.setOnClickListener(new NoDoubleClickLisetener(this));
        ceilingHeadView.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    private void initRecycler() {
        adapter = new AppUseNoticeRankingAdapter(instance, R.layout.road_recycle_item_app_use_notice, appUseNoticeInfos);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(adapter);
        // Retry clicks on the empty, error and custom layouts all reload through data().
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

    private void data() {
        // The loading layout is shown before each request; the callback then replaces it with
        // success, empty or error.
        statusLayoutManager.showLoadingLayout();
        request();
    }

    private void request() {
        StatisticalServiceManage.getAppUseNotice(getClass().getSimpleName(), selectDate, new HttpResultSubscriber<HttpResult<List<AppActiveInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<AppActiveInfo>> listHttpResult) {
                // An empty list shows the empty layout and leaves the earlier list, head and
                // adapter contents unchanged.
                if (listHttpResult.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                statusLayoutManager.showSuccessLayout();
                appUseNoticeInfos = listHttpResult.getData();
                // A list longer than ten is cut with subList(0, 11), which keeps the first eleven
                // entries as a view of the server list.
                if (appUseNoticeInfos.size() > 10) {
                    appUseNoticeInfos = appUseNoticeInfos.subList(0, 11);
                }
                // The head becomes visible only once there is data; it receives the list and entry
                // 0, so it starts out showing the first entry.
                ceilingHeadView.setVisibility(View.VISIBLE);
                rvList.setNormalHead(ceilingHeadView, appUseNoticeInfos);
                rvList.setNormalHeadData(0, appUseNoticeInfos.get(0));
                adapter.updateAll(appUseNoticeInfos);
                rvList.computeVerticalScrollOffset();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // The message is shown as a toast, and the error layout then offers a retry
                // through data().
                ToastUtil.showError(instance,throwable.getMessage());
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                if (carTypePopBuilder == null) {
                    // Months come from getRecentMonths with a count of 3 in formatDate form; index
                    // 0 is labelled with the this-month text, and the other entries show their own
                    // month string.
                    List<String> dates = DateTimeUtil.getRecentMonths(3, formatDate);
                    List<PickerDataBean> pickerDataBeans = new ArrayList<>();
                    int selectPosition = 0;
                    for (int i = 0; i < dates.size(); i++) {
                        if (i == 0) {
                            pickerDataBeans.add(new PickerDataBean(i, CommonUtils.getResString(R.string.this_month), dates.get(i)));
                        } else {
                            pickerDataBeans.add(new PickerDataBean(i, dates.get(i), dates.get(i)));
                        }
                        if (TextUtils.isEmpty(selectDate) && selectDate.equals(dates.get(i))) {
                            selectPosition = i;
                        }
                    }
                    carTypePopBuilder = new SelectPickPopupwindow.Builder(instance).init(pickerDataBeans).setSeletePosition(selectPosition).setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onOkClick(View view, PickerDataBean bean, int position) {
                            // The chosen bean's getRemerk value becomes selectDate; the date label
                            // shows the this-month text when that was the chosen name, and
                            // otherwise the month string, before data() reloads.
                            selectDate = bean.getRemerk();
                            if (CommonUtils.getResString(R.string.this_month).equals(bean.getCategoryName())) {
                                tvDateSelect.setText(bean.getCategoryName());
                            } else {
                                tvDateSelect.setText(bean.getRemerk());
                            }
                            data();

                        }
                    });
                }

                carTypePopBuilder.show();
                break;
            case R.id.cl_ceiling_head:
                // Flips the open flag of the entry at the recycler's current position and
                // refreshes only that row, so the adapter redraws it in its new state.
                appUseNoticeInfos.get(rvList.getNowPosition()).setOpen(!appUseNoticeInfos.get(rvList.getNowPosition()).isOpen());
                adapter.notifyItemChanged(rvList.getNowPosition());
                break;
        }
    }
}
