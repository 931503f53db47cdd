/*
 * Screen for adding an assessment deduction record: a location fix is reverse-geocoded, sent to
 * the server to find the nearest road section, turned into an estimated stake number on it, and
 * used to load that section's responsible users for the user to tick. A location picked in
 * LocateSelectActivity replaces the fix and re-runs the same road lookup. Deduction types come
 * from the launching intent or, if that list is absent or empty, from the server, and are offered
 * in a picker. Submission validates the form, asks for confirmation, posts one parameter map, and
 * on success hands resultCode back to the caller before finishing.
 */
package com.pelvetec.lz.main.activity.assessment.penalties;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.assessment.AssessPenaltiesUpdateUserAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.assessment.penalties.PenaltiesType;
import com.pelvetec.lz.model.assessment.penalties.SectionUserInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考核扣分记录添加
 * <p/>
 * 1、根据当前位置地址判断是否存在道路 如存在 则自动填充桩号和 负责人.
 * 2、填写类型
 *
 */

public class AssessmentPenaltiesUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        AMapLocationListener, SelectPickPopupwindow.Builder.OnClickListener {

    /**
     * Request code passed by startIntent; callers compare it with the request code they get back
     * in their own onActivityResult.
     */
    public static final int requestCode = 200;
    /**
     * Set as the result only when the success dialog is dismissed, so a caller seeing it with
     * requestCode knows a record was stored.
     */
    public static final int resultCode = 201;
    private Toolbar toolbar;

    private TextView toolbarTitle;
    private TextView tvlocate;
    private RelativeLayout rlLocate;

    /**
     * Location client built in initLocate; onLocationChanged also uses it for reverse geocoding
     * and calls onDestroy on it after handling any non-null callback.
     */
    private AMapLocation aMapLocationClient;
    private RelativeLayout rlArea;
    private RelativeLayout rlLine;
    private TextView tvArea;
    private CustomEditext etZhuanghaoKm;
    private AssessPenaltiesUpdateUserAdapter userAdapter;
    private RecyclerView rvUser;
    /**
     * Type chosen in the picker; isComplete needs it non-null, and submit reads its deduct code.
     */
    private PenaltiesType selectType;
    /**
     * Current position as a string in the format MapStringUtil produces. It is set by a location
     * fix or by the picker result, and sent to the server both as the road lookup input and as
     * mapAxis.
     */
    private String latLng;
    /**
     * 定位成功的adcode
     */
    private int locateAreaId;
    /**
     * 定位的地址
     */
    private String locateAdress;
    /**
     * POI name of the fix or picked place; getAdress prefers it over locateAdress when it is
     * non-empty.
     */
    private String locateName;
    private TextView tvLine;
    private CustomEditext etZhuanghaoM;
    private AreaSelectPopUtil townPopUtil;

    private Button btnSubmit;
    /**
     * Nearest section from the last successful road lookup. A null response leaves the previous
     * value in place because updateRoadUi returns early, and submit reads its path, section and
     * town codes.
     */
    private PatrolRoad patrolRoad;
    /**
     * List shown by userAdapter. After a fetch completes, this same list object is also the value
     * cached in sectionUserListMap for that road code.
     */
    private List<SectionUserInfo> sectionUserList = new ArrayList<>();
    /**
     * Responsible users cached per section code. Returning to a section already fetched reuses the
     * stored list instead of calling requestUser again.
     */
    private Map<String, List<SectionUserInfo>> sectionUserListMap = new HashMap<>();
    private RelativeLayout rlType;
    private TextView tvType;
    private SelectPickPopupwindow.Builder selectPickPopupwindow;

    /**
     * Types available to the picker. The picker rows are built in this list's order, so a picker
     * position indexes straight into it in onOkClick.
     */
    private List<PenaltiesType> typeList;
    private CustomEditext etEventReason;
    private TextView tvEventReasonMaxnum;

