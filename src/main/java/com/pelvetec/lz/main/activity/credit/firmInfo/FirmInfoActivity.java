/*
 * Shows a read-only summary of one FirmInfo passed in the launching intent. startInstance stores
 * it under the "info" extra, and init reads it back. initView then fills the header text views and
 * builds label/value rows, and initRecycle hands those rows to an InfoListItemAdapter on the
 * RecyclerView. Without the extra, the header stays as laid out and the list is empty.
 */
package com.pelvetec.lz.main.activity.credit.firmInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.credit.FirmInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class FirmInfoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvFirmCode;
    private TextView tvFirmName;
    private TextView tvTime;
    private RecyclerView rvInfo;


    private InfoListItemAdapter infoListItemAdapter;

    private FirmInfo info;

    /**
     * Rows for the RecyclerView; initView fills them once, before the adapter is created over this
     * same list.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();

    /**
     * Entry point for callers; the FirmInfo travels as a Parcelable extra under the key "info",
     * the same key init reads.
     */
    public static void startInstance(Context context, FirmInfo info) {
        Intent intent = new Intent(context, FirmInfoActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_credit_firm_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvFirmCode = (TextView) findView(R.id.tv_firm_code);
        tvFirmName = (TextView) findView(R.id.tv_firm_name);
        tvTime = (TextView) findView(R.id.tv_time);
        rvInfo = (RecyclerView) findView(R.id.rv_info);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This is null when the activity was started without the extra; initView checks for that
        // before using it.
        info = getIntent().getParcelableExtra("info");
        // initView runs first, so the rows are already in infoItems when initRecycle builds the
        // adapter from it.
        initView();
        initRecycle();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_xypj_child_qyda) + CommonUtils.getResString(R.string.info));
        if (info != null) {
            tvFirmName.setText(info.getName());
            tvFirmCode.setText(info.getCreditCode());
            // Creation, period and audit times are held as longs and formatted for display by
            // DateTimeUtil.getTime.
            tvTime.setText(DateTimeUtil.getTime(info.getCreateTime()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.type), info.getTypeStrToId()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.corporate_name), info.getLegalPerson()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.qualification_type), info.getQTypeStrToId()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.qualification_certificate_number), info.getQualificationsNum()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.qualification_limited_to), DateTimeUtil.getTime(info.getQualificationsPeriod())));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.location_city), info.getCity()));
            // An audit time of 0 shows a blank review-time row instead of a formatted time.
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.review_time), info.getAuditTime() == 0 ? "" : DateTimeUtil.getTime(info.getAuditTime())));
        }

    }

    private void initRecycle() {
        // Each row uses the poi info item layout, and the adapter receives the infoItems list
        // itself.
        infoListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoListItemAdapter);
    }
}
