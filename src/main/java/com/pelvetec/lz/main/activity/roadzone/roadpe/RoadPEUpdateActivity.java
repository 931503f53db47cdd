/*
 * Collects a road-property enforcement record and uploads it: construction unit, workload, site
 * location, region, attachments and site photos. The location comes from one AMap network fix with
 * reverse geocoding, or from the map picker's result. Photos, picked files and the picked location
 * all return through onActivityResult. pohotoPathList mirrors the photo paths that are actually
 * sent. Submitting runs validation, then a confirm dialog, then the upload with a progress text.
 * Success shows a dialog whose dismissal sets the result and finishes; failure shows a dialog that
 * offers to resubmit.
 */
package com.pelvetec.lz.main.activity.roadzone.roadpe;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.annex.UpdateAnnexAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T.OnItemClickListner;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T.OnItemLongClickListner;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.roadzone.RoadPERequestInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileManagerUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.OpenFileUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.NoScrolllGridLayoutManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
* 路性修养执法
* */
public class RoadPEUpdateActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner, AMapLocationListener {
    public static final int requestCode = 200;
    /**
     * Result code set just before finishing after a successful upload, so the caller can tell that
     * a record was added.
     */
    public static final int resultCode = 201;
    private Toolbar toolbar;
    private TextView toolbarTitle;


    private RecyclerView rvSizePhones;
    private SitePhotoAdapter sitePhotoAdapter;
    /**
     * Site photos shown in the grid; onActivityResult replaces this reference with the picker's
     * list, and isComplete requires it to be non-empty.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();
    /**
     * File paths sent as the picture list on submit, index-aligned with the photos: rebuilt after
     * each pick, and removals by position hit this list and the photo adapter at the same index.
     */
    private List<String> pohotoPathList = new ArrayList<>();
    private AreaSelectPopUtil townPopUtil;
    private TextView tvlocate, tvArea;
    private RelativeLayout rlLocate, rlArea;
    private CustomEditext etUnit, etWorkLoad;
    private Button btnSubmit;
    /**
     * Built in initLocate and destroyed in the first non-null location callback; the
     * reverse-geocoding call is issued on it just before that.
     */
    private AMapLocation aMapLocationClient;
    /**
     * latLng comes from the device fix or the map picker and must be non-empty to submit; a
     * non-empty locateName takes precedence over locateAdress when labelling and submitting.
     */
    private String latLng, locateAdress, locateName;

