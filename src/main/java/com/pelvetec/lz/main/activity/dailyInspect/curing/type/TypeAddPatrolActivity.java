/*
 * Drives a form that creates, edits or drafts a patrol record holding a location, road line, start
 * and end piles, discovery and handling times, a project, before and after photos and a submitter.
 * The static starters set intent extras, and init turns them into the flags isDraft, isEvent,
 * infoEdit and maintainDailyId, which decide both how the form is filled and where a submit goes.
 * A blank form starts a chain: a location fix, then the nearest road, then that line's sections,
 * then the start pile. Each stage either passes on or dismisses the loading dialog that editUi
 * opened. Submitting checks the form with isComplete, builds a fresh bean with sortSubmitData,
 * then sends it to requestEvent or requestEdit or hands it back to the caller. onActivityResult
 * merges the results of the pickers into the same fields.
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
import com.pelvetec.lz.model.dailyInspect.curing.TypePatrolBean;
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
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.TimeSelectPopupwindow;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 新增整形巡检
 */

public class TypeAddPatrolActivity extends BaseActivity implements OnNoDoubleClickLisetener, AMapLocationListener {

    /**
     * Extra keys the caller reads from the result intent: TYPEPATROL carries a bean that was not
     * sent to the server, DELETE flags a deletion, and INFO_UPDATE flags a successful server save.
     */
    public static final String TYPEPATROL = "TYPEPATROL";
    public static final String DELETE = "DELETE";
    public static final String INFO_UPDATE = "INFO_UPDATE";
    /**
     * Every starter uses request code 208, and every finish path that sets a result uses result
     * code 209, so callers tell the outcomes apart by the extras alone.
     */
    public static final int requestCode = 208;
    public static final int resultCode = 209;
    /**
     * Built when the activity is created, but it is only started by startLocation, and only for a
     * blank form.
     */
    private AMapLocation aMapLocationClient = AMapLocation.Builder();
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarDelete;
    private FormSelectView fsv_discovery_time;
    private FormSelectView fsv_line;
    private FormSelectView fsv_locate;
    private FormPileView fpv_start_pile;
    private FormSelectView fsv_handle_time;
    private FormEditextView fev_handle_result;
    private FormSelectView fsv_submit;
    private FormSelectView fsv_project;
    private FormPileView fpv_end_pile;
    private PhotoUploadNewView puvBefore;
    private PhotoUploadNewView puvAfter;
    private Button btnSubmit;
    private Button btnDraft;
    /**
     * The bean passed in, or null for a new record. sortSubmitData replaces it with a newly built
     * bean on each submit or draft save.
     */
    private TypePatrolBean typePatrolBean;
    private TextView tvTitle;

    //定位相关
    private String latLng;
    private String locateName;
    private String locateAdress;
    /**
     * True only when the passed bean already has an event type. It switches on the draft button
     * and lets the submitter be changed.
     */
    private boolean isDraft;
    /**
     * Pile range of the current road from MapUtils.getScorePileToRoad. When there are at least two
     * entries, the first two are shown as "start至end" next to the line code.
     */
    private String[] pileScore;
    //所属路段、路线
    private PatrolRoad nearRoad;
    private PatrolRoadLine nearRoadLine;
    //上报人信息
    private ReporterInfo reporterInfo;
    //养护任务
    private Integer nearPile, maintainDailyId;
    private boolean infoEdit;
    private boolean isEvent;

