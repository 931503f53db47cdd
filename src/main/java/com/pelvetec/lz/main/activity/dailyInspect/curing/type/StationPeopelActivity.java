/*
 * Loads the station's staff from the network and lets the user tick several of them, with anyone
 * in the caller's previous selection ticked in advance. The launcher sends that selection under
 * SELECT. Each successful load replaces reporterList, marks matching ids as checked, and hands the
 * list to the adapter. On submit the checked entries are returned as a list, plus ';'-joined id
 * and display-name strings, under resultCode.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.dailyInspect.StationSelectAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/***
 * 选择站内人员
 */

public class StationPeopelActivity extends BaseActivity implements OnNoDoubleClickLisetener {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private Button btnOk, btnCancle;
    private StationSelectAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * reporterList is the list shown by the adapter and read on submit; selectList is the incoming
     * preselection and may be null.
     */
    private List<ReporterInfo> reporterList = new ArrayList<>(), selectList = new ArrayList<>();
    private int type = AM;
    public static final int AM = 1, PM = 2;

    /**
     * The result comes back with 426 rather than RESULT_OK, so callers must check against
     * resultCode.
     */
    public static final int requestCode = 425, resultCode = 426;
    public static final String AM_OR_PM = "AM_OR_PM", SELECT = "SELECT", ID_STR = "ID_STR", NAME_STR = "NAME_STR";

    public static void start(Activity activity, int type, List<ReporterInfo> select) {
        Intent intent = new Intent(activity, StationPeopelActivity.class);
        intent.putExtra(AM_OR_PM, type);
        // The cast requires the caller to pass an ArrayList or null.
        intent.putParcelableArrayListExtra(SELECT, (ArrayList<? extends Parcelable>) select);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_curing_add_curing_project_select;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);
        btnOk = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Defaults to AM when the launcher sent no value.
        type = getIntent().getIntExtra(AM_OR_PM, AM);
        selectList = getIntent().getParcelableArrayListExtra(SELECT);
        initView();
        initRecycler();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "选择站内人员");
        btnOk.setText(CommonUtils.getResString(R.string.ok));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        adapter = new StationSelectAdapter(instance, R.layout.road_recycle_item_daily_inspect_station_select, reporterList);
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh calls requestData directly, so the loading overlay is not shown;
                // first load and retry taps go through data instead.
                requestData();
            }
        });
        refreshLayout.setEnableLoadMore(false);//禁用上拉加载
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
        // Covers the content with the loading layout before requesting, so the status layout
        // always moves from loading to success, empty or error.
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        DailyInspectServiceManage.getDailyInspectSations(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<ReporterInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<ReporterInfo>> result) {
                refreshLayout.finishRefresh();
                // An empty response leaves the previous reporterList in place and only switches to
                // the empty layout.
                if (!result.getData().isEmpty()) {
                    reporterList = result.getData();
                    // Each loaded entry whose id equals one in the preselection is marked checked;
                    // the inner loop stops at the first match.
                    if (selectList != null && !selectList.isEmpty()) {
                        for (ReporterInfo r : reporterList) {
                            for (ReporterInfo s : selectList) {
                                if (r.getId().equals(s.getId())) {
                                    r.setCheck(true);
                                    break;
                                }
                            }
                        }
                    }
                    // The freshly loaded list replaces the old one, and submit later reads the
                    // check flags from this same list.
                    adapter.updateAll(reporterList);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmptyLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // The refresh is finished on both the success and the error path, so the pull
                // indicator always stops.
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
                ToastUtil.showError(instance, throwable.message);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                baseFinish();
                break;
            case R.id.btn_submit:
                List<ReporterInfo> select = new ArrayList<>();
                StringBuilder idstr = new StringBuilder();
                StringBuilder namestr = new StringBuilder();
                // Checked entries are collected in list order, and each id and name gets a leading
                // ';'; ids 3 and 7 give ";3;7".
                for (ReporterInfo r : reporterList) {
                    if (r.isCheck()) {
                        select.add(r);
                        idstr.append(";" + r.getId());
                        namestr.append(";" + r.getDisplayName());
                    }
                }
                if (select.isEmpty()) {
                    ToastUtil.showInfo(instance, "请选择人员");
                } else {
                    // The leading ';' is removed only when something was selected, so ";3;7"
                    // becomes "3;7".
                    idstr.deleteCharAt(0);
                    namestr.deleteCharAt(0);
                    // The launching intent is reused, so its AM_OR_PM extra is sent back alongside
                    // the selection.
                    Intent intent = getIntent();
                    intent.putParcelableArrayListExtra(SELECT, (ArrayList<? extends Parcelable>) select);
                    intent.putExtra(ID_STR, idstr.toString());
                    intent.putExtra(NAME_STR, namestr.toString());
                    setResult(resultCode, intent);
                    baseFinish();
                }
                break;
        }
    }
}