    private TextView tvAnnexAdd;//附件添加
    private RecyclerView rvAnnex;
    /**
     * Attachments from the file manager: each pick appends an entry, a long-press deletes by
     * position, and submit sends the list as it stands.
     */
    private List<AnnexUpdateInfo> annexlist = new ArrayList<>();
    private FileManagerUtil fileManagerUtil;
    private UpdateAnnexAdapter annexAdapter;
    /**
     * A tap opens the file at the entry's stored absolute path.
     */
    OnItemClickListner annexItemClick = new OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            AnnexUpdateInfo annexUpdateInfo = (AnnexUpdateInfo) t;
            OpenFileUtil.openFile(instance, annexUpdateInfo.getFilePath());
        }
    };
    OnItemLongClickListner annexItemLongClick = new OnItemLongClickListner() {
        @Override
        public void onItemLongClickListner(View v, final int position) {
            // Guards the delete dialog against a long-press when no attachment remains.
            if (annexlist.isEmpty()) {
                return;
            }
            new PatrolDialog.Builder(instance)
                    .setImageView(R.mipmap.road_dialog_warn)
                    .setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                    .setMessage(CommonUtils.getResString(R.string.are_you_sure_you_want_to_delete_this_file))
                    .setOnClickLestener(new com.pelvetec.lz.widget.dialog.PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            // The position was captured when the dialog opened; the list is edited
                            // first, then handed to the adapter whole.
                            annexlist.remove(position);
                            annexAdapter.updateAll(annexlist);
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        }
    };

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_road_zone_pe_update;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvSizePhones = findView(R.id.rv_sitephotos);
        tvlocate = findView(R.id.tv_locate);
        btnSubmit = findView(R.id.btn_submit);
        rvSizePhones = findView(R.id.rv_sitephotos);
        rlLocate = findView(R.id.prl_locate);
        rlArea = findView(R.id.prl_area);
        etUnit = findView(R.id.et_unit);
        tvArea = findView(R.id.tv_area);
        etWorkLoad = findView(R.id.et_workload);
        rvAnnex = findView(R.id.rv_file);
        tvAnnexAdd = findView(R.id.tv_file_add);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView and initRecycle wire the views found in initFindView; initProvinceArea prepares
        // the area popup before any click can open it; initLocate starts the device fix last.
        initView();
        initRecycle();
        initProvinceArea();
        initLocate();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add_road_property_law_enforcement));
        // The label shows a progress text until onLocationChanged or a map pick replaces it.
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));
        // All four clickable views feed one double-click-guarded handler, routed by view id in
        // onClick.
        rlLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        rlArea.setOnClickListener(new NoDoubleClickLisetener(this));
        tvAnnexAdd.setOnClickListener(new NoDoubleClickLisetener(this));

    }

    private void initProvinceArea() {
        townPopUtil = new AreaSelectPopUtil(instance);
        // Tab limits come from the popup util's own defaults.
        townPopUtil.setMaxOrMinLevel(townPopUtil.getDefaultTabMax(), townPopUtil.getDefaultTabClickEnablePositon());
        // Areas load for the cached area id and level; the loading dialog covers the load and is
        // dismissed just before the popup appears.
        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo townInfo) {

            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    private void initRecycle() {
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Four-column grid with scrolling off, so the photo grid sizes itself inside the page.
        NoScrolllGridLayoutManager sitePhotoGridLayoutManager = new NoScrolllGridLayoutManager(instance, 4);
        sitePhotoGridLayoutManager.setScrollEnabled(false);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        // The activity handles photo taps and long-presses itself; attachments get their own
        // listeners below.
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
        rvSizePhones.setEnabled(false);
        annexAdapter = new UpdateAnnexAdapter(instance, R.layout.road_recycle_item_update_annex_list, annexlist);
        rvAnnex.setLayoutManager(new LinearLayoutManager(instance));
        rvAnnex.setItemAnimator(new DefaultItemAnimator());
        rvAnnex.setAdapter(annexAdapter);
        annexAdapter.setOnItemClickListner(annexItemClick);
        annexAdapter.setOnItemLongClickListner(annexItemLongClick);
    }

    private void initLocate() {
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));
        // Network-mode location; each callback lands in onLocationChanged.
        aMapLocationClient = AMapLocation.Builder().init(instance, this)
                .setModeToNetwork()
                .start(0).build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The confirm dialog opens only when every required field is filled.
                if (isComplete()) {
                    submitDialog();
                }
                break;
            case R.id.prl_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.prl_locate:
                // Opens the map picker seeded with the current coordinates, name and address; its
                // answer returns through onActivityResult.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.tv_file_add:
                // Created on first use and reused for later picks.
                if (fileManagerUtil == null) {
                    fileManagerUtil = new FileManagerUtil();
                }
                fileManagerUtil.openFileSelector(instance);
                break;
            default:
                break;
        }
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // The label shows the joined names of the chosen area levels; submit reads the town
            // code from townPopUtil, not from this text.
            tvArea.setText(townPopUtil.getSpliceAreaName());
        }
    };

    private void submitDialog() {
        // Confirming starts the upload; cancel leaves the form untouched.
        new PatrolDialog.Builder(instance)
                .setMessage(CommonUtils.getResString(R.string.whether_submit))
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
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


    /*
    * 是否填写完整
    * */
    private boolean isComplete() {
        // Checks run in screen order and stop at the first gap, so each attempt shows one toast.
        if (TextUtils.isEmpty(etUnit.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_name_of_the_construction_unit));
            return false;
        }
        // This fails when the label text or latLng is empty, so a status text in the label
        // without coordinates does not pass.
        if (TextUtils.isEmpty(tvlocate.getText().toString()) || TextUtils.isEmpty(latLng)) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_construction_site));
            return false;
        }
        if (TextUtils.isEmpty(tvArea.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_the_region));
            return false;
        }
        if (TextUtils.isEmpty(etWorkLoad.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_workload));
            return false;
        }
        // At least one attachment and at least one photo are required.
        if (annexlist == null || annexlist.isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_file));
            return false;
        }
        if (sitePhotoList == null || sitePhotoList.isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_a_picture));
            return false;
        }

        return true;
    }

    /*
    * 提交
    * */
    private void submit() {
        // The loading dialog opened here is closed in both the success and the error callback.
        showLoadingDialog();
        RoadPERequestInfo roadPERequestInfo = new RoadPERequestInfo();
        // The job location goes through getAdress, so a POI name wins over the geocoded address;
        // the town code comes from the area popup's current selection.
        roadPERequestInfo.setOrganizationName(etUnit.getText()
                .toString())
                .setJobLocation(getAdress())
                .setMapAxis(latLng)
                .setWorkload(etWorkLoad.getText().toString())
                .setTownCode(townPopUtil.getSelectArea().getAreaid())
                .setPictureList(pohotoPathList)
                .setAccessoryList(annexlist);
        // Progress text from the service feeds the loading dialog while the request is sent.
        EventServiceManage.addRoadPE(getClass().getSimpleName(), roadPERequestInfo, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String t) {
                updateLoadingDialogText(t);
            }
        }, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> httpResult) {
                dismissDialog();
                updateSucceedDialog(CommonUtils.getResString(R.string.submitted_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // After the base handling, the message is built as the failure text, a comma, then
                // the server message, e.g. "<failure text>,timeout"; an empty server message
                // leaves a trailing comma.
                super.error(e);
                dismissDialog();
                uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (e.message.isEmpty() ? "" : e.message));
            }
        });

    }

    /**
     * 提交成功的弹窗
     *
     * @param title
     */
    private void updateSucceedDialog(String title) {
        // The back button does nothing itself; finishing happens in the dismiss listener, which
        // sets resultCode first.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(title)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        RoadPEUpdateActivity.this.setResult(resultCode);
                        baseFinish();
                    }
                })
                .show();
    }

    //提交失败
    private void uploadError(String error) {
        // Resubmit calls submit again, which rebuilds the request from the form's current state.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(error)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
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

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null callback is ignored and leaves the client running.
        if (aMapLocation != null) {
            aMapLocation.getDescription();
            // On success the coordinates and POI name are stored at once, while the address
            // arrives asynchronously; only then is the label rewritten via getAdress.
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        tvlocate.setText(getAdress());
                    }
                });
            } else {
                // Error codes 14, 4 and 12 each get their own label and a five-second toast; any
                // other code gets the generic failure label with no toast.
                if (aMapLocation.getErrorCode() == 14) {
                    tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
                    ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5000);
                } else if (aMapLocation.getErrorCode() == 4) {
                    tvlocate.setText(CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again));
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again), 5000);
                } else if (aMapLocation.getErrorCode() == 12) {
                    tvlocate.setText(CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry));
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry), 5000);
                } else {
                    tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
                }
            }
            // The client is destroyed after every non-null callback, success or failure, so at
            // most one device fix is taken here.
            aMapLocationClient.onDestroy();
        }
    }

    /*
    * 是否有类详细地址
    * */
    private String getAdress() {
        // Returns the POI name when it is non-empty, else the address; with name "" and address
        // "A" it returns "A". It can return null while geocoding has not answered yet.
        if (locateName != null && !locateName.isEmpty()) {
            return locateName;
        }
        return locateAdress;
    }


    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Only taps tagged by the photo adapter are handled.
        if ("SitePhotoAdapter".equals(v.getTag())) {
            // A position at or past the list size is the add cell and opens multi-select with the
            // current list under request code 188. Other positions open a preview, where a delete
            // removes that index from pohotoPathList and the adapter.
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
    }

    @Override
    public void onItemLongClickListner(View v, final int position) {
        // A long-press on the add cell (position equal to list size) or on an empty grid does
        // nothing.
        if (sitePhotoList.isEmpty() || position == sitePhotoList.size()) {
            return;
        }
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
        // 188 matches the request code passed to imageMoreSelect.
        if (requestCode == 188) {//工地照片
            // An empty selection leaves the current photos as they were.
            if (PictureSelector.obtainSelectorList(data).size() == 0) {
                return;
            }

            LocalMedia localMedia = PictureSelector.obtainSelectorList(data).get(0);
            // Only the first item's MIME type is checked; when it is an image, the whole picker
            // result replaces the list.
            if (localMedia.getMimeType().contains("image")) {
                sitePhotoList = PictureSelector.obtainSelectorList(data);
                sitePhotoAdapter.updateAll(sitePhotoList);
                pohotoPathList.clear();
                for (LocalMedia photo : sitePhotoList) {
                    // A compressed photo sends its compressed path, others their original path;
                    // e.g. two picks with only the first compressed give [first's compress path,
                    // second's path].
                    pohotoPathList.add(photo.isCompressed() ? photo.getCompressPath() : photo.getPath());
                }
            }

        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {//地图定位
            // Handled only when both the request code and the result code match the picker's; a
            // null name or address becomes an empty string.
            String latLngStr = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            latLng = latLngStr;
            locateAdress = adress == null ? "" : adress;
            locateName = name == null ? "" : name;
            // The name is preferred for the label; if the chosen text is empty or equals the
            // road_locate_no_adress text, the road_locate_yes text is shown instead.
            String text = locateName.isEmpty() ? locateAdress : locateName;
            if (text.equals(getStringRes(R.string.road_locate_no_adress)) || text.isEmpty()) {
                tvlocate.setText(getStringRes(R.string.road_locate_yes));
            } else {
                tvlocate.setText(text);
            }

        } else if (FileManagerUtil.FILE_MANAGER_REQUEST_CODE == requestCode) {
            // fileManagerUtil is created in onClick before the selector opens, and again here when
            // the activity was recreated meanwhile. Picking the same file again adds a second entry.
            if (fileManagerUtil == null) {
                fileManagerUtil = new FileManagerUtil();
            }
            // A null file shows an error toast and adds nothing.
            File file = fileManagerUtil.onActivityResult(instance, requestCode, resultCode, data);
            if (file == null) {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_select_local_file));
                return;
            }
            // The entry keeps the absolute path, used later to open the file, and the file name.
            AnnexUpdateInfo annexUpdateInfo = new AnnexUpdateInfo(file.getAbsolutePath(), file.getName());
            annexlist.add(annexUpdateInfo);
            annexAdapter.updateAll(annexlist);
        }
    }

}
