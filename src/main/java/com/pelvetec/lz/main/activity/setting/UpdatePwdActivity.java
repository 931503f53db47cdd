/*
 * Lets a signed-in user change their password, then signs them out. The three password fields
 * share one text watcher that restyles the confirm button whenever any of them changes. A confirm
 * click runs verify(), which checks the fields in a fixed order. Only if every check passes does
 * submit() send the old, new and confirmation values to the server. On success the stored user
 * token is blanked, MainActivity.logout runs and the screen finishes; on failure the server's
 * message is shown after a fixed prefix.
 */
package com.pelvetec.lz.main.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.FixedTextInputEditText;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

/**
 * The activity acts as the click listener for the confirm button and as the text watcher for all
 * three password fields.
 */
public class UpdatePwdActivity extends BaseActivity implements OnNoDoubleClickLisetener, TextWatcher {
    private FixedTextInputEditText etOldPwd, etNewPwd, etAgainPwd;
    private boolean showOld = false, showNew = false, showAgain = false;
    private Button btnOk;
    private Toolbar toolbar;
    private TextInputLayout etOldPwdLayout;
    private TextInputLayout etNewPwdLayout;
    private TextInputLayout etAgainPwdLayout;
    private TextView toolbarTitle;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_setting_updatepwd;
    }

    @Override
    public void initFindView() {
        toolbar= (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle= (TextView) findView(R.id.toolbar_title);
        etOldPwd = (FixedTextInputEditText) findView(R.id.et_old_pwd);
        etNewPwd = (FixedTextInputEditText) findView(R.id.et_new_pwd);
        etAgainPwd = (FixedTextInputEditText) findView(R.id.et_again_pwd);
        etOldPwdLayout= (TextInputLayout) findView(R.id.etlayout_old_pwd);
        etNewPwdLayout= (TextInputLayout) findView(R.id.etlayout_new_pwd);
        etAgainPwdLayout= (TextInputLayout) findView(R.id.etlayout_again_pwd);
        btnOk = (Button) findView(R.id.btn_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
    }

    private void initUI() {

        initToolbar(toolbar,toolbarTitle,CommonUtils.getResString(R.string.change_pwd),R.mipmap.fanhui_dark);
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        // One watcher instance serves all three fields, so editing any field re-evaluates all of
        // them in afterTextChanged.
        etOldPwd.addTextChangedListener(this);
        etNewPwd.addTextChangedListener(this);
        etAgainPwd.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is routed here, and submit() runs only when verify() returns
        // true.
        switch (view.getId()) {
            case R.id.btn_ok:
                if (verify()) submit();
                break;
        }
    }

    /**
     * Checks stop at the first failure and return false. The order is: old password non-empty, new
     * password non-empty, new password format, confirmation non-empty, then confirmation equal to
     * the new password. The format failure is shown as an inline error on the new-password layout;
     * every other failure is a toast.
     */
    private boolean verify() {
        String old = etOldPwd.getText().toString();
        if (old.isEmpty()) {
           ToastUtil.showError(instance,CommonUtils.getResString(R.string.please_fill_in_the_old_password));
            return false;
        }
        String newStr = etNewPwd.getText().toString();
        if (newStr.isEmpty()) {
            ToastUtil.showError(instance,CommonUtils.getResString(R.string.please_fill_in_the_new_password));
            return false;
        }
        // The lookaheads reject a value made only of digits or only of letters, and the class
        // allows only ASCII letters and digits, 8 to 16 of them. For example, "abc12345" passes,
        // while "12345678", "abcdefgh" and the 7-character "abc1234" all fail.
        String accountPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
        // 密码由8-16数字+字母组成
        if (16 < newStr.length() || 8 > newStr.length() || !Pattern.matches(accountPattern, newStr)) {
            etNewPwdLayout.setErrorEnabled(true);
            etNewPwdLayout.setError(CommonUtils.getResString(R.string.please_enter_new_password_according_format));
            return false;
        } else etNewPwdLayout.setErrorEnabled(false);
        String again = etAgainPwd.getText().toString();
        if (again.isEmpty()) {
            ToastUtil.showError(instance,CommonUtils.getResString(R.string.please_fill_confirmation_password));
            return false;
        }
        // The comparison is exact and case-sensitive, so "Abc12345" does not match "abc12345".
        if (!again.equals(newStr)) {
            ToastUtil.showError(instance,CommonUtils.getResString(R.string.the_new_password_entered_twice_is_inconsistent));
            return false;
        }
        return true;
    }

    /**
     * Shows a loading dialog for the whole request. Both callbacks dismiss it before doing
     * anything else.
     */
    private void submit() {
        showLoadingDialog(CommonUtils.getResString(R.string.submitting));
        // The request is tagged with the class's simple name, "UpdatePwdActivity", and the
        // confirmation value is sent along with the new password.
        OtherServiceManage.updatePassword(this.getClass().getSimpleName(),
                etOldPwd.getText().toString(),
                etNewPwd.getText().toString(),
                etAgainPwd.getText().toString(),new HttpResultSubscriber<UploadHttpResult>() {
                    @Override
                    public void onSucceed(UploadHttpResult httpResult) {
                        dismissDialog();
                        logout();//密码修改完成,紧接着退出登录
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.password_reset_complete));
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        dismissDialog();
                        // The base subscriber's error handling runs before the failure toast,
                        // which appends the throwable's message after a full-width comma.
                        super.error(throwable);
                        ToastUtil.showError(instance, CommonUtils.getResString(R.string.password_modification_failed)+"，"
                                + throwable.message);
                    }
                });
    }

    /**
     * The token is blanked before MainActivity.logout is called, and the activity finishes last.
     */
    private void logout() {
        removeLoginState();
        MainActivity.logout(instance, false);
        baseFinish();
    }

    private void removeLoginState() {
        // Sign-out is recorded by storing an empty string as the token.
        Preferences.saveUserToken("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Changes only the button's background: the normal drawable when all three fields are
        // non-empty, the grey one otherwise. The button is never disabled, so an incomplete form
        // still reaches verify() on click.
        if (!etOldPwd.getText().toString().isEmpty() && !etAgainPwd.getText().toString().isEmpty() && !etNewPwd.getText().toString().isEmpty()) {
            btnOk.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
        } else {
            btnOk.setBackgroundResource(R.drawable.road_newpatrol_btn_hui_bg);
        }
        // Typing in the new-password field clears its inline format error. Edits in the other
        // fields leave that error in place.
        if (etNewPwdLayout.hasFocus()) {
            etNewPwdLayout.setErrorEnabled(false);
        }
    }

}
