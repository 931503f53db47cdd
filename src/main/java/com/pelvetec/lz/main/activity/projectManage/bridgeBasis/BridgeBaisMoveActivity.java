/*
 * Hosts the bridge project-plan form fragment and submits it. It either moves a bridge from its
 * basis record into the reserve library or saves edits to an existing reserve record. The caller
 * picks the mode through one of the two start overloads, and each overload puts exactly one
 * parcelable extra. init reads both extras; a reserve record, when present, switches the title and
 * button text to edit mode. Submit and cancel each ask for confirmation first, and a confirmed
 * submit sends the fragment's images and field map to the matching service call. Only a successful
 * response sets resultCode before closing.
 */
package com.pelvetec.lz.main.activity.projectManage.bridgeBasis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeBasisInfo;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeReserveInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.projectManager.ProjectManageServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;
import java.util.Map;

public class BridgeBaisMoveActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code that both start overloads pass to startActivityForResult; callers match it in
     * onActivityResult together with resultCode, which is set only after a successful move or
     * save.
     */
    public static final int requestCode = 201;//需要返回的code
    public static final int resultCode = 202;//需要返回的code
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;
    private BridgeBaisMoveFragment bridgeBaisMoveFragment;
    private BridgeBasisInfo bridgeInfo;//基础信息进入填写项目计划
    private BridgeReserveInfo bridgeReserveInfo;//储备库编辑进入编辑项目计划

    /**
     * Opens the page in move mode: only the "info" extra is set, so bridgeReserveInfo stays null
     * and submit takes the bridgeToReserve path.
     */
    public static void start(Activity context, BridgeBasisInfo info) {
        Intent starter = new Intent(context, BridgeBaisMoveActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Opens the page in edit mode for a reserve record; editUi changes the title and the button
     * text because this extra is non-null.
     */
    public static void start(Activity context, BridgeReserveInfo bridgeReserveInfo) {
        Intent starter = new Intent(context, BridgeBaisMoveActivity.class);
        starter.putExtra("bridgeReserveInfo", bridgeReserveInfo);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_pm_bridge_basis_move;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    /**
     * 获取上个页面的数据
     */
    private void getIntentData() {
        // Each extra may be absent, and getParcelableExtra then yields null; the null checks in
        // editUi and submit decide the mode from whichever one is set.
        bridgeInfo = getIntent().getParcelableExtra("info");
        bridgeReserveInfo = getIntent().getParcelableExtra("bridgeReserveInfo");
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "移至储备库");
        // isEdit is always true here, so the fragment keeps every field editable even when it is
        // filled from a reserve record.
        bridgeBaisMoveFragment = new BridgeBaisMoveFragment(bridgeInfo, bridgeReserveInfo,true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved, at the cost of that change being lost on restore.
        transaction.replace(R.id.fragment, bridgeBaisMoveFragment).commitAllowingStateLoss();

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));

        // Runs after the toolbar was given the move title, so in edit mode it overwrites that
        // title.
        editUi();
    }

    private void editUi() {
        if (bridgeReserveInfo==null){
            return;
        }
        initToolbar(toolbar, toolbarTitle, "编辑桥梁项目");
        btnSubmit.setText(CommonUtils.getResString(R.string.save));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The prompt text follows the same null test as editUi; only the OK button sends the
            // request, and cancelling leaves the form as it is.
            case R.id.btn_submit://提交
                new PatrolDialog.Builder(instance)
                        .setMessage(bridgeReserveInfo==null?"是否移至储备库？":"是否保存？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                submit();
                            }

                            @Override
                            public void onCancleClick(View v) {
                            }
                        }).show();
                break;
            // A confirmed cancel closes without calling setResult, so the caller does not receive
            // resultCode.
            case R.id.btn_cancle://取消
                new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View v) {
                            }
                        }).show();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The loading dialog opened here is closed by dismissDialog only in the error callbacks;
        // on success the activity finishes instead.
        showLoadingDialog();
        List<AnnexUpdateInfo> imgs=bridgeBaisMoveFragment.getRequestImgs();
        String urls=bridgeBaisMoveFragment.getDefaultImgs();
        // The fragment map already carries id or bridgeId from the same record, so the puts below
        // write those keys again. Edit mode also sends the existing image URLs under "urls", which
        // the move path does not send.
        Map map=bridgeBaisMoveFragment.getRequestMap();
        // The reserve record wins when both records are set; if neither is set, no request is
        // made.
        if (bridgeReserveInfo != null) {
            map.put("id", bridgeReserveInfo.getId());
            map.put("urls",urls);
            requestEdit(imgs,map);

        } else if (bridgeInfo != null) {
            map.put("bridgeId", bridgeInfo.getId());
            requestMove(imgs,map);
        }
    }

    private void requestMove(List<AnnexUpdateInfo> imgs,Map map) {
        // Progress text from the StateUpdateListener replaces the loading dialog's message while
        // the upload runs.
        ProjectManageServiceManage.bridgeToReserve(this.getClass().getSimpleName(), map,imgs, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                showLoadingDialog(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                ToastUtil.showInfo(instance, "已成功移至储备库");
                // resultCode is set before baseFinish so that it reaches the caller's
                // onActivityResult for requestCode.
                BridgeBaisMoveActivity.this.setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The parent handling runs first, then the dialog closes and the message is shown;
                // the activity stays open so the user can try again.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    private void requestEdit(List<AnnexUpdateInfo> imgs, Map map) {
        // Follows the same flow as requestMove, but calls updateReserveBridge and shows the saved
        // message on success.
        ProjectManageServiceManage.updateReserveBridge(this.getClass().getSimpleName(), map, imgs, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                showLoadingDialog(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> httpResult) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.saved_successfully));
                BridgeBaisMoveActivity.this.setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }
}
