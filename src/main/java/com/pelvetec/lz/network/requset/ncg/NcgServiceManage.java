/*
 * Wraps the backend calls for several record families in RxJava chains and starts each one
 * straight away against a caller-supplied subscriber. Each family has page, detail, delete and add
 * methods, and the first family also has a template fetch. Page queries turn a parameter map into
 * a JSON request body before calling NcgServiceImp. Every chain goes through
 * HttpSessionIdExpireFun on retry and the shared TransformUtils.io_main transformer before it is
 * subscribed. The resulting Subscription is handed to RxApiManager under the caller's class name
 * and a tag equal to the method name. addNcgl109 also reports progress text and encodes attached
 * photos before it uploads.
 */
package com.pelvetec.lz.network.requset.ncg;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.ncg.daily.curingNotice.NcgDailyNoticeBean;
import com.pelvetec.lz.model.ncg.em.eventStatus.NcgEventStatusBean;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.culvert.CulvertPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.daily.DailyPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.danger.DangerPatrolBean;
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

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no fields or shared state, so each static call builds and subscribes a new, separate
 * chain; nothing is returned to the caller, and results arrive only through the subscriber.
 */
public class NcgServiceManage {

    /**
     * The request starts inside this method because subscribe is called here, and the subscriber
     * receives the one page result or the error that is left after retries.
     */
    public static void getNcgl101Page(final String className, Map<String, Object> params, HttpResultSubscriber<HttpPageResult<CrowdPatrolBean>> subscriber) {
        // Observable.just emits the single params map and then completes, so this debounce only
        // ever sees one value; it does not merge repeated calls, because each call builds its own
        // chain.
        RxApiManager.get().add(className, "getNcgl101Page", Observable.just(params).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<CrowdPatrolBean>>>() {
                    @Override
                    public Observable<HttpPageResult<CrowdPatrolBean>> call(Map<String, Object> params) {
                        // The map becomes JSON inside switchMap, so a retry re-subscribes from
                        // just(params) and rebuilds the body from the map as it is at that moment.
                        String rout = GsonUtil.mapsToJson(params);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // switchMap has just one upstream value here, so there is never an earlier
                        // inner request for it to cancel, and it acts like a plain flatMap.
                        return NcgServiceImp.getNcgl101Page(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<CrowdPatrolBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Takes no query parameters and yields a single CrowdPatrolBean rather than a page.
     */
    public static void getNcgl101Template(final String className, HttpResultSubscriber<HttpResult<CrowdPatrolBean>> subscriber) {
        // The service observable is created when this method runs, and retry re-subscribes that
        // same observable instead of calling NcgServiceImp again.
        RxApiManager.get().add(className, "getNcgl101Template", NcgServiceImp.getNcgl101Template()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<CrowdPatrolBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * The id goes to the service as given; this method does no range or existence check.
     */
    public static void getNcgl101Detail(final String className, int id, HttpResultSubscriber<HttpResult<CrowdPatrolBean>> subscriber) {
        RxApiManager.get().add(className, "getNcgl101Detail", NcgServiceImp.getNcgl101Detail(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<CrowdPatrolBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Delete result type is UploadHttpResult<Object>, the same as the add methods, so the same
     * subscriber type can handle both.
     */
    public static void deleteNcgl101(final String className, int id, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        // debounce sits after the single service response, so it only holds that one emission and
        // cannot drop a second delete call made from elsewhere.
        RxApiManager.get().add(className, "deleteNcgl101", NcgServiceImp.deleteNcgl101(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

    /**
     * One entry point both creates and updates a record, and the bean's id chooses which.
     */
    public static void addNcgl101(final String className, CrowdPatrolBean patrolBean, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        RxApiManager.get().add(className, "addNcgl101", Observable.just(patrolBean)
                .flatMap(new Func1<CrowdPatrolBean, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(CrowdPatrolBean patrolBean) {
                        // The branch runs when the chain is subscribed, not when the method is
                        // called; for example, a bean with id 7 goes to updateNcgl101, while a
                        // bean with a null id goes to addNcgl101. A retry re-runs this check.
                        if (patrolBean.getId() != null) {
                            return NcgServiceImp.updateNcgl101(patrolBean);

                        } else {
                            return NcgServiceImp.addNcgl101(patrolBean);

                        }
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

//日常巡查养护
    public static void getNcgl102Page(final String className, Map<String, Object> params, HttpResultSubscriber<HttpPageResult<DailyPatrolBean>> subscriber) {
        // Follows the same JSON-body page pattern as getNcgl101Page, with the same single-value
        // debounce and switchMap behaviour.
        RxApiManager.get().add(className, "getNcgl102Page", Observable.just(params).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<DailyPatrolBean>>>() {
                    @Override
                    public Observable<HttpPageResult<DailyPatrolBean>> call(Map<String, Object> params) {
                        String rout = GsonUtil.mapsToJson(params);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // Each retry re-subscribes from just(params) and rebuilds the body before
                        // this call.
                        return NcgServiceImp.getNcgl102Page(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<DailyPatrolBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Same shape as getNcgl101Detail, but for DailyPatrolBean.
     */
    public static void getNcgl102Detail(final String className, int id, HttpResultSubscriber<HttpResult<DailyPatrolBean>> subscriber) {
        RxApiManager.get().add(className, "getNcgl102Detail", NcgServiceImp.getNcgl102Detail(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<DailyPatrolBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Same single-response debounce and retry shape as deleteNcgl101.
     */
    public static void deleteNcgl102(final String className, int id, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        RxApiManager.get().add(className, "deleteNcgl102", NcgServiceImp.deleteNcgl102(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Unlike addNcgl101, this has no id branch and always goes through NcgServiceImp.addNcgl102,
     * whatever the bean's id is.
     */
    public static void addNcgl102(final String className,  DailyPatrolBean patrolBean, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        // The bean is passed to the service when this method runs, so changes to it after this
        // call are not picked up by a retry.
        RxApiManager.get().add(className, "addNcgl102", NcgServiceImp.addNcgl102(patrolBean)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }
    //涵洞检查
    public static void getNcgl108Page(final String className, Map<String, Object> params, HttpResultSubscriber<HttpPageResult<CulvertPatrolBean>> subscriber) {
        // Same page pattern as the other families, but the result is typed to CulvertPatrolBean.
        RxApiManager.get().add(className, "getNcgl108Page", Observable.just(params).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<CulvertPatrolBean>>>() {
                    @Override
                    public Observable<HttpPageResult<CulvertPatrolBean>> call(Map<String, Object> params) {
                        String rout = GsonUtil.mapsToJson(params);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return NcgServiceImp.getNcgl108Page(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<CulvertPatrolBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Detail lookup by id for CulvertPatrolBean, built at call time like the other detail methods.
     */
    public static void getNcgl108Detail(final String className, int id, HttpResultSubscriber<HttpResult<CulvertPatrolBean>> subscriber) {
        RxApiManager.get().add(className, "getNcgl108Detail", NcgServiceImp.getNcgl108Detail(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<CulvertPatrolBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Same single-response debounce and retry shape as the other delete methods.
     */
    public static void deleteNcgl108(final String className, int id, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        RxApiManager.get().add(className, "deleteNcgl108", NcgServiceImp.deleteNcgl108(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Always calls addNcgl108 without checking the id, like addNcgl102.
     */
    public static void addNcgl108(final String className,  CulvertPatrolBean patrolBean, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        RxApiManager.get().add(className, "addNcgl108", NcgServiceImp.addNcgl108(patrolBean)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

//抢险巡查
    public static void getNcgl109Page(final String className, Map<String, Object> params, HttpResultSubscriber<HttpPageResult<DangerPatrolBean>> subscriber) {
        // Same JSON-body page pattern, typed to DangerPatrolBean.
        RxApiManager.get().add(className, "getNcgl109Page", Observable.just(params).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<DangerPatrolBean>>>() {
                    @Override
                    public Observable<HttpPageResult<DangerPatrolBean>> call(Map<String, Object> params) {
                        String rout = GsonUtil.mapsToJson(params);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return NcgServiceImp.getNcgl109Page(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<DangerPatrolBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Detail lookup by id for DangerPatrolBean.
     */
    public static void getNcgl109Detail(final String className, int id, HttpResultSubscriber<HttpResult<DangerPatrolBean>> subscriber) {
        RxApiManager.get().add(className, "getNcgl109Detail", NcgServiceImp.getNcgl109Detail(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<DangerPatrolBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Same delete shape as the other families.
     */
    public static void deleteNcgl109(final String className, int id, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        RxApiManager.get().add(className, "deleteNcgl109", NcgServiceImp.deleteNcgl109(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

    /**
     * stateUpdateListener must not be null, because the third step calls it on every run;
     * patrolBean must not be null either, because its files are read. The chain moves between
     * threads so that listener calls run on the Android main thread and file encoding and the
     * upload run on the io scheduler.
     */
    public static void addNcgl109(final String className, DangerPatrolBean patrolBean, final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        // The first hop goes to the main thread so the listener can update UI text before any work
        // starts.
        RxApiManager.get().add(className, "addNcgl109", Observable.just(patrolBean).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<DangerPatrolBean, DangerPatrolBean>() {
                    @Override
                    public DangerPatrolBean call(DangerPatrolBean patrolBean) {
                        // A null or empty file list skips the upload text, so the first message
                        // shown is the reporting text set later.
                        if (patrolBean.getFiles() != null && !patrolBean.getFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传...");
                        }
                        return patrolBean;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<DangerPatrolBean, DangerPatrolBean>() {
                    @Override
                    public DangerPatrolBean call(DangerPatrolBean patrolBean) {
                        // The null check lets a bean with no files pass through unchanged, and an
                        // empty list simply runs no loop.
                        if (patrolBean.getFiles() != null) {
                            for (AnnexUpdateInfo updateFile : patrolBean.getFiles()) {
                                // Each file's photo is read and encoded on the io scheduler and
                                // stored on the same AnnexUpdateInfo object, so the bean that is
                                // sent carries the Base64 data.
                                updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                            }
                        }
                        return patrolBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<DangerPatrolBean, DangerPatrolBean>() {
                    @Override
                    public DangerPatrolBean call(DangerPatrolBean map) {
                        // Runs whether or not there were files, which is why the listener has to
                        // be non-null for every call.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(com.pelvetec.lz.R.string.reporting));
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<DangerPatrolBean, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(DangerPatrolBean patrolBean) {
                        // Reached on the io scheduler with the bean already encoded; the listener
                        // is not told when the request itself finishes, so that has to be handled
                        // in the subscriber.
                        return NcgServiceImp.addNcgl109(patrolBean);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }
//日常养护通知
    public static void getNcgl206Page(final String className, Map<String, Object> params, HttpResultSubscriber<HttpPageResult<NcgDailyNoticeBean>> subscriber) {
        // Page query for NcgDailyNoticeBean, built the same way as the other page methods.
        RxApiManager.get().add(className, "getNcgl206Page", Observable.just(params).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<NcgDailyNoticeBean>>>() {
                    @Override
                    public Observable<HttpPageResult<NcgDailyNoticeBean>> call(Map<String, Object> params) {
                        String rout = GsonUtil.mapsToJson(params);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return NcgServiceImp.getNcgl206Page(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<NcgDailyNoticeBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Detail lookup by id for NcgDailyNoticeBean.
     */
    public static void getNcgl206Detail(final String className, int id, HttpResultSubscriber<HttpResult<NcgDailyNoticeBean>> subscriber) {
        RxApiManager.get().add(className, "getNcgl206Detail", NcgServiceImp.getNcgl206Detail(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<NcgDailyNoticeBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Same single-response debounce and retry shape as the other delete methods.
     */
    public static void deleteNcgl206(final String className, int id, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        RxApiManager.get().add(className, "deleteNcgl206", NcgServiceImp.deleteNcgl206(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Always calls addNcgl206, with no update branch.
     */
    public static void addNcgl206(final String className,  NcgDailyNoticeBean patrolBean, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        RxApiManager.get().add(className, "addNcgl206", NcgServiceImp.addNcgl206(patrolBean)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }
//事件状态变化
    public static void getNcgl401Page(final String className, Map<String, Object> params, HttpResultSubscriber<HttpPageResult<NcgEventStatusBean>> subscriber) {
        // Page query for NcgEventStatusBean, built the same way as the other page methods.
        RxApiManager.get().add(className, "getNcgl401Page", Observable.just(params).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<NcgEventStatusBean>>>() {
                    @Override
                    public Observable<HttpPageResult<NcgEventStatusBean>> call(Map<String, Object> params) {
                        String rout = GsonUtil.mapsToJson(params);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return NcgServiceImp.getNcgl401Page(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<NcgEventStatusBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Detail lookup by id for NcgEventStatusBean.
     */
    public static void getNcgl401Detail(final String className, int id, HttpResultSubscriber<HttpResult<NcgEventStatusBean>> subscriber) {
        RxApiManager.get().add(className, "getNcgl401Detail", NcgServiceImp.getNcgl401Detail(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<NcgEventStatusBean>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Same single-response debounce and retry shape as the other delete methods.
     */
    public static void deleteNcgl401(final String className, int id, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        RxApiManager.get().add(className, "deleteNcgl401", NcgServiceImp.deleteNcgl401(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

    /**
     * Always calls addNcgl401, and the bean is captured when this method runs, as in the other add
     * methods without an id branch.
     */
    public static void addNcgl401(final String className,  NcgEventStatusBean patrolBean, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        RxApiManager.get().add(className, "addNcgl401", NcgServiceImp.addNcgl401(patrolBean)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(subscriber));
    }

}
