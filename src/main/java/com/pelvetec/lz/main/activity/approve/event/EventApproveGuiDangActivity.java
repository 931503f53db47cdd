/*
 * Records the archiving of one event: it reads the event id, level, type, location and pile from
 * the launching intent, collects a description, a completion switch, measures, suggestions and
 * photos, and posts them to the server. Submit first checks the inputs and then asks for
 * confirmation. The upload goes through GZSubmit() or submit(), chosen by the type string. On
 * success a dialog returns result 101 to the caller and closes the screen. On failure a dialog
 * offers a retry that checks the inputs again and re-sends along the same route.
 */
package com.pelvetec.lz.main.activity.approve.event;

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

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * @workLog: 事件归档
 */
public class EventApproveGuiDangActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private ScrollView scrollview;
    private TextView toolbarTitle;

    private Button btnCancle;
    private Button btnSubmit;
    /**
     * Both ints default to 0 when the intent has no such extra.
     */
    private int eventId;
    private int eventLevel;
    private Switch switchIsComplete;
    /**
     * Normalised to "" in data(), so it is never null after init.
     */
    private String type;
    private CustomEditext etDetail;
    private TextView tvDetailMaxnum;
    private TextView tvDetail;
    private PhotoUploadView puvImg;
    private RelativeLayout prlDetail;
    private TextView tvTitle;
    /**
     * latlng and pile come from the intent and are passed to the photo view. Either may be null
     * when the extra is absent.
     */
    private String latlng;
    private String pile;
    private FormEditextView measuresView;
    private FormEditextView suggestView;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_guidang;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        scrollview = findView(R.id.scrollview);
        toolbarTitle = findView(R.id.toolbar_title);
        etDetail = findView(R.id.et_detail);
        tvDetailMaxnum = findView(R.id.tv_detail_maxnum);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
        switchIsComplete = findView(R.id.switch_iscomplete);
        puvImg = findView(R.id.puv_img);
        tvDetail = findView(R.id.tv_position_detail);
        prlDetail = findView(R.id.prl_position_detail);
        tvTitle = findView(R.id.tv_title);
        measuresView = findView(R.id.measuresView);
        suggestView = findView(R.id.suggestView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() must run before initUi(), because initUi() passes latlng and pile to the photo
        // view.
        data();
        initUi();
    }

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.archive));
        // When the photo is optional, the "*" marker is removed from the photo title and the view
        // is flagged as not required.
        if (isPhotoNoRequire()) {
            puvImg.setTitle(puvImg.getTitleView().getText().toString().replace("*", ""));
            puvImg.isRequired(false);
        }
        // The watermark step shows and hides a loading dialog under the tag "setWaterMark", so the
        // matching dismiss closes that dialog by the same tag.
        puvImg.setWaterMark(DemoCache.isFJ(), new PhotoUploadView.OnWaterMarkListener() {
            @Override
            public void onLoading(boolean isLoading) {
                if (isLoading) {
                    showLoadingDialogTag("setWaterMark");
                } else {
                    dismissDialogTag("setWaterMark");
                }
            }
        });
        puvImg.setLocationAndPile(latlng, pile);
        // Both buttons are wrapped in NoDoubleClickLisetener, which routes clicks to onClick(View)
        // on this activity.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        prlDetail.setVisibility(View.VISIBLE);
        tvDetail.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        etDetail.setShowMaxNumView(tvDetailMaxnum);
        switchIsComplete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    private boolean isPhotoNoRequire() {
        // The area id is turned into a string with + "", so any type it has, including null as
        // "null", can be compared with the fixed id. Both conditions must hold for the photo and
        // the description to become optional.
        return (DemoCache.getAreaid() + "").equals("320114") && DemoCache.isYangHuGS();
    }

    private void data() {
        // getIntExtra returns 0 for a missing key.
        eventId = getIntent().getIntExtra("eventId", 0);
        eventLevel = getIntent().getIntExtra("eventLevel", 0);
        type = getIntent().getStringExtra("type");
        latlng = getIntent().getStringExtra("latlng");
        pile = getIntent().getStringExtra("pile");
        if (type == null) {
            type = "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                baseFinish();
                break;
            case R.id.btn_submit:
                // Validation runs before the confirmation dialog. If it fails, isComplete() has
                // already shown a prompt and nothing is sent.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setMessage(CommonUtils.getResString(R.string.whether_to_archive))
                            .setType(PatrolDialog.DOUBLE)
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onCancleClick(View v) {

                                }

                                @Override
                                public void onOkClick(View v) {
                                    // The loading dialog is shown before the request starts. The
                                    // outcome is reported through the succeed() or fail() dialogs.
                                    showLoadingDialog();
                                    // Only these three type strings use GZSubmit(). Any other
                                    // value goes to submit(). For example, a launch with no "type"
                                    // extra leaves type as "", so submit() is used.
                                    if ("公众事件".equals(type) || "任务派发".equals(type) || "保险理赔".equals(type)) {
                                        GZSubmit();
                                    } else {
                                        submit();
                                    }
                                }
                            })
                            .show();
                }
                break;
        }
    }

    private void GZSubmit() {
        // This route sends the type, the event id, the description, the completion flag as the
        // string "1" (switch on) or "2" (switch off), and the photo paths. It sends no level and
        // no measures or suggestions.
        EventServiceManage.passDistributek(getClass().getSimpleName(), type, eventId, etDetail.getText().toString(),
                switchIsComplete.isChecked() ? "1" : "2",
                puvImg.getPohotoPathList(), new HttpResultSubscriber<UploadHttpResult>() {
                    @Override
                    public void onSucceed(UploadHttpResult httpResult) {
                        succeed();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // The base error handling runs first, then the retry dialog is shown.
                        super.error(throwable);
                        fail();
                    }
                });
    }

    private void submit() {
        // This route sends the completion flag as the int 1 or 2. It also sends eventLevel and the
        // values of measuresView and suggestView.
        EventServiceManage.passAudit(getClass().getSimpleName(), eventId, etDetail.getText().toString(), switchIsComplete.isChecked() ? 1 : 2, eventLevel,
                measuresView.getValue(),suggestView.getValue(),
                puvImg.getPohotoPathList(), new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                succeed();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                fail();
            }
        });
    }

    /**
     * The failure dialog offers two choices. The back button only dismisses the dialog. The retry
     * button checks the inputs again and re-sends with the same type-based routing as the first
     * attempt.
     */
    private void fail() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(CommonUtils.getResString(R.string.archive_failed))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.re_archive), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onCancleClick(View v) {
                        dismissDialog();
                    }

                    @Override
                    public void onOkClick(View v) {
                        // If the inputs are no longer valid, nothing is dismissed or sent, and the
                        // prompt from isComplete() is shown instead.
                        if (isComplete()) {
                            // The current dialog is cleared before a new loading dialog is shown
                            // for the retry.
                            dismissDialog();
                            showLoadingDialog();
                            if ("公众事件".equals(type) || "任务派发".equals(type) || "保险理赔".equals(type)) {
                                GZSubmit();
                            } else {
                                submit();
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * The result is set in the dismiss listener, so the caller gets 101 however the success dialog
     * is closed. EventApproveInfoActivity reacts to 101 for request code 100.
     */
    private void succeed() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.archives_successfully))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {


                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The original launching intent is returned as the result data.
                        setResult(101, getIntent());
                        baseFinish();
                    }
                })
                .show();
    }

    /**
     * Unless the photo is optional, the description is required only when the completion switch is
     * off. For example, switch on with an empty description passes this check, while switch off
     * with an empty description shows a prompt and returns false. After that, the photo view runs
     * its own completeness check with the archive-image message.
     */
    private boolean isComplete() {
        if (!isPhotoNoRequire()) {
            if (!switchIsComplete.isChecked() && TextUtils.isEmpty(etDetail.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_description_incident_site));
                return false;
            }
        }
        if (!puvImg.isComplete(CommonUtils.getResString(R.string.please_select_an_archive_image))) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
