/*
 * Lists event reports that are stored locally and not yet submitted, and lets the user open one
 * for editing, report one, delete one, or report all of them at once. Becoming visible or a tab
 * click calls data(), which fetches the list through EventServiceManage, puts it into
 * submitEventList and the adapter, and switches the status layout between loading, empty, error
 * and success views. Every path that removes events deletes them from the local database, removes
 * them from submitEventList, and posts the new count on RxBus under "noSubmitCount". initRecycle
 * must run before data() does anything, because data() only loads once statusLayoutManager has
 * been built.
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
import com.pelvetec.lz.adapter.event.SubmitEventListAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.event.EventUploadActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.incident.EventUploadRequest;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultFlowableSubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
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

public class NoSubmitEventFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener {
    private RecyclerView rvEvent;
    private SubmitEventListAdapter eventListAdapter;
    /**
     * Shared by the adapter callbacks, upload and allRequest; adapter positions index straight
     * into it, and a successful load replaces this reference with the returned list.
     */
    private List<EventUploadRequest> submitEventList = new ArrayList<>();//未上报的事件集合
    private StatusLayoutManager statusLayoutManager;
    private ConstraintLayout clBottombtn;
    private Button btnSubmitAll;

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
        // The "report all" bar stays hidden until a load returns at least one event.
        clBottombtn.setVisibility(View.GONE);
        initRecycle();

    }


    private void initRecycle() {

        // The adapter starts with the empty list; later loads hand it the new list through
        // updateAll.
        eventListAdapter = new SubmitEventListAdapter(instance, R.layout.road_recycle_item_eventupload_locate, submitEventList);
        rvEvent.setLayoutManager(new LinearLayoutManager(instance));
        rvEvent.setItemAnimator(new DefaultItemAnimator());
        rvEvent.setAdapter(eventListAdapter);
        WeSwipe.attach(rvEvent);
        // Clicks on the report-all button arrive at onClick below.
        btnSubmitAll.setOnClickListener(new NoDoubleClickLisetener(this));
        eventListAdapter.setOnClickListener(new SubmitEventListAdapter.OnClickListener() {
            @Override
            public void onItem(View view, int position, Object bean) {
                // The chosen event goes to the editor through DataHolder's static map under
                // "eventUploadRequest", not as an intent extra; request code 210 is what
                // onActivityResult checks before reloading.
                Intent intent = new Intent(instance, EventUploadActivity.class);
                intent.putExtra("type", "locate");
                Map<String, Object> map = new HashMap<>();
                map.put("eventUploadRequest", bean);
                DataHolder.setDataMap(map);
                startActivityForResult(intent, 210);
            }

            @Override
            public void onUpload(View view, int position, Object bean) {
                // The loading dialog shown here is closed in both the success and error callbacks
                // of upload.
                showLoadingDialog(CommonUtils.getResString(R.string.reporting));
                upload(position);
            }

            @Override
            public void onDelete(View view, int position, EventUploadRequest bean) {
                // The database row is deleted before the list entry at position is removed, so
                // both stay in step; the empty layout appears only when the last entry goes.
                DatabaseManage.getInstance().getUploatDataUtil().delete(bean);
                submitEventList.remove(position);
                eventListAdapter.updateAll(submitEventList);
                if (submitEventList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                }
                // The count travels as text, e.g. with three events left the message is
                // "noSubmitEventCount,3".
                RxBus.get().post("noSubmitCount", "noSubmitEventCount," + submitEventList.size());
            }
        });
        // The empty, error and custom child views all act as retry buttons that show loading and
        // reload.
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
     * The null check makes calls that arrive before initRecycle has built the status layout do
     * nothing.
     */
    private void data() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
            getLocatePatrolList();
        }
    }

    /**
     * 获取暂存的定位事件巡查信息
     */
    private void getLocatePatrolList() {
        EventServiceManage.getLocateEventList(new HttpResultFlowableSubscriber<List<EventUploadRequest>>() {
            @Override
            public void onSucceed(List<EventUploadRequest> eventUploadRequests) {

                // A null list and an empty list are treated the same: the bar is hidden and the
                // empty layout shown.
                if (eventUploadRequests == null || eventUploadRequests.isEmpty()) {

                    clBottombtn.setVisibility(View.GONE);

                    statusLayoutManager.showEmptyLayout();
                } else {

                    clBottombtn.setVisibility(View.VISIBLE);

                    // From here on, removals act on the list the server returned.
                    submitEventList = eventUploadRequests;
                    eventListAdapter.updateAll(submitEventList);
                    RxBus.get().post("noSubmitCount", "noSubmitEventCount," + submitEventList.size());
                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                throwable.printStackTrace();
                // The error log carries the current list serialized to JSON after the localized
                // caption.
                LogUtil.errorLogUpload(throwable.toString() + "\n" + CommonUtils.getResString(R.string.list_of_unreported_events) + GsonUtil.getJsonToList(submitEventList));
                statusLayoutManager.showErrorLayout();
            }
        });

    }

    /**
     * 上传
     */
    private void upload(int position) {
        // The success callback reads submitEventList at the same position, so the entry at that
        // index when the reply arrives is the one deleted from the database and the list.
        EventServiceManage.locateEReport(getClass().getSimpleName(), submitEventList.get(position), new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> baseHttpResult) {
                "eventmode_patrol".equals(submitEventList.get(position).getEventMode());
                DatabaseManage.getInstance().getUploatDataUtil().delete(submitEventList.get(position));
                submitEventList.remove(position);
                eventListAdapter.notifyDataSetChanged();
                RxBus.get().post("noSubmitCount", "noSubmitEventCount," + submitEventList.size());

                dismissDialog();
                succeedDialog(CommonUtils.getResString(R.string.successfully_reported));

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // The failure text is followed by a full-width comma and the message from the
                // throwable.
                errorDialog(CommonUtils.getResString(R.string.report_failed) + "，" + throwable.message);
            }
        });


    }

    /**
     * 上报失败提示弹窗
     */
    private void errorDialog(String message) {
        // A single-button dialog with the warning icon whose only button is labelled "back".
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn).setMessage
                (message).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
    }

    /**
     * Same layout with the success icon; allRequest also uses it for the summary when some reports
     * failed.
     */
    private void succeedDialog(String message) {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes).setMessage
                (message).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).show();
    }

    @Override
    public void onFirstUserInvisible() {

    }


    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onCurrentTabClicked() {
        // Clicking the current tab again forces a fresh load.
        data();
    }

    @Override
    public void onFirstUserVisible() {
        // The first time the tab is shown triggers the initial load; later visits do not reload.
        data();
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request 210 comes back with defaultResultCode. Any other result leaves the
        // list as it is.
        if (requestCode == 210 && resultCode == EventUploadActivity.defaultResultCode) {
            data();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the report-all button is handled; other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.btn_submit_all://全部上报

                allRequest();


                break;
        }
    }

    /**
     * 全部上报接口
     */
    private void allRequest() {
        // With nothing to report, no dialog is shown and no request is made.
        if (submitEventList.isEmpty()) {
            return;
        }

        // The progress text starts at zero, e.g. four pending events give "… 0/4".
        showLoadingDialog(CommonUtils.getResString(R.string.run_submit) + " 0/" + submitEventList.size());

        //操作结果
        int[] succeedCount = {0};//成功次数
        // One-element arrays let the anonymous callbacks below change the counters, since captured
        // locals must be effectively final.
        int[] errorCount = {0};//失败次数
        // The total is fixed before any request starts, so later removals from the list cannot
        // change the finish condition.
        int count = submitEventList.size();//请求次数
        // 记录成功上报的eventid集合
        List<String> succeedEventIds = new ArrayList<>();
        // 循环请求接口
        for (EventUploadRequest request : submitEventList) {

            // One request is started per event without waiting for the previous one, so replies
            // can come back in any order. Whichever callback brings successes plus failures up to
            // count runs the final summary and the cleanup.
            EventServiceManage.locateAllEReport(getClass().getSimpleName(), request, new HttpResultSubscriber<UploadHttpResult<String>>() {
                @Override
                public void onSucceed(UploadHttpResult<String> baseHttpResult) {

                    "eventmode_patrol".equals(submitEventList.get(succeedCount[0]).getEventMode());

                    // 保存上报成功的事件id
                    succeedEventIds.add(baseHttpResult.getData().split("eventId:")[1]);

                    //成功
                    succeedCount[0] = succeedCount[0] + 1;
                    // Progress counts successes only, e.g. the second success out of four shows
                    // "2/4".
                    updateLoadingDialogText(CommonUtils.getResString(R.string.run_submit) + " " + succeedCount[0] + "/" + count);
                    // Example with count 3: two successes and then one failure finish in the error
                    // callback (2+1=3), so only one callback runs the summary.
                    if ((succeedCount[0] + errorCount[0]) == count) {
                        //dialog消失
                        dismissDialog();
                        //弹框
                        if (errorCount[0] == 0) {
                            // Reached only when every request succeeded.
                            succeedDialog(CommonUtils.getResString(R.string.successfully_reported));
                        } else {
                            // The partial-failure message puts the number of failed reports
                            // between two localized fragments.
                            succeedDialog(CommonUtils.getResString(R.string.the_report_is_complete_but_the_report_fails) + errorCount[0] + CommonUtils.getResString(R.string.article));
                        }

                        // 请求完成后，根据集合删除本地数据库中对应数据
                        for (String eventId : succeedEventIds) {
                            // Entries are matched by their event id turned into a string against
                            // the ids collected from the server replies. The loop stops at the
                            // first match, so each collected id removes at most one entry.
                            for (int i = 0; i < submitEventList.size(); i++) {
                                if (("" + submitEventList.get(i).getEventId()).equals(eventId)) {
                                    DatabaseManage.getInstance().getUploatDataUtil().delete(submitEventList.get(i));
                                    submitEventList.remove(i);
                                    eventListAdapter.notifyDataSetChanged();
                                    RxBus.get().post("noSubmitCount", "noSubmitEventCount," + submitEventList.size());
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    super.error(throwable);

                    //失败
                    errorCount[0] = errorCount[0] + 1;
                    // Failures are added after a comma, e.g. one success and two failures out of
                    // four show "1/4," then the failure label and 2.
                    updateLoadingDialogText(CommonUtils.getResString(R.string.run_submit) + " " + succeedCount[0] + "/" + count + "," + CommonUtils.getResString(R.string.failure) + errorCount[0]);

                    // This branch always has at least one failure, so it always shows the
                    // partial-failure summary.
                    if ((succeedCount[0] + errorCount[0]) == count) {
                        //diloag消失
                        dismissDialog();
                        //弹框
                        succeedDialog(CommonUtils.getResString(R.string.the_report_is_complete_but_the_report_fails) + errorCount[0] + CommonUtils.getResString(R.string.article));

                        // 请求完成后，根据集合删除本地数据库中对应数据
                        for (String eventId : succeedEventIds) {
                            // The same cleanup as on the success path: only events whose ids were
                            // collected from successful replies are deleted, while failed ones
                            // stay stored for a later attempt.
                            for (int i = 0; i < submitEventList.size(); i++) {
                                if (("" + submitEventList.get(i).getEventId()).equals(eventId)) {
                                    DatabaseManage.getInstance().getUploatDataUtil().delete(submitEventList.get(i));
                                    submitEventList.remove(i);
                                    eventListAdapter.notifyDataSetChanged();
                                    RxBus.get().post("noSubmitCount", "noSubmitEventCount," + submitEventList.size());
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
