/*
 * Read-only detail screen for one knock-off record, passed in as the Parcelable "info" extra. init
 * reads the record, fills the date and work-project texts, then builds two label/value lists, work
 * measures first and material quantities second. Each list is bound to its own RecyclerView
 * through InfoListItemAdapter. The lists are filled before the adapters wrap them, so no change
 * notification is needed.
 */
package com.pelvetec.lz.main.activity.knockOffForm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.knockOffForm.KnockOffFormInfo;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class KnockOffInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvDate;
    private TextView tvWork;
    private RecyclerView rvInfo;
    private RecyclerView rvInfo2;

    private InfoListItemAdapter infoAdapter;
    private InfoListItemAdapter info2Adapter;
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private List<InfoItemBean> info2Items = new ArrayList<>();

    private KnockOffFormInfo info;

    /**
     * start launches with requestCode 206; the list fragment reloads only for
     * KnockOffFormAddActivity's codes, so coming back from this screen leaves the list unchanged.
     */
    public static int requestCode = 206;
    public static int resultCode = 207;

    /**
     * Takes an Activity because the screen is started for a result.
     */
    public static void start(Activity context, KnockOffFormInfo info) {
        Intent starter = new Intent(context, KnockOffInfoActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter,requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_knock_off_form_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvDate = (TextView) findView(R.id.tv_date);
        tvWork = (TextView) findView(R.id.tv_work);
        rvInfo = (RecyclerView) findView(R.id.rv_info);
        rvInfo2 = (RecyclerView) findView(R.id.rv_info2);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycle();
    }

    private void getIntentData() {
        // Null when the extra is absent, and editUi then fills nothing.
        info = getIntent().getParcelableExtra("info");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "公路养护收工记录表");
        editUi();
    }

    private void editUi() {
        // With no record both lists stay empty and the texts keep their layout defaults.
        if (info == null) return;
        infoItems.clear();
        info2Items.clear();
        // Creation time is shown as a yyyy-MM-dd date.
        tvDate.setText(DateTimeUtil.longToString(info.getCreateTime(),"yyyy-MM-dd"));
        tvWork.setText(StringUtil.strEmptyBackLine(info.getWorkProject()));

        // Pile values go through Integer.valueOf before MapUtils.pileFloatToFStringJia formats
        // them for display.
        infoItems.add(new InfoItemBean("起点桩号", StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(Integer.valueOf(info.getStartPile())))));
        infoItems.add(new InfoItemBean("止点桩号", StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(Integer.valueOf(info.getEndPile())))));
        // The third argument is the unit shown with the value, metres for the three dimensions.
        infoItems.add(new InfoItemBean("长度", StringUtil.getStrByDouble(info.getLength(),true), "m"));
        infoItems.add(new InfoItemBean("宽度", StringUtil.getStrByDouble(info.getWidth(),true), "m"));
        infoItems.add(new InfoItemBean("高度", StringUtil.getStrByDouble(info.getHeight(),true), "m"));
        infoItems.add(new InfoItemBean("完成数量", StringUtil.getStrByInt(Integer.valueOf(info.getCompletedCount()),true)));
        infoItems.add(new InfoItemBean("工日", StringUtil.getStrByInt(Integer.valueOf(info.getWorkdays()),true)));
        infoItems.add(new InfoItemBean("计划工效", StringUtil.strEmptyBackLine(info.getPlanWork())));
        infoItems.add(new InfoItemBean("实际工效", StringUtil.strEmptyBackLine(info.getActualWork())));

        // Materials carry 吨 or 方 units; 石灰 (code11) is listed before 水泥 (code07), so display order
        // does not follow code order, and 利用料 (code08) is plain text with no unit.
        info2Items.add(new InfoItemBean("石子", StringUtil.getStrByDouble(info.getCode01(),true), "吨"));
        info2Items.add(new InfoItemBean("黄泥", StringUtil.getStrByDouble(info.getCode02(),true), "方"));
        info2Items.add(new InfoItemBean("石屑", StringUtil.getStrByDouble(info.getCode03(),true), "方"));
        info2Items.add(new InfoItemBean("混合料", StringUtil.getStrByDouble(info.getCode04(),true), "方"));
        info2Items.add(new InfoItemBean("沥青", StringUtil.getStrByDouble(info.getCode05(),true), "吨"));
        info2Items.add(new InfoItemBean("柴油", StringUtil.getStrByDouble(info.getCode06(),true), "吨"));
        info2Items.add(new InfoItemBean("石灰", StringUtil.getStrByDouble(info.getCode11(),true), "吨"));
        info2Items.add(new InfoItemBean("水泥", StringUtil.getStrByDouble(info.getCode07(),true), "吨"));
        info2Items.add(new InfoItemBean("利用料", StringUtil.strEmptyBackLine(info.getCode08())));
    }

    private void initRecycle() {
        infoAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoItems);
        rvInfo.setAdapter(infoAdapter);

        info2Adapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, info2Items);
        rvInfo2.setAdapter(info2Adapter);
    }

    /**
     * No view ids are handled, so clicks here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
