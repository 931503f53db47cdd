/*
 * Lets the user pick one reporter from a list of units fetched from the server and returns that
 * choice to the calling activity. start() opens the screen for a result with requestCode. init()
 * reads the extras and builds the views and adapter, then data() fills unitList through
 * requestData(). The adapter calls onUnitClick and onReporterClick, which rewrite the check flags
 * across unitList and redraw it; onReporterClick also records selectUnit and selectReporter. OK
 * returns those two values under UNIT and REPORTER with resultCode, and cancel finishes without
 * setting a result here.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.dailyInspect.event.EventReporterSelectAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.model.dailyInspect.event.UnitInfo;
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

public class SubmitPeopelActivity extends BaseActivity implements EventReporterSelectAdapter.OnClickListener, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private Button btnOk;
    private Button btnCancle;

    private EventReporterSelectAdapter adapter;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Backing list for the adapter, replaced by each non-empty response. The click handlers index
     * into it with the adapter's positions, so the adapter must always be showing this same list.
     */
    private List<UnitInfo> unitList = new ArrayList<>();

    private Integer eventId;
    private String title;
    /**
     * Set only in onReporterClick, so both stay null until a reporter is tapped, and an OK before
     * that returns null extras.
     */
    private UnitInfo selectUnit;
    private ReporterInfo selectReporter;

    /**
     * The caller matches requestCode in onActivityResult, and a result from OK arrives with
     * resultCode.
     */
    public static final int requestCode = 403;
    public static final int resultCode = 404;
    public static final String UNIT = "UNIT";
    public static final String REPORTER = "REPORTER";


    public static void start(Activity sourse, int eventId, String title) {
        Intent intent = new Intent(sourse, SubmitPeopelActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("title", title);
        sourse.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_curing_add_curing_project_select;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        rvList = (RecyclerView) findView(R.id.rv_list);
        btnOk = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra reads as -1, and any negative value is stored as null instead.
        eventId = getIntent().getIntExtra("eventId", -1);
        title = getIntent().getStringExtra("title");
        if (eventId < 0) {
            eventId = null;
        }
        initView();
        initRecycler();
        data();
    }

    private void initView() {
        // Falls back to the submit_to string when the caller passed no title.
        initToolbar(toolbar, toolbarTitle, title == null ? CommonUtils.getResString(R.string.submit_to) : title);
        btnOk.setText(CommonUtils.getResString(R.string.ok));
        // Both buttons use this activity as their listener, and onClick tells them apart by view
        // id.
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));

        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        adapter = new EventReporterSelectAdapter(instance, R.layout.road_recycle_item_event_reporter_select, unitList);
        rvList.setAdapter(adapter);

        adapter.setOnClickListener(this);

        // Pull-to-refresh calls requestData directly, skipping the loading layout that data()
        // shows. Load-more is off because requestData has no paging.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        refreshLayout.setEnableLoadMore(false);

        // Tapping the empty, error or custom state view retries through data(), so the loading
        // layout appears again.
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
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    /**
     * Both handlers end the refresh animation first, so a pull-to-refresh stops on success and on
     * failure alike.
     */
    private void requestData() {
        DailyInspectServiceManage.getEventReporter(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<UnitInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<UnitInfo>> model) {
                refreshLayout.finishRefresh();
                // On an empty result, unitList and the adapter keep the previous list, and only
                // the empty layout is shown.
                if (model.getData().isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }

                unitList = model.getData();
                adapter.updateAll(unitList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                refreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();

                ToastUtil.showError(instance, e.message);
            }
        });
    }

    @Override
    public void onUnitClick(View view, int unitPosition, UnitInfo unit) {
        // A unit with no reporters can't be chosen; the user gets an info toast and the check
        // flags stay as they are.
        if (unit.getNextAdminUserList().isEmpty()) {
            ToastUtil.showInfo(instance, "该单位无可选对象");
            return;
        }
        // Tapping an already checked unit does nothing. Otherwise every unit is unchecked and this
        // one is checked. selectUnit and selectReporter are left unchanged.
        if (!unitList.get(unitPosition).isCheck()) {
            for (int i = 0; i < unitList.size(); i++) {
                unitList.get(i).setCheck(false);
            }
            unitList.get(unitPosition).setCheck(true);
            adapter.updateAll(unitList);
        }
    }

    @Override
    public void onReporterClick(View view, int unitPosition, int reporterPosition, UnitInfo unit, ReporterInfo reporter) {
        // Selection is single across the whole list. Example: if reporter 1 of unit 0 is checked
        // and reporter 2 of unit 3 is tapped, every unit and reporter flag is cleared, then unit 3
        // and its reporter 2 are set.
        if (!unitList.get(unitPosition).getNextAdminUserList().get(reporterPosition).isCheck()) {
            for (int i = 0; i < unitList.size(); i++) {
                unitList.get(i).setCheck(false);
                for (int j = 0; j < unitList.get(i).getNextAdminUserList().size(); j++) {
                    unitList.get(i).getNextAdminUserList().get(j).setCheck(false);
                }
            }
            unitList.get(unitPosition).setCheck(true);
            unitList.get(unitPosition).getNextAdminUserList().get(reporterPosition).setCheck(true);
            adapter.updateAll(unitList);
        }
        // Recorded even when the tapped reporter was already checked.
        selectUnit = unit;
        selectReporter = reporter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                Intent intent = new Intent();
                intent.putExtra(UNIT, selectUnit);
                intent.putExtra(REPORTER, selectReporter);
                setResult(resultCode, intent);
                baseFinish();
                break;
            // No setResult call is made here before finishing.
            case R.id.btn_cancle:
                baseFinish();
                break;
        }

    }
}
