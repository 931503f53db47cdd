/*
 * Runs a form screen that creates a new task list record or edits one passed in by the caller, and
 * uploads it with its photos. When no record is passed, it starts a location lookup to fill in the
 * position. Otherwise it fills the fields from the record. The location fields latLng, locateName
 * and locateAdress are written by the location callback and by the picker result, and read by
 * submit. Submitting runs in this order: click, isComplete validation, a confirmation dialog, then
 * submit; on success the activity sets resultCode and finishes.
 */
package com.pelvetec.lz.main.activity.taskList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.taskList.TaskListInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.taskList.TaskListServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListAddActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {
    /**
     * startIntent launches with this request code, and a successful save sets resultCode, so
     * callers can detect a saved record in onActivityResult.
     */
    public static final int requestCode = 0XD0;
    public static final int resultCode = 0XD1;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsvLocate;
    private FormEditextView fev_index;
    private FormEditextView fev_pqglq;
    private FormEditextView fev_gyqk;
    private FormEditextView fev_czwt;
    private FormEditextView fev_zgcs;
    private FormEditextView fev_zgqx;
    private FormCheckboxView fcv_zgjg;
    private FormCheckboxView fcv_type;
    private PhotoUploadView puvImg;
    private FormDepictView fdvDetail;
    private Button btnSubmit;
    private Button btnCancle;


    /**
     * Null means add mode and non-null means edit mode; this decides the title, the button text,
     * prefilling, and whether id and urls are sent.
     */
    private TaskListInfo info;
    /**
     * Only created in add mode by initLocate, so it stays null when editing.
     */
    private AMapLocation aMapLocationClient;
    /**
     * latLng and locateAdress go into the submit body, while locateName is only used for display
     * and passed to the picker.
     */
    private String latLng, locateName, locateAdress;


    /**
     * info may be null to open in add mode; startActivityForResult lets the caller receive
     * resultCode after a save.
     */
    public static void startIntent(Activity context, TaskListInfo info) {
        Intent intent = new Intent(context, TaskListAddActivity.class);
        intent.putExtra("info", info);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_task_list_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fsvLocate = (FormSelectView) findView(R.id.fsv_locate);
        fev_index = (FormEditextView) findView(R.id.fev_index);
        fev_pqglq = (FormEditextView) findView(R.id.fev_pqglq);

        fev_gyqk = (FormEditextView) findView(R.id.fev_gyqk);
        fev_czwt = (FormEditextView) findView(R.id.fev_czwt);
        fev_zgcs = (FormEditextView) findView(R.id.fev_zgcs);
        fev_zgqx = (FormEditextView) findView(R.id.fev_zgqx);

        fcv_zgjg = (FormCheckboxView) findView(R.id.fcv_zgjg);
        fcv_type = (FormCheckboxView) findView(R.id.fcv_type);
        puvImg = (PhotoUploadView) findView(R.id.puv_img);
        fdvDetail = (FormDepictView) findView(R.id.fdv_detail);

        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancle = (Button) findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getParcelableExtra returns null when the activity was started without the "info" extra,
        // which selects add mode.
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        if (info != null) {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.edit) + CommonUtils.getResString(instance, R.string.function_task_list));
            btnSubmit.setText(CommonUtils.getResString(R.string.save));
        } else {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add) + CommonUtils.getResString(instance, R.string.function_task_list));
            btnSubmit.setText(CommonUtils.getResString(R.string.ok));
        }
        // Each listener wraps this activity, so clicks on these three views all reach
        // onClick(View).
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        fsvLocate.setOnClickListener(new NoDoubleClickLisetener(this));
        updateUi();
    }

    /**
     * Must run after init has read info, because the branch taken depends on it.
     */
    private void updateUi() {
        if (info == null) {
            // In add mode both checkboxes start checked, and the position is filled later by
            // onLocationChanged.
            initLocate();
            fcv_zgjg.setCheck(true);
            fcv_type.setCheck(true);
        } else {
            fev_index.setValue(info.getIndexNo());
            fev_pqglq.setValue(info.getArea());

            // locateName is not restored when editing, so it stays null until the picker returns
            // one.
            locateAdress = info.getPosition();
            fsvLocate.setValue(locateAdress);

            latLng = info.getMapAxis();

            fev_gyqk.setValue(info.getMaintSituation());
            fev_czwt.setValue(info.getProblem());
            fev_zgcs.setValue(info.getMeasures());
            fev_zgqx.setValue(info.getTerm());

            // Only the value 1 shows as checked; submit writes 2 for unchecked, so a round trip
            // keeps the state.
            fcv_zgjg.setCheck(info.getResult() == 1);
            fcv_type.setCheck(info.getType() == 1);

            fdvDetail.setValue(info.getRemark());

            // The stored urls string is turned back into the photo list shown for editing.
            puvImg.setData(StringUtil.getImgsByStr(info.getUrls()));
        }
    }

    private void initLocate() {
        fsvLocate.setHint(CommonUtils.getResString(R.string.getting_location));
        // This activity is the listener, so fixes arrive in onLocationChanged, which destroys the
        // client after the first non-null fix.
        aMapLocationClient = AMapLocation.Builder()
                .init(instance, this)
                .setModeToNetwork()
                .start(0)
                .build();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The confirmation dialog appears only when every required field passes, and
                // submit runs only from its OK button.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    submit();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            }).show();
                }
                break;
            case R.id.btn_cancle:
                // Confirming finishes without calling setResult, so the caller never receives
                // resultCode from a cancel.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {
                            }
                        }).show();
                break;
            case R.id.fsv_locate:
                // The current location state is passed so the picker can start from it; its choice
                // comes back in onActivityResult.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
        }
    }

    /**
     * Each check gets the prompt for its own field, and the first unfilled field returns false
     * without checking the rest; measures, term, remark and photos are not checked, so they are
     * optional.
     */
    private boolean isComplete() {

        if (!fsvLocate.isFillIn(CommonUtils.getResString(R.string.please_select_current_location))) {
            return false;
        }
        if (!fev_index.isFillIn(CommonUtils.getResString(R.string.please_enter_index))) {
            return false;
        }
        if (!fev_pqglq.isFillIn(CommonUtils.getResString(R.string.please_fill_in_the_area_management_area))) {
            return false;
        }
        if (!fev_gyqk.isFillIn(CommonUtils.getResString(R.string.please_fill_in_the_custody_situation))) {
            return false;
        }
        if (!fev_czwt.isFillIn(CommonUtils.getResString(R.string.please_fill_in_the_problem))) {
            return false;
        }
        if (!fcv_zgjg.isFillIn(CommonUtils.getResString(R.string.please_select_the_rectification_result))) {
            return false;
        }
        if (!fcv_type.isFillIn(CommonUtils.getResString(R.string.please_choose_the_type))) {
            return false;
        }
        return true;
    }

    private void submit() {
        // The loading dialog stays up until success finishes the activity or error dismisses it.
        showLoadingDialog();
        Map<String, Object> body = new HashMap<>();
        // In edit mode the id and the original urls string are sent; in add mode both keys are
        // left out.
        if (info != null) {
            body.put("id", info.getId());
            body.put("urls", info.getUrls());
        }
        body.put("indexNo", fev_index.getValue());
        body.put("area", fev_pqglq.getValue());

        // Position and coordinates come from the fields set by the location callback or the
        // picker, not from the text shown in fsvLocate.
        body.put("position", locateAdress);
        body.put("mapAxis", latLng);

        body.put("maintSituation", fev_gyqk.getValue());
        body.put("problem", fev_czwt.getValue());
        body.put("measures", fev_zgcs.getValue());
        body.put("term", fev_zgqx.getValue());

        // The checkbox state maps to 1 when checked and 2 when not, matching how updateUi reads
        // the values back.
        body.put("result", fcv_zgjg.getCheck() ? 1 : 2);
        body.put("type", fcv_type.getCheck() ? 1 : 2);

        body.put("remark", fdvDetail.getValue());

        // Photo paths become upload items sent with the body; the info != null argument tells the
        // service whether this is an edit.
        List<AnnexUpdateInfo> picData = StringUtil.getRequestImgs(puvImg.getPohotoPathList());
        TaskListServiceManage.addEditTask(getClass().getSimpleName(), info != null, body, picData, new StateUpdateListener() {
            @Override
            public void onStateUpdateText(String text) {
                // Progress text from the upload replaces the loading dialog's message.
                showLoadingDialog(text);
            }
        }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                ToastUtil.showInfo(instance, "\u6dfb\u52a0\u6210\u529f");
                // resultCode tells the caller that started this screen through startIntent that a
                // record was saved.
                setResult(resultCode);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable ex) {
                super.error(ex);
                // Dismissing the loading dialog keeps the form open so the user can submit again.
                dismissDialog();
                ToastUtil.showError(instance, ex.message);
            }
        });
    }


    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 is a successful fix in the AMap location SDK; any other code only
            // changes the hint.
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                locateName = aMapLocation.getPoiName();
                // The address is resolved asynchronously, so fsvLocate and locateAdress are filled
                // only when the geocoder calls back.
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String result) {
                        locateAdress = result;
                        fsvLocate.setValue(result);
                    }
                });
            } else {
                fsvLocate.setHint(CommonUtils.getResString(R.string.road_location_loser));
            }
            // The client is destroyed after the first non-null callback, whether it succeeded or
            // failed, so later fixes never overwrite a picked location.
            aMapLocationClient.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of LocateSelectActivity
        if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // data is read without a null check, because the request and result codes are expected
            // to guarantee the picker returned an intent.
            String latLng = data.getStringExtra("latlng");
            String adress = data.getStringExtra("adress");
            String name = data.getStringExtra("name");
            this.latLng = latLng;
            // A null address or name becomes an empty string, so the isEmpty and equals calls
            // below cannot throw.
            this.locateAdress = adress == null ? "" : adress;
            this.locateName = name == null ? "" : name;
            // The display prefers the name and falls back to the address; for example, if both are
            // empty or the text equals road_locate_no_adress, road_locate_yes is shown, while
            // locateAdress itself stays "".
            String fsvStr = locateName;
            if (fsvStr.isEmpty()) {
                fsvStr = locateAdress;
            }
            if (fsvStr.equals(getStringRes(R.string.road_locate_no_adress)) || fsvStr.isEmpty()) {
                fsvLocate.setValue(getStringRes(R.string.road_locate_yes));
            } else {
                fsvLocate.setValue(fsvStr);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the photo view release its own resources along with the activity.
        puvImg.onDestory();
    }
}
