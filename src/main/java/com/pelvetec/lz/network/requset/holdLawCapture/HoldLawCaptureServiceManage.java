/*
 * Wraps each capture endpoint in an RxJava chain and starts it at once. Callers pass a tag, the
 * request values and a subscriber, and they receive results only through that subscriber. Every
 * chain debounces, retries under HttpSessionIdExpireFun, applies the TransformUtils.io_main
 * transformer and subscribes, then hands the Subscription to RxApiManager under the caller's
 * className and a fixed method tag. The filter-style queries start from Observable.just(maps) and
 * switchMap into the request, so the JSON body and the session values are produced inside the
 * chain. getCameras, getCamerasVideoStream and blackWhiteSetting instead build the Retrofit
 * Observable before the chain starts.
 */
package com.pelvetec.lz.network.requset.holdLawCapture;

import com.pelvetec.lz.model.holdLawCapture.CameraInfoBean;
import com.pelvetec.lz.model.holdLawCapture.CaptureCarBean;
import com.pelvetec.lz.model.holdLawCapture.CaptureDetail;
import com.pelvetec.lz.model.holdLawCapture.CaptureVideoStream;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Has no fields; the state these calls depend on lives in RxApiManager, DemoCache and the service
 * factory reached through holdLawCaptureServiceImp.
 */
public class HoldLawCaptureServiceManage {

