/*
 * Shows one DangerBridgeInfo read-only as a list of label/value rows. start puts the record into
 * an Intent under the key "info", and init reads it back under the same key. initView fills the
 * header and the row list, and initRecycle then hands that list to the adapter. No data is fetched
 * or changed here.
 */
package com.pelvetec.lz.main.activity.provinceFund.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.model.provinceFund.DangerBridgeInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PFDangerBridgeInfoActivity extends BaseActivity {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvInfo;

    private TextView tvYear;
    private TextView tvArea;

    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListItemAdapter infoAdapter;

    private DangerBridgeInfo bridgeInfo;


    /**
     * Relies on DangerBridgeInfo being Parcelable, since init reads the extra back with
     * getParcelableExtra.
     */
    public static void start(Context context, DangerBridgeInfo info) {
        Intent intent = new Intent(context, PFDangerBridgeInfoActivity.class);
        // The key "info" must match the one read in init, or bridgeInfo ends up null.
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_province_fund_summary_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvYear = (TextView) findView(R.id.tv_year);
        tvArea = (TextView) findView(R.id.tv_area);
        rvInfo = (RecyclerView) findView(R.id.rv_info);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        bridgeInfo = getIntent().getParcelableExtra("info");
        initView();
        // initRecycle runs after initView so the adapter receives the already-filled infoItems
        // list.
        initRecycle();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.function_province_funds_wq) + CommonUtils.getResString(R.string.details));
        // With no record, only the title is set; the adapter is still created over an empty list,
        // so the screen shows no rows.
        if (bridgeInfo == null)
            return;
        // Reuses the summary layout's year and area text views as the header, showing the bridge
        // name and the bridge code.
        tvYear.setText(bridgeInfo.getBridgeName());
        tvArea.setText(bridgeInfo.getBridgeCode());

        infoItems.add(new InfoItemBean("行政区划", bridgeInfo.getAreaName()));
        infoItems.add(new InfoItemBean("路线编码", bridgeInfo.getRdPathCode()));
        infoItems.add(new InfoItemBean("路线名称", bridgeInfo.getRdPathName()));
        infoItems.add(new InfoItemBean("中心桩号", bridgeInfo.getPile()));
        infoItems.add(new InfoItemBean("全长（原旧桥）", bridgeInfo.getOldLength()));
        infoItems.add(new InfoItemBean("全宽（原旧桥）", bridgeInfo.getOldWidth()));
        infoItems.add(new InfoItemBean("桥梁类别", bridgeInfo.getType()));
        infoItems.add(new InfoItemBean("病害情况描述", bridgeInfo.getDesc()));
        infoItems.add(new InfoItemBean("桥长", bridgeInfo.getLength()));
        infoItems.add(new InfoItemBean("全宽", bridgeInfo.getWidth()));
        infoItems.add(new InfoItemBean("拟建桥梁规模描述", bridgeInfo.getDesc2()));
        infoItems.add(new InfoItemBean("设计单位", bridgeInfo.getUnit()));
        infoItems.add(new InfoItemBean("轻重缓急排序", bridgeInfo.getSort()));
        infoItems.add(new InfoItemBean("桥梁长*宽", bridgeInfo.getArea()));
        // The fund getters are concatenated with "" to become text, so a stored 0 appears as "0.0"
        // and 12.5 appears as "12.5". The third argument attaches a unit to these three rows only.
        infoItems.add(new InfoItemBean("补助金额（万元）", "" + bridgeInfo.getFund(), "万元"));
        infoItems.add(new InfoItemBean("补助标准：3500", "" + bridgeInfo.getFund1(), "万元"));
        infoItems.add(new InfoItemBean("补助标准：3000", "" + bridgeInfo.getFund2(), "万元"));
    }

    private void initRecycle() {
        // Passes the same infoItems list that initView filled, so the rows shown follow the order
        // of the add calls above.
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
    }

}
