/*
 * Shows a stop report record form in three modes: adding a new record when no bean is passed,
 * showing a stored record read-only, and editing it. The caller opens it through start, which
 * passes the optional bean and an edit flag. init reads them, initView wires the buttons and date
 * pickers, and editUi fills the form; for a stored record, editUi then calls updateInfoOrEditUi to
 * switch every widget between view and edit look. The two buttons change meaning with the mode:
 * submit either validates and posts, or turns view into edit, while the other button either
 * deletes after confirmation or cancels. A successful save or delete returns resultCode to the
 * caller and closes the screen.
 */
package com.pelvetec.lz.main.activity.stopReport.twoOne;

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
import com.pelvetec.lz.model.stopReport.StopReportTOBean;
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

public class StopReportTOAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * The caller starts this screen with requestCode 204 and gets 205 back only after a successful
     * save or delete, through result.
     */
    public static final int requestCode = 204, resultCode = 205;
    /**
     * The record being shown or edited; null means add mode. requestEdit never writes into it, so
     * cancelling an edit can restore the form from it.
     */
    private StopReportTOBean info;
    /**
     * isEdit selects the editable layout for a stored record. isBack stays true unless edit mode
     * was entered from the detail view here, and cancel uses it to choose between going back to
     * the detail view and closing.
     */
    private boolean isEdit, isBack = true;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    //信息项

    private ConstraintLayout cl_info_top;
    /**
     * Fill date and filler fields; in view mode they are hidden and their values appear in the top
     * summary instead.
     */
    private FormSelectView fsv_date;
    private FormEditextView fev_tbry;
    private TextView tv_car_number, tv_tbr,
            tv_date, tv_car_info, tv_stop_report_info, tv_opinion_info;
    private FormEditextView fev_ysgsmc, fev_jyxkzbh, fev_adress, fev_car_num,
            fev_hddzw, fev_car_color, fev_jyfw, fev_dlyszh, fev_cause, fev_cltfdd, fev_jbry, fev_jbry_yj
            , fev_qyfzr, fev_qyfzr_yj, fev_yyjgyj;

    /**
     * Date pickers, which react to clicks only in add and edit mode.
     */
    private FormSelectView fsv_start_date, fsv_end_date, fsv_jbry_date, fsv_qyfzr_date;

    //提交与取消按钮
    private Button btnSubmit, btnCancle;

    /**
     * Opens the screen for a result. isEdit only matters when info is given: true opens straight
     * into edit mode, where cancel closes the screen instead of returning to the detail view.
     */
    public static void start(Activity context, StopReportTOBean info, boolean isEdit) {
        Intent starter = new Intent(context, StopReportTOAddActivity.class);
        // The bean is put only when present, so getParcelableExtra returns null in add mode.
        if (info != null) {
            starter.putExtra("info", info);
        }
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_stop_report_to_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);

        fsv_date = (FormSelectView) findView(R.id.fsv_date); // 填报日期
        fev_tbry = (FormEditextView) findView(R.id.fev_tbry); // 填报人员

        cl_info_top = (ConstraintLayout) findView(R.id.cl_info_top);
        tv_car_number = (TextView) findView(R.id.tv_car_number); // 车辆号码
        tv_tbr = (TextView) findView(R.id.tv_tbr); // 填报人
        tv_date = (TextView) findView(R.id.tv_date); // 填报日期

        tv_car_info = (TextView) findView(R.id.tv_car_info); // 车辆信息
        fev_ysgsmc = (FormEditextView) findView(R.id.fev_ysgsmc); // 运输公司名称
        fev_jyxkzbh = (FormEditextView) findView(R.id.fev_jyxkzbh); // 经营许可证编号
        fev_adress = (FormEditextView) findView(R.id.fev_adress); // 地址
        fev_car_num = (FormEditextView) findView(R.id.fev_car_num); // 车牌号码
        fev_hddzw = (FormEditextView) findView(R.id.fev_hddzw); // 核定载重
        fev_car_color = (FormEditextView) findView(R.id.fev_car_color); // 车辆颜色
        fev_jyfw = (FormEditextView) findView(R.id.fev_jyfw); // 经营范围
        fev_dlyszh = (FormEditextView) findView(R.id.fev_dlyszh); // 道路运输证号

        tv_stop_report_info = (TextView) findView(R.id.tv_stop_report_info); // 停运信息
        fsv_start_date = (FormSelectView) findView(R.id.fsv_start_date); // 开始时间
        fsv_end_date = (FormSelectView) findView(R.id.fsv_end_date); // 结束时间
        fev_cause = (FormEditextView) findView(R.id.fev_cause); // 停运原因
        fev_cltfdd = (FormEditextView) findView(R.id.fev_cltfdd); // 车辆停放地点

        tv_opinion_info = (TextView) findView(R.id.tv_opinion_info); // 意见项
        fev_jbry = (FormEditextView) findView(R.id.fev_jbry); // 经办人
        fev_jbry_yj = (FormEditextView) findView(R.id.fev_jbry_yj); // 经办人意见
        fsv_jbry_date = (FormSelectView) findView(R.id.fsv_jbry_date); // 经办人日期
        fev_qyfzr = (FormEditextView) findView(R.id.fev_qyfzr); // 企业负责人
        fev_qyfzr_yj = (FormEditextView) findView(R.id.fev_qyfzr_yj); // 企业负责人意见
        fsv_qyfzr_date = (FormSelectView) findView(R.id.fsv_qyfzr_date); // 企业负责人日期
        fev_yyjgyj = (FormEditextView) findView(R.id.fev_yyjgyj); // 运营监管意见

        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Null when start was called without a bean, which puts the whole screen in add mode.
        info = getIntent().getParcelableExtra("info");

        // Defaults to false, so a missing flag opens a stored record read-only.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initView();
    }

    private void initView() {
        // Add mode only: for stored records the title and button texts come from
        // updateInfoOrEditUi instead, and here the second button stays hidden.
        if (info == null) {
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setText(CommonUtils.getResString(R.string.submit));
            btnCancle.setVisibility(View.GONE);
        }
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));

        // These listeners stay active in add mode; for a stored record updateInfoOrEditUi replaces
        // them, clearing them in view mode.
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_start_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_end_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_jbry_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_qyfzr_date.setOnClickListener(new NoDoubleClickLisetener(this));

        // editUi must run after the listeners are set, since in view mode it removes the date
        // listeners again.
        editUi();
    }

    /**
     * Loads the form from info, or with defaults in add mode. It also runs on every mode switch,
     * so it always resets the fields to the stored values and cannot be used to keep the user's
     * edits.
     */
    private void editUi() {
        if (info == null) {
            // New record: today's date as yyyy-MM-dd and the cached display name as filler.
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fev_tbry.setValue(DemoCache.getDisplayName(), false);
        } else {
            fsv_date.setValue(info.getFillTime(), false);
            // The summary TextViews above the form are filled only for a stored record and are
            // shown in view mode only.
            tv_date.setText(info.getFillTime());

            fev_tbry.setValue(info.getFillPerson(), false);
            tv_tbr.setText(info.getFillPerson());

            // strEmptyBackLine is passed isEdit, so its result may differ between view and edit
            // mode; the summary plate uses the one-argument form.
            fev_car_num.setValue(StringUtil.strEmptyBackLine(info.getCarNum(), isEdit), false);
            tv_car_number.setText(StringUtil.strEmptyBackLine(info.getCarNum()));

            // Code01 to Code07 feed the vehicle block, Code08 and Code09 the stop block, and
            // Code010 to Code016 the opinion block; requestEdit writes them back with the same
            // mapping.
            fev_ysgsmc.setValue(StringUtil.strEmptyBackLine(info.getCode01(), isEdit), false);
            fev_jyxkzbh.setValue(StringUtil.strEmptyBackLine(info.getCode02(), isEdit), false);
            fev_adress.setValue(StringUtil.strEmptyBackLine(info.getCode03(), isEdit), false);
            fev_hddzw.setValue(StringUtil.strEmptyBackLine(info.getCode04(), isEdit), false);
            fev_car_color.setValue(StringUtil.strEmptyBackLine(info.getCode05(), isEdit), false);
            fev_jyfw.setValue(StringUtil.strEmptyBackLine(info.getCode06(), isEdit), false);
            fev_dlyszh.setValue(StringUtil.strEmptyBackLine(info.getCode07(), isEdit), false);

            fsv_start_date.setValue(StringUtil.strEmptyBackLine(info.getStartTime(), isEdit), false);
            fsv_end_date.setValue(StringUtil.strEmptyBackLine(info.getEndTime(), isEdit), false);
            fev_cause.setValue(StringUtil.strEmptyBackLine(info.getCode08(), isEdit), false);
            fev_cltfdd.setValue(StringUtil.strEmptyBackLine(info.getCode09(), isEdit), false);

            fev_jbry.setValue(StringUtil.strEmptyBackLine(info.getCode010(), isEdit), false);
            fev_jbry_yj.setValue(StringUtil.strEmptyBackLine(info.getCode011(), isEdit), false);
            fsv_jbry_date.setValue(StringUtil.strEmptyBackLine(info.getCode012(), isEdit), false);

            fev_qyfzr.setValue(StringUtil.strEmptyBackLine(info.getCode013(), isEdit), false);
            fev_qyfzr_yj.setValue(StringUtil.strEmptyBackLine(info.getCode014(), isEdit), false);
            fsv_qyfzr_date.setValue(StringUtil.strEmptyBackLine(info.getCode015(), isEdit), false);

            fev_yyjgyj.setValue(StringUtil.strEmptyBackLine(info.getCode016(), isEdit), false);
            // Only stored records switch look; add mode keeps the layout from the XML and
            // initView.
            updateInfoOrEditUi();
        }
    }


    /**
     * Switches every widget between the read-only detail look and the editable look according to
     * isEdit. It is called only from editUi for a stored record, after the values are set.
     */
    private void updateInfoOrEditUi() {
        initToolbar(toolbar, toolbarTitle, isEdit ? "编辑" : "两客一危详情");
        btnSubmit.setText(CommonUtils.getResString(isEdit ? R.string.save : R.string.edit));
        btnCancle.setText(CommonUtils.getResString(isEdit ? R.string.cancle : R.string.delete));
        btnCancle.setVisibility(View.VISIBLE);

        // In view mode the top summary replaces the date, filler and plate fields; in edit mode
        // the summary is hidden and those three fields show.
        cl_info_top.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        fev_tbry.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fsv_date.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fev_car_num.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tv_car_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        tv_stop_report_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        tv_opinion_info.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);

        // The first argument follows isEdit for every widget; the second is false for fev_dlyszh,
        // fev_cltfdd and fev_yyjgyj in both modes.
        fsv_date.isSelect(isEdit, isEdit);
        fev_tbry.setEnter(isEdit, isEdit);
        fev_car_num.setEnter(isEdit, isEdit);

        fev_ysgsmc.setEnter(isEdit, isEdit);
        fev_jyxkzbh.setEnter(isEdit, isEdit);
        fev_adress.setEnter(isEdit, isEdit);
        fev_hddzw.setEnter(isEdit, isEdit);
        fev_car_color.setEnter(isEdit, isEdit);
        fev_jyfw.setEnter(isEdit, isEdit);
        fev_dlyszh.setEnter(isEdit, false);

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

        // Editable rows get qb_px_12 padding and read-only rows qb_px_8, applied to every row
        // below the summary.
        int padding = (int) CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_12 : R.dimen.qb_px_8);

        fev_ysgsmc.setPaddingTopBottom(padding, padding);
        fev_jyxkzbh.setPaddingTopBottom(padding, padding);
        fev_adress.setPaddingTopBottom(padding, padding);
        fev_hddzw.setPaddingTopBottom(padding, padding);
        fev_car_color.setPaddingTopBottom(padding, padding);
        fev_jyfw.setPaddingTopBottom(padding, padding);
        fev_dlyszh.setPaddingTopBottom(padding, padding);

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

        // Date pickers react only in edit mode; passing null removes the listener set in initView.
        fsv_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_start_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_end_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_qyfzr_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_jbry_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle: //删除或取消
                // In add or edit mode the button leaves through cancel; in view mode it reads
                // delete and asks for confirmation.
                if (info == null || isEdit) {
                    cancel();
                } else {
                    onDelete(info);
                }
                break;
            case R.id.btn_submit: //提交或编辑
                // Add and edit both validate and post; in view mode the button reads edit and
                // switches to edit mode without any request.
                if (info == null || isEdit) {
                    if (isComplete()) {
                        requestEdit();
                    }
                } else {
                    if (info != null && !isEdit) {
                        // isEdit becomes true. isBack false makes a later cancel return to this
                        // detail view rather than close, and editUi reloads the stored values into
                        // the now editable form.
                        isEdit = !isEdit;
                        isBack = false;
                        editUi();
                    }
                }
                break;
            case R.id.fsv_date: //填报时间
                // Unlike the other pickers, the fill date is parsed without an empty check; editUi
                // sets it to today or to the stored fill time.
                selectDateTimeShow(false, false, false,
                        DateTimeUtil.stringParserLong(fsv_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_start_date: //开始时间
                // An empty field passes null instead of parsing an empty string; the picked time
                // is written back as yyyy-MM-dd.
                selectDateTimeShow(false, false, false,
                        fsv_start_date.getValue().isEmpty() ? null :
                        DateTimeUtil.stringParserLong(fsv_start_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_start_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_end_date: //结束时间
                selectDateTimeShow(false, false, false,
                        fsv_end_date.getValue().isEmpty() ? null :
                                DateTimeUtil.stringParserLong(fsv_end_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_end_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_jbry_date: //经办时间
                selectDateTimeShow(false, false, false,
                        fsv_jbry_date.getValue().isEmpty() ? null :
                                DateTimeUtil.stringParserLong(fsv_jbry_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_jbry_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.fsv_qyfzr_date: //企业负责人日期
                selectDateTimeShow(false, false, false,
                        fsv_qyfzr_date.getValue().isEmpty() ? null :
                                DateTimeUtil.stringParserLong(fsv_qyfzr_date.getValue(), "yyyy-MM-dd"),
                        "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                fsv_qyfzr_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                            }
                        });
                break;
        }
    }

    /**
     * Asks for confirmation first; only the confirm button leads to delete, and the cancel
     * callback does nothing here.
     */
    public void onDelete(StopReportTOBean bean) {
        PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                .setMessage("确认删除已填报的数据？")
                .setType(PatrolDialog.DOUBLE)
                .setTitle("确认删除").setImageView(null)
                .setTwoBtnName("确认", CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        StopReportTOAddActivity.this.delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                });
        builder.show();
    }

    /**
     * Deletes by the bean's id, tagging the request with the class's simple name as addTO does. On
     * success the loading dialog goes, a toast shows and result closes the screen; on error the
     * screen stays open and shows the server message.
     */
    private void delete(StopReportTOBean bean) {
        showLoadingDialog();
        StopReportServiceManage.deleteTO(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                StopReportTOAddActivity.this.dismissDialog();
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                StopReportTOAddActivity.this.result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // The base handling in HttpResultSubscriber runs before this screen's own cleanup.
                super.error(throwable);
                StopReportTOAddActivity.this.dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Decides what leaving means. Only an edit started from the detail view here (info set, isEdit
     * true, isBack false) goes back to view mode, after a confirmation if any field changed; add
     * mode, view mode and an edit opened directly by start all close the screen.
     */
    private void cancel() {
        // Trace: with info set, isEdit true and isBack true, both halves are false and the outer
        // else finishes; with info null the first half passes, but the inner test fails and the
        // screen also finishes.
        if ((info == null || !isEdit) || (info != null && isEdit && !isBack)) {
            if (info != null && isEdit && !isBack) {
                // If no field changed, the dialog is skipped and the form switches back at once.
                if (isModify()) {
                    PatrolDialog.Builder builder = new PatrolDialog.Builder(instance)
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(null)
                            .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    // Back to view mode; editUi refills the form from info,
                                    // dropping the edits, while isBack stays false.
                                    isEdit = !isEdit;
                                    StopReportTOAddActivity.this.editUi();
                                }

                                @Override
                                public void onCancleClick(View view) {

                                }
                            });
                    builder.show();
                } else {
                    isEdit = !isEdit;
                    editUi();
                }
            } else {
                baseFinish();
            }
        } else {
            baseFinish();
        }
    }

    /**
     * True if any of the 21 form widgets reports a change; evaluation stops at the first true.
     */
    private boolean isModify() {
        return fsv_date.isModify() || fev_tbry.isModify() || fev_car_num.isModify()
                || fev_ysgsmc.isModify() || fev_jyxkzbh.isModify() || fev_adress.isModify()
                || fev_hddzw.isModify() || fev_car_color.isModify() || fev_jyfw.isModify() || fev_dlyszh.isModify()
                || fsv_start_date.isModify() || fsv_end_date.isModify() || fev_cause.isModify() || fev_cltfdd.isModify()
                || fev_jbry.isModify() || fev_jbry_yj.isModify() || fsv_jbry_date.isModify()
                || fev_qyfzr.isModify() || fev_qyfzr_yj.isModify() || fsv_qyfzr_date.isModify() || fev_yyjgyj.isModify();
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same rules as the cancel button, so an edit entered from the
        // detail view returns there instead of closing.
        cancel();
    }

    /**
     * Only fill date, filler and plate are required. The checks run in that order, each with its
     * own prompt text, and the first failing one ends validation.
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

    /**
     * Shows the loading dialog first; both request callbacks dismiss it.
     */
    private void requestEdit() {
        showLoadingDialog();

        // Add and edit both post through addTO; a new bean is created only in add mode. The form
        // values go into a copy, so the field info keeps the stored values and the mode stays the
        // same after a failed request.
        StopReportTOBean info = this.info == null ? new StopReportTOBean() : copyBean(this.info);
        // Each form widget's value is written into the copy using the same CodeXX mapping that
        // editUi reads; start and end time go last.
        info.setFillTime(fsv_date.getValue());
        info.setFillPerson(fev_tbry.getValue());

        info.setCarNum(fev_car_num.getValue());

        info.setCode01(fev_ysgsmc.getValue());
        info.setCode02(fev_jyxkzbh.getValue());
        info.setCode03(fev_adress.getValue());
        info.setCode04(fev_hddzw.getValue());
        info.setCode05(fev_car_color.getValue());
        info.setCode06(fev_jyfw.getValue());
        info.setCode07(fev_dlyszh.getValue());

        info.setCode08(fev_cause.getValue());
        info.setCode09(fev_cltfdd.getValue());

        info.setCode010(fev_jbry.getValue());
        info.setCode011(fev_jbry_yj.getValue());
        info.setCode012(fsv_jbry_date.getValue());

        info.setCode013(fev_qyfzr.getValue());
        info.setCode014(fev_qyfzr_yj.getValue());
        info.setCode015(fsv_qyfzr_date.getValue());

        info.setCode016(fev_yyjgyj.getValue());

        info.setStartTime(fsv_start_date.getValue());
        info.setEndTime(fsv_end_date.getValue());

        // On success result closes the screen with resultCode; on failure the screen stays in its
        // mode with the form values kept and this.info unchanged.
        StopReportServiceManage.addTO(getClass().getSimpleName(), info, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                StopReportTOAddActivity.this.dismissDialog();

                ToastUtil.showInfo(instance, "提交成功");
                StopReportTOAddActivity.this.result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);

                StopReportTOAddActivity.this.dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });

    }

    /**
     * Makes a deep copy by a Parcel round trip. The bean is written with its class name, the
     * position is rewound to 0 so reading starts at the bean instead of at the end, and
     * readParcelable rebuilds it with the bean's class loader.
     */
    private StopReportTOBean copyBean(StopReportTOBean source) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(source, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(StopReportTOBean.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }


    /**
     * The empty Intent carries no data; the caller only receives resultCode 205.
     */
    private void result() {
        Intent intent = new Intent();
        setResult(resultCode, intent);
        baseFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to BaseActivity; nothing in this class handles a returned result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
