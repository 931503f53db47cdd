/*
 * Static, stateless entry points that run the daily inspection, maintenance-record, minor-repair,
 * statistics and event-audit requests through DailyInspectServiceImp. Each method builds an RxJava
 * 1 chain in the same order: optionally turn its arguments into a JSON RequestBody, call the
 * matching DailyInspectServiceImp endpoint, retry with HttpSessionIdExpireFun, apply
 * TransformUtils.io_main, and subscribe the caller's HttpResultSubscriber. The resulting
 * subscription is handed to RxApiManager together with the caller's className and a per-method key
 * string. Download methods add a map step that writes the response stream to a file through
 * FileUtil. Several methods mutate the map or bean they are given (images encoded to Base64, ids
 * reset, file lists added) before it is serialized.
 */
package com.pelvetec.lz.network.requset.dailyInspect;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.dailyInspect.DailyInspectCuringInfo;
import com.pelvetec.lz.model.dailyInspect.SituationInfo;
import com.pelvetec.lz.model.dailyInspect.SituationType;
import com.pelvetec.lz.model.dailyInspect.curing.CuringProjectBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypeCuringBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypePatrolBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypeSafetyBean;
import com.pelvetec.lz.model.dailyInspect.event.BadgeBean;
import com.pelvetec.lz.model.dailyInspect.event.EventFlowAllBean;
import com.pelvetec.lz.model.dailyInspect.event.EventInfo;
import com.pelvetec.lz.model.dailyInspect.event.EventStatisticBean;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;
import com.pelvetec.lz.model.dailyInspect.event.UnitInfo;
import com.pelvetec.lz.model.minorRepairs.CuringStatisticBean;
import com.pelvetec.lz.model.minorRepairs.MinorRepairsBean;
import com.pelvetec.lz.network.CustomException;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no fields; every method is static and returns void, so results reach callers only through
 * the subscriber passed in. The className argument and the string key go to RxApiManager alongside
 * the subscription. Keep those keys as they are if other code refers to them.
 */
public class DailyInspectServiceManage {


