/*
 * Shows a statistics screen with four summary rows in a RecyclerView and image buttons that open
 * StatisticsDetialNewActivity on a chosen page. onCreate fills the rows with zeros so the list
 * renders at once, and every onResume requests fresh figures through
 * NetRequest.loadInspStatistics. The pending request is kept in call and is cancelled before a new
 * one is sent and when the activity is destroyed, so only the latest response can update the rows.
 */
package com.pelvetec.lz.main.activity.statistical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.statistical.RuWangDataAdapter;
import com.pelvetec.lz.main.base.UI;
import com.pelvetec.lz.main.netserver.CustomInterCallBack;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.InspStatisticsModel;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.model.statistical.RuWangDataViewBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 路管app 数据统计
 */
public class StatisticsNewActivity extends UI implements View.OnClickListener {
    private RecyclerView rvData;
    private RuWangDataAdapter ruWangDataAdapter;
    /**
     * Backing list shared with ruWangDataAdapter; updateInspectionInfo clears it and refills it
     * with exactly four rows on each update.
     */
    private List<RuWangDataViewBean> ruWangDataList = new ArrayList<>();
    ImageView ivStatisticsOne;
    ImageView ivStatisticsTwo;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing instance forward and drops activities above it
     * instead of stacking a second copy; extras from params, when given, are copied onto the
     * launch intent.
     */
    public static void start(Context mContext, Intent params) {

        Intent localIntent = new Intent();
        localIntent.setClass(mContext, com.pelvetec.lz.main.activity.statistical.StatisticsNewActivity.class);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (params != null) {
            localIntent.putExtras(params);
        }
        mContext.startActivity(localIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_new);
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.titleId = R.string.statistics;
        toolBarOptions.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, toolBarOptions);
        rvData = findView(R.id.rv_data);
        ivStatisticsOne = findView(R.id.iv_statistics_one);
        ivStatisticsTwo = findView(R.id.iv_statistics_two);

        ivStatisticsOne.setOnClickListener(this);
        ivStatisticsTwo.setOnClickListener(this);

        initRecycler();

        // Zero placeholders keep the four rows visible until loadData gets a response.
        updateInspectionInfo(0, 0, 0.f, 0.f);

    }

    private void initRecycler() {
        ruWangDataAdapter = new RuWangDataAdapter(this, R.layout.road_recycle_item_tjbb_zgy_data, ruWangDataList);
        rvData.setAdapter(ruWangDataAdapter);
    }

    /**
     * 更新巡检信息
     */
    private void updateInspectionInfo(int weekNum, int monthNum, float weekMileage, float monthMileages) {
        // Negative inputs are shown as 0. The first argument is taken as seconds and cut to whole
        // hours by integer division, so 7199 gives "1 时" and 3599 gives "0 时"; the mileages are
        // formatted by StringUtil.bigMToKM with the kilometers string appended.
        ruWangDataList.clear();
        // 巡检总时长 h
        ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.inspection_total_time), (weekNum >= 0 ? (weekNum / 60 / 60) : 0) + " 时", R.mipmap.statistical_zgy_time));
        // 更新总次数 次
        ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.update_total_num), (monthNum >= 0 ? monthNum : 0) + " 次", R.mipmap.statistical_zgy_update));
        // 本周巡检公里数
        ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.inspection_week_mileage), (weekMileage >= 0 ? StringUtil.bigMToKM(weekMileage) : 0) + CommonUtils.getResString(R.string.kilometers), R.mipmap.inspection_week_mileage));
        // 本月巡检公里数
        ruWangDataList.add(new RuWangDataViewBean(CommonUtils.getResString(R.string.inspection_month_mileage), (monthMileages >= 0 ? StringUtil.bigMToKM(monthMileages) : 0) + CommonUtils.getResString(R.string.kilometers), R.mipmap.inspection_month_mileage));

        ruWangDataAdapter.updateAll(ruWangDataList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the figures after returning from the detail screen.
        loadData();
    }

    Call call;

    private void loadData() {
        // Cancels a request still pending, so an older, slower response cannot overwrite newer
        // figures.
        if (call != null) {
            call.cancel();
            call = null;
        }
        call = NetRequest.loadInspStatistics(new CustomInterCallBack<InspStatisticsModel>() {
            @Override
            public void onResp(Call<InspStatisticsModel> call, Response<InspStatisticsModel> response) {
                // Only HTTP 200 with a non-null body and data updates the rows; any other result,
                // like onFail, leaves the shown values unchanged.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getData() != null) {
                        // Server fields map to the arguments as month inspection duration, event
                        // count, week distance and month distance; the int distances widen to
                        // float on the call.
                        int weekNum = response.body().getData().getMonthInspectDuration();
                        int monthNum = response.body().getData().getEventSize();
                        int weekMileage = response.body().getData().getWeekDistanceCount();
                        int monthMileages = response.body().getData().getMonthDistanceCount();
                        updateInspectionInfo(weekNum, monthNum, weekMileage, monthMileages);
                    }
                }
            }

            @Override
            public void onFail(Call<InspStatisticsModel> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the callback from updating views of a destroyed activity.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Every case opens the same detail activity and differs only in the "pageNo" extra (0, 1
        // or 2) that picks its starting page.
        switch (v.getId()) {
            case R.id.iv_statistics_one:
                Intent intent = new Intent(this, StatisticsDetialNewActivity.class);
                intent.putExtra("pageNo", 0);
                startActivity(intent);
                break;
            case R.id.iv_statistics_two:
                Intent intent1 = new Intent(this, StatisticsDetialNewActivity.class);
                intent1.putExtra("pageNo", 1);
                startActivity(intent1);
                break;
            case R.id.iv_statistics_three:
                Intent intent2 = new Intent(this, StatisticsDetialNewActivity.class);
                intent2.putExtra("pageNo", 2);
                startActivity(intent2);
                break;
        }
    }

}
