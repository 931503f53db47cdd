/*
 * Lists per-user sign-in rankings for one month and lets the user change the month, refresh, flip
 * the order and open one user's sign-in detail. The month is held only as tvSelectTime's text.
 * requestRanking turns that text into first-day and last-day timestamps and fetches the list into
 * rankingList, the list handed to CheckInRankingAdapter. statusLayoutManager wraps the refresh
 * layout and switches between the loading, empty, error and success states. Every retry,
 * pull-to-refresh and month change goes through data, which shows loading before it sends the
 * request. Ordering is kept on the client: the order label decides whether a fetched list is
 * reversed, and tapping the label reverses the current list without a new request.
 */
package com.pelvetec.lz.main.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.checkin.CheckInRankingAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.checkin.CheckInRecordInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * @ Describe 签到排行榜
 */
public class CheckInRankingActicity extends BaseActivity implements OnNoDoubleClickLisetener, TimeSelectPopupwindow.Builder.OnClickListener, BaseRecycleViewAdapter_T.OnItemClickListner {


    /**
     * Takes no extras; the screen always opens on the current month, which initView sets.
     */
    public static void startIntent(Activity context) {
        Intent intent = new Intent(context, CheckInRankingActicity.class);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_checkin_ranking;
    }

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvRanking;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Built over rankingList and redrawn with updateAll(rankingList) after each change to that
     * list.
     */
    private CheckInRankingAdapter checkInRecordAdapter;
    //列表数据集合
    private List<CheckInRecordInfo> rankingList = new ArrayList<>();
    //筛选时间
    private TextView tvSelectTime;
    //升降序切换
    private TextView tvOrder;
    //日期选择
    private ImageView ivTimeLeft, ivTimeRight;

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        rvRanking = (RecyclerView) findView(R.id.rv_ranking);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        tvSelectTime = (TextView) findView(R.id.tv_select_time);
        ivTimeLeft = (ImageView) findView(R.id.iv_time_left);
        ivTimeRight = (ImageView) findView(R.id.iv_time_right);
        tvOrder = (TextView) findView(R.id.tv_order);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The call order matters. initView writes the month that requestRanking parses, and
        // initRecycler builds statusLayoutManager, which data uses straight away.
        initView();
        initRecycler();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.checkin_number_ranking));
        // The month is shown in the DF_YYYYMM pattern, and requestRanking splits this exact text.
        tvSelectTime.setText(DateTimeUtil.getCurrentDateToString(DateTimeUtil.DF_YYYYMM));
        tvSelectTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivTimeLeft.setOnClickListener(new NoDoubleClickLisetener(this));
        ivTimeRight.setOnClickListener(new NoDoubleClickLisetener(this));
        tvOrder.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycler() {
        checkInRecordAdapter = new CheckInRankingAdapter(instance, R.layout.road_recycle_item_checkin_ranking, rankingList);
        rvRanking.setLayoutManager(new LinearLayoutManager(instance));
        rvRanking.setItemAnimator(new DefaultItemAnimator());
        rvRanking.setAdapter(checkInRecordAdapter);
        checkInRecordAdapter.setOnItemClickListner(this);
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                // Pull-to-refresh reloads the month that is currently shown.
                data();
            }
        });
        // 设置没有更多数据
        refreshLayout.setNoMoreData(true);
        // The empty, error and custom state views all retry the same way. The listeners refer to
        // statusLayoutManager, which this statement assigns before any click can arrive.
        statusLayoutManager =
                StatusLayoutManageUtils.customStatusLayout(refreshLayout)
                        .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                            @Override
                            public void onEmptyChildClick(View view) {
                                statusLayoutManager.showLoadingLayout();
                                data();
                            }

                            @Override
                            public void onErrorChildClick(View view) {
                                statusLayoutManager.showLoadingLayout();
                                data();

                            }

                            @Override
                            public void onCustomerChildClick(View view) {
                                statusLayoutManager.showLoadingLayout();
                                data();
                            }
                        }).build();
    }

    private void data() {
        // Loading is shown first; the success, empty or error layout replaces it in the request
        // callbacks.
        statusLayoutManager.showLoadingLayout();
        requestRanking();
    }

    /**
     * 获取数据
     */
    private void requestRanking() {
        // Expects the text as the year, then 年, then the month, followed by the R.string.month
        // text. Removing that suffix and splitting on 年 leaves {year, month}. Text in any other
        // shape leaves ym short or non-numeric, and Integer.valueOf or ym[1] then throws.
        String[] ym = tvSelectTime.getText().toString().replace(CommonUtils.getResString(R.string.month), "").split("年");
        // The start is the first day of that year and month, formatted in the full timestamp
        // pattern.
        String startTime = DateTimeUtil.longToString(DateTimeUtil.getSupportBeginDayofMonth(Integer.valueOf(ym[0]), Integer.valueOf(ym[1]))
                , "yyyy-MM-dd HH:mm:ss");
        // The end is the last day of the same month, in the same pattern, so the request covers
        // the whole month.
        String endTime = DateTimeUtil.longToString(DateTimeUtil.getSupportEndDayofMonth(Integer.valueOf(ym[0]), Integer.valueOf(ym[1]))
                , "yyyy-MM-dd HH:mm:ss");
        OtherServiceManage.getSignRanking(
                getClass().getSimpleName(),
                -1,
                startTime,
                endTime,
                checkInRecordAdapter.getSearchValue(),
                new HttpResultSubscriber<HttpResult<List<CheckInRecordInfo>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<CheckInRecordInfo>> listHttpResult) {
                        // finishRefresh is called on both outcomes so the pull header always
                        // stops.
                        refreshLayout.finishRefresh();
                        // Cleared before the check, so an empty reply leaves nothing from the
                        // previous month behind the empty layout; the return then skips
                        // showSuccessLayout.
                        rankingList.clear();
                        if (listHttpResult.getData() == null || listHttpResult.getData().isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                            return;
                        } else {
                            rankingList.addAll(listHttpResult.getData());
                            // Fetched lists arrive in server order and are reversed only while the
                            // label reads 升序: a reply [A, B, C] shows as [C, B, A] under 升序 and
                            // stays [A, B, C] under 降序.
                            if (tvOrder.getText().toString().contains("升序")) {
                                Collections.reverse(rankingList);
                            }
                            checkInRecordAdapter.updateAll(rankingList);
                        }
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        refreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_time:
                selectDateTimeShow(true, false, false, DateTimeUtil.stringParserLong(tvSelectTime.getText().toString(), DateTimeUtil.DF_YYYYMM), DateTimeUtil.DF_YYYYMM, DateTimeUtil.DF_YYYYMM, this);
                break;
            case R.id.iv_time_left:
                tvSelectTime.setText(DateTimeUtil.getTimeForwardMouth(DateTimeUtil.stringParserLong(tvSelectTime.getText().toString(), DateTimeUtil.DF_YYYYMM), DateTimeUtil.DF_YYYYMM));
                data();
                break;
            case R.id.iv_time_right:
                tvSelectTime.setText(DateTimeUtil.getTimeBackwardMouth(DateTimeUtil.stringParserLong(tvSelectTime.getText().toString(), DateTimeUtil.DF_YYYYMM), DateTimeUtil.DF_YYYYMM));
                data();
                break;
            case R.id.tv_order:
                // Swaps the label between 降序 and 升序 and sets the matching arrow icon on the
                // label's right side.
                if (tvOrder.getText().toString().contains("降序")) {
                    tvOrder.setText(CommonUtils.getResString(R.string.number_up_order));
                    Drawable drawable = instance.getResources().getDrawable(R.mipmap.up__arrow);
                    tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else if (tvOrder.getText().toString().contains("升序")) {
                    tvOrder.setText(CommonUtils.getResString(R.string.number_drop_order));
                    Drawable drawable = instance.getResources().getDrawable(R.mipmap.down__arrow);
                    tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                // Reverses the list in memory instead of fetching it again. Since each fetch is
                // stored in server order and reversed only under 升序, reversing here keeps the
                // shown order in line with the new label.
                Collections.reverse(rankingList);
                checkInRecordAdapter.updateAll(rankingList);
                break;
        }

    }

    @Override
    public void onDateSet(long longTime) {
        // Written in DF_YYYYMM so that requestRanking can split it into year and month.
        tvSelectTime.setText(DateTimeUtil.longToString(longTime, DateTimeUtil.DF_YYYYMM));
        data();
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // t is the clicked row's item. The detail screen gets the shown month text plus that row's
        // user id and display name.
        CheckInRecordInfo checkInRecordInfo = (CheckInRecordInfo) t;
        CheckInActivity.startIntent(instance, tvSelectTime.getText().toString(), checkInRecordInfo.getSignAdminUserId(), checkInRecordInfo.getDisplayName());
    }
}
