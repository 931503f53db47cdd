/*
 * Form screen that either creates a new asset record or edits an existing one, depending on
 * whether an AssetsBean arrives under "info". With no bean it preselects the status and lost-time
 * defaults and starts a network location; the result fills the coordinates and the place field.
 * With a bean it fills every field from the record. Tapping the location field opens
 * LocateSelectActivity, and its reply in onActivityResult replaces latLng and the shown place.
 * Submit runs isComplete, then requestEdit uploads the form map with photo and video attachments
 * through AssetsServiceManage. Cancel and back both go through isModify and ask before discarding
 * edits.
 */
package com.pelvetec.lz.main.activity.assets.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.assets.manager.AssetsBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.assets.AssetsServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.HashMap;
import java.util.Map;

public class AssetsManagerAddActivity extends BaseActivity implements AMapLocationListener, OnNoDoubleClickLisetener {

    /**
     * Request code the caller's startActivityForResult uses for this screen.
     */
    public static final int requestCode = 204;
    /**
     * Set only after a successful submit, so the caller can tell a saved record from a cancel or
     * back press.
     */
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsv_locate;
    private FormEditextView fev_device_code, fev_assets_name, fev_install_name,
            fev_resp, fev_main_unit, fev_lost_time,fev_assets_funds,
            fev_install_phone, fev_resp_phone;
    private FormSelectView fsv_status;
    private PhotoUploadNewView puv_img;
    private PhotoUploadNewView puv_vedio;
    private Button btnSubmit, btnCancel;

    /**
     * Null in add mode and the record being edited otherwise; it also decides whether "id" goes
     * into the request map.
     */
    private AssetsBean info;
    /**
     * Created only in add mode, and destroyed in onLocationChanged after the first non-null
     * callback.
     */
    private AMapLocation aMapLocationClient;
    /**
     * Coordinate string sent as mapAxis and required by isComplete; it comes from the bean, the
     * location callback or the picker, whichever set it last.
     */
    private String latLng;
    /**
     * Last name and address returned by the picker, handed back to it on the next open; both stay
     * null until the picker first returns.
     */
    private String locateName;
    private String locateAdress;


