/*
 * Signs a user in with an account and password, or by face capture, and then opens MainActivity.
 * init wires up the views and fills in the stored account, and the text watchers then keep the
 * login button's enabled state and the remembered password in step with the fields. Pressing login
 * sends the credentials through OtherServiceManage.login behind a cancellable progress dialog. On
 * success the session is cached in DemoCache, the remembered password is stored or removed, and
 * the menu tree is saved before MainActivity starts. Face results arrive in onActivityResult and
 * are either compared (faceComp) or enrolled (addFace), and one fixed account pair is routed to a
 * chat login instead of the server.
 */
package com.pelvetec.lz.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.common.ui.dialog.DialogMaker;
import com.pelvetec.lz.common.util.string.MD5;
import com.pelvetec.lz.common.util.sys.ScreenUtil;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.activity.setting.NowLocateInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.FaceBase64CallBack;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.FunctionSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.preferencesUtil.UserSPHelper;
import com.pelvetec.lz.utils.state.FunctionUtil;
import com.pelvetec.lz.widget.FixedTextInputEditText;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evrozo.liveness.motion.MotionLivenessActivity;
import com.evrozo.liveness.motion.util.ResultUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class LoginActivity extends BaseActivity implements View.OnKeyListener, OnNoDoubleClickLisetener {

    /**
     * Intent extra key under which start stores the kick-out flag.
     */
    private final static String KICK_OUT = "KICK_OUT";


    private Button btnLogin;
    private Button btnRegister;
    private FixedTextInputEditText loginAccountEdit;
    private FixedTextInputEditText loginPasswordEdit;
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Window in milliseconds within which a second back press finishes this screen; see
     * onBackPressed.
     */
    private static final int BACK_PRESSED_INTERVAL = 2000;

    private Group groupFirm;
    private LinearLayout groupSwitchIp;
    private CheckBox rbOnline, rbTest, rbJwLocate, rbCLLocate, rbHLLocate, rbYqLocate;
    private CheckBox checkboxAutoPatrol;
    private TextView tvRememblePwd, tvFaceLogin, tvForgetPwd, tvLocate, tvTitle;
    private CheckBox checkRememblePwd;

    /**
     * Cancelled, if non-null, whenever one of the progress dialogs is cancelled, and again in
     * onDestroy, where it is also reset to null.
     */
    Call call;
    /**
     * Base64 form of the captured face image, written by the FaceBase64CallBack in faceComp or
     * addFace and handed to DemoCache.loginSuccees in place of a password token.
     */
    String base64Token;

    /**
     * Shorthand for start with the kick-out flag set to false.
     */
    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean isKickOut) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity and drops the activities
        // above it rather than stacking a new instance; NEW_TASK allows the start from a Context
        // that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, isKickOut);
        context.startActivity(intent);
    }


    @Override
    public int setContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initFindView() {
        // Only these three views are found here; the other views are looked up inside the helpers
        // that init calls.
        tvLocate = findView(R.id.tv_locate);
        groupFirm = findView(R.id.group_firm);
        tvTitle = findView(R.id.tv_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // devices skip the request. Both callbacks are empty, so the screen carries on whether or
        // not the user grants it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(this).permission(Manifest.permission.POST_NOTIFICATIONS).request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {

                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {

                }

            });

        }
        tvTitle.setText(CommonUtils.getResString(R.string.login_top_logo_name));

        // The grant result is ignored; the request is only made, and login does not depend on it.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.INTERNET).subscribe(aBoolean -> {
                }
        );


        // Order matters here. initPwd finds checkRememblePwd before setupLoginPanel fills the
        // account, because the password lookup started there ticks that box. initLoginBtn sets
        // btnLogin before the watchers, which setupLoginPanel attaches and setText fires, pass it
        // to updateLoginBtn.
        onParseIntent();
        initPwd();

        initLoginBtn();
        setupLoginPanel();
        faceLogin();
        tvLocate.setOnClickListener(new NoDoubleClickLisetener(this));

        // The group is hidden after the rest of the setup, so it stays gone however the helpers
        // above left it.
        groupFirm.setVisibility(View.GONE);
    }

    /**
     * Shows the server-switch panel and ticks the box whose URL string equals HttpConfig.SERVER;
     * if no string matches, no box is ticked. The auto-patrol box writes straight into the static
     * Constant.AutoPatrol, so its state outlives this activity.
     */
    private void initSwitchIp() {
        groupSwitchIp = findView(R.id.group_switch_ip);
        rbOnline = findView(R.id.rb_online);
        rbTest = findView(R.id.rb_test);

        rbYqLocate = findView(R.id.rb_yq_locate);
        rbJwLocate = findView(R.id.rb_jw_locate);
        rbCLLocate = findView(R.id.rb_cl_locate);
        rbHLLocate = findView(R.id.rb_hl_locate);
        checkboxAutoPatrol = findView(R.id.checkbox_auto_patrol);
        checkboxAutoPatrol.setVisibility(View.VISIBLE);
        groupSwitchIp.setVisibility(View.VISIBLE);
        checkboxAutoPatrol.setChecked(Constant.AutoPatrol);
        if ("http://online.server.example/".equals(HttpConfig.SERVER)) {
            rbOnline.setChecked(true);
        } else if ("http://test.server.example".equals(HttpConfig.SERVER)) {
            rbTest.setChecked(true);
        } else if ("http://192.168.1.155:6001/".equals(HttpConfig.SERVER)) {
            rbYqLocate.setChecked(true);
        } else if ("http://192.168.1.132:7201/".equals(HttpConfig.SERVER)) {
            rbJwLocate.setChecked(true);
        } else if ("http://192.168.1.122:7201/".equals(HttpConfig.SERVER)) {
            rbCLLocate.setChecked(true);
        } else if ("http://192.168.1.182:7201/".equals(HttpConfig.SERVER)) {
            rbHLLocate.setChecked(true);
        }

        checkboxAutoPatrol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.AutoPatrol = isChecked;
            }
        });

        // Taps go through NoDoubleClickLisetener to this activity's onClick, where the boxes are
        // made mutually exclusive.
        rbOnline.setOnClickListener(new NoDoubleClickLisetener(this));
        rbTest.setOnClickListener(new NoDoubleClickLisetener(this));
        rbYqLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        rbJwLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        rbCLLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        rbHLLocate.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    /**
     * 人脸登陆
     */
    private void faceLogin() {
        tvFaceLogin = findView(R.id.tv_face_login);
        // The entry is hidden but keeps its listener, so making it visible is enough to route taps
        // to the tv_face_login case of onClick.
        tvFaceLogin.setVisibility(View.GONE);
        tvFaceLogin.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void onParseIntent() {

    }


    private void initLoginBtn() {
        btnLogin = findView(R.id.btn_login);
        // No empty-field check is made here; the button's enabled state, driven by the two
        // watchers, is what keeps login from running with a blank field.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }


    /**
     * Watches the account field. The login button is enabled only when both fields are non-empty,
     * and the saved password for the current account text is looked up. For example, typing an
     * account that has a stored password fills the password field and ticks remember, while typing
     * one with nothing stored clears both.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isEnable;

            if (loginAccountEdit.getText().length() > 0 && loginPasswordEdit.getText().length() > 0) {
                isEnable = true;
            } else {
                isEnable = false;
            }

            updateLoginBtn(LoginActivity.this, btnLogin, isEnable);
            // Each change to the account text starts its own lookup with the full current text.
            getLocatePwd(s.toString());
        }


    };

    /**
     * Same enable rule as textWatcher but with no password lookup, so editing the password never
     * overwrites what the user typed.
     */
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isEnable;

            if (loginAccountEdit.getText().length() > 0 && loginPasswordEdit.getText().length() > 0) {
                isEnable = true;
            } else {
                isEnable = false;
            }

            updateLoginBtn(LoginActivity.this, btnLogin, isEnable);
        }
    };


    private void setupLoginPanel() {
        loginAccountEdit = (FixedTextInputEditText) findView(R.id.textinputedittext_login_account);
        loginPasswordEdit = (FixedTextInputEditText) findView(R.id.textinputedittext_login_password);
        // Both fields are capped at 32 characters; LengthFilter truncates longer input, including
        // pasted text.
        InputFilter filter = new InputFilter.LengthFilter(32);

        loginAccountEdit.setFilters(new InputFilter[]{filter});
        loginPasswordEdit.setFilters(new InputFilter[]{filter});

        loginAccountEdit.addTextChangedListener(textWatcher);
        loginPasswordEdit.addTextChangedListener(pwdWatcher);
        loginPasswordEdit.setOnKeyListener(this);

        String account = Preferences.getUserAccount();

        // setText fires textWatcher, which sets the button state for the restored account and also
        // starts a lookup.
        loginAccountEdit.setText(account);
        getLocatePwd(account);
    }

    /**
     * Besides toggling enabled, re-applies 10dp horizontal padding on every call; mContext is not
     * read.
     */
    private void updateLoginBtn(Context mContext, TextView rightTopBtn, boolean enable) {
        rightTopBtn.setEnabled(enable);
        rightTopBtn.setPadding(ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10), 0);

    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Returning false leaves every key event on the password field to its default handling.
        return false;
    }


    /**
     * With bMD5 true, returns the MD5.getStringMD5 digest of the password; otherwise returns the
     * password unchanged. login passes false, so the typed text is both sent and remembered as is.
     */
    private String tokenFromPassword(String password, boolean bMD5) {
        return bMD5 ? MD5.getStringMD5(password) : password;
    }

    private void login() {

        final String token = tokenFromPassword(this.loginPasswordEdit.getEditableText().toString(), false);
        final String account = loginAccountEdit.getEditableText().toString();
        // isZJ returns true when it has taken over the login itself, and then the server request
        // below is skipped.
        if(isZJ(account, token)){
            return;
        }
        // 登录
        DialogMaker.showProgressDialog(this, null,
                getString(R.string.login_logining), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog dismisses it, drops pending subscriptions through
                        // cleanSubscription and cancels call if one is set.
                        onLoginDone();
                        cleanSubscription();
                        if (call != null) {
                            call.cancel();
                        }
                    }
                }).setCanceledOnTouchOutside(false);
        // Request body: the account, the password token and a fixed clientType of "app".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("account", account);
        hashMap.put("password", token);
        hashMap.put("clientType", "app");
        OtherServiceManage.login(getClass().getSimpleName(), hashMap, new HttpResultSubscriber<HttpResult<LoginModel.DataBean>>() {
            @Override
            public void onSucceed(HttpResult<LoginModel.DataBean> stringHttpResult) {

                onLoginDone();
                // Account logins pass the password token, an empty face string and "accountType";
                // the face paths pass the reverse pair with "faceType".
                DemoCache.loginSuccees(stringHttpResult.getData(), token, "", "accountType");
                // Runs only on success, so a failed login never changes the stored passwords.
                rememberPwd(account, token);
                // The menu tree from the response is saved before startIntent leaves this screen.
                FunctionSPHelper.getInstance().saveMenuAll(stringHttpResult.getData().getMenuTree());
                startIntent();

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                // The dialog is dismissed first, then the base error handling runs, and the
                // server's message is shown as a toast.
                onLoginDone();
                super.error(error);
                ToastUtil.showError(instance, error.message);
            }
        });
    }

    /**
     * When the remember box is ticked, the token is stored under the account; when it is unticked,
     * that account's entry is removed, so a later lookup returns empty and getLocatePwd clears the
     * field.
     */
    private void rememberPwd(String account, String token) {
        if (checkRememblePwd.isChecked()) {
            UserSPHelper.getInstance().saveData(account, token);
        } else {
            UserSPHelper.getInstance().removeData(account);
        }
    }


    /**
     * Shared by the account, face-compare and face-enroll dialogs.
     */
    private void onLoginDone() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still held when the screen goes away, then clears the reference.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * 初始化密码部分
     */

    private void initPwd() {
        tvForgetPwd = findView(R.id.tv_forget_pwd);
        tvRememblePwd = findView(R.id.tv_rememble_pwd);
        checkRememblePwd = findView(R.id.checkbox_rememble_pwd);

        tvForgetPwd.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // "Forgot password" only shows a toast asking the user to contact the
                // administrator; no reset request is made.
                ToastUtil.showInfo(LoginActivity.this, "请联系管理员~"); //忘记密码
            }
        }));

        tvRememblePwd.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                // Tapping the label flips the checkbox, so the text acts as part of the box.
                checkRememblePwd.setChecked(!checkRememblePwd.isChecked());
            }
        }));


    }


    /**
     * Reads the stored password for the account from UserSPHelper, defaulting to an empty string
     * when none is saved. The value passes through a 300 ms debounce and TransformUtils.io_main
     * before reaching the subscriber, which updates views. A non-empty value fills the password
     * field and ticks remember; null or empty clears the field and unticks the box.
     */
    private void getLocatePwd(String account) {

        Observable.just(account).debounce(300, TimeUnit.MILLISECONDS).
                switchMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String data) {
                        return Observable.just(UserSPHelper.getInstance().getData(data, ""));
                    }
                }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.io_main()).subscribe(new Action1<String>() {
            @Override
            public void call(String currentPwd) {
                if (currentPwd != null && !currentPwd.isEmpty()) {
                    loginPasswordEdit.setText(currentPwd);
                    checkRememblePwd.setChecked(true);
                } else {
                    loginPasswordEdit.setText("");
                    checkRememblePwd.setChecked(false);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled. On RESULT_OK, a face picture already on record means the
        // capture is compared to log in; otherwise it is enrolled. Any other result code is shown
        // as the error text ResultUtils gives for it.
        if (requestCode == 2) {
            if (RESULT_OK == resultCode) {
                if (DemoCache.isEnterFace(Preferences.getFacePicture())) {
                    faceComp();
                } else {
                    addFace();
                }
            } else {
                ToastUtil.showError(this, ResultUtils.getErrorMessage(this, resultCode));
            }
        }
    }

    /**
     * 人脸登陆
     */
    private void faceComp() {
        // Uses the same cancel handling as login: dismiss the dialog, clear subscriptions and
        // cancel call.
        DialogMaker.showProgressDialog(this, null,
                getString(R.string.face_discern_loding), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onLoginDone();
                        cleanSubscription();
                        if (call != null) {
                            call.cancel();
                        }
                    }
                }).setCanceledOnTouchOutside(false);


        // Sends the captured image file from ResultUtils for comparison; the callback keeps its
        // Base64 form in base64Token, which onSucceed reads.
        OtherServiceManage.faceCompLogin(getClass().getSimpleName(), ResultUtils.getResultImgFile(), new FaceBase64CallBack() {
            @Override
            public void getBase64(String data) {
                base64Token = data;
            }
        }, new HttpResultSubscriber<HttpResult<LoginModel.DataBean>>() {
            @Override
            public void onSucceed(HttpResult<LoginModel.DataBean> loginModelHttpResult) {
                onLoginDone();
                // A reply with isPass false counts as a failed match: only an info toast is shown,
                // and nothing is cached or opened.
                if (loginModelHttpResult.getData().isPass()) {
                    DemoCache.loginSuccees(loginModelHttpResult.getData(), "", base64Token, "faceType");
                    startIntent();
                } else {
                    ToastUtil.showInfo(LoginActivity.this, getString(R.string.face_comp_error));
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                // Unlike the account path, base error handling runs before the dialog is
                // dismissed, and a fixed face-recognition message is shown instead of the
                // server's.
                super.error(error);
                onLoginDone();
                ToastUtil.showError(LoginActivity.this, getString(R.string.face_discern_error));
            }
        });

    }

    /**
     * 录入人脸
     */
    private void addFace() {
        // Enrolls the capture when no face is on record yet. A passing reply logs the user
        // straight in, as faceComp does.
        DialogMaker.showProgressDialog(this, null,
                getString(R.string.face_enter_loding), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onLoginDone();
                        cleanSubscription();
                        if (call != null) {
                            call.cancel();
                        }
                    }
                }).setCanceledOnTouchOutside(false);
        OtherServiceManage.faceCompAdd(getClass().getSimpleName(), ResultUtils.getResultImgFile(), new FaceBase64CallBack() {
            @Override
            public void getBase64(String base64) {
                base64Token = base64;
            }
        }, new HttpResultSubscriber<HttpResult<LoginModel.DataBean>>() {
            @Override
            public void onSucceed(HttpResult<LoginModel.DataBean> loginModelHttpResult) {
                onLoginDone();
                if (loginModelHttpResult.getData().isPass()) {
                    DemoCache.loginSuccees(loginModelHttpResult.getData(), "", base64Token, "faceType");
                    startIntent();
                } else {
                    // A non-passing reply is shown as an error rather than an info toast, with the
                    // same message as a network error.
                    ToastUtil.showError(LoginActivity.this, getString(R.string.face_enter_error));
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                super.error(error);
                onLoginDone();
                ToastUtil.showError(LoginActivity.this, getString(R.string.face_enter_error));
            }
        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_face_login:
                // If a face is already recorded, the liveness capture starts directly. Otherwise a
                // confirm dialog explains first-time enrollment, and OK starts the same capture
                // while cancel does nothing. The sound flag comes from preferences and defaults to
                // true.
                if (DemoCache.isEnterFace(Preferences.getFacePicture())) {
                    MotionLivenessActivity.startIntent(this, (Boolean) SharedPreferencesHelper.getInstance().getData("face_setting_sound", true));
                } else {
                    new PatrolDialog.Builder(this)
                            .setImageView("")
                            .setMessage(CommonUtils.getResString(R.string.enter_face_first_when_you_open_first_time))
                            .setHeightScale(0.18f)
                            .setType(PatrolDialog.DOUBLE)
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    MotionLivenessActivity.startIntent(LoginActivity.this, (Boolean) SharedPreferencesHelper.getInstance().getData("face_setting_sound", true));
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            }).show();
                }


                break;
            case R.id.tv_locate:
                NowLocateInfoActivity.startIntent(this, false);
                break;
            // Each server case ticks only its own box and unticks the other five, so the boxes act
            // as one radio group. It then sets HttpConfig.SERVER and calls clean on ServiceFactory
            // and NetRequest after the base address changes.
            case R.id.rb_online:
                rbOnline.setChecked(true);
                rbTest.setChecked(false);
                rbYqLocate.setChecked(false);
                rbJwLocate.setChecked(false);
                rbCLLocate.setChecked(false);
                rbHLLocate.setChecked(false);
                HttpConfig.SERVER = "http://online.server.example/";
                ServiceFactory.clean();
                NetRequest.clean();
                break;
            case R.id.rb_test:
                rbOnline.setChecked(false);
                rbTest.setChecked(true);
                rbYqLocate.setChecked(false);
                rbJwLocate.setChecked(false);
                rbCLLocate.setChecked(false);
                rbHLLocate.setChecked(false);
                HttpConfig.SERVER = "http://test.server.example";
                ServiceFactory.clean();
                NetRequest.clean();
                break;
            case R.id.rb_yq_locate:
                rbOnline.setChecked(false);
                rbTest.setChecked(false);
                rbYqLocate.setChecked(true);
                rbJwLocate.setChecked(false);
                rbCLLocate.setChecked(false);
                rbHLLocate.setChecked(false);
                HttpConfig.SERVER = "http://203.0.113.131:7821/";
                ServiceFactory.clean();
                NetRequest.clean();
                break;
            case R.id.rb_jw_locate:
                rbOnline.setChecked(false);
                rbTest.setChecked(false);
                rbYqLocate.setChecked(false);
                rbJwLocate.setChecked(true);
                rbCLLocate.setChecked(false);
                rbHLLocate.setChecked(false);
                HttpConfig.SERVER = "http://192.168.1.132:7201/";
                ServiceFactory.clean();
                NetRequest.clean();
                break;
            case R.id.rb_cl_locate:
                rbOnline.setChecked(false);
                rbTest.setChecked(false);
                rbYqLocate.setChecked(false);
                rbJwLocate.setChecked(false);
                rbCLLocate.setChecked(true);
                rbHLLocate.setChecked(false);
                HttpConfig.SERVER = "http://192.168.1.122:7201/";
                ServiceFactory.clean();
                NetRequest.clean();
                break;
            case R.id.rb_hl_locate:
                rbOnline.setChecked(false);
                rbTest.setChecked(false);
                rbYqLocate.setChecked(false);
                rbJwLocate.setChecked(false);
                rbCLLocate.setChecked(false);
                rbHLLocate.setChecked(true);
                HttpConfig.SERVER = "http://192.168.1.182:7201/";
                ServiceFactory.clean();
                NetRequest.clean();
                break;
        }
    }

    /**
     * Starts at 0, so the first back press always shows the toast, because the current time minus
     * 0 exceeds 2000.
     */
    private long currentBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 records the time and shows the toast. A second press at
        // 11500 gives 1500 ≤ 2000 and finishes the screen; at 12500 it gives 2500 > 2000, so the
        // toast shows again and the window restarts.
        if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
            currentBackPressedTime = System.currentTimeMillis();
            ToastUtil.showInfo(LoginActivity.this, CommonUtils.getResString(R.string.press_the_return_key_again_exit_program));
        } else {
            LoginActivity.this.finish();
        }
    }

    /**
     * Opens MainActivity and then calls baseFinish, so this screen is finished after every
     * successful login path.
     */
    private void startIntent() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        baseFinish();
    }


    /**
     * Only when the account and password equal one fixed pair does this show a loading dialog and
     * log in through FunctionUtil.jchatLogin instead of the server, then return true so login
     * stops. Any other pair returns false at once and nothing is shown.
     */
    private boolean isZJ(String userName, String userPassword){

        if("zjzx_z001".equals(userName) && "PLACEHOLDER_PASSWORD".equals(userPassword)){
            showLoadingDialog();
            FunctionUtil.jchatLogin(instance, userName, userPassword, true, new FunctionUtil.JchatLoginListener() {
                @Override
                public void onSucceed() {
                    // The remember checkbox is honoured here too, before the chat screen is opened
                    // and the dialog dismissed.
                    rememberPwd(userName, userPassword);
                    FunctionUtil.startChat(instance, true, userName, userPassword);
                    dismissDialog();
                }

                @Override
                public void onError(int code, String message) {
                    // Uses the application context for the toast, and dismisses the dialog after
                    // the failure message.
                    ToastUtil.showError(ApplicationManage.getApplicationContext(), CommonUtils.getResString(R.string.expert_consultation_login_failed_please_try_again));
                    dismissDialog();
                }
            });
            return true;
        }else {
            return false;
        }
    }
}
