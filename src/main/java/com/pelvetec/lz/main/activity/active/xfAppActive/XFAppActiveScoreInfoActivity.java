/*
 * Shows one month's app activity score breakdown for an area as a list of score rows. On start,
 * and after each month picked from the date label, data() shows the loading layout and requestInfo
 * fetches that month's raw scores. sortData turns the flat string fields of the response into a
 * tree of score entries with fixed maximum totals, and initData copies the tree's top level into
 * scoreItemList, which the adapter renders. The empty, error and custom buttons of the status
 * layout all retry the same load. A rule text posted on the event bus under ruleTag opens a popup.
 */
package com.pelvetec.lz.main.activity.active.xfAppActive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.active.scoreinfo.XFAppActiveScoreAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.model.active.AppActiveScoreInfo;
import com.pelvetec.lz.model.active.XFAppActiveInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.NumberUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.RulePopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class XFAppActiveScoreInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private XFAppActiveScoreAdapter appActiveScoreAdapter;
    private RecyclerView rvList;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private Toolbar toolbar;
    /**
     * Rows shown by the adapter. The same list instance is passed to the adapter when it is built,
     * so the list is cleared and refilled in place rather than replaced.
     */
    private List<AppActiveScoreInfo> scoreItemList = new ArrayList<>();
    private TextView toolbarTitle;
    private String scoreRule;
    /**
     * Score tree built by sortData from the last successful response. initData reads it, so
     * sortData must run first or this is still null.
     */
    private AppActiveInfo appActiveInfo;
    /**
     * Selected month as epoch milliseconds. It starts at the current time, and the request sends
     * only its yyyy-MM form, so the day and time within the month make no difference to the server
     * call.
     */
    private Long selectTime;
    private TextView tvAreaSelect;
    private TextView tvDateSelect;
    /**
     * Event bus tag that showRule listens on.
     */
    public static final String ruleTag = "AppActiveRule";

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_xf_app_active_score;
    }

    @Override
    public void initFindView() {
        tvAreaSelect = findView(R.id.tv_area);
        tvDateSelect = findView(R.id.tv_date);
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvList = findView(R.id.rv_list);
        refreshLayout = findView(R.id.refreshLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
        // Runs last because data() uses statusLayoutManager, which initRecycle creates; calling it
        // earlier would dereference a null field.
        data();
    }

    public void initView() {
        initToolbar(toolbar, toolbarTitle, "省级APP活跃度");
        tvAreaSelect.setText(DemoCache.getAreaName());
        tvDateSelect.setText(DateTimeUtil.getCurrentDateToString(DateTimeUtil.DF_YYYYMM));
        // Set here so that the first request and the first opening of the date picker both start
        // from the current month.
        selectTime = DateTimeUtil.currentDateParserLong();
        tvDateSelect.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        appActiveScoreAdapter = new XFAppActiveScoreAdapter(scoreItemList, instance);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(appActiveScoreAdapter);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh and load-more are both off, so reloads come only from the status layout
        // buttons or from picking a new month.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The status layout wraps refreshLayout, and each of its three buttons triggers the same
        // full reload through data().
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(refreshLayout)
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
        // The loading layout stays up until the request callback replaces it with the empty, error
        // or success layout.
        statusLayoutManager.showLoadingLayout();
        requestInfo();
    }


    public void requestInfo() {
        // The request is tagged with this class's simple name, and the month is formatted as
        // yyyy-MM from selectTime.
        StatisticalServiceManage.geXFAppActiveMonth(getClass().getSimpleName(), DateTimeUtil.longToString(selectTime, "yyyy-MM"), new HttpResultSubscriber<HttpResult<XFAppActiveInfo>>() {
            @Override
            public void onSucceed(HttpResult<XFAppActiveInfo> result) {
                // The list is cleared before the null check, so an empty response leaves
                // scoreItemList empty and only switches to the empty layout before returning.
                scoreItemList.clear();
                refreshLayout.finishRefresh();
                if (result.getData() == null) {
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                // The order matters: sortData builds appActiveInfo, initData copies its rows into
                // scoreItemList, and only then is the adapter updated and the list shown.
                sortData(result.getData());
                initData();
                appActiveScoreAdapter.update(scoreItemList);
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                refreshLayout.finishRefresh();
                // Shows the error text as a toast and switches to the error layout, whose button
                // retries through data().
                ToastUtil.showError(instance, throwable.message);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    private void initData() {
        scoreItemList.clear();
        // The root's children are the summary node itself followed by the five sections, so the
        // list gets six rows, with the overall total first.
        scoreItemList.addAll(appActiveInfo.getActivityItemList().getChildItemList());
    }

    private void getAllRule(StringBuffer rule, List<AppActiveScoreInfo> scoreItemList) {
        for (AppActiveScoreInfo scoreInfo : scoreItemList) {
            rule.append(TextUtils.isEmpty(scoreInfo.getRule()) ? "" : scoreInfo.getTitle() + "：" + scoreInfo.getRule() + "\n");
            getAllRule(rule, scoreInfo.getChildItemList());
        }
    }

    /**
     * Each string field is parsed with NumberUtil.getNumberByStr. The section maximums 5 + 40 + 30
     * + 15 + 10 add up to 100, the same as the summary row's total. Child rows hang under each
     * section through setChildItemList.
     */
    private void sortData(XFAppActiveInfo xfInfo) {
        appActiveInfo = new AppActiveInfo();
        appActiveInfo.setTotal(NumberUtil.getNumberByStr(xfInfo.getTotalscore()).doubleValue());
        AppActiveScoreInfo scoreInfo = new AppActiveScoreInfo();
        scoreInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getTotalscore()).doubleValue());
        scoreInfo.setTotal(100d);
        scoreInfo.setTitle("汇总    合计得分");
        List<AppActiveScoreInfo> infoList = new ArrayList<>();
        scoreInfo.setChildItemList(infoList);
        // The summary node is put into its own child list, so it comes back as the first row when
        // initData reads the root's children.
        infoList.add(scoreInfo);
        appActiveInfo.setActivityItemList(scoreInfo);

        AppActiveScoreInfo jbsyqkInfo = new AppActiveScoreInfo();//一级
        infoList.add(jbsyqkInfo);
        // Sums three fields. For example, ylry "1", elry "0.5" and gzdt "3" give 4.5 out of 5.
        // Only gzdt gets a child row of its own.
        jbsyqkInfo.setScore(BigDecimalUtil.adds(NumberUtil.getNumberByStr(xfInfo.getYlry()),
                NumberUtil.getNumberByStr(xfInfo.getElry()),
                NumberUtil.getNumberByStr(xfInfo.getGzdt())));
        jbsyqkInfo.setTotal(5d);
        jbsyqkInfo.setTitle("1.基本使用情况");
        List<AppActiveScoreInfo> jbsyqkList = new ArrayList<>();//二级
        jbsyqkInfo.setChildItemList(jbsyqkList);
        AppActiveScoreInfo gzdtInfo = new AppActiveScoreInfo();
        jbsyqkList.add(gzdtInfo);
        gzdtInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getGzdt()).doubleValue());
        gzdtInfo.setTotal(5d);
        gzdtInfo.setTitle("工作动态基础分");

        AppActiveScoreInfo xcfglInfo = new AppActiveScoreInfo();//一级
        infoList.add(xcfglInfo);
        // Adds the mileage and section scores of all three road levels. Each level's pair is also
        // summed in its own row below, with maximums of 15, 15 and 10 that total this section's
        // 40.
        xcfglInfo.setScore(BigDecimalUtil.adds(NumberUtil.getNumberByStr(xfInfo.getXdxcdf()), NumberUtil.getNumberByStr(xfInfo.getXdlddf())
                , NumberUtil.getNumberByStr(xfInfo.getYdxcdf()), NumberUtil.getNumberByStr(xfInfo.getYdlddf())
                , NumberUtil.getNumberByStr(xfInfo.getCdxcdf()), NumberUtil.getNumberByStr(xfInfo.getCdlddf())));
        xcfglInfo.setTotal(40d);
        xcfglInfo.setTitle("2.巡查覆盖率");
        List<AppActiveScoreInfo> xcfglList = new ArrayList<>();//二级
        xcfglInfo.setChildItemList(xcfglList);

        AppActiveScoreInfo xdxcInfo = new AppActiveScoreInfo();
        xcfglList.add(xdxcInfo);
        xdxcInfo.setScore(BigDecimalUtil.adds(NumberUtil.getNumberByStr(xfInfo.getXdxcdf()), NumberUtil.getNumberByStr(xfInfo.getXdlddf())));
        xdxcInfo.setTotal(15d);
        xdxcInfo.setTitle("县道巡查");
        List<AppActiveScoreInfo> xdxcList = new ArrayList<>();//三级
        xdxcInfo.setChildItemList(xdxcList);
        AppActiveScoreInfo xdxclcInfo = new AppActiveScoreInfo();
        xdxcList.add(xdxclcInfo);
        xdxclcInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getXdxcdf()).doubleValue());
        // Leaf rows like this one get a total of -1 instead of a maximum. The same value is used
        // for all six mileage and section leaves and for the bridge and tunnel leaf.
        xdxclcInfo.setTotal(-1d);
        xdxclcInfo.setTitle("县道巡查里程得分");
        AppActiveScoreInfo xdxcldInfo = new AppActiveScoreInfo();
        xdxcList.add(xdxcldInfo);
        xdxcldInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getXdlddf()).doubleValue());
        xdxcldInfo.setTotal(-1d);
        xdxcldInfo.setTitle("县道巡查路段得分");


        AppActiveScoreInfo ydxcInfo = new AppActiveScoreInfo();
        xcfglList.add(ydxcInfo);
        ydxcInfo.setScore(BigDecimalUtil.adds(NumberUtil.getNumberByStr(xfInfo.getYdxcdf()), NumberUtil.getNumberByStr(xfInfo.getYdlddf())));
        ydxcInfo.setTotal(15d);
        ydxcInfo.setTitle("乡道巡查");
        List<AppActiveScoreInfo> ydxcList = new ArrayList<>();//三级
        ydxcInfo.setChildItemList(ydxcList);
        AppActiveScoreInfo ydxclcInfo = new AppActiveScoreInfo();
        ydxcList.add(ydxclcInfo);
        ydxclcInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getYdxcdf()).doubleValue());
        ydxclcInfo.setTotal(-1d);
        ydxclcInfo.setTitle("乡道巡查里程得分");
        AppActiveScoreInfo ydxcldInfo = new AppActiveScoreInfo();
        ydxcList.add(ydxcldInfo);
        ydxcldInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getYdlddf()).doubleValue());
        ydxcldInfo.setTotal(-1d);
        ydxcldInfo.setTitle("乡道巡查路段得分");


        AppActiveScoreInfo cdxcInfo = new AppActiveScoreInfo();
        xcfglList.add(cdxcInfo);
        cdxcInfo.setScore(BigDecimalUtil.adds(NumberUtil.getNumberByStr(xfInfo.getCdxcdf()), NumberUtil.getNumberByStr(xfInfo.getCdlddf())));
        cdxcInfo.setTotal(10d);
        cdxcInfo.setTitle("村道巡查");
        List<AppActiveScoreInfo> cdxcList = new ArrayList<>();//三级
        cdxcInfo.setChildItemList(cdxcList);
        AppActiveScoreInfo cdxclcInfo = new AppActiveScoreInfo();
        cdxcList.add(cdxclcInfo);
        cdxclcInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getCdxcdf()).doubleValue());
        cdxclcInfo.setTotal(-1d);
        cdxclcInfo.setTitle("村道巡查里程得分");
        AppActiveScoreInfo cdxcldInfo = new AppActiveScoreInfo();
        cdxcList.add(cdxcldInfo);
        cdxcldInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getCdlddf()).doubleValue());
        cdxcldInfo.setTotal(-1d);
        cdxcldInfo.setTitle("村道巡查路段得分");

        AppActiveScoreInfo sjsbInfo = new AppActiveScoreInfo();//一级
        infoList.add(sjsbInfo);
        // The same field feeds both this section and its single child, so both rows show an
        // identical score out of 30.
        sjsbInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getSjsbdf()).doubleValue());
        sjsbInfo.setTotal(30d);
        sjsbInfo.setTitle("3.事件上报得分");
        List<AppActiveScoreInfo> sjsbList = new ArrayList<>();//二级
        sjsbInfo.setChildItemList(sjsbList);

        AppActiveScoreInfo sbsjInfo = new AppActiveScoreInfo();
        sjsbList.add(sbsjInfo);
        sbsjInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getSjsbdf()).doubleValue());
        sbsjInfo.setTotal(30d);
        sbsjInfo.setTitle("上报事件");

        AppActiveScoreInfo sjczInfo = new AppActiveScoreInfo();//一级
        infoList.add(sjczInfo);
        // As with event reporting, czjsxdf fills both the section and its one child row, each out
        // of 15.
        sjczInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getCzjsxdf()).doubleValue());
        sjczInfo.setTotal(15d);
        sjczInfo.setTitle("4.事件处置得分");
        List<AppActiveScoreInfo> sjczList = new ArrayList<>();//二级
        sjczInfo.setChildItemList(sjczList);

        AppActiveScoreInfo sjczdfInfo = new AppActiveScoreInfo();
        sjczList.add(sjczdfInfo);
        sjczdfInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getCzjsxdf()).doubleValue());
        sjczdfInfo.setTotal(15d);
        sjczdfInfo.setTitle("事件处置");


        AppActiveScoreInfo qsxcInfo = new AppActiveScoreInfo();//一级
        infoList.add(qsxcInfo);
        // qsqddf fills this section, out of 10, and its child row, whose total is -1.
        qsxcInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getQsqddf()).doubleValue());
        qsxcInfo.setTotal(10d);
        qsxcInfo.setTitle("5.桥隧巡查得分");
        List<AppActiveScoreInfo> qsxcList = new ArrayList<>();//二级
        qsxcInfo.setChildItemList(qsxcList);

        AppActiveScoreInfo qsxcdfInfo = new AppActiveScoreInfo();
        qsxcList.add(qsxcdfInfo);
        qsxcdfInfo.setScore(NumberUtil.getNumberByStr(xfInfo.getQsqddf()).doubleValue());
        qsxcdfInfo.setTotal(-1d);
        qsxcdfInfo.setTitle("桥隧巡查得分");
    }

    /**
     * Runs on the main thread whenever a String is posted with tag ruleTag, and shows that text in
     * a new rule popup.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag(ruleTag)})
    public void showRule(String rule) {
        new RulePopupwindow.Builder(instance).show(rule);
    }

    @Override
    public void onClick(View v) {
        // Only the date label is given this listener, and it is wrapped in NoDoubleClickLisetener,
        // so this is reached only for that view.
        if (v.getId() == R.id.tv_date) {
            selectDateTimeShow(true, false, false, selectTime, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                @Override
                public void onDateSet(long longTime) {
                    // The new time is stored before the label is updated and the data reloaded, so
                    // requestInfo sends the newly picked month.
                    selectTime = longTime;
                    tvDateSelect.setText(DateTimeUtil.longToString(selectTime, DateTimeUtil.DF_YYYYMM));
                    data();
                }
            });
        }
    }
}
