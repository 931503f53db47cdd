/*
 * Shows the phone-maker permission settings screen. It has one section each for background
 * running, power saving, background network, background pop-ups and the lock-screen overlay, and
 * each section pairs a button, a setting-path hint and a horizontal strip of guide images. Two
 * more buttons cover the accessibility service and battery-optimization whitelisting. init uses
 * the views that initFindView binds, so it must run after it. init wires listeners and texts
 * through initView, attaches one PermissionImgAdapter per section over an empty list, then calls
 * data. data fetches the guide images for the detected brand and fills the five adapters, and
 * onClick sends each button to the matching settings launcher.
 */
package com.pelvetec.lz.main.activity.setting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.permission.PermissionImgAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.permission.PmImgBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.serverkeep.KeepAccessibilityService;
import com.pelvetec.lz.utils.CommonUtils;
import com.lz.permissionmanager.manager.PhonePermissionManager;
import com.lz.permissionmanager.util.PhoneModelUtil;
import com.lz.permissionmanager.util.SettingStartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 权限管理操作界面
 */

public class PermissionMotionActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * Entries from the server reply; each successful reply is appended here and the whole list is
     * then scanned to pick each section's image URLs.
     */
    private List<PmImgBean> pmImgBeanList = new ArrayList<>();

    /**
     * Image URL lists, one per section; they start empty, are handed to the adapters in init, and
     * are replaced by the server's lists inside data's callback.
     */
    private List<String> backstageImgs = new ArrayList<>();
    private List<String> powerImgs = new ArrayList<>();
    private List<String> netImgs = new ArrayList<>();
    private List<String> bgWindowImgs = new ArrayList<>();
    private List<String> lockImgs = new ArrayList<>();

    /**
     * One adapter per section, each created over the matching list above and refreshed with
     * updateAll once the server answers.
     */
    private PermissionImgAdapter backstageImgAdapter;
    private PermissionImgAdapter powerImgAdapter;
    private PermissionImgAdapter netImgAdapter;
    private PermissionImgAdapter bgWindowImgAdapter;
    private PermissionImgAdapter lockImgAdapter;

    private RecyclerView rvBackstage;
    private RecyclerView rvPower;
    private RecyclerView rvNet;
    private RecyclerView rvBgWindow;
    private RecyclerView rvLock;

    /**
     * Hint texts, each filled with the shared prefix plus the phone-specific path from
     * PhonePermissionManager.
     */
    private TextView tvBackstageHint, tvPowerSavingHint, tvBackstageNet, tvBackstageWindows, tvOverlayLock;

    private Button btnBackstage, btnPowerSaving, btnBackstageNet, btnBackstageWindow, btnOverlayLock;
    /**
     * btnPowerOptimization gets a listener only on API 23+ and only while the app is not yet
     * whitelisted, so in every other case tapping it does nothing.
     */
    private Button btnAccessibility, btnPowerOptimization;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_setting_permission;
    }

    @Override
    public void initFindView() {
        toolbar = findViewById(R.id.toolbar_activity);
        toolbarTitle = findViewById(R.id.toolbar_title);

        btnBackstage = findViewById(R.id.btn_permission_backstage);
        btnPowerSaving = findViewById(R.id.btn_permission_power_saving);
        btnPowerOptimization = findViewById(R.id.btn_permission_power_optimization);
        btnBackstageNet = findViewById(R.id.btn_permission_backstage_net);
        btnAccessibility = findViewById(R.id.btn_accessibility);
        btnBackstageWindow = findViewById(R.id.btn_permission_backstage_windows);
        btnOverlayLock = findViewById(R.id.btn_permission_overlay_lock);

        rvBackstage = findViewById(R.id.rv_bg);
        rvPower = findViewById(R.id.rv_power);
        rvNet = findViewById(R.id.rv_net);
        rvBgWindow = findViewById(R.id.rv_bg_window);
        rvLock = findViewById(R.id.rv_lock);

        tvBackstageHint = findViewById(R.id.tv_backstage_hint);
        tvPowerSavingHint = findViewById(R.id.tv_power_saving_hint);
        tvBackstageNet = findViewById(R.id.tv_backstage_net);
        tvBackstageWindows = findViewById(R.id.tv_backstage_windows_hint);
        tvOverlayLock = findViewById(R.id.tv_overlay_lock_hint);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView runs before the adapters are created; the adapters start over empty lists, so
        // every strip is blank until data's reply arrives.
        initView();

        backstageImgAdapter = new PermissionImgAdapter(instance, R.layout.road_recycle_item_pmimg_h, backstageImgs);
        powerImgAdapter = new PermissionImgAdapter(instance, R.layout.road_recycle_item_pmimg_h, powerImgs);
        netImgAdapter = new PermissionImgAdapter(instance, R.layout.road_recycle_item_pmimg_h, netImgs);
        bgWindowImgAdapter = new PermissionImgAdapter(instance, R.layout.road_recycle_item_pmimg_h, bgWindowImgs);
        lockImgAdapter = new PermissionImgAdapter(instance, R.layout.road_recycle_item_pmimg_h, lockImgs);

        initRecycler(backstageImgAdapter, rvBackstage);
        initRecycler(powerImgAdapter, rvPower);
        initRecycler(netImgAdapter, rvNet);
        initRecycler(bgWindowImgAdapter, rvBgWindow);
        initRecycler(lockImgAdapter, rvLock);

        // data must come last, because its callback calls updateAll on the five adapters created
        // above.
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.fragment_profile_perimission));

        btnBackstage.setOnClickListener(this);
        btnPowerSaving.setOnClickListener(this);
        btnBackstageNet.setOnClickListener(this);
        btnBackstageWindow.setOnClickListener(this);
        btnOverlayLock.setOnClickListener(this);
        btnAccessibility.setOnClickListener(this);

        // The label reflects the accessibility service state only at the moment this screen is
        // built; nothing in this class updates it afterwards.
        if (KeepAccessibilityService.isAccessibilityServiceEnabled(Utils.getApp())) {
            btnAccessibility.setText("已开启");
        } else {
            btnAccessibility.setText("打开无障碍服务");
        }

        // A shared prefix for all five hints; each text becomes prefix + " " + the manager's hint
        // for this phone.
        String backstageSetting = CommonUtils.getResString(R.string.setting_method_please_go_to) + " ";
        tvBackstageHint.setText(backstageSetting + PhonePermissionManager.get().getBackstageHint());
        tvPowerSavingHint.setText(backstageSetting + PhonePermissionManager.get().getPowerHint());
        tvBackstageNet.setText(backstageSetting + PhonePermissionManager.get().getBackstageNetHint());
        tvBackstageWindows.setText(backstageSetting + PhonePermissionManager.get().getBackstageWindowsHint());
        tvOverlayLock.setText(backstageSetting + PhonePermissionManager.get().getOverlayLockHint());

        // Battery-optimization whitelisting is checked only from Android 6.0 (API 23); on older
        // versions the button keeps its layout text and gets no listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean ignoring = SettingStartManager.isIgnoringBatteryOptimizations(getApplicationContext());
            if (ignoring) {
                btnPowerOptimization.setText(CommonUtils.getResString(R.string.whitelisted));
            } else {
                btnPowerOptimization.setText(CommonUtils.getResString(R.string.not_added_to_the_whitelist_please_open));
                btnPowerOptimization.setOnClickListener(this);
            }
        }
    }

    /**
     * Gives each strip a horizontal linear layout, and the same setup is used for all five
     * sections.
     */
    private void initRecycler(PermissionImgAdapter adapter, RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Picks a brand key by testing the makers in this fixed order, and the first match wins. For a
     * device that matches none, the method returns before any request, so all five strips stay
     * empty.
     */
    private void data() {
        String brand = "";
        if (PhoneModelUtil.isHuawei()) {
            brand = "huawei";
        } else if (PhoneModelUtil.isXiaomi()) {
            brand = "xiaomi";
        } else if (PhoneModelUtil.isOPPO()) {
            brand = "oppo";
        } else if (PhoneModelUtil.isVIVO()) {
            brand = "vivo";
        } else if (PhoneModelUtil.isSamsung()) {
            brand = "samsung";
        } else if (PhoneModelUtil.isMeizu()) {
            brand = "meizu";
        } else if (PhoneModelUtil.isSmartisan()) {
            brand = "smartisan";
        } else {
            return;
        }
        // The request is tagged with this class's simple name, and the reply is a list of entries,
        // each a section name with its image URLs.
        OtherServiceManage.getFirmImg(getClass().getSimpleName(), brand, new HttpResultSubscriber<HttpResult<List<PmImgBean>>>() {
            @Override
            public void onSucceed(HttpResult<List<PmImgBean>> listHttpResult) {
                // A null data list leaves every strip unchanged.
                if (listHttpResult.getData() != null) {
                    pmImgBeanList.addAll(listHttpResult.getData());
                    // Each entry's name is compared with string resources, so the server's names
                    // must equal those strings exactly. An entry that matches none is ignored, and
                    // a later entry with the same name overwrites an earlier one.
                    for (PmImgBean pmImgBean : pmImgBeanList) {
                        if (CommonUtils.getResString(R.string.background_permissions).equals(pmImgBean.getResName())) {
                            backstageImgs = pmImgBean.getImgsUrls();
                        } else if (CommonUtils.getResString(R.string.power_saving_mode).equals(pmImgBean.getResName())) {
                            powerImgs = pmImgBean.getImgsUrls();
                        } else if (CommonUtils.getResString(R.string.background_networking).equals(pmImgBean.getResName())) {
                            netImgs = pmImgBean.getImgsUrls();
                        } else if (CommonUtils.getResString(R.string.background_pop_up_interface).equals(pmImgBean.getResName())) {
                            bgWindowImgs = pmImgBean.getImgsUrls();
                        } else if (CommonUtils.getResString(R.string.override_the_lock_screen_display).equals(pmImgBean.getResName())) {
                            lockImgs = pmImgBean.getImgsUrls();
                        }
                    }

                    // All five adapters are refreshed even when the reply had no entry for a
                    // section; such a section gets its unchanged list.
                    backstageImgAdapter.updateAll(backstageImgs);
                    powerImgAdapter.updateAll(powerImgs);
                    netImgAdapter.updateAll(netImgs);
                    bgWindowImgAdapter.updateAll(bgWindowImgs);
                    lockImgAdapter.updateAll(lockImgs);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Errors are left to the base subscriber's handling, and the strips stay as they
                // were.
                super.error(responeThrowable);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button id leads to one settings launcher; the power-optimization case repeats the
        // API 23 check before calling SettingStartManager.
        switch (v.getId()) {
            case R.id.btn_permission_backstage:
                PhonePermissionManager.get().startBackstage();
                break;
            case R.id.btn_permission_power_saving:
                PhonePermissionManager.get().startPower();
                break;
            case R.id.btn_permission_backstage_net:
                PhonePermissionManager.get().startBackstageNet();
                break;
            case R.id.btn_permission_backstage_windows:
                PhonePermissionManager.get().startBackstageWindows();
                break;
            case R.id.btn_permission_overlay_lock:
                PhonePermissionManager.get().startOverlayLock();
                break;
            case R.id.btn_permission_power_optimization:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SettingStartManager.requestIgnoreBatteryOptimizations(getApplicationContext());
                }
                break;
            case R.id.btn_accessibility:
                // Opens the accessibility settings; the button label is not changed here when the
                // user returns.
                KeepAccessibilityService.startAccessibiliyService(instance);
                break;
            default:
                break;
        }
    }
}
