/*
 * Adds, shows or edits one StopReportVillBean record on a single form that has three modes: add
 * when no bean is passed, a read-only detail view, and edit. start hands the bean and the edit
 * flag to init, which stores them in info and isEdit. editUi then fills the form, and
 * updateInfoOrEditUi switches titles, button labels, visibility and editability between detail and
 * edit. onClick picks each button's action from info and isEdit. Saving and deleting both go
 * through StopReportServiceManage; on success the screen returns resultCode to the caller and
 * finishes.
 */
package com.pelvetec.lz.main.activity.stopReport.vill;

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
import com.pelvetec.lz.model.stopReport.StopReportVillBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.stopReport.StopReportServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

/*
* 镇村客运详情
*/
public class StopReportVillAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * The toolbar and its title are set through initToolbar, once in add mode and again on every
     * switch between detail and edit.
     */
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private FormSelectView fsv_date;
    private FormEditextView fev_tbry;

    /**
     * Summary card holding tv_car_number, tv_tbr and tv_date. It is shown only in detail mode and
     * stands in for the hidden fill-date, fill-person and plate-number inputs.
     */
    private ConstraintLayout cl_info_top;
    private TextView tv_stop_report_info;

    private TextView tv_car_number;
    private TextView tv_tbr;
    private TextView tv_date;
    private TextView tv_car_info;
    private FormEditextView fev_ysgsmc;
    private FormEditextView fev_line;
    private FormEditextView fev_car_num;
    private FormSelectView fsv_start_date;
    private FormSelectView fsv_end_date;
    private FormEditextView fev_cause;
    private FormEditextView fev_cltfdd;

    private TextView tv_opinion_info;
    private FormEditextView fev_jbry;
    private FormEditextView fev_jbry_yj;
    private FormSelectView fsv_jbry_date;
    private FormEditextView fev_qyfzr;
    private FormEditextView fev_qyfzr_yj;
    private FormSelectView fsv_qyfzr_date;
    private FormEditextView fev_yyjgyj;

    private Button btnSubmit;
    private Button btnCancle;

    /**
     * The record being shown; null means add mode. requestEdit overwrites it with the form values
     * before sending, and puts the previous state back if the request fails.
     */
    private StopReportVillBean info;
    /**
     * True while the form is editable for an existing record. Submit and cancel flip it to move
     * between detail and edit mode.
     */
    private boolean isEdit;
    /**
     * startActivityForResult uses this request code. The caller can match resultCode to learn that
     * a save or delete succeeded.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    /**
     * Stays true unless edit mode was entered from the detail view on this screen. In that case
     * cancel returns to the detail view instead of finishing.
     */
    private boolean isBack = true;

    /**
     * Opens the form for a result. A null vill opens add mode. Passing a bean with isEdit false
     * opens the detail view, and passing it with isEdit true opens straight into edit mode, where
     * cancel finishes because isBack is still true.
     */
    public static void start(Activity context, StopReportVillBean vill, boolean isEdit) {
        Intent starter = new Intent(context, StopReportVillAddActivity.class);
        if (vill != null) {
            starter.putExtra("info", vill);
        }
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_stop_report_vill_add;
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
        tv_stop_report_info = findView(R.id.tv_stop_report_info);
        tv_car_info = findView(R.id.tv_car_info);

        fev_ysgsmc = findView(R.id.fev_ysgsmc);
        fev_line = findView(R.id.fev_line);
        fev_car_num = findView(R.id.fev_car_num);
        fsv_start_date = findView(R.id.fsv_start_date);
        fsv_end_date = findView(R.id.fsv_end_date);
        fev_cause = findView(R.id.fev_cause);
        fev_cltfdd = findView(R.id.fev_cltfdd);

        tv_opinion_info = findView(R.id.tv_opinion_info);
        fev_jbry = findView(R.id.fev_jbry);
        fev_jbry_yj = findView(R.id.fev_jbry_yj);
        fsv_jbry_date = findView(R.id.fsv_jbry_date);
        fev_qyfzr = findView(R.id.fev_qyfzr);
        fev_qyfzr_yj = findView(R.id.fev_qyfzr_yj);
        fsv_qyfzr_date = findView(R.id.fsv_qyfzr_date);
        fev_yyjgyj = findView(R.id.fev_yyjgyj);

        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both extras are read once here. A missing "isEdit" defaults to false, so a bean passed
        // without the flag opens in detail mode.
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initView();
    }

    /**
     * Only add mode sets the toolbar and buttons here; for an existing record, updateInfoOrEditUi
     * sets them through editUi. The cancel button is hidden in add mode, so leaving goes through
     * back, which calls cancel and finishes.
     */
    private void initView() {
        if (null == info) {
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setText(CommonUtils.getResString(R.string.submit));
            btnCancle.setVisibility(View.GONE);
        }
        // Every date selector gets a listener here. For an existing record, updateInfoOrEditUi
        // replaces these listeners with null while in detail mode.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_start_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_end_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_jbry_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_qyfzr_date.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    /**
     * Also called after each mode switch. Because it refills every field from info, returning from
     * edit to detail throws away unsaved input and shows the stored values again.
     */
    private void editUi() {
        if (null != info) {
            fsv_date.setValue(info.getFillTime(), false);
            tv_date.setText(info.getFillTime());
            fev_tbry.setValue(info.getFillPerson(), false);
            tv_tbr.setText(info.getFillPerson());

            // isEdit is passed so that StringUtil decides how an empty value appears in each mode.
            // The summary text on the next line uses the overload without that flag.
            fev_car_num.setValue(StringUtil.strEmptyBackLine(info.getCarNum(), isEdit), false);
            tv_car_number.setText(StringUtil.strEmptyBackLine(info.getCarNum()));

            fev_ysgsmc.setValue(StringUtil.strEmptyBackLine(info.getCode01(), isEdit), false);
            fev_line.setValue(StringUtil.strEmptyBackLine(info.getCode02(), isEdit), false);

            fsv_start_date.setValue(StringUtil.strEmptyBackLine(info.getStartTime(), isEdit), false);
            fsv_end_date.setValue(StringUtil.strEmptyBackLine(info.getEndTime(), isEdit), false);

            fev_cause.setValue(StringUtil.strEmptyBackLine(info.getCode03(), isEdit), false);
            fev_cltfdd.setValue(StringUtil.strEmptyBackLine(info.getCode04(), isEdit), false);

            fev_jbry.setValue(StringUtil.strEmptyBackLine(info.getCode05(), isEdit), false);
            fev_jbry_yj.setValue(StringUtil.strEmptyBackLine(info.getCode06(), isEdit), false);
            fsv_jbry_date.setValue(StringUtil.strEmptyBackLine(info.getCode07(), isEdit), false);

            fev_qyfzr.setValue(StringUtil.strEmptyBackLine(info.getCode08(), isEdit), false);
            fev_qyfzr_yj.setValue(StringUtil.strEmptyBackLine(info.getCode09(), isEdit), false);
            fsv_qyfzr_date.setValue(StringUtil.strEmptyBackLine(info.getCode010(), isEdit), false);
            fev_yyjgyj.setValue(StringUtil.strEmptyBackLine(info.getCode011(), isEdit), false);
            updateInfoOrEditUi();
        } else {
            // Add mode starts with today's date and the cached display name as the fill person, so
            // two of the three required fields are already filled.
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fev_tbry.setValue(DemoCache.getDisplayName(), false);
        }
    }

    /**
     * isEdit alone decides every setting here. For example, submit shows "save" in edit mode and
     * "edit" in detail mode, and cancel shows "cancel" or "delete".
     */
    private void updateInfoOrEditUi() {
        initToolbar(toolbar, toolbarTitle, isEdit ? "编辑" : "镇村客运详情");
        btnSubmit.setText(CommonUtils.getResString(isEdit ? R.string.save : R.string.edit));
        btnCancle.setText(CommonUtils.getResString(isEdit ? R.string.cancle : R.string.delete));
        btnCancle.setVisibility(View.VISIBLE);
        // The summary card and the three inputs below it are never visible at the same time: the
        // card is shown only in detail mode, the inputs only in edit mode.
        cl_info_top.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        fev_tbry.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fsv_date.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fev_car_num.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tv_car_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        tv_stop_report_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        tv_opinion_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        fsv_date.isSelect(isEdit, isEdit);
        fev_tbry.setEnter(isEdit, isEdit);
        fev_car_num.setEnter(isEdit, false);

        fev_ysgsmc.setEnter(isEdit, isEdit);
        fev_line.setEnter(isEdit, isEdit);

        fsv_start_date.isSelect(isEdit, isEdit);
        fsv_end_date.isSelect(isEdit, isEdit);

        fev_cause.setEnter(isEdit, isEdit);
        fev_cltfdd.setEnter(isEdit, false);

        fev_jbry.setEnter(isEdit, isEdit);
        fev_jbry_yj.setEnter(isEdit, isEdit);
        fsv_jbry_date.isSelect(isEdit, isEdit);

        fev_qyfzr.setEnter(isEdit, isEdit);
        fev_qyfzr_yj.setEnter(isEdit, isEdit);
        fsv_qyfzr_date.isSelect(isEdit, isEdit);
        fev_yyjgyj.setEnter(isEdit, false);

        // Input rows get the qb_px_12 dimension in edit mode and qb_px_8 in detail mode.
        int padding = (int) CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_12 : R.dimen.qb_px_8);
        fev_ysgsmc.setPaddingTopBottom(padding, padding);
        fev_line.setPaddingTopBottom(padding, padding);
        fsv_start_date.setPaddingTopBottom(padding, padding);
        fsv_end_date.setPaddingTopBottom(padding, padding);
        fev_cause.setPaddingTopBottom(padding, padding);
        fev_cltfdd.setPaddingTopBottom(padding, padding);
        fev_jbry.setPaddingTopBottom(padding, padding);
        fev_jbry_yj.setPaddingTopBottom(padding, padding);
        fsv_jbry_date.setPaddingTopBottom(padding, padding);
        fev_qyfzr.setPaddingTopBottom(padding, padding);
        fev_qyfzr_yj.setPaddingTopBottom(padding, padding);
        fsv_qyfzr_date.setPaddingTopBottom(padding, padding);
        fev_yyjgyj.setPaddingTopBottom(padding, padding);

        // Removing the listeners in detail mode stops the date pickers from opening on read-only
        // rows. Edit mode attaches new listeners.
        fsv_date.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
        fsv_start_date.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
        fsv_end_date.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
        fsv_qyfzr_date.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
        fsv_jbry_date.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fsv_date:
                // fsv_date is parsed without an empty check because add mode presets it to today
                // and an existing record fills it from the fill time. The other pickers pass null
                // when their row is empty.
                selectDateTimeShow(false, false, false, DateTimeUtil.stringParserLong(fsv_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                // Each picker callback formats the chosen time back as yyyy-MM-dd,
                                // the same pattern used to parse the current value, so the parse
                                // and format round-trip.
                                fsv_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_start_date:
                selectDateTimeShow(false, false, false, fsv_start_date.getValue().isEmpty() ? null : DateTimeUtil.stringParserLong(fsv_start_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_start_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_end_date:
                selectDateTimeShow(false, false, false, fsv_end_date.getValue().isEmpty() ? null : DateTimeUtil.stringParserLong(fsv_end_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_end_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_jbry_date:
                selectDateTimeShow(false, false, false, fsv_jbry_date.getValue().isEmpty() ? null : DateTimeUtil.stringParserLong(fsv_jbry_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_jbry_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_qyfzr_date:
                selectDateTimeShow(false, false, false, fsv_qyfzr_date.getValue().isEmpty() ? null : DateTimeUtil.stringParserLong(fsv_qyfzr_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_qyfzr_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            // In detail mode this button is labelled delete. In add and edit mode it is labelled
            // cancel and goes through the same path as the back key.
            case R.id.btn_cancle:
                if (null != info && !isEdit) {
                    onDelete(info);
                } else {
                    cancel();
                }
                break;
            // In detail mode this button switches to edit mode. Otherwise it validates the form
            // and saves.
            case R.id.btn_submit:
                if (null != info && !isEdit) {
                    if (null != info && !isEdit) {
                        // Setting isBack to false here means a later cancel or back press returns
                        // to the detail view rather than leaving the screen.
                        isEdit = !isEdit;
                        isBack = false;
                        editUi();
                    }
                } else {
                    if (isComplete()) {
                        requestEdit();
                    }
                }
                break;
        }
    }


    /**
     * Deleting happens only after the user confirms in a two-button dialog; the cancel button of
     * the dialog does nothing.
     */
    public void onDelete(StopReportVillBean ne) {
        new PatrolDialog.Builder(instance)
                .setMessage("确认删除已填报的数据？")
                .setType(PatrolDialog.DOUBLE).setTitle("确认删除").setImageView(null)
                .setTwoBtnName("确认", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(ne);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    /**
     * On success the screen finishes with resultCode. On failure it stays open in detail mode and
     * shows the server message.
     */
    private void delete(StopReportVillBean ne) {
        showLoadingDialog();
        // The record's id is what identifies it for deletion. The class simple name is passed
        // first, as in addVill.
        StopReportServiceManage.deleteVill(getClass().getSimpleName(), ne.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Three cases, traced with info set. In detail mode (isEdit false) it finishes. In edit mode
     * entered through the edit button (isEdit true, isBack false) it goes back to detail. In add
     * mode, or edit mode opened directly by start, it finishes.
     */
    private void cancel() {
        if (info != null && !isEdit) {
            baseFinish();
            return;
        }
        if (info != null && isEdit && !isBack) {
            // The dialog appears only when some field reports a change. Confirming, or having no
            // change, flips isEdit back and redraws the form from info.
            if (isModify()) {
                new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE)
                        .setImageView(null)
                        .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                isEdit = !isEdit;
                                editUi();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        }).show();
            } else {
                isEdit = !isEdit;
                editUi();
            }
        } else {
            baseFinish();
        }
    }

    /**
     * Checks the same 16 form widgets that editUi fills. The || chain stops at the first widget
     * that reports a change.
     */
    private boolean isModify() {
        return fsv_date.isModify() || fev_tbry.isModify() || fev_car_num.isModify()
                || fev_ysgsmc.isModify() || fev_line.isModify() || fsv_start_date.isModify()
                || fsv_end_date.isModify() || fev_cause.isModify() || fev_cltfdd.isModify()
                || fev_jbry.isModify() || fev_jbry_yj.isModify() || fsv_jbry_date.isModify()
                || fev_qyfzr.isModify() || fev_qyfzr_yj.isModify() || fsv_qyfzr_date.isModify()
                || fev_yyjgyj.isModify();
    }

    /**
     * Back follows the same rules as the cancel button, so back in edit-from-detail mode returns
     * to the detail view instead of closing.
     */
    @Override
    public void onBackPressed() {
        cancel();
    }

    /**
     * Only the fill date, fill person and plate number are required, checked in that order. The
     * first empty one passes its prompt to isFillIn and stops the check.
     */
    private boolean isComplete() {
        if (!fsv_date.isFillIn("请选择填报日期")) {
            return false;
        }
        if (!fev_tbry.isFillIn("请输入填报人员")) {
            return false;
        }
        if (!fev_car_num.isFillIn("请输入车牌号码")) {
            return false;
        }
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();
        // A bean is created only in add mode. The form values are written into info before the
        // request, and a failed request puts back the info held before it.
        final StopReportVillBean backup = info == null ? null : copyBean(info);
        if (info == null) {
            info = new StopReportVillBean();
        }
        // Every field on the form is copied into the bean, including hidden or read-only ones, so
        // the request always carries the whole record.
        info.setFillTime(fsv_date.getValue());
        info.setFillPerson(fev_tbry.getValue());
        info.setCarNum(fev_car_num.getValue());

        info.setCode01(fev_ysgsmc.getValue());
        info.setCode02(fev_line.getValue());
        info.setCode03(fev_cause.getValue());
        info.setCode04(fev_cltfdd.getValue());
        info.setCode05(fev_jbry.getValue());
        info.setCode06(fev_jbry_yj.getValue());
        info.setCode07(fsv_jbry_date.getValue());
        info.setCode08(fev_qyfzr.getValue());
        info.setCode09(fev_qyfzr_yj.getValue());
        info.setCode010(fsv_qyfzr_date.getValue());
        info.setCode011(fev_yyjgyj.getValue());
        info.setStartTime(fsv_start_date.getValue());
        info.setEndTime(fsv_end_date.getValue());

        // The same addVill call is used for a new record and for saving an edited one.
        StopReportServiceManage.addVill(getClass().getSimpleName(), info, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                // Restores the pre-request bean so the form and info stay in step after a failed
                // save.
                info = backup;
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Makes a separate copy by writing the bean to a Parcel and reading it back, so later setters
     * on info do not change the copy.
     */
    private static StopReportVillBean copyBean(StopReportVillBean source) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(source, 0);
            // The read must start from the beginning of the data just written; without rewinding,
            // readParcelable would read from the end.
            parcel.setDataPosition(0);
            return parcel.readParcelable(StopReportVillBean.class.getClassLoader());
        } finally {
            // recycle runs in finally, so the Parcel is returned to the pool even when reading
            // throws.
            parcel.recycle();
        }
    }

    /**
     * Used after both a successful save and a successful delete. The caller gets resultCode with
     * an empty intent and can reload its data.
     */
    private void result() {
        Intent intent = new Intent();
        setResult(resultCode, intent);
        baseFinish();
    }

    /**
     * Only forwards to the superclass; this screen starts no activity whose result it handles.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
