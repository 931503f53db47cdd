/*
 * Lets a user fill in a gateway name, a recorder and a region, read an identity card over
 * Bluetooth, show its fields and upload them with OtherServiceManage.addRegister. Startup runs
 * initView, which restores the saved form values from ReadCarSPHelper and loads the area data, and
 * then asks for Bluetooth permission before initBlue creates the Bluetooth and card-reader
 * managers. A tap on the read button calls IdReaderManager.readBlue, and readCarListener fills
 * carInfo and the ID views. Upload then happens either after a confirm dialog (manual mode) or
 * straight after each read (auto switch on). The shared state is recordTownInfo, carInfo,
 * errorClickble and the two managers, which stay null until initBlue succeeds.
 */
package com.pelvetec.lz.main.activity.readCar;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.srreader.DeviceListDialog;
import com.pelvetec.lz.srreader.IdReaderManager;
import com.pelvetec.lz.srreader.model.IdCarInfo;
import com.pelvetec.lz.utils.BlueToothManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PoiTypeSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.ReadCarSPHelper;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadCarUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener, CompoundButton.OnCheckedChangeListener, DeviceListDialog.OnSelectDeviceListener {
    /**
     * Public so that callers can start this screen and check its result; only resultCode is used
     * here, as the result set in onBackPressed.
     */
    public static final int requestCode = 0x00C9;
    public static final int resultCode = 0x00CA;

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private EditText etGateway;
    private EditText etRecord;
    private TextView tvRecordArea;
    private RelativeLayout rlRecordArea;
    private TextView tvSelectDevice;
    private TextView tvDrviceName;
    private TextView tvError;

    private TextView tvIdName;
    private TextView tvIdSex;
    private TextView tvIdNation;
    private TextView tvIdBrithDay;
    private TextView tvIdAdress;
    private TextView tvIdNumber;
    private TextView tvIdIssue;
    private TextView tvIdEndTime;
    private ImageView ivHead;
    private Switch autoSwith;
    private Button btnReadCar;


    private Button btnSubmit;
    private Button btnCancle;

    private TownInfo recordTownInfo;
    /**
     * True only while the Bluetooth listener reports the adapter as off; it lets a tap on tvError
     * ask the system to turn Bluetooth on.
     */
    private boolean errorClickble = false;

    /**
     * Stays null until initBlue runs, for example when the permission callback has not yet granted
     * the whole group.
     */
    private BlueToothManager blueToothManager;
    /**
     * Created only after initBluetooth succeeds, so a null value tells onClick that Bluetooth is
     * unusable and the read or device-select action is dropped.
     */
    private IdReaderManager idReaderManager;
    /**
     * The last card read; readCarListener sets it to null after a failed read, which makes
     * isComplete refuse the submission.
     */
    private IdCarInfo carInfo;
    private ConstraintLayout clBottomBtn;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_read_car_upload;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        etGateway = findView(R.id.et_gateway);
        etRecord = findView(R.id.et_recorder);
        tvRecordArea = findView(R.id.tv_record_area);
        rlRecordArea = findView(R.id.rl_record_area);
        tvSelectDevice = findView(R.id.tv_select_device);
        tvDrviceName = findView(R.id.tv_device_name);
        tvError = findView(R.id.tv_error);

        tvIdName = findView(R.id.tv_id_name);
        tvIdSex = findView(R.id.tv_id_sex);
        tvIdNation = findView(R.id.tv_id_nation);
        tvIdBrithDay = findView(R.id.tv_id_birthday);
        tvIdAdress = findView(R.id.tv_id_adress);
        tvIdNumber = findView(R.id.tv_id_number);
        tvIdIssue = findView(R.id.tv_id_issue);
        tvIdEndTime = findView(R.id.tv_id_end_time);
        ivHead = findView(R.id.iv_head);
        autoSwith = findView(R.id.switch_auto);

        btnReadCar = findView(R.id.btn_read_car);
        btnSubmit = findView(R.id.btn_ok);
        btnCancle = findView(R.id.btn_cancle);

        clBottomBtn = findView(R.id.cl_bottombtn);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        // initView runs first, so the saved form values and the area loader are set up whatever
        // the outcome of the permission request.
        initBluePermission();
    }

    private void initBluePermission() {
        // From Android 12 (S) the Bluetooth group needs a runtime grant; on older versions
        // initBlue runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            XXPermissions.with(instance)
                    .permission(Permission.Group.BLUETOOTH)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only part of the group was granted; Bluetooth then
                            // stays uninitialised until the read or select buttons retry initBlue
                            // after their own permission check.
                            if (all) {
                                initBlue();
                            } else {
                                ToastUtil.showInfo(instance, "请开启蓝牙权限");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never means the user denied the permission permanently, so the app's
                            // permission settings page is opened instead of asking again.
                            if (never) {
                                ToastUtil.showInfo(instance, "被永久拒绝授权，请手动开启蓝牙权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(instance, permissions);
                            } else {
                                ToastUtil.showInfo(instance, "请开启蓝牙权限");
                            }
                        }
                    });
        } else {
            initBlue();
        }
    }

    private void initBlue() {
        blueToothManager = new BlueToothManager();
        // On failure the method returns before idReaderManager is created, leaving it null so that
        // later clicks return early.
        if (!blueToothManager.initBluetooth(instance)) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(CommonUtils.getResString(R.string.bluetooth_is_not_available_the_device_may_not_support_Bluetooth));
            return;
        }
        idReaderManager = new IdReaderManager(instance);
        idReaderManager.init();
        // Listeners are attached before enabling or pairing so that results of the steps below
        // reach this activity.
        idReaderManager.setReadCarListener(readCarListener);
        blueToothManager.setBlueToothListener(blueToothListener);

        // When Bluetooth is off, only the enable request is made and no bonded device is
        // preselected here. Otherwise deviceInfo is split on newlines: its first line becomes the
        // label and the device name, and its second line is passed as the address.
        if (!blueToothManager.isEnable()) {
            blueToothManager.blueToothEnable(instance);
        } else {
            String deviceInfo = idReaderManager.setBlueToothToPairDevices(blueToothManager.getBondedDevices());
            if (!TextUtils.isEmpty(deviceInfo)) {
                tvDrviceName.setText(deviceInfo.split("\n")[0]);
                idReaderManager.setSelectDeviceInfo(deviceInfo.split("\n")[0], deviceInfo.split("\n")[1]);
            }
        }

    }

    /**
     * Reflects the adapter state in tvError and keeps errorClickble in step with it.
     */
    BlueToothManager.BlueToothListener blueToothListener = new BlueToothManager.BlueToothListener() {
        @Override
        public void error(String errorMsg) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(errorMsg);
        }

        @Override
        public void blueToothOpen() {
            // Clearing the flag stops later taps on tvError from requesting the enable again.
            errorClickble = false;
            tvError.setVisibility(View.GONE);
            ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.bluetooth_on));
        }

        @Override
        public void blueDeviceConnected() {

        }

        @Override
        public void blueDeviceDisConnected() {

        }

        @Override
        public void blueToothDisable() {
            // Setting the flag turns the error text into a button that calls blueToothEnable.
            errorClickble = true;
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(CommonUtils.getResString(R.string.bluetooth_is_turned_off_click_to_turn_on));
        }
    };


    private void initView() {
        // Each click passes through NoDoubleClickLisetener, which forwards to onClick.
        rlRecordArea.setOnClickListener(new NoDoubleClickLisetener(this));
        tvSelectDevice.setOnClickListener(new NoDoubleClickLisetener(this));
        btnReadCar.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        tvError.setOnClickListener(new NoDoubleClickLisetener(this));
        // The listener is set before setChecked below, so restoring a saved true value runs
        // onCheckedChanged. The gateway, recorder and area values are therefore restored first, so
        // that its isGateway check sees them.
        autoSwith.setOnCheckedChangeListener(this);
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_read_car) + CommonUtils.getResString(R.string.add));

        etGateway.setText(ReadCarSPHelper.getInstance().getGatewayName());
        etRecord.setText(ReadCarSPHelper.getInstance().getRecordName());
        recordTownInfo = ReadCarSPHelper.getInstance().getRecordArea();

        autoSwith.setChecked(ReadCarSPHelper.getInstance().getAuto());

        // When no area was saved, recordTownInfo may later be filled by onAreaInitComplete, but
        // the label is not updated there.
        if (recordTownInfo != null) {
            tvRecordArea.setText(recordTownInfo.getName());
        }
        initProvinceArea();
    }

    private void initProvinceArea() {
        recordTownPopUtil = new AreaSelectPopUtil(instance);
        recordTownPopUtil.setMaxOrMinLevel(4, 0);
        recordTownPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new AreaSelectPopUtil.InitListener() {
            @Override
            public void onAreaInitComplete(TownInfo lastArea) {
                // The loader's default area is used only when no saved area was restored, so a
                // saved choice takes priority.
                if (recordTownInfo == null) {
                    recordTownInfo = lastArea;
                }
            }

            @Override
            public void onLoading() {
                // A loading dialog covers the area download and is dismissed just before the popup
                // appears.
                showLoadingDialog();
            }

            @Override
            public void onShowBefore() {
                dismissDialog();
            }
        });
    }

    /**
     * 上报点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches every click that NoDoubleClickLisetener forwards.
        switch (v.getId()) {
            case R.id.rl_record_area:
                recordTownPopUtil.show(recordAreaSelectListner);
                break;
            case R.id.btn_read_car:
                // On S and above all three Bluetooth permissions are checked on every tap, because
                // the grant may have changed in system settings since startup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (! XXPermissions.isGranted(instance, Permission.BLUETOOTH_ADVERTISE, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_SCAN)) {
                        ToastUtil.showInfo(instance, "请打开蓝牙权限");
                        return;
                    }
                }
                // A lazy retry covers the case where permission came late; if initBlue still
                // fails, idReaderManager stays null and the return comes before any loading dialog
                // is shown.
                if (blueToothManager == null) {
                    initBlue();
                }
                if (idReaderManager == null) {
                    return;
                }
                // The loading dialog is dismissed in both readCarListener callbacks.
                showLoadingDialog(CommonUtils.getResString(R.string.reading_card));
                idReaderManager.readBlue();
                break;
            case R.id.tv_error:
                // The blueToothManager null check covers taps made before initBlue has run.
                if (errorClickble && blueToothManager != null) {
                    blueToothManager.blueToothEnable(instance);
                }
                break;
            case R.id.tv_select_device:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (! XXPermissions.isGranted(instance, Permission.BLUETOOTH_ADVERTISE, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_SCAN)) {
                        ToastUtil.showInfo(instance, "请打开蓝牙权限");
                        return;
                    }
                }
                if (blueToothManager == null) {
                    initBlue();
                }
                if (idReaderManager == null) {
                    return;
                }
                // The chosen device comes back through onSelectDevice.
                new DeviceListDialog.Builder(instance, blueToothManager).setOnSelectDeviceListener(this).show();
                break;
            case R.id.btn_ok:
                submit();
                break;
            case R.id.btn_cancle:
                // The first button is labelled cancel and maps to onOkClick, which closes the
                // screen; the back button only closes the dialog.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn).setMessage(CommonUtils.getResString(R.string.whether_to_cancel_the_report)).setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.cancle), CommonUtils.getResString(R.string.string_back)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        baseFinish();
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                }).show();
                break;
        }
    }

    private void submit() {
        // A confirm dialog is shown only after validation passes; requestSubmit runs from its
        // first button.
        if (isComplete()) {
            new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn).setMessage(CommonUtils.getResString(R.string.whether_submit)).setType(PatrolDialog.DOUBLE)
                    .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.string_back)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                @Override
                public void onOkClick(View v) {
                    requestSubmit();
                }

                @Override
                public void onCancleClick(View v) {
                }
            }).show();
        }
    }

    /**
     * Checks run in this order: gateway name, recorder, region, then a read card. The first
     * failure shows its own toast and stops the check.
     */
    private boolean isComplete() {
        if (!isGateway()) {
            return false;
        }
        if (carInfo == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_read_the_card));
            return false;
        }
        return true;
    }

    /**
     * Shared with the auto switch, which needs the form fields but not a card.
     */
    private boolean isGateway() {
        if (TextUtils.isEmpty(etGateway.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_level_name));
            return false;
        }
        if (TextUtils.isEmpty(etRecord.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_recorder));
            return false;
        }
        if (recordTownInfo == null) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_the_region));
            return false;
        }
        return true;
    }

    /**
     * Values are taken from the views at call time, including the ID fields that readCarListener
     * wrote. A retry from the error dialog therefore sends whatever is on screen then.
     */
    private void requestSubmit() {
        showLoadingDialog(CommonUtils.getResString(R.string.reporting));
        Map<String, String> indexMap = new HashMap<>();
        indexMap.put("areaName", recordTownInfo.getName());
        // The server gets both the display name and the numeric area id of the deepest selected
        // region.
        indexMap.put("townCode", String.valueOf(recordTownInfo.getAreaid()));
        indexMap.put("gatewayName", etGateway.getText().toString());
        indexMap.put("registrant", etRecord.getText().toString());
        indexMap.put("idName", tvIdName.getText().toString());
        indexMap.put("idAddress", tvIdAdress.getText().toString());
        indexMap.put("idNumber", tvIdNumber.getText().toString());
        OtherServiceManage.addRegister(this.getClass().getSimpleName(), indexMap, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult result) {
                dismissDialog();
                new PatrolDialog.Builder(instance).setType(PatrolDialog.SINGLE).setImageView(R.mipmap.road_dialog_succes).setMessage(CommonUtils.getResString(R.string.submit_complete))
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back)).setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View v) {
                        // The form values are saved only when the success dialog's button is
                        // tapped, and initView uses them to prefill the next visit.
                        ReadCarSPHelper.getInstance().setGatewayName(etGateway.getText().toString());
                        ReadCarSPHelper.getInstance().setRecordArea(recordTownInfo);
                        ReadCarSPHelper.getInstance().setRecordName(etRecord.getText().toString());
                    }
                }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable error) {
                dismissDialog();
                super.error(error);
                // The error message is added to the failure text, and the first button calls
                // requestSubmit again with no new validation.
                new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn).setMessage(CommonUtils.getResString(R.string.submission_failed) + "，" + error.message + "是否重新提交").setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        requestSubmit();
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                }).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so the caller gets resultCode.
        setResult(resultCode);
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Auto mode needs a valid gateway form. If the check fails, setChecked(false) runs this
        // method again with false, which restores manual mode and saves false.
        if (isChecked) {
            if (isGateway()) {
                autoSwith.setText(CommonUtils.getResString(R.string.automatic));
                // The submit and cancel buttons are hidden because each successful read uploads on
                // its own.
                clBottomBtn.setVisibility(View.GONE);
            } else {
                autoSwith.setChecked(false);
            }
        } else {
            autoSwith.setText(CommonUtils.getResString(R.string.manual));
            clBottomBtn.setVisibility(View.VISIBLE);
        }
        // The switch state is saved in every branch, so the next visit restores it through
        // initView.
        ReadCarSPHelper.getInstance().setAuto(autoSwith.isChecked());
    }

    private AreaSelectPopUtil recordTownPopUtil;

    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> areaInfos, List<TownInfo> selectInfo) {
            // The last list entry is the deepest level chosen, and it becomes the region that is
            // submitted.
            recordTownInfo = selectInfo.get(selectInfo.size() - 1);
            StringBuilder areaStr = new StringBuilder();
            for (TownInfo townInfo : selectInfo) {
                // A name is skipped if the text built so far already contains it; for example A,
                // A, B gives "A  B  ". The containment test matches substrings, not whole names.
                if (!areaStr.toString().contains(townInfo.getName())) {
                    areaStr.append(townInfo.getName() + "  ");
                }
            }
            tvRecordArea.setText(areaStr);
            // This stores the area in PoiTypeSPHelper at once, while ReadCarSPHelper's area
            // changes only after a successful submit.
            PoiTypeSPHelper.getInstance().setCarRegisteRecordArea(recordTownInfo);
        }
    };

    IdReaderManager.ReadCarListener readCarListener = new IdReaderManager.ReadCarListener() {
        @Override
        public void readCarSucceed(IdCarInfo idCarInfo) {
            dismissDialog();
            // Assigned before the null check, so a failed read clears the earlier card and blocks
            // the submission.
            carInfo = idCarInfo;
            if (idCarInfo == null) {
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(CommonUtils.getResString(R.string.read_failed));
                return;
            } else {
                tvError.setVisibility(View.GONE);
            }

            // Three card layouts are handled. The foreigner layout uses the Chinese name, an empty
            // address and an "issuance - expiry" period. The GAT layout has no ethnicity field.
            // The default layout fills all fields.
            if (idCarInfo.isForeigner()) {
                tvIdName.setText(idCarInfo.getChineseName());
                tvIdAdress.setText("");
                tvIdIssue.setText(idCarInfo.getAuthorityCode());
                tvIdEndTime.setText(idCarInfo.getIssuanceDate()+ " - " + idCarInfo.getExpiryDate());
            } else if (idCarInfo.isGAT()) {
                tvIdName.setText(idCarInfo.getName());
                tvIdIssue.setText(idCarInfo.getAuthority());
                tvIdAdress.setText(idCarInfo.getAddress());
                tvIdEndTime.setText(idCarInfo.getPeriod());
            } else {
                tvIdName.setText(idCarInfo.getName());
                tvIdNation.setText(idCarInfo.getEthnicity());
                tvIdIssue.setText(idCarInfo.getAuthority());
                tvIdAdress.setText(idCarInfo.getAddress());
                tvIdEndTime.setText(idCarInfo.getPeriod());
            }
            tvIdSex.setText(idCarInfo.getSex());
            tvIdNumber.setText(idCarInfo.getCardNo());
            // The birth value is read as yyyyMMdd; for example 19900102 is shown as 1990年01月02日.
            String bornDayDataTemp2 = idCarInfo.getBirth();
            tvIdBrithDay.setText(bornDayDataTemp2.substring(0, 4) + "年" + bornDayDataTemp2.substring(4, 6) + "月" + bornDayDataTemp2.substring(6) + "日");
            ivHead.setImageBitmap(idCarInfo.getHeadBitmap());
            // In auto mode the upload starts without a confirm dialog or isComplete; the gateway
            // fields were checked when the switch was turned on.
            if (autoSwith.isChecked()) {
                requestSubmit();
            }
        }

        @Override
        public void readCarError(String msg) {
            // The error text stays on screen, and carInfo keeps its previous value.
            dismissDialog();
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(msg);
        }
    };

    @Override
    public void onSelectDevice(String name, String adress) {
        // The label drops newlines, but the manager gets the name unchanged.
        tvDrviceName.setText(name.replace("\n", ""));
        idReaderManager.setSelectDeviceInfo(name, adress);
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (idReaderManager != null) {
            // The reader is forwarded onStop only when initBlue got far enough to create it.
            idReaderManager.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (blueToothManager != null) {
            // The Bluetooth manager exists only if initBlue ran, and it gets the activity so it
            // can release what it set up there.
            blueToothManager.onDestory(instance);
        }
    }
}