    /**
     * 获取点位列表
     */
    public static void getCameras(String className, HttpResultSubscriber<HttpResult<List<CameraInfoBean>>> httpResultSubscriber) {
        // getCameras() runs before the chain is built, so the request uses the authKey and
        // sessionId cached at this moment, and a resubscription by retry repeats the call with
        // those same values. The Retrofit Observable emits one response and then completes, so
        // debounce forwards that response on completion rather than holding it for the full 500
        // ms.
        RxApiManager.get().add(className, "getCameras",
                holdLawCaptureServiceImp.getCameras()
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<CameraInfoBean>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取视频流
     */
    public static void getCamerasVideoStream(String className, String deviceId, String videoChannelId,
                                             HttpResultSubscriber<HttpResult<CaptureVideoStream>> httpResultSubscriber) {
        // Has the same shape as getCameras: deviceId and videoChannelId go straight into query
        // parameters, and the session values are fixed when this line builds the Observable.
        RxApiManager.get().add(className, "getCamerasVideoStream",
                holdLawCaptureServiceImp.getCamerasVideoStream(deviceId, videoChannelId)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<CaptureVideoStream>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 实时抓拍
     */
    public static void getRealTimeCapture(String className, Map<String, Object> maps, HttpResultSubscriber<HttpPageResult<CaptureCarBean>> httpResultSubscriber) {
        // Observable.just emits the map once and completes, so switchMap starts exactly one
        // request. Because retry sits after switchMap, a retried attempt resubscribes from
        // just(maps) and calls holdLawCaptureServiceImp again, which reads authKey and sessionId
        // afresh from DemoCache.
        RxApiManager.get().add(className, "getRealTimeCapture",
                Observable.just(maps)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<CaptureCarBean>>>() {
                            // This maps parameter shadows the method argument but is the same
                            // object that just emits, so any change the caller makes to the map
                            // before this runs, including before a retry, appears in the body.
                            @Override
                            public Observable<HttpPageResult<CaptureCarBean>> call(Map<String, Object> maps) {
                                //把集合转成String
                                String rout = GsonUtil.mapsToJson(maps);
                                // The charset in the media type makes OkHttp encode the JSON
                                // string as UTF-8, so non-ASCII values in the map are sent intact.
                                RequestBody body = RequestBody
                                        .create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return holdLawCaptureServiceImp.getRealTimeCapture(body);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<CaptureCarBean>>io_main())
                        .subscribe(httpResultSubscriber));

    }

    /**
     * 车辆预警
     */
    public static void getDistoryWarn(String className, Map<String, Object> maps, HttpResultSubscriber<HttpPageResult<CaptureCarBean>> httpResultSubscriber) {
        // Identical to getRealTimeCapture except for the endpoint and the tag string. The tag is
        // the only value besides className that is passed to add, which is why each method uses
        // its own.
        RxApiManager.get().add(className, "getDistoryWarn",
                Observable.just(maps)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<CaptureCarBean>>>() {
                            @Override
                            public Observable<HttpPageResult<CaptureCarBean>> call(Map<String, Object> maps) {
                                //把集合转成String
                                String rout = GsonUtil.mapsToJson(maps);
                                RequestBody body = RequestBody
                                        .create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return holdLawCaptureServiceImp.getDistoryWarn(body);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<CaptureCarBean>>io_main())
                        .subscribe(httpResultSubscriber));

    }

    /**
     * 抓拍统计
     */
    public static void getCaptureStatistic(String className, Map<String, Object> maps, HttpResultSubscriber<HttpPageResult<CaptureCarBean>> httpResultSubscriber) {
        // The map is serialized as-is, with no keys added here, so any paging or filter fields
        // must already be in it.
        RxApiManager.get().add(className, "getCaptureStatistic",
                Observable.just(maps)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<CaptureCarBean>>>() {
                            @Override
                            public Observable<HttpPageResult<CaptureCarBean>> call(Map<String, Object> maps) {
                                //把集合转成String
                                String rout = GsonUtil.mapsToJson(maps);
                                RequestBody body = RequestBody
                                        .create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return holdLawCaptureServiceImp.getCaptureStatistic(body);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<CaptureCarBean>>io_main())
                        .subscribe(httpResultSubscriber));

    }

    /**
     * 单个车辆详情
     */
    public static void getCarNumberDetail(String className, Map<String, Object> maps, HttpResultSubscriber<HttpPageResult<CaptureDetail>> httpResultSubscriber) {
        // This is the only paged call whose items are CaptureDetail rather than CaptureCarBean,
        // and the generic type must match across the Func1, the transformer and the subscriber.
        RxApiManager.get().add(className, "getCarNumberDetail",
                Observable.just(maps)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<CaptureDetail>>>() {
                            @Override
                            public Observable<HttpPageResult<CaptureDetail>> call(Map<String, Object> maps) {
                                //把集合转成String
                                String rout = GsonUtil.mapsToJson(maps);
                                RequestBody body = RequestBody
                                        .create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return holdLawCaptureServiceImp.getCarNumberDetail(body);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<CaptureDetail>>io_main())
                        .subscribe(httpResultSubscriber));

    }

    /**
     * 获取黑白名单
     */
    public static void getBlackWhite(String className, Map<String, Object> maps, HttpResultSubscriber<HttpPageResult<CaptureCarBean>> httpResultSubscriber) {
        // Reads the black/white list; blackWhiteSetting below is the matching write.
        RxApiManager.get().add(className, "getBlackWhite",
                Observable.just(maps)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<CaptureCarBean>>>() {
                            @Override
                            public Observable<HttpPageResult<CaptureCarBean>> call(Map<String, Object> maps) {
                                //把集合转成String
                                String rout = GsonUtil.mapsToJson(maps);
                                RequestBody body = RequestBody
                                        .create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return holdLawCaptureServiceImp.getBlackWhite(body);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<CaptureCarBean>>io_main())
                        .subscribe(httpResultSubscriber));

    }

    /**
     * 黑白名单设置
     */
    public static void blackWhiteSetting(String className, String carStatus, String carNumber, String videoChannelId, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Unlike the other POST calls, this builds the map and body outside the chain, so a retry
        // resends this exact body. The three arguments are the only keys sent, and a new HashMap
        // per call means no state is shared between calls.
        Map<String, Object> maps = new HashMap<>();
        maps.put("carStatus", carStatus);
        maps.put("carNumber", carNumber);
        maps.put("videoChannelId", videoChannelId);
        String rout = GsonUtil.mapsToJson(maps);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), rout);
        // holdLawCaptureServiceImp.blackWhiteSetting runs now, so the session values stay fixed
        // across every retry of this update.
        RxApiManager.get().add(className, "blackWhiteSetting",
                holdLawCaptureServiceImp.blackWhiteSetting(body)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                        .subscribe(httpResultSubscriber));

    }
}
