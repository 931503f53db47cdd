/*
 * Screen for adding, viewing, editing and deleting an event status record: a header (unit, fill
 * time, filler, duty person, phone) plus a list of detail rows shown in a RecyclerView. Opened
 * through start() for a result; with no bean it starts in add mode with one blank row, otherwise
 * it loads the record from the server and shows it, read-only unless isEdit was passed, and a
 * read-only record can be switched into editing with the submit button. The flags isAdd, isEdit
 * and isEditByInfo decide the toolbar title, the button labels and what submit, cancel and back
 * do. oldFormsJson holds a JSON snapshot of the rows, so isModify can detect changes and
 * baseFinish can restore rows when an edit started from the detail view is abandoned. Submitting
 * validates with isComplete, copies the header fields into the bean and posts it, and on failure
 * the bean is put back from a copy taken just before.
 */
package com.pelvetec.lz.main.activity.ncg.em.eventStatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ncg.em.eventStatus.NcgEventStatusFormAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ncg.em.eventStatus.NcgEventStatusBean;
import com.pelvetec.lz.model.ncg.em.eventStatus.NcgEventStatusForm;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ncg.NcgServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.FormMorePopupwindow;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.ArrayList;
import java.util.List;

public class NcgEMEventStatusAddActivity extends BaseActivity implements OnNoDoubleClickLisetener, NcgEventStatusFormAdapter.OnMoreListener {

    /**
     * Passed to startActivityForResult in start(); resultCode is what baseFinish and a successful
     * submit hand back to the caller through setResult.
     */
    public final static int requestCode = 204;
    public final static int resultCode = 205;
    private Toolbar toolbar;
    private TextView tv_form_hint, toolbarTitle;
    private FormEditextView fev_unit, fev_user, fev_shr, fev_shr_phone;
    private HorizontalScrollView h_scroll;
    private FormSelectView fsv_time;
    private RecyclerView rv_form;
    private Button btnSubmit, btnCancel;
    private TextView tv_info_unit, tv_info_time, tv_code_title;
    private View v1, v_info_head_bottom;
    /**
     * Detail rows shown by the adapter; the same list instance is also set as the bean's detail
     * entities, so edits made through the adapter are what gets submitted. Reassigned in initView,
     * editUi and baseFinish.
     */
    private List<NcgEventStatusForm> forms;
    private ConstraintLayout cl_form;
    private NestedScrollView scrollView;

    /**
     * isEdit makes fields editable; isEditByInfo marks an edit entered from the detail view, so
     * leaving it returns to the detail view instead of finishing; isAdd is set once in init when
     * no bean was passed.
     */
    private boolean isEdit = false, isEditByInfo = false, isAdd;

    private NcgEventStatusBean info;

    private StatusLayoutManager statusLayoutManager;

    private NcgEventStatusFormAdapter formAdapter;

    /**
     * Gives forms a non-null list before initRecycle hands it to the adapter, which happens before
     * initView replaces or reloads it.
     */
    public NcgEMEventStatusAddActivity() {
        this.forms = new ArrayList<>();
    }

    /**
     * A null info opens add mode. A non-null info with isEdit true opens directly in editing with
     * isEditByInfo false, so leaving that edit finishes the screen.
     */
    public static void start(Activity context, NcgEventStatusBean info, boolean isEdit) {
        Intent starter = new Intent(context, NcgEMEventStatusAddActivity.class);
        if (info != null)
            starter.putExtra("info", info);
        starter.putExtra("isEdit", isEdit);

        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_event_status_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        tv_form_hint = (TextView) findView(R.id.tv_form_hint);
        fev_unit = (FormEditextView) findView(R.id.fev_unit);
        fev_user = (FormEditextView) findView(R.id.fev_user);
        fev_shr = (FormEditextView) findView(R.id.fev_shr);
        fev_shr_phone = (FormEditextView) findView(R.id.fev_shr_phone);
        fsv_time = (FormSelectView) findView(R.id.fsv_time);
        h_scroll = (HorizontalScrollView) findView(R.id.h_scroll);
        rv_form = (RecyclerView) findView(R.id.rv_form);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
        cl_form = (ConstraintLayout) findView(R.id.cl_form);
        v1 = findView(R.id.v1);
        tv_info_unit = (TextView) findView(R.id.tv_info_unit);
        tv_info_time = (TextView) findView(R.id.tv_info_time);
        v_info_head_bottom = findView(R.id.v_info_head_bottom);
        tv_code_title = (TextView) findView(R.id.tv1);
        scrollView = (NestedScrollView) findView(R.id.scrollView);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Add mode is decided only by whether a bean came in; it does not change afterwards.
        isAdd = info == null;
        // Must run before initView, which uses formAdapter and statusLayoutManager.
        initRecycle();

        initView();
    }