    /**
     * The cast hands the list to putParcelableArrayListExtra, which only accepts an ArrayList. The
     * activity starts for a result under requestCode, so the caller can detect resultCode later.
     */
    public static void startIntent(Activity activity, List<PenaltiesType> typeList) {
        Intent intent = new Intent(activity, AssessmentPenaltiesUploadActivity.class);
        intent.putParcelableArrayListExtra("typeList", (ArrayList) typeList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_road_assessment_penalties_update;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tvlocate = findView(R.id.tv_locate);
        btnSubmit = findView(R.id.btn_submit);
        rlLocate = findView(R.id.prl_locate);
        rlArea = findView(R.id.prl_area);
        rlLine = findView(R.id.prl_line);
        rlType = findView(R.id.prl_type);

        tvArea = findView(R.id.tv_area);
        tvType = findView(R.id.tv_type);
        tvLine = findView(R.id.tv_line);
        etZhuanghaoKm = findView(R.id.et_zhuanghao_km);
        etZhuanghaoM = findView(R.id.et_zhuanghao_m);
        rvUser = findView(R.id.rv_user);
        etEventReason = findView(R.id.et_event_reason);
        tvEventReasonMaxnum = findView(R.id.tv_event_reason_maxnum);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Runs first so that initView can see whether typeList arrived and disable the type row if
        // not. requestType may be called here and writes rlType and tvType, so those views must
        // already be found.
        getIntentData();
        initView();
        // The area selector has to exist before initLocate, because the location callback calls
        // requesRoad, which reads townPopUtil.getSelectArea().
        initProvinceArea();
        // The adapter must be set before a road result can come back, since updateRoadUi and
        // requestUser call userAdapter.updateAll.
        initRecycler();
        initLocate();
    }

    private void getIntentData() {
        typeList = getIntent().getParcelableArrayListExtra("typeList");
        if (typeList == null || typeList.isEmpty()) {
            requestType();
        }
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add_deduction_record));
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));
        etEventReason.setShowMaxNumView(tvEventReasonMaxnum);
        rlLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        rlArea.setOnClickListener(new NoDoubleClickLisetener(this));
        rlType.setOnClickListener(new NoDoubleClickLisetener(this));
        rlLine.setOnClickListener(new NoDoubleClickLisetener(this));
        // With no types yet, the row stays unclickable until requestType's callback re-enables it
        // on success or failure.
        if (typeList == null || typeList.isEmpty()) {
            rlType.setClickable(false);
        }
    }

    private void initRecycler() {
        // The adapter starts on the initial empty list. Later lists are pushed through updateAll
        // rather than by re-creating the adapter.
        userAdapter = new AssessPenaltiesUpdateUserAdapter(instance, R.layout.road_recycle_item_assessment_penalties_update_user, sectionUserList);
        rvUser.setLayoutManager(new LinearLayoutManager(instance));
        rvUser.setAdapter(userAdapter);
    }

    /**
     * 初始化地区选择控件
     */
    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // 定义选择 数量
        townPopUtil.setMaxOrMinLevel(AreaSelectPopUtil.getDefault2TabMax(), townPopUtil.getDefault2TabClickEnablePositon());
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo info) {

            }

            @Override
            public void onShowBefore() {
                // The selector's load-indicator hooks map onto this activity's shared loading
                // dialog, so any dialog showing when the selector opens is dismissed.
                dismissDialog();
            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }
        });

    }


    /**
     * 开启定位
     */
    private void initLocate() {
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));
        // Starts a network-mode location request whose results arrive in onLocationChanged, since
        // this activity is passed as the listener.
        aMapLocationClient = AMapLocation.Builder()
                .init(instance, this).setModeToNetwork().start(0).build();
    }

    private void requestType() {
        // Blocks repeated taps while the request is in flight. Both callbacks re-enable the row,
        // so a later tap on an empty list calls this method again through onClick.
        rlType.setClickable(false);
        tvType.setText(CommonUtils.getResString(R.string.loading));
        OtherServiceManage.getPenaltiesType(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<PenaltiesType>>>() {
            @Override
            public void onSucceed(HttpResult<List<PenaltiesType>> result) {
                // Reuses the existing list when one exists, so references to typeList see the
                // refreshed contents. An empty server answer leaves the list empty and shows the
                // no-type message.
                if (typeList == null) {
                    typeList = new ArrayList<>();
                } else {
                    typeList.clear();
                }
                rlType.setClickable(true);
                if (result.getData() == null || result.getData().isEmpty()) {
                    tvType.setText(CommonUtils.getResString(R.string.no_type_available));
                } else {
                    // Clears the loading text on success so the row stays blank until onOkClick
                    // writes the chosen type name. isComplete rejects an empty row text.
                    tvType.setText("");
                    typeList.addAll(result.getData());
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                tvType.setText(CommonUtils.getResString(R.string.get_failed_please_try_again));
                rlType.setClickable(true);
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_type) + e.getMessage());
            }
        });

    }

    /**
     * 请求道路
     */
    private void requesRoad(String latLng) {
        // The loading text is written before either guard, so an early return leaves it in place
        // until another lookup runs.
        tvLine.setText(CommonUtils.getResString(R.string.loading));
        // locateAreaId only gates the call here. The area id actually sent is the one chosen in
        // the area selector, not the located adcode.
        if (locateAreaId < 0) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_region_code));
            return;
        }
        if (TextUtils.isEmpty(latLng)) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_the_location_first));
            return;
        }
        // Unlike the others, success clears the loading text first. updateRoadUi then either fills
        // in the road name or, if the data is null, leaves the row blank.
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, townPopUtil.getSelectArea().getAreaid(), null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
            @Override
            public void onSucceed(UploadHttpResult<PatrolRoad> result) {
                tvLine.setText("");
                patrolRoad = result.getData();
                updateRoadUi();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                tvLine.setText(CommonUtils.getResString(R.string.get_failed));
                ToastUtil.showError(instance, e.message + CommonUtils.getResString(R.string.failed_to_get_directions_please_try_again));
            }
        });
    }

    /**
     * 更新道路显示 以及该道路所对应的人员
     */
    private void updateRoadUi() {
        if (patrolRoad == null) {
            return;
        }
        tvLine.setText(patrolRoad.getRoadName());
        // The stake estimate is computed before the user lists are touched, so the km and m fields
        // fill even while users are still loading.
        calculateStationNumber();
        // Shows an empty list first so users from the previous section vanish at once while the
        // new section's users are looked up.
        sectionUserList = new ArrayList<>();
        userAdapter.updateAll(sectionUserList);

        // A cache hit shows the stored list directly. A miss or an empty entry installs a fresh
        // list for requestUser to append into.
        sectionUserList = sectionUserListMap.get(patrolRoad.getCode());
        if (sectionUserList == null || sectionUserList.isEmpty()) {
            sectionUserList = new ArrayList<>();
            requestUser(patrolRoad.getCode());
        } else {
            userAdapter.updateAll(sectionUserList);
        }

    }

    /**
     * 计算出预估桩号 并显示在界面
     */
    private void calculateStationNumber() {
        if (patrolRoad == null) {
            return;
        }
        // The estimate needs both a section and a position. Without either, the stake fields keep
        // whatever the user or an earlier estimate put there.
        if (latLng == null || latLng.isEmpty()) {
            return;
        }
        // The road's start and end piles are formatted into the messages below, so the user sees
        // the valid range whenever an estimate is rejected.
        String stationNumber = MapUtils.calculateStationNumberToSingleRoad(MapStringUtil.getLatLngs(latLng), patrolRoad, 200);
        // A "-1" or empty result means no usable position on the road. The fields are left
        // unchanged rather than cleared.
        if (stationNumber.equals("-1") || stationNumber.isEmpty()) {
            ToastUtil.showError(instance, getString(R.string.zhuanghao_wuxiao) + "，" +
                    CommonUtils.getResString(R.string.the_stake_range_is) +
                    MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to) +
                    MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
            return;
        }
        // 判断桩号是否超出范围
        boolean outRange = MapUtils.isOutRange(patrolRoad.getStartPile(), patrolRoad.getEndPile(), stationNumber);
        if (outRange) {
            ToastUtil.showError(instance, getString(R.string.zhuanghao_wuxiao2) +
                    CommonUtils.getResString(R.string.the_stake_range_is) +
                    MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to) +
                    MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
            return;
        }
        // Index 0 goes to the kilometre field and index 1 to the metre field. getZhuanghao later
        // rejoins them, for example km "12" and m "300" become "K12+300".
        String[] pileFor = MapUtils.pileJiaHaoSplit(stationNumber);
        etZhuanghaoKm.setText(pileFor[0]);
        etZhuanghaoM.setText(pileFor[1]);
    }

    /**
     * 请求路段负责人
     */
    private void requestUser(final String roadCode) {
        // The loading dialog is dismissed in both callbacks, so a failed lookup does not leave it
        // on screen.
        showLoadingDialog();
        OtherServiceManage.getSectionUser(getClass().getSimpleName(), roadCode, new HttpResultSubscriber<HttpResult<List<SectionUserInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<SectionUserInfo>> result) {
                dismissDialog();
                if (result.getData() == null || result.getData().isEmpty()) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.no_route_leader_can_be_selected));
                } else {
                    rvUser.setVisibility(View.VISIBLE);
                    // The response is appended to whatever list the field holds when it arrives,
                    // and that list is stored as the cache entry for roadCode. An empty answer
                    // caches nothing, so the next visit to the section fetches again.
                    sectionUserList.addAll(result.getData());
                    userAdapter.updateAll(sectionUserList);
                    sectionUserListMap.put(roadCode, sectionUserList);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                dismissDialog();
                super.error(e);
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_get_route_leader) + e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The confirmation dialog only appears once every required field passes.
                // isComplete shows its own message for the first missing one.
                if (isComplete()) {
                    submitDialog();
                }

                break;
            case R.id.prl_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.prl_type:
                // An empty type list turns the tap into a retry of the fetch instead of opening an
                // empty picker.
                if (typeList == null || typeList.isEmpty()) {
                    requestType();
                    return;
                }
                // The picker is built once from the types known on the first open and reused
                // afterwards. Its item ids are the type ids, and its labels are the type names.
                if (selectPickPopupwindow == null) {
                    List<PickerDataBean> typeBean = new ArrayList<>();
                    for (PenaltiesType bean : typeList) {
                        PickerDataBean item = new PickerDataBean(bean.getId(), bean.getDeductTypeName(), "");
                        typeBean.add(item);
                    }
                    selectPickPopupwindow = new SelectPickPopupwindow.Builder(instance)
                            .init(typeBean).setOnClickListener(this);
                }
                selectPickPopupwindow.show();
                break;
            case R.id.prl_line:
                // Re-runs the road lookup for the current position, for example after the user
                // changes the area in the selector.
                requesRoad(latLng);
                break;
            case R.id.prl_locate:
                // Opens the location picker seeded with the current position, name and address.
                // Its result comes back through onActivityResult.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
        }
    }


    @Override
    public void onOkClick(View view, PickerDataBean info, int position) {
        // position is the picker row index, which matches typeList order because the picker rows
        // were built by iterating typeList.
        selectType = typeList.get(position);
        tvType.setText(selectType.getDeductTypeName());
    }

    /**
     * 是否上传上传 弹出框
     */
    private void submitDialog() {
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.whether_submit))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        // Only the confirm button submits; cancel just closes the dialog and keeps
                        // the form as it is.
                        submit();
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    /**
     * 检查必填项是否完整
     */
    private boolean isComplete() {
        // Checks run in a fixed order and stop at the first failure, so only one message appears
        // per tap. A stake passes if either the km or the m field is non-empty.
        if (TextUtils.isEmpty(tvType.getText().toString()) || selectType == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_the_type));
            return false;
        } else if (TextUtils.isEmpty(tvlocate.getText().toString()) || TextUtils.isEmpty(latLng)) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_location));
            return false;
        } else if (userAdapter.getSelectMap().isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_chethe_person_in_charge_of_the_road_section));
            return false;
        } else if (TextUtils.isEmpty(tvArea.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_the_type));
            return false;
        } else if (patrolRoad == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_the_road_section));
            return false;
        } else if (TextUtils.isEmpty(etZhuanghaoM.getText().toString()) && TextUtils.isEmpty(etZhuanghaoKm.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_pile));
            return false;
        }
        return true;
    }

    /**
     * 提交
     */
    private void submit() {
        showLoadingDialog();
        townPopUtil.getSelectArea();
        // Only the values of the adapter's selection map are used; each selected user contributes
        // its user id.
        List<Integer> userIdList = new ArrayList<>();
        for (Map.Entry<Integer, SectionUserInfo> entry : userAdapter.getSelectMap().entrySet()) {
            userIdList.add(entry.getValue().getUserId());
        }

        // Server parameter map. The location text comes from getAdress and the mileage from
        // getZhuanghao, while the section, path and town codes come from patrolRoad.
        Map<String, Object> params = new HashMap<>();
        params.put("reason", etEventReason.getText().toString());
        params.put("mapAxis", latLng);
        params.put("position", getAdress());
        params.put("mileage", getZhuanghao(etZhuanghaoKm, etZhuanghaoM));
        params.put("rdPathCode", patrolRoad.getRdPathCode());
        params.put("rdSectionCode", patrolRoad.getCode());
        params.put("deductType", selectType.getDeductCode());
        params.put("toUserIds", userIdList);
        params.put("townCode", patrolRoad.getTownCode());
        OtherServiceManage.addDeductRecord(getClass().getSimpleName(), params, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> result) {
                dismissDialog();
                updateSucceedDialog(CommonUtils.getResString(R.string.submitted_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();

                // An empty exception message still leaves the trailing comma after the failure
                // text.
                uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (e.message.isEmpty() ? "" : e.message));
            }
        });
    }


    /**
     * 提交成功弹出框
     */
    private void updateSucceedDialog(String res) {
        // The result code is set in the dismiss listener rather than in the button callback, so
        // the caller gets resultCode however the dialog closes.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(res)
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
                        setResult(resultCode);
                        baseFinish();
                    }
                })
                .show();
    }

    /**
     * 上传失败弹出框
     */
    private void uploadError(String res) {
        // "Resubmit" calls submit again with the form as it stands. The other button only closes
        // the dialog and keeps the screen open for edits.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(res)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        submit();
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {

        // A null callback is ignored and does not reach onDestroy. Every non-null result, success
        // or failure, ends with onDestroy on the client.
        if (aMapLocation != null) {
            aMapLocation.getDescription();

            if (aMapLocation.getErrorCode() == 0) {
                // Position and POI name are stored at once. The address and the road lookup wait
                // for the reverse-geocode callback below.
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String result) {
                        locateAdress = result;
                        tvlocate.setText(getAdress());
                        try {
                            // A blank or non-numeric adcode lands in the catch and becomes -1,
                            // which makes the following requesRoad stop with the region-code
                            // message.
                            locateAreaId = Integer.valueOf(aMapLocation.getAdCode());
                        } catch (Throwable e) {
                            locateAreaId = -1;
                        }
                        // The string passed is built from the same fix as latLng, so the lookup
                        // uses the position just stored.
                        requesRoad(MapStringUtil.getStringToLatLng(aMapLocation));
                    }
                });
            } else if (aMapLocation.getErrorCode() == 14) {
                // Error codes 14, 4 and 12 each get their own row text and a five-second toast.
                // Any other non-zero code only gets the generic failure text below.
                tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
                ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5000);
            } else if (aMapLocation.getErrorCode() == 4) {
                tvlocate.setText(CommonUtils.getResString(R.string.network_status_not_good_positioning_failed));
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.network_status_not_good_positioning_failed), 5000);
            } else if (aMapLocation.getErrorCode() == 12) {
                tvlocate.setText(CommonUtils.getResString(R.string.please_turn_targeting_and_try_again));
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_turn_targeting_and_try_again), 5000);
            } else {
                tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
            }
            aMapLocationClient.onDestroy();
        }
    }

    /**
     * 地址获取 判断是否是地址名称 还是详细地址
     */
    private String getAdress() {
        // A non-empty POI name wins. Otherwise the reverse-geocoded or picked address is returned.
        if (!locateName.isEmpty()) {
            return locateName;
        }
        return locateAdress;
    }

    /**
     * 设置桩号
     */
    private String getZhuanghao(EditText km, EditText m) {
        // Builds "K" plus km, plus "+m" when the metre field is non-empty. For example, km "3"
        // with an empty m gives "K3", and an empty km with m "50" gives "K+50".
        String s = "";
        s += "K" + km.getText().toString();

        s += (m.getText().toString().isEmpty()) ? "" : "+" + m.getText().toString();

        return s;
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> appendAreas, List<TownInfo> selectAreas) {
            // Only the row text changes. requesRoad reads the selected area from townPopUtil the
            // next time it runs.
            tvArea.setText(townPopUtil.getSpliceAreaName());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the locateRequestCode/locateResultCode pair is read. It carries latlng, name, adress and
        // areaCode.
        if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            String locate = data.getStringExtra("latlng");
            String locateName = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            String areaCode = data.getStringExtra("areaCode");

            // Null name and address become empty strings so getAdress can call isEmpty on them. A
            // blank area code becomes -1.
            latLng = locate;
            locateAdress = adress == null ? "" : adress;
            this.locateName = locateName == null ? "" : locateName;
            locateAreaId = TextUtils.isEmpty(areaCode) ? -1 : Integer.valueOf(areaCode);
            // This reassigns the local variable, not the field: it falls back to the address for
            // display only. For example, name "" with address "X" keeps the field empty and shows
            // "X".
            locateName = this.locateName.isEmpty() ? locateAdress : locateName;
            // When both name and address are empty, or the shown text equals the
            // road_locate_no_adress string, the generic road_locate_yes text is shown instead.
            if (locateName.equals(getStringRes(R.string.road_locate_no_adress)) || locateName.isEmpty()) {
                tvlocate.setText(getStringRes(R.string.road_locate_yes));
            } else {
                tvlocate.setText(locateName);
            }
            // The picked position goes through the same road lookup as a device fix, so the
            // section, stake estimate and users all refresh.
            requesRoad(latLng);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
