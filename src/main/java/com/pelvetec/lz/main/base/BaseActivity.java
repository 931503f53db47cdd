/*
 * Provides the shared lifecycle and helper layer that screens extend. onCreate inflates the layout
 * from setContentViewId, calls initFindView and then init, and registers the activity on RxBus
 * until onDestroy. Every onResume re-checks a stored forced-update record and asks JalroVikManager
 * for a room; when a room comes back, it may log in first and then offers a join popup after a
 * one-second delay. One loading dialog is replaced on each show and closes directly or once all
 * tags in a tag map are removed; closing it also cancels the request subscriptions queued for this
 * class name, and onStop cancels all of them.
 */
package com.pelvetec.lz.main.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.ClipboardUtils;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.xml.update.CheckUpdate;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.utils.APKVersionCodeUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.crash.CrashActivityHelp;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.widget.dialog.CheckUpdatelDialog;
import com.pelvetec.lz.widget.dialog.loading.LoadingDialog;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.XyMeetingPopupwindow;
import com.pelvetec.lz.jalrovik.xiaoyu.JalroVikManager;
import com.pelvetec.lz.jalrovik.xiaoyu.listener.LoginListener;
import com.jalrovik.uisdk.utils.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends UI {

    /**
     * Built lazily by updateDialog on the first forced update and reused afterwards, so later
     * shows keep the CheckUpdate passed the first time.
     */
    public CheckUpdatelDialog.Builder checkUpdatelDialog;

    /**
     * Installed version code, assigned at the end of onCreateInit; it is still 0 while subclass
     * init runs, and updateApp compares it with the forced-update version.
     */
    int versionCode;

    /**
     * Only one loading dialog exists at a time; every show method dismisses the previous instance
     * before creating a new one.
     */
    private LoadingDialog waittingDialog;
    /**
     * Used both as the extra name of the Bundle and as the key of the Serializable inside it, by
     * baseStartActivity(Context, Class, Serializable) and baseGetIntent().
     */
    private static final String KEY = "OBJ";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //监听重启
        CrashActivityHelp.isRelaunchApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // instance must be set before onCreateInit, because the version lookup there passes it as
        // the context.
        instance = this;
        onCreateInit(savedInstanceState);
        // Guarded so the same object is not registered twice; onDestroy undoes it behind the same
        // check.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    public void onCreateInit(final Bundle savedInstanceState) {
        // The order matters: the layout is inflated before initFindView looks up views, and init
        // runs only after the views are found.
        setContentView(setContentViewId());
        initFindView();
        init(savedInstanceState);
        versionCode = APKVersionCodeUtils.getVersionCode(instance);
    }

    /**
     * 初始化titulo
     */
    public void initToolbar(Toolbar toolbar, TextView toolbatTitle, String title) {
        // The toolbar's own title is emptied and the text goes to the separate TextView;
        // setSupportActionBar comes last, after the icon is set.
        toolbar.setTitle("");
        toolbatTitle.setText(title);
        toolbar.setNavigationIcon(R.mipmap.fanhui);
        setSupportActionBar(toolbar);
    }

    /**
     * 初始化titulo
     */
    public void initToolbar(Toolbar toolbar, TextView toolbatTitle, String title, int navIcon) {
        toolbar.setTitle("");
        toolbatTitle.setText(title);
        // A navIcon of 0 keeps whatever navigation icon the toolbar already had, while the other
        // overload always sets the back icon resource.
        if (navIcon != 0) {
            toolbar.setNavigationIcon(navIcon);
        }
        setSupportActionBar(toolbar);
    }

    /**
     * Called right after setContentView, so view lookups succeed here.
     */
    public abstract void initFindView();

    /**
     * Layout resource that onCreateInit inflates before anything else.
     */
    public abstract int setContentViewId();

    /**
     * Receives the saved state passed to onCreate and runs after initFindView.
     */
    public abstract void init(Bundle savedInstanceState);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return false;
        }
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is reached through baseFinish after the superclass handling, so a subclass can
        // override baseFinish to change how the screen closes.
        baseFinish();
    }

    @Override
    protected void onResume() {
        // The context is handed to CommonUtils before super.onResume, so it refers to the screen
        // now in front.
        CommonUtils.setContext(this);
        super.onResume();
        // Both checks run on every resume, so the forced-update dialog and the meeting prompt can
        // appear again each time the screen returns.
        updateApp();
        xyMettingByClip();
    }


    /**
     * 强制更新检测
     */
    private void updateApp() {
        // The record is stored as JSON under forcedUpdateInfo; a null parse result ends the check.
        CheckUpdate checkUpdate = GsonUtil.GsonToBean((String) SharedPreferencesHelper.getInstance().getData("forcedUpdateInfo", ""), CheckUpdate.class);
        if (checkUpdate == null) {
            return;
        }
        int forcedUpdateVersionCode = checkUpdate.getVersionCode();
        // A forced version code of 0 is skipped.
        if (forcedUpdateVersionCode == 0) {
            return;
        }
        // Example: installed 12 with forced 15 shows the dialog; forced 12 or lower shows nothing.
        if (versionCode < forcedUpdateVersionCode) {
            updateDialog(checkUpdate);
        }
    }

    /**
     * 小鱼天空会议 剪贴版监测
     */
    private void xyMettingByClip() {
        // Posting to the decor view defers the lookup until the current message, and so onResume,
        // has finished.
        getWindow().getDecorView().post(() -> {
            String[] rooms = JalroVikManager.get().inMeetingByClipBoard();
            // A null result means no room; otherwise index 0 is passed as the room number and
            // index 1 as the password.
            if (rooms == null)
                return;
            xyMeeting(rooms[0], rooms[1], true);
        });
    }

    /**
     * 小鱼天空云会议
     * 有剪切板监测进入会议/ 通知栏进入会议
     *
     * @param roomNumber 房间号
     * @param roomPwd    房间密码
     */
    synchronized protected void xyMeeting(String roomNumber, String roomPwd, boolean isClipBoard) {
        // Without user data the meeting service logs in first, with the xylogin tag holding the
        // loading dialog open. On failure the dialog just closes and no meeting is offered; on
        // success the join proceeds.
        if (JalroVikManager.get().getUserData() == null) {
            showLoadingDialogTag("xylogin");
            String account = DemoCache.getMobile();
            account = "YOUR_JALROVIK_ACCOUNT";
            String pwd = "YOUR_JALROVIK_PASSWORD";
            JalroVikManager.get().loginXy(account, pwd, new LoginListener() {
                @Override
                public void onFailed(String code) {
                    dismissDialogTag("xylogin");
                }

                @Override
                public void onSuccess() {
                    dismissDialogTag("xylogin");
                    joinMeeting(roomNumber, roomPwd, isClipBoard);
                }
            });
        } else {
            joinMeeting(roomNumber, roomPwd, isClipBoard);
        }
    }

    protected void joinMeeting(String roomNumber, String roomPwd, boolean isClipBoard) {
        // An empty room number does nothing, and the clipboard is cleared only when the request
        // came from the clipboard check.
        if (!TextUtils.isEmpty(roomNumber)) {
            if (isClipBoard)
                ClipboardUtils.clear();
            //延时一秒后显示会议弹窗
            new Handler().postDelayed(() -> {
                // The popup is built once per activity; room data and listeners are set on every
                // show.
                if (xyMeetingPopupwindow == null)
                    xyMeetingPopupwindow = new XyMeetingPopupwindow(instance).init();
                // onJoin shows a loading dialog. The success and error callbacks switch to the UI
                // thread with runOnUiThread before closing it, then either start the meeting for
                // roomNumber or show the error text.
                xyMeetingPopupwindow.setData(roomNumber, roomPwd).setOnJoinListener(new XyMeetingPopupwindow.OnJoinListener() {
                        @Override
                        public void onJoin() {
                            showLoadingDialog("进入会议中...");
                        }

                        @Override
                        public void onJoinSuccess() {
                            instance.runOnUiThread(() -> {
                                dismissDialog();
                                JalroVikManager.get().startMeeting(instance, roomNumber);
                            });
                        }

                        @Override
                        public void onJoinError(String s, String errorMess) {
                            instance.runOnUiThread(() -> {
                                dismissDialog();
                                ToastUtil.showInfo(instance, "进入会议失败," + errorMess);
                            });
                        }
                    });
                xyMeetingPopupwindow.show();
            }, 1000);
        }
    }

    private XyMeetingPopupwindow xyMeetingPopupwindow;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("RxApiManager", "onStop");
        // Subscriptions are grouped by the class's simple name rather than by instance, so this
        // cancels everything filed under that name in RxApiManager.
        cleanSubscription();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("RxApiManager", "onDestroy");
        // Same guard as in onCreate, so unregistering happens only if registration did.
        if (RxBus.get().hasRegistered(this)) {
            RxBus.get().unregister(this);
        }
        Log.d("debug","onDestroy");
    }


    /**
     * Intent封装，转换成键值对
     *
     * @param mContext    context
     * @param mClass      将要跳转过去的class
     * @param keyValues   key值
     * @param keyVisuales visual值
     */
    public void baseStartActivity(Context mContext, Class mClass, String[] keyValues, String[] keyVisuales) {
        // Keys and values pair by index: keys {"id","type"} with values {"7","new"} put id=7 and
        // type=new. A values array shorter than the keys throws ArrayIndexOutOfBoundsException,
        // and extra values are ignored.
        Intent intent = new Intent(mContext, mClass);
        for (int j = 0; j < keyValues.length; j++) {
            intent.putExtra(keyValues[j], keyVisuales[j]);
        }
        startActivity(intent);
    }


    /**
     * Intent封装,通过Bundle传递对象
     *
     * @param mContext context
     * @param mClass   将要跳转过去的class
     * @param arg      传递的对象
     */
    public void baseStartActivity(Context mContext, Class mClass, Serializable arg) {
        Intent intent = new Intent(mContext, mClass);
        Bundle bundle = new Bundle();
        // The object sits inside a Bundle that is itself the extra, so the receiver must read it
        // with baseGetIntent() rather than getSerializableExtra.
        bundle.putSerializable(KEY, arg);
        intent.putExtra(KEY, bundle);
        startActivity(intent);
    }

    //获取从其他界面传过来的字符串
    public String baseGetIntent(String key) {
        Intent intent = getIntent();
        // Returns null when no string extra exists under that key.
        return intent.getStringExtra(key);
    }

    //获取从其他界面传过来的对象
    public Serializable baseGetIntent() {
        Intent intent = getIntent();
        // A missing Bundle yields null instead of a NullPointerException on the next line.
        if (intent.getBundleExtra(KEY) == null) {
            return null;
        }
        return intent.getBundleExtra(KEY).getSerializable(KEY);
    }

    public void baseFinish() {
        finish();
    }

    public void baseStartActivity(Context mContext, Class mClass) {
        Intent intent = new Intent(mContext, mClass);
        startActivity(intent);
    }

    public void baseStartActivityForResult(Context mContext, Class mClass, int requestCode) {
        Intent intent = new Intent(mContext, mClass);
        startActivityForResult(intent, requestCode);
    }


    /*****************************************************************************************************************
     *
     *  加载动画   加载动画   加载动画   加载动画   加载动画   加载动画   加载动画   加载动画   加载动画   加载动画   加载动画   加载动画
     *
     * **************************************************************************************************************
     */

    private Map<String, String> lodingTagMap = new HashMap<>();
    /**
     * 当前页面的请求列表
     */
    public List<String> lodaingSubscriberTag = new ArrayList<>();

    /**
     * lodingTagMap holds the pending tags of showLoadingDialogTag, and lodaingSubscriberTag holds
     * the request tags that dismissDialog cancels; this plain show touches neither of them.
     */
    public void showLoadingDialog() {
        if (waittingDialog != null)
            waittingDialog.dismiss();
        waittingDialog = new LoadingDialog(this);
        waittingDialog.show();
    }

    /**
     * @param requestTag 请求标识
     */
    public void showLoadingDialogRequest(String requestTag) {
        if (waittingDialog != null) {
            waittingDialog.dismiss();
        }
        // The tag is queued so that dismissDialog cancels that request through RxApiManager;
        // duplicates are kept in the list.
        lodaingSubscriberTag.add(requestTag);
        waittingDialog = new LoadingDialog(this);
        waittingDialog.show();
    }

    public void showLoadingDialogNoBack() {
        if (waittingDialog != null)
            waittingDialog.dismiss();
        waittingDialog = new LoadingDialog(this);
        waittingDialog.disableTheBack();
        waittingDialog.show();
    }

    /**
     * 带文字的动画
     *
     * @param text
     */
    public void showLoadingDialogNoBack(String text) {
        if (waittingDialog != null)
            waittingDialog.dismiss();
        waittingDialog = new LoadingDialog(this);
        waittingDialog.disableTheBack();
        waittingDialog.set_progress(text);
        waittingDialog.show();
    }

    /**
     * 修改等待动画文字
     *
     * @param s
     */
    public void updateLoadingDialogText(String s) {
        // Changes only the text of a dialog that exists and is showing; otherwise the call is
        // ignored.
        if (waittingDialog != null)
            if (waittingDialog.isShow())
                waittingDialog.set_progress(s);
    }


    public void showLoadingDialog(String text) {
        if (waittingDialog != null)
            waittingDialog.dismiss();
        waittingDialog = new LoadingDialog(this);
        waittingDialog.set_progress(text);
        waittingDialog.show();
    }


    /**
     * 整合多个等待动画
     *
     * @param tag
     */
    public void showLoadingDialogTag(String tag) {
        // Stored as a map key, so showing the same tag twice counts once, and a single
        // dismissDialogTag clears it.
        lodingTagMap.put(tag, tag);
        if (waittingDialog != null) {
            waittingDialog.dismiss();
        }
        waittingDialog = new LoadingDialog(this);
        waittingDialog.show();
    }

    /**
     * 移除标识，所有标识移除后关闭动画
     *
     * @param tag
     */
    public void dismissDialogTag(String tag) {
        // Example: show tags a and b, then dismiss a and the dialog stays; dismiss b and the map
        // is empty, so it closes. Removing any tag while the map is empty also closes it.
        lodingTagMap.remove(tag);
        if (lodingTagMap.isEmpty())
            dismissDialog();
    }

    public void dismissDialog() {
        if (waittingDialog != null) {
            // Cancellation runs only once a dialog has been created. dismissDialog does not clear
            // lodingTagMap, so tags left there keep later dismissDialogTag calls from closing the
            // dialog.
            waittingDialog.dismiss();
            for (String subscriberTag : lodaingSubscriberTag) {
                RxApiManager.get().cancel(getClass().getSimpleName(), subscriberTag);
            }
            lodaingSubscriberTag.clear();
        }
    }


    /*****************************************************************************************************************
     *
     *   RXJAVA   RXJAVA   RXJAVA   RXJAVA   RXJAVA   RXJAVA   RXJAVA   RXJAVA   RXJAVA   RXJAVA   RXJAVA   RXJAVA
     *
     * ****************************************************************************************************************
     */
    /**
     * 清除类的订阅
     */
    protected void cleanSubscription() {
        // Uses the same simple-name key as dismissDialog, so both cancel from the same group in
        // RxApiManager.
        RxApiManager.get().cancelToClassName(this.getClass().getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For this request code, once the app is allowed to install packages, update.apk under
        // Constant.updatePath is passed to CommonUtils.android7; super still runs for every code.
        if (requestCode == 10087) {
            if (CommonUtils.getCanRequestPackageInstalls(this)) {
                CommonUtils.android7(BaseActivity.this, new File(Constant.updatePath + "update.apk"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void updateDialog(CheckUpdate checkUpdate) {
        if (checkUpdatelDialog == null) {
            checkUpdatelDialog = new CheckUpdatelDialog.Builder(instance, checkUpdate).isForce(true).show();
        } else {
            checkUpdatelDialog.show();
        }
    }


    /**
     * 状态栏透明
     */
    protected void setTranstStatusBar() {
        // On API 21 and up the layout extends behind the status bar, system-bar backgrounds are
        // drawn so that setStatusBarColor applies, and the color is fully transparent. API 19 and
        // 20 fall back to the translucent flag, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 手动设置全屏
     *
     * @param enable true 全屏  false 非全屏
     */
    protected void fullscreen(boolean enable) {
        if (enable) {
            // FLAG_FULLSCREEN is set with OR or cleared with AND-NOT and written back through
            // setAttributes; FLAG_LAYOUT_NO_LIMITS follows the same switch.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    /*****************************************************************************************************************
     *
     *   TimePicker   TimePicker   TimePicker   TimePicker   TimePicker   TimePicker   TimePicker   TimePicker
     *
     * ****************************************************************************************************************
     */


    /**
     * 时间选择器
     */
    protected TimeSelectPopupwindow.Builder timePickerPopupwindow;
    /*是否用最小时间，默认不用*/
    private boolean isDataMin = false;

    /**
     * Display and request date patterns; selectDateTimeShow and selectTimeShow overwrite them only
     * with non-empty arguments.
     */
    protected String formatDate = "yyyy年MM月";
    protected String requestFormDate = "yyyy-MM";

    /**
     * isDataMin is read only when the picker is first built, so it must be set before the first
     * show for the minimum date to apply.
     */
    protected void setIsDataMin(boolean isMin) {
        isDataMin = isMin;
    }

    protected void selectDateTimeShow(boolean isHideDay,
                                      boolean isHideMonth,
                                      boolean isShowTime,
                                      Long selectTime,
                                      String formatDate,
                                      String requestFormDate,
                                      TimeSelectPopupwindow.Builder.OnClickListener onTimeSelectListener
    ) {
        CommonUtils.hiddenKeyboard(instance);
        // Both pattern arguments must be non-null, since isEmpty is called on them; an empty
        // string keeps the previous pattern.
        if (!formatDate.isEmpty())
            this.formatDate = formatDate;
        if (!requestFormDate.isEmpty())
            this.requestFormDate = requestFormDate;
        // The picker builder is shared with selectTimeShow and built once. Later calls reuse it
        // and reapply the hide/show flags and the listener, but not the minimum date.
        if (timePickerPopupwindow == null) {
            timePickerPopupwindow = new TimeSelectPopupwindow.Builder(instance)
                    .init()
                    .isHideDate(true)
                    .isHideDay(isHideDay)
                    .isHideMonth(isHideMonth)
                    .isShowTime(isShowTime)
                    .setOnClickListener(onTimeSelectListener);
            // A selectTime that is null or 0 leaves the picker's current selection as it is.
            if (selectTime != null && selectTime != 0)
                timePickerPopupwindow.setSelectTime(selectTime);
            if (isDataMin)
                timePickerPopupwindow.setMinDate(DateTimeUtil.stringParserLong("2019-03-01", "yyyy-MM-dd"));
            timePickerPopupwindow.show();
        } else {
            if (selectTime != null && selectTime != 0)
                timePickerPopupwindow.setSelectTime(selectTime);
            timePickerPopupwindow.setOnClickListener(onTimeSelectListener);
            timePickerPopupwindow
                    .isHideDate(true)
                    .isHideDay(isHideDay)
                    .isHideMonth(isHideMonth)
                    .isShowTime(isShowTime)
                    .show();
        }
    }

    /**
     * 小时分钟
     *
     * @param selectTime
     * @param formatDate
     * @param requestFormDate
     * @param onTimeSelectListener
     */
    protected void selectTimeShow(Long selectTime,
                                  String formatDate,
                                  String requestFormDate,
                                  TimeSelectPopupwindow.Builder.OnClickListener onTimeSelectListener
    ) {
        CommonUtils.hiddenKeyboard(instance);
        if (!formatDate.isEmpty())
            this.formatDate = formatDate;
        if (!requestFormDate.isEmpty())
            this.requestFormDate = requestFormDate;
        if (timePickerPopupwindow == null) {
            // Unlike selectDateTimeShow, this always shows the date, day and month together with
            // the time, whatever flags earlier calls set.
            timePickerPopupwindow = new TimeSelectPopupwindow.Builder(instance)
                    .init()
                    .isHideDate(false)
                    .isHideDay(false)
                    .isHideMonth(false)
                    .isShowTime(true)
                    .setOnClickListener(onTimeSelectListener);
            if (selectTime != null && selectTime != 0)
                timePickerPopupwindow.setSelectTime(selectTime);
            if (isDataMin)
                timePickerPopupwindow.setMinDate(DateTimeUtil.stringParserLong("2019-03-01", "yyyy-MM-dd"));
            timePickerPopupwindow.show();
        } else {
            // Same reuse rule as selectDateTimeShow: the flags and listener are reset on each
            // call, and the minimum date is not.
            if (selectTime != null && selectTime != 0)
                timePickerPopupwindow.setSelectTime(selectTime);
            timePickerPopupwindow.setOnClickListener(onTimeSelectListener);
            timePickerPopupwindow
                    .isHideDate(false)
                    .isHideDay(false)
                    .isHideMonth(false)
                    .isShowTime(true)
                    .show();
        }
    }
}
