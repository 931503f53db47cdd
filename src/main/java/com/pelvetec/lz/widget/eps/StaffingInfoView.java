/*
 * Shows a form that collects a person's identity, contact, vehicle, route and health answers, and
 * converts it to and from a CarRegisterInfo record. The constructor inflates the layout, finds
 * each field, then wires click and check listeners. onClick opens pickers that are built on first
 * use; their OK callbacks write the chosen text and remember its index. Identity data can also
 * come from a Bluetooth card reader popup, or from a camera OCR activity whose result the host
 * Activity hands back through ocrResult. The host checks the form with isCarryOut, reads it with
 * getData, and can prefill it with setInfoData.
 */
package com.pelvetec.lz.widget.eps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.ocr.OcrManager;
import com.pelvetec.lz.ocr.OcrResultDataManager;
import com.pelvetec.lz.ocr.OcrTypeUtil;
import com.pelvetec.lz.srreader.model.IdCarInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.BlueIdentifyPopupwindow;
import com.pelvetec.lz.widget.popupwindow.IdentifyPopupwindow;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.citySelect.CityBean;
import com.pelvetec.lz.widget.popupwindow.citySelect.CitySelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.ShowTimePopUtil;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 输入人员信息
 */
public class StaffingInfoView extends LinearLayout implements OnNoDoubleClickLisetener, CompoundButton.OnCheckedChangeListener {

    /**
     * Root returned by inflate; because the layout is attached to this view, lookups through it
     * find the form's own children.
     */
    private View view;

    /**
     * Rows whose visibility depends on the driver or person role, or on the answer to the first
     * yes/no pair.
     */
    private RelativeLayout rlPhone, rlCarNumber, rlCarType, rlOutHuBeiTime, rlRelation, rlTemp;
    private CustomEditext etName, etIdNumber, etAdress, etPhone, etCarNumber, etReceiveUnit, etReceivePeoplePhone;
    /**
     * Region pickers; getData joins each chosen region name with the detail text typed in
     * etStartAdress or etEndAdress.
     */
    private FormSelectView fsvStartAddress, fsvEndAddress;
    private CustomEditext etStartAdress, etEndAdress;

    private LinearLayout llArea;

    private TextView tvRelation, tvDanger, tvOutHuBeiTime, tvTemp, tvCarType;
    //关系选择
    private SelectPickPopupwindow.Builder relationPopBuilder;
    /**
     * Index of the last chosen relation. It is the picker's starting selection when the picker is
     * first built, and it is updated by the OK callback or by setInfoData.
     */
    private int relationPosition;
    //温度
    private SelectPickPopupwindow.Builder tempPopBuilder;
    private int tempPosition;
    //车辆类型
    private SelectPickPopupwindow.Builder carTypePopBuilder;
    private int carTypePosition;
    //出湖北时间
    private Long outHuBeiTime;//返回时间
    /**
     * Created on the first click of the date row and reused after that.
     */
    private ShowTimePopUtil showTimePopUtil;

    private ImageView ivCarScan, ivIdScan;

    /**
     * Each popup is built on its first click and reused for later clicks.
     */
    private CitySelectPopupwindow.Builder startAreaSelectPop, endAreaSelectPop;

    //身份证蓝牙
    private BlueIdentifyPopupwindow.Builder blueIdentifyPop;
    //OCR
    private OcrManager ocrManager;
    /**
     * Replaced with a new wrapper on every OCR result that ocrResult accepts.
     */
    private OcrResultDataManager ocrResultDataManager;

    /**
     * Three yes/no pairs. onCheckedChanged keeps each pair opposite, and getData reads only the
     * true box of each pair.
     */
    private CheckBox checkHuBeiFalse, checkHuBeiTrue;
    private CheckBox checkTouchHuBeiTrue, checkTouchHuBeiFalse;
    private CheckBox checkTouchFeverTrue, checkTouchFeverFalse;

    /**
     * Starts true, so initView applies the driver layout before any caller changes the role.
     */
    private boolean isDriver = true;//是否是司机
    /**
     * Holds the record last built by getData or last passed to setInfoData.
     */
    private CarRegisterInfo driverInfo;

    /**
     * Chains to the three-argument constructor, which does all of the setup.
     */
    public StaffingInfoView(Context context) {
        this(context, null);
    }

