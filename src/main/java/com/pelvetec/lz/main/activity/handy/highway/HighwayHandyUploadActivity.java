/*
 * Collects a road patrol report (type, title, detail text, area, current location and photos) and
 * sends it to the server through EventServiceManage.addHighwayHandy. On start it builds the photo
 * grid, prepares the area picker from the cached area id and level, and asks the AMap client for a
 * single location fix. The location fields and the photo lists are shared state: they are written
 * by the location callback, by onActivityResult (photo picker and LocateSelectActivity) and by the
 * delete handlers, and read by isComplete and submit. A submission needs isComplete to pass, then
 * a confirm dialog, then the network call; on success the activity returns resultCode to its
 * caller and finishes.
 */
package com.pelvetec.lz.main.activity.handy.highway;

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
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.approve.HighwayHandyBean;
import com.pelvetec.lz.model.approve.HighwayHandyRequestInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.NoScrolllGridLayoutManager;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 公路巡查上报类
 */
public class HighwayHandyUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener,
        BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner, AMapLocationListener {

    private Toolbar toolbar;
    private Button btnSubmit;
    private RecyclerView rvSizePhones;
    private TextView toolbarTitle;
    private TextView tvlocate;
    private TextView tvArea;
    private TextView tvType;
    private RelativeLayout rlLocate;
    private RelativeLayout rlArea;
    private RelativeLayout rlType;
    private TextView tvDetailMaxnum;
    private CustomEditext etDetail;
    private CustomEditext etTitle;

    private SitePhotoAdapter sitePhotoAdapter;//图片
    /**
     * Media shown in the photo grid; the picker result replaces this reference with a new list
     * rather than adding to it.
     */
    private List<LocalMedia> sitePhotoList = new ArrayList<>();//图片
    /**
     * File paths sent with the report, kept index-aligned with the grid so a delete at position n
     * removes entry n here and in the adapter.
     */
    private List<String> pohotoPathList = new ArrayList<>();//图片地址

    /**
     * Filled by the first successful location fix or by the LocateSelectActivity result; while
     * empty, isComplete refuses to submit.
     */
    private String latLng;//定位经纬度信息
    private String locateName;//定位位置名称
    private String locateAdress;//定位位置地址

    /**
     * Used for one fix only, since onLocationChanged destroys it after handling the first
     * callback.
     */
    private AMapLocation aMapLocationClient;

    /**
     * Set as the activity result when the success dialog is dismissed.
     */
    public static final int resultCode = 201;
    public static final int requestCode = 200;
    /**
     * Built on the first type click and reused afterwards, so later clicks show the same picker.
     */
    private SelectPickPopupwindow.Builder typePopBuilder;
    /**
     * Holds the chosen area; submit reads its selection for the area id.
     */
    private AreaSelectPopUtil townPopUtil;//区域弹窗工具类

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_highway_handy_update;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        etDetail = findView(R.id.et_detail);
        rvSizePhones = findView(R.id.rv_sitephotos);
        tvDetailMaxnum = findView(R.id.tv_detail_maxnum);
        tvlocate = findView(R.id.tv_locate);

        //操作按钮
        btnSubmit = findView(R.id.btn_submit);

        //图片
        rvSizePhones = findView(R.id.rv_sitephotos);

        rlLocate = findView(R.id.prl_locate);
        rlArea = findView(R.id.prl_area);
        rlType = findView(R.id.prl_type);

        etTitle = findView(R.id.et_title);
        tvType = findView(R.id.tv_type);
        tvArea = findView(R.id.tv_area);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views and click listeners must be set up before the location request starts, because the
        // location callback writes into tvlocate.
        initView();
        initRecycle();


        initProvinceArea();
        initLocate();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add_road_shots));

        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));

        etDetail.setShowMaxNumView(tvDetailMaxnum);

        rlLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        rlType.setOnClickListener(new NoDoubleClickLisetener(this));
        rlArea.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    //初始化地区选择弹窗工具类
    private void initProvinceArea() {
        // Area picker for this screen, limited by setMaxOrMinLevel(4, 0) and seeded with the area
        // id and level from DemoCache.
        townPopUtil = new AreaSelectPopUtil(instance);
        townPopUtil.setMaxOrMinLevel(4, 0);

        townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onLoading() {
                // The loading dialog covers the area data load and is dismissed just before the
                // picker appears.
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }

            @Override
            public void onAreaInitComplete(TownInfo town) {

            }
        });
    }

    private void initRecycle() {
        // The adapter starts out holding the same list object as sitePhotoList.
        sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
        // Four photos per row with scrolling turned off, so the grid grows inside the page instead
        // of scrolling on its own.
        NoScrolllGridLayoutManager sitePhotoGridLayoutManager = new NoScrolllGridLayoutManager(instance, 4);
        sitePhotoGridLayoutManager.setScrollEnabled(false);
        rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
        rvSizePhones.setItemAnimator(new DefaultItemAnimator());
        rvSizePhones.setAdapter(sitePhotoAdapter);
        sitePhotoAdapter.setOnItemClickListner(this);
        sitePhotoAdapter.setOnItemLongClickListner(this);
        rvSizePhones.setEnabled(false);
    }


    private void initLocate() {
        // Placeholder text stays until the location callback replaces it with an address or an
        // error hint.
        tvlocate.setText(CommonUtils.getResString(R.string.getting_location));
        // Network-mode location request; results arrive in onLocationChanged on this activity.
        aMapLocationClient = AMapLocation.Builder().init(instance, this).setModeToNetwork().start(0).build();
    }


    @Override
    public void onClick(View view) {
        // Each listener is wrapped in NoDoubleClickLisetener, so rapid repeat taps pass through
        // that filter before reaching this switch.
        switch (view.getId()) {
            case R.id.btn_submit://提交
                if (isComplete()) {
                    submitDialog();
                }
                break;
            case R.id.prl_area:
                townPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.prl_locate:
                // Passes the current coordinates, name and address to the map picker, whose result
                // is handled in onActivityResult.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.prl_type:
                if (typePopBuilder == null) {
                    typePopBuilder = new SelectPickPopupwindow.Builder(instance)
                            .init(PickerDataBean.getToStrList(CommonUtils.getResStringArray(instance, R.array.highyway_handy_type)))
                            .setSeletePosition(0)
                            .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onOkClick(View view, PickerDataBean pickerDataBean, int position) {
                                    // The displayed label is what isComplete checks and what
                                    // submit converts to a type value through
                                    // HighwayHandyBean.getTypeToStr.
                                    tvType.setText(pickerDataBean.getCategoryName());
                                }
                            });
                }
                typePopBuilder.show();
                break;
        }

    }


    /**
     * 提交弹窗
     */
    private void submitDialog() {
        // Submission only happens through onOkClick; cancelling leaves every field as it is.
        new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.whether_submit)).setType(PatrolDialog.DOUBLE).setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                submit();
            }

            @Override
            public void onCancleClick(View view) {
            }

        }).show();
    }

    //地址选择后，回调参数实现类
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allPopList, List<TownInfo> selectPopList) {
            //地址拼接显示
            tvArea.setText(townPopUtil.getSpliceAreaName());
        }
    };


    /**
     * 是否完善
     */
    private boolean isComplete() {
        // Checks run in a fixed order and stop at the first missing field, showing one toast, so
        // the user fixes fields one at a time.
        if (TextUtils.isEmpty(tvType.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_the_type));
            return false;
        } else if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_fill_in_the_title));
            return false;
        } else if (TextUtils.isEmpty(tvlocate.getText().toString()) || TextUtils.isEmpty(latLng)) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_current_location));
            return false;
        } else if (TextUtils.isEmpty(tvArea.getText().toString())) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_choose_the_type));
            return false;
        } else if (sitePhotoList == null || sitePhotoList.isEmpty()) {
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_a_picture));
            return false;
        }

        return true;
    }

    /**
     * 信息提交
     */
    private void submit() {
        // The loading dialog is dismissed in both the error and the success callback.
        showLoadingDialog();

        // The address sent is getAdress(), so the POI name is preferred over the geocoded address.
        HighwayHandyRequestInfo handyPictureRequestInfo = new HighwayHandyRequestInfo(HighwayHandyBean.getTypeToStr(tvType.getText().toString()), etTitle.getText().toString(), etDetail.getText().toString(),
                townPopUtil.getSelectArea().getAreaidStr() + "", latLng, getAdress(), pohotoPathList);

        //网络回调
        EventServiceManage.addHighwayHandy(getClass().getSimpleName(), handyPictureRequestInfo, new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        // Upload progress text from the request replaces the text of the loading
                        // dialog.
                        updateLoadingDialogText(text);
                    }
                },
                new HttpResultSubscriber<UploadHttpResult<String>>() {
                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();

                        // Builds "failed text,message"; when the message is empty the result ends
                        // with the comma.
                        uploadError(CommonUtils.getResString(R.string.submission_failed) + "," + (e.message.isEmpty() ? "" : e.message));
                    }


                    @Override
                    public void onSucceed(UploadHttpResult<String> result) {
                        dismissDialog();
                        // Success shows a dialog instead of finishing directly; finishing happens
                        // when that dialog closes.
                        updateSucceedDialog(CommonUtils.getResString(R.string.submitted_successfully));
                    }

                });
    }

    /**
     * 成功
     */
    private void updateSucceedDialog(String s) {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes).setMessage(s).setType(PatrolDialog.SINGLE).setSingleBtnName(CommonUtils.getResString(R.string.string_back)).setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
            @Override
            public void onCenterClick(View view) {

            }


        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on any dismissal, including the back button, so the caller receives
                // resultCode no matter how the dialog is closed.
                setResult(resultCode);
                baseFinish();
            }
        }).show();
    }

    /**
     * 失败
     */
    private void uploadError(String s) {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser).setMessage(s).setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                // Resubmitting rebuilds the request from the current field values, so edits made
                // after the failure are included.
                submit();
            }

            @Override
            public void onCancleClick(View view) {

            }

        }).show();
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null location is ignored and the client is then not destroyed.
        if (aMapLocation != null) {
            aMapLocation.getDescription();
            // Zero is the only code treated as success; any other code leaves latLng as it was.
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                // The address is resolved asynchronously, so tvlocate shows the POI name or
                // address only once the geocoder answers.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        tvlocate.setText(getAdress());
                    }
                });
            } else if (aMapLocation.getErrorCode() == 14) {
                // Codes 14, 4 and 12 each get their own message and a five-second toast; every
                // other code falls through to the generic retry text.
                tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
                ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5 * 1000);
            } else if (aMapLocation.getErrorCode() == 4) {
                tvlocate.setText(CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again));
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again), 5 * 1000);
            } else if (aMapLocation.getErrorCode() == 12) {
                tvlocate.setText(CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry));
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry), 5 * 1000);
            } else {
                tvlocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
            }
            // Stops the client after the first handled result, whether or not it succeeded.
            aMapLocationClient.onDestroy();
        }
    }

    private String getAdress() {
        // Example: name "" and address "X" gives "X"; a non-empty name always wins, and if both
        // are null the result is null.
        if (locateName != null && !locateName.isEmpty()) {
            return locateName;
        } else {
            return locateAdress;
        }
    }


    @Override
    public void onItemClickListner(View view, int position, Object o) {
        // The tag is checked to react only to clicks coming from the photo adapter.
        if ("SitePhotoAdapter".equals(view.getTag())) {
            // A position at or past the end of sitePhotoList is the extra add cell, which opens
            // the multi-select picker with request code 188, the code onActivityResult matches.
            if (position >= sitePhotoList.size()) {
                PictureSelectUtil.imageMoreSelect(instance, 188, sitePhotoList);
            } else {
                PictureSelectUtil.previewImages(instance, position, sitePhotoList, true, new PictureSelectUtil.OnPreviewDeleteListener() {
                    @Override
                    public void onDelete(int position) {
                        // Removing from both lists at the same index keeps the paths aligned with
                        // the grid.
                        pohotoPathList.remove(position);
                        sitePhotoAdapter.remove(position);
                    }
                });
            }
        }
    }

    @Override
    public void onItemLongClickListner(View view, int position) {
        // Long-press on an empty grid or on the add cell (position equal to the list size) does
        // nothing.
        if (sitePhotoList.isEmpty() || position == sitePhotoList.size()) {
            return;
        }
        //删除图片
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn).setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
                .setMessage(CommonUtils.getResString(R.string.approve_baosong)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                // Same index removal as the preview delete, so paths and photos stay paired.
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
        if (requestCode == 188) {
            // An empty selection leaves the current photos untouched.
            if (PictureSelector.obtainSelectorList(data).size() == 0) {
                return;
            }
            // Only the first item's MIME type is inspected to decide whether to accept the
            // selection.
            if (!PictureSelector.obtainSelectorList(data).get(0).getMimeType().contains("image")) {
                return;
            }
            // The new selection replaces the old one entirely, and the path list is rebuilt from
            // scratch to match it.
            sitePhotoList = PictureSelector.obtainSelectorList(data);
            sitePhotoAdapter.updateAll(sitePhotoList);//刷新
            pohotoPathList.clear();
            for (LocalMedia localMedia : sitePhotoList) {
                // Uses the compressed file path when the item was compressed, otherwise the
                // original path.
                pohotoPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // Map picker result: coordinates, name and address are copied over the values from the
            // automatic fix.
            String latlng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");

            latLng = latlng;
            // Null extras become empty strings so the isEmpty and equals calls below work.
            locateAdress = adress == null ? "" : adress;
            locateName = name == null ? "" : name;

            // Same preference as getAdress: name first, address as the fallback.
            adress = locateName.isEmpty() ? locateAdress : locateName;

            // When the resolved text is empty or equals the road_locate_no_adress string, the
            // road_locate_yes string is shown instead.
            if (adress.equals(getStringRes(R.string.road_locate_no_adress)) || adress.isEmpty()) {
                tvlocate.setText(getStringRes(R.string.road_locate_yes));
            } else {
                tvlocate.setText(adress);
            }
        }
    }
}
