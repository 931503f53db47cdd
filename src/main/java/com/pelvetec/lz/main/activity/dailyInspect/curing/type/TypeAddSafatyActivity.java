/*
 * Collects one daily-maintenance safety-check record, new or passed in the intent, and saves,
 * posts or returns it. For a new record a location fix starts a chain (onLocationChanged,
 * requestNearRoad, requestLine, getStartPile) that fills the road line and start pile under one
 * loading dialog. Picker screens answer through onActivityResult and overwrite the shared fields
 * latLng, locateAdress, nearRoad, nearRoadLine and reporterInfo. Saving always runs isComplete
 * before sortSubmitData rebuilds the bean from those fields and the form views. The launch flags
 * then choose between requestEvent, requestEdit, or handing the bean back to the caller.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.dailyInspect.curing.TypeSafetyBean;
import com.pelvetec.lz.model.dailyInspect.event.EventInfo;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormPileView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.form.check.FormCheckboxView;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 日常养护 安全排查
 */
public class TypeAddSafatyActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {
    /**
     * Request code that every start method passes to startActivityForResult; resultCode is set on
     * every result this screen returns, and one of the three extra keys below tells the caller
     * what happened.
     */
    public static final int requestCode = 206;
    public static final int resultCode = 207;
    /**
     * Result extra keys: TYPESAFATY carries the built bean back when nothing is sent to the
     * server, INFO_UPDATE is true after a successful server call, and DELETE is true after the
     * delete dialog is confirmed.
     */
    public static final String TYPESAFATY = "TYPESAFATY";
    public static final String INFO_UPDATE = "INFO_UPDATE";
    public static final String DELETE = "DELETE";
    private Toolbar toolbar;
    private TextView toolbarTitle, toolbarDelete;
    private FormSelectView fsv_locate, fsv_discovery_time, fsv_line,
            fsv_handle_time, fsv_project, fsv_submit;
    private FormPileView fpv_start_pile, fpv_end_pile;
    private FormEditextView fev_handle_result;
    private FormCheckboxView fcv_inspect_result;
    private PhotoUploadNewView puvBefore, puvAfter;
    private Button btnSubmit, btnDraft;
    private TypeSafetyBean typeSafetyBean;
    /**
     * Location helper; startLocation registers this activity as its listener, and its getAdress
     * does the reverse geocoding of a fix.
     */
    private AMapLocation aMapLocationClient = AMapLocation.Builder();
    /**
     * Receiving person, taken from the bean when editing or from SubmitPeopelActivity; it is
     * copied into the bean only when its id is non-null.
     */
    private ReporterInfo reporterInfo;
    /**
     * Position string built by MapStringUtil from the location fix or from the locate picker; an
     * empty value blocks saving in isComplete.
     */
    private String latLng;
    private String locateName;
    private String locateAdress;
    /**
     * isDraft is set when the passed bean has a non-null event type; infoEdit keeps the delete
     * action hidden and makes submit update; isEvent comes from startEvent and makes submit post a
     * new event.
     */
    private boolean isDraft, infoEdit, isEvent;
    /**
     * Null when not passed or negative; when set it overrides the bean's own plan id in
     * sortSubmitData.
     */
    private Integer maintainDailyId;//日常养护计划id
    /**
     * Road section used for pile calculations, filled from the bean, the nearest-section request
     * or the line picker.
     */
    private PatrolRoad nearRoad;//附近路线
    /**
     * Road line whose code becomes the record's path code; sortSubmitData reads its code, so
     * isComplete refuses to save while it is null.
     */
    private PatrolRoadLine nearRoadLine;
    /**
     * Pile range of nearRoad from MapUtils; with at least two entries A and B the line field shows
     * "A至B" after the code.
     */
    private String[] pileScore;
    private Integer nearPile;

