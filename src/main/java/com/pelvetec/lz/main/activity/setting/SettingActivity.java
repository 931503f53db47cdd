/*
 * Runs the settings screen. Its rows open other screens (password, error handling, face
 * management, new-message notifications, about), and it shows the app version and the cache size,
 * clears the cache after a confirmation, and logs out. Each row's listener is a
 * NoDoubleClickLisetener built around this activity, and the row handling is in onClick. The cache
 * size is computed off the main thread through an Rx chain registered with RxApiManager, and it is
 * read again after every clear attempt.
 */
package com.pelvetec.lz.main.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ToolBarOptions;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.APKVersionCodeUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DataCleanManager;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class SettingActivity extends BaseActivity implements View.OnClickListener, OnNoDoubleClickLisetener {

    private RelativeLayout rlHttpConfig;
    private RelativeLayout rlUpdatePwd;
    private RelativeLayout rlLogout;
    private RelativeLayout rlDealWithError;
    private RelativeLayout rlFaceRecognition;
    private RelativeLayout rlAbout;
    private RelativeLayout rlCleanCache;
    private TextView tvCacheSize;
    private TextView tvVersion;
    private RelativeLayout rlView1;
    private RelativeLayout rlNewMessageNotify;

    /**
     * Delegates to the overload with no extras.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing SettingActivity in the task instead of
     * stacking a second one; extras, when given, are copied onto the intent.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initFindView() {
        // findView's result is cast, so each id must point at a view of the cast type or the cast
        // throws.
        rlLogout = (RelativeLayout) findView(R.id.rl_logout);
        rlUpdatePwd = (RelativeLayout) findView(R.id.rl_update_pwd);
        rlDealWithError = (RelativeLayout) findView(R.id.rl_error_deal_with);
        rlFaceRecognition = (RelativeLayout) findView(R.id.rl_face_recognition);
        rlView1 = (RelativeLayout) findView(R.id.rl_view1);
        rlNewMessageNotify = (RelativeLayout) findView(R.id.rl_new_message_notify);
        rlHttpConfig = (RelativeLayout) findView(R.id.rl_http_config);
        rlCleanCache = (RelativeLayout) findView(R.id.rl_clean_cache);
        tvCacheSize = (TextView) findView(R.id.tv_cache_size);
        rlAbout = (RelativeLayout) findView(R.id.rl_about);
        tvVersion = (TextView) findView(R.id.tv_version);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        ToolBarOptions options = new ToolBarOptions();
        options.titleId = R.string.setting;
        options.navigateId = R.drawable.ic_back;
        setToolBar(R.id.toolbar_activity, R.id.toolbar_title, options);

        // Prefixes the version name, so a version name of 1.2.0 shows as "Ver 1.2.0".
        tvVersion.setText("Ver ".concat(APKVersionCodeUtils.getVerName(this)));

        // The face-management row is visible only while DemoCache reports the face feature as on.
        if (DemoCache.isOpenFace())
            rlFaceRecognition.setVisibility(View.VISIBLE);
        else
            rlFaceRecognition.setVisibility(View.GONE);

        // The HTTP config row is always hidden on this screen.
        rlHttpConfig.setVisibility(View.GONE);

        // The size arrives asynchronously, so tvCacheSize keeps its layout text until the chain
        // delivers.
        getCacheSize();

        rlLogout.setOnClickListener(new NoDoubleClickLisetener(this));
        rlUpdatePwd.setOnClickListener(new NoDoubleClickLisetener(this));
        rlDealWithError.setOnClickListener(new NoDoubleClickLisetener(this));
        rlFaceRecognition.setOnClickListener(new NoDoubleClickLisetener(this));
        rlNewMessageNotify.setOnClickListener(new NoDoubleClickLisetener(this));
        rlHttpConfig.setOnClickListener(new NoDoubleClickLisetener(this));
        rlAbout.setOnClickListener(new NoDoubleClickLisetener(this));
        rlCleanCache.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    //获取缓存的大小
    private void getCacheSize() {
        // Observable.just("") only triggers the chain. map measures the data under
        // Constant.savePath and formats it, the io_main transformer is applied before subscribing,
        // and the subscription is registered with RxApiManager under this class name and the key
        // "getCacheSize".
        RxApiManager.get().add(getClass().getSimpleName(),
                "getCacheSize", Observable.just("")
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String s) {
                                return DataCleanManager.getFormatSize(
                                        DataCleanManager.getApplicationDataSize(SettingActivity.this, Constant.savePath));
                            }
                        }).compose(TransformUtils.<String>io_main())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // A null or empty result is shown as a blank label.
                                tvCacheSize.setText(TextUtils.isEmpty(s) ? "" : s);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure only a toast appears, and the previous size text
                                // stays.
                                ToastUtil.showError(instance, "获取缓存大小出错");
                            }
                        }));
    }


    /**
     * Shows the loading dialog first; it is dismissed in onCompleted after success or in onError
     * after a failure. Unlike getCacheSize, this chain is not registered with RxApiManager.
     */
    private void cleanCache() {
        showLoadingDialog();
        Observable.just("").map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                DataCleanManager.cleanApplicationData(SettingActivity.this);
                // The return value carries nothing and only lets onNext fire once the clearing
                // finishes.
                return "";
            }
        }).compose(TransformUtils.io_main()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // After a success, onCompleted follows onNext, so the dialog closes after the
                // success toast has been shown.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissDialog();
                ToastUtil.showError(SettingActivity.this, CommonUtils.getResString(R.string.failed_to_clear_cache));
                // The size is read again even after a failure, so the label shows whatever data
                // actually remains.
                getCacheSize();
            }

            @Override
            public void onNext(Object o) {
                ToastUtil.showInfo(SettingActivity.this, CommonUtils.getResString(R.string.all_cache_cleared));
                // The size is read again so the label reflects the cleared state.
                getCacheSize();
            }
        });
    }

    /**
     * The token is cleared before MainActivity.logout is called, and this screen is finished last.
     */
    private void logout() {
        removeLoginState();
        MainActivity.logout(this, false);
        SettingActivity.this.finish();
    }

    private void removeLoginState() {
        // Overwrites the stored user token; this is the only login state the method touches.
        Preferences.saveUserToken("");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_logout:
                logout();
                break;
            case R.id.rl_update_pwd:
                startActivity(new Intent(this, UpdatePwdActivity.class));
                break;
            //错误处理
            case R.id.rl_error_deal_with:
                startActivity(new Intent(this, DealWithErrorActivity.class));
                break;
            //人脸管理
            case R.id.rl_face_recognition:
                startActivity(new Intent(this, FaceActivity.class));
                break;
            //新消息通知
            case R.id.rl_new_message_notify:
                NewMessageNotifyActivity.start(this);
                break;
            case R.id.rl_http_config:
                HttpConfigActivity.start(this);
                break;
            //清除缓存
            case R.id.rl_clean_cache:
                // Clearing happens only through the dialog's OK button; cancel closes the dialog
                // without doing anything.
                PatrolDialog.Builder builder = new PatrolDialog.Builder(this);
                builder.setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_clear_all_the_caches_in_the_app))
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                cleanCache();
                            }

                            @Override
                            public void onCancleClick(View v) {
                            }
                        }).show();
                break;
            // Opens the about screen using the base class's instance as the context.
            case R.id.rl_about:
                startActivity(new Intent(instance, AboutActivity.class));
                break;
        }
    }
}
