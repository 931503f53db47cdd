/*
 * Runs pack-car requests as RxJava chains whose Subscriptions are registered in RxApiManager under
 * the caller's className and a method tag. Each chain calls PackCarServiceImp inside switchMap, so
 * a retry accepted by HttpSessionIdExpireFun rebuilds the call with current session values.
 * Results then pass through TransformUtils.io_main to the HttpResultSubscriber. addPackCar serves
 * both create and update and decides by the bean's id.
 */
package com.pelvetec.lz.network.requset.packCar;

import com.pelvetec.lz.model.packCar.PackCarBean;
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

public class PackCarServiceManage {

    /**
     * 获取分页信息列表
     */
    public static void getPackCarPage(String className, Map<String, Object> maps,
                                      final HttpResultSubscriber<HttpPageResult<PackCarBean>> callback) {

        // The maps are turned into JSON inside switchMap, so a retry re-encodes them as they stand
        // at that moment.
        RxApiManager.get().add(className, "getPackCarPage", Observable.just(maps)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<PackCarBean>>>() {
                    @Override
                    public Observable<HttpPageResult<PackCarBean>> call(Map<String, Object> maps) {
                        String route = GsonUtil.mapsToJson(maps);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return PackCarServiceImp.getPackCarPage(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<PackCarBean>>io_main())
                .subscribe(callback));
    }


    /**
     * 添加或修改 id为空时添加,否则修改
     */
    public static void addPackCar(final String className, final PackCarBean params, final HttpResultSubscriber<UploadHttpResult<Object>> callback) {
        // The bean is serialised once, before subscription, so later changes to params do not
        // reach the body; getId below, however, is read when the chain runs. A retry resends this
        // same body.
        String route = GsonUtil.GsonString(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(className, "addPackCar", Observable
                .just(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<RequestBody, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(RequestBody body) {
                        // A null id means the record is new; any other id, zero included, goes to
                        // the update endpoint.
                        if (params.getId() == null)  //添加
                            return PackCarServiceImp.addPackCar(body);
                        else
                            return PackCarServiceImp.editPackCar(body); //修改
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(callback));
    }

    /**
     * 删除当前打包计划
     */
    public static void deletePackCar(String className, int id,
                                  final HttpResultSubscriber<UploadHttpResult<Object>> callback) {
        // deletePackCar is invoked inside switchMap, so a retry builds the request again and
        // reads the session values afresh.
        RxApiManager.get().add(className, "deletePackCar", Observable.just(id)
                .switchMap(new Func1<Integer, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Integer id) {
                        // The Integer emitted by just(id) is unboxed here into the int query
                        // parameter.
                        return PackCarServiceImp.deletePackCar(id);
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(callback));

    }


}
