/*
 * Shows one daily curing notice in three modes: adding (no bean passed in), viewing details, and
 * editing. start launches the screen for a result, and init reads the extras. For an existing
 * notice, getInfo fetches the full record and editUi renders it, switching the form fields between
 * editable and read-only according to isEdit. Submit copies the form into the shared info bean and
 * posts it. The cancel button either deletes (in detail mode) or leaves after a confirmation when
 * fields changed, and leaving goes through baseFinish, where an edit started from the detail view
 * falls back to that view instead of closing.
 */
package com.pelvetec.lz.main.activity.ncg.daily.curing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ncg.daily.curingNotice.NcgDailyNoticeBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ncg.NcgServiceManage;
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
 * 日常养护通知单--添加/编辑/详情
 */
public class NcgDailyNoticeAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Request code passed by start when launching for a result, so the launching screen can match
     * it when the result comes back.
     */
    public static final int requestCode = 204;
    /**
     * Result code set whenever the screen closes through baseFinish and again after a successful
     * submit, whether or not anything was saved.
     */
    public static final int resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fev_unit;
    private FormEditextView fev_user;
    private FormDepictView fdv_pile;
    private FormDepictView fdv_detail;
    private FormDepictView fdv_handle;
    private FormDepictView fdv_time;
    private FormEditextView fev_qfr;
    private FormSelectView fsv_qr_date;
    private Button btnSubmit;
    private Button btnCancel;
    private TextView tv_info_unit;
    private TextView tv_info_user;
    private View v_info_head_bottom;
    private NestedScrollView scrollView;


    /**
     * True while the form is editable; read from the "isEdit" extra and toggled when the detail
     * view switches into editing and back.
     */
    private boolean isEdit = false;
    /**
     * Marks an edit that was entered from the detail view by pressing the edit button, so
     * baseFinish returns to the detail view instead of closing.
     */
    private boolean isEditByInfo = false;
    /**
     * Fixed in init from whether a bean was passed and never changed afterwards, so a new notice
     * stays in add mode for the whole life of the screen.
     */
    private boolean isAdd = false;
    /**
     * The notice being shown or submitted: an empty new bean in add mode, otherwise replaced by
     * the server copy once getInfo succeeds.
     */
    private NcgDailyNoticeBean info;

    /**
     * Null info opens add mode; a non-null info with isEdit false opens the detail view, and with
     * isEdit true it opens straight into editing.
     */
    public static void start(Activity context, NcgDailyNoticeBean info, boolean isEdit) {
        Intent starter = new Intent(context, NcgDailyNoticeAddActivity.class);
        if (info != null) {
            starter.putExtra("info", info);
        }

        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_daily_notice_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fev_unit = (FormEditextView) findView(R.id.fev_unit);
        fev_user = (FormEditextView) findView(R.id.fev_user);
        fdv_pile = (FormDepictView) findView(R.id.fdv_pile);
        fdv_detail = (FormDepictView) findView(R.id.fdv_detail);
        fdv_handle = (FormDepictView) findView(R.id.fdv_handle);
        fdv_time = (FormDepictView) findView(R.id.fdv_time);
        fev_qfr = (FormEditextView) findView(R.id.fev_qfr);
        fsv_qr_date = (FormSelectView) findView(R.id.fsv_qr_date);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
        tv_info_unit = (TextView) findView(R.id.tv_info_unit);
        tv_info_user = (TextView) findView(R.id.tv_info_user);
        v_info_head_bottom = findView(R.id.v_info_head_bottom);
        scrollView = (NestedScrollView) findView(R.id.scrollView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Missing extras give null info and isEdit false, which leads to add mode.
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isAdd = info == null;
        initView();
    }

    private void initView() {
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_qr_date.setOnClickListener(new NoDoubleClickLisetener(this));
        // Add mode prefills the issuer with the cached display name and the issue date with today
        // in yyyy-MM-dd; existing notices render only after the detail request returns.
        if (info == null) {
            info = new NcgDailyNoticeBean();
            fev_qfr.setValue(DemoCache.getDisplayName());
            fsv_qr_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
            initToolbar(toolbar, toolbarTitle, "添加");
        } else {
            getInfo();
        }
    }

    /**
     * Renders info for the current mode. isEdit is tested before isAdd, so an edit begun from the
     * detail view gets the edit title. In edit mode the editable unit and duty fields show and the
     * plain text rows hide; otherwise the reverse. Every field is refilled from info, so calling
     * this again after a cancelled edit restores the last loaded or saved values.
     */
    private void editUi() {

        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
        } else if (isAdd) {
            initToolbar(toolbar, toolbarTitle, "添加");
            btnSubmit.setText(CommonUtils.getResString(R.string.submit));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
        } else {
            initToolbar(toolbar, toolbarTitle, "详情");
            btnSubmit.setText(CommonUtils.getResString(R.string.edit));
            btnCancel.setText(CommonUtils.getResString(R.string.delete));
        }


        tv_info_unit.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tv_info_user.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        v_info_head_bottom.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        fev_unit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fev_user.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fev_unit.setValue(StringUtil.strEmptyBackLine(info.getManageUnit(), isEdit), false);
        fev_unit.setEnter(isEdit, isEdit);
        fev_unit.requiredEdit(isEdit);
        tv_info_unit.setText(StringUtil.strEmptyBackLine(info.getManageUnit()));
        fev_user.setValue(StringUtil.strEmptyBackLine(info.getDutyName(), isEdit), false);
        fev_user.setEnter(isEdit, isEdit);
        fev_user.requiredEdit(isEdit);
        tv_info_user.setText(StringUtil.strEmptyBackLine(info.getDutyName()));
        fev_qfr.setValue(StringUtil.strEmptyBackLine(info.getFillName(), isEdit), false);
        fev_qfr.setEnter(isEdit, isEdit);
        fev_qfr.requiredEdit(isEdit);
        fsv_qr_date.setValue(StringUtil.strEmptyBackLine(info.getFillTime(), isEdit), false);
        fsv_qr_date.isSelect(isEdit, isEdit);
        fsv_qr_date.requiredEdit(isEdit);
        fdv_pile.setValue(StringUtil.strEmptyBackLine(info.getPathPile(), isEdit), false);
        fdvSetting(fdv_pile);
        fdv_detail.setValue(StringUtil.strEmptyBackLine(info.getDefect(), isEdit), false);
        fdvSetting(fdv_detail);
        fdv_handle.setValue(StringUtil.strEmptyBackLine(info.getHandle(), isEdit), false);
        fdvSetting(fdv_handle);
        fdv_time.setValue(StringUtil.strEmptyBackLine(info.getRepair(), isEdit), false);
        fdvSetting(fdv_time);
        // The date picker opens only while editing; in view mode the click listener is removed.
        fsv_qr_date.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
    }


    /**
     * Styles a description field for the mode. Edit uses a fixed height from qb_px_133, a
     * transparent frame and a grey value background with dimensions 16, 8, 16, 8. View uses -2
     * (the value of WRAP_CONTENT) as the height, white backgrounds and four zero dimensions.
     */
    private void fdvSetting(FormDepictView fdv) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : -2);
        fdv.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        fdv.setEtValueBg(
                isEdit ? R.color.color_f4f4f4 : R.color.white,
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(!isEdit ? R.dimen.qb_px_0 : R.dimen.qb_px_16),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0));
    }


    /**
     * Loads the full notice by the id of the bean passed in. Only success calls editUi; on error
     * the toast is shown and the fields stay as inflated.
     */
    private void getInfo() {
        showLoadingDialog();
        NcgServiceManage.getNcgl206Detail(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<HttpResult<NcgDailyNoticeBean>>() {
            @Override
            public void onSucceed(HttpResult<NcgDailyNoticeBean> result) {
                dismissDialog();
                info = result.getData();
                editUi();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // In detail mode this button reads edit, so it only switches to editing and
                // records that editing began from the detail view.
                if (!isAdd && !isEdit) {//不在编辑状态，点击编辑
                    isEdit = true;
                    isEditByInfo = true;
                    editUi();
                    return;
                }
                // Only the required header fields are validated, and isComplete stops at the first
                // one that is not filled.
                if (isComplete()) {
                    requestEdit();
                }
                break;
            case R.id.btn_cancle:
                // In detail mode this button is labelled delete; in add and edit modes it leaves
                // through cancel.
                if (!isAdd && !isEdit) {//不在编辑状态，点击删除
                    onDelete(info);
                } else {
                    cancel();
                }
                break;
            case R.id.fsv_qr_date:
                // Seeds the picker with the date already in the field, or with now when the field
                // is empty.
                Long date = fsv_qr_date.getValue().isEmpty() ? DateTimeUtil.currentDateParserLong() : DateTimeUtil.stringParserLong(fsv_qr_date.getValue(), "yyyy-MM-dd");
                selectDateTimeShow(false, false, false, date, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_qr_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });

                break;

        }
    }


    /**
     * Asks for confirmation only when some field reports a change. Confirming, or having no
     * changes, both go to baseFinish, which may revert to the detail view rather than close.
     */
    private void cancel() {
        if (isModify()) {
            new PatrolDialog.Builder(instance)
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(null)
                    .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View v) {
                            baseFinish();
                        }

                        @Override
                        public void onCancleClick(View v) {
                        }
                    }).show();
        } else {
            baseFinish();
        }
    }

    @Override
    public void onBackPressed() {

        // Back in add or edit mode behaves like the cancel button, so unsaved changes prompt
        // first.
        if (isAdd || isEdit) {
            cancel();
        } else {
            baseFinish();
        }
    }

    @Override
    public void baseFinish() {
        // Example: open a notice in detail, press edit (isEdit and isEditByInfo become true), then
        // cancel or save; the flags clear and editUi shows the detail view again. From add mode,
        // or from an edit opened directly with isEdit true, isEditByInfo stays false, so the
        // activity finishes with resultCode.
        if (!isAdd && isEdit && isEditByInfo) {
            isEdit = false;
            isEditByInfo = false;
            editUi();
        } else {
            setResult(resultCode);
            super.baseFinish();
        }

    }


    /**
     * One changed field is enough; each of the eight form widgets decides for itself what counts
     * as modified.
     */
    private boolean isModify() {
        return fev_unit.isModify() ||
                fev_user.isModify() ||
                fdv_pile.isModify() ||
                fdv_detail.isModify() ||
                fdv_handle.isModify() ||
                fdv_time.isModify() ||
                fev_qfr.isModify() ||
                fsv_qr_date.isModify();
    }

    /**
     * Checks unit, duty, issuer and issue date in that order; the pile, defect, handling and
     * repair-time fields are optional.
     */
    private boolean isComplete() {
        if (!fev_unit.isFillIn(scrollView, "请输入管养单位")) {
            return false;
        }
        if (!fev_user.isFillIn(scrollView, "请输入管养负责人")) {
            return false;
        }

        if (!fev_qfr.isFillIn(scrollView, "请输入签发人")) {
            return false;
        }
        if (!fsv_qr_date.isFillIn(scrollView, "请选择签发时间")) {
            return false;
        }

        return true;
    }


    private void requestEdit() {
        showLoadingDialog();
        // Snapshot taken before info is overwritten with form values, so a failed request can
        // restore it.
        final NcgDailyNoticeBean saved = copyInfo(info);
        // Area id and name are filled from the cache only when the notice has none, so an existing
        // notice keeps its own area.
        if (info.getAreaid() == null) {
            info.setAreaid(DemoCache.getAreaid());
        }
        if (TextUtils.isEmpty(info.getAreaName())) {
            info.setAreaName(DemoCache.getAreaName());
        }
        info.setManageUnit(fev_unit.getValue());
        info.setDutyName(fev_user.getValue());
        info.setPathPile(fdv_pile.getValue());
        info.setDefect(fdv_detail.getValue());
        info.setHandle(fdv_handle.getValue());
        info.setRepair(fdv_time.getValue());

        info.setFillName(fev_qfr.getValue());
        info.setFillTime(fsv_qr_date.getValue());
        // The same add call serves both new and edited notices; the bean carries whatever id it
        // already has.
        NcgServiceManage.addNcgl206(getClass().getSimpleName(), info, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                // On success info already holds the submitted values; when editing began from
                // detail, baseFinish re-renders them in the detail view instead of closing.
                Intent intent = new Intent();
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // Restores the pre-submit bean so info does not keep unsaved form values;
                // cancelling afterwards then re-renders what was last loaded.
                NcgDailyNoticeAddActivity.this.info = saved;
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Round-trips src through a Parcel: it writes the bean, then reads it back with the bean's own
     * class loader.
     */
    private NcgDailyNoticeBean copyInfo(NcgDailyNoticeBean src) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(src, 0);
            // Rewinding to 0 makes the read start at the data just written.
            parcel.setDataPosition(0);
            return parcel.readParcelable(NcgDailyNoticeBean.class.getClassLoader());
        } finally {
            // Recycled in finally so the pooled parcel is returned even if reading throws.
            parcel.recycle();
        }
    }

    /**
     * Shows a confirmation first; only the dialog's delete button sends the request.
     */
    public void onDelete(NcgDailyNoticeBean bean) {
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View v) {
                    }
                })
                .show();
    }


    private void delete(NcgDailyNoticeBean bean) {
        // Deletes by id. On success the screen closes with resultCode, because detail mode always
        // has isEditByInfo false.
        NcgServiceManage.deleteNcgl206(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();

                ToastUtil.showInfo(instance, "删除成功");
                baseFinish();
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
     * Only forwards to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
