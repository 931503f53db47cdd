/*
 * Builds and starts the RxJava requests for supplies and people records. Each static method turns
 * a caller's map, id or date into an Observable from EpsServiceImp, adds a retry decided by
 * HttpSessionIdExpireFun, applies the io_main transformer and subscribes the caller's
 * HttpResultSubscriber. Each resulting Subscription goes to RxApiManager under the caller's
 * className plus a fixed per-method key. The two report methods switch between the main thread and
 * the io scheduler: they update a StateUpdateListener, Base64-encode attached image files, update
 * the listener again, then post the JSON body.
 */
package com.pelvetec.lz.network.requset.eps;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.eps.people.EpsPeopleBean;
import com.pelvetec.lz.model.eps.supplies.EpsSuppliesBean;
import com.pelvetec.lz.model.eps.unit.EpsUnitPeopleInfo;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Has no fields: each static method builds its own chain, and the only bookkeeping shared between
 * calls goes through RxApiManager.
 */
public class EpsServiceManage {

    /**
     * 物资信息查询
     */
    public static void getPageSupplies(String className, final Map<String, Object> map,
                                       final HttpResultSubscriber<HttpPageResult<EpsSuppliesBean>> subscriber) {
        // The query map is the only item emitted, so the request body is built inside switchMap
        // rather than up front; because retry resubscribes from Observable.just, every retry
        // serializes the same map again and calls EpsServiceImp.getPageSupplies anew.
        Observable<HttpPageResult<EpsSuppliesBean>> result = Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<EpsSuppliesBean>>>() {
                    @Override
                    public Observable<HttpPageResult<EpsSuppliesBean>> call(Map<String, Object> map) {
                        // The whole map becomes the JSON payload, so every key the caller put in
                        // is sent as is, as an application/json UTF-8 body.
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), rout);
                        return EpsServiceImp.getPageSupplies(body);
                    }
                });
        // The retry sits before compose and subscribe, so the HttpSessionIdExpireFun decision
        // covers the whole upstream chain; the Subscription is stored under className and
        // "getPageSupplies".
        RxApiManager.get().add(className, "getPageSupplies", result.retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<EpsSuppliesBean>>io_main())
                .subscribe(subscriber));
    }


    /**
     * 物资删除
     */
    public static void deleteSupplies(String className, int id,
                                      final HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        // The service Observable is created at once with the id, not inside a deferred step, so a
        // retry resubscribes to this same Observable rather than calling
        // EpsServiceImp.deleteSupplies again.
        Observable<UploadHttpResult<Object>> result = EpsServiceImp.deleteSupplies(id)
                .debounce(500, TimeUnit.MILLISECONDS);
        RxApiManager.get().add(className, "deleteSupplies", result.retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }


    /**
     * 物资信息上报
     */
    public static void addSupplies(final String className, Map map,
                                   final List<AnnexUpdateInfo> imgs,
                                   final StateUpdateListener stateUpdateListener,
                                   final HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        // The caller's map is changed in place and sent, so it must be a mutable Map; the
        // observeOn switches fix the order: status text on main, encoding on io, the reporting
        // text on main, then the network call on io.
        Observable<UploadHttpResult<Object>> result = Observable.just(map)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // The first status text appears only when at least one image is attached;
                        // with imgs null or empty this step passes the map on without touching
                        // stateUpdateListener.
                        if (imgs != null && !imgs.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片视...");
                        }
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // Sets Base64Code on each AnnexUpdateInfo in the caller's list from the
                        // file at its path, so the caller's objects are changed; this runs on io
                        // because reading and encoding files can take time.
                        if (imgs != null) {
                            for (AnnexUpdateInfo file : imgs) {
                                file.setBase64Code(BitmapUtil.photoToBase64(file.getFilePath()));
                            }
                        }
                        // The key is put even when imgs is null, in which case the map holds
                        // imageFiles mapped to null.
                        map.put("imageFiles", imgs);
                        return map;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // Runs whether or not images exist, so stateUpdateListener must not be
                        // null; an exception in any map step reaches the subscriber as an error
                        // after the retry predicate has been asked.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap((new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // flatMap receives exactly one map, so it yields one addSupplies request
                        // whose body includes the encoded imageFiles list.
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), rout);
                        return EpsServiceImp.addSupplies(body);
                    }
                }));
        // Because retry resubscribes from Observable.just, a retried report shows both status
        // texts and encodes every image again before posting.
        RxApiManager.get().add(className, "addSupplies", result.retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 人员信息查询
     */
    public static void getPagePeople(String className, final Map<String, Object> map,
                                     final HttpResultSubscriber<HttpPageResult<EpsPeopleBean>> subscriber) {
        // Same single-item query chain as getPageSupplies, posting to EpsServiceImp.getPagePeople
        // instead.
        Observable<HttpPageResult<EpsPeopleBean>> result = Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<EpsPeopleBean>>>() {
                    @Override
                    public Observable<HttpPageResult<EpsPeopleBean>> call(Map<String, Object> map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), rout);
                        return EpsServiceImp.getPagePeople(body);
                    }
                });
        // Stored under className and "getPagePeople", apart from the supplies query key.
        RxApiManager.get().add(className, "getPagePeople", result.retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<EpsPeopleBean>>io_main())
                .subscribe(subscriber));
    }


    /**
     * 人员信息删除
     */
    public static void deletePeople(String className, int id,
                                    final HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        // As in deleteSupplies, the Observable for this id is built once, so retries resubscribe
        // to it instead of calling deletePeople again.
        Observable<UploadHttpResult<Object>> result = EpsServiceImp.deletePeople(id)
                .debounce(500, TimeUnit.MILLISECONDS);
        RxApiManager.get().add(className, "deletePeople", result.retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }


    /**
     * 人员信息上报
     */
    public static void addPeople(final String className, Map map,
                                 final List<AnnexUpdateInfo> imgs,
                                 final List<AnnexUpdateInfo> imgs2,
                                 final StateUpdateListener stateUpdateListener,
                                 final HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        // Follows the same thread switches as addSupplies, but carries two attachment lists and
        // chooses between add and edit at the end.
        Observable<UploadHttpResult<Object>> result = Observable.just(map)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // && binds tighter than ||, so the text shows when either list has items;
                        // imgs null and imgs2 holding one file gives false || true, which is true.
                        if (imgs != null && !imgs.isEmpty() || imgs2 != null && !imgs2.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // Both lists are encoded in place the same way; a null list is skipped,
                        // but its key is still set below.
                        if (imgs != null) {
                            for (AnnexUpdateInfo file : imgs) {
                                file.setBase64Code(BitmapUtil.photoToBase64(file.getFilePath()));
                            }
                        }
                        if (imgs2 != null) {
                            for (AnnexUpdateInfo file : imgs2) {
                                file.setBase64Code(BitmapUtil.photoToBase64(file.getFilePath()));
                            }
                        }
                        // imgs goes out under "healths" and imgs2 under "journeys", so the order
                        // of the arguments decides which list fills which field.
                        map.put("healths", imgs);
                        map.put("journeys", imgs2);
                        return map;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                })
                .observeOn(Schedulers.io()).flatMap((new Func1<Map, Observable<UploadHttpResult<Object>>>() {

                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The target is chosen from the map itself: with no "id" key or a null
                        // value the body goes to addPeople, otherwise to editPeople, so callers
                        // editing a record must put its id in the map.
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), rout);
                        //上报
                        if (map.get("id") == null) {
                            return EpsServiceImp.addPeople(body);

                        } else {
                            return EpsServiceImp.editPeople(body);

                        }
                    }
                }));
        // Add and edit requests share the "addPeople" key in RxApiManager.
        RxApiManager.get().add(className, "addPeople", result.retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Fetches EpsUnitPeopleInfo for the date string, which is passed unchanged to
     * EpsServiceImp.getCalculate; as in the delete methods, the Observable is built once and
     * retries resubscribe to it.
     */
    public static void getCalculate(String className, String date,
                                    final HttpResultSubscriber<HttpResult<EpsUnitPeopleInfo>> subscriber) {
        Observable<HttpResult<EpsUnitPeopleInfo>> result = EpsServiceImp.getCalculate(date)
                .debounce(500, TimeUnit.MILLISECONDS);
        RxApiManager.get().add(className, "getCalculate", result.retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<EpsUnitPeopleInfo>>io_main())
                .subscribe(subscriber));
    }

}
