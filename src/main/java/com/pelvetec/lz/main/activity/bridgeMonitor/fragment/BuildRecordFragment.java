/*
 * Lists a bridge monitor's build records and, in the editable form, adds, edits and deletes them
 * through BridgeAddBuildRecordActivity. The list is handed back to the host on request. The list
 * and a JSON snapshot of it come from info's projects, either in the constructor or, after
 * re-creation, from the arguments in onCreate. Add and edit start the activity, and
 * onActivityResult inserts or replaces the returned record before refreshing the adapter. isBack
 * compares the list's current JSON with the snapshot.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.bridgeMonitor.BridgeMonitorBuildRecordAdapter;
import com.pelvetec.lz.main.activity.bridgeMonitor.BridgeAddBuildRecordActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorBuildRecordBean;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.widget.DrawableTextView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuildRecordFragment extends BaseFragment implements OnNoDoubleClickLisetener, BridgeMonitorBuildRecordAdapter.OnClickListener {

    protected boolean isEdit;
    protected BridgeMonitorInfo info;
    private DrawableTextView tvAdd;
    private RecyclerView rvList;
    private BridgeMonitorBuildRecordAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Taken from info's projects and shared with the adapter. Each change to it is followed by
     * updateAll.
     */
    private List<BridgeMonitorBuildRecordBean> recordlist = new ArrayList<>();
    /**
     * JSON of info's projects at load time, compared by isBack.
     */
    private String modifyDefaultRecords = "";

    public BuildRecordFragment() {
    }

    /**
     * Stores info and isEdit as arguments. When the framework re-creates the fragment through the
     * no-argument constructor, onCreate rebuilds the same list and snapshot from them.
     */
    public BuildRecordFragment(BridgeMonitorInfo info, boolean isEdit) {
        this.isEdit = isEdit;
        this.info = info;
        recordlist = info.getProjects();
        modifyDefaultRecords = GsonUtil.GsonString(info.getProjects());
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        arguments.putBoolean("isEdit", isEdit);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the framework makes again (rotation, process restore) has only its arguments.
        if (info == null && getArguments() != null) {
            info = getArguments().getParcelable("info");
            isEdit = getArguments().getBoolean("isEdit");
            recordlist = info.getProjects();
            modifyDefaultRecords = GsonUtil.GsonString(info.getProjects());
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_bridge_monitor_build_record;
    }

    @Override
    public void initFindView() {
        tvAdd = findView(R.id.tv_add);
        rvList = findView(R.id.rv_list);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        initRecycler();
    }


    /**
     * Swipe actions are attached only in edit mode. The empty placeholder appears only in
     * read-only mode with no records; an editable form with no records shows no placeholder.
     */
    private void initRecycler() {
        adapter = new BridgeMonitorBuildRecordAdapter(instance, R.layout.road_recycle_bridge_monitor_build_record, recordlist, isEdit);
        rvList.setAdapter(adapter);
        if (isEdit) {
            WeSwipe.attach(rvList);
        }
        adapter.setOnClickListener(this);
        adapter.setOnClickListener(this);
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.rv_list)).build();
        if (!isEdit && (recordlist == null || recordlist.isEmpty())) {
            statusLayoutManager.showCustomEmptyLayout("还没有内容", false);
        }
    }

    private void initView() {
        editUi();
        tvAdd.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    protected void editUi() {
        if (!isEdit) {
            tvAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // A null record with index -1 marks a new entry. onActivityResult reads the -1
                // back and inserts instead of replacing.
                BridgeAddBuildRecordActivity.start(instance, null, -1);
                break;
        }
    }

    /**
     * Sends the fragment's current list, including adds, edits and deletes.
     */
    public Map getRequestMap(Map map) {
        map.put("projects", recordlist);
        return map;
    }

    /**
     * Reads projects from info rather than from the fragment's list field.
     */
    public Map getRequestLocateMap(Map map) {
        map.put("projects", info.getProjects());
        return map;
    }

    public void getRequestInfo(BridgeMonitorInfo info) {
        info.setProjects(recordlist);
    }

    @Override
    public void onDelete(View v, final int position, BridgeMonitorBuildRecordBean bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("确定要删除吗？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete),
                        CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        recordlist.remove(position);
                        adapter.updateAll(recordlist);
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                })
                .show();
    }

    @Override
    public void onEdit(View v, int position, BridgeMonitorBuildRecordBean bean) {
        // Passes the row index along so the returned record replaces that same row.
        BridgeAddBuildRecordActivity.start(instance, bean, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is handled. data is read without a null check, so it
        // must be present for that result.
        if (requestCode == BridgeAddBuildRecordActivity.requestCode && resultCode == BridgeAddBuildRecordActivity.resultCode) {
            BridgeMonitorBuildRecordBean buildRecord = data.getParcelableExtra("BUILD_RECORD");
            int position = data.getIntExtra("INFO_INDEX", -1);
            if (buildRecord == null) {
                return;
            }
            // A negative index, including the -1 default, means a new record: it gets info's id as
            // its monitor id and goes to the top. Otherwise it replaces the record at that index.
            // For example, index 2 overwrites the third row.
            if (position < 0) {
                buildRecord.setMonitorId(info.getId());
                recordlist.add(0, buildRecord);
            } else {
                recordlist.set(position, buildRecord);
            }
            adapter.updateAll(recordlist);
        }
    }

    /**
     * True when the list's JSON differs from the load-time snapshot. An edit that returns an
     * identical record counts as unchanged.
     */
    public boolean isBack() {
        return !GsonUtil.GsonString(recordlist).equals(modifyDefaultRecords);
    }
}
