/*
 * Static entry points that turn screen input into JSON requests for EventServiceImp, run them as
 * RxJava 1 chains and deliver each answer to the subscriber the caller passes in. Most network
 * methods build a map or serialize a request object into an application/json body, retry with
 * HttpSessionIdExpireFun, compose TransformUtils.io_main and register the returned Subscription
 * with RxApiManager under a page name and a method tag. The upload methods first replace the
 * picture, video, audio or attachment content of the request object with Base64 text, in place,
 * and serialize it only after that. getTypeTree and upwardAndDownPoewr fall back to DatabaseManage
 * data when the network call fails and write a good network answer back to it. saveLocateEvent,
 * saveLocateInsurance, getLocateEventList and getLocateInsuranceList touch only the database.
 */
package com.pelvetec.lz.network.requset.event;

import android.text.TextUtils;

import com.pelvetec.lz.R;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.approve.HandyPictureRequestInfo;
import com.pelvetec.lz.model.approve.HighwayHandyBean;
import com.pelvetec.lz.model.approve.HighwayHandyRequestInfo;
import com.pelvetec.lz.model.approve.InsuranceApprove;
import com.pelvetec.lz.model.approve.TaskApproveInfo;
import com.pelvetec.lz.model.approve.WithDrawObjInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnelSigninBean;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnelSigninSubmit;
import com.pelvetec.lz.model.bridgeTunnelSingin.EaseBridgeTunnelInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.NearstBridgeTunnelInfo;
import com.pelvetec.lz.model.incident.BackLogNum;
import com.pelvetec.lz.model.incident.EventReportObjectList;
import com.pelvetec.lz.model.incident.EventTypeTree;
import com.pelvetec.lz.model.incident.EventUploadRequest;
import com.pelvetec.lz.model.incident.NextNodeList;
import com.pelvetec.lz.model.incident.UserList;
import com.pelvetec.lz.model.insurance.InsuranceAgainRequest;
import com.pelvetec.lz.model.insurance.InsuranceInfo;
import com.pelvetec.lz.model.insurance.InsuranceRequest;
import com.pelvetec.lz.model.patrol.PatrolEventInfo;
import com.pelvetec.lz.model.roadzone.RoadPEInfo;
import com.pelvetec.lz.model.roadzone.RoadPERequestInfo;
import com.pelvetec.lz.model.safaty.SafatyBean;
import com.pelvetec.lz.network.callback.HttpResultFlowableSubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.model.approve.PublicEventApprove;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.VideoCompressUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 事件管理的网络请求
 */

public class EventServiceManage {

    /**
     * The POST alone, retried after a session expiry. defer builds the call again on each retry,
     * so it carries the renewed sessionId; the body, media already encoded, is sent as it is.
     */
    private static Observable<UploadHttpResult<String>> retriedEReport(final RequestBody body) {
        return Observable.defer(new Func0<Observable<UploadHttpResult<String>>>() {
            @Override
            public Observable<UploadHttpResult<String>> call() {
                return EventServiceImp.EReport(body);
            }
        }).retry(new HttpSessionIdExpireFun());
    }

    /**
     * Insurance twin of retriedEReport, with the same defer-then-retry shape.
     * locateInsuranceReport, locateAllInsuranceEReport, insuranceUpload and edit all post through
     * it, so in each of them the Base64 encoding sits outside the retried part and runs once per
     * call.
     */
    private static Observable<UploadHttpResult> retriedInsurance(final RequestBody body) {
        return Observable.defer(new Func0<Observable<UploadHttpResult>>() {
            @Override
            public Observable<UploadHttpResult> call() {
                return EventServiceImp.insuranceUpload(body);
            }
        }).retry(new HttpSessionIdExpireFun());
    }

