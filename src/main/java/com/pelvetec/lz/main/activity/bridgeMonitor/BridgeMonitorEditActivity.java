/*
 * Shows one bridge monitoring record across six tab fragments, either for editing or read-only,
 * and sends the record to the server or keeps it on the device. On submit, the fields, files and
 * VR list are gathered from every fragment and passed to POIServiceManage. If that fails, the user
 * can choose to store the record in the local database. A record already stored locally (isLocate)
 * is deleted from the database after a successful upload, or updated in place when saved again.
 * The caller gets resultCode back only after a successful upload or a local save.
 */
package com.pelvetec.lz.main.activity.bridgeMonitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.bridgeMonitor.fragment.BridgeBaseDataFragment;
import com.pelvetec.lz.main.activity.bridgeMonitor.fragment.BridgeFileInfoFragment;
import com.pelvetec.lz.main.activity.bridgeMonitor.fragment.BridgePhotoFragment;
import com.pelvetec.lz.main.activity.bridgeMonitor.fragment.BuildRecordFragment;
import com.pelvetec.lz.main.activity.bridgeMonitor.fragment.NearStatusFragment;
import com.pelvetec.lz.main.activity.bridgeMonitor.fragment.StructureDataFragment;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.model.bridgeMonitor.BridgeVRInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class BridgeMonitorEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Passed to startActivityForResult by start; resultCode is set only on upload success or local
     * save, so the caller can check it to decide whether to refresh.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;
    private BridgeMonitorInfo info;
    private boolean isEdit;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button btnSubmit;
    private Button btnCancle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ConstraintLayout clBottombtn;

    private BridgeBaseDataFragment baseDataFragment;
    private StructureDataFragment structureDataFragment;
    private BridgeFileInfoFragment fileInfoFragment;
    private NearStatusFragment nearStatusFragment;
    private BuildRecordFragment buildRecordFragment;
    private BridgePhotoFragment bridgePhotoFragment;

    /**
     * The extras keyed "info" and "isEdit" are read back by getIntentData; isEdit false opens the
     * record read-only.
     */
    public static void start(Activity context, BridgeMonitorInfo info,boolean isEdit){
        Intent starter = new Intent(context, BridgeMonitorEditActivity.class);
        starter.putExtra("info",info);
        starter.putExtra("isEdit",isEdit);
        context.startActivityForResult(starter,requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_monitor_edit;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);
        clBottombtn = (ConstraintLayout) findView(R.id.cl_bottombtn);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getIntentData();
        initView();
    }

    private void getIntentData() {
        info = getIntent().getParcelableExtra("info");
        // A missing extra makes the screen editable by default.
        isEdit = getIntent().getBooleanExtra("isEdit",true);
    }

    /**
     * Three layouts come out of this. In edit mode both buttons show and the submit button reads
     * "save". A read-only local record hides cancel and relabels the button "submit". A read-only
     * server record hides the whole bottom bar, so onClick is unreachable in that case.
     */
    private void initView() {
        if (isEdit){
            initToolbar(toolbar, toolbarTitle, "桥梁监测采集");
        }else {
            initToolbar(toolbar, toolbarTitle, "桥梁监测详情");
        }
        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        initTablayout();
        // In edit mode info is not dereferenced here, because the || short-circuits before
        // info.isLocate() is reached.
        if (isEdit||info.isLocate()){
            if (!isEdit){
                btnCancle.setVisibility(View.GONE);
                btnSubmit.setText(CommonUtils.getResString(R.string.submit));
            }
        }else {
            clBottombtn.setVisibility(View.GONE);
        }
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Each tab title and its fragment are added as a pair, so index i of tabs labels index i of
     * fragmetns. The fragment fields kept here are the ones later queried by isBack, isFull,
     * submit, save and onActivityResult.
     */
    private void initTablayout() {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragmetns = new ArrayList<>();

        tabs.add("行政识别数据");
        fragmetns.add(baseDataFragment = new BridgeBaseDataFragment(info,isEdit));

        tabs.add("结构技术数据");
        fragmetns.add(structureDataFragment = new StructureDataFragment(info,isEdit));

        tabs.add("档案资料");
        fragmetns.add(fileInfoFragment = new BridgeFileInfoFragment(info,isEdit));

        tabs.add("最近技术状况评定");
        fragmetns.add(nearStatusFragment = new NearStatusFragment(info,isEdit));

        tabs.add("修建工程记录");
        fragmetns.add(buildRecordFragment = new BuildRecordFragment(info,isEdit));

        tabs.add("桥梁照片");
        fragmetns.add(bridgePhotoFragment = new BridgePhotoFragment(info,isEdit));

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), fragmetns,
                tabs);
        viewPager.setAdapter(tabLayoutAdapter);
        // A limit of 10 is above the six pages, so ViewPager keeps every fragment alive. The
        // collect and validate methods can then call every fragment even if its tab was never
        // opened.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Validation asks only the base-data and photo fragments. The other four tabs are
                // not checked before the confirm dialog.
                if (isFull()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(!isEdit && info.isLocate() ? "是否提交？" : "是否保存？")
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    // A read-only local record is uploaded with the locate maps.
                                    // Edit mode always takes submit, whether the record is local
                                    // or not.
                                    if (info.isLocate()&&!isEdit) {
                                        locateSubmit();
                                        return;
                                    }
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }

                            }).show();
                }
                break;
            case R.id.btn_cancle:
                // Only in edit mode, and only when some fragment reports isBack, is the user asked
                // to confirm leaving. Otherwise the screen closes at once.
                if (isEdit&&isBack()) {
                    back();
                    return;
                }
                baseFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the cancel button, so the hardware back key cannot skip the
        // leave confirmation in edit mode.
        if (isEdit&&isBack()) {
            back();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Confirming closes the screen without calling setResult, so the caller sees no resultCode.
     */
    private void back() {
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.form_back_hint))
                .setType(PatrolDialog.DOUBLE)
                .setImageView("")
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        baseFinish();
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }

                }).show();
    }

    /**
     * Short-circuit OR: the first fragment that returns true ends the check, so later fragments
     * are not asked.
     */
    private boolean isBack() {
        return baseDataFragment.isBack()||
                structureDataFragment.isBack()||
                fileInfoFragment.isBack()||
                nearStatusFragment.isBack()||
                buildRecordFragment.isBack()||
                bridgePhotoFragment.isBack();
    }

    private boolean isFull() {
        if (!baseDataFragment.isFull())
        {
            return false;
        }
        if (!bridgePhotoFragment.isFull())
        {
            return false;
        }
        return true;
    }


    /**
     * The map starts with the record id and passes through each fragment in tab order. Each
     * fragment receives the map and returns the one to use next. With a HashMap, if a later
     * fragment puts a key that is already present, the later value wins.
     */
    private void submit() {
        showLoadingDialog();
        Map map = new HashMap<>();
        map.put("id",info.getId());
        map = baseDataFragment.getRequestMap(map);
        map = structureDataFragment.getRequestMap(map);
        map = fileInfoFragment.getRequestMap(map);
        map = nearStatusFragment.getRequestMap(map);
        map = buildRecordFragment.getRequestMap(map);
        map = bridgePhotoFragment.getRequestMap(map);

        //照片
         map = bridgePhotoFragment.getRequestEmptyMap(map);


        // Files from the archive tab and from the photo tab go in separate maps, and the photo tab
        // also supplies the VR list.
        requestEdit(map, fileInfoFragment.getRequestFileMap(), bridgePhotoFragment.getRequestFileMap(),bridgePhotoFragment.getRequestVr());
    }

    /**
     * Mirrors submit but calls each fragment's locate variant. The file maps and VR list come from
     * the same methods submit uses.
     */
    private void locateSubmit() {
        showLoadingDialog();
        Map map = new HashMap<>();
        map.put("id",info.getId());
        map = baseDataFragment.getRequestLocateMap(map);
        map = structureDataFragment.getRequestLocateMap(map);
        map = fileInfoFragment.getRequestLocateMap(map);
        map = nearStatusFragment.getRequestLocateMap(map);
        map = buildRecordFragment.getRequestLocateMap(map);
        map = bridgePhotoFragment.getRequestLocateMap(map);

         map = bridgePhotoFragment.getRequestEmptyMap(map);
        requestEdit(map, fileInfoFragment.getRequestFileMap(), bridgePhotoFragment.getRequestFileMap(),bridgePhotoFragment.getRequestVr());

    }

    private void requestEdit(Map map, Map<String, List<AnnexUpdateInfo>> filePhotoMap, Map<String, List<AnnexUpdateInfo>> bridgePhotoMap, List<BridgeVRInfo> vrs) {
        showLoadingDialog();
        // The class's simple name is the tag for this request, and save uses the same tag with
        // RxApiManager. The StateUpdateListener relays progress text into the open loading dialog
        // while the upload runs.
        POIServiceManage.editBridgeMonitor(getClass().getSimpleName(), map, filePhotoMap,bridgePhotoMap, vrs,new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                updateLoadingDialogText(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> recordList) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                // Once the server has a local record, its database row is deleted so it is not
                // kept as pending.
                if (info.isLocate())
                    DatabaseManage.getInstance().getBridgeMonitorUpDataUtil().delete(info);
                setResult(resultCode);
                baseFinish();
            }
            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // A failed upload offers a local save in edit mode or for server records. A
                // read-only local record is already in the database, so it gets only an error
                // toast.
                if (isEdit || !info.isLocate())
                    new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(CommonUtils.getResString(R.string.submission_failed) + throwable.message + ",是否保存本地？").setType(PatrolDialog.DOUBLE).setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.string_back)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            save();
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }

                    }).show();
                else {
                    ToastUtil.showError(instance, "提交失败" + throwable.message);
                }
            }
        });
    }

    /**
     * A new BridgeMonitorInfo is built instead of reusing info, and each fragment fills in its own
     * fields through getRequestInfo.
     */
    private void save() {
        BridgeMonitorInfo monitorInfo = new BridgeMonitorInfo();
        // The keyId is copied only for local records, so the update below targets the existing
        // row. A record without it is inserted as a new row.
        if (info.isLocate()) monitorInfo.setKeyId(info.getKeyId());
        monitorInfo.setId(info.getId());
        baseDataFragment.getRequestInfo(monitorInfo);
        structureDataFragment.getRequestInfo(monitorInfo);
        fileInfoFragment.getRequestInfo(monitorInfo);
        nearStatusFragment.getRequestInfo(monitorInfo);
        buildRecordFragment.getRequestInfo(monitorInfo);
        bridgePhotoFragment.getRequestInfo(monitorInfo);

        showLoadingDialog();
        RxApiManager.get()
                .add(getClass().getSimpleName(), "saveDiseaseCollect", Observable.just(monitorInfo).map(new Func1<BridgeMonitorInfo, Object>() {
                    @Override
                    public Object call(BridgeMonitorInfo data) {
                        data.setSaveTime(DateTimeUtil.currentDateParserLong());
                        if (info.isLocate())
                            return DatabaseManage.getInstance().getBridgeMonitorUpDataUtil().update(data);
                        return DatabaseManage.getInstance().getBridgeMonitorUpDataUtil().insert(data);
                    }
                })
                        .compose(TransformUtils.io_main())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                                dismissDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The failure toast is the only feedback here, and the screen
                                // stays open.
                                ToastUtil.showInfo(instance, "保存失败");
                            }

                            @Override
                            public void onNext(Object aLong) {
                                // A successful local save returns resultCode just like an upload,
                                // so the caller reacts the same way to both.
                                ToastUtil.showInfo(instance, "保存成功");
                                setResult(resultCode);
                                baseFinish();
                            }
                        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        baseDataFragment.onActivityResult(requestCode,resultCode,data);
        nearStatusFragment.onActivityResult(requestCode,resultCode,data);
        buildRecordFragment.onActivityResult(requestCode,resultCode,data);
        fileInfoFragment.onActivityResult(requestCode,resultCode,data);
    }
}
