/*
 * Builds and submits a roadside photo report: the screen gets one location fix, looks up the
 * nearest road section, fills in road details and a pile number, collects a title, description,
 * phone and photos, then uploads them. Control starts in init, which wires the views and photo
 * grid and starts network location. Either onLocationChanged or a map pick returned through
 * onActivityResult sets latLng, poiName, address and areaCode, then calls queryRoad. queryRoad's
 * result becomes patrolRoad and drives fillRoadInfo and checkPileRange. Photos live both as
 * LocalMedia in selectedMedia and as path strings in photoPaths, rebuilt together so their indices
 * match. Submission runs checkInput, a confirm dialog, then submitReport, whose result dialog
 * either closes the screen or offers a retry.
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
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.approve.HandyPictureRequestInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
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
 * Acts as its own location listener, photo-grid click and long-click listener, and debounced click
 * handler, so every callback reads and writes the fields below directly.
 */
public class HandyPictureUpdateActivity extends BaseActivity implements AMapLocationListener, BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner, OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private CustomEditext detailEdit;
    private TextView roadValueText;
    private RecyclerView photosRecycler;
    private TextView maxNumText;
    private TextView locateText;
    private Button submitButton;
    private TextView toolbarTitle;
    private TextView tvZgy;
    private TextView tvRoadcode;
    private CustomEditext etPhone;
    private RelativeLayout prlLocate;
    private TextView tvRoadlv;
    private TextView tvPhotos;
    private CustomEditext etTitle;
    private CustomEditext kmEdit;
    private CustomEditext etNum;

    private SitePhotoAdapter photoAdapter;
    /**
     * Media shown in the grid, replaced wholesale by each picture-selector result; grid positions
     * at or past its size are treated as the add slot.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /*选中的图片*/
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Built in startLocate and stopped after the first non-null callback, so each start yields one
     * handled fix.
     */
    private com.pelvetec.lz.amap.AMapLocation locator;
    /**
     * Set from the fix's ad code or from the map pick; -1 when it could not be parsed or was not
     * returned, which makes queryRoad skip the server lookup.
     */
    private int areaCode;
    private String address;
    private String poiName;
    //用于判断是否更新过定位
    private boolean located = false;
    /**
     * Coordinate string from MapStringUtil or from the map picker; checkPileRange needs it, and it
     * is sent with the report.
     */
    private String latLng;

   /**
    * Nearest road section from the server; it stays null until a lookup succeeds, and checkInput
    * refuses to submit while it is null.
    */
   private PatrolRoad patrolRoad;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_handy_picture;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setupViews();
        setupRecycler();
        startLocate();
    }
    //初始化控件和内容
    private void setupViews() {
        initToolbar(toolbar, toolbarTitle, "添加随手拍");
        locateText.setText("正在获取定位...");
        detailEdit.setShowMaxNumView(maxNumText);
        // Both clickable views pass through the debounce wrapper into onClick, which switches on
        // the view id.
        prlLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        submitButton.setOnClickListener(new NoDoubleClickLisetener(this));
    }
    //设置展示图片的展示规则
    private void setupRecycler() {
        photoAdapter = new SitePhotoAdapter(instance,R.layout.road_recycle_item_sitephoto, selectedMedia);
        // Four photos per row, with scrolling switched off on the manager.
        NoScrolllGridLayoutManager gridLayoutManager = new NoScrolllGridLayoutManager(instance,4);
        gridLayoutManager.setScrollEnabled(false);
        photosRecycler.setLayoutManager(gridLayoutManager);
        photosRecycler.setItemAnimator(new DefaultItemAnimator());
        photosRecycler.setAdapter(photoAdapter);
        // Taps and long presses on grid items come back to onItemClickListner and
        // onItemLongClickListner of this activity.
        photoAdapter.setOnItemClickListner((BaseRecycleViewAdapter_T.OnItemClickListner) this);
        photoAdapter.setOnItemLongClickListner((BaseRecycleViewAdapter_T.OnItemLongClickListner) this);
        photosRecycler.setEnabled(false);
    }
    //开始定位
    private void startLocate() {
        located = false;
        locateText.setText("正在定位...");
        // The fix arrives asynchronously in onLocationChanged; located is reset first so a new fix
        // is awaited.
        locator = com.pelvetec.lz.amap.AMapLocation.Builder().init(instance, this).setModeToNetwork().start(0).build();
    }
    public void onClick(View v) {
        switch (v.getId()) {
            //显示定位
            case R.id.prl_locate:
                // Opens the map picker with the current coordinate and names; its result returns
                // through onActivityResult under LocateSelectActivity's request and result codes.
                LocateSelectActivity.startIntent(instance, false, "", latLng, poiName, address);
                break;
            //提交--显示对话框
            case R.id.btn_submit:
                // The confirm dialog appears only after all required fields pass.
                if (checkInput()) {
                    showSubmitDialog();
                }
                break;
        }
    }
    //提交对话框
    private void showSubmitDialog() {
        new PatrolDialog.Builder(instance)
                .setMessage("是否提交？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(R.mipmap.road_dialog_warn)
                .setTwoBtnName("提交", "取消")
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    //                    提交
                    @Override
                    public void onOkClick(View v) {
                        submitReport();
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();

    }

    //检查输入信息是否完整--Toast提醒

    private boolean checkInput() {
        // Checks run in a fixed order and stop at the first failure, so only one toast shows; with
        // an empty title and no photos, only the title prompt appears.
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtil.showInfo(instance,"请填写标题！");
            return false;
        }
        // Fails only when both the shown label and latLng are empty.
        if (TextUtils.isEmpty( locateText.getText().toString())&&TextUtils.isEmpty(latLng)) {
            ToastUtil.showInfo(instance,"请设置地点！");
            return false;
        }
        if (patrolRoad==null) {
            ToastUtil.showInfo(instance,"请选择路段！");
            return false;
        }
        if (TextUtils.isEmpty(detailEdit.getText().toString())) {
            ToastUtil.showInfo(instance,"请填写事件现场描述");
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showInfo(instance,"请填写联系电话！");
            return false;
        }
        if (selectedMedia ==null||selectedMedia.isEmpty()) {
            ToastUtil.showInfo(instance,"请选择图片！");
            return false;
        }
        return true;
    }

    //提交报告
    private void submitReport() {
        showLoadingDialog();
        // Sends road fields from patrolRoad, the place text, coordinate, photo path list and the
        // pile string from buildPileNumber; it relies on checkInput having confirmed patrolRoad.
        // Upload progress text is echoed into the loading dialog.
        EventServiceManage.clapReport(this.getClass().getSimpleName(), new HandyPictureRequestInfo(patrolRoad.getAreaid(), getLocationText(), etTitle.getText().toString(), patrolRoad.getRdPathCode(), patrolRoad.getRdPathName(), detailEdit.getText().toString(), latLng, photoPaths, patrolRoad.getDisplayName(), patrolRoad.getTechGrade(),  etPhone.getText().toString(),buildPileNumber()), new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String content) {
                updateLoadingDialogText(content);
            }
        }, new HttpResultSubscriber<UploadHttpResult<String>>() {

            public void onSucceed(UploadHttpResult<String> data) {
                dismissDialog();
                showSuccessDialog(getString(R.string.road_handypicture_succeeddialog_value));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();

                // Appends the server message when there is one; an empty message leaves just the
                // prefix.
                showFailDialog("提交失败," + (throwable.message.isEmpty() ? "" : throwable.message));
            }
        });
    }

    //成功对话框
    private void showSuccessDialog(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName("返回")
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View v) {
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing happens in the dismiss listener rather than the button handler,
                        // so it runs however the dialog is dismissed.
                        baseFinish();
                    }
                })
                .show();
    }
    //失败对话框
    private void showFailDialog(String content) {

        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(content)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("重新提交", "返回")
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        // Retry resends the current form values without re-running checkInput.
                        submitReport();
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                })
                .show();
    }

    //定位回调
    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // A null fix is ignored and leaves the locator running.
        if (aMapLocation != null) {
            aMapLocation.getDescription();

            // Code 0 is success; the other branches only change the label and toast, leaving
            // latLng, areaCode and patrolRoad as they were.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                poiName = aMapLocation.getPoiName();
                address = locator.getAdress(aMapLocation);
                locateText.setText(getLocationText());
                located = true;
                try {
                    // A missing or non-numeric ad code becomes -1, so queryRoad shows its
                    // area-code error instead of querying.
                    areaCode = Integer.valueOf(aMapLocation.getAdCode());
                } catch (Throwable throwable) {
                    areaCode = -1;
                }
                queryRoad(MapStringUtil.getStringToLatLng(aMapLocation));
            } else if (aMapLocation.getErrorCode() == 14) {
                locateText.setText(getString(R.string.location_error_14) + "，点击重试");
                ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5000);

            } else if (aMapLocation.getErrorCode() == 4) {
                locateText.setText("网络状态不好，点击重试");
                ToastUtil.showInfo(instance, "网络状态不好，点击重试", 5000);

            } else if (aMapLocation.getErrorCode() == 12) {
                locateText.setText("请开启定位后，点击重试");
                ToastUtil.showInfo(instance, "请开启定位后，点击重试", 5000);
            } else {
                locateText.setText(getString(R.string.location_error_14) + "，点击重试");
            }
            // Stops after any non-null result, success or failure.
            locator.onStop();
        }
    }

    //通过定位经纬度坐标查找路线
    private void queryRoad(String latLng) {
        roadValueText.setText("加载中...");
        // A negative areaCode, from a parse failure or a pick without a code, skips the server
        // call.
        if (areaCode < 0) {
            ToastUtil.showError(instance,"获取区域编码失败！");
            return;
        }
        // On success the returned section replaces patrolRoad and fills the road fields; on
        // failure patrolRoad keeps its previous value.
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, areaCode, null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
            //查找路线成功后赋值路线名称
            public void onSucceed(UploadHttpResult<PatrolRoad> data) {
                roadValueText.setText("");
                patrolRoad=data.getData();
                fillRoadInfo();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                roadValueText.setText("获取失败");
                ToastUtil.showError(instance,throwable.message+"获取路线失败，请重试");
            }
        });
    }

    //填充路线信息
    private void fillRoadInfo() {
        // Returns without touching the views when the server result carried no section.
        if(patrolRoad==null){
            return;
        }
        roadValueText.setText(patrolRoad.getRdPathName());
        tvZgy.setText(patrolRoad.getDisplayName());
        tvRoadcode.setText(patrolRoad.getRdPathCode());
        tvRoadlv.setText(patrolRoad.getTechGrade());
        //检查当前桩号是否在范围内
        checkPileRange();
    }

    //检查当前定位桩号是否在范围内，并做出相应的提示
    private void checkPileRange(){
        if(patrolRoad ==null){
            return;
        }
        if(latLng==null||latLng.isEmpty()){
            return;
        }
        //查找最近的桩号信息
        String pile= MapUtils.calculateStationNumberToSingleRoad(MapStringUtil.getLatLngs(latLng),patrolRoad,200f);
        //判断
        if(pile.equals("-1")||pile.isEmpty()){
            // A -1 or empty result means no pile was found for the coordinate within the 200f
            // tolerance passed above; the toast quotes the section's formatted start and end
            // piles.
            ToastUtil.showError(instance,getString(R.string.zhuanghao_wuxiao)+"，桩号范围在"+MapUtils. pileFormat(patrolRoad.getStartPile())+"至"+ MapUtils. pileFormat(patrolRoad.getEndPile())+"之间");
        }else {
            // A pile that was found but lies outside the section's start-to-end range gets a
            // second warning and is not written to the fields.
            if(MapUtils.isOutRange(patrolRoad.getStartPile(),patrolRoad.getEndPile(),pile)){
                ToastUtil.showError(instance,getString(R.string.zhuanghao_wuxiao2)+"桩号范围在"+ MapUtils. pileFormat(patrolRoad.getStartPile())+"至"+ MapUtils. pileFormat(patrolRoad.getEndPile())+"之间");
            }else {

           // Only an in-range pile reaches here; index 0 of the split goes to the kilometre field
           // and index 1 to the metre field, so the split must yield at least two parts.
           String [] piles= MapUtils.pileJiaHaoSplit(pile);
           kmEdit.setText(piles[0]);
           etNum.setText(piles[1]);

            }
        }
    }

    //获取当前地点描述
    private String getLocationText() {
        // Prefers the POI name and falls back to the address when the POI name is empty.
        return !poiName.isEmpty() ? poiName : address;
    }

    @Override
    public void onItemClickListner(View view, int position, Object item) {
        // Only taps tagged by SitePhotoAdapter are handled; a position at or past the list size
        // opens multi-select with request code 188 and the current selection, and any other
        // position previews from that index.
        if ("SitePhotoAdapter".equals(view.getTag())) {
            if (position >= selectedMedia.size()) {
                PictureSelectUtil.imageMoreSelect(instance, 188, selectedMedia);
            } else {
                PictureSelectUtil.previewImages(instance, position, selectedMedia);
            }
        }
    }

    @Override
    public void onItemLongClickListner(View view, int position) {
        // Nothing happens on an empty list or on the add slot at index size. Deleting removes the
        // same index from photoPaths and the adapter, relying on both lists sharing order.
        if(selectedMedia.isEmpty()||position==selectedMedia.size()){
            return;
        }
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName("删除", "返回")
                .setMessage("确定要删除这张图片吗？")
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        photoPaths.remove(position);
                        photoAdapter.remove(position);
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                })
                .show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the code passed to imageMoreSelect in onItemClickListner.
        if (requestCode == 188) {
            //获得结果返回图片集合
            if (PictureSelector.obtainSelectorList(data).size() == 0) return;
            // Only the first item's MIME type is checked; if it is an image, the whole returned
            // list replaces selectedMedia, the grid and photoPaths. An empty result leaves the
            // previous selection.
            LocalMedia media = PictureSelector.obtainSelectorList(data).get(0);
            if (media.getMimeType().contains("image")) {
                selectedMedia = PictureSelector.obtainSelectorList(data);
                //展示图片
                photoAdapter.updateAll(selectedMedia);
                //保存图片地址
                photoPaths.clear();
                // photoPaths is rebuilt in selectedMedia's order, so indices match for deletion.
                for (LocalMedia photo : selectedMedia) {
                    photoPaths.add(photo.getPath());
                }
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            //地图选点
            String latLng=data.getStringExtra("latlng");
            String name=data.getStringExtra("name");
            String adressStr=data.getStringExtra("adress");
            this.latLng=latLng;
            // A missing areaCode yields -1, which stops the road query in queryRoad.
            areaCode = data.getIntExtra("areaCode",-1);
            // Null extras become empty strings, so getLocationText and the isEmpty checks below do
            // not meet null.
            address = adressStr==null?"":adressStr;
            poiName=name==null?"":name;
            String resultAdress=poiName.isEmpty()?address:poiName;
            // The picked name or address is shown unless it is empty or equals the picker's
            // no-address text; in that case a fixed located label is shown instead.
            if (!resultAdress.equals(getStringRes(R.string.road_locate_no_adress)) && !resultAdress.isEmpty()) {
                locateText.setText(resultAdress);
            }else {
                locateText.setText(getStringRes(R.string.road_locate_yes));
            }
            // Every accepted pick triggers a new nearest-road lookup for the picked coordinate.
            queryRoad(latLng);
        }
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        detailEdit = (CustomEditext) findView(R.id.et_detail);
        roadValueText = (TextView) findView(R.id.tv_road_value);
        photosRecycler = (RecyclerView) findView(R.id.rv_sitephotos);
        maxNumText = (TextView) findView(R.id.tv_detail_maxnum);
        locateText = (TextView) findView(R.id.tv_locate);
        submitButton = (Button) findView(R.id.btn_submit);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        photosRecycler = (RecyclerView) findView(R.id.rv_sitephotos);
        tvZgy = (TextView) findView(R.id.tv_zgy);
        tvRoadcode = (TextView) findView(R.id.tv_roadcode);
        etPhone = (CustomEditext) findView(R.id.et_phone);
        prlLocate = (RelativeLayout) findView(R.id.prl_locate);
        tvRoadlv = (TextView) findView(R.id.tv_roadlv);
        tvPhotos = (TextView) findView(R.id.tv_photos);
        etTitle = (CustomEditext) findView(R.id.et_title);
        kmEdit = (CustomEditext) findView(R.id.et_zhuanghao_km);
        etNum = (CustomEditext) findView(R.id.et_zhuanghao_m);
    }

    //构建桩号
    private String buildPileNumber(){
        String pile ="";
        String km =kmEdit.getText().toString();
        String m = etNum.getText().toString();
        // The result is k, then the kilometre text, then +metres only when the metre field is
        // non-empty: km 12 and m 300 give k12+300, km 12 with an empty m gives k12, and both empty
        // give just k.
        pile = "k"+km+(m.isEmpty()?"":"+"+m);
        return pile;
    }
}