    /**
     * Null until setOldInfo first runs, which in the detail path is only after the record has
     * loaded.
     */
    private String oldFormsJson;

    private void setOldInfo() {
        oldFormsJson = GsonUtil.GsonString(forms);
    }

    private void initView() {
        statusLayoutManager.showLoadingLayout();
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_time.setOnClickListener(new NoDoubleClickLisetener(this));
        // The required-field marker on the line code title appears only in edit mode.
        tv_code_title.setCompoundDrawablesWithIntrinsicBounds(null, null, isEdit ? CommonUtils.getResDrawable(R.mipmap.road_from_required) : null, null);
        if (info == null) {
            fev_user.setValue(DemoCache.getDisplayName(), false);
            fsv_time.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm"), false);
            // The new bean and the adapter share the same forms list, holding one blank row to
            // start with.
            info = new NcgEventStatusBean();
            forms = new ArrayList<>();
            forms.add(new NcgEventStatusForm());
            info.setDetailEntities(forms);
            formAdapter.updateAll(forms);
            // Snapshot taken with the blank row in place, so an untouched add screen does not
            // count as a change to the rows.
            setOldInfo();
            initToolbar(toolbar, toolbarTitle, "添加");
            tv_form_hint.setVisibility(View.VISIBLE);
            v1.setVisibility(View.VISIBLE);
            statusLayoutManager.showSuccessLayout();
            updatePileW();
        } else {
            // The loading layout shown above stays until editUi calls showSuccessLayout after the
            // record arrives.
            getInfo();
        }
    }

    private void initRecycle() {
        formAdapter = new NcgEventStatusFormAdapter(instance, R.layout.road_recycle_item_ncg_event_status_form, forms, isEdit);
        rv_form.setAdapter(formAdapter);
        formAdapter.setOnMoreListener(this);
        // Built here, on the view under ll_centent, so initView can show the loading layout
        // straight away.
        statusLayoutManager = StatusLayoutManageUtils.customHistoryStatusLayout(findView(R.id.ll_centent)).build();

    }


    /**
     * Redraws the whole screen from info and the current isEdit. It runs after the record loads,
     * when editing starts from the detail view, and when baseFinish rolls an edit back. In read
     * mode the plain text views for unit and time are shown, and in edit mode the editable fields
     * are shown instead.
     */
    private void editUi() {
        updatePileW();
        tv_info_unit.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tv_info_time.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        v_info_head_bottom.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        fev_unit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fsv_time.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        fev_unit.setValue(StringUtil.strEmptyBackLine(info.getUnitName(), isEdit), false);
        fev_unit.setEnter(isEdit, isEdit);
        fev_unit.requiredEdit(isEdit);
        tv_info_unit.setText(StringUtil.strEmptyBackLine(info.getUnitName()));

        fsv_time.setValue(StringUtil.strEmptyBackLine(info.getFillTime(), isEdit), false);
        fsv_time.isSelect(isEdit, isEdit);
        fsv_time.requiredEdit(isEdit);
        tv_info_time.setText(StringUtil.strEmptyBackLine(info.getFillTime()));

        fev_user.setValue(StringUtil.strEmptyBackLine(info.getFillName(), isEdit), false);
        fev_user.setEnter(isEdit, isEdit);
        fev_user.requiredEdit(isEdit);

        fev_shr.setValue(StringUtil.strEmptyBackLine(info.getDutyName(), isEdit), false);
        fev_shr.setEnter(isEdit, isEdit);

        fev_shr_phone.setValue(StringUtil.strEmptyBackLine(info.getDutyPhone(), isEdit), false);
        fev_shr_phone.setEnter(isEdit, isEdit);

        // Three layouts: edit gives "编辑" with save and cancel, add gives "添加" with submit and
        // cancel, and detail gives "详情" with edit and delete, which onClick turns into starting an
        // edit and deleting.
        if (isEdit) {
            initToolbar(toolbar, toolbarTitle, "编辑");
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
            btnCancel.setText(CommonUtils.getResString(R.string.cancle));
            tv_form_hint.setVisibility(View.VISIBLE);
            v1.setVisibility(View.VISIBLE);
        } else {
            if (isAdd) {
                initToolbar(toolbar, toolbarTitle, "添加");
                btnSubmit.setText(CommonUtils.getResString(R.string.submit));
                btnCancel.setText(CommonUtils.getResString(R.string.cancle));
                tv_form_hint.setVisibility(View.VISIBLE);
                v1.setVisibility(View.VISIBLE);
            } else {
                initToolbar(toolbar, toolbarTitle, "详情");
                btnSubmit.setText(CommonUtils.getResString(R.string.edit));
                btnCancel.setText(CommonUtils.getResString(R.string.delete));
                tv_form_hint.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
            }
        }
        // The time picker responds only while editing; outside edit mode the listener is removed.
        fsv_time.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
        // Points forms at the bean's own list, so later row adds and deletes change the bean and
        // the adapter together.
        forms = info.getDetailEntities();
        formAdapter.setEdit(isEdit);
        formAdapter.updateAll(forms);
        statusLayoutManager.showSuccessLayout();
    }

