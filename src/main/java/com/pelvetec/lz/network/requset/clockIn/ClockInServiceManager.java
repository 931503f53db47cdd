/*
 * Entry points that screens call to run clock-in requests. Each method turns its inputs into a
 * JSON RequestBody where one is needed and takes the Observable from ClockInServiceImp. It then
 * chains retry with HttpSessionIdExpireFun, the io_main transformer from TransformUtils, and
 * subscription to the caller's HttpResultSubscriber. The resulting Subscription is handed to
 * RxApiManager under the caller's className and a tag equal to the method name. Results reach the
 * caller only through the subscriber; nothing is returned. Bodies are built from maps via GsonUtil
 * with the media type application/json; charset=utf-8.
 */
package com.pelvetec.lz.network.requset.clockIn;

import com.pelvetec.lz.model.ClockIn.ClockInBean;
import com.pelvetec.lz.model.ClockIn.ClockInRecordChildInfo;
import com.pelvetec.lz.model.ClockIn.ClockInRecordInfo;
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

public class ClockInServiceManager {
    /**
     * retry resubscribes to the same Observable, which ClockInServiceImp built with the authKey
     * and sessionId read before subscription. HttpSessionIdExpireFun is the predicate that
     * decides, per failure, whether to resubscribe.
     */
    public static void getClockIn(String className,
                                  HttpResultSubscriber<HttpResult<ClockInBean>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getClockIn", ClockInServiceImp.getClockIn()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    public static void clockIn(String className, Map map,
                               HttpResultSubscriber<HttpResult<ClockInBean>> httpResultSubscriber) {
        // GsonString turns the caller's map into the JSON text; the keys the map contains are not
        // checked here.
        String route = GsonUtil.GsonString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(className, "clockIn", ClockInServiceImp.clockIn(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    public static void addColockTrack(String className, Map map,
                                      HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        String route = GsonUtil.GsonString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(className, "addColockTrack", ClockInServiceImp.addColockTrack(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    public static void getClockInRecord(String className,
                                        Map map,
                                        final HttpResultSubscriber<HttpPageResult<ClockInRecordInfo>> httpResultSubscriber) {
        // Unlike the other methods, this one builds the body inside flatMap, after subscription.
        // When HttpSessionIdExpireFun triggers a retry, the chain is resubscribed from
        // Observable.just. The JSON is then rebuilt, and ClockInServiceImp reads authKey and
        // sessionId from DemoCache again.
        RxApiManager.get().add(className, "getClockInRecord", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<ClockInRecordInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<ClockInRecordInfo>> call(Map map) {
                        // The map parameter here is the emitted item, which is the same object
                        // passed into the method. It is serialized with mapsToJson rather than
                        // GsonString.
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return ClockInServiceImp.getClockInRecord(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    public static void deleteClockIn(String className,
                                     int recorderId,
                                     int startTime,
                                     final HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // The map holds two Integer entries, recorderId and startTime. A HashMap keeps no order,
        // so the order of fields in the JSON is not fixed. For example, recorderId 7 and startTime
        // 0 give a body carrying both fields with those numbers.
        Map map = new HashMap();
        map.put("recorderId", recorderId);
        map.put("startTime", startTime);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(className, "deleteClockIn", ClockInServiceImp.deleteClockIn(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    public static void getClockTrackDetail(String className,
                                           int recorderId,
                                           int startTime,
                                           final HttpResultSubscriber<HttpResult<List<ClockInRecordChildInfo>>> httpResultSubscriber) {
        // Built exactly like the body in deleteClockIn; only the endpoint differs.
        Map map = new HashMap();
        map.put("recorderId", recorderId);
        map.put("startTime", startTime);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(className, "getClockTrackDetail", ClockInServiceImp.getClockTrackDetail(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    public static void getColckTrackList(String className, int id,
                                         final HttpResultSubscriber<HttpResult<List<ClockInRecordChildInfo>>> httpResultSubscriber) {
        // No body here: the id goes straight to ClockInServiceImp as a query parameter.
        RxApiManager.get().add(className, "getColckTrackList", ClockInServiceImp.getColckTrackList(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    public static void uploadCoordinate(String className,
                                        String coordinate,
                                        String startTime,
                                        final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // The startTime argument is stored under the key beginTime, so beginTime is the field name
        // the server receives. Both values pass through as strings without parsing.
        Map map = new HashMap();
        map.put("coordinate", coordinate);
        map.put("beginTime", startTime);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(className, "uploadCoordinate", ClockInServiceImp.uploadCoordinate(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


}
