/*
 * Shows a firm's credit ranking detail: firm name, rating type, the score passed in by the caller
 * and the list of standard items. A tapped item is forwarded to the per-item score screen. The
 * caller supplies the firm id, standard main id and score through startInstance. init reads them
 * back, builds the views and adapter, then requests the detail. The detail response fills the
 * header views and replaces the item list, which the item click later hands on.
 */
package com.pelvetec.lz.main.activity.credit.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.credit.StandardAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.credit.FirmInfo;
import com.pelvetec.lz.model.credit.FirmRankStandard;
import com.pelvetec.lz.model.credit.StandarType;
import com.pelvetec.lz.model.credit.StandardInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.credit.CreditServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditRankInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        BaseRecycleViewAdapter_T.OnItemClickListner {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvFirmNme;
    private TextView tvCreditLv;
    private TextView tvScore;
    private TextView tvStandardType;
    private RecyclerView rvList;
    private StandardAdapter adapter;
    private List<StandardInfo> dataList = new ArrayList<>();
    private FirmRankStandard firmRankStandard;
    private FirmInfo selectFirm;
    private StandarType standarType;
    private double score;
    private int firmId;
    private int standardId;

    /**
     * These extra keys must match the ones read in init. The score is shown as passed and is not
     * recomputed from the detail response.
     */
    public static void startInstance(Context context, int firmId, int standardId, double score) {
        Intent intent = new Intent(context, CreditRankInfoActivity.class);
        intent.putExtra("firmId", firmId);
        intent.putExtra("standardId", standardId);
        intent.putExtra("score", score);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_credit_ranking_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        toolbatTitle = findView(R.id.toolbar_title);
        tvFirmNme = findView(R.id.tv_firm_name);
        rvList = findView(R.id.rv_list);
        tvStandardType = findView(R.id.tv_standard_type);
        tvCreditLv = findView(R.id.tv_credit_lv);
        tvScore = findView(R.id.tv_score);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Missing extras fall back to -1 for both ids and 0 for the score, and those values are
        // still sent in the request.
        firmId = getIntent().getIntExtra("firmId", -1);
        standardId = getIntent().getIntExtra("standardId", -1);
        score = getIntent().getDoubleExtra("score", 0);
        initView();
        initRecycle();
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.function_xypj_child_pmjg) + CommonUtils.getResString(R.string.details));
        // String concatenation uses Java's double formatting, so a score of 85 shows as 85.0.
        tvScore.setText("" + score);
    }


    private void initRecycle() {
        adapter = new StandardAdapter(instance, R.layout.road_recycle_item_credit_standard, dataList, true);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
    }


    private void data() {
        getInfo();
    }

    /**
     * Shows the loading dialog, then requests the detail keyed by enterpriseId and mainId; both
     * callbacks dismiss the dialog.
     */
    private void getInfo(){
        showLoadingDialog();
        Map map = new HashMap();
        map.put("enterpriseId", firmId);
        map.put("mainId", standardId);
        CreditServiceManage.getRankingDetail(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<FirmRankStandard>>() {
            @Override
            public void onSucceed(HttpResult<FirmRankStandard> listHttpResult) {
                dismissDialog();
                firmRankStandard = listHttpResult.getData();
                // The enterprise and standard main type are kept in fields; the null checks below
                // leave the firm name and type texts unchanged when either is absent.
                selectFirm = firmRankStandard.getCreditEvaEnterprise();
                standarType = firmRankStandard.getCreditEvaStandardMain();
                if (selectFirm != null) {
                    tvFirmNme.setText(selectFirm.getName());
                }
                tvCreditLv.setText("B");
                if (standarType != null) {
                    tvStandardType.setText(standarType.getName());
                }
                // The vos list replaces dataList, so later item clicks index into this response.
                dataList = firmRankStandard.getVos();
                adapter.updateAll(dataList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();

                ToastUtil.showError(instance, throwable.message);
            }
        });

    }


    /**
     * Needs selectFirm and standarType, which only a successful getInfo sets; otherwise it shows a
     * toast and returns. On success it replaces dataList with the standard list for that main type
     * id.
     */
    private void getStandard() {
        if (selectFirm == null) {
            ToastUtil.showInfo(instance, "请先选择企业");
            return;
        }

        if (standarType == null) {
            ToastUtil.showInfo(instance, "该企业无对应评定类型");
            return;
        }
        Map map = new HashMap<>();
        map.put("mainId", standarType.getId());
        showLoadingDialog();
        CreditServiceManage.getStandardList(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<List<StandardInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<StandardInfo>> listHttpResult) {
                dismissDialog();
                dataList = listHttpResult.getData();
                adapter.updateAll(dataList);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                dismissDialog();
                super.error(throwable);
                ToastUtil.showError(instance, throwable.message);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Passes the whole current list and the tapped index. startIntent casts the list to
        // ArrayList, so it must be one, and the next screen opens at this position.
        CreditRankScoreInfoActivity.startIntent(instance, dataList, position);
    }
}
