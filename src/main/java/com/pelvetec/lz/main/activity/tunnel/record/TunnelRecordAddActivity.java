/*
 * Lets the user add a new daily tunnel inspection record, or edit one passed in by start(), and
 * submit it with its damage rows and media. In add mode the damage-row template comes from the
 * server, and picking a tunnel fills the line, area, unit, length and code fields. In edit mode
 * every field is loaded from the record instead. onActivityResult takes the picker results, and
 * the damage view TunnelRecordDamageView handles its own row pickers there. On submit, isComplete
 * checks the required fields, then requestEdit builds one map that both this screen and the damage
 * view write into, uploads it with the media files and returns resultCode to the opener.
 */
package com.pelvetec.lz.main.activity.tunnel.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.contact.CuringSelectBean;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
import com.pelvetec.lz.model.tunnel.TunnelDamageForm;
import com.pelvetec.lz.model.tunnel.TunnelRecordBean;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.bridgeTunnelCulvert.BTCServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.util.WeatherSPUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.pelvetec.lz.widget.form.FormEditextView;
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

public class TunnelRecordAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Request code used by start(); the opener gets resultCode only after a successful submit, so
     * it can tell a saved record from a cancel or back press.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsv_line_code;
    private FormSelectView fsv_date;
    private FormSelectView fsv_line;
    private TunnelRecordDamageView vForm;
    private FormSelectView fsv_tunnel_name;
    private FormSelectView fsv_tunnel_code;
    private FormEditextView fev_yhjg;
    private FormSelectView fsv_area;
    private FormEditextView fev_length;
    private AudioUploadView auv_audio;
    private PhotoUploadNewView vuv_video;
    private PhotoUploadNewView puv_img;

    private Button btnSubmit;
    private Button btnCancel;
    private FormSelectView fsv_weather;
    /**
     * Record being edited; null means a new record. It decides the toolbar title, the submit
     * label, which fields editUi fills and whether requestEdit sends id and examineId.
     */
    private TunnelRecordBean info;
    /**
     * Damage rows shown by vForm: the server template for a new record, or the record's disease
     * parts when editing.
     */
    private List<TunnelDamageForm> damageForms = new ArrayList<>();
    /**
     * Tunnel picked in SelectTunnelActivity; when set, its id replaces the record's examineId in
     * requestEdit.
     */
    private TunnelBrowseBean tunnelBrowseBean;


    public static void start(Activity context, TunnelRecordBean info) {
        Intent starter = new Intent(context, TunnelRecordAddActivity.class);
        // Without info no extra is added, so init reads null and the screen opens in add mode.
        if (info != null) {
            starter.putExtra("info", info);
        }
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_tunnel_record_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        fsv_line_code = findView(R.id.fsv_line_code);
        fsv_date = findView(R.id.fsv_date);
        fsv_line = findView(R.id.fsv_line);
        fsv_tunnel_code = findView(R.id.fsv_tunnel_code);
        fsv_tunnel_name = findView(R.id.fsv_tunnel_name);
        fsv_area = findView(R.id.fsv_area);
        fev_yhjg = findView(R.id.fev_yhjg);
        fsv_weather = findView(R.id.fsv_weather);
        fev_length = findView(R.id.fev_length);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
        vForm = findView(R.id.vForm);
        auv_audio = findView(R.id.auv_audio);
        vuv_video = findView(R.id.vuv_video);
        puv_img = findView(R.id.puv_img);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加日常检查隧道记录表");
        auv_audio.setMax(1);
        vuv_video.setMax(1);
        vForm.setEdit(true);
        // Weather is chosen only from this fixed list; the cached weather in editUi may also set
        // it.
        String[] weahters = {"晴", "多云", "阴天", "小雨", "中雨", "大雨", "阵雨", "雷阵雨", "暴雨"};
        fsv_weather.setDataList(weahters);
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_tunnel_name.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        // Line, line code, unit, length, area and tunnel code are locked; they are filled only
        // from a picked tunnel in onActivityResult or from the edited record.
        fsv_line.isSelect(false);
        fsv_line_code.isSelect(false);
        fev_yhjg.setEnter(false);
        fev_length.setEnter(false);
        fsv_area.isSelect(false);
        fsv_tunnel_code.isSelect(false);
        // Runs after the shared setup so edit mode can replace the toolbar title set above.
        editUi();
    }

    private void editUi() {
        if (info == null) {
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
            // Cached weather is reused only when its stored date string equals the yyyy-MM-dd
            // value just written to fsv_date, so weather saved on an earlier day is ignored.
            if (WeatherSPUtil.getLocateWeatherData().equals(fsv_date.getValue())) {
                String weather = WeatherSPUtil.getLocateWeather();
                if (!TextUtils.isEmpty(weather)) {
                    fsv_weather.setValue(weather);
                }
            }
            //获取表单模版
            getFormTem();
            //保存选择人
            vForm.setPeopleData("", DemoCache.isZGY() ? new CuringSelectBean(DemoCache.getDisplayName(), DemoCache.getUserid()) : null);
            // Add mode stops here; the rest copies the record's values into every field.
            return;
        }
        initToolbar(toolbar, toolbarTitle, "编辑日常检查隧道记录表");
        btnSubmit.setText(CommonUtils.getResString(R.string.save));
        fsv_date.setValue(info.getRecordEntity().getExamineTime());
        fsv_area.setValue(info.getTownName());
        fsv_line_code.setValue(info.getRdPathCode());
        fsv_line.setValue(info.getRdPathName());
        fsv_tunnel_code.setValue(info.getTunnelCode());
        fsv_tunnel_name.setValue(info.getTunnelName());
        fev_length.setValue(StringUtil.getStrByDouble(info.getTunnelLength(), false));
        fev_yhjg.setValue(info.getMaintainUnit());
        fsv_weather.setValue(info.getRecordEntity().getWeather());
        // The field now refers to the record's list and the same list goes to vForm, so rows
        // edited there are the ones requestEdit submits.
        damageForms = info.getDiseasePart();
        vForm.setDataList(damageForms);
        vForm.setPeopleData(info.getRecordEntity().getDutyPerson(), new CuringSelectBean(info.getRecordEntity().getRecordPerson(), info.getRecordEntity().getRecordPersonId()));
        // Media paths are stored as strings on the record and converted by StringUtil.getImgsByStr
        // before the upload views load them.
        auv_audio.setData(StringUtil.getImgsByStr(info.getRecordEntity().getAudioPath()));
        vuv_video.setData(StringUtil.getImgsByStr(info.getRecordEntity().getVideoPath()));
        puv_img.setData(StringUtil.getImgsByStr(info.getRecordEntity().getPicturePath()));
    }


    private void baseInfoEdit() {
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
        fev_yhjg.enterByValueEmpty();
    }

    private void getFormTem() {
        // Both callbacks close the loading dialog. On success the template replaces damageForms
        // and is shown; on failure the form stays empty and the error message is shown in a toast.
        showLoadingDialog();
        BTCServiceManage.getTunnelRecordForm(getClass().getSimpleName(), new HttpResultSubscriber<HttpResult<List<TunnelDamageForm>>>() {
            @Override
            public void onSucceed(HttpResult<List<TunnelDamageForm>> result) {
                dismissDialog();
                damageForms = result.getData();
                vForm.setDataList(damageForms);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                dismissDialog();
                ToastUtil.showError(instance, "获取部件失败，" + throwable.message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                // Cancel asks for confirmation first; only the OK button finishes the screen, and
                // it sets no result.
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
            case R.id.btn_submit:
                // Nothing is sent unless every required field passes. Add and edit use the same
                // request; only edit mode puts id in the map.
                if (isComplete()) {
                    requestEdit();
                }
                break;
            case R.id.fsv_date:
                // Date only: the picked millis are formatted as yyyy-MM-dd, the same format as the
                // default date and the weather-cache check.
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_tunnel_name:
            case R.id.fsv_tunnel_code:
                SelectTunnelActivity.start(instance);
                break;
            case R.id.fsv_line:
            case R.id.fsv_line_code:
                SelectLineRoadPageActivity.start(instance, false, false, true);
                break;
        }
    }


    /**
     * Checks run in order: date, tunnel name, tunnel code, weather, then the recorder inside
     * vForm. The first failure returns false, so later fields are not checked. Line, area and unit
     * are not required.
     */
    private boolean isComplete() {
        if (!fsv_date.isFillIn("请选择检查日期")) {
            return false;
        }
        if (!fsv_tunnel_name.isFillIn("请选择隧道名称")) {
            return false;
        }
        if (!fsv_tunnel_code.isFillIn("请选择隧道编码")) {
            return false;
        }
        if (!fsv_weather.isFillIn("请选择天气")) {
            return false;
        }
        if (!vForm.isFull()) {
            return false;
        }
        return true;
    }

    private void requestEdit() {
        showLoadingDialog();
        Map map = new HashMap();
        if (info != null) {
            map.put("id", info.getId());
            // Edit mode sends the record id and its current examineId.
            map.put("examineId", info.getRecordEntity().getExamineId());
        }
        if (tunnelBrowseBean != null) {
            // A newly picked tunnel's id replaces examineId, so changing the tunnel in edit mode
            // changes it. In add mode the tunnel name can only be filled by that pick.
            map.put("examineId", tunnelBrowseBean.getId());
        }
        map.put("examineTime", fsv_date.getValue());
        // StringUtil.getStrEmptyBack normalises an unset weather value before it is sent.
        map.put("weather", StringUtil.getStrEmptyBack(fsv_weather.getValue()));
        // vForm writes diseasePart, dutyPerson, recordPerson and recordPersonId into this same
        // map.
        vForm.getRequestMap(map);
        // The audio, video and photo path lists are uploaded with the form map. Upload progress
        // text is sent to the loading dialog through the StateUpdateListener.
        BTCServiceManage.updateTunnelRecord(getClass().getSimpleName(), map,
                auv_audio.getPathList(), vuv_video.getPohotoPathList(), puv_img.getPohotoPathList(),
                new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        updateLoadingDialogText(text);
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Object>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Object> result) {
                        dismissDialog();
                        ToastUtil.showInfo(instance, "提交成功");
                        Intent intent = new Intent();
                        // resultCode tells the screen that called start() that a record was saved;
                        // the empty intent carries no data.
                        setResult(resultCode, intent);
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
        // Every result goes to the video upload view and the damage view first. vForm.selectResult
        // acts only on its content and result picker codes, and this method then handles line and
        // tunnel picks.
        vuv_video.onActivityResult(requestCode, resultCode, data);
        vForm.selectResult(requestCode, resultCode, data);
        // A road-line result (roadRequestCode/roadResultCode) sets only the line name and code. Its "ROAD" section is
        // read but not used.
        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            PatrolRoadLine roadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad roadSection = (PatrolRoad) data.getSerializableExtra("ROAD");
            if (roadLine != null) {
                fsv_line.setValue(roadLine.getName());
                fsv_line_code.setValue(roadLine.getCode());
            }
        } else if (requestCode == SelectTunnelActivity.requestCode && resultCode == SelectTunnelActivity.resultCode) {
            // The picked tunnel fills every derived field and is kept so requestEdit can send its
            // id as examineId.
            tunnelBrowseBean = data.getParcelableExtra("TUNNEL");
            if (tunnelBrowseBean != null) {
                fsv_tunnel_code.setValue(tunnelBrowseBean.getTunnelCode());
                fsv_tunnel_name.setValue(tunnelBrowseBean.getTunnelName());
                fsv_line_code.setValue(tunnelBrowseBean.getRdPathCode());
                fsv_line.setValue(tunnelBrowseBean.getRdPathName());
                fev_yhjg.setValue(tunnelBrowseBean.getMaintainUnit());
                fsv_area.setValue(tunnelBrowseBean.getTownName());
                // Tunnel length is a double and is turned into display text by
                // StringUtil.getStrByDouble.
                fev_length.setValue(StringUtil.getStrByDouble(tunnelBrowseBean.getTunnelLength(), false));
            }
        }
    }
}