    /**
     * The extra is attached only for a non-null bean, so passing null opens the screen in add
     * mode.
     */
    public static void start(Activity context, AssetsBean info) {
        Intent starter = new Intent(context, AssetsManagerAddActivity.class);
        if (info != null) {
            starter.putExtra("info", info);
        }
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_assets_manager_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fsv_locate = (FormSelectView) findView(R.id.fsv_locate);
        fev_device_code = (FormEditextView) findView(R.id.fev_device_code);
        fev_assets_name = (FormEditextView) findView(R.id.fev_assets_name);
        fev_assets_funds = (FormEditextView) findView(R.id.fev_assets_funds);
        fev_install_name = (FormEditextView) findView(R.id.fev_install_name);
        fev_install_phone = (FormEditextView) findView(R.id.fev_install_phone);
        fev_resp = (FormEditextView) findView(R.id.fev_resp);
        fev_resp_phone = (FormEditextView) findView(R.id.fev_resp_phone);
        fev_main_unit = (FormEditextView) findView(R.id.fev_main_unit);

        fsv_status = (FormSelectView) findView(R.id.fsv_status);

        fev_lost_time = (FormEditextView) findView(R.id.fev_lost_time);
        puv_img = (PhotoUploadNewView) findView(R.id.puv_img);
        puv_vedio = (PhotoUploadNewView) findView(R.id.puv_vedio);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // Null when the screen was started without a bean; editUi branches on this.
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        // The add title is set first; editUi replaces it when a bean is present.
        initToolbar(toolbar, toolbarTitle, "添加资产");
        // Only these two choices exist; requestEdit later maps the chosen value to 1 or 2.
        fsv_status.setDataList(new String[]{"存在", "丢失"});
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_locate.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    /**
     * Network-mode locate with this activity as listener, so fixes arrive in onLocationChanged.
     */
    private void initLocate() {
        aMapLocationClient = AMapLocation.Builder()
                .init(instance, this)
                .setModeToNetwork()
                .start(0)
                .build();
    }


    private void editUi() {
        // Add mode sets defaults, starts locating and returns early, skipping the edit-only title,
        // button text and field filling below.
        if (info == null) {

            fsv_status.setValue("存在", false);
            fev_lost_time.setValue("3", false);

            initLocate();
            return;
        }
        initToolbar(toolbar, toolbarTitle, "资产修改");
        btnSubmit.setText(CommonUtils.getResString(R.string.save));

        // Reusing the stored coordinates lets an edited record pass the location check in
        // isComplete without reopening the picker.
        latLng = info.getMapAxis();
        fsv_locate.setValue(info.getPosition(), false);
        fev_device_code.setValue(info.getEpc(), false);
        fev_assets_name.setValue(info.getName(), false);
        fev_assets_funds.setValue(StringUtil.getStrByDouble(info.getValuation(), false), false);
        fev_install_name.setValue(info.getInstallerName(), false);
        fev_install_phone.setValue(info.getInstallerNum(), false);
        fev_resp.setValue(info.getChargeName(), false);
        fev_resp_phone.setValue(info.getContactNum(), false);
        fev_main_unit.setValue(info.getMaintainUnit(), false);
        fsv_status.setValue(info.getEnabledStr(), false);
        fev_lost_time.setValue(StringUtil.getStrByInt(info.getDetectionDay(), false), false);
        puv_img.setData(StringUtil.getImgsByStr(info.getPicUrls()));
        puv_vedio.setData(StringUtil.getImgsByStr(info.getVideoUrls()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fsv_locate) {
            // Hands the current coordinates, name and address to the picker. Its answer comes back
            // in onActivityResult as locateRequestCode with locateResultCode.
            LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
        } else if (id == R.id.btn_submit) {
            //保存
            if (isComplete())
                requestEdit();
        } else if (id == R.id.btn_cancle) {
            // The cancel button shares the confirmation path with the back key.
            cancel();
        }
    }

    //取消返回
    private void cancel() {
        // When the form has changes, OK finishes without setting a result and the dialog's cancel
        // leaves the user on the form; with no changes, the screen closes at once.
        if (isModify()) {
            new PatrolDialog.Builder(instance)
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(null)
                    .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            baseFinish();
                        }

                        @Override
                        public void onCancleClick(View view) {
                        }
                    })
                    .show();
        } else {
            baseFinish();
        }
    }

    //是否修改过表单
    private boolean isModify() {
        // A change in any one of the thirteen form views counts, including the photo and video
        // pickers.
        if (fsv_locate.isModify() || fev_device_code.isModify() || fev_assets_name.isModify()
                || fev_assets_funds.isModify() || fev_install_name.isModify() || fev_install_phone.isModify()
                || fev_resp.isModify() || fev_resp_phone.isModify() || fev_main_unit.isModify()
                || fsv_status.isModify() || fev_lost_time.isModify() || puv_img.isModify() || puv_vedio.isModify()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation instead of finishing directly.
        cancel();
    }

    /**
     * Checks run in form order and stop at the first failure, so only one message shows. Valuation
     * and video are not checked and may be left empty.
     */
    private boolean isComplete() {
        // Location is judged by latLng rather than by the field's text, because the field can show
        // a placeholder while coordinates are set, or a hint while none are.
        if(TextUtils.isEmpty(latLng)){
            ToastUtil.showError(instance, "请选择当前位置");
            return false;
        }
        if (!fev_device_code.isFillIn("请输入设备编码")) {
            return false;
        }
        if (!fev_assets_name.isFillIn("请输入资产名称")) {
            return false;
        }
        if (!fev_install_name.isFillIn("请输入安装人员")) {
            return false;
        }
        if (!fev_install_phone.isFillIn("请输入安装人员电话")) {
            return false;
        }
        if (!fev_resp.isFillIn("请输入负责人员")) {
            return false;
        }
        if (!fev_resp_phone.isFillIn("请输入联系电话")) {
            return false;
        }
        if (!fev_main_unit.isFillIn("请输入管养单位")) {
            return false;
        }
        if (!fsv_status.isFillIn("请选择资产状态")) {
            return false;
        }
        if (!fev_lost_time.isFillIn("请输入资产丢失时间设置")) {
            return false;
        }
        if (!puv_img.isComplete("请选择现场图片")) {
            return false;
        }
        return true;
    }

    /**
     * 接口请求  添加或修改资产
     */
    private void requestEdit() {
        // The loading dialog stays up through the upload, and its text follows the state
        // listener's updates; success and error both dismiss it.
        showLoadingDialog();
        Map map = new HashMap();
        // The record id is sent only when editing an existing bean.
        if (info != null) {
            map.put("id", info.getId());//编辑才有
        }
        map.put("mapAxis", latLng);//地图坐标
        map.put("position", fsv_locate.getValue());//位置/坐落
        map.put("epc", fev_device_code.getValue());//资产编码/EPC
        map.put("name", fev_assets_name.getValue());//资产名称
        map.put("valuation", StringUtil.getDoubleByStr(fev_assets_funds.getValue()));//资产估值
        map.put("installerName", fev_install_name.getValue());//安装人员
        map.put("installerNum", fev_install_phone.getValue());//安装人员联系电话
        map.put("chargeName", fev_resp.getValue());//负责人员
        map.put("contactNum", fev_resp_phone.getValue());//联系电话
        map.put("maintainUnit", fev_main_unit.getValue());//管养单位
        // Status becomes 1 when the chosen text equals the exist string resource and 2 for any
        // other text.
        map.put("enabled", fsv_status.getValue().equals(CommonUtils.getResString(R.string.exist)) ? 1 : 2);// 统一使用（1：存在，2：丢失）
        map.put("detectionDay", StringUtil.getIntByStr(fev_lost_time.getValue()));//资产检测时长(天)
        // The existing path lists go in the map as strings, while the attachments from
        // getImgAnnexs are passed to addAssets as separate arguments.
        map.put("picUrls", StringUtil.getDefaultImgs(puv_img.getPohotoPathList()));
        map.put("videoUrls", StringUtil.getDefaultImgs(puv_vedio.getPohotoPathList()));
        AssetsServiceManage.addAssets(getClass().getSimpleName(), map, puv_img.getImgAnnexs(), puv_vedio.getImgAnnexs(), new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String states) {
                showLoadingDialog(states);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                Intent intent = new Intent();
                // An empty intent is returned; the caller only needs resultCode to know the save
                // succeeded.
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base subscriber handles the error first; then the dialog closes and the
                // message is shown.
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {

        // Only error code 0 counts as a fix. Coordinates are stored before reverse geocoding, so
        // the place text can arrive later than latLng.
        if (aMapLocation != null) {
            aMapLocation.getDescription();
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        fsv_locate.setValue(adress);
                    }
                });
            } else {
                // On failure only the hint changes and latLng stays as it was, so a new form
                // cannot submit until the picker supplies coordinates.
                fsv_locate.setHint(CommonUtils.getResString(R.string.road_location_loser));
            }
            // Destroying the client after the first non-null callback makes the location lookup a
            // one-shot.
            aMapLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the video view first, so its own capture returns are handled
        // whatever the codes are.
        puv_vedio.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own request and result pair updates the location.
        if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {

            String latlng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            latLng = latlng;
            // Null extras become empty strings, so the next picker launch gets non-null name and
            // address.
            locateAdress = adress == null ? "" : adress;
            locateName = name == null ? "" : name;
            // The name is preferred over the address. For example, name "" with address "X" shows
            // "X". If the chosen text is empty or equals road_locate_no_adress, road_locate_yes is
            // shown instead.
            String locate = locateName.isEmpty() ? locateAdress : locateName;
            if (locate.equals(getStringRes(R.string.road_locate_no_adress)) || locate.isEmpty())
                fsv_locate.setValue(getStringRes(R.string.road_locate_yes));
            else
                fsv_locate.setValue(locate);
        }
    }
}
