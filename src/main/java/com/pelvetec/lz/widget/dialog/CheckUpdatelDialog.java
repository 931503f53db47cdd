/*
 * Shows an app-update prompt from a CheckUpdate model and runs the APK download and install inside
 * the same dialog. The Builder's constructor sizes the window, applies the force-update cancel
 * rules, fills the version texts and creates a DownLoadManager bound to downLoadListener. Taps on
 * the progress button start the download. The listener callbacks then drive the button's progress,
 * text and colours, and move the flags isUpdate and isInstall, which decide what the next tap
 * does. Failures fall back to opening the update URL in a browser, and every dismissal cleans up
 * the download manager.
 */
package com.pelvetec.lz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.arialyy.aria.core.AriaConfig;
import com.arialyy.aria.util.NetUtils;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.common.util.sys.NetworkUtil;
import com.pelvetec.lz.model.xml.update.CheckUpdate;
import com.pelvetec.lz.utils.APKVersionCodeUtils;
import com.pelvetec.lz.utils.BrowserUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DataCleanManager;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.download.DownLoadManager;
import com.pelvetec.lz.widget.downloadManager.DownLoadManagerUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.ProgressButton;
import com.jalrovik.uisdk.utils.TextUtils;

import java.io.File;
import java.lang.reflect.Field;

public class CheckUpdatelDialog extends Dialog {

    public CheckUpdatelDialog(Context context) {
        super(context);
    }

