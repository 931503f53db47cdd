/*
 * Runs each credit request as an RxJava 1 pipeline and registers the resulting subscription with
 * RxApiManager. Every method wraps its input in Observable.just and turns it into a JSON
 * RequestBody inside flatMap. It then calls the matching CreditServiceImp forwarder, retries
 * through HttpSessionIdExpireFun, applies the TransformUtils.io_main transformer and subscribes
 * the caller's HttpResultSubscriber. The Subscription goes to RxApiManager.get().add under the
 * className argument and a string tag. Results and errors reach the caller only through callBack,
 * because the methods themselves return nothing.
 */
package com.pelvetec.lz.network.requset.credit;

import com.pelvetec.lz.model.credit.DynamicInfo;
import com.pelvetec.lz.model.credit.FirmInfo;
import com.pelvetec.lz.model.credit.FirmRankInfo;
import com.pelvetec.lz.model.credit.FirmRankStandard;
import com.pelvetec.lz.model.credit.FirmStandarBean;
import com.pelvetec.lz.model.credit.StandUpload;
import com.pelvetec.lz.model.credit.StandardInfo;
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

public class CreditServiceManage {

    /**
     * Paged enterprise query: the map is serialized with GsonUtil.mapsToJson, while the non-paged
     * methods below use GsonUtil.GsonString.
     */
    public static void getPageFirm(String className, Map map, HttpResultSubscriber<HttpPageResult<FirmInfo>> callBack) {
        // The whole chain is built and subscribed right here. Because retry sits before compose, a
        // failure resubscribes from Observable.just through the debounce and flatMap, and
        // HttpSessionIdExpireFun decides for each error whether another attempt runs.
        RxApiManager.get().add(className, "getPageFirm",
                Observable.just(map).debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<FirmInfo>>>() {
                            @Override
                            public Observable<HttpPageResult<FirmInfo>> call(Map map) {
                                // Serialization happens inside flatMap, so on every resubscription
                                // the JSON is rebuilt from the same map object, and any change
                                // made to that map in the meantime is sent.
                                String rout = GsonUtil.mapsToJson(map);
                                // RequestBody.create encodes the string with the UTF-8 charset
                                // named in the media type.
                                RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // CreditServiceImp reads authKey and sessionId from DemoCache at
                                // this point, once per subscription.
                                return CreditServiceImp.getPageFirm(route);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main()).subscribe(callBack));
    }

    /**
     * Sends a new enterprise record; unlike the paged queries there is no debounce, and the map is
     * serialized with GsonString.
     */
    public static void addFirm(String className, Map map, HttpResultSubscriber<UploadHttpResult<String>> callBack) {
        RxApiManager.get().add(className, "addFirm",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                       return CreditServiceImp.addFirm(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.io_main()).subscribe(callBack));
    }

    /**
     * Same pipeline as getPageFirm, typed for DynamicInfo pages and registered under the
     * getPageDynamic tag.
     */
    public static void getPageDynamic(String className, Map map, HttpResultSubscriber<HttpPageResult<DynamicInfo>> callBack) {
        RxApiManager.get().add(className, "getPageDynamic",
                Observable.just(map).debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<DynamicInfo>>>() {
                            @Override
                            public Observable<HttpPageResult<DynamicInfo>> call(Map map) {
                                String rout = GsonUtil.mapsToJson(map);
                                RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return CreditServiceImp.getPageDynamic(route);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main()).subscribe(callBack));
    }

    /**
     * Same pipeline as addFirm, but the request goes through CreditServiceImp.addDynamic.
     */
    public static void addDynamic(String className, Map map, HttpResultSubscriber<UploadHttpResult<String>> callBack) {
        RxApiManager.get().add(className, "addDynamic",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return CreditServiceImp.addDynamic(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.io_main()).subscribe(callBack));
    }

    /**
     * Takes a list instead of a map, so the body becomes a JSON array of StandUpload items.
     */
    public static void grade(String className, List<StandUpload> list, HttpResultSubscriber<UploadHttpResult<String>> callBack) {
        RxApiManager.get().add(className, "addDynamic",
                Observable.just(list).flatMap(new Func1<List<StandUpload>, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(List<StandUpload> map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // Each resubscription that HttpSessionIdExpireFun allows posts the full
                        // grade list again.
                        return CreditServiceImp.grade(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.io_main()).subscribe(callBack));
    }

    /**
     * Takes no input: an empty HashMap is serialized once, before the pipeline is built, so every
     * retry reuses this same RequestBody.
     */
    public static void getFirmList(String className, HttpResultSubscriber<HttpResult<FirmStandarBean>> callBack) {
        Map<String, Object> map=new HashMap<>();
        String route =GsonUtil.GsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        // The request is built inside flatMap, so each resubscription by retry rereads authKey
        // and sessionId through CreditServiceImp.
        RxApiManager.get().add(className, "getFirmList",
                Observable.just(requestBody).flatMap(new Func1<RequestBody, Observable<HttpResult<FirmStandarBean>>>() {
                    @Override
                    public Observable<HttpResult<FirmStandarBean>> call(RequestBody requestBody) {
                        // Here debounce follows flatMap, so it acts on the response, whereas in
                        // the paged methods it acts on the input map before the request is made.
                        return CreditServiceImp.getFirmList(requestBody);
                    }
                }).debounce(500, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun()).compose(TransformUtils.io_main()).subscribe(callBack));
    }

    /**
     * Fetches the whole standards list for the JSON built from map; with no debounce, each
     * subscription issues its request at once.
     */
    public static void getStandardList(String className,Map map, HttpResultSubscriber<HttpResult<List<StandardInfo>>> callBack) {
        RxApiManager.get().add(className, "getStandardList",
                Observable.just(map).flatMap(new Func1<Map, Observable<HttpResult<List<StandardInfo>>>>() {
                     @Override
                     public Observable<HttpResult<List<StandardInfo>>> call(Map map) {
                         String route = GsonUtil.GsonString(map);
                         RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                         return CreditServiceImp.getStandardList(requestBody);
                     }
                 }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.io_main()).subscribe(callBack));
    }

    /**
     * Ranking list request using the same build, serialize and retry pipeline; the keys of the map
     * become the JSON fields of the body.
     */
    public static void getRankingList(String className,Map map,HttpResultSubscriber<HttpResult<List<FirmRankInfo>>> callBack){
        RxApiManager.get().add(className, "getRankingList",
                Observable.just(map).flatMap(new Func1<Map, Observable<HttpResult<List<FirmRankInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<FirmRankInfo>>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return CreditServiceImp.getRankingList(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.io_main()).subscribe(callBack));
    }

    /**
     * Same pipeline as getRankingList, but the response carries one FirmRankStandard.
     */
    public static void getRankingDetail(String className,Map map,HttpResultSubscriber<HttpResult<FirmRankStandard>> callBack){
        RxApiManager.get().add(className, "getRankingList",
                Observable.just(map).flatMap(new Func1<Map, Observable<HttpResult<FirmRankStandard>>>() {
                    @Override
                    public Observable<HttpResult<FirmRankStandard>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return CreditServiceImp.getRankingDetail(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.io_main()).subscribe(callBack));
    }
}
