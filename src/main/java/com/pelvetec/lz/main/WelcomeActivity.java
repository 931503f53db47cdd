/*
 * Launch screen that decides where the app goes after start. init closes a duplicate launcher
 * instance and loads saved login info. On the process's first entry it only flags the splash, and
 * onResume then runs the routing Runnable after 1000 ms; later entries route at once from init.
 * Routing sends one fixed expert account with stored credentials to chat login. Other accounts
 * with credentials and an unexpired AutoLoginManager deadline go to the main screen or to login,
 * and everyone else goes to LoginActivity. onNewIntent skips these checks and goes straight to the
 * cached account check.
 */
package com.pelvetec.lz.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.common.util.sys.SysInfoUtil;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.login.AutoLoginManager;
import com.pelvetec.lz.login.LoginActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.utils.state.FunctionUtil;
import com.pelvetec.lz.jalrovik.xiaoyu.JalroVikManager;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends BaseActivity {
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    /**
     * Static, so it lives for the whole process. It is true only until the first onResume clears
     * it, which makes the splash delay happen once per process.
     */
    private static boolean firstEnter = true; // 是否首次进入
    /**
     * 是否显示开屏页
     */
    private boolean customSplash = false;
    private ImageView ivsSplash;
    private TextView tvTop, tvBottom;


    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Same three-way routing as the non-first branch of init. The account literal is tested before
     * the deadline, so that account never consults AutoLoginManager.
     */
    private final Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "mHandler.run");

            if (canAutoLogin() && "zjzx_z001".equals(Preferences.getUserAccount())) {
                showLoadingDialog();
                isZJ();
            } else if (canAutoLogin() && AutoLoginManager.enableAutoLogin()) {
                //自动登录
                onIntent();
            } else {
                //手动登录
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    public int setContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initFindView() {
        Log.d(TAG, "initFindView");
        ivsSplash = (ImageView) findView(R.id.iv_splash_bg);
        tvTop = (TextView) findView(R.id.tv_top);
        tvBottom = (TextView) findView(R.id.tv_bottom);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A launcher MAIN intent on an activity that is not the task root means the app's task
        // already exists, so this copy finishes instead of routing again. Any exception from the
        // check, such as a null action, is only printed.
        if (!isTaskRoot()) {
            try {
                if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CrashActivityHelp.setIsNormalStarted(true);
        Log.d(TAG, "init");
        data();
        // On first entry, routing is deferred to onResume; showSplashView only sets customSplash,
        // which onResume reads to choose the delay.
        if (firstEnter) {
            showSplashView();
        } else {
            if (canAutoLogin() && "zjzx_z001".equals(Preferences.getUserAccount())) {
                showLoadingDialog();
                isZJ();
            } else if (canAutoLogin() && AutoLoginManager.enableAutoLogin()) {
                //自动登录
                onIntent();
            } else {
                //手动登录
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    private void data() {
        Log.d(TAG, "data");
        Preferences.getLoginInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        // A data URI on the current intent is handed to JalroVikManager on every resume, not just
        // the first.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            JalroVikManager.get().getMeetingByUri(uri);
        }
        if (firstEnter) {
            // firstEnter is cleared before routing, so a later resume of this or another instance
            // does not route again.
            firstEnter = false;
            if (customSplash) {
                // 开屏页延迟 1000ms 后跳转
                mHandler.postDelayed(sRunnable, 1000);
            } else {
                sRunnable.run();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");

        // setIntent makes getIntent in OnIntentResult return this new intent rather than the
        // launching one.
        setIntent(intent);

        // Unlike init, this skips canAutoLogin and the deadline and goes straight to the cached
        // account check.
        onIntent();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


        Log.d(TAG, "onDestroy");

        // Removes a still-pending delayed route, so it cannot start another activity after this
        // one is destroyed.
        if (mHandler != null && sRunnable != null) {
            mHandler.removeCallbacks(sRunnable);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState");
        // 不保存 WelcomeActivity 的状态
        outState.clear();
    }


    private void onIntent() {

        Log.d(TAG, "onIntent");
        OnIntentResult();
    }

    private void OnIntentResult() {
        Log.d(TAG, "OnIntentResult");
        // An empty DemoCache account opens LoginActivity unless SysInfoUtil.stackResumed returns
        // true; a present account opens the main screen.
        if (TextUtils.isEmpty(DemoCache.getAccount())) {

            if (!SysInfoUtil.stackResumed(instance)) {
                LoginActivity.start(instance);
            }
        } else {


            Intent intent = getIntent();


            // 已有账号，进入主界面
            if (firstEnter || intent != null) {
                showMainActivity();
            }
        }


    }

    /**
     * 判断是否可以自动登录
     *
     * @return 有账号和令牌或有人脸令牌时返回 true
     */
    private boolean canAutoLogin() {

        Log.d(TAG, "canAutoLogin");
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        String faceToken = Preferences.getFaceToken();

        // && binds tighter than ||, so this means both account and token are set, or a face token
        // is set. A face token alone is enough.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token) || !TextUtils.isEmpty(faceToken)) {
            return true;
        }
        return false;
    }

    private void parseNotifyIntent(Intent intent) {
    }

    private void parseNormalIntent(Intent intent) {
        showMainActivity(intent);
    }

    private void showSplashView() {
        Log.d(TAG, "showSplashView");
        // APP 第一次启动走这里
        // 开屏页（可自定义显示）
        customSplash = true;
    }

    private void showMainActivity() {
        Log.d(TAG, "showMainActivity");
        showMainActivity(null);
    }

    private void showMainActivity(Intent intent) {
        Log.d(TAG, "showMainActivity- intent");
        Intent mainIntent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(mainIntent);
    }

    /**
     * 专家咨询 登录 鉴权
     */
    private void isZJ() {

        showLoadingDialog();

        // Logs in to chat with the stored account and token. Success opens the chat, and failure
        // shows a toast and dismisses the loading dialog.
        FunctionUtil.jchatLogin(instance, Preferences.getUserAccount(), Preferences.getUserToken(), true, new FunctionUtil.JchatLoginListener() {
            @Override
            public void onSucceed() {
                FunctionUtil.startChat(instance, true, Preferences.getUserAccount(), Preferences.getUserToken());
            }

            @Override
            public void onError(int error, String s) {
                ToastUtil.showError(ApplicationManage.getApplicationContext(), CommonUtils.getResString(R.string.expert_consultation_login_failed_please_try_again));
                dismissDialog();
            }
        });
    }

    private static class MyHandler extends Handler {
        /**
         * Weak reference, so the handler itself does not keep the activity alive.
         */
        private final WeakReference<WelcomeActivity> mActivity;

        MyHandler(WelcomeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "MyHandler.handleMessage");
            WelcomeActivity rsa = mActivity.get();
        }
    }
}
