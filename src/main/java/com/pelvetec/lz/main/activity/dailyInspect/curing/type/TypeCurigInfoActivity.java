/*
 * Shows one curing record read-only: a title, a project name, labelled info rows, photos and a
 * remark. start() packs all of these into the intent. init() first runs initView, which reads the
 * extras back and replaces the infoList and urlList fields. Only then does initRecycler build the
 * two adapters over those lists.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.InfoListItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewR2View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TypeCurigInfoActivity extends BaseActivity {


    private TextView tvProject;
    private RecyclerView rvInfo;
    private PhotoUploadNewR2View photoInfoView;
    private RecyclerView rvRemerk;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private InfoListItemAdapter adapter;
    private InfoListItemAdapter remarkAdapter;
    private List<InfoItemBean> infoList = new ArrayList<>();
    private List<InfoItemBean> remarkList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();

    /**
     * infoList must really be an ArrayList, or the cast throws ClassCastException; its items are
     * written as Parcelable. urlList must be a Serializable list, such as an ArrayList.
     */
    public static void start(Context context, String title, String project, String remerk, List<InfoItemBean> infoList, List<String> urlList) {
        Intent starter = new Intent(context, TypeCurigInfoActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("project", project);
        starter.putExtra("remerk", remerk);
        starter.putParcelableArrayListExtra("infoList", (ArrayList<? extends Parcelable>) infoList);
        starter.putExtra("urlList", (Serializable) urlList);
        context.startActivity(starter);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_curing_info_type_curing_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvProject = (TextView) findView(R.id.tv_project);
        rvInfo = (RecyclerView) findView(R.id.rv_info);
        photoInfoView = (PhotoUploadNewR2View) findView(R.id.photoInfoView);
        rvRemerk = (RecyclerView) findView(R.id.rv_remerk);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initRecycler gives the adapters whatever lists the fields hold, so
        // initView must first replace them from the intent.
        initView();
        initRecycler();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        String project = getIntent().getStringExtra("project");
        String remerk = getIntent().getStringExtra("remerk");
        infoList = getIntent().getParcelableArrayListExtra("infoList");
        // Unchecked cast that reads back the list start() stored under urlList.
        urlList = (List<String>) getIntent().getSerializableExtra("urlList");

        initToolbar(toolbar, toolbarTitle, title);
        tvProject.setText(project);
        photoInfoView.isEdit(false,false);
        photoInfoView.setTitle(CommonUtils.getResString(R.string.image));
        photoInfoView.setData(urlList);

        // The remark goes into its own one-row list so it can reuse InfoListItemAdapter and the
        // same item layout in rvRemerk.
        remarkList.add(new InfoItemBean(CommonUtils.getResString(R.string.remarks), StringUtil.strEmptyBackLine(remerk), false));
    }

    private void initRecycler() {
        // rvInfo shows the rows passed in by the caller, in their given order.
        adapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, infoList);
        rvInfo.setAdapter(adapter);

        remarkAdapter = new InfoListItemAdapter(instance, R.layout.road_recycle_item_poi_info_item, remarkList);
        rvRemerk.setAdapter(remarkAdapter);
    }
}
