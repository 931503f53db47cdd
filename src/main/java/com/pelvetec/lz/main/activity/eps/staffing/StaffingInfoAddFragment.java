/*
 * Collects one person's registration details (name, ID number, address, phone, travel and contact
 * answers, and for a driver the plate and vehicle type) and returns them to the hosting activity
 * as a CarRegisterInfo result. The factory arguments decide driver mode and whether an existing
 * record is pre-filled. init reads them, then initView shapes the form, fills it and wires the
 * listeners. Paired yes/no checkboxes are kept exclusive in onCheckedChanged, the vehicle type and
 * date come from lazily built popups, and the scan icons fill fields through an OCR activity whose
 * result lands in onActivityResult. Saving runs isCarryOut's checks, asks for confirmation, then
 * save builds the result and finishes the activity.
 */
package com.pelvetec.lz.main.activity.eps.staffing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseFragment;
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
import com.pelvetec.lz.widget.popupwindow.utils.ShowTimePopUtil;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance acts as both the click listener and the checkbox listener, so every tap and toggle
 * on the form is dispatched from the two switch statements below.
 */
public class StaffingInfoAddFragment extends BaseFragment implements OnNoDoubleClickLisetener, CompoundButton.OnCheckedChangeListener {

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

    private ImageView ivIdScan;
    private ImageView ivCarScan;

    private TextView tvCarType;
    private TextView tvOutHuBeiTime;

    private Button btnSave;

    /**
     * Resolved once when the fragment object is built. A picker item's id is its index here, and
     * selectCarType is matched against these strings by equals.
     */
    private String[] carTypes = {CommonUtils.getResString(R.string.bus),CommonUtils.getResString(R.string.car),CommonUtils.getResString(R.string.truck)};
    /**
     * Built on the first tap of the vehicle type row and reused afterwards, so its initial
     * selection reflects selectCarType only at that first build.
     */
    private SelectPickPopupwindow.Builder carTypePopBuilder;
    /**
     * Name of the chosen vehicle type, set by the picker or taken from the record being edited; it
     * only steers the picker's starting position, while save reads the label text.
     */
    private String selectCarType;

    private boolean isDriver = false;//是否是司机

    private OcrManager ocrManager;
    private OcrResultDataManager ocrResultDataManager;

    private ShowTimePopUtil showTimePopUtil;

    /**
     * Timestamp picked in the date popup or copied from the edited record; null until one exists.
     * Validation treats null and 0 alike as not chosen.
     */
    private Long outHuBeiTime;
    /**
     * True only when the caller asked to edit an existing record. Together with carRegisterInfo it
     * enables pre-filling, and it is echoed back in the result.
     */
    private boolean isUpdate;
    private CarRegisterInfo carRegisterInfo;
    /**
     * Slot supplied by the caller for an edited record. It is -1 when the one-argument factory was
     * used, and it is returned unchanged in the result intent.
     */
    private int position;

    /**
     * Factory for editing: all four values travel through the arguments bundle, so they are read
     * again in init rather than kept in fields of the new instance.
     */
    public static StaffingInfoAddFragment getFragmentInstance(boolean isDriver, boolean isUpdate, int position, CarRegisterInfo carRegisterInfo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDriver", isDriver);
        bundle.putBoolean("isUpdate", isUpdate);
        bundle.putInt("position", position);
        bundle.putParcelable("carRegisterInfo", carRegisterInfo);
        StaffingInfoAddFragment staffingInfoAddFragment = new StaffingInfoAddFragment();
        staffingInfoAddFragment.setArguments(bundle);
        return staffingInfoAddFragment;
    }