    /**
     * Opens an existing bean; it counts as a draft only when its event type is set, and with no
     * plan id and no infoEdit a submit hands the bean back in the result instead of calling the
     * server.
     */
    public static void start(Activity context, TypeSafetyBean typeSafetyBean) {
        Intent starter = new Intent(context, TypeAddSafatyActivity.class);
        starter.putExtra("typeSafetyBean", typeSafetyBean);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Opens a blank record tied to a daily maintenance plan; because maintainDailyId is then
     * non-null, submitting goes through requestEdit with isDraft false.
     */
    public static void start(Activity context, Integer maintainDailyId) {
        Intent starter = new Intent(context, TypeAddSafatyActivity.class);
        starter.putExtra("maintainDailyId", maintainDailyId);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Opens a bean for editing with explicit flags; infoEdit true routes submit to requestEdit and
     * keeps the delete action hidden.
     */
    public static void start(Activity context, TypeSafetyBean typeSafetyBean, boolean infoEdit, Integer maintainDailyId) {
        Intent starter = new Intent(context, TypeAddSafatyActivity.class);
        starter.putExtra("typeSafetyBean", typeSafetyBean);
        starter.putExtra("infoEdit", infoEdit);
        starter.putExtra("maintainDailyId", maintainDailyId);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Opens a bean in event mode; submit then always goes through requestEvent, whatever the
     * bean's event type.
     */
    public static void startEvent(Activity context, TypeSafetyBean typeSafetyBean) {
        Intent starter = new Intent(context, TypeAddSafatyActivity.class);
        starter.putExtra("isEvent", true);
        starter.putExtra("typeSafetyBean", typeSafetyBean);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_curing_type_safaty_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarDelete = findView(R.id.toolbar_more);
        fsv_locate = findView(R.id.fsv_locate);
        fsv_discovery_time = findView(R.id.fsv_discovery_time);
        fsv_line = findView(R.id.fsv_line);
        fpv_start_pile = findView(R.id.fpv_start_pile);
        fsv_handle_time = findView(R.id.fsv_handle_time);
        fev_handle_result = findView(R.id.fev_handle_result);
        fcv_inspect_result = findView(R.id.fcv_inspect_result);
        fsv_project = findView(R.id.fsv_project);
        fpv_end_pile = findView(R.id.fpv_end_pile);
        puvBefore = findView(R.id.puv_before);
        puvAfter = findView(R.id.puv_after);
        fsv_submit = findView(R.id.fsv_submit);
        btnSubmit = findView(R.id.btn_submit);
        btnDraft = findView(R.id.btn_cancle);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The launch extras are read before initView because editUi branches on typeSafetyBean,
        // isDraft, infoEdit, maintainDailyId and isEvent.
        typeSafetyBean = getIntent().getParcelableExtra("typeSafetyBean");
        //传入的对象不为空且有事件类型时视为草稿
        if (typeSafetyBean != null && typeSafetyBean.getEventType() != null) {
            isDraft = true;
        }
        // -1 is the default when no plan id was passed, and any negative value then becomes null,
        // so later code only tests maintainDailyId for null.
        maintainDailyId = getIntent().getIntExtra("maintainDailyId", -1);
        isEvent = getIntent().getBooleanExtra("isEvent", false);
        if (maintainDailyId < 0) {
            maintainDailyId = null;
        }
        infoEdit = getIntent().getBooleanExtra("infoEdit", false);
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add));
        toolbarDelete.setText(CommonUtils.getResString(R.string.delete));
        btnDraft.setText(CommonUtils.getResString(R.string.save_draft));
        // editUi shows the draft button again only for drafts.
        btnDraft.setVisibility(View.GONE);
        fsv_submit.setVisibility(View.GONE);
        // Each photo view accepts at most four pictures; puvAfter is given request code 11112, and
        // onActivityResult forwards every result to both views.
        puvBefore.setMax(4);
        puvAfter.setMax(4);
        puvAfter.setRequestCode(11112);
        // This pattern is used for every time shown, parsed and compared on this screen, so times
        // carry minutes but no seconds.
        formatDate = "yyyy-MM-dd HH:mm";
        // Every clickable view routes through NoDoubleClickLisetener to onClick, which tells them
        // apart by view id.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnDraft.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_project.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_line.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_discovery_time.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_handle_time.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarDelete.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_submit.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_locate.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    private void editUi() {
        // New record: the discovery time defaults to now, and the loading dialog stays up until
        // the location and nearest-road chain ends or fails.
        if (typeSafetyBean == null) {
            fsv_discovery_time.setValue(DateTimeUtil.getCurrentDateToString(formatDate));
            showLoadingDialog();
            startLocation();
            if (null == maintainDailyId && !isEvent) {
                btnDraft.setVisibility(View.GONE);
            }
        } else {
            // Existing record: the form is filled from the bean; a non-draft gets a Save label and
            // no draft button.
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.edit));
            if (isDraft) {
                btnDraft.setVisibility(View.VISIBLE);
            } else {
                btnDraft.setVisibility(View.GONE);
                btnSubmit.setText(CommonUtils.getResString(R.string.save));
            }

            if (!infoEdit) {
                toolbarDelete.setVisibility(View.VISIBLE);
            }

            nearRoadLine = typeSafetyBean.getRoadLine();
            // A bean without a road line object gets one rebuilt from its path code alone, so
            // sortSubmitData and isComplete still find a line.
            if (nearRoadLine == null) {
                nearRoadLine = new PatrolRoadLine(typeSafetyBean.getRdPathCode());
            }
            nearRoad = typeSafetyBean.getPatrolRoad();
            latLng = typeSafetyBean.getMapAxis();
            locateAdress = typeSafetyBean.getLocation();
            // An empty stored address shows the no-address text rather than a blank field.
            fsv_locate.setValue(TextUtils.isEmpty(locateAdress) ? CommonUtils.getResString(instance, R.string.road_locate_no_adress) : locateAdress);
            // Missing times stay empty, which lets the time pickers accept any value against them.
            fsv_discovery_time.setValue(typeSafetyBean.getDiscoveryTime() == null ?
                    "" : DateTimeUtil.longToString(typeSafetyBean.getDiscoveryTime(), formatDate));
            fsv_handle_time.setValue(typeSafetyBean.getProcessedTime() == null ?
                    "" : DateTimeUtil.longToString(typeSafetyBean.getProcessedTime(), formatDate));
            if (nearRoad != null) {
                String pile = "";
                pileScore = MapUtils.getScorePileToRoad(nearRoad);
                if (pileScore.length >= 2) {
                    pile = pileScore[0] + "至" + pileScore[1];
                }
                fsv_line.setValue(typeSafetyBean.getRdPathCode() + "  " + pile);
            }
            fsv_line.setValue(typeSafetyBean.getRdPathCode());
            // Stored piles are turned back into display strings for the pile views.
            fpv_start_pile.setPile(MapUtils.pileFloatToFStringJia(typeSafetyBean.getStartPile()), true);
            fpv_end_pile.setPile(MapUtils.pileFloatToFStringJia(typeSafetyBean.getEndPile()), true);
            fev_handle_result.setValue(typeSafetyBean.getProcessedResult());
            fcv_inspect_result.setCheck(typeSafetyBean.isInspectResult());
            fsv_project.setValue(typeSafetyBean.getProjectSplictNameAndId());

            puvBefore.setData(typeSafetyBean.getBeforeUrlList());
            puvAfter.setData(typeSafetyBean.getAfterUrlList());
            fsv_submit.setValue(typeSafetyBean.getToName());
            // The receiver is rebuilt from the stored id and name so that an unchanged receiver is
            // written back on save.
            reporterInfo = new ReporterInfo(typeSafetyBean.getToId(), typeSafetyBean.getToName());

            // Only drafts may change the receiver; otherwise the field is locked and its arrow
            // hidden.
            if (!isDraft) {
                fsv_submit.setClickable(false);
                fsv_submit.setShowArrow(false);
            }
        }
    }

    private void startLocation() {
        // Each fix from this client arrives in onLocationChanged.
        aMapLocationClient
                .init(instance, this)
                .start(0)
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_more:
                // Deletion only asks for confirmation and reports DELETE=true to the caller; no
                // request is made here, so the caller must act on the result.
                new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                                Intent intent = new Intent();
                                intent.putExtra(DELETE, true);
                                setResult(resultCode, intent);
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
                break;
            case R.id.fsv_locate:
                // Opens the locate picker seeded with the current position, name and address; its
                // answer comes back in onActivityResult.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.btn_cancle:
                // Draft button: the record is saved with status 1 through requestEdit with the
                // draft flag set.
                if (isComplete()) {
                    typeSafetyBean = sortSubmitData();
                    typeSafetyBean.setStatus(1);
                    requestEdit(typeSafetyBean, true);
                }
                break;
            case R.id.btn_submit:
                // Submit uses status 2 and picks a route: event mode, or a draft whose event type
                // EventInfo classes as an event, posts via requestEvent; an info edit, a plan id,
                // or a draft classed as patrol updates via requestEdit; anything else goes back to
                // the caller under TYPESAFATY. Example: start(context, 5) sets maintainDailyId to
                // 5, so submit updates with isDraft false.
                if (isComplete()) {
                    typeSafetyBean = sortSubmitData();
                    typeSafetyBean.setStatus(2);

                    if (isEvent || (isDraft && EventInfo.isEvent(typeSafetyBean.getEventType()))) {
                        requestEvent(typeSafetyBean);
                    } else if (infoEdit || maintainDailyId != null || (isDraft && EventInfo.isPatrol(typeSafetyBean.getEventType()))) {
                        requestEdit(typeSafetyBean, isDraft);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(TYPESAFATY, typeSafetyBean);
                        setResult(resultCode, intent);
                        baseFinish();
                    }
                }
                break;
            case R.id.fsv_discovery_time:
                // A new discovery time is kept only when no processed time exists yet or the new
                // time is strictly earlier; otherwise dTimeLessThanPTime shows an error and the
                // field stays unchanged.
                selectDateTimeShow(false, false, true, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                if (fsv_handle_time.getValue().isEmpty()) {
                                    fsv_discovery_time.setValue(DateTimeUtil.longToString(longTime, formatDate));
                                } else if (dTimeLessThanPTime(longTime, DateTimeUtil.getLongTime(fsv_handle_time.getValue(), formatDate))) {
                                    fsv_discovery_time.setValue(DateTimeUtil.longToString(longTime, formatDate));
                                }
                            }
                        });
                break;

            case R.id.fsv_handle_time:
                selectDateTimeShow(false, false, true, null, "", "",
                        new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                // Mirror rule: a processed time is kept only when there is no
                                // discovery time or it falls strictly after the discovery time.
                                if (fsv_discovery_time.getValue().isEmpty()) {
                                    fsv_handle_time.setValue(DateTimeUtil.longToString(longTime, formatDate));
                                } else if (dTimeLessThanPTime(
                                        DateTimeUtil.getLongTime(fsv_discovery_time.getValue(), formatDate), longTime)) {
                                    fsv_handle_time.setValue(DateTimeUtil.longToString(longTime, formatDate));
                                }
                            }
                        });
                break;
            case R.id.fsv_line:
                // The picked line comes back in onActivityResult, which replaces nearRoadLine and
                // nearRoad.
                baseStartActivityForResult(instance, SelectLineRoadPageActivity.class, SelectLineRoadPageActivity.roadRequestCode);
                break;
            case R.id.fsv_project:
                // The current item text is passed along, and the chosen one comes back under the
                // "project" extra.
                SafatyProjectActivity.startIntent(instance, fsv_project.getValue());
                break;
            case R.id.fsv_submit:
                baseStartActivityForResult(instance, SubmitPeopelActivity.class, SubmitPeopelActivity.requestCode);
                break;
        }
    }

    private TypeSafetyBean sortSubmitData() {
        // Identity fields survive only when the current bean has a server id; with no bean or no
        // id, the id, event type and plan id start as null.
        Integer id = null, eventType = null, mainId = null;
        if (typeSafetyBean != null && typeSafetyBean.getId() != null) {
            id = typeSafetyBean.getId();
            eventType = typeSafetyBean.getEventType();
            mainId = typeSafetyBean.getMaintainDailyId();
        }
        // A fresh bean replaces the field, so anything the old bean held beyond what is copied
        // here is dropped.
        typeSafetyBean = new TypeSafetyBean();
        typeSafetyBean.setId(id);
        typeSafetyBean.setEventType(eventType);
        //获取维护数据id
        typeSafetyBean.setMaintainDailyId(mainId);
        // A plan id from the intent wins over the one stored on the bean.
        if (null != maintainDailyId) {
            typeSafetyBean.setMaintainDailyId(maintainDailyId);
        }
        typeSafetyBean.setMapAxis(latLng);
        typeSafetyBean.setLocation(locateAdress);
        // nearRoadLine must be non-null here; both callers run isComplete first, which guarantees
        // it.
        typeSafetyBean.setRdPathCode(nearRoadLine.getCode());
        typeSafetyBean.setStartPile(fpv_start_pile.getPileM());
        typeSafetyBean.setEndPile(fpv_end_pile.getPileM());
        // An empty handling result is stored as null, not as an empty string.
        typeSafetyBean.setProcessedResult(fev_handle_result.getValue().isEmpty() ? null : fev_handle_result.getValue());
        typeSafetyBean.isInspectResult(fcv_inspect_result.getCheck());

        typeSafetyBean.setProjectName(fsv_project.getValue());

        typeSafetyBean.setRoadLine(nearRoadLine);
        typeSafetyBean.setPatrolRoad(nearRoad);
        typeSafetyBean.setBeforeUrlList(puvBefore.getPohotoPathList());
        typeSafetyBean.setAfterUrlList(puvAfter.getPohotoPathList());
        // Times are parsed back from the displayed text with formatDate, so only minute precision
        // reaches the bean; empty fields leave the times unset.
        if (!fsv_discovery_time.getValue().isEmpty()) {
            typeSafetyBean.setDiscoveryTime(DateTimeUtil.stringParserLong(fsv_discovery_time.getValue(), formatDate));
        }
        if (!fsv_handle_time.getValue().isEmpty()) {
            typeSafetyBean.setProcessedTime(DateTimeUtil.stringParserLong(fsv_handle_time.getValue(), formatDate));
        }
        // Without a receiver id the receiver fields stay unset.
        if (reporterInfo != null && reporterInfo.getId() != null) {
            typeSafetyBean.setToId(reporterInfo.getId());
            typeSafetyBean.setToName(reporterInfo.getDisplayName());
        }
        return typeSafetyBean;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: location, check item, road line,
     * start pile, pile order, discovery time. The isFillIn calls are given the message for their
     * check. The end pile is optional, and the order test applies only when both piles are filled.
     * Example: start 1200 with end 1000 fails, and so does 1000 with 1000, since equal values are
     * rejected too.
     */
    private boolean isComplete() {
        if (TextUtils.isEmpty(latLng)) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_current_location));
            return false;

        } else if (!fsv_project.isFillIn(CommonUtils.getResString(R.string.please_select_a_security_check_item))) {
            return false;
        } else if (nearRoadLine == null) {
            ToastUtil.showError(instance, "请选择路线编码");
            return false;

        } else if (!fpv_start_pile.isFillIn(CommonUtils.getResString(R.string.please_enter_start_pile))) {
            return false;

        } else if (fpv_start_pile.isFillInNoHint() && fpv_end_pile.isFillInNoHint() &&
                fpv_start_pile.getPileM() >= fpv_end_pile.getPileM()) {
            ToastUtil.showError(instance, getString(R.string.the_startstation_number_cannot_be_greater_than_the_end_station_number));
            return false;

        } else if (!fsv_discovery_time.isFillIn(CommonUtils.getResString(R.string.please_select_discovery_time))) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Posts the bean as a new event; success reports INFO_UPDATE=true and closes the screen, while
     * failure keeps it open and shows the error.
     */
    private void requestEvent(TypeSafetyBean typeSafetyBean) {
        showLoadingDialog();
        DailyInspectServiceManage.addEvent(getClass().getSimpleName(), typeSafetyBean, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult uploadHttpResult) {
                ToastUtil.showInfo(instance,
                        CommonUtils.getResString(typeSafetyBean.getStatus() == 2 ? R.string.submitted_successfully : R.string.saved_successfully));
                dismissDialog();
                Intent intent = new Intent();
                intent.putExtra(INFO_UPDATE, true);
                setResult(resultCode, intent);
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

    /**
     * Sends the bean as an update of a security record, passing isDraft through to
     * DailyInspectServiceManage. The returned data is not read; success only reports
     * INFO_UPDATE=true and closes the screen.
     */
    private void requestEdit(TypeSafetyBean typeSafetyBean, boolean isDraft) {
        showLoadingDialog();
        DailyInspectServiceManage.updateSecurityRecord(getClass().getSimpleName(), typeSafetyBean, isDraft,
                new HttpResultSubscriber<UploadHttpResult<TypeSafetyBean>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<TypeSafetyBean> listUploadHttpResult) {
                        dismissDialog();
                        Intent intent = new Intent();
                        intent.putExtra(INFO_UPDATE, true);
                        setResult(resultCode, intent);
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
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // Error code 0 marks a usable fix; any other code ends the loading dialog with an error
        // and no road lookup.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                // The POI name is shown at once when present; the geocoded address arrives later
                // and replaces the field text only when there is no POI name, though locateAdress
                // is always updated.
                locateName = aMapLocation.getPoiName();
                if (!TextUtils.isEmpty(locateName)) fsv_locate.setValue(locateName);
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        if (TextUtils.isEmpty(locateName)) {
                            fsv_locate.setValue(locateAdress);
                        }
                    }
                });
                // The nearest-road lookup starts straight away with latLng and does not wait for
                // the address.
                requestNearRoad();
            } else {
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_location_loser));
                dismissDialog();
            }
        }
    }


    private void requestNearRoad() {
        // The county id from DemoCache goes through Integer.valueOf, which throws
        // NumberFormatException if it is not numeric. A null result means no section nearby: the
        // dialog ends and the line stays as it was.
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(),
                latLng, Integer.valueOf(DemoCache.getCountyId()), null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> patrolRoadHttpResult) {
                        if (patrolRoadHttpResult.getData() == null) {
                            ToastUtil.showInfo(instance, "附近没有所属路段");
                            dismissDialog();
                        } else {
                            PatrolRoad road = patrolRoadHttpResult.getData();
                            nearRoad = road;
                            // On a hit, the road line is built from the section's path code and
                            // name, the field shows the code, and requestLine continues the chain.
                            nearRoadLine = new PatrolRoadLine(road.getRdPathCode(), road.getRdPathName());
                            fsv_line.setValue(nearRoadLine.getCode());
                            requestLine(nearRoadLine.getCode());
                        }
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, "获取附近路线失败，" + e.message);
                    }
                });
    }

    /**
     * 请求参数路线
     *
     * @param roadLineCode
     */
    protected void requestLine(String roadLineCode) {
        // Loads the sections of the line by path code and stores them as its children;
        // getStartPile then uses them to decide whether a pile can be computed.
        showLoadingDialog();
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(),
                Integer.valueOf(DemoCache.getCountyId()), null, roadLineCode, false, false, true,
                new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                        //获得子节点，没有为0，表没有包含子节点-线路
                        dismissDialog();
                        nearRoadLine.setChildSection(listHttpResult.getData());
                        getStartPile(nearRoadLine, nearRoad);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable e) {
                        super.error(e);
                        dismissDialog();
                        ToastUtil.showError(instance, "获取最近桩号失败，" + e.message);
                    }
                });
    }

    /**
     * With no child sections there is nothing to compute and only the dialog ends. Otherwise the
     * line field gets the pile range label and the position is projected onto nearroadLine.
     */
    private void getStartPile(PatrolRoadLine roadLine, PatrolRoad nearroadLine) {
        //当前路段包含子节点，表示是线路
        if (roadLine.getChildSection().isEmpty()) {
            dismissDialog();
        } else {
            String pile = "";
            pileScore = MapUtils.getScorePileToRoad(nearroadLine);
            if (pileScore.length >= 2) {
                pile = pileScore[0] + "至" + pileScore[1];
            }
            fsv_line.setValue(nearRoadLine.getCode() + "  " + pile);
            // Observable.just takes an already computed value, so
            // calculateStationNumberToSingleRoad runs on the calling thread and the chain only
            // delivers its result. A result of "-1" or an empty one leaves the start pile as it
            // was.
            Observable.just(MapUtils.calculateStationNumberToSingleRoad(MapStringUtil.getLatLngs(latLng), nearroadLine, null))
                    .compose(TransformUtils.io_main())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String pile) {
                            if (!"-1".equals(pile) && !TextUtils.isEmpty(pile))
                                fpv_start_pile.setPile(pile, true);
                            dismissDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissDialog();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both photo views before this screen's own request codes are
        // matched.
        puvBefore.onActivityResult(requestCode, resultCode, data);
        puvAfter.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode) {
            PatrolRoadLine roadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");
            // A null line leaves the current selection untouched; otherwise the picked line and
            // road replace the located ones, and getStartPile recomputes the start pile under a
            // loading dialog.
            if (roadLine != null) {
                showLoadingDialog();
                nearRoadLine = roadLine;
                nearRoad = road;
                fsv_line.setValue(roadLine.getCode());
                getStartPile(nearRoadLine, nearRoad);
            }
        } else if (requestCode == SafatyProjectActivity.requestCode && resultCode == SafatyProjectActivity.resultCode) {
            String project = data.getStringExtra("project");
            // A missing item clears the field.
            if (project == null) {
                project = "";
            }
            fsv_project.setValue(project);
        } else if (requestCode == SubmitPeopelActivity.requestCode && resultCode == SubmitPeopelActivity.resultCode) {
            // A null receiver leaves the field text as it was but still clears reporterInfo, so no
            // receiver id is saved.
            reporterInfo = data.getParcelableExtra("REPORTER");
            if (null != reporterInfo) {
                fsv_submit.setValue(reporterInfo.getDisplayName());
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            // The picked position replaces latLng, and a null name or address becomes empty. The
            // field shows the name, else the address, and falls back to the road_locate_yes text
            // when that is empty or equals the no-address text. requestNearRoad then finds the
            // road again for the new position.
            String latLng = data.getStringExtra("latlng");
            String locateName = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            this.latLng = latLng;
            this.locateAdress = adress == null ? "" : adress;
            this.locateName = locateName == null ? "" : locateName;
            adress = this.locateName.isEmpty() ? this.locateAdress : this.locateName;
            if (adress.equals(getStringRes(R.string.road_locate_no_adress)) || adress.isEmpty()) {
                fsv_locate.setValue(getStringRes(R.string.road_locate_yes));
            } else {
                fsv_locate.setValue(adress);
            }
            requestNearRoad();
        }
    }

    /**
     * true 开始时间小于结束时间，
     * false 不小于结束时间
     *
     * @param dTime
     * @param pTime
     * @return
     */
    protected boolean dTimeLessThanPTime(long dTime, long pTime) {
        // Strict test: equal times fail too. For example, dTime 1000 and pTime 1000 return false
        // after the error toast, and callers only update their field on true.
        if (dTime >= pTime) {
            ToastUtil.showError(instance, "处理完时间不能小于开始时间");
            return false;
        }
        return true;
    }
}
