/*
 * Lists patrol records that were saved locally but not yet reported, and lets the user open,
 * delete, report one, or report all of them. Loading goes through
 * PatrolServiceManage.getLocatePatrolAll, which fills three parallel lists where index i describes
 * the same record in each: the stored rows, the parsed request objects shown by the adapter, and
 * each record's line parameters. Every removal path (swipe delete, single upload, bulk upload)
 * removes the same index from all three lists, deletes the stored row and posts the remaining
 * count on the RxBus "noSubmitCount" tag. Reloads happen on first visibility, on tab re-click, on
 * status-layout retry clicks and when the detail screen returns result 211.
 */
package com.pelvetec.lz.main.fragment.nosubmit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.patrol.SubmitPatrolListAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.nosubmit.NoSubmitPatrolInfoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.SubmitPatrolJson;
import com.pelvetec.lz.model.patrol.SubmitPatrolLineRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolTotalRequest;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultFlowableSubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class NoSubmitPatrolFragment extends BaseSingleLodingFragment
        implements OnNoDoubleClickLisetener {
    /**
     * 2 * 24 * 60 * 60 * 1000 = 172,800,000 milliseconds, i.e. two days; the product still fits in
     * an int before widening to long.
     */
    public static final long uploadLimitTime = 2 * 24 * 60 * 60 * 1000;//两天时间期限
    public static final int uploadLimitDayDes = 3;


    /**
     * Backing list handed to the adapter in initRecycle; reloads clear it in place rather than
     * replacing it, so the field stays the same object the adapter was built with.
     */
    private List<SubmitPatrolTotalRequest> submitPatrolTotalRequestList = new ArrayList<>();
    /**
     * Per record, the line parameters taken from getChildInspectParam; its size is used as the
     * pending count posted on RxBus and as the bulk-upload total.
     */
    private List<List<SubmitPatrolLineRequest>> submitPatrolList = new ArrayList<>();
    /**
     * Stored rows from the local source; each entry is what gets deleted from the database and
     * what the detail screen receives.
     */
    private List<SubmitPatrolJson> submitPatrolJsonList = new ArrayList<>();

    private SubmitPatrolListAdapter patrolListAdapter;
    private StatusLayoutManager statusLayoutManager;

    private RecyclerView rvPatrol;
    private Button btnSubmitAll;
    private ConstraintLayout clBottombtn;


    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_nosubmit_patrol;
    }

    @Override
    public void initFindView() {
        rvPatrol = (RecyclerView) findView(R.id.rv_show);
        btnSubmitAll = (Button) findView(R.id.btn_submit_all);
        clBottombtn = (ConstraintLayout) findView(R.id.cl_bottombtn);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bottom "submit all" bar stays hidden until a load returns at least one usable record.
        clBottombtn.setVisibility(View.GONE);
        // Clicks are routed through NoDoubleClickLisetener to this fragment's onClick, which
        // dispatches on the button id.
        btnSubmitAll.setOnClickListener(new NoDoubleClickLisetener(this));
        initRecycle();
    }

    private void initRecycle() {
        // Must run after initFindView so rvPatrol is set; statusLayoutManager is created at the
        // end of this method, and data() does nothing until it exists.
        patrolListAdapter = new SubmitPatrolListAdapter(instance, R.layout.road_recycle_item_patrollocate, submitPatrolTotalRequestList);
        rvPatrol.setLayoutManager(new LinearLayoutManager(instance));
        rvPatrol.setItemAnimator(new DefaultItemAnimator());
        rvPatrol.setAdapter(patrolListAdapter);
        WeSwipe.attach(rvPatrol);
        patrolListAdapter.setOnClickListener(new SubmitPatrolListAdapter.OnClickListener() {
            @Override
            public void onItem(View v, int position, Object bean) {
                // The record is not put into the Intent; it is passed through DataHolder's shared
                // map under "submitPatrolJson", so the detail activity must read it from there.
                // Request code 210 is matched in onActivityResult.
                Intent intent = new Intent(instance, NoSubmitPatrolInfoActivity.class);
                Map dataMap = new HashMap<>();
                dataMap.put("submitPatrolJson", submitPatrolJsonList.get(position));
                DataHolder.setDataMap(dataMap);
                startActivityForResult(intent, 210);
            }

            @Override
            public void onUpload(View v, int position, Object bean) {
                warninDialog(position);
            }

            @Override
            public void onDelete(View v, int position, SubmitPatrolTotalRequest info) {
                // The stored row is deleted before the lists are trimmed, because the row is
                // looked up by position in submitPatrolJsonList; all three lists then drop the
                // same index to stay aligned.
                DatabaseManage.getInstance().getPatrolDataUtil().delete(submitPatrolJsonList.get(position));
                submitPatrolList.remove(position);
                submitPatrolJsonList.remove(position);
                submitPatrolTotalRequestList.remove(position);
                patrolListAdapter.updateAll(submitPatrolTotalRequestList);
                if (submitPatrolList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                }
                // Message format is "noSubmitPatrolCount,<remaining>", e.g.
                // "noSubmitPatrolCount,2" after deleting one of three records.
                RxBus.get().post("noSubmitCount", "noSubmitPatrolCount," + submitPatrolList.size());
            }
        });

        // Every clickable child of the empty, error and custom states retries the load the same
        // way.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        data();
                    }
                }).build();

    }

    /**
     * Ignored while statusLayoutManager is null, i.e. before init has built it.
     */
    private void data() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
            getLocatePatrolList();

        }
    }

    private void getLocatePatrolList() {
        PatrolServiceManage.getLocatePatrolAll(getClass().getSimpleName(), new HttpResultFlowableSubscriber<List<SubmitPatrolJson>>() {
            @Override
            public void onSucceed(List<SubmitPatrolJson> list) {
                // A null or empty result hides the bulk-submit bar and shows the empty state; the
                // in-memory lists are left as they were in this branch.
                if (list == null || list.isEmpty()) {
                    clBottombtn.setVisibility(View.GONE);
                    statusLayoutManager.showEmptyLayout();
                }else{
                    // submitPatrolJsonList is replaced with a new list, while
                    // submitPatrolTotalRequestList is cleared in place to keep the adapter's
                    // reference.
                    submitPatrolJsonList = new ArrayList<>();
                    submitPatrolTotalRequestList.clear();
                    List<List<SubmitPatrolLineRequest>> tempList = new ArrayList<>();
                    for (SubmitPatrolJson submitPatrolJson : list) {
                        String json = submitPatrolJson.getJson();
                        SubmitPatrolTotalRequest submitPatrolTotalRequest = PatrolCacheData.getLocateSubmitPatrolTotalRequest(json);
                        // Rows whose JSON does not yield a request object are skipped before
                        // anything is added, so the three lists stay the same length.
                        if (submitPatrolTotalRequest == null) {
                            continue;
                        }
                        submitPatrolJsonList.add(submitPatrolJson);
                        submitPatrolTotalRequestList.add(submitPatrolTotalRequest);
                        List<SubmitPatrolLineRequest> patrolParams = submitPatrolTotalRequest.getChildInspectParam();
                        // Only the first line's inspect entries get the row's save time; records
                        // with no lines are added with an empty parameter list.
                        if (!patrolParams.isEmpty()) {
                            for (SubmitPatrolRequest submitPatrolRequest : patrolParams.get(0).getInspectVO()) {
                                submitPatrolRequest.setSaveTime(submitPatrolJson.getSaveTime());
                            }
                        }
                        submitPatrolTotalRequest.setSaveTime(submitPatrolJson.getSaveTime());
                        tempList.add(patrolParams);
                    }
                    // The line-parameter list is swapped in only after the loop, so its size
                    // matches the other two lists when the count is posted.
                    submitPatrolList = tempList;
                    patrolListAdapter.updateAll(submitPatrolTotalRequestList);
                    RxBus.get().post("noSubmitCount", "noSubmitPatrolCount," + submitPatrolList.size());
                    // Success state and the bulk-submit bar are shown even when every row was
                    // skipped, leaving an empty list on screen.
                    statusLayoutManager.showSuccessLayout();
                    clBottombtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                // On failure the bar is hidden and the error layout shown; its retry click calls
                // data() again.
                super.error(ex);
                clBottombtn.setVisibility(View.GONE);
                statusLayoutManager.showErrorLayout();
            }
        });
    }


    /**
     * Two-button confirm dialog; only the OK button shows the loading dialog and uploads the
     * record at position, cancel just closes it.
     */
    private void warninDialog(int position) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.whether_to_report_for_inspection))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.report), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        //上传未提交的
                        showLoadingDialog();
                        upload(position);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }


    /**
     * Sends one stored row and its parsed request; the boolean passed here is false, while the
     * bulk path in allRequest passes true.
     */
    private void upload(final int position) {
        PatrolServiceManage.submitLocatePatrol(getClass().getSimpleName(), false, submitPatrolJsonList.get(position), submitPatrolTotalRequestList.get(position), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringUploadHttpResult) {
                succeedDialog(CommonUtils.getResString(R.string.successfully_reported));
                // Same removal as onDelete, but the stored row is read from submitPatrolJsonList
                // before that list's entry is removed, so the delete targets the right row.
                submitPatrolList.remove(position);
                submitPatrolTotalRequestList.remove(position);
                patrolListAdapter.notifyDataSetChanged();
                RxBus.get().post("noSubmitCount", "noSubmitPatrolCount," + submitPatrolList.size());
                DatabaseManage.getInstance().getPatrolDataUtil().delete(submitPatrolJsonList.get(position));
                submitPatrolJsonList.remove(position);
                dismissDialog();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                dismissDialog();
                // The failure text is the report_failed string, a full-width comma, then the
                // exception's message.
                errorDialog(CommonUtils.getResString(R.string.report_failed) + "，" + ex.message);
            }
        });
    }

    private void errorDialog(String msg) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(msg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
    }

    private void succeedDialog(String msg) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(msg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail activity started from an item click (210) finishes with
        // result code 211.
        if (requestCode == 210 && resultCode == 211) {
            data();
        }
    }

    @Override
    public void onFirstUserVisible() {
        // The first time the fragment becomes visible triggers the initial load; later visibility
        // changes do nothing.
        data();
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onCurrentTabClicked() {
        // Re-clicking the current tab forces a reload.
        data();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_all:
                allRequest();
                break;
        }
    }

    /**
     * Progress counters shared by all callbacks of one allRequest run; they are reset at its start
     * and the run ends when their sum reaches count.
     */
    private int succeedCount;
    private int errorCount;
    private void allRequest() {
        // Nothing is sent and no dialog is shown when there are no pending records.
        if (submitPatrolList.isEmpty()) {
            return;
        }
        // Initial progress text is "<run_submit> 0/N", N being the number of records.
        showLoadingDialog(CommonUtils.getResString(R.string.run_submit)+" 0/"+submitPatrolList.size());
        succeedCount = 0;
        errorCount = 0;
        // Total is captured once so callbacks compare against the starting size even though the
        // lists shrink at the end of the run.
        final int count = submitPatrolList.size();
        final List<String> succeedKeys = new ArrayList<>();
        for (int i = 0; i < submitPatrolList.size(); i++) {
            // All uploads are started at once; whichever callback arrives last, success or error,
            // runs the summary and removal.
            PatrolServiceManage.submitLocatePatrol(getClass().getSimpleName(), true, submitPatrolJsonList.get(i), submitPatrolTotalRequestList.get(i), new HttpResultSubscriber<UploadHttpResult<String>>() {
                @Override
                public void onSucceed(UploadHttpResult<String> result) {
                    // The server text after "key:" is taken as the record key, e.g. "...key:42"
                    // gives "42"; it is later matched against getPkey() turned into a string.
                    String key = result.getData().split("key:")[1];
                    succeedKeys.add(key);
                    succeedCount++;
                    updateLoadingDialogText(CommonUtils.getResString(R.string.run_submit)+" " + (succeedCount + errorCount) + "/" + count);
                    if (succeedCount + errorCount == count) {
                        dismissDialog();
                        // Example with 3 records where 2 succeed and 1 fails: the last callback
                        // sees 2 + 1 == 3 and shows the "completed but failed" message with 1.
                        if (errorCount == 0) {
                            succeedDialog(CommonUtils.getResString(R.string.successfully_reported));
                        } else {
                            succeedDialog(CommonUtils.getResString(R.string.the_report_is_complete_but_the_report_fails) + errorCount + CommonUtils.getResString(R.string.article));
                        }
                        // Each succeeded key is searched from the start of the current lists and
                        // the scan breaks after the first match, so earlier removals shifting
                        // indexes do not cause skips; keys with no matching row are ignored.
                        for (String id : succeedKeys) {
                            for (int i = 0; i < submitPatrolJsonList.size(); i++) {
                                if((submitPatrolJsonList.get(i).getPkey()+"").equals(id)){
                                    submitPatrolList.remove(i);
                                    submitPatrolTotalRequestList.remove(i);
                                    patrolListAdapter.notifyDataSetChanged();
                                    RxBus.get().post("noSubmitCount", "noSubmitPatrolCount," + submitPatrolList.size());
                                    // Deletes the stored row before removing it from
                                    // submitPatrolJsonList, matching the order used by single
                                    // upload.
                                    DatabaseManage.getInstance().getPatrolDataUtil().delete(submitPatrolJsonList.get(i));
                                    submitPatrolJsonList.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable ex) {
                    super.error(ex);
                    // Failed records are only counted; they stay in all three lists and in storage
                    // so they can be retried.
                    errorCount++;
                    // Progress text adds the failure count, e.g. "<run_submit> 2/3,<failure>1".
                    updateLoadingDialogText(CommonUtils.getResString(R.string.run_submit) +" "+ (succeedCount + errorCount) + "/" + count + "," + CommonUtils.getResString(R.string.failure) + errorCount);
                    if (succeedCount + errorCount == count) {
                        dismissDialog();
                        // This path is reached only after at least one failure, so it always shows
                        // the partial-failure message before removing the records that did
                        // succeed.
                        succeedDialog(CommonUtils.getResString(R.string.the_report_is_complete_but_the_report_fails) + errorCount + CommonUtils.getResString(R.string.article));
                        for (String id : succeedKeys) {
                            for (int i = 0; i < submitPatrolJsonList.size(); i++) {
                                if((submitPatrolJsonList.get(i).getPkey()+"").equals(id)){
                                    submitPatrolList.remove(i);
                                    submitPatrolTotalRequestList.remove(i);
                                    patrolListAdapter.notifyDataSetChanged();
                                    RxBus.get().post("noSubmitCount", "noSubmitPatrolCount," + submitPatrolList.size());
                                    DatabaseManage.getInstance().getPatrolDataUtil().delete(submitPatrolJsonList.get(i));
                                    submitPatrolJsonList.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
