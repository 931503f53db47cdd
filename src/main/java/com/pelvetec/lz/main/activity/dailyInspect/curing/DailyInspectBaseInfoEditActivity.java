/*
 * Edits the base information of one daily curing inspection record, which arrives as a parcelable
 * intent extra, and returns the updated record to the caller. init reads the record and seeds the
 * morning and afternoon station selections, then editUi fills the form from it. Tapping either
 * station field opens StationPeopelActivity, and onActivityResult stores the picked list, names
 * and id string for that half of the day. Submit runs isComplete, asks for confirmation, then
 * posts the form. On success the server's copy is merged into info, and once the success dialog is
 * dismissed the record is returned under INFO with resultCode before the screen finishes.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.dailyInspect.curing.type.StationPeopelActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.DailyInspectCuringInfo;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.UserSPHelper;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyInspectBaseInfoEditActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Key for the updated record in the result intent; the incoming record uses the lowercase
     * "info" key set by start.
     */
    public static final String INFO = "INFO";
    private Button btnCancel;
    private Button btnSubmit;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fevAmDg;
    private FormEditextView fevAmPeople;
    private FormEditextView fevLeader;
    private FormEditextView fevPasserby;
    private FormEditextView fevPeople;
    private FormEditextView fevPmDg;
    private FormEditextView fevPmPeople;
    private FormEditextView fevRecorder;
    private FormEditextView fevRemarks;
    private FormSelectView fsvAmWeather;
    private FormSelectView mFsvAmZn;
    private FormSelectView fsvPmWeather;
    private FormSelectView mFsvPmZn;
    private FormSelectView fsvTime;
    private FormSelectView fsvWeek;
    private DailyInspectCuringInfo info;


    /**
     * The selection lists go to the picker so it receives the current choice, and the id strings
     * are what submit sends. Both are replaced from the record in init and again by each picker
     * result.
     */
    private List<ReporterInfo> selectAmStations = new ArrayList<>();
    private List<ReporterInfo> selectPmStations = new ArrayList<>();
    private String selectAmIds = "";
    private String selectPmIds = "";


    /**
     * The caller must be an Activity because the editor is started for a result. The caller sees
     * requestCode 2013, and resultCode 2012 only after a successful save.
     */
    public static void start(Activity context, DailyInspectCuringInfo info) {
        Intent starter = new Intent(context, DailyInspectBaseInfoEditActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Set only in the success path; finishing through the cancel dialog returns no result with
     * this code.
     */
    public static final int resultCode = 2012;
    public static final int requestCode = 2013;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_base_info_edit;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fsvTime = findView(R.id.fsv_time);
        fevPeople = findView(R.id.fev_people);
        fsvAmWeather = findView(R.id.fsv_am_weather);
        fsvPmWeather = findView(R.id.fsv_pm_weather);
        fsvWeek = findView(R.id.fsv_week);
        fevLeader = findView(R.id.fev_leader);
        fevPasserby = findView(R.id.fev_passerby);
        fevRecorder = findView(R.id.fev_recorder);
        fevRemarks = findView(R.id.fev_remarks);

        fevAmPeople = findView(R.id.fev_am_people);
        fevAmDg = findView(R.id.fev_am_dg);
        mFsvAmZn = findView(R.id.fsv_am_zn);

        fevPmPeople = findView(R.id.fev_pm_people);
        fevPmDg = findView(R.id.fev_pm_dg);
        mFsvPmZn = findView(R.id.fsv_pm_zn);

        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The record extra must be present: every following line and editUi dereference info.
        info = getIntent().getParcelableExtra("info");
        selectAmIds = info.getAmStationUserIds();
        selectPmIds = info.getPmStationUserIds();
        selectAmStations = info.getAmStation();
        selectPmStations = info.getPmStation();
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "编辑基本信息");
        // Time and week are shown read-only, and the recorder text cannot be edited. submit never
        // sends the time or the recorder, so those values are for display only.
        fsvTime.isSelect(false);
        fsvWeek.isSelect(false);
        fevRecorder.setEnter(false);
        // One option list is shared by the morning and afternoon weather pickers.
        String[] weathers = new String[]{"晴", "多云", "阴天", "小雨", "中雨", "大雨", "阵雨", "雷阵雨", "暴雨"};
        fsvAmWeather.setDataList(weathers);
        fsvPmWeather.setDataList(weathers);

        // The buttons and both station fields all route through the wrapper to this activity's
        // onClick, which switches on the view id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        mFsvAmZn.setOnClickListener(new NoDoubleClickLisetener(this));
        mFsvPmZn.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    private void editUi() {
        fsvTime.setValue(StringUtil.strEmptyBackLine(info.getStartTimeStr()));
        fevPeople.setValue(info.getWorkerNum() == null ? "" : info.getWorkerNum().toString());
        fevAmPeople.setValue(StringUtil.getStrByInt(info.getAmWorkerNum(), false));
        fevAmDg.setValue(info.getAmCountName());
        mFsvAmZn.setValue(info.getAmStationUserName());

        fevPmPeople.setValue(StringUtil.getStrByInt(info.getPmWorkerNum(), false));
        fevPmDg.setValue(info.getPmCountName());
        mFsvPmZn.setValue(info.getPmStationUserName());

        fsvAmWeather.setValue(info.getMorningWeather());
        fsvPmWeather.setValue(info.getAfternoonWeather());
        fsvWeek.setValue(info.getWeek());
        fevLeader.setValue(info.getMonitor());
        fevPasserby.setValue(info.getInspector());
        fevRecorder.setValue(info.getDisplayName());
        fevRemarks.setValue(info.getNotes());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The confirmation dialog appears only once validation passes; submit runs only
                // from its OK button, and its cancel button does nothing.
                if (isComplete()) {
                    new PatrolDialog.Builder(instance)
                            .setMessage(CommonUtils.getResString(R.string.whether_submit))
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView(R.mipmap.road_dialog_warn)
                            .setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onCancleClick(View cancleView) {
                                }

                                @Override
                                public void onOkClick(View okView) {
                                    submit();
                                }
                            })
                            .show();
                }
                break;
            case R.id.btn_cancle:
                // OK discards the edits and finishes without setting a result; the other button
                // just closes the dialog.
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.whether_cancel_submit_filled_info_not_save))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onCancleClick(View cancleView) {
                            }

                            @Override
                            public void onOkClick(View okView) {
                                DailyInspectBaseInfoEditActivity.this.baseFinish();
                            }
                        }).show();
                break;
            case R.id.fsv_am_zn:
                // AM marks a morning pick and PM an afternoon pick. The picker reports this back as
                // AM_OR_PM.
                StationPeopelActivity.start(instance, StationPeopelActivity.AM, selectAmStations);
                break;
            case R.id.fsv_pm_zn:
                // Passing the current afternoon list lets the picker start from the existing
                // choice, as the morning branch does.
                StationPeopelActivity.start(instance, StationPeopelActivity.PM, selectPmStations);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, and each required field gets its
     * own prompt text. The morning and afternoon head counts are optional, but any count that is
     * filled in must parse as an int.
     */
    private boolean isComplete() {
        if (!fsvTime.isFillIn(CommonUtils.getResString(R.string.please_selecter_time))) {
            return false;
        }
        if (!fevPeople.isFillIn("请输入工作人数")) {
            return false;
        }
        if (!fevLeader.isFillIn(CommonUtils.getResString(R.string.please_select_the_class_station_leader))) {
            return false;
        }
        if (!fevPasserby.isFillIn(CommonUtils.getResString(R.string.please_enter_passerby))) {
            return false;
        }
        if (!fevRecorder.isFillIn(CommonUtils.getResString(R.string.please_enter_recorder))) {
            return false;
        }
        // For example, "12" passes and an empty field is skipped. "1.5", "abc" or "3000000000",
        // which is past the int range, throws NumberFormatException, shows the toast and blocks
        // submission.
        for (FormEditextView fev : new FormEditextView[]{fevPeople, fevAmPeople, fevPmPeople}) {
            try {
                if (!fev.getValue().isEmpty()) Integer.valueOf(fev.getValue());
            } catch (NumberFormatException e) {
                ToastUtil.showInfo(instance, "请输入正确的数字");
                return false;
            }
        }
        return true;
    }


    private void submit() {
        // The loading dialog is dismissed in both the success and the error callbacks.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Keys are the field names the update request sends; the record's id tells the server
        // which record to change.
        map.put("id", info.getId());
        // Empty counts are sent as null. isComplete has already refused non-empty text that does
        // not parse as an integer.
        map.put("workerNum", fevPeople.getValue().isEmpty() ? null : Integer.valueOf(fevPeople.getValue()));
        map.put("amWorkerNum", fevAmPeople.getValue().isEmpty() ? null : Integer.valueOf(fevAmPeople.getValue()));
        map.put("amCountName", fevAmDg.getValue());
        map.put("amStationUserIds", selectAmIds);
        map.put("amStationUserName", mFsvAmZn.getValue());
        map.put("pmWorkerNum", fevPmPeople.getValue().isEmpty() ? null : Integer.valueOf(fevPmPeople.getValue()));
        map.put("pmCountName", fevPmDg.getValue());
        map.put("pmStationUserIds", selectPmIds);
        map.put("pmStationUserName", mFsvPmZn.getValue());
        // Empty weather is sent as null, while the other text fields are sent as they are, even
        // when empty.
        map.put("morningWeather", fsvAmWeather.getValue().isEmpty() ? null : fsvAmWeather.getValue());
        map.put("afternoonWeather", fsvPmWeather.getValue().isEmpty() ? null : fsvPmWeather.getValue());
        // Week is sent exactly as it was displayed, since the user cannot change it here.
        map.put("week", fsvWeek.getValue());
        map.put("monitor", fevLeader.getValue());
        map.put("inspector", fevPasserby.getValue());
        map.put("notes", fevRemarks.getValue());
        DailyInspectServiceManage.updateDailyInpectBaseInfo(getClass().getSimpleName(), map, new HttpResultSubscriber<HttpResult<DailyInspectCuringInfo>>() {
            @Override
            public void onSucceed(HttpResult<DailyInspectCuringInfo> data) {
                dismissDialog();
                // Non-empty leader and passerby names are saved to user preferences; empty ones
                // leave any stored value unchanged.
                if (!fevLeader.getValue().isEmpty()) {
                    UserSPHelper.getInstance().setMaster(fevLeader.getValue());
                }
                if (!fevPasserby.getValue().isEmpty()) {
                    UserSPHelper.getInstance().setPatrolPeople(fevPasserby.getValue());
                }
                // The response body must carry a record, because replaceNewData reads every field
                // from it.
                replaceNewData(data.getData());
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submitted_successfully))
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                            @Override
                            public void onCenterClick(View v) {
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The result is set on dismissal, so whatever closes the success
                                // dialog still hands the merged record back to the caller before
                                // finishing.
                                getIntent().putExtra(INFO, info);
                                setResult(resultCode, getIntent());
                                baseFinish();
                            }
                        }).show();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                // The server message is shown. Resubmit calls submit again, which rebuilds the map
                // from the current form values rather than reusing the failed request.
                super.error(e);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(e.message)
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onCancleClick(View cancleView) {
                            }

                            @Override
                            public void onOkClick(View okView) {
                                submit();
                            }
                        }).show();
            }
        });

    }

    /**
     * Copies only the editable fields from the server response. The id, start time, display name
     * and station lists of info keep their existing values.
     */
    private void replaceNewData(DailyInspectCuringInfo data) {
        info.setWorkerNum(data.getWorkerNum());
        info.setAmWorkerNum(data.getAmWorkerNum());
        info.setAmCountName(data.getAmCountName());
        info.setAmStationUserIds(data.getAmStationUserIds());
        info.setAmStationUserName(data.getAmStationUserName());
        info.setPmWorkerNum(data.getPmWorkerNum());
        info.setPmCountName(data.getPmCountName());
        info.setPmStationUserIds(data.getPmStationUserIds());
        info.setPmStationUserName(data.getPmStationUserName());
        info.setMorningWeather(data.getMorningWeather());
        info.setAfternoonWeather(data.getAfternoonWeather());
        info.setWeek(data.getWeek());
        info.setMonitor(data.getMonitor());
        info.setInspector(data.getInspector());
        info.setNotes(data.getNotes());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the station screen's requestCode and resultCode are applied; all
        // others are ignored.
        if (requestCode == StationPeopelActivity.requestCode && resultCode == StationPeopelActivity.resultCode) {
            // A missing AM_OR_PM defaults to AM, so the morning fields are updated.
            if (data.getIntExtra("AM_OR_PM", StationPeopelActivity.AM) == StationPeopelActivity.AM) {
                // The list, names and id string are replaced together, so the next picker launch
                // and the next submit see the same morning selection.
                selectAmStations = data.getParcelableArrayListExtra("SELECT");
                mFsvAmZn.setValue(data.getStringExtra("NAME_STR"));
                selectAmIds = data.getStringExtra("ID_STR");
            } else {
                // Any value other than AM is treated as an afternoon pick.
                selectPmStations = data.getParcelableArrayListExtra("SELECT");
                mFsvPmZn.setValue(data.getStringExtra("NAME_STR"));
                selectPmIds = data.getStringExtra("ID_STR");
            }
        }
    }
}
