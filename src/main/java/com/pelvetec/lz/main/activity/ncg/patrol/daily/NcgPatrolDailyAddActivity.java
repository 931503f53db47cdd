/*
 * Drives one daily road-patrol record screen: it adds a new record, shows an existing one,
 * switches it into editing, saves it or deletes it. start() launches it with an optional record,
 * an edit flag and a status. init() reads these and treats a missing record as add mode with a
 * blank bean. Otherwise getInfo() loads the full record from the server and editUi() redraws the
 * form for view or edit. The flags isAdd, isEdit and isEditByInfo are shared by onClick,
 * onBackPressed and baseFinish, and they decide whether each button submits, cancels, edits or
 * deletes. Submitting validates, copies the form into the bean and posts it, restoring a parcel
 * copy of the bean on failure.
 */
package com.pelvetec.lz.main.activity.ncg.patrol.daily;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ncg.patrol.daily.DailyPatrolBean;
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

public class NcgPatrolDailyAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private ConstraintLayout cl_time;
    private FormEditextView fev_unit;
    private FormEditextView fev_patrol_user;
    private FormEditextView fev_curing_user;
    private FormSelectView fsv_date;
    private TextView tv_time_start;
    private TextView tv_time_end;
    private FormEditextView fev_weather;
    private FormDepictView fdv_road;
    private FormDepictView fdv_patrol_status;
    private FormDepictView fdv_result_status;
    private FormDepictView fdv_handle;
    private FormEditextView fev_user;
    private FormEditextView fev_leader;
    private FormDepictView fdv_detail;

    private Button btnSubmit;
    private Button btnCancel;


    /**
     * isEdit makes the form inputs editable; isEditByInfo marks that editing was entered from the
     * detail view, so finishing goes back to that view instead of closing; isAdd is true only when
     * no record was passed in.
     */
    private boolean isEdit = false;
    private boolean isEditByInfo = false;
    private boolean isAdd = false;

    private DailyPatrolBean info;
    /**
     * Selects which label and hint variant initView applies (1 or 2), and is stamped onto records
     * that have no status of their own before they are sent.
     */
    private int status;

    /**
     * Request code used by start(); resultCode is what this screen sets before it closes.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    /**
     * The record extra is put only when non-null, so init() reads null and enters add mode.
     */
    public static void start(Activity activity, DailyPatrolBean info, int status, boolean isEdit) {
        Intent intent = new Intent(activity, NcgPatrolDailyAddActivity.class);
        if (info != null) {
            intent.putExtra("info", info);
        }
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("status", status);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_daily_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);

        cl_time = findView(R.id.cl_time);
        fev_unit = findView(R.id.fev_unit);
        fev_patrol_user = findView(R.id.fev_patrol_user);
        fev_curing_user = findView(R.id.fev_curing_user);
        fsv_date = findView(R.id.fsv_date);
        tv_time_start = findView(R.id.tv_time_start);
        tv_time_end = findView(R.id.tv_time_end);
        fev_weather = findView(R.id.fev_weather);
        fdv_road = findView(R.id.fdv_road);
        fdv_patrol_status = findView(R.id.fdv_patrol_status);
        fdv_result_status = findView(R.id.fdv_result_status);
        fdv_handle = findView(R.id.fdv_handle);
        fev_user = findView(R.id.fev_user);
        fev_leader = findView(R.id.fev_leader);
        fdv_detail = findView(R.id.fdv_detail);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
        tv_info_unit = findView(R.id.tv_info_unit);
        tv_info_user = findView(R.id.tv_info_user);
        v_info_head_bottom = findView(R.id.v_info_head_bottom);
        scrollView = findView(R.id.scrollView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        status = getIntent().getIntExtra("status", 0);
        // Add mode is fixed here once and never changes, even though info is later replaced by a
        // new bean.
        isAdd = info == null;
        initView();
    }

    private void initView() {
        // Starts with the "add" title; editUi() sets the final title after details load.
        initToolbar(toolbar, toolbarTitle, "添加");
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        tv_time_end.setOnClickListener(new NoDoubleClickLisetener(this));
        tv_time_start.setOnClickListener(new NoDoubleClickLisetener(this));
        // Status 2 and status 1 get different labels for the maintenance-person field and the
        // patrol-condition description; any other value keeps the layout's own text.
        if (status == 2) {
            fev_curing_user.setTitle("路政员");
            fdv_patrol_status.setTilte("巡查情况\n" + "包括路产路权维护、道路施工安全监管、公路及沿线设施、 交通事故及突发事件等方面");
            fdv_patrol_status.setHintText("（包括路产路权维护、道路施工安全监管、公路及沿线设施、 交通事故及突发事件等方面）");
        } else if (status == 1) {
            fev_curing_user.setTitle("养护员");
            fdv_patrol_status.setTilte("巡查情况\n" + "通畅情况、路容路貌、路面质量状况及沿线设施情况等方面）");
            fdv_patrol_status.setHintText("（通畅情况、路容路貌、路面质量状况及沿线设施情况等方面");

        }
        // With no record, the recorder is prefilled from the cached display name and the date with
        // today in yyyy-MM-dd. An empty bean is created for requestEdit() to fill.
        if (info == null) {
            fev_user.setValue(DemoCache.getDisplayName(), false);
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            info = new DailyPatrolBean();
        } else {
            // An existing record is shown only after the server copy arrives, because getInfo()
            // calls editUi() from its success callback.
            getInfo();
        }

    }

    /**
     * Picks the mode in priority order (editing, then add, then detail) for title and button text,
     * then fills every field from info. When not editing, the unit and patrol person appear as
     * plain header texts. When editing, they appear as input views instead.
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
        fev_patrol_user.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        fev_unit.setValue(StringUtil.strEmptyBackLine(info.getMaintainUnit(), isEdit), false);
        tv_info_unit.setText(StringUtil.strEmptyBackLine(info.getMaintainUnit(), isEdit));
        fev_unit.setEnter(isEdit, isEdit);
        fev_patrol_user.setValue(StringUtil.strEmptyBackLine(info.getPatrolPerson(), isEdit), false);
        tv_info_user.setText(StringUtil.strEmptyBackLine(info.getPatrolPerson(), isEdit));
        fev_patrol_user.setEnter(isEdit, isEdit);
        fev_curing_user.setValue(StringUtil.strEmptyBackLine(info.getMaintainPerson(), isEdit), false);
        fev_curing_user.setEnter(isEdit, isEdit);
        fsv_date.setValue(StringUtil.strEmptyBackLine(info.getFillTime(), isEdit), false);
        fsv_date.isSelect(isEdit, isEdit);
        fsv_date.requiredEdit(isEdit);
        tv_time_start.setText(StringUtil.strEmptyBackLine(info.getStartTime(), isEdit));
        tv_time_start.setEnabled(isEdit);
        tv_time_end.setText(StringUtil.strEmptyBackLine(info.getEndTime(), isEdit));
        tv_time_end.setEnabled(isEdit);
        // setCompoundDrawables draws with the drawable's current bounds, so bounds must be set
        // first or the arrow would have no size.
        if (isEdit) {
            Drawable drawable = CommonUtils.getResDrawable(R.mipmap.arrow_r);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_4), (int) CommonUtils.getResDimen(R.dimen.qb_px_8)); //四个参数按顺序分别是左上右下
            tv_time_start.setCompoundDrawables(null, null, drawable, null);
            tv_time_end.setCompoundDrawables(null, null, drawable, null);
        } else {
            tv_time_start.setCompoundDrawables(null, null, null, null);
            tv_time_end.setCompoundDrawables(null, null, null, null);
        }
        fev_weather.setValue(StringUtil.strEmptyBackLine(info.getWeather(), isEdit), false);
        fev_weather.setEnter(isEdit, false);
        fdv_road.setValue(StringUtil.strEmptyBackLine(info.getPile(), isEdit), false);
        fdvSetting(fdv_road);
        fdv_patrol_status.setValue(StringUtil.strEmptyBackLine(info.getPatrolCondition(), isEdit), false);
        fdvSetting(fdv_patrol_status);
        fdv_result_status.setValue(StringUtil.strEmptyBackLine(info.getCheckCondition(), isEdit), false);
        fdvSetting(fdv_result_status);
        fdv_handle.setValue(StringUtil.strEmptyBackLine(info.getTurnMatter(), isEdit), false);
        fdvSetting(fdv_handle);
        fev_user.setValue(StringUtil.strEmptyBackLine(info.getUserName(), isEdit), false);
        fev_user.setEnter(isEdit, isEdit);
        fev_user.requiredEdit(isEdit);
        fev_leader.setValue(StringUtil.strEmptyBackLine(info.getSuperintendent(), isEdit), false);
        fev_leader.setEnter(isEdit, isEdit);
        fdv_detail.setValue(StringUtil.strEmptyBackLine(info.getRemark(), isEdit), false);
        fdvSetting(fdv_detail);

        // In read-only mode the listeners are removed, so the date and time fields cannot open
        // pickers.
        fsv_date.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
        tv_time_end.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
        tv_time_start.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));
    }

    /**
     * Editing gives a description view a fixed height (qb_px_133), a grey value background and
     * insets of 16/8/16/8. Viewing wraps content on white with zero insets.
     */
    private void fdvSetting(FormDepictView fdv) {
        fdv.isEdit(isEdit);
        fdv.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : ViewGroup.LayoutParams.WRAP_CONTENT);
        fdv.setBackgroundResource(isEdit ? R.color.transparent : R.color.white);
        fdv.setEtValueBg(
                isEdit ? R.color.color_f4f4f4 : R.color.white,
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_16 : R.dimen.qb_px_0),
                CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_8 : R.dimen.qb_px_0));
    }


    /**
     * On success, info is replaced by the server's copy and the form is redrawn. On error, the
     * passed-in bean stays and the layout stays as initView left it.
     */
    private void getInfo() {
        showLoadingDialog();
        NcgServiceManage.getNcgl102Detail(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<HttpResult<DailyPatrolBean>>() {
            @Override
            public void onSucceed(HttpResult<DailyPatrolBean> result) {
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

    /**
     * The same two buttons mean different actions by mode. In add or edit, cancel asks to discard
     * and submit saves. In detail, cancel deletes and submit switches to editing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                if (isAdd || isEdit) {
                    cancel();
                } else {
                    onDelete(info);
                }
                break;
            case R.id.btn_submit:
                if (isAdd || isEdit) {//提交
                    // Validation failure only stops here; isComplete() has already reported the
                    // missing field.
                    if (isComplete()) {
                        requestEdit();
                    } else {
                        return;
                    }
                } else {
                    // Marks editing as started from the detail view, so baseFinish() later returns
                    // to detail instead of closing.
                    isEdit = true;
                    isEditByInfo = true;
                    editUi();
                }
                break;
            case R.id.fsv_date:
                // An empty date opens the picker at the current time; otherwise the shown
                // yyyy-MM-dd value is parsed as the starting point.
                Long dateTime = fsv_date.getValue().isEmpty() ? DateTimeUtil.currentDateParserLong() : DateTimeUtil.stringParserLong(fsv_date.getValue(), "yyyy-MM-dd");
                selectDateTimeShow(false, false, false, dateTime, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        fsv_date.setValue(DateTimeUtil.longToString(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_time_end:
                // With no end time shown, null is passed and the picker chooses its own default.
                Long endTime = null;
                if (!tv_time_end.getText().toString().isEmpty()) {
                    endTime = DateTimeUtil.stringParserLong(tv_time_end.getText().toString(), "HH:mm");
                }
                selectTimeShow(endTime, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        // The picked time is formatted to HH:mm and parsed back, so both sides are
                        // compared as times of day on the same footing. For example, start 09:30
                        // and picked end 08:00 fails the check, shows a toast and leaves the field
                        // unchanged.
                        if (!TextUtils.isEmpty(tv_time_start.getText().toString()) && !startTimeLessEndTime(DateTimeUtil.stringParserLong(tv_time_start.getText().toString(), "HH:mm"), DateTimeUtil.stringParserLong(DateTimeUtil.longToString(time, "HH:mm"), "HH:mm"))) {
                            return;
                        }
                        tv_time_end.setText(DateTimeUtil.longToString(time, "HH:mm"));
                        // Text views have no change tracking of their own, so this flag lets
                        // isModify() notice the new end time.
                        oldEndTimeM = true;
                    }
                });
                break;
            case R.id.tv_time_start:
                Long startTime = null;
                // Unlike the end time, an empty start time opens the picker at the current time.
                if (!tv_time_start.getText().toString().isEmpty()) {
                    startTime = DateTimeUtil.stringParserLong(tv_time_start.getText().toString(), "HH:mm");
                } else {
                    startTime = DateTimeUtil.currentDateParserLong();
                }
                selectTimeShow(startTime, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long time) {
                        // Same HH:mm round trip as for the end time, with the picked value now on
                        // the start side of the comparison.
                        if (!TextUtils.isEmpty(tv_time_end.getText().toString()) && !startTimeLessEndTime(DateTimeUtil.stringParserLong(DateTimeUtil.longToString(time, "HH:mm"), "HH:mm"), DateTimeUtil.stringParserLong(tv_time_end.getText().toString(), "HH:mm"))) {
                            return;
                        }
                        tv_time_start.setText(DateTimeUtil.longToString(time, "HH:mm"));
                        oldStartTimeM = true;
                    }
                });
                break;
        }
    }

    /**
     * Equal start and end pass; only a start later than the end is rejected, with a toast.
     */
    private boolean startTimeLessEndTime(long start, long end) {
        if (start <= end) {
            return true;
        } else {
            ToastUtil.showInfo(instance, "开始时间不能超过结束时间");
            return false;
        }
    }

    /**
     * Closes at once when nothing changed. Otherwise a confirm dialog closes only on OK, and its
     * cancel button leaves the screen as it is.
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
                        public void onOkClick(View view) {
                            baseFinish();
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    })
                    .show();
        } else {
            baseFinish();
        }
    }

    /**
     * In detail mode nothing can be unsaved, so back closes without asking.
     */
    @Override
    public void onBackPressed() {
        if (isAdd || isEdit) {
            cancel();
        } else {
            baseFinish();
        }
    }

    @Override
    public void baseFinish() {
        // Editing entered from detail ends by flipping back to the read-only view of info instead
        // of closing. After a successful save, info already holds the submitted values. After a
        // cancel, it still holds the last loaded record.
        if (!isAdd && isEdit && isEditByInfo) {
            isEdit = false;
            isEditByInfo = false;
            editUi();
        } else {
            // All other cases return resultCode so the caller can tell the screen has closed.
            setResult(resultCode);
            super.baseFinish();
        }
    }


    /**
     * Set only by the time pickers; they are never reset in this class.
     */
    public boolean oldStartTimeM, oldEndTimeM;
    private NestedScrollView scrollView;
    private TextView tv_info_unit, tv_info_user;
    private View v_info_head_bottom;

    /**
     * True if any form view reports a change or either time picker has been used.
     */
    private boolean isModify() {
        return fev_unit.isModify() || fev_patrol_user.isModify() || fev_curing_user.isModify() || fsv_date.isModify() || oldStartTimeM || oldEndTimeM || fev_weather.isModify() || fdv_road.isModify() || fdv_patrol_status.isModify() || fdv_result_status.isModify() || fdv_handle.isModify() || fev_user.isModify() || fev_leader.isModify() || fdv_detail.isModify();
    }

    /**
     * Checks unit, date and recorder in that order, giving each its own prompt. The first empty
     * field ends validation, so at most one prompt shows per attempt.
     */
    private boolean isComplete() {
        if (!fev_unit.isFillIn("请输入养护管理所")) {
            return false;
        }
        if (!fsv_date.isFillIn("请选择日期")) {
            return false;
        }
        if (!fev_user.isFillIn("请输入记录人")) {
            return false;
        }
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();
        // The copy is taken before any field is overwritten, so a failed request can put back the
        // bean exactly as it was.
        final DailyPatrolBean saved = copyInfo(info);
        // Area id, status and area name are filled from the cache or from status only when
        // missing, so an existing record keeps its own values.
        if (info.getAreaid() == null) {
            info.setAreaid(DemoCache.getAreaid());
        }
        if (info.getStatus() == null) {
            info.setStatus(status);
        }
        if (TextUtils.isEmpty(info.getAreaName())) {
            info.setAreaName(DemoCache.getAreaName());
        }
        // Every form value is written over the bean. Empty views give their current text, and the
        // time fields give their shown HH:mm strings.
        info.setMaintainUnit(fev_unit.getValue());
        info.setPatrolPerson(fev_patrol_user.getValue());
        info.setMaintainPerson(fev_curing_user.getValue());
        info.setFillTime(fsv_date.getValue());
        info.setStartTime(tv_time_start.getText().toString());
        info.setEndTime(tv_time_end.getText().toString());
        info.setWeather(fev_weather.getValue());
        info.setPile(fdv_road.getValue());
        info.setPatrolCondition(fdv_patrol_status.getValue());
        info.setCheckCondition(fdv_result_status.getValue());
        info.setTurnMatter(fdv_handle.getValue());
        info.setUserName(fev_user.getValue());
        info.setSuperintendent(fev_leader.getValue());
        info.setRemark(fdv_detail.getValue());
        // The same endpoint is used for new and edited records; the bean's own contents are all
        // that tells them apart.
        NcgServiceManage.addNcgl102(getClass().getSimpleName(), info, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                Intent intent = new Intent();
                // Sets the result before baseFinish(), which either closes the screen or, for edit
                // from detail, returns to the read-only view.
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // Puts back the pre-submit copy, so the form values written into info are dropped
                // while the views still show what the user typed.
                NcgPatrolDailyAddActivity.this.info = saved;
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    /**
     * Copies the bean by writing it to a Parcel and reading it back. Without resetting the data
     * position to 0, the read would start past the written data.
     */
    private DailyPatrolBean copyInfo(DailyPatrolBean src) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(src, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(DailyPatrolBean.class.getClassLoader());
        } finally {
            // Recycling in finally returns the Parcel to the pool even if reading throws.
            parcel.recycle();
        }
    }

    /**
     * Asks for confirmation first; the delete runs only from the dialog's OK button.
     */
    public void onDelete(DailyPatrolBean info) {
        new PatrolDialog.Builder(instance)
                .setMessage("删除不可恢复，是否确认删除？")
                .setType(PatrolDialog.DOUBLE)
                .setImageView(null)
                .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(info);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    private void delete(DailyPatrolBean info) {
        // Deletes by id. On success, baseFinish() runs in detail mode, where isEdit is false, so
        // it sets resultCode and closes.
        NcgServiceManage.deleteNcgl102(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
        // Only passes through to the base class; this screen handles no results of its own.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
