/*
 * Collects a road-asset report and hands it back to the screen that opened this one. The report
 * holds a location, a type, a road section, a name, a town and site photos. data() starts a
 * one-shot AMap fix and a road-line download at the same time. Each callback calls
 * calculateNearRoadLine, which pre-selects the nearest road only after both have succeeded. Child
 * screens for location, road, type and photos report back through onActivityResult. On submit,
 * isComplete validates the fields and an LCLQInfo is returned with result code 211.
 */
package com.pelvetec.lz.main.activity.infocollect.luchanluquan;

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
import com.pelvetec.lz.main.activity.event.EventPatrolUploadRoadSelectActivity;
import com.pelvetec.lz.main.activity.event.EventUploadLocateActivity;
import com.pelvetec.lz.main.activity.event.EventUploadRoadSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.luchanluquan.LCLQInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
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

/**
 * 路产路权新增上报
 */

public class AddLCLQUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner, AMapLocationListener {


    private RelativeLayout rlNowLocate;
    /**
     * 路线
     */
    private RelativeLayout prlRoad;
    private Toolbar toolbar;
    private  RelativeLayout prlType;
    private TextView tvTypeValue;
    private  TextView tvRoadValue;
    private RecyclerView rvSizePhones;
    private TextView tvNowLocate;
    private Button btnSubmit;
    private TextView toolbatTitle;
    private TextView tvLatlng;
    private CustomEditext etPoiName;
    /**
     * 乡镇
     */
    private  RelativeLayout prlXiangZhen;
    private  View lineXiangZhen;
    private CustomEditext tvXiangZhen;


    private SitePhotoAdapter sitePhotoAdapter;
    /**
     * Media shown by the photo grid. It is index-aligned with pohotoPathList, so every removal
     * must drop the same position from both lists.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    /**
     * File paths that go into the report, one per entry of sitePhotoList and in the same order. A
     * compressed path is preferred over the original when the picker produced one.
     */
    private List<String> pohotoPathList = new ArrayList<>();

    /**
     * Coordinate string made by MapStringUtil from the AMap fix, or taken from the locate screen.
     * It is cleared when the automatic fix reports an error.
     */
    private String latLng;
    private String address;
    /**
     * Roads passed in by the caller. They are handed on through DataHolder only when the patrol
     * road selector is opened.
     */
    private List<PatrolRoad> patrolRoadList = new ArrayList<>();
    private POIType poiType;
    private PatrolRoad patrolRoad;
    private int reportEventId;
    private int uploadRequestCode = 1;
    private int uploadResultCode = 2;
    /**
     * Overwritten in data() by the intent extra. Only the exact value "default" opens
     * EventUploadRoadSelectActivity; a missing extra (null) or any other value opens the patrol
     * selector.
     */
    private String activityType = "default";
    private List<PatrolRoadLine> roadLineList = new ArrayList<>();
    /**
     * Road line that submit requires. It is set either by the nearest-line calculation or by the
     * road selector's "roadLine" extra.
     */
    private PatrolRoadLine patrolRoadLine;
    /**
     * Starts as the caller's "nowPossibleRoad" extra and is replaced by each nearest-road
     * calculation. The current value is forwarded to the patrol road selector.
     */
    private PatrolRoad nowPossibleRoad;
    private AMapLocation aMapLocationClient;
    /**
     * Together with roadRequestSuccess, gates calculateNearRoadLine. Both must be true before a
     * nearest road is computed.
     */
    private boolean locateSuccess = false;
    private boolean roadRequestSuccess = false;



    @Override
    public int setContentViewId() {
        return R.layout.road_activity_addlclq;
    }

    @Override
    public void initFindView() {
        toolbar= findView(R.id.toolbar_activity);
        rlNowLocate = findView(R.id.prl_paifa);
        prlRoad = findView(R.id.prl_road);
        prlType = findView(R.id.prl_type);
        tvTypeValue = findView(R.id.tv_type_value);
        tvRoadValue = findView(R.id.tv_road_value);
        rvSizePhones = findView(R.id.rv_sitephotos);
        tvNowLocate = findView(R.id.tv_paifa_value);
        btnSubmit = findView(R.id.btn_submit);
        toolbatTitle = findView(R.id.toolbar_title);
        tvLatlng = findView(R.id.tv_latlng);
        etPoiName = findView(R.id.et_poiname);
        prlXiangZhen=findView(R.id.prl_xiangzhen);
        lineXiangZhen= findView(R.id.line_xiangzhen);
        tvXiangZhen=findView(R.id.tv_road_xiangzhen);
    }

