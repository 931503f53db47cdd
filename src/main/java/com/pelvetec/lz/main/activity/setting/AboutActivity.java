/*
 * Shows the app's About screen and checks the server for a newer build. On open, the installed
 * version name is displayed and the installed version code is sent to the server. The response is
 * kept in checkUpdate. When the server has a higher code, a new-version marker is shown; otherwise
 * cached update files are deleted. The isCheckUpdateSucceed flag and checkUpdate decide whether
 * tapping the update row compares versions or runs the request again. The other rows open web
 * pages or the version history screen.
 */
package com.pelvetec.lz.main.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.xml.update.CheckUpdate;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.APKVersionCodeUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DataCleanManager;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.CheckUpdatelDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbarTitle, tvCheckUpdate, tvAppDesc, tvHistoryVersion, tvNowVersion;
    private TextView tvUserPact, tvPrivacyStatement;
    private ProgressBar pbCheckUpdate;
    private ImageView ivNewVersion;
    private ImageView imageView141;
    /**
     * Installed version code. It is read in iniView, sent with the update request, and compared
     * with the server's code after the response and on every update tap.
     */
    private int versionCode;
    /**
     * Latest update info from the server. It is null until a successful response carries data.
     */
    private CheckUpdate checkUpdate;
    /**
     * Set to true when any response arrives, even one with no data, and to false after an error.
     */
    private boolean isCheckUpdateSucceed = false;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_about;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tvCheckUpdate = (TextView) findView(R.id.tv_check_update);
        tvAppDesc = (TextView) findView(R.id.tv_app_desc);
        tvHistoryVersion = (TextView) findView(R.id.tv_history_version);
        pbCheckUpdate = (ProgressBar) findView(R.id.pb_check_update);
        ivNewVersion = (ImageView) findView(R.id.iv_new_version);
        tvNowVersion = (TextView) findView(R.id.tv_now_version);
        tvUserPact = (TextView) findView(R.id.tv_user_pact);
        imageView141 = (ImageView) findView(R.id.imageView141);
        tvPrivacyStatement = (TextView) findView(R.id.tv_privacy_statement);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // iniView has to run first because it fills versionCode, which requestUpdateInfo sends to
        // the server.
        iniView();
        requestUpdateInfo();
    }

    private void iniView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(instance, R.string.fragment_profile_about));
        tvNowVersion.setText(CommonUtils.getResString(R.string.current_version_maohao) + "v" + APKVersionCodeUtils.getVerName(instance));
        versionCode = APKVersionCodeUtils.getVersionCode(instance);
        // When DemoCache.isFJ() is false, the intro row and its image are gone from the layout, so
        // the tv_app_desc click case cannot be reached.
        if (DemoCache.isFJ()) {
            tvAppDesc.setVisibility(View.VISIBLE);
            imageView141.setVisibility(View.VISIBLE);
        } else {
            tvAppDesc.setVisibility(View.GONE);
            imageView141.setVisibility(View.GONE);
        }

        // Each row gets its own NoDoubleClickLisetener around this activity, and onClick tells the
        // rows apart by view id.
        tvAppDesc.setOnClickListener(new NoDoubleClickLisetener(this));
        tvCheckUpdate.setOnClickListener(new NoDoubleClickLisetener(this));
        tvHistoryVersion.setOnClickListener(new NoDoubleClickLisetener(this));
        tvUserPact.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPrivacyStatement.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 获取版本更新信息
     */
    private void requestUpdateInfo() {
        // The update row stays unclickable while a request is running, so no second check overlaps
        // it. Both callbacks make it clickable again and hide the spinner.
        tvCheckUpdate.setClickable(false);
        pbCheckUpdate.setVisibility(View.VISIBLE);

        OtherServiceManage.checkUpdate(getClass().getSimpleName(), versionCode, new HttpResultSubscriber<HttpResult<CheckUpdate>>() {
            @Override
            public void onSucceed(HttpResult<CheckUpdate> data) {
                tvCheckUpdate.setClickable(true);
                pbCheckUpdate.setVisibility(View.GONE);
                // The check counts as succeeded even when the data is null. In that case
                // checkUpdate keeps its earlier value, and a tap while it is still null triggers
                // another request.
                isCheckUpdateSucceed = true;
                if (data.getData() == null) {
                    return;
                }
                checkUpdate = data.getData();
                // Example: installed 12 and server 12 deletes the cache under Constant.updatePath,
                // while installed 12 and server 13 makes the new-version marker visible. The
                // marker is only ever set visible here.
                if (versionCode >= checkUpdate.getVersionCode()) {
                    DataCleanManager.cleanCustomCache(Constant.updatePath);
                } else if (versionCode < checkUpdate.getVersionCode()) {
                    ivNewVersion.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // Clearing the flag makes the next tap retry the request instead of comparing. The
                // toast appends the server's message to the localized failure text.
                isCheckUpdateSucceed = false;
                tvCheckUpdate.setClickable(true);
                pbCheckUpdate.setVisibility(View.GONE);
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_update_information) + "，" + throwable.message);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_app_desc:
                // The intro URL depends on the configured server. When HttpConfig.SERVER equals
                // this literal address, the intro page is loaded from that same host; for any
                // other server, the portal image is opened.
                if (HttpConfig.SERVER.equals("http://203.0.113.10:7811/")) {
                    WebInfoActivity.startIntentUrl(instance, true, CommonUtils.getResString(R.string.app_introduction),
                            "http://203.0.113.10:7811/wechat/downLoadUrl/html/index.html");
                } else {
                    WebInfoActivity.startIntentUrl(instance, true, CommonUtils.getResString(R.string.app_introduction),
                            "http://portal.example/update/app.png");
                }
                break;
            case R.id.tv_check_update:

                // No completed check or no update data yet, so retry rather than compare against a missing result.
                if (!isCheckUpdateSucceed || checkUpdate == null) {
                    requestUpdateInfo();
                    return;
                }
                // This is the same comparison as after the request. An equal or newer install
                // shows the "latest version" toast, and an older one opens the update dialog.
                if (versionCode >= checkUpdate.getVersionCode()) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_current_version_is_the_lates_version));
                } else if (versionCode < checkUpdate.getVersionCode()) {
                    showUpdateDialog();
                }

                break;
            case R.id.tv_history_version:
                baseStartActivity(instance, HistoryVersionActivity.class);
                break;
            case R.id.tv_user_pact:
                //用户协议
                WebInfoActivity.startIntentUrl(instance, true, CommonUtils.getResString(R.string.user_agreement),
                        "http://portal.example/wechat/app_privacy/userAgree.html");
                break;
            case R.id.tv_privacy_statement:
                //隐私声明
                WebInfoActivity.startIntentUrl(instance, true, CommonUtils.getResString(R.string.privacy_policy),
                        "http://portal.example/wechat/app_privacy/privacy.html");
                break;
            default:
                break;
        }
    }

    /**
     * 展示更新提示框
     */
    private void showUpdateDialog() {

        // checkUpdate is not null here because the only caller passes the guard above. The
        // server's force flag goes to the dialog builder.
        checkUpdatelDialog = new CheckUpdatelDialog.Builder(instance, checkUpdate)
                .isForce(checkUpdate.isForce())
                .show();
    }


}
