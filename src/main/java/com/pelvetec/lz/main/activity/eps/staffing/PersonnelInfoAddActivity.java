/*
 * Collects one person's details for a car registration record, either as a driver or as a
 * companion, and hands the filled record back to the launching screen. startIntent puts the launch
 * options into extras. init reads them, and initView shows or hides rows, prefills the form in
 * update mode and attaches the listeners. onClick opens the vehicle type picker or the date
 * picker, or starts an OCR scan whose data comes back through onActivityResult. onCheckedChanged
 * keeps each yes/no checkbox pair exclusive. Saving runs isCarryOut, then a confirm dialog, then
 * save(), which returns a new CarRegisterInfo with resultCode.
 */
package com.pelvetec.lz.main.activity.eps.staffing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.ocr.OcrManager;
import com.pelvetec.lz.ocr.OcrResultDataManager;
import com.pelvetec.lz.ocr.OcrTypeUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class PersonnelInfoAddActivity extends BaseActivity implements OnNoDoubleClickLisetener, CompoundButton.OnCheckedChangeListener {

    /**
     * Both startIntent overloads launch with this request code, and save() answers with resultCode
     * 203, so the caller should match the pair. The requestCode parameter of onActivityResult
     * below hides this constant inside that method.
     */
    public final static int requestCode = 204;
    public final static int resultCode = 203;

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private RelativeLayout rlPhone;
    private RelativeLayout rlCarNumber;
    private RelativeLayout rlCarType;
    private RelativeLayout rlOutHuBeiTime;
    private RelativeLayout rlRelation;


    private CustomEditext etName;
    private CustomEditext etIdNumber;
    private CustomEditext etAdress;
    private CustomEditext etPhone;
    private CustomEditext etTemp;
    private CustomEditext etRelation;
    private CustomEditext etCarNumber;
    private CheckBox checkHuBeiFalse;
    private CheckBox checkHuBeiTrue;
    private CheckBox checkTouchHuBeiTrue;
    private CheckBox checkTouchHuBeiFalse;
    private CheckBox checkTouchFeverTrue;
    private CheckBox checkTouchFeverFalse;
    private TextView tvCarType;
    private TextView tvOutHuBeiTime;
    private ImageView ivIdScan;
    private ImageView ivCarScan;
    private Button btnSave;

    /**
     * Launches in edit mode. The form is prefilled only when isUpdate is true and registerInfo is
     * non-null, and position is just carried through so save() can echo it back.
     */
    public static void startIntent(Activity activity, boolean isDriver, boolean isUpdate, int position, CarRegisterInfo registerInfo) {
        Intent intent = new Intent(activity, PersonnelInfoAddActivity.class);
        intent.putExtra("isDriver", isDriver);
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("position", position);
        intent.putExtra("carRegisterInfo", registerInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches a new entry with no other extras, so init reads isUpdate false, position -1 and a
     * null carRegisterInfo, and the form starts empty.
     */
    public static void startIntent(Activity activity, boolean isDriver) {
        Intent intent = new Intent(activity, PersonnelInfoAddActivity.class);
        intent.putExtra("isDriver", isDriver);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True shows the phone, plate and vehicle type rows and hides the relation row. It also makes
     * phone, plate and type mandatory in isCarryOut and picks the driver title instead of the
     * entourage title.
     */
    private boolean isDriver = false;


    private SelectPickPopupwindow.Builder carTypePopBuilder;
    /**
     * The array order sets the picker item ids 0..2 and the index that selectCarType is matched
     * against for preselection.
     */
    private String[] carTypes = {CommonUtils.getResString(R.string.bus), CommonUtils.getResString(R.string.car), CommonUtils.getResString(R.string.truck)};
    /**
     * Label of the chosen vehicle type, set by the prefill or the picker and read only to
     * preselect the picker; validation and save read tvCarType instead.
     */
    private String selectCarType;
    /**
     * Epoch millis from the date picker, or null when no date was chosen or prefilled. It is saved
     * as it stands even when the false HuBei box is checked.
     */
    private Long outHuBeiTime;

    private OcrManager ocrManager;
    private OcrResultDataManager ocrResultDataManager;
    private boolean isUpdate;
    private CarRegisterInfo carRegisterInfo;
    /**
     * Defaults to -1 when the launch gave no position, and is returned unchanged in the result.
     */
    private int position;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_car_personner_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);
        rlPhone = (RelativeLayout) findView(R.id.rl_phone);
        rlCarNumber = (RelativeLayout) findView(R.id.rl_car_number);
        rlCarType = (RelativeLayout) findView(R.id.rl_car_type);
        rlOutHuBeiTime = (RelativeLayout) findView(R.id.rl_return_time);
        rlRelation = (RelativeLayout) findView(R.id.rl_relation);

        etName = (CustomEditext) findView(R.id.et_name);
        etIdNumber = (CustomEditext) findView(R.id.et_id_number);
        etAdress = (CustomEditext) findView(R.id.et_adress);
        etPhone = (CustomEditext) findView(R.id.et_phone);
        etTemp = (CustomEditext) findView(R.id.et_temp);
        etRelation = (CustomEditext) findView(R.id.et_relation);
        etCarNumber = (CustomEditext) findView(R.id.et_car_number);

        checkHuBeiFalse = (CheckBox) findView(R.id.check_hubei_false);
        checkHuBeiTrue = (CheckBox) findView(R.id.check_hubei_true);
        checkTouchHuBeiTrue = (CheckBox) findView(R.id.check_touch_hubei_true);
        checkTouchHuBeiFalse = (CheckBox) findView(R.id.check_touch_hubei_false);
        checkTouchFeverTrue = (CheckBox) findView(R.id.check_touch_fever_true);
        checkTouchFeverFalse = (CheckBox) findView(R.id.check_touch_fever_false);

        ivIdScan = (ImageView) findView(R.id.iv_scan);
        ivCarScan = (ImageView) findView(R.id.iv_car_scan);
        tvCarType = (TextView) findView(R.id.tv_car_type);
        tvOutHuBeiTime = (TextView) findView(R.id.tv_return_time);
        btnSave = (Button) findView(R.id.btn_save);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The extras are read before initView because initView branches on isDriver and isUpdate.
        isDriver = getIntent().getBooleanExtra("isDriver", false);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        position = getIntent().getIntExtra("position", -1);
        carRegisterInfo = getIntent().getParcelableExtra("carRegisterInfo");

        initView();
    }

    private void initView() {

        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString((isDriver ? R.string.driver : R.string.entourage)) + CommonUtils.getResString(R.string.information_added));
        // The date row starts hidden and becomes visible only when the true HuBei box is checked,
        // either by the prefill below or by onCheckedChanged.
        rlOutHuBeiTime.setVisibility(View.GONE);
        // The companion branch changes no visibility, so for companions the phone, plate, type and
        // relation rows keep their state from the layout.
        if (isDriver) {
            rlPhone.setVisibility(View.VISIBLE);
            rlCarNumber.setVisibility(View.VISIBLE);
            rlCarType.setVisibility(View.VISIBLE);
            rlRelation.setVisibility(View.GONE);
        }

        // The prefill runs before the listeners are attached further down, so these setChecked
        // calls don't trigger onCheckedChanged. That is why the date row visibility is set by hand
        // here.
        if (carRegisterInfo != null && isUpdate) {
            etName.setText(carRegisterInfo.getName());
            etIdNumber.setText(carRegisterInfo.getIdNumber());
            etAdress.setText(carRegisterInfo.getAddress());
            etPhone.setText(carRegisterInfo.getPhoneNumber());
            etRelation.setText(carRegisterInfo.getRelation());
            tvCarType.setText(carRegisterInfo.getVehicleTypeStr());
            selectCarType = carRegisterInfo.getVehicleTypeStr();
            // A null return time shows empty text and leaves outHuBeiTime null, so validation
            // still asks for a date if the true box stays checked.
            tvOutHuBeiTime.setText(carRegisterInfo.getReturnTime() == null ? "" : DateTimeUtil.longToString(carRegisterInfo.getReturnTime(), "yyyy-MM-dd"));
            outHuBeiTime = carRegisterInfo.getReturnTime();
            etCarNumber.setText(carRegisterInfo.getPlateNumbers());

            if (carRegisterInfo.isAtEpidemicArea()) {
                checkHuBeiTrue.setChecked(true);
                checkHuBeiFalse.setChecked(false);
                rlOutHuBeiTime.setVisibility(View.VISIBLE);
            } else {
                checkHuBeiTrue.setChecked(false);
                checkHuBeiFalse.setChecked(true);
                rlOutHuBeiTime.setVisibility(View.GONE);
            }


            if (carRegisterInfo.isContactEpidemicSomeone()) {
                checkTouchHuBeiTrue.setChecked(true);
                checkTouchHuBeiFalse.setChecked(false);
            } else {
                checkTouchHuBeiTrue.setChecked(false);
                checkTouchHuBeiFalse.setChecked(true);
            }

            if (carRegisterInfo.isContactFeverPatient()) {
                checkTouchFeverTrue.setChecked(true);
                checkTouchFeverFalse.setChecked(false);
            } else {
                checkTouchFeverTrue.setChecked(false);
                checkTouchFeverFalse.setChecked(true);
            }
        }

        // All six boxes report to onCheckedChanged, which sorts them into three pairs by view id.
        checkHuBeiTrue.setOnCheckedChangeListener(this);
        checkHuBeiFalse.setOnCheckedChangeListener(this);
        checkTouchFeverTrue.setOnCheckedChangeListener(this);
        checkTouchFeverFalse.setOnCheckedChangeListener(this);
        checkTouchHuBeiTrue.setOnCheckedChangeListener(this);
        checkTouchHuBeiFalse.setOnCheckedChangeListener(this);

        // All five clickable views are routed to this activity's onClick, which dispatches on the
        // view id.
        rlCarType.setOnClickListener(new NoDoubleClickLisetener(this));
        rlOutHuBeiTime.setOnClickListener(new NoDoubleClickLisetener(this));
        ivIdScan.setOnClickListener(new NoDoubleClickLisetener(this));
        ivCarScan.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSave.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                isCarryOut();
                break;
            case R.id.iv_car_scan:
                scan("车牌");
                break;
            case R.id.iv_scan:
                scan("身份证");
                break;
            case R.id.rl_car_type://车辆类型
                // The builder is made once, on first open. The preselected index is taken from
                // selectCarType only at that moment; for example, a prefilled label equal to
                // carTypes[2] gives pos 2, and no match leaves pos 0. Later opens reuse the same
                // builder.
                if (carTypePopBuilder == null) {
                    List<PickerDataBean> items = new ArrayList<>();
                    int pos = 0;
                    for (int i = 0; i < carTypes.length; i++) {
                        items.add(new PickerDataBean(i, carTypes[i], ""));
                        if (!TextUtils.isEmpty(selectCarType)) {
                            if (carTypes[i].equals(selectCarType)) {
                                pos = i;
                            }
                        }
                    }

                    carTypePopBuilder = new SelectPickPopupwindow.Builder(instance)
                            .init(items)
                            .setSeletePosition(pos)
                            .setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                                @Override
                                public void onOkClick(View v, PickerDataBean seleteText, int pos) {

                                    // The label and selectCarType are updated together, so the
                                    // picker's preselection and the shown text come from the same
                                    // chosen label.
                                    tvCarType.setText(seleteText.getCategoryName());
                                    selectCarType = seleteText.getCategoryName();
                                }
                            });
                }
                carTypePopBuilder.show();
                break;
            case R.id.rl_return_time://离开湖北时间
                // The picker is seeded with 0 when no date is set. The callback stores the millis
                // and shows them as yyyy-MM-dd.
                selectDateTimeShow(false, false, false,
                        outHuBeiTime == null ? 0 : outHuBeiTime,
                        "yyyy-MM-dd", "yyyy-MM-dd",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long timestamp) {
                                outHuBeiTime = timestamp;
                                tvOutHuBeiTime.setText(DateTimeUtil.longToString(timestamp, "yyyy-MM-dd"));
                            }
                        });
                break;
        }
    }

    /**
     * Needs the camera permission. The type string chooses the OCR mode and is mapped to the
     * result code checked in onActivityResult under OcrManager.requestCode.
     */
    private void scan(String type) {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Scanning goes ahead only if every requested permission was granted.
                        // Otherwise the user gets the camera permission toast.
                        if (all) {
                            // The OcrManager is created once and kept for later scans. If
                            // initOCREngine fails, the field is reset to null, so no scan starts
                            // and the next tap tries initialisation again.
                            if (ocrManager == null) {
                                ocrManager = new OcrManager(instance);
                                if (!ocrManager.initOCREngine()) {
                                    ocrManager = null;
                                }
                            }
                            if (ocrManager != null) {
                                // startScan builds the scanner intent for the given type, and its
                                // data comes back through onActivityResult under
                                // OcrManager.requestCode.
                                startActivityForResult(ocrManager.startScan(true, type), OcrManager.requestCode);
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
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each question has a true box and a false box. Checking one unchecks its partner through
        // checkUpdate. Unchecking the only checked box leaves both unchecked, which isCarryOut
        // then rejects.
        switch (compoundButton.getId()) {
            case R.id.check_hubei_true://是否湖北
                checkUpdate(isChecked, checkHuBeiTrue, checkHuBeiFalse);
                // Only the true HuBei box toggles the date row. Checking the false box unchecks
                // the true one through checkUpdate, which calls this method again with isChecked
                // false and hides the row.
                if (isChecked) {
                    rlOutHuBeiTime.setVisibility(View.VISIBLE);
                } else {
                    rlOutHuBeiTime.setVisibility(View.GONE);
                }
                break;
            case R.id.check_hubei_false:
                checkUpdate(isChecked, checkHuBeiFalse, checkHuBeiTrue);
                break;
            case R.id.check_touch_hubei_true:
                checkUpdate(isChecked, checkTouchHuBeiTrue, checkTouchHuBeiFalse);
                break;
            case R.id.check_touch_hubei_false:
                checkUpdate(isChecked, checkTouchHuBeiFalse, checkTouchHuBeiTrue);
                break;
            case R.id.check_touch_fever_true:
                checkUpdate(isChecked, checkTouchFeverTrue, checkTouchFeverFalse);
                break;
            case R.id.check_touch_fever_false:
                checkUpdate(isChecked, checkTouchFeverFalse, checkTouchFeverTrue);
                break;
        }
    }

    /**
     * When the box becomes checked, the partner in checkBoxTwo is cleared; when it becomes
     * unchecked, nothing changes. Clearing the partner calls onCheckedChanged again with false,
     * which only has a visible effect for the true HuBei box.
     */
    private void checkUpdate(boolean isChecked, CheckBox selectCheck, CheckBox checkBoxTwo) {
        if (isChecked) {
            checkBoxTwo.setChecked(false);
        }
    }

    /**
     * The checks run in order, and the first one that fails shows an error toast and returns. The
     * confirm dialog appears only after every check passes, and save() runs only on OK. For
     * example, a driver with everything filled in except the plate gets the plate toast and no
     * dialog.
     */
    private void isCarryOut() {

        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_full_name));
            return;
        }
        if (TextUtils.isEmpty(etIdNumber.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_id));
            return;
        }
        if (TextUtils.isEmpty(etAdress.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_address));
            return;
        }
        if (isDriver && TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_phone));
            return;
        }

        if (!checkHuBeiTrue.isChecked() && !checkHuBeiFalse.isChecked()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_choose_whether_you_are_Hubei));
            return;
        }

        // A date is required only when the true HuBei box is checked. A value of 0 is rejected
        // too, because the date picker is seeded with 0.
        if (checkHuBeiTrue.isChecked() && (outHuBeiTime == null || outHuBeiTime == 0)) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_choose_the_time_from_Hubei));
            return;
        }

        if (!checkTouchHuBeiTrue.isChecked() && !checkTouchHuBeiFalse.isChecked()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_choose_whether_you_have_contacted_Hubei_personnel));
            return;
        }

        if (!checkTouchFeverTrue.isChecked() && !checkTouchFeverFalse.isChecked()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_whether_you_have_been_in_contact_with_feverish_persons));
            return;
        }

        if (isDriver && TextUtils.isEmpty(etCarNumber.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_license_plate_number));
            return;
        }
        // This reads the shown label, which only the picker or the update-mode prefill can set.
        if (isDriver && TextUtils.isEmpty(tvCarType.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_vehicle_type));
            return;
        }

        // Cancel does nothing, so the dialog closes and the form stays as entered.
        new PatrolDialog.Builder(instance)
                .setType(PatrolDialog.DOUBLE)
                .setImageView("")
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_save_it))
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        save();
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                }).show();
    }

    private void save() {
        // A new object is built from the form, and nothing else from carRegisterInfo is copied
        // into it.
        CarRegisterInfo registerInfo = new CarRegisterInfo();
        registerInfo.setName(etName.getText().toString());
        registerInfo.setIdNumber(etIdNumber.getText().toString());
        registerInfo.setAddress(etAdress.getText().toString());
        // Phone, plate, type and relation are written whatever the value of isDriver, so hidden
        // rows add whatever text they hold.
        registerInfo.setPhoneNumber(etPhone.getText().toString());
        // Each yes/no answer is stored as 1 when the true box is checked and 2 otherwise.
        // Validation ensures one box of each pair is checked, so 2 means the false box.
        registerInfo.setAtEpidemicArea(checkHuBeiTrue.isChecked() ? 1 : 2);
        registerInfo.setReturnTime(outHuBeiTime);
        registerInfo.setContactEpidemicSomeone(checkTouchHuBeiTrue.isChecked() ? 1 : 2);
        registerInfo.setContactFeverPatient(checkTouchFeverTrue.isChecked() ? 1 : 2);
        registerInfo.setPlateNumbers(etCarNumber.getText().toString());
        registerInfo.setVehicleType(tvCarType.getText().toString());
        registerInfo.setRelation(etRelation.getText().toString());
        Intent intent = new Intent();
        // The launch extras are echoed back so the caller can tell a new entry from an update and
        // find the entry at position.
        intent.putExtra("isDriver", isDriver);
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("position", position);
        intent.putExtra("carRegisterInfo", registerInfo);
        // The result is set before baseFinish closes the screen, so the caller receives resultCode
        // 203 with the intent.
        setResult(resultCode, intent);
        baseFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OcrManager.requestCode matches scan(). The per-type result code tells an ID-card scan apart
        // from a plate scan.
        if (requestCode == OcrManager.requestCode && resultCode == OcrTypeUtil.getResultCode("身份证")) {
            // An ID-card result overwrites the name, ID number and address fields, replacing any
            // typed text.
            ocrResultDataManager = new OcrResultDataManager(data);
            etName.setText(ocrResultDataManager.getIdName());
            etIdNumber.setText(ocrResultDataManager.getIdNumber());
            etAdress.setText(ocrResultDataManager.getIdAdress());

        } else if (requestCode == OcrManager.requestCode && resultCode == OcrTypeUtil.getResultCode("车牌")) {
            ocrResultDataManager = new OcrResultDataManager(data);
            // A plate result fills only the plate field.
            etCarNumber.setText(ocrResultDataManager.getCarNumber());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ocrManager is non-null only after a successful initOCREngine, so the engine is released
        // only when one exists.
        if (ocrManager != null) {
            ocrManager.onDestory();
        }
    }
}
