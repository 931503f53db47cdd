/*
 * Activity for a field photo report: it gathers a title, description, contact number, photos, a
 * location and the nearest road section, then uploads them as one request. At start-up a location
 * client in network mode reports to onLocationChanged, which reverse-geocodes the point, stores
 * latLng and the area code, and calls requesRoad to fetch the nearest section. updateUi then fills
 * the road fields, and calculateStationNumber derives the stake number into the km and m fields.
 * Picking a place in LocateSelectActivity replaces the location and asks for the road again, and
 * photos come back from the picture selector under request code 188. Submitting runs isComplete,
 * asks for confirmation, then shows either a success dialog that closes the screen or a failure
 * dialog that offers to resubmit.
 */
package com.pelvetec.lz.main.activity.handy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.approve.HandyPictureRequestInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.NoScrolllGridLayoutManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机拍照上报
 */
public class HandyPictureUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        AMapLocationListener, BaseRecycleViewAdapter_T.OnItemClickListner,
        BaseRecycleViewAdapter_T.OnItemLongClickListner {


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private CustomEditext etDetail;
    private TextView tvRoadLine;
    private RecyclerView rvSizePhones;
    private CustomEditext etTitle;
    private TextView tvDetailMaxnum;

    private TextView tvlocate;
    private Button btnSubmit;
    private RelativeLayout rlLocate;


    private SitePhotoAdapter sitePhotoAdapter;
    /**
     * Data list of the photo adapter; onActivityResult swaps it for a new selection list and
     * passes that list to the adapter with updateAll.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    /**
     * File paths sent with the report, kept index-aligned with sitePhotoList; both delete handlers
     * remove the same index from this list and from the adapter.
     */
    private List<String> pohotoPathList = new ArrayList<>();



    //所属单位名称
    private String locateName;
    //高德定位AMapLocation
    private AMapLocation aMapLocationClient;
    /**
     * Position string used by the location check in isComplete, by the stake calculation and by
     * the road request; it is set by the location callback or by the result from
     * LocateSelectActivity.
     */
    private String latLng;
    /**
     * Holds -1 when the area code is missing or cannot be parsed, and requesRoad refuses to run
     * while it is negative.
     */
    private int locateAreaId;
    private String locateAdress;
    //当前定位状态
    private boolean locateStatus = false;
    /**
     * Stays null until a nearest-section request succeeds, and isComplete blocks submission while
     * it is null.
     */
    private PatrolRoad patrolRoad;


    private TextView tvRoadLineCode;
    private CustomEditext etPhone;
    private TextView tvRoadLv;
    private TextView tvZgy;
    /**
     * Kilometre part of the stake number; calculateStationNumber fills it and getZhuanghao joins
     * it with the metre part below.
     */
    private CustomEditext etZhuanghaoKm;
    private CustomEditext etZhuanghaoM;
    private TextView tvPohto;
    private TextView tvZgyTitle;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_handy_picture;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        etDetail = findView(R.id.et_detail);
        tvRoadLine = findView(R.id.tv_road_value);
        rvSizePhones = findView(R.id.rv_sitephotos);
        tvDetailMaxnum = findView(R.id.tv_detail_maxnum);
        tvZgyTitle = findView(R.id.tv_zgy_title);

        tvlocate = findView(R.id.tv_locate);
        btnSubmit = findView(R.id.btn_submit);
        toolbarTitle = findView(R.id.toolbar_title);
        rvSizePhones = findView(R.id.rv_sitephotos);
        tvZgy = findView(R.id.tv_zgy);
        tvRoadLineCode = findView(R.id.tv_roadcode);
        etPhone = findView(R.id.et_phone);
        rlLocate = findView(R.id.prl_locate);
        tvRoadLv = findView(R.id.tv_roadlv);
        tvPohto = findView(R.id.tv_photos);
        etTitle = findView(R.id.et_title);
        etZhuanghaoKm = findView(R.id.et_zhuanghao_km);
        etZhuanghaoM = findView(R.id.et_zhuanghao_m);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initLocate runs last because the location callback writes into the views and the fields
        // that the two earlier steps set up.
        initView();
        initRecycle();
        initLocate();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add_a_snap));
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));

        etDetail.setShowMaxNumView(tvDetailMaxnum);
        tvZgyTitle.setText(Constant.getZGYStr());
        rlLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto,
                sitePhotoList);
        // Four photo cells per row, with scrolling turned off on this layout manager.
        NoScrolllGridLayoutManager sitePhotoGridLayoutManager = new NoScrolllGridLayoutManager(instance, 4);
        sitePhotoGridLayoutManager.setScrollEnabled(false);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        // Taps and long presses on photo cells come back to this activity, and onItemClickListner
        // filters them by view tag.
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
        rvSizePhones.setEnabled(false);
    }


    private void initLocate() {
        // Resets the status and the label before starting, so an earlier result is not shown while
        // the new lookup runs; results arrive in onLocationChanged because this activity is passed
        // as the listener.
        locateStatus = false;
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));
        aMapLocationClient = AMapLocation.Builder()
                .init(instance, this)
                .setModeToNetwork()
                .start(0)
                .build();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prl_locate) {
            // Opens manual place selection with the current values; the chosen place comes back
            // through onActivityResult under LocateSelectActivity's request and result codes.
            LocateSelectActivity.startIntent(instance, false, "",
                    latLng, locateName, locateAdress);
        } else if (id == R.id.btn_submit) {
            // The confirmation dialog appears only when every required field passes validation.
            if (isComplete()) {
                submitDialog();
            }
        }
    }

    private void submitDialog() {
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.whether_submit))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        // Upload starts only on confirm; the cancel handler is empty.
                        submit();
                    }
                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    /**
     * Checks run in a fixed order and stop at the first missing item, showing one toast each time;
     * for example, an empty title and no photos produce only the title toast. The label is never
     * empty after initLocate sets its "getting location" text, so the location check in practice
     * rests on latLng. The stake fields are not required.
     */
    private boolean isComplete() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_title));
            return false;
        }
        if (TextUtils.isEmpty(tvlocate.getText().toString()) || TextUtils.isEmpty(latLng)) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_set_location));
            return false;
        }
        if (patrolRoad == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.road_selectroad_info));
            return false;
        }
        if (TextUtils.isEmpty(etDetail.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_description_incident_site));
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_contact_number));
            return false;
        }
        if (sitePhotoList == null || sitePhotoList.isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_a_picture));
            return false;
        }
        return true;
    }

    /**
     * Takes road data from patrolRoad and the place text from getAdress, and sends the stake
     * string built by getZhuanghao. Progress text from the upload is forwarded to the loading
     * dialog.
     */
    private void submit() {
        showLoadingDialog();
        HandyPictureRequestInfo requestInfo = new HandyPictureRequestInfo(
                patrolRoad.getAreaid(), getAdress(), etTitle.getText().toString(),
                patrolRoad.getRdPathCode(), patrolRoad.getRdPathName(), etDetail.getText().toString(),
                latLng, pohotoPathList, patrolRoad.getDisplayName(),
                patrolRoad.getTechGrade(), etPhone.getText().toString(), getZhuanghao()
        );
        EventServiceManage.clapReport(this.getClass().getSimpleName(), requestInfo,
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(final String t) {
                        updateLoadingDialogText(t);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<String>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<String> httpResult) {
                        dismissDialog();
                        updateSucceedDialog(getString(R.string.road_handypicture_succeeddialog_value));
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        // The message is the failure text plus a comma and the server message,
                        // with only the comma when that message is empty; for example, "timeout"
                        // gives "<failure text>,timeout".
                        uploadError(CommonUtils.getResString(R.string.submission_failed)
                                + "," + (e.message.isEmpty() ? "" : e.message));
                    }
                });
    }

    /**
     * The button handler is empty; closing the screen happens in the dismiss listener, so any way
     * of dismissing this dialog finishes the activity.
     */
    private void updateSucceedDialog(String msg) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(msg)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                baseFinish();
            }
        }).show();
    }

    /**
     * Resubmit calls submit directly with the current form values, without running isComplete
     * again.
     */
    private void uploadError(String msg) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(msg)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit),CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        submit();
                    }
                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }


    /**
     * Only a non-null result is handled. Error code 0 takes the success path, codes 14, 4 and 12
     * each get their own label text and a five-second toast, and every other code gets the generic
     * failure label.
     */
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            aMapLocation.getDescription();
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                // Address, label and locateStatus are set only when the reverse geocode returns,
                // so the label keeps its "getting location" text until then.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        tvlocate.setText(getAdress());
                        locateStatus = true;
                        try {
                            // Any parse failure, such as a null or non-numeric ad code, gives -1,
                            // and requesRoad then stops with an error toast.
                            locateAreaId = Integer.valueOf(aMapLocation.getAdCode());
                        } catch (Throwable throwable) {
                            locateAreaId = -1;
                        }
                        // Rebuilds the same position string that was stored in latLng above and
                        // uses it for the nearest-road request.
                        requesRoad(MapStringUtil.getStringToLatLng(aMapLocation));
                    }
                });
            } else if (aMapLocation.getErrorCode() == 14) {
                tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser)
                        + "，" + CommonUtils.getResString(R.string.click_retry));
                ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5000);
            } else if (aMapLocation.getErrorCode() == 4) {
                tvlocate.setText(CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again));
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again), 5000);
            } else if (aMapLocation.getErrorCode() == 12) {
                tvlocate.setText(CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry));
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry), 5000);
            } else {
                tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser)
                        + "，" + CommonUtils.getResString(R.string.click_retry));
            }
            // The client is destroyed after the first non-null result, whether it succeeded or
            // failed, so later positions come only from the LocateSelectActivity result.
            aMapLocationClient.onDestroy();
        }
    }


    /**
     * The parameter shadows the field of the same name. When the area id is negative the method
     * returns after the toast, and the road label keeps its "loading" text.
     */
    private void requesRoad(String latLng) {
        tvRoadLine.setText(CommonUtils.getResString(R.string.loading));
        //如果未能获取到areaid code
        if (locateAreaId < 0) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_region_code));
            return;
        }
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, locateAreaId, null,
                new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> patrolRoadHttpResult) {
                        // The loading text is cleared before updateUi; if the response holds no
                        // data, patrolRoad becomes null, updateUi returns at once and the label
                        // stays empty.
                        tvRoadLine.setText("");
                        patrolRoad = patrolRoadHttpResult.getData();
                        updateUi();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        // Only the label and a toast change on failure; patrolRoad keeps whatever
                        // value it had before.
                        tvRoadLine.setText(CommonUtils.getResString(R.string.failed_to_get_route));
                        ToastUtil.showError(instance,
                                throwable.message + CommonUtils.getResString(R.string.failed_to_get_directions_please_try_again));
                    }
                });
    }

    /**
     * Fills the road fields first and then derives the stake number, which needs both patrolRoad
     * and latLng.
     */
    private void updateUi() {
        if (patrolRoad == null) return;
        tvRoadLine.setText(patrolRoad.getRdPathName());
        tvZgy.setText(patrolRoad.getDisplayName());
        tvRoadLineCode.setText(patrolRoad.getRdPathCode());
        tvRoadLv.setText(patrolRoad.getTechGrade());
        calculateStationNumber();
    }

    /**
     * Projects the stored position onto the section, passing 200f as the last argument. A result
     * of "-1" or an empty string triggers one toast, and a result outside the section's
     * start-to-end pile range triggers another; both toasts show the valid range. In both cases
     * the km and m fields keep their previous contents.
     */
    private void calculateStationNumber() {
        if (patrolRoad == null) return;
        if (latLng == null || latLng.isEmpty()) return;
        String Zh = MapUtils.calculateStationNumberToSingleRoad(MapStringUtil.getLatLngs(latLng), patrolRoad, 200f);
        if ("-1".equals(Zh) || Zh.isEmpty()) {
                ToastUtil.showError(instance,
                        getString(R.string.zhuanghao_wuxiao) + "，"
                                + CommonUtils.getResString(R.string.the_stake_range_is)
                                + MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to)
                                + MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
        } else {
            if (MapUtils.isOutRange(patrolRoad.getStartPile(), patrolRoad.getEndPile(), Zh)) {
                ToastUtil.showError(instance, getString(R.string.zhuanghao_wuxiao2)
                        + CommonUtils.getResString(R.string.the_stake_range_is)
                        + MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to)
                        + MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
            } else {
                // Splits the stake string into its kilometre and metre parts for the two edit
                // fields.
                String[] zhuanghao = MapUtils.pileJiaHaoSplit(Zh);
                etZhuanghaoKm.setText(zhuanghao[0]);
                etZhuanghaoM.setText(zhuanghao[1]);
            }
        }
    }

    /**
     * Prefers the POI name and falls back to the geocoded address; the result is used for the
     * location label and for the report.
     */
    private String getAdress() {
        if (!locateName.isEmpty()) {
            return locateName;
        } else {
            return locateAdress;
        }
    }



    @Override
    public void onItemClickListner(View view, int position, Object object) {
        // The tag check limits handling to clicks from the photo adapter. A position at or past
        // the photo count is treated as the add cell, which opens multi-select with request code
        // 188 and the current selection; any other position opens a preview with delete enabled.
        if ("SitePhotoAdapter".equals(view.getTag())) {
            if (position >= sitePhotoList.size()) {
                PictureSelectUtil.imageMoreSelect(instance, 188, sitePhotoList);
            } else {
                PictureSelectUtil.previewImages(instance, position, sitePhotoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                    @Override
                    public void onDelete(int position) {
                        // Removes the same index from both lists so that paths stay aligned with
                        // photos.
                        pohotoPathList.remove(position);
                        sitePhotoAdapter.remove(position);
                    }
                });
            }
        }
    }

    @Override
    public void onItemLongClickListner(View view, final int position) {
        // Ignores long presses when there are no photos or when the pressed position equals the
        // photo count, which is the add cell.
        if (sitePhotoList.isEmpty() || position == sitePhotoList.size()) return;
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.approve_baosong)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View v) {
                pohotoPathList.remove(position);
                sitePhotoAdapter.remove(position);
            }
            @Override
            public void onCancleClick(View v) {

            }
        }).show();
    }

    /**
     * For code 188, an empty selection is ignored, and the selection is accepted only if its first
     * item's MIME type contains "image". The whole selection then replaces the old list, and the
     * paths are rebuilt with the compressed path preferred; for example, three photos with two of
     * them compressed give two compressed paths and one original path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (PictureSelector.obtainSelectorList(data).size() == 0) return;
            if (PictureSelector.obtainSelectorList(data).get(0).getMimeType().contains("image")) {
                sitePhotoList = PictureSelector.obtainSelectorList(data);
                sitePhotoAdapter.updateAll((ArrayList<LocalMedia>) sitePhotoList);
                pohotoPathList.clear();
                for (LocalMedia localMedia : sitePhotoList) {
                    pohotoPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
                }
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // Reads the chosen place from the result extras; an empty area code becomes -1, which
            // requesRoad then rejects.
            latLng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            String areaCode = data.getStringExtra("areaCode");
            locateAreaId  = TextUtils.isEmpty(areaCode) ? -1 :  Integer.valueOf(areaCode);

            // Null extras become empty strings so that the isEmpty checks here and in getAdress
            // can run on them.
            locateAdress = adress == null ? "" : adress;
            locateName = name == null ? "" : name;
            String str = locateName.isEmpty() ? locateAdress : locateName;
            // When the chosen text is empty or equals the "no address" resource string, the label
            // shows the road_locate_yes text instead.
            if (str.equals(getStringRes(R.string.road_locate_no_adress)) || str.isEmpty()) {
                tvlocate.setText(getStringRes(R.string.road_locate_yes));
            } else {
                tvlocate.setText(str);
            }
            // Asks for the nearest road at the new point; patrolRoad is not cleared first, so the
            // old section stays in use until the response arrives.
            requesRoad(latLng);
        }
    }

    /**
     * Builds "K" plus the km text, adding "+" and the metre text only when the metre text is not
     * empty; km "12" with m "350" gives "K12+350", km "12" with an empty m gives "K12", and an
     * empty km gives just "K".
     */
    private String getZhuanghao() {
        return "K" + etZhuanghaoKm.getText().toString() + (etZhuanghaoM.getText().toString().isEmpty() ?
                        "" : ("+" + etZhuanghaoM.getText().toString()));
    }
}