    /**
     * Factory for a new entry: only the driver flag is stored, so init falls back to isUpdate
     * false, position -1 and a null record.
     */
    public static StaffingInfoAddFragment getFragmentInstance(boolean isDriver) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDriver", isDriver);
        StaffingInfoAddFragment staffingInfoAddFragment = new StaffingInfoAddFragment();
        staffingInfoAddFragment.setArguments(bundle);
        return  staffingInfoAddFragment;
    }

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
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the fields keep their declared defaults, which gives a blank,
        // non-driver form.
        if (getArguments() != null) {
            isDriver = getArguments().getBoolean("isDriver",false);
            isUpdate = getArguments().getBoolean("isUpdate",false);
            position = getArguments().getInt("position",-1);
            carRegisterInfo = getArguments().getParcelable("carRegisterInfo");
        }
        initView();
    }

    private void initView() {
        // The title is the driver or entourage label followed by the shared "information added"
        // text, so one layout serves both roles.
        initToolbar(toolbar, toolbatTitle, (isDriver ? CommonUtils.getResString(R.string.driver) : CommonUtils.getResString(R.string.entourage)) + CommonUtils.getResString(R.string.information_added));

        // The return-date row starts hidden. It is shown only while the first "yes" box is
        // checked, either by the pre-fill below or by onCheckedChanged.
        rlOutHuBeiTime.setVisibility(View.GONE);
        // Driver mode shows phone, plate and vehicle type and hides the relation row. The
        // non-driver case leaves these rows as the layout declares them.
        if (isDriver) {
            rlPhone.setVisibility(View.VISIBLE);
            rlCarNumber.setVisibility(View.VISIBLE);
            rlCarType.setVisibility(View.VISIBLE);
            rlRelation.setVisibility(View.GONE);
        }

        // Pre-filling needs both an edit request and a record. Either one alone leaves the form
        // blank.
        if (carRegisterInfo != null && isUpdate) {
            etName.setText(carRegisterInfo.getName());
            etIdNumber.setText(carRegisterInfo.getIdNumber());
            etAdress.setText(carRegisterInfo.getAddress());
            etPhone.setText(carRegisterInfo.getPhoneNumber());
            etRelation.setText(carRegisterInfo.getRelation());
            tvCarType.setText(carRegisterInfo.getVehicleTypeStr());
            selectCarType = carRegisterInfo.getVehicleTypeStr();
            // A missing return time shows as empty text rather than a formatted zero date.
            tvOutHuBeiTime.setText(carRegisterInfo.getReturnTime() == null ? "" : DateTimeUtil.longToString(carRegisterInfo.getReturnTime(), "yyyy-MM-dd"));
            outHuBeiTime = carRegisterInfo.getReturnTime();
            etCarNumber.setText(carRegisterInfo.getPlateNumbers());
            // The checkbox listeners are not attached yet, so these setChecked calls trigger no
            // handler, and the return-date row's visibility has to be set by hand in each branch.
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

        // Listeners are attached only after pre-filling, so the programmatic checks above do not
        // cascade through checkUpdate.
        checkHuBeiTrue.setOnCheckedChangeListener(this);
        checkHuBeiFalse.setOnCheckedChangeListener(this);
        checkTouchFeverTrue.setOnCheckedChangeListener(this);
        checkTouchFeverFalse.setOnCheckedChangeListener(this);
        checkTouchHuBeiTrue.setOnCheckedChangeListener(this);
        checkTouchHuBeiFalse.setOnCheckedChangeListener(this);

        // Only these five views take clicks. Each is wrapped in a NoDoubleClickLisetener that
        // routes back to this fragment's onClick.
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
            case R.id.rl_car_type:
                if (carTypePopBuilder == null) {
                    List<PickerDataBean> list = new ArrayList<>();
                    // Local index that shadows the field of the same name. It stays 0 when nothing
                    // matches, for example when the edited record's type string is not in
                    // carTypes; if selectCarType equals carTypes[2], it ends as 2.
                    int position = 0;
                    for (int i = 0; i < carTypes.length; i++) {
                        list.add(new PickerDataBean(i, carTypes[i], ""));
                        if (!TextUtils.isEmpty(selectCarType) && carTypes[i].equals(selectCarType)) {
                            position = i;
                        }
                    }

                    // The OK callback updates both the visible label and selectCarType, which
                    // keeps validation and save in step with the picker.
                    carTypePopBuilder = new SelectPickPopupwindow.Builder(instance).init(list).setSeletePosition(position).setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                        @Override
                        public void onOkClick(View view, PickerDataBean pickerDataBean, int positon) {
                            tvCarType.setText(pickerDataBean.getCategoryName());
                            selectCarType = pickerDataBean.getCategoryName();
                        }
                    });
                }
                carTypePopBuilder.show();
                break;
            case R.id.rl_return_time:
                // Created on first use and released in onDestroy.
                if (showTimePopUtil == null) {
                    showTimePopUtil = new ShowTimePopUtil(instance, "yyyy-MM-dd", "yyyy-MM-dd");
                }
                // With no date chosen yet, 0L is passed as the starting time. Picking a date
                // stores the raw value and shows it formatted as year-month-day.
                showTimePopUtil.selectTimeShow(false, outHuBeiTime == null ? 0L : outHuBeiTime, new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        outHuBeiTime = time;
                        tvOutHuBeiTime.setText(DateTimeUtil.longToString(time, "yyyy-MM-dd"));
                    }
                });

                break;
        }
    }


    // Requests the camera permission, then starts an OCR scan of the given type
    private void scan(final String ocrType) {
        XXPermissions.with(this).permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The scan continues only when every requested permission was granted; a
                        // partial grant falls through to the same hint as a denial.
                        if (all) {
                            if (ocrManager == null) {
                                ocrManager = new OcrManager(instance);
                                // If the engine fails to start, the manager is dropped so the next
                                // tap tries to create and start it again, and no scan is launched
                                // this time.
                                if (!ocrManager.initOCREngine()) {
                                    ocrManager = null;
                                }
                            }
                            if (ocrManager != null) {
                                Intent intent = ocrManager.startScan(true, ocrType);
                                // The outcome comes back through onActivityResult, where the
                                // result code tells an ID card scan apart from a plate scan.
                                startActivityForResult(intent, OcrManager.requestCode);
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
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each "yes" and "no" box is paired with its partner, so checking one clears the other.
        switch (buttonView.getId()) {
            case R.id.check_hubei_false:
                checkUpdate(isChecked, checkHuBeiFalse, checkHuBeiTrue);
                break;
            case R.id.check_hubei_true:
                checkUpdate(isChecked, checkHuBeiTrue, checkHuBeiFalse);
                // The return-date row follows this box directly. Clearing it, including when
                // checkUpdate clears it because its partner was checked, hides the row again; a
                // date picked earlier stays in outHuBeiTime.
                if (isChecked) {
                    rlOutHuBeiTime.setVisibility(View.VISIBLE);
                } else {
                    rlOutHuBeiTime.setVisibility(View.GONE);
                }
                break;
            case R.id.check_touch_fever_false:
                checkUpdate(isChecked, checkTouchFeverFalse, checkTouchFeverTrue);
                break;
            case R.id.check_touch_fever_true:
                checkUpdate(isChecked, checkTouchFeverTrue, checkTouchFeverFalse);
                break;
            case R.id.check_touch_hubei_false:
                checkUpdate(isChecked, checkTouchHuBeiFalse, checkTouchHuBeiTrue);
                break;
            case R.id.check_touch_hubei_true:
                checkUpdate(isChecked, checkTouchHuBeiTrue, checkTouchHuBeiFalse);
                break;
        }
    }

    /**
     * Only a check clears the partner; unchecking changes nothing, so both boxes can end up empty,
     * which isCarryOut rejects. Clearing the partner fires its own onCheckedChanged with false,
     * which does nothing here except in the return-date case.
     */
    private void checkUpdate(boolean isChecked, CheckBox selectCheck, CheckBox checkBoxTwo) {
        if (isChecked) {
            checkBoxTwo.setChecked(false);
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and stops, so the user
     * fixes fields one at a time. Phone, plate and vehicle type are required only in driver mode.
     * Each yes/no pair needs one box checked, and a "yes" on the first pair also needs a date.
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
        // A "yes" answer requires a chosen date, whether it was picked in the popup or copied from
        // the edited record.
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

        // The vehicle type check reads the label text, which is filled either by the picker or by
        // the pre-fill from the record.
        if (isDriver) {
            if (TextUtils.isEmpty(etCarNumber.getText().toString())) {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_license_plate_number));
                return;
            }

            if (TextUtils.isEmpty(tvCarType.getText().toString())) {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_vehicle_type));
                return;
            }
        }


        // Nothing is saved until the user confirms; cancel just closes the dialog and leaves the
        // form as it is.
        new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE).setImageView("")
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_save_it)).setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        save();
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    private void save() {
        // A fresh object is filled from the form rather than the incoming record, so any field of
        // the record that the form does not show is not carried over.
        CarRegisterInfo info = new CarRegisterInfo();
        info.setName(etName.getText().toString());
        info.setIdNumber(etIdNumber.getText().toString());
        info.setAddress(etAdress.getText().toString());
        // All text fields are copied whatever the mode, so hidden rows contribute whatever text
        // they hold, possibly empty.
        info.setPhoneNumber(etPhone.getText().toString());
        // Each yes/no answer is stored as 1 when the "yes" box is checked and 2 otherwise.
        info.setAtEpidemicArea(checkHuBeiTrue.isChecked() ? 1 : 2);
        info.setReturnTime(outHuBeiTime);
        info.setContactEpidemicSomeone(checkTouchHuBeiTrue.isChecked() ? 1 : 2);
        info.setContactFeverPatient(checkTouchFeverTrue.isChecked() ? 1 : 2);
        info.setPlateNumbers(etCarNumber.getText().toString());
        info.setVehicleType(tvCarType.getText().toString());
        info.setRelation(etRelation.getText().toString());

        // The flags and position received in the arguments are sent back with the new record under
        // the same keys, next to the built info.
        Intent intent = new Intent();
        intent.putExtra("isDriver", isDriver);
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("position", position);
        intent.putExtra("carRegisterInfo", info);
        // The result is set on the hosting activity and that activity is closed, so this fragment
        // ends the whole screen.
        getActivity().setResult(PersonnelInfoAddActivity.resultCode, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches require OcrManager.requestCode. The ID card result fills name, ID number and
        // address; the plate result fills only the plate number. Any other result code leaves the
        // form untouched.
        if (requestCode == OcrManager.requestCode && resultCode == OcrTypeUtil.getResultCode("身份证")) {//身份证方面处理完返回
            // A new result wrapper is built from each returned intent; scanning again simply
            // overwrites the fields it fills.
            ocrResultDataManager = new OcrResultDataManager(data);
            etName.setText(ocrResultDataManager.getIdName());
            etIdNumber.setText(ocrResultDataManager.getIdNumber());
            etAdress.setText(ocrResultDataManager.getIdAdress());
        } else if (requestCode == OcrManager.requestCode && resultCode == OcrTypeUtil.getResultCode("车牌")) {
            ocrResultDataManager = new OcrResultDataManager(data);
            etCarNumber.setText(ocrResultDataManager.getCarNumber());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both helpers are created lazily, so each is released only if the matching action was
        // used at least once.
        if (ocrManager != null) {
            ocrManager.onDestory();
        }
        if (showTimePopUtil != null) {
            showTimePopUtil.onDestory();
        }
    }

}
