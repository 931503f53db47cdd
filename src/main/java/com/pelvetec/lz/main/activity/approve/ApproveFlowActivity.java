/*
 * Shows a read-only list of an approval's processing records. The flow entries arrive as a
 * serializable intent extra, are read in init, and the same list is handed to an adapter that
 * draws each entry in a vertical RecyclerView under a titled toolbar.
 */
package com.pelvetec.lz.main.activity.approve;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.ApproveFlowAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.approve.FlowEventDetailVOS;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ApproveFlowActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RecyclerView rvFlow;
    /**
     * The empty list is replaced in init by whatever the intent carries; without the "flowList"
     * extra this field becomes null.
     */
    private List<FlowEventDetailVOS> flowList = new ArrayList<>();
    private ApproveFlowAdapter flowAdapter;
    @Override
    public int setContentViewId() {
        return R.layout.road_activity_approve_flow;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        rvFlow = findView(R.id.rv_flow);
        toolbatTitle = findView(R.id.toolbar_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must run before initRecycle, because the adapter is built with the list this field holds
        // at that moment.
        flowList = (List<FlowEventDetailVOS>) getIntent().getSerializableExtra("flowList");
        initUI();
        initRecycle();

    }


    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.processing_records));
    }

    private void initRecycle() {
        // The adapter receives this list reference directly, so it shows exactly the entries read
        // from the intent.
        flowAdapter = new ApproveFlowAdapter(instance, R.layout.road_recycle_item_flow, flowList);
        rvFlow.setLayoutManager(new LinearLayoutManager(instance));
        rvFlow.setItemAnimator(new DefaultItemAnimator());
        rvFlow.setAdapter(flowAdapter);
        flowAdapter.setOnItemClickListener(new ApproveFlowAdapter.onItemClickListener() {
            @Override
            public void onPhotoClick(View view, int postion, String info) {

            }

            @Override
            public void onItemClick(View view, int postion, FlowEventDetailVOS info) {

            }
        });

    }

}
