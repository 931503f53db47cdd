/*
 * Collects a return record of gateway, recorder, area, plate number and head count, and posts it
 * to the server. The form is pre-filled from saved preferences and the login cache. The area comes
 * from a popup listener that also saves it, and the plate can be filled by a camera OCR scan whose
 * result arrives in onActivityResult. A submit tap passes isCarryOut and a confirm dialog before
 * submit builds and sends the record. On success the gateway name is saved and resultCode is
 * returned to the caller.
 */
package com.pelvetec.lz.main.activity.eps.staffing;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.ocr.OcrManager;
import com.pelvetec.lz.ocr.OcrResultDataManager;
import com.pelvetec.lz.ocr.OcrTypeUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PoiTypeSPHelper;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class ReturnSubmitActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private EditText etGateway;
    private EditText etRecord;
    private EditText etCarNumber;
    private EditText etTotal;
    private RelativeLayout rlRecordArea;
    private TextView tvRecordArea;
    private Button btnSubmit;
    private Button btnCancle;
    /**
     * Rebuilt from the current form text on each submit, so no values carry over between attempts.
     */
    private CarRegisterInfo driverInfo;
    /**
     * Area loaded from preferences on start and replaced by each popup selection; its area id is
     * sent as the record's town code.
     */
    private TownInfo recordTownInfo;
    private AreaSelectPopUtil recordTownPopUtil;
    private ImageView ivCarScan;

    /**
     * Created on the first granted scan and kept only if its engine starts, so a failed start is
     * tried again on the next tap.
     */
    private OcrManager ocrManager;
    private OcrResultDataManager ocrResultDataManager;

    /**
     * Request code StaffingActivity uses to open this screen; inside onActivityResult the
     * parameter of the same name hides this field.
     */
    public static final int requestCode = 201;
    /**
     * Returned through setResult only after a successful submit, when the user presses the success
     * dialog's button; the cancel path sets no result.
     */
    public static final int resultCode = 203;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_eps_staffing_return_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        etGateway = findView(R.id.et_gateway);
        etRecord = findView(R.id.et_recorder);
        tvRecordArea = findView(R.id.tv_record_area);
        rlRecordArea = findView(R.id.rl_record_area);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
        etCarNumber = findView(R.id.et_car_number);
        etTotal = findView(R.id.et_total);
        ivCarScan = findView(R.id.iv_car_scan);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.advise_to_add_information));
        // The gateway comes from the last successful submit, the recorder from the login cache's
        // display name, and the area from the last popup selection.
        etGateway.setText(PoiTypeSPHelper.getInstance().getCarRegisteGatewayName());
        etRecord.setText(DemoCache.getDisplayName());
        recordTownInfo = PoiTypeSPHelper.getInstance().getCarRegisteRecordArea();

        // Fallback for a first run, when nothing has been saved: a fixed gateway name.
        if (etGateway.getText().toString().isEmpty()) {
            etGateway.setText("关卡1");
        }

        // With no saved area the label stays empty, so isCarryOut blocks submit until one is
        // picked.
        if (recordTownInfo != null) {
            tvRecordArea.setText(recordTownInfo.getName());
        }

        initProvinceArea();

        // All four clickable views go through the double-click guard to onClick below, which
        // dispatches by view id.
        rlRecordArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        ivCarScan.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initProvinceArea() {
        // The area picker is rooted at the user's cached area id and level; a loading dialog stays
        // up while areas load and is dismissed just before the popup shows.
        recordTownPopUtil = new AreaSelectPopUtil(instance);
        recordTownPopUtil.setMaxOrMinLevel(4, 3);
        recordTownPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo townInfo) {

            }

            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // The last entry of selectAreas is taken as the chosen area, so the popup must hand
            // over at least one entry.
            recordTownInfo = selectAreas.get(selectAreas.size() - 1);
            // Names are joined with two spaces after each, and a name the label text already
            // contains is skipped; for example A, B, C gives "A  B  C  ".
            StringBuilder areaName = new StringBuilder();
            for (TownInfo selectTownInfo : selectAreas) {
                //TODO 进入二级以上 和  三级以上无法判断是不是上一个的儿子,只会判断是不是一样的,会出现 A.B.C.D 和 A.B.C 的时候跳过D的判断
                if (!areaName.toString().contains(selectTownInfo.getName())) {
                    areaName.append(selectTownInfo.getName() + "  ");
                }
            }

            tvRecordArea.setText(areaName);
            // Saved at once, before any submit, so the next visit starts with this area even if
            // this form is cancelled.
            PoiTypeSPHelper.getInstance().setCarRegisteRecordArea(recordTownInfo);
        }
    };

    /**
     * The recorder, the area and a numeric head count are required here. In this class the area label is only
     * filled where recordTownInfo is also set, so this check also covers its use in submit.
     */
    private boolean isCarryOut() {
        // Checks run in order and return at the first failure, so only one error toast shows per
        // tap.
        if (TextUtils.isEmpty(etRecord.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_recorder));
            return false;
        }
        if (TextUtils.isEmpty(tvRecordArea.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_the_region));
            return false;
        }
        // Integer.valueOf only tests the text here: empty text, letters or a value past int range
        // throw and block submit, while "12" passes and is parsed again in submit.
        try {
            Integer.valueOf(etTotal.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showError(instance, "请填写人数");
            return false;
        }

        return true;
    }

    private void submit(){

        // Reached only from the confirm dialog after isCarryOut passed, so the head count parses
        // below without a try.
        showLoadingDialog(CommonUtils.getResString(R.string.submitting));
        driverInfo = new CarRegisterInfo();
        driverInfo.setGatewayName(etGateway.getText().toString());
        driverInfo.setRegistrant(etRecord.getText().toString());
        // The area name sent is the joined label text, while the town code comes from the single
        // chosen area.
        driverInfo.setAreaName(tvRecordArea.getText().toString());
        driverInfo.setTownCode(recordTownInfo.getAreaid());
        driverInfo.setPlateNumbers(etCarNumber.getText().toString());
        driverInfo.setHeadcount(Integer.valueOf(etTotal.getText().toString()));
        // Return flag 1 is the same number StaffingActivity passes to the fragment of its second
        // tab.
        driverInfo.setIsReturn(1);


        OtherServiceManage.addPassPersons(getClass().getSimpleName(), driverInfo, new HttpResultSubscriber<UploadHttpResult>() {

            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                // The loading dialog is dismissed before either result dialog opens.
                dismissDialog();

                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.SINGLE)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submit_complete))
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                            @Override
                            public void onCenterClick(View view) {
                                // The gateway name is saved and the result set only when this
                                // button is pressed, and only then does the screen close.
                                PoiTypeSPHelper.getInstance().setCarRegisteGatewayName(etGateway.getText().toString());
                                setResult(resultCode);
                                baseFinish();
                            }
                        })
                        .show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                dismissDialog();
                // After the shared error handling, a warning dialog shows the failure text with
                // the thrown message appended; the form keeps its values so the user can submit
                // again.
                super.error(throwable);
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.SINGLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.submission_failed) + throwable.message)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_record_area:
                recordTownPopUtil.show(recordAreaSelectListner);
                break;

            case R.id.btn_submit:
                // Validation runs before the confirm dialog; submit starts only on its OK button,
                // and its cancel button does nothing.
                if (isCarryOut()) {
                    new PatrolDialog.Builder(instance)
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView("")
                            .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_submit))
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            })
                            .show();
                }
                break;
            case R.id.btn_cancle:
                // Cancel asks first, then closes without setResult, so nothing is sent or saved
                // except an area already picked.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView("")
                        .setMessage(CommonUtils.getResString(R.string.the_filled_information_will_be_deleted_Are_you_sure_to_cancel))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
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

                break;
            case R.id.iv_car_scan:
                // The same literal is passed to OcrTypeUtil.getResultCode in onActivityResult to
                // recognise this scan's result, so both must stay equal.
                scan("车牌");
                break;
        }
    }

    private void scan(String type) {
        // The camera opens only when every requested permission is granted; a partial grant or a
        // denial shows a toast asking to enable the camera.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //初始化文字识别
                            if (ocrManager == null) {
                                ocrManager = new OcrManager(instance);
                                //本地识别初始化成功再进入相机
                                if (!ocrManager.initOCREngine()) {
                                    ocrManager = null;
                                }
                            }

                            if (ocrManager != null) {
                                // The scan screen is started from this activity, so its result
                                // returns to onActivityResult here under OcrManager.requestCode.
                                Intent intent = ocrManager.startScan(true, type);
                                instance.startActivityForResult(intent, OcrManager.requestCode);
                            }


                        } else {
                            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_enable_camera_permission));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_enable_camera_permission));
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a plate scan result is handled; the recognised plate replaces the field text, which
        // the user can still edit.
        if (requestCode == OcrManager.requestCode && resultCode == OcrTypeUtil.getResultCode("车牌")) {
            ocrResultDataManager = new OcrResultDataManager(data);
            etCarNumber.setText(ocrResultDataManager.getCarNumber());
        }
    }
}
