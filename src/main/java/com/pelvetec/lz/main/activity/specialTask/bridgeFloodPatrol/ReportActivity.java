/*
 * Shows one bridge flood-patrol report form above a map. The launch extras pick one of three
 * modes: a new entry with no record, a read-only detail of an existing record, or editing that
 * record. init reads the extras, and initView fills the option lists and calls updateUi. updateUi
 * copies the record into the widgets, and editSwitch then restyles them as editable or read-only.
 * The flags isEdit, isInfoInEdit and isSave steer the submit button, back handling and the exit
 * path. A successful save or delete ends in result(), which hands RESULT_CODE back to the caller.
 */
package com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapControlt;
import com.pelvetec.lz.amap.DrawMarker;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgePatrolBean;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgePatrolInfo;
import com.pelvetec.lz.navi.NaviUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.check.CheckMoreBean;
import com.pelvetec.lz.widget.form.check.FormCheckMoreAdapter;
import com.pelvetec.lz.widget.form.check.FormCheckboxMoreView;
import com.pelvetec.lz.widget.form.photoSelect.AudioSingleUploadView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Button and toolbar clicks reach onClick through NoDoubleClickLisetener wrappers, so submit,
 * delete and navigation all share one dispatcher.
 */
public class ReportActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * start() launches with this request code, and result() always answers with RESULT_CODE after
     * a successful submit or delete, whatever the mode.
     */
    public static final int REQUSR_CODE = 402;
    public static final int RESULT_CODE = 403;

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView toolbarMore;

    private TextureMapView mapView;
    private TextView tv_bridge_name;
    private TextView tv_bridge_address;
    private FormCheckboxMoreView cbmv_task_lv;
    private FormCheckboxMoreView cbmv_flood_status;
    private PhotoUploadNewView puv_img;
    private FormDepictView fdv_desc;
    private AudioSingleUploadView asuv_audio;
    private Button btnSubmit;
    private Button btnCancle;
    /**
     * The name and time fields come in two copies. The first group is shown only while editing an
     * existing record and the second only while viewing it read-only; editSwitch chooses between
     * them.
     */
    private FormEditextView fev_username;
    private FormEditextView fev_time;
    private Group group_user_info;
    private FormEditextView fev_username2;
    private FormEditextView fev_time2;
    private Group group_user_info2;

    private AMapControlt aMapControlt;
    private DrawMarker drawMarkerControl;

    /**
     * When both are present, bridgeInfo takes priority over info for name, address, map position
     * and submersibleId, and info fills in when bridgeInfo is null.
     */
    private BridgePatrolBean bridgeInfo;
    private BridgePatrolInfo info;
    private BridgeFloodTask taskInfo;
    private boolean isEdit;   //是否编辑状态
    /**
     * Switching from the detail view into editing sets this flag, and back then returns to the
     * detail view instead of closing the screen.
     */
    private boolean isInfoInEdit;   //是否在详情中编辑
    /**
     * Once this is true, back leaves through result() so the caller still receives RESULT_CODE.
     */
    private boolean isSave;   //是否保存


    /**
     * A null bridge or record is left out of the extras, so init later reads it back as null.
     * Passing isEdit without a record still gives the new-entry layout in initToolbar.
     */
    public static void start(Activity context, BridgeFloodTask task, BridgePatrolBean bridgePatrolBean, BridgePatrolInfo patrolInfo, boolean isEdit) {
        Intent starter = new Intent(context, ReportActivity.class);
        if (bridgePatrolBean != null) {
            starter.putExtra("bridgeInfo", bridgePatrolBean);
        }
        if (patrolInfo != null) {
            starter.putExtra("info", patrolInfo);
        }
        starter.putExtra("taskInfo", task);
        starter.putExtra("isEdit", isEdit);
        context.startActivityForResult(starter, REQUSR_CODE);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_flood_task_report;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        toolbarMore = findView(R.id.toolbar_more);

        mapView = findView(R.id.mapView);
        tv_bridge_name = findView(R.id.tv_bridge_name);
        tv_bridge_address = findView(R.id.tv_bridge_address);
        cbmv_task_lv = findView(R.id.cbmv_task_lv);
        cbmv_flood_status = findView(R.id.cbmv_flood_status);
        puv_img = findView(R.id.puv_img);
        fdv_desc = findView(R.id.fdv_desc);
        asuv_audio = findView(R.id.asuv_audio);
        btnSubmit = findView(R.id.btn_submit);
        btnCancle = findView(R.id.btn_cancle);

        fev_username = findView(R.id.fev_username);
        fev_time = findView(R.id.fev_time);
        group_user_info = findView(R.id.group_user_info);

        fev_username2 = findView(R.id.fev_username2);
        fev_time2 = findView(R.id.fev_time2);
        group_user_info2 = findView(R.id.group_user_info2);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The fields must be set before initView, because the toolbar, the buttons and the widget
        // contents are all chosen from them.
        info = getIntent().getParcelableExtra("info");
        bridgeInfo = getIntent().getParcelableExtra("bridgeInfo");
        taskInfo = getIntent().getParcelableExtra("taskInfo");
        // If the isEdit extra is missing, the form starts editable.
        isEdit = getIntent().getBooleanExtra("isEdit", true);

        initView();
        initMap(savedInstanceState);
    }


    private void initView() {
        initToolbar();

        btnCancle.setBackgroundResource(R.drawable.dialog_btn_white_border_red_bg);
        btnCancle.setTextColor(CommonUtils.getResColor(R.color.color_E54857));

        toolbarMore.setVisibility(View.VISIBLE);
        toolbarMore.setText("导航");

        // Photos and description start optional and become required only when a flood status other
        // than id 1 is selected, which matches the checks in isComplete.
        puv_img.requiredEdit(false);
        fdv_desc.requiredEdit(false);

        List<CheckMoreBean> task_lvs = new ArrayList<>();
        task_lvs.add(new CheckMoreBean(1, "前期防护", null, false, false));
        task_lvs.add(new CheckMoreBean(2, "中期值守", null, false, false));
        task_lvs.add(new CheckMoreBean(3, "后期维护", null, false, false));
        cbmv_task_lv.setDatas(task_lvs);

        List<CheckMoreBean> flood_status = new ArrayList<>();
        flood_status.add(new CheckMoreBean(1, "安全水位", null, false, false));
        flood_status.add(new CheckMoreBean(2, "即将漫水", null, false, false));
        flood_status.add(new CheckMoreBean(3, "已漫水", null, false, false));
        cbmv_flood_status.setDatas(flood_status);

        // The first selected bean decides. Id 1 makes photos and description optional, while any
        // other id or an empty selection makes them required only when isEdit is true, so the
        // read-only view never marks them required.
        cbmv_flood_status.setOnCheckLinstener(new FormCheckMoreAdapter.OnCheckLinstener() {
            @Override
            public void onCheckChange(boolean isCheck, List<Integer> selectedPositions, List<CheckMoreBean> selectedBeans, List<CheckBox> selectedCb) {
                if (!selectedBeans.isEmpty()) {
                    if (selectedBeans.get(0).getId() == 1) {
                        puv_img.requiredEdit(false);
                        fdv_desc.requiredEdit(false);
                    } else {
                        puv_img.requiredEdit(isEdit);
                        fdv_desc.requiredEdit(isEdit);
                    }
                } else {
                    puv_img.requiredEdit(isEdit);
                    fdv_desc.requiredEdit(isEdit);
                }
            }
        });

        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));

        // For a new entry (info is null), updateUi only fills in the bridge name and address, and
        // editSwitch is not run.
        updateUi();
    }

    private void initToolbar() {
        // There are three layouts. Editing an existing record shows only a save button. Viewing a
        // record turns the buttons into Edit and Delete. With no record the screen shows a single
        // Submit button. editSwitch calls this again, so the labels follow every mode switch.
        if (isEdit && info != null) {
            initToolbar(toolbar, toolbatTitle, "编辑");

            btnSubmit.setText("确认保存");
            btnCancle.setVisibility(View.GONE);

        } else if (info != null) {
            initToolbar(toolbar, toolbatTitle, "填报详情");

            btnSubmit.setText("编辑");
            btnCancle.setText("删除");
            // Both buttons share one condition: the record belongs to the logged-in user and the
            // task status is 1. Otherwise the detail view offers no actions.
            btnSubmit.setVisibility(info.getUserId() == DemoCache.getUserid() && taskInfo.getTaskStatus() == 1 ? View.VISIBLE : View.GONE);
            btnCancle.setVisibility(info.getUserId() == DemoCache.getUserid() && taskInfo.getTaskStatus() == 1 ? View.VISIBLE : View.GONE);
        } else {
            initToolbar(toolbar, toolbatTitle, "巡查填报");

            btnSubmit.setText("提交");

            btnCancle.setVisibility(View.GONE);
        }

    }

    private void updateUi() {
        if (bridgeInfo != null) {
            tv_bridge_name.setText(StringUtil.strEmptyBackLine(bridgeInfo.getBridgeName()));
            tv_bridge_address.setText(StringUtil.strEmptyBackLine(bridgeInfo.getLocation()));
        } else if (info != null) {
            tv_bridge_name.setText(StringUtil.strEmptyBackLine(info.getBridgeName()));
            tv_bridge_address.setText(StringUtil.strEmptyBackLine(info.getLocation()));
        }
        if (info != null) {
            fev_username.setValue(StringUtil.strEmptyBackLine(info.getUserName()));
            fev_username2.setValue(StringUtil.strEmptyBackLine(info.getUserName()));
            fev_time.setValue(StringUtil.strEmptyBackLine(info.getCreateTime()));
            fev_time2.setValue(StringUtil.strEmptyBackLine(info.getCreateTime()));

            // The stored statuses are Integer ids, and toString matches the ids given to the
            // CheckMoreBean options in initView. For example, a submersibleStatus of 3 selects the
            // third flood option.
            if (info.getTaskStatus() != null) {
                cbmv_task_lv.setSelectIdData(info.getTaskStatus().toString());
            }
            if (info.getSubmersibleStatus() != null) {
                cbmv_flood_status.setSelectIdData(info.getSubmersibleStatus().toString());
            }

            puv_img.setData(StringUtil.getImgsByStr(info.getImageUrl()));
            fdv_desc.setValue(StringUtil.strEmptyBackLine(info.getMeasure(), isEdit), false);
            asuv_audio.setData(StringUtil.getImsByStr(info.getRecordingUrl()));
            // The audio widget is hidden when the record has no recording, and editSwitch makes it
            // visible again in edit mode so a recording can be added.
            if (TextUtils.isEmpty(info.getRecordingUrl())) {
                asuv_audio.setVisibility(View.GONE);
            }

            // This runs on every updateUi call that has a record. Flipping isEdit and calling
            // updateUi therefore reloads the stored values, dropping unsaved edits, and restyles
            // the widgets.
            editSwitch();
        }
    }

    private void editSwitch() {
        initToolbar();

        cbmv_task_lv.isEdit(isEdit, isEdit);
        cbmv_flood_status.isEdit(isEdit, isEdit);

        cbmv_task_lv.setTitleColor(CommonUtils.getResColor(isEdit ? R.color.textcolor_404040 : R.color.textcolor_757575));
        cbmv_flood_status.setTitleColor(CommonUtils.getResColor(isEdit ? R.color.textcolor_404040 : R.color.textcolor_757575));

        // The second argument makes photos required only in edit mode with a flood selection other
        // than "1". Because getSelectIds returns a string, an empty selection also counts as
        // required.
        puv_img.isEdit(isEdit, !cbmv_flood_status.getSelectIds().equals("1") && isEdit);
        // New entries and edit mode keep a transparent background, and only the read-only detail
        // view gets a white card.
        puv_img.setBackgroundResource(info == null || isEdit ? R.color.transparent : R.color.white);

        fdv_desc.isEdit(isEdit);
        fdv_desc.setEtValueBg(isEdit ? R.color.color_f4f4f4 : R.color.transparent);
        fdv_desc.setBackgroundResource(info == null || isEdit ? R.color.transparent : R.color.white);
        // The description box has a fixed height while editable and wraps its content when
        // read-only.
        fdv_desc.setEditH(isEdit ? CommonUtils.getResDimen(R.dimen.qb_px_88) : LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isEdit) {
            fdv_desc.setEditPadding(CommonUtils.getResDimen(R.dimen.qb_px_15),
                    CommonUtils.getResDimen(R.dimen.qb_px_8),
                    CommonUtils.getResDimen(R.dimen.qb_px_10),
                    CommonUtils.getResDimen(R.dimen.qb_px_25));
        } else {
            fdv_desc.setEditPadding(0, 0, 0, CommonUtils.getResDimen(R.dimen.qb_px_16));
        }

        asuv_audio.setEdit(isEdit);
        if (isEdit) {
            asuv_audio.setVisibility(View.VISIBLE);
        }
        // When there is no record, both user-info groups stay hidden.
        group_user_info.setVisibility(info == null || !isEdit ? View.GONE : View.VISIBLE);
        group_user_info2.setVisibility(info == null || isEdit ? View.GONE : View.VISIBLE);
    }

    private void initMap(Bundle savedInstanceState) {
        aMapControlt = new AMapControlt(instance, mapView);
        aMapControlt.onCreateMap(savedInstanceState);
        // DrawMarker needs the AMap that onCreateMap has just set up, so the bridge can only be
        // drawn after this.
        drawMarkerControl = new DrawMarker(aMapControlt.getAMap());

        drawBridge();
    }

    private void drawBridge() {
        LatLng latLng = null;
        // The position comes from bridgeInfo first and from info otherwise. If neither exists,
        // latLng stays null.
        if (bridgeInfo != null) {
            latLng = MapStringUtil.getLatLngs(bridgeInfo.getMapAxis());
        } else if (info != null) {
            latLng = MapStringUtil.getLatLngs(info.getMapAxis());
        }
        drawMarkerControl.drawMarker(latLng, R.mipmap.icon_msq_z_m);
        // The map animates to the marker at zoom level 15.
        aMapControlt.animMove(latLng, 15);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // In the detail view this button reads Edit. It switches into edit mode, records
                // that through isInfoInEdit, and redraws the form without submitting.
                if (info != null && !isEdit) {
                    isEdit = true;
                    isInfoInEdit = true;
                    updateUi();
                    return;
                }
                // New entries and edits of an existing record both pass through the same
                // validation and the same submit call.
                if (isComplete()) {
                    submit();
                }
                break;
            case R.id.btn_cancle:
                // The record is deleted only when the user confirms this dialog; cancelling does
                // nothing.
                new PatrolDialog.Builder(instance)
                        .setMessage("确认删除已填报数据？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View dialogView) {
                                delete();
                            }

                            @Override
                            public void onCancleClick(View dialogView) {

                            }
                        }).show();

                break;
            case R.id.toolbar_more:
                // This uses the same source priority as drawBridge. When coordinates are missing,
                // an error toast is shown instead of starting navigation.
                LatLng latLng = null;
                String address = "";
                if (bridgeInfo != null) {
                    latLng = MapStringUtil.getLatLngs(bridgeInfo.getMapAxis());
                    address = bridgeInfo.getLocation();
                } else if (info != null) {
                    latLng = MapStringUtil.getLatLngs(info.getMapAxis());
                    address = info.getLocation();
                }
                if (latLng != null) {
                    NaviUtils.startNavi(instance, latLng, address);
                } else {
                    ToastUtil.showError(instance, "缺少位置信息");
                }
                break;
            default:
                break;
        }
    }

    //验证完整性
    private boolean isComplete() {
        // Flood status is always mandatory. Each check is given its own hint text, and validation
        // stops at the first one that fails.
        if (!cbmv_flood_status.isFillIn("请选择漫水状态")) {
            return false;
        }
        if (!cbmv_flood_status.getSelectIds().equals("1")) {
            if (!puv_img.isComplete("请选择现场图片")) {
                return false;
            }
            if (!fdv_desc.isFillIn("请输入说明内容")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The confirmation is shown only when a widget reports a change and the form is editable.
        // Confirming takes the same three exits as the unchanged path: back to the read-only
        // detail, out through result() after a save, or a plain finish.
        if (isModidy() && isEdit) {
            new PatrolDialog.Builder(instance)
                    .setMessage(CommonUtils.getResString(R.string.form_back_hint))
                    .setType(PatrolDialog.DOUBLE)
                    .setImageView("")
                    .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                    .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                        @Override
                        public void onOkClick(View view) {
                            if (isInfoInEdit) {
                                isEdit = false;
                                isInfoInEdit = false;
                                updateUi();
                            } else if (isSave) {
                                result();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onCancleClick(View view) {

                        }
                    }).show();
        } else if (isInfoInEdit) {
            isEdit = false;
            isInfoInEdit = false;
            updateUi();
        } else if (isSave) {
            result();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 数据是否改变
     */
    private boolean isModidy() {
        // This is true when any one of the five form widgets reports a change.
        return cbmv_task_lv.isModify()
                || cbmv_flood_status.isModify()
                || puv_img.isModify()
                || fdv_desc.isModify()
                || asuv_audio.isModify();
    }


    private Map getRequestMap() {
        Map params = new HashMap();
        if (info != null) {
            // Only an existing record contributes its id, so a new entry sends no id.
            params.put("id", info.getId());
        }
        // submersibleId is taken from bridgeInfo when it is present and from info otherwise.
        params.put("submersibleId", bridgeInfo != null ? bridgeInfo.getSubmersibleId() : info.getSubmersibleId());
        params.put("taskId", taskInfo.getId());
        // taskStatus is read from the cbmv_task_lv selection, and is sent as 2 when nothing is selected.
        String taskLv = cbmv_task_lv.getSelectIds();
        params.put("taskStatus", TextUtils.isEmpty(taskLv) ? 2 : taskLv);
        // The flood status is sent as the id string from getSelectIds, for example "3" for the
        // third option.
        params.put("submersibleStatus", cbmv_flood_status.getSelectIds());
        params.put("measure", fdv_desc.getValue());
        // The photo widget's path list goes through getDefaultCleanHttpPaths before it is sent as
        // imageUrl.
        params.put("imageUrl", StringUtil.getDefaultCleanHttpPaths(puv_img.getPohotoPathList()));
        params.put("recordingUrl", asuv_audio.getDefalutPath());

        return params;
    }

    private void submit() {
        showLoadingDialog();
        // The form map, the image attachments and the audio attachment go out in one request for
        // both create and edit. Upload progress text replaces the loading dialog's message.
        POIServiceManage.addSupplies(getClass().getSimpleName(),
                getRequestMap(), puv_img.getImgAnnexs(), asuv_audio.getAnnesx(), new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        showLoadingDialog(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<BridgePatrolInfo>>() {

                    @Override
                    public void onSucceed(UploadHttpResult<BridgePatrolInfo> result) {
                        dismissDialog();
                        // isSave is set before result(), which finishes the screen with
                        // RESULT_CODE.
                        isSave = true;
                        // The toast wording depends only on isEdit, not on whether a record
                        // already existed.
                        ToastUtil.showInfo(instance, isEdit ? "保存成功" : "提交成功");

                        result();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);

                        // On failure the dialog is closed and the screen stays open with the
                        // entered data, so the user can try again.
                        dismissDialog();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    private void delete() {
        showLoadingDialog();
        // This is reachable only from the detail view's Delete button, which is shown only when
        // info is non-null.
        POIServiceManage.deleteBridgeFloodTaskPatrol(getClass().getSimpleName(), info.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {

            @Override
            public void onSucceed(UploadHttpResult<Object> result) {
                dismissDialog();

                ToastUtil.showInfo(instance, "删除成功");
                // After a successful delete the screen closes through result(), so the caller
                // receives RESULT_CODE.
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);

                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }


    private void result() {
        // The returned intent carries no extras, so the caller learns only that RESULT_CODE came
        // back.
        Intent intent = new Intent();
        setResult(RESULT_CODE, intent);
        baseFinish();
    }
}
