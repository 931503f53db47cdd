/*
 * Lists collect records that have not yet been reported, and lets the user open, delete or report
 * one record, or report them all at once. getLocatePatrolList fills collectInfoList, and the
 * adapter shares that same list object; every later step reads records from it by position.
 * Deleting, uploading and reloading each shrink or refill that list, and most of those paths then
 * post its new size on the "noSubmitCount" RxBus channel. Loading can only start after initRecycle
 * has built statusLayoutManager. When an upload fails because a road section is missing, the
 * record's position is saved so the road the user picks can be written back before the upload is
 * retried.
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
import com.pelvetec.lz.adapter.infocollect.road.SubmitCollectListAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.activity.nosubmit.NoSubmitCollectInfoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.roadCollect.CollectInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultFlowableSubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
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
 * Fragment for the pending-collect tab. It is its own no-double-click listener, so taps on the
 * submit-all button arrive in onClick.
 */
public class NoSubmitCollectFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener {

    private RecyclerView rvPatrol;

    private Button btnSubmitAll;
    /**
     * Bottom bar that holds the submit-all button. init hides it, and only a load that returns
     * records shows it again.
     */
    private ConstraintLayout clBottombtn;

    //未提交采集信息列表的适配器
    private SubmitCollectListAdapter submitCollectListAdapter;
    //未提交的采集信息集合
    private List<CollectInfo> collectInfoList = new ArrayList<>();

