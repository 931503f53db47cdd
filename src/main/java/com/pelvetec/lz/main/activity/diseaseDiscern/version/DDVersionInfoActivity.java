/*
 * Shows the details of one version record handed over through an Intent. startInstance puts the
 * record under the "info" extra, and init reads it back from that same key. initView then fills
 * the header text views and adds three label/value rows to infoItems. initRecycle hands that list
 * to an InfoListItemAdapter, so initView has to run first or the list would show no rows.
 */
package com.pelvetec.lz.main.activity.diseaseDiscern.version;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.diseaseDiscern.DiseaseVersion;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DDVersionInfoActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvArea;
    private TextView tvDeviceNum;
    private TextView tvTime;
    private RecyclerView rvInfo;
    private DiseaseVersion info;
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListItemAdapter infoListItemAdapter;

    /**
     * The extra key here must stay identical to the one init reads, or the detail screen receives
     * no record.
     */
    public static void startInstance(Context context, DiseaseVersion info) {
        Intent intent = new Intent(context, DDVersionInfoActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_disease_version_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvArea = findView(R.id.tv_area);
        tvDeviceNum = findView(R.id.tv_device_num);
        tvTime = findView(R.id.tv_time);
        rvInfo = findView(R.id.rv_info);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // If the extra is missing, info stays null and initView skips every field, so the header
        // stays blank and the row list stays empty.
        info = getIntent().getParcelableExtra("info");
        initView();
        initRecycle();
    }

    /**
     * 初始化View
     */
    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_d_d_device) + CommonUtils.getResString(R.string.info));
        if (info != null) {
            // The serial number is shown with the localized device-number label appended in
            // parentheses.
            tvDeviceNum.setText(info.getDeviceSn() + "(" + CommonUtils.getResString(R.string.device_nm) + ")");
            tvArea.setText(info.getAreaName());
            tvTime.setText(DateTimeUtil.getTime(info.getUpdateOrCreateTime()));

            // The order of these adds is the order the rows appear: APK version, engine version,
            // then plate number.
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.apk_version), info.getApkVersionName()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.engine_version), info.getEngineVersionName()));
            infoItems.add(new InfoItemBean(CommonUtils.getResString(R.string.car_number), info.getPlateNumber()));

        }

    }

    /**
     * 初始化recycle
     */
    private void initRecycle() {
        // The adapter is built from the list that initView has already filled, so all three rows
        // are in it from the start.
        infoListItemAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoListItemAdapter);
    }

}
