/*
 * Shows a form for adding a patrol condition record or, when a record is passed in, editing it,
 * and then saves it to the server. init reads the optional "info" extra, and editUi either fills
 * defaults (current user, today's date, cached weather) or copies the record's fields and rebuilds
 * selectLines from its detail list. The line choice goes through SelectLineMorePageActivity and
 * comes back in onActivityResult, which replaces selectLines and the line and pile texts. On
 * submit, isFull validates the fields in order, requestMap builds the body from the fields and
 * selectLines, and addRecord or editRecord is called depending on whether info is null.
 */
package com.pelvetec.lz.main.activity.patrolStatusForm;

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
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.event.SelectLineMorePageActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusInfo;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusLineInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrolStatusForm.PatrolStatusFormServiceManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.util.WeatherSPUtil;
import com.pelvetec.lz.widget.form.FormDepictView;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolStatusFormAddActivity extends BaseActivity implements FormCheckboxView.SelectListener, OnNoDoubleClickLisetener {

    /**
     * start launches with requestCode, and both save callbacks set resultCode before finishing, so
     * a caller can test for a successful save in its onActivityResult.
     */
    public static final int requestCode = 0xda;
    public static final int resultCode = 0xdb;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormSelectView fsv_date;
    private FormEditextView fev_weather;
    private FormSelectView fsv_line;
    private FormEditextView fev_pile;
    private FormCheckboxView fcv_handle;
    private FormDepictView fdv_patrol;
    private FormEditextView fev_patrol_prople;
    private FormDepictView fdv_result;
    private FormSelectView fsv_result_date;
    private FormEditextView fev_result_prople;
    private Button btnSubmit;
    private PatrolStatusInfo info;

    /**
     * Current line selection: editUi fills it from the record, onClick hands it to the picker as
     * the preselection, onActivityResult replaces it, and requestMap turns it into the detail
     * list.
     */
    private List<PatrolRoadLine> selectLines = new ArrayList<>();

    public static void start(Activity context, PatrolStatusInfo info) {
        Intent starter = new Intent(context, PatrolStatusFormAddActivity.class);
        starter.putExtra("info", info);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_patrol_status_form_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        fsv_date = (FormSelectView) findView(R.id.fsv_date);
        fev_weather = (FormEditextView) findView(R.id.fev_weather);
        fsv_line = (FormSelectView) findView(R.id.fsv_line);
        fev_pile = (FormEditextView) findView(R.id.fev_pile);
        fcv_handle = (FormCheckboxView) findView(R.id.fcv_handle);
        fdv_patrol = (FormDepictView) findView(R.id.fdv_patrol);
        fev_patrol_prople = (FormEditextView) findView(R.id.fev_patrol_prople);
        fdv_result = (FormDepictView) findView(R.id.fdv_result);
        fsv_result_date = (FormSelectView) findView(R.id.fsv_result_date);
        fev_result_prople = (FormEditextView) findView(R.id.fev_result_prople);
        btnSubmit = (Button) findView(R.id.btn_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A null info means add mode. It selects the toolbar title, the default fill, the submit
        // path and whether requestMap includes the record's id fields.
        info = getIntent().getParcelableExtra("info");
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(info == null ? R.string.add : R.string.edit));
        fev_pile.setEnter(false);
        fev_patrol_prople.setEnter(false);
        fev_result_prople.setEnter(false);
        fcv_handle.setSelectListener(this);
        fsv_line.isSingleLine(false);
        // Clicks on both date fields, the line field and the submit button are routed through
        // NoDoubleClickLisetener to this activity's onClick.
        fsv_result_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_date.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_line.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    private void editUi() {
        if (info == null) {
            fev_patrol_prople.setValue(DemoCache.getDisplayName());
            fev_result_prople.setValue(DemoCache.getDisplayName());
            fsv_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
            defaultWeather();
        } else {
            // In edit mode the inspection date is fixed: the field is made unselectable and its
            // listener removed, so onClick's fsv_date case is not reached.
            fsv_date.isSelect(false);
            fsv_date.setOnClickListener(null);

            // Each stored detail becomes one line with a single road section holding its start and
            // end pile. The pile strings must parse as integers, or Integer.valueOf throws
            // NumberFormatException.
            for (PatrolStatusLineInfo detailVO : info.getTechInspectDetailVOS()) {
                PatrolRoadLine line = new PatrolRoadLine();
                line.setCode(detailVO.getRdPathCode());
                line.setName(detailVO.getRdPathName());
                List<PatrolRoad> roads = new ArrayList<>();
                PatrolRoad road = new PatrolRoad();
                road.setStartPile(MapUtils.pileFloatToFStringJia(Integer.valueOf(detailVO.getStartPile())));
                road.setEndPile(MapUtils.pileFloatToFStringJia(Integer.valueOf(detailVO.getEndPile())));
                roads.add(road);
                line.setChildSection(roads);
                selectLines.add(line);
            }

            fsv_date.setValue(DateTimeUtil.longToString(info.getInspectTime(), "yyyy-MM-dd"));
            fev_weather.setValue(info.getWeather());
            // The cached weather is only a fallback when the stored record has none.
            if (TextUtils.isEmpty(fev_weather.getValue())) {
                defaultWeather();
            }
            fsv_line.setValue(info.getLineNameSplice());
            fev_pile.setValue(info.getPileSplice());
            // State 1 leaves the box unchecked, which makes the handling fields required; any
            // other state checks it. This mirrors requestMap, which sends 2 when checked and 1
            // when not.
            fcv_handle.setCheck(info.getState() != 1);
            fdv_patrol.setValue(info.getSituation());
            fev_patrol_prople.setValue(info.getRecorderName());
            fdv_result.setValue(info.getHandleResult());
            fsv_result_date.setValue(DateTimeUtil.longToString(info.getHandleTime(), "yyyy-MM-dd"));
            // An unhandled record with no handling date or signer gets today's date and the
            // current user's name, as onSelect does when the box is unchecked.
            if (info.getState() == 1 && TextUtils.isEmpty(fsv_result_date.getValue())) {
                fsv_result_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
            }
            fev_result_prople.setValue(info.getSignName());
            if (info.getState() == 1 && TextUtils.isEmpty(fev_result_prople.getValue())) {
                fev_result_prople.setValue(DemoCache.getDisplayName());
            }
        }
    }

    private void defaultWeather() {
        // The cached weather is used only when its stored date string equals the form's yyyy-MM-dd
        // date. A cache from another day leaves the weather field untouched.
        if (WeatherSPUtil.getLocateWeatherData().equals(fsv_date.getValue())) {
            String weather = WeatherSPUtil.getLocateWeather();
            if (!TextUtils.isEmpty(weather)) {
                fev_weather.setValue(weather);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fsv_date:
                // The picker callback stores the chosen time as a yyyy-MM-dd string. requestMap
                // parses that string back to a long.
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_result_date:
                selectDateTimeShow(false, false, false, null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onDateSet(long longTime) {
                        fsv_result_date.setValue(DateTimeUtil.longToString(longTime, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.fsv_line:
                // The current selection is passed so the picker opens with it. The new selection
                // returns through onActivityResult.
                SelectLineMorePageActivity.start(instance, selectLines, "请选择线路");
                break;
            case R.id.btn_ok:
                if (isFull()) {
                    if (info == null) {
                        submit();
                    } else {
                        edit();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks stop at the first empty field, in on-screen order. The handling result, date and
     * signer are required only while the handling box is unchecked (state 1).
     */
    private boolean isFull() {
        if (!fsv_date.isFillIn("请选择日期")) {
            return false;
        }
        if (!fsv_line.isFillIn("请选择线路")) {
            return false;
        }
        if (!fcv_handle.isFillIn("请勾选处理情况")) {
            return false;
        }
        if (!fdv_patrol.isFillIn("请输入巡查情况记录")) {
            return false;
        }
        if (!fev_patrol_prople.isFillIn("请输入巡路记录人")) {
            return false;
        }
        if (!fcv_handle.getCheck()) {
            if (!fdv_result.isFillIn("请输入情况处理结果")) {
                return false;
            }
            if (!fsv_result_date.isFillIn("请选择处理日期")) {
                return false;
            }
            if (!fev_result_prople.isFillIn("请输入签名")) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        showLoadingDialog();
        // On success the dialog is closed, a toast shown, resultCode set and the activity
        // finished. On error the base handler runs first, then the dialog is closed and the
        // throwable's message shown.
        PatrolStatusFormServiceManager.addRecord(getClass().getSimpleName(), requestMap(), new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult uploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                setResult(resultCode);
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

    private void edit() {
        showLoadingDialog();
        // Same flow as submit, but it calls editRecord. In this mode requestMap also carries the
        // stored record's id fields.
        PatrolStatusFormServiceManager.editRecord(getClass().getSimpleName(), requestMap(), new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult uploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "提交成功");
                setResult(resultCode);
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

    private Map requestMap() {
        Map map = new HashMap();
        // In edit mode the stored record's id, area, town, creation time, recorder id and uniKey
        // are copied through unchanged, since the form does not show them.
        if (info != null) {
            map.put("id", info.getId());
            map.put("areaid", info.getAreaid());
            map.put("townCode", info.getTownCode());
            map.put("createTime", info.getCreateTime());
            map.put("recorderId", info.getRecorderId());
            map.put("uniKey", info.getUniKey());
        }

        map.put("inspectTime", DateTimeUtil.stringParserLong(fsv_date.getValue(), "yyyy-MM-dd"));
        map.put("weather", fev_weather.getValue());
        // The checked box maps to state 2 and unchecked to state 1. editUi reads state 1 back as
        // unchecked.
        map.put("state", fcv_handle.getCheck() ? 2 : 1);
        map.put("situation", fdv_patrol.getValue());
        map.put("recorderName", fev_patrol_prople.getValue());
        map.put("handleResult", fdv_result.getValue());
        // An empty handling date is sent as null rather than parsed, so a handled record without a
        // date has no handleTime.
        map.put("handleTime", TextUtils.isEmpty(fsv_result_date.getValue()) ? null : DateTimeUtil.stringParserLong(fsv_result_date.getValue(), "yyyy-MM-dd"));
        map.put("signName", fev_result_prople.getValue());
        List<PatrolStatusLineInfo> childs = new ArrayList<>();
        for (PatrolRoadLine line : selectLines) {
            PatrolStatusLineInfo statusLineInfo = new PatrolStatusLineInfo();
            statusLineInfo.setRdPathName(line.getName());
            statusLineInfo.setRdPathCode(line.getCode());
            // MapUtils returns the line's start pile at index 0 and end pile at index 1 as ints.
            // They are sent as strings, the same form editUi parses with Integer.valueOf.
            int[] pile = MapUtils.getStartAndEndPileToLine(line);
            statusLineInfo.setStartPile("" + pile[0]);
            statusLineInfo.setEndPile("" + pile[1]);
            childs.add(statusLineInfo);
        }
        map.put("techInspectDetailVOS", childs);
        return map;
    }

    @Override
    public void onSelect(View view, boolean value) {
        fdv_result.requiredEdit(!value);
        fsv_result_date.requiredEdit(!value);
        fev_result_prople.requiredEdit(!value);
        if (!value && TextUtils.isEmpty(fsv_result_date.getValue())) {
            fsv_result_date.setValue(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd"));
        }
        if (!value && TextUtils.isEmpty(fev_result_prople.getValue())) {
            fev_result_prople.setValue(DemoCache.getDisplayName());
        }
    }

    private String selectNames;
    private String selectCodes;
    private String selectPiles;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only roadRequestCode with roadResultCode is handled. A non-null "LINES" list replaces the
        // whole selection, and a null list leaves it as it was.
        if (requestCode == SelectLineMorePageActivity.roadRequestCode && resultCode == SelectLineMorePageActivity.roadResultCode) {
            List<PatrolRoadLine> lines = (List<PatrolRoadLine>) data.getSerializableExtra("LINES");
            if (lines != null) {
                selectLines = lines;
                StringBuilder lineNameStr = new StringBuilder();
                StringBuilder lineCodeStr = new StringBuilder();
                StringBuilder linePileStr = new StringBuilder();
                // Each line adds ";name", ";code" and ";start至end", and the leading separator is
                // removed afterwards. For example, lines A and B give ";A;B", which becomes "A;B".
                for (PatrolRoadLine line : selectLines) {
                    lineNameStr.append(";" + line.getName());
                    lineCodeStr.append(";" + line.getCode());
                    String[] str = MapUtils.getStartAndEndPileToLineStrs(line);
                    linePileStr.append(";" + str[0] + "至" + str[1]);
                }
                // An empty list leaves the builders empty, and this length check stops
                // deleteCharAt from being called on an empty builder.
                if (lineNameStr.length() != 0) {
                    lineNameStr.deleteCharAt(0);
                }
                if (lineNameStr.length() != 0) {
                    lineCodeStr.deleteCharAt(0);
                }
                if (linePileStr.length() != 0) {
                    linePileStr.deleteCharAt(0);
                }
                selectNames = lineNameStr.toString();
                selectCodes = lineCodeStr.toString();
                selectPiles = linePileStr.toString();
                // Only names and pile ranges are displayed. The codes stay in selectLines and
                // selectCodes.
                fsv_line.setValue(lineNameStr.toString());
                fev_pile.setValue(linePileStr.toString());
            }
        }
    }
}