    /**
     * initUI must run before data(). Otherwise its "click to select" text would overwrite the
     * loading text that requestRoadLine puts on the road row.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initUI();
        initRecycle();
        data();
    }

    /**
     * All four rows share one NoDoubleClickLisetener-wrapped handler, so every click reaches
     * onClick and is told apart by view id.
     */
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

    /**
     * Builds a four-column grid with scrolling turned off. The adapter is given the sitePhotoList
     * instance, and both click and long-click events come back to this activity.
     */
    private void initRecycle() {
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        NoScrolllGridLayoutManager sitePhotoGridLayoutManager = new NoScrolllGridLayoutManager(instance, 4);
        sitePhotoGridLayoutManager.setScrollEnabled(false);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
        rvSizePhones.setEnabled(false);
    }

    /**
     * Location and road-line loading are both asynchronous and their finish order is not fixed.
     * That is why each completion path calls calculateNearRoadLine.
     */
    private void data() {
        activityType = getIntent().getStringExtra("activityType");
        patrolRoadList = (List<PatrolRoad>) getIntent().getSerializableExtra("patrolRoadList");
        nowPossibleRoad = (PatrolRoad) getIntent().getSerializableExtra("nowPossibleRoad");
        startLocation();
        requestRoadLine();
    }

    /**
     * The flag is reset before the call so calculateNearRoadLine cannot use lines from an earlier
     * response while this one is pending.
     */
    private void requestRoadLine() {
        tvRoadValue.setText(CommonUtils.getResString(R.string.now_load));
        roadRequestSuccess = false;
        PatrolServiceManage.getPathsAndSections(getClass().getSimpleName(),
                new HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>>() {

                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoadLine>> httpResult) {
                        // With the list cleared, a response with no data leaves it empty and the
                        // flag stays false. The nearest-road step is then skipped.
                        roadLineList.clear();
                        if (httpResult.getData() == null || httpResult.getData().isEmpty()) {
                            tvRoadValue.setText(getString(R.string.click_select));
                        } else {
                            roadRequestSuccess = true;
                            roadLineList = httpResult.getData();
                            calculateNearRoadLine();
                        }
                        dismissDialog();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        tvRoadValue.setText(CommonUtils.getResString(R.string.load_failed_toast));
                        // The flag is set on failure too. A later successful fix then reaches
                        // calculateNearRoadLine, whose guard fails on the empty list, so the
                        // failure text is replaced by the "click to select" prompt.
                        roadRequestSuccess = true;
                        dismissDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (isComplete()) {
                    submit();
                }
                break;
            // Opens the manual locate screen with the current coordinate and the displayed address
            // (key "adress"). Its answer is handled in the locateRequestCode branch.
            case R.id.prl_paifa:
                Intent paifaIntent = new Intent(instance, EventUploadLocateActivity.class);
                paifaIntent.putExtra("latlng", latLng);
                paifaIntent.putExtra("adress", tvNowLocate.getText().toString());
                startActivityForResult(paifaIntent, EventUploadLocateActivity.locateRequestCode);
                break;
            case R.id.prl_road:
                Intent roadIntent = new Intent();
                // The default flow uses the plain road selector. Any other activityType opens the
                // patrol selector with the suggested road and the caller's road list.
                if ("default".equals(activityType)) {
                    roadIntent.setClass(instance, EventUploadRoadSelectActivity.class);
                } else {
                    roadIntent.setClass(instance, EventPatrolUploadRoadSelectActivity.class);
                    roadIntent.putExtra("nowPossibleRoad", nowPossibleRoad);
                    // The road list goes through DataHolder rather than as an intent extra.
                    DataHolder.setData(patrolRoadList);
                }
                roadIntent.putExtra("locate", latLng);
                startActivityForResult(roadIntent, 1003);
                break;
            case R.id.prl_type:
                startActivityForResult(new Intent(instance, LCLQTypeSelectActivity.class), 1001);

                break;
        }
    }

    /**
     * isComplete checks only patrolRoad, so the road line is checked separately here. poiType is
     * already known to be non-null because isComplete ran first.
     */
    private void submit() {
        if (patrolRoadLine == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_route_wrong_please_choose_again));
            return;
        }
        showLoadingDialog();
        // The fourth LCLQInfo argument is passed as an empty string. The town comes from whatever
        // the town field shows, which may have been filled in by the road selection.
        final LCLQInfo lclqInfo = new LCLQInfo(etPoiName.getText().toString(), poiType.getName(), patrolRoadLine.getName() , "", tvXiangZhen.getText().toString() , latLng);
        lclqInfo.setPhotoList(pohotoPathList);
        dismissDialog();
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.submitted_successfully)).setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
            @Override
            public void onCenterClick(View v) {}
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            // The result is delivered only from the dismiss listener, so the screen stays open
            // until the success dialog closes. Then the original intent, carrying "lclqInfo", goes
            // back with result code 211.
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Intent intent = getIntent();
                intent.putExtra("lclqInfo" , lclqInfo);
                setResult(211, intent);
                baseFinish();
            }
        }).show();

    }

    private void uploadError() {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).
                setMessage(CommonUtils.getResString(R.string.submission_failed)).setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back)).
                setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {

                    @Override
                    public void onOkClick(View v) {
                        showLoadingDialog();
                        submit();
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. For example, after a
     * failed fix the location row shows the road_location_loser text, which matches here and
     * yields please_set_location before the type is even looked at.
     */
    private boolean isComplete() {
        if (TextUtils.isEmpty(tvNowLocate.getText().toString()) ||
                getResources().getString(R.string.road_location_loser).equals(tvNowLocate.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_set_location));
            return false;
        }
        if (poiType == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_the_type));
            return false;
        }
        if (patrolRoad == null) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.road_selectroad_info));
            return false;
        }
        if (etPoiName.getText().toString().isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_name_point_interest));
            return false;
        }
        return true;
    }

    /**
     * Positions at or past the photo count belong to the trailing add cell. With two photos,
     * position 2 opens the picker with request code 188 and the current selection, and positions
     * 0–1 open a preview.
     */
    @Override
    public void onItemClickListner(View view, int position, Object o) {
        if ("SitePhotoAdapter".equals(view.getTag())) {
            if (position >= sitePhotoList.size()) {
                PictureSelectUtil.imageMoreSelectSingle(instance, 188, sitePhotoList);
            } else {
                PictureSelectUtil.previewImages(instance, position, sitePhotoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                    @Override
                    public void onDelete(int position) {
                        // Deleting from the preview removes the same index from the path list and
                        // the adapter, which keeps the two lists aligned.
                        pohotoPathList.remove(position);
                        sitePhotoAdapter.remove(position);
                    }
                });
            }
        }
    }

    @Override
    public void onItemLongClickListner(View view, final int position) {
        // Excludes the add cell, whose position equals the photo count, and does nothing when
        // there are no photos.
        if (!sitePhotoList.isEmpty() && position != sitePhotoList.size()) {
            new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn).
                    setType(PatrolDialog.DOUBLE).setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                    .setMessage(CommonUtils.getResString(R.string.approve_baosong))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {

                        @Override
                        public void onOkClick(View v) {
                            // position is captured as final for the dialog callback. If the list
                            // changed while the dialog was open, it refers to whatever sits at
                            // that index when OK is pressed.
                            pohotoPathList.remove(position);
                            sitePhotoAdapter.remove(position);
                        }

                        @Override
                        public void onCancleClick(View v) {

                        }
                    }).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes pair with result codes: 1001/1002 type, 1003/1004 road,
        // locateRequestCode/locateResultCode location, 188 photo picker.
        if (requestCode == 188) {
            if (requestCode == 188) {
                // An empty picker result returns early, so the photos already chosen are kept.
                if (PictureSelector.obtainSelectorList(intent).size() == 0) {
                    return;
                }
                // The picker's result replaces the whole selection, and the path list is rebuilt
                // from it. For example, picking three images, one of them compressed, gives three
                // paths, the compressed one using its compress path.
                sitePhotoList = PictureSelector.obtainSelectorList(intent);
                sitePhotoAdapter.updateAll((ArrayList<LocalMedia>) sitePhotoList);
                pohotoPathList.clear();
                for (LocalMedia localMedia : sitePhotoList) {
                    pohotoPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
                }
            }
        } else if (1001 == requestCode && 1002 == resultCode) {
            poiType = (POIType) intent.getSerializableExtra("type");
            if (poiType != null) {
                tvTypeValue.setText(poiType.getName());

            }
        } else if (1003 == requestCode && 1004 == resultCode) {

            // Sets both road and line from the selector. The town row is made visible only here.
            patrolRoad = (PatrolRoad) intent.getSerializableExtra("road");
            patrolRoadLine = (PatrolRoadLine) intent.getSerializableExtra("roadLine");
            if (patrolRoad != null) {
                tvRoadValue.setText(patrolRoad.getStartPosition()+ "-" +patrolRoad.getEndPosition());
                prlXiangZhen.setVisibility(View.VISIBLE);
                lineXiangZhen.setVisibility(View.VISIBLE);
                tvXiangZhen.setText(patrolRoad.getTownName());
            }
        } else if (EventUploadLocateActivity.locateRequestCode == requestCode && EventUploadLocateActivity.locateResultCode == resultCode) {
            String paifa = intent.getStringExtra("latlng");
            String mName = intent.getStringExtra("name");
            String mAdress = intent.getStringExtra("adress");
            latLng = paifa;
            // When the chosen point has no name, the label becomes the address followed by the
            // formatted coordinate in full-width parentheses, e.g. address plus "（" + coordinate +
            // "）".
            if (mName.isEmpty()) {
                mName = mAdress + "（" + MapUtils.getLatlngUnitToString(latLng) + "）";
            }
            address = mName;
            tvNowLocate.setText(mName);
            tvLatlng.setText(MapUtils.getLatlngUnitToString(latLng));
            // This recompute does anything only if the automatic fix had succeeded, because
            // locateSuccess is set only in onLocationChanged. When it does run, it can replace a
            // road the user picked earlier.
            calculateNearRoadLine();
        }
    }

    /**
     * This activity is registered as the AMapLocationListener, so the fix arrives in
     * onLocationChanged.
     */
    private void startLocation() {
        locateSuccess = false;
        aMapLocationClient = AMapLocation.Builder()
                .init(instance, this)
                .start(0).build();

    }

    /**
     * Runs only when the fix and the line download have both succeeded, the coordinate string
     * parses, and lines exist. On success it overwrites nowPossibleRoad, patrolRoad and
     * patrolRoadLine from the result bundle.
     */
    private void calculateNearRoadLine() {
        if (locateSuccess && roadRequestSuccess && MapStringUtil.getLatLngs(latLng) != null && !roadLineList.isEmpty()) {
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
        } else {
            // Before the line download finishes, the "loading" text is left in place. Only a
            // finished download switches it to the selection prompt.
            if (roadRequestSuccess) {
                tvRoadValue.setText(getString(R.string.click_select));
            }
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation amapLocation) {
        // A null location is ignored, and the client is then left running.
        if (amapLocation != null) {
            // 获取位置信息
            if (amapLocation.getErrorCode() == 0) {
                // Prefers AMap's full address. Otherwise the district, street, street number and
                // POI name are joined without separators, before the coordinate is appended.
                if (amapLocation.getAddress() != null && !amapLocation.getAddress().isEmpty()) {
                    address = amapLocation.getAddress();
                } else {
                    address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getPoiName();
                }
                Log.d("lbw", getClass().getName() + "-----" + address);
                latLng = MapStringUtil.getStringToLatLng(amapLocation);
                address += "（" + MapUtils.getLatlngUnitToString(latLng) + "）";
                tvNowLocate.setText(address);
                tvLatlng.setText(MapUtils.getLatlngUnitToString(latLng));
                // The flag is set before the calculation so that calculateNearRoadLine's guard can
                // pass on this call.
                locateSuccess = true;
                calculateNearRoadLine();
            } else {
                // This failure text is exactly what isComplete looks for to reject the location.
                tvNowLocate.setText(CommonUtils.getResString(R.string.road_location_loser));
                latLng = "";
            }
            // Location is one-shot: the client is destroyed after the first callback, whether it
            // succeeded or failed. A later fix comes only from the manual locate screen (locateRequestCode).
            aMapLocationClient.onDestroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where no location callback arrived before the screen closed.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        // Clears the picture selector's cache directory when the screen is destroyed.
        PictureFileUtils.deleteAllCacheDirFile(instance);
    }
}
