/*
 * Vehicle registration screen that collects the driver's details, gateway, recorder, record area
 * and a list of companions, then posts them as one record. Adding or editing a companion launches
 * StaffingOtherAddActivity for a result. onActivityResult then appends the returned entry to
 * otherInfoList, or replaces an entry in it. That list backs the RecyclerView adapter and the
 * people total. Two checkboxes behave as a yes/no pair that shows or hides the companion controls.
 * Submit validates the form, asks for confirmation, copies the screen fields and the companion
 * list into the driver record, and sends it with OtherServiceManage.addPassPersons. The gateway
 * name is stored for later registrations only after the success dialog is dismissed.
 */
package com.pelvetec.lz.main.activity.eps.staffing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.carRegister.CarPersonnelOtherItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PoiTypeSPHelper;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.eps.StaffingInfoView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 车辆登记
 */
public class StaffingSubmitActivity extends BaseActivity implements OnNoDoubleClickLisetener, CarPersonnelOtherItemAdapter.onItemClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * resultCode is set only after a submission succeeds and the user leaves through the success
     * dialog. The launching screen can use it to tell that case from a cancel.
     */
    public static final int requestCode = 201;
    public static final int resultCode = 202;

    private TextView toolbatTitle;
    private Toolbar toolbar;

    private EditText etGateway, etRecord;
    private RelativeLayout rlRecordArea;
    private TextView tvRecordArea;
    private Button btnSubmit;
    private Button btnCancle;
    /**
     * Holds the deepest area picked, or the area restored from preferences. Its area id becomes
     * the record's town code on submit.
     */
    private TownInfo recordTownInfo;

    private StaffingInfoView infoView;

    private AreaSelectPopUtil recordTownPopUtil;

    private TextView tvOtherAdd;
    private RecyclerView rvOtherList;

    private CheckBox checkIsOtherPeopleTrue, checkIsOtherPeopleFalse;
    private CarPersonnelOtherItemAdapter otherItemAdapter;
    /**
     * The adapter is built over this same list, so changes show after notifyDataSetChanged. The
     * driver is not in the list, which is why every total adds one.
     */
    private List<CarRegisterInfo> otherInfoList = new ArrayList<>();

    private TextView tvTotalPeople;

    /**
     * Filled only in submit(), from the form's data plus the screen-level fields.
     */
    private CarRegisterInfo driverInfo;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_staffing_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        etGateway = findView(R.id.et_gateway);
        etRecord = findView(R.id.et_recorder);
        tvRecordArea = findView(R.id.tv_record_area);
        rlRecordArea = findView(R.id.rl_record_area);
        tvTotalPeople = findView(R.id.tv_total_people);
        infoView = findView(R.id.infoView);
        rvOtherList = findView(R.id.rv_other_list);
        tvOtherAdd = findView(R.id.tv_add_other);
        checkIsOtherPeopleTrue = findView(R.id.check_other_true);
        checkIsOtherPeopleFalse = findView(R.id.check_other_false);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.driver_information_added));
        infoView.setIsDriver(true);
        // The companion controls start hidden. They appear only once the "yes" checkbox is
        // checked, or the "no" box is unchecked.
        tvOtherAdd.setVisibility(View.GONE);
        rvOtherList.setVisibility(View.GONE);
        // The gateway and area are prefilled from values stored by earlier registrations, and the
        // recorder is the logged-in user. An empty gateway is replaced by the default below.
        etGateway.setText(PoiTypeSPHelper.getInstance().getCarRegisteGatewayName());
        etRecord.setText(DemoCache.getDisplayName());
        // The stored area may be null on first use. The area text then stays empty, and isCarryOut
        // blocks submission until an area is picked.
        recordTownInfo = PoiTypeSPHelper.getInstance().getCarRegisteRecordArea();
        if (recordTownInfo != null) {
            tvRecordArea.setText(recordTownInfo.getName());
        }
        // Runs after the stored name has been restored, so the fixed default applies only when
        // nothing was stored or the stored name was empty.
        if (etGateway.getText().toString().isEmpty()) {
            etGateway.setText("关卡1");
        }
        initProvinceArea();
        rlRecordArea.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        tvOtherAdd.setOnClickListener(new NoDoubleClickLisetener(this));

        checkIsOtherPeopleTrue.setOnCheckedChangeListener(this);
        checkIsOtherPeopleFalse.setOnCheckedChangeListener(this);
    }

    private void initRecycle() {
        // The adapter receives otherInfoList itself, so the adds, replacements and removals below
        // need only a notify to refresh the rows.
        otherItemAdapter = new CarPersonnelOtherItemAdapter(instance, R.layout.road_recycle_item_personner_add, otherInfoList);
        rvOtherList.setLayoutManager(new LinearLayoutManager(this));
        rvOtherList.setItemAnimator(new DefaultItemAnimator());
        rvOtherList.setAdapter(otherItemAdapter);
        otherItemAdapter.setOnItemClickListener(this);
    }

    private void initProvinceArea() {
        recordTownPopUtil = new AreaSelectPopUtil(instance);
        recordTownPopUtil.setMaxOrMinLevel(4, 3);
        // Area data is loaded starting from the logged-in user's area id and level. The loading
        // dialog opened in onLoading is closed in onShowBefore, and the completion callback does
        // nothing.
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

    /**
     * Receives the picker's choice whenever the record-area row is tapped. It updates the
     * displayed area name, the area used for the town code, and the stored preference.
     */
    AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectPopupwindow.AreaSelectListner() {
        @Override
        public void onAreaSelect(List<List<TownInfo>> allAreas, List<TownInfo> selectAreas) {
            // The last element is the deepest level selected, and it becomes the record area.
            recordTownInfo = selectAreas.get(selectAreas.size() - 1);
            StringBuilder areaName = new StringBuilder();
            for (TownInfo selectTownInfo : selectAreas) {
                // A name already present in the text is skipped, so a level that repeats its
                // parent's name shows only once. For example, selections A, B, B produce "A  B  ".
                // Because the check is a substring test, a name that appears inside earlier text
                // is also left out.
                if (!areaName.toString().contains(selectTownInfo.getName())) {
                    areaName.append(selectTownInfo.getName() + "  ");
                }
            }
            tvRecordArea.setText(areaName);
            // Saved as soon as it is picked, before any submit, so initView restores it on the
            // next launch.
            PoiTypeSPHelper.getInstance().setCarRegisteRecordArea(recordTownInfo);
        }
    };

    private void submit() {
        showLoadingDialog(CommonUtils.getResString(R.string.submitting));
        // getData supplies the driver's own fields. The screen-level fields below are then set on
        // that same object.
        driverInfo = infoView.getData();
        driverInfo.setGatewayName(etGateway.getText().toString());
        driverInfo.setRegistrant(etRecord.getText().toString());
        // The area name is taken from the displayed text, including the two-space separators added
        // by the picker listener.
        driverInfo.setAreaName(tvRecordArea.getText().toString());
        driverInfo.setTownCode(recordTownInfo.getAreaid());
        // The headcount is the driver plus every companion. For example, two companions give 3.
        driverInfo.setHeadcount(otherInfoList.size() + 1);
        driverInfo.setPreventionPassengerParams(otherInfoList);
        OtherServiceManage.addPassPersons(getClass().getSimpleName(), driverInfo, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.SINGLE)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submit_complete))
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                            @Override
                            public void onCenterClick(View view) {
                                // The gateway name is persisted only here, after success and the
                                // user's tap. A failed submit leaves the stored name unchanged.
                                PoiTypeSPHelper.getInstance().setCarRegisteGatewayName(etGateway.getText().toString());
                                // No data intent is attached. The caller learns only that a record
                                // was submitted.
                                setResult(resultCode);
                                baseFinish();
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                dismissDialog();
                // The inherited error handling runs first. Then the failure text is shown with the
                // error's message appended, and the screen stays open so the user can retry.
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
            case R.id.tv_add_other:
                // Opens the blank variant, so the result arrives in onActivityResult as a new
                // entry to append.
                StaffingOtherAddActivity.startIntent(instance);
                break;
            case R.id.btn_submit:
                // Validation shows its own error toast, so a failed check simply skips the
                // confirmation dialog.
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
        }
    }

    /**
     * Checks the recorder, then the area text, then the driver form, and stops at the first
     * failure so only one error appears. The gateway field and the companion list are not checked.
     */
    private boolean isCarryOut() {
        if (TextUtils.isEmpty(etRecord.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_recorder));
            return false;
        }
        if (TextUtils.isEmpty(tvRecordArea.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_the_region));
            return false;
        }
        if (!infoView.isCarryOut()) {
            return false;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.check_other_false:
                // Unchecking "no" checks "yes". That setChecked calls this listener again for the
                // other box, which only sets this box to the state it already has, so the chain
                // stops after one extra call. The same holds for each branch below.
                if (!isChecked) {
                    tvOtherAdd.setVisibility(View.VISIBLE);
                    rvOtherList.setVisibility(View.VISIBLE);
                    checkIsOtherPeopleTrue.setChecked(true);
                } else {
                    checkIsOtherPeopleTrue.setChecked(false);
                    tvOtherAdd.setVisibility(View.GONE);
                    rvOtherList.setVisibility(View.GONE);
                }
                break;
            // Checking "yes" shows the add button and the list and unchecks "no". Unchecking "yes"
            // re-checks "no" and hides them. The companions already entered stay in otherInfoList
            // and are still sent on submit.
            case R.id.check_other_true:
                if (isChecked) {
                    tvOtherAdd.setVisibility(View.VISIBLE);
                    rvOtherList.setVisibility(View.VISIBLE);
                    checkIsOtherPeopleFalse.setChecked(false);
                } else {
                    checkIsOtherPeopleFalse.setChecked(true);
                    tvOtherAdd.setVisibility(View.GONE);
                    rvOtherList.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the driver form for its OCR handling before the companion
        // result is checked.
        infoView.ocrResult(requestCode, resultCode, data);

        // This method's parameters hide this class's own constants of the same names, so the
        // companion screen's constants are named explicitly. OCR results and any other results
        // skip this block.
        if (requestCode == StaffingOtherAddActivity.requestCode && resultCode == StaffingOtherAddActivity.resultCode) {
            CarRegisterInfo carRegisterInfo = data.getParcelableExtra("carRegisterInfo");
            int position = data.getIntExtra("position", -1);
            boolean isUpdate = data.getBooleanExtra("isUpdate", false);
            // An update with a valid position replaces that entry, and anything else appends,
            // including the -1 from a blank launch. For example, with three companions, editing
            // position 1 keeps the size at 3 and the total shows 4.
            if (isUpdate && position >= 0) {
                otherInfoList.set(position, carRegisterInfo);
                otherItemAdapter.notifyDataSetChanged();
                tvTotalPeople.setText(otherInfoList.size() + 1 + CommonUtils.getResString(R.string.people));
            } else {
                otherInfoList.add(carRegisterInfo);
                otherItemAdapter.notifyDataSetChanged();
                tvTotalPeople.setText(otherInfoList.size() + 1 + CommonUtils.getResString(R.string.people));
            }
        }
    }

    @Override
    public void onRemoveClick(View view, int position) {
        // The position comes from the adapter's row click and is captured for use when the user
        // confirms.
        new PatrolDialog.Builder(instance)
                .setType(PatrolDialog.DOUBLE)
                .setImageView("")
                .setMessage(CommonUtils.getResString(R.string.submit_complete))
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Removal shifts later entries down by one. The total is then recomputed
                        // as the remaining companions plus the driver, so removing one of two
                        // companions shows 2.
                        otherInfoList.remove(position);
                        otherItemAdapter.notifyDataSetChanged();
                        tvTotalPeople.setText(otherInfoList.size() + 1 + CommonUtils.getResString(R.string.people));
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                })
                .show();
    }

    @Override
    public void onUpdateClick(View view, int position, CarRegisterInfo carRegisterInfo) {
        new PatrolDialog.Builder(instance)
                .setType(PatrolDialog.DOUBLE)
                .setImageView("")
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_edit_this_record))
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // The entry's position and record are passed along so the returned result
                        // replaces it in place rather than appending.
                        StaffingOtherAddActivity.startIntent(instance, true, position, carRegisterInfo);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                })
                .show();
    }
}
