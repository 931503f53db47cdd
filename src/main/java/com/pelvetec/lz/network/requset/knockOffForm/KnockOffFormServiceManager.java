/*
 * Starts each tech/status/worked request. A method turns a map into a JSON body where one is
 * needed and gets the Observable from KnockOffFormServiceImp. It then adds a retry governed by
 * HttpSessionIdExpireFun, applies TransformUtils.io_main() and subscribes the caller's
 * HttpResultSubscriber at once. The resulting Subscription is registered with RxApiManager under
 * the caller's className and a per-operation tag. Only getPage builds its request inside flatMap,
 * so a retry rebuilds the body and rereads the DemoCache credentials; the other three build once,
 * and a retry resends the same request.
 */
package com.pelvetec.lz.network.requset.knockOffForm;

import com.pelvetec.lz.model.knockOffForm.KnockOffFormInfo;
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

public class KnockOffFormServiceManager {
    public static void getPage(String className, Map map, HttpResultSubscriber<HttpPageResult<KnockOffFormInfo>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getPage", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<KnockOffFormInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<KnockOffFormInfo>> call(Map map) {
                        // mapsToJson is used here, while addRecord and editRecord serialize with
                        // GsonString.
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return KnockOffFormServiceImp.getPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<KnockOffFormInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * The id travels as a query parameter, so no body is built.
     */
    public static void deleteRecord(String className, int id, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(className, "deleteRecord", KnockOffFormServiceImp.deleteRecord(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(httpResultSubscriber));
    }

    public static void addRecord(String className, Map map, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // The body is built eagerly on the calling thread, before any subscription exists.
        String rout = GsonUtil.GsonString(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        RxApiManager.get().add(className, "addRecord", KnockOffFormServiceImp.addRecord(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(httpResultSubscriber));

    }

    public static void editRecord(String className, Map map, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        String rout = GsonUtil.GsonString(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // Registered under the tag editRecord, distinct from the other three operations.
        RxApiManager.get().add(className, "editRecord", KnockOffFormServiceImp.editRecord(body)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(httpResultSubscriber));
    }
}
