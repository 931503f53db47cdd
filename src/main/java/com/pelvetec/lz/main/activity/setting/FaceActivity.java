/*
 * Settings screen for face detection. It keeps a sound switch stored under "face_setting_sound"
 * and lets the user start face enrollment when none is on record. Enrollment is offered in a
 * confirm dialog whose OK button opens MotionLivenessActivity with the current sound setting. A
 * returned result with request code 2 and RESULT_OK uploads the captured image through
 * faceCompAdd. On success, the returned face picture path is stored both in DemoCache and in
 * Preferences.
 */
package com.pelvetec.lz.main.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.evrozo.liveness.motion.MotionLivenessActivity;
import com.evrozo.liveness.motion.util.ResultUtils;

public class FaceActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle, reEnter;
    private Switch soundSwitch;

    @Override
    public int setContentViewId() {
        return R.layout.activity_setting_face;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        soundSwitch = (Switch) findView(R.id.switch_sound);
        reEnter = (TextView) findView(R.id.tv_re_enter);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolbar(toolbar, toolbarTitle, getString(R.string.face_detection));
        // The switch is restored from the saved value, which defaults to true when nothing was
        // saved. The listener is attached only afterwards, so restoring the state does not write
        // it back.
        soundSwitch.setChecked((Boolean) SharedPreferencesHelper.getInstance().getData("face_setting_sound", true));
        soundSwitch.setOnCheckedChangeListener(soundOnCheckedChangeListener);
        reEnter.setOnClickListener(new NoDoubleClickLisetener(this));

        // Without an enrolled face, the enrollment prompt opens as soon as the screen is shown.
        // Otherwise the button text changes to say a face is already entered.
        if (DemoCache.isEnterFace() == false) {
            firstDialog();
        } else {
            reEnter.setText(CommonUtils.getResString(R.string.face_has_been_entered));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_re_enter:
                // Once a face is entered, the button only shows a toast and does not offer
                // enrollment again.
                if (DemoCache.isEnterFace() == false) {
                    firstDialog();
                } else {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.entered_face_has));
                }
                break;

        }

    }


    /**
     * Every toggle is saved at once under the key that init and firstDialog read.
     */
    CompoundButton.OnCheckedChangeListener soundOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SharedPreferencesHelper.getInstance().saveData("face_setting_sound", isChecked);
        }
    };

    private void firstDialog() {
        new PatrolDialog.Builder(instance).setImageView("")
                .setMessage(CommonUtils.getResString(R.string.enter_face_first_when_you_open_first_time))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // The sound setting is read when OK is pressed, so the liveness screen
                        // gets the switch's latest state. Cancel does nothing.
                        MotionLivenessActivity.startIntent(instance, (Boolean) SharedPreferencesHelper.getInstance().getData("face_setting_sound", true));
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled here; any other result goes no further than super.
        if (requestCode == 2) {
            // Any code other than RESULT_OK is turned into an error message by
            // ResultUtils.
            if (RESULT_OK == resultCode) {
                // The loading dialog opens before the upload, and both callbacks dismiss it.
                showLoadingDialog(getString(R.string.face_enter_loding));
                // The image file that ResultUtils gives for the capture is uploaded to the server.
                OtherServiceManage.faceCompAdd(getClass().getSimpleName(), ResultUtils.getResultImgFile(), new HttpResultSubscriber<HttpResult<LoginModel.DataBean>>() {
                    @Override
                    public void onSucceed(HttpResult<LoginModel.DataBean> stringHttpResult) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, getString(R.string.face_enter_succeed));
                        String facePicturePath = stringHttpResult.getData().getFacePicture();
                        // A null path becomes an empty string before it is stored, so the cached
                        // and the saved value are the same.
                        facePicturePath = facePicturePath == null ? "" : facePicturePath;
                        //可能为空
                        DemoCache.setFacePicture(facePicturePath);
                        Preferences.saveFacePicture(facePicturePath);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // On failure, neither the cached nor the saved face picture path is
                        // changed.
                        ToastUtil.showError(instance, getString(R.string.face_enter_error));
                    }
                });
            } else {
                ToastUtil.showError(instance, ResultUtils.getErrorMessage(instance, resultCode));
            }

        }
    }
}
