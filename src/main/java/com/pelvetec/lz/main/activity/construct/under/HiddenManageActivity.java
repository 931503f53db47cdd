/*
 * Shows a list of hidden-project records handed over by the caller. startIntent packs the list
 * into the launch intent under "progressInfos" and starts this screen for result with request code
 * 211. init then reads that list back, sets the toolbar title and binds the list to a vertical
 * RecyclerView through ConstuctUnderHiddenAdapter, so the rows come only from the intent.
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
import com.pelvetec.lz.adapter.constuct.under.ConstuctUnderHiddenAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.constuct.under.ConstuctHiddenInfo;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HiddenManageActivity extends BaseActivity {

    public static final int requestCode = 211;
    public static final int resultCode = 212;

    private List<ConstuctHiddenInfo> progressInfos;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RecyclerView rvList;

    private ConstuctUnderHiddenAdapter adapter;

    /**
     * The cast needs an ArrayList at runtime; any other List type fails with ClassCastException
     * before the screen opens. Launching for result lets the caller match the reply by request
     * code 211.
     */
    public static void startIntent(Activity context, List<ConstuctHiddenInfo> infos) {
        Intent intent = new Intent(context, HiddenManageActivity.class);
        intent.putParcelableArrayListExtra("progressInfos", (ArrayList<? extends Parcelable>) infos);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_constuct_hidden_manage;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: the list must be read before initRecycle builds the adapter from it, and
        // the views from initFindView must already be set, since initUi and initRecycle use them.
        getIntentData();
        initUi();
        initRecycle();
    }

    private void getIntentData() {
        // Returns null when the extra is absent, and that null is what the adapter then receives.
        progressInfos = getIntent().getParcelableArrayListExtra("progressInfos");
    }

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.construction_project_hidden));
    }

    private void initRecycle() {

        adapter = new ConstuctUnderHiddenAdapter(instance, R.layout.road_recycle_item_constuct_hidden_manage, progressInfos);

        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setAdapter(adapter);
    }

}
