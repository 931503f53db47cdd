/*
 * Shows one special task passed in through the start intent and, while the task is still open,
 * lets the user accept or decline it with a remark. startIntent launches it for a result using the
 * public requestCode. After a successful submit it returns resultCode and closes, which is what
 * the calling list checks for before reloading. The task is read once in init, and updateUi
 * decides which state text, color and buttons are shown.
 */
package com.pelvetec.lz.main.activity.specialTask.taskReceive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.TaskRejectDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * desc   : 专项任务详情
 */
public class TaskReceiveInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvTaskTitle;
    private TextView tvTaskTime;
    private TextView tvTaskState;
    private TextView tvTaskContent;
    private Button btnReceive;
    private Button btnReject;

    private BridgeFloodTask info;

    /**
     * Public and static so the list screen can compare against them in onActivityResult; the two
     * screens must use the same values.
     */
    public static int requestCode = 2003;
    public static int resultCode = 2004;
        /**
         * Each dialog is built on the first click of its button and reused afterwards.
         */
        private TaskRejectDialog.Builder receiveDialog;
    private TaskRejectDialog.Builder rejectDialog;

    /**
     * The task goes in as the "info" extra, which init reads back with getParcelableExtra, so the
     * two keys have to match.
     */
    public static void startIntent(Activity context, BridgeFloodTask info) {
        Intent intent = new Intent(context, TaskReceiveInfoActivity.class);
        intent.putExtra("info", info);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_flood_task_receive_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        tvTaskTitle = findView(R.id.tv_task_title);
        tvTaskTime = findView(R.id.tv_task_time);
        tvTaskState = findView(R.id.tv_task_state);
        tvTaskContent = findView(R.id.tv_task_content);
        btnReceive = findView(R.id.btn_submit);
        btnReject = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "任务详情");
        btnReceive.setText("接收");
        btnReject.setText("不接收");
        btnReceive.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReject.setOnClickListener(new NoDoubleClickLisetener(this));
        updateUi();
    }

    private void updateUi() {
        // Without a task the view fields keep their layout defaults, and the buttons stay visible.
        if (info == null) {
            return;
        }
        tvTaskTitle.setText(StringUtil.strEmptyBackLine(info.getTaskName()));
        tvTaskTime.setText(StringUtil.strEmptyBackLine(info.getGiveTime()));
        // The leading spaces indent the first line of the description.
        tvTaskContent.setText("        " + StringUtil.strEmptyBackLine(info.getTaskDescribe()));

        // Checked in order end, received, rejected, so a task that reports more than one of these
        // shows the first match. The buttons appear only when none of them apply.
        if (info.isEnd()) {
            tvTaskState.setText(info.getStatusStr());
            tvTaskState.setTextColor(CommonUtils.getResColor(R.color.textcolor_404040));
            btnReceive.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        } else if (info.isReceive()) {
            tvTaskState.setText(info.getStatusStr());
            tvTaskState.setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
            btnReceive.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        } else if (info.isReject()) {
            tvTaskState.setText(info.getStatusStr());
            tvTaskState.setTextColor(CommonUtils.getResColor(R.color.color_E54857));
            btnReceive.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        } else {
            tvTaskState.setText(info.getStatusStr());
            tvTaskState.setTextColor(CommonUtils.getResColor(R.color.textcolor_404040));
            btnReceive.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (receiveDialog == null) {
                    receiveDialog = new TaskRejectDialog.Builder(instance)
                            .setValue("已接收本次巡查任务")
                            .setValueHint("请描述接收此次巡查任务的备注")
                            .setOnClickLestener(new TaskRejectDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOk(String remerk, View view) {
                                    // Reads the info field when the dialog is confirmed, not when
                                    // it is built.
                                    receive(remerk, true, info);
                                }
                            })
                    ;
                }
                receiveDialog.show();
                break;
            case R.id.btn_cancle:
                if (rejectDialog == null) {
                    rejectDialog = new TaskRejectDialog.Builder(instance)
                            .setValue("")
                            .setValueHint("请描述不接收此次巡查任务的原因")
                            .isRequired(true, "请描述不接收此次巡查任务的原因")
                            .setOnClickLestener(new TaskRejectDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOk(String remerk, View view) {
                                    receive(remerk, false, info);
                                }
                            });
                }
                rejectDialog.show();
                break;
        }
    }

    /**
     * On success it shows a message that depends on isReceive, returns resultCode so the caller
     * reloads, and then finishes. On failure the screen stays open with the server's message, so
     * the user can try again.
     */
    private void receive(String remerk, boolean isReceive, BridgeFloodTask bean) {
        showLoadingDialog();
        POIServiceManage.receiveBridgeFloodTask(getClass().getSimpleName(), bean.getId(), isReceive, remerk, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, isReceive ? "任务接收成功" : "任务拒收成功");
                // The single-argument form sets only the result code and no data; the caller
                // checks nothing else.
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                dismissDialog();
                ToastUtil.showError(instance, ex.message);
            }
        });
    }
}
