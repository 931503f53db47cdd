/*
 * Lets the user add, view, edit or delete one crowd patrol record made of header fields plus a
 * list of CrowdPatrolForm rows shown through CrowdFormAdapter. The mode comes from the launch
 * extras: with no "info" the screen is in add mode and loads a template from the server; with
 * "info" it fetches the full record by id and shows it read-only, unless isEdit was passed. editUi
 * applies the current mode to every field, the toolbar title and the two button labels. After each
 * load, oldFormsJson takes a snapshot of forms so that isModify can detect unsaved changes before
 * leaving. Submitting copies the widget values into info and sends them with addNcgl101; if that
 * fails, a parcel copy of info is restored.
 */
package com.pelvetec.lz.main.activity.ncg.patrol.crowd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.ncg.patrol.crowd.CrowdFormAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolForm;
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
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.ArrayList;
import java.util.List;

public class NcgPatrolCrowdAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    /**
     * Used by start with startActivityForResult; resultCode is set on the paths that actually
     * close the screen.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    /**
     * toolbar
     */
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * 控件
     */
    private FormEditextView fev_road;
    private FormSelectView fsv_time;
    private FormEditextView fev_weather;
    private FormEditextView fev_user;
    private HorizontalScrollView h_scroll;
    private RecyclerView rv_form;
    private FormDepictView fdv_detail;
    private FormDepictView fdv_result;
    private Button btnSubmit;
    private Button btnCancel;
    private NestedScrollView scrollview;

    private String defaultAdressValue = "";
    /**
     * isEdit makes the fields and rows editable; isEditByInfo marks edit mode entered from the
     * detail view, so leaving it returns to the detail view instead of closing; isAdd is fixed in
     * init by whether an "info" extra was present.
     */
    private boolean isEdit = false;
    private boolean isEditByInfo = false;
    private boolean isAdd = false;
    /**
     * The same list is handed to the adapter, but each load replaces the reference, so every load
     * must push the new list with updateAll.
     */
    private List<CrowdPatrolForm> forms = new ArrayList<>();
    private CrowdFormAdapter formAdapter;

    private CrowdPatrolBean info;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Gson string of forms; it stays null until a load succeeds, and while it is null isModify
     * skips the row comparison.
     */
    private String oldFormsJson;

    /**
     * Omitting infoTemp opens add mode. isEditTemp is still passed, and it sets the adapter's
     * initial edit flag.
     */
    public static void start(Activity context, CrowdPatrolBean infoTemp, boolean isEditTemp) {
        Intent starter = new Intent(context, NcgPatrolCrowdAddActivity.class);
        if (infoTemp != null) {
            starter.putExtra("info", infoTemp);
        }
        starter.putExtra("isEdit", isEditTemp);
        context.startActivityForResult(starter, NcgPatrolCrowdAddActivity.requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_ncg_crowd_add;
    }

    @Override
    public void initFindView() {
        //viewById
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fev_road = (FormEditextView) findView(R.id.fev_road);
        fsv_time = (FormSelectView) findView(R.id.fsv_time);
        fev_weather = (FormEditextView) findView(R.id.fev_weather);
        fev_user = (FormEditextView) findView(R.id.fev_user);
        h_scroll = (HorizontalScrollView) findView(R.id.h_scroll);
        rv_form = (RecyclerView) findView(R.id.rv_form);
        fdv_detail = (FormDepictView) findView(R.id.fdv_detail);
        fdv_result = (FormDepictView) findView(R.id.fdv_result);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
        scrollview = (NestedScrollView) findView(R.id.scrollview);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The extras must be read before initRecycle because the adapter is built with isEdit.
        // initRecycle must also run before initView, which uses the statusLayoutManager built
        // there.
        info = getIntent().getParcelableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isAdd = info == null;
        initRecycle();
        initView();
    }

    /**
     * 记录原始信息
     */
    private void setOldInfo() {
        oldFormsJson = GsonUtil.GsonString(forms);
    }


    private void initView() {
        //显示加载
        statusLayoutManager.showLoadingLayout();

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_time.setOnClickListener(new NoDoubleClickLisetener(this));
        // In add mode the recorder is prefilled from the cached display name and the date from
        // today as yyyy-MM-dd. The template then fills the rows behind the loading dialog.
        if (info == null) {
            fev_user.setValue(DemoCache.getDisplayName(), false);
            fsv_time.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"), false);
            getModel();
            initToolbar(toolbar, toolbarTitle, "添加");
            statusLayoutManager.showSuccessLayout();
        } else {
            getInfo();
        }
    }

    private void initRecycle() {
        formAdapter = new CrowdFormAdapter(instance, R.layout.road_recycle_item_ncg_crowd_form, forms, isEdit);
        rv_form.setAdapter(formAdapter);
        // The status layout wraps ll_content, so loading and success states swap only that area.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout((findView(R.id.ll_content))).build();
    }

    private void editUi() {
        // Both scroll views are reset so that switching between detail and edit starts at the
        // top-left.
        scrollview.scrollTo(0, 0);
        h_scroll.scrollTo(0, 0);
        // Every header value is read from info and passed through StringUtil.strEmptyBackLine
        // together with the mode flag, so re-running editUi discards whatever the widgets held
        // before.
        fev_road.setValue(StringUtil.strEmptyBackLine(info.getRdPathInfo(), isEdit), false);//请输入路线（桩号区间）
        fev_road.setEnter(isEdit, isEdit);
        fev_road.requiredEdit(isEdit);

        fsv_time.setValue(StringUtil.strEmptyBackLine(info.getRecordTime(), isEdit), false);
        fsv_time.isSelect(isEdit, isEdit);
        fsv_time.requiredEdit(isEdit);

        fev_weather.setValue(StringUtil.strEmptyBackLine(info.getWeather(), isEdit), false);
        fev_weather.setEnter(isEdit, isEdit);

        fev_user.setValue(StringUtil.strEmptyBackLine(info.getUserName(), isEdit), false);
        fev_user.setEnter(isEdit, false);
        fev_user.requiredEdit(isEdit);

        fdv_detail.setValue(StringUtil.strEmptyBackLine(info.getEmergencyDescribe(), isEdit), false);//发现情况
        fdv_detail.isEdit(isEdit);
        // In edit mode the two description boxes get a fixed height and a grey background;
        // read-only shows wrap-content on white. Both ternaries choose the same colour for the
        // same mode.
        fdv_detail.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : ViewGroup.LayoutParams.WRAP_CONTENT);
        fdv_detail.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.white);

        fdv_result.setValue(StringUtil.strEmptyBackLine(info.getEmergencyHandle(), isEdit), false);//处理情况
        fdv_result.isEdit(isEdit);
        fdv_result.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_133) : ViewGroup.LayoutParams.WRAP_CONTENT);
        fdv_result.setEtValueBg(!isEdit ? R.color.white : R.color.color_f4f4f4);

        //toolbar/button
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

        // The date picker responds only in edit mode; in read-only mode the listener is removed.
        fsv_time.setOnClickListener(!isEdit ? null : new NoDoubleClickLisetener(this));

        // forms is replaced by the bean's own list, and the adapter switches mode before it is
        // refilled.
        forms = info.getDetailEntities();
        formAdapter.setEdit(isEdit);
        formAdapter.updateAll(forms);
        statusLayoutManager.showSuccessLayout();
    }

    private void getInfo() {
        showLoadingDialog();
        // Only the id of the passed-in bean is used; the server's bean replaces info completely.
        NcgServiceManage.getNcgl101Detail(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<HttpResult<CrowdPatrolBean>>() {
            @Override
            public void onSucceed(HttpResult<CrowdPatrolBean> result) {
                dismissDialog();
                info = result.getData();
                // editUi runs before setOldInfo so the snapshot holds the forms just loaded. If
                // the request fails, the loading layout remains.
                editUi();
                setOldInfo();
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
     * 添加获取模板
     */
    private void getModel() {
        showLoadingDialog();
        NcgServiceManage.getNcgl101Template(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<CrowdPatrolBean>>() {
            @Override
            public void onSucceed(HttpResult<CrowdPatrolBean> result) {
                dismissDialog();
                // The template bean becomes info, so a later submit sends the template's ids and
                // rows along with the entered values.
                info = result.getData();
                setOldInfo();
                forms = info.getDetailEntities();
                formAdapter.updateAll(forms);
                setOldInfo();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // In detail mode (neither add nor edit) the second button deletes the record;
                // otherwise it cancels with an unsaved-changes check.
                if (!isAdd && !isEdit) {
                    onDelete(info);
                } else {
                    cancel();
                }
                break;
            case R.id.btn_submit:
                if (!isAdd && !isEdit) {
                    // isEditByInfo is set here so that a later cancel, back press or successful
                    // save returns to the detail view instead of closing the screen.
                    isEdit = true;
                    isEditByInfo = true;
                    editUi();
                } else {
                    // The request is sent only after the required fields pass validation.
                    if (isComplete()) {
                        requestEdit();
                    }
                }
                break;
            case R.id.fsv_time:
                // The picked time in milliseconds is formatted as yyyy-MM-dd before it is shown.
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long date) {
                        fsv_time.setValue(DateTimeUtil.longToString(date, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }

    private void cancel() {
        // A confirmation dialog appears only when something changed. Its OK button goes through
        // baseFinish, and its cancel button just dismisses it.
        if (isModify()) {
            new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE)
                    .setImageView(null).setMessage("您填写的信息尚未保存，退出数据将会消失，是否继续？").setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancel)).
                    setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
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
        // In read-only detail mode there is nothing to lose, so the screen finishes directly.
        if (isAdd || isEdit) {
            cancel();
        } else {
            baseFinish();
        }
    }

    @Override
    public void baseFinish() {
        // leaving edit mode opened from the detail view restores the saved forms
        if (!isAdd && isEdit && isEditByInfo) {
            isEdit = false;
            isEditByInfo = false;
            forms = GsonUtil.jsonToList(oldFormsJson, CrowdPatrolForm.class);
            info.setDetailEntities(forms);
            editUi();
        } else {
            // This is the only path that actually closes the screen; it always reports resultCode
            // to the caller.
            setResult(resultCode);
            super.baseFinish();
        }
    }

    private boolean isModify() {
        // Any change to the row objects in forms produces a different JSON string from the
        // snapshot. After that, each widget reports its own change state, and the first true
        // result wins.
        if (oldFormsJson != null && !oldFormsJson.equals(GsonUtil.GsonString(forms))) {
            return true;
        }
        if (fev_road.isModify()) {
            return true;
        }
        if (fsv_time.isModify()) {
            return true;
        }
        if (fev_weather.isModify()) {
            return true;
        }
        if (fev_user.isModify()) {
            return true;
        }
        if (fdv_detail.isModify()) {
            return true;
        }
        if (fdv_result.isModify()) {
            return true;
        }
        return false;
    }

    private boolean isComplete() {
        // Route, date and recorder are required. Each check is given its prompt text, and the
        // first empty field stops validation.
        if (!fev_road.isFillIn("请输入路线（桩号区间）")) {
            return false;
        }
        if (!fsv_time.isFillIn("请选择日期")) {
            return false;
        }
        if (!fev_user.isFillIn("请输入记录人")) {
            return false;
        }

        return true;
    }

    private void requestEdit() {
        // In add mode info is still null until the template arrives, so submitting earlier does
        // nothing.
        if (info == null) {
            return;
        }
        showLoadingDialog();
        // A deep copy is taken before info is mutated below, so that a failed request can put back
        // the pre-submit state.
        final CrowdPatrolBean saved = copyInfo(info);
        // Area id and name are filled from DemoCache only when the record lacks them.
        if (info.getAreaid() == null) {
            info.setAreaid(DemoCache.getAreaid());
        }
        if (TextUtils.isEmpty(info.getAreaName())) {
            info.setAreaName(DemoCache.getAreaName());
        }
        info.setRdPathInfo(fev_road.getValue());
        info.setRecordTime(fsv_time.getValue());
        info.setWeather(fev_weather.getValue());
        info.setUserName(fev_user.getValue());
        info.setEmergencyDescribe(fdv_detail.getValue());
        info.setEmergencyHandle(fdv_result.getValue());

        // The same call is used both to create a new record and to save an edited one, always
        // sending the whole bean.
        NcgServiceManage.addNcgl101(getClass().getSimpleName(), info, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                // The snapshot is refreshed before baseFinish. When editing began from the detail
                // view, baseFinish restores rows from this snapshot and shows the saved data
                // read-only. setResult is called here because that path does not set it.
                setOldInfo();
                Intent intent = new Intent();
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                // The saved copy replaces info, but the current rows are attached to it, so the
                // user's row edits survive a failed submit.
                NcgPatrolCrowdAddActivity.this.info = saved;
                info.setDetailEntities(forms);
                ToastUtil.showError(instance, throwable.message);
            }
        });
    }

    private CrowdPatrolBean copyInfo(CrowdPatrolBean src) {
        // The bean is written into a parcel, the position is rewound to 0 and a new instance is
        // read back. The parcel is recycled in finally even if reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(src, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(CrowdPatrolBean.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    public void onDelete(final CrowdPatrolBean bean) {
        // Deletion needs explicit confirmation. The delete button runs delete, and the cancel
        // button only dismisses.
        new PatrolDialog.Builder(instance).setMessage("删除不可恢复，是否确认删除？").setType(PatrolDialog.DOUBLE)
                .setImageView(null).setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle)).
                setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        delete(bean);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }

    private void delete(CrowdPatrolBean bean) {
        // The record is deleted by id. On success isEdit is false, so baseFinish sets the result
        // and closes the screen.
        NcgServiceManage.deleteNcgl101(getClass().getSimpleName(), bean.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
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
