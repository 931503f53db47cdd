/*
 * Runs the form for reporting a road event, or an insurance claim when the category is the
 * insurance one, and either submits it online or saves it locally to finish later. Startup reads
 * intent extras and a one-shot DataHolder map. It then either replays a saved request (locate
 * mode) or finds a road section in one of three ways: from a preset section, from a
 * nearest-section server request, or from a local nearest-line calculation that needs both the
 * road-line list and a location result. Pickers opened from onClick report back through
 * onActivityResult, which updates shared state such as patrolRoad, latLng, flowKey, groupId and
 * userList. isComplete gates submitDialog, which routes to submitEvent or submitInsurance; a
 * failed submit can fall back to saveEvent or saveInsurance, and each success dialog sets a result
 * code and finishes.
 */
package com.pelvetec.lz.main.activity.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.AudioAdapter;
import com.pelvetec.lz.adapter.event.UploadVideoAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.common.util.sys.NetworkUtil;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.bridgeTunnelSignIn.BridgeTunnelSignInRecordActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.activity.insurance.payee.PayeeAddActivity;
import com.pelvetec.lz.main.activity.insurance.payee.PayeeSelectActivity;
import com.pelvetec.lz.main.activity.insurance.village.VillageAddActivity;
import com.pelvetec.lz.main.activity.insurance.village.VillageSelectActivity;
import com.pelvetec.lz.main.activity.patrol.RoadPageSelectNearestActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnelSigninBean;
import com.pelvetec.lz.model.incident.AudioInfo;
import com.pelvetec.lz.model.incident.EventTypeTree;
import com.pelvetec.lz.model.incident.EventUploadRequest;
import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.model.incident.NextNodeList;
import com.pelvetec.lz.model.incident.UserList;
import com.pelvetec.lz.model.insurance.InsuranceRequest;
import com.pelvetec.lz.model.insurance.payee.PayeeInfo;
import com.pelvetec.lz.model.insurance.village.VillageInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DataCleanManager;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.PatternUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.audio.AudioPlayerUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.utils.preferencesUtil.InsuranceSPHelper;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.RecordButton;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.pelvetec.lz.widget.video.CustomRecordActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description：路段上报
 */

public class EventUploadActivity extends BaseActivity implements BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner, OnNoDoubleClickLisetener, RecordButton.OnFinishedRecordListener, AMapLocationListener, TimeSelectPopupwindow.Builder.OnClickListener, CompoundButton.OnCheckedChangeListener {

    //跳转进本页面requestCode
    public static final int uploadRequestCode = 1;
    //返回带回结果resultCode
    public static final int uploadResultCode = 2;
    /**
     * Read from the "functionId" extra in initUI and left at -1 when the extra is absent; only the
     * value 1072 switches the toolbar to the function_zfsb title.
     */
    int functionId = -1;
    /**
     * Result code set after a successful default or locate-mode report, and after a saved event is
     * deleted; patrol-mode reports and local saves return uploadResultCode instead.
     */
    public static final int defaultResultCode = 211;

    private Toolbar toolbar;
    private TextView toolbatMore;
    private TextView toolbatTitle;

    private RelativeLayout prlType;
    private TextView tvTypeValue;
    private CustomEditext etDetail;
    private TextView tvDetailMaxnum;
    private RelativeLayout prlRoad;
    private TextView tvRoadValue;
    private RelativeLayout rlNowLocate;
    private TextView tvNowLocate;
    private Button btnSubmit;

    private PhotoUploadView puvImg;
    private RecyclerView rvVideo;
    private TextView tvVedio;
    private RecyclerView rvAudio;
    private TextView tvAudio;

    private RecordButton btnRecordAudio;
    //弹出框
    private SelectPickPopupwindow.Builder categoryPop;
    //主线
    private RelativeLayout prlXiangZhen;
    private View lineXiangZhen;
    private CustomEditext tvXiangZhen;
    private CustomEditext etZhuanghaoKm;
    private CustomEditext etZhuanghaoM;
    private Button btnSave;
    private RelativeLayout prlTime;
    private TextView tvTime;
    private CheckBox checkEmergencyYes;
    private CheckBox checkEmergencyNo;
    /**
     * These three values are compared with the "type" extra. activityType starts as TYPE_DEFAULT,
     * but data() overwrites it with the extra, which can be null when the caller does not send
     * one.
     */
    public static String TYPE_DEFAULT = "default";
    public static String TYPE_PATROL = "patrol";
    public static String TYPE_LOCATE = "locate";

    /**
     * True only when the "type" extra equals TYPE_LOCATE. It makes the save button act as a delete
     * button and makes a successful submit remove the stored local copy.
     */
    boolean isLocate;
    private RelativeLayout prlObject;
    private TextView tvObject;
    private ImageView ivEndTime;
    //事件种类
    private RelativeLayout prlCategory;
    private TextView tvCategory;

    //保险专区
    private PercentRelativeLayout insuranceLayout;
    private CustomEditext etFaultHigh;
    private CustomEditext etFaultLong;
    private CustomEditext etFaultWide;
    private CustomEditext etFaultUseUp;
    private TextView etButtPerson;
    private TextView etButtTel;
    private TextView etPayee;
    private TextView etPayeeTel;
    private TextView etIdNumber;
    private TextView etBankNumber;
    private TextView etBankOfDeposit;
    private CustomEditext etOrganizationCode;
    private TextView etFromGuaranteeName;
    private TextView etFromVillage;
    private TextView etFromNC;
    private ConstraintLayout clPayeeAdd;
    private ConstraintLayout clVillageAdd;
    private TextView tvPayeeSelect;
    private TextView tvVillageSelect;
    /**
     * Filled either from stored preferences the first time the insurance category is chosen, or
     * from the village picker and village-add screens; saveInsurance reads its id.
     */
    private VillageInfo villageInfo;
    /**
     * Filled the same way as villageInfo, but from the payee preferences and the payee screens;
     * saveInsurance reads its id.
     */
    private PayeeInfo payeeInfo;

    //定位
    EventUploadRequest eventUploadRequest;
    //插入后事件id(定位)
    private Long key;
    //保险上报请求
    private InsuranceRequest insuranceRequest;
    //重新定位的保险
    InsuranceRequest locateInsuranceRequest;

    //事件类型
    EventTypeTree eventTypeTree;
    /**
     * Handed to the event-type picker as its "eventTypeTree" extra.
     */
    List<EventTypeTree> eventTypeTrees = new ArrayList<>();
    //首节点
    NextNodeList selectNextNode;
    /**
     * Handler selection returned by the object picker. cleanEventObject and categorySelect reset
     * it together with flowKey, groupId and userList, so these fields always change as one group.
     */
    List<NextAdminUserList> selectNextAdminUserList = new ArrayList<>();
    List<UserList> userList = new ArrayList<>();
    /**
     * isComplete accepts a report only when groupId is non-zero or flowKey is non-empty, so after
     * every reset the user has to pick a handler again.
     */
    int groupId;
    String flowKey;
    //计算的附近路段
    List<PatrolRoadLine> roadLineList = new ArrayList<>();
    //业务指定位置
    PatrolRoad nowPossibleRoad;
    //当前要上传的路段
    PatrolRoad patrolRoad;

    //巡查路段数据
    List<PatrolRoad> patrolRoadList = new ArrayList<>();
    //定位地址
    String locateAdress;
    String locateName;
    /**
     * Location as a string in MapStringUtil's format. It is set from the "myLocate" extra, from a
     * location result, from the locate picker or from a saved request, and it is read by the
     * nearest-road and station-number calculations and by the photo watermark.
     */
    String latLng;

    private PercentRelativeLayout prlBTSignin;
    private PercentRelativeLayout btLayout;
    private CustomEditext etBTLenght;
    private CustomEditext etBTWidth;
    private CustomEditext etBTHeight;
    private CustomEditext etBTNumber;
    private CustomEditext etBTMoney;
    private TextView tvBTSignin;
    BridgeTunnelSigninBean btSigninInfo;

    private View villageSelectLayout;
    private View payeeSelectLayout;

    //灾害types
    String[] categorys = CommonUtils.getResStringArray(DemoCache.isYHT() ? R.array.event_category2 : R.array.event_category);
    List<String> typeList = new ArrayList<>();
    //请求加载路线路段成功标记
    boolean roadRequestSuccess = false;
    //定位成功标记
    boolean locateSuccess = false;
    //是否启动的无轨迹上报
    boolean isNoTrackPatrol=false;
    /**
     * Single player shared by every recording; its callbacks write play progress into
     * audioInfoAdapter, so it is created in initUI before any recording can be tapped.
     */
    private AudioPlayerUtil audioPlayerUtil;
    //定位客户端
    private AMapLocation aMapLocationClient;
    /**
     * Decides the road-source path in data(), the result code on success, and whether a failed
     * submit offers an offline save.
     */
    private String activityType = EventUploadActivity.TYPE_DEFAULT;

    //上报成功的事件id
    int reportEventId = -1;

    //音频
    private AudioAdapter audioInfoAdapter;
    /**
     * Same list instance given to audioInfoAdapter in initRecycle; recordings are added and
     * removed here, and the adapter is then refreshed with updateAll.
     */
    List<AudioInfo> audioInfoList = new ArrayList<>();

