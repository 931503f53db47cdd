/*
 * Shows a task report screen for the task passed in the launching intent, where the user either
 * marks the task complete or writes a scene description, and attaches photos chosen through the
 * picture selector. Photo choices arrive in onActivityResult and are kept twice: as media objects
 * for the grid adapter and as a parallel list of file paths for upload. Submitting checks the
 * input, asks for confirmation, then calls the event service. On success a dialog appears whose
 * dismissal returns result 101 and closes the screen; on failure a retry dialog reruns the same
 * check and submission.
 */
package com.pelvetec.lz.main.activity.processtask;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务结束页面
 */

public class TaskEndActivity extends BaseActivity implements
        BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button submitButton;
    private Button cancelButton;
    private TextView positionDetailView;
    private RelativeLayout positionDetailLayout;
    private Switch completeSwitch;
    private CustomEditext detailEdit;
    private RecyclerView photoRecycler;
    private TextView maxNumView;

    private TextView titleView;
    private ScrollView scrollView;

    private SitePhotoAdapter photoAdapter;
    /**
     * Selected media shown in the photo grid; replaced wholesale by each picker result and handed
     * back to the picker so earlier choices stay preselected.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * File paths kept index-aligned with mediaList, so a long-press can remove the same position
     * from both; this list is what gets uploaded.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Read from the intent extra "taskProcessItem"; it must be present, because initListeners
     * reads its title right away.
     */
    private TaskProcessItem taskItem;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_taskend;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        scrollView=findView(R.id.scrollview);
        toolbarTitle = findView(R.id.toolbar_title);
        detailEdit = findView(R.id.et_detail);
        maxNumView = findView(R.id.tv_detail_maxnum);
        submitButton = findView(R.id.btn_submit);
        cancelButton = findView(R.id.btn_cancle);
        completeSwitch = findView(R.id.switch_iscomplete);
        photoRecycler = findView(R.id.rv_sitephotos);
        positionDetailView = findView(R.id.tv_position_detail);
        positionDetailLayout = findView(R.id.prl_position_detail);
        titleView=findView(R.id.tv_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: the task item must be loaded before initListeners reads its title, and
        // the adapter is built last over the shared mediaList.
        loadIntentData();
        initListeners();
        initPhotoList();
    }

    private void initListeners() {
        initToolbar(toolbar, toolbarTitle, "任务报告");
        submitButton.setOnClickListener(new NoDoubleClickLisetener(this));
        cancelButton.setOnClickListener(new NoDoubleClickLisetener(this));
        detailEdit.setShowMaxNumView(maxNumView);
        titleView.setText(taskItem.getTitle()==null?"":taskItem.getTitle());

        // A completed task needs no position detail, so switching on hides those views; checkInput
        // and submitReport read the same switch state.
        completeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    positionDetailLayout.setVisibility(View.GONE);
                    positionDetailView.setVisibility(View.GONE);
                } else {
                    positionDetailLayout.setVisibility(View.VISIBLE);
                    positionDetailView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initPhotoList() {
        photoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, mediaList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(instance, 4);
        photoRecycler.setLayoutManager(gridLayoutManager);
        photoRecycler.setItemAnimator(new DefaultItemAnimator());
        photoRecycler.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListner(this);
        photoAdapter.setOnItemLongClickListner(this);
    }

    private void loadIntentData() {
        taskItem = (TaskProcessItem) getIntent().getSerializableExtra("taskProcessItem");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                baseFinish();
                break;
            case R.id.btn_submit:
                // The confirmation dialog only appears when validation passes; the loading
                // indicator is shown just before the request starts.
                if (checkInput()) {
                    new PatrolDialog.Builder(instance)
                            .setImageView(R.mipmap.road_dialog_succes)
                            .setMessage("是否提交报告")
                            .setType(PatrolDialog.DOUBLE)
                            .setTwoBtnName("提交报告", "返回")
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    showLoadingDialog();
                                    submitReport();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    private void submitReport() {
        // Every argument follows the switch. When it is on, the photo paths go in the first list
        // slot, an empty list in the second, an empty description and flag "1". When it is off,
        // the lists swap places and the typed description is sent with flag "2".
        EventServiceManage.appBack(taskItem.getTaskId(),completeSwitch.isChecked()?pathList:new ArrayList<String>(),completeSwitch.isChecked()?new ArrayList<>():pathList,completeSwitch.isChecked()?"":detailEdit.getText().toString() ,completeSwitch.isChecked()?"1":"2", new HttpResultSubscriber() {
            @Override
            public void onSucceed(Object o) {
                HttpResult result = (HttpResult) o;
                handleResult(result);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
             // Any request failure, after the base handling, leads to the retry dialog rather than
             // closing the screen.
             showResubmitDialog();
            }
            public void handleResult(HttpResult result) {
               // Any successful response shows the success dialog; the result body is not
               // inspected.
               showSuccessDialog();
            }
        });

    }
    private void showResubmitDialog() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(getString(R.string.road_eventupload_errordialog_value))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("重新上报", "返回")
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {

                        // Retry goes through the same validation as the first submit, so a
                        // description cleared in the meantime blocks resending.
                        if (checkInput()) {
                            dismissDialog();
                            showLoadingDialog();
                            submitReport();
                        }

                    }

                    @Override
                    public void onCancleClick(View view) {
                        dismissDialog();
                    }
                }).show();
    }
    private void showSuccessDialog() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(getString(R.string.road_eventupload_succeeddialog_value))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName("返回")
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    // The button does nothing by itself; leaving the screen is tied to the dismiss
                    // listener, so it runs however the dialog closes.
                    @Override
                    public void onCenterClick(View view) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Result code 101 with the original intent tells the launching screen that the
                // report was sent.
                setResult(101, getIntent());
                baseFinish();
            }
        }).show();
    }
    private boolean checkInput() {
        // A description is required only when the task is not marked complete; with the switch on,
        // an empty field passes.
        if (!completeSwitch.isChecked() && TextUtils.isEmpty(detailEdit.getText().toString())) {
            ToastUtil.showInfo(instance, "请填写事件现场描述！");
            return false;
        }
        return true;
    }

    @Override
    public void onItemClickListner(View view, int position, Object item) {
        // A position at or past the photo count, such as 3 with three photos, opens the
        // multi-picker with request code 188; a lower position previews that photo.
        if (position >= mediaList.size()) {
            PictureSelectUtil.imageMoreSelect(instance, 188, mediaList);
        } else {
            PictureSelectUtil.previewImages(instance, position, mediaList);
        }
    }

    @Override
    public void onItemLongClickListner(View view, int position) {
        // Ignores the press when there are no photos or the position is the cell just past the
        // last photo.
        if (mediaList.isEmpty() || position == mediaList.size()) {
            return;
        }
        pathList.remove(position);
        photoAdapter.remove(position);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片、视频、音频选择结果回调
        if (requestCode == 188) {
            // An empty selection returns early, leaving the previous photos and paths untouched.
            if (PictureSelector.obtainSelectorList(data).size() == 0) return;
            mediaList = PictureSelector.obtainSelectorList(data);
            photoAdapter.updateAll(mediaList);
            // The path list is rebuilt from the new media list so both stay the same length and
            // order.
            pathList.clear();
            for (LocalMedia media:mediaList) {
                pathList.add(media.getPath());
            }
        }


    }
}
