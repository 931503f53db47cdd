/*
 * Builds and starts the staff list, add and delete requests. Each one starts from Observable.just
 * and passes through debounce and switchMap into NonProServiceImp. It is then retried while
 * HttpSessionIdExpireFun's predicate allows, composed with TransformUtils.io_main, and subscribed
 * with the caller's HttpResultSubscriber. The resulting Subscription is handed to RxApiManager
 * under the caller's tag and a per-request key.
 */
package com.pelvetec.lz.network.requset.NonPro;

import com.pelvetec.lz.model.nonPro.staff.NonProStaffBean;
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

public class NonProServiceManage {
    public static void getNonProStaffPage(String tag, Map<String, Object> map, HttpResultSubscriber<HttpPageResult<NonProStaffBean>> subscriber) {
        // The map is turned into JSON inside switchMap, so each retry serialises it again and
        // reads fresh credentials. Changes to the map made before a retry are therefore sent.
        RxApiManager.get().add(tag, "getNonProStaffPage", Observable.just(map)
                .debounce(500,TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<NonProStaffBean>>>() {
                    @Override
                    public Observable<HttpPageResult<NonProStaffBean>> call(Map<String, Object> m) {
                        // GsonUtil.mapsToJson builds the request body from the map's current
                        // entries, sent as UTF-8 JSON.
                        String r = GsonUtil.mapsToJson(m);
                        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), r);
                        return NonProServiceImp.getNonProStaffPage(route);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    public static void addNonProStaff(String tag, NonProStaffBean map, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        // Unlike the list request, the body is built once outside the chain. Every retry reuses
        // this RequestBody, while NonProServiceImp still reads fresh credentials on each attempt.
        String r = GsonUtil.GsonString(map);
        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), r);

        // Observable.just emits one item, so each debounce stage passes at most one value on: the
        // body before switchMap, the response after it.
        RxApiManager.get().add(tag, "addNonProStaff", Observable.just(route)
                .debounce(500,TimeUnit.MILLISECONDS)
                .switchMap(new Func1<RequestBody, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(RequestBody body) {
                        return NonProServiceImp.addNonProStaff(body);
                    }
                })
                .debounce(500,TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Results arrive as UploadHttpResult, so the subscriber does not require a data payload on
     * success.
     */
    public static void deleteNonProStaff(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        // The Retrofit call is created inside switchMap, so a retry resends the id with the
        // authKey and sessionId read again on every attempt.
        RxApiManager.get().add(tag, "deleteNonProStaff", Observable.just(id)
                .debounce(500,TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Integer, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Integer staffId) {
                        return NonProServiceImp.deleteNonProStaff(staffId);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }
}
