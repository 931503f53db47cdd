/*
 * Shows a list of construction progress records handed over by the caller. startIntent puts the
 * list into the launch intent under "progressInfos" and starts this screen for result with request
 * code 209. init reads the list back, titles the toolbar with the schedule-management string and
 * binds the records to a vertical RecyclerView through ConstuctUnderProgressAdapter, so every row
 * comes from the intent.
 */
package com.pelvetec.lz.main.activity.construct.under;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.constuct.under.ConstuctUnderProgressAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.constuct.under.ConstuctProgressInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgressManageActivity extends BaseActivity {

    public static final int requestCode = 209;
    public static final int resultCode = 210;

    //进度数据
    private List<ConstuctProgressInfo> progressInfos;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvList;

    private ConstuctUnderProgressAdapter adapter;

    /**
     * The cast only works when the caller passes an ArrayList; any other List implementation
     * throws ClassCastException here. The request code lets the caller tell this screen's reply
     * apart from others.
     */
    public static void startIntent(Activity context, List<ConstuctProgressInfo> progressInfos) {
        Intent intent = new Intent(context, ProgressManageActivity.class);
        intent.putParcelableArrayListExtra("progressInfos", (ArrayList<? extends Parcelable>) progressInfos);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_constuct_progress_manage;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The intent list must be read before initRecycle hands it to the adapter, and the views
        // located in initFindView must already be assigned, because initUi and initRecycle use
        // them.
        getIntentData();
        initUi();
        initRecycle();
    }

    private void getIntentData() {
        // Null when the intent has no such extra; the adapter is then built with that null.
        progressInfos = getIntent().getParcelableArrayListExtra("progressInfos");
    }

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.schedule_management));
    }

    private void initRecycle() {

        adapter = new ConstuctUnderProgressAdapter(instance, R.layout.road_recycle_item_constuct_progress_manage, progressInfos);

        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(adapter);
    }

}
