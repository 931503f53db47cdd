/*
 * Shows one bus stop-report record in three modes, chosen by info and isEdit: add when no record
 * is passed, read-only detail, and edit. start launches the screen for a result. init reads the
 * extras; then editUi fills the form from info, and updateInfoOrEditUi sets titles, buttons,
 * visibility, input state and date listeners to match isEdit. The two buttons change meaning with
 * the mode: in detail they edit and delete, while in add or edit they submit and cancel. A
 * successful submit or delete sets resultCode and finishes, and cancelling an edit reached from
 * detail restores the detail view from info.
 */
package com.pelvetec.lz.main.activity.stopReport.bus;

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
import com.pelvetec.lz.model.stopReport.StopReportBusBean;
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

/**
 * 公交车报停（添加、编辑、详情）
 */
public class StopReportBusAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Passed to startActivityForResult by start, so the caller can match the reply to this screen.
     */
    public static final int requestCode = 204;
    /**
     * Set by result after a successful submit or delete; no other path in this class sets a
     * result.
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
    private FormEditextView fev_car_num;
    private FormEditextView fev_line;
    private FormEditextView fev_cause;
    private FormEditextView fev_btts;
    private FormEditextView fev_ysgsmc;
    private FormEditextView fev_driver;
    private FormSelectView fsv_start_date;
    private FormSelectView fsv_end_date;
    private Button btnSubmit;
    private Button btnCancle;
    /**
     * Starts true and is cleared only when the detail screen's edit button switches to edit mode;
     * cancel then reverts to detail instead of closing.
     */
    private boolean isBack = true;//是否直接返回
    private TextView tv_car_info;
    private TextView tv_stop_report_info;
    /**
     * Record being shown; null means add mode. It is assigned only in init, so it stays the
     * baseline that cancel restores the form from.
     */
    private StopReportBusBean info;
    /**
     * Turned on by the submit button when going from detail to edit, and off again by cancel;
     * every UI refresh reads it.
     */
    private boolean isEdit;


    /**
     * The extra is put only for a non-null record, so getParcelableExtra in init returns null and
     * the screen opens in add mode; isEdit is always put but only matters when a record is given.
     */
    public static void start(Activity context, StopReportBusBean info, boolean isEdit) {
        Intent starter = new Intent(context, StopReportBusAddActivity.class);
        if (info != null) {
            starter.putExtra("info", info);
        }
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_stop_report_bus_add;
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
        fev_cause = findView(R.id.fev_cause);
        fev_btts = findView(R.id.fev_btts);
        fev_ysgsmc = findView(R.id.fev_ysgsmc);
        fev_driver = findView(R.id.fev_driver);
        tv_stop_report_info = findView(R.id.tv_stop_report_info);
        fsv_start_date = findView(R.id.fsv_start_date);
        fsv_end_date = findView(R.id.fsv_end_date);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // initView needs info and isEdit read first, since together they decide the mode.
        initView();
    }


    private void initView() {
        // Add mode hides the cancel button, so the only way out is back, which reaches cancel and
        // closes at once.
        if (info == null) {
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setText(CommonUtils.getResString(R.string.submit));
            btnCancle.setVisibility(View.GONE);
        }
        // These listeners serve add mode; for a record, updateInfoOrEditUi later replaces the
        // three date listeners depending on isEdit.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_start_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_end_date.setOnClickListener(new NoDoubleClickLisetener(this));

        editUi();
    }

    private void editUi() {
        if (info == null) {
            // New record: only defaults are set, today's date and the cached display name.
            // Returning here skips updateInfoOrEditUi, so add mode keeps the layout's default
            // visibility.
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fev_tbry.setValue(DemoCache.getDisplayName(), false);
            return;
        }
        // The same value feeds both the edit form and the detail header card; updateInfoOrEditUi
        // decides which of them is visible.
        fsv_date.setValue(info.getFillTime(), false);
        tv_date.setText(info.getFillTime());

        fev_tbry.setValue(info.getFillPerson(), false);
        tv_tbr.setText(info.getFillPerson());

        // Each value passes through strEmptyBackLine with isEdit, so edit and detail can render an
        // empty value differently; the header plate uses the one-argument form.
        fev_car_num.setValue(StringUtil.strEmptyBackLine(info.getCarNum(), isEdit), false);
        tv_car_number.setText(StringUtil.strEmptyBackLine(info.getCarNum()));

        fev_line.setValue(StringUtil.strEmptyBackLine(info.getCode01(), isEdit), false);
        fev_driver.setValue(StringUtil.strEmptyBackLine(info.getCode03(), isEdit), false);
        fev_ysgsmc.setValue(StringUtil.strEmptyBackLine(info.getCode04(), isEdit), false);
        fsv_start_date.setValue(StringUtil.strEmptyBackLine(info.getStartTime(), isEdit), false);
        fsv_end_date.setValue(StringUtil.strEmptyBackLine(info.getEndTime(), isEdit), false);
        // The input type of fev_btts follows the mode, 1 in edit and 0 otherwise, and is set
        // before its value.
        fev_btts.setCustomInputType(isEdit ? 1 : 0);
        fev_btts.setValue(StringUtil.strEmptyBackLine(info.getCode05(), isEdit), false);
        fev_cause.setValue(StringUtil.strEmptyBackLine(info.getCode02(), isEdit), false);

        updateInfoOrEditUi();
    }

    /**
     * 通过是否编辑更新ui
     */
    private void updateInfoOrEditUi() {
        //更新 toobar 内容
        initToolbar(toolbar, toolbarTitle, isEdit ? "编辑" : "公交车详情");
        //更新按钮内容
        btnSubmit.setText(CommonUtils.getResString(isEdit ? R.string.save : R.string.edit));
        // In detail the second button deletes, in edit it cancels; onClick branches on the same
        // condition.
        btnCancle.setText(CommonUtils.getResString(isEdit ? R.string.cancle : R.string.delete));
        btnCancle.setVisibility(View.VISIBLE);
        // Detail shows the header card and hides the fill date, filler and plate fields; edit does
        // the reverse.
        cl_info_top.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        fev_tbry.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fsv_date.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fev_car_num.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tv_car_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        tv_stop_report_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        fsv_date.isSelect(isEdit, isEdit);
        fev_tbry.setEnter(isEdit, false);

        fev_car_num.setEnter(isEdit, isEdit);
        fev_line.setEnter(isEdit, isEdit);
        fev_cause.setEnter(isEdit, false);
        fev_btts.setEnter(isEdit, isEdit);
        fev_driver.setEnter(isEdit, isEdit);
        fev_ysgsmc.setEnter(isEdit, false);
        fsv_start_date.isSelect(isEdit, isEdit);
        fsv_end_date.isSelect(isEdit, isEdit);

        // Edit mode uses larger vertical padding (qb_px_12) than detail (qb_px_8), applied to
        // every row except the filler and plate fields.
        int padTop = (int) CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_12 : R.dimen.qb_px_8);
        fsv_date.setPaddingTopBottom(padTop, padTop);
        fev_line.setPaddingTopBottom(padTop, padTop);
        fev_cause.setPaddingTopBottom(padTop, padTop);
        fev_btts.setPaddingTopBottom(padTop, padTop);
        fev_driver.setPaddingTopBottom(padTop, padTop);
        fev_ysgsmc.setPaddingTopBottom(padTop, padTop);
        fsv_start_date.setPaddingTopBottom(padTop, padTop);
        fsv_end_date.setPaddingTopBottom(padTop, padTop);

        // Passing null removes the listener, so in detail the date rows no longer open the picker.
        fsv_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);//只有编辑界面添加事件
        fsv_start_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);//只有编辑界面添加事件
        fsv_end_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);//只有编辑界面添加事件
    }

    @Override
    public void onClick(View view) {
        // Both buttons branch on the mode: info == null || isEdit means add or edit, anything else
        // means detail.
        switch (view.getId()) {
            case R.id.btn_cancle:
                if (info == null || isEdit) {
                    cancel();
                } else {
                    //第一次 删除 第二次取消
                    onDelete(info);
                }
                break;
            case R.id.btn_submit:
                //第一次编辑 第二次提交
                if (info == null || isEdit) {
                    if (isComplete()) {
                        requestEdit();
                    }
                } else {
                    // Detail to edit: isBack is cleared so a later cancel returns to detail rather
                    // than closing, and editUi re-fills the form with edit formatting.
                    if (info != null && !isEdit) {
                        isEdit = !isEdit;
                        isBack = false;
                        editUi();
                    }
                }
                break;
            case R.id.fsv_date:
                // The picker opens on the date now in the field, and the chosen day is written
                // back as yyyy-MM-dd.
                selectDateTimeShow(false, false, false, DateTimeUtil.stringParserLong(fsv_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_start_date:
                // Start and end dates may be empty, so null is passed instead of parsing an empty
                // string; the same applies to the end date below.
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

            default:
                break;
        }
    }

    public void onDelete(StopReportBusBean bean) {
        // Deletion runs only after the user confirms; the dialog's cancel button does nothing.
        new PatrolDialog.Builder(instance)
                .setMessage("确认删除已填报的数据？").setType(PatrolDialog.DOUBLE)
                .setTitle("确认删除").setImageView(null)
                .setTwoBtnName("确认", CommonUtils.getResString(R.string.cancle)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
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
     * 删除当前数据
     */
    private void delete(StopReportBusBean bean) {
        showLoadingDialog();
        // The class's simple name goes along as a tag with the record id. On success result()
        // closes with resultCode; on error the loading dialog closes and the message is shown,
        // leaving the screen in detail mode.
        StopReportServiceManage.deleteBus(this.getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
     * 取消
     * 1.新建的时候直接关闭
     * 2.非新建的时候，直接返回的不用判断是否修改过，非直接返回的需要判断
     */
    private void cancel() {
        // New record or detail mode: closing needs no check. Submit fills a separate bean, so
        // info stays null for a new record and this branch still treats the screen as new.
        if (info == null || !isEdit) {
            baseFinish();
        } else {
            // Only an edit entered from detail (isBack false) reverts to detail; an edit opened
            // directly by start with isEdit true falls to the else and closes.
            if (info != null && isEdit && !isBack) {
                if (isModify()) {
                    // On confirm, isEdit is flipped back and editUi re-fills every field from the
                    // untouched info, dropping the typed values.
                    new PatrolDialog.Builder(instance)
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(null)
                            .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View v) {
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
            } else {
                baseFinish();
            }
        }
    }

    /**
     * 是否修改过
     */
    private boolean isModify() {
        // The || stops at the first changed field; any single change is enough to ask before
        // leaving edit.
        return fsv_date.isModify() || fev_tbry.isModify() || fev_car_num.isModify() || fev_line.isModify() || fev_cause.isModify() || fev_btts.isModify() || fev_driver.isModify() || fev_ysgsmc.isModify() || fsv_start_date.isModify() || fsv_end_date.isModify();
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rules as the cancel button, so leaving an edit reverts to detail
        // rather than closing.
        cancel();
    }


    /**
     * 是否填写完整
     */
    private boolean isComplete() {
        // Only fill date, filler and plate are required, checked in that order; the first missing
        // one stops the check with its own message, and no request is sent.
        if (!fsv_date.isFillIn("请选择填报日期")) return false;
        if (!fev_tbry.isFillIn("请输入填报人员")) return false;
        if (!fev_car_num.isFillIn("请输入车牌号码")) return false;
        return true;
    }


    /**
     * 编辑接口
     */
    private void requestEdit() {
        showLoadingDialog();
        //新建
        StopReportBusBean bean;
        if (info == null) {
            // A new record is created only at submit time, in a separate bean, so info keeps the
            // screen's mode until the request succeeds.
            bean = new StopReportBusBean();
        } else {
            // Edits go into a copy, so info stays unchanged if the request fails and cancel can
            // still restore from it.
            bean = copyOf(info);
        }
        //赋值
        bean.setFillTime(fsv_date.getValue());
        bean.setFillPerson(fev_tbry.getValue());
        bean.setCarNum(fev_car_num.getValue());
        bean.setCode01(fev_line.getValue());
        bean.setCode03(fev_driver.getValue());
        bean.setCode04(fev_ysgsmc.getValue());
        bean.setCode05(fev_btts.getValue());
        bean.setStartTime(fsv_start_date.getValue());
        bean.setEndTime(fsv_end_date.getValue());
        bean.setCode02(fev_cause.getValue());
        //提交
        StopReportServiceManage.addBus(this.getClass().getSimpleName(), bean, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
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


    private StopReportBusBean copyOf(StopReportBusBean src) {
        // Round-trips the bean through a Parcel to get a separate instance. setDataPosition(0)
        // rewinds after writing, otherwise the read would start past the data; the finally
        // recycles the parcel even if reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(src, 0);
            parcel.setDataPosition(0);
            // The bean's class loader lets readParcelable resolve StopReportBusBean when reading
            // it back.
            return parcel.readParcelable(StopReportBusBean.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    /**
     * 回调操作
     */
    private void result() {
        // The reply carries no extras; only resultCode tells the caller that a submit or delete
        // succeeded.
        Intent i = new Intent();
        setResult(resultCode, i);
        baseFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
