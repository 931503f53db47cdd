/*
 * Creates a new bridge inspection record or edits an existing one. start passes an optional
 * record, and editUi either loads a blank component template from the server or fills every field
 * from that record. Picking a bridge or a road line opens another screen. The result comes back
 * through onActivityResult, which fills the locked basic fields and, for a line, stores the pile
 * range that pileBeyondLine checks. Submit merges the form fields with the map from the damage
 * view. It then uploads them together with the audio, video and photo paths, and on success sets
 * resultCode and finishes.
 */
package com.pelvetec.lz.main.activity.bridge.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.model.bridge.BridgeDamageForm;
import com.pelvetec.lz.model.bridge.BridgeRecordBean;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.photoSelect.AudioUploadView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeRecordAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Passed to startActivityForResult by start; resultCode is the code set after a successful
     * submit, so a caller can match both to know a record was saved.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private FormSelectView fsv_line_code, fsv_line;
    private FormPileView fpv_pile;
    private FormSelectView fsv_bridge_code, fsv_bridge_name, fsv_date, fsv_area;
    private FormEditextView fev_main_unit, fev_lenght, fev_width, fev_sbjgxs, fev_gy_unit;
    private BridgeRecordDamageView vForm;
    private Button btnSubmit;
    private Button btnCancel;
    private AudioUploadView auv_audio;
    private PhotoUploadNewView vuv_video, puv_img;
    /**
     * Record being edited, read from the "info" extra; null means add mode, and editUi and
     * requestEdit branch on it.
     */
    private BridgeRecordBean info;
    /**
     * Component rows shown in vForm; replaced either by the server template or by the record's
     * structures, and the same list object is handed to vForm.
     */
    private List<BridgeDamageForm> damageForms = new ArrayList<>();
    /**
     * Start and end pile of the chosen line, from MapUtils; set to null after a bridge is chosen,
     * which makes pileBeyondLine skip the range check.
     */
    private int[] pileScore;
    /**
     * Bridge picked from the browse screen; when present its id is sent as examineId, even in edit
     * mode.
     */
    private BridgeBrowseBean bridgeBrowseBean;

    /**
     * Without a bean no "info" extra is added, so init gets null and the screen opens in add mode.
     */
    public static void start(Activity context, BridgeRecordBean bean) {
        Intent starter = new Intent(context, BridgeRecordAddActivity.class);
        if (bean != null)
            starter.putExtra("info", bean);
        context.startActivityForResult(starter, requestCode);
    }


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_bridge_record_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fsv_line_code = (FormSelectView) findView(R.id.fsv_line_code);
        fsv_line = (FormSelectView) findView(R.id.fsv_line);
        fpv_pile = (FormPileView) findView(R.id.fpv_pile);
        fsv_bridge_code = (FormSelectView) findView(R.id.fsv_bridge_code);
        fsv_bridge_name = (FormSelectView) findView(R.id.fsv_bridge_name);
        fev_main_unit = (FormEditextView) findView(R.id.fev_main_unit);
        fev_lenght = (FormEditextView) findView(R.id.fev_lenght);
        fev_width = (FormEditextView) findView(R.id.fev_width);
        fev_sbjgxs = (FormEditextView) findView(R.id.fev_sbjgxs);
        fev_gy_unit = (FormEditextView) findView(R.id.fev_gy_unit);
        fsv_area = (FormSelectView) findView(R.id.fsv_area);
        fsv_date = (FormSelectView) findView(R.id.fsv_date);
        btnSubmit = (Button) findView(R.id.btn_submit);
        btnCancel = (Button) findView(R.id.btn_cancle);
        vForm = (BridgeRecordDamageView) findView(R.id.vForm);
        auv_audio = (AudioUploadView) findView(R.id.auv_audio);
        vuv_video = (PhotoUploadNewView) findView(R.id.vuv_video);
        puv_img = (PhotoUploadNewView) findView(R.id.puv_img);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    /**
     * Allows one audio clip and one video, puts the damage rows in edit mode, and locks the basic
     * bridge fields. Those fields are only filled from the chosen bridge, the chosen line or the
     * existing record. Of these fields, only the date and bridge name get click listeners here.
     * The pile focus listener is attached after editUi has filled the pile.
     */
    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加桥梁记录表");
        auv_audio.setMax(1);
        vuv_video.setMax(1);
        vForm.setEdit(true);
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_bridge_name.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_bridge_code.isSelect(false);
        fpv_pile.setEnter(false);
        fsv_line.isSelect(false);
        fsv_area.isSelect(false);
        fsv_line_code.isSelect(false);
        fev_main_unit.setEnter(false);
        fev_lenght.setEnter(false);
        fev_width.setEnter(false);
        fev_sbjgxs.setEnter(false);
        editUi();
        fpv_pile.setOnFoucsChangeListener(focusListener);
    }

    /**
     * In add mode the date defaults to today in yyyy-MM-dd. The template is fetched
     * asynchronously, and the recorder defaults to the current user only when DemoCache.isZGY();
     * otherwise it starts empty and must be picked in vForm. In edit mode the title and button
     * text change and every field, media list and person comes from info.
     */
    private void editUi() {
        if (info == null) {
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
            getFormTem();
            vForm.setPeopleData("", DemoCache.isZGY() ? new CuringSelectBean(DemoCache.getDisplayName(), DemoCache.getUserid()) : null);
            return;
        }
        initToolbar(toolbar, toolbarTitle, "编辑桥梁记录表");
        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        fsv_date.setValue(info.getRecordEntity().getExamineTime());
        fsv_line_code.setValue(info.getRdPathCode());
        fsv_line.setValue(info.getRdPathName());
        fpv_pile.setPile(MapUtils.pileFormat(info.getBridgePile()), true);
        fsv_bridge_code.setValue(info.getBridgeCode());
        fsv_area.setValue(info.getTownName());
        fsv_bridge_name.setValue(info.getBridgeName());
        fev_gy_unit.setValue(info.getRecordEntity().getManageUnit());
        fev_main_unit.setValue(info.getMaintainUnit());
        fev_lenght.setValue(StringUtil.getStrByDouble(info.getBridgeLength(), false));
        fev_width.setValue(StringUtil.getStrByDouble(info.getBridgeWidth(), false));
        fev_sbjgxs.setValue(info.getSuperstructure());

        // The record's rows get the same typeListByStr conversion as template rows in getFormTem
        // before vForm displays them.
        damageForms = info.getStructures();
        for (BridgeDamageForm damageForm : damageForms) {
            damageForm.typeListByStr();
        }
        vForm.setDataList(damageForms);
        vForm.setPeopleData(info.getRecordEntity().getDutyPerson(),
                new CuringSelectBean(info.getRecordEntity().getRecordPerson(), info.getRecordEntity().getRecordPersonId()));

        // Stored media paths are strings that StringUtil.getImgsByStr turns into lists for the
        // upload views.
        auv_audio.setData(StringUtil.getImgsByStr(info.getRecordEntity().getAudioPath()));
        vuv_video.setData(StringUtil.getImgsByStr(info.getRecordEntity().getVideoPath()));
        puv_img.setData(StringUtil.getImgsByStr(info.getRecordEntity().getPicturePath()));
    }

    /**
     * A line field keeps a click listener only while it is empty; a filled one has its listener
     * removed so it cannot be re-picked. The text fields apply the same empty-only rule through
     * enterByValueEmpty.
     */
    private void baseInfoEdit() {
        //如果不存在，则在基础信息中获取值，可编辑
        if (fsv_line_code.selectByValueEmpty()) {
            fsv_line_code.setOnClickListener(new NoDoubleClickLisetener(this));
        } else {
            fsv_line_code.setOnClickListener(null);
        }
        if (fsv_line.selectByValueEmpty()) {
            fsv_line.setOnClickListener(new NoDoubleClickLisetener(this));
        } else {
            fsv_line.setOnClickListener(null);
        }
        fpv_pile.enterByValueEmpty();
        fev_main_unit.enterByValueEmpty();
        fev_lenght.enterByValueEmpty();
        fev_width.enterByValueEmpty();
        fev_sbjgxs.enterByValueEmpty();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Submission passes through isComplete, which returns true for every input, so a
                // tap always goes on to requestEdit.
                if (isComplete()) {
                    requestEdit();
                }
                break;
            case R.id.btn_cancle:
                // Cancel asks for confirmation; only the OK button finishes, discarding the form,
                // while the other button's handler does nothing.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage("是否返回，已填写信息将不会保存")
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
            case R.id.fsv_date:
                // The picked time is written in the same yyyy-MM-dd format used for the default
                // date and sent as examineTime.
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long millseconds) {
                        fsv_date.setValue(DateTimeUtil.longToString(millseconds, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_line:
            case R.id.fsv_line_code:
                //选择路线
                SelectLineRoadPageActivity.start(instance, false, false, true);
                break;
            case R.id.fsv_bridge_code:
            case R.id.fsv_bridge_name:
                // The chosen bridge returns through onActivityResult under SelectBridgeActivity's
                // request and result codes.
                SelectBridgeActivity.start(instance);
                break;
        }
    }

    //获取桥梁部件表
    private void getFormTem() {
        showLoadingDialog();
        BTCServiceManage.getBridgeRecordForm(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<BridgeDamageForm>>>() {
            @Override
            public void onSucceed(HttpResult<List<BridgeDamageForm>> result) {
                dismissDialog();
                damageForms = result.getData();
                for (BridgeDamageForm damageForm : damageForms) {
                    damageForm.typeListByStr();
                }
                vForm.setDataList(damageForms);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                dismissDialog();
                ToastUtil.showError(instance, "获取部件失败，" + e.message);
            }
        });
    }

    private boolean isComplete() {
        return true;
    }

    /**
     * Builds the submission map in order: record ids, then the bridge override, then the form
     * fields, then vForm's rows and people. The upload reports progress text to the loading dialog
     * and returns the final result to the subscriber.
     */
    private void requestEdit() {
        showLoadingDialog();
        Map map = new HashMap();
        if (info != null) {
            map.put("id", info.getId());
            map.put("examineId", info.getRecordEntity().getExamineId());
        }
        // Written after the record's examineId, so it overwrites it. Editing a record whose
        // examineId is A and then choosing bridge B sends B's id.
        if (bridgeBrowseBean != null) {//是否从桥梁浏览中选择的
            map.put("examineId", bridgeBrowseBean.getId());
        }
        map.put("examineTime", fsv_date.getValue());
        map.put("bridgeCode", StringUtil.getStrEmptyBack(fsv_bridge_code.getValue()));
        map.put("bridgeName", StringUtil.getStrEmptyBack(fsv_bridge_name.getValue()));
        map.put("manageUnit", StringUtil.getStrEmptyBack(fev_gy_unit.getValue()));

        // vForm adds diseasePart, dutyPerson, recordPerson and recordPersonId to the same map.
        vForm.getRequestMap(map);

        BTCServiceManage.updateBridgeRecord(getClass().getSimpleName(), map,
                auv_audio.getPathList(), vuv_video.getPohotoPathList(), puv_img.getPohotoPathList(),
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String pubText) {
                        updateLoadingDialogText(pubText);
                    }
                },
                new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        Intent data = new Intent();
                        // An empty Intent with resultCode tells the starting activity that the
                        // save succeeded.
                        setResult(resultCode, data);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, e.message);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCodes, int resultCodes, Intent data) {
        super.onActivityResult(requestCodes, resultCodes, data);
        vuv_video.onActivityResult(requestCodes, resultCodes, data);
        vForm.selectResult(requestCodes, resultCodes, data);
        if (requestCodes == SelectLineRoadPageActivity.roadRequestCode && resultCodes == SelectLineRoadPageActivity.roadResultCode) {//选择路线结果
            PatrolRoadLine roadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");
            if (roadLine != null) {
                fsv_line.setValue(roadLine.getName());
                fsv_line_code.setValue(roadLine.getCode());
                // The new line's pile range becomes the hint and is checked at once against any
                // pile already entered. Without this, an out-of-range pile would only be caught on
                // the next loss of focus.
                pileScore = MapUtils.getStartAndEndPileToLine(roadLine);
                fpv_pile.setPileScopeHint(pileScore);
                pileBeyondLine(pileScore, fpv_pile.getPileM());
            }

        }


        if (requestCodes == SelectBridgeActivity.requestCode && resultCodes == SelectBridgeActivity.resultCode) {
            //选择桥梁回调
            bridgeBrowseBean = data.getParcelableExtra("BRIDGE");
            if (bridgeBrowseBean != null) {
                fsv_bridge_code.setValue(bridgeBrowseBean.getBridgeCode());
                fsv_bridge_name.setValue(bridgeBrowseBean.getBridgeName());
                fsv_line_code.setValue(bridgeBrowseBean.getRdPathCode());
                fsv_line.setValue(bridgeBrowseBean.getRdPathName());
                // The bridge fills every basic field. The range hint is cleared with an empty
                // array and pileScore is set to null, so a range left over from an earlier line
                // choice no longer flags the bridge's pile.
                fpv_pile.setPile(MapUtils.pileFormat(bridgeBrowseBean.getBridgePile()), false);
                fev_main_unit.setValue(bridgeBrowseBean.getMaintainUnit());
                fev_lenght.setValue(StringUtil.getStrByDouble(bridgeBrowseBean.getBridgeLength(), false));
                fev_width.setValue(StringUtil.getStrByDouble(bridgeBrowseBean.getBridgeWidth(), false));
                fev_sbjgxs.setValue(bridgeBrowseBean.getSuperstructure());

                fpv_pile.setPileScopeHint(new int[]{});
                fsv_area.setValue(bridgeBrowseBean.getTownName());
                pileScore = null;
            }
        }

    }

    /**
     * When the pile field loses focus, the entered pile is rechecked against the current line
     * range.
     */
    FormPileView.OnFoucsChangeListener focusListener = new FormPileView.OnFoucsChangeListener() {
        @Override
        public void onFoucsChange(View view, boolean inFoucs, boolean outFoucs, boolean HasFocus) {
            if (!HasFocus) {
                pileBeyondLine(pileScore, fpv_pile.getPileM());
            }
        }
    };

    //桩号不在路线范围内
    private boolean pileBeyondLine(int[] pileScore, Integer pile) {
        if (pileScore != null && pileScore.length >= 2 && pile != null && (pile < pileScore[0] || pile > pileScore[1])) {
            ToastUtil.showError(instance, "桩号超出路线范围 " + MapUtils.pileFloatToFStringJia(pileScore[0]) + " 至 " + MapUtils.pileFloatToFStringJia(pileScore[1]));
            return false;
        }
        return true;
    }
}
