/*
 * Screen for adding, viewing, editing and deleting one PackCarBean record through a form of text,
 * date and checkbox fields. start() passes the record, an edit flag and a type in the Intent;
 * init() reads them, and editUi() fills the form from the record or, when there is none, from
 * today's date, the cached display name and the type title. The shared fields info, isEdit and
 * isBack decide which mode is shown and what the two buttons do, and each switch between viewing
 * and editing re-runs editUi(), which restyles through updateInfoOrEditUi(). Submitting copies the
 * form into info and sends it with PackCarServiceManage.addPackCar, while deleting asks for
 * confirmation and calls deletePackCar; on success both finish with resultCode.
 */
package com.pelvetec.lz.main.activity.packCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.packCar.PackCarBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.packCar.PackCarServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

public class PackCarAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code that start() passes to startActivityForResult, so the calling activity can
     * match the reply in its own onActivityResult.
     */
    public static final int requestCode = 204;
    /**
     * Result code set by result() only after a successful submit or delete, with an empty Intent.
     */
    public static final int resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsv_date;
    private FormEditextView fev_tbry;
    private ConstraintLayout cl_info_top;
    private TextView tv_car_number;
    private TextView tv_tbr;
    private TextView tv_date;
    private TextView tv_car_info;
    private FormEditextView fev_car_num;
    private FormEditextView fev_line;
    private FormEditextView fev_yszh;
    private FormEditextView fev_seat;
    private TextView tv_driver_info;
    private FormEditextView fev_driver;
    private FormEditextView fev_cyzgz;
    private FormEditextView fev_driver2;
    private FormEditextView fev_cyzgz2;
    private TextView tv_pack_info;
    private FormSelectView fsv_start_date;
    private FormSelectView fsv_end_date;
    private FormEditextView fev_start_locate;
    private FormEditextView fev_end_locate;
    private FormEditextView fev_type;
    private FormEditextView fev_bcph;
    private FormEditextView fev_zytjd;
    private FormEditextView fev_sfwfzk;
    private FormEditextView fev_zkrs;
    private FormCheckboxView fcv_sftksmz;
    private Button btnSubmit;
    private Button btnCancle;
    /**
     * Record being shown; null means add mode. requestEdit() replaces a null with a new bean and
     * puts the backup back if the request fails.
     */
    private PackCarBean info;
    /**
     * True while the form is editable; toggled by the submit and cancel buttons, each toggle
     * followed by editUi().
     */
    private boolean isEdit;
    /**
     * Subtype from the Intent: used for the add-mode title, the detail title and the subType
     * written by requestEdit().
     */
    private int type;

    /**
     * Stays true when the screen was opened straight into a mode; set false once the user switches
     * from detail to edit, so cancel() goes back to detail instead of closing.
     */
    private boolean isBack = true;

    /**
     * The "info" extra is only put when non-null, so getParcelableExtra in init() returns null and
     * the screen opens in add mode.
     */
    public static void start(Activity context, PackCarBean info, boolean isEdit, int type) {
        Intent starter = new Intent(context, PackCarAddActivity.class);
        if (info != null) {
            starter.putExtra("info", info);
        }
        starter.putExtra("isEdit", isEdit);
        starter.putExtra("type", type);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_packcar_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fsv_date = findView(R.id.fsv_date);
        fev_tbry = findView(R.id.fev_tbry);
        cl_info_top = findView(R.id.cl_info_top);
        tv_car_number = findView(R.id.tv_car_number);
        tv_tbr = findView(R.id.tv_tbr);
        tv_date = findView(R.id.tv_date);
        tv_car_info = findView(R.id.tv_car_info);
        fev_car_num = findView(R.id.fev_car_num);
        fev_line = findView(R.id.fev_line);
        fev_yszh = findView(R.id.fev_yszh);
        fev_seat = findView(R.id.fev_seat);
        tv_driver_info = findView(R.id.tv_driver_info);
        fev_driver = findView(R.id.fev_driver);
        fev_cyzgz = findView(R.id.fev_cyzgz);
        fev_driver2 = findView(R.id.fev_driver2);
        fev_cyzgz2 = findView(R.id.fev_cyzgz2);
        tv_pack_info = findView(R.id.tv_pack_info);
        fsv_start_date = findView(R.id.fsv_start_date);
        fsv_end_date = findView(R.id.fsv_end_date);
        fev_type = findView(R.id.fev_type);
        fev_bcph = findView(R.id.fev_bcph);
        fev_start_locate = findView(R.id.fev_start_locate);
        fev_end_locate = findView(R.id.fev_end_locate);
        fev_zytjd = findView(R.id.fev_zytjd);
        fev_sfwfzk = findView(R.id.fev_sfwfzk);
        fev_zkrs = findView(R.id.fev_zkrs);
        fcv_sftksmz = findView(R.id.fcv_sftksmz);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Extras must be read before initView(), because initView() and editUi() branch on info
        // and isEdit.
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        // Add mode: no record to delete, so the second button is hidden and the first reads as
        // submit.
        if (info == null) {
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setText(CommonUtils.getResString(R.string.submit));
            btnCancle.setVisibility(View.GONE);
        }

        // Applied in every mode; updateInfoOrEditUi() never calls setEnter on fev_type, so the
        // type field is never editable.
        fev_type.setEnter(false, false);

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));

        // Date pickers are wired here for add mode; updateInfoOrEditUi() replaces these listeners
        // with null while viewing an existing record.
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_start_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_end_date.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    private void editUi() {
        if (info == null) {
            // New record defaults: today as yyyy-MM-dd, the cached display name, and the title for
            // the type extra.
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fev_tbry.setValue(DemoCache.getDisplayName(), false);
            fev_type.setValue(PackCarCommon.getTitle(type), false);
        } else {
            fev_type.setValue(PackCarCommon.getTitle(info.getSubType()), false);

            fsv_date.setValue(info.getFillTime(), false);
            // Fill time, filler and car number are written both to the form rows and to the header
            // texts; updateInfoOrEditUi() shows the header when viewing and the rows when editing.
            tv_date.setText(info.getFillTime());
            fev_tbry.setValue(info.getFillPerson(), false);
            tv_tbr.setText(info.getFillPerson());
            fev_car_num.setValue(StringUtil.strEmptyBackLine(info.getCarNum(), isEdit), false);
            tv_car_number.setText(StringUtil.strEmptyBackLine(info.getCarNum()));
            fev_line.setValue(StringUtil.strEmptyBackLine(info.getCode01(), isEdit), false);
            fev_yszh.setValue(StringUtil.strEmptyBackLine(info.getCode02(), isEdit), false);
            fev_seat.setValue(StringUtil.strEmptyBackLine(info.getCode03(), isEdit), false);
            fev_driver.setValue(StringUtil.strEmptyBackLine(info.getCode09(), isEdit), false);
            fev_cyzgz.setValue(StringUtil.strEmptyBackLine(info.getCode010(), isEdit), false);
            fev_driver2.setValue(StringUtil.strEmptyBackLine(info.getCode011(), isEdit), false);
            fev_cyzgz2.setValue(StringUtil.strEmptyBackLine(info.getCode012(), isEdit), false);
            fsv_start_date.setValue(StringUtil.strEmptyBackLine(info.getStartTime(), isEdit), false);
            fsv_end_date.setValue(StringUtil.strEmptyBackLine(info.getEndTime(), isEdit), false);
            fev_start_locate.setValue(StringUtil.strEmptyBackLine(info.getStartPosition(), isEdit), false);
            fev_end_locate.setValue(StringUtil.strEmptyBackLine(info.getEndPosition(), isEdit), false);
            fev_bcph.setValue(StringUtil.strEmptyBackLine(info.getCode04(), isEdit), false);
            fev_zytjd.setValue(StringUtil.strEmptyBackLine(info.getCode05(), isEdit), false);
            fev_sfwfzk.setValue(StringUtil.strEmptyBackLine(info.getCode06(), isEdit), false);
            // Numeric keyboard only while editing; TYPE_NULL otherwise so the field takes no typed
            // input.
            fev_zkrs.setCustomInputType(isEdit ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_NULL);
            fev_zkrs.setValue(StringUtil.strEmptyBackLine(info.getCode07(), isEdit), false);
            // Checked only when code08 equals "是", matching the "是"/"否" that requestEdit() writes.
            fcv_sftksmz.setCheck("是".equals(info.getCode08()));
            // Called only for an existing record, so add mode keeps the layout set up in
            // initView().
            updateInfoOrEditUi();
        }
    }

    /**
     * Restyles the form for isEdit. Example: viewing gives title PackCarCommon.getTitle(type) +
     * "详情" and buttons edit/delete; editing gives title "编辑" and buttons save/cancel.
     */
    private void updateInfoOrEditUi() {
        initToolbar(toolbar, toolbarTitle, isEdit ? "编辑" : PackCarCommon.getTitle(type) + "详情");
        btnSubmit.setText(CommonUtils.getResString(isEdit ? R.string.save : R.string.edit));
        btnCancle.setText(CommonUtils.getResString(isEdit ? R.string.cancle : R.string.delete));

        btnCancle.setVisibility(View.VISIBLE);
        // The header summary and the three form rows for fill time, filler and car number are
        // shown alternately, never both.
        cl_info_top.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        fev_tbry.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fsv_date.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fev_car_num.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        tv_car_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        tv_driver_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        tv_pack_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);

        fev_type.setValueColor(isEdit ? R.color.textcolor_404040 : R.color.colorPrimary);
        fev_sfwfzk.setValueColor(isEdit ? R.color.textcolor_404040 : R.color.colorPrimary);
        fev_zkrs.setValueColor(isEdit ? R.color.textcolor_404040 : R.color.colorPrimary);
        fcv_sftksmz.setValueColor(isEdit ? R.color.textcolor_404040 : R.color.colorPrimary);

        // Every input is enabled or disabled together with isEdit; the second argument differs per
        // field and is passed as it stands.
        fsv_date.isSelect(isEdit, isEdit);
        fev_tbry.setEnter(isEdit, false);
        fev_car_num.setEnter(isEdit, isEdit);
        fev_line.setEnter(isEdit, isEdit);
        fev_yszh.setEnter(isEdit, isEdit);
        fev_seat.setEnter(isEdit, false);
        fev_driver.setEnter(isEdit, isEdit);
        fev_cyzgz.setEnter(isEdit, isEdit);
        fev_driver2.setEnter(isEdit, isEdit);
        fev_cyzgz2.setEnter(isEdit, false);
        fsv_start_date.isSelect(isEdit, isEdit);
        fsv_end_date.isSelect(isEdit, isEdit);
        fev_start_locate.setEnter(isEdit, isEdit);
        fev_end_locate.setEnter(isEdit, isEdit);
        fev_bcph.setEnter(isEdit, isEdit);
        fev_zytjd.setEnter(isEdit, isEdit);
        fev_sfwfzk.setEnter(isEdit, isEdit);
        fev_zkrs.setEnter(isEdit, isEdit);
        fcv_sftksmz.isSelect(isEdit, false);

        // Rows get the qb_px_12 dimension while editing and qb_px_8 while viewing, applied to top
        // and bottom alike.
        int padding = (int) CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_12 : R.dimen.qb_px_8);
        fsv_date.setPaddingTopBottom(padding, padding);
        fev_line.setPaddingTopBottom(padding, padding);
        fev_yszh.setPaddingTopBottom(padding, padding);
        fev_seat.setPaddingTopBottom(padding, padding);
        fev_driver.setPaddingTopBottom(padding, padding);
        fev_cyzgz.setPaddingTopBottom(padding, padding);
        fev_driver2.setPaddingTopBottom(padding, padding);
        fev_cyzgz2.setPaddingTopBottom(padding, padding);
        fsv_start_date.setPaddingTopBottom(padding, padding);
        fsv_end_date.setPaddingTopBottom(padding, padding);
        fev_start_locate.setPaddingTopBottom(padding, padding);
        fev_end_locate.setPaddingTopBottom(padding, padding);
        fev_type.setPaddingTopBottom(padding, padding);
        fev_bcph.setPaddingTopBottom(padding, padding);
        fev_zytjd.setPaddingTopBottom(padding, padding);
        fev_sfwfzk.setPaddingTopBottom(padding, padding);
        fev_zkrs.setPaddingTopBottom(padding, padding);
        fcv_sftksmz.setPaddingTopBottom(padding, padding);

        // Date pickers only open while editing; null clears the listeners set in initView().
        fsv_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_start_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_end_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
    }

    @Override
    public void onClick(View view) {
        // Both buttons and the three date fields share this handler, reached through
        // NoDoubleClickLisetener wrappers.
        switch (view.getId()) {
            case R.id.btn_cancle:
                // The second button deletes when viewing an existing record and cancels in every
                // other mode.
                if (info != null && !isEdit) {
                    onDelete(info);
                } else {
                    cancel();
                }
                break;
            case R.id.btn_submit:
                // In add or edit mode submit validates then sends; when viewing, the same button
                // switches the form into edit mode.
                if (info == null || isEdit) {
                    if (isComplete()) {
                        requestEdit();
                    }
                } else {
                    if (info != null && !isEdit) {
                        // isBack=false marks that edit mode was entered from the detail view, so
                        // cancel() returns there rather than closing.
                        isEdit = !isEdit;
                        isBack = false;
                        editUi();
                    }
                }
                break;
            case R.id.fsv_date:
                // Picker starts at the current fill date parsed as yyyy-MM-dd, and the chosen day
                // is written back in the same format.
                selectDateTimeShow(false,
                        false,
                        false,
                        DateTimeUtil.stringParserLong(fsv_date.getValue(), "yyyy-MM-dd"),
                        "",
                        "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long mills) {
                                fsv_date.setValue(DateTimeUtil.longToString(mills, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_start_date:
                selectDateTimeShow(false,
                        false,
                        false,
                        fsv_start_date.getValue().isEmpty() ? null : DateTimeUtil.stringParserLong(fsv_start_date.getValue(), "yyyy-MM-dd"),
                        "",
                        "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long mills) {
                                fsv_start_date.setValue(DateTimeUtil.longToString(mills, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_end_date:
                selectDateTimeShow(false,
                        false,
                        false,
                        fsv_end_date.getValue().isEmpty() ? null : DateTimeUtil.stringParserLong(fsv_end_date.getValue(), "yyyy-MM-dd"),
                        "",
                        "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long mills) {
                                fsv_end_date.setValue(DateTimeUtil.longToString(mills, "yyyy-MM-dd"));
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Shows a two-button confirmation; only the confirm button calls delete(), cancel just closes
     * the dialog.
     */
    public void onDelete(PackCarBean bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("确认删除已填报的数据？")
                .setType(PatrolDialog.DOUBLE)
                .setTitle("确认删除")
                .setImageView(null)
                .setTwoBtnName("确认", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                }).show();
    }

    /**
     * Deletes by the record's id behind a loading dialog; the dialog is dismissed on both success
     * and error, and only success finishes the screen.
     */
    private void delete(PackCarBean bean) {
        showLoadingDialog();
        PackCarServiceManage.deletePackCar(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                // Finishes with resultCode so the caller can react to the deletion.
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
     * Cases: viewing a record closes; add mode, or edit mode opened directly (isBack true),
     * closes; edit mode entered from the detail view returns to the detail view, asking first if
     * any field changed.
     */
    private void cancel() {
        if (info != null && !isEdit) {
            baseFinish();
        } else if (info == null || !isEdit || isBack) {
            baseFinish();
        } else {
            // Unchanged forms go back to the detail view at once; changed ones need the user to
            // confirm losing the input.
            if (isModify()) {
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(null)
                        .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok),
                                CommonUtils.getResString(R.string.cancel))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                // editUi() refills every field from info, so the unsaved input is
                                // discarded; isBack stays false.
                                isEdit = !isEdit;
                                editUi();
                            }

                            @Override
                            public void onCancleClick(View v) {
                            }
                        }).show();
            } else {
                isEdit = !isEdit;
                editUi();
            }
        }
    }

    /**
     * True as soon as one field reports a change, checking the fields that editUi() fills except
     * fev_type, which cannot be edited.
     */
    private boolean isModify() {
        if (fsv_date.isModify()) return true;
        if (fev_tbry.isModify()) return true;
        if (fev_car_num.isModify()) return true;
        if (fev_line.isModify()) return true;
        if (fev_yszh.isModify()) return true;
        if (fev_seat.isModify()) return true;
        if (fev_driver.isModify()) return true;
        if (fev_cyzgz.isModify()) return true;
        if (fev_driver2.isModify()) return true;
        if (fev_cyzgz2.isModify()) return true;
        if (fsv_start_date.isModify()) return true;
        if (fsv_end_date.isModify()) return true;
        if (fev_start_locate.isModify()) return true;
        if (fev_end_locate.isModify()) return true;
        if (fev_bcph.isModify()) return true;
        if (fev_zytjd.isModify()) return true;
        if (fev_sfwfzk.isModify()) return true;
        if (fev_zkrs.isModify()) return true;
        if (fcv_sftksmz.isModify()) return true;
        return false;
    }

    /**
     * System back follows the same rules as the cancel button; super is not called, so closing
     * happens only through baseFinish() inside cancel().
     */
    @Override
    public void onBackPressed() {
        cancel();
    }

    /**
     * Only fill date, filler and car number are required, checked in that order, and the check
     * stops at the first empty one with its own prompt text.
     */
    private boolean isComplete() {
        if (!fsv_date.isFillIn("请选择填报日期")) return false;
        if (!fev_tbry.isFillIn("请输入填报人员")) return false;
        if (!fev_car_num.isFillIn("请输入车牌号码")) return false;
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();
        // Backup is null in add mode, so a failed first submit puts info back to null and the
        // screen stays in add mode.
        final PackCarBean backup = info == null ? null : copyBean(info);
        if (info == null) {
            info = new PackCarBean();
        }
        // subType always comes from the type extra, for new and existing records alike.
        info.setSubType(type);
        // info is updated before the request is sent. If the request fails, the info held before
        // it is put back.
        info.setFillTime(fsv_date.getValue());
        info.setFillPerson(fev_tbry.getValue());

        info.setCarNum(fev_car_num.getValue());
        info.setCode01(fev_line.getValue());
        info.setCode02(fev_yszh.getValue());
        info.setCode03(fev_seat.getValue());

        info.setCode09(fev_driver.getValue());
        info.setCode010(fev_cyzgz.getValue());
        info.setCode011(fev_driver2.getValue());
        info.setCode012(fev_cyzgz2.getValue());

        info.setStartTime(fsv_start_date.getValue());
        info.setEndTime(fsv_end_date.getValue());
        info.setStartPosition(fev_start_locate.getValue());
        info.setEndPosition(fev_end_locate.getValue());
        info.setCode04(fev_bcph.getValue());
        info.setCode05(fev_zytjd.getValue());

        info.setCode06(fev_sfwfzk.getValue());
        info.setCode07(fev_zkrs.getValue());
        // Checkbox stored as "是" or "否", the same strings editUi() reads back through code08.
        info.setCode08(fcv_sftksmz.getCheck() ? "是" : "否");
        // The same addPackCar call sends both new and edited records, with info already holding
        // the form values.
        PackCarServiceManage.addPackCar(getClass().getSimpleName(), info, new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
     * Ends the screen with resultCode and an empty Intent; the caller gets no data, only the code.
     */
    private void result() {
        Intent intent = new Intent();
        setResult(resultCode, intent);
        baseFinish();
    }

    /**
     * Writes the bean into a Parcel and reads it back, so the backup is the object read from the
     * parcel rather than the info reference that the setters change.
     */
    private static PackCarBean copyBean(PackCarBean source) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(source, 0);
            // Rewind to the start, otherwise readParcelable would read past the data just written.
            parcel.setDataPosition(0);
            return parcel.readParcelable(PackCarBean.class.getClassLoader());
        } finally {
            // Parcels obtained from the pool are returned in finally, also when writing or reading
            // throws.
            parcel.recycle();
        }
    }

    @Override
    protected void onActivityResult(int mRequestCode, int resultCode, Intent data) {
        super.onActivityResult(mRequestCode, resultCode, data);
    }
}
