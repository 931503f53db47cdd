/*
 * Shows one curing project record passed in through the Intent and lets the user who created it
 * replace the after-curing photos and resubmit the record. startIntent writes the record and an
 * isEdit flag as extras and starts the screen for a result. init reads them back and initUI fills
 * the text and photo views. The bottom buttons then move between the view, edit and cancel layouts
 * through updateBottomBtn. Saving splits each photo list into new local files and existing server
 * URLs, posts the request through ConstuctServiceManage.updateMaintain and swaps in the returned
 * record. After the success dialog is dismissed, leaving with back reports resultCode to the
 * caller.
 */
package com.pelvetec.lz.main.activity.construct.curing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.constuct.curing.ConstructCuringRequestInfo;
import com.pelvetec.lz.model.constuct.curing.ConsutctCuringInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.constuct.ConstuctServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.photoSelect.PhotoInfoView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ConstructCuringInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * These three values are the only ones passed to updateBottomBtn. initUI applies showMode or
     * editMode on open, and cancleMode follows a confirmed cancel or a successful save.
     */
    private final static int showMode = 1;
    private final static int editMode = 2;
    private final static int cancleMode = 3;
    private ConstraintLayout clBotton;
    private Toolbar toolbar;
    private TextView toolbarTitle, tvConstructionUnit, tvName, tvMileage, tvMoneySettel, tvlocate, tvArea, tvLine, tvStartPile, tvEndPile, tvTime;
    private PhotoInfoView photoAfter, photoBefore;
    private Button btnEdit, btnCancle;
    private NestedScrollView scrollview;
    private ConsutctCuringInfo curingInfo;
    /**
     * startIntent passes requestCode to startActivityForResult. resultCode is set in onBackPressed
     * once a save has gone through.
     */
    public static final int requestCode = 203;
    public static final int resultCode = 202;
    /**
     * While isEdit is true, a tap on the edit button saves instead of entering edit mode. It
     * starts from the Intent extra, is set true in onClick and is cleared by cancleMode.
     */
    private boolean isEdit = false;
    /**
     * This becomes true only when the success dialog is dismissed, not when the server reply
     * arrives.
     */
    private boolean isEditSucceed = false;
    private TextView tvProjectTrack, tvProjectType;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_construct_cruing_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvConstructionUnit = findView(R.id.tv_construction_unit);
        tvName = findView(R.id.tv_name);
        tvMileage = findView(R.id.tv_mileage);
        tvMoneySettel = findView(R.id.tv_money_settel);
        tvlocate = findView(R.id.tv_locate);
        tvArea = findView(R.id.tv_area);
        tvLine = findView(R.id.tv_line);
        tvStartPile = findView(R.id.tv_start_pile);
        tvEndPile = findView(R.id.tv_end_pile);
        tvTime = findView(R.id.tv_time);
        photoAfter = findView(R.id.photo_after);
        photoBefore = findView(R.id.photo_before);
        clBotton = findView(R.id.cl_bottombtn);
        btnEdit = findView(R.id.btn_edit_after_img);
        btnCancle = findView(R.id.btn_cancle);
        scrollview = this.findView(R.id.scrollview);
        tvProjectTrack = findView(R.id.tv_project_track);
        tvProjectType = findView(R.id.tv_projet_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The keys match the ones startIntent writes.
        curingInfo = getIntent().getParcelableExtra("curingInfo");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initUI();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.project_details));
        photoBefore.setTitle(CommonUtils.getResString(R.string.picture_before_conservation));
        photoAfter.setTitle(CommonUtils.getResString(R.string.picture_after_curing));
        // With no record, this returns before the fields are filled and before the button
        // listeners are attached, so the buttons get no click handling.
        if (curingInfo == null) return;
        tvName.setText(StringUtil.strEmptyBackLine(curingInfo.getName()));
        tvArea.setText(StringUtil.strEmptyBackLine(curingInfo.getAreaName()));
        tvTime.setText(StringUtil.strEmptyBackLine(DateTimeUtil.getTime(curingInfo.getCreateTime())));
        tvConstructionUnit.setText(StringUtil.strEmptyBackLine(curingInfo.getContractor()));
        tvlocate.setText(StringUtil.strEmptyBackLine(curingInfo.getPosition()));
        tvLine.setText(StringUtil.strEmptyBackLine(curingInfo.getRdPathName()));
        tvStartPile.setText(StringUtil.strEmptyBackLine(curingInfo.getStartPile()));
        tvEndPile.setText(StringUtil.strEmptyBackLine(curingInfo.getEndPile()));
        // Distance and settle amount use getStrByDouble instead of strEmptyBackLine, and the
        // amount also gets the ten-thousand-yuan unit text appended.
        tvMileage.setText(StringUtil.getStrByDouble(curingInfo.getDistance(), true));
        tvMoneySettel.setText(StringUtil.getStrByDouble(curingInfo.getSettleAmount(),
                true) + CommonUtils.getResString(R.string.ten_thousand_yuan));
        photoAfter.setData(curingInfo.getAfterPicUrlsString());
        photoBefore.setData(curingInfo.getBeforePicUrlString());
        tvProjectTrack.setText(StringUtil.strEmptyBackLine(curingInfo.getPathAxis()));
        tvProjectType.setText(StringUtil.strEmptyBackLine(curingInfo.getOneMapTypeStr()));
        // updateBottomBtn is called here only for the record's creator. For any other user the
        // bottom bar keeps its layout state.
        if (curingInfo.getCreateUserId() == DemoCache.getUserid()) {
            if (isEdit) {
                updateBottomBtn(editMode);
                // The scroll is posted so it runs after layout, when getHeight returns a measured
                // value. Scrolling by the full view height moves toward the end of the content.
                scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.scrollBy(0, scrollview.getHeight());
                    }
                });
            } else
                updateBottomBtn(showMode);
        }

        btnEdit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                // Only the dialog's OK button (cancel edit) reverts through cancleMode. The other
                // button just closes the dialog and keeps the unsaved photo changes.
                new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.whether_to_cancel_editing))
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.cancel_edit), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                updateBottomBtn(cancleMode);
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        }).show();


                break;
            case R.id.btn_edit_after_img:
                // In view mode the first tap switches to edit mode and sets isEdit true. Once
                // isEdit is true, whether from the Intent or an earlier tap, the tap uploads
                // instead.
                if (!isEdit) {
                    updateBottomBtn(editMode);
                    isEdit = !isEdit;
                    break;
                }
                editUpload();
                break;
        }

    }

    /**
     * @param type 点击action 控制界面相关view 是否显示/editText是否可编辑等
     */
    private void updateBottomBtn(@bottomBtnUi int type) {
        switch (type) {
            case showMode:
                photoAfter.isEditMode(false);
                clBotton.setVisibility(View.VISIBLE);
                // The label reads as "add" when the record has no after-curing picture URLs, and
                // as "edit" otherwise.
                if (curingInfo.getAfterPicUrlsString().isEmpty()) {
                    btnEdit.setText(CommonUtils.getResString(R.string.add_pictures_after_curing));
                } else {
                    btnEdit.setText(CommonUtils.getResString(R.string.edit_the_picture_after_curing));
                }
                break;
            case editMode:
                photoAfter.isEditMode(true);
                clBotton.setVisibility(View.VISIBLE);
                btnEdit.setText(CommonUtils.getResString(R.string.save));
                toolbarTitle.setText(CommonUtils.getResString(R.string.engineering_editor));
                photoAfter.isEditMode(true);
                btnCancle.setVisibility(View.VISIBLE);
                // This scrolls by the photo view's Y offset plus its height to bring the editable
                // area into view. When called from initUI the view may not be laid out yet, and
                // initUI posts a second scroll for that case.
                scrollview.scrollBy(0, (int) photoAfter.getY() + photoAfter.getHeight());
                photoAfter.setTitle(CommonUtils.getResString(R.string.edit_the_picture_after_curing));

                break;
            case cancleMode:
                photoAfter.isEditMode(false);
                toolbarTitle.setText(CommonUtils.getResString(R.string.project_details));
                // Reloading from the record's stored URLs drops any local pictures that were not
                // saved. After a successful save, curingInfo is already the server's returned
                // record, so the saved pictures show.
                photoAfter.setData(curingInfo.getAfterPicUrlsString());
                btnCancle.setVisibility(View.GONE);
                // Clearing isEdit makes the next edit tap enter edit mode again instead of
                // uploading.
                isEdit = false;
                if (curingInfo.getAfterPicUrlsString().isEmpty()) {
                    btnEdit.setText(CommonUtils.getResString(R.string.add_pictures_after_curing));
                } else {
                    btnEdit.setText(CommonUtils.getResString(R.string.edit_the_picture_after_curing));
                }
                photoAfter.setTitle(CommonUtils.getResString(R.string.picture_after_curing));

                break;
        }
    }

    /**
     * 上传新图片，已有的网络图片以相对路径提交
     */
    private void editUpload() {
        showLoadingDialog();

        List<AnnexUpdateInfo> cuningList = new ArrayList<>();
        List<AnnexUpdateInfo> maintainList = new ArrayList<>();
        StringBuffer cuningOldUrl = new StringBuffer();
        StringBuffer maintainOldUrl = new StringBuffer();
        // A path containing "http" counts as a picture already on the server; it is cut down to a
        // relative path by removing the system domain path. Any other path is a local file, queued
        // as an AnnexUpdateInfo for upload. For example, two server pictures that strip to "a" and
        // "b" build ";a;b".
        for (String path : photoAfter.getPicturePathList()) {
            if (!path.contains("http") && !path.contains("https")) {
                cuningList.add(new AnnexUpdateInfo(path, ""));
            } else {
                cuningOldUrl.append(";" + path.replace(curingInfo.getSystemDomainPath(), ""));
            }
        }
        // The before-curing photos go through the same split even though only photoAfter becomes
        // editable here, so the request still carries the before-picture URLs.
        for (String path : photoBefore.getPicturePathList()) {
            if (!path.contains("http") && !path.contains("https")) {
                maintainList.add(new AnnexUpdateInfo(path, ""));
            } else {
                maintainOldUrl.append(";" + path.replace(curingInfo.getSystemDomainPath(), ""));
            }
        }
        // This drops the leading separator, turning ";a;b" into "a;b". An empty buffer skips
        // deleteCharAt, so a list without server pictures sends an empty string.
        if (!TextUtils.isEmpty(cuningOldUrl.toString())) {
            cuningOldUrl.deleteCharAt(0);
        }
        if (!TextUtils.isEmpty(maintainOldUrl.toString())) {
            maintainOldUrl.deleteCharAt(0);
        }
        // Every other field is copied unchanged from the current record. Only the URL strings and
        // file lists come from the photo views.
        ConstructCuringRequestInfo curingRequestInfo = new ConstructCuringRequestInfo();
        curingRequestInfo.setName(curingInfo.getName())
                .setId(curingInfo.getId())
                .setContractor(curingInfo.getContractor())
                .setRdPathName(curingInfo.getRdPathName())
                .setRdPathCode(curingInfo.getRdPathCode())
                .setPosition(curingInfo.getPosition())
                .setMapAxis(curingInfo.getMapAxis())
                .setStartPile(curingInfo.getStartPile())
                .setEndPile(curingInfo.getEndPile())
                .setSelectArea(curingInfo.getBAreaid())
                .setDistance(curingInfo.getDistance())
                .setSettleAmount(curingInfo.getSettleAmount())
                .setAfterPicUrls(cuningOldUrl.toString())
                .setBeforePicUrls(maintainOldUrl.toString())
                .setAfterFiles(cuningList)
                .setBeforeFiles(maintainList);
        // The StateUpdateListener forwards progress text to the loading dialog opened at the start
        // of this method.
        ConstuctServiceManage.updateMaintain(getClass().getSimpleName(), curingRequestInfo, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                updateLoadingDialogText(text);
            }
        }, new HttpResultSubscriber<HttpResult<ConsutctCuringInfo>>() {
            @Override
            public void onSucceed(HttpResult<ConsutctCuringInfo> consutctCuringInfoHttpResult) {
                dismissDialog();
                // The returned record replaces curingInfo before cancleMode runs, so the photo
                // view and button label are rebuilt from the saved data.
                curingInfo = consutctCuringInfoHttpResult.getData();
                updateBottomBtn(cancleMode);
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                isEditSucceed = true;
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // The loading dialog is closed and the failure text is shown with the server
                // message appended after a comma. Edit mode stays on, so the user can retry.
                super.error(e);
                dismissDialog();
                uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (e.message.isEmpty() ? "" : e.message));
            }
        });


    }

    /**
     * Resubmit runs editUpload again from the start, rebuilding the request from the current photo
     * views. Back closes the dialog and leaves edit mode as it was.
     */
    private void uploadError(String msg) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(msg)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        editUpload();
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                })
                .show();
    }

    /**
     * The annotation is kept only in source and declares no allowed values, so it documents
     * updateBottomBtn's parameter without restricting it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface bottomBtnUi {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to photoAfter, the one photo view that becomes editable on
        // this screen.
        photoAfter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Callers get results through requestCode. resultCode comes back only after a successful save
     * followed by a back press.
     */
    public static void startIntent(Activity context, ConsutctCuringInfo curingInfo, boolean isEdit) {
        Intent intent = new Intent(context, ConstructCuringInfoActivity.class);
        intent.putExtra("curingInfo", curingInfo);
        intent.putExtra("isEdit", isEdit);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // Without a successful save, no result is set before the screen closes.
        if (isEditSucceed) {
            setResult(resultCode);
        }
        super.onBackPressed();
    }
}
