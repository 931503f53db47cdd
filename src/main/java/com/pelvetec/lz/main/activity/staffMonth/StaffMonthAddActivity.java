/*
 * Shows a form for adding, viewing or editing one StaffMonthBean record and sends it to
 * StaffMonthServiceManage. The mode comes from the launch extras: no record means add mode, a
 * record with isEdit false means a read-only detail view, and isEdit true means edit mode.
 * initView hides fields by type, editUi fills the fields, and updateInfoOrEditUi changes the same
 * widgets between read-only and editable. The button handlers change isEdit and isBack and call
 * editUi again, and submit or delete ends with result() so the caller can refresh.
 */
package com.pelvetec.lz.main.activity.staffMonth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.staffMonth.StaffMonthBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.staffMonth.StaffMonthServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

public class StaffMonthAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code that start() uses for startActivityForResult; the caller pairs it with
     * resultCode, which result() sends back after a successful save or delete.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsv_date;
    private FormEditextView fev_tbry;
    private ConstraintLayout cl_info_top;
    private TextView tv_staff_name;
    private TextView tv_tbr;
    private TextView tv_date;
    private TextView tv_car_info;
    private FormEditextView fev_staff_name;
    private FormEditextView fev_phone;
    private FormEditextView fev_id_number;
    private FormEditextView fev_id_address;
    private TextView tv_driver_info;
    private FormEditextView fev_car_type;
    private FormEditextView fev_cyzgz;
    private FormEditextView fev_cyzglb;
    private FormEditextView fev_zjyxq;
    private TextView tv_ct_info;
    private FormEditextView fev_fzjg;
    private FormEditextView fev_month_car_num;
    private FormEditextView fev_unit;
    private FormEditextView fev_ctqksm;
    private FormEditextView fev_qyjy;
    private FormEditextView fev_ct_tbdw;
    private FormCheckboxView fcv_zjhsqk;
    private FormDepictView fdv_remark;
    private Button btnSubmit;
    private Button btnCancle;
    private boolean isEdit;
    /**
     * True when the activity was opened straight into its current mode. The detail view's edit
     * button sets it to false, so cancelling an edit returns to the detail view instead of
     * finishing the activity.
     */
    private boolean isBack = true;
    /**
     * The record being shown or edited, or null in add mode. requestEdit writes the form into it
     * in place and puts back a copy if the request fails.
     */
    private StaffMonthBean info;
    /**
     * Form type passed to StaffMonthCommon; it decides which fields are visible and editable and
     * is sent as the record's status.
     */
    private int type;

    /**
     * The record extra is only added when info is non-null, so init() reads null and opens add
     * mode; isEdit and type are always sent.
     */
    public static void start(Activity instance, StaffMonthBean info, boolean isEdit, int type) {
        Intent starter = new Intent(instance, StaffMonthAddActivity.class);
        if (info != null) {
            starter.putExtra("info", info);
        }
        starter.putExtra("isEdit", isEdit);
        starter.putExtra("type", type);
        instance.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_staff_month_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fsv_date = (FormSelectView) findView(R.id.fsv_date);
        fev_tbry = (FormEditextView) findView(R.id.fev_tbry);
        cl_info_top = (ConstraintLayout) findView(R.id.cl_info_top);
        tv_staff_name = (TextView) findView(R.id.tv_staff_name);
        tv_tbr = (TextView) findView(R.id.tv_tbr);
        tv_date = (TextView) findView(R.id.tv_date);
        tv_car_info = (TextView) findView(R.id.tv_car_info);
        fev_staff_name = (FormEditextView) findView(R.id.fev_staff_name);
        fev_phone = (FormEditextView) findView(R.id.fev_phone);
        fev_id_number = (FormEditextView) findView(R.id.fev_id_number);
        fev_id_address = (FormEditextView) findView(R.id.fev_id_address);
        tv_driver_info = (TextView) findView(R.id.tv_driver_info);
        fev_car_type = (FormEditextView) findView(R.id.fev_car_type);
        fev_cyzgz = (FormEditextView) findView(R.id.fev_cyzgz);
        fev_cyzglb = (FormEditextView) findView(R.id.fev_cyzglb);
        fev_zjyxq = (FormEditextView) findView(R.id.fev_zjyxq);
        tv_ct_info = (TextView) findView(R.id.tv_ct_info);
        fev_fzjg = (FormEditextView) findView(R.id.fev_fzjg);
        fev_month_car_num = (FormEditextView) findView(R.id.fev_month_car_num);
        fev_unit = (FormEditextView) findView(R.id.fev_unit);
        fev_ctqksm = (FormEditextView) findView(R.id.fev_ctqksm);
        fev_qyjy = (FormEditextView) findView(R.id.fev_qyjy);
        fev_ct_tbdw = (FormEditextView) findView(R.id.fev_ct_tbdw);
        fcv_zjhsqk = (FormCheckboxView) findView(R.id.fcv_zjhsqk);
        fdv_remark = (FormDepictView) findView(R.id.fdv_remark);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Missing extras fall back to null, false and 0, so an Intent with no extras opens an add
        // form of type 0.
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        // Only add mode sets the toolbar and button text here; the other modes set them in
        // updateInfoOrEditUi. The cancel button is hidden in add mode, so the back key is the only
        // way to leave the add form.
        if(info == null){
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setText(CommonUtils.getResString(R.string.submit));
            btnCancle.setVisibility(View.GONE);
        }
        // Type-specific fields: when isCT is true, the four ct fields are shown and fcv_zjhsqk and
        // fev_unit are hidden; the reverse holds otherwise. fev_month_car_num is hidden for either
        // isCT or isXPY, and the remark is shown only for isXPY.
        boolean isCt = StaffMonthCommon.isCT(type);
        fev_ctqksm.setVisibility(isCt ? View.VISIBLE :View.GONE);
        fev_qyjy.setVisibility(isCt ? View.VISIBLE :View.GONE);
        fev_ct_tbdw.setVisibility(isCt ? View.VISIBLE :View.GONE);
        tv_ct_info.setVisibility(isCt ? View.VISIBLE :View.GONE);

        fcv_zjhsqk.setVisibility(isCt ? View.GONE :View.VISIBLE);
        fev_unit.setVisibility(isCt  ? View.GONE : View.VISIBLE);

        boolean isXpy = StaffMonthCommon.isXPY(type);
        fev_month_car_num.setVisibility(isCt  || isXpy ? View.GONE : View.VISIBLE);
        fdv_remark.setVisibility(isXpy  ? View.VISIBLE : View.GONE);
        fev_fzjg.setShowUnderscore(!StaffMonthCommon.isCT(type));
        fev_unit.setShowUnderscore(StaffMonthCommon.isXPY(type));
        fdv_remark.showMaxNumHint(false);
        // Every clickable view goes through NoDoubleClickLisetener and reaches this class's
        // onClick.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    /**
     * Runs on every mode change, not just at start. Each value is set again from info, so edits
     * that were not saved are dropped when leaving edit mode.
     */
    private void editUi() {
        if (info == null) {
            // In add mode, only the date (today, as yyyy-MM-dd) and the filler (the cached display
            // name) are filled in ahead of time.
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fev_tbry.setValue(DemoCache.getDisplayName(), false);
        } else {
            fsv_date.setValue(info.getFillTime(), false);
            tv_date.setText(info.getFillTime());
            fev_tbry.setValue(info.getFillPerson(), false);
            tv_tbr.setText(info.getFillPerson());
            // Each value goes through StringUtil.strEmptyBackLine together with isEdit, so the
            // same field can show different text in the detail and edit modes.
            fev_staff_name.setValue(StringUtil.strEmptyBackLine(info.getPractitionerName(), isEdit), false);
            tv_staff_name.setText(StringUtil.strEmptyBackLine(info.getPractitionerName()));
            fev_phone.setValue(StringUtil.strEmptyBackLine(info.getPhoneNumber(), isEdit), false);
            fev_id_number.setValue(StringUtil.strEmptyBackLine(info.getIdentityCard(), isEdit), false);
            fev_id_address.setValue(StringUtil.strEmptyBackLine(info.getIdentityCardAddress(), isEdit), false);
            fev_car_type.setValue(StringUtil.strEmptyBackLine(info.getDriveModel(), isEdit), false);
            fev_cyzgz.setValue(StringUtil.strEmptyBackLine(info.getPractitionerNumber(), isEdit), false);
            fev_cyzglb.setValue(StringUtil.strEmptyBackLine(info.getPractitionerType(), isEdit), false);
            fev_zjyxq.setValue(StringUtil.strEmptyBackLine(info.getCertificateOffice(), isEdit), false);
            fev_fzjg.setValue(StringUtil.strEmptyBackLine(info.getCertificateValid(), isEdit), false);
            fcv_zjhsqk.setCheck(info.getIsCertificate().equals("真"));
            fev_month_car_num.setValue(StringUtil.strEmptyBackLine(info.getMonthLicense(), isEdit), false);
            fev_unit.setValue(StringUtil.strEmptyBackLine(info.getFillUnit(), isEdit), false);
            // fev_unit and fev_ct_tbdw both get the same fill-unit value; requestEdit later reads
            // back only the one that is visible for this type.
            fev_ct_tbdw.setValue(StringUtil.strEmptyBackLine(info.getFillUnit(), isEdit), false);
            fev_ctqksm.setValue(StringUtil.strEmptyBackLine(info.getDismissSuggest(), isEdit), false);
            fev_qyjy.setValue(StringUtil.strEmptyBackLine(info.getEnterpriseSuggest(), isEdit), false);
            fdv_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isEdit), false);
            updateInfoOrEditUi();
        }
    }

    /**
     * Only called when info is non-null, so the toolbar title, button labels and editability
     * always follow isEdit. In the detail view the buttons read edit and delete, and in edit mode
     * they read save and cancel.
     */
    private void updateInfoOrEditUi() {
        initToolbar(toolbar, toolbarTitle, isEdit ? "编辑" : StaffMonthCommon.getTitle(type) + "详情");
        btnSubmit.setText(CommonUtils.getResString(isEdit ? R.string.save : R.string.edit));
        btnCancle.setText(CommonUtils.getResString(isEdit ? R.string.cancle : R.string.delete));
        btnCancle.setVisibility(View.VISIBLE);
        // The cl_info_top header, with tv_date, tv_tbr and tv_staff_name, takes the place of the
        // date, filler and staff-name inputs in the detail view; in edit mode the inputs are shown
        // and the header is hidden.
        cl_info_top.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        fev_tbry.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fsv_date.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fev_staff_name.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tv_car_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        tv_driver_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        tv_ct_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        fev_cyzglb.setValueColor(isEdit ?  R.color.textcolor_404040 :  R.color.colorPrimary);
        fcv_zjhsqk.setValueColor(!isEdit ? R.color.colorPrimary : R.color.textcolor_404040);

        fsv_date.isSelect(isEdit, isEdit);
        fev_tbry.setEnter(isEdit, isEdit);
        fev_phone.setEnter(isEdit, isEdit);
        fev_id_number.setEnter(isEdit, isEdit);
        // fev_id_address and fev_ct_tbdw always get false as the second argument. fev_fzjg gets
        // false for CT types, and fev_unit gets isEdit only for XPY types.
        fev_id_address.setEnter(isEdit, false);
        fev_car_type.setEnter(isEdit, isEdit);
        fev_cyzgz.setEnter(isEdit, isEdit);
        fev_cyzglb.setEnter(isEdit, isEdit);
        fev_zjyxq.setEnter(isEdit, isEdit);
        fev_fzjg.setEnter(isEdit, StaffMonthCommon.isCT(type) ? false : isEdit);
        fcv_zjhsqk.isSelect(isEdit, isEdit);
        fev_month_car_num.setEnter(isEdit, isEdit);
        fev_unit.setEnter(isEdit, StaffMonthCommon.isXPY(type) ? isEdit : false);
        fev_ct_tbdw.setEnter(isEdit, false);
        fev_ctqksm.setEnter(isEdit, isEdit);
        fev_qyjy.setEnter(isEdit, isEdit);
        fdv_remark.isEdit(isEdit);
        fdv_remark.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.transparent);
        fdv_remark.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_60) : ConstraintLayout.LayoutParams.WRAP_CONTENT);
        if (isEdit) {
            fdv_remark.setEditPadding(CommonUtils.getResDimen(R.dimen.qb_px_15), CommonUtils.getResDimen(R.dimen.qb_px_8)
                    , CommonUtils.getResDimen(R.dimen.qb_px_10), CommonUtils.getResDimen(R.dimen.qb_px_8));
        } else {
            fdv_remark.setEditPadding(0, 0, 0, CommonUtils.getResDimen(R.dimen.qb_px_8));
        }
        fdv_remark.showMaxNumHint(false);
        // Rows use the qb_px_12 dimension for top and bottom padding in edit mode and qb_px_8 in
        // the detail view.
        int padding = (int) CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_12 : R.dimen.qb_px_8);
        fsv_date.setPaddingTopBottom(padding, padding);
        fev_phone.setPaddingTopBottom(padding, padding);
        fev_id_number.setPaddingTopBottom(padding, padding);
        fev_id_address.setPaddingTopBottom(padding, padding);
        fev_car_type.setPaddingTopBottom(padding, padding);
        fev_cyzgz.setPaddingTopBottom(padding, padding);
        fev_cyzglb.setPaddingTopBottom(padding, padding);
        fev_zjyxq.setPaddingTopBottom(padding, padding);
        fev_fzjg.setPaddingTopBottom(padding, padding);
        fcv_zjhsqk.setPaddingTopBottom(padding, padding);
        fev_month_car_num.setPaddingTopBottom(padding, padding);
        fev_unit.setPaddingTopBottom(padding, padding);
        fev_ct_tbdw.setPaddingTopBottom(padding, padding);
        fev_ctqksm.setPaddingTopBottom(padding, padding);
        fev_qyjy.setPaddingTopBottom(padding, padding);
        // A null listener in the detail view stops the date picker from opening; editing adds the
        // listener again.
        fsv_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // In the detail view, the submit button switches to edit mode and clears isBack,
                // so cancelling later returns to this view. In add and edit mode, it validates the
                // form and sends it.
                if (info != null && !isEdit) {
                    if (info != null && !isEdit) {
                        isEdit = true;
                        isBack = false;
                        editUi();
                    }
                } else {
                    if (isComplete()) {
                        requestEdit();
                    }
                }
                break;
            case R.id.btn_cancle:
                // The same button deletes in the detail view and cancels in add or edit mode.
                if (info != null && !isEdit) {
                    onDelete(info);
                } else {
                    cancel();
                }
                break;
            case R.id.fsv_date:
                // The picker starts at the date already in the field, parsed as yyyy-MM-dd, and
                // writes the chosen date back in the same format.
                selectDateTimeShow(false, false, false, DateTimeUtil.stringParserLong(fsv_date.getValue(), "yyyy-MM-dd"), "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long datetime) {
                        fsv_date.setValue(DateTimeUtil.longToString(datetime, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }

    /**
     * Asks for confirmation before deleting; only the confirm button calls delete, and the cancel
     * button does nothing.
     */
    public void onDelete(StaffMonthBean info) {
        // 提示框
        new PatrolDialog.Builder(instance)
                .setMessage("确认删除已填报的数据？")
                .setType(PatrolDialog.DOUBLE).setTitle("确认删除")
                .setImageView(null)
                .setTwoBtnName("确认", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(info);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    private void delete(StaffMonthBean info) {
        showLoadingDialog();
        // The delete request uses the record id and the class's simple name. On success it returns
        // resultCode and finishes; on failure it shows the server message and stays open.
        StaffMonthServiceManage.deleteStaffMonth(this.getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, e.message);
            }
        });
    }

    /**
     * Decides what cancel and back do. In the detail view it finishes at once. In add mode, edit
     * mode opened from the detail view, and edit mode opened directly, it asks first when any
     * field changed. With no changes it finishes, except edit mode opened from the detail view,
     * which goes back to that view.
     */
    private void cancel() {
        if (info != null && !isEdit) {
            baseFinish();
        } else if (info == null && !isEdit) {
            if (isModify()) {
                modifyHint();
            } else {
                baseFinish();
            }
        } else if (info != null && isEdit && !isBack) {
            if (isModify()) {
                modifyHint();
            } else {
                // With no changes, the activity goes back to the detail view by flipping isEdit,
                // and editUi fills the fields from info again.
                isEdit = !isEdit;
                editUi();
            }
        } else if (info != null && isEdit) {
            if (isModify()) {
                modifyHint();
            } else {
                baseFinish();
            }
        } else {
            baseFinish();
        }
    }

    private void modifyHint() {
        new PatrolDialog.Builder(instance)
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        // Confirming throws away the changes. With isBack false it goes back to
                        // the detail view; otherwise the activity closes.
                        if (!isBack) {
                            isEdit = !isEdit;
                            editUi();
                        } else {
                            baseFinish();
                        }
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                })
                .show();
    }

    /**
     * ORs the changed state of every field, including fields that this type hides; the first
     * changed field decides the result.
     */
    private boolean isModify() {
        boolean isModify = fsv_date.isModify();
        isModify = isModify || fev_tbry.isModify();
        isModify = isModify || fev_staff_name.isModify();
        isModify = isModify || fev_phone.isModify();
        isModify = isModify || fev_id_number.isModify();
        isModify = isModify || fev_id_address.isModify();
        isModify = isModify || fev_car_type.isModify();
        isModify = isModify || fev_cyzgz.isModify();
        isModify = isModify || fev_cyzglb.isModify();
        isModify = isModify || fev_zjyxq.isModify();
        isModify = isModify || fev_fzjg.isModify();
        isModify = isModify || fcv_zjhsqk.isModify();
        isModify = isModify || fev_month_car_num.isModify();
        isModify = isModify || fev_unit.isModify();
        isModify = isModify || fev_ct_tbdw.isModify();
        isModify = isModify || fev_ctqksm.isModify();
        isModify = isModify || fev_qyjy.isModify();
        isModify = isModify || fdv_remark.isModify();
        return isModify;
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same logic as the cancel button, so unsaved changes are
        // never dropped without asking.
        cancel();
    }

    /**
     * Only the date, the filler and the staff name are required, checked in that order; the first
     * empty one stops the check, and isFillIn gets that field's hint text.
     */
    private boolean isComplete() {
        if (!fsv_date.isFillIn("请选择填报日期")) {
            return false;
        } else if (!fev_tbry.isFillIn("请输入填报人员")) {
            return false;
        } else if (!fev_staff_name.isFillIn("请输入从业人员名称")) {
            return false;
        }
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();
        // Takes a copy before the fields below overwrite info in place, so a failed request can
        // restore the record. In add mode the copy is null, so a failure sets info back to null
        // and the screen stays in add mode.
        final StaffMonthBean backup = info == null ? null : copyBean(info);
        if (info == null) {
            info = new StaffMonthBean();
        }
        // The type is sent as its decimal text, so type 3 becomes "3".
        info.setStatus(type + "");
        info.setFillTime(fsv_date.getValue());
        info.setFillPerson(fev_tbry.getValue());
        info.setPractitionerName(fev_staff_name.getValue());
        info.setIdentityCardAddress(fev_id_address.getValue());
        info.setIdentityCard(fev_id_number.getValue());
        info.setPhoneNumber(fev_phone.getValue());
        info.setDriveModel(fev_car_type.getValue());
        info.setPractitionerNumber(fev_cyzgz.getValue());
        info.setPractitionerType(fev_cyzglb.getValue());
        info.setCertificateOffice(fev_zjyxq.getValue());
        info.setCertificateValid(fev_fzjg.getValue());
        // The checkbox is stored as one of two literal strings, "真" when checked and "伪"
        // otherwise; editUi compares against "真" when reading it back.
        info.setIsCertificate(fcv_zjhsqk.getCheck() ? "真" : "伪");
        info.setMonthLicense(fev_month_car_num.getValue());
        info.setDismissSuggest(fev_ctqksm.getValue());
        info.setEnterpriseSuggest(fev_qyjy.getValue());
        info.setRemark(fdv_remark.getValue());
        // The fill unit comes from whichever unit field is visible for this type, fev_ct_tbdw for
        // CT types and fev_unit for the others.
        info.setFillUnit(StaffMonthCommon.isCT(type) ? fev_ct_tbdw.getValue() : fev_unit.getValue());
        // addStaffMonth is used both for new records and for edits of an existing info.
        StaffMonthServiceManage.addStaffMonth(getClass().getSimpleName(), info, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                info = backup;
                ToastUtil.showError(instance, e.message);
            }
        });
    }


    /**
     * Sends resultCode with an empty Intent and closes the screen; the caller only learns that
     * something changed.
     */
    private void result() {
        Intent intent = new Intent();
        setResult(resultCode, intent);
        baseFinish();
    }

    /**
     * Makes a deep copy by writing the bean to a Parcel and reading it back. Setting the position
     * back to 0 is needed before reading, and recycle in finally returns the Parcel to the pool
     * even if the read throws.
     */
    private static StaffMonthBean copyBean(StaffMonthBean source) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(source, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(StaffMonthBean.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
