/*
 * Shows, creates, edits and deletes one culvert patrol record in three modes chosen at launch: add
 * when no record is passed, detail when a record is passed with the edit flag off, and edit when
 * it is on. For an existing record, init fetches the full record by id, then editUi copies its
 * fields into the form widgets and sortForms turns its twelve paired inspection values into six
 * table rows for the adapter. A JSON snapshot of those rows, taken after each load or save, is
 * what isModify compares against to decide whether leaving needs a confirmation. Submitting writes
 * widget values and rows back into the shared info object and posts it. From detail mode the
 * submit button switches into edit mode, and baseFinish then returns to detail instead of closing.
 */
package com.pelvetec.lz.main.activity.ncg.patrol.culvert;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ncg.patrol.culvert.CulvertFormAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ncg.patrol.culvert.CulvertPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.culvert.CulvertPatrolForm;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.ncg.NcgServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 涵洞巡查卡添加Activity
 */
public class NcgPatrolCulvertAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Request code that start passes so the caller can match the result; the result code below is
     * set on every path that really closes the screen, including after a successful save or
     * delete.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fev_road_name;
    private FormEditextView fev_road_code;
    private FormPileView fpv_pile;
    private FormEditextView fev_unit;
    private FormEditextView fev_type;
    private FormSelectView fsv_time;
    private FormSelectView fsv_evaluate;
    private FormSelectView fsv_scheme;
    private FormSelectView fsv_next_time;
    private FormDepictView fdv_remark;
    private FormEditextView fev_leader;
    private FormEditextView fev_jcr;
    private FormSelectView fsv_jcr_time;
    private HorizontalScrollView h_scroll;
    private RecyclerView rv_form;
    private Button btnSubmit;
    private Button btnCancel;
    private TextView tv_info_line_name;
    private TextView tv_info_line_code;
    private View v_info_head_bottom;
    /**
     * Adapter for the inspection rows; it is built over the initially empty forms list and later
     * handed each rebuilt list through updateAll, because sortForms replaces the list object
     * instead of filling it.
     */
    private CulvertFormAdapter formAdapter;
    private NestedScrollView scrollView;

    /**
     * A null info opens add mode, since init sets isAdd from the missing extra; for an existing
     * record isEdit picks edit mode over detail.
     */
    public static void start(Activity context, CulvertPatrolBean info, boolean isEdit) {
        Intent starter = new Intent(context, NcgPatrolCulvertAddActivity.class);
        if (info != null)
            starter.putExtra("info", info);
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * The record being shown. In add mode it becomes a new empty bean, otherwise it is replaced by
     * the fetched detail, and requestEdit writes the widget values into this same object before
     * upload.
     */
    private CulvertPatrolBean info;
    /**
     * True while the widgets accept input; set from the launch extra, turned on by the submit
     * button in detail mode and turned off again by baseFinish.
     */
    private boolean isEdit = false;
    /**
     * Marks edit mode that was entered from detail through the submit button, so baseFinish goes
     * back to detail instead of closing the screen.
     */
    private boolean isEditByInfo = false;
    /**
     * True only when no record was passed at launch; it never changes afterwards.
     */
    private boolean isAdd = false;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_cluvert_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fev_road_name = (FormEditextView) findView(R.id.fev_road_name);
        fev_road_code = (FormEditextView) findView(R.id.fev_road_code);
        fpv_pile = (FormPileView) findView(R.id.fpv_pile);
        fev_unit = (FormEditextView) findView(R.id.fev_unit);
        fev_type = (FormEditextView) findView(R.id.fev_type);
        fsv_time = (FormSelectView) findView(R.id.fsv_time);
        fsv_evaluate = (FormSelectView) findView(R.id.fsv_evaluate);
        fsv_scheme = (FormSelectView) findView(R.id.fsv_scheme);
        fsv_next_time = (FormSelectView) findView(R.id.fsv_next_time);
        fdv_remark = (FormDepictView) findView(R.id.fdv_remark);
        fev_leader = (FormEditextView) findView(R.id.fev_leader);
        fev_jcr = (FormEditextView) findView(R.id.fev_jcr);
        fsv_jcr_time = (FormSelectView) findView(R.id.fsv_jcr_time);
        h_scroll = (HorizontalScrollView) findView(R.id.h_scroll);
        rv_form = (RecyclerView) findView(R.id.rv_form);

        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
        tv_info_line_name = (TextView) findView(R.id.tv_info_line_name);
        tv_info_line_code = (TextView) findView(R.id.tv_info_line_code);
        v_info_head_bottom = findView(R.id.v_info_head_bottom);
        scrollView = (NestedScrollView) findView(R.id.scrollView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        // isEdit must be read before initRecycle, which passes it to the adapter, and the adapter
        // must exist before initView calls updateAll on it.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isAdd = info == null;
        initRecycle();
        initView();
    }

    /**
     * Six rows in fixed order: inlet, outlet, both sides of the body, top of the body, body paving
     * and nearby fill. requestEdit maps them back to the bean by index 0 to 5, so this order and
     * the one in sortForms must match.
     */
    private List<CulvertPatrolForm> forms = new ArrayList<>();
    /**
     * Gson text of the rows at the last load or save; isModify compares a fresh serialization
     * against it, and baseFinish rebuilds the rows from it when leaving edit mode.
     */
    private String oldFormsJson;

    private void setOldForms() {
        // Must run after sortForms has rebuilt the list, otherwise the snapshot describes rows
        // that are no longer on screen.
        oldFormsJson = GsonUtil.GsonString(forms);
    }

    private void initView() {
        // Choices come from the bean's status string lists, and requestEdit maps the chosen text
        // back to codes through the same bean, so both directions use the same strings.
        fsv_scheme.setDataList(CulvertPatrolBean.getMainStatusStrs());
        fsv_evaluate.setDataList(CulvertPatrolBean.getTechStatusStrs());

        // These listeners serve add mode, where editUi is not run; for an existing record editUi
        // replaces the three date listeners and clears them in detail mode.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_time.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_jcr_time.setOnClickListener(new NoDoubleClickLisetener(this));

        fsv_next_time.setOnClickListener(new NoDoubleClickLisetener(this));

        // Add mode: the fill and check dates default to today and the checker to the cached
        // display name, rows come from an empty bean, and the snapshot is taken before any input
        // so untouched rows do not count as changes. editUi is not called on this path.
        if (info == null) {
            fsv_time.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fsv_jcr_time.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            fev_jcr.setValue(DemoCache.getDisplayName());
            fsv_jcr_time.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            info = new CulvertPatrolBean();
            sortForms();
            setOldForms();
            formAdapter.updateAll(forms);
            initToolbar(toolbar, toolbarTitle, "添加");
            return;
        }
        // Existing record: the widgets are filled only once the detail request returns.
        getInfo();
    }

    private void initRecycle() {
        formAdapter = new CulvertFormAdapter(instance, R.layout.road_recycle_item_ncg_culvert_form, forms, isEdit);
        rv_form.setAdapter(formAdapter);
    }

    private void sortForms() {
        // Builds a new list from the bean's paired values, passing the 01 value and the 02 value
        // of each part, which requestEdit later reads back through getDetail and getOp.
        forms = new ArrayList<>();
        forms.add(new CulvertPatrolForm("进水口", info.getInput01(), info.getInput02()));
        forms.add(new CulvertPatrolForm("出水口", info.getOutput01(), info.getOutput02()));
        forms.add(new CulvertPatrolForm("涵身两侧", info.getFlanks01(), info.getFlanks02()));
        forms.add(new CulvertPatrolForm("涵身顶部", info.getTop01(), info.getTop02()));
        forms.add(new CulvertPatrolForm("涵身铺砌", info.getBottom01(), info.getBottom02()));
        forms.add(new CulvertPatrolForm("涵附近填土", info.getNearby01(), info.getNearby02()));
    }

    /**
     * 控制界面
     */
    private void editUi() {
        // Three title and button sets: edit shows save and cancel, add shows submit and cancel,
        // and detail shows edit and delete, which onClick routes to switching mode and to
        // deleting.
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

        // In edit mode the read-only header labels for line name and code are hidden and the
        // editable name and code fields shown; in detail mode it is the reverse.
        tv_info_line_name.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tv_info_line_code.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        v_info_head_bottom.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        fev_road_name.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        fev_road_code.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        // Every widget is reloaded from info rather than kept at its current text, so when
        // baseFinish calls editUi to leave edit mode, unsaved field edits are discarded.
        fev_road_name.setValue(StringUtil.strEmptyBackLine(info.getRdPathName(), isEdit), false);
        fev_road_name.setEnter(isEdit, isEdit);
        fev_road_name.requiredEdit(isEdit);
        tv_info_line_name.setText(StringUtil.strEmptyBackLine(info.getRdPathName()));

        fev_road_code.setValue(StringUtil.strEmptyBackLine(info.getRdPathCode(), isEdit), false);
        fev_road_code.setEnter(isEdit, isEdit);
        fev_road_code.requiredEdit(isEdit);
        tv_info_line_code.setText(StringUtil.strEmptyBackLine(info.getRdPathCode()));

        // The pile is stored as text and turned into an integer here; requestEdit turns the
        // widget's value back into text with getPileM.
        fpv_pile.setPile(StringUtil.getIntegerByStr(info.getPile()), isEdit);
        fpv_pile.requiredEdit(isEdit);
        fpv_pile.isShowUnderscore(isEdit);

        fev_unit.setValue(StringUtil.strEmptyBackLine(info.getMaintainUnit(), isEdit), false);
        fev_unit.requiredEdit(isEdit);
        fev_unit.setEnter(isEdit, isEdit);

        fev_type.setValue(StringUtil.strEmptyBackLine(info.getCulType(), isEdit), false);
        fev_type.setEnter(isEdit, isEdit);

        fsv_time.setValue(StringUtil.strEmptyBackLine(info.getFillTime(), isEdit), false);
        fsv_time.isSelect(isEdit, false);

        fsv_evaluate.setValue(StringUtil.strEmptyBackLine(info.getTechStatusStr(), isEdit), false);
        fsv_evaluate.isSelect(isEdit, isEdit);

        fsv_scheme.setValue(StringUtil.strEmptyBackLine(info.getMainStatusStr(), isEdit), false);
        fsv_scheme.isSelect(isEdit, isEdit);

        fsv_next_time.setValue(StringUtil.strEmptyBackLine(info.getNextCheck(), isEdit), false);
        fsv_next_time.isSelect(isEdit, isEdit);

        fdv_remark.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isEdit), false);
        fdv_remark.isEdit(isEdit);
        fdv_remark.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : -2.0F);

        fev_leader.setValue(StringUtil.strEmptyBackLine(info.getDutyName(), isEdit), false);
        fev_leader.setEnter(isEdit, isEdit);

        fev_jcr.setValue(StringUtil.strEmptyBackLine(info.getCheckName(), isEdit), false);
        fev_jcr.setEnter(isEdit, isEdit);
        fev_jcr.requiredEdit(isEdit);

        fsv_jcr_time.setValue(StringUtil.strEmptyBackLine(info.getCheckTime(), isEdit), false);
        fsv_jcr_time.isSelect(isEdit, isEdit);
        fsv_jcr_time.requiredEdit(isEdit);

        // Date pickers open only while editing; in detail mode the listeners are set to null so
        // tapping a date does nothing.
        fsv_time.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_jcr_time.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        fsv_next_time.setOnClickListener(isEdit ? new NoDoubleClickLisetener(this) : null);
        // The adapter receives the mode and the current rows after all widgets have been set.
        formAdapter.setEdit(isEdit);
        formAdapter.updateAll(forms);
    }


    private void getInfo() {
        showLoadingDialog();
        // Runs only for an existing record, using the id carried by the launch extra.
        NcgServiceManage.getNcgl108Detail(this.getClass().getSimpleName(), info.getId(),
                new HttpResultSubscriber<HttpResult<CulvertPatrolBean>>() {
                    @Override
                    public void onSucceed(HttpResult<CulvertPatrolBean> result) {
                        dismissDialog();
                        // The fetched bean replaces the launch one. editUi runs before sortForms,
                        // so it first pushes the old rows; the rows built from the fetched record
                        // are shown right after, and the snapshot is taken from them so isModify
                        // starts at no change.
                        info = result.getData();
                        editUi();
                        sortForms();
                        formAdapter.updateAll(forms);
                        setOldForms();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        // On failure the snapshot is taken from the current empty rows and the
                        // fields stay empty.
                        setOldForms();
                        super.error(throwable);
                        dismissDialog();
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // In add or edit mode this button discards input; in detail mode it is labelled delete
            // and asks to delete the record.
            case R.id.btn_cancle:
                if (isAdd || isEdit)
                    cancel();
                else
                    onDelete(info);
                break;
            case R.id.btn_submit:
                // In add or edit mode this saves after the required-field check; in detail mode it
                // switches to edit in place and sets isEditByInfo so that a later back, cancel or
                // save returns to detail.
                if (isAdd || isEdit) {
                    if (isComplete())
                        requestEdit();
                } else {
                    isEdit = true;
                    isEditByInfo = true;
                    editUi();
                }
                break;
            case R.id.fsv_time:
                // The picker opens on the field's current date, or today when the field is empty,
                // parsed with the same yyyy-MM-dd pattern that onDateSet uses to write the chosen
                // date back.
                Long time = fsv_time.getValue().isEmpty() ? DateTimeUtil.currentDateParserLong() :
                        DateTimeUtil.stringParserLong(fsv_time.getValue(),
                        "yyyy-MM-dd");
                selectDateTimeShow(false, false, false, time, "","", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_time.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_jcr_time:
                Long jcrTime = fsv_jcr_time.getValue().isEmpty() ? DateTimeUtil.currentDateParserLong() :
                        DateTimeUtil.stringParserLong(fsv_jcr_time.getValue(),
                        "yyyy-MM-dd");
                selectDateTimeShow(false, false, false, jcrTime, "","", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_jcr_time.setValue(DateTimeUtil.longToString(longTime,
                                "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_next_time:
                // The next check is held as year and month only, so it is parsed and written with
                // yyyy-MM, and the picker's first flag is true here, unlike the two full-date
                // pickers.
                Long nextTime = fsv_next_time.getValue().isEmpty() ? DateTimeUtil.currentDateParserLong() :
                        DateTimeUtil.stringParserLong(fsv_next_time.getValue(),
                                "yyyy-MM");
                selectDateTimeShow(true, false, false, nextTime, "","", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_next_time.setValue(DateTimeUtil.longToString(longTime,
                                "yyyy-MM"));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 取消
     */
    private void cancel() {
        // Asks before leaving only when isModify reports a change; confirming calls baseFinish,
        // which returns to detail when editing began from detail and closes the screen otherwise.
        if (isModify())
            new PatrolDialog.Builder(instance).
                    setType(PatrolDialog.DOUBLE).setImageView(null).
                    setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？").setTwoBtnName(CommonUtils.getResString(R.string.ok),
                    CommonUtils.getResString(R.string.cancel))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            baseFinish();
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        else
            baseFinish();
    }

    @Override
    public void onBackPressed() {
        // Back acts like the cancel button in add and edit mode; in detail mode nothing can be
        // unsaved, so it goes straight to baseFinish.
        if (isAdd || isEdit)
            cancel();
        else
            baseFinish();
    }

    @Override
    public void baseFinish() {
        // Edit mode entered from detail is undone instead of closing: flags are cleared, rows are
        // rebuilt from the snapshot and editUi reloads every widget from info. Add mode, edit mode
        // opened directly and detail mode all take the else branch and close with resultCode.
        if (!isAdd && isEdit && isEditByInfo) {
            isEdit = false;
            isEditByInfo = false;
            forms = GsonUtil.jsonToList(oldFormsJson, CulvertPatrolForm.class);
            editUi();
        }else {
            setResult(resultCode);
            super.baseFinish();
        }

    }

    /**
     * 判断是否可以取消
     *
     * @return 是否被修改
     */
    private boolean isModify() {
        // Rows are compared as JSON text, so a change in any row value counts; each widget then
        // reports its own change, and the first true ends the check.
        return !oldFormsJson.equals(GsonUtil.GsonString(forms)) ||
                fev_road_name.isModify()
                || fev_road_code.isModify()
                || fpv_pile.isModify()
                || fev_unit.isModify()
                || fev_type.isModify()
                || fsv_time.isModify()
                || fsv_evaluate.isModify()
                || fsv_scheme.isModify()
                || fsv_next_time.isModify()
                || fdv_remark.isModify()
                || fev_leader.isModify()
                || fev_jcr.isModify()
                || fsv_jcr_time.isModify()
                ;
    }

    /**
     * 判断是否满足提交条件
     *
     * @return 必填项是否都已填写
     */
    private boolean isComplete() {
        // Only road code, road name, pile, unit, checker and check time are required, checked in
        // this order; the first empty one shows its message through isFillIn and stops the save.
        if (!fev_road_code.isFillIn(scrollView, "请输入路线编号"))
            return false;
        if (!fev_road_name.isFillIn(scrollView, "请输入路线名称"))
            return false;
        if (!fpv_pile.isFillIn(scrollView, "请输入涵洞中心桩号"))
            return false;
        if (!fev_unit.isFillIn(scrollView, "请输入养护单位"))
            return false;
        if (!fev_jcr.isFillIn(scrollView, "请输入检查人"))
            return false;
        if (!fsv_jcr_time.isFillIn(scrollView, "请选择检查人检查时间"))
            return false;
        return true;
    }

    /**
     * 网络提交
     */
    private void requestEdit() {
        showLoadingDialog();
        // A copy is taken before info is changed in place, so a failed upload can restore the
        // record as it was and a later cancel or retry starts from the loaded values.
        final CulvertPatrolBean saved = copyInfo(info);

        // Area id and name come from the cached login values only when the record has none, so an
        // existing record keeps its own area.
        if (info.getAreaid() == null)
            info.setAreaid(DemoCache.getAreaid());
        if (TextUtils.isEmpty(info.getAreaName()))
            info.setAreaName(DemoCache.getAreaName());

        info.setRdPathName(fev_road_name.getValue());
        info.setRdPathCode(fev_road_code.getValue());
        info.setPile(StringUtil.getStrByInt(fpv_pile.getPileM(), false));
        info.setMaintainUnit(fev_unit.getValue());
        info.setCulType(fev_type.getValue());
        info.setFillTime(fsv_time.getValue());
        // The chosen select text is turned back into status codes through the bean's lookups.
        info.setTechStatus(info.getTechStatusByStr(fsv_evaluate.getValue()));
        info.setMainStatus(info.getMainStatusByStr(fsv_scheme.getValue()));
        info.setNextCheck(fsv_next_time.getValue());
        info.setRemark(fdv_remark.getValue());
        info.setDutyName(fev_leader.getValue());
        info.setCheckName(fev_jcr.getValue());
        info.setCheckTime(fsv_jcr_time.getValue());

        // Rows go back by fixed index, which relies on sortForms having built six rows in the
        // order listed there.
        if (forms != null && !forms.isEmpty()) {
            info.setInput01(forms.get(0).getDetail());
            info.setInput02(forms.get(0).getOp());
            info.setOutput01(forms.get(1).getDetail());
            info.setOutput02(forms.get(1).getOp());
            info.setFlanks01(forms.get(2).getDetail());
            info.setFlanks02(forms.get(2).getOp());
            info.setTop01(forms.get(3).getDetail());
            info.setTop02(forms.get(3).getOp());
            info.setBottom01(forms.get(4).getDetail());
            info.setBottom02(forms.get(4).getOp());
            info.setNearby01(forms.get(5).getDetail());
            info.setNearby02(forms.get(5).getOp());
        }

        NcgServiceManage.addNcgl108(this.getClass().getSimpleName(), info,
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        // The snapshot is refreshed before baseFinish, so when editing began from
                        // detail the returned detail view rebuilds the saved rows rather than the
                        // ones loaded earlier.
                        setOldForms();
                        Intent intent = new Intent();
                        setResult(resultCode, intent);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        dismissDialog();
                        // Puts back the pre-submit copy, undoing the values written into info
                        // above.
                        NcgPatrolCulvertAddActivity.this.info = saved;
                        ToastUtil.showError(instance, throwable.message);
                    }
                });
    }

    private CulvertPatrolBean copyInfo(CulvertPatrolBean src) {
        // Round-trips the bean through a Parcel: write it, rewind to position 0 so the read starts
        // at the written data, and read back a separate instance; recycle in finally releases the
        // parcel even when reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(src, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(CulvertPatrolBean.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    public void onDelete(CulvertPatrolBean bean) {
        // Deletion needs this confirmation; only the delete button continues, and cancel leaves
        // the screen unchanged.
        new PatrolDialog.Builder(instance).
                setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE).
                setImageView(null).setTwoBtnName(CommonUtils.getResString(R.string.delete),
                CommonUtils.getResString(R.string.cancle))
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

    private void delete(CulvertPatrolBean bean) {
        // On success baseFinish runs with isEdit false, so it sets resultCode and closes; on
        // failure an error toast is shown and the screen stays in detail.
        NcgServiceManage.deleteNcgl108(this.getClass().getSimpleName(), bean.getId(),
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