    public StaffingInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaffingInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so getContext is ready for inflating the layout.
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout.
        view = LayoutInflater.from(getContext()).inflate(R.layout.staffing_info_view, this);
        rlPhone = view.findViewById(R.id.rl_phone);
        rlCarNumber = view.findViewById(R.id.rl_car_number);
        rlCarType = view.findViewById(R.id.rl_car_type);
        rlOutHuBeiTime = view.findViewById(R.id.rl_return_time);
        rlRelation = view.findViewById(R.id.rl_relation);
        llArea = view.findViewById(R.id.ll_start_area);
        rlTemp = view.findViewById(R.id.rl_temp);
        etName = view.findViewById(R.id.et_name);
        etIdNumber = view.findViewById(R.id.et_id_number);
        etAdress = view.findViewById(R.id.et_adress);
        etPhone = view.findViewById(R.id.et_phone);
        etCarNumber = view.findViewById(R.id.et_car_number);
        etReceiveUnit = view.findViewById(R.id.et_receive_uint);
        etReceivePeoplePhone = view.findViewById(R.id.et_recerve_people_phone);

        fsvStartAddress = view.findViewById(R.id.fsv_start_address);
        etStartAdress = view.findViewById(R.id.et_start_adress);
        fsvEndAddress = view.findViewById(R.id.fsv_end_address);
        etEndAdress = view.findViewById(R.id.et_end_adress);

        tvTemp = view.findViewById(R.id.tv_temp);
        tvRelation = view.findViewById(R.id.tv_relation);
        tvOutHuBeiTime = view.findViewById(R.id.tv_return_time);
        tvCarType = view.findViewById(R.id.tv_car_type);
        tvDanger = view.findViewById(R.id.tv_danger);


        checkHuBeiFalse = view.findViewById(R.id.check_hubei_false);
        checkHuBeiTrue = view.findViewById(R.id.check_hubei_true);
        checkTouchHuBeiTrue = view.findViewById(R.id.check_touch_hubei_true);
        checkTouchHuBeiFalse = view.findViewById(R.id.check_touch_hubei_false);
        checkTouchFeverTrue = view.findViewById(R.id.check_touch_fever_true);
        checkTouchFeverFalse = view.findViewById(R.id.check_touch_fever_false);