    /**
     * Shown video list, shared with videoAdapter. After a pick with request code 188 it is rebuilt
     * as againVideoList followed by selectVideoList.
     */
    List<LocalMedia> videoList = new ArrayList<>();
    //缓存再次修改的视频
    List<LocalMedia> againVideoList = new ArrayList<>();
    //选择后的数据
    List<LocalMedia> selectVideoList = new ArrayList<>();
    /**
     * Its item clicks arrive in onItemClickListner tagged "VedioAdapter"; its long presses go to
     * videoLongItemOnclick.
     */
    private UploadVideoAdapter videoAdapter;
    //当前类型
    String nowCategory;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eventupload_contacts;
    }

    /**
     * Binds every view field. initUI and data() dereference these fields directly, so this binding
     * has to finish before init runs.
     */
    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatMore = findView(R.id.toolbar_more);
        rlNowLocate = findView(R.id.prl_paifa);
        prlRoad = findView(R.id.prl_road_select);
        prlType = findView(R.id.prl_type);
        etDetail = findView(R.id.et_detail);
        tvTypeValue = findView(R.id.tv_type_value);
        tvRoadValue = findView(R.id.tv_road_name);
        puvImg = findView(R.id.puv_img);
        tvDetailMaxnum = findView(R.id.tv_detail_maxnum);
        tvNowLocate = findView(R.id.tv_paifa_value);
        btnSubmit = findView(R.id.btn_submit);
        rvAudio = findView(R.id.rv_audio);
        tvAudio = findView(R.id.tv_audio);
        btnRecordAudio = findView(R.id.btn_audio);
        toolbatTitle = findView(R.id.toolbar_title);
        //主线
        prlXiangZhen = findView(R.id.prl_xiangzhen);
        lineXiangZhen = findView(R.id.line_xiangzhen);
        tvXiangZhen = findView(R.id.tv_road_xiangzhen);
        etZhuanghaoKm = findView(R.id.et_zhuanghao_km);
        etZhuanghaoM = findView(R.id.et_zhuanghao_m);
        btnSave = findView(R.id.btn_save);
        prlTime = findView(R.id.prl_time);
        tvTime = findView(R.id.tv_time_value);
        checkEmergencyYes = findView(R.id.check_emergency_yes);
        checkEmergencyNo = findView(R.id.check_emergency_no);
        //指定对象
        prlObject = findView(R.id.prl_object);
        tvObject = findView(R.id.tv_object_value);
        ivEndTime = findView(R.id.iv_endtime);
        //video
        rvVideo = findView(R.id.rv_video);
        tvVedio = findView(R.id.tv_video);
        //事件种类
        tvCategory = findView(R.id.tv_category);

        //保险
        insuranceLayout = findView(R.id.pl_insurance_info);
        etFaultHigh = findView(R.id.et_fault_height);
        etFaultLong = findView(R.id.et_fault_long);
        etFaultWide = findView(R.id.et_fault_width);
        etFaultUseUp = findView(R.id.et_fault_hollow);
        etButtPerson = findView(R.id.tv_people);
        etButtTel = findView(R.id.tv_tel);
        etPayee = findView(R.id.tv_payee_name);
        etPayeeTel = findView(R.id.tv_phone);
        etIdNumber = findView(R.id.tv_idNumble);
        etBankNumber = findView(R.id.tv_bankNumber);
        etBankOfDeposit = findView(R.id.tv_openBank);
        etOrganizationCode = findView(R.id.et_organizationCode);
        etFromGuaranteeName = findView(R.id.et_insurance_type);
        etFromVillage = findView(R.id.tv_road);
        etFromNC = findView(R.id.tv_nc);

        villageSelectLayout = findView(R.id.villageSelectLayout);
        payeeSelectLayout = findView(R.id.payeeSelectLayout);
        clPayeeAdd = findView(R.id.cl_payee_add);
        clVillageAdd = findView(R.id.cl_village_add);
        tvPayeeSelect = findView(R.id.tv_payee_select);
        tvVillageSelect = findView(R.id.tv_village_select);
        tvBTSignin = findView(R.id.tv_bridge_tunnel_signin);
        btLayout = findView(R.id.btLayout);
        prlCategory = findView(R.id.prl_category);
        prlBTSignin = findView(R.id.prl_bridge_tunnel_signin);
        etBTLenght = findView(R.id.et_bt_lenght);
        etBTWidth = findView(R.id.et_bt_width);
        etBTHeight = findView(R.id.et_bt_height);
        etBTNumber = findView(R.id.et_bt_number);
        etBTMoney = findView(R.id.et_bt_money);
    }

    /**
     * The order matters. initUI builds the audio player, whose callbacks use audioInfoAdapter;
     * initRecycle then creates both adapters; data() runs last because updateDataToLocate fills
     * those adapters.
     */
    @Override
    public void init(Bundle savedInstance) {
        netWorkStatus = NetworkUtil.isNetAvailable(instance);
        initUI();
        initRecycle();
        data();


    }

    //无网/重启后
    private boolean netWorkStatus;

    /**
     * Sets the title, the category row, the watermark loading hooks and the click listeners, and
     * creates the audio player with callbacks that mirror playback state into the audio adapter.
     */
    private void initUI() {
        //上报
        functionId = getIntent().getIntExtra("functionId", -1);
        // Only functionId 1072 gets the function_zfsb title; every other value, including the
        // default -1, gets road_upload.
        if (functionId == 1072) {
            initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.function_zfsb));
        } else {
            initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.road_upload));
        }


        // Under isFJ the category list is reloaded from event_category, replacing the
        // isYHT-dependent choice made by the field initializer, and the row becomes clickable.
        // Otherwise the row is hidden, so nowCategory can only come from the "category" extra.
        if (DemoCache.isFJ()) {
            categorys = CommonUtils.getResStringArray(R.array.event_category);
            prlCategory.setOnClickListener(new NoDoubleClickLisetener(this));
        } else {
            prlCategory.setVisibility(View.GONE);
        }


        // While the photo view reports it is loading, a dialog is shown under the tag
        // "setWaterMark" and dismissed under the same tag, so other loading dialogs are left
        // alone.
        puvImg.setWaterMark(DemoCache.isFJ(), new PhotoUploadView.OnWaterMarkListener() {
            @Override
            public void onLoading(boolean inLoadingStatus) {
                if (inLoadingStatus) {
                    showLoadingDialogTag("setWaterMark");
                } else {
                    dismissDialogTag("setWaterMark");
                }
            }
        });
        // Asks for RECORD_AUDIO. Both permission callbacks are empty, so granting or denying has
        // no effect on this screen.
        permissions();
        // Hidden by default; only updateDataToLocate shows it, relabelled as a delete button.
        btnSave.setVisibility(View.GONE);
        // Each row is wrapped in NoDoubleClickLisetener, which forwards to this activity's
        // onClick, so every tap is handled by the switch on the view id.
        rlNowLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        prlType.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSave.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbatMore.setOnClickListener(new NoDoubleClickLisetener(this));
        prlRoad.setOnClickListener(new NoDoubleClickLisetener(this));
        prlTime.setOnClickListener(new NoDoubleClickLisetener(this));
        prlObject.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        // Both checkboxes share onCheckedChanged, which keeps exactly one of them checked.
        checkEmergencyYes.setOnCheckedChangeListener(this);
        checkEmergencyNo.setOnCheckedChangeListener(this);
        villageSelectLayout.setOnClickListener(new NoDoubleClickLisetener(this));
        payeeSelectLayout.setOnClickListener(new NoDoubleClickLisetener(this));
        clPayeeAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        clVillageAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPayeeSelect.setOnClickListener(new NoDoubleClickLisetener(this));
        tvVillageSelect.setOnClickListener(new NoDoubleClickLisetener(this));
        prlBTSignin.setOnClickListener(new NoDoubleClickLisetener(this));

        // Starts the rows with prompts. Later checks compare tvTime against the click_select text,
        // so that prompt stands for "no time chosen".
        tvNowLocate.setHint(R.string.road_islocated);
        tvTypeValue.setText(R.string.click_select);
        tvRoadValue.setText(R.string.click_select);
        tvTime.setText(R.string.click_select);
        etDetail.setShowMaxNumView(tvDetailMaxnum);
        //录音监听
        btnRecordAudio.setOnFinishedRecordListener(this);
        //播放
        audioPlayerUtil = new AudioPlayerUtil(instance);
        // The adapter reads play time as state: 0 on completion, the live progress while playing,
        // -100 while loading and -101 on error. Each callback then refreshes the playing row.
        audioPlayerUtil.setCompletionListener(new AudioPlayerUtil.CompletionListener() {
            @Override
            public void onCompletion() {
                //播放完成刷新UI
                audioInfoAdapter.setPlayTime(0);
                // Before the first refresh, the playing item's time is replaced by the player's
                // reported duration.
                if (audioInfoAdapter.getPlayAudio() != null) {
                    audioInfoAdapter.getPlayAudio().setTime(audioPlayerUtil.getDuration());
                }
                // Clears the adapter's playing item, so a later tap on the same row starts
                // playback again instead of pausing it.
                audioInfoAdapter.audioIsNull();
            }

            @Override
            public void onProgress(int progress) {
                //播放中刷新UI
                audioInfoAdapter.setPlayTime(progress);
                //需要及时设置listView数据，防止待上报界面取得是旧数据
                if (audioInfoAdapter.getPlayAudio() != null) {
                    audioInfoAdapter.getPlayAudio().setTime(audioPlayerUtil.getDuration());
                }
                // Only the playing row is refreshed on each progress tick, not the whole list.
                audioInfoAdapter.update(audioInfoAdapter.getPlayPosition());
            }

            @Override
            public void onLoading() {
                //加载中刷新UI
                audioInfoAdapter.setPlayTime(-100);
                audioInfoAdapter.update(audioInfoAdapter.getPlayPosition());
            }

            @Override
            public void onError() {
                audioInfoAdapter.setPlayTime(-101);
                audioInfoAdapter.update(audioInfoAdapter.getPlayPosition());
            }
        });

        //监听站点号变化 更新水印桩号
        etZhuanghaoKm.setEditChangeListener(pileChangeListener);
        etZhuanghaoM.setEditChangeListener(pileChangeListener);
    }

    /**
     * Any edit to either pile box sends latLng and the composed pile text from getZhuanghao to the
     * photo view for its watermark.
     */
    CustomEditext.editChangeListener pileChangeListener = new CustomEditext.editChangeListener() {
        @Override
        public void onEditChange(View v, String value) {
            puvImg.setLocationAndPile(latLng, getZhuanghao());
        }
    };

    /**
     * Uses XXPermissions for the runtime microphone request that RecordButton needs.
     */
    private void permissions() {
        XXPermissions.with(this)
                .permission("android.permission.RECORD_AUDIO")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

    /**
     * Both lists use four-column grids. Each adapter gets the activity's own list instance, so
     * changes to the lists followed by updateAll keep the two in step.
     */
    private void initRecycle() {
        videoAdapter = new UploadVideoAdapter(instance, R.layout.road_recycle_item_sitephoto, videoList);
        GridLayoutManager videoGridLayoutManager = new GridLayoutManager(instance, 4);
        rvVideo.setLayoutManager(videoGridLayoutManager);
        rvVideo.setItemAnimator(new DefaultItemAnimator());
        rvVideo.setAdapter(videoAdapter);
        rvVideo.setNestedScrollingEnabled(false);
        videoAdapter.setOnItemClickListner(this);
        // Video long presses go to a separate method, while audio long presses are handled inline
        // below.
        videoAdapter.setOnItemLongClickListner(new BaseRecycleViewAdapter_T.OnItemLongClickListner() {
            @Override
            public void onItemLongClickListner(View v, int position) {
                videoLongItemOnclick(position);
            }
        });

        audioInfoAdapter = new AudioAdapter(instance, R.layout.road_recycle_item_eventupload_audio, audioInfoList);
        GridLayoutManager audioGridLayoutManager = new GridLayoutManager(instance, 4);
        rvAudio.setLayoutManager(audioGridLayoutManager);
        rvAudio.setItemAnimator(new DefaultItemAnimator());
        rvAudio.setAdapter(audioInfoAdapter);
        // Nested scrolling is turned on for audio here but turned off for video above.
        rvAudio.setNestedScrollingEnabled(true);
        audioInfoAdapter.setOnItemClickListner(this);
        audioInfoAdapter.setOnItemLongClickListner(new BaseRecycleViewAdapter_T.OnItemLongClickListner() {
            @Override
            public void onItemLongClickListner(View v, int position) {
                // A position equal to the list size does not match a recording, so it is ignored,
                // as is any press on an empty list.
                if (audioInfoList.isEmpty() || position == audioInfoList.size()) {
                    return;
                }
                // Playback is stopped and the adapter's playing item cleared before the dialog
                // opens, so a deletion never removes the row that is still playing.
                audioPlayerUtil.pause();
                audioInfoAdapter.audioIsNull();
                PatrolDialog.Builder builder = new PatrolDialog.Builder(instance);
                builder.setImageView(R.mipmap.road_dialog_warn)
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                        .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_voice))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                // Uses the position captured at the time of the long press; the
                                // adapter is then refreshed with the whole list.
                                audioInfoList.remove(position);
                                audioInfoAdapter.updateAll(audioInfoList);
                                // When the last recording is deleted, the audio title and list are
                                // hidden again, matching their state before the first recording.
                                if (audioInfoList.isEmpty()) {
                                    tvAudio.setVisibility(View.GONE);
                                    rvAudio.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        }).show();
            }
        });
    }

    /**
     * Reads the launch data and picks one of three ways to set up the form: replay a saved
     * request, use a preset section, or find the nearest one. It then starts locating and, in
     * default mode, loads road lines.
     */
    private void data() {
        //历史主线信息
        Map<String, Object> dataMap = DataHolder.getDataMap();
        // The shared map is read once and cleared straight away, so a later screen cannot pick up
        // this launch's data.
        DataHolder.setDataMap(null);
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        // May be null when no "type" extra is sent; the later checks use TYPE_DEFAULT.equals or a
        // null guard for that reason.
        activityType = getIntent().getStringExtra("type");
        // Becomes null when the map has no "patrolRoadList" entry; calculateNearestRoad checks for
        // that before using it.
        patrolRoadList = (List<PatrolRoad>) dataMap.get("patrolRoadList");
        //获取预置的路段
        nowPossibleRoad = (PatrolRoad) getIntent().getSerializableExtra("nowPossibleRoad");
        latLng = getIntent().getStringExtra("myLocate");
        nowCategory = getIntent().getStringExtra("category");
        btSigninInfo = getIntent().getParcelableExtra("signinInfo");
        eventTypeTree = (EventTypeTree) getIntent().getParcelableExtra("eventType");
        isNoTrackPatrol = getIntent().getBooleanExtra("isNoTrackPatrol", false);
        // With no "category" extra the form starts in the route category.
        if (TextUtils.isEmpty(nowCategory)) {
            nowCategory = CommonUtils.getResString(R.string.route);
        }
        tvCategory.setText(nowCategory);
        // A bridge or tunnel category that arrives with a sign-in record locks both the category
        // row and the sign-in row, and shows the damage fields.
        if (btSigninInfo != null && (nowCategory.equals(CommonUtils.getResString(R.string.bridge)) || nowCategory.equals(CommonUtils.getResString(R.string.tunnel)))) {
            prlCategory.setClickable(false);
            prlBTSignin.setClickable(false);
            tvBTSignin.setText(btSigninInfo.getBridgeTunnelName());
            btLayout.setVisibility(View.VISIBLE);
            prlBTSignin.setVisibility(View.VISIBLE);
        } else if (nowCategory.equals(CommonUtils.getResString(R.string.function_baoxian))) {
            prlCategory.setClickable(false);
            insuranceLayout.setVisibility(View.VISIBLE);
        }
        //模块类型传进来 类型就是固定的了
        if (eventTypeTree != null) {
            prlCategory.setClickable(false);
            prlType.setEnabled(false);
            tvTypeValue.setText(eventTypeTree.getName());
            toolbatTitle.setText(eventTypeTree.getName());

        }
        // A non-null value means a locally saved event is being reopened.
        eventUploadRequest = (EventUploadRequest) dataMap.get("eventUploadRequest");
        // Clears DataHolder's single-object slot, which is separate from the map cleared above.
        DataHolder.setData(null);

        // The explicit null and empty checks come first because activityType may be null at this
        // point.
        if (activityType != null && !activityType.isEmpty() && activityType.equals(TYPE_LOCATE)) {
            isLocate = true;
            //定位保存删除
            toolbatMore.setText(CommonUtils.getResString(R.string.save));
            toolbatMore.setVisibility(View.VISIBLE);
        }
        // A replayed request restores its own location and section, so neither the road lookup nor
        // location is started for it.
        if (eventUploadRequest != null) {
            updateDataToLocate();
        } else {
            //业务指定路段比其他选择路段优先级高,先使用业务指定路段
            if (nowPossibleRoad != null) {
                patrolRoad = nowPossibleRoad;
                tvRoadValue.setText(patrolRoad.getStartPosition() + "—" + patrolRoad.getEndPosition());
                tvXiangZhen.setText(patrolRoad.getTownName());
                cleanEventObject();
                calculateStationNumber();
            } else {
                //选择距离最近路段
                if (isNoTrackPatrol){
                    requestNearRoad();
                }else {
                    calculateNearRoadLine();
                }
            }
            //定位
            startLocation();
        }
        // Default mode always loads road lines, even when a saved request was replayed.
        if (TYPE_DEFAULT.equals(activityType)) {
            requestRoadLine();
        }

    }

    /**
     * 长按视频删除
     */
    private void videoLongItemOnclick(int position) {
        // Positions equal to the list size, or any position in an empty list, do not match a
        // video.
        if (videoList.isEmpty() || position == videoList.size()) {
            return;
        }
        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance);
        builder.setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_video))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        // The same path is also removed from againVideoList and selectVideoList.
                        // Otherwise the next pick with request code 188, which rebuilds videoList
                        // from those two lists, would bring the deleted video back.
                        for (int i = 0; i < againVideoList.size(); i++) {
                            if (videoList.get(position).getPath().equals(againVideoList.get(i).getPath())) {
                                againVideoList.remove(i);
                            }
                        }
                        for (int i = 0; i < selectVideoList.size(); i++) {
                            if (videoList.get(position).getPath().equals(selectVideoList.get(i).getPath())) {
                                selectVideoList.remove(i);
                                Log.d("insurance", "有删除");
                            }
                        }
                        Log.d("insurance", selectVideoList.toString());
                        // The adapter removes the item from videoList, which it shares with this
                        // activity.
                        videoAdapter.remove(position);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    /**
     * 展示传进来的事件详情
     */
    private void updateDataToLocate() {
        // In replay mode the second button deletes the stored event; onClick only acts on it when
        // isLocate is true.
        btnSave.setText(CommonUtils.getResString(R.string.delete));
        btnSave.setVisibility(View.VISIBLE);
        //事件类型
        tvTypeValue.setText(eventUploadRequest.getEventName());
        // Only code and name are restored into a new type object, because those are the only type
        // fields the save and submit paths read.
        eventTypeTree = new EventTypeTree();
        eventTypeTree.setCode(eventUploadRequest.getEventCode());
        eventTypeTree.setName(eventUploadRequest.getEventName());


        etDetail.setText(eventUploadRequest.getReason());
        tvNowLocate.setText(eventUploadRequest.getPerstion());
        tvRoadValue.setText(eventUploadRequest.getStartPosition() + "-" + eventUploadRequest.getEndPosition());
        //站号拆分
        String[] zhuanghao = MapUtils.pileJiaHaoSplit(eventUploadRequest.getFaultFile());
        etZhuanghaoKm.setText(zhuanghao[0]);
        etZhuanghaoKm.setEnabled(false);
        etZhuanghaoM.setText(zhuanghao[1]);
        etZhuanghaoM.setEnabled(false);
        // A non-empty bridge/tunnel value marks a bridge or tunnel record. The sign-in object is
        // rebuilt from its name and id, which are the only fields saveEvent and submitEvent read
        // from it.
        if (!TextUtils.isEmpty(eventUploadRequest.getBridgeTunnel())) {
            btLayout.setVisibility(View.VISIBLE);
            prlBTSignin.setVisibility(View.VISIBLE);
            tvCategory.setText(eventUploadRequest.getBridgeTunnel());
            prlCategory.setClickable(false);
            tvBTSignin.setText(eventUploadRequest.getBridgeTunnelName());
            btSigninInfo = new BridgeTunnelSigninBean();
            btSigninInfo.setBridgeTunnelName(eventUploadRequest.getBridgeTunnelName());
            btSigninInfo.setId(eventUploadRequest.getBridgeInspectId());


            // A null damage value becomes empty text; saveEvent turns empty text back into null,
            // so the value survives another save unchanged.
            etBTLenght.setText(eventUploadRequest.getDamageLength() == null ? "" : eventUploadRequest.getDamageLength() + "");
            etBTWidth.setText(eventUploadRequest.getDamageWidth() == null ? "" : eventUploadRequest.getDamageWidth() + "");
            etBTHeight.setText(eventUploadRequest.getDamageHeight() == null ? "" : eventUploadRequest.getDamageHeight() + "");
            etBTNumber.setText(eventUploadRequest.getDamageLossCount() == null ? "" : eventUploadRequest.getDamageLossCount() + "");
            etBTMoney.setText(eventUploadRequest.getDamageLossFee() == null ? "" : eventUploadRequest.getDamageLossFee() + "");
        }
        //设置乡镇
        prlXiangZhen.setVisibility(View.VISIBLE);
        tvXiangZhen.setText(eventUploadRequest.getXiangZhen());
        tvTime.setText(eventUploadRequest.getCleanTime());
        // Location, handler and flow fields are restored so that saving again or submitting reuses
        // them without new picks.
        patrolRoad = new PatrolRoad(eventUploadRequest.getRoadSectionCode(), eventUploadRequest.getStartPosition(), eventUploadRequest.getEndPosition());
        patrolRoad.setRdMaintId(eventUploadRequest.getRdMaintId());
        latLng = eventUploadRequest.getMapAxis();
        locateName = eventUploadRequest.getPerstion();
        flowKey = eventUploadRequest.getFlowKey();
        groupId = eventUploadRequest.getGroupId();
        userList = eventUploadRequest.getUserList();
        tvObject.setText(eventUploadRequest.getObjectName());
        // eventSign 1 checks "yes" and any other value checks "no", the reverse of the 1 or 2
        // written by the save and submit paths.
        checkEmergencyYes.setChecked(eventUploadRequest.getEventSign() == 1);
        checkEmergencyNo.setChecked(eventUploadRequest.getEventSign() == 1 ? false : true);
        //设置图片显示
        puvImg.setData(eventUploadRequest.getPicture());
        //音频 base64 切割
        List<String> audios = FileUtil.decoderBase64PathList(eventUploadRequest.getAudio(), Constant.audioPath);
        for (String s : audios) {
            AudioInfo info = new AudioInfo();
            info.setFilePath(s);
            audioInfoList.add(info);
        }
        if (!audioInfoList.isEmpty()) {
            rvAudio.setVisibility(View.VISIBLE);
            tvAudio.setVisibility(View.VISIBLE);
            audioInfoAdapter.updateAll(audioInfoList);
        }

        //视频
        List<String> vodeoUrl = eventUploadRequest.getVideo();
        // Each saved video goes into both videoList and againVideoList, so a later pick keeps it
        // ahead of the newly picked ones.
        for (String url : vodeoUrl) {
            videoList.add(PictureSelectUtil.getLocalMedia(url));
            againVideoList.add(PictureSelectUtil.getLocalMedia(url));
        }
        videoAdapter.updateAll(videoList);
    }

    /**
     * 加载路线路段
     */
    private void requestRoadLine() {
        // Marks the list as loading and clears the success flag, so calculateNearRoadLine waits
        // for this request.
        tvRoadValue.setText(CommonUtils.getResString(R.string.now_load));
        roadRequestSuccess = false;
        PatrolServiceManage.getPathsAndSections(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoadLine>> result) {
                // An empty or null result leaves the flag false and only resets the prompt; a
                // non-empty result replaces roadLineList and tries the nearest-line calculation,
                // which still needs a location result.
                roadLineList.clear();
                if (result.getData() == null || result.getData().isEmpty()) {
                    tvRoadValue.setText(getString(R.string.click_select));
                } else {
                    roadRequestSuccess = true;
                    roadLineList = result.getData();
                    calculateNearRoadLine();
                }
                dismissDialog();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                tvRoadValue.setText(CommonUtils.getResString(R.string.load_failed_toast));
                roadRequestSuccess = true;
                dismissDialog();
            }
        });
    }

    /**
     * Disables the road row until the server answers, so a manual pick cannot race the request.
     * The county id, when present, is parsed and used in place of the area id.
     */
    private void requestNearRoad() {
        prlRoad.setClickable(false);
        tvRoadValue.setText(CommonUtils.getResString(R.string.getting_sections));
        int areaid = DemoCache.getAreaid();
        if(!TextUtils.isEmpty(DemoCache.getCountyId())){
            areaid = Integer.valueOf(DemoCache.getCountyId());
        }
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, areaid,
                null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
            @Override
            public void onSucceed(UploadHttpResult<PatrolRoad> httpResult) {
                // Uses the returned section exactly like a preset one: it shows the section range
                // and town, clears the handler and fills the pile from latLng.
                patrolRoad = httpResult.getData();
                tvRoadValue.setText(patrolRoad.getStartPosition() + "—" + patrolRoad.getEndPosition());
                tvXiangZhen.setText(patrolRoad.getTownName());
                cleanEventObject();
                calculateStationNumber();
                // Re-enabled on both outcomes, so after an error the user can open the picker
                // manually.
                prlRoad.setClickable(true);

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                prlRoad.setClickable(true);
                tvRoadValue.setText(CommonUtils.getResString(R.string.get_failed_click_to_try_again));
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_the_nearest_road_section)+"，"+e.getMessage());
            }
        });
    }

    /**
     * 路线路段经纬度数据
     * 定位数据
     * 计算最近路段 -》 计算站号
     */
    private void calculateNearRoadLine() {
        // Both requestRoadLine and the location callback call this method, so whichever finishes
        // second performs the calculation. For example, if the lines arrive first while
        // locateSuccess is false, the prompt is reset; when the address lookup later sets
        // locateSuccess, this method runs again and finds the section.
        if (!locateSuccess || !roadRequestSuccess || MapStringUtil.getLatLngs(latLng) == null || roadLineList.isEmpty()) {
            if (!locateSuccess) {
                if (roadRequestSuccess) {
                    tvRoadValue.setText(getString(R.string.click_select));
                }
            } else {
                if (!roadRequestSuccess) {
                    if (roadRequestSuccess) {
                        tvRoadValue.setText(getString(R.string.click_select));
                    }
                } else {
                    if (roadRequestSuccess) {
                        tvRoadValue.setText(getString(R.string.click_select));
                    }
                }
            }
        } else {
            // MapUtils returns a Bundle, and the nearest section is read from its "nearestRoad"
            // key; a null entry leaves the road unselected.
            nowPossibleRoad = (PatrolRoad) MapUtils.calculateNearestRoadLine(MapStringUtil.getLatLngs(latLng), roadLineList).getSerializable("nearestRoad");
            if (nowPossibleRoad != null) {
                patrolRoad = nowPossibleRoad;
                tvRoadValue.setText(patrolRoad.getStartPosition() + "—" + patrolRoad.getEndPosition());
                tvXiangZhen.setText(patrolRoad.getTownName());
                cleanEventObject();
                calculateStationNumber();
            } else {
                tvRoadValue.setText(getString(R.string.click_select));
            }

        }
    }

    /**
     * One handler for every wrapped row; the switch on the view id picks the action. The fresh
     * Intent is only used by the cases that start an activity for a result.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_save:
                //删除已保存的事件
                if (isLocate) {
                    deleteDialog(CommonUtils.getResString(R.string.delete_or_not));
                }
                break;
            case R.id.iv_endtime:
                cancleTime();
                break;
            case R.id.prl_time:
                timeDialog();
                break;
            case R.id.prl_paifa:
                // The current section is wrapped in a one-child PatrolRoadLine, so the locate
                // picker can show it; with no section, null is passed.
                PatrolRoadLine selectRoadLine = null;
                if (patrolRoad != null) {
                    selectRoadLine =  new PatrolRoadLine(patrolRoad.getRdPathCode(), patrolRoad.getRdPathName());
                    List<PatrolRoad> selectRoadList = new ArrayList<>();
                    selectRoadList.add(patrolRoad);
                    selectRoadLine.setChildSection(selectRoadList);
                }
                // Because of the grouping, this branch covers a bridge with a sign-in record and
                // any tunnel. Inside it, a tunnel without a record gets the plain call, and a
                // record adds its GPS string and a bridge or tunnel icon.
                if ((btSigninInfo != null && nowCategory.equals(CommonUtils.getResString(R.string.bridge))) || nowCategory.equals(CommonUtils.getResString(R.string.tunnel))) {
                    if (btSigninInfo == null) {
                        LocateSelectActivity.startIntent(instance,
                                false, "",
                                latLng, locateName, locateAdress,selectRoadLine);
                    } else {
                        LocateSelectActivity.startIntent(instance,
                                false, "",
                                latLng, locateName, locateAdress,
                                btSigninInfo.getGps(),
                                nowCategory.equals(CommonUtils.getResString(R.string.bridge)) ? R.mipmap.select_qiaoliang : R.mipmap.select_tunnel,selectRoadLine);
                    }
                } else {
                    if (patrolRoad == null) {
                        LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress,selectRoadLine);
                    } else {
                        LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress,selectRoadLine);
                    }
                }
                break;
            case R.id.prl_type:
                //选择事件类型
                intent.setClass(instance, EventUploadTypeActivity.class);
                // The list is cast to a raw ArrayList because putParcelableArrayListExtra needs
                // that type.
                intent.putParcelableArrayListExtra("eventTypeTree", (ArrayList) eventTypeTrees);
                startActivityForResult(intent, EventUploadTypeActivity.typeRequestCode);
                break;
            // Validation runs first, and the confirm dialog opens only when every check passes.
            case R.id.btn_submit:
                //上报
                if (isComplete()) {
                    submitDialog();
                }
                break;
            // In locate mode the toolbar action saves locally. Bridge and tunnel saves are refused
            // without a sign-in record, because saveEvent reads btSigninInfo's id for them.
            case R.id.toolbar_more:
                //保存
                if ((nowCategory.equals(CommonUtils.getResString(R.string.bridge)) || nowCategory.equals(CommonUtils.getResString(R.string.tunnel))) && btSigninInfo == null) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_selecter_bridge_tunnel_signin_com));
                    break;
                }
                // saveEvent shows the loading dialog again itself.
                showLoadingDialog();
                saveEvent();
                break;
            case R.id.prl_road_select:
                //选择路段
                if (nowCategory.equals(CommonUtils.getResString(R.string.function_baoxian)) || ("" + DemoCache.getAreaid()).contains("320114") || ("" + DemoCache.getAreaid()).contains("360733")||isNoTrackPatrol) {
                    RoadPageSelectNearestActivity.startIntent(instance,latLng);
                    return;
                }
                // Under isZGY, default and locate modes pass the road-line list and patrol mode
                // passes the patrol sections, both through DataHolder. Either picker reports back
                // with request code 1003 and result code 1004.
                if (DemoCache.isZGY()) {
                    if (TYPE_DEFAULT.equals(activityType) || TYPE_LOCATE.equals(activityType)) {
                        //使用路线列表
                        DataHolder.setData(roadLineList);
                        intent.setClass(instance, EventUploadRoadSelectActivity.class);
                    } else {
                        //使用路线下面的路段
                        intent.setClass(instance, EventPatrolUploadRoadSelectActivity.class);
                        DataHolder.setData(patrolRoadList);
                    }
                    intent.putExtra("nowPossibleRoad", nowPossibleRoad);
                    intent.putExtra("locate", latLng);
                    startActivityForResult(intent, 1003);
                } else {
                    // Other deployments use the line/section page picker, whose result is handled
                    // under SelectLineRoadPageActivity.roadRequestCode.
                    SelectLineRoadPageActivity.start(instance, "选择路段", true, true, true);
                }
                break;
            case R.id.prl_category:
                //选择灾害种类
                if (categoryPop == null) {
                    categoryPop = new SelectPickPopupwindow.Builder(instance).init(PickerDataBean.getToStrList(categorys)).setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onOkClick(View view, PickerDataBean bean, int position) {
                            categorySelect(bean.getCategoryName());
                        }
                    });
                }
                //默认选择
                int defSelect = 0;
                // Searches from the end and keeps the first match found; a category missing from
                // the list leaves index 0 selected.
                for (int index = categorys.length - 1; index >= 0; index--) {
                    if (categorys[index].equals(nowCategory)) {
                        defSelect = index;
                        break;
                    }
                }

                categoryPop.setSeletePosition(defSelect).show();
                break;
            case R.id.prl_object:   // 指定对象
                if (patrolRoad == null) {
                    ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_road_section));
                    return;
                }
                // The object picker is told whether this is an insurance report (2) or an ordinary
                // one (1), together with the section code. Its result arrives as objectRequestCode/objectResultCode.
                int reportType = isInsurance() ? 2 : 1;
                EventUploadReportObjectActivity.updateNewInstent(instance, reportType, patrolRoad.getCode(), EventUploadReportObjectActivity.objectRequestCode);
                break;
            // The add and select screens for payee and village each return under their own request
            // codes, which onActivityResult handles separately.
            case R.id.cl_village_add: //添加 村部
                intent.setClass(instance, VillageAddActivity.class);
                startActivityForResult(intent, VillageSelectActivity.villageAddRequestCode);
                break;
            case R.id.cl_payee_add: // 添加 收款人
                intent.setClass(instance, PayeeAddActivity.class);
                startActivityForResult(intent, PayeeSelectActivity.payeeAddRequestCode);
                break;
            case R.id.tv_payee_select://重新选择收款人
                intent.setClass(instance, PayeeSelectActivity.class);
                intent.putExtra("nowPayee", payeeInfo);
                startActivityForResult(intent, PayeeSelectActivity.payeeRequestCode);
                break;
            case R.id.tv_village_select://重新选择村部
                intent.setClass(instance, VillageSelectActivity.class);
                intent.putExtra("nowVillage", villageInfo);
                startActivityForResult(intent, VillageSelectActivity.villageRequestCode);
                break;
            case R.id.prl_bridge_tunnel_signin:
                // Opens the bridge/tunnel sign-in records for the current category; the chosen
                // record returns under BridgeTunnelSignInRecordActivity.requestCode.
                BridgeTunnelSignInRecordActivity.startInteng(instance, true, nowCategory, "", null, null, null);
                break;
        }
    }

    /**
     * 切换事件类型
     */
    private void categorySelect(String category) {
        // Switches which sub-form is visible and whether video is required, then drops the chosen
        // handler, since the handler picker is opened with a report type that depends on the
        // category.
        nowCategory = category;
        //重置UI
        tvCategory.setText(category);
        if (nowCategory.equals(CommonUtils.getResString(R.string.route))) {
            //主线
            insuranceLayout.setVisibility(View.GONE);
            btLayout.setVisibility(View.GONE);
            prlBTSignin.setVisibility(View.GONE);
            vedioRequired(false);
        } else if (nowCategory.equals(CommonUtils.getResString(R.string.bridge)) || nowCategory.equals(CommonUtils.getResString(R.string.tunnel))) {
            insuranceLayout.setVisibility(View.GONE);
            btLayout.setVisibility(View.VISIBLE);
            prlBTSignin.setVisibility(View.VISIBLE);
            // A sign-in record chosen under the other of bridge or tunnel is dropped, together
            // with its damage figures.
            btSigninInfo = null;
            tvBTSignin.setText("");
            etBTLenght.setText("");
            etBTWidth.setText("");
            etBTHeight.setText("");
            etBTNumber.setText("");
            etBTMoney.setText("");
            vedioRequired(false);
        } else if (nowCategory.equals(CommonUtils.getResString(R.string.function_baoxian))) {
            // Pre-fills payee and village from stored preferences; that method only does work on
            // its first call.
            fistGetValligePayeeData();
            insuranceLayout.setVisibility(View.VISIBLE);
            btLayout.setVisibility(View.GONE);
            prlBTSignin.setVisibility(View.GONE);
            vedioRequired(true);
        }
        //切换清掉指定对象
        selectNextNode = null;
        selectNextAdminUserList.clear();

        flowKey = null;
        groupId = 0;
        userList.clear();
        tvObject.setText(CommonUtils.getResString(R.string.click_select));
    }

    /**
     * 设置视频上报必填
     */
    private void vedioRequired(boolean required) {
        // In the required case the label is set and then a small required-mark image is put in
        // place of its "*" character. The optional case just switches to the label without the
        // mark.
        if (required) {
            tvVedio.setText(CommonUtils.getResString(R.string.upload_video_event));
            Drawable drawable = ContextCompat.getDrawable(instance, R.mipmap.road_from_required);
            // The mark's bounds are the qb_px_5 dimension in both width and height.
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            SpannableStringUtils.setImageSpan(tvVedio.getText().toString(), "*", drawable, tvVedio);
        } else {
            tvVedio.setText(CommonUtils.getResString(R.string.upload_video_event_no_req));
        }
    }

    /**
     * 提交dialog
     */
    private void submitDialog() {
        // Called only after isComplete has passed; the category decides which upload runs.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        if (isInsurance()) {
                            submitInsurance();
                        } else {
                            submitEvent();
                        }
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    /**
     * 时间选择
     */
    private TimeSelectPopupwindow.Builder timePickerPopupwindow;

    /**
     * Built once with this activity as its listener, so the picked date arrives in onDateSet.
     */
    private void timeDialog() {
        if (timePickerPopupwindow == null) {
            timePickerPopupwindow = new TimeSelectPopupwindow.Builder(instance).init().setOnClickListener(this).show();
        } else {
            timePickerPopupwindow.show();
        }
    }

    /**
     * 保存删除弹窗
     */
    private void deleteDialog(String tv) {
        // The buttons are back and delete, in that order. Delete is the second button, so its work
        // is done in onCancleClick, and the first button does nothing.
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn)
                .setMessage(tv)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.string_back), CommonUtils.getResString(R.string.delete))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                    }

                    @Override
                    public void onCancleClick(View v) {
                        // Only a replayed request has a stored row to delete; the result code
                        // tells the caller to refresh.
                        if (eventUploadRequest != null) {
                            //删除数据库数据
                            DatabaseManage.getInstance().getUploatDataUtil().delete(eventUploadRequest);
                            setResult(defaultResultCode, getIntent());
                            baseFinish();
                        }
                    }
                }).show();
    }

    /**
     * 保存事件
     */
    private void saveEvent() {
        // Builds the same request that submitEvent sends, but with the recordings converted to
        // base64 so the stored record does not depend on the temporary audio files. A fresh
        // saveTime is added.
        showLoadingDialog();
        List<String> voiceUrl = new ArrayList<>();
        for (AudioInfo audioInfo : audioInfoList) {
            voiceUrl.add(audioInfo.getFilePath());
        }
        List<String> mVideoList = new ArrayList<>();
        for (LocalMedia media : videoList) {
            mVideoList.add(media.getPath());
        }
        // A time still showing the click_select prompt, or blank, is saved as empty text.
        // Emergency is 1 when "yes" is checked and 2 otherwise.
        EventUploadRequest eventUploadRequest = new EventUploadRequest(
                "77777777",
                patrolRoad.getCode(),
                patrolRoad.getStartPosition(),
                patrolRoad.getEndPosition(),
                tvXiangZhen.getText().toString(),
                getZhuanghao(),
                "",
                etDetail.getText().toString(),
                FileUtil.filesToBase64(voiceUrl),
                puvImg.getPohotoPathList(),
                getAdress(),
                latLng,
                eventTypeTree.getCode(),
                eventTypeTree.getName(),
                !(tvTime.getText().toString().isEmpty() || tvTime.getText().equals(CommonUtils.getResString(R.string.click_select))) ? (tvTime.getText().toString()) : "",
                (checkEmergencyYes.isChecked() ? 1 : 2)
        );
        eventUploadRequest.setFlowKey(flowKey);
        eventUploadRequest.setGroupId(groupId);
        eventUploadRequest.setRdMaintId(patrolRoad.getRdMaintId());
        eventUploadRequest.setUserList(userList);
        eventUploadRequest.setObjectName(tvObject.getText().toString());
        // Ordinary events use level 1 and insurance claims use level 2.
        eventUploadRequest.setEventLevel(1);
        eventUploadRequest.setVideo(mVideoList);
        eventUploadRequest.setSaveTime(DateTimeUtil.currentDateParserLong());
        //设置事件对象
        eventUploadRequest.setEventObjectType(nowCategory);
        //设置桥/洞
        if (nowCategory.equals(CommonUtils.getResString(R.string.bridge)) || nowCategory.equals(CommonUtils.getResString(R.string.tunnel))) {
            eventUploadRequest.setBridgeTunnel(nowCategory);
            eventUploadRequest.setBridgeInspectId(btSigninInfo.getId());
            // Each damage box must parse as a whole number; empty boxes become null. For example,
            // "12" becomes 12, while "12.5" throws, which ends the save with a toast and the
            // loading dialog dismissed.
            try {
            eventUploadRequest.setDamageLength(etBTLenght.getText().toString().isEmpty() ? null : Integer.valueOf(etBTLenght.getText().toString()));
            eventUploadRequest.setDamageWidth(etBTWidth.getText().toString().isEmpty() ? null : Integer.valueOf(etBTWidth.getText().toString()));
            eventUploadRequest.setDamageHeight(etBTHeight.getText().toString().isEmpty() ? null : Integer.valueOf(etBTHeight.getText().toString()));
            eventUploadRequest.setDamageLossCount(etBTNumber.getText().toString().isEmpty() ? null : Integer.valueOf(etBTNumber.getText().toString()));
            eventUploadRequest.setDamageLossFee(etBTMoney.getText().toString().isEmpty() ? null : Integer.valueOf(etBTMoney.getText().toString()));
            } catch (NumberFormatException e) {
                dismissDialog();
                ToastUtil.showError(instance, "请输入正确的数字");
                return;
            }
        }
        //传进来的事件不为空时沿用旧的事件id，更新
        if (this.eventUploadRequest != null) {
            eventUploadRequest.setEventId(this.eventUploadRequest.getEventId());
        }
        String eventMode;
        // Anything other than default mode, including a null type, is saved as a patrol event.
        if (TYPE_DEFAULT.equals(activityType)) {
            eventMode = "eventmode_default";
        } else {
            eventMode = "eventmode_patrol";
        }
        // On success the store returns the row key as a Long, which saveSucceedDialog hands back
        // to the caller.
        EventServiceManage.saveLocateEvent(eventUploadRequest, eventMode, isLocate, new HttpResultSubscriber<Long>() {
            @Override
            public void onSucceed(Long aLong) {
                saveSucceedDialog(CommonUtils.getResString(R.string.saved_successfully), aLong);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.save_failed));
            }
        });
    }

    /**
     * 保存保险
     */
    private void saveInsurance() {
        // Like saveEvent, it builds the insurance request with base64 recordings, then adds the
        // village and payee ids, the town and a save time before storing it locally.
        showLoadingDialog();
        List<String> voiceUrl = new ArrayList<>();
        for (AudioInfo audioInfo : audioInfoList) {
            voiceUrl.add(audioInfo.getFilePath());
        }
        List<String> mVideoList = new ArrayList<>();
        for (LocalMedia media : videoList) {
            mVideoList.add(media.getPath());
        }
        //現場照片為空
        List<String> provaPicturePathList = new ArrayList<>();
        insuranceRequest = new InsuranceRequest(
                etDetail.getText().toString(),
                eventTypeTree.getCode(),
                patrolRoad.getCode(),
                getZhuanghao(),
                getAdress(),
                latLng,
                etFaultHigh.getText().toString(),
                etFaultLong.getText().toString(),
                etFaultWide.getText().toString(),
                etFaultUseUp.getText().toString(),
                etButtPerson.getText().toString(),
                etButtTel.getText().toString(),
                etPayee.getText().toString(),
                etPayeeTel.getText().toString(),
                etIdNumber.getText().toString(),
                etBankNumber.getText().toString(),
                etBankOfDeposit.getText().toString(),
                etOrganizationCode.getText().toString(),
                "1",
                "",
                "农村公路财产保险",
                etFromVillage.getText().toString(),
                etFromNC.getText().toString(),
                puvImg.getPohotoPathList(),
                FileUtil.filesToBase64(voiceUrl),
                mVideoList,
                provaPicturePathList,
                !getString(R.string.click_select).equals(tvTime.getText().toString()) && !tvTime.getText().toString().isEmpty() ? tvTime.getText().toString() : "",
                (checkEmergencyYes.isChecked() ? 1 : 2)
        );
        // villageInfo and payeeInfo are dereferenced here, so this path needs both to have been
        // chosen or pre-filled.
        insuranceRequest.setVillageInfoId(villageInfo.getId());
        insuranceRequest.setPayeeInfoId(payeeInfo.getId());
        insuranceRequest.setEventName(eventTypeTree.getName());
        insuranceRequest.setRoadSectionName(patrolRoad.getRoadName());
        insuranceRequest.setFlowKey(flowKey);
        insuranceRequest.setGroupId(groupId);
        insuranceRequest.setRdMaintId(patrolRoad.getRdMaintId());
        insuranceRequest.setEventLevel(2);
        insuranceRequest.setUserList(userList);
        insuranceRequest.setTownName(tvXiangZhen.getText().toString());
        insuranceRequest.setObjectName(tvObject.getText().toString());
        insuranceRequest.setSaveTime(DateTimeUtil.currentDateParserLong());
        // An id on locateInsuranceRequest turns the save into an update of that stored claim.
        if (locateInsuranceRequest != null) {
            insuranceRequest.setEventId(locateInsuranceRequest.getEventId());
        }
        if (locateInsuranceRequest != null) {
            locateInsuranceRequest.setEventId(locateInsuranceRequest.getEventId());
        }

        EventServiceManage.saveLocateInsurance(insuranceRequest, isLocate(), new HttpResultSubscriber<Long>() {
            @Override
            public void onSucceed(Long aLong) {
                dismissDialog();
                saveSucceedDialog(CommonUtils.getResString(R.string.saved_successfully), aLong);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.save_failed));
            }
        });
    }

    /**
     * 灾害上报
     */
    private void submitEvent() {
        // Builds and uploads the event online. Unlike saveEvent, the recordings are passed as file
        // paths rather than base64.
        showLoadingDialog();
        List<String> voiceUrl = new ArrayList<>();
        for (AudioInfo audioInfo : audioInfoList) {
            voiceUrl.add(audioInfo.getFilePath());
        }
        List<String> mVideoList = new ArrayList<>();
        for (LocalMedia media : videoList) {
            mVideoList.add(media.getPath());
        }
        EventUploadRequest eventUploadRequest = new EventUploadRequest(
                "77777777",
                patrolRoad.getCode(),
                patrolRoad.getStartPosition(),
                patrolRoad.getEndPosition(),
                tvXiangZhen.getText().toString(),
                getZhuanghao(),
                "",
                etDetail.getText().toString(),
                voiceUrl,
                puvImg.getPohotoPathList(),
                getAdress(),
                latLng,
                eventTypeTree.getCode(),
                eventTypeTree.getName(),
                !tvTime.getText().toString().isEmpty() && !tvTime.getText().equals(CommonUtils.getResString(R.string.click_select)) ? tvTime.getText().toString() : "",
                (checkEmergencyYes.isChecked() ? 1 : 2)
        );
        eventUploadRequest.setFlowKey(flowKey);
        eventUploadRequest.setGroupId(groupId);
        eventUploadRequest.setRdMaintId(patrolRoad.getRdMaintId());
        eventUploadRequest.setUserList(userList);
        eventUploadRequest.setObjectName(tvObject.getText().toString());
        eventUploadRequest.setEventLevel(1);
        eventUploadRequest.setVideo(mVideoList);
        //设置事件对象
        eventUploadRequest.setEventObjectType(nowCategory);
        //设置桥/洞
        if (nowCategory.equals(CommonUtils.getResString(R.string.bridge)) || nowCategory.equals(CommonUtils.getResString(R.string.tunnel))) {
            eventUploadRequest.setBridgeTunnel(nowCategory);
            eventUploadRequest.setBridgeInspectId(btSigninInfo.getId());
            try {
            eventUploadRequest.setDamageLength(etBTLenght.getText().toString().isEmpty() ? null : Integer.valueOf(etBTLenght.getText().toString()));
            eventUploadRequest.setDamageWidth(etBTWidth.getText().toString().isEmpty() ? null : Integer.valueOf(etBTWidth.getText().toString()));
            eventUploadRequest.setDamageHeight(etBTHeight.getText().toString().isEmpty() ? null : Integer.valueOf(etBTHeight.getText().toString()));
            eventUploadRequest.setDamageLossCount(etBTNumber.getText().toString().isEmpty() ? null : Integer.valueOf(etBTNumber.getText().toString()));
            eventUploadRequest.setDamageLossFee(etBTMoney.getText().toString().isEmpty() ? null : Integer.valueOf(etBTMoney.getText().toString()));
            } catch (NumberFormatException e) {
                dismissDialog();
                ToastUtil.showError(instance, "请输入正确的数字");
                return;
            }
        }
        // Upload progress text from the service is shown in the loading dialog while the request
        // runs.
        EventServiceManage.EReport(getClass().getSimpleName(), eventUploadRequest, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                updateLoadingDialogText(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> httpResult) {
                dismissDialog();
                // A null id is stored as 0; otherwise the returned text is parsed. Patrol-mode
                // callers receive this value as "reportEventId".
                if (httpResult.getData() == null) {
                    reportEventId = 0;
                } else {
                    reportEventId = Integer.valueOf(httpResult.getData());
                }
                updateSucceedDialog((getString(R.string.road_eventupload_succeeddialog_value)));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // A replayed local event only shows the failure, because it is already stored; any
                // other report is offered an offline save.
                if (activityType.equals(TYPE_LOCATE)) {
                    uploadErrorLocate(CommonUtils.getResString(R.string.submission_failed) + "," + (!e.message.isEmpty() ? e.message + "" : ""));
                    //如果是保存在item中的直接失败
                } else {
                    uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (!e.message.isEmpty() ? e.message + "," : "") + CommonUtils.getResString(R.string.whether_save_event_offline_first_saved_event_can_be_viewed_unsynchronized_event_on_the_homepage));
                }

            }
        });

    }

    /**
     * 上报保险
     */
    private void submitInsurance() {
        // Builds and uploads the insurance claim online with recording paths. It does not set the
        // village or payee ids or the save time that saveInsurance sets.
        showLoadingDialog();
        List<String> voiceUrl = new ArrayList<>();
        for (AudioInfo audioInfo : audioInfoList) {
            voiceUrl.add(audioInfo.getFilePath());
        }
        List<String> mVideoList = new ArrayList<>();
        for (LocalMedia media : videoList) {
            mVideoList.add(media.getPath());
        }
        //現場照片為空
        List<String> provaPicturePathList = new ArrayList<>();
        insuranceRequest = new InsuranceRequest(
                etDetail.getText().toString(),
                eventTypeTree.getCode(),
                patrolRoad.getCode(),
                getZhuanghao(),
                getAdress(),
                latLng,
                etFaultHigh.getText().toString(),
                etFaultLong.getText().toString(),
                etFaultWide.getText().toString(),
                etFaultUseUp.getText().toString(),
                etButtPerson.getText().toString(),
                etButtTel.getText().toString(),
                etPayee.getText().toString(),
                etPayeeTel.getText().toString(),
                etIdNumber.getText().toString(),
                etBankNumber.getText().toString(),
                etBankOfDeposit.getText().toString(),
                etOrganizationCode.getText().toString(),
                "1",
                "",
                "农村公路财产保险",
                etFromVillage.getText().toString(),
                etFromNC.getText().toString(),
                puvImg.getPohotoPathList(),
                voiceUrl,
                mVideoList,
                provaPicturePathList,
                !getString(R.string.click_select).equals(tvTime.getText().toString()) && !tvTime.getText().toString().isEmpty() ? tvTime.getText().toString() : "",
                (checkEmergencyYes.isChecked() ? 1 : 2)
        );
        insuranceRequest.setEventName(eventTypeTree.getName());
        insuranceRequest.setRoadSectionName(patrolRoad.getRoadName());
        insuranceRequest.setFlowKey(flowKey);
        insuranceRequest.setGroupId(groupId);
        insuranceRequest.setRdMaintId(patrolRoad.getRdMaintId());
        insuranceRequest.setEventLevel(2);
        insuranceRequest.setUserList(userList);
        insuranceRequest.setObjectName(tvObject.getText().toString());
        // As in submitEvent, progress text goes to the loading dialog, and a failure either only
        // informs (locate mode) or offers an offline save.
        EventServiceManage.insuranceUpload(getClass().getSimpleName(), insuranceRequest, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                updateLoadingDialogText(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                dismissDialog();
                updateSucceedDialog((getString(R.string.road_insuranceupload_succeeddialog_value)));

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                if (activityType.equals(TYPE_LOCATE)) {
                    uploadErrorLocate(CommonUtils.getResString(R.string.submission_failed) + "," + (!e.message.isEmpty() ? e.message + "" : ""));
                    //如果是保存在item中的直接失败
                } else {
                    uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (!e.message.isEmpty() ? e.message + "," : "") + CommonUtils.getResString(R.string.whether_save_event_offline_first_saved_event_can_be_viewed_unsynchronized_event_on_the_homepage));
                }


            }
        });
    }

    /**
     * 上报成功
     */
    private void updateSucceedDialog(String msg) {
        // All follow-up work sits in the dismiss listener, so the result is set and the screen
        // finishes however the dialog is closed.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(msg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View v) {

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The watermarked photos are written out before the screen finishes.
                        puvImg.saveWaterMarkPicture();
                        //成功后删除保存数据
                        if (isLocate && insuranceRequest != null) {
                            DatabaseManage.getInstance().getInsuranceUploatDataUtil().delete(insuranceRequest);
                        }
                        if (isLocate && eventUploadRequest != null) {
                            DatabaseManage.getInstance().getUploatDataUtil().delete(eventUploadRequest);
                        }
                        Intent intent = getIntent();
                        // Default and locate callers get defaultResultCode. Patrol callers get
                        // uploadResultCode with the new event id and section code; with any other
                        // type no result is set.
                        if (TYPE_DEFAULT.equals(activityType) || TYPE_LOCATE.equals(activityType)) {
                            setResult(defaultResultCode, intent);
                        } else if (TYPE_PATROL.equals(activityType)) {
                            intent.putExtra("reportEventId", reportEventId);
                            intent.putExtra("roadCode", patrolRoad.getCode());
                            setResult(uploadResultCode, intent);
                        }

                        baseFinish();
                    }
                }).show();
    }

    /**
     * 保存成功
     */
    private void saveSucceedDialog(String msg, Long aLong) {
        // The returned key is kept and sent back as "eventKey" together with "roadCode", so a
        // patrol caller can link the stored event to its section.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(msg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View v) {

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        puvImg.saveWaterMarkPicture();
                        Log.d("locateData", "事件保存成功 key=" + aLong);
                        dismissDialog();
                        key = aLong;
                        Intent intent = getIntent();
                        intent.putExtra("eventKey", aLong);
                        intent.putExtra("roadCode", patrolRoad.getCode());
                        setResult(uploadResultCode, intent);
                        baseFinish();
                    }
                })
                .show();
    }

    /**
     * 上传失败
     */
    private void uploadError(String msg) {
        // The first button saves locally using the same category split as submitDialog; the second
        // only closes the dialog.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(msg)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        showLoadingDialog();
                        if (isInsurance()) {
                            saveInsurance();
                        } else {
                            saveEvent();
                        }
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    /**
     * 上报失败
     */
    private void uploadErrorLocate(String msg) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(msg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    /**
     * 判断信息是否完整
     */
    private boolean isComplete() {
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // location, bridge/tunnel sign-in, section, pile, pile range, handler and event type, then
        // the photos and, for insurance, the claim fields and a video.
        if (TextUtils.isEmpty(tvNowLocate.getText().toString())) {
            if (!getResources().getString(R.string.road_location_loser).equals(tvNowLocate.getText().toString())){

            }else {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_set_location));
                return false;
            }
        }
        //判断是否选择桥隧签到
        if ((tvCategory.getText().toString().equals(CommonUtils.getResString(R.string.bridge)) || tvCategory.getText().toString().equals(CommonUtils.getResString(R.string.tunnel))) && btSigninInfo == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_selecter_bridge_tunnel_signin_com));
            return false;
        }
        //判断是否选择路线
        else if (patrolRoad == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.road_selectroad_info));
            return false;
        }
        //判断站点号是否为空
        else if (etZhuanghaoKm.getText().toString().isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_pile));
            return false;
        }
        // Both the km box and the m box must fully match PatternUtils.stakeMarkPattern2; the error
        // toast ends with the sample text "k1+400".
        Pattern regex = Pattern.compile(PatternUtils.stakeMarkPattern2);
        Matcher m1 = regex.matcher(etZhuanghaoKm.getText().toString());
        Matcher m2 = regex.matcher(etZhuanghaoM.getText().toString());
        boolean b = m1.matches();
        boolean c = m2.matches();
        if (!(b && c)) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.the_station_number_format_is_entered_incorrectly_for_example)+"k1+400", 0);
            return false;
        }
        //到这里的数据一定是格式对，b c true
        else if (!TextUtils.isEmpty(patrolRoad.getStartPile()) && !TextUtils.isEmpty(patrolRoad.getEndPile()) && MapUtils.isOutRange(patrolRoad.getStartPile(), patrolRoad.getEndPile(), getZhuanghao())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.stake_number_is_out_of_range_the_chain_number_range_of_the_selected_road_section_is_in) + MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between), 0);
            return false;
        } else if (groupId == 0 && (flowKey == null || flowKey.isEmpty())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_set_a_handler));
            return false;
        } else if (eventTypeTree == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_event_type));
            return false;
        }
        // Insurance claims need every village, payee and organization field, complete photos and
        // at least one video; other reports only need complete photos.
        if (isInsurance()) {
            if (TextUtils.isEmpty(etFromVillage.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_name_of_the_village));
                return false;
            } else if (TextUtils.isEmpty(etFromNC.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_neighborhood_committee));
                return false;
            } else if (TextUtils.isEmpty(etButtPerson.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_name_of_the_village_counterpart));
                return false;
            } else if (TextUtils.isEmpty(etButtTel.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fil_in_the_contact_phone_number_of_the_village_counterpart));
                return false;
            } else if (TextUtils.isEmpty(etPayee.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_payee_name));
                return false;
            } else if (TextUtils.isEmpty(etPayeeTel.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_payees_phone_number));
                return false;
            } else if (TextUtils.isEmpty(etIdNumber.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_id_number_of_the_payee));
                return false;
            } else if (TextUtils.isEmpty(etBankNumber.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_payee_bank_card_number));
                return false;
            } else if (TextUtils.isEmpty(etBankOfDeposit.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_beneficiary_account_bank));
                return false;
            } else if (TextUtils.isEmpty(etOrganizationCode.getText().toString())) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_organization_code));
                return false;
            } else if (!puvImg.isComplete()) {
                //图片为空情况
                return false;
            } else if (videoList == null || videoList.isEmpty()) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_upload_video));
                return false;
            }
        } else {
            if (!puvImg.isComplete()) {
                //图片为空情况
                return false;
            }
        }
        return true;
    }

    /**
     * 获取桩号
     */
    private String getZhuanghao() {
        // Composes the pile text. For example, km "12" with m "300" gives "K12+300", km "" with m
        // "50" gives "K0+50", km "3" with m "" gives "K3", and two empty boxes give "".
        if (etZhuanghaoKm.getText().toString().isEmpty() && etZhuanghaoM.getText().toString().isEmpty()) {
            return "";
        } else {
            return "K"
                    + (etZhuanghaoKm.getText().toString().isEmpty() ? ("0") : etZhuanghaoKm.getText().toString())
                    + (etZhuanghaoM.getText().toString().isEmpty() ? ("") : ("+" + etZhuanghaoM.getText().toString()));
        }
    }

    /**
     * Both adapters route taps here; the tag on the tapped view says which list it came from.
     */
    @Override
    public void onItemClickListner(View view, int position, Object object) {
        //控制播放
        if ("AudioAdapter".equals(view.getTag())) {
            AudioInfo audio = (AudioInfo) object;
            // Tapping the recording that is playing pauses it. Tapping another one makes it the
            // playing item, pauses whatever was playing and starts the new file, passing its
            // stored time as an int.
            if ((audioInfoAdapter.getPlayAudio() != null) &&
                    (audioInfoAdapter.getPlayAudio().getFilePath().equals(audio.getFilePath()))) {
                //点击的是播放中的音频，停止播放
                audioPlayerUtil.pause();
                audioInfoAdapter.audioIsNull();
            } else {
                audioInfoAdapter.setPlayAudio(audio, position);
                audioPlayerUtil.pause();
                audioPlayerUtil.playUrl(audio.getFilePath(), (int) audio.getTime());
                audioInfoAdapter.updateAll(audioInfoList);
            }
        } else if ("VedioAdapter".equals(view.getTag())) {
            videoSelectorItemClick(position);
        }
    }

    /**
     * 视频条目点击事件实现
     */
    private void videoSelectorItemClick(int position) {
        // A position at or past the end of the list opens the video picker with request code 188,
        // with the current picks preselected; any other position opens a preview that allows
        // deletion.
        if (position >= videoList.size()) {
            PictureSelectUtil.vedioMoreSelect(instance, 188, selectVideoList);
        } else {
            PictureSelectUtil.previewImages(instance, position, videoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                @Override
                public void onDelete(int position) {
                    //删除重新拍摄的
                    for (int i = 0; i < againVideoList.size(); i++) {
                        // Same clean-up as a long-press delete, so the next pick does not bring
                        // back the video deleted from the preview.
                        if (videoList.get(position).getPath().equals(againVideoList.get(i).getPath())) {
                            againVideoList.remove(i);
                        }
                    }
                    for (int i = 0; i < selectVideoList.size(); i++) {
                        if (videoList.get(position).getPath().equals(selectVideoList.get(i).getPath())) {
                            selectVideoList.remove(i);
                            Log.d("insurance", "有删除");
                        }
                    }
                    videoAdapter.remove(position);
                }
            });
        }
    }

    /**
     * Long presses are handled by the anonymous listeners registered in initRecycle.
     */
    @Override
    public void onItemLongClickListner(View view, int position) {

    }

    /**
     * Each branch matches one picker's request and result codes and updates the shared fields it
     * returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An empty selection changes nothing. When the first picked item is a video, the picks
        // replace selectVideoList and videoList is rebuilt as againVideoList followed by the
        // picks; for example, 2 replayed videos and 3 picks give 5 items.
        if (requestCode == 188) {
            //视频
            if (PictureSelector.obtainSelectorList(data).size() == 0) {
                return;
            }
            if (PictureSelector.obtainSelectorList(data).get(0).getMimeType().contains("video")) {
                selectVideoList = PictureSelector.obtainSelectorList(data);
                videoList.clear();
                videoList.addAll(againVideoList);
                videoList.addAll(selectVideoList);
                videoAdapter.updateAll(videoList);
            }

        } else if (1007 == requestCode && CustomRecordActivity.RESULT_RECORDED == resultCode) {
            //自定义视频选择
            LocalMedia video = new LocalMedia();
            // A recording returned as 1007/RESULT_RECORDED is added both to the picks and to the shown list.
            video.setPath(data.getStringExtra(CustomRecordActivity.videoPath));
            selectVideoList.add(video);
            videoList.add(video);
            videoAdapter.updateAll(videoList);
        } else if (EventUploadTypeActivity.typeRequestCode == requestCode && EventUploadTypeActivity.typeResultCode == resultCode) {
            //选择事件种类
            eventTypeTree = data.getParcelableExtra("type");
            String typeStr = data.getStringExtra("typeStr");
            tvTypeValue.setText(typeStr);
        } else if (SelectLineRoadPageActivity.roadRequestCode == requestCode && SelectLineRoadPageActivity.roadResultCode == resultCode) {
            //采集列表选择路段路线
            PatrolRoadLine roadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");
            if (road != null) {
                //指定路段
                patrolRoad = road;
                resultRoad();
            }
        } else if (1003 == requestCode && 1004 == resultCode) {
            //选择路段
            patrolRoad = (PatrolRoad) data.getSerializableExtra("road");
            resultRoad();
        } else if (RoadPageSelectNearestActivity.requestCode == requestCode && RoadPageSelectNearestActivity.resultCode == resultCode) {
            //选择路段
            patrolRoad = (PatrolRoad) data.getSerializableExtra("selectRoad");
            resultRoad();
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            //获取定位
            String latlng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            latLng = latlng;
            locateAdress = adress == null ? "" : adress;
            locateName = name == null ? "" : name;
            //优先显示地址名称，其次显示地址
            String addressTemp;
            if (locateName.isEmpty()) {
                addressTemp = locateAdress;
            } else {
                addressTemp = locateName;
            }
            tvNowLocate.setText(addressTemp);
            puvImg.setLocationAndPile(latLng, getZhuanghao());
            if (TYPE_DEFAULT.equals(activityType)) {
                calculateNearRoadLine();
            } else if (TYPE_PATROL.equals(activityType)) {
                if (isNoTrackPatrol){
                    requestNearRoad();
                }else {
                    calculateNearestRoad();
                }

            }

        } else if (EventUploadReportObjectActivity.objectRequestCode == requestCode && EventUploadReportObjectActivity.objectResultCode == resultCode) {
            //选择指定对象(节点和人员)
            selectNextNode = (NextNodeList) data.getSerializableExtra("object");
            selectNextAdminUserList = (List<NextAdminUserList>) data.getSerializableExtra("objectNode");

            // Both extras must be present; otherwise the previous handler is kept.
            if (selectNextNode == null || selectNextAdminUserList == null) {
                return;
            }
            flowKey = selectNextNode.getFlowKey();
            groupId = selectNextNode.getGroupId();
            // userList is rebuilt as id/auth-type pairs. The label reads "node-A,B": the node
            // name, a dash only when there are users, then the display names joined by commas.
            userList = new ArrayList<>();
            for (NextAdminUserList admin : selectNextAdminUserList) {
                UserList nowUser = new UserList(admin.getId(), admin.getUserAuthType());
                userList.add(nowUser);
            }
            StringBuffer objectNameBuf = new StringBuffer();
            objectNameBuf.append("");
            objectNameBuf.append(selectNextNode.getNodeName());
            if (!selectNextAdminUserList.isEmpty()) {
                objectNameBuf.append("-");
            }
            for (int index = 0; index < selectNextAdminUserList.size(); index++) {
                objectNameBuf.append(index == 0 ? (selectNextAdminUserList.get(index).getDisplayName()) : ("," + selectNextAdminUserList.get(index).getDisplayName()));
            }
            tvObject.setText(objectNameBuf.toString());
        } else if (VillageSelectActivity.villageRequestCode == requestCode && VillageSelectActivity.villageResultCode == resultCode) {
            //选择村部
            villageInfo = (VillageInfo) data.getSerializableExtra("village");
            // Both the select and the add screens return a village, and each goes through
            // updateVillageUi.
            updateVillageUi();
        } else if (PayeeSelectActivity.payeeRequestCode == requestCode && PayeeSelectActivity.payeeResultCode == resultCode) {
            //选择收款人
            payeeInfo = (PayeeInfo) data.getSerializableExtra("payeeInfo");
            updatePayeeUi();
        } else if (requestCode == PayeeSelectActivity.payeeAddRequestCode && resultCode == PayeeSelectActivity.payeeAddResultCode) {
            //新增/选择 收款人成功
            payeeInfo = (PayeeInfo) data.getSerializableExtra("payeeInfo");
            updatePayeeUi();
        } else if (requestCode == VillageSelectActivity.villageAddRequestCode && resultCode == VillageSelectActivity.villageAddResultCode) {
            //新增/选择 村部成功
            villageInfo = (VillageInfo) data.getSerializableExtra("village");
            updateVillageUi();
        } else if (requestCode == BridgeTunnelSignInRecordActivity.requestCode && resultCode == BridgeTunnelSignInRecordActivity.resultCode) {
            // A sign-in record returned with the sign-in screen's codes replaces the bridge or tunnel selection.
            btSigninInfo = data.getParcelableExtra("signinInfo");
            tvBTSignin.setText(btSigninInfo.getBridgeTunnelName());
        }

    }

    /**
     * 选中路段，赋值界面
     */
    private void resultRoad() {
        // Shows the section and town row and drops the previous handler. calculateStationNumber
        // runs even when no section came back, and then returns straight away.
        if (patrolRoad != null) {
            tvRoadValue.setText(patrolRoad.getStartPosition() + "-" + patrolRoad.getEndPosition());
            prlXiangZhen.setVisibility(View.VISIBLE);
            lineXiangZhen.setVisibility(View.VISIBLE);
            tvXiangZhen.setText(patrolRoad.getTownName());
            cleanEventObject();
        }
        //手动选择路段，定位计算距离站点
        calculateStationNumber();
    }

    /**
     * 选择完成村部，刷新界面
     */
    private void updateVillageUi() {
        // Fills the village fields and hides the add button; a null result leaves the form
        // unchanged.
        if (villageInfo != null) {
            clVillageAdd.setVisibility(View.GONE);
            etButtPerson.setText(villageInfo.getButtPerson());
            etButtTel.setText(villageInfo.getButtTel());
            etFromVillage.setText(villageInfo.getFromVillage());
            etFromNC.setText(villageInfo.getFromNC());
        }
    }

    /**
     * 选择完成收款人，刷新ui
     */
    private void updatePayeeUi() {
        // Fills the payee fields and hides the add button; a null result leaves the form
        // unchanged.
        if (payeeInfo != null) {
            clPayeeAdd.setVisibility(View.GONE);
            etPayee.setText(payeeInfo.getPayee());
            etPayeeTel.setText(payeeInfo.getPayeeTel());
            etIdNumber.setText(payeeInfo.getIdNumber());
            etBankNumber.setText(payeeInfo.getBankNumber());
            etBankOfDeposit.setText(payeeInfo.getBankOfDeposit());
        }
    }

    /**
     * 清空指定对象，在切换路线路段后需要清空指定对象
     */
    private void cleanEventObject() {
        // Called on every section change, because handlers are looked up per section code in the
        // object picker.
        tvObject.setText(getResources().getString(R.string.click_select));
        selectNextNode = null;
        selectNextAdminUserList.clear();
        flowKey = null;
        groupId = 0;
        userList.clear();
    }

    /**
     * 计算哪个路段最近
     */
    private void calculateNearestRoad() {

        // Patrol-mode counterpart of calculateNearRoadLine: it searches only the patrol sections
        // passed in, and it sets neither the town nor the pile.
        if (latLng == null || latLng.isEmpty() || patrolRoadList == null || patrolRoadList.isEmpty()) {
            return;
        }


        PatrolRoad roadLine = (PatrolRoad) MapUtils.calculateNearestRoad(MapStringUtil.getLatLngs(latLng), patrolRoadList).getSerializable("nearestRoad");
        nowPossibleRoad = roadLine;
        if (nowPossibleRoad != null) {
            patrolRoad = nowPossibleRoad;
            tvRoadValue.setText(patrolRoad.getStartPosition() + "—" + patrolRoad.getEndPosition());
            cleanEventObject();
        }
    }

    private void startLocation() {
        // The location mode is set to network and a client is built; onLocationChanged delivers
        // the result, and locateSuccess stays false until the address lookup finishes.
        locateSuccess = false;
        aMapLocationClient = AMapLocation.Builder()
                .init(instance, this)
                .setModeToNetwork()
                .start(0)
                .build();

    }

    /**
     * 计算站号
     */
    private void calculateStationNumber() {
        // Needs both a section and a location. A result of "-1" or empty text, or a pile outside
        // the section's range, only shows a toast and leaves the boxes as they were; otherwise the
        // pile is split into the km and m boxes.
        if (patrolRoad == null || latLng == null || latLng.isEmpty()) {
            return;
        }
        String stationNumber = MapUtils.calculateStationNumberToSingleRoad(MapStringUtil.getLatLngs(latLng), patrolRoad, null);

        if ("-1".equals(stationNumber) || stationNumber.isEmpty()) {
            ToastUtil.showError(instance,getString(R.string.zhuanghao_wuxiao) + "，" +CommonUtils.getResString(R.string.the_stake_range_is) +  MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
        } else if (MapUtils.isOutRange(patrolRoad.getStartPile(), patrolRoad.getEndPile(), stationNumber)) {
            ToastUtil.showError(instance,getString(R.string.zhuanghao_wuxiao2) + CommonUtils.getResString(R.string.the_stake_range_is) +  MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to) +  MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
        } else {
            String[] zhuanghao = MapUtils.pileJiaHaoSplit(stationNumber);
            etZhuanghaoKm.setText(zhuanghao[0]);
            etZhuanghaoM.setText(zhuanghao[1]);
        }
    }

    /**
     * Each finished recording is appended with its length and the audio section is shown.
     */
    @Override
    public void onFinishedRecord(String audioPath, long time) {
        AudioInfo audioInfo = new AudioInfo(audioPath, time);
        audioInfoList.add(audioInfo);
        tvAudio.setVisibility(View.VISIBLE);
        rvAudio.setVisibility(View.VISIBLE);
        audioInfoAdapter.updateAll(audioInfoList);
    }

    /**
     * Playback stops when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (audioPlayerUtil != null) {
            audioPlayerUtil.pause();
        }
    }

    /**
     * Releases the player and the location client, then clears the picker cache and the audio
     * folder, which holds both new recordings and those decoded from a saved request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayerUtil != null) {
            audioPlayerUtil.destory();
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        PictureFileUtils.deleteAllCacheDirFile(instance);
        //缓存语音文件
        DataCleanManager.cleanCustomCache(Constant.audioPath);
    }

    /**
     * 网络检测广播
     */
    @Subscribe(tags = {@Tag("connectNetWorkCheck")}, thread = EventThread.MAIN_THREAD)
    public void connectNetWorkCheck(boolean status) {
    }

    //时间选择监听
    long updateTime;

    /**
     * Keeps the picked time in milliseconds, shows it as yyyy-MM-dd and changes the icon so that
     * tapping it calls cancleTime.
     */
    @Override
    public void onDateSet(long mName) {
        updateTime = mName;
        ivEndTime.setImageResource(R.mipmap.clean);
        tvTime.setText(DateTimeUtil.longToString(mName, "yyyy-MM-dd"));
    }


    /**
     * Restores the click_select prompt, which the save and submit paths turn into an empty time.
     */
    public void cancleTime() {
        updateTime = 0;
        ivEndTime.setImageResource(R.mipmap.enter_icon);
        tvTime.setText(getString(R.string.click_select));
    }

    /**
     * Error code 0 means success: latLng, the name and the watermark update at once, but
     * locateSuccess is set only after the asynchronous address lookup returns.
     */
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                puvImg.setLocationAndPile(latLng, getZhuanghao());
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        tvNowLocate.setText(getAdress());
                        locateSuccess = true;
                        // Only default mode recalculates from road lines here; other modes keep
                        // the section found during startup.
                        if (TYPE_DEFAULT.equals(activityType)) {
                            calculateNearRoadLine();
                        }
                    }
                });
            } else if (aMapLocation.getErrorCode() == 14) {
                tvNowLocate.setText(CommonUtils.getResString(R.string.road_location_loser));
                ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5000);
            } else {
                tvNowLocate.setText(CommonUtils.getResString(R.string.road_location_loser));
            }
            // The client is destroyed after the first callback of any outcome, so each
            // startLocation call yields at most one fix. A location chosen by hand arrives through
            // the locateRequestCode/locateResultCode result instead.
            aMapLocationClient.onDestroy();
        }
    }

    /**
     * Makes the preference pre-fill run only on the first switch to the insurance category.
     */
    private boolean isfistGetValligePayeeData = true;

    /**
     * For payee and then village, the "_NEAR" preference entry is used when present; otherwise the
     * first item of the stored list; otherwise the add button is shown.
     */
    private void fistGetValligePayeeData() {
        if (!isfistGetValligePayeeData) {
            return;
        }
        String payeeNearStr = (String) InsuranceSPHelper.getInstance().getData("PAYEE_NEAR", "");
        if (payeeNearStr == null || payeeNearStr.isEmpty()) {
            List<PayeeInfo> infos = new ArrayList<>();
            String payeeStr = (String) InsuranceSPHelper.getInstance().getData("PAYEE", "");
            infos = GsonUtil.jsonToList(payeeStr, PayeeInfo.class);
            if (!infos.isEmpty()) {
                payeeInfo = infos.get(0);
                updatePayeeUi();
                clPayeeAdd.setVisibility(View.GONE);
            } else {
                clPayeeAdd.setVisibility(View.VISIBLE);
            }
        } else {
            payeeInfo = GsonUtil.GsonToBean(payeeNearStr, PayeeInfo.class);
            updatePayeeUi();
            clPayeeAdd.setVisibility(View.GONE);
        }
        String villageNearStr = (String) InsuranceSPHelper.getInstance().getData("VILLAGE_NEAR", "");
        if (villageNearStr == null || villageNearStr.isEmpty()) {
            List<VillageInfo> infos = new ArrayList<>();
            String villageStr = (String) InsuranceSPHelper.getInstance().getData("VILLAGE", "");
            infos = GsonUtil.jsonToList(villageStr, VillageInfo.class);
            if (!infos.isEmpty()) {
                villageInfo = infos.get(0);
                updateVillageUi();
                clVillageAdd.setVisibility(View.GONE);
            } else {
                clVillageAdd.setVisibility(View.VISIBLE);
            }
        } else {
            villageInfo = GsonUtil.GsonToBean(villageNearStr, VillageInfo.class);
            updateVillageUi();
            clVillageAdd.setVisibility(View.GONE);
        }
        isfistGetValligePayeeData = false;
    }

    //是否保险
    private boolean isInsurance() {
        // Compares with nowCategory as the receiver, so nowCategory must be set; data() gives it a
        // default before any click can reach this.
        return nowCategory.equals(CommonUtils.getResString(R.string.function_baoxian));
    }

    /**
     * Called with activityType as the receiver, unlike the TYPE_DEFAULT.equals checks elsewhere.
     */
    private boolean isLocate() {
        return activityType.equals(TYPE_LOCATE);
    }

    /**
     * 获取地址
     */
    private String getAdress() {
        // The place name is preferred over the geocoded address, and the address is used when the
        // name is null or empty.
        return TextUtils.isEmpty(locateName) ? locateAdress : locateName;
    }

    /**
     * Checking one box unchecks the other, and unchecking one checks the other, so exactly one
     * stays checked. Setting the other box fires this method again, but it then sets the first box
     * to the state it already has, and setChecked does not notify when the state is unchanged, so
     * the calls stop there.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.check_emergency_yes:

                checkEmergencyNo.setChecked(isChecked ? false : true);

                break;
            case R.id.check_emergency_no:

                checkEmergencyYes.setChecked(isChecked ? false : true);

                break;
        }

    }


}
