/*
 * Lists insurance records that are stored locally but not yet reported, and lets the user open,
 * delete, report one, or report all of them. The list loads through getLocateInsuranceList on
 * first visibility, on a repeat tab click, on any status-layout tap, or when the edit screen
 * returns result 211. submitEventList is shared by the adapter callbacks, the single upload and
 * the batch upload. After a load or a removal the fragment posts the remaining count on RxBus
 * under "noSubmitCount". A record is deleted from the local database only after the server accepts
 * it or the user deletes it.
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
import com.pelvetec.lz.adapter.insurance.SubmitInsuranceListAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.insurance.InsuranceUploadActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.insurance.InsuranceRequest;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultFlowableSubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * des:保险未上报上报
 */
public class NoSubmitInsuranceFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener {
    private ConstraintLayout clBottombtn;
    private Button btnSubmitAll;
    private RecyclerView rvEvent;

    private StatusLayoutManager statusLayoutManager;

    private SubmitInsuranceListAdapter eventListAdapter;
    /**
     * Reassigned by getLocateList when a load returns records, so the callbacks read this field at
     * call time rather than holding their own reference.
     */
    private List<InsuranceRequest> submitEventList = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_nosubmit_patrol;
    }

    @Override
    public void initFindView() {
        rvEvent = (RecyclerView) findView(R.id.rv_show);
        btnSubmitAll = (Button) findView(R.id.btn_submit_all);
        clBottombtn = (ConstraintLayout) findView(R.id.cl_bottombtn);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The submit-all bar stays hidden until a load returns at least one record.
        clBottombtn.setVisibility(View.GONE);
        initRecycle();
    }

    private void initRecycle() {
        eventListAdapter = new SubmitInsuranceListAdapter(instance, R.layout.road_recycle_item_eventupload_locate, submitEventList);
        rvEvent.setLayoutManager(new LinearLayoutManager(instance));
        rvEvent.setItemAnimator(new DefaultItemAnimator());
        rvEvent.setAdapter(eventListAdapter);
        WeSwipe.attach(rvEvent);
        btnSubmitAll.setOnClickListener(new NoDoubleClickLisetener(this));

        eventListAdapter.setOnClickListener(new SubmitInsuranceListAdapter.OnClickListener() {
            @Override
            public void onItem(View view, int position, Object bean) {
                Intent intent = new Intent(instance, InsuranceUploadActivity.class);
                intent.putExtra("type", "locate");
                // The record goes through the static DataHolder, not the intent; request code 210
                // is matched in onActivityResult so that result 211 reloads the list.
                DataHolder.setData(bean);
                startActivityForResult(intent, 210);
            }

            @Override
            public void onUpload(View view, int position, Object bean) {
                // The loading dialog opened here is closed by upload's success or error callback.
                showLoadingDialog(CommonUtils.getResString(R.string.reporting));
                upload(position);
            }

            @Override
            public void onDelete(View view, int position, InsuranceRequest bean) {
                //删除本地数据
                DatabaseManage.getInstance().getInsuranceUploatDataUtil().delete(bean);
                // The database row is deleted before the list entry, and both use the adapter's
                // position and bean, so the two stay in step.
                submitEventList.remove(position);
                eventListAdapter.updateAll(submitEventList);
                if (submitEventList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                }
                // The payload is "noSubmitInsuranceCount," plus the new size, e.g.
                // "noSubmitInsuranceCount,3" after deleting one of four records.
                RxBus.get().post("noSubmitCount", "noSubmitInsuranceCount," + submitEventList.size());
            }
        });

        // Built after the adapter; each of the three child taps shows loading and retries the
        // load.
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
                })
                .build();
    }

    private void data() {
        // statusLayoutManager exists only after initRecycle has run, so a visibility or tab
        // callback that arrives earlier does nothing.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
            getLocateList();
        }
    }

    private void getLocateList() {
        EventServiceManage.getLocateInsuranceList(getClass().getSimpleName(), new HttpResultFlowableSubscriber<List<InsuranceRequest>>() {
            @Override
            public void onSucceed(List<InsuranceRequest> lists) {
                // A null list and an empty list are handled alike: the bar is hidden and the empty
                // layout is shown, while the old list contents stay in the field.
                if (lists != null && !lists.isEmpty()) {
                    clBottombtn.setVisibility(View.VISIBLE);
                    submitEventList = lists;
                    eventListAdapter.updateAll(submitEventList);
                    RxBus.get().post("noSubmitCount", "noSubmitInsuranceCount," + submitEventList.size());
                    statusLayoutManager.showSuccessLayout();
                } else {
                    clBottombtn.setVisibility(View.GONE);
                    statusLayoutManager.showEmptyLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base handling runs first, then the bar is hidden and the error layout
                // replaces the list.
                super.error(throwable);
                clBottombtn.setVisibility(View.GONE);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * 上报
     */
    private void upload(final int position) {
        // position is the adapter index at tap time; the success callback reads submitEventList at
        // that same index again to delete and remove it.
        EventServiceManage.locateInsuranceReport(getClass().getSimpleName(), submitEventList.get(position), new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult stringHttpResult) {
                //上传成功删除本地数据
                DatabaseManage.getInstance().getInsuranceUploatDataUtil().delete(submitEventList.get(position));
                submitEventList.remove(position);
                eventListAdapter.notifyDataSetChanged();
                RxBus.get().post("noSubmitCount", "noSubmitInsuranceCount," + submitEventList.size());
                dismissDialog();
                succeedDialog(CommonUtils.getResString(R.string.successfully_reported));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // The failure text is report_failed, then a full-width comma, then the exception's
                // message.
                errorDialog(CommonUtils.getResString(R.string.report_failed) + "，" + throwable.message);
            }
        });
    }

    /**
     * Same single-button dialog as succeedDialog, differing only in the warning icon.
     */
    private void errorDialog(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    /**
     * Also used for batch results that had failures, where the message carries the failure count.
     */
    private void succeedDialog(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    @Override
    public void onFirstUserVisible() {
        // Only the first time the fragment becomes visible does it load; later visibility changes
        // do nothing.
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
        // Tapping the already-selected tab reloads the list.
        data();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 210 is the request code from onItem; any other result code leaves the list as it is.
        if (requestCode == 210 && resultCode == 211) {
            data();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit-all button is handled here.
        switch (v.getId()) {
            case R.id.btn_submit_all:
                allRequest();
                break;
        }
    }

    private void allRequest() {
        // With nothing to send, no dialog is shown and no request is made.
        if (submitEventList.isEmpty()) {
            return;
        }
        showLoadingDialog(CommonUtils.getResString(R.string.run_submit) + " 0/" + submitEventList.size());
        // One-element arrays let the anonymous callbacks increment counters that Java requires to
        // be effectively final captures.
        final int[] succeedCount = {0};
        final int[] errorCount = {0};
        // Size is fixed before any request is sent; the batch ends when successes plus failures
        // reach it, e.g. 5 records with 3 successes and 2 failures finish on whichever callback
        // arrives fifth.
        final int count = submitEventList.size();
        final List<String> succeedEventIds = new ArrayList<>();
        // Every record gets its own request, all started from this loop without waiting, so
        // responses may come back in any order.
        for (InsuranceRequest eventUploadRequest : submitEventList) {
            EventServiceManage.locateAllInsuranceEReport(this.getClass().getSimpleName(), eventUploadRequest, new HttpResultSubscriber<UploadHttpResult>() {
                @Override
                public void onSucceed(UploadHttpResult stringHttpResult) {
                    // The response data is cast to String and the text after "eventId:" is kept as
                    // the id, e.g. "ok,eventId:42" yields "42".
                    succeedEventIds.add(((String) stringHttpResult.getData()).split("eventId:")[1]);
                    succeedCount[0]++;
                    updateLoadingDialogText(CommonUtils.getResString(R.string.run_submit) + " " + succeedCount[0] + "/" + count);
                    // Only the callback that completes the count closes the dialog, shows the
                    // summary and removes records.
                    if (succeedCount[0] + errorCount[0] == count) {
                        dismissDialog();
                        if (errorCount[0] == 0) {
                            succeedDialog(CommonUtils.getResString(R.string.successfully_reported));
                        } else {
                            // Partial failure still uses the success-style dialog, with the
                            // failure count placed between two resource strings.
                            succeedDialog(CommonUtils.getResString(R.string.the_report_is_complete_but_the_report_fails) + errorCount[0] + CommonUtils.getResString(R.string.article));
                        }
                        // Removal matches by event id rather than position because ids arrive in
                        // response order; ids are compared as strings through ""+getEventId().
                        for (String succeedEventId : succeedEventIds) {
                            for (int i = 0; i < submitEventList.size(); i++) {
                                if (("" + submitEventList.get(i).getEventId()).equals(succeedEventId)) {
                                    DatabaseManage.getInstance().getInsuranceUploatDataUtil().delete(submitEventList.get(i));
                                    submitEventList.remove(i);
                                    eventListAdapter.notifyDataSetChanged();
                                    RxBus.get().post("noSubmitCount", "noSubmitInsuranceCount," + submitEventList.size());
                                    // Stops after the first match, so each returned id removes at
                                    // most one list entry.
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    super.error(throwable);
                    // Failures only count; failed records stay in the list and in the database for
                    // a later attempt.
                    errorCount[0]++;
                    updateLoadingDialogText(CommonUtils.getResString(R.string.run_submit) + " " + succeedCount[0] + "/" + count + "," + CommonUtils.getResString(R.string.failure) + errorCount[0]);
                    if (succeedCount[0] + errorCount[0] == count) {
                        dismissDialog();
                        // When the final callback is an error, errorCount is at least one, so only
                        // the partial-failure summary can appear here.
                        succeedDialog(CommonUtils.getResString(R.string.the_report_is_complete_but_the_report_fails) + errorCount[0] + CommonUtils.getResString(R.string.article));
                        // Same cleanup as the success path: the ids collected so far are removed
                        // from the database and the list, and the count is posted.
                        for (String succeedEventId : succeedEventIds) {
                            for (int i = 0; i < submitEventList.size(); i++) {
                                if (("" + submitEventList.get(i).getEventId()).equals(succeedEventId)) {
                                    DatabaseManage.getInstance().getInsuranceUploatDataUtil().delete(submitEventList.get(i));
                                    submitEventList.remove(i);
                                    eventListAdapter.notifyDataSetChanged();
                                    RxBus.get().post("noSubmitCount", "noSubmitInsuranceCount," + submitEventList.size());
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
