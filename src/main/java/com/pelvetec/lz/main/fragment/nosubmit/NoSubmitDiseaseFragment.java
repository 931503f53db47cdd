/*
 * Shows the disease-collection records stored in the local database that have not been submitted
 * yet, and lets the user open, delete, upload one or upload all of them. Loading happens on first
 * visibility, on a tab re-click, on a status-layout child click, and after the upload activity
 * returns; each load reads every row off the calling flow and replaces submitList. Single upload
 * and delete both find the record by its adapter position in submitList, remove it from the
 * database and the list, refresh the adapter and post the remaining count over RxBus. Upload-all
 * starts one request per record and tallies results in shared counters, removing successful
 * records only once the last response arrives.
 */
package com.pelvetec.lz.main.fragment.nosubmit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.diseaseCollect.SubmitDiseaseCollectAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.diseaseCollection.DiseaseCollectUploadActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectUpload;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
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

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class NoSubmitDiseaseFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener {
    private RecyclerView rvDisease;
    private SubmitDiseaseCollectAdapter adapter;
    /**
     * The adapter is built over this list, but a non-empty load points the field at the queried
     * list, and later refreshes go through updateAll with the current reference.
     */
    private List<DiseaseCollectUpload> submitList = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;
    private Button btnSubmitAll;
    private ConstraintLayout clBottombtn;
    private int errorCount;
    private int succeedCount;
    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_nosubmit_disease_collect;
    }

    @Override
    public void initFindView() {
        rvDisease = (RecyclerView) findView(R.id.rv_show);
        btnSubmitAll = (Button) findView(R.id.btn_submit_all);
        clBottombtn = (ConstraintLayout) findView(R.id.cl_bottombtn);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bottom bar holding the submit-all button stays hidden until a load returns at least
        // one record.
        clBottombtn.setVisibility(View.GONE);
        btnSubmitAll.setOnClickListener(new NoDoubleClickLisetener(this));
        initRecycle();
    }

    private void initRecycle() {
        adapter = new SubmitDiseaseCollectAdapter(instance, R.layout.road_recycle_item_disease_collect_locate, submitList);
        rvDisease.setLayoutManager(new LinearLayoutManager(instance));
        rvDisease.setItemAnimator(new DefaultItemAnimator());
        rvDisease.setAdapter(adapter);
        WeSwipe.attach(rvDisease);
        adapter.setOnClickListener(new SubmitDiseaseCollectAdapter.OnClickListener() {
            @Override
            public void onItem(View view, int position, DiseaseCollectUpload bean) {
                // The activity's result is handled in onActivityResult, which reloads the list
                // when both its request and result codes match.
                DiseaseCollectUploadActivity.startIntent(getActivity(), submitList.get(position));
            }

            @Override
            public void onUpload(View view, int position, DiseaseCollectUpload bean) {
                warninDialog(position);
            }

            @Override
            public void onDelete(View view, int position, DiseaseCollectUpload bean) {
                // The delete runs synchronously between showing and dismissing the loading dialog.
                // The record is removed from the database before the list, and position indexes
                // submitList directly, so the adapter rows must stay in the same order as the
                // list.
                showLoadingDialog();
                DatabaseManage.getInstance().getDiseaseCollectUpDataUtil().delete(submitList.get(position));
                dismissDialog();
                submitList.remove(position);
                adapter.updateAll(submitList);
                if (submitList.isEmpty()){
                    statusLayoutManager.showEmptyLayout();
                }
                // The count is posted after each change so listeners see the new size.
                sendCount();
            }
        });

        // All three status-child clicks retry the same load.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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

    private void data() {
        // statusLayoutManager is created in initRecycle, so a load requested before init has run
        // is skipped rather than failing.
        if (statusLayoutManager !=null) {
            statusLayoutManager.showLoadingLayout();
            getLocateList();
        }
    }

    private void getLocateList() {
        // Observable.just("") emits once, so the map runs the questAll query exactly once per
        // load. The subscription is registered with RxApiManager under this class's simple name
        // and a fixed tag.
        RxApiManager.get().add(getClass().getSimpleName(),"getLocateDiseaseCollectList", Observable.just("").map(new Func1<String, List<DiseaseCollectUpload>>() {
            @Override
            public List<DiseaseCollectUpload> call(String s) {
                return DatabaseManage.getInstance().getDiseaseCollectUpDataUtil().questAll();
            }
        }).compose(TransformUtils.<List<DiseaseCollectUpload>>io_main())
          .subscribe(new Action1<List<DiseaseCollectUpload>>() {
            @Override
            public void call(List<DiseaseCollectUpload> datas) {
                // On a non-empty result the field is pointed at the returned list rather than
                // copied into the cleared one.
                submitList.clear();
                if (datas==null||datas.isEmpty()){
                    statusLayoutManager.showEmptyLayout();
                    clBottombtn.setVisibility(View.GONE);
                    sendCount();
                }else {
                    submitList = datas;
                    adapter.updateAll(submitList);
                    statusLayoutManager.showSuccessLayout();
                    clBottombtn.setVisibility(View.VISIBLE);
                    sendCount();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed query shows the error layout and hides the bottom bar. No count is
                // posted in this case.
                statusLayoutManager.showErrorLayout();
                clBottombtn.setVisibility(View.GONE);
            }
        }));
    }
    /**
     * The position is captured when the dialog opens and is used after confirmation, so the list
     * must not change in between.
     */
    private void warninDialog(final int position){
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(
                        CommonUtils.getResString(R.string.report),
                        CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        showLoadingDialog();
                        upload(position);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    private void upload(final int position) {
        // On success the record at the same position is deleted from the database and the list.
        // This relies on the list being unchanged between the request and its response.
        OtherServiceManage.addDiseaseCollect(getClass().getSimpleName(),submitList.get(position), false, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> stringUploadHttpResult) {
                succeedDialog(CommonUtils.getResString(R.string.successfully_reported));
                DatabaseManage.getInstance().getDiseaseCollectUpDataUtil().delete(submitList.get(position));
                submitList.remove(position);
                adapter.updateAll(submitList);
                sendCount();
                dismissDialog();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // The separator depends on the message: an empty message adds a space, otherwise a
                // full-width comma and the message follow. For example, "timeout" gives the
                // report_failed text, then "，", then "timeout".
                errorDialog(CommonUtils.getResString(R.string.report_failed) + (TextUtils.isEmpty(throwable.message)?" ":"，") + throwable.message);
            }
        });
    }
    private void sendCount(){
        // Posted under the "noSubmitCount" tag; with three records left the payload is
        // "noSubmitDiseaseCount,3".
        RxBus.get().post("noSubmitCount","noSubmitDiseaseCount," + submitList.size());
    }

    private void errorDialog(String errorMsg){
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(errorMsg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    private void succeedDialog(String succeedMsg){
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(succeedMsg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DiseaseCollectUploadActivity.requestCode && resultCode==DiseaseCollectUploadActivity.resultCode) {
            data();

        }
    }

    @Override
    public void onFirstUserVisible() {
        // The first load is deferred until the fragment is first visible to the user.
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
        switch (v.getId()){
            case R.id.btn_submit_all:
                allRequest();
                break;
        }
    }

    private void allRequest() {
        // An empty list returns before any dialog is shown.
        if (submitList.isEmpty()) {
            return;
        }
        // The progress text starts as "0/N", where N is the number of records to send.
        showLoadingDialog(CommonUtils.getResString(R.string.run_submit) + " 0/" + submitList.size());
        // The counters are one-element arrays so the anonymous callbacks can increment values
        // captured as final.
        final int[] succeedCount = {0};
        final int[] errorCount = {0};
        // The total is snapshotted before any removal. The batch counts as finished when successes
        // plus failures equal it.
        final int count = submitList.size();
        // ids of uploaded records; they are removed locally once every request has finished
        final List<String> succeedIds = new ArrayList<>();
        for (DiseaseCollectUpload data:submitList){
            OtherServiceManage.addDiseaseCollect(getClass().getSimpleName(),data, false, new HttpResultSubscriber<UploadHttpResult<String>>() {
                @Override
                public void onSucceed(UploadHttpResult<String> stringHttpResult) {
                    // The response data must contain "diseaseId:" followed by the local id. For
                    // data "diseaseId:42", the split gives ["", "42"], and "42" is kept for
                    // matching after the batch.
                    succeedIds.add(stringHttpResult.getData().split("diseaseId:")[1]);
                    succeedCount[0]++;
                    // On success the progress shows successes over the total, such as "3/5".
                    updateLoadingDialogText(CommonUtils.getResString(R.string.run_submit) + " " + succeedCount[0] + "/" + count);
                    // Whichever callback brings the tally to the total, success or error, shows
                    // the summary and performs the cleanup.
                    if ((succeedCount[0]+errorCount[0])==count){
                        dismissDialog();
                        if (errorCount[0]==0){
                            succeedDialog(CommonUtils.getResString(R.string.successfully_reported));
                        }else {
                            // Some requests failed, so the summary reports the number of failures.
                            succeedDialog(CommonUtils.getResString(R.string.the_report_is_complete_but_the_report_fails) + errorCount[0] + CommonUtils.getResString(R.string.article));
                        }
                        // Each returned id is matched against the string form of each record's id.
                        // The first match is deleted from the database and the list, then the loop
                        // breaks, so each id removes at most one record. Records whose id was not
                        // returned stay in the list.
                        for (String id:succeedIds){
                            for (int i = 0; i < submitList.size(); i++) {
                                if (("" + submitList.get(i).getId()).equals(id)){
                                    DatabaseManage.getInstance().getDiseaseCollectUpDataUtil().delete(submitList.get(i));
                                    submitList.remove(i);
                                    adapter.updateAll(submitList);
                                    sendCount();
                                    break;
                                }
                            }
                        }
                    }
                }
                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    super.error(throwable);
                    errorCount[0]++;
                    // After one failure in a batch of five with two successes, the text reads
                    // "2/5," followed by the failure label and "1".
                    updateLoadingDialogText(CommonUtils.getResString(R.string.run_submit) + " " + succeedCount[0] + "/" + count + "," +
                            CommonUtils.getResString(R.string.failure) + errorCount[0]);
                    if ((succeedCount[0]+errorCount[0])==count){
                        dismissDialog();
                        // Reaching completion on this path means at least one request failed, so
                        // only the partial-failure summary applies.
                        succeedDialog(CommonUtils.getResString(R.string.the_report_is_complete_but_the_report_fails) + errorCount[0] + CommonUtils.getResString(R.string.article));
                        for (String id:succeedIds){
                            for (int i = 0; i < submitList.size(); i++) {
                                if (("" + submitList.get(i).getId()).equals(id)){
                                    DatabaseManage.getInstance().getDiseaseCollectUpDataUtil().delete(submitList.get(i));
                                    submitList.remove(i);
                                    adapter.updateAll(submitList);
                                    sendCount();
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