    /**
     * 草稿箱入口
     */
    public static void start(Activity context, TypePatrolBean bean) {
        // Draft entry point. Whether the form acts as a draft depends on the bean's event type,
        // checked in init.
        Intent starter = new Intent(context, TypeAddPatrolActivity.class);
        starter.putExtra("typePatrolBean", bean);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * 养护任务入口
     */
    public static void start(Activity context, Integer infoId) {
        // Maintenance-task entry point. There is no bean, so the form starts blank and locates the
        // device, and submits go through requestEdit because maintainDailyId is set.
        Intent starter = new Intent(context, TypeAddPatrolActivity.class);
        starter.putExtra("maintainDailyId", infoId);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Edit entry point. infoEdit keeps the delete action hidden and sends submits to requestEdit.
     */
    public static void start(Activity context, TypePatrolBean bean, boolean infoEdit, Integer
            eventID) {
        Intent starter = new Intent(context, TypeAddPatrolActivity.class);
        starter.putExtra("typePatrolBean", bean);
        starter.putExtra("infoEdit", infoEdit);
        starter.putExtra("maintainDailyId", eventID);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Event entry point. isEvent changes the title and project hint, and sends both submit and
     * draft saves to requestEvent.
     */
    public static void startEvent(Activity context, TypePatrolBean bean) {
        Intent starter = new Intent(context, TypeAddPatrolActivity.class);
        starter.putExtra("isEvent", true);
        starter.putExtra("typePatrolBean", bean);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        // Layout whose view ids initFindView looks up.
        return R.layout.road_activity_daily_inspect_curing_type_patrol_add;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        toolbarDelete = (TextView) findView(R.id.toolbar_more);
        fsv_discovery_time = (FormSelectView) findView(R.id.fsv_discovery_time);
        fsv_line = (FormSelectView) findView(R.id.fsv_line);
        fsv_locate = (FormSelectView) findView(R.id.fsv_locate);
        fpv_start_pile = (FormPileView) findView(R.id.fpv_start_pile);
        fsv_handle_time = (FormSelectView) findView(R.id.fsv_handle_time);
        fev_handle_result = (FormEditextView) findView(R.id.fev_handle_result);
        fsv_submit = (FormSelectView) findView(R.id.fsv_submit);
        fsv_project = (FormSelectView) findView(R.id.fsv_project);
        fpv_end_pile = (FormPileView) findView(R.id.fpv_end_pile);
        puvBefore = (PhotoUploadNewView) findView(R.id.puv_before);
        puvAfter = (PhotoUploadNewView) findView(R.id.puv_after);
        btnSubmit = (Button) findView(R.id.btn_submit);
        // The draft button uses the id btn_cancle, so the btn_cancle case in onClick is the
        // draft-save path.
        btnDraft = (Button) findView(R.id.btn_cancle);
        tvTitle = (TextView) findView(R.id.tv_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A bean without an event type still fills the form, but it is treated as a non-draft
        // edit.
        typePatrolBean = getIntent().getParcelableExtra("typePatrolBean");
        if (typePatrolBean != null && typePatrolBean.getEventType() != null) {
            isDraft = true;
        }
        // -1 is the default when no id was passed, and any negative value is turned into null so
        // later checks can test maintainDailyId != null.
        maintainDailyId = getIntent().getIntExtra("maintainDailyId", -1);
        if (maintainDailyId < 0) {
            maintainDailyId = null;
        }
        infoEdit = getIntent().getBooleanExtra("infoEdit", false);
        isEvent = getIntent().getBooleanExtra("isEvent", false);
        // Has to come after all the extras are read, because initView and editUi branch on
        // isEvent, isDraft, infoEdit and typePatrolBean.
        initView();
    }

    private void initView() {
        // Event mode hides the heading and uses an "add + upload" title and a project-specific
        // hint. Other modes use just "add" until editUi may retitle to "edit".
        if (isEvent) {
            tvTitle.setVisibility(View.GONE);
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add) +
                    CommonUtils.getResString(R.string.road_upload));
            fsv_project.setHint(CommonUtils.getResString(R.string
                    .please_select_engineering_project));
        } else {
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.add));
        }
        toolbarDelete.setText(CommonUtils.getResString(R.string.delete));
        btnDraft.setText(CommonUtils.getResString(R.string.save_draft));
        // The draft button and the submitter field start hidden. For drafts, editUi shows the
        // draft button again.
        btnDraft.setVisibility(View.GONE);
        fsv_submit.setVisibility(View.GONE);
        // Both photo views allow four photos. puvAfter gets request code 11112, and both views are
        // handed every activity result in onActivityResult.
        puvBefore.setMax(4);
        puvAfter.setMax(4);
        puvAfter.setRequestCode(11112);
        // Inherited pattern used for every time display and parse here. It has minute precision,
        // so seconds are dropped and two times in the same minute count as equal.
        formatDate = "yyyy-MM-dd HH:mm";

        // Every click is wrapped in the no-double-click listener, which forwards to onClick below.
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnDraft.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_project.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_line.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_discovery_time.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_handle_time.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_submit.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarDelete.setOnClickListener(new NoDoubleClickLisetener(this));
        fsv_locate.setOnClickListener(new NoDoubleClickLisetener(this));
        editUi();
    }

