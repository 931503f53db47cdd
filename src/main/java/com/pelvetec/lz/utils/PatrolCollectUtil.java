/*
 * Drives the dialogs and server calls that end a road patrol or a road-segment collection, plus
 * the optional face check before a patrol starts or ends. Ending a patrol starts in
 * endPatrolDialog, which loads the chosen lines, sections and map data into fields and checks the
 * distance. A short patrol is cleared without submitting; otherwise getIsEnableFace either
 * continues straight away or launches a liveness capture whose result the host must forward to
 * onActivityResult, and both routes lead to requestEnd, whose failure path offers a local save.
 * Ending a collection follows the same shape through isEndCollectRoad, endCollect and
 * requestCollectEnd. Results reach the host through CustomListener, and cleanup runs through RxBus
 * posts and PatrolCacheData removals.
 */
package com.pelvetec.lz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.main.activity.patrol.PatrolMapActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.model.DataHolder;
import com.pelvetec.lz.model.map.PatrolMapData;
import com.pelvetec.lz.model.patrol.FaceCompData;
import com.pelvetec.lz.model.patrol.FacePatrolData;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.patrol.SubmitPatrolTotalRequest;
import com.pelvetec.lz.model.roadCollect.CollectInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.service.patrol.LocateService;
import com.pelvetec.lz.service.patrol.PatrolDataUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.utils.xunfei.PatrolPlayVoiceUtil;
import com.pelvetec.lz.widget.dialog.IsRunPatrolLineDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;
import com.evrozo.liveness.motion.MotionLivenessActivity;
import com.evrozo.liveness.motion.util.ResultUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 巡检采集操作工具类
 */

public class PatrolCollectUtil {

    /**
     * The two values faceType may hold; they choose what happens after the face check: start the
     * patrol through the listener, or submit the ended patrol through requestEnd.
     */
    public static final String FACETYPE_START = "FACETYPE_START";
    public static final String FACETYPE_END = "FACETYPE_END";
    /**
     * Request built by collectAdd while reporting a collection; kept so that a failed report can
     * still be saved locally by saveCollectpatrol.
     */
    private CollectInfo collectInfo;

    /**
     * Source-only marker with no members, placed on the String parameter of getIsEnableFace to
     * show that one of the FACETYPE constants is expected; nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FaceTypeMode {
    }

    /**
     * Host activity used for every dialog, for the loading indicator and for launching the
     * liveness and map screens.
     */
    private BaseActivity instance;
    /**
     * Map data of the patrol being ended; set in endPatrolDialog and sent by requestEnd.
     */
    PatrolMapData patrolLineMapData;

    /**
     * Lines and sections that requestEnd submits; endPatrolDialog replaces both each time it runs.
     */
    List<PatrolRoadLine> patrolRoadLine = new ArrayList<>();
    List<PatrolRoad> roadList = new ArrayList<>();
    List<PatrolRoad> selectErrorRoadList = new ArrayList<>();
    private CustomListener listener;
    /**
     * Starts empty, so it matches neither FACETYPE constant and the face-flow continuations do
     * nothing until getIsEnableFace assigns it.
     */
    private String faceType = "";
    /**
     * Set by isEndCollectRoad; disableEndCollect and saveCollectpatrol read it later to know which
     * road's collection caches to clear.
     */
    private PatrolRoad runCollectRoad;
    /**
     * Request captured by the submitPatrol callback before the result arrives, so endErrorDialog
     * can offer it for a local save.
     */
    private SubmitPatrolTotalRequest submitPatrolTotalRequest;

    /**
     * Only keeps the activity; the listener is attached separately through setListener, and every
     * callback checks it for null.
     */
    public PatrolCollectUtil(BaseActivity instance) {
        this.instance = instance;
    }

