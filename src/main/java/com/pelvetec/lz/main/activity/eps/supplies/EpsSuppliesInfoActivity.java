/*
 * Displays one supplies record read-only. start passes the bean, init reads it, and initView
 * builds two label-value lists from its fields. initRecycle then binds each list to its own
 * RecyclerView through InfoListItemAdapter. Images, when present, are shown in a non-editable
 * photo view.
 */
package com.pelvetec.lz.main.activity.eps.supplies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.eps.supplies.EpsSuppliesBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewR2View;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 物资采购防疫情况详情
 * <p>
 */

public class EpsSuppliesInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Unlike the add screen, these codes are not final, and nothing in this class sets resultCode.
     */
    public static int requestCode = 206, resultCode = 207;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvInfo, rvInfo2;
    private PhotoUploadNewR2View puvImg;
    private EpsSuppliesBean info;

    private InfoListItemAdapter infoAdapter, infoAdapter2;
    /**
     * initView fills these lists before initRecycle passes them to the adapters, so the order of
     * calls in init matters.
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private List<InfoItemBean> infoItems2 = new ArrayList<>();
    private TextView tvTitle, tvPile;

    public static void start(Activity context, EpsSuppliesBean info) {
        Intent starter = new Intent(context, EpsSuppliesInfoActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_supplies_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvTitle = findView(R.id.tv_title);
        tvPile = findView(R.id.tv_pile);
        rvInfo = findView(R.id.rv_list);
        rvInfo2 = findView(R.id.rv_list2);
        puvImg = findView(R.id.puv_img);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycle();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "物资采购防疫情况详情");
        // Without a bean, both lists stay empty and initRecycle still attaches adapters, so only
        // the toolbar shows content.
        if (info == null) {
            return;
        }
        tvTitle.setText(info.getDeviceName());
        tvPile.setText(info.getBatch());
        // The source region and the detail address are joined with no separator into a single row.
        infoItems.add(new InfoItemBean("产源地", info.getSourceAddress() + info.getAddress()));
        infoItems.add(new InfoItemBean("发货时间", info.getShipmentsTime()));
        infoItems.add(new InfoItemBean("到达时间", info.getArrivalTime()));
        infoItems.add(new InfoItemBean("消杀时间", info.getDisinfectionTime()));
        infoItems.add(new InfoItemBean("消杀人员", info.getDisinfectionPerson()));
        // An empty image string adds a placeholder dash row and hides the photo view. Otherwise
        // the view is set to non-editable display before the split image list is loaded.
        if (info.getImageUrl().isEmpty()) {
            infoItems.add(new InfoItemBean("图片", "-"));
            puvImg.setVisibility(View.GONE);
        } else {
            puvImg.setVisibility(View.VISIBLE);
            puvImg.isEdit(false, false);
            puvImg.setData(StringUtil.getImgsByStr(info.getImageUrl()));
        }
        // The remark goes into the second list so that it renders in its own RecyclerView. It
        // passes through StringUtil.strEmptyBackLine first.
        infoItems2.add(new InfoItemBean("备注", StringUtil.strEmptyBackLine(info.getRemark())));
    }

    private void initRecycle() {
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);
        infoAdapter2 = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems2);
        rvInfo2.setAdapter(infoAdapter2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

}
