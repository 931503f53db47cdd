/*
 * Shows the details of one fund record handed over as a Parcelable extra by start. init must run
 * getIntentData first, because it sets isOutOrEnter and fills infoItems, and initView and
 * initRecycle then read both. The header shows the amount, signed and colored by direction, and
 * the list below shows label and value rows through InfoListItemAdapter.
 */
package com.pelvetec.lz.main.activity.curingMonyManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.curingMoney.CuringMoneyBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入&支出详情
 */
public class CuringMoneyInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvTitle;
    private TextView tvFund;
    private RecyclerView rvInfo;

    private InfoListItemAdapter infoListItemAdapter;

    private CuringMoneyBean fundInfo;

    /**
     * Taken from the record itself, not from an intent flag; true marks an expenditure.
     */
    private boolean isOutOrEnter;
    /**
     * Label and value rows in display order, filled once before the adapter is created.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();

    public static void start(Context context, CuringMoneyBean fundInfo) {
        Intent starter = new Intent(context, CuringMoneyInfoActivity.class);
        starter.putExtra("fundInfo", fundInfo);
        context.startActivity(starter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_curing_money_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvFund = (TextView) findView(R.id.tv_fund);
        rvInfo = (RecyclerView) findView(R.id.rv_info);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycle();
    }

    private void getIntentData() {
        fundInfo = getIntent().getParcelableExtra("fundInfo");
        // Without a record, no rows are added and isOutOrEnter keeps its default of false.
        if (fundInfo == null) return;
        isOutOrEnter = fundInfo.isOutOrEnter();

        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.dealer2), fundInfo.getHandler()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(isOutOrEnter ? R.string.expenditure_type
                : R.string.income_type), fundInfo.getTypeName()));
        // The subordinate-unit row exists only for expenditures, so an expenditure shows seven
        // rows and an income six.
        if (isOutOrEnter) {
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.child_unit), fundInfo.getChildUnit()));
        }
        infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.payment_unit_name), fundInfo.getPaymentUnit()));
        // The trading time is converted for display by DateTimeUtil.getTime.
        infoItems.add(new InfoItemBean(CommonUtils.getResString(isOutOrEnter ? R.string.expenditure_time
                : R.string.income_time), DateTimeUtil.getTime(fundInfo.getTradingTime())));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(isOutOrEnter ? R.string.expenditure_project
                : R.string.income_project), fundInfo.getTradingProject()));
        infoItems.add(new InfoItemBean(CommonUtils.getResString(isOutOrEnter ? R.string.expenditure_remark
                : R.string.income_remark), fundInfo.getRemark()));

    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(isOutOrEnter ? R.string.funds_expenditure_info
                : R.string.funds_income_info));
        if (isOutOrEnter) {//支出
            tvTitle.setText(CommonUtils.getResString(R.string.expenditure_funds));
            tvTitle.setTextColor(CommonUtils.getResColor(R.color.color_43C852));
            // Prefixes the amount with its direction. For example, a fund of 100 shows as "-100"
            // here and as "＋100" (full-width plus) for income, and the title and amount share one
            // color per direction.
            tvFund.setText("-" + fundInfo.getFund());
            tvFund.setTextColor(CommonUtils.getResColor(R.color.color_43C852));
        } else {//收入
            tvTitle.setText(CommonUtils.getResString(R.string.income_funds));
            tvTitle.setTextColor(CommonUtils.getResColor(R.color.color_E54857));
            tvFund.setText("＋" + fundInfo.getFund());
            tvFund.setTextColor(CommonUtils.getResColor(R.color.color_E54857));
        }
    }

    private void initRecycle() {
        // The adapter receives the same list getIntentData filled, so that method must have run
        // first.
        infoListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoListItemAdapter);
    }
}