    private void editUi() {
        // A new record gets the current time as discovery time, then opens the loading dialog and
        // starts locating. The dialog is closed later by the location/road/pile chain, on success
        // or on failure.
        if (typePatrolBean == null) {
            fsv_discovery_time.setValue(DateTimeUtil.getCurrentDateToString(formatDate));
            showLoadingDialog();
            startLocation();
            if (maintainDailyId == null && !isEvent) {
                btnDraft.setVisibility(View.GONE);
            }
        } else {
            // Existing record: the form is retitled "edit" and filled from the bean.
            initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.edit));
            // Drafts can be saved again as drafts. Non-drafts lose the draft button and their
            // submit button is relabelled "save".
            if (isDraft) {
                btnDraft.setVisibility(View.VISIBLE);
            } else {
                btnDraft.setVisibility(View.GONE);
                btnSubmit.setText(CommonUtils.getResString(R.string.save));
            }

            if (!infoEdit) {
                toolbarDelete.setVisibility(View.VISIBLE);
            }
            // Older beans may lack a road-line object, so one is rebuilt from the path code alone.
            // That keeps nearRoadLine non-null for isComplete and sortSubmitData.
            nearRoadLine = typePatrolBean.getRoadLine();
            if (nearRoadLine == null) {
                nearRoadLine = new PatrolRoadLine(typePatrolBean.getRdPathCode());
            }
            nearRoad = typePatrolBean.getPatrolRoad();
            latLng = typePatrolBean.getMapAxis();
            locateAdress = typePatrolBean.getLocation();
            // An empty stored address shows the "no address" placeholder instead of a blank field.
            fsv_locate.setValue(TextUtils.isEmpty(locateAdress) ? CommonUtils.getResString
                    (instance, R.string.road_locate_no_adress) : locateAdress);
            fsv_discovery_time.setValue(typePatrolBean.getDiscoveryTime() == null ? "" :
                    DateTimeUtil.longToString(typePatrolBean.getDiscoveryTime(), formatDate));
            fsv_handle_time.setValue(typePatrolBean.getProcessedTime() == null ? "" :
                    DateTimeUtil.longToString(typePatrolBean.getProcessedTime(), formatDate));
            if (nearRoad != null) {
                // Needs the stored road object. Without one, no pile range is computed here.
                pileScore = MapUtils.getScorePileToRoad(nearRoad);
                fsv_line.setValue(typePatrolBean.getRdPathCode() + "  " + (pileScore.length >= 2 ? pileScore[0]
                        + "至" + pileScore[1] : ""));
            }
            fsv_line.setValue(typePatrolBean.getRdPathCode());
            // Stored piles go through MapUtils.pileFloatToFStringJia into the text form the pile
            // views take.
            fpv_start_pile.setPile(MapUtils.pileFloatToFStringJia(typePatrolBean.getStartPile()), true);
            fpv_end_pile.setPile(MapUtils.pileFloatToFStringJia(typePatrolBean.getEndPile()), true);
            fev_handle_result.setValue(typePatrolBean.getProcessedResult());
            fsv_project.setValue(typePatrolBean.getProjectSplictNameAndId());
            puvBefore.setData(typePatrolBean.getBeforeUrlList());
            puvAfter.setData(typePatrolBean.getAfterUrlList());
            fsv_submit.setValue(typePatrolBean.getToName());
            // Rebuilds the submitter from the stored id and name, so sortSubmitData keeps it when
            // the user does not pick a new one.
            reporterInfo = new ReporterInfo(typePatrolBean.getToId(), typePatrolBean.getToName());
            // Only drafts may change the submitter. For other records the field is locked and
            // shows no arrow.
            if (!isDraft) {
                fsv_submit.setClickable(false);
                fsv_submit.setShowArrow(false);
            }
        }
    }

    /*
     *启动定位功能
     */
    private void startLocation() {
        // Registers this activity as the location listener, so fixes arrive in onLocationChanged.
        aMapLocationClient.init(instance, this)
                .start(0)
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fsv_line:
                baseStartActivityForResult(instance, SelectLineRoadPageActivity.class, SelectLineRoadPageActivity.roadRequestCode);
                break;
            case R.id.fsv_locate:
                // Opens the location picker with the current coordinates, name and address. Its
                // result is handled under LocateSelectActivity.locateRequestCode.
                LocateSelectActivity.startIntent(instance, false, "", latLng, locateName, locateAdress);
                break;
            case R.id.fsv_discovery_time:
                // A new discovery time is accepted only if no handling time is set or if it is
                // strictly earlier. Otherwise dTimeLessThanPTime shows an error and the field
                // keeps its old value.
                selectDateTimeShow(false, false, true
                        , null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                if (!fsv_handle_time.getValue().isEmpty()) {
                                    if (dTimeLessThanPTime(longTime, DateTimeUtil
                                            .getLongTime(fsv_handle_time.getValue(), formatDate))) {
                                        fsv_discovery_time.setValue(DateTimeUtil
                                                .longToString(longTime, formatDate));
                                    }
                                } else {
                                    fsv_discovery_time.setValue(DateTimeUtil
                                            .longToString(longTime, formatDate));
                                }
                            }
                        });
                break;
            case R.id.fsv_handle_time:
                selectDateTimeShow(false, false, true,
                        null, "", "", new TimeSelectPopupwindow.Builder.OnClickListener() {
                            @Override
                            public void onDateSet(long longTime) {
                                // Mirror of the discovery-time rule: a handling time is accepted
                                // only when it is strictly later than an existing discovery time.
                                if (!fsv_discovery_time.getValue().isEmpty()) {
                                    if (dTimeLessThanPTime(DateTimeUtil.getLongTime(fsv_discovery_time.getValue(), formatDate), longTime)) {
                                        fsv_handle_time.setValue(DateTimeUtil.longToString(longTime, formatDate));
                                    }
                                } else {
                                    fsv_handle_time.setValue(DateTimeUtil.longToString(longTime, formatDate));
                                }
                            }
                        });

                break;
            case R.id.btn_submit:
                if (isComplete()) {
                    typePatrolBean = sortSubmitData();
                    // Status 2 marks a submitted record, where the draft path uses 1.
                    typePatrolBean.setStatus(2);
                    // && binds tighter than ||, so this reads isEvent || (isDraft && event type is
                    // an event). Event-mode forms and event drafts go to the event endpoint.
                    if (isEvent || isDraft && EventInfo.isEvent(typePatrolBean.getEventType())) {
                        requestEvent(typePatrolBean, false);
                    } else if (infoEdit || maintainDailyId != null || isDraft && EventInfo.isPatrol(typePatrolBean.getEventType())) {
                        requestEdit(typePatrolBean, isDraft);
                    } else {
                        // A new plain record with no task id is not sent. The bean goes back to
                        // the caller under TYPEPATROL.
                        Intent intent = new Intent();
                        intent.putExtra(TYPEPATROL, typePatrolBean);
                        setResult(resultCode, intent);
                        baseFinish();
                    }
                }
                break;
            case R.id.btn_cancle:
                // A draft save needs the same checks as a submit, and the record is saved with
                // status 1.
                if (isComplete()) {
                    typePatrolBean = sortSubmitData();
                    typePatrolBean.setStatus(1);
                    if (isEvent) {
                        requestEvent(typePatrolBean, true);
                    } else {
                        requestEdit(typePatrolBean, true);
                    }
                }
                break;
            case R.id.fsv_submit:
                baseStartActivityForResult(instance, SubmitPeopelActivity.class, SubmitPeopelActivity.requestCode);
                break;
            case R.id.fsv_project:
                // In event mode the project picker gets a title string, otherwise null.
                PatrolProjectActivity.startIntent(instance, fsv_project.getValue(),
                        isEvent ? CommonUtils.getResString(R.string.engineering_project) : null);
                break;
            case R.id.toolbar_more:
                // Confirming only shows a success toast and returns DELETE=true. Nothing is
                // deleted on the server from this screen, so the caller must act on the flag.
                new PatrolDialog.Builder(instance)
                        .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
                                Intent intent = new Intent();
                                intent.putExtra(DELETE, true);
                                setResult(resultCode, intent);
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View v) {
                            }
                        }).show();
                break;
        }
    }

    /**
     * 封装数据
     */
    private TypePatrolBean sortSubmitData() {
        // Locals shadow the field of the same name on purpose. They keep the old bean's id, event
        // type and task id before the bean is replaced.
        Integer eventId = null;
        Integer eventTaskId = null;
        Integer maintainDailyId = null;

        if (this.typePatrolBean != null) {
            eventId = this.typePatrolBean.getId();
            eventTaskId = this.typePatrolBean.getEventType();
            maintainDailyId = this.typePatrolBean.getMaintainDailyId();
        }
        // A fresh bean is built each time, so only the three copied ids and the current form
        // values carry over.
        this.typePatrolBean = new TypePatrolBean();
        this.typePatrolBean.setId(eventId);
        this.typePatrolBean.setEventType(eventTaskId);
        this.typePatrolBean.setMaintainDailyId(maintainDailyId);
        // A task id from the intent wins over the one in the old bean.
        if (this.maintainDailyId != null) {
            this.typePatrolBean.setMaintainDailyId(this.maintainDailyId);
        }
        this.typePatrolBean.setMapAxis(latLng);
        this.typePatrolBean.setLocation(locateAdress);
        // Relies on isComplete having checked nearRoadLine for null. Calling this before that
        // check could throw.
        this.typePatrolBean.setRdPathCode(nearRoadLine.getCode());
        this.typePatrolBean.setStartPile(fpv_start_pile.getPileM());
        this.typePatrolBean.setEndPile(fpv_end_pile.getPileM());
        // An empty handling result is sent as null rather than an empty string.
        this.typePatrolBean.setProcessedResult((!fev_handle_result.getValue().isEmpty()) ? fev_handle_result.getValue() : null);
        this.typePatrolBean.setProjectName(fsv_project.getValue());
        this.typePatrolBean.setRoadLine(nearRoadLine);
        this.typePatrolBean.setPatrolRoad(nearRoad);
        this.typePatrolBean.setBeforeUrlList(puvBefore.getPohotoPathList());
        this.typePatrolBean.setAfterUrlList(puvAfter.getPohotoPathList());
        // The submitter is written only when a reporter with an id is known. Otherwise the new
        // bean leaves it unset.
        if (reporterInfo != null && reporterInfo.getId() != null) {
            this.typePatrolBean.setToId(reporterInfo.getId());
            this.typePatrolBean.setToName(reporterInfo.getDisplayName());
        }
        // Times are parsed back from the displayed text with formatDate, and empty fields leave
        // the time unset.
        if (!fsv_discovery_time.getValue().isEmpty()) {
            this.typePatrolBean.setDiscoveryTime(DateTimeUtil.stringParserLong
                    (fsv_discovery_time.getValue(), formatDate));
        }
        if (!fsv_handle_time.getValue().isEmpty()) {
            this.typePatrolBean.setProcessedTime(DateTimeUtil.stringParserLong(fsv_handle_time
                    .getValue(), formatDate));
        }
        return this.typePatrolBean;
    }

    /*
     *完整性校验
     */
    private boolean isComplete() {
        // Checks run in order: location, project, road line, start pile, pile order, discovery
        // time. The first failure shows its message and stops submission.
        if (TextUtils.isEmpty(latLng)) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_select_current_location));
            return false;
        }
        if (!fsv_project.isFillIn(CommonUtils.getResString(R.string.please_select_patrol_inspection_items))) {
            return false;
        }

        if (nearRoadLine == null) {
            ToastUtil.showError(instance, "请选择路线编码");
            return false;
        }
        if (!fpv_start_pile.isFillIn(CommonUtils.getResString(R.string.please_enter_start_pile))) {
            return false;
        }

        // The end pile is optional and is compared only when both piles are filled. For example,
        // start 1200 and end 1200 is rejected, because equal values fail the >= test.
        if (fpv_start_pile.isFillInNoHint() && fpv_end_pile.isFillInNoHint() && fpv_start_pile.getPileM() >= fpv_end_pile.getPileM()) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.the_startstation_number_cannot_be_greater_than_the_end_station_number));
            return false;
        }
        if (!fsv_discovery_time.isFillIn(CommonUtils.getResString(R.string.please_select_discovery_time))) {
            return false;
        }
        return true;
    }

    private void requestEvent(final TypePatrolBean bean, final boolean isSave) {
        // The loading dialog is closed on both paths. A failure only shows the server message and
        // keeps the form open for another try.
        showLoadingDialog();
        DailyInspectServiceManage.addEvent(getClass().getSimpleName(), bean, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult uploadHttpResult) {
                // The toast reads "saved" for the draft path (isSave) and "submitted" otherwise.
                ToastUtil.showInfo(instance, CommonUtils.getResString
                        (isSave ? R.string.saved_successfully : R.string
                                .submitted_successfully));
                dismissDialog();
                Intent intent = new Intent();
                intent.putExtra(INFO_UPDATE, true);
                setResult(resultCode, intent);
                baseFinish();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    /**
     * The isDraft parameter shadows the field. The draft button always passes true, while submit
     * passes the field's value.
     */
    private void requestEdit(TypePatrolBean bean, final boolean isDraft) {
        showLoadingDialog();
        DailyInspectServiceManage.updateInspectRecord(getClass().getSimpleName()
                , bean, isDraft
                , new HttpResultSubscriber<UploadHttpResult<TypePatrolBean>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<TypePatrolBean> typePatrolBeanUploadHttpResult) {
                        // Success closes the screen with INFO_UPDATE and shows no toast, unlike
                        // requestEvent.
                        dismissDialog();
                        Intent intent = new Intent();
                        intent.putExtra(INFO_UPDATE, true);
                        setResult(resultCode, intent);
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // AMap reports success with error code 0. A null location is ignored and the dialog stays
        // open.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                latLng = MapStringUtil.getStringToLatLng(aMapLocation);
                // A POI name is shown first if there is one. The reverse-geocoded address fills
                // the field only when there is no POI name, but it is always kept as locateAdress
                // for the bean.
                locateName = aMapLocation.getPoiName();
                if (!TextUtils.isEmpty(locateName)) {
                    fsv_locate.setValue(locateName);
                }
                aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult() {
                    @Override
                    public void onResult(String adress) {
                        locateAdress = adress;
                        if (TextUtils.isEmpty(locateName)) {
                            fsv_locate.setValue(locateAdress);
                        }
                    }
                });
                // Continues the chain with the new coordinates and leaves the loading dialog open
                // for the next step.
                requestNearRoad();

            } else {
                // A failed fix ends the chain here, so the form stays without location and road
                // until the user picks one.
                ToastUtil.showError(instance, CommonUtils.getResString(R.string.road_location_loser));
                dismissDialog();
            }
        }
    }

    /**
     * 获取附近路段
     */
    private void requestNearRoad() {
        // The county id is read from DemoCache as a string and parsed to Integer for the request.
        PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, Integer.valueOf(DemoCache.getCountyId()), null,
                new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<PatrolRoad> patrolRoadHttpResult) {
                        // With no nearby road, the chain stops and nearRoadLine keeps its earlier
                        // value, which is null on a new form.
                        if (patrolRoadHttpResult.getData() == null) {
                            ToastUtil.showInfo(instance, "附近没有所属路段");
                            dismissDialog();
                            return;
                        }
                        PatrolRoad road = patrolRoadHttpResult.getData();
                        nearRoad = road;
                        // The line is rebuilt from the road's path code and name, and its code is
                        // shown at once, before the range label from getStartPile.
                        nearRoadLine = new PatrolRoadLine(road.getRdPathCode(), road.getRdPathName());
                        fsv_line.setValue(nearRoadLine.getCode());
                        requestLine(nearRoadLine.getCode());
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, "获取附近路线失败，" + responeThrowable.message);
                    }
                });
    }

    /**
     * 获取附近路线中包含的路段，获得起点桩号
     */
    protected void requestLine(String code) {
        // Fetches all sections of the path code so the line has child sections for getStartPile to
        // check.
        showLoadingDialog();
        PatrolServiceManage.getRoadSectionByPathCode(getClass().getSimpleName(), Integer.valueOf(DemoCache.getCountyId()), null, code, false, false, true,
                new HttpResultSubscriber<HttpResult<List<PatrolRoad>>>() {
                    @Override
                    public void onSucceed(HttpResult<List<PatrolRoad>> listHttpResult) {
                        dismissDialog();
                        // Stores the fetched sections on the line, then works out the start pile
                        // against the nearest road found earlier.
                        nearRoadLine.setChildSection(listHttpResult.getData());
                        getStartPile(nearRoadLine, nearRoad);
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, "获取最近桩号失败，" + responeThrowable.message);
                    }
                });

    }

    private void getStartPile(PatrolRoadLine nearRoadLine, PatrolRoad nearRoad) {
        // Both call sites pass the fields themselves, so the parameters and this.nearRoadLine are
        // the same objects. With no sections, only the dialog is closed.
        if (!nearRoadLine.getChildSection().isEmpty()) {
            pileScore = MapUtils.getScorePileToRoad(nearRoad);
            // Replaces the bare code with "code  start至end" when the road yields at least two pile
            // values.
            fsv_line.setValue(this.nearRoadLine.getCode() + "  " + (pileScore.length >= 2 ? pileScore[0] + "至" + pileScore[1] : ""));

            // Java evaluates the argument of Observable.just before the call, so the station
            // calculation runs on the calling thread. The compose step only changes how the
            // computed string is delivered.
            Observable.just(MapUtils.calculateStationNumberToSingleRoad(MapStringUtil.getLatLngs(this.latLng), nearRoad, null))
                    .compose(TransformUtils.io_main())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // "-1" or an empty string means no station was found, and the start
                            // pile then keeps its value.
                            if (!"-1".equals(s) && !TextUtils.isEmpty(s)) {
                                fpv_start_pile.setPile(s, true);
                            }
                            dismissDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissDialog();
                        }
                    });
        } else {
            dismissDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both photo views get every result first, so their own request codes decide which one
        // acts on it.
        puvBefore.onActivityResult(requestCode, resultCode, data);
        puvAfter.onActivityResult(requestCode, resultCode, data);

        // Each picker is matched on its own request and result code pair, so a cancelled picker
        // changes nothing.
        if (SelectLineRoadPageActivity.roadRequestCode == requestCode && SelectLineRoadPageActivity.roadResultCode == resultCode) {
            PatrolRoadLine line = (PatrolRoadLine) data.getSerializableExtra("LINE");
            PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");
            // A picked line replaces both line and road, then recomputes the label and start pile.
            // The dialog opened here is closed by getStartPile.
            if (line != null) {
                showLoadingDialog();
                this.nearRoadLine = line;
                nearRoad = road;
                fsv_line.setValue(line.getCode());
                getStartPile(nearRoadLine, nearRoad);
            }
        } else if (PatrolProjectActivity.requestCode == requestCode && PatrolProjectActivity.resultCode == resultCode) {
            String projects = data.getStringExtra("project");
            // A null project is stored as an empty string, which isComplete then reports as
            // missing.
            fsv_project.setValue(projects == null ? "" : projects);
        } else if (SubmitPeopelActivity.requestCode == requestCode && SubmitPeopelActivity.resultCode == resultCode) {
            ReporterInfo report = data.getParcelableExtra("REPORTER");
            // The reporter is replaced even when null, and sortSubmitData then leaves the
            // submitter unset.
            reporterInfo = report;
            if (report != null) {
                fsv_submit.setValue(report.getDisplayName());
            }
        } else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode) {
            String latLng = data.getStringExtra("latlng");
            String name = data.getStringExtra("name");
            String adress = data.getStringExtra("adress");
            this.latLng = latLng;
            // Null name or address become empty strings. The name is shown in preference to the
            // address.
            this.locateAdress = adress == null ? "" : adress;
            this.locateName = name == null ? "" : name;
            adress = locateName.isEmpty() ? locateAdress : locateName;
            // If the text to show is empty or is the "no address" placeholder, the field shows the
            // "location chosen" string instead.
            if (adress.equals(getStringRes(R.string.road_locate_no_adress)) || adress.isEmpty()) {
                fsv_locate.setValue(getStringRes(R.string.road_locate_yes));
            } else {
                fsv_locate.setValue(adress);
            }
            // New coordinates mean the nearest road and start pile are fetched again through the
            // same chain as a location fix.
            requestNearRoad();
        }
    }

    /**
     * 比较时间
     */
    protected boolean dTimeLessThanPTime(long discoverLongTime, long dealLongTime) {
        // The rule is strict: equal times are rejected. For example, discovery and handling both
        // at the same minute returns false and shows the error toast.
        if (discoverLongTime >= dealLongTime) {
            ToastUtil.showError(instance, "处理完时间不能小于开始时间");
            return false;
        }
        return true;
    }
}