    /**
     * Switches the screen between the loading, empty, error and success layouts. It stays null
     * until initRecycle runs, and data() checks for that.
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * Index of the record whose upload failed for a missing section. It is null until upload's
     * error path sets it, and onActivityResult unboxes it to retry that record.
     */
    private Integer roadLosePosition = null;
    /**
     * Counters for one submit-all batch, reset at the start of allRequest. The batch counts as
     * finished when succeedCount plus errorCount equals the number of requests sent.
     */
    private int succeedCount = 0;
    private int errorCount = 0;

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
        // Stays hidden until a load returns records, so submit-all cannot be pressed before the
        // list is filled.
        clBottombtn.setVisibility(View.GONE);
        // Wraps this fragment in NoDoubleClickLisetener, so taps reach onClick below rather than a
        // plain listener.
        btnSubmitAll.setOnClickListener(new NoDoubleClickLisetener(this));
        //初始化Recycle
        initRecycle();
    }

    private void initRecycle() {
        //适配器初始化
        submitCollectListAdapter = new SubmitCollectListAdapter(instance, R.layout.road_recycle_item_patrollocate, collectInfoList);
        rvPatrol.setLayoutManager(new LinearLayoutManager(instance));
        rvPatrol.setItemAnimator(new DefaultItemAnimator());
        rvPatrol.setAdapter(submitCollectListAdapter);
        WeSwipe.attach(rvPatrol);

        submitCollectListAdapter.setOnClickListener(new SubmitCollectListAdapter.OnClickListener() {
            @Override
            public void onItem(View v, int p, Object o) {
                // The record reaches the detail screen through DataHolder, not as an Intent extra.
                // Request code 210 is checked again in onActivityResult, where together with
                // result 211 it triggers a reload.
                Intent intent = new Intent(instance, NoSubmitCollectInfoActivity.class);
                DataHolder.setCollectData((CollectInfo) o);
                startActivityForResult(intent, 210);
            }

            @Override
            public void onUpload(View v, int p, Object o) {
                // Asks for confirmation first; upload(p) runs only if the user presses OK.
                warninDialog(p);
            }

            @Override
            public void onDelete(View v, int p, CollectInfo o) {
                // Removes the record from the database first, then from the list at adapter
                // position p, which assumes the adapter's positions match the list indexes.
                DatabaseManage.getInstance().getCollectDataUtil().delete(o);
                collectInfoList.remove(p);
                submitCollectListAdapter.updateAll(collectInfoList);
                // When the last record is deleted, the empty layout is shown; otherwise the list
                // stays on screen.
                if (collectInfoList.isEmpty()) {
                    statusLayoutManager.showEmptyLayout();
                }
                // The posted text is "noSubmitCollectCount," followed by the size; deleting one of
                // three records posts "noSubmitCollectCount,2".
                RxBus.get().post("noSubmitCount", "noSubmitCollectCount," + collectInfoList.size());
            }
        });

        // Every child click in the empty, error or custom layout retries the load by showing the
        // loading layout and calling data().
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

    @Override
    public void onCurrentTabClicked() {
        // Tapping the tab again reloads the list.
        data();
    }

    private void data() {
        // Before initRecycle has run this is null, so a call that comes too early loads nothing
        // instead of failing.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
            getLocatePatrolList();
        }
    }

    /**
     * 得到未提交上报的采集信息集合
     */
    private void getLocatePatrolList() {
        // Fetches the stored records through PatrolServiceManage; both callbacks update the status
        // layout and the bottom bar.
        PatrolServiceManage.getLocateColectAll(new HttpResultFlowableSubscriber<List<CollectInfo>>() {
            @Override
            public void onSucceed(List<CollectInfo> roadPatrolJsons) {
                // A null or empty result hides the bar and shows the empty layout; in this branch
                // collectInfoList is not changed and no count is posted.
                if (roadPatrolJsons == null || roadPatrolJsons.isEmpty()) {
                    clBottombtn.setVisibility(View.GONE);
                    statusLayoutManager.showEmptyLayout();
                } else {
                    //数据集合更新
                    collectInfoList.clear();
                    collectInfoList.addAll(roadPatrolJsons);
                    submitCollectListAdapter.updateAll(collectInfoList);
                    RxBus.get().post("noSubmitCount", "noSubmitCollectCount," + collectInfoList.size());
                    statusLayoutManager.showSuccessLayout();
                    clBottombtn.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                // On failure the bar is hidden and the error layout is shown; its child click
                // retries through data().
                clBottombtn.setVisibility(View.GONE);
                statusLayoutManager.showErrorLayout();
            }
        });
    }


    private void warninDialog(final int position) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.whether_to_report_collection))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.report),
                        CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // The loading dialog opens before upload, and each of upload's callbacks
                        // dismisses it.
                        showLoadingDialog();
                        upload(position);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();

    }

    /**
     * 上传单个采集信息
     */
    private void upload(final int position) {
        // The record is read now, and the same position is reused inside the callback when the
        // record is removed or saved for a retry.
        final CollectInfo collectInfo = collectInfoList.get(position);
        // Passes false as the second argument, whereas allRequest passes true for each of its
        // requests.
        PatrolServiceManage.submitLocateCollect(getClass().getSimpleName(), false, collectInfo, new HttpResultSubscriber<HttpResult<String>>() {
            @Override
            public void onSucceed(HttpResult<String> result) {
                succeedDialog(CommonUtils.getResString(R.string.successfully_reported));
                //删除本地缓存数据
                DatabaseManage.getInstance().getCollectDataUtil().delete(collectInfo);
                collectInfoList.remove(position);
                submitCollectListAdapter.notifyDataSetChanged();
                RxBus.get().post("noSubmitCount", "noSubmitCollectCount," + collectInfoList.size());
                dismissDialog();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // Goes to the road-selection path if the error message contains this text or the
                // record's section id is 0; any other failure shows a plain error dialog.
                if (e.message.contains("未指定详细路段") || collectInfo.getRdSectionId() == 0) {
                    roadLosePosition = position;
                    endRoadLoseDialog(e.message);
                } else {
                    errorDialog(CommonUtils.getResString(R.string.report_failed) + "，" + e.message);
                }

            }
        });

    }

    /**
     * OK opens SelectLineRoadPageActivity, whose result comes back in onActivityResult. Cancel
     * shows the same failure text that upload would have shown.
     */
    private void endRoadLoseDialog(final String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.jinggao)
                .setMessage("出现异常，请再次选择要采集的路段")
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("选择", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {

                        SelectLineRoadPageActivity.start(instance);
                    }

                    @Override
                    public void onCancleClick(View view) {
                        errorDialog(CommonUtils.getResString(R.string.report_failed) + "，" + message);
                    }
                })
                .show();


    }

    /**
     * Single-button dialog for failures. It differs from succeedDialog only in its icon.
     */
    private void errorDialog(String text) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(text)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    private void succeedDialog(String text) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(text)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    @Override
    public void onClick(View v) {
        // Only btn_submit_all is handled here; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.btn_submit_all:
                allRequest();
                break;
        }
    }

    private void allRequest() {
        // With nothing to send, the bar is hidden and no request is made.
        if (collectInfoList.isEmpty()) {
            clBottombtn.setVisibility(View.GONE);
            return;
        }
        // The progress text starts at "0/N", where N is the list size, for example "… 0/3".
        showLoadingDialog(CommonUtils.getResString(R.string.run_submit) + " " + 0 + "/" + collectInfoList.size());
        succeedCount = 0;
        errorCount = 0;
        // The batch size is saved here because the list shrinks during cleanup, while the
        // completion check must compare against the original count.
        final int count = collectInfoList.size();
        final List<String> succeedKeys = new ArrayList<>();
        // Sends every request right away without waiting for replies; the callbacks can arrive in
        // any order and are tallied through the shared counters.
        for (int i = 0; i < collectInfoList.size(); i++) {
            PatrolServiceManage.submitLocateCollect(getClass().getSimpleName(), true, collectInfoList.get(i), new HttpResultSubscriber<HttpResult<String>>() {
                @Override
                public void onSucceed(HttpResult<String> stringHttpResult) {
                    // The key is the text after "key:" in the returned data; "…key:57" gives "57",
                    // which is then compared with each record's getPkey() as a string.
                    String[] data = stringHttpResult.getData().split("key:");
                    succeedKeys.add(data[1]);
                    succeedCount++;
                    updateLoadingDialogText(CommonUtils.getResString(R.string.run_submit) + " " + (succeedCount + errorCount) + "/" + count);
                    // Whichever callback arrives last, success or error, does the cleanup. For
                    // example, with 3 requests, 2 successes and 1 error, the third callback sees 3
                    // == 3.
                    if (succeedCount + errorCount == count) {
                        dismissDialog();
                        if (errorCount == 0) {
                            succeedDialog(CommonUtils.getResString(R.string.successfully_reported));
                        } else {
                            succeedDialog(CommonUtils.getResString(R.string.the_report_is_complete_but_the_report_fails) + errorCount + CommonUtils.getResString(R.string.article));
                        }
                        // Successful records are found by key, not by position, because replies
                        // arrive in any order and removing a record shifts the indexes. The break
                        // removes at most one record per key.
                        for (String succeedEventId : succeedKeys) {
                            for (int j = 0; j < collectInfoList.size(); j++) {
                                if ((collectInfoList.get(j).getPkey() + "").equals(succeedEventId)) {
                                    DatabaseManage.getInstance().getCollectDataUtil().delete(collectInfoList.get(j));
                                    collectInfoList.remove(j);
                                    submitCollectListAdapter.updateAll(collectInfoList);
                                    RxBus.get().post("noSubmitCount", "noSubmitCollectCount," + collectInfoList.size());
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    super.error(e);
                    // On an error, the progress text also shows the running failure count, and the
                    // same completion check runs as in the success path.
                    errorCount++;
                    updateLoadingDialogText(CommonUtils.getResString(R.string.run_submit) + " " + (succeedCount + errorCount) + "/" + count + "," + CommonUtils.getResString(R.string.failure) + errorCount);
                    if (succeedCount + errorCount == count) {
                        dismissDialog();
                        // This path always has at least one error, so it always uses the
                        // partial-failure summary.
                        succeedDialog(CommonUtils.getResString(R.string.the_report_is_complete_but_the_report_fails) + errorCount + CommonUtils.getResString(R.string.article));
                        // Repeats the key-based cleanup, so records that succeeded are still
                        // removed when the last callback to arrive is an error.
                        for (String succeedEventId : succeedKeys) {
                            for (int j = 0; j < collectInfoList.size(); j++) {
                                if ((collectInfoList.get(j).getPkey() + "").equals(succeedEventId)) {
                                    DatabaseManage.getInstance().getCollectDataUtil().delete(collectInfoList.get(j));
                                    collectInfoList.remove(j);
                                    submitCollectListAdapter.updateAll(collectInfoList);
                                    RxBus.get().post("noSubmitCount", "noSubmitCollectCount," + collectInfoList.size());
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 211 from the detail screen started with 210 reloads the whole list.
        if (requestCode == 210 && resultCode == 211) {
            data();
        } else if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            // roadRequestCode/roadResultCode carries the picked LINE and ROAD; only the ROAD is used to refill the
            // entry that failed for a missing section.
            PatrolRoadLine roadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");
            if (road != null) {
                if (collectInfoList != null) {
                    // Writes the section id, path code, road name and path name into the saved
                    // record, then retries it through upload. This retry opens no confirmation or
                    // loading dialog.
                    collectInfoList.get(roadLosePosition).setRdSectionId(road.getId());
                    collectInfoList.get(roadLosePosition).setRdPathCode(road.getRdPathCode());
                    collectInfoList.get(roadLosePosition).setRoadName(road.getRoadName());
                    collectInfoList.get(roadLosePosition).setRoadLineName(road.getRdPathName());
                    upload(roadLosePosition);
                }
            }
        }
    }

    @Override
    public void onFirstUserVisible() {
        // Only the first time the tab becomes visible triggers a load; later reloads come from tab
        // clicks, retry clicks or activity results.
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
}