    // 当前路线是否正在巡检Dialog提示
    public void isRunDialog(String isRunLineNames) {
        // Counts the names by the "、" separator, the same one isUnfinishRequestLinePatrolEnd joins
        // with; for example "A、B、C" gives 3.
        int isRunLineNameSize = isRunLineNames.split("、").length;
        String value = "当前有" + isRunLineNameSize + "条正在巡检的路线";

        // Both indexes come from the fixed text around the count: 3 is the length of the text
        // before the number, and length − 7 keeps only the first character of the 8-character text
        // after it. With 2 lines the string has 12 characters, giving 3 and 5.
        new IsRunPatrolLineDialog.Builder(instance)
                .setValue(value, 3, value.length() - 7)
                .setValue2(isRunLineNames)
                .setType(IsRunPatrolLineDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.carry_on), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new IsRunPatrolLineDialog.Builder.SetOnclickListener() {
                    // The left button goes on to start a new patrol through the listener; the
                    // right button only closes the dialog.
                    @Override
                    public void onLeftClick(View view) {
                        if (listener != null) listener.onStartPatrol();
                    }

                    @Override
                    public void onRighgtClick(View view) {

                    }
                })
                .show();
    }

    /**
     * The names are shown as text only; the list is what endPatrolDialog reads when the user
     * chooses to end.
     */
    public void isEndRunRoadDialog(String isRunLineNames, List<PatrolRoadLine> patrolRoadLine) {
        new IsRunPatrolLineDialog.Builder(instance)
                .setValue("有未完成巡检的路线,是否结束？")
                .setValue2(isRunLineNames)
                .setType(IsRunPatrolLineDialog.DOUBLE)
                .setTwoBtnName("结束", CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new IsRunPatrolLineDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onLeftClick(View view) {
                        // endPatrolDialog declares Exception, so any failure while loading the
                        // patrol data lands here and produces a toast that sends the user into the
                        // patrol screen to end it there.
                        try {
                            endPatrolDialog(patrolRoadLine);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showError(instance, "结束失败，请尝试点击继续，进入巡检界面后结束！");
                        }
                    }

                    @Override
                    public void onRighgtClick(View view) {

                    }
                })
                .show();
    }

    /**
     * 结束当前巡检
     */
    public void endPatrolDialog(List<PatrolRoadLine> selectRoad) throws Exception {
        // Copies into a new list, so adding or removing items in the caller's list afterwards does
        // not change which lines requestEnd submits.
        patrolRoadLine = new ArrayList<>();
        patrolRoadLine.addAll(selectRoad);
        // Prefers the section list held by PatrolDataUtil; only when that is empty are the
        // sections rebuilt from the lines' ticked checkboxes.
        roadList = PatrolDataUtil.get().getRoadDatalist();
        if (roadList == null || roadList.isEmpty()) {
            // The loop variable shadows the field of the same name: the loop walks the field's
            // list, and inside it the name means the current line.
            for (PatrolRoadLine patrolRoadLine : patrolRoadLine) {
                for (PatrolRoad road : patrolRoadLine.getChildSection()) {
                    if (road.isCheckbox()) {
                        // A section without a path name takes its line's name, so every submitted
                        // section names its line; a section with "" under line "X" becomes "X".
                        if (road.getRdPathName().isEmpty()) {
                            road.setRdPathName(patrolRoadLine.getName());
                        }
                        roadList.add(road);
                    }
                }
            }
        }

        // Uses the live map data from PatrolDataUtil first, then the cached copy stored under the
        // user id followed by "patrol".
        patrolLineMapData = PatrolDataUtil.get().getPatrolLineMapData();
        if (patrolLineMapData == null) {
            patrolLineMapData = PatrolCacheData.getPatrolLineMapData(DemoCache.getUserid() + "patrol");
        }
        // The end time is stamped before the distance check, so the data that requestEnd later
        // sends carries the moment the user pressed end.
        patrolLineMapData.setEndTime(DateTimeUtil.currentDateParserLong());

        if (patrolLineMapData == null)
            LogUtil.patrolLog("结束巡检-patrolLineMapData = null");
        else LogUtil.patrolLog("结束巡检-patrolLineMapData = " + patrolLineMapData);

        // A total distance of 20 or less counts as an invalid patrol: 20 goes to disableEnd and 21
        // to effectivityEnd, each with its own message.
        boolean isEffectPatrol = true;
        String p1 = CommonUtils.getResString(R.string.whether_to_end_the_inspection);
        if (patrolLineMapData.getAllDistance() <= 20) {
            p1 = CommonUtils.getResString(R.string.if_the_inspection_mileage_is_less_than_20_meters);
            isEffectPatrol = false;
        }
        final String message = p1;
        // A valid patrol is confirmed and then passes the face check before submission; an invalid
        // one is only offered for discarding, and the log file is deleted.
        if (isEffectPatrol) {
            effectivityEnd(message);
        } else {
            disableEnd(message);
            LogUtil.deleteLogFile(1);
        }
    }

    /**
     * 无效巡检弹窗
     */
    private void disableEnd(final String message) {
        // Confirming here discards the patrol locally through end() without any server call, then
        // shows the invalid-patrol notice, whose closing raises onRefresh.
        new PatrolDialog.Builder(instance)
                .setMessage(message).setImageView(R.mipmap.jinggao)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_patrol_end), CommonUtils.getResString(R.string.continue_patrol))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {

                        LogUtil.patrolLog("巡检界面--" + message);
                        instance.dismissDialog();
                        end();

                        //弹窗提示结束巡检
                        invalidDialog(CommonUtils.getResString(R.string.invalid_inspection));
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * Posts "destroy" on RxBus first so subscribers elsewhere can stop their patrol work, then
     * clears the local voice prompts and cache.
     */
    private void end() {
        RxBus.get().post("destroy", "");
        destroy();
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Public so the host can also clear patrol state directly; it stops voice playback and
        // removes every PatrolCacheData entry.
        LogUtil.patrolLog("路线选择界面 -- 结束巡检");
        PatrolPlayVoiceUtil.endVoice(instance);
        PatrolCacheData.removeAll();
        LogUtil.patrolLog(CommonUtils.getResString(R.string.road_patrol_end));
    }

    /**
     * 巡检无效弹窗
     */
    private void invalidDialog(String message) {
        // The single button has no action of its own; onRefresh is raised from the dismiss
        // listener, so it fires however the dialog is closed.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser).setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) listener.onRefresh();
            }
        }).show();
    }

    /**
     * Confirming does not submit at once: getIsEnableFace with FACETYPE_END decides whether a face
     * check comes first, and both routes end in requestEnd.
     */
    private void effectivityEnd(final String message) {
        new PatrolDialog.Builder(instance)
                .setMessage(message).setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_patrol_end), CommonUtils.getResString(R.string.continue_patrol))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        LogUtil.patrolLog("巡检界面--" + message);
                        getIsEnableFace(FACETYPE_END);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * 请求结束
     */
    private void requestEnd() {
        // Sends the fields that endPatrolDialog filled, so this must only run after that method
        // has run for the same patrol.
        instance.showLoadingDialog(CommonUtils.getResString(R.string.handle_data));
        PatrolServiceManage.submitPatrol(getClass().getSimpleName(), patrolRoadLine, roadList,
                patrolLineMapData, selectErrorRoadList, new StateUpdateListener() {
                    @Override
                    public void onStateUpdateText(String text) {
                        instance.showLoadingDialog(text);
                    }
                }, new PatrolServiceManage.PatrolEndDataLintener() {
                    // Receives the assembled request before the upload result; the error path
                    // needs it to offer a local save.
                    @Override
                    public void onPatrolEndData(SubmitPatrolTotalRequest request) {
                        submitPatrolTotalRequest = request;
                    }
                }, new HttpResultSubscriber<UploadHttpResult<Long>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<Long> longHttpResult) {
                        // On success each line's code is passed to saveToDay24H, then the patrol
                        // state is cleared and the success dialog shown.
                        for (PatrolRoadLine patrolRoadLine : patrolRoadLine) {
                            PatrolCacheData.saveToDay24H(patrolRoadLine.getCode());
                        }
                        instance.dismissDialog();
                        end();
                        succeedDialog(CommonUtils.getResString(R.string.submitted_successfully));
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The base handler runs first, then the loading indicator closes and the
                        // server message is shown together with the request captured earlier.
                        super.error(responeThrowable);
                        instance.dismissDialog();
                        endErrorDialog(responeThrowable.message, submitPatrolTotalRequest);
                    }
                });
    }

    /**
     * 提交失败
     */
    private void endErrorDialog(String message, SubmitPatrolTotalRequest submitPatrolTotalRequest) {

        // Save tries a local save of the captured request; Back only closes, clearing no cache, so
        // the unfinished patrol is still detected later.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.jinggao)
                .setMessage(CommonUtils.getResString(R.string.submission_failed) + "，" + message + CommonUtils.getResString(R.string.please_try_again_or_click_save_and_submit_later_cannot_modify_after_saving_but_only_submit))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        LogUtil.patrolLog("巡检路线选择--提交失败,保存本地，然后跳转到巡检记录列表");
                        savepatrol(submitPatrolTotalRequest);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }


    /**
     * 保存本地
     */
    private void savepatrol(SubmitPatrolTotalRequest submitPatrolTotalRequest) {
        // Without a captured request there is nothing to save, so the save-failure dialog appears
        // at once.
        if (submitPatrolTotalRequest == null) {
            saveErrorDialog();
            return;
        }

        instance.showLoadingDialog(CommonUtils.getResString(R.string.saving));
        // A successful save shows the success dialog and then clears the patrol through end(), the
        // same cleanup as a successful submission.
        PatrolServiceManage.savePatrol(getClass().getSimpleName(),
                submitPatrolTotalRequest, new HttpResultSubscriber<Long>() {
                    @Override
                    public void onSucceed(Long aLong) {
                        instance.dismissDialog();
                        succeedDialog(CommonUtils.getResString(R.string.saved_successfully));
                        LogUtil.patrolLog("巡检路线选择--提交失败,保存本地，保存成功");
                        end();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        instance.dismissDialog();
                        saveErrorDialog();
                    }
                });

    }

    /**
     * 保存失败Dialog提示
     */
    private void saveErrorDialog() {
        // Unlike the success and invalid dialogs, this one has no dismiss listener, so closing it
        // does not raise onRefresh.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.save_failed))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    /**
     * 成功 弹窗
     */
    private void succeedDialog(String message) {
        // Shared by patrol and collection endings; closing it in any way raises onRefresh so the
        // host reloads its list.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                    @Override
                    public void onCenterClick(View view) {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) listener.onRefresh();
            }
        }).show();

    }


    /**
     * 是否进行人脸识别
     * FACETYPE_START 开始巡检
     * FACETYPE_END 结束巡检
     */
    public void getIsEnableFace(@FaceTypeMode String faceType) {
        // Stored before the request because the continuation runs later in callbacks, possibly
        // after the liveness screen has returned.
        this.faceType = faceType;
        instance.showLoadingDialog();
        // Fetches the user's face settings; success with data and failure both end in isOpenFace,
        // which decides from the stored flags.
        OtherServiceManage.getIsEnableFace(getClass().getSimpleName(), DemoCache.getUserid(), new HttpResultSubscriber<HttpResult<FacePatrolData>>() {
            @Override
            public void onSucceed(HttpResult<FacePatrolData> facePatrolDataHttpResult) {
                FacePatrolData facePatrolData = facePatrolDataHttpResult.getData();
                if (facePatrolData != null) {
                    instance.dismissDialog();

                    // Held in DemoCache for this run and written to Preferences so later runs see
                    // the same settings.
                    DemoCache.setIsOpenFace(facePatrolData.getIsOpenFace());
                    DemoCache.setIsEnableFace(facePatrolData.getIsEnableFace());
                    DemoCache.setIsLogined(facePatrolData.getIsLogined());

                    Preferences.saveIsOpenFace(facePatrolData.getIsOpenFace());
                    Preferences.saveIsEnableFace(facePatrolData.getIsEnableFace());
                    Preferences.saveIsLogined(facePatrolData.getIsLogined());


                    isOpenFace();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failed request still proceeds, so isOpenFace decides from whatever flags were
                // stored before.
                super.error(responeThrowable);
                instance.dismissDialog();
                isOpenFace();
            }
        });


    }

    /**
     * 是否进行人脸验证
     */
    private void isOpenFace() {
        // A face check is needed only when both the server flag and the patrol face setting are
        // on; otherwise the flow continues by faceType straight away.
        if (DemoCache.isOpenFace() && DemoCache.isOpenPatrolFace()) {
            // With no face on file the user is asked to enrol first; confirming launches the same
            // liveness capture, which onActivityResult treats as enrolment.
            if (!DemoCache.isEnterFace()) {
                new PatrolDialog.Builder(instance)
                        .setImageView("")
                        .setMessage("未录入人脸，请先录入人脸！")
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // The sound option comes from the "face_setting_sound" preference,
                                // with true as the default when unset.
                                MotionLivenessActivity.startIntent(instance, (boolean) SharedPreferencesHelper.getInstance().getData("face_setting_sound", true));
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
            } else {
                MotionLivenessActivity.startIntent(instance, (boolean) SharedPreferencesHelper.getInstance().getData("face_setting_sound", true));
            }

        } else {
            // The same continuation as after a passed comparison in faceComp or a finished
            // enrolment in addFace.
            if (FACETYPE_START.equals(faceType)) {
                if (listener != null) {
                    listener.onStartPatrol();
                }
            } else if (FACETYPE_END.equals(faceType)) {
                requestEnd();
            }
        }
    }


    /**
     * The host activity must forward its onActivityResult calls here; only request code 2, the
     * liveness result, is handled and others are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 人脸活体检测返回
            case 2:
                if (Activity.RESULT_OK == resultCode) {
                    // With a face already on file, the capture is compared against it. Otherwise
                    // the capture is enrolled. A successful enrolment continues with the step
                    // chosen by faceType.
                    if (DemoCache.isEnterFace()) {
                        faceComp();
                    } else {
                        addFace();
                    }
                } else {

                    // A cancelled or failed capture only shows the error text for resultCode;
                    // faceType's continuation does not run, so the user must start again.
                    ToastUtil.showError(instance, ResultUtils.getErrorMessage(instance, resultCode));
                }

        }
    }

    /**
     * 人脸识别
     */
    private void faceComp() {
        instance.showLoadingDialog(instance.getString(R.string.face_discern_loding));
        // Uploads the image file that the liveness screen left in ResultUtils; only a passing
        // comparison continues the flow.
        OtherServiceManage.faceCompRd(getClass().getSimpleName(), ResultUtils.getResultImgFile(), new HttpResultSubscriber<HttpResult<FaceCompData>>() {
            @Override
            public void onSucceed(HttpResult<FaceCompData> stringHttpResult) {
                instance.dismissDialog();
                if (stringHttpResult.getData().isPass()) {
                    ToastUtil.showInfo(instance, instance.getString(R.string.face_comp_succeed));
                    if (FACETYPE_START.equals(faceType)) {
                        if (listener != null) {
                            listener.onStartPatrol();
                        }
                    } else if (FACETYPE_END.equals(faceType)) {
                        requestEnd();
                    }
                } else {
                    // A mismatch stops here with a toast; neither the patrol start nor the
                    // submission happens.
                    ToastUtil.showInfo(instance, instance.getString(R.string.face_comp_error));
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                instance.dismissDialog();
                ToastUtil.showError(instance, instance.getString(R.string.face_discern_error));
            }
        });
    }

    /**
     * 录入人脸
     */
    private void addFace() {
        instance.showLoadingDialog(instance.getString(R.string.face_enter_loding));
        OtherServiceManage.faceCompAdd(getClass().getSimpleName(), ResultUtils.getResultImgFile(), new HttpResultSubscriber<HttpResult<LoginModel.DataBean>>() {
            @Override
            public void onSucceed(HttpResult<LoginModel.DataBean> stringHttpResult) {
                instance.dismissDialog();
                ToastUtil.showInfo(instance, instance.getString(R.string.face_enter_succeed));
                // A null picture is stored as an empty string, so DemoCache and Preferences hold a
                // non-null value.
                String facePicture = stringHttpResult.getData().getFacePicture();
                if (facePicture == null) {
                    facePicture = "";
                }
                DemoCache.setFacePicture(facePicture);
                Preferences.saveFacePicture(facePicture);
                if (FACETYPE_START.equals(faceType)) {
                    if (listener != null) {
                        listener.onStartPatrol();
                    }
                } else if (FACETYPE_END.equals(faceType)) {
                    requestEnd();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                instance.dismissDialog();
                ToastUtil.showError(instance, instance.getString(R.string.face_enter_error));
            }
        });
    }


    /**
     * 查看是否有采集没有提交
     */
    public boolean isEndCollectRoad() {
        // Returns true when a cached collection exists and the dialog was shown, so the caller can
        // wait for the user; false means nothing was cached and no dialog appears.
        runCollectRoad = PatrolCacheData.getCollectPatrolRoad();
        if (runCollectRoad == null) return false;
        new IsRunPatrolLineDialog.Builder(instance)
                .setValue(CommonUtils.getResString(R.string.there_is_currently_1_road_segment_being_collected))
                .setValue2(runCollectRoad.getRdPathName() + "：" + runCollectRoad.getRoadName())
                .setType(IsRunPatrolLineDialog.DOUBLE)
                .setTwoBtnName("结束", CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new IsRunPatrolLineDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onLeftClick(View view) {
                        // The collected map data is read from the cache by road code only when the
                        // user chooses to end.
                        PatrolMapData collectData = PatrolCacheData.getCollectData(runCollectRoad.getCode());
                        endCollect(runCollectRoad, collectData);
                    }

                    @Override
                    public void onRighgtClick(View view) {

                    }
                })
                .show();

        return true;
    }

    private void endCollect(PatrolRoad collectRoad, PatrolMapData collectData) {

        boolean isEffectPatrol = true;
        String p1 = CommonUtils.getResString(R.string.whether_to_end_the_collection);
        // The same 20-or-less rule as for patrols: 20 is invalid, 21 goes on to the report
        // confirmation.
        if (collectData.getAllDistance() <= 20) {
            p1 = CommonUtils.getResString(R.string.if_the_inspection_mileage_is_less_than_20_meters);
            isEffectPatrol = false;
        }
        final String message = p1;
        if (isEffectPatrol) {
            effectivityEndCollect(message, collectRoad, collectData);
        } else {
            // An invalid collection is only offered for discarding, without any report, and the
            // log file is deleted.
            disableEndCollect(message);
            LogUtil.deleteLogFile(1);
        }
    }

    /**
     * 无效采集弹窗
     */
    private void disableEndCollect(final String message) {
        new PatrolDialog.Builder(instance)
                .setMessage(message).setImageView(R.mipmap.jinggao)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_collect_end), CommonUtils.getResString(R.string.continue_to_collect))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {

                        LogUtil.patrolLog("采集界面--" + message);
                        instance.dismissDialog();
                        // Uses the road remembered by isEndCollectRoad to clear its collection
                        // caches before the notice appears.
                        endService(runCollectRoad);
                        //弹窗提示采集无效
                        invalidDialog("采集无效");
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    private void effectivityEndCollect(final String message, PatrolRoad collectRoad, PatrolMapData collectData) {
        new PatrolDialog.Builder(instance)
                .setMessage(message).setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_collect_end), CommonUtils.getResString(R.string.continue_to_collect))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        LogUtil.patrolLog("采集界面--" + message);
                        // Reports the road and its collected data; the road and data are the ones
                        // endCollect received.
                        requestCollectEnd(collectRoad, collectData);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();

    }

    private void requestCollectEnd(PatrolRoad collectRoad, PatrolMapData collectData) {
        instance.showLoadingDialog(CommonUtils.getResString(R.string.reporting));
        // The callback captures the built CollectInfo before the upload result, so a failure can
        // offer it for a local save.
        PatrolServiceManage.collectAdd(getClass().getSimpleName(), collectRoad, collectData, new PatrolServiceManage.CollectEndDataLintener() {
            @Override
            public void onCollectEndData(CollectInfo request) {
                collectInfo = request;
            }
        }, new HttpResultSubscriber<UploadHttpResult<String>>() {
            @Override
            public void onSucceed(UploadHttpResult<String> longHttpResult) {
                instance.dismissDialog();
                // Success clears that road's collection caches, then the shared success dialog
                // raises onRefresh when closed.
                endService(collectRoad);
                succeedDialog(CommonUtils.getResString(R.string.submitted_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                instance.dismissDialog();
                // Hands the server message and the captured request to the failure dialog, which
                // offers a local save.
                endErrorCollectDialog(responeThrowable.message, collectInfo);
            }
        });
    }

    private void endService(PatrolRoad collectRoad) {
        // Posts "collectDestroy" so subscribers can stop collecting, then removes the four cache
        // entries for this road's code and the cached collecting road.
        RxBus.get().post("collectDestroy", "");
        PatrolCacheData.removeUnfinishCollect(collectRoad.getCode());
        PatrolCacheData.removeRunCollect(collectRoad.getCode());
        PatrolCacheData.removeCollect(collectRoad.getCode());
        PatrolCacheData.removeCollectPatrolRoad();
    }


    /**
     * 提交失败
     */
    private void endErrorCollectDialog(String message, CollectInfo request) {

        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.jinggao)
                .setMessage(CommonUtils.getResString(R.string.submission_failed) + "，" + message + CommonUtils.getResString(R.string.please_try_again_or_click_save_and_submit_later_cannot_modify_after_saving_but_only_submit))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Tries to save the captured collection request locally; Back leaves the
                        // cached collection untouched.
                        saveCollectpatrol(request);
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                }).show();
    }

    /**
     * 保存本地
     */
    private void saveCollectpatrol(CollectInfo request) {
        // Without a captured request there is nothing to save, so only the save-failure dialog
        // appears.
        if (request == null) {
            saveErrorDialog();
            return;
        }

        instance.showLoadingDialog(CommonUtils.getResString(R.string.saving));
        PatrolServiceManage.saveCollect(getClass().getSimpleName(), request, new HttpResultSubscriber<Long>() {
            @Override
            public void onSucceed(Long aLong) {
                instance.dismissDialog();
                succeedDialog(CommonUtils.getResString(R.string.saved_successfully));
                // After a successful local save the collection caches are cleared for the road
                // remembered by isEndCollectRoad.
                endService(runCollectRoad);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                instance.dismissDialog();
                saveErrorDialog();
            }
        });
    }


    /**
     * Optional; every callback checks for null, so without a listener the start and refresh steps
     * are skipped without notice.
     */
    public void setListener(CustomListener listener) {
        this.listener = listener;
    }

    /**
     * onStartPatrol fires when a patrol may begin: after the continue button, when no unfinished
     * line exists, or after the face step with FACETYPE_START; onRefresh fires when the success or
     * invalid dialog closes.
     */
    public interface CustomListener {
        void onStartPatrol();

        void onRefresh();

    }

    /**
     * 查询是否有未结束的巡检路线
     */
    public Subscriber isUnfinishRequestLinePatrolEnd() {
        // Returns the subscriber so the caller can unsubscribe; errors and completion are ignored,
        // so on failure nothing is shown and no patrol starts.
        return PatrolServiceManage.getPathsToLocate(new Subscriber<List<PatrolRoadLine>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<PatrolRoadLine> patrolRoadLineList) {
                // Gathers lines cached as running or unfinished; names are joined with "、" only
                // between items, so "A" then "B" gives "A、B".
                String isRunLineNames = "";
                List<PatrolRoadLine> runLineList = new ArrayList<>();
                for (PatrolRoadLine patrolRoadLine : patrolRoadLineList) {
                    if (PatrolCacheData.getRunRoadLine(patrolRoadLine.getCode()) || PatrolCacheData.getUnfinishRoadLine(patrolRoadLine.getCode())) {
                        isRunLineNames += ((isRunLineNames.isEmpty() ? "" : "、") + patrolRoadLine.getName());
                        runLineList.add(patrolRoadLine);
                    }
                }
                // With at least one unfinished line the user must decide about it first; with
                // none, patrol start goes ahead directly.
                if (!TextUtils.isEmpty(isRunLineNames)) {
                    // Only the running or unfinished lines are passed on. endPatrolDialog then
                    // picks sections by their checkbox state.
                    isEndRunRoadDialog(isRunLineNames, runLineList);
                } else if (listener != null) listener.onStartPatrol();
            }
        });
    }

    //服务是否运行
    public Subscriber isAnomalyPatrolEnd() {
        // Returns null without any request while LocateService.patrolStart is set, so callers must
        // allow for a null result.
        if (LocateService.patrolStart) return null;
        return PatrolServiceManage.getPathsToLocate(new Subscriber<List<PatrolRoadLine>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<PatrolRoadLine> patrolRoadLineList) {
                // Calls the list overload explicitly to tell it apart from this no-argument
                // method, and shows the dialog only when an anomaly is found.
                if (PatrolCollectUtil.this.isAnomalyPatrolEnd(patrolRoadLineList)) {
                    PatrolCollectUtil.this.showAnomalyDialog(patrolRoadLineList);
                }
            }
        });
    }

    /**
     * 异常提示
     */
    private void showAnomalyDialog(final List<PatrolRoadLine> roadLineList) {
        // Not cancelable, so the user has to choose to continue or go back.
        new AlertDialog.Builder(instance)
                .setMessage("检测到有巡检任务异常退出，是否继续?")
                .setPositiveButton(CommonUtils.getResString(R.string.carry_on), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //跳转界面
                        Intent intent = new Intent(instance, PatrolMapActivity.class);
                        // Keeps only the lines cached as running, then only their sections cached
                        // as running, giving empty path names the line's name as in
                        // endPatrolDialog.
                        List<PatrolRoadLine> patrolRoadLineList = new ArrayList<>();
                        for (PatrolRoadLine roadLine : roadLineList) {
                            if (PatrolCacheData.getRunRoadLine(roadLine.getCode())) {
                                patrolRoadLineList.add(roadLine);
                            }
                        }
                        List<PatrolRoad> roadList = new ArrayList<>();
                        for (PatrolRoadLine patrolRoadLine : patrolRoadLineList) {
                            for (PatrolRoad road : patrolRoadLine.getChildSection()) {
                                if (PatrolCacheData.getRunRoad(road.getCode())) {
                                    if (road.getRdPathName().isEmpty()) {
                                        road.setRdPathName(patrolRoadLine.getName());
                                    }
                                    roadList.add(road);
                                }
                            }
                        }

                        // When nothing running is found the dialog just closes and the map screen
                        // is not opened.
                        if (roadList.isEmpty() || patrolRoadLineList.isEmpty()) return;
                        // The lists are handed to the map screen through DataHolder rather than
                        // the intent, and the screen is started for result on the host with code
                        // 210.
                        DataHolder.setPatrolDataMap(roadList, patrolRoadLineList);
                        instance.startActivityForResult(intent, 210);
                    }
                })
                .setNegativeButton(CommonUtils.getResString(R.string.string_back), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 异常巡检提示
     */
    public boolean isAnomalyPatrolEnd(List<PatrolRoadLine> patrolRoadLineList) {
        // True as soon as one line is cached as running; otherwise falls back on the
        // "onServiceKilled" preference, default false, so no running line and an unset flag gives
        // false.
        boolean run = false;

        for (PatrolRoadLine patrolRoadLine : patrolRoadLineList) {
            if (PatrolCacheData.getRunRoadLine(patrolRoadLine.getCode())) {
                run = true;
                break;
            }
        }
        if (!run) {
            run = (boolean) SharedPreferencesHelper.getInstance().getData("onServiceKilled", false);
        }
        return run;
    }
}
