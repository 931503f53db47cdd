/*
 * Collects a rural road insurance report (location, road section and stake number, event type,
 * handler, village and payee details, photos, videos and voice notes) and either uploads it or
 * stores it locally. init wires the views and the three media grids, then data() does one of two
 * things: it fills the form from a saved record passed through DataHolder, or it starts location,
 * which triggers a nearest-section lookup and a stake calculation. Child screens for picking a
 * road, type, handler, village, payee, location and media report back through onActivityResult by
 * request code. The handler fields (flowKey, groupId, userList) belong to the chosen road, and
 * cleanEventObject resets them whenever the road changes. Submitting runs isComplete, then a
 * confirm dialog, then submit; a failed upload can fall back to save, and locate mode adds save
 * and delete actions for the stored record.
 */
package com.pelvetec.lz.main.activity.insurance;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.AudioAdapter;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.adapter.event.UploadVideoAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.main.activity.event.EventUploadReportObjectActivity;
import com.pelvetec.lz.main.activity.event.EventUploadTypeActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.activity.insurance.payee.PayeeAddActivity;
import com.pelvetec.lz.main.activity.insurance.payee.PayeeSelectActivity;
import com.pelvetec.lz.main.activity.insurance.village.VillageAddActivity;
import com.pelvetec.lz.main.activity.insurance.village.VillageSelectActivity;
import com.pelvetec.lz.main.activity.patrol.RoadPageSelectNearestActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.incident.AudioInfo;
import com.pelvetec.lz.model.incident.EventTypeTree;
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
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.ApplicationManage;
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
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.RecordButton;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.video.CustomRecordActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InsuranceUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner,
        AMapLocationListener, TimeSelectPopupwindow.Builder.OnClickListener, RecordButton.OnFinishedRecordListener {
    /**
     * The value of the "type" intent extra that opens a locally saved record. isLocate() compares
     * against it to show the toolbar save action, to let the save button delete, and to make a
     * failed upload show a plain error instead of offering to save. A missing value falls back to
     * TYPE_DEFAULT.
     */
    public static String TYPE_LOCATE = "locate";
    public static String TYPE_DEFAULT = "default";
    private RelativeLayout rlNowLocate;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbatMore;
    private RelativeLayout prlRoad;
    private TextView tvNowLocate;
    private RecyclerView rvSizePhones;
    private RecyclerView rvVideo;
    private RecyclerView rvAudio;
    private UploadVideoAdapter videoAdapter;
    private SitePhotoAdapter sitePhotoAdapter;
    /**
     * Photo items shown by sitePhotoAdapter. An image picker result replaces this reference with a
     * new list, so code should read the field each time instead of holding on to an older list.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    /**
     * File paths of the photos, at the same indices as sitePhotoList. submit and save send this
     * list, so every photo removal also removes the path at the same position.
     */
    private List<String> pohotoPathList = new ArrayList<>();
    /**
     * Every video shown in the grid: restored videos followed by picked ones after a picker
     * result, plus recorded clips. submit and save send the paths from this list.
     */
    private List<LocalMedia> videoList = new ArrayList<>();
    /**
     * Videos restored from a saved record by updateUi. They are kept apart so that a new picker
     * result can rebuild videoList as these videos followed by the new picks, without dropping the
     * restored ones.
     */
    private List<LocalMedia> againVideoList = new ArrayList<>();
    /**
     * Videos chosen with the picker or recorded on this screen. It is handed to the picker on the
     * next add, and a picker result replaces it whole.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    /**
     * Voice notes from the record button or restored from a saved record. The audio grid and its
     * label are made visible when entries are added and hidden again when the last one is deleted.
     */
    private List<AudioInfo> audioInfoList = new ArrayList<>();
    private List<PatrolRoad> patrolRoadList = new ArrayList<>();
    private List<EventTypeTree> eventTypeTrees = new ArrayList<>();
    private List<NextAdminUserList> selectNextAdminUserList = new ArrayList<>();
    private RelativeLayout prlType;
    private TextView tvTypeValue;
    private TextView tvEventReasonMaxnum;
    /**
     * The chosen event type. submit and save read its code and name, and isComplete blocks upload
     * while it is null.
     */
    private EventTypeTree eventTypeTree;
    private Button btnSubmit, btnSave;
    /**
     * The selected road section, set by the nearest-section lookup, the road picker,
     * calculateNearRoadLine or updateUi. Its code keys the handler lookup, and its start and end
     * piles bound the stake number check.
     */
    private PatrolRoad patrolRoad;
    private boolean isType = false;
    private boolean isPatrol = false;
    private String locateName;
    /**
     * Set to true only once reverse geocoding has returned an address; calculateNearRoadLine needs
     * it before choosing a road locally.
     */
    private boolean locateSuccess = false;
    private boolean roadRequestSuccess = false;//请求附近路段成功
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    /**
     * The section returned by the nearest-section lookup, before it is copied into patrolRoad.
     * When it is null the road row falls back to the click_select text.
     */
    private PatrolRoad nowPossibleRoad;
    /**
     * The location as the string MapStringUtil produces. It feeds the nearest-section request, the
     * stake calculation and the location and road pickers.
     */
    private String latLng;
    private TextView tvRoadValue;
    private ScrollView scrollView;
    /**
     * The address from reverse geocoding or the location picker. getAdress falls back to it when
     * no place name is known.
     */
    private String locateAdress;
    /**
     * The location client started by startLocation. onLocationChanged destroys it after its first
     * callback, and onDestroy does so again if the field is set.
     */
    private AMapLocation aMapLocationClient;
    private CustomEditext etEventReason;//事件原因
    private CustomEditext etFaultHigh;//沉陷病害信息
    private CustomEditext etFaultLong;//沉陷病害信息
    private CustomEditext etFaultWide;//沉陷病害信息
    private CustomEditext etFaultUseUp;//沉陷病害信息
    private TextView etButtPerson;//村对口人
    private TextView etButtTel;//联系电话
    private TextView etFromVillage;//所在村名称
    private TextView etFromNC;//所属小区委员会
    private TextView etPayee;//收款人
    private TextView etPayeeTel;//联系人手机号
    private TextView etIdNumber;//身份证号码
    private TextView etBankNumber;//银行卡
    private TextView etBankOfDeposit;//开户银行（具体到支行）
    private CustomEditext etOrganizationCode;//统一社会信用代码
    private TextView etFromGuaranteeName;
    private CustomEditext etZhuanghaoKm;
    private CustomEditext etZhuanghaoM;
    private RecordButton btnRecordAudio;
    private AudioAdapter audioInfoAdapter;
    private TextView tvAudio;
    private AudioPlayerUtil audioPlayerUtil;
    private EventTypeTree eventTypeTreeFather;
    /**
     * The last request built by submit or save, kept on the activity while the network or storage
     * call runs.
     */
    private InsuranceRequest insuranceRequest;
    private CustomEditext tvXiangZhen;

    /**
     * data() replaces a null extra with TYPE_DEFAULT as well, so isLocate() and the upload error
     * handler can call equals on it without a null check.
     */
    private String activityType = TYPE_DEFAULT;
    /**
     * The saved record handed over through DataHolder. When present, the form is filled from it
     * instead of from a fresh location, save copies its event id, and a successful upload in
     * locate mode or the delete action removes it from the local database.
     */
    private InsuranceRequest locateInsuranceRequest;
    private CheckBox checkEmergency;
    private ConstraintLayout clVillageAdd;
    private TextView tvVillageSelect;
    private ConstraintLayout clPayeeAdd;
    private TextView tvPayeeSelect;
    private View villageSelectLayout;
    private View payeeSelectLayout;
    private VillageInfo villageInfo;
    private PayeeInfo payeeInfo;
    private RelativeLayout prlObject;
    private TextView tvObject;
    /**
     * The handler node chosen on the report object screen. Its flow key and group id are copied
     * into flowKey and groupId.
     */
    private NextNodeList selectNextNode;
    private String flowKey;//流程id
    private int groupId; //acitiviti 组id
    private List<UserList> userList = new ArrayList<>(); //下个节点id
    private RelativeLayout prlTime;
    private TextView tvTime;
    /**
     * Deadline in milliseconds from the time picker, or 0 after cancleTime; the request itself
     * takes the deadline from tvTime's text.
     */
    private long updateTime;
    private ImageView ivEndTime;
    /**
     * Built on the first tap of the time row and reused on later taps instead of being rebuilt.
     */
    private TimeSelectPopupwindow.Builder timePickerPopupwindow;
    private TextView tvPohto, tvVedio;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_insurance_upload;
    }

    @Override
    public void initFindView() {
        toolbarTitle = findView(R.id.toolbar_title);
        toolbar = findView(R.id.toolbar_activity);
        toolbatMore = findView(R.id.toolbar_more);
        rlNowLocate = findView(R.id.prl_paifa);
        prlRoad = findView(R.id.prl_road_select);
        prlType = findView(R.id.prl_type);
        tvTypeValue = findView(R.id.tv_type_value);
        tvEventReasonMaxnum = findView(R.id.tv_event_reason_maxnum);
        rvSizePhones = findView(R.id.rv_sitephotos);
        tvRoadValue = findView(R.id.tv_road_name);
        tvNowLocate = findView(R.id.tv_paifa_value);
        scrollView = findView(R.id.scrollview);
        btnSubmit = findView(R.id.btn_submit);
        btnSave = findView(R.id.btn_save);
        tvAudio = findView(R.id.tv_audio);
        etEventReason = findView(R.id.et_event_reason);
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
        rvVideo = findView(R.id.rv_video);
        villageSelectLayout = findView(R.id.villageSelectLayout);
        payeeSelectLayout = findView(R.id.payeeSelectLayout);
        etZhuanghaoKm = findView(R.id.et_zhuanghao_km);
        etZhuanghaoM = findView(R.id.et_zhuanghao_m);
        clPayeeAdd = findView(R.id.cl_payee_add);
        clVillageAdd = findView(R.id.cl_village_add);
        tvPayeeSelect = findView(R.id.tv_payee_select);
        tvVillageSelect = findView(R.id.tv_village_select);
        tvXiangZhen = findView(R.id.tv_road_xiangzhen);
        prlTime = findView(R.id.prl_time);
        tvTime = findView(R.id.tv_time_value);
        checkEmergency = findView(R.id.check_emergency);
        prlObject = findView(R.id.prl_object);
        tvObject = findView(R.id.tv_object_value);
        ivEndTime = findView(R.id.iv_endtime);
        tvPohto = findView(R.id.tv_photos);
        tvVedio = findView(R.id.tv_video);
        rvAudio = findView(R.id.rv_audio);
        tvAudio = findView(R.id.tv_audio);
        btnRecordAudio = findView(R.id.btn_audio);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();//初始化view
        initRecycleView();//初始化图片，音频，视频列表
        data();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.insurance_reporting));//初始化toolbar
        permissions();//权限
        // Each clickable row is wrapped in NoDoubleClickLisetener with this activity as the
        // target, so taps end in the onClick switch, which dispatches by view id.
        rlNowLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        prlType.setOnClickListener(new NoDoubleClickLisetener(this));
        prlRoad.setOnClickListener(new NoDoubleClickLisetener(this));
        villageSelectLayout.setOnClickListener(new NoDoubleClickLisetener(this));
        payeeSelectLayout.setOnClickListener(new NoDoubleClickLisetener(this));
        clPayeeAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        clVillageAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        tvPayeeSelect.setOnClickListener(new NoDoubleClickLisetener(this));
        tvVillageSelect.setOnClickListener(new NoDoubleClickLisetener(this));
        prlTime.setOnClickListener(new NoDoubleClickLisetener(this));
        prlObject.setOnClickListener(new NoDoubleClickLisetener(this));
        ivEndTime.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSave.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbatMore.setOnClickListener(new NoDoubleClickLisetener(this));

        tvNowLocate.setHint(R.string.road_islocated);
        tvTypeValue.setText(R.string.click_select);
        tvRoadValue.setText(CommonUtils.getResString(R.string.now_load));
        tvRoadValue.setText(R.string.click_select);
        tvTime.setText(R.string.click_select);
        tvObject.setText(R.string.click_select);
        etEventReason.setShowMaxNumView(tvEventReasonMaxnum);//填充事件原因textewatcher和监听字符个数

        // Colours and enlarges only the first asterisk in the photo label. The span covers one
        // character, from position to position + 1, and the size is the current text size plus 6
        // pixels. A label without an asterisk is left unchanged.
        String photoText = tvPohto.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(photoText);
        if (photoText.contains("*")) {
            int position = photoText.indexOf("*");
            builder.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_cb1904)), position, position + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan((int) (tvPohto.getTextSize() + 6)), position, position + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvPohto.setText(builder);
        }

        // The same one-character highlight for the video label; isComplete requires both photos
        // and videos.
        String videoText = tvVedio.getText().toString();
        SpannableStringBuilder videoBuilder = new SpannableStringBuilder(videoText);
        if (videoText.contains("*")) {
            int position = videoText.indexOf("*");
            videoBuilder.setSpan(new ForegroundColorSpan(ApplicationManage.getApplicationContext().getResources().getColor(R.color.color_cb1904)), position, position + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            videoBuilder.setSpan(new AbsoluteSizeSpan((int) (tvVedio.getTextSize() + 6)), position, position + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvVedio.setText(videoBuilder);
        }


        btnRecordAudio.setOnFinishedRecordListener(this);

        // The player drives the audio grid through the adapter. Progress and completion update the
        // play time and the playing item's duration, loading and error set the marker values -100
        // and -101, and completion clears the playing item.
        audioPlayerUtil = new AudioPlayerUtil(instance);
        audioPlayerUtil.setCompletionListener(new AudioPlayerUtil.CompletionListener() {
            @Override
            public void onCompletion() {
                // On completion the play time returns to 0, and the finished item's stored time is
                // refreshed from the player's duration before the adapter forgets which item was
                // playing.
                audioInfoAdapter.setPlayTime(0);
                if (audioInfoAdapter.getPlayAudio() != null) {
                    audioInfoAdapter.getPlayAudio().setTime((long) audioPlayerUtil.getDuration());
                }
                audioInfoAdapter.audioIsNull();
            }

            @Override
            public void onProgress(int progress) {
                audioInfoAdapter.setPlayTime(progress);
                if (audioInfoAdapter.getPlayAudio() != null) {
                    audioInfoAdapter.getPlayAudio().setTime((long) audioPlayerUtil.getDuration());
                }
                // Each progress tick redraws only the playing row rather than the whole list.
                audioInfoAdapter.update(audioInfoAdapter.getPlayPosition());
            }

            @Override
            public void onLoading() {
                audioInfoAdapter.setPlayTime(-100);
                audioInfoAdapter.update(audioInfoAdapter.getPlayPosition());
            }

            @Override
            public void onError() {
                audioInfoAdapter.setPlayTime(-101);
                audioInfoAdapter.update(audioInfoAdapter.getPlayPosition());
            }
        });
    }

    private void data() {
        // Reads the handed-over record, then clears DataHolder at once so a later launch of this
        // screen does not pick up the same record.
        locateInsuranceRequest = (InsuranceRequest) DataHolder.getData();
        activityType = getIntent().getStringExtra("type");
        if (activityType == null)
            activityType = TYPE_DEFAULT;
        DataHolder.setData(null);
        // In locate mode the toolbar's extra action becomes a save button that stores edits
        // without uploading.
        if (activityType != null && !activityType.isEmpty() && activityType.equals(TYPE_LOCATE)) {
            toolbatMore.setText(CommonUtils.getResString(R.string.save));
            toolbatMore.setVisibility(View.VISIBLE);
        }

        // A handed-over record fills the form and no location is requested. Otherwise the device
        // location is requested, and the village and payee sections are prefilled from
        // preferences.
        if (locateInsuranceRequest != null) {
            updateUi(locateInsuranceRequest);
        } else {
            startLocation();
            // The payee prefill tries the stored "PAYEE_NEAR" entry first, then the first item of
            // the stored "PAYEE" list. When both are empty, the add-payee entry is shown instead.
            String payeeStr = (String) InsuranceSPHelper.getInstance().getData("PAYEE_NEAR", "");
            if (payeeStr != null && !payeeStr.isEmpty()) {
                payeeInfo = GsonUtil.GsonToBean(payeeStr, PayeeInfo.class);
                updatePayeeUi();
                clPayeeAdd.setVisibility(View.GONE);
            } else {
                List<PayeeInfo> payeeInfos = new ArrayList<>();
                payeeInfos = GsonUtil.jsonToList((String) InsuranceSPHelper.getInstance().getData("PAYEE", ""), PayeeInfo.class);
                if (!payeeInfos.isEmpty()) {
                    payeeInfo = payeeInfos.get(0);
                    updatePayeeUi();
                    clPayeeAdd.setVisibility(View.GONE);
                } else {
                    clPayeeAdd.setVisibility(View.VISIBLE);
                }
            }

            // The same two-step prefill for the village, from "VILLAGE_NEAR" and then the first
            // "VILLAGE" entry.
            String villageStr = (String) InsuranceSPHelper.getInstance().getData("VILLAGE_NEAR", "");
            if (villageStr != null && !villageStr.isEmpty()) {
                villageInfo = GsonUtil.GsonToBean(villageStr, VillageInfo.class);
                updateVillageUi();
                clVillageAdd.setVisibility(View.GONE);
            } else {
                List<VillageInfo> villageInfos = new ArrayList<>();
                villageInfos = GsonUtil.jsonToList((String) InsuranceSPHelper.getInstance().getData("VILLAGE", ""), VillageInfo.class);
                if (!villageInfos.isEmpty()) {
                    villageInfo = villageInfos.get(0);
                    updateVillageUi();
                    clVillageAdd.setVisibility(View.GONE);
                } else {
                    clVillageAdd.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initRecycleView() {
        //图片列表
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Four columns per row. Nested scrolling is off so the grid scrolls with the outer
        // ScrollView.
        GridLayoutManager layoutManager = new GridLayoutManager(instance, 4);
        rvSizePhones.setLayoutManager(layoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        rvSizePhones.setNestedScrollingEnabled(false);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);

        //视频列表
        videoAdapter = new UploadVideoAdapter(instance, R.layout.road_recycle_item_sitephoto, videoList);
        GridLayoutManager layoutManage2 = new GridLayoutManager(instance, 4);
        rvVideo.setLayoutManager(layoutManage2);
        rvVideo.setItemAnimator(new DefaultItemAnimator());
        rvVideo.setAdapter(videoAdapter);
        rvVideo.setNestedScrollingEnabled(false);
        videoAdapter.setOnItemClickListner(this);
        videoAdapter.setOnItemLongClickListner(new BaseRecycleViewAdapter_T.OnItemLongClickListner() {
            @Override
            public void onItemLongClickListner(View v, int position) {
                videoLongItemOnclick(position);
            }
        });

        //音频列表
        audioInfoAdapter = new AudioAdapter(instance, R.layout.road_recycle_item_eventupload_audio, audioInfoList);
        GridLayoutManager audioLayoutmanager = new GridLayoutManager(instance, 4);
        rvAudio.setLayoutManager(audioLayoutmanager);
        rvAudio.setItemAnimator(new DefaultItemAnimator());
        rvAudio.setAdapter(audioInfoAdapter);
        rvAudio.setNestedScrollingEnabled(true);
        audioInfoAdapter.setOnItemClickListner(this);
        audioInfoAdapter.setOnItemLongClickListner(new BaseRecycleViewAdapter_T.OnItemLongClickListner() {
            @Override
            public void onItemLongClickListner(View v, int position) {
                // A position equal to the list size is the cell after the last voice note, which
                // holds no item, so it is ignored just like an empty list.
                if (audioInfoList.isEmpty())
                    return;
                if (position == audioInfoList.size())
                    return;
                // Playback stops before the dialog opens. When the last note is deleted, the label
                // and grid are hidden again.
                audioPlayerUtil.pause();
                audioInfoAdapter.audioIsNull();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                        .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_voice))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                audioInfoList.remove(position);
                                audioInfoAdapter.updateAll(audioInfoList);
                                if (audioInfoList.isEmpty()) {
                                    tvAudio.setVisibility(View.GONE);
                                    rvAudio.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
            }
        });
    }

    private void permissions() {
        // Requests microphone access for the record button; the grant result is not used.
        RxPermissions rxPermissions = new RxPermissions(instance);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                });
    }

    private void updatePayeeUi() {
        // Fills the payee fields from payeeInfo and hides the add entry; a null payeeInfo leaves
        // the fields as they were. These fields are what isComplete checks and what submit and
        // save send.
        if (payeeInfo != null) {
            clPayeeAdd.setVisibility(View.GONE);
            etPayee.setText(payeeInfo.getPayee());
            etPayeeTel.setText(payeeInfo.getPayeeTel());
            etIdNumber.setText(payeeInfo.getIdNumber());
            etBankNumber.setText(payeeInfo.getBankNumber());
            etBankOfDeposit.setText(payeeInfo.getBankOfDeposit());
        }

    }

    private void videoLongItemOnclick(int position) {
        // Ignores an empty list and the cell past the last video.
        if (videoList.isEmpty())
            return;
        if (position == videoList.size())
            return;
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_video))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // On confirm, the video's path is removed from againVideoList and
                        // selectVideoList as well as from the grid. The next picker result
                        // rebuilds videoList from those two lists, so this keeps the deleted video
                        // from coming back.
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
                        videoAdapter.remove(position);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void updateUi(InsuranceRequest insuranceRequest) {
        // Fills the form from a locally saved record. The save button becomes delete, and
        // roadRequestSuccess is set so the road picker opens without a nearest-section lookup,
        // since this path never starts one.
        btnSave.setText(CommonUtils.getResString(R.string.delete));
        btnSave.setVisibility(View.VISIBLE);
        roadRequestSuccess = true;
                latLng = insuranceRequest.getMapAxis();
                locateName = insuranceRequest.getPerstion();
                flowKey = insuranceRequest.getFlowKey();
                groupId = insuranceRequest.getGroupId();
                userList = insuranceRequest.getUserList();
                tvObject.setText(insuranceRequest.getObjectName());
                tvTime.setText(insuranceRequest.getTermTime());
                tvXiangZhen.setText(insuranceRequest.getTownName());
                eventTypeTree = new EventTypeTree();
                eventTypeTree.setName(insuranceRequest.getEventName());
                eventTypeTree.setCode(insuranceRequest.getEventCode());
                patrolRoad = new PatrolRoad();
                patrolRoad.setCode(insuranceRequest.getRoadSectionCode());
                // The stored section name is split on the long dash into start and end, so "A—B"
                // gives start A and end B. A name without that dash leaves both unset.
                if (!insuranceRequest.getRoadSectionName().isEmpty() && insuranceRequest.getRoadSectionName().split("—").length>=2) {
                    patrolRoad.setStartPosition(insuranceRequest.getRoadSectionName().split("—")[0]);
                    patrolRoad.setEndPosition(insuranceRequest.getRoadSectionName().split("—")[1]);
                }
                villageInfo = new VillageInfo();
                villageInfo.setButtPerson(insuranceRequest.getButtPerson());
                villageInfo.setButtTel(insuranceRequest.getButtTel());
                villageInfo.setFromNC(insuranceRequest.getFromNc());
                villageInfo.setFromVillage(insuranceRequest.getFromVillage());
                villageInfo.setId(insuranceRequest.getVillageInfoId());
                payeeInfo = new PayeeInfo();
                payeeInfo.setBankNumber(insuranceRequest.getBankNumber());
                payeeInfo.setBankOfDeposit(insuranceRequest.getBankOfDeposit());
                payeeInfo.setId(insuranceRequest.getPayeeInfoId());
                payeeInfo.setIdNumber(insuranceRequest.getIdNumber());
                payeeInfo.setPayee(insuranceRequest.getPayee());
                payeeInfo.setPayeeTel(insuranceRequest.getPayeeTel());
                // An eventSign of 1 ticks the emergency box; submit and save write 1 when it is
                // ticked and 2 when not.
                checkEmergency.setChecked(insuranceRequest.getEventSign() == 1);
                // getAdress reads locateName, which was just taken from the record's getPerstion
                // value.
                tvNowLocate.setText(getAdress());
        tvRoadValue.setText(patrolRoad.getRoadName());
        tvTypeValue.setText(eventTypeTree.getName());
                etEventReason.setText(insuranceRequest.getReason());
                etFaultHigh.setText(insuranceRequest.getFaultHigh());
                etFaultLong.setText(insuranceRequest.getFaultLong());
                etFaultWide.setText(insuranceRequest.getFaultWide());
                etFaultUseUp.setText(insuranceRequest.getFaultUseUp());
                etButtPerson.setText(insuranceRequest.getButtPerson());
                etButtTel.setText(insuranceRequest.getButtTel());
                etFromVillage.setText(insuranceRequest.getFromVillage());
                etFromNC.setText(insuranceRequest.getFromNc());
                etPayee.setText(insuranceRequest.getPayee());
                etPayeeTel.setText(insuranceRequest.getPayeeTel());
                etIdNumber.setText(insuranceRequest.getIdNumber());
                etBankNumber.setText(insuranceRequest.getBankNumber());
                etBankOfDeposit.setText(insuranceRequest.getBankOfDeposit());
                etOrganizationCode.setText(insuranceRequest.getOrganizationCode());
                // MapUtils.pileJiaHaoSplit splits the stored stake string into the two parts shown
                // in the stake fields.
                String[] pileJiaStr = MapUtils.pileJiaHaoSplit(insuranceRequest.getFaultFile());
                etZhuanghaoKm.setText(pileJiaStr[0]);
                etZhuanghaoM.setText(pileJiaStr[1]);
        btnSubmit.setText(CommonUtils.getResString(R.string.resubmit));
        // Saved records carry audio in the form FileUtil.filesToBase64 produces.
        // decoderBase64PathList writes it out under Constant.audioPath and returns the file paths,
        // and onDestroy clears that folder.
        List<String> audios =FileUtil.decoderBase64PathList(insuranceRequest.getAudio(), Constant.audioPath);
        for (String path:audios){
                    AudioInfo audioInfo = new AudioInfo();
                    audioInfo.setFilePath(path);
                    audioInfoList.add(audioInfo);
        }
                if (!audioInfoList.isEmpty()) {
                    rvAudio.setVisibility(View.VISIBLE);
                    tvAudio.setVisibility(View.VISIBLE);
                    audioInfoAdapter.updateAll(audioInfoList);
                }
        // pohotoPathList takes the record's list itself, and sitePhotoList is built from it in the
        // same order, so the two stay index-aligned.
        pohotoPathList =insuranceRequest.getPicture();
                for (int i = 0; i < pohotoPathList.size(); i++) {
                    sitePhotoList.add(PictureSelectUtil.getLocalMedia(pohotoPathList.get(i)));
                }
                sitePhotoAdapter.updateAll(sitePhotoList);
        // Restored videos go into both videoList and againVideoList so that a later picker result
        // keeps them.
        for (String s : insuranceRequest.getVideo()) {
                    videoList.add(PictureSelectUtil.getLocalMedia(s));
                    againVideoList.add(PictureSelectUtil.getLocalMedia(s));
                }
                videoAdapter.updateAll(videoList);
    }

    @Override
    public void onClick(View view) {
        // Only the branches that open a child screen use this intent. Results come back to
        // onActivityResult by request code.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.toolbar_more:
                // toolbar_more is shown only in locate mode, where updateUi has already set the
                // type, road, village and payee that save reads.
                showLoadingDialog();
                save();
                break;
            case R.id.btn_save:
                // btn_save is made visible only by updateUi, and it acts only in locate mode.
                if (isLocate())
                    deleteDialog(CommonUtils.getResString(R.string.delete_or_not));

                break;
            case R.id.cl_payee_add:
            case R.id.tv_payee_select:
                if (view.getId() == R.id.cl_payee_add) {
                    intent.setClass(instance, PayeeAddActivity.class);
                    startActivityForResult(intent, PayeeSelectActivity.payeeAddRequestCode);
                } else {
                    intent.setClass(instance, PayeeSelectActivity.class);
                    intent.putExtra("nowPayee", payeeInfo);
                    startActivityForResult(intent, PayeeSelectActivity.payeeRequestCode);
                }
                break;
            case R.id.tv_village_select:
            case R.id.cl_village_add:
                if (view.getId() == R.id.cl_village_add) {
                    intent.setClass(instance, VillageAddActivity.class);
                    startActivityForResult(intent, VillageSelectActivity.villageAddRequestCode);
                } else {
                    intent.setClass(instance, VillageSelectActivity.class);
                    intent.putExtra("nowVillage", villageInfo);
                    startActivityForResult(intent, VillageSelectActivity.villageRequestCode);
                }
                break;
            case R.id.prl_object:
                // The handler lookup is keyed by the road section code, so a road must be chosen
                // first. The answer comes back as objectRequestCode with objectResultCode.
                if (patrolRoad==null) {
                    ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_the_road_section_of_the_incident_first));
                    return;
                }
                EventUploadReportObjectActivity.updateNewInstent(instance, 2, patrolRoad.getCode(), EventUploadReportObjectActivity.objectRequestCode);
                break;
            case R.id.prl_time:
                timeDialog();
                break;
            case R.id.iv_endtime:
                cancleTime();
                break;
            case R.id.prl_type:
                intent.setClass(instance, EventUploadTypeActivity.class);
                // Passes eventTypeTrees to the type screen; its answer comes back as
                // typeRequestCode with typeResultCode.
                intent.putParcelableArrayListExtra("eventTypeTree", (ArrayList<? extends Parcelable>) eventTypeTrees);
                startActivityForResult(intent, EventUploadTypeActivity.typeRequestCode);
                break;
            case R.id.prl_road_select:
                //跳转到附近路段选择页面
                if (!roadRequestSuccess)
                    return;
                // roadRequestSuccess is false while a nearest-section request is in flight, so
                // taps are ignored until it returns. The pick comes back under
                // RoadPageSelectNearestActivity.requestCode.
                RoadPageSelectNearestActivity.startIntent(instance, latLng);
                break;
            case R.id.prl_paifa:
                //跳转到位置选择页面
                LocateSelectActivity.startIntent(instance, false,"", latLng, locateName, locateAdress);
                break;
            case R.id.btn_submit:
                // isComplete shows its own message for the first missing field; only a complete
                // form reaches the confirm dialog.
                if (!isComplete())//检查字段完整
                    break;
                submitDialog();
                break;
        }
    }

    private void deleteDialog(String message) {
        // The buttons are named back and then delete, and deletion runs from onCancleClick, the
        // callback paired with the second name. Deleting removes the local record, returns result
        // 211 and closes the screen.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(message)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.string_back), CommonUtils.getResString(R.string.delete))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                    }

                    @Override
                    public void onCancleClick(View view) {
                        if (locateInsuranceRequest != null) {
                            DatabaseManage.getInstance().getInsuranceUploatDataUtil().delete(locateInsuranceRequest);
                            setResult(211, getIntent());
                            baseFinish();
                        }

                    }
                }).show();
    }

    private void submitDialog() {
        // Only onOkClick, paired with the first button name, starts submit.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.is_it_reported))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        submit();
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void timeDialog() {
        if (timePickerPopupwindow == null) {
            timePickerPopupwindow = new TimeSelectPopupwindow.Builder(instance)
                    .init()
                    .setOnClickListener(this)
                    .show();
        } else {
            timePickerPopupwindow.show();
        }
    }

    /**
     * 检查上报必填项
     */

    private boolean isComplete() {
        // The location row counts as missing when it is empty or still shows the location-failed
        // text that onLocationChanged writes.
        if (TextUtils.isEmpty(tvNowLocate.getText().toString()) || instance.getResources().getString(R.string.road_location_loser).equals(tvNowLocate.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_current_location));
            return false;
        }
        if (patrolRoad == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.road_selectroad_info));
            return false;
        }
        if (etZhuanghaoKm.getText().toString().isEmpty()){
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_pile));
            return false;
        }
        //验证桩号格式
        Pattern pattern = Pattern.compile(PatternUtils.stakeMarkPattern2);
        // Each stake part must match PatternUtils.stakeMarkPattern2 on its own; the error message
        // shows the combined form, such as k1+400.
        Matcher Km = pattern.matcher(etZhuanghaoKm.getText().toString());
        Matcher M = pattern.matcher(etZhuanghaoM.getText().toString());
        if (!Km.matches() || !M.matches()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.the_station_number_format_is_entered_incorrectly_for_example) + "k1+400", 0);
            return false;
        }
        //判断是否再范围内
        if (!TextUtils.isEmpty(patrolRoad.getStartPile()) && !TextUtils.isEmpty(patrolRoad.getEndPile()) && MapUtils.isOutRange(patrolRoad.getStartPile(), patrolRoad.getEndPile(), getZhuanghao())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.stake_number_is_out_of_range_the_chain_number_range_of_the_selected_road_section_is_in) + MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between), 0);
            return false;
        }
        //未设置处理人
        if (groupId == 0 && (flowKey == null || flowKey.isEmpty())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_set_a_handler));
            return false;
        }
        if (eventTypeTree == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_event_type));
            return false;
        }
        if (TextUtils.isEmpty(etEventReason.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_reason_for_event));
            return false;
        }
        if (TextUtils.isEmpty(etFromVillage.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_name_of_the_village));
            return false;
        }
        if (TextUtils.isEmpty(etFromNC.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_neighborhood_committee));
            return false;
        }
        if (TextUtils.isEmpty(etButtPerson.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_name_of_the_village_counterpart));
            return false;
        }
        if (TextUtils.isEmpty(etButtTel.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fil_in_the_contact_phone_number_of_the_village_counterpart));
            return false;
        }
        if (TextUtils.isEmpty(etPayee.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_payee_name));
            return false;
        }
        if (TextUtils.isEmpty(etPayeeTel.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_payees_phone_number));
            return false;
        }
        if (TextUtils.isEmpty(etIdNumber.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_id_number_of_the_payee));
            return false;
        }
        if (TextUtils.isEmpty(etBankNumber.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_payee_bank_card_number));
            return false;
        }
        if (TextUtils.isEmpty(etBankOfDeposit.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_beneficiary_account_bank));
            return false;
        }
        if (TextUtils.isEmpty(etOrganizationCode.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_organization_code));
            return false;
        }
        // The photo and video checks come last, so missing text fields are reported first.
        if (sitePhotoList == null || sitePhotoList.isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_upload_picture));
            return false;
        }
        if (videoList == null || videoList.isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_upload_video));
            return false;
        }
        return true;
    }

    private String getZhuanghao() {
        // Joins "K", the kilometre text, and "+" plus the metre text when that field is not empty:
        // "1" and "400" give "K1+400", and "1" with an empty metre field gives "K1".
        return "K" + etZhuanghaoKm.getText().toString() + (etZhuanghaoM.getText().toString().isEmpty() ? "" : ("+" + etZhuanghaoM.getText().toString()));
    }

    private void submit() {
        // Builds the request from the form and uploads it. Audio and video go as file paths and
        // photos as pohotoPathList. The term time is sent only when the time row shows a date;
        // otherwise it is an empty string.
        showLoadingDialog();
        List<String> audioUrl = new ArrayList<>();
        for (AudioInfo audioInfo:audioInfoList){
            audioUrl.add(audioInfo.getFilePath());
        }
        List<String> videoUrl = new ArrayList<>();
        for (LocalMedia localMedia:videoList){
            videoUrl.add(localMedia.getPath());
        }
        List<String> provaPicturePathList = new ArrayList<>();
                // Relies on isComplete having passed, so eventTypeTree and patrolRoad are non-null
                // here.
                insuranceRequest =  new InsuranceRequest(etEventReason.getText().toString()
                , eventTypeTree.getCode()
                ,  patrolRoad.getCode(),
                        getZhuanghao(),
                        getAdress(),
                        latLng, etFaultHigh.getText().toString(),
                        etFaultLong.getText().toString(), etFaultWide.getText().toString(),
                        etFaultUseUp.getText().toString(),
                        etButtPerson.getText().toString(),
                        etButtTel.getText().toString(),
                        etPayee.getText().toString(),
                        etPayeeTel.getText().toString(),
                        etIdNumber.getText().toString(),
                        etBankNumber.getText().toString(),
                        etBankOfDeposit.getText().toString(),
                        etOrganizationCode.getText().toString()
                        ,"1",
                        "","农村公路财产保险",
                        etFromVillage.getText().toString()
                        ,etFromNC.getText().toString(),
                        pohotoPathList, audioUrl, videoUrl, provaPicturePathList
                        , !getString(R.string.click_select).equals(tvTime.getText().toString()) && !tvTime.getText().toString().isEmpty() ? tvTime.getText().toString() : ""
                        , checkEmergency.isChecked() ? 1 : 2);
                // Fields the constructor does not take are set afterwards: the handler fields from
                // the report object screen, event level 2, and the handler text shown in tvObject.
                insuranceRequest.setEventName(eventTypeTree.getName());
                insuranceRequest.setRoadSectionName(patrolRoad.getRoadName());
                insuranceRequest.setFlowKey(flowKey);
                insuranceRequest.setGroupId(groupId);
                insuranceRequest.setRdMaintId(patrolRoad.getRdMaintId());
                insuranceRequest.setEventLevel(2);
                insuranceRequest.setUserList(userList);
                insuranceRequest.setObjectName(tvObject.getText().toString());

        // Progress text from the upload is shown in the loading dialog. On success a dialog
        // appears whose dismissal closes the screen.
        EventServiceManage.insuranceUpload(getClass().getSimpleName(),insuranceRequest, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                updateLoadingDialogText(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult result) {
                dismissDialog();
                succeed(getString(R.string.road_insuranceupload_succeeddialog_value));

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                // In locate mode the report already came from local storage, so a failure only
                // shows the message. Otherwise the failure dialog offers to save the report
                // locally through save().
                if (activityType.equals(TYPE_LOCATE)) {
                    // An empty server message adds nothing after the comma.
                    uploadErrorLocate(CommonUtils.getResString(R.string.submission_failed) + "," + (e.message.isEmpty() ? "" : e.message));
                } else {
                    uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (e.message.isEmpty() ? "" : (e.message + "," )) + CommonUtils.getResString(R.string.whether_save_event_offline_first_saved_event_can_be_viewed_unsynchronized_event_on_the_homepage));
                }
            }
        });
    }

    private void succeed(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // After a successful upload in locate mode, the local copy is deleted. In both
                // modes, result 211 goes to the caller when the dialog is dismissed, and the
                // screen closes.
                if (isLocate() && locateInsuranceRequest != null)
                    DatabaseManage.getInstance().getInsuranceUploatDataUtil().delete(locateInsuranceRequest);
                Intent intent = getIntent();
                setResult(211, intent);
                baseFinish();
            }
        }).show();
    }

    private void succeedSave(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Returns the same result code as an upload and closes the screen, without
                // deleting anything.
                Intent intent = getIntent();
                setResult(211, intent);
                baseFinish();
            }
        }).show();
    }

    private void uploadError(String message) {
        // The buttons are back and save; save runs from onCancleClick, the callback paired with
        // the second name.
        dismissDialog();
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(message)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.string_back), CommonUtils.getResString(R.string.save))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {

                    }

                    @Override
                    public void onCancleClick(View view) {
                        save();
                    }
                }).show();
    }

    private void uploadErrorLocate(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    private void save() {
        // Stores the report locally through saveLocateInsurance, passing isLocate() along. Unlike
        // submit, it encodes audio with FileUtil.filesToBase64 and also records the village and
        // payee ids, the township and the save time. It does not call isComplete and reads
        // eventTypeTree, patrolRoad, villageInfo and payeeInfo directly, so they must be set
        // before it runs.
        showLoadingDialog();
        List<String> audioUrl = new ArrayList<>();
        for (AudioInfo audioInfo:audioInfoList){
            audioUrl.add(audioInfo.getFilePath());
        }
        List<String> videoUrl = new ArrayList<>();
        for (LocalMedia localMedia:videoList){
            videoUrl.add(localMedia.getPath());
        }
        List<String> provaPicturePathList = new ArrayList<>();
                insuranceRequest = new InsuranceRequest(etEventReason.getText().toString()
                        , eventTypeTree.getCode()
                        ,  patrolRoad.getCode(),
                        getZhuanghao(),
                        getAdress(),
                        latLng, etFaultHigh.getText().toString(),
                        etFaultLong.getText().toString(), etFaultWide.getText().toString(),
                        etFaultUseUp.getText().toString(),
                        etButtPerson.getText().toString(),
                        etButtTel.getText().toString(),
                        etPayee.getText().toString(),
                        etPayeeTel.getText().toString(),
                        etIdNumber.getText().toString(),
                        etBankNumber.getText().toString(),
                        etBankOfDeposit.getText().toString(),
                        etOrganizationCode.getText().toString()
                        ,"1",
                        "","农村公路财产保险",
                        etFromVillage.getText().toString()
                        ,etFromNC.getText().toString(),
                        pohotoPathList, FileUtil.filesToBase64(audioUrl), videoUrl,
                    provaPicturePathList, !getString(R.string.click_select).equals(tvTime.getText().toString()) && !tvTime.getText().toString().isEmpty() ? tvTime.getText().toString() : ""
                    , checkEmergency.isChecked() ? 1 : 2);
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
                // With a loaded record, the new request takes that record's event id, so the saved
                // copy keeps the same id.
                if (locateInsuranceRequest != null) {
                    insuranceRequest.setEventId(locateInsuranceRequest.getEventId());
                }
                if (locateInsuranceRequest != null) {
                    locateInsuranceRequest.setEventId(locateInsuranceRequest.getEventId());
                }

        // Success shows a dialog whose dismissal closes the screen. Failure only shows a toast and
        // keeps the form open for another try.
        EventServiceManage.saveLocateInsurance(insuranceRequest, isLocate(), new HttpResultSubscriber<Long>() {
            @Override
            public void onSucceed(Long aLong) {
                dismissDialog();
                succeedSave(CommonUtils.getResString(R.string.saved_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.save_failed));
            }
        });
    }

    private boolean isLocate() {
        // activityType is never null after data(), so equals is called on it directly.
        return activityType.equals(TYPE_LOCATE);
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The adapters tag their item views with fixed strings, so one listener serves all three
        // grids by checking the tag.
        if ("SitePhotoAdapter".equals(v.getTag())) {
            pictureSelectorItemClick(position);
        } else if ("AudioAdapter".equals(v.getTag())) {
            AudioInfo audioInfo = (AudioInfo) t;
            // Tapping the note that is playing pauses it. Tapping another note pauses the current
            // one, marks the new one as playing and starts it from its file path, passing its
            // stored time.
            if (audioInfoAdapter.getPlayAudio() != null && audioInfoAdapter.getPlayAudio().getFilePath().equals(audioInfo.getFilePath())) {
                audioPlayerUtil.pause();
                audioInfoAdapter.audioIsNull();
            } else {
                audioInfoAdapter.setPlayAudio(audioInfo, position);
                audioPlayerUtil.pause();
                audioPlayerUtil.playUrl(audioInfo.getFilePath(), (int) audioInfo.getTime());
                audioInfoAdapter.updateAll(audioInfoList);
            }
        } else if ("VedioAdapter".equals(v.getTag())) {
            videoSelectorItemClick(position);
        }
    }

    private void pictureSelectorItemClick(int position) {
        // A position at or past the list size is the add cell and opens the multi-select picker
        // with request code 188 and the current photos. Any other position opens a preview whose
        // delete also trims pohotoPathList at the same index.
        if (position >= sitePhotoList.size()) {
            PictureSelectUtil.imageMoreSelect(instance, 188, sitePhotoList);
        } else {
            PictureSelectUtil.previewImages(instance, position, sitePhotoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                @Override
                public void onDelete(int position) {
                    pohotoPathList.remove(position);
                    sitePhotoAdapter.remove(position);
                }
            });
        }
    }

    private void videoSelectorItemClick(int position) {
        // The same split for videos. The picker receives selectVideoList, and a delete from the
        // preview trims the restored and picked lists just as the long-press delete does.
        if (position >= videoList.size()) {
            PictureSelectUtil.vedioMoreSelect(instance, 188, selectVideoList);
        } else {
            PictureSelectUtil.previewImages(instance, position, videoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                @Override
                public void onDelete(int position) {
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
                    videoAdapter.remove(position);
                }
            });
        }
    }

    @Override
    public void onItemLongClickListner(View v, int position) {
        // A long press on a photo asks before deleting; on confirm, the path and the adapter entry
        // are removed at the same position.
        if (sitePhotoList.isEmpty())
            return;
        if (position == sitePhotoList.size())
            return;
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.approve_baosong))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        pohotoPathList.remove(position);
                        sitePhotoAdapter.remove(position);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 serves both pickers, and the first item's MIME type tells which one
        // answered. An empty result changes nothing.
        if (requestCode == 188) {
            if (requestCode == 188) {
                // 图片选择结果回调

                if (PictureSelector.obtainSelectorList(data).size() == 0) {
                    return;
                }
                if (PictureSelector.obtainSelectorList(data).get(0).getMimeType().contains("video")) {
                    // A video result replaces selectVideoList, and videoList is rebuilt as the
                    // restored videos followed by the new selection; for example, two restored and
                    // three picked give five entries.
                    selectVideoList = PictureSelector.obtainSelectorList(data);
                    videoList.clear();
                    videoList.addAll(againVideoList);
                    videoList.addAll(selectVideoList);
                    videoAdapter.updateAll(videoList);
                } else if (PictureSelector.obtainSelectorList(data).get(0).getMimeType().contains("image")) {
                    // An image result replaces the whole photo list, and pohotoPathList is rebuilt
                    // in the same order, using the compressed file when the picker produced one.
                    sitePhotoList = PictureSelector.obtainSelectorList(data);
                    sitePhotoAdapter.updateAll((ArrayList<LocalMedia>) sitePhotoList);
                    pohotoPathList.clear();
                    for (LocalMedia localMedia : sitePhotoList) {
                        pohotoPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
                    }
                }

            }

        } else if (requestCode == EventUploadTypeActivity.typeRequestCode && EventUploadTypeActivity.typeResultCode == resultCode) {
            // The type screen returns the chosen node and the text to display for it.
            eventTypeTree = (EventTypeTree) data.getParcelableExtra("type");
            String typeStr = data.getStringExtra("typeStr");
            tvTypeValue.setText(typeStr);
        } else if (requestCode == RoadPageSelectNearestActivity.requestCode && RoadPageSelectNearestActivity.resultCode == resultCode) {//路段
            // A picked road is shown as start-end and sets the township. The handler is cleared
            // even when the result is null, because the handler belongs to the road code.
            patrolRoad = (PatrolRoad) data.getSerializableExtra("selectRoad");
            if (patrolRoad != null) {
                tvRoadValue.setText(patrolRoad.getStartPosition() + "-" + patrolRoad.getEndPosition());
                tvXiangZhen.setText(patrolRoad.getTownName());
            }
            //切换路线后重新计算桩号
            cleanEventObject();
            calculateStationNumber();
        } else if (requestCode == LocateSelectActivity.locateRequestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // The row prefers the place name over the address. If that choice is empty or equals
            // the no-address string, the road_locate_yes string is shown instead. The new point
            // then starts a fresh nearest-section lookup.
            String latlng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            latLng = latlng;
            locateAdress = adress == null ? "" : adress;
            locateName = name == null ? "" : name;
            if (!(locateName.isEmpty() ? locateAdress : locateName).equals(ApplicationManage.getApplicationContext().getString(R.string.road_locate_no_adress)) && !(locateName.isEmpty() ? locateAdress : locateName).isEmpty()) {
                tvNowLocate.setText(locateName.isEmpty() ? locateAdress : locateName);
            } else {
                tvNowLocate.setText(ApplicationManage.getApplicationContext().getString(R.string.road_locate_yes));
            }
            requesRoad(latLng);

        } else if (requestCode == 1007 && CustomRecordActivity.RESULT_RECORDED == resultCode) {
            // A video recorded with CustomRecordActivity comes back as request 1007 with
            // RESULT_RECORDED. It is added to both lists so the delete handlers can find it by path.
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(data.getStringExtra(CustomRecordActivity.videoPath));
            selectVideoList.add(localMedia);
            videoList.add(localMedia);
            videoAdapter.updateAll(videoList);
        } else if (VillageSelectActivity.villageRequestCode == requestCode && VillageSelectActivity.villageResultCode == resultCode) {
            // The select and add screens both return the village under "village" and both go
            // through updateVillageUi.
            villageInfo = (VillageInfo) data.getSerializableExtra("village");
            updateVillageUi();
        } else if (PayeeSelectActivity.payeeRequestCode == requestCode && PayeeSelectActivity.payeeResultCode == resultCode) {
            // The select and add screens both return the payee under "payeeInfo" and both go
            // through updatePayeeUi.
            payeeInfo = (PayeeInfo) data.getSerializableExtra("payeeInfo");
            updatePayeeUi();
        } else if (requestCode == PayeeSelectActivity.payeeAddRequestCode && resultCode == PayeeSelectActivity.payeeAddResultCode) {
            payeeInfo = (PayeeInfo) data.getSerializableExtra("payeeInfo");
            updatePayeeUi();
        } else if (requestCode == VillageSelectActivity.villageAddRequestCode && resultCode == VillageSelectActivity.villageAddResultCode) {
            villageInfo = (VillageInfo) data.getSerializableExtra("village");
            updateVillageUi();
        } else if (requestCode == EventUploadReportObjectActivity.objectRequestCode && EventUploadReportObjectActivity.objectResultCode == resultCode) {
            selectNextNode = (NextNodeList) data.getSerializableExtra("object");
            selectNextAdminUserList = (List<NextAdminUserList>) data.getSerializableExtra("objectNode");
            // Both extras must be present; otherwise the current handler is kept.
            if (selectNextNode == null || selectNextAdminUserList == null)
                return;
            flowKey = selectNextNode.getFlowKey();
            groupId = selectNextNode.getGroupId();
            userList = new ArrayList<>();
            for (NextAdminUserList nextAdminUserList : selectNextAdminUserList) {
                // Each chosen user becomes a UserList made of its id and auth type, which is sent
                // with the request.
                UserList recipient = new UserList(nextAdminUserList.getId(), nextAdminUserList.getUserAuthType());
                userList.add(recipient);
            }

            // The display text is the node name, a dash, then the users' display names joined by
            // commas; node "N" with users A and B gives "N-A,B".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("");
            stringBuffer.append(selectNextNode.getNodeName() + "-");
            for (int i = 0; i < selectNextAdminUserList.size(); i++) {
                stringBuffer.append(i == 0 ? selectNextAdminUserList.get(i).getDisplayName() : ("," + selectNextAdminUserList.get(i).getDisplayName()));
            }
            tvObject.setText(stringBuffer.toString());
        }


    }

    /**
     * Resets the handler to the state isComplete reads as unset: click_select text, no node,
     * groupId 0, null flowKey and empty user lists. Every road change calls it, because the
     * handler lookup is keyed by the road code.
     */
    private void cleanEventObject() {
        tvObject.setText(getResources().getString(R.string.click_select));
        selectNextNode = null;
        selectNextAdminUserList.clear();
        flowKey = null;
        groupId = 0;
        userList.clear();
    }

    private void updateVillageUi() {
        // Fills the village fields that isComplete checks and hides the add entry; a null
        // villageInfo leaves them unchanged.
        if (villageInfo != null) {
            clVillageAdd.setVisibility(View.GONE);
            etButtPerson.setText(villageInfo.getButtPerson());
            etButtTel.setText(villageInfo.getButtTel());
            etFromVillage.setText(villageInfo.getFromVillage());
            etFromNC.setText(villageInfo.getFromNC());
        }
    }

    private void startLocation() {
        // Clears locateSuccess and starts the location client with this activity as listener, so
        // results arrive in onLocationChanged.
        locateSuccess = false;
        aMapLocationClient = AMapLocation.Builder().init(instance, InsuranceUploadActivity.this).start(0).build();
    }

    //计算附近路线
    private void calculateNearRoadLine() {
        // A road is chosen locally only when both location and the road request have succeeded,
        // the location string parses and roadLineList has entries. The chosen road replaces
        // patrolRoad, clears the handler and recalculates the stake. Without a location fix but
        // after the road request, the row shows click_select.
        if (locateSuccess && roadRequestSuccess && MapStringUtil.getLatLngs(latLng) != null && !roadLineList.isEmpty()) {
            Bundle bundle = MapUtils.calculateNearestRoadLine(MapStringUtil.getLatLngs(latLng), roadLineList);
            PatrolRoad road = (PatrolRoad) bundle.getSerializable("nearestRoad");
            nowPossibleRoad = road;
            if (nowPossibleRoad != null) {
                patrolRoad = nowPossibleRoad;
                tvRoadValue.setText(patrolRoad.getStartPosition() + "—" + patrolRoad.getEndPosition());
                tvXiangZhen.setText(patrolRoad.getTownName());
                cleanEventObject();
                //计算桩号
                calculateStationNumber();
            } else {
                tvRoadValue.setText(getString(R.string.click_select));
            }
        } else if (!locateSuccess) {
            if (roadRequestSuccess) {
                tvRoadValue.setText(getString(R.string.click_select));
            }
        } else if (locateSuccess) {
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
    }

    /**
     * 根据定位点获取桩号
     */
    private void calculateStationNumber() {
        // Needs both a road and a location; otherwise the stake fields are left alone.
        if (patrolRoad != null && latLng != null && !latLng.isEmpty()) {
            String zhuanghao = MapUtils.calculateStationNumberToSingleRoad(MapStringUtil.getLatLngs(latLng), patrolRoad, 200);
            // A result of "-1" or an empty string means no stake was found for this point on the
            // road. A result outside the road's start and end piles is also rejected. Both cases
            // show the valid range and leave the fields unchanged.
            if ("-1".equals(zhuanghao) || zhuanghao.isEmpty()) {
                ToastUtil.showError(instance, getString(R.string.zhuanghao_wuxiao) + "，" + CommonUtils.getResString(R.string.the_stake_range_is) + MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
            } else {
                if (MapUtils.isOutRange(patrolRoad.getStartPile(), patrolRoad.getEndPile(), zhuanghao)) {
                    ToastUtil.showError(instance, getString(R.string.zhuanghao_wuxiao2) + "，" + CommonUtils.getResString(R.string.the_stake_range_is) + MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
                } else {
                    //本地计算桩号
                    String[] pileJiaStr = MapUtils.pileJiaHaoSplit(zhuanghao);
                    etZhuanghaoKm.setText(pileJiaStr[0]);
                    etZhuanghaoM.setText(pileJiaStr[1]);
                }
            }
        }
    }

    @Override
    public void onFinishedRecord(String audioPath, long time) {
        // Each finished recording is appended with its length, and the audio label and grid are
        // made visible.
        AudioInfo audioInfo = new AudioInfo(audioPath, time);
        audioInfoList.add(audioInfo);
        tvAudio.setVisibility(View.VISIBLE);
        rvAudio.setVisibility(View.VISIBLE);
        audioInfoAdapter.updateAll(audioInfoList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioPlayerUtil != null)
            audioPlayerUtil.pause();
    }

    @Override
    public void onDestroy() {
        // Releases the location client and the player, then clears the picture library cache and
        // the video and audio folders. Audio decoded by updateUi lives under Constant.audioPath,
        // while save stores audio through FileUtil.filesToBase64.
        super.onDestroy();
        if (aMapLocationClient != null)
            aMapLocationClient.onDestroy();
        if (audioPlayerUtil != null)
            audioPlayerUtil.destory();
        PictureFileUtils.deleteAllCacheDirFile(instance);
        DataCleanManager.cleanCustomCache(Constant.videoCachePath);
        DataCleanManager.cleanCustomCache(Constant.audioPath);
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // Error code 0 means the fix succeeded. The place name and location string are stored, and
        // then reverse geocoding and the nearest-section request both start. The address callback
        // sets locateSuccess and shows getAdress. Any failure shows the location-failed text,
        // which isComplete treats as no location.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                locateName = aMapLocation.getPoiName();
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        tvNowLocate.setText(getAdress());
                        Log.d("lbw", this.getClass().getName() + "-----" + locateAdress);
                        locateSuccess = true;
                        calculateNearRoadLine();
                    }
                });
                requesRoad(MapStringUtil.getStringToLatLng(aMapLocation));
            } else {
                tvNowLocate.setText(CommonUtils.getResString(R.string.road_location_loser));
            }

            // The client is destroyed after its first callback, whether the fix succeeded or not.
            aMapLocationClient.onDestroy();
        } else {
            tvNowLocate.setText(CommonUtils.getResString(R.string.road_location_loser));
        }
    }


    private void requesRoad(String latLng) {
        // Clearing the flag blocks the road picker and shows a loading text while the request is
        // in flight. A successful answer replaces the road, clears the handler and recalculates
        // the stake.
        roadRequestSuccess = false;
        tvRoadValue.setText(CommonUtils.getResString(R.string.loading));
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, null, null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
            @Override
            public void onSucceed(UploadHttpResult<PatrolRoad> result) {
                tvRoadValue.setText("");
                roadRequestSuccess = true;
                nowPossibleRoad = result.getData();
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

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // The flag is set even on failure so the road picker can still be opened by hand.
                roadRequestSuccess = true;
                tvRoadValue.setText("获取附近路段失败");
                ToastUtil.showError(instance, throwable.message + CommonUtils.getResString(R.string.failed_to_get_directions_please_try_again));
            }
        });
    }

    @Override
    public void onDateSet(long millseconds) {
        // A deadline at or before the current time is rejected, so it must be later than now. An
        // accepted deadline shows the clear icon on ivEndTime, whose tap calls cancleTime, and the
        // date appears as yyyy-MM-dd HH:mm, the text submit sends.
        if (millseconds <= DateTimeUtil.currentDateParserLong()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.the_rectification_period_cannot_be_less_than_the_current_time));
            return;
        }
        updateTime = millseconds;
        ivEndTime.setImageResource(R.mipmap.clean);
        tvTime.setText(DateTimeUtil.longToString(millseconds, "yyyy-MM-dd HH:mm"));
    }

    public void cancleTime() {
        // Puts the time row back to click_select, which submit and save read as no deadline.
        updateTime = 0L;
        ivEndTime.setImageResource(R.mipmap.enter_icon);
        tvTime.setText(getString(R.string.click_select));
    }

    private String getAdress() {
        // Prefers the place name and falls back to the geocoded address. locateName must not be
        // null, because isEmpty is called on it.
        if (!locateName.isEmpty())
            return locateName;
        else
            return locateAdress;
    }
}
