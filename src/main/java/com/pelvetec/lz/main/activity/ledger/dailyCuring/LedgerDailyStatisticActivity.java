/*
 * Shows the figures of one DailyRankingInfo handed over from the ranking list: distance plus four
 * amounts, each in its own TextView. start stores the record under "dailyInfo", and updateInfo,
 * called from initView after the toolbar is titled, reads it back. If the extra is missing, the
 * TextViews keep whatever the layout gives them.
 */
package com.pelvetec.lz.main.activity.ledger.dailyCuring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ledger.DailyRankingInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class LedgerDailyStatisticActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvDis;
    private TextView tvYs;
    private TextView tvSy;
    private TextView tvTl;
    private TextView tvOutTotal;
    private DailyRankingInfo dailyInfo;

    /**
     * The extra key must stay "dailyInfo" to match the read in updateInfo.
     */
    public static void start(Context context, DailyRankingInfo dailyInfo) {
        Intent starter = new Intent(context, LedgerDailyStatisticActivity.class);
        starter.putExtra("dailyInfo", dailyInfo);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ledger_daily_statistic;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvDis = findView(R.id.tv_dis);
        tvYs = findView(R.id.tv_ys);
        tvSy = findView(R.id.tv_sy);
        tvTl = findView(R.id.tv_tl);
        tvOutTotal = findView(R.id.tv_out_total);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_tzgl_child_rcyh));
        updateInfo();
    }

    private void updateInfo() {
        // The record is read from the Intent here rather than in init, so each call to updateInfo
        // reloads it.
        dailyInfo = getIntent().getParcelableExtra("dailyInfo");
        if (dailyInfo == null) return;
        // Distance goes through Float.valueOf before StringUtil.mToKM; if getDistance returns
        // text, a non-numeric value throws NumberFormatException here.
        tvDis.setText(StringUtil.mToKM(Float.valueOf(dailyInfo.getDistance())) + "");
        // Amounts are divided by 10000.0 and printed with four decimals; for example 25000 shows
        // "2.5000". The total below comes from getTotal rather than from summing these three.
        tvYs.setText(String.format("%.4f", dailyInfo.getInPlaceFunds() / 10000.0d) + "");
        tvSy.setText(String.format("%.4f", dailyInfo.getArrangementFunds() / 10000.0d) + "");
        tvTl.setText(String.format("%.4f", dailyInfo.getOtherFunds() / 10000.0d) + "");
        tvOutTotal.setText(String.format("%.4f", dailyInfo.getTotal() / 10000.0d) + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
