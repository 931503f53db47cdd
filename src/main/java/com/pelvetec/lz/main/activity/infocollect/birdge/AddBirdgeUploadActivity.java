/*
 * Collects a point of interest from the user: a location, a type, a road section, a name and
 * photos, after which submit shows a result dialog. On start it runs two async jobs at the same
 * time, a one-shot AMap location fix with reverse geocoding and a request for all road paths and
 * sections. Each job sets its own success flag and calls calculateNearRoadLine. That method only
 * picks the nearest road once both flags are set, so whichever job finishes last fills in the
 * suggested road and town. Picker and selection screens return their results through
 * onActivityResult, keyed by request code.
 */
package com.pelvetec.lz.main.activity.infocollect.birdge;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.EventPatrolUploadRoadSelectActivity;
import com.pelvetec.lz.main.activity.event.EventUploadRoadSelectActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.poi.AddPOIRequest;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.NoScrolllGridLayoutManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class AddBirdgeUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner,
        BaseRecycleViewAdapter_T.OnItemLongClickListner, AMapLocationListener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RelativeLayout rlNowLocate;
    private RelativeLayout prlRoad;
    private RelativeLayout prlType;
    private RelativeLayout prlXiangZhen;
    private RecyclerView rvSizePhones;
    private TextView tvNowLocate;
    private TextView tvTypeValue;
    private TextView tvRoadValue;
    private TextView tvLatlng;
    private CustomEditext etPoiName;
    private Button btnSubmit;
    /**
     * sitePhotoList holds the picked media and pohotoPathList holds their file paths at the same
     * indexes; every removal must hit both lists at the same index to keep them aligned.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    private List<String> pohotoPathList = new ArrayList<>();
    private SitePhotoAdapter sitePhotoAdapter;
    private POIType poiType;
    private PatrolRoad patrolRoad;
    private List<PatrolRoad> patrolRoadList = new ArrayList<>();
    private List<POIType> poiTypeList = new ArrayList<>();
    private int uploadRequestCode = 1;
    private int uploadResultCode = 2;
    private int reportEventId;
    private String latLng;
    private AMapLocation aMapLocationClient;
    private CustomEditext tvXiangZhen;
    private View lineXiangZhen;
    /**
     * Overwritten from the intent in data; a missing extra leaves it null, which sends road
     * selection to the patrol screen.
     */
    private String activityType = "default";
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    /**
     * These flags are set by the location callback and the road request; calculateNearRoadLine
     * needs both to be true before it matches a road.
     */
    private boolean locateSuccess = false;
    private boolean roadRequestSuccess = false;
    /**
     * Holds the road suggested by the caller or by calculateNearRoadLine, and is passed on to the
     * patrol road picker.
     */
    private PatrolRoad nowPossibleRoad;
    /**
     * patrolRoad and patrolRoadLine hold the chosen road and section, set either by the road
     * picker result or by the nearest-road match; submit will not go on without the section.
     */
    private PatrolRoadLine patrolRoadLine;
    private TextView tvLength;
    private String locateName, locateAdress;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_addbirdge;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        rlNowLocate = (RelativeLayout) findView(R.id.prl_paifa);
        prlRoad = (RelativeLayout) findView(R.id.prl_road);
        prlType = (RelativeLayout) findView(R.id.prl_type);
        tvTypeValue = (TextView) findView(R.id.tv_type_value);
        tvRoadValue = (TextView) findView(R.id.tv_road_value);
        rvSizePhones = (RecyclerView) findView(R.id.rv_sitephotos);
        tvNowLocate = (TextView) findView(R.id.tv_paifa_value);
        btnSubmit = (Button) findView(R.id.btn_submit);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        tvLatlng = (TextView) findView(R.id.tv_latlng);
        etPoiName = (CustomEditext) findView(R.id.et_poiname);
        prlXiangZhen = (RelativeLayout) findView(R.id.prl_xiangzhen);
        lineXiangZhen = findView(R.id.line_xiangzhen);
        tvXiangZhen = (CustomEditext) findView(R.id.tv_road_xiangzhen);
        tvLength = (TextView) findView(R.id.tv_length);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initRecycle();
        // data starts network and location work that writes into views, so it runs after initUI
        // and initRecycle have set up the labels and the adapter.
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.add_poi));
        rlNowLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        prlType.setOnClickListener(new NoDoubleClickLisetener(this));

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        prlRoad.setOnClickListener(new NoDoubleClickLisetener(this));
        tvNowLocate.setText(R.string.road_islocated);
        tvTypeValue.setText(R.string.click_select);
        tvRoadValue.setText(R.string.click_select);
    }

    private void initRecycle() {
        //图片
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Four photo tiles per row; scrolling is switched off so the grid grows inside the page
        // instead of scrolling on its own.
        NoScrolllGridLayoutManager sitePhotoGridLayoutManager = new NoScrolllGridLayoutManager(instance, 4);
        sitePhotoGridLayoutManager.setScrollEnabled(false);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
        rvSizePhones.setEnabled(false);
    }

    private void data() {
        activityType = getIntent().getStringExtra("activityType");
        // An unchecked cast of the serializable extra; the value is null when the caller passes no
        // list.
        patrolRoadList = (List<PatrolRoad>) getIntent().getSerializableExtra("patrolRoadList");
        nowPossibleRoad = (PatrolRoad) getIntent().getSerializableExtra("nowPossibleRoad");
        // Location and road loading run at the same time, and neither waits for the other.
        startLocation();
        requestRoadLine();
    }

    private void requestRoadLine() {
        tvRoadValue.setText(CommonUtils.getResString(R.string.now_load));
        // Reset before the call so that calculateNearRoadLine returns early until the response
        // arrives.
        roadRequestSuccess = false;
        PatrolServiceManage.getPathsAndSections(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>>() {
            @Override
            public void onSucceed(HttpResult<List<PatrolRoadLine>> httpResult) {
                roadLineList.clear();
                // Only a non-empty list counts as success; a null or empty list leaves the flag
                // false, so a later location fix will not try to match a road.
                if (httpResult.getData() != null && !httpResult.getData().isEmpty()) {
                    roadRequestSuccess = true;
                    roadLineList = httpResult.getData();
                    calculateNearRoadLine();
                } else {
                    tvRoadValue.setText(getString(R.string.click_select));
                }
                dismissDialog();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                tvRoadValue.setText(CommonUtils.getResString(R.string.load_failed_toast));
                // On error the flag is still set to true while roadLineList stays unfilled, so a
                // later call to calculateNearRoadLine replaces the failure text with the
                // click-to-select prompt and returns without matching.
                roadRequestSuccess = true;
                dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prl_paifa:
                // Opens the location picker with the current coordinates, name and address; its
                // result comes back under LocateSelectActivity's request and result codes.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.prl_type:
                // The type picker answers with result code 1002 and a serialized POIType under the
                // "type" key.
                startActivityForResult(new Intent(instance, BirdgeTypeSelectActivity.class), 1001);
                break;
            case R.id.btn_submit:
                if (isComplete()) {
                    submit();
                }
                break;
            case R.id.prl_road:
                Intent intent = new Intent();
                // Only the exact value "default" opens the general road selector. Any other value,
                // null included, opens the patrol selector, which also gets the suggested road and
                // receives the road list through DataHolder rather than the intent.
                if ("default".equals(activityType)) {
                    intent.setClass(instance, EventUploadRoadSelectActivity.class);
                } else {
                    intent.setClass(instance, EventPatrolUploadRoadSelectActivity.class);
                    intent.putExtra("nowPossibleRoad", nowPossibleRoad);
                    DataHolder.setData(patrolRoadList);
                }
                intent.putExtra("locate", latLng);

                // Both road pickers answer with result code 1004 and the extras "road" and
                // "roadLine".
                startActivityForResult(intent, 1003);
                break;
        }
    }


    private void submit() {
        // isComplete only checks patrolRoad, so the section has to be checked separately here.
        if (patrolRoadLine == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_route_wrong_please_choose_again));
            return;
        }
        showLoadingDialog();
        // poiType and patrolRoadLine are non-null here because isComplete and the check above ran
        // first. The address sent is the place name when one is known, and otherwise the geocoded
        // address.
        AddPOIRequest request = new AddPOIRequest(etPoiName.getText().toString(), poiType.getCode(),
                patrolRoadLine.getId(),
                "",
                tvXiangZhen.getText().toString(), latLng, getAdress());
        dismissDialog();
        // Closing the success dialog, by its button or any other way, returns result code 211 with
        // the original intent and finishes the screen.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {

                    }

                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = getIntent();
                setResult(211, intent);
                baseFinish();
            }
        }).show();
    }

    private void uploadError() {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(CommonUtils.getResString(R.string.submission_failed))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        showLoadingDialog();
                        submit();
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    private boolean isComplete() {
        // The checks run in order and stop at the first missing item, each with its own toast:
        // location label, type, road, name, then the length field. A label that is empty or still
        // shows the location-failed text counts as no location.
        if (TextUtils.isEmpty(tvNowLocate.getText().toString())
                || getResources().getString(R.string.road_location_loser).equals(tvNowLocate.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_set_location));
            return false;
        } else if (poiType == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_the_type));
            return false;
        } else if (patrolRoad == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.road_selectroad_info));
            return false;
        } else if (etPoiName.getText().toString().isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_name_point_interest));
            return false;
        } else if (tvLength.getText().toString().isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_length_of_the_bridge));
            return false;
        }
        return true;
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The tag separates photo tiles from any other views that share this listener.
        if ("SitePhotoAdapter".equals(v.getTag())) {
            // A position at or past the list size is the tile after the last photo, so it opens
            // the picker with request code 188 and the current selection. Any other position
            // previews that photo and allows deleting it.
            if (position >= sitePhotoList.size()) {
                PictureSelectUtil.imageMoreSelectSingle(instance, 188, sitePhotoList);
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
    }

    @Override
    public void onItemLongClickListner(View v, int position) {
        // No dialog is shown for an empty list or for the tile after the last photo, since neither
        // has a photo to delete.
        if (!sitePhotoList.isEmpty() && position != sitePhotoList.size()) {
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
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 is the picture picker; an empty selection returns early and keeps the
        // current photos.
        if (requestCode == 188) {
            if (requestCode == 188) {
                // 图片选择结果回调
                if (PictureSelector.obtainSelectorList(data).size() == 0) {

                    return;
                }
                // The whole selection replaces the old list, so the path list is rebuilt from
                // scratch below. For example, three picked images with only the second one
                // compressed give the paths original, compressed, original.
                sitePhotoList = PictureSelector.obtainSelectorList(data);
                sitePhotoAdapter.updateAll(sitePhotoList);
                // 压缩过的图片取压缩路径，否则取原图路径
                pohotoPathList.clear();
                for (LocalMedia media : sitePhotoList) {
                    String path;
                    if (media.isCompressed()) {
                        path = media.getCompressPath();

                    } else {

                        path = media.getPath();
                    }
                    pohotoPathList.add(path);
                }
            }
        } else if (1001 == requestCode && 1002 == resultCode) {
            // This branch only runs for result code 1002, so a cancelled picker leaves the earlier
            // type in place.
            poiType = (POIType) data.getSerializableExtra("type");
            if (poiType != null) {
                tvTypeValue.setText(poiType.getName());
            }
        } else if (1003 == requestCode && 1004 == resultCode) {
            patrolRoad = (PatrolRoad) data.getSerializableExtra("road");
            patrolRoadLine = (PatrolRoadLine) data.getSerializableExtra("roadLine");
            // A picked road reveals the town row and fills it with the road's town name; whatever
            // text that field holds is what submit sends.
            if (patrolRoad != null) {
                tvRoadValue.setText(patrolRoad.getStartPosition() + "-" + patrolRoad.getEndPosition());
                prlXiangZhen.setVisibility(View.VISIBLE);
                lineXiangZhen.setVisibility(View.VISIBLE);
                tvXiangZhen.setText(patrolRoad.getTownName());
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            String ll = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            this.latLng = ll;
            this.locateAdress = adress == null ? "" : adress;
            this.locateName = name == null ? "" : name;
            // The label shows the place name first and falls back to the address. If that text is
            // empty or equals the no-address string, the generic located text is shown instead.
            // For example, a blank name with the address "X" shows "X".
            String show = locateName.isEmpty() ? locateAdress : locateName;
            if (show.equals(getStringRes(R.string.road_locate_no_adress)) || show.isEmpty()) {
                tvNowLocate.setText(getStringRes(R.string.road_locate_yes));
            } else {
                tvNowLocate.setText(show);
            }
            tvLatlng.setText(MapUtils.getLatlngUnitToString(latLng));
            // Re-runs the nearest-road match for the newly chosen point; it only matches if the
            // first location fix and the road request have already succeeded.
            calculateNearRoadLine();
        }
    }

    private void startLocation() {
        locateSuccess = false;
        // Starts the location client with this activity as its listener; onLocationChanged
        // destroys the client after its first callback, so only one fix is taken.
        aMapLocationClient = AMapLocation.Builder().init(instance, this).start(0).build();
    }

    private void calculateNearRoadLine() {
        // Returns early until the location, the road data and a parsable point are all present;
        // when the road data is ready but nothing else is, the road label is reset to the select
        // prompt.
        if (!locateSuccess || !roadRequestSuccess || MapStringUtil.getLatLngs(latLng) == null || roadLineList.isEmpty()) {
            if (roadRequestSuccess) {
                tvRoadValue.setText(getString(R.string.click_select));
            }
            return;
        }
        // The nearest road becomes the chosen road, so the user can submit without opening the
        // road picker.
        Bundle bundle = MapUtils.calculateNearestRoadLine(MapStringUtil.getLatLngs(latLng), roadLineList);
        nowPossibleRoad = (PatrolRoad) bundle.getSerializable("nearestRoad");
        patrolRoadLine = (PatrolRoadLine) bundle.getSerializable("nearestRoadLine");
        if (nowPossibleRoad != null) {
            patrolRoad = nowPossibleRoad;
            tvRoadValue.setText(patrolRoad.getStartPosition() + "—" + patrolRoad.getEndPosition());
            tvXiangZhen.setText(patrolRoad.getTownName());
        } else {
            tvRoadValue.setText(getString(R.string.click_select));
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means AMap got a fix. When the fix carries no address, the address is
            // built by joining district, street, street number and POI name.
            if (aMapLocation.getErrorCode() == 0) {
                locateAdress = aMapLocation.getAddress() != null && !aMapLocation.getAddress().isEmpty() ? aMapLocation.getAddress() :
                        (aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getPoiName());
                Log.d("lbw", this.getClass().getName() + "-----" + locateAdress);

                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                // The fix is reverse-geocoded before anything is shown. Only this callback marks
                // the location as ready and tries the road match, so the geocoded address replaces
                // the one set above.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        tvNowLocate.setText(getAdress());
                        tvLatlng.setText(MapUtils.getLatlngUnitToString(latLng));
                        locateSuccess = true;
                        calculateNearRoadLine();
                    }
                });
            } else {
                tvNowLocate.setText(CommonUtils.getResString(R.string.road_location_loser));
                // The failure text left in the label also blocks submit, because isComplete treats
                // it as no location.
                latLng = "";
            }
            // The client is released after the first non-null callback whatever the outcome, which
            // makes location a one-shot request.
            aMapLocationClient.onDestroy();
        }
    }

    private String getAdress() {
        // A non-empty place name takes priority over the address; locateName is only set by a
        // location fix or by the location picker.
        if (!locateName.isEmpty()) {
            return locateName;
        }
        return locateAdress;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client may never have been created if the activity ends early, hence the null check;
        // the picture picker's cache files are deleted when the screen goes away.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        PictureFileUtils.deleteAllCacheDirFile(instance);
    }
}
