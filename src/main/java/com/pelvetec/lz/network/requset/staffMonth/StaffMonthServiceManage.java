/*
 * Runs the monthly staff requests for screens. Each method wraps its input in Observable.just,
 * applies a 500 ms debounce and uses switchMap to call StaffMonthServiceImp. It then retries
 * through HttpSessionIdExpireFun, moves threads with TransformUtils.io_main and subscribes the
 * caller's subscriber. The resulting Subscription is registered with RxApiManager under className
 * and a fixed method key. Each request is created inside switchMap, so every resubscription from
 * retry starts a new HTTP call that reads the current DemoCache credentials.
 */
package com.pelvetec.lz.network.requset.staffMonth;

import com.pelvetec.lz.model.staffMonth.StaffMonthBean;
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
 * 养护人员管理-月考核
 */

public class StaffMonthServiceManage {
    /**
     * The map is held by reference and serialized inside switchMap. A retry therefore rebuilds the
     * JSON from the map's contents at that moment, including any changes the caller made in
     * between.
     */
    public static void getStaffMonthPage(String className, Map<String, Object> map, HttpResultSubscriber<HttpPageResult<StaffMonthBean>> httpResultSubscriber) {
        RxApiManager.get().add(className,
                "getStaffMonthPage", Observable.just(map).debounce(500, TimeUnit.MILLISECONDS).switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<StaffMonthBean>>>() {
                    @Override
                    public Observable<HttpPageResult<StaffMonthBean>> call(Map<String, Object> body) {
                        String rout = GsonUtil.mapsToJson(body);
                        // This sets the body's media type to UTF-8 JSON, in line with the
                        // Content-Type header declared on the service method.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StaffMonthServiceImp.getStaffMonthPage(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<HttpPageResult<StaffMonthBean>>io_main()).subscribe(httpResultSubscriber));
    }

    public static void addStaffMonth(String className, StaffMonthBean body, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Unlike the paging call, the bean is serialized once, before the pipeline exists. Every
        // retry resends these same bytes, and edits made to the bean after this call are never
        // sent.
        String rout = GsonUtil.GsonString(body);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(className, "addStaffMonth",
                Observable.just(requestBody).debounce(500, TimeUnit.MILLISECONDS).switchMap(new Func1<RequestBody, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(RequestBody uploadBody) {
                        return StaffMonthServiceImp.addStaffMonth(uploadBody);
                    }
                }).debounce(500, TimeUnit.MILLISECONDS).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<Object>>io_main()).subscribe(httpResultSubscriber));
    }

    /**
     * assessId is passed through as the "id" query parameter. Retry rebuilds the request on each
     * resubscription.
     */
    public static void deleteStaffMonth(String className, int assessId, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        RxApiManager.get().add(className, "deleteStaffMonth", Observable.just(assessId).debounce(500, TimeUnit.MILLISECONDS).switchMap(new Func1<Integer, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Integer id) {
                        // The Integer from the pipeline is unboxed into the int parameter of
                        // StaffMonthServiceImp.deleteStaffMonth.
                        return StaffMonthServiceImp.deleteStaffMonth(id);
                    }
                })
                .retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<UploadHttpResult<Object>>io_main()).subscribe(httpResultSubscriber));
    }
}
