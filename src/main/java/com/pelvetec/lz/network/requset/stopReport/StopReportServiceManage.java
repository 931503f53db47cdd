/*
 * Drives the stop-report network calls for screens. Each method turns the caller's input (a filter
 * map, a bean or an id) into an Rx chain that ends in a call to StopReportServiceImp. It then
 * subscribes the caller's HttpResultSubscriber and hands the resulting Subscription to
 * RxApiManager under the caller's className and a per-method tag. Page queries serialize the map
 * to JSON inside switchMap, while saves serialize the bean once up front and pick add or update by
 * whether its id is null. Every chain passes through retry with HttpSessionIdExpireFun, and
 * because the StopReportServiceImp call sits inside switchMap, each resubscription reads the
 * credentials again.
 */
package com.pelvetec.lz.network.requset.stopReport;

import com.pelvetec.lz.model.stopReport.StopReportBusBean;
import com.pelvetec.lz.model.stopReport.StopReportTOBean;
import com.pelvetec.lz.model.stopReport.StopReportVillBean;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * 说明：停靠上报 Manage
 */
public class StopReportServiceManage {


    /**
     * The same map object is held by just and used on every attempt, so a change the caller makes
     * to it before a retry shows up in the resent query.
     */
    public static void getBusPage(String className, final Map<String, Object> maps, HttpResultSubscriber<HttpPageResult<StopReportBusBean>> observer) {
        // subscribe returns the Subscription that is registered here under className and the tag
        // getBusPage.
        RxApiManager.get().add(className, "getBusPage", Observable.just(maps)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<StopReportBusBean>>>() {
                    @Override
                    public Observable<HttpPageResult<StopReportBusBean>> call(Map<String, Object> stringObjectMap) {
                        // Serialization runs inside call, so each retry serializes the map's
                        // current contents again rather than reusing an earlier body.
                        String rout = GsonUtil.mapsToJson(stringObjectMap);
                        // With charset=utf-8 in the media type, OkHttp encodes the JSON string as
                        // UTF-8, so non-ASCII filter values reach the server as written.
                        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StopReportServiceImp.getBusPage(route);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(observer));
    }


    //添加修改
    public static void addBus(String className, final StopReportBusBean stopReportBusBean, final HttpResultSubscriber<UploadHttpResult<Object>> observer) {
        // The bean is serialized once, when addBus is called, while the id check below runs at
        // subscription time; a change to the bean after this call is not in the body, so callers
        // should finish editing it first.
        String rout = GsonUtil.GsonString(stopReportBusBean);

        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // just emits the single prebuilt body, and every retry sends those same bytes again.
        RxApiManager.get().add(className, "addBus", Observable.just(route)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<RequestBody, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(RequestBody requestBody) {
                        // A null id means the record has not been saved yet. A freshly built bean
                        // goes to road/reporting/addBus, while one carrying an id such as 7 goes
                        // to updateBus with that id inside the JSON body.
                        if (stopReportBusBean.getId() == null) {
                            return StopReportServiceImp.addBus(requestBody);
                        } else {
                            return StopReportServiceImp.editBus(requestBody);
                        }

                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(observer));
    }


    //delete

    public static void deleteBus(String className, int id, HttpResultSubscriber<UploadHttpResult<Object>> stringHttpResultSubscriber) {
        // deleteBus(id) runs inside switchMap at subscription time, so each retry reads the
        // authKey and sessionId again.
        RxApiManager.get().add(className, "deleteBus", Observable.just(id)
                .switchMap(new Func1<Integer, Observable<UploadHttpResult<Object>>>() {
                    // The id is a primitive int boxed by just, so a null id cannot reach this
                    // point.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Integer integer) {
                        return StopReportServiceImp.deleteBus(integer);
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(stringHttpResultSubscriber));
    }


    /**
     * Same flow as getBusPage, but against the danger page endpoint and yielding StopReportTOBean
     * pages.
     */
    public static void getTOPage(String className, final Map<String, Object> maps, HttpResultSubscriber<HttpPageResult<StopReportTOBean>> observer) {
        RxApiManager.get().add(className, "getTOPage", Observable.just(maps)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<StopReportTOBean>>>() {
                    @Override
                    public Observable<HttpPageResult<StopReportTOBean>> call(Map<String, Object> stringObjectMap) {
                        String rout = GsonUtil.mapsToJson(stringObjectMap);
                        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StopReportServiceImp.getTOPage(route);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(observer));
    }


    //添加修改
    public static void addTO(String className, final StopReportTOBean stopReportBusBean, final HttpResultSubscriber<UploadHttpResult<Object>> observer) {
        // As in addBus, the body is built once here from the bean's state at call time.
        String rout = GsonUtil.GsonString(stopReportBusBean);

        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        RxApiManager.get().add(className, "addTO", Observable.just(route)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<RequestBody, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(RequestBody requestBody) {
                        // Null id goes to addTO (addDanger); any other id goes to editTO
                        // (updateDanger).
                        if (stopReportBusBean.getId() == null) {
                            return StopReportServiceImp.addTO(requestBody);
                        } else {
                            return StopReportServiceImp.editTO(requestBody);
                        }

                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(observer));
    }


    //delete

    public static void deleteTO(String className, int id, HttpResultSubscriber<UploadHttpResult<Object>> stringHttpResultSubscriber) {
        // Credentials are read at subscription time, as in deleteBus.
        RxApiManager.get().add(className, "deleteTO", Observable.just(id)
                .switchMap(new Func1<Integer, Observable<UploadHttpResult<Object>>>() {
                    // As with deleteBus, the boxed Integer from just unboxes back to the int that
                    // deleteTO expects.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Integer integer) {
                        return StopReportServiceImp.deleteTO(integer);
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(stringHttpResultSubscriber));
    }


    /**
     * The tag passed to RxApiManager is "getVillPage", which differs from this method's name
     * getVallPage.
     */
    public static void getVallPage(String className, final Map<String, Object> maps, HttpResultSubscriber<HttpPageResult<StopReportVillBean>> observer) {
        RxApiManager.get().add(className, "getVillPage", Observable.just(maps)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<StopReportVillBean>>>() {
                    @Override
                    public Observable<HttpPageResult<StopReportVillBean>> call(Map<String, Object> stringObjectMap) {
                        // The village filter map is serialized again on every attempt, as in
                        // getBusPage.
                        String rout = GsonUtil.mapsToJson(stringObjectMap);
                        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StopReportServiceImp.getVillPage(route);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(observer));
    }


    //添加修改
    public static void addVill(String className, final StopReportVillBean stopReportBusBean, final HttpResultSubscriber<UploadHttpResult<Object>> observer) {
        // The village bean is serialized once at call time, so its contents must be final before
        // this call.
        String rout = GsonUtil.GsonString(stopReportBusBean);

        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        RxApiManager.get().add(className, "addVill", Observable.just(route)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<RequestBody, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(RequestBody requestBody) {
                        // Null id goes to addVill (addCountry); any other id goes to editVill
                        // (updateCountry) with the id in the body.
                        if (stopReportBusBean.getId() == null) {
                            return StopReportServiceImp.addVill(requestBody);
                        } else {
                            return StopReportServiceImp.editVill(requestBody);
                        }

                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(observer));
    }


    //delete

    public static void deleteVill(String className, int id, HttpResultSubscriber<UploadHttpResult<Object>> stringHttpResultSubscriber) {
        // Credentials are read at subscription time, as in deleteBus.
        RxApiManager.get().add(className, "deleteVill", Observable.just(id)
                .switchMap(new Func1<Integer, Observable<UploadHttpResult<Object>>>() {
                    // Delete chains skip the leading debounce that page and save chains use and go
                    // straight to the request.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Integer integer) {
                        return StopReportServiceImp.deleteVill(integer);
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(stringHttpResultSubscriber));
    }

}
