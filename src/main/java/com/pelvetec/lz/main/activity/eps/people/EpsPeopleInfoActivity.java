/*
 * Displays one saved epidemic-prevention record read-only. start() passes the EpsPeopleBean under
 * "info", and getIntentData reads it back. initView turns its fields into InfoItemBean label and
 * value rows, some with a status colour or image URL, and initRecycle binds that list to the
 * RecyclerView through InfoListImgItemAdapter. initView must run before initRecycle because the
 * adapter is built with the list initView fills.
 */
package com.pelvetec.lz.main.activity.eps.people;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListImgItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.eps.people.EpsPeopleBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 防疫情况详情
 */
public class EpsPeopleInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * 业务属性
     */
    private List<InfoItemBean> infoItems = new ArrayList<>();
    private InfoListImgItemAdapter infoAdapter;
    private EpsPeopleBean info;
    public static int requestCode = 206;
    public static int resultCode = 207;

    public static void start(Activity mActivity, EpsPeopleBean bean) {
        Intent intent = new Intent(mActivity, EpsPeopleInfoActivity.class);
        // The bean is put even when null; in that case initView stops after the toolbar and the
        // list stays empty.
        intent.putExtra("info", bean);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 控件属性
     */
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvTitle;
    private TextView tvDate;
    private RecyclerView rvInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_people_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvTitle = findView(R.id.tv_title);
        tvDate = findView(R.id.tv_date);
        rvInfo = findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
        initRecycle();
    }

    /**
     * 获取传值
     */
    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
    }

    /**
     * 初始化页面
     */
    private void initView() {
        initToolbar(toolbar, toolbarTitle, "物资采购防疫情况详情");
        if (info == null)
            return;
        tvTitle.setText(info.getUserName());
        tvDate.setText(StringUtil.strEmptyBackLine(info.getRegisterTime()));
        String temp = info.getAnimalHeat();
        // The temperature keeps the primary colour unless it parses above 37.2: "37.5" gives 37.5f
        // and color_FA4252, while "36.8" stays primary. An empty string skips parsing.
        int bodyColor = R.color.colorPrimary;
        if (!temp.isEmpty()) {
            if (Float.valueOf(temp) > 37.2f) {
                bodyColor = R.color.color_FA4252;
            }
        }
        infoItems.add(new InfoItemBean("体温", info.getAnimalHeat() + "℃", CommonUtils.getResColor(bodyColor)));
        // Region and detail address are joined with no separator between them.
        infoItems.add(new InfoItemBean("工作地", info.getWorkAddress() + info.getWorkAddressDetail()));
        infoItems.add(new InfoItemBean("居住地", info.getDwellAddress() + info.getDwellAddressDetail()));
        String healthCode = info.getHealthCode();
        // Code colours: green option gives color_91bd3a, yellow gives color_F9A34B and red gives
        // color_FA4252. An empty or unlisted value keeps color_91bd3a, and the journey code below
        // uses the same mapping.
        int health = R.color.color_91bd3a;
        if (!healthCode.isEmpty()) {
            if (healthCode.equals("绿码")) {
                health = R.color.color_91bd3a;
            } else if (healthCode.equals("黄码")) {
                health = R.color.color_F9A34B;
            } else if (healthCode.equals("红码")) {
                health = R.color.color_FA4252;
            }
        }
        // The image path gets its domain from StringUtil.urlAddDomain before going into the row;
        // null fills the slot between colour and image.
        infoItems.add(new InfoItemBean("健康码", info.getHealthCode(), CommonUtils.getResColor(health), null, StringUtil.urlAddDomain(info.getHealthCodeImage())));
        String working = info.getJourneyCode();
        int workingColor = R.color.color_91bd3a;
        if (!working.isEmpty()) {
            if (working.equals("绿码")) {
                workingColor = R.color.color_91bd3a;
            } else if (working.equals("黄码")) {
                workingColor = R.color.color_F9A34B;
            } else if (working.equals("红码")) {
                workingColor = R.color.color_FA4252;
            }
        }
        infoItems.add(new InfoItemBean("行程码", info.getJourneyCode(), CommonUtils.getResColor(workingColor), null, StringUtil.urlAddDomain(info.getJourneyCodeImage())));
        infoItems.add(new InfoItemBean("疫苗接种", info.getVaccine()));
        String healthRecord = info.getNucleicAcid();
        // The nucleic-acid row changes colour only for a positive result; negative, untested, null
        // or empty values keep color_91bd3a. Unlike the two code checks, this one also guards
        // against null.
        int recordColor = R.color.color_91bd3a;
        if (healthRecord != null && !healthRecord.isEmpty()) {
            if (healthRecord.equals("阳性")) {
                recordColor = R.color.color_FA4252;
            }
        }
        infoItems.add(new InfoItemBean("核酸记录", info.getNucleicAcid(), CommonUtils.getResColor(recordColor)));
        infoItems.add(new InfoItemBean("备注", StringUtil.strEmptyBackLine(info.getRemark())));
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        // The adapter receives infoItems after initView has filled it; no rows are added later.
        infoAdapter = new InfoListImgItemAdapter(instance, R.layout.road_recycle_item_info_item_img, infoItems);
        rvInfo.setAdapter(infoAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


}