    /**
     * 事件上报
     *
     * param className
     *            访问网络请求的页面名字
     * param uploadRequest
     *            请求的实体
     * param httpResultSubscriber
     *            事件请求监听回调
     */
    public static void EReport(String className, final EventUploadRequest uploadRequest,
                               final StateUpdateListener stateUpdateListener,
                               final HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {

        // The request object is changed in place as it moves down this chain. Each observeOn
        // switches threads, so every status text reaches the listener on the Android main thread,
        // and the encoding step after it runs on an io thread. Steps run in this order: pictures,
        // video, audio, the "reporting" text, then the POST. retry resubscribes only the POST,
        // so the steps above it run once on the request object.
        RxApiManager.get().add(className, "EReport", Observable.just(uploadRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EventUploadRequest, EventUploadRequest>() {
                    @Override
                    public EventUploadRequest call(EventUploadRequest uploadRequest) {
                        // A null picture list throws here, and map turns that into onError for the
                        // subscriber, so nothing is posted. An empty list only skips the status
                        // text; the encoding step below still runs and gets the empty list.
                        if (!uploadRequest.getPicture().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<EventUploadRequest, EventUploadRequest>() {
                    @Override
                    public EventUploadRequest call(EventUploadRequest uploadRequest) {
                        // The list of paths is replaced by what photosToBase64 returns, so after
                        // this step getPicture() no longer holds file paths. Every photosToBase64
                        // call in this class passes true as the second argument.
                        uploadRequest.setPicture(BitmapUtil.photosToBase64(uploadRequest.getPicture(),true));
                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EventUploadRequest, EventUploadRequest>() {
                    @Override
                    public EventUploadRequest call(EventUploadRequest uploadRequest) {
                        if (!uploadRequest.getVideo().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传视频...");
                        }
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<EventUploadRequest, EventUploadRequest>() {
                    @Override
                    public EventUploadRequest call(EventUploadRequest uploadRequest) {
                        // Videos go through VideoCompressUtil.videosCompress first, and the list
                        // it returns is what filesToBase64 encodes, so the request ends up holding
                        // the encoded output of the compression and not the source files.
                        uploadRequest.setVideo(FileUtil.filesToBase64(VideoCompressUtil.videosCompress(uploadRequest.getVideo())));
                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EventUploadRequest, EventUploadRequest>() {
                    @Override
                    public EventUploadRequest call(EventUploadRequest uploadRequest) {
                        if (!uploadRequest.getAudio().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传语音...");
                        }
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<EventUploadRequest, EventUploadRequest>() {
                    @Override
                    public EventUploadRequest call(EventUploadRequest uploadRequest) {
                        // Audio is encoded as it is, with no compression step, unlike the video
                        // list above.
                        uploadRequest.setAudio(FileUtil.filesToBase64(uploadRequest.getAudio()));
                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EventUploadRequest, EventUploadRequest>() {
                    @Override
                    public EventUploadRequest call(EventUploadRequest uploadRequest) {
                        // This text is sent whether or not any media were attached, so the
                        // listener always hears of the POST step before it starts.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<EventUploadRequest, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(EventUploadRequest eventUploadRequest) {
                        // Serialization waits until all three media lists hold their encoded form,
                        // so the JSON body carries file content. If any earlier step threw, this
                        // flatMap is never reached and the subscriber gets onError.
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return retriedEReport(body);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * No observeOn is used, so the encoding runs on whatever thread the subscription lands on
     * after compose(TransformUtils.io_main()), and no status text is reported while it runs.
     */
    public static void locateEReport(String className, final EventUploadRequest uploadRequest,
                                     final HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // The same upload as EReport, but without a progress listener. All conversions run inside
        // one flatMap, in the order audio, video, pictures, and the request passed in is changed
        // in place. retry resubscribes only the POST, so the conversions run once on the object.
        RxApiManager.get().add(className, "locateEReport", Observable.just(uploadRequest)
                .flatMap(new Func1<EventUploadRequest, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(EventUploadRequest eventUploadRequest) {
                        eventUploadRequest.setAudio(FileUtil.filesToBase64(eventUploadRequest.getAudio()));
                        eventUploadRequest.setVideo(FileUtil.filesToBase64(VideoCompressUtil.videosCompress(eventUploadRequest.getVideo())));
                        eventUploadRequest.setPicture(BitmapUtil.photosToBase64(eventUploadRequest.getPicture(),true));
                        // If a conversion above throws, flatMap turns the exception into onError
                        // for the subscriber and no body is built or sent.
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return retriedEReport(body);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Insurance counterpart of locateEReport with no audio step: video is compressed and encoded
     * first, then pictures, both in place on the request passed in. The POST goes through
     * retriedInsurance, so a session retry resends the same encoded body without encoding again.
     */
    public static void locateInsuranceReport(String className, final InsuranceRequest uploadRequest,
                                             final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(className, "locateInsuranceReport", Observable.just(uploadRequest)
                .flatMap(new Func1<InsuranceRequest, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(InsuranceRequest eventUploadRequest) {
                        // Same compress-then-encode order as the event uploads, so the stored
                        // video paths are replaced by encoded content before serialization.
                        eventUploadRequest.setVideo(FileUtil.filesToBase64(VideoCompressUtil.videosCompress(eventUploadRequest.getVideo())));
                        eventUploadRequest.setPicture(BitmapUtil.photosToBase64(eventUploadRequest.getPicture(),true));
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return retriedInsurance(body);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Does the same conversion and POST as locateEReport, then rewrites the answer's data so that
     * each answer carries the eventId of the request it was sent for.
     */
    public static void locateAllEReport(String className, final EventUploadRequest uploadRequest,
                                        final HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        RxApiManager.get().add(className, "locateAllEReport", Observable.just(uploadRequest)
                .flatMap(new Func1<EventUploadRequest, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(EventUploadRequest eventUploadRequest) {
                        eventUploadRequest.setAudio(FileUtil.filesToBase64(eventUploadRequest.getAudio()));
                        eventUploadRequest.setVideo(FileUtil.filesToBase64(VideoCompressUtil.videosCompress(eventUploadRequest.getVideo())));
                        eventUploadRequest.setPicture(BitmapUtil.photosToBase64(eventUploadRequest.getPicture(),true));
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return retriedEReport(body);
                    }
                })
                .map(new Func1<UploadHttpResult<String>, UploadHttpResult<String>>() {
                    @Override
                    public UploadHttpResult<String> call(UploadHttpResult<String> stringHttpResult) {
                        // The eventId is appended after any text the server sent, with a null data
                        // treated as empty. For example, data "ok" and eventId 12 give
                        // "okeventId:12", and null data with eventId 12 gives "eventId:12".
                        stringHttpResult.setData((stringHttpResult.getData() == null ? "" : stringHttpResult.getData()) + "eventId:" + uploadRequest.getEventId());
                        return stringHttpResult;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Insurance version of locateAllEReport: video then pictures are encoded in place, the body
     * goes through retriedInsurance, and the answer's data is tagged with the request's eventId in
     * the map below.
     */
    public static void locateAllInsuranceEReport(String className, final InsuranceRequest uploadRequest,
                                                 final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(className, "locateAllInsuranceEReport", Observable.just(uploadRequest)
                .flatMap(new Func1<InsuranceRequest, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(InsuranceRequest eventUploadRequest) {
                        eventUploadRequest.setVideo(FileUtil.filesToBase64(VideoCompressUtil.videosCompress(eventUploadRequest.getVideo())));
                        eventUploadRequest.setPicture(BitmapUtil.photosToBase64(eventUploadRequest.getPicture(),true));
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return retriedInsurance(body);
                    }
                })
                .map(new Func1<UploadHttpResult, UploadHttpResult>() {
                    @Override
                    public UploadHttpResult call(UploadHttpResult stringHttpResult) {
                        // Same tagging as in locateAllEReport: existing data, or "" when null,
                        // followed by "eventId:" and the request's eventId.
                        stringHttpResult.setData((stringHttpResult.getData() == null ? "" : stringHttpResult.getData()) + "eventId:" + uploadRequest.getEventId());
                        return stringHttpResult;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Posts the request outside RxJava, so this method returns only when EReportCall returns and
     * the caller waits on it. No media conversion is done here; the object is serialized exactly
     * as passed, so any paths it holds are sent as paths.
     */
    public static String locateEReportCall(EventUploadRequest uploadRequest) {
        String route = GsonUtil.GsonString(uploadRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        try {
            // Returns the answer's data; an IOException is printed and turned into a null result,
            // while other exceptions are not caught and reach the caller.
            return EventServiceImp.EReportCall(body).getData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the request in the local database and gives the subscriber the Long that the database
     * helper returns. mode is passed only on insert; on update it is ignored. This chain is not
     * registered with RxApiManager.
     */
    public static void saveLocateEvent(final EventUploadRequest uploadRequest, final String mode, final boolean isUpdate,
                                       final HttpResultSubscriber<Long> httpResultSubscriber) {

        Observable.just(uploadRequest)
                .map(new Func1<EventUploadRequest, Long>() {
                    @Override
                    public Long call(EventUploadRequest eventUploadRequest) {
                        // isUpdate picks between updating an existing row and inserting a new one;
                        // the choice is made only by this flag, not by looking at the request.
                        if (isUpdate)
                            return DatabaseManage.getInstance().getUploatDataUtil().update(eventUploadRequest);
                        else
                            return DatabaseManage.getInstance().getUploatDataUtil().insert(eventUploadRequest, mode);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber);

    }

    /**
     * Insurance twin of saveLocateEvent: update or insert through the insurance helper, with no
     * mode argument, and the Long result goes to the subscriber.
     */
    public static void saveLocateInsurance(InsuranceRequest uploadRequest, final boolean isUpdate,
                                           final HttpResultSubscriber<Long> httpResultSubscriber) {

        Observable.just(uploadRequest)
                .map(new Func1<InsuranceRequest, Long>() {
                    @Override
                    public Long call(InsuranceRequest insuranceRequest) {
                        if (isUpdate)
                            return DatabaseManage.getInstance().getInsuranceUploatDataUtil().update(insuranceRequest);
                        else
                            return DatabaseManage.getInstance().getInsuranceUploatDataUtil().insert(insuranceRequest);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber);

    }

    /**
     * Reads every stored EventUploadRequest through the helper's questAll stream. It uses
     * io_main_flowable instead of io_main, and the subscription is not registered with
     * RxApiManager.
     */
    public static void getLocateEventList(final HttpResultFlowableSubscriber<List<EventUploadRequest>> httpResultSubscriber) {
        DatabaseManage.getInstance().getUploatDataUtil().questAll()
                .compose(TransformUtils.io_main_flowable())
                .subscribe(httpResultSubscriber);
    }

    /**
     * Same as getLocateEventList but reads the stored InsuranceRequest rows through the insurance
     * helper.
     */
    public static void getLocateInsuranceList(String className, final HttpResultFlowableSubscriber<List<InsuranceRequest>> httpResultSubscriber) {
        DatabaseManage.getInstance().getInsuranceUploatDataUtil().questAll()
                .compose(TransformUtils.io_main_flowable())
                .subscribe(httpResultSubscriber);
    }


    /**
     * Same staged upload as EReport, step for step, for an InsuranceRequest: each status text on
     * the main thread, picture, video and audio encoding on io threads, then one POST through
     * retriedInsurance. The request object is changed in place and only the POST is resubscribed
     * on a session retry.
     */
    public static void insuranceUpload(String className, final InsuranceRequest uploadRequest,
                                       final StateUpdateListener stateUpdateListener,
                                       final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {

        RxApiManager.get().add(className, "insuranceUpload", Observable.just(uploadRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<InsuranceRequest, InsuranceRequest>() {
                    @Override
                    public InsuranceRequest call(InsuranceRequest insuranceRequest) {
                        // As in EReport, a null picture list throws and ends the chain through
                        // onError; an empty one only skips the text.
                        if (!insuranceRequest.getPicture().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return insuranceRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<InsuranceRequest, InsuranceRequest>() {
                    @Override
                    public InsuranceRequest call(InsuranceRequest uploadRequest) {
                        uploadRequest.setPicture(BitmapUtil.photosToBase64(uploadRequest.getPicture(),true));
                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<InsuranceRequest, InsuranceRequest>() {
                    @Override
                    public InsuranceRequest call(InsuranceRequest uploadRequest) {
                        if (!uploadRequest.getVideo().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传视频...");
                        }
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<InsuranceRequest, InsuranceRequest>() {
                    @Override
                    public InsuranceRequest call(InsuranceRequest uploadRequest) {
                        // Video is compressed and then encoded, replacing the paths on the request
                        // before the audio step runs.
                        uploadRequest.setVideo(FileUtil.filesToBase64(VideoCompressUtil.videosCompress(uploadRequest.getVideo())));
                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<InsuranceRequest, InsuranceRequest>() {
                    @Override
                    public InsuranceRequest call(InsuranceRequest uploadRequest) {
                        if (!uploadRequest.getAudio().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传语音...");
                        }
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<InsuranceRequest, InsuranceRequest>() {
                    @Override
                    public InsuranceRequest call(InsuranceRequest uploadRequest) {
                        uploadRequest.setAudio(FileUtil.filesToBase64(uploadRequest.getAudio()));
                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<InsuranceRequest, InsuranceRequest>() {
                    @Override
                    public InsuranceRequest call(InsuranceRequest insuranceRequest) {
                        // Shown even when nothing was attached, right before the POST is built on
                        // an io thread.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return insuranceRequest;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<InsuranceRequest, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(InsuranceRequest eventUploadRequest) {
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return retriedInsurance(body);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Resubmits an InsuranceAgainRequest. Pictures and video are converted in place in one map
     * step, with no audio step and no status listener, then the serialized object is posted
     * through retriedInsurance, so only the POST is resubscribed.
     */
    public static void edit(String className, final InsuranceAgainRequest uploadRequest,
                            final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(className, "edit", Observable.just(uploadRequest)
                .map(new Func1<InsuranceAgainRequest, InsuranceAgainRequest>() {
                    @Override
                    public InsuranceAgainRequest call(InsuranceAgainRequest insuranceRequest) {
                        // Pictures are encoded before videos here, the reverse of the order used
                        // in locateInsuranceReport.
                        insuranceRequest.setPicture(BitmapUtil.photosToBase64(insuranceRequest.getPicture(), true));
                        insuranceRequest.setVideo(FileUtil.filesToBase64(VideoCompressUtil.videosCompress(insuranceRequest.getVideo())));
                        return insuranceRequest;
                    }
                })
                .flatMap(new Func1<InsuranceAgainRequest, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(InsuranceAgainRequest insuranceRequest) {
                        // Serialized after the map step, so the body holds the encoded pictures
                        // and compressed, encoded video.
                        String route = GsonUtil.GsonString(insuranceRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return retriedInsurance(body);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    public static void getAppInsuranceDetails(String className, final String eventId,
                                              final HttpResultSubscriber<HttpResult<InsuranceInfo>> httpResultSubscriber) {
        // retry sits after the flatMap, so each resubscription re-emits eventId and builds a fresh
        // body and a fresh service call.
        RxApiManager.get().add(className, "getAppInsuranceDetails", Observable.just(eventId)
                .flatMap(new Func1<String, Observable<HttpResult<InsuranceInfo>>>() {
                    @Override
                    public Observable<HttpResult<InsuranceInfo>> call(String string) {
                        // The emitted string is ignored; the body is built from the captured
                        // eventId, and its only field is "eventId".
                        Map map = new HashMap();
                        map.put("eventId", eventId);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.getAppInsuranceDetails(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 公共事件详情（含审核信息），请求体只带 eventId
     */
    public static void getCommonDetails(final String eventId,
                                        final HttpResultSubscriber<HttpResult<TaskApproveInfo>> httpResultSubscriber) {
        // The body is built once, before the chain, and the service observable is created right
        // here; retry resubscribes that same observable. Unlike most methods here, the tag's page
        // name is fixed to "TaskApproveInfoActivity" instead of coming from the caller.
        Map map = new HashMap();
        map.put("eventId", eventId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.mapsToJson(map));
        RxApiManager.get().add("TaskApproveInfoActivity", "getCommonDetails", EventServiceImp.getCommonDetails(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    public static void insuranceRecord(String className, final int pageNo, final int pageSize,
                                       final HttpResultSubscriber<HttpPageResult<EventApprove>> httpResultSubscriber) {
        // pageNo is only used as the item that starts the chain; the body reads pageNo and
        // pageSize from the captured parameters.
        RxApiManager.get().add(className, "insuranceRecord", Observable.just(pageNo)
                .flatMap(new Func1<Integer, Observable<HttpPageResult<EventApprove>>>() {
                    @Override
                    public Observable<HttpPageResult<EventApprove>> call(Integer string) {
                        Map map = new HashMap();
                        map.put("pageNo", pageNo);
                        map.put("pageSize", pageSize);
                        // eventLevel is fixed at 2 for this list, so callers choose only the page.
                        map.put("eventLevel", 2);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.insuranceRecord(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Loads the event type tree from the network and falls back to the stored copy. Order matters:
     * retry comes first, so the fallback is used only after the retry predicate has declined, and
     * the flatMap comes after the fallback so it sees both network and stored results.
     */
    public static void getTypeTree(String classname, final HttpResultSubscriber<HttpResult<List<EventTypeTree>>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "getTypeTree", EventServiceImp.getTypeTree()
                .retry(new HttpSessionIdExpireFun())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HttpResult<List<EventTypeTree>>>>() {
                    @Override
                    public Observable<HttpResult<List<EventTypeTree>>> call(Throwable throwable) {
                        // The stored tree is wrapped as a result with code 200 and true as the
                        // third constructor argument, so the subscriber cannot tell it from a
                        // network answer by the code alone.
                        List<EventTypeTree> eventTypeTrees = DatabaseManage.getInstance().getEventTypeTreeDataUtil().questAll();
                        return Observable.just(new HttpResult<>("", 200, true, eventTypeTrees));
                    }
                })
                .flatMap(new Func1<HttpResult<List<EventTypeTree>>, Observable<HttpResult<List<EventTypeTree>>>>() {
                    @Override
                    public Observable<HttpResult<List<EventTypeTree>>> call(HttpResult<List<EventTypeTree>> listHttpResult) {
                        // The stored tree is overwritten only when the result is not flagged as
                        // from the database, the code is 200 and the list is non-null and
                        // non-empty; an empty network list leaves the old copy in place. For
                        // example, a network answer of code 200 with three nodes replaces the
                        // stored tree, but a fallback result never writes back.
                        if (!listHttpResult.isDatabase() && listHttpResult.getCode() == 200 && listHttpResult.getData() != null && !listHttpResult.getData().isEmpty())
                            DatabaseManage.getInstance().getEventTypeTreeDataUtil().updateAll(listHttpResult.getData());
                        return Observable.just(listHttpResult);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * Fetches the next-step report objects for a road section, with the same fallback-and-refresh
     * scheme as getTypeTree but keyed on rdSectionCode. The body is built once here with appStart
     * 1, and the service observable is created before retry, which resubscribes that same
     * observable.
     */
    public static void upwardAndDownPoewr(String classname, final int eventLevel, final String rdSectionCode,
                                          final HttpResultSubscriber<HttpResult<EventReportObjectList>> httpResultSubscriber) {
        Map map = new HashMap();
        map.put("appStart", 1);
        map.put("eventLevel", eventLevel);
        map.put("rdSectionCode", rdSectionCode);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        RxApiManager.get().add(classname, "upwardAndDownPoewr", EventServiceImp.upwardAndDownPoewr(body)
                .retry(new HttpSessionIdExpireFun())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HttpResult<EventReportObjectList>>>() {
                    @Override
                    public Observable<? extends HttpResult<EventReportObjectList>> call(Throwable throwable) {
                        // Fallback after retries end: the node list stored for this rdSectionCode
                        // is wrapped into a new EventReportObjectList and a result with code 200,
                        // so the subscriber gets the saved list instead of the error.
                        List<NextNodeList> nextNodeLists = DatabaseManage.getInstance().getEventObjectDataUtil().questAllForPathCode(rdSectionCode);
                        EventReportObjectList eventReportObjectList = new EventReportObjectList();
                        eventReportObjectList.setNextNodeList(nextNodeLists);
                        return Observable.just(new HttpResult<>("", 200, true, eventReportObjectList));
                    }
                })
                .flatMap(new Func1<HttpResult<EventReportObjectList>, Observable<HttpResult<EventReportObjectList>>>() {
                    @Override
                    public Observable<HttpResult<EventReportObjectList>> call(HttpResult<EventReportObjectList> listHttpResult) {
                        // Writes the network node list back under rdSectionCode only for a
                        // non-database result with code 200, non-null data and a non-empty node
                        // list; the fallback result and empty answers leave the stored list
                        // unchanged.
                        if (!listHttpResult.isDatabase() && listHttpResult.getCode() == 200 && listHttpResult.getData() != null && !listHttpResult.getData().getNextNodeList().isEmpty())
                            DatabaseManage.getInstance().getEventObjectDataUtil().updateList(rdSectionCode, listHttpResult.getData().getNextNodeList());
                        return Observable.just(listHttpResult);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * The caller supplies both the request map and func, which reduces the list answer to one
     * Integer. The map step comes after retry, so an exception thrown by func goes straight to the
     * subscriber and is not retried.
     */
    public static void totalAllEvent(String classname, Map map, Func1<HttpResult<List<PatrolEventInfo>>, Integer> func,
                                     final HttpResultSubscriber<Integer> httpResultSubscriber) {
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(classname, "totalAllEvent", EventServiceImp.totalAllEvent(body)
                .retry(new HttpSessionIdExpireFun())
                .map(func)
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    public static void ZGYEventApprove(String classname, Map map,
                                       final HttpResultSubscriber<HttpPageResult<EventApprove>> httpResultSubscriber) {
        // debounce and switchMap act on the one item from just. retry sits after switchMap, so a
        // resubscription serializes the caller's map again; if the caller changed that map object
        // in between, the new contents are sent.
        RxApiManager.get().add(classname, "ZGYEventApprove", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpPageResult<EventApprove>>>() {
                    @Override
                    public Observable<HttpPageResult<EventApprove>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // Same endpoint as ZGYEventAllApprove; what the list holds depends only on
                        // the caller's map.
                        return EventServiceImp.ZGYEventApproveBacklog(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 任务报告：完成时带完成照片，未完成时带现场照片和描述
     */
    public static void appBack(String taskId, List<String> completePictures, List<String> pictures, String reason, String status, final HttpResultSubscriber httpResultSubscriber) {
        // The tag's page name is fixed to "TaskEnd". observeOn moves the flatMap onto an io thread
        // for the photo encoding, and retry sits after the flatMap, so a resubscription rebuilds
        // the map and encodes both photo lists again.
        RxApiManager.get().add("TaskEnd", "appBack", Observable.just(taskId)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String id) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("taskId", id);
                        // Both lists are encoded into separate fields, completePicture and
                        // picture, so one body can carry either kind; the caller decides which
                        // list has content.
                        map.put("completePicture", BitmapUtil.photosToBase64(completePictures, true));
                        map.put("picture", BitmapUtil.photosToBase64(pictures, true));
                        map.put("reason", reason);
                        map.put("status", status);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.mapsToJson(map));
                        return EventServiceImp.appBack(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 公众事件列表（未完成、归档、未派发由参数区分）
     */
    public static void getEventPublicApproveList(Map map, final HttpResultSubscriber httpResultSubscriber) {
        // The tag includes eventState and status from the map, so lists with different filters
        // register under different tags. For example, eventState 1 and status 2 give
        // "getEventPublicApproveList12", and a missing key adds the text "null".
        RxApiManager.get().add("EventPublicApprove", "getEventPublicApproveList" + map.get("eventState") + map.get("status"), Observable.just(map)
                .flatMap(new Func1<Map, Observable<HttpPageResult<PublicEventApprove>>>() {
                    @Override
                    public Observable<HttpPageResult<PublicEventApprove>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // The map is serialized inside the flatMap, and retry comes after it, so
                        // each resubscription reads the caller's map again.
                        return EventServiceImp.getEventPublicApproveList(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Same request and endpoint as ZGYEventApprove; only the registration tag differs, and the
     * caller's map decides what is listed.
     */
    public static void ZGYEventAllApprove(String classname, Map map,
                                          final HttpResultSubscriber<HttpPageResult<EventApprove>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "ZGYEventAllApprove", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpPageResult<EventApprove>>>() {
                    @Override
                    public Observable<HttpPageResult<EventApprove>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.ZGYEventApproveBacklog(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Lists insurance approvals with the caller's map; the map is serialized inside switchMap and
     * read again on each retry.
     */
    public static void insuranceAllApproveList(String classname, Map map, final HttpResultSubscriber<HttpPageResult<InsuranceApprove>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "insuranceAllApproveList", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpPageResult<InsuranceApprove>>>() {
                    @Override
                    public Observable<HttpPageResult<InsuranceApprove>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.myInsuranceAuditRecord(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Loads one event's details with eventId and eventLevel; retry after the flatMap rebuilds the
     * body on each resubscription, and the emitted Integer is ignored in favour of the captured
     * values.
     */
    public static void getEventDetail(String classname, final int eventId, final int eventLevel,
                                      final HttpResultSubscriber<HttpResult<TaskApproveInfo>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "getEventDetail", Observable.just(eventId)
                .flatMap(new Func1<Integer, Observable<HttpResult<TaskApproveInfo>>>() {
                    @Override
                    public Observable<HttpResult<TaskApproveInfo>> call(Integer string) {
                        Map map = new HashMap();
                        map.put("eventId", eventId);
                        map.put("eventLevel", eventLevel);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.getEventDetail(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * The id goes to getEventById directly and no body is built; the service observable is created
     * once and retry resubscribes it.
     */
    public static void getEventById(String classname, final int id,
                                    final HttpResultSubscriber<HttpResult<EventApprove>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "getEventById", EventServiceImp.getEventById(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * Sends id, opinion and direct as a three-field body; direct is passed through as given, with
     * no check of its value.
     */
    public static void back(String classname, final String id, final String opinion, final String direct,
                            final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(classname, "back", Observable.just(id)
                .flatMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String string) {
                        Map map = new HashMap();
                        map.put("id", id);
                        map.put("opinion", opinion);
                        map.put("direct", direct);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.back(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Approves an event with the opinion, handling mark, level and encoded photos. The photos are
     * encoded inside the flatMap and retry follows it, so a resubscription encodes them again.
     */
    public static void passAudit(String classname, final int eventId, final String opinion,
                                 final int handleMark, final int eventLevel, final String emergencyMeasure,
                                 final String orSuggestions, final List<String> picture,
                                 final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(classname, "passAudit", Observable.just("")
                .flatMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String string) {
                        Map map = new HashMap();
                        map.put("eventId", eventId);
                        map.put("opinion", opinion);
                        map.put("handleMark", handleMark);
                        map.put("eventLevel", eventLevel);
                        // TextUtils.isEmpty treats null and "" alike, so these two fields are left
                        // out of the body altogether rather than sent empty; for example
                        // emergencyMeasure "" and orSuggestions "x" send only orSuggestions.
                        if (!TextUtils.isEmpty(emergencyMeasure))
                            map.put("emergencyMeasure", emergencyMeasure);
                        if (!TextUtils.isEmpty(orSuggestions))
                            map.put("orSuggestions", orSuggestions);
                        // picture is always present in the body, holding whatever photosToBase64
                        // returns for the given list.
                        map.put("picture", BitmapUtil.photosToBase64(picture,true));
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.passAudit(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Withdraws an event from the listed users; the body carries eventId, opinion, eventLevel and
     * the user id list.
     */
    public static void withdraw(String classname, final int eventId, final int eventLevel,
                                final String opinion, final List<Integer> currentUserIdS,
                                final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(classname, "withdraw", Observable.just("")
                .flatMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String string) {
                        Map map = new HashMap();
                        map.put("eventId", eventId);
                        map.put("opinion", opinion);
                        map.put("eventLevel", eventLevel);
                        // The key spelling "currentUserIdS" and the list are sent as they stand;
                        // Gson turns the list into a JSON array.
                        map.put("currentUserIdS", currentUserIdS);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.withdraw(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Fetches the objects a withdrawal can target for eventId; the body has only eventId and is
     * rebuilt on each retry.
     */
    public static void withdrawByUser(String classname, final int eventId,
                                      final HttpResultSubscriber<HttpResult<List<WithDrawObjInfo>>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "withdrawByUser", Observable.just("")
                .debounce(1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<List<WithDrawObjInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<WithDrawObjInfo>>> call(String string) {
                        Map map = new HashMap();
                        map.put("eventId", eventId);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.withdrawByUser(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Approves or dispatches a record, with type choosing both the body and the endpoint. Photos
     * are encoded inside the flatMap, so a retry encodes them again.
     */
    public static void passDistributek(String classname,final String type, final int id, final String passOpinion,
                                       final String radioValue, final List<String> fileAppComplatePicture,
                                       final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(classname, "passDistributek", Observable.just("")
                .flatMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String string) {
                        Map map = new HashMap();
                        map.put("id", id);
                        map.put("passOpinion", passOpinion);
                        map.put("radioValue", radioValue);
                        // For "保险理赔" no photo field is added, so that body has only id,
                        // passOpinion and radioValue; every other type carries the encoded photo
                        // list.
                        if(!"保险理赔".equals(type))
                            map.put("fileAppComplatePicture", BitmapUtil.photosToBase64(fileAppComplatePicture, true));
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // Endpoint choice by type: "保险理赔" goes to insurancPass, "任务派发" to
                        // passCommonDistribute, and any other value, null included, to
                        // passDistributek.
                        if("保险理赔".equals(type))
                            return EventServiceImp.insurancPass(body);
                        else if("任务派发".equals(type))
                            return EventServiceImp.passCommonDistribute(body);
                        else
                            return EventServiceImp.passDistributek(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Packs eventId, nextUserCount and eventLevel into a map and hands it to the overload below,
     * which does the request.
     */
    public static void isPaiFa(String classname, final int eventId, final int nextUserCount, final int eventLevel,
                               final HttpResultSubscriber<HttpResult<EventReportObjectList>> httpResultSubscriber) {
        Map map = new HashMap();
        map.put("eventId", eventId);
        map.put("nextUserCount", nextUserCount);
        map.put("eventLevel", eventLevel);
        isPaiFa(classname,map,httpResultSubscriber);
    }

    /**
     * Posts the map to the same upwardAndDownPoewr endpoint as the road-section lookup, but
     * without the database fallback or cache update. Both overloads register under the tag
     * "isPaiFa".
     */
    public static void isPaiFa(String classname, Map map,
                               final HttpResultSubscriber<HttpResult<EventReportObjectList>> httpResultSubscriber) {
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(classname, "isPaiFa", EventServiceImp.upwardAndDownPoewr(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Asks the upwardAndDownPoewr endpoint for report objects with fixed values appStart 1,
     * nextUserCount 0 and eventLevel 5, the same level addCommonEvent sends, with no database
     * fallback.
     */
    public static void getNewTaskReportObject(String classname,
                                              final HttpResultSubscriber<HttpResult<EventReportObjectList>> httpResultSubscriber) {
        Map map = new HashMap();
        map.put("appStart", 1);
        map.put("nextUserCount", 0);
        map.put("eventLevel", 5);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(classname, "getNewTaskReportObject", EventServiceImp.upwardAndDownPoewr(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Sends an event down to the chosen users and group with encoded photos. All fields are set
     * from parameters except appStart, which depends on type below.
     */
    public static void down(String classname, final int eventId, final String opinion, final List<String> picture,
                            final List<UserList> userList, final String flowKey, final int groupId,
                            final int eventLevel, final String type,
                            final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(classname, "down", Observable.just("")
                .flatMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String string) {
                        Map map = new HashMap();
                        map.put("eventId", eventId);
                        map.put("opinion", opinion);
                        map.put("picture", BitmapUtil.photosToBase64(picture, true));
                        map.put("flowKey", flowKey);
                        map.put("groupId", groupId);
                        map.put("userList", userList);
                        map.put("eventLevel", eventLevel);
                        // appStart 1 is added only when type equals the approve_gzwpf string
                        // resource; for any other type the key is absent from the body.
                        if (ApplicationManage.getApplicationContext().getString(R.string.approve_gzwpf).equals(type))
                            map.put("appStart", 1);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.down(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Creates a common event with title, reason, location fields, group, users and encoded photos.
     * The body is rebuilt, and the photos encoded again, on each retry.
     */
    public static void addCommonEvent(String classname, final String title, final String reason,
                                      final List<String> picture, final int groupId, final List<UserList> userList,
                                      final String mapAxis, final String perstion,
                                      final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(classname, "addCommonEvent", Observable.just("")
                .flatMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String string) {
                        Map map = new HashMap();
                        // flowKey "e", eventLevel 5 and an empty opinion are fixed for every event
                        // created here; only the other fields come from the caller.
                        map.put("flowKey", "e");
                        map.put("eventLevel", 5);
                        map.put("title", title);
                        map.put("reason", reason);
                        map.put("opinion", "");
                        map.put("mapAxis", mapAxis);
                        map.put("perstion", perstion);
                        map.put("groupId", groupId);
                        map.put("userList", userList);
                        map.put("picture", BitmapUtil.photosToBase64(picture, true));
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.addCommonEvent(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * Passes an event upward with opinion, encoded photos, level and handling mark; debounce acts
     * on the single item from just, and the body is rebuilt inside the flatMap on each retry.
     */
    public static void upward(String classname, final int eventId, final String opinion,
                              final List<String> pohotoPathList, final int eventLevel,
                              final int handleMark,
                              final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {

        RxApiManager.get().add(classname, "upward", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(String string) {
                        Map map = new HashMap();
                        map.put("eventId", eventId);
                        map.put("opinion", opinion);
                        map.put("picture", BitmapUtil.photosToBase64(pohotoPathList,true));
                        map.put("eventLevel", eventLevel);
                        map.put("handleMark", handleMark);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.upward(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * Requests the backlog counts with no body; the service observable is created once and retry
     * resubscribes it.
     */
    public static void handleCount(String classname,
                                   final HttpResultSubscriber<HttpResult<BackLogNum>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "handleCount", EventServiceImp.handleCount()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * Builds the city event query: area, month, a code derived from eventType, search text and
     * paging. The map is rebuilt inside the flatMap, so each retry derives eventCodes again.
     */
    public static void getCityEvents(String classname, final int pageNo, final int pageSize,
                                     final int areaid, final String yearmonth, final String eventType, final String searchContent,
                                     final HttpResultSubscriber<HttpPageResult<EventApprove>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "getCityEvents", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpPageResult<EventApprove>>>() {
                    @Override
                    public Observable<HttpPageResult<EventApprove>> call(String string) {
                        Map map = new HashMap();
                        map.put("areaid", areaid);
                        map.put("yearmonth", yearmonth);
                        // eventCodes comes from the first check that matches, in this order: the
                        // curing resource text, "路政", "其他", then the insurance resource text. If
                        // none matches, "" is sent. For example, an eventType that contains "路政"
                        // but not the curing text gives "event_property".
                        String eventCodes = "";
                        if (eventType.contains(CommonUtils.getResString(R.string.statistical_event_type_curing)))
                            eventCodes = "event_facilities";
                        else if (eventType.contains("路政"))
                            eventCodes = "event_property";
                        else if (eventType.contains("其他"))
                            eventCodes = "event_others";
                        else if (eventType.contains(CommonUtils.getResString(R.string.function_baoxian)))
                            eventCodes = "event_insurance";
                        map.put("eventCodes", eventCodes);
                        map.put("searchContent", searchContent);
                        map.put("pageNo", pageNo);
                        map.put("pageSize", pageSize);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.getCityEvents(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Posts a caller-built map to the same getCityEvents endpoint as getCityEvents, so the caller
     * must supply eventCodes and paging itself.
     */
    public static void getCityOrZgyEvents(String classname, final Map map,
                                          final HttpResultSubscriber<HttpPageResult<EventApprove>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "getCityOrZgyEvents", Observable.just(map)
                .flatMap(new Func1<Map, Observable<HttpPageResult<EventApprove>>>() {
                    @Override
                    public Observable<HttpPageResult<EventApprove>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.getCityEvents(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Lists records with the caller's map; the map is serialized again on each retry.
     */
    public static void getHighwayHandy(String classname, final Map map,
                                       final HttpResultSubscriber<HttpPageResult<HighwayHandyBean>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "getHighwayHandy", Observable.just(map)
                .flatMap(new Func1<Map, Observable<HttpPageResult<HighwayHandyBean>>>() {
                    @Override
                    public Observable<HttpPageResult<HighwayHandyBean>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.getHighwayHandy(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Staged upload like EReport but only for the picture list: status text on the main thread,
     * encoding on an io thread, then the POST. Unlike EReport, retry wraps the whole chain from
     * just, so a resubscription runs every step above it again on the same request object.
     */
    public static void addHighwayHandy(String className, final HighwayHandyRequestInfo uploadRequest,
                                             final StateUpdateListener stateUpdateListener,
                                             final HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        RxApiManager.get().add(className, "addHighwayHandy", Observable.just(uploadRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<HighwayHandyRequestInfo, HighwayHandyRequestInfo>() {
                    @Override
                    public HighwayHandyRequestInfo call(HighwayHandyRequestInfo uploadRequest) {
                        if (!uploadRequest.getPictureList().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<HighwayHandyRequestInfo, HighwayHandyRequestInfo>() {
                    @Override
                    public HighwayHandyRequestInfo call(HighwayHandyRequestInfo uploadRequest) {
                        // The picture list is replaced in place by its encoded form before
                        // serialization.
                        uploadRequest.setPictureList(BitmapUtil.photosToBase64(uploadRequest.getPictureList(),true));
                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<HighwayHandyRequestInfo, HighwayHandyRequestInfo>() {
                    @Override
                    public HighwayHandyRequestInfo call(HighwayHandyRequestInfo uploadRequest) {
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<HighwayHandyRequestInfo, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(HighwayHandyRequestInfo eventUploadRequest) {
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return EventServiceImp.addHighwayHandy(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * Same staged shape as addHighwayHandy, for the hand-clap picture list: status text, encoding
     * in place on an io thread, "reporting" text, then the POST, with retry covering the whole
     * chain.
     */
    public static void clapReport(String className, final HandyPictureRequestInfo uploadRequest,
                               final StateUpdateListener stateUpdateListener,
                               final HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        RxApiManager.get().add(className, "clapReport", Observable.just(uploadRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<HandyPictureRequestInfo, HandyPictureRequestInfo>() {
                    @Override
                    public HandyPictureRequestInfo call(HandyPictureRequestInfo uploadRequest) {
                        if (!uploadRequest.getHandClapPicture().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<HandyPictureRequestInfo, HandyPictureRequestInfo>() {
                    @Override
                    public HandyPictureRequestInfo call(HandyPictureRequestInfo uploadRequest) {
                        uploadRequest.setHandClapPicture(BitmapUtil.photosToBase64(uploadRequest.getHandClapPicture(),true));
                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<HandyPictureRequestInfo, HandyPictureRequestInfo>() {
                    @Override
                    public HandyPictureRequestInfo call(HandyPictureRequestInfo uploadRequest) {
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<HandyPictureRequestInfo, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(HandyPictureRequestInfo eventUploadRequest) {
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return EventServiceImp.clapReport(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Lists records with the caller's map; funtionId selects the endpoint and the map is
     * serialized again on each retry.
     */
    public static void getRoadPE(String className, int funtionId, Map map,
                                  final HttpResultSubscriber<HttpPageResult<RoadPEInfo>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getRoadPE", Observable.just(map)
                .flatMap(new Func1<Map, Observable<HttpPageResult<RoadPEInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<RoadPEInfo>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // Only funtionId 10411 uses getRoadPE; every other value goes to
                        // getRoadPEPublic.
                        if(funtionId == 10411)
                            return EventServiceImp.getRoadPE(body);
                        else
                            return EventServiceImp.getRoadPEPublic(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Staged upload with two media steps: the picture list, then each attachment, each preceded by
     * a status text on the main thread. retry covers the whole chain from just, so a
     * resubscription runs every step again on the same object.
     */
    public static void addRoadPE(final String className, final RoadPERequestInfo uploadRequest,
                                 final StateUpdateListener stateUpdateListener,
                                 final HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        RxApiManager.get().add(className, "addRoadPE", Observable.just(uploadRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<RoadPERequestInfo, RoadPERequestInfo>() {
                    @Override
                    public RoadPERequestInfo call(RoadPERequestInfo uploadRequest) {
                        if (!uploadRequest.getPictureList().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<RoadPERequestInfo, RoadPERequestInfo>() {
                    @Override
                    public RoadPERequestInfo call(RoadPERequestInfo uploadRequest) {
                        uploadRequest.setPictureList(BitmapUtil.photosToBase64(uploadRequest.getPictureList(),true));
                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<RoadPERequestInfo, RoadPERequestInfo>() {
                    @Override
                    public RoadPERequestInfo call(RoadPERequestInfo uploadRequest) {
                        // An empty attachment list only skips this text; the loop below then does
                        // nothing.
                        if (!uploadRequest.getAccessoryList().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<RoadPERequestInfo, RoadPERequestInfo>() {
                    @Override
                    public RoadPERequestInfo call(RoadPERequestInfo uploadRequest) {
                        // Each attachment keeps its filePath and gets its file content as Base64
                        // in base64Code; the objects are changed in place, so the serialized list
                        // carries both fields.
                        for (AnnexUpdateInfo annexUpdateInfo : uploadRequest.getAccessoryList()) {
                            annexUpdateInfo.setBase64Code(FileUtil.encodeBase64File(annexUpdateInfo.getFilePath()));
                        }

                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<RoadPERequestInfo, RoadPERequestInfo>() {
                    @Override
                    public RoadPERequestInfo call(RoadPERequestInfo uploadRequest) {
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<RoadPERequestInfo, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(RoadPERequestInfo eventUploadRequest) {
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return EventServiceImp.addRoadPE(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * Sends an approval decision with id, status and postscript. The map is built once before the
     * chain, and the flatMap serializes that same map again on each retry.
     */
    public static void approveRoadPE(String className, final int id, final int status, final String postscript,
                                     final HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("status", status);
        map.put("postscript", postscript);
        RxApiManager.get().add(className, "approveRoadPE", Observable.just(map)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.approveRoadPE(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Pages bridge and tunnel inspection records for an area, with paging and area fields always
     * present and the filters below added only when set.
     */
    public static void getBridgeTunnelInspectPage(String classname, final int pageNo, final int pageSize,
                                                  final int areaid, final int areaLevel,
                                                  final Long startTime, final Long endTime,
                                                  final String checkObjectType,final String keyWord,
                                                  final HttpResultSubscriber<HttpPageResult<BridgeTunnelSigninBean>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "getBridgeTunnelInspectPage", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpPageResult<BridgeTunnelSigninBean>>>() {
                    @Override
                    public Observable<HttpPageResult<BridgeTunnelSigninBean>> call(String str) {
                        Map map = new HashMap();
                        map.put("pageNo", pageNo);
                        map.put("pageSize", pageSize);
                        map.put("areaid", areaid);
                        map.put("areaLevel", areaLevel);
                        // Null times leave the key out rather than sending null. A set time is
                        // sent as a "yyyy-MM-dd HH:mm:ss" string made by DateTimeUtil.longToString
                        // from the Long value.
                        if (startTime != null)
                            map.put("startTime", DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"));
                        if (endTime != null)
                            map.put("endTime", DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss"));
                        // keyWord and checkObjectType are added only when non-null and non-empty,
                        // so "" and null both mean no filter.
                        if(!TextUtils.isEmpty(keyWord))
                            map.put("keyWord", keyWord);
                        if(!TextUtils.isEmpty(checkObjectType))
                            map.put("checkObjectType", checkObjectType);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.getBridgeTunnelInspectPage(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Lists bridges or tunnels for an area and month with an optional inspection filter and
     * keyword. debounce acts on the single item from just, and the body is rebuilt on each retry.
     */
    public static void getBridgeOrTunnelByIsInspect(String classname, final int areaid, final int areaLevel,
                                                    final String yearMonth,final boolean isBridge,final String keyWord,
                                                    final Integer isInspect,
                                                    final HttpResultSubscriber<HttpResult<List<EaseBridgeTunnelInfo>>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "getBridgeOrTunnelByIsInspect", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<List<EaseBridgeTunnelInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<EaseBridgeTunnelInfo>>> call(String str) {
                        Map map = new HashMap();
                        map.put("areaid", areaid);
                        map.put("areaLevel", areaLevel);
                        map.put("yearMonth", yearMonth);
                        // isInspect is boxed so null can mean no filter; any non-null value, zero
                        // included, is sent.
                        if(isInspect != null)
                            map.put("isInspect", isInspect);
                        if(!TextUtils.isEmpty(keyWord))
                            map.put("keyWord", keyWord);
                        // isBridge picks one of two fixed checkObjectType values: "桥梁" when true,
                        // otherwise "隧道".
                        map.put("checkObjectType", isBridge ? "桥梁" : "隧道");
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.getBridgeOrTunnelByIsInspect(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Looks up nearby bridges or tunnels for point; the point string is passed to the service
     * unchanged.
     */
    public static void getNearBridgeOrTunnel(String classname,final int type, final String point,
                                             final HttpResultSubscriber<HttpResult<List<NearstBridgeTunnelInfo>>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "getNearBridgeOrTunnel", Observable.just(type)
                .flatMap(new Func1<Integer, Observable<HttpResult<List<NearstBridgeTunnelInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<NearstBridgeTunnelInfo>>> call(Integer type) {
                        // type 1 selects the bridge lookup; 2 and every other value go to the
                        // tunnel lookup.
                        if(type == 1)
                            return EventServiceImp.getNearBridge(point);
                        else if(type == 2)
                            return EventServiceImp.getNearTunnel(point);
                        else
                            return EventServiceImp.getNearTunnel(point);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Staged upload like addHighwayHandy for the image list in getImgurls: status text, in-place
     * encoding on an io thread, "reporting" text, then the POST, with retry covering the whole
     * chain.
     */
    public static void addBridgeTunnelInspect(String className, final BridgeTunnelSigninSubmit uploadRequest,
                                             final StateUpdateListener stateUpdateListener,
                                             final HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        RxApiManager.get().add(className, "addBridgeTunnelInspect", Observable.just(uploadRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<BridgeTunnelSigninSubmit, BridgeTunnelSigninSubmit>() {
                    @Override
                    public BridgeTunnelSigninSubmit call(BridgeTunnelSigninSubmit uploadRequest) {
                        if (!uploadRequest.getImgurls().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<BridgeTunnelSigninSubmit, BridgeTunnelSigninSubmit>() {
                    @Override
                    public BridgeTunnelSigninSubmit call(BridgeTunnelSigninSubmit uploadRequest) {
                        // The image list is replaced by its encoded form, so after this step
                        // getImgurls() no longer holds paths.
                        uploadRequest.setImgurls(BitmapUtil.photosToBase64(uploadRequest.getImgurls(),true));
                        return uploadRequest;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<BridgeTunnelSigninSubmit, BridgeTunnelSigninSubmit>() {
                    @Override
                    public BridgeTunnelSigninSubmit call(BridgeTunnelSigninSubmit uploadRequest) {
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return uploadRequest;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<BridgeTunnelSigninSubmit, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(BridgeTunnelSigninSubmit eventUploadRequest) {
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return EventServiceImp.addBridgeTunnelInspect(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * Loads the events tied to one inspection by its id; no body is built, and retry resubscribes
     * the observable created here.
     */
    public static void getBridgeTunnelInspectEvent(String className, final int bridgeInspectId,
                                                   final HttpResultSubscriber<HttpResult<List<PatrolEventInfo>>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getBridgeTunnelInspectEvent", EventServiceImp.getBridgeTunnelInspectEvent(bridgeInspectId)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * Lists records with the caller's map; each retry serializes the map again.
     */
    public static void getHnSafeDetail(String classname, Map map,
                                    final HttpResultSubscriber<HttpPageResult<SafatyBean>> httpResultSubscriber) {
        RxApiManager.get().add(classname, "getHnSafeDetail", Observable.just(map)
                .flatMap(new Func1<Map, Observable<HttpPageResult<SafatyBean>>>() {
                    @Override
                    public Observable<HttpPageResult<SafatyBean>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.getHnSafeDetail(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Deletes by id; the one-field map is built before the chain and serialized in the flatMap on
     * each subscription.
     */
    public static void deleteHnSafeDetail(String classname, final int id,
                                       final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        Map map = new HashMap();
        map.put("id",id);
        RxApiManager.get().add(classname, "deleteHnSafeDetail", Observable.just(map)
                .flatMap(new Func1<Map, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.deleteHnSafeDetail(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Sends the whole bean as JSON; edit decides whether it goes to the update or the add
     * endpoint.
     */
    public static void addHnSafeDetail(String classname, final SafatyBean bean,final boolean edit,
                                       final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(classname, "addHnSafeDetail", Observable.just(bean)
                .flatMap(new Func1<SafatyBean, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(SafatyBean safatyBean) {
                        String rout = GsonUtil.GsonString(safatyBean);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // The same serialized body is used for both endpoints; only the edit flag
                        // chooses between them.
                        if(edit)
                            return EventServiceImp.updateHnSafeDetail(body);
                        else
                            return EventServiceImp.addHnSafeDetail(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Posts the caller's map to reportHnSafeDetail; the map is serialized inside the flatMap, so a
     * retry sends its current contents.
     */
    public static void reportHnSafeDetail(String classname, Map map,
                                       final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(classname, "reportHnSafeDetail", Observable.just(map)
                .flatMap(new Func1<Map, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return EventServiceImp.reportHnSafeDetail(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

}
