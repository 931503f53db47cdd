/*
 * Shows one staff record of a non-professional transport enterprise in one of three modes: add (no
 * record passed), view, or edit. init reads the record and the isEdit flag from the Intent, then
 * initView wires the click listeners and editUi fills the form; updateInfoOrEditUi switches every
 * control between the view and edit layouts. The info, isEdit and isBack fields are shared by the
 * click handlers, so they decide what the two buttons and the back key do. A successful save or
 * delete ends in result(), which reports resultCode to the caller and finishes.
 */
package com.pelvetec.lz.main.activity.nonPro.staff;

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
import com.pelvetec.lz.model.nonPro.staff.NonProStaffBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.NonPro.NonProServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

/**
 * @describe 非专业运输企业人员
 */

public class NonProStaffAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Passed to startActivityForResult by start, so a caller can recognise the result of this
     * screen in its own onActivityResult.
     */
    public static final int requestCode = 204;
    /**
     * Returned by result() after a successful save or delete; the caller should compare against
     * this value rather than RESULT_OK.
     */
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ConstraintLayout cl_info_top;
    private TextView tv_staff_name;
    private TextView tv_tbr;
    private TextView tv_date;
    private TextView tv_car_info;
    private TextView tv_stop_report_info;
    private FormSelectView fsv_date;
    private FormEditextView fev_tbry;
    private FormEditextView fev_fzyhyqymc;
    private FormEditextView fev_staff_name;
    private FormEditextView fev_id_number;
    private FormEditextView fev_id_address;
    private FormEditextView fev_phone;
    private FormEditextView fev_ymjzqk;
    private FormDepictView fdv_zjychsjcqk;
    private FormDepictView fdv_remark;
    private Button btnSubmit;
    private Button btnCancle;

    /**
     * Stays true when the screen was opened directly in add or edit mode. It is cleared when the
     * user switches from view to edit with the submit button, so leaving edit later returns to
     * view instead of finishing.
     */
    private boolean isBack = true;//是否是编辑状态下点击的返回键
    private boolean isEdit;
    /**
     * Null means add mode. requestEdit replaces it with a new bean before sending, and a failed
     * request restores the earlier value.
     */
    private NonProStaffBean info;


    /**
     * The "info" extra is only put when non-null, so its absence is what selects add mode; isEdit
     * chooses whether an existing record opens for editing or for viewing.
     */
    public static void start(Activity context, NonProStaffBean info, boolean isEdit) {
        Intent starter = new Intent(context, NonProStaffAddActivity.class);
        if (info != null) {
            starter.putExtra("info", info);
        }
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_nonpro_staff_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fsv_date = findView(R.id.fsv_date);
        fev_tbry = findView(R.id.fev_tbry);
        cl_info_top = findView(R.id.cl_info_top);
        tv_staff_name = findView(R.id.tv_staff_name);
        tv_tbr = findView(R.id.tv_tbr);
        tv_date = findView(R.id.tv_date);
        tv_car_info = findView(R.id.tv_car_info);
        fev_fzyhyqymc = findView(R.id.fev_fzyhyqymc);
        fev_staff_name = findView(R.id.fev_staff_name);
        fev_id_number = findView(R.id.fev_id_number);
        fev_id_address = findView(R.id.fev_id_address);
        fev_phone = findView(R.id.fev_phone);
        fev_ymjzqk = findView(R.id.fev_ymjzqk);

        tv_stop_report_info = findView(R.id.tv_stop_report_info);
        fdv_zjychsjcqk = findView(R.id.fdv_zjychsjcqk);
        fdv_remark = findView(R.id.fdv_remark);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Without an "info" extra this yields null, which drives every add-mode branch below.
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        initView();
    }

    private void initView() {
        // Only add mode sets the title and button text here; for an existing record they are set
        // in updateInfoOrEditUi, reached through editUi.
        if (info == null) {
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setText(CommonUtils.getResString(R.string.submit));
            // Add mode has no second button, so leaving goes through the back key and cancel().
            btnCancle.setVisibility(View.GONE);
        }
        fdv_zjychsjcqk.showMaxNumHint(false);
        fdv_remark.showMaxNumHint(false);

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        // Must run after the listeners are set, because updateInfoOrEditUi removes the date
        // listener again in view mode.
        editUi();
    }

    private void editUi() {
        if (info == null) {
            // A new record starts with today's date in yyyy-MM-dd form and the cached display name
            // as fill person; all other fields stay empty.
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fev_tbry.setValue(DemoCache.getDisplayName(), false);
        } else {
            fsv_date.setValue(info.getFillTime(), false);
            // The tv_* views form the read-only header (cl_info_top) that is only visible in view
            // mode.
            tv_date.setText(info.getFillTime());
            fev_tbry.setValue(info.getFillPerson(), false);
            tv_tbr.setText(info.getFillPerson());
            fev_staff_name.setValue(StringUtil.strEmptyBackLine(info.getEnterprisePersonnelName(), isEdit), false);
            tv_staff_name.setText(StringUtil.strEmptyBackLine(info.getEnterprisePersonnelName()));
            fev_fzyhyqymc.setValue(StringUtil.strEmptyBackLine(info.getLaypeopleEnterpriseName(), isEdit), false);
            fev_id_number.setValue(StringUtil.strEmptyBackLine(info.getIdentityCard(), isEdit), false);
            fev_id_address.setValue(StringUtil.strEmptyBackLine(info.getIdentityCardAddress(), isEdit), false);
            fev_phone.setValue(StringUtil.strEmptyBackLine(info.getPhoneNumber(), isEdit), false);
            fev_ymjzqk.setCustomInputType(isEdit ? 2:0);
            fev_ymjzqk.setValue(StringUtil.strEmptyBackLine(info.getVaccineNum(), isEdit), false);

            fdv_zjychsjcqk.setValue(StringUtil.strEmptyBackLine(info.getLastTimeNucleic(), isEdit), false);
            fdv_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isEdit), false);
            // editUi runs again on every switch between view and edit, and each time the fields
            // are reloaded from info, which discards unsaved input.
            updateInfoOrEditUi();
        }

    }


    private void updateInfoOrEditUi() {
        // Every control is set for both states, because this method is called on each switch in
        // either direction and cannot rely on the earlier layout.
        initToolbar(toolbar, toolbarTitle, isEdit ? "编辑" : "非专业运输企业人员详情");
        btnSubmit.setText(CommonUtils.getResString(isEdit ? R.string.save : R.string.edit));
        btnCancle.setText(CommonUtils.getResString(isEdit ? R.string.cancle : R.string.delete));
        btnCancle.setVisibility(View.VISIBLE);
        // View mode shows the header and hides the date, fill person and staff name editors; edit
        // mode does the reverse.
        cl_info_top.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        fev_tbry.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fsv_date.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fev_staff_name.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tv_car_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        tv_stop_report_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        fsv_date.isSelect(isEdit, isEdit);
        fev_tbry.setEnter(isEdit, false);
        fev_fzyhyqymc.setEnter(isEdit, isEdit);
        fev_id_number.setEnter(isEdit, isEdit);

        fev_id_address.setEnter(isEdit, isEdit);
        fev_phone.setEnter(isEdit, false);
        fev_ymjzqk.setEnter(isEdit, isEdit);

        fdv_zjychsjcqk.isEdit(isEdit);
        fdv_zjychsjcqk.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.transparent);
        // In view mode the height is -2, the same value as ViewGroup.LayoutParams.WRAP_CONTENT,
        // while edit mode uses a fixed dimension.
        fdv_zjychsjcqk.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_60) : -2.0F);
        if (isEdit) {
            fdv_zjychsjcqk.setEditPadding(CommonUtils.getResDimen(R.dimen.qb_px_15), CommonUtils.getResDimen(R.dimen.qb_px_8), CommonUtils.getResDimen(R.dimen.qb_px_10), CommonUtils.getResDimen(R.dimen.qb_px_8));
        } else {
            fdv_zjychsjcqk.setEditPadding(0, 0, 0, CommonUtils.getResDimen(R.dimen.qb_px_8));
        }
        fdv_zjychsjcqk.showMaxNumHint(false);
        fdv_remark.isEdit(isEdit);
        fdv_remark.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.transparent);
        fdv_remark.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_60) : -2.0F);
        if (isEdit) {
            fdv_remark.setEditPadding(CommonUtils.getResDimen(R.dimen.qb_px_15), CommonUtils.getResDimen(R.dimen.qb_px_8), CommonUtils.getResDimen(R.dimen.qb_px_10), CommonUtils.getResDimen(R.dimen.qb_px_8));
        } else {
            fdv_remark.setEditPadding(0, 0, 0, CommonUtils.getResDimen(R.dimen.qb_px_8));
        }
        fdv_remark.showMaxNumHint(false);

        // Edit mode uses the 12px dimension and view mode the 8px one; the cast to int drops any
        // fractional pixels.
        int pabcbtdefault = (int) CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_12 : R.dimen.qb_px_8);
        fsv_date.setPaddingTopBottom(pabcbtdefault, pabcbtdefault);
        fev_fzyhyqymc.setPaddingTopBottom(pabcbtdefault, pabcbtdefault);
        fev_id_number.setPaddingTopBottom(pabcbtdefault, pabcbtdefault);
        fev_id_address.setPaddingTopBottom(pabcbtdefault, pabcbtdefault);
        fev_phone.setPaddingTopBottom(pabcbtdefault, pabcbtdefault);
        fev_ymjzqk.setPaddingTopBottom(pabcbtdefault, pabcbtdefault);

        // The date can only be picked in edit mode; a null listener removes the one set in
        // initView.
        fsv_date.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // In view mode the submit button only switches to edit and clears isBack, without
                // sending anything. In add or edit mode it validates the form and then sends it.
                if (info != null && !isEdit) {
                    isEdit = !isEdit;
                    isBack = false;//编辑状态下点击的返回键
                    editUi();
                } else if (isComplete()) {
                    requestEdit();
                }
                break;
            case R.id.btn_cancle:
                // In view mode the second button deletes the record; in add and edit mode it
                // behaves like the back key.
                if (info != null && !isEdit) {
                    onDelete(info);
                } else {
                    cancel();
                }
                break;
            case R.id.fsv_date:
                // The picker opens at the date currently in the field, and the chosen time is
                // written back in the same yyyy-MM-dd pattern, so parsing it again later works.
                selectDateTimeShow(false, false, false, DateTimeUtil.stringParserLong(fsv_date.getValue(), "yyyy-MM-dd"), "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        fsv_date.setValue(DateTimeUtil.longToString(time, "yyyy-MM-dd"));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 删除
     */
    public void onDelete(NonProStaffBean bean) {
        // Deletion happens only after the user confirms; cancelling the dialog leaves the screen
        // unchanged.
        new PatrolDialog.Builder(NonProStaffAddActivity.this.instance)
                .setMessage("确认删除已填报的数据？")
                .setType(PatrolDialog.DOUBLE)
                .setTitle("确认删除")
                .setImageView(null)
                .setTwoBtnName("确认",
                        CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                })
                .show();
    }


    /**
     * 删除
     */
    private void delete(NonProStaffBean bean) {
        showLoadingDialog();
        // The bean id selects the record to delete. On success the caller receives resultCode and
        // the screen finishes; on failure only the loading dialog closes and the error message is
        // shown.
        NonProServiceManage.deleteNonProStaff(this.getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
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
     * 返回按钮点击事件
     */
    private void cancel() {
        // View mode finishes at once. Add mode asks first if anything changed. Edit entered from
        // view asks, or returns to view. Edit opened directly asks, or finishes.
        if (info != null && !isEdit) {
            baseFinish();
        } else if (info == null && !isEdit) {//添加 填报页面
            if (isModify()) {
                modifyHint();
            } else {
                baseFinish();
            }
        } else if (info != null && isEdit && !isBack) {//编辑状态 点击返回键
            if (isModify()) {
                modifyHint();
            } else {
                // Returning to view reloads every field from info through editUi.
                isEdit = !isEdit;
                editUi();
            }
        } else if (info != null && isEdit && isBack) {//直接进入编辑状态 点击返回按钮
            if (isModify()) {
                modifyHint();
            } else {
                baseFinish();
            }
        } else {
            baseFinish();
        }
    }

    /**
     * 修改后未提交确认提示
     */
    private void modifyHint() {
        new PatrolDialog.Builder(instance)
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // After the user confirms discarding, edit mode entered from view goes
                        // back to view, and editUi reloads the fields from info. Add mode and
                        // directly opened edit keep isBack true, so they finish.
                        if (!isBack) {
                            isEdit = !isEdit;
                            editUi();
                        } else {
                            baseFinish();
                        }
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    /**
     * 内容是否改变过
     *
     * @return false未改变  true改变
     */
    private boolean isModify() {
        // True as soon as any form field reports a change; the || stops at the first one that
        // does.
        return fsv_date.isModify() || fsv_date.isModify() || fev_tbry.isModify() || fev_fzyhyqymc.isModify() || fev_staff_name.isModify() || fev_id_number.isModify() || fev_id_address.isModify() || fev_phone.isModify() || fev_ymjzqk.isModify() || fdv_zjychsjcqk.isModify() || fdv_remark.isModify();
    }

    @Override
    public void onBackPressed() {
        // Routing the system back key through cancel() means it is subject to the same
        // unsaved-changes check as the cancel button.
        cancel();
    }

    /**
     * Only date, fill person and staff name are required. Each check receives the message for its
     * own field, and the first failure stops validation.
     */
    private boolean isComplete() {
        if (!fsv_date.isFillIn("请选择填报日期")) {
            return false;
        }
        if (!fev_tbry.isFillIn("请输入填报人员")) {
            return false;
        }
        if (!fev_staff_name.isFillIn("请输入企业人员姓名")) {
            return false;
        }
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();
        // Adding starts from an empty bean. A failed request puts back the info held before it.
        final NonProStaffBean backup = info == null ? null : copyBean(info);
        if (info == null) {
            info = new NonProStaffBean();
        }
        // info is updated before the request and restored from backup if the request fails.
        info.setFillTime(fsv_date.getValue());
        // Each form value is copied into info, overwriting what was loaded, so the backup taken
        // above is the only copy of the earlier data.
        info.setFillPerson(fev_tbry.getValue());
        info.setLaypeopleEnterpriseName(fev_fzyhyqymc.getValue());
        info.setEnterprisePersonnelName(fev_staff_name.getValue());
        info.setIdentityCard(fev_id_number.getValue());
        info.setIdentityCardAddress(fev_id_address.getValue());
        info.setPhoneNumber(fev_phone.getValue());
        info.setVaccineNum(fev_ymjzqk.getValue());

        info.setLastTimeNucleic(fdv_zjychsjcqk.getValue());
        info.setRemark(fdv_remark.getValue());

        // Both a new record and a save of an existing one go through this same call with the
        // filled bean.
        NonProServiceManage.addNonProStaff(this.getClass().getSimpleName(), info, new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
                // In add mode backup is null, so info becomes null again and the screen stays in
                // add mode for a retry.
                info = backup;
                ToastUtil.showError(instance, e.message);
            }
        });
    }

    /**
     * 提交 退出
     */
    private void result() {
        // The Intent carries no data; the caller only learns the result from resultCode.
        Intent intent = new Intent();
        setResult(resultCode, intent);
        baseFinish();
    }


    /**
     * Makes a separate copy by writing the bean to a Parcel and reading it back, so the setters in
     * requestEdit cannot alter the backup. Rewinding to position 0 is needed before reading, and
     * recycle in finally returns the Parcel even if reading throws.
     */
    private static NonProStaffBean copyBean(NonProStaffBean source) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(source, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(NonProStaffBean.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