    public CheckUpdatelDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements View.OnClickListener, ProgressButton.OnProgressButtonClickListener, OnNoDoubleClickLisetener {


        private Context context;
        private CheckUpdatelDialog dialog;
        private View layout;

        private ImageView ivResult;//进度结果
        private TextView tvResult;//进度结果
        private TextView tvNowVersion;//现在版本
        private TextView tvNewVersion;//最新版本
        private TextView tvUpdateValue;//更新内容
        private ProgressButton btnCenter;//更新按钮 ，进度条
        private TextView tvUpdateTime;//更新时间
        private Button btnNext;//暂时不更新
        private TextView tvOtherUpdate;
        private TextView tvBackUpdate;

        /**
         * Log tag shared by all download callbacks below.
         */
        private String TAG = "checkUpdate";

        private void iniFindView() {
            ivResult = layout.findViewById(R.id.iv_result);
            tvResult = layout.findViewById(R.id.tv_result);
            tvNowVersion = layout.findViewById(R.id.tv_now_version);
            tvNewVersion = layout.findViewById(R.id.tv_new_version);
            tvUpdateValue = layout.findViewById(R.id.tv_update_value);
            btnCenter = layout.findViewById(R.id.btn_center);
            tvUpdateTime = layout.findViewById(R.id.tv_update_time);
            btnNext = layout.findViewById(R.id.btn_next);
            tvOtherUpdate = layout.findViewById(R.id.tv_other_update);
            tvBackUpdate = layout.findViewById(R.id.tv_back_update);
        }

        /**
         * True while a tap on the progress button may start a download. start() sets it to false;
         * fail(), cancle(), succeed() and error() set it back to true.
         */
        private boolean isUpdate = true;
        private int versionCode;
        private String versionName;
        /**
         * Set only by succeed(). From then on, every tap on the progress button reinstalls the
         * downloaded file instead of downloading.
         */
        private boolean isInstall = false;

        /**
         * Field initializers such as downLoadListener and fileName run before this body, so the
         * listener is already non-null when init() receives it. The window attributes set here
         * give the final size, for example 864x825 on a 1080x1920 screen (80% width,
         * (int)(1920*0.43) height).
         */
        public Builder(Context context, CheckUpdate checkUpdate) {
            this.context = context;
            this.checkUpdate = checkUpdate;
            dialog = new CheckUpdatelDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化布局对象
            layout = inflater.inflate(R.layout.road_dialog_checkupdate, null);

            // 添加布局文件到 Dialog 对象
            dialog.addContentView(layout, new ViewGroup.LayoutParams(CommonUtils.getScreenMetrics().y * 90 / 100, CommonUtils.getScreenMetrics().y * 60 / 100));

            // 设置宽度
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕解析度
            lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度80%
            lp.height = (int) (d.heightPixels * 0.43); // 高度为屏幕高度43%
            window.setAttributes(lp);
            window.setContentView(layout);

            // A forced update cannot be dismissed with the back key, and touches outside never
            // dismiss the dialog in either case. Only succeed() makes it cancelable again.
            if (checkUpdate.isForce()) {
                dialog.setCancelable(false);
            }
            dialog.setCanceledOnTouchOutside(false);
            // Cleans up the download manager on every dismissal. downLoadManager is assigned
            // further down, and the null check covers any dismissal before that.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (downLoadManager != null) downLoadManager.onClean();
                }
            });
            // Read before iniUi(), which prints versionName.
            versionCode = APKVersionCodeUtils.getVersionCode(context);
            versionName = APKVersionCodeUtils.getVerName(context);
            iniFindView();
            iniUi();
            downLoadManager = new DownLoadManager();
            downLoadManager.init(downLoadListener);
        }

        /**
         * Callbacks from DownLoadManager that update the ProgressButton and the flags. complete()
         * installs the file from the same path that downloadZipFile() passed to taskCreate.
         */
        private DownLoadManager.DownLoadListener downLoadListener = new DownLoadManager.DownLoadListener() {
            @Override
            public void start(long rowID, Integer position, String url, long fileSize, String filePath) {
                Log.d(TAG, "start");
                // Clearing isUpdate makes further taps on the button do nothing while the download
                // runs.
                isUpdate = false;
                btnCenter.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
                btnCenter.setForeground(context.getResources().getColor(R.color.colorPrimary));
                btnCenter.setProgress(0);
                btnCenter.setText("0%");
            }

            @Override
            public void running(long rowID, Integer position, String url, long fileSize, String filePath, String convertSpeed, int percent) {
                Log.d(TAG, "running：" + percent);
                btnCenter.setProgress(percent);
                // For a speed text S and percent 45, the button shows "S  45%", with two spaces.
                btnCenter.setText(convertSpeed + "  " + percent + "%");
            }

            @Override
            public void complete(long rowID, Integer position, String url, long fileSize, String filePath) {
                Log.d(TAG, "complete");
                succeed();
                // Builds the same path that downloadZipFile() used: Constant.updatePath followed
                // by fileName, which is "update.apk" by now.
                CommonUtils.installNormal(context, new File(Constant.updatePath + fileName));
            }

            @Override
            public void fail(long rowID, Integer position, String url, long fileSize, String filePath) {
                Log.d(TAG, "fail");
                btnCenter.setProgress(0);
                btnCenter.setText(CommonUtils.getResString(R.string.update_failed_click_retry));
                // Re-arms the button so the next tap retries. The skip button comes back only for
                // updates that are not forced.
                isUpdate = true;
                if (!checkUpdate.isForce()) btnNext.setVisibility(View.VISIBLE);
                // With no network, only an info toast shows. With network, the failure is treated
                // as a download problem, and the update URL opens in a browser.
                if (!NetworkUtil.isNetAvailable(context)) {
                    ToastUtil.showInfo(context, CommonUtils.getResString(R.string.now_no_network_connection));
                } else {
                    ToastUtil.showError(context, "更新失败，启用网页更新，请选择浏览器进行更新");
                    htmlUpdate2();
                }
            }

            @Override
            public void cancle(long rowID, Integer position, String url, long fileSize, String filePath) {
                Log.d(TAG, "cancle");
                btnCenter.setProgress(0);
                btnCenter.setText(CommonUtils.getResString(R.string.update_failed_click_retry));
                // Same reset as fail(), but with no toast and no browser fallback.
                isUpdate = true;
                if (!checkUpdate.isForce()) btnNext.setVisibility(View.VISIBLE);
            }

            @Override
            public void stop(long rowID, Integer position, String url, long fileSize, String filePath) {
                Log.d(TAG, "stop");
            }

            @Override
            public void resume(long rowID, Integer position, String url, long fileSize, String filePath) {
                Log.d(TAG, "resume");
            }
        };


        /**
         * Hides the result icon and text until succeed() or error() shows them. All four clickable
         * views are wired here, after iniFindView() has found them.
         */
        private void iniUi() {
            ivResult.setVisibility(View.GONE);
            tvResult.setVisibility(View.GONE);

            // The update date is a long, formatted by DateTimeUtil.longToString to minute
            // precision.
            tvUpdateTime.setText(CommonUtils.getResString(R.string.update_time_maohao) + DateTimeUtil.longToString(checkUpdate.getUpdateDate(), "yyyy-MM-dd HH:mm"));
            tvNowVersion.setText(CommonUtils.getResString(R.string.current_version_maohao) + versionName);
            tvNewVersion.setText(CommonUtils.getResString(R.string.latest_version_maohao) + checkUpdate.getVersionName());
            // getRemark() must be non-null. Each "#" becomes a line break, so "Fix A#Fix B" shows
            // as two lines.
            tvUpdateValue.setText(checkUpdate.getRemark().replace("#", "\n"));
            btnCenter.setOnProgressButtonClickListener(this);
            btnNext.setOnClickListener(new NoDoubleClickLisetener(this));
            tvOtherUpdate.setOnClickListener(new NoDoubleClickLisetener(this));
            tvBackUpdate.setOnClickListener(new NoDoubleClickLisetener(this));
        }

        private CheckUpdate checkUpdate;
        private DownLoadManager downLoadManager;
        /**
         * Empty until the first update tap sets it to "update.apk". The install paths read it, so
         * they only point at the file after that.
         */
        private String fileName = "";

        public String getFileName() {
            return fileName;
        }

        /**
         * Returns the Builder, not the dialog. There is no create step, because sizing already
         * happened in the constructor. The context must be an AppCompatActivity, or the cast
         * throws.
         */
        public Builder show() {
            if (!((AppCompatActivity) context).isFinishing()) dialog.show();
            return this;
        }

        @Override
        public void onClick(View v) {
            // btn_next is the skip button, and tv_other_update opens the update URL in a browser.
            // tv_back_update hands the URL to DownLoadManagerUtils with a null second argument, a
            // path separate from downLoadManager and its progress display.
            switch (v.getId()) {
                case R.id.btn_next:
                    dialog.dismiss();
                    break;
                case R.id.tv_other_update:
                    htmlUpdate();
                    break;
                case R.id.tv_back_update:
                    DownLoadManagerUtils.download(checkUpdate.getUrl(), null);

                    break;
            }
        }

        /**
         * Opens the update URL only when checkUpdate and its URL are present. Any exception from
         * the browser launch is printed and swallowed.
         */
        private void htmlUpdate() {
            try {
                if (checkUpdate != null && !TextUtils.isEmpty(checkUpdate.getUrl())) {
                    BrowserUtil.openBrowser(context, checkUpdate.getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Same behaviour as htmlUpdate(). It is called from fail() and from the reflection
         * fallback in downloadZipFile().
         */
        private void htmlUpdate2() {
            try {
                if (checkUpdate != null && !TextUtils.isEmpty(checkUpdate.getUrl())) {
                    BrowserUtil.openBrowser(context,
                            checkUpdate.getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Swaps the version texts for the result icon, turns the button into an install button and
         * makes even a forced dialog cancelable. isUpdate is set to true, but isInstall is checked
         * first in onClick(), so later taps install rather than download.
         */
        private void succeed() {
            ivResult.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.VISIBLE);

            tvUpdateTime.setVisibility(View.GONE);
            tvNowVersion.setVisibility(View.GONE);
            tvNewVersion.setVisibility(View.GONE);
            tvUpdateValue.setVisibility(View.GONE);
            btnCenter.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            btnCenter.setText(CommonUtils.getResString(R.string.installation));
            dialog.setCancelable(true);


            isInstall = true;
            ivResult.setImageResource(R.mipmap.road_dialog_succes);
            tvResult.setText("");
            isUpdate = true;
        }

        /**
         * Failure layout with a red retry button. It re-arms isUpdate and leaves isInstall
         * unchanged.
         */
        private void error() {
            ivResult.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.VISIBLE);

            tvUpdateTime.setVisibility(View.GONE);
            tvNowVersion.setVisibility(View.GONE);
            tvNewVersion.setVisibility(View.GONE);
            tvUpdateValue.setVisibility(View.GONE);

            btnCenter.setBackgroundColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
            btnCenter.setText(CommonUtils.getResString(R.string.retry));

            ivResult.setImageResource(R.mipmap.road_dialog_warn);
            tvResult.setText(CommonUtils.getResString(R.string.failure));

            isUpdate = true;
        }

        private boolean isForce;

        /**
         * Only toggles the skip button's visibility. Cancelability and the later visibility
         * changes in fail(), cancle() and onClick() follow checkUpdate.isForce(), not this value.
         */
        public Builder isForce(boolean isForce) {
            this.isForce = isForce;
            if (isForce) {
                btnNext.setVisibility(View.GONE);
            } else {
                btnNext.setVisibility(View.VISIBLE);
            }
            return this;
        }

        @Override
        public void onClick() {
            btnNext.setVisibility(View.GONE);
            if (isInstall) {
                CommonUtils.installNormal(context, new File(Constant.updatePath + fileName));
                return;
            }
            if (isUpdate) {
                fileName = "update.apk";
                if (!NetworkUtil.isNetAvailable(context)) {
                    ToastUtil.showInfo(context, CommonUtils.getResString(R.string.now_no_network_connection));
                    // With no network, the download is not attempted, and a dialog that is not
                    // forced gets its skip button back.
                    if (!checkUpdate.isForce()) btnNext.setVisibility(View.VISIBLE);
                } else {
                    downloadZipFile(checkUpdate.getUrl());
                }
            }
        }

        /**
         * Cleans Constant.updatePath through DataCleanManager before each attempt. It then
         * recreates the directory with mkdirs() so the download task has a folder to write into.
         */
        private void downloadZipFile(String url) {
            DataCleanManager.cleanCustomCache(Constant.updatePath);
            File file = new File(Constant.updatePath);
            file.mkdirs();
            // Aria may think it is offline although the system reports a connection; force its flag
            if (!NetUtils.isConnected(AriaConfig.getInstance().getAPP()) && NetworkUtil.isNetAvailable(context)) {
                // If the reflection throws, the browser fallback opens, but the download task
                // below is still created.
                try {
                    Field isConnectedNet = AriaConfig.class.getDeclaredField("isConnectedNet");
                    isConnectedNet.setAccessible(true);
                    isConnectedNet.getBoolean(AriaConfig.getInstance());

                    isConnectedNet.setBoolean(AriaConfig.getInstance(), true);
                    isConnectedNet.getBoolean(AriaConfig.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                    htmlUpdate2();
                }

            }
            // The target path is Constant.updatePath followed by fileName; the final argument is
            // passed as 0.
            downLoadManager.taskCreate(context, url, Constant.updatePath + fileName, 0);
        }


    }
}
