/*
 * Drives the end-of-patrol flow for a no-track patrol from a host BaseActivity: prompt dialogs, an
 * optional face check, upload of the patrol record, local save when the upload fails, and resuming
 * a patrol that exited abnormally. endPatrolDialog loads the current PatrolMapData and branches on
 * its distance. getIsEnableFace stores the faceType shared by later steps, and isOpenFace either
 * launches the liveness activity or continues straight away. The host must forward
 * onActivityResult so faceComp or addFace can finish the chosen start or end action.
 * CustomListener lets the host start a patrol or refresh its list.
 */
package com.pelvetec.lz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.config.preference.Preferences;
import com.pelvetec.lz.main.activity.patrol.PatrolNoTrackMapActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.netserver.model.LoginModel;
import com.pelvetec.lz.model.map.PatrolMapData;
import com.pelvetec.lz.model.patrol.FaceCompData;
import com.pelvetec.lz.model.patrol.FacePatrolData;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.patrol.SubmitPatrolTotalRequest;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.service.patrol.PatrolNoTrackDateUtil;
import com.pelvetec.lz.service.patrol.PatrolNoTrackService;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.utils.xunfei.PatrolPlayVoiceUtil;
import com.pelvetec.lz.widget.dialog.IsRunPatrolLineDialog;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.evrozo.liveness.motion.MotionLivenessActivity;
import com.evrozo.liveness.motion.util.ResultUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance belongs to one host activity; faceType, patrolLineMapData and
 * submitPatrolTotalRequest carry state between the asynchronous steps of a single end or start
 * attempt.
 */
public class PatrolNoTrackEndUtil {

    /**
     * Host activity; used as the dialog context, for its loading dialog, and as the launcher of
     * the liveness and map activities.
     */
    private BaseActivity instance;
    /**
     * Optional host callback; every use is null-checked, so with no listener set the start and
     * refresh steps are skipped without error.
     */
    private CustomListener listener;

    public PatrolNoTrackEndUtil(BaseActivity instance) {
        this.instance = instance;
    }

