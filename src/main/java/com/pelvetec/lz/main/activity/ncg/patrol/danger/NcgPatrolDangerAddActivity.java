/*
 * Shows a single hazard patrol record in one of three modes: add (no record passed in), read-only
 * detail, or edit. The mode comes from the isAdd, isEdit and isEditByInfo flags. In detail and
 * edit modes, the record is first loaded from the server by id, and editUi then redraws every form
 * view from the shared info bean. Submitting copies the form values into info and sends it with
 * addNcgl109; on failure, info is restored from a Parcel copy. baseFinish either goes back from
 * edit to detail or closes the page with resultCode.
 */
package com.pelvetec.lz.main.activity.ncg.patrol.danger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ncg.patrol.danger.DangerPatrolBean;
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
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

public class NcgPatrolDangerAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * The caller gets requestCode back in onActivityResult, and this page always sets resultCode
     * (205) before it closes.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    /**
     * A null info puts no "info" extra, so init reads null and the page opens in add mode; a
     * non-null info must at least carry the id that getInfo fetches by.
     */
    public static void start(Activity context, DangerPatrolBean info, boolean isEdit) {
        Intent starter = new Intent(context, NcgPatrolDangerAddActivity.class);
        if (info != null) starter.putExtra("info", info);
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fev_unit;
    private FormEditextView fev_patrol_user;
    private FormSelectView fsv_date;

    private FormEditextView fev_fcr;
    private FormEditextView fev_zgzrr;

    private ConstraintLayout cl_info_head;
    private FormDepictView fdv_problem;
    private FormDepictView fdv_method;
    private FormDepictView fdv_result;

    private FormSelectView fsv_fcr_date;
    private FormSelectView fsv_zg_date;

    private PhotoUploadNewView puv_img;

    private Button btnSubmit;
    private Button btnCancel;

    private DangerPatrolBean info;
    private TextView tv_info_unit;
    private TextView tv_info_user;
    private TextView tv_info_time;
    private TextView tv_title_jjxx;
    private TextView tv_title_clxx;


    /**
     * isEdit means the form is editable; isEditByInfo means the edit was started from the detail
     * view, so finishing goes back to detail instead of closing; isAdd is fixed in init and is
     * true only when no record was passed in.
     */
    private boolean isEdit = false;
    private boolean isEditByInfo = false;
    private boolean isAdd = false;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_danger_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fev_unit = findView(R.id.fev_unit);
        fev_patrol_user = findView(R.id.fev_patrol_user);

        fsv_date = findView(R.id.fsv_date);
        fdv_problem = findView(R.id.fdv_problem);
        fdv_method = findView(R.id.fdv_method);
        fev_zgzrr = findView(R.id.fev_zgzrr);
        fsv_zg_date = findView(R.id.fsv_zg_date);
        fdv_result = findView(R.id.fdv_result);
        fev_fcr = findView(R.id.fev_fcr);
        fsv_fcr_date = findView(R.id.fsv_fcr_date);

        puv_img = findView(R.id.puv_img);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);


        cl_info_head = findView(R.id.cl_info_head);

        tv_info_unit = this.findView(R.id.tv_info_unit);
        tv_info_user = this.findView(R.id.tv_info_user);
        tv_info_time = this.findView(R.id.tv_info_time);

        tv_title_jjxx = this.findView(R.id.tv_title_jjxx);
        tv_title_clxx = this.findView(R.id.tv_title_clxx);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // isAdd is set once here and never changed later, so every later branch that checks it
        // still knows whether the page began with no record.
        isAdd = (info == null);
        initView();
    }

    private void initView() {
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_fcr_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_zg_date.setOnClickListener(new NoDoubleClickLisetener(this));

        // In add mode, the three date fields are set to today's date as yyyy-MM-dd and the patrol
        // user to the cached display name. A fresh empty bean replaces the null info so that
        // requestEdit can fill it; getInfo and editUi are not called on this path.
        if (info == null) {
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fsv_fcr_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fsv_zg_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fev_patrol_user.setValue(DemoCache.getDisplayName());

            info = new DangerPatrolBean();
            initToolbar(toolbar, toolbarTitle, "添加");
        } else {
            getInfo();
        }
    }

    /**
     * Picks the title and button labels for edit, add or detail mode, then redraws every field
     * from info. In edit mode the separate editable unit, user and date fields are shown and
     * cl_info_head is hidden; in detail mode it is the other way round, and the tv_info_* texts
     * show the same three values.
     */
    private void editUi() {
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
        } else {
            if (isAdd) {
                initToolbar(toolbar, toolbarTitle, "添加");
                btnSubmit.setText(CommonUtils.getResString(R.string.submit));
                btnCancel.setText(CommonUtils.getResString(R.string.cancle));
            } else {
                initToolbar(toolbar, toolbarTitle, "详情");
                btnSubmit.setText(CommonUtils.getResString(R.string.edit));
                btnCancel.setText(CommonUtils.getResString(R.string.delete));
            }
        }

        // Only the edit layout shows the two section titles.
        tv_title_jjxx.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tv_title_clxx.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        cl_info_head.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        fev_unit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fev_patrol_user.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fsv_date.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        // Each field gets the isEdit flag as well as its value, so the empty-value handling can
        // differ between edit and read-only display.
        fev_unit.setValue(StringUtil.strEmptyBackLine(info.getUnitName(), isEdit), false);
        fev_unit.setEnter(isEdit, isEdit);
        fev_unit.requiredEdit(isEdit);
        tv_info_unit.setText(StringUtil.strEmptyBackLine(info.getUnitName()));

        fev_patrol_user.setValue(StringUtil.strEmptyBackLine(info.getCheckName(), isEdit), false);
        fev_patrol_user.setEnter(isEdit, isEdit);
        fev_patrol_user.requiredEdit(isEdit);
        tv_info_user.setText(StringUtil.strEmptyBackLine(info.getCheckName()));

        fsv_date.setValue(StringUtil.strEmptyBackLine(info.getCheckTime(), isEdit), false);
        fsv_date.isSelect(isEdit, isEdit);
        fsv_date.requiredEdit(isEdit);
        tv_info_time.setText(StringUtil.strEmptyBackLine(info.getCheckTime()));

        fdv_problem.setValue(StringUtil.strEmptyBackLine(info.getProblems(), isEdit), false);
        fdvSetting(fdv_problem);
        fdv_method.setValue(StringUtil.strEmptyBackLine(info.getSolve(), isEdit), false);
        fdvSetting(fdv_method);
        fev_zgzrr.setValue(StringUtil.strEmptyBackLine(info.getSolvePerson(), isEdit), false);
        fev_zgzrr.setEnter(isEdit, isEdit);
        fsv_zg_date.setValue(StringUtil.strEmptyBackLine(info.getSolveTime(), isEdit), false);
        fsv_zg_date.isSelect(isEdit, true);
        fdv_result.setValue(StringUtil.strEmptyBackLine(info.getResult(), isEdit), false);
        fdvSetting(fdv_result);
        fev_fcr.setValue(StringUtil.strEmptyBackLine(info.getResultPerson(), isEdit), false);
        fev_fcr.setEnter(isEdit, isEdit);
        fsv_fcr_date.setValue(StringUtil.strEmptyBackLine(info.getResultTime(), isEdit), false);
        fsv_fcr_date.isSelect(isEdit, true);
        puv_img.setData(StringUtil.getImgsByStr(info.getPictureUrl()));
        puv_img.isEdit(isEdit, false);
        puv_img.setEmptyLineToEnd(CommonUtils.getResDimen(R.dimen.qb_px_8));

        // The date pickers only respond in edit mode; in other modes the listeners are cleared, so
        // tapping a date does nothing. This also replaces the listeners set in initView every time
        // the mode changes.
        fsv_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_fcr_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_zg_date.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
    }

    /**
     * Edit mode gives the description box a fixed height from the qb_px_133 dimension and a tinted
     * background with 16, 8, 16 and 8 px dimension values. Read-only mode uses -2, the
     * WRAP_CONTENT value, a white background and zero for all four values.
     */
    private void fdvSetting(FormDepictView fdv) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : -2);
        fdv.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white
                , isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_16) : CommonUtils.getResDimen(R.dimen.qb_px_0)
                , isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_8) : CommonUtils.getResDimen(R.dimen.qb_px_0)
                , !isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_0) : CommonUtils.getResDimen(R.dimen.qb_px_16)
                , isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_8) : CommonUtils.getResDimen(R.dimen.qb_px_0));
    }

    /**
     * The bean from the intent is used only for its id. On success, info is replaced by the server
     * copy and only then is the UI drawn. On error, a toast is shown and editUi is never called.
     */
    private void getInfo() {
        showLoadingDialog();
        NcgServiceManage.getNcgl109Detail(this.getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<HttpResult<DangerPatrolBean>>() {

            @Override
            public void onSucceed(HttpResult<DangerPatrolBean> result) {
                dismissDialog();
                NcgPatrolDangerAddActivity.this.info = result.getData();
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
            // In detail mode, Submit acts as Edit: it switches to edit mode and sets isEditByInfo
            // so that cancelling or saving returns to detail. In add or edit mode it validates and
            // then sends.
            case R.id.btn_submit://提交
                if (!isAdd && !isEdit) {//编辑
                    isEdit = true;
                    isEditByInfo = true;
                    editUi();
                } else {//提交
                    if (isComplete()) requestEdit();
                }
                break;
            case R.id.btn_cancle://取消
                // In add or edit mode, Cancel leaves the form, asking first if anything changed;
                // in detail mode this button is Delete and asks for confirmation.
                if (isAdd || isEdit) {//取消
                    cancel();//返回
                } else {//删除
                    onDelete(info);
                }
                break;
            case R.id.fsv_date://检查时间
                // An empty field opens the picker on the current date; otherwise the shown
                // yyyy-MM-dd text is parsed, so 2024-03-05 opens on that day. The picked time is
                // written back in the same format.
                Long date = fsv_date.getValue().isEmpty() ? DateTimeUtil.currentDateParserLong() : DateTimeUtil.stringParserLong(fsv_date.getValue(), "yyyy-MM-dd");
                selectDateTimeShow(false, false, false, date, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_fcr_date://复查时间
                Long date2 = fsv_fcr_date.getValue().isEmpty() ? DateTimeUtil.currentDateParserLong() : DateTimeUtil.stringParserLong(fsv_fcr_date.getValue(), "yyyy-MM-dd");
                selectDateTimeShow(false, false, false, date2, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_fcr_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_zg_date://整改时间
                Long date3 = fsv_zg_date.getValue().isEmpty() ? DateTimeUtil.currentDateParserLong() : DateTimeUtil.stringParserLong(fsv_zg_date.getValue(), "yyyy-MM-dd");
                selectDateTimeShow(false, false, false, date3, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_zg_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }

    //取消
    private void cancel() {
        // The dialog appears only if some form view reports a change. Confirming calls baseFinish,
        // which may go back to detail mode rather than close the page.
        if (isModify()) {//修改了信息，提示是否放弃修改
            new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE).setImageView(null)
                    .setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？")
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            baseFinish();
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        } else {
            baseFinish();
        }
    }

    @Override
    public void onBackPressed() {
        // Detail mode closes at once; add and edit modes go through the same unsaved-changes check
        // as the Cancel button.
        if (isAdd || isEdit) cancel();//返回
        else baseFinish();
    }

    @Override
    public void baseFinish() {
        // An edit started from detail ends by going back to detail mode. Both flags are cleared
        // before editUi so the redraw uses the read-only layout with whatever info now holds. Any
        // other case sets resultCode and closes the page.
        if (!isAdd && isEdit && isEditByInfo) {//从详情进入的编辑，退回详情
            isEdit = false;
            isEditByInfo = false;
            editUi();
        } else {
            setResult(resultCode);
            super.baseFinish();
        }
    }

    private boolean isModify() {
        // The checks short-circuit, so the first field that reports a change decides the result;
        // the photo view is included, so adding or removing pictures also counts as a change.
        return fev_unit.isModify() ||
                fev_patrol_user.isModify() ||
                fsv_date.isModify() ||

                fdv_problem.isModify() ||
                fdv_method.isModify() ||
                fev_zgzrr.isModify() ||
                fsv_zg_date.isModify() ||
                fdv_result.isModify() ||
                fev_fcr.isModify() ||
                fsv_fcr_date.isModify() ||

                puv_img.isModify();
    }

    /**
     * Only unit name, checker and check date are required. The checks run in that order, and the
     * first empty field stops validation with its own prompt text.
     */
    private boolean isComplete() {
        if (!fev_unit.isFillIn("请输入单位名称")) return false;
        if (!fev_patrol_user.isFillIn("请输入检查人")) return false;
        if (!fsv_date.isFillIn("请选择检查日期")) return false;

        return true;
    }

    private void requestEdit() {
        showLoadingDialog();
        // The copy is taken before info is changed, so a failed request can undo both the area
        // defaults and the copied form values below.
        final DangerPatrolBean saved = copyInfo(info);
        // The area id and area name are filled from the cache only when the record has none, so an
        // existing record keeps its own area.
        if (info.getAreaid() == null) info.setAreaid(DemoCache.getAreaid());
        if (TextUtils.isEmpty(info.getAreaName())) info.setAreaName(DemoCache.getAreaName());


        info.setUnitName(fev_unit.getValue());
        info.setCheckName(fev_patrol_user.getValue());
        info.setCheckTime(fsv_date.getValue());

        info.setProblems(fdv_problem.getValue());
        info.setSolve(fdv_method.getValue());
        info.setSolvePerson(fev_zgzrr.getValue());
        info.setSolveTime(fsv_zg_date.getValue());
        info.setResult(fdv_result.getValue());
        info.setResultPerson(fev_fcr.getValue());
        info.setResultTime(fsv_fcr_date.getValue());

        // The photo paths and the attachment list are both taken from the photo view at submit
        // time.
        info.setPictureUrl(StringUtil.getDefaultImgs(puv_img.getPohotoPathList()));
        info.setFiles(puv_img.getImgAnnexs());

        // The same call is used for new and existing records. The state listener replaces the
        // loading text with progress messages while the request runs.
        NcgServiceManage.addNcgl109(
                this.getClass().getSimpleName()
                , info
                , new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String t) {
                        showLoadingDialog(t);
                    }
                }
                , new HttpResultSubscriber<UploadHttpResult<Object>>() {

                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        Intent intent = new Intent();
                        // This sets the result with an intent; baseFinish may set resultCode again
                        // before closing. After an edit started from detail, it instead returns to
                        // detail mode showing the saved values.
                        setResult(resultCode, intent);
                        //返回上一页面
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // Restoring the snapshot makes info match the server again, while the form
                        // views keep what the user typed so they can retry.
                        NcgPatrolDangerAddActivity.this.info = saved;
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    /**
     * Copies the bean by writing it to a Parcel and reading it back. The data position must be
     * reset to 0, or the read would start after the written data. The Parcel is recycled in
     * finally, so it is returned to the pool even if reading throws.
     */
    private DangerPatrolBean copyInfo(DangerPatrolBean src) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(src, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(DangerPatrolBean.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    //删除
    public void onDelete(DangerPatrolBean bean) {
        // The delete happens only after the user confirms; the cancel button here closes the
        // dialog without doing anything.
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE).setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void delete(DangerPatrolBean bean) {
        // The delete is sent by id only. On success, baseFinish runs in detail mode, where isEdit
        // is false, so the page closes with resultCode and the caller can refresh its list.
        NcgServiceManage.deleteNcgl109(this.getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