    /**
     * Sets the widths of tv2 and tv3 in cl_form to qb_px_140 while editing and qb_px_80 otherwise,
     * by cloning the current constraints, changing the widths and applying them back.
     */
    private void updatePileW() {
        ConstraintSet set = new ConstraintSet();
        set.clone(cl_form);
        set.constrainWidth(R.id.tv2, (int) CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_140 : R.dimen.qb_px_80));
        set.constrainWidth(R.id.tv3, (int) CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_140 : R.dimen.qb_px_80));
        set.applyTo(cl_form);
    }

    /**
     * 获得详情
     */
    private void getInfo() {
        showLoadingDialog();
        // Fetches the record by id. On success the snapshot is taken after editUi, because editUi
        // first repoints forms at the newly loaded bean's list.
        NcgServiceManage.getNcgl401Detail(getClass().getSimpleName(),
                info.getId(), new HttpResultSubscriber<HttpResult<NcgEventStatusBean>>() {
                    @Override
                    public void onSucceed(HttpResult<NcgEventStatusBean> result) {
                        dismissDialog();
                        info = result.getData();
                        editUi();
                        setOldInfo();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // On failure info keeps the bean that came in through the intent.
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Submit validates and sends while adding or editing, and in the detail view switches to
        // editing, flagged as started from the detail view. Cancel goes through cancel() while
        // adding or editing, and in the detail view asks to delete the record.
        switch (view.getId()) {
            case R.id.btn_submit:
                if (isAdd || isEdit) {
                    if (isComplete())
                        requestEdit();
                } else {
                    isEdit = true;
                    isEditByInfo = true;
                    editUi();
                }
                break;
            case R.id.btn_cancle:
                if (isAdd || isEdit) {
                    cancel();
                } else {
                    onDelete(info);
                }
                break;
            case R.id.fsv_time: {
                // The picked time is written in the same "yyyy-MM-dd HH:mm" format that add mode
                // uses for its default value.
                selectDateTimeShow(false, false, true, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_time.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd HH:mm"));
                    }
                });
            }
            break;
            default:
        }
    }

    /**
     * Asks for confirmation only when isModify reports changes; confirming calls baseFinish, which
     * may just return to the detail view rather than close the screen.
     */
    private void cancel() {
        if (isModify())
            new PatrolDialog.Builder(instance)
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView(null)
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
                    })
                    .show();
        else baseFinish();
    }

    @Override
    public void onBackPressed() {
        // While adding or editing, back follows the same path as the cancel button.
        if (isAdd || isEdit)
            cancel();
        else baseFinish();
    }

    @Override
    public void baseFinish() {
        // Leaving an edit that started from the detail view rolls it back: the flags are cleared,
        // the rows are rebuilt from the snapshot and the detail view is redrawn. Every other exit
        // returns resultCode and closes the screen.
        if (!isAdd && isEdit && isEditByInfo) {
            isEdit = false;
            isEditByInfo = false;
            // Parsing the JSON yields a new list, so later row edits cannot change the snapshot
            // string.
            forms = GsonUtil.jsonToList(oldFormsJson, NcgEventStatusForm.class);
            info.setDetailEntities(forms);
            editUi();
        } else {
            setResult(resultCode);
            super.baseFinish();
        }
    }

    /**
     * True if the rows' JSON differs from the snapshot or any header field reports a change. While
     * the snapshot is still null only the header fields are checked.
     */
    private boolean isModify() {
        return (oldFormsJson != null && !oldFormsJson.equals(GsonUtil.GsonString(forms)))
                || fev_unit.isModify()
                || fsv_time.isModify()
                || fev_user.isModify()
                || fev_shr.isModify()
                || fev_shr_phone.isModify();
    }

    /**
     * Checks the required header fields in order (unit, time, filler) and stops at the first that
     * fails. Then, for each row, the line code must not be empty once spaces are removed, so "  "
     * is rejected. Start and end pile must be both filled or both empty. When both parse to
     * non-zero integers the start must be below the end: start 100 with end 100 is rejected, while
     * start 0 skips the comparison.
     */
    private boolean isComplete() {
        if (!fev_unit.isFillIn("请输入填报单位"))
            return false;
        if (!fsv_time.isFillIn("请选择填报时间"))
            return false;
        if (!fev_user.isFillIn("请输入填报人"))
            return false;

        for (NcgEventStatusForm form : forms) {
            if (TextUtils.isEmpty(form.getRdPathCode().replace(" ",""))) {
                ToastUtil.showInfo(instance, "请输入线路编号");
                return false;
            } else if (!TextUtils.isEmpty(form.getStartPile()) && TextUtils.isEmpty(form.getEndPile())) {
                ToastUtil.showInfo(instance, "请输入止点桩号");
                return false;
            } else if (TextUtils.isEmpty(form.getStartPile()) && !TextUtils.isEmpty(form.getEndPile())) {
                ToastUtil.showInfo(instance, "请输入起点桩号");
                return false;
            } else if (!TextUtils.isEmpty(form.getStartPile()) && !TextUtils.isEmpty(form.getEndPile())) {
                Integer startPile = StringUtil.getIntegerByStr(form.getStartPile());
                Integer endPile = StringUtil.getIntegerByStr(form.getEndPile());
                if (startPile != null && endPile != null) {
                    if (startPile != 0 && endPile != 0 && startPile >= endPile) {
                        ToastUtil.showInfo(instance, "止点桩号不能小于等于起点桩号");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * 执行编辑请求
     */
    private void requestEdit() {
        showLoadingDialog();
        // Copy taken before any field is written into info, so the error path can put back the
        // bean as it was.
        final NcgEventStatusBean saved = copyInfo(info);
        // Area id and name fall back to the cached values only when the bean has none.
        if (info.getAreaid() == null)
            info.setAreaid(DemoCache.getAreaid());
        if (TextUtils.isEmpty(info.getAreaName()))
            info.setAreaName(DemoCache.getAreaName());
        info.setUnitName(fev_unit.getValue());
        info.setFillTime(fsv_time.getValue());
        info.setFillName(fev_user.getValue());
        info.setDutyName(fev_shr.getValue());
        info.setDutyPhone(fev_shr_phone.getValue());
        info.setDetailEntities(forms);

        // The same call is used for both new and existing records; only the bean's content
        // differs.
        NcgServiceManage.addNcgl401(getClass().getSimpleName(),
                info, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        // The snapshot is refreshed before baseFinish, so if this edit began from
                        // the detail view the rollback there keeps the rows that were just
                        // submitted.
                        setOldInfo();
                        Intent intent = new Intent();
                        setResult(resultCode, intent);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // Throws away the header values written during this attempt. The forms
                        // field still refers to the list the adapter shows, and the next submit
                        // sets it on the bean again.
                        NcgEMEventStatusAddActivity.this.info = saved;
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    /**
     * Makes a separate bean by writing src to a Parcel and reading it back. The data position is
     * reset to 0 before reading, and the finally block recycles the Parcel even if reading throws.
     */
    private NcgEventStatusBean copyInfo(NcgEventStatusBean src) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(src, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(NcgEventStatusBean.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    /**
     * 删除
     */
    public void onDelete(NcgEventStatusBean bean) {
        // Deletion runs only when the confirm button of this dialog is pressed.
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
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

    /**
     * 执行删除
     */
    private void delete(NcgEventStatusBean bean) {
        // Deletes by the bean's id. Delete is reached only from the detail view, where isEdit is
        // false, so baseFinish returns resultCode and closes the screen.
        NcgServiceManage.deleteNcgl401(getClass().getSimpleName(),
                bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
        // Inside this method the parameters hide the static requestCode and resultCode fields.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMoreClick(View v, int position, NcgEventStatusForm bean) {
        // The row menu opens only while editing.
        if (!isEdit)
            return;
        new FormMorePopupwindow.Builder(instance)
                .setOnClickListener(new FormMorePopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDeleteOnClick(View view) {
                        deleteFormByPosition(position);
                    }

                    @Override
                    public void onAddOnClick(View view) {
                        addForm(position);
                    }
                }).show();
    }

    private void addForm(int position) {
        // Inserts a blank row just after the tapped one; tapping position 0 puts the new row at
        // index 1.
        forms.add(position + 1, new NcgEventStatusForm());
        formAdapter.updateAll(forms);
    }

    private void deleteFormByPosition(int position) {
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // After confirmation the row is removed; if that empties the list a blank
                        // row is added back, so at least one row always remains.
                        forms.remove(position);
                        if (forms.size() < 1)
                            forms.add(new NcgEventStatusForm());
                        formAdapter.updateAll(forms);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();

    }
}
