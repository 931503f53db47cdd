/*
 * Shows a culvert overview table for one exId and month, with the team names above it, and can
 * export the same data as a file. init reads the extras, sets up the toolbar, name labels and
 * linked horizontal scrolling, and builds the list. It then calls data to show the loading page
 * and request rows. Pull-to-refresh and taps on the empty or error page all run the same request
 * again. getRequestMap builds the shared query, and the export override changes only its isExcel
 * flag, so the table and the downloaded file use the same id and month.
 */
package com.pelvetec.lz.main.activity.culvert.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.culvert.CulvertBrowseLookAdapter;
import com.pelvetec.lz.main.base.BaseExportActivity;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceImp;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ExportNameUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.TextViewUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.scrollView.MyHorizontalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import okhttp3.ResponseBody;

import rx.Observable;

public class CulvertBrowseLookActivity extends BaseExportActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarExport;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;

    private LinearLayout statusLayout;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Holds the rows last shown; requestData replaces it with the server's list, and the error
     * handler checks it to decide whether an error page is needed.
     */
    private List<CulvertInfoBean> bridgeList = new ArrayList<>();

    private CulvertBrowseLookAdapter adapter;


    /**
     * Null when the caller passed no id, in which case the request map carries a null "id".
     */
    private Integer exId;
    private String month;

    private TextView tv_leader;//班站长
    private TextView tv_inspectors;//检查人员
    private TextView tv_record;//记录员


    private String leaderName;
    private String inspectorsName;
    private String recordName;

    //横向滚动的两个HorizonScrollView，滚动的联动效果
    private MyHorizontalScrollView hsvTitle;
    private MyHorizontalScrollView hsvValue;

    /**
     * Guards for the scroll linkage: each is cleared while the other view is being moved by code,
     * so the moved view does not push the scroll back.
     */
    private boolean hsvTitleListener = true;
    private boolean hsvValueListener = true;

    /**
     * Opened with startActivity, so no result comes back; the three names are only shown in
     * labels.
     */
    public static void start(Activity context, Integer exId, String month, String leaderName, String inspectorsName, String recordName) {
        Intent starter = new Intent(context, CulvertBrowseLookActivity.class);
        starter.putExtra("exId", exId);
        starter.putExtra("month", month);
        starter.putExtra("leaderName", leaderName);
        starter.putExtra("inspectorsName", inspectorsName);
        starter.putExtra("recordName", recordName);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_culvert_browse_look;
    }


    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarExport = findView(R.id.toolbar_more);
        refreshLayout = findView(R.id.refreshLayout);
        rvList = findView(R.id.rv_list);

        statusLayout = findView(R.id.statusLayout);
        hsvTitle = findView(R.id.hsv_title);
        hsvValue = findView(R.id.hsv_value);
        tv_leader = findView(R.id.tv_leader);
        tv_inspectors = findView(R.id.tv_inspectors);
        tv_record = findView(R.id.tv_record);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycle();
        data();
    }

    private void getIntentData() {
        // -1 marks a missing extra; it becomes null rather than being sent to the server as -1.
        exId = getIntent().getIntExtra("exId", -1);
        if (exId == -1) {
            exId = null;
        }

        month = getIntent().getStringExtra("month");
        // Without a month, the current month is used in yyyy-MM form, for both the list and the
        // export.
        if (month == null) {
            month = DateTimeUtil.getCurrentDateToString("yyyy-MM");
        }

        // Each name goes through strEmptyBackLine before initView puts it into a label.
        leaderName = StringUtil.strEmptyBackLine(getIntent().getStringExtra("leaderName"));
        inspectorsName = StringUtil.strEmptyBackLine(getIntent().getStringExtra("inspectorsName"));
        recordName = StringUtil.strEmptyBackLine(getIntent().getStringExtra("recordName"));
    }


    public void initView() {

        initToolbar(toolbar, toolbarTitle, "查看涵洞一览表");

        // The toolbar's right-hand view becomes the download button with a left icon; its clicks
        // reach onClick, which passes them to the base class.
        toolbarExport.setVisibility(View.VISIBLE);
        toolbarExport.setText("下载");
        TextViewUtil.tvAddLeftImg(toolbarExport, R.mipmap.icon_xz
                , (int) CommonUtils.getResDimen(R.dimen.qb_px_14)
                , (int) CommonUtils.getResDimen(R.dimen.qb_px_16)
                , (int) CommonUtils.getResDimen(R.dimen.qb_px_2));
        toolbarExport.setOnClickListener(new NoDoubleClickLisetener(this));


        String labelLeader = "班站长：" + leaderName;
        String spanStrLeader = leaderName;
        // The full label and the name part are passed separately, together with a colour and the
        // view's current text size.
        SpannableStringUtils.setTextSearchSpan(labelLeader, spanStrLeader, tv_leader,
                R.color.textcolor_404040, (int) tv_leader.getTextSize());

        String labelinspectors = "检查人员：" + inspectorsName;
        String spanStrinspectors = inspectorsName;
        SpannableStringUtils.setTextSearchSpan(labelinspectors, spanStrinspectors, tv_inspectors,
                R.color.textcolor_404040, (int) tv_inspectors.getTextSize());

        String labelRecord = "记录员：" + recordName;
        String spanStrRecord = recordName;
        SpannableStringUtils.setTextSearchSpan(labelRecord, spanStrRecord, tv_record,
                R.color.textcolor_404040, (int) tv_record.getTextSize());

        scorllInit();
    }


    private void initRecycle() {
        adapter = new CulvertBrowseLookAdapter(instance, R.layout.road_recycle_item_culvert_browse_look, bridgeList);
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Load-more is off; the whole list comes from one request.
        refreshLayout.setEnableLoadMore(false);
        // Every child click on the empty, error or custom page retries through data, which shows
        // the loading page first.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(statusLayout)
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
     * 显示加载状态并加载数据
     */
    public void data() {
        // The status layout may have been hidden by an earlier success, so it is made visible
        // again before the loading page is shown.
        statusLayout.setVisibility(View.VISIBLE);
        statusLayoutManager.showLoadingLayout();
        requestData();
    }

    private void getRequestMap(Map<String, Object> map) {
        // Shared by the list request and the export; the isExcel value 2 set here is replaced by 1
        // in setRequeseExportOb.
        map.put("id", exId);
        map.put("month", month);
        map.put("isExcel", 2);
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        BTCServiceManage.getCulvertBrowse(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<CulvertInfoBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<CulvertInfoBean>> listHttpResult) {
                // finishRefresh(true) is called on every success, including the first load started
                // by data, not only on pull-to-refresh.
                refreshLayout.finishRefresh(true);
                // An empty result clears the rows and shows the empty page.
                if (listHttpResult.getData().isEmpty()) {
                    bridgeList = listHttpResult.getData();
                    adapter.updateAll(bridgeList);
                    statusLayout.setVisibility(View.VISIBLE);
                    statusLayoutManager.showEmptyLayout();
                    return;
                }
                // The list reference is replaced rather than copied, and updateAll hands the new
                // list to the adapter.
                bridgeList = listHttpResult.getData();
                adapter.updateAll(bridgeList);
                statusLayoutManager.showSuccessLayout();
                // Hiding the status layout after showSuccessLayout leaves only the table visible.
                statusLayout.setVisibility(View.GONE);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // During a pull-to-refresh, an error keeps the rows already on screen and shows
                // the error page only when there are none. Outside a refresh or load, as on the
                // first load from data, the error page is shown.
                if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
                    refreshLayout.finishRefresh(false);
                    if (bridgeList.isEmpty()) {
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
        // The super call passes the click to the base class's onClick, which receives the toolbar
        // download tap.
        super.onClick(v);
        v.getId();
    }

    @Override
    protected Observable<ResponseBody> setRequeseExportOb() {
        Map<String, Object> map = new HashMap<>();
        getRequestMap(map);
        // Overwrites the 2 put by getRequestMap, so the export asks for the file form of the same
        // query.
        map.put("isExcel", 1);
        return BTCServiceImp.outCulvertBrowseExcel(map);
    }

    @Override
    protected String setExportFileName() {
        // The name is built from the table title, exId as text, an empty string, the month, and
        // null.
        return ExportNameUtil.exportBridgeTunnelCulvertFileName("涵洞一览表"
                , exId + "", "", month, null);
    }


    private void scorllInit() {
        // Example: dragging the title to x=120 clears hsvValueListener and scrolls hsvValue to
        // 120. If hsvValue reports that move to its listener, the cleared flag stops it from
        // scrolling hsvTitle back. The flag is then restored to true.
        hsvTitle.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                //禁止另一个HorizonScrollView监听
                hsvValueListener = false;
                //联动
                if (hsvTitleListener) {
                    hsvValue.scrollTo(x, y);
                }
                hsvValueListener = true;
            }
        });
        // Mirror of the title listener, so either row can lead and the other follows with the same
        // x and y.
        hsvValue.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                hsvTitleListener = false;
                if (hsvValueListener) {
                    hsvTitle.scrollTo(x, y);
                }
                hsvTitleListener = true;
            }
        });
    }

}
