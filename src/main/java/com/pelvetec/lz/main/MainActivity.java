/*
 * Hosts the app's main screen after login: a bottom bar of three buttons switches between the
 * home, contact and profile fragments through FragmentUtil. On creation, init logs into the chat
 * service, requests runtime permissions, loads notification settings, binds push tags and
 * registers for IM events. It then fires a batch of independent network requests: pending counts,
 * update check, user info, system domain and areas. It also runs a district boundary lookup. Badge
 * counts arrive through RxBus-tagged subscriber methods, each of which stores the count, forwards
 * it to the home fragment and refreshes the home button badge. Static start and logout helpers let
 * other code relaunch this activity; when an instance is already running, a relaunch carrying the
 * quit extra arrives in onNewIntent, which logs out and opens the login screen.
 */
package com.pelvetec.lz.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.MapPrivacyUtils;
import com.pelvetec.lz.chat.jmrtc.VedioPhoneActivity;
import com.pelvetec.lz.chat.jmrtc.utils.JMRTCUtil;
import com.pelvetec.lz.common.notifyutil.NotifyUtil;
import com.pelvetec.lz.config.SettingPreferences;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.login.LoginActivity;
import com.pelvetec.lz.login.LogoutHelper;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.main.fragment.ContactFragment;
import com.pelvetec.lz.main.fragment.HomePageFragment;
import com.pelvetec.lz.main.fragment.MyFragment;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.curingMoney.CuringMoneyTypeBean;
import com.pelvetec.lz.model.incident.BackLogNum;
import com.pelvetec.lz.model.push.JmrtcExtrax;
import com.pelvetec.lz.model.xml.update.CheckUpdate;
import com.pelvetec.lz.model.xml.update.PatchInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.statistical.StatisticalServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.push.TagAliasOperatorHelper;
import com.pelvetec.lz.serverkeep.KeepAccessibilityService;
import com.pelvetec.lz.service.patrol.CollectAllDataUtil;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.APKVersionCodeUtils;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DataCleanManager;
import com.pelvetec.lz.utils.FragmentUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.PermissionHintUtil;
import com.pelvetec.lz.utils.SpUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.UserDayOnlineTimeUtil;
import com.pelvetec.lz.utils.badge.BadgeManage;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.state.FunctionUtil;
import com.pelvetec.lz.widget.BottomToolBarView;
import com.pelvetec.lz.widget.dialog.CheckUpdatelDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.jalrovik.xiaoyu.JalroVikManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Only the presence of this extra is checked in onParseIntent; the boolean stored under it by
     * logout is never read.
     */
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    private BottomToolBarView btnSY, btnTXL, btnWD;
    private List<BaseSingleLodingFragment> fragmentList = new ArrayList<>();
    private FragmentUtil fragmentUtil;
    private HomePageFragment homeFragment;
    private ContactFragment contactFragment;
    private MyFragment myFragment;
    private int versionCode;
    private CheckUpdate checkUpdate;
    private int zgyBacklogCount;//转管员上报数量
    private int publicBacklogCount;//公众上报任务数量
    private int inusranceBacklogCount;//保险理赔数量
    /**
     * backlogData sets this to the sum of the three counts above, while the UPCOMING_NOTICE
     * subscriber overwrites it with the pushed value.
     */
    private int upComingCount;//待办数量
    private static int times = 0;
    private PatchInfo patchInfo;

    /**
     * Same launch as the two-argument form, with no extras copied into the intent.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * SINGLE_TOP with CLEAR_TOP brings an existing instance forward and clears activities above
     * it, so the intent is delivered to onNewIntent instead of a new instance. NEW_TASK lets
     * contexts that are not activities start it. Any exception is logged and swallowed, so callers
     * get no failure signal.
     */
    public static void start(Context context, Intent extras) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("wzt", "MainActivity.start()异常");
        }
    }

    /**
     * The tag and extra are read only in init and handed to jumpActivity; onNewIntent checks only
     * the quit extra. For example, tag "audio" with a JmrtcExtrax JSON opens the incoming voice
     * call screen once this activity is created.
     */
    public static void startIntent(Context context, String tag, String extra) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("extra", extra);
        context.startActivity(intent);
    }

    /**
     * Relaunches this activity with the quit extra, then tears down the session: push is stopped,
     * the IM receiver is unregistered, call and meeting sessions are logged out, notifications and
     * pending Rx requests are cancelled, the keep-alive service is stopped, the database and
     * preference stores are closed, and cached user data is cleared.
     */
    public static void logout(Context context, boolean quit) {
        Intent extra = new Intent();
        extra.putExtra(EXTRA_APP_QUIT, quit);
        start(context, extra);
        JPushInterface.stopPush(ApplicationManage.getApplicationContext());
        JMessageClient.unRegisterEventReceiver(ApplicationManage.getApplicationContext());
        TrtcManager.get().logout();
        NotifyUtil.cancelAll();
        RxApiManager.get().cancelAll();
        KeepAccessibilityService.stop();
        DatabaseManage.getInstance().close();
        SharedPreferencesHelper.getInstance().closeAll();
        FunctionUtil.jChatlogOut();
        DemoCache.clear();
        SpUtils.get().logout();
        JalroVikManager.get().logout();
    }

    /**
     * Guard for singleLogout: true allows one logout, after which repeat calls do nothing until
     * init sets it back to true on the next creation.
     */
    public static boolean isSingle = true;

    /**
     * Runs logout at most once per creation of this activity, because isSingle is cleared right
     * after the first call.
     */
    public static void singleLogout(Context context, boolean quit) {
        if (isSingle) {
            logout(context, quit);
            isSingle = false;
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_main;
    }

    @Override
    public void initFindView() {
        btnSY = (BottomToolBarView) findView(R.id.btn_sy);
        btnTXL = (BottomToolBarView) findView(R.id.btn_txl);
        btnWD = (BottomToolBarView) findView(R.id.btn_wd);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        String tag = getIntent().getStringExtra("tag");
        String extra = getIntent().getStringExtra("extra");
        if (tag != null && !tag.isEmpty()) {
            Log.d("notice", "mainActivity接收到跳转：" + tag);
            jumpActivity(tag, extra);
        }
        Log.d("cs", "mainActivity--oncreate");
        isSingle = true;

        // Runs before data(), whose getAreaBoundary builds a map controller for the district
        // search.
        MapPrivacyUtils.allPrivacy();
        jgLogin();
        initUi();
        initFragment();
        initPermissions();
        initSettingPreferences();
        // After this call the IM SDK delivers MessageEvent to onEvent. The registration is undone
        // in onDestroy and in the static logout.
        JMessageClient.registerEventReceiver(this);
        data();
        checkAccessibilityService();
    }

    private void initUi() {
        // Each button wraps this activity in a NoDoubleClickLisetener, whose callback lands in
        // onClick below.
        btnSY.setOnClickListener(new NoDoubleClickLisetener(this));
        btnTXL.setOnClickListener(new NoDoubleClickLisetener(this));
        btnWD.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void checkAccessibilityService() {
    }

    private void jgLogin() {
        // Uses the cached account and token. Both callbacks are empty, so a failed login shows
        // nothing here and no other step waits for it.
        FunctionUtil.jchatLogin(instance, DemoCache.getAccount(), DemoCache.getToken(), false, new FunctionUtil.JchatLoginListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onError(int responseCode, String responseMessage) {

            }
        });
    }


    /**
     * 跳转mainActivity
     */
    private void jumpActivity(String tag, String extra) {
        // "audio" opens the call screen with voiceReceive and "video" with vedioReceive. The extra
        // is a JSON JmrtcExtrax that holds the peer user.
        if (tag.equals("audio")) {//语音通话
            JmrtcExtrax jmrtcExtrax = GsonUtil.GsonToBean(extra, JmrtcExtrax.class);
            Log.d("notice", "mainActivity接收到跳转：语音通话");
            VedioPhoneActivity.startIntent(instance, JMRTCUtil.voiceReceive, jmrtcExtrax.getAdminUser());
        } else if (tag.equals("video")) {//视频通话
            JmrtcExtrax jmrtcExtrax = GsonUtil.GsonToBean(extra, JmrtcExtrax.class);
            Log.d("notice", "mainActivity接收到跳转：视频通话");
            VedioPhoneActivity.startIntent(instance, JMRTCUtil.vedioReceive, jmrtcExtrax.getAdminUser());
        }
    }

    /**
     * The order of fragmentList must match both bottomToolBarViews and the indices 0, 1, 2 used in
     * onClick. FragmentUtil pairs fragment i with button i.
     */
    private void initFragment() {
        List<BottomToolBarView> bottomToolBarViews = new ArrayList<>();

        if (3 == DemoCache.getUserAuthType()) {
            homeFragment = new HomePageFragment();
            contactFragment = new ContactFragment();
            myFragment = new MyFragment();
            fragmentList.add(homeFragment);
            fragmentList.add(contactFragment);
            fragmentList.add(myFragment);
            bottomToolBarViews.add(btnSY);
            bottomToolBarViews.add(btnTXL);
            bottomToolBarViews.add(btnWD);
        } else {
            homeFragment = new HomePageFragment();
            contactFragment = new ContactFragment();
            myFragment = new MyFragment();
            fragmentList.add(homeFragment);
            fragmentList.add(contactFragment);
            fragmentList.add(myFragment);
            bottomToolBarViews.add(btnSY);
            bottomToolBarViews.add(btnTXL);
            bottomToolBarViews.add(btnWD);
        }

        // Fragments are placed in the R.id.content container, and showDetail(0) makes the home tab
        // the one visible at start.
        fragmentUtil = new FragmentUtil(instance, R.id.content, fragmentList, bottomToolBarViews);
        fragmentUtil.showDetail(0);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The requests are started one after another without waiting on each other, so their callbacks
     * may arrive in any order. The loading dialogs are paired with dismissals by tag ("user",
     * "systemDomain", "area").
     */
    private void data() {
        IMBadge();
        backlogData();
        checkUpdate();
        getAreaBoundary();
        isAnomalyPatrolEnd();
        PermissionHintUtil.showPmSettingDialog(instance);

        requestCuringMoneyType();
        requestAllArea();
        requestUserInfo();
        requestSystemDomain();
    }

    /**
     * 获取当前用户角色信息
     */
    private void requestUserInfo() {
        List<Integer> userIds = new ArrayList<>();
        userIds.add(Integer.valueOf(DemoCache.getUserid()));
        showLoadingDialogTag("user");
        OtherServiceManage.getUserByIds(userIds, new HttpResultSubscriber<HttpResult<List<AdminUserVOS>>>() {
            @Override
            public void onSucceed(HttpResult<List<AdminUserVOS>> listHttpResult) {
                dismissDialogTag("user");
                // Only the first returned user is cached; an empty list leaves the cached user
                // info unchanged.
                if (!listHttpResult.getData().isEmpty()) {
                    DemoCache.setUserInfo(listHttpResult.getData().get(0));
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialogTag("user");
                ToastUtil.showError(instance, "获取角色信息失败，" + throwable.message);
            }
        });
    }

    private void requestSystemDomain() {
        // Seeds the cache with the last saved domain first, so a value exists even if the request
        // fails. A non-empty server value then replaces both the cached and the stored copy, and
        // an empty one keeps the saved domain.
        DemoCache.setSystemDomain(Preferences.getSystemdomain());
        showLoadingDialogTag("systemDomain");
        OtherServiceManage.getSystemDomain(new HttpResultSubscriber<HttpResult<String>>() {
            @Override
            public void onSucceed(HttpResult<String> stringHttpResult) {
                dismissDialogTag("systemDomain");
                if (!stringHttpResult.getData().isEmpty()) {
                    DemoCache.setSystemDomain(stringHttpResult.getData());
                    Preferences.saveSystemdomain(stringHttpResult.getData());
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialogTag("systemDomain");
            }
        });
    }

    /**
     * 获取经费类型
     */
    private void requestCuringMoneyType() {
        // Both callbacks are empty, so the fetched fund types are not stored by this method.
        StatisticalServiceManage.getFundTypeList(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<CuringMoneyTypeBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<CuringMoneyTypeBean>> listHttpResult) {

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }
        });
    }


    /**
     * 获取区域
     */
    private void requestAllArea() {
        Log.d("area", "获取省所有区域 获取本地是否有数据");
        // A blocking dialog appears only on an empty area table. With cached rows, the refresh
        // runs without one, although dismissDialogTag("area") is still called later.
        if (DatabaseManage.getInstance().getAreaDataUtil().queryCount() == 0) {
            showLoadingDialogTag("area");
        }

        Log.d("area", "获取省所有区域 接口调用");
        OtherServiceManage.getDistrictTop2VList(getClass().getSimpleName(), false, new HttpResultSubscriber<HttpResult<List<TownInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<TownInfo>> listHttpResult) {
                Log.d("area", "获取省所有区域 接口调用 --成功 ，保存本地");
                // Delete-all followed by insert replaces the whole table on success. On failure
                // the old rows stay untouched.
                DatabaseManage.getInstance().getAreaDataUtil().deleteAll();
                DatabaseManage.getInstance().getAreaDataUtil().insertList(listHttpResult.getData());
                Log.d("area", "获取省所有区域 接口调用 --成功 ，保存本地---成功");
                // The dismissal is posted to the UI thread, so it runs on the main thread whatever
                // thread delivered the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialogTag("area");
                    }
                });
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                Log.d("area", "获取省所有区域 接口调用 -- 失败 ，" + throwable.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialogTag("area");
                    }
                });

            }
        });
    }

    /**
     * Appends every element of areaList, in order and duplicates included, to detailAreaList,
     * which is modified in place; areaList itself is left unchanged.
     */
    public void getAreaList(List<TownInfo> areaList, List<TownInfo> detailAreaList) {
        for (TownInfo townInfo : areaList) {
            detailAreaList.add(townInfo);
        }
    }

    private void isAnomalyPatrolEnd() {
    }

    private void backlogData() {
        EventServiceManage.handleCount(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<BackLogNum>>() {
            @Override
            public void onSucceed(HttpResult<BackLogNum> backLogNumHttpResult) {
                // Null data leaves the previous counts and badges as they were.
                if (backLogNumHttpResult.getData() != null) {
                    zgyBacklogCount = backLogNumHttpResult.getData().getAppHandleCount();
                    publicBacklogCount = backLogNumHttpResult.getData().getCommonCount();
                    inusranceBacklogCount = backLogNumHttpResult.getData().getInsuranceCount();

                    // For example, counts of 2, 3 and 1 give 6, pushed under UPCOMING_NOTICE,
                    // while 1 is pushed under INSTANCE_NOTICE. These tags match the subscriber
                    // methods below.
                    upComingCount = zgyBacklogCount + publicBacklogCount + inusranceBacklogCount;
                    BadgeManage.getInstance().setPush("UPCOMING_NOTICE", upComingCount);
                    BadgeManage.getInstance().setPush("INSTANCE_NOTICE", inusranceBacklogCount);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }
        });
    }

    /**
     * 用户区域边界坐标
     */
    private void getAreaBoundary() {
        // The boundary is cached in preferences under "user_towm_bound" plus the area name, and
        // the district search runs only when nothing is cached. If the search returns nothing or
        // throws, nothing is saved, so the next launch tries again.
        String towmBound = (String) SharedPreferencesHelper.getInstance().getData("user_towm_bound" + DemoCache.getAreaName(), "");
        if (towmBound.isEmpty()) {
            AMapControlt aMapControlt = new AMapControlt(instance, null);
            String areaName;
            // Users above level 2 search by county name; all others search by area name.
            if (DemoCache.getLevel() > 2) {
                areaName = DemoCache.getCountyName();
            } else {
                areaName = DemoCache.getAreaName();
            }
            aMapControlt.getDistrictSearched(areaName, new DistrictSearch.OnDistrictSearchListener() {
                @Override
                public void onDistrictSearched(DistrictResult districtResult) {
                    if (districtResult.getDistrict() == null || districtResult.getDistrict().size() == 0) {
                        return;
                    }
                    try {
                        // The first district is the default. With several results, the one whose
                        // adcode equals the cached area id replaces it, and the last match wins if
                        // several match.
                        String[] towmBounds = districtResult.getDistrict().get(0).districtBoundary();
                        if (districtResult.getDistrict().size() > 1) {
                            for (DistrictItem item : districtResult.getDistrict()) {
                                if (item.getAdcode().equals(DemoCache.getAreaid() + "")) {
                                    towmBounds = item.districtBoundary();
                                }
                            }
                        }
                        // A missing, empty or blank first polygon saves nothing.
                        if (towmBounds == null || towmBounds.length <= 0 || towmBounds[0].isEmpty()) {
                            return;
                        }
                        String towmBoundStr = "";
                        // Polygons are joined with "/" between them. For example, ["a;b", "c;d"]
                        // becomes "a;b/c;d", and a single polygon is stored as-is.
                        for (int i = 0; i < towmBounds.length; i++) {
                            towmBoundStr += (towmBoundStr.isEmpty() ? "" : "/") + towmBounds[i];
                        }
                        SharedPreferencesHelper.getInstance().saveData("user_towm_bound" + DemoCache.getAreaName(), towmBoundStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 检查更新
     */

    private void checkUpdate() {
        // The installed version code is compared with the server's. If it is equal or higher, the
        // download directory at Constant.updatePath is cleaned and forcedUpdateInfo is removed. If
        // it is lower, the update dialog is shown; for example, local 12 against server 13 shows
        // it.
        versionCode = APKVersionCodeUtils.getVersionCode(this);

        OtherServiceManage.checkUpdate(getClass().getSimpleName(), versionCode, new HttpResultSubscriber<HttpResult<CheckUpdate>>() {
            @Override
            public void onSucceed(HttpResult<CheckUpdate> checkUpdateHttpResult) {
                if (checkUpdateHttpResult.getData() == null) {
                    return;
                }
                checkUpdate = checkUpdateHttpResult.getData();

                if (versionCode >= checkUpdate.getVersionCode()) {
                    //如果当前版本号大于或等于服务器版本号
                    DataCleanManager.cleanCustomCache(Constant.updatePath);
                    SharedPreferencesHelper.getInstance().removeData("forcedUpdateInfo");
                } else if (versionCode < checkUpdate.getVersionCode()) {//如果当前版本号小于服务器版本号
                    // The dialog is built once with the server's force flag; later checks call
                    // show() on the same dialog instead of building a new one.
                    if (checkUpdatelDialog == null) {
                        checkUpdatelDialog = new CheckUpdatelDialog.Builder(instance, checkUpdate).isForce(checkUpdate.isForce()).show();
                    } else {
                        checkUpdatelDialog.show();
                    }
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
            }
        });
    }

    /**
     * 设置初始化
     */
    private void initSettingPreferences() {
        // Copies the stored notification settings into the static fields read elsewhere.
        SettingPreferences.bNewMessage = SettingPreferences.getNewMessage();
        SettingPreferences.bNewSound = SettingPreferences.getNewSound();
        SettingPreferences.bNewVibrate = SettingPreferences.getNewVibrate();
        SettingPreferences.bNotDisturb = SettingPreferences.getNotDisturb();
        SettingPreferences.startNotDisturb = SettingPreferences.getStartNotDisturbTime();

        SettingPreferences.endNotDisturb = SettingPreferences.getEndNotDisturbTime();

        // Unset quiet hours default to "2200" through "0700", in the same four-digit string form
        // as the stored times.
        if (SettingPreferences.startNotDisturb == null) {
            SettingPreferences.startNotDisturb = "2200";
        }

        if (SettingPreferences.endNotDisturb == null) {
            SettingPreferences.endNotDisturb = "0700";
        }
        // Restarts the push service, which the static logout stops.
        JPushInterface.resumePush(this);

        TagAliasOperatorHelper.getInstance().register(this);

        // The tag is the area id followed directly by the auth type, and the alias is the account.
        // For example, area 3301 with auth type 3 gives the tag "33013".
        TagAliasOperatorHelper.getInstance().bindTagAndAlias(
                String.valueOf(DemoCache.getAreaid()) + String.valueOf(DemoCache.getUserAuthType()), DemoCache.getAccount());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, onParseIntent's getIntent would still return the original launch
        // intent.
        setIntent(intent);
        onParseIntent();
    }

    private void onParseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_APP_QUIT)) {
            onLogout();
            return;
        }
    }


    private void onLogout() {
        // Runs the logout helper, opens the login screen and finishes this activity, in that
        // order.
        LogoutHelper.logout();

        LoginActivity.start(this);
        baseFinish();
    }

    private void initPermissions() {
        // Two separate requests are made: first the notification, media, camera, microphone and
        // phone-state permissions, then the coarse, fine and background location permissions. All
        // four callbacks are empty, so grants and denials change nothing in this class.
        XXPermissions.with(this)
                .permission(Manifest.permission.POST_NOTIFICATIONS)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .permission(Manifest.permission.READ_MEDIA_VIDEO)
                .permission(Manifest.permission.READ_MEDIA_AUDIO)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });

        XXPermissions.with(this)
                // 申请多个权限
                .permission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("mainActivity", "销毁");
        // Pending requests are cancelled and removed before the receiver and fragments are
        // released. fragmentUtil is set to null afterwards, so nothing may call onClick or
        // onKeyDown after destruction.
        RxApiManager.get().cancelAll();
        RxApiManager.get().removeAll();
        JMessageClient.unRegisterEventReceiver(this);
        fragmentUtil.onDestroy();
        fragmentUtil = null;
        fragmentList.clear();
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so this activity and its
        // fragments keep their state.
        moveTaskToBack(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the contacts tab, the contact fragment gets the back key first, and a true from
        // onkeyBack consumes it. Otherwise the app moves to the background. The tab is identified
        // by comparing the selected button's toolbar name with the contact string resource. Keys
        // other than back return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CommonUtils.getResString(R.string.actionbar_contact).equals(fragmentUtil.getPositionSelectView().getToolbarName())) {
                if (contactFragment != null && contactFragment.onkeyBack()) {
                    return true;
                }
            }
            onBackPressed();

            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The indices 0, 1 and 2 must match the fragment order built in initFragment.
        switch (v.getId()) {
            case R.id.btn_sy:
                fragmentUtil.showDetail(0);
                break;
            case R.id.btn_txl:
                fragmentUtil.showDetail(1);
                break;
            case R.id.btn_wd:
                fragmentUtil.showDetail(2);
                break;
            default:
                break;

        }
    }


    /**
     * Every subscriber below runs on the main thread and receives the count as a String. This one
     * ignores the value and refetches all pending counts from the server.
     */
    @Subscribe(
            tags = {
                    @Tag("APPROVE_NOTICE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getApproveNotice(String count) {
        backlogData();
    }

    @Subscribe(
            tags = {
                    @Tag("AnnouncementNotice")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getAnnouncementNotice(String count) {
        // Only forwards the count to the home fragment under the announcement label; no field of
        // this class keeps it.
        homeFragment.setNoticePush(count, getString(R.string.function_gonggaotongzhi));
        updateBadge();
    }

    @Subscribe(
            tags = {
                    @Tag("EVENT_NOTICE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getEventNotice(String count) {
        // Null or empty means 0. Any other text goes through Integer.valueOf, which throws
        // NumberFormatException for a non-numeric value.
        if (count != null && !count.isEmpty()) {
            zgyBacklogCount = Integer.valueOf(count);
        } else {
            zgyBacklogCount = 0;
        }
        homeFragment.setNoticePush(count, getString(R.string.function_zhuanguanyuanshangbao));
        updateBadge();
    }

    @Subscribe(
            tags = {
                    @Tag("PUBLICEVENT_NOTICE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getPublicEventNotice(String count) {
        if (count != null && !count.isEmpty()) {
            publicBacklogCount = Integer.valueOf(count);
        } else {
            publicBacklogCount = 0;
        }
        // The same count is shown under three function labels on the home fragment.
        homeFragment.setNoticePush(count, getString(R.string.function_gongzongshangbao), getString(R.string.function_yanghurenwu), getString(R.string.function_renwu));
        updateBadge();
    }

    @Subscribe(
            tags = {
                    @Tag("INSTANCE_NOTICE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getInstanceNotice(String count) {
        if (count != null && !count.isEmpty()) {
            inusranceBacklogCount = Integer.valueOf(count);
        } else {
            inusranceBacklogCount = 0;
        }
        homeFragment.setNoticePush(count, getString(R.string.function_baoxian));
        updateBadge();
    }

    @Subscribe(
            tags = {
                    @Tag("UPCOMING_NOTICE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getUpcomingNotice(String count) {
        // The pushed value replaces the summed count until the next backlogData call recomputes
        // the sum.
        if (count != null && !count.isEmpty()) {
            upComingCount = Integer.valueOf(count);
        } else {
            upComingCount = 0;
        }
        homeFragment.setNoticePush(count, getString(R.string.function_daiban));
        updateBadge();
    }

    @Subscribe(
            tags = {
                    @Tag("IM_NOTICE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void getImNotice(String count) {
        // This is the count published by IMBadge.
        homeFragment.setNoticePush(count, getString(R.string.function_zhuanjiazixun));
        updateBadge();
    }

    private void updateBadge() {
        // The badge shows the aggregate held by BadgeManage, not only the count that triggered the
        // refresh.
        btnSY.setBadgeNum(BadgeManage.getInstance().getHomePageBadgeNum());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume uploads online time, refreshes the IM badge and asks the home fragment for
        // meetings. It then calls xyMeeting with the stored room number and password.
        UserDayOnlineTimeUtil.get().uploadOnlimeTime();
        IMBadge();
        if (homeFragment != null) {
            homeFragment.requestMeet();
        }
        xyMeeting(JalroVikManager.get().getRoomNumber(), JalroVikManager.get().getRoomPwd(), false);
        // The callback shows or hides the "isRunCollect" loading dialog as collection starts and
        // stops.
        CollectAllDataUtil.get().isRunCollect(instance, new CollectAllDataUtil.IsRunCollectListener() {
            @Override
            public void loading(boolean isLoading) {
                if (isLoading) {
                    showLoadingDialogTag("isRunCollect");
                } else {
                    dismissDialogTag("isRunCollect");
                }
            }
        });
    }


    /**
     * Called by the IM SDK for each message event once init has registered this activity. It only
     * recomputes the unread badge.
     */
    public void onEvent(final MessageEvent event) {
        IMBadge();
    }


    public void IMBadge() {
        // The update is posted to the UI thread, so it runs on the main thread whichever thread
        // calls IMBadge.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                int count = JMessageClient.getAllUnReadMsgCount();
                // A negative unread total is clamped to 0; for example, -1 is published as 0.
                count = count <= 0 ? 0 : count;
                BadgeManage.getInstance().setPush("IM_NOTICE", count);
            }
        });
    }

}