        ivCarScan = view.findViewById(R.id.iv_car_scan);
        ivIdScan = view.findViewById(R.id.iv_scan);
        // Must come after every lookup above, because role setup and listener wiring use these
        // fields.
        initView();
    }

    private void initView() {
        // Applies the default driver role, which hides the relation row and the date row.
        setIsDriver(isDriver);
        // Each picker starts on its first entry until a choice or setInfoData changes its
        // position.
        relationPosition = 0;
        tempPosition = 0;
        carTypePosition = 0;
        // Shows the normal-temperature label by default, so getData reports it even if the
        // temperature picker is never opened.
        tvTemp.setText(CommonUtils.getResString(R.string.normal));
        // The cached area id is turned into a string and searched for 350123. Only on a match does
        // tv_danger respond to clicks; otherwise its drawables are removed.
        if (("" + DemoCache.getAreaid()).contains("350123")) {
            tvDanger.setOnClickListener(new NoDoubleClickLisetener(this));
        } else {
            tvDanger.setCompoundDrawables(null, null, null, null);
        }

        // All six boxes share one listener, and onCheckedChanged tells them apart by id.
        checkHuBeiTrue.setOnCheckedChangeListener(this);
        checkHuBeiFalse.setOnCheckedChangeListener(this);
        checkTouchFeverTrue.setOnCheckedChangeListener(this);
        checkTouchFeverFalse.setOnCheckedChangeListener(this);
        checkTouchHuBeiTrue.setOnCheckedChangeListener(this);
        checkTouchHuBeiFalse.setOnCheckedChangeListener(this);

        // Every clickable row and icon goes through a NoDoubleClickLisetener that wraps this view,
        // so onClick below handles them all by id.
        rlCarType.setOnClickListener(new NoDoubleClickLisetener(this));

        rlOutHuBeiTime.setOnClickListener(new NoDoubleClickLisetener(this));
        rlTemp.setOnClickListener(new NoDoubleClickLisetener(this));
        rlRelation.setOnClickListener(new NoDoubleClickLisetener(this));

        fsvStartAddress.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvEndAddress.setOnClickListener(new NoDoubleClickLisetener(this));

        ivIdScan.setOnClickListener(new NoDoubleClickLisetener(this));
        ivCarScan.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id not listed here is ignored.
        switch (view.getId()) {
            case R.id.rl_temp:
                // The picker is built only on the first click, so its starting selection is the
                // value of tempPosition at that moment. Later clicks reuse the same picker.
                if (tempPopBuilder == null){
                    tempPopBuilder = new SelectPickPopupwindow.Builder(getContext())
                            .init(PickerDataBean.getToStrList(CommonUtils.getResStringArray(getContext(), R.array.temp_array)))
                            .setSeletePosition(tempPosition)
                            .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onOkClick(View view, PickerDataBean bean, int position) {
                                    tvTemp.setText(bean.getCategoryName());
                                    // Kept in step with the shown text, so the two agree for
                                    // setInfoData and for getData.
                                    tempPosition = position;

                                }
                            });
                }
                tempPopBuilder.show();
                break;
            case R.id.rl_car_type:
                if (carTypePopBuilder == null) {
                    carTypePopBuilder = new SelectPickPopupwindow.Builder(getContext())
                            .init(PickerDataBean.getToStrList(CommonUtils.getResStringArray(getContext(), R.array.car_type_array)))
                            .setSeletePosition(carTypePosition)
                            .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onOkClick(View view, PickerDataBean bean, int position) {
                                    tvCarType.setText(bean.getCategoryName());
                                    carTypePosition = position;
                                }
                            });
                }

                carTypePopBuilder.show();
                break;
            case R.id.rl_return_time:
                if (showTimePopUtil == null) {
                    // The same date pattern is used for input and for display.
                    showTimePopUtil = new ShowTimePopUtil(getContext(), "yyyy-MM-dd", "yyyy-MM-dd");
                }
                // With no date chosen yet, 0 is passed as the starting time. The callback stores
                // the picked milliseconds and shows them in the yyyy-MM-dd form.
                showTimePopUtil.selectTimeShow(false, outHuBeiTime == null ? 0L : outHuBeiTime, new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        outHuBeiTime = longTime;
                        tvOutHuBeiTime.setText(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.rl_relation:
                if (relationPopBuilder == null) {
                    relationPopBuilder = new SelectPickPopupwindow.Builder(getContext())
                            .init(PickerDataBean.getToStrList(CommonUtils.getResStringArray(getContext(), R.array.relation_array)))
                            .setSeletePosition(relationPosition)
                            .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onOkClick(View view, PickerDataBean bean, int position) {
                                    tvRelation.setText(bean.getCategoryName());
                                    relationPosition = position;
                                }
                            });
                }
                relationPopBuilder.show();
                break;
            case R.id.tv_danger:
                // Reachable only when initView set the click listener, that is, for area ids
                // containing 350123.
                ToastUtil.showInfo(getContext(), "上海、吉林、福建泉州");
                break;
            case R.id.iv_scan:
                // A new chooser is built on each click. It offers reading the card over Bluetooth
                // or scanning it with the camera.
                new IdentifyPopupwindow.Builder(getContext())
                        .setOnClickListener(new IdentifyPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onBlueOnClick(View view) {
                                blueIdentify();
                            }

                            @Override
                            public void onScanOnClick(View view) {
                                scan("身份证");
                            }
                        })
                        .show();
                break;
            case R.id.iv_car_scan:
                // The plate scan skips the chooser and goes straight to the camera.
                scan("车牌");
                break;
            case R.id.fsv_start_address:
                if (startAreaSelectPop == null){
                    // The callback receives the selected list and a joined name; only the joined
                    // name is shown.
                    startAreaSelectPop = new CitySelectPopupwindow.Builder(getContext()).setSelectListener(new CitySelectPopupwindow.SelectListener() {
                        @Override
                        public void onSelect(List<CityBean> bean, String allName) {
                            fsvStartAddress.setValue(allName);
                        }
                    }).init();
                }
                startAreaSelectPop.show();
                break;
            case R.id.fsv_end_address:
                if (endAreaSelectPop == null){
                    endAreaSelectPop = new CitySelectPopupwindow.Builder(getContext()).setSelectListener(new CitySelectPopupwindow.SelectListener() {
                        @Override
                        public void onSelect(List<CityBean> bean, String allName) {
                            fsvEndAddress.setValue(allName);
                        }
                    }).init();
                }
                endAreaSelectPop.show();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A partner box changed by checkUpdate fires this listener again. CompoundButton notifies
        // only on a real change, so the chain stops after one round.
        switch (buttonView.getId()) {
            case R.id.check_hubei_true:
                // Example: tapping the false box while the true box is checked sets false to
                // checked and unchecks true. That re-enters here with isChecked false and hides
                // the date row.
                checkUpdate(isChecked, checkHuBeiTrue, checkHuBeiFalse);
                if (isChecked){
                    rlOutHuBeiTime.setVisibility(VISIBLE);
                } else {
                    rlOutHuBeiTime.setVisibility(GONE);
                }
                break;
            case R.id.check_hubei_false:
                checkUpdate(isChecked, checkHuBeiFalse, checkHuBeiTrue);
                break;
            case R.id.check_touch_fever_true:
                checkUpdate(isChecked, checkTouchFeverTrue, checkTouchFeverFalse);
                break;
            case R.id.check_touch_fever_false:
                checkUpdate(isChecked, checkTouchFeverFalse, checkTouchFeverTrue);
                break;
            case R.id.check_touch_hubei_true:
                checkUpdate(isChecked, checkTouchHuBeiTrue, checkTouchHuBeiFalse);
                break;
            case R.id.check_touch_hubei_false:
                checkUpdate(isChecked, checkTouchHuBeiFalse, checkTouchHuBeiTrue);
                break;
        }
    }

    /**
     * Sets the partner box to the opposite of the changed box, so unchecking one box of a pair
     * checks the other.
     */
    private void checkUpdate(boolean isChecked, CheckBox selectCheck, CheckBox checkBoxTwo) {
        if (isChecked) {
            checkBoxTwo.setChecked(false);
        } else {
            checkBoxTwo.setChecked(true);
        }
    }

    /**
     * 身份证、车牌识别
     */
    private void scan(final String type){
        // The camera permission is requested first; the OCR engine is created only after access is
        // granted.
        XXPermissions.with(getContext())
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // The type string passed on here is the same one ocrResult uses to match
                        // the result code.
                        if (allGranted) {
                            if (ocrManager == null) {
                                ocrManager = new OcrManager(getContext());
                                // A failed init leaves the field null, so no scan starts now and
                                // the next scan tries to create the engine again.
                                if (!ocrManager.initOCREngine()) {//OCR引擎初始化失败
                                    ocrManager = null;
                                }
                            }
                            if (ocrManager != null) {
                                // OcrManager.requestCode must match the one tested in ocrResult. The
                                // cast needs this view to be inflated with an Activity context.
                                // The hosting Activity must pass its onActivityResult arguments to
                                // ocrResult, or the scan result is never shown.
                                Intent intent = ocrManager.startScan(true, type);
                                ((Activity) getContext()).startActivityForResult(intent, OcrManager.requestCode);
                            }
                        } else {
                            // Also shown when only part of the request was granted.
                            ToastUtil.showInfo(getContext(), CommonUtils.getResString(R.string.please_enable_camera_permission));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        ToastUtil.showInfo(getContext(), CommonUtils.getResString(R.string.please_enable_camera_permission));
                    }
                });
    }

    /**
     * 蓝牙识别
     */
    private void blueIdentify() {
        // 这里的判断，只是应用本地的 SDK 版本是否为 12.0 以上，和工程 targetSdkVersion 无关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and above the runtime Bluetooth permission group is needed; lower versions
            // open the reader popup directly.
            XXPermissions.with(getContext())
                    // 适配 Android 12 蓝牙权限搜索和连接权限
                    .permission(Permission.Group.BLUETOOTH)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                showBluePop();
                            }else {
                                ToastUtil.showInfo(getContext(), "请开启蓝牙权限");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // A permanent denial cannot be asked again, so the system permission
                            // page is opened instead.
                            if (doNotAskAgain) {
                                ToastUtil.showInfo(getContext(), "被永久拒绝授权，请手动开启蓝牙权限");
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                ToastUtil.showInfo(getContext(), "请开启蓝牙权限");
                            }
                        }
                    });
        }else {//Android 12 以下的手机
            showBluePop();
        }
    }
    private void showBluePop(){

        // Built once and reused; onDetachedFromWindow releases it.
        if (blueIdentifyPop == null){
            blueIdentifyPop = new BlueIdentifyPopupwindow.Builder(getContext())
                    .setOnReadCarListener(new BlueIdentifyPopupwindow.Builder.OnReadCarListener() {
                        @Override
                        public void onReadCar(View view, IdCarInfo carInfo, final String idName, final String idNumber, final String idAddress) {
                            // A card read fills only the name, id number and address; all other
                            // fields keep their values.
                            etName.setText(idName);
                            etIdNumber.setText(idNumber);
                            etAdress.setText(idAddress);
                        }
                    });
        }
        blueIdentifyPop.show();
    }

    /**
     * 判空
     */
    public boolean isCarryOut() {
        // Checks run in order: name, id number, address. The first empty one shows its error and
        // returns false, so only one message appears at a time. Phone, vehicle and route fields
        // are not checked.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.please_fill_full_name));
            return false;
        }
        if (TextUtils.isEmpty(etIdNumber.getText().toString())) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.please_fill_id));
            return false;
        }
        if (TextUtils.isEmpty(etAdress.getText().toString())) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.please_fill_address));
            return false;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //释放资源
        if (blueIdentifyPop != null) {
            // Releases the Bluetooth reader popup's resources when the form leaves the window.
            blueIdentifyPop.onDestroy();
        }
    }

    /**
     * The driver rows hidden by an earlier call stay hidden even if the role is switched back. The
     * constructor calls it with true, so the relation row starts hidden until it is called with
     * false.
     */
    public void setIsDriver(boolean isDriver) {
        this.isDriver = isDriver;
        if (isDriver) {//司机
            rlRelation.setVisibility(View.GONE);
        } else {
            //人员
            rlRelation.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.GONE);
            rlCarNumber.setVisibility(View.GONE);
            rlCarType.setVisibility(View.GONE);
            llArea.setVisibility(View.GONE);
        }
        // Hides the date row on every call. It reappears only when the true box of the first pair
        // is checked or setInfoData marks that answer yes.
        rlOutHuBeiTime.setVisibility(View.GONE);
    }

    public void ocrResult(int requestCode, int resultCode, Intent data) {
        // Both branches need the OCR request code. The result code tells which scan finished,
        // using the same type strings that scan passes to startScan. Any other combination of
        // codes is ignored.
        if (requestCode == OcrManager.requestCode && resultCode == OcrTypeUtil.getResultCode("身份证")) {
            ocrResultDataManager = new OcrResultDataManager(data);
            etName.setText(ocrResultDataManager.getIdName());
            etIdNumber.setText(ocrResultDataManager.getIdNumber());
            etAdress.setText(ocrResultDataManager.getIdAdress());

        } else if (requestCode == OcrManager.requestCode && resultCode == OcrTypeUtil.getResultCode("车牌")) {
            ocrResultDataManager = new OcrResultDataManager(data);
            etCarNumber.setText(ocrResultDataManager.getCarNumber());
        }
    }

    public CarRegisterInfo getData() {
        // A new record is built on each call, so later edits do not change a record already
        // returned.
        driverInfo = new CarRegisterInfo();
        driverInfo.setName(etName.getText().toString());
        driverInfo.setIdNumber(etIdNumber.getText().toString());
        driverInfo.setAddress(etAdress.getText().toString());
        driverInfo.setPhoneNumber(etPhone.getText().toString());
        // Relation, vehicle type and temperature are stored as the shown label text, not as the
        // picker index.
        driverInfo.setRelation(tvRelation.getText().toString());
        driverInfo.setPlateNumbers(etCarNumber.getText().toString());
        driverInfo.setVehicleType(tvCarType.getText().toString());

        // Region name and detail text are joined with no separator, e.g. region "X" and detail "Y"
        // give "XY".
        driverInfo.setStartingPoint(fsvStartAddress.getValue() + etStartAdress.getText().toString());
        driverInfo.setDestination(fsvEndAddress.getValue() + etEndAdress.getText().toString());

        driverInfo.setRecipient(etReceiveUnit.getText().toString());
        driverInfo.setRecipientTel(etReceivePeoplePhone.getText().toString());
        driverInfo.setFeverStr(tvTemp.getText().toString());
        // Each answer is encoded as 1 for yes and 2 for no, reading only the true box. An
        // unchecked true box always yields 2.
        driverInfo.setAtEpidemicArea(checkHuBeiTrue.isChecked() ? 1 : 2);  //1 是  2 否
        driverInfo.setReturnTime(outHuBeiTime);//出湖北时间
        driverInfo.setContactEpidemicSomeone(checkTouchHuBeiTrue.isChecked() ? 1 : 2); //是否接触过来自湖北的人
        driverInfo.setContactFeverPatient(checkTouchFeverTrue.isChecked() ? 1 : 2);//是否接触过发烧病人
        return driverInfo;
    }

    public void setInfoData(CarRegisterInfo driverInfo) {
        // A null record leaves the form unchanged.
        if (driverInfo == null) {
            return;
        }
        this.driverInfo = driverInfo;
        etName.setText(driverInfo.getName());
        etIdNumber.setText(driverInfo.getIdNumber());
        etAdress.setText(driverInfo.getAddress());
        etPhone.setText(driverInfo.getPhoneNumber());
        tvRelation.setText(driverInfo.getRelation());
        // Finds the index of the stored label, so a relation picker built after this call starts
        // on it. With no match the old position stays.
        String[] relationStrs = CommonUtils.getResStringArray(getContext(), R.array.relation_array);
        for (int i = 0; i < relationStrs.length; i++) {
            if (driverInfo.getRelation().equals(relationStrs[i])) {
                relationPosition = i;
                break;
            }
        }
        etCarNumber.setText(driverInfo.getPlateNumbers());
        // The shown vehicle type comes from getVehicleTypeStr, while getData writes tvCarType's
        // text back through setVehicleType.
        tvCarType.setText(driverInfo.getVehicleTypeStr());
        String[] carTypeStrs = CommonUtils.getResStringArray(getContext(), R.array.car_type_array);
        for (int i = 0; i < carTypeStrs.length; i++) {
            if (driverInfo.getVehicleTypeStr().equals(carTypeStrs[i])) {
                carTypePosition = i;
                break;
            }
        }
        etReceiveUnit.setText(driverInfo.getRecipient());
        etReceivePeoplePhone.setText(driverInfo.getRecipientTel());
        tvTemp.setText(driverInfo.getFeverStr());
        String[] tempStrs = CommonUtils.getResStringArray(getContext(), R.array.temp_array);
        for (int i = 0; i < tempStrs.length; i++) {
            if (driverInfo.getFeverStr().equals(tempStrs[i])) {
                tempPosition = i;
                break;
            }
        }

        // Both boxes are set explicitly. The check listeners fire as the boxes change, and
        // checkUpdate arrives at the same state.
        if (driverInfo.isAtEpidemicArea()) {
            checkHuBeiTrue.setChecked(true);
            checkHuBeiFalse.setChecked(false);
            rlOutHuBeiTime.setVisibility(VISIBLE);
        } else {
            checkHuBeiTrue.setChecked(false);
            checkHuBeiFalse.setChecked(true);
            rlOutHuBeiTime.setVisibility(GONE);
        }
        // A null return time shows an empty label and leaves outHuBeiTime null.
        tvOutHuBeiTime.setText(driverInfo.getReturnTime() == null ? "" : DateTimeUtil.longToString(driverInfo.getReturnTime(), "yyyy-MM-dd"));
        outHuBeiTime = driverInfo.getReturnTime();
        if (driverInfo.isContactEpidemicSomeone()) {
            checkTouchHuBeiTrue.setChecked(true);
            checkTouchHuBeiFalse.setChecked(false);
        } else {
            checkTouchHuBeiTrue.setChecked(false);
            checkTouchHuBeiFalse.setChecked(true);
        }
        if (driverInfo.isContactFeverPatient()) {
            checkTouchFeverTrue.setChecked(true);
            checkTouchFeverFalse.setChecked(false);
        } else {
            checkTouchFeverTrue.setChecked(false);
            checkTouchFeverFalse.setChecked(true);
        }

    }
}