    //正在运行dialog
    public void isRunDialog(String isRunLineNames) {
        // Counts lines by splitting on the Chinese enumeration comma; an empty string still splits
        // into one element, so it yields 1, and "A、B" yields 2.
        int runNumber = isRunLineNames.split("、").length;
        String runLineNamesValue = "当前有" + runNumber + "条正在巡检的路线";
        // For two names the text is 当前有2条正在巡检的路线 (12 characters), so the indices passed to
        // setValue are 3 and 12 - 7 = 5.
        new IsRunPatrolLineDialog.Builder(instance)
                .setValue(runLineNamesValue, 3, runLineNamesValue.length() - 7)
                .setValue2(isRunLineNames)
                .setType(IsRunPatrolLineDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.carry_on), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new IsRunPatrolLineDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onLeftClick(View v) {
                        // The left button only hands control back to the host; this class itself
                        // starts nothing here.
                        if (listener != null) {
                            listener.onStartPatrol();
                        }
                    }

                    @Override
                    public void onRighgtClick(View v) {

                    }
                }).show();
    }

    /**
     * Offers to finish an unfinished no-track patrol from outside the map screen by entering the
     * same endPatrolDialog flow used elsewhere.
     */
    public void isEndRunRoadDialog(String isRunLineNames) {
        new IsRunPatrolLineDialog.Builder(instance)
                .setValue("有未完成的无轨迹巡检,是否结束？")
                .setValue2(isRunLineNames)
                .setType(IsRunPatrolLineDialog.DOUBLE)
                .setTwoBtnName("结束", CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new IsRunPatrolLineDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onLeftClick(View v) {
                        // Any exception from loading or checking the patrol data is caught here,
                        // and the user is told to continue into the patrol and end it from there.
                        try {
                            endPatrolDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showError(instance, "结束失败，请尝试点击继续，进入后结束！");
                        }
                    }

                    @Override
                    public void onRighgtClick(View v) {

                    }
                }).show();
    }

    /**
     * Patrol being ended; set by endPatrolDialog and later read by requestEnd, so requestEnd
     * depends on endPatrolDialog having run first.
     */
    PatrolMapData patrolLineMapData;

    //结束巡检dialog
    public void endPatrolDialog() throws Exception {
        patrolLineMapData = null;
        // Prefers the live data held by PatrolNoTrackDateUtil and falls back to the copy cached
        // under the unfinished tag, for when the app was restarted.
        patrolLineMapData = PatrolNoTrackDateUtil.get().getPatrolLineMapData();
        if (patrolLineMapData == null) {
            patrolLineMapData = PatrolCacheData.getPatrolLineMapData(PatrolNoTrackDateUtil.isUnfinishTag);
        }
        patrolLineMapData.setEndTime(DateTimeUtil.currentDateParserLong());
        if (patrolLineMapData == null) {
            LogUtil.patrolLog("结束巡检-patrolLineMapData = null");
        } else {
            LogUtil.patrolLog("结束巡检-patrolLineMapData = " + patrolLineMapData);
        }
        // check stays true unless the distance rule below clears it; it picks the confirm path
        // (effectivityEnd) or the invalid path (disableEnd).
        boolean check = true;
        String message = CommonUtils.getResString(R.string.whether_to_end_the_inspection);
        // An allDistance of 20 m or less takes the invalid-patrol path. That path ends the patrol
        // without uploading and deletes log file 1. Only values above 20 go on to face
        // verification and upload.
        if (patrolLineMapData.getAllDistance() <= 20) {
            message = CommonUtils.getResString(R.string.if_the_inspection_mileage_is_less_than_20_meters);
            check = false;
        }
        if (check) {
            effectivityEnd(message);
        } else {
            // The log deletion that follows runs as soon as this dialog is shown, not when the
            // user presses a button.
            disableEnd(message);
            //删除日志
            LogUtil.deleteLogFile(1);
        }
    }

    //无效巡检结束弹窗
    private void disableEnd(String message) {
        // Warning dialog for a patrol too short to count; the left button ends it without upload,
        // and the right button just closes the dialog.
        new PatrolDialog.Builder(instance)
                .setMessage(message)
                .setImageView(R.mipmap.jinggao)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_patrol_end), CommonUtils.getResString(R.string.continue_patrol))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        LogUtil.patrolLog("巡检界面--" + message);
                        // Hides the loading dialog, clears patrol state via end(), and then shows
                        // the invalid-patrol notice, whose dismissal triggers a refresh.
                        instance.dismissDialog();
                        end();
                        invalidDialog(CommonUtils.getResString(R.string.invalid_inspection));
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    /**
     * Posts the "destroy" event on RxBus first, so subscribers react before the patrol cache is
     * wiped in destroy().
     */
    private void end() {
        RxBus.get().post("destroy", "");
        destroy();
    }

    /**
     * Public so the host can tear down a patrol without this dialog flow: stops the voice prompts
     * and removes all cached patrol data.
     */
    public void destroy() {
        LogUtil.patrolLog("路线选择界面 -- 结束巡检");
        PatrolPlayVoiceUtil.endVoice(instance);
        PatrolCacheData.removeAll();
        LogUtil.patrolLog(CommonUtils.getResString(R.string.road_patrol_end));
    }

    /**
     * Single-button notice; the refresh runs on dismiss, so it happens however the dialog is
     * closed, not only through its button.
     */
    private void invalidDialog(String message) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_loser)
                .setMessage(message)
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
                        //刷新数据
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                })
                .show();
    }

    /**
     * Confirms ending a valid patrol; confirming does not upload directly but runs the face check
     * first, which ends in requestEnd when it passes or is disabled.
     */
    private void effectivityEnd(String message) {
        new PatrolDialog.Builder(instance)
                .setMessage(message)
                .setImageView(R.mipmap.road_dialog_warn)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.road_patrol_end), CommonUtils.getResString(R.string.continue_patrol))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        //确定结束，上传巡检结果
                        LogUtil.patrolLog("巡检界面--" + message);
                        //活体检测
                        getIsEnableFace(FACETYPE_END);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }

    /**
     * Request object built by PatrolServiceManage during submission; kept so a failed upload can
     * be saved locally without rebuilding it.
     */
    private SubmitPatrolTotalRequest submitPatrolTotalRequest;

    /**
     * Source-only marker for faceType parameters; it declares no values, and callers pass
     * FACETYPE_START or FACETYPE_END.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FaceTypeMode {

    }

    /**
     * Decides what happens after the face check: START calls listener.onStartPatrol, END calls
     * requestEnd.
     */
    public static final String FACETYPE_START = "FACETYPE_START";
    public static final String FACETYPE_END = "FACETYPE_END";

    /**
     * Set by getIsEnableFace and read by isOpenFace, faceComp and addFace; while it is empty, a
     * passed check leads to neither start nor end.
     */
    private String faceType = "";

    /**
     * Uploads patrolLineMapData. On success it clears state and shows the success dialog. On
     * failure it offers to save the request that was built during submission.
     */
    private void requestEnd() {
        instance.showLoadingDialog(CommonUtils.getResString(R.string.reporting));
        PatrolServiceManage.submitPatrolNoTrack(this.getClass().getSimpleName(), patrolLineMapData, new PatrolServiceManage.PatrolEndDataLintener() {
            @Override
            public void onPatrolEndData(SubmitPatrolTotalRequest submitPatrolTotalRequest) {
                // Captures the built request through the side listener; the error callback below
                // reads this field, so it is null if submission failed before building it.
                PatrolNoTrackEndUtil.this.submitPatrolTotalRequest = submitPatrolTotalRequest;
            }

        }, new HttpResultSubscriber<UploadHttpResult<Long>>() {


            @Override
            public void onSucceed(UploadHttpResult<Long> longUploadHttpResult) {
                // Clears state with end() before showing success, so the refresh run when that
                // dialog is dismissed sees the patrol as ended.
                instance.dismissDialog();
                end();
                succeedDialog(CommonUtils.getResString(R.string.submitted_successfully));
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                instance.dismissDialog();
                // Patrol state is not cleared on failure, so the user can still return and retry,
                // or save locally from the dialog.
                endErrorDialog(e.message, submitPatrolTotalRequest);
            }
        });
    }


    /**
     * 结束巡检失败弹窗
     */
    private void endErrorDialog(String message, SubmitPatrolTotalRequest submitPatrolTotalRequest) {
        // Upload-failure dialog; the server message is inserted between the two resource strings,
        // and the left button saves the request locally.
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.jinggao)
                .setMessage(CommonUtils.getResString(R.string.submission_failed) +
                        "，" + message + CommonUtils.getResString(R.string.please_try_again_or_click_save_and_submit_later_cannot_modify_after_saving_but_only_submit))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.save), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View v) {
                        LogUtil.patrolLog("巡检路线选择--提交失败,保存本地，然后跳转到巡检记录列表");
                        // Passes the request captured during submission; savepatrol handles the
                        // null case itself.
                        savepatrol(submitPatrolTotalRequest);
                    }

                    @Override
                    public void onCancleClick(View v) {

                    }
                }).show();
    }


    /**
     * 保存到本地
     */
    private void savepatrol(SubmitPatrolTotalRequest submitPatrolTotalRequest) {
        // With nothing captured there is nothing to store, so it goes straight to the save-failed
        // notice without a network call.
        if (submitPatrolTotalRequest == null) {
            saveErrorDialog();
            return;
        }
        instance.showLoadingDialog(CommonUtils.getResString(R.string.saving));
        // Hands the prepared request to PatrolServiceManage.savePatrol; only success clears the
        // patrol state.
        PatrolServiceManage.savePatrol(this.getClass().getSimpleName(), submitPatrolTotalRequest, new HttpResultSubscriber<Long>() {
            @Override
            public void onSucceed(Long longHttpResult) {
                instance.dismissDialog();
                // Here the success dialog is shown before end() runs, which is the reverse of the
                // upload path; both run before the user can dismiss the dialog.
                succeedDialog(CommonUtils.getResString(R.string.saved_successfully));
                LogUtil.patrolLog("巡检路线选择--提交失败,保存本地，保存成功");
                end();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                instance.dismissDialog();
                saveErrorDialog();
            }
        });
    }

    /**
     * Single-button notice with no listeners, so closing it triggers no refresh.
     */
    private void saveErrorDialog() {
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                .setMessage(CommonUtils.getResString(R.string.save_failed))
                .setType(PatrolDialog.SINGLE)
                .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                .show();
    }

    /**
     * 成功弹窗，关闭后刷新数据
     */
    private void succeedDialog(String message) {
        // Shared by upload success and save success; dismissing it asks the host to refresh.
        new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
                .setMessage(message)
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
                        //刷新数据
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                })
                .show();
    }

    /**
     * Entry point of the face check. It records faceType and fetches the server's face flags for
     * the user. It caches them in DemoCache and Preferences, then lets isOpenFace decide the next
     * step.
     */
    public void getIsEnableFace(@FaceTypeMode String faceType) {
        this.faceType = faceType;
        instance.showLoadingDialog();
        OtherServiceManage.getIsEnableFace(this.getClass().getSimpleName(), DemoCache.getUserid(), new HttpResultSubscriber<HttpResult<FacePatrolData>>() {
            @Override
            public void onSucceed(HttpResult<FacePatrolData> stringHttpResult) {
                FacePatrolData patrolData = stringHttpResult.getData();
                // Only a non-null payload updates the cached flags; the memory cache and persisted
                // preferences are written together so both agree.
                if (patrolData != null) {
                    instance.dismissDialog();
                    DemoCache.setIsOpenFace(patrolData.getIsOpenFace());
                    DemoCache.setIsEnableFace(patrolData.getIsEnableFace());
                    DemoCache.setIsLogined(patrolData.getIsLogined());
                    Preferences.saveIsOpenFace(patrolData.getIsOpenFace());
                    Preferences.saveIsEnableFace(patrolData.getIsEnableFace());
                    Preferences.saveIsLogined(patrolData.getIsLogined());
                    isOpenFace();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                instance.dismissDialog();
                // On a network error the flags cached earlier decide whether the face check is
                // needed.
                isOpenFace();
            }
        });
    }

    private void isOpenFace() {
        // Face verification is needed only when both the general and the patrol face switches are
        // on; otherwise the action in faceType runs at once.
        if (DemoCache.isOpenFace() && DemoCache.isOpenPatrolFace()) {
            // A user with no enrolled face is asked first; confirming still opens liveness, and
            // onActivityResult then enrols instead of comparing.
            if (!DemoCache.isEnterFace()) {
                new PatrolDialog.Builder(instance)
                        .setImageView("")
                        .setMessage("未录入人脸，请先录入人脸！")
                        .setType(PatrolDialog.DOUBLE)
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View v) {
                                // Reads the sound setting for the liveness screen, defaulting to
                                // true when the key has never been stored.
                                Boolean isPlayVoiceDefault = (Boolean)
                                        SharedPreferencesHelper.getInstance().getData(
                                                "face_setting_sound",
                                                true);
                                MotionLivenessActivity.startIntent(instance, isPlayVoiceDefault);
                            }

                            @Override
                            public void onCancleClick(View v) {

                            }
                        }).show();
            } else {
                Boolean isPlayVoiceDefault = (Boolean)
                        SharedPreferencesHelper.getInstance().getData(
                                "face_setting_sound",
                                true);
                MotionLivenessActivity.startIntent(instance, isPlayVoiceDefault);
            }
        } else {
            // Face check skipped: same dispatch as after a successful comparison or enrolment.
            if (FACETYPE_START.equals(faceType)) {
               if(listener!=null)
                   listener.onStartPatrol();
            } else if (FACETYPE_END.equals(faceType)) {
                requestEnd();
            }
        }
    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 2:
                // The host activity must forward its onActivityResult here, or face comparison and
                // enrolment never run.
                if (Activity.RESULT_OK == resultCode) {
                    // The enrolled flag decides the next step: compare the captured image with the
                    // enrolled face, or enrol it as the user's face.
                    if (DemoCache.isEnterFace()) {
                        faceComp();
                    } else {
                        addFace();
                    }
                } else {
                    //显示活体检测错误信息
                    ToastUtil.showError(instance, ResultUtils.getErrorMessage(instance, resultCode));
                }
                break;
        }
    }

    /**
     * Sends the liveness image for comparison. Only a passing result goes on to the start or end
     * action in faceType. A failed match shows a toast and stops.
     */
    private void faceComp() {
        instance.showLoadingDialog(instance.getString(R.string.face_discern_loding));
        OtherServiceManage.faceCompRd(this.getClass().getSimpleName(), ResultUtils.getResultImgFile(), new HttpResultSubscriber<HttpResult<FaceCompData>>() {
            @Override
            public void onSucceed(HttpResult<FaceCompData> stringHttpResult) {
                instance.dismissDialog();
                // Reads isPass from the response payload, so the payload must be present in a
                // successful response.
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
                    ToastUtil.showInfo(instance, instance.getString(R.string.face_comp_error));
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                instance.dismissDialog();
                ToastUtil.showError(instance, instance.getString(R.string.face_discern_error));
            }
        });
    }

    /**
     * Enrols the liveness image as the user's face, stores the returned picture URL, then
     * continues with faceType just as a passed comparison does.
     */
    private void addFace() {
        instance.showLoadingDialog(instance.getString(R.string.face_enter_loding));
        OtherServiceManage.faceCompAdd(this.getClass().getSimpleName(), ResultUtils.getResultImgFile(), new HttpResultSubscriber<HttpResult<LoginModel.DataBean>>() {
            @Override
            public void onSucceed(HttpResult<LoginModel.DataBean> longHttpResult) {
                instance.dismissDialog();
                ToastUtil.showInfo(instance, instance.getString(R.string.face_enter_succeed));
                String url = longHttpResult.getData().getFacePicture();
                // A missing URL is stored as an empty string, so the cache and preferences never
                // hold null.
                if (url == null) {
                    url = "";
                }
                DemoCache.setFacePicture(url);
                Preferences.saveFacePicture(url);
                if (FACETYPE_START.equals(faceType)) {
                    if (listener != null) {
                        listener.onStartPatrol();
                    }
                } else if (FACETYPE_END.equals(faceType)) {
                    requestEnd();
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                super.error(e);
                instance.dismissDialog();
                ToastUtil.showError(instance, instance.getString(R.string.face_enter_error));
            }
        });
    }

    /**
     * Host hooks: onRefresh after any dialog that ends the flow, and onStartPatrol when a start or
     * continue is approved.
     */
    public interface CustomListener {

        void onRefresh();

        void onStartPatrol();
    }

    /**
     * Call before showing any dialog from this class; callbacks read the field at click or dismiss
     * time.
     */
    public void setListener(CustomListener listener) {
        this.listener = listener;
    }


    public void isAnomalyNoTrackPatrolEnd() {
        // While the no-track service reports it is running, nothing is checked, so only a patrol
        // left behind by a dead service triggers the prompt.
        if (PatrolNoTrackService.patrolStart) return;
        boolean res = isAnomalyPatrolEnd();
        if (res) {
            showAnomalyDialog();
        }
    }

    private void showAnomalyDialog() {
        // Non-cancelable prompt; continue resumes the patrol, and back only closes the dialog.
        new AlertDialog.Builder(instance)

                .setMessage("检测到有无轨迹巡检任务异常退出，是否继续?")
                .setPositiveButton(CommonUtils.getResString(R.string.carry_on), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        startNoTrackPatrol(instance);
                    }
                }).setNegativeButton(CommonUtils.getResString(R.string.string_back), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        }).setCancelable(false).show();

    }

    public boolean isAnomalyPatrolEnd() {
        // Abnormal end is detected from the cached running flag under the unfinished tag, or else
        // from the "onServiceKilledNoTrack" preference, which defaults to false.
        boolean res = PatrolCacheData.getRunRoadLine(PatrolNoTrackDateUtil.isUnfinishTag);
        if (!res) {
            res = (Boolean) SharedPreferencesHelper.getInstance().getData("onServiceKilledNoTrack", false);
        }
        return res;
    }

    /**
     * The parameter shadows the instance field; the map activity is started from the activity
     * passed in.
     */
    public void startNoTrackPatrol(BaseActivity instance) {
        List<PatrolRoad> patrolRoadList = new ArrayList<>();

        List<PatrolRoadLine> patrolRoadLines = new ArrayList<>();
        // Without an unfinished patrol, or without cached path names, the map opens with empty
        // road and line lists.
        boolean isUnfinishPatrol = PatrolCacheData.getIsUnfinishPatrol();

        if (!isUnfinishPatrol) {
            PatrolNoTrackMapActivity.startIntent(instance, false, patrolRoadList, patrolRoadLines);
        } else {
            PatrolMapData patrolLineMapData = PatrolCacheData.getPatrolLineMapData(PatrolNoTrackDateUtil.isUnfinishTag);
            if (patrolLineMapData == null || patrolLineMapData.getRdPathName().isEmpty()) {
                PatrolNoTrackMapActivity.startIntent(instance, false, patrolRoadList, patrolRoadLines);
                return;
            }

            instance.showLoadingDialog();
            List<String> pathCodes = new ArrayList<>();
            // Names and codes are parallel lists joined by ";", and the loop is driven by codes,
            // so pathNames needs at least as many entries: "A;B" with "c1;c2" gives the lines
            // (c1,A) and (c2,B).
            String pathNames[] = patrolLineMapData.getRdPathName().split(";");
            String codes[] = patrolLineMapData.getRdPathCode().split(";");
            for (int i = 0; i < codes.length; i++) {
                pathCodes.add(codes[i]);
                PatrolRoadLine patrolRoadLine = new PatrolRoadLine();
                patrolRoadLine.setCode(codes[i]);
                patrolRoadLine.setName(pathNames[i]);
                patrolRoadLines.add(patrolRoadLine);
            }
            // Fetches the road sections for every cached code; the map opens only after this
            // returns, so the resumed patrol shows its sections.
            PatrolServiceManage.getRoadSectionByPathCodeList(this.getClass().getSimpleName(), pathCodes, new HttpResultSubscriber<HttpResult<Map<String, List<PatrolRoad>>>>() {
                @Override
                public void onSucceed(HttpResult<Map<String, List<PatrolRoad>>> mapHttpResult) {
                    instance.dismissDialog();
                    // Flattens the per-code map into one list; the key order of the map sets the
                    // order of sections.
                    for (Map.Entry<String, List<PatrolRoad>> entry : mapHttpResult.getData().entrySet()) {
                        patrolRoadList.addAll(entry.getValue());
                    }
                    PatrolNoTrackMapActivity.startIntent(instance, false, patrolRoadList, patrolRoadLines);

                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    // On failure the map is not opened; the user sees a toast and may try again
                    // through the prompt.
                    instance.dismissDialog();
                    super.error(e);
                    ToastUtil.showError(instance, "获取路线信息失败，请重试");
                }
            });
        }
    }
}