    //获取日常巡查类型
    public static void getDailyInpectType(String className, int type, HttpResultSubscriber<HttpResult<List<SituationType>>> httpResultSubscriber) {
        // The service observable is created here at call time and only the type value is sent, so
        // no body serialization is involved; retry resubscribes to the same DailyInspectServiceImp
        // observable when HttpSessionIdExpireFun allows it.
        RxApiManager.get().add(className, "getDailyInpectType",
                DailyInspectServiceImp.getDailyInpectType(type)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<SituationType>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    //日常巡查-新增
    public static void addDailyInpect(String className, final Map options, HttpResultSubscriber<HttpResult<SituationInfo>>
            httpResultSubscriber) {
        // Wrapping the map in Observable.just and serializing inside flatMap defers the JSON work
        // until subscription, and because retry sits after flatMap, each retry runs the Func1
        // again and rebuilds the body from the map's state at that moment.
        RxApiManager.get().add(className, "addDailyInpect",
                Observable.just(options)
                        .flatMap(new Func1<Map, Observable<HttpResult<SituationInfo>>>() {
                            @Override
                            public Observable<HttpResult<SituationInfo>> call(Map options) {
                                // GsonString serializes the whole map, including nested objects,
                                // into the JSON string that becomes the request body.
                                String route = GsonUtil.GsonString(options);
                                // Every JSON request in this class uses the same
                                // "application/json; charset=utf-8" media type; the body is a
                                // fresh RequestBody per subscription, so a retry never reuses a
                                // consumed body here.
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.addDailyInpect(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<SituationInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    //日常巡查-数据列表
    public static void getDailyInspectList(String className, final Map options,
                                           HttpResultSubscriber<HttpPageResult<SituationInfo>>
                                                   httpResultSubscriber) {
        // List queries go through the same deferred flatMap pattern as the add call, so paging or
        // filter values changed in the caller's map before subscription are the ones sent.
        RxApiManager.get().add(className, "getDailyInspectList",
                Observable.just(options)
                        .debounce(500, TimeUnit.MILLISECONDS)//防抖
                        .flatMap(new Func1<Map, Observable<HttpPageResult<SituationInfo>>>() {
                            @Override
                            public Observable<HttpPageResult<SituationInfo>> call(Map options) {
                                // List and event queries serialize with GsonUtil.mapsToJson, while
                                // add and edit calls use GsonUtil.GsonString; switching helpers
                                // can change the JSON the endpoint receives.
                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.getDailyInspectList(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<SituationInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }
    //获取日常巡查-详细信息
    public static void getDailyInspectInfo(String className, int id, HttpResultSubscriber<HttpResult<SituationInfo>> httpResultSubscriber) {
        // Fetches one inspection record by its int id; the id is passed straight to the service,
        // so validation of the id is left to the endpoint.
        RxApiManager.get().add(className, "getDailyInspectInfo",
                DailyInspectServiceImp.getDailyInspectInfo(id)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<SituationInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    //日常巡查-上月记录信息
    public static void getLastMonthDailyInspectInfo(String className, String selectMonth,
                                                    String rdPathCode, int startPile, long startTime, HttpResultSubscriber<HttpResult<SituationInfo>> httpResultSubscriber) {
        // All four filters (month string, road path code, start pile and start time in a long) are
        // forwarded unchanged to the service call; this method builds no body of its own.
        RxApiManager.get().add(className, "getLastMonthDailyInspectInfo",
                DailyInspectServiceImp.getLastMonthDailyInspectInfo(selectMonth, rdPathCode, startPile, startTime)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<SituationInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    //日常巡查-编辑
    public static void editDailyInspect(String className, final Map options, HttpResultSubscriber<UploadHttpResult<Object>>
            httpResultSubscriber) {
        // Edit uses the same deferred serialization as add, but the response is an
        // UploadHttpResult carrying an Object payload rather than the edited SituationInfo.
        RxApiManager.get().add(className, "editDailyInspect",
                Observable.just(options)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map options) {
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.editDailyInspect(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    //日常巡查-删除
    public static void deleteDailyInspect(String className, int id, HttpResultSubscriber<UploadHttpResult<String>>
            httpResultSubscriber) {
        // Deletion is keyed only by the record id and returns an UploadHttpResult with a String
        // payload; a retry repeats the delete request itself.
        RxApiManager.get().add(className, "deleteDailyInspect",
                DailyInspectServiceImp.deleteDailyInspect(id)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<String>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    //日常巡查-导出
    public static void getDailyInspectExport(String className, int id, final String path, final String
            fileName, HttpResultSubscriber<File> httpResultSubscriber) {

        // retry is placed before map, so it covers only the HTTP request; an exception thrown
        // while checking or writing the file is not retried and goes straight to the subscriber's
        // onError.
        RxApiManager.get().add(className, "getDailyInspectExport",
                DailyInspectServiceImp.getDailyInspectExport(id)
                        .retry(new HttpSessionIdExpireFun())
                        .map(new Func1<ResponseBody, File>() {
                            @Override
                            public File call(ResponseBody responseBody) {
                                // The body is read once for the check and then byteStream() is
                                // asked for again for writing; the file write relies on the stream
                                // not having been consumed by the check.
                                InputStream byteStream = responseBody.byteStream();
                                if ((byteStream.toString().contains("[text={\"code\"") && !byteStream.toString()
                                        .contains("[text={\"code\":200") && byteStream.toString().contains("\"desc\":")) && byteStream.toString
                                        ().contains(",\"data\":")) {
                                    // Throwing inside map turns the download into an error
                                    // delivered to the subscriber's onError with the message
                                    // "下载失败" instead of producing a File.
                                    throw new NullPointerException("下载失败");
                                } else {
                                    // FileUtil.fileToInPutStream writes the response stream under
                                    // the given directory and file name and its returned File
                                    // becomes the value the subscriber receives.
                                    return FileUtil.fileToInPutStream(path, fileName, responseBody.byteStream());
                                }
                            }
                        }).compose(TransformUtils.<File>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取养护项目
     *
     * @param className
     * @param httpResultSubscriber
     */
    public static void getCuringProjectList(String className, HttpResultSubscriber<HttpResult<List<CuringProjectBean>>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getDailyInspectExport",
                DailyInspectServiceImp.getCuringProjectList()
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<CuringProjectBean>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取养护巡查所属站点
     *
     * @param className
     * @param httpResultSubscriber
     */
    public static void getDailyInspectSations(String className, HttpResultSubscriber<HttpResult<List<ReporterInfo>>> httpResultSubscriber) {
        // A parameterless query; the service call is made directly with no request body, and the
        // result is a list of ReporterInfo entries.
        RxApiManager.get().add(className, "getDailyInspectSations",
                DailyInspectServiceImp.getDailyInspectSations()
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<ReporterInfo>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 日常养护-数据列表
     *
     * @param className
     * @param options
     * @param httpResultSubscriber
     */
    public static void getDailyInspectCuringList(String className, final Map options,
                                                 HttpResultSubscriber<HttpPageResult<DailyInspectCuringInfo>>
                                                         httpResultSubscriber) {
        // Same shape as getDailyInspectList but against the maintenance-record list endpoint,
        // returning a page result of DailyInspectCuringInfo.
        RxApiManager.get().add(className, "getDailyInspectCuringList",
                Observable.just(options)
                        .debounce(500, TimeUnit.MILLISECONDS)//防抖
                        .flatMap(new Func1<Map, Observable<HttpPageResult<DailyInspectCuringInfo>>>() {
                            @Override
                            public Observable<HttpPageResult<DailyInspectCuringInfo>> call(Map options) {
                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.getDailyInspectCuringList(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<DailyInspectCuringInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 日常养护-新增
     */
    public static void addDailyInpectCuring(String className, final Map options,
                                            HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Before serialization, the three typed sub-lists in the map have their images converted
        // with img2Base64, so the map passed in is modified and the same bean objects end up
        // holding the encoded data.
        RxApiManager.get().add(className, "addDailyInpectCuring",
                Observable.just(options)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map options) {
                                // The casts are unchecked: a list of the wrong element type is
                                // only detected when the loop reads an element, which then fails
                                // with a ClassCastException inside flatMap and reaches the
                                // subscriber as an error.
                                List<TypeCuringBean> workParamList = (List<TypeCuringBean>) options.get("workParamList");
                                // A missing or empty list is skipped without error; only non-empty
                                // lists have their entries converted.
                                if (workParamList != null && !workParamList.isEmpty()) {
                                    for (TypeCuringBean entity : workParamList) {
                                        entity.img2Base64();
                                    }
                                }

                                List<TypeSafetyBean> securityParamList = (List<TypeSafetyBean>) options.get("securityParamList");
                                if (securityParamList != null && !securityParamList.isEmpty()) {
                                    for (TypeSafetyBean entity : securityParamList) {
                                        entity.img2Base64();
                                    }
                                }

                                List<TypePatrolBean> inspectParamList = (List<TypePatrolBean>) options.get("inspectParamList");
                                if (inspectParamList != null && !inspectParamList.isEmpty()) {
                                    for (TypePatrolBean entity : inspectParamList) {
                                        entity.img2Base64();
                                    }
                                }
                                // These puts store back the same list references; if a key was
                                // absent, the put adds the key with a null value, so the
                                // serialized map then contains all three keys.
                                options.put("workParamList", workParamList);
                                options.put("securityParamList", securityParamList);
                                options.put("inspectParamList", inspectParamList);


                                // Serialization happens only after every list has been converted,
                                // so the JSON carries the Base64 image data produced above; moving
                                // this line earlier would send the unconverted beans.
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.addDailyInpectCuring(requestBody);
                            }


                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 日常养护-新增-缓存记录
     *
     * @param className
     * @param options
     * @param httpResultSubscriber
     */
    public static void updateDailyInpectBaseInfo(String className, final Map options,
                                                 HttpResultSubscriber<HttpResult<DailyInspectCuringInfo>> httpResultSubscriber) {
        // Saves the base information of a maintenance record and returns the stored
        // DailyInspectCuringInfo; the map is serialized as given, with no image conversion.
        RxApiManager.get().add(className, "updateDailyInpectBaseInfo",
                Observable.just(options)
                        .flatMap(new Func1<Map, Observable<HttpResult<DailyInspectCuringInfo>>>() {
                            @Override
                            public Observable<HttpResult<DailyInspectCuringInfo>> call(Map options) {
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.updateDailyInpectBaseInfo(requestBody);
                            }


                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<DailyInspectCuringInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 修改工程作业表
     *
     * @param className
     * @param typeCuringInfo
     * @param httpResultSubscriber
     */
    public static void updateWorkRecord(String className, final TypeCuringBean typeCuringInfo,
                                        HttpResultSubscriber<UploadHttpResult<TypeCuringBean>> httpResultSubscriber) {
        // One method covers both create and update of a work sheet: the bean's id decides which
        // endpoint is called, and the bean itself is modified before it is serialized.
        RxApiManager.get().add(className, "updateWorkRecord",
                Observable.just(typeCuringInfo)
                        .flatMap(new Func1<TypeCuringBean, Observable<UploadHttpResult<TypeCuringBean>>>() {
                            @Override
                            public Observable<UploadHttpResult<TypeCuringBean>> call(TypeCuringBean options) {
                                // Images are converted on every call, whether the record is new or
                                // existing, so the sent JSON always carries the img2Base64 output.
                                options.img2Base64();
                                // defaultUrlsDeleteHttp runs only for a bean that already has an
                                // id, i.e. only on the update path.
                                if (options.getId() != null) {
                                    options.defaultUrlsDeleteHttp();
                                }
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                // Example: a bean with id 12 goes to updateWorkRecord; a bean
                                // whose getId() is null goes to addWorkRecord. Unlike the security
                                // and patrol variants, there is no draft flag here.
                                if (options.getId() != null) {
                                    return DailyInspectServiceImp.updateWorkRecord(requestBody);
                                } else {
                                    return DailyInspectServiceImp.addWorkRecord(requestBody);
                                }
                            }


                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<TypeCuringBean>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 修改安全作业表
     *
     * @param className
     * @param typeSafetyInfo
     * @param isDraft
     * @param httpResultSubscriber
     */
    public static void updateSecurityRecord(String className, final TypeSafetyBean typeSafetyInfo, final boolean isDraft,
                                            HttpResultSubscriber<UploadHttpResult<TypeSafetyBean>> httpResultSubscriber) {
        // Same create-or-update flow as updateWorkRecord, with an extra isDraft flag that can
        // force the add endpoint even for a bean that has an id.
        RxApiManager.get().add(className, "updateSecurityRecord",
                Observable.just(typeSafetyInfo)
                        .flatMap(new Func1<TypeSafetyBean, Observable<UploadHttpResult<TypeSafetyBean>>>() {
                            @Override
                            public Observable<UploadHttpResult<TypeSafetyBean>> call(TypeSafetyBean options) {
                                options.img2Base64();
                                if (options.getId() != null) {
                                    options.defaultUrlsDeleteHttp();
                                }
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                // Example: id 7 with isDraft false goes to updateSecurityRecord;
                                // id 7 with isDraft true, or a null id, goes to addSecurityRecord.
                                // In the id 7 draft case defaultUrlsDeleteHttp has still been
                                // applied above.
                                if (options.getId() != null && !isDraft) {
                                    return DailyInspectServiceImp.updateSecurityRecord(requestBody);
                                } else {
                                    return DailyInspectServiceImp.addSecurityRecord(requestBody);
                                }
                            }

                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<TypeSafetyBean>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 修改巡查记录表不带事件上报的（数据存草稿比较）
     *
     * @param className
     * @param inspectInfo
     * @param httpResultSubscriber
     */
    public static void updateInspectRecord(String className, final TypePatrolBean inspectInfo, final boolean isDratf,
                                           HttpResultSubscriber<UploadHttpResult<TypePatrolBean>> httpResultSubscriber) {
        // Patrol-record counterpart of updateSecurityRecord; the isDratf flag works the same way,
        // steering beans with an id to the add endpoint when it is true.
        RxApiManager.get().add(className, "updateInspectRecord",
                Observable.just(inspectInfo)
                        .flatMap(new Func1<TypePatrolBean, Observable<UploadHttpResult<TypePatrolBean>>>() {
                            @Override
                            public Observable<UploadHttpResult<TypePatrolBean>> call(TypePatrolBean options) {
                                options.img2Base64();
                                if (options.getId() != null) {
                                    options.defaultUrlsDeleteHttp();
                                }
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                // Update is chosen only when the bean has an id and the draft flag
                                // is false; every other combination calls addInspectRecord.
                                if (options.getId() != null && !isDratf) {
                                    return DailyInspectServiceImp.updateInspectRecord(requestBody);
                                } else {
                                    return DailyInspectServiceImp.addInspectRecord(requestBody);
                                }
                            }


                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<TypePatrolBean>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查看养护记录详情
     *
     * @param className
     * @param maintainDailyId
     * @param httpResultSubscriber
     */
    public static void getRecordById(String className, int maintainDailyId, HttpResultSubscriber<HttpResult<DailyInspectCuringInfo>> httpResultSubscriber) {
        // Looks up a full maintenance record by its maintainDailyId and returns it as
        // DailyInspectCuringInfo.
        RxApiManager.get().add(className, "getRecordById",
                DailyInspectServiceImp.getRecordById(maintainDailyId)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<DailyInspectCuringInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }


    /**
     * 养护管理-编辑
     */
    public static void editDailyInspectCuring(String className, final Map options, HttpResultSubscriber<UploadHttpResult<Object>>
            httpResultSubscriber) {
        // This edit and the two below (safety and patrol) share one body: serialize the map with
        // GsonString and post it to the type-specific edit endpoint, with no image conversion
        // step.
        RxApiManager.get().add(className, "editDailyInspectCuring",
                Observable.just(options)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map options) {
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.editDailyInspectCuring(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 安全管理-编辑
     */
    public static void editDailyInspectSafety(String className, final Map options, HttpResultSubscriber<UploadHttpResult<Object>>
            httpResultSubscriber) {
        RxApiManager.get().add(className, "editDailyInspectSafety",
                Observable.just(options)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map options) {
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.editDailyInspectSafety(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 巡查记录-编辑
     */
    public static void editDailyInspectPatrol(String className, final Map options, HttpResultSubscriber<UploadHttpResult<Object>>
            httpResultSubscriber) {
        RxApiManager.get().add(className, "editDailyInspectPatrol",
                Observable.just(options)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map options) {
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.editDailyInspectPatrol(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 删除养护管理
     *
     * @param className
     * @param id
     * @param httpResultSubscriber
     */
    public static void deleteDailyInspectCuring(String className, int id, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // Deletes a whole maintenance record by id; use deleteDailyInspectCuringType to remove a
        // single typed sheet instead.
        RxApiManager.get().add(className, "deleteDailyInspectCuring",
                DailyInspectServiceImp.deleteDailyInspectCuring(id)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<String>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 删除某类型的作业表
     *
     * @param className
     * @param type
     * @param id
     * @param httpResultSubscriber
     */
    public static void deleteDailyInspectCuringType(String className, int type, int id, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // The type and id are passed straight to the service; deleteEvent below reuses this same
        // service call with type 2 or 3.
        RxApiManager.get().add(className, "deleteDailyInspectCuringType",
                DailyInspectServiceImp.deleteDailyInspectCuringType(type, id)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult>io_main())
                        .subscribe(httpResultSubscriber));
    }


    /**
     * 日常养护-导出
     *
     * @param className
     * @param id
     * @param path
     * @param fileName
     * @param httpResultSubscriber
     */
    public static void getDailyInspectCuringExport(String className, int id, final String path, final String
            fileName, HttpResultSubscriber<File> httpResultSubscriber) {

        // Maintenance-record export follows the same steps as getDailyInspectExport: request,
        // retry on the request only, then a map step that either throws or writes the file.
        RxApiManager.get().add(className, "getDailyInspectCuringExport",
                DailyInspectServiceImp.getDailyInspectCuringExport(id)
                        .retry(new HttpSessionIdExpireFun())
                        .map(new Func1<ResponseBody, File>() {
                            @Override
                            public File call(ResponseBody responseBody) {
                                // As in the inspection export, the stream obtained here is used
                                // only for the check, and a new byteStream() call supplies the
                                // data that is written to disk.
                                InputStream byteStream = responseBody.byteStream();
                                if ((byteStream.toString().contains("[text={\"code\"") && !byteStream.toString()
                                        .contains("[text={\"code\":200") && byteStream.toString().contains("\"desc\":")) && byteStream.toString
                                        ().contains(",\"data\":")) {
                                    throw new NullPointerException("下载失败");
                                } else {
                                    return FileUtil.fileToInPutStream(path, fileName, responseBody.byteStream());
                                }
                            }
                        }).compose(TransformUtils.<File>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查询小修率/保洁
     *
     * @param className
     * @param options
     * @param httpResultSubscriber
     */
    public static void getMinorRepairsStatis(String className, final Map options, HttpResultSubscriber<HttpResult<MinorRepairsBean>> httpResultSubscriber) {
        // Queries the minor-repair and cleaning figures with the filter map serialized by
        // GsonString; the result is a single MinorRepairsBean.
        RxApiManager.get().add(className, "getMinorRepairsStatis",
                Observable.just(options)
                        .flatMap(new Func1<Map, Observable<HttpResult<MinorRepairsBean>>>() {
                            @Override
                            public Observable<HttpResult<MinorRepairsBean>> call(Map options) {
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.getMinorRepairsStatis(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<MinorRepairsBean>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 修改小修率/保洁
     */
    public static void updateMinorRepairsStatis(String className, final Map options,
                                                HttpResultSubscriber<UploadHttpResult<MinorRepairsBean>> httpResultSubscriber) {
        // Posts the updated minor-repair values; the response is an UploadHttpResult that carries
        // a MinorRepairsBean payload.
        RxApiManager.get().add(className, "updateMinorRepairsStatis",
                Observable.just(options)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<MinorRepairsBean>>>() {
                            @Override
                            public Observable<UploadHttpResult<MinorRepairsBean>> call(Map options) {
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.updateMinorRepairsStatis(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<MinorRepairsBean>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查询月养护日志
     *
     * @param className
     * @param yearMonth
     * @param httpResultSubscriber
     */
    public static void getStatisticCuringMonth(String className, String yearMonth,
                                               HttpResultSubscriber<HttpResult<Map<String, CuringStatisticBean>>> httpResultSubscriber) {
        // The month string goes to the service as is; the result is a map from String keys to
        // CuringStatisticBean, whose key format is set by the server.
        RxApiManager.get().add(className, "getStatisticCuringMonth",
                DailyInspectServiceImp.getStatisticCuringMonth(yearMonth)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<Map<String, CuringStatisticBean>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查询安全管理月数据
     *
     * @param className
     * @param yearMonth
     * @param httpResultSubscriber
     */
    public static void getStatisticSafatyMonth(String className, String yearMonth,
                                               HttpResultSubscriber<HttpResult<Map<String, Integer>>> httpResultSubscriber) {
        // Returns per-key integer counts for the month, with keys set by the server; the patrol
        // query below has the same shape.
        RxApiManager.get().add(className, "getStatisticSafatyMonth",
                DailyInspectServiceImp.getStatisticSafatyMonth(yearMonth)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<Map<String, Integer>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查询巡查记录月数据
     *
     * @param className
     * @param yearMonth
     * @param httpResultSubscriber
     */
    public static void getStatisticPatrolMonth(String className, String yearMonth,
                                               HttpResultSubscriber<HttpResult<Map<String, Integer>>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getStatisticPatrolMonth",
                DailyInspectServiceImp.getStatisticPatrolMonth(yearMonth)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<Map<String, Integer>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查询事件上报年度数据
     *
     * @param className
     * @param searchYear
     * @param httpResultSubscriber
     */
    public static void getStatisticEventYear(String className, String searchYear,
                                             HttpResultSubscriber<HttpResult<List<EventStatisticBean>>> httpResultSubscriber) {
        // Unlike most methods here, the body is built eagerly on the caller's thread at call time,
        // so a retry re-sends this same RequestBody rather than building a new one.
        Map options = new HashMap<>();
        options.put("searchYear", searchYear);
        // The body is a single-field JSON object with the year string under "searchYear".
        String route = GsonUtil.GsonString(options);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(className, "getStatisticEventYear",
                DailyInspectServiceImp.getStatisticEventYear(requestBody)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<EventStatisticBean>>>io_main())
                        .subscribe(httpResultSubscriber));
    }


    /**
     * 导出
     *
     * @param className
     * @param type
     * @param startTime
     * @param path
     * @param fileName
     * @param httpResultSubscriber
     */
    public static void outputRoadTech(String className, final int type, final String startTime, final String path, final String fileName,
                                      HttpResultSubscriber<File> httpResultSubscriber) {
        // Observable.just(type) exists only to give flatMap something to run on; the switch reads
        // the captured type parameter, which is the same value.
        RxApiManager.get().add(className, "outputRoadTech",
                Observable.just(type)
                        .flatMap(new Func1<Integer, Observable<ResponseBody>>() {
                            @Override
                            public Observable<ResponseBody> call(Integer options) {
                                // Example: type 1 calls outputRoadTech, 2 calls outputCollect, 3
                                // calls outputSYT, and any other value such as 0 or 4 also falls
                                // through to outputSYT.
                                switch (type) {
                                    case 1:
                                        return DailyInspectServiceImp.outputRoadTech(startTime);
                                    case 2:
                                        return DailyInspectServiceImp.outputCollect(startTime);
                                    case 3:
                                        return DailyInspectServiceImp.outputSYT(startTime);
                                    default:
                                        return DailyInspectServiceImp.outputSYT(startTime);
                                }
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .map(new Func1<ResponseBody, File>() {
                            @Override
                            public File call(ResponseBody responseBody) {
                                // This export throws CustomException rather than
                                // NullPointerException, so the subscriber receives "暂无数据" or
                                // "下载失败" as a distinct exception type.
                                InputStream byteStream = responseBody.byteStream();
                                if (byteStream.toString().contains("暂无数据")) {
                                    throw new CustomException("暂无数据");
                                } else if ((byteStream.toString().contains("[text={\"code\"") && !byteStream.toString()
                                        .contains("[text={\"code\":200") && byteStream.toString().contains("\"desc\":")) && byteStream.toString
                                        ().contains(",\"data\":")) {
                                    throw new CustomException("下载失败");
                                } else {
                                    // Reached only when neither check matched; the file is written
                                    // from a fresh byteStream() call on the same response body.
                                    return FileUtil.fileToInPutStream(path, fileName, responseBody.byteStream());
                                }
                            }
                        }).compose(TransformUtils.<File>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 上报-事件上报人
     *
     * @param className
     * @param httpResultSubscriber
     */
    public static void getEventReporter(String className, HttpResultSubscriber<HttpResult<List<UnitInfo>>> httpResultSubscriber) {
        // The reporter query takes no filters, so an empty JSON object is posted; it is built once
        // here and reused on every retry.
        String route = "{}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(className, "getEventReporter",
                DailyInspectServiceImp.getEventReporter(requestBody)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<UnitInfo>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 上报事件（巡查记录）
     */
    public static void addEvent(String className, final TypePatrolBean ent, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // Both addEvent overloads register under the same "addEvent" key; they differ only in the
        // bean type they accept.
        RxApiManager.get().add(className, "addEvent",
                Observable.just(ent)
                        .flatMap(new Func1<TypePatrolBean, Observable<UploadHttpResult>>() {
                            @Override
                            public Observable<UploadHttpResult> call(TypePatrolBean options) {
                                // maintainDailyId is set to 0 on the caller's bean before
                                // encoding, so the event is sent without a link to a maintenance
                                // record, and the bean keeps that 0 afterwards.
                                options.setMaintainDailyId(0);
                                // Encoding comes after the id reset and before serialization, so
                                // the JSON carries both the reset id and the Base64 images.
                                options.img2Base64();
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.addEvent(requestBody);
                            }


                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 上报事件（安全作业）
     */
    public static void addEvent(String className, final TypeSafetyBean ent, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // Safety-sheet version of addEvent; it posts to the same DailyInspectServiceImp.addEvent
        // endpoint as the patrol-record version.
        RxApiManager.get().add(className, "addEvent",
                Observable.just(ent)
                        .flatMap(new Func1<TypeSafetyBean, Observable<UploadHttpResult>>() {
                            @Override
                            public Observable<UploadHttpResult> call(TypeSafetyBean options) {
                                // As in the patrol overload, the bean's maintainDailyId is
                                // overwritten with 0, and this change is visible to the caller
                                // after the call.
                                options.setMaintainDailyId(0);
                                options.img2Base64();
                                String route = GsonUtil.GsonString(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return DailyInspectServiceImp.addEvent(requestBody);
                            }


                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查询流程信息-by事件id
     *
     * @param className
     * @param id
     * @param httpResultSubscriber
     */
    public static void getEventFlow(String className, int id, HttpResultSubscriber<HttpResult<EventFlowAllBean>> httpResultSubscriber) {
        // The map is built eagerly with the event id under "flowId", but it is serialized inside
        // flatMap, so a retry re-serializes it.
        Map options = new HashMap<>();
        options.put("flowId", id);
        RxApiManager.get().add(className, "getEventFlow",
                Observable.just(options)
                        .flatMap(new Func1<Map, Observable<HttpResult<EventFlowAllBean>>>() {
                            @Override
                            public Observable<HttpResult<EventFlowAllBean>> call(Map options) {
                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.getEventFlow(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<EventFlowAllBean>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 删除事件：isType 为 1 时删除作业表类型 2，为 2 时删除作业表类型 3，其余删除事件本身
     */
    public static void deleteEvent(String className, int isType, int id, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // The isType value is emitted through Observable.just and read back as the Func1 argument,
        // while the id is captured from the method parameter.
        RxApiManager.get().add(className, "deleteEvent",
                Observable.just(isType)
                        .flatMap(new Func1<Integer, Observable<UploadHttpResult>>() {
                            @Override
                            public Observable<UploadHttpResult> call(Integer isType) {
                                // Example: isType 1 with id 9 becomes
                                // deleteDailyInspectCuringType(2, 9); isType 0 or 5 becomes
                                // deleteEvent(9).
                                switch (isType) {
                                    case 1:
                                        return DailyInspectServiceImp.deleteDailyInspectCuringType(2, id);
                                    case 2:
                                        return DailyInspectServiceImp.deleteDailyInspectCuringType(3, id);
                                    default:
                                        return DailyInspectServiceImp.deleteEvent(id);
                                }
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 审核-撤回查询接收人
     *
     * @param className
     * @param eventId
     * @param httpResultSubscriber
     */
    public static void getEventWithdraw(String className, final int eventId, HttpResultSubscriber<HttpResult<List<ReporterInfo>>> httpResultSubscriber) {
        // Observable.just("") emits a placeholder string; the request map is built inside flatMap
        // from the captured eventId, not from the emitted value.
        RxApiManager.get().add(className, "getEventWithdraw",
                Observable.just("")
                        .debounce(1000, TimeUnit.MILLISECONDS)//防抖
                        .flatMap(new Func1<String, Observable<HttpResult<List<ReporterInfo>>>>() {
                            @Override
                            public Observable<HttpResult<List<ReporterInfo>>> call(String options) {
                                // A new map is created on each subscription, so a retry rebuilds
                                // it from eventId without touching any caller state.
                                Map maps = new HashMap();
                                maps.put("flowId", eventId);

                                String rout = GsonUtil.mapsToJson(maps);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.getEventWithdraw(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<ReporterInfo>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 审核-撤回
     *
     * @param className
     * @param maps
     * @param httpResultSubscriber
     */
    public static void eventWithdraw(String className, final Map maps, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // The registration key here is "withdraw", not the method name; the map is sent as given
        // through mapsToJson.
        RxApiManager.get().add(className, "withdraw",
                Observable.just(maps)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult>>() {
                            @Override
                            public Observable<UploadHttpResult> call(Map options) {
                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.eventWithdraw(requestBody);
                            }


                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 审核-通过
     *
     * @param className
     * @param maps
     * @param picture
     * @param httpResultSubscriber
     */
    public static void eventPassAudit(String className, final Map maps, final List<String> picture, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // The four audit actions (pass, distribute, feedback, report) share one body: attach
        // optional pictures to the caller's map as "fileUrls", serialize with mapsToJson, and post
        // to the action's endpoint.
        RxApiManager.get().add(className, "eventPassAudit",
                Observable.just(maps)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult>>() {
                            @Override
                            public Observable<UploadHttpResult> call(Map options) {

                                // When picture is null or empty, the map is sent as is and any
                                // "fileUrls" entry already in it is left untouched.
                                if (picture != null && !picture.isEmpty()) {
                                    List<AnnexUpdateInfo> fileMapUrls = new ArrayList<>();
                                    for (String url : picture) {
                                        // Each local path becomes one AnnexUpdateInfo holding the
                                        // path and the file name derived from it by
                                        // FileUtil.getFileNameToUrl, then gets Base64 image data
                                        // from BitmapUtil.photoToBase64 with its flag set to true.
                                        AnnexUpdateInfo mapUrls = new AnnexUpdateInfo(url, FileUtil.getFileNameToUrl(url));
                                        mapUrls.setBase64Code(BitmapUtil.photoToBase64(url, true));
                                        fileMapUrls.add(mapUrls);
                                    }

                                    // This put replaces any existing "fileUrls" value in the
                                    // caller's map, and on a retry the list is rebuilt and all
                                    // images are encoded again.
                                    options.put("fileUrls", fileMapUrls);
                                }

                                // Serialization follows the picture step so the attachment list,
                                // with its Base64 data, is part of the JSON body.
                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.eventPassAudit(requestBody);
                            }


                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult>io_main())
                        .subscribe(httpResultSubscriber));
    }


    /**
     * 审核-分发
     *
     * @param className
     * @param maps
     * @param picture
     * @param httpResultSubscriber
     */
    public static void eventDistribute(String className, final Map maps, final List<String> picture, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // Distribution uses the same picture handling as eventPassAudit, replacing "fileUrls" in
        // the caller's map whenever pictures are given.
        RxApiManager.get().add(className, "eventDistribute",
                Observable.just(maps)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult>>() {
                            @Override
                            public Observable<UploadHttpResult> call(Map options) {

                                if (picture != null && !picture.isEmpty()) {
                                    List<AnnexUpdateInfo> fileMapUrls = new ArrayList<>();
                                    for (String url : picture) {
                                        AnnexUpdateInfo mapUrls = new AnnexUpdateInfo(url, FileUtil.getFileNameToUrl(url));
                                        mapUrls.setBase64Code(BitmapUtil.photoToBase64(url, true));
                                        fileMapUrls.add(mapUrls);
                                    }

                                    options.put("fileUrls", fileMapUrls);
                                }

                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.eventDistribute(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult>io_main())
                        .subscribe(httpResultSubscriber));
    }


    /**
     * 审核-反馈
     *
     * @param className
     * @param maps
     * @param picture
     * @param httpResultSubscriber
     */
    public static void eventFeedback(String className, final Map maps, final List<String> picture, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // Feedback follows the same attach-then-serialize steps; only the target endpoint differs
        // from the other audit actions.
        RxApiManager.get().add(className, "eventFeedback",
                Observable.just(maps)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult>>() {
                            @Override
                            public Observable<UploadHttpResult> call(Map options) {

                                if (picture != null && !picture.isEmpty()) {
                                    List<AnnexUpdateInfo> fileMapUrls = new ArrayList<>();
                                    for (String url : picture) {
                                        AnnexUpdateInfo mapUrls = new AnnexUpdateInfo(url, FileUtil.getFileNameToUrl(url));
                                        mapUrls.setBase64Code(BitmapUtil.photoToBase64(url, true));
                                        fileMapUrls.add(mapUrls);
                                    }

                                    options.put("fileUrls", fileMapUrls);
                                }

                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.eventFeedback(requestBody);
                            }


                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 审核-上报
     *
     * @param className
     * @param maps
     * @param picture
     * @param httpResultSubscriber
     */
    public static void eventReported(String className, final Map maps, final List<String> picture, HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        // Reporting follows the same attach-then-serialize steps and posts to eventReported.
        RxApiManager.get().add(className, "eventReported",
                Observable.just(maps)
                        .flatMap(new Func1<Map, Observable<UploadHttpResult>>() {
                            @Override
                            public Observable<UploadHttpResult> call(Map options) {

                                if (picture != null && !picture.isEmpty()) {
                                    List<AnnexUpdateInfo> fileMapUrls = new ArrayList<>();
                                    for (String url : picture) {
                                        AnnexUpdateInfo mapUrls = new AnnexUpdateInfo(url, FileUtil.getFileNameToUrl(url));
                                        mapUrls.setBase64Code(BitmapUtil.photoToBase64(url, true));
                                        fileMapUrls.add(mapUrls);
                                    }

                                    options.put("fileUrls", fileMapUrls);
                                }

                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.eventReported(requestBody);
                            }


                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查询事件上报列表
     *
     * @param className
     * @param map
     * @param httpResultSubscriber
     */
    public static void getEventPage(String className, final String tag, final Map map, HttpResultSubscriber<HttpPageResult<EventInfo>> httpResultSubscriber) {
        // The tag is appended to the key, so two lists from the same className (for example,
        // different status tabs) are registered under different keys.
        RxApiManager.get().add(className, "getEventPage" + tag,
                Observable.just(map)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<EventInfo>>>() {
                            @Override
                            public Observable<HttpPageResult<EventInfo>> call(Map options) {
                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // The status is read from the captured map rather than the Func1
                                // argument, which is the same object; it must hold an Integer or
                                // the cast fails inside flatMap.
                                Integer status = (Integer) map.get("status");
                                // Example: status 1 or 2 goes to getEvent2Page, while status 3 or
                                // a missing status goes to getEventPage.
                                if (status != null && status != 3) {
                                    return DailyInspectServiceImp.getEvent2Page(requestBody);
                                }

                                return DailyInspectServiceImp.getEventPage(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<EventInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查询事件详细
     *
     * @param className
     * @param map
     * @param httpResultSubscriber
     */
    public static void getEventInfo(String className, final Map map, HttpResultSubscriber<ResponseBody> httpResultSubscriber) {
        // The subscriber receives the raw ResponseBody with no typed wrapper, so parsing the event
        // detail is left to the caller.
        RxApiManager.get().add(className, "getEventInfo",
                Observable.just(map)
                        .flatMap(new Func1<Map, Observable<ResponseBody>>() {
                            @Override
                            public Observable<ResponseBody> call(Map options) {
                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.getEventInfo(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<ResponseBody>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查询事件上报待审核统计数据
     *
     * @param className
     * @param httpResultSubscriber
     */
    public static void getCountNum(String className, HttpResultSubscriber<HttpResult<BadgeBean>> httpResultSubscriber) {
        // The count query is fixed to status 1; callers cannot pass other filters, and the result
        // is a BadgeBean.
        Map map = new HashMap<>();
        map.put("status", 1);
        RxApiManager.get().add(className, "getCountNum",
                Observable.just(map)
                        .flatMap(new Func1<Map, Observable<HttpResult<BadgeBean>>>() {
                            @Override
                            public Observable<HttpResult<BadgeBean>> call(Map options) {
                                String rout = GsonUtil.mapsToJson(options);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return DailyInspectServiceImp.getCountNum(requestBody);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<BadgeBean>>io_main())
                        .subscribe(httpResultSubscriber));
    }
}
