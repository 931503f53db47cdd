/*
 * Screen that loads the list of curing projects from the server, lets the user pick one detail row
 * under a project, and returns that project and detail to the caller. init builds the views, wires
 * the adapter and the status layout, then calls data(), which shows a loading state before
 * requestData fetches the list; pull-to-refresh calls requestData directly. The adapter reports
 * taps through onProjectClick and onProjectDetailClick, which update check flags on the shared
 * projectList and record the chosen pair. Submit stays disabled until a detail is picked, then
 * returns both objects with resultCode.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing.type;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.dailyInspect.DICuringProjectSelectAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.curing.CuringProjectBean;
import com.pelvetec.lz.model.dailyInspect.curing.CuringProjectDetailBean;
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

/**
 * description :工程项目选择
 */
public class ProjectSelectActivity extends BaseActivity implements DICuringProjectSelectAdapter.OnClickListener,
        OnNoDoubleClickLisetener {

    /**
     * Codes for the caller's onActivityResult; only resultCode is set here, on confirm, with the
     * pair stored under PROJECT and PROJECT_DETAIL.
     */
    public static final int requestCode = 301;
    public static final int resultCode = 302;
    public static final String PROJECT = "PROJECT";
    public static final String PROJECT_DETAIL = "PROJECT_DETAIL";

    private DICuringProjectSelectAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView rvList;
    private Button btnOk;
    private Button btnCancle;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * Backing list for the adapter, replaced by server data on each successful load. The click
     * handlers index into it by adapter position, so it must be the same list the adapter shows.
     */
    private List<CuringProjectBean> projectList = new ArrayList<>();
    private CuringProjectBean projectBean;
    private CuringProjectDetailBean projectDetailBean;

    /**
     * Chosen project and detail; they are set only in onProjectDetailClick and sent on submit.
     */
    private CuringProjectBean selectProject;
    private CuringProjectDetailBean selectProjectDetail;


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
        initView();
        initRecycler();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, getStringRes(R.string.engineering_project));
        btnOk.setText(CommonUtils.getResString(R.string.ok));
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        // Starts disabled and grey. Only onProjectDetailClick enables it, so submit cannot run
        // before a detail is chosen.
        btnOk.setBackgroundResource(R.drawable.road_newpatrol_btn_bg_hui_n);
        btnOk.setEnabled(false);
    }

    private void initRecycler() {
        adapter = new DICuringProjectSelectAdapter(instance, R.layout.road_recycle_item_daily_inspect_curing_add_curing_project,
                projectList);
        rvList.setAdapter(adapter);
        adapter.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Refresh only: the whole list arrives in one request.
        refreshLayout.setEnableLoadMore(false);
        // Tapping the empty, error or custom state view reloads the list with the loading layout.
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
                }).build();
    }

    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void requestData() {
        DailyInspectServiceManage.getCuringProjectList(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<List<CuringProjectBean>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<CuringProjectBean>> result) {
                        // The refresh indicator is stopped in both the success and the error
                        // callback.
                        refreshLayout.finishRefresh();
                        // An empty result shows the empty state and leaves the previous list and
                        // adapter contents as they were.
                        if (result.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            return;
                        }
                        projectList = result.getData();
                        adapter.updateAll(projectList);
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        refreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    @Override
    public void onProjectClick(View view, int position, CuringProjectBean bean) {
        // A project with no detail rows cannot be selected. Otherwise the tapped project becomes
        // the only checked one, and tapping an already checked project does nothing. Detail flags
        // and the stored selection are not touched here.
        if (bean.getChildDetailTypeList().isEmpty()) {
            ToastUtil.showInfo(instance, "该项目无项目明细");
            return;
        }
        if (!projectList.get(position).isCheck()) {
            for (int i = 0; i < projectList.size(); i++) {
                projectList.get(i).setCheck(false);
            }
            projectList.get(position).setCheck(true);
            adapter.updateAll(projectList);
        }
    }

    @Override
    public void onProjectDetailClick(View view, int position, int childPosition, CuringProjectBean bean, CuringProjectDetailBean childBean) {
        //单选但不取消
        if (!projectList.get(position).getChildDetailTypeList().get(childPosition).isCheck()) {
            // If the tapped detail is not already checked, every project and detail flag is
            // cleared, and then only this project and this detail are set. As a result, at most
            // one detail is checked across all projects.
            for (int i = 0; i < projectList.size(); i++) {
                projectList.get(i).setCheck(false);
                for (int j = 0; j < projectList.get(i).getChildDetailTypeList().size(); j++) {
                    projectList.get(i).getChildDetailTypeList().get(j).setCheck(false);
                }
            }
            projectList.get(position).setCheck(true);
            projectList.get(position).getChildDetailTypeList().get(childPosition).setCheck(true);
            adapter.updateAll(projectList);
        }
        // Stored even when the detail was already checked; submit is then enabled.
        selectProject = bean;
        selectProjectDetail = childBean;
        //确认按钮生效
        btnOk.setEnabled(true);
        btnOk.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                baseFinish();
                break;
            case R.id.btn_submit:
                // Returns the chosen pair with resultCode; submit only becomes enabled after a
                // detail tap has set both fields.
                Intent intent = new Intent();
                intent.putExtra(PROJECT, selectProject);
                intent.putExtra(PROJECT_DETAIL, selectProjectDetail);
                setResult(resultCode, intent);
                baseFinish();
                break;
        }
    }
}
