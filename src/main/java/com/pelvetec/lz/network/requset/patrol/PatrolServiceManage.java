/*
 * Wraps the patrol feature's server calls and its local storage in RxJava 1 chains. Most public
 * methods build a JSON body, call PatrolServiceImp or DatabaseManage, and register the
 * subscription with RxApiManager under the caller's rxTag and a per-method key. Most network
 * chains retry through HttpSessionIdExpireFun and are composed with TransformUtils.io_main()
 * before reaching the caller's subscriber. Ending a patrol goes through submitPatrol, which builds
 * the request with submitPatrolData under a five-minute timeout, falls back to
 * submitPatrolAllComData on timeout or error, and hands the result to submitPatrolToSortData for
 * upload. Route and section lists fetched from the server refresh the local road-line and road
 * tables, and can also be read back from those tables.
 */
package com.pelvetec.lz.network.requset.patrol;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.database.room.manage.DatabaseManage;
import com.pelvetec.lz.model.incident.EventUploadRequest;
import com.pelvetec.lz.model.map.PatrolMapData;
import com.pelvetec.lz.model.patrol.PatrolEventInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordChildInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLast;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.patrol.RoadCorrectParam;
import com.pelvetec.lz.model.patrol.RoadInfo;
import com.pelvetec.lz.model.patrol.RunPatrolUser;
import com.pelvetec.lz.model.patrol.SubmitPatrolJson;
import com.pelvetec.lz.model.patrol.SubmitPatrolLineRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolRequest;
import com.pelvetec.lz.model.patrol.SubmitPatrolTotalRequest;
import com.pelvetec.lz.model.roadCollect.CollectInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultFlowableSubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.event.EventServiceManage;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.service.patrol.LocateService;
import com.pelvetec.lz.utils.APKVersionCodeUtils;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.patrol.smooth.TraceLocationUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolCacheData;
import com.pelvetec.lz.utils.preferencesUtil.util.WeatherSPUtil;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * desc: 巡检的service层处理工具类
 */

public class PatrolServiceManage {
    /**
     * 获取巡检路线对应路段的接口
     *
     * @param rxTag
     * @param roadPathCode 路线编码
     * @param subscriber
     */
    public static void getStatisRoadSections(String rxTag, String
            roadPathCode, HttpResultSubscriber<HttpResult<List<PatrolRoad>>> subscriber) {
        // Observable.just puts the body-building inside flatMap, so the body is built at
        // subscription time and built again each time retry resubscribes. The subscription is
        // registered with RxApiManager under rxTag with the key "getStatisRoadSections".
        RxApiManager.get().add(rxTag, "getStatisRoadSections", Observable.just(roadPathCode)
                .flatMap(new Func1<String, Observable<HttpResult<List<PatrolRoad>>>>() {
                    @Override
                    public Observable<HttpResult<List<PatrolRoad>>> call(String roadPathCode) {
                        // The body is built by concatenation with no escaping, so roadPathCode
                        // must not contain a double quote or a backslash. For code A01 the body is
                        // {"roadPathCode":"A01"}. A null code becomes the quoted text null.
                        String rout = "{" +
                                "\"roadPathCode\"" + ":" + "\"" + roadPathCode + "\"" + "}";
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);

                        // The endpoint and the registry key are the only differences from
                        // getRoadSections. Both build the same single-field body.
                        return PatrolServiceImp.getStatisRoadSections(requestBody);
                    }


                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取巡检路线对应路段的接口
     *
     * @param rxTag
     * @param roadPathCode 路线编码
     * @param subscriber
     */
    public static void getRoadSections(String rxTag, String
            roadPathCode, HttpResultSubscriber<HttpResult<List<PatrolRoad>>> subscriber) {
        // This is the same deferred build-and-retry chain as getStatisRoadSections. It calls the
        // other section endpoint and is registered under the key "getRoadSections".
        RxApiManager.get().add(rxTag, "getRoadSections", Observable.just(roadPathCode)
                .flatMap(new Func1<String, Observable<HttpResult<List<PatrolRoad>>>>() {
                    @Override
                    public Observable<HttpResult<List<PatrolRoad>>> call(String roadPathCode) {
                        String rout = "{" +
                                "\"roadPathCode\"" + ":" + "\"" + roadPathCode + "\"" + "}";
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);

                        return PatrolServiceImp.getRoadSections(requestBody);
                    }


                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取巡检线路的列表
     *
     * @param rxTag
     * @param subscriber
     */
    public static void getPathsBySectionId(String rxTag, HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>> subscriber) {
        // The call takes no request body, so the ready-made observable is used directly. It is
        // retried on session expiry before delivery.
        RxApiManager.get().add(rxTag, "getPathsBySectionId", PatrolServiceImp.getPathsBySectionId()
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));

    }

    /**
     * Delivers the route list from getPathsObservable. When the request fails, the subscriber
     * receives a code 200 result built from the local road-line table instead of the error.
     */
    public static void getPathsAndSections(String rxTag, HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>> subscriber) {
        RxApiManager.get().add(rxTag, "getPathsAndSections", getPathsObservable()
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * The order of operators matters. onErrorResumeNext comes after retry, so the local fallback
     * is used only once the session-expiry retries have given up. The flatMap after it sees both
     * server results and fallback results.
     */
    private static Observable<HttpResult<List<PatrolRoadLine>>> getPathsObservable() {
        return PatrolServiceImp.getPathsAndSections()
                .retry(new HttpSessionIdExpireFun())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HttpResult<List<PatrolRoadLine>>>>() {
                    @Override
                    public Observable<HttpResult<List<PatrolRoadLine>>> call(Throwable throwable) {
                        // Any error ends up here, whether it came from the network or elsewhere.
                        // The fallback wraps every route stored locally in a result with code 200
                        // and an empty message.
                        List<PatrolRoadLine> patrolRoadLines = DatabaseManage.getInstance().getRoadLineDataUtil().questAll();
                        return Observable.just(new HttpResult<>("", 200,
                                true, patrolRoadLines));
                    }
                })
                //更新本地的路线和路段
                .flatMap(new Func1<HttpResult<List<PatrolRoadLine>>, Observable<HttpResult<List<PatrolRoadLine>>>>() {
                    @Override
                    public Observable<HttpResult<List<PatrolRoadLine>>> call(HttpResult<List<PatrolRoadLine>> listHttpResult) {
                        // Only a server result with code 200 and a non-empty list replaces the
                        // local routes. A null or empty list leaves the table as it was. A result
                        // whose isDatabase() is true is never written back.
                        if (!listHttpResult.isDatabase()
                                && listHttpResult.getCode() == 200
                                && listHttpResult.getData() != null && !listHttpResult.getData().isEmpty())
                            DatabaseManage.getInstance().getRoadLineDataUtil().updateAll(listHttpResult.getData());
                        return Observable.just(listHttpResult);
                    }
                });
    }

    /**
     * Observable.just evaluates questAll() on the calling thread, before anything subscribes, so
     * the database read happens as soon as this method is called. Only delivery goes through
     * TransformUtils.io_main(). The same subscriber is returned so the caller can unsubscribe it.
     * It is not registered with RxApiManager.
     */
    public static Subscriber getPathsToLocate(Subscriber<List<PatrolRoadLine>> subscriber) {
        Observable.just(DatabaseManage.getInstance()
                .getRoadLineDataUtil()
                .questAll())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber);
        return subscriber;
    }

    public static void getPathByPathCode(String rxTag, String patName, String rdPathCode, HttpResultSubscriber<HttpResult<PatrolRoadLine>> subscriber) {
        // Fetches one route by code. It follows the same server-first, local-fallback pattern as
        // getPathsAndSections and is registered under the key "getPathByPathCode".
        RxApiManager.get().add(rxTag, "getPathByPathCode", getSinglePathObservable(patName, rdPathCode)
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    private static Observable<HttpResult<PatrolRoadLine>> getSinglePathObservable(String patName, String rdPathCode) {
        // Uses the same retry-then-fallback order as getPathsObservable. Here the fallback looks
        // up one route by patName and rdPathCode, and its data may be null when nothing matches.
        return PatrolServiceImp.getPathByPathCode(rdPathCode)
                .retry(new HttpSessionIdExpireFun())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends HttpResult<PatrolRoadLine>>>() {
                    @Override
                    public Observable<HttpResult<PatrolRoadLine>> call(Throwable throwable) {
                        PatrolRoadLine patrolRoadLine = DatabaseManage.getInstance().getRoadLineDataUtil().questToCode(patName, rdPathCode);
                        return Observable.just(new HttpResult<>("", 200,
                                true, patrolRoadLine));
                    }
                })
                //更新本地的路线和路段
                .flatMap(new Func1<HttpResult<PatrolRoadLine>, Observable<HttpResult<PatrolRoadLine>>>() {
                    @Override
                    public Observable<HttpResult<PatrolRoadLine>> call(HttpResult<PatrolRoadLine> listHttpResult) {
                        // The list version checks for an empty list, but this one has no such
                        // check. Any non-null route in a 200 server result is stored under
                        // patName.
                        if (!listHttpResult.isDatabase()
                                && listHttpResult.getCode() == 200
                                && listHttpResult.getData() != null)
                            DatabaseManage.getInstance().getRoadLineDataUtil().update(patName, listHttpResult.getData());
                        return Observable.just(listHttpResult);
                    }
                });
    }

    //获取行政区域下全部路段
    private static Observable<HttpResult<List<PatrolRoad>>> getAllPaths(int areaid, int level) {
        // When DemoCache.isZGY() is true the map stays empty, so the request goes out without
        // areaid or level. Otherwise both are sent.
        Map<String, Object> objectMap = new HashMap<>();
        if (!DemoCache.isZGY()) {
            objectMap.put("areaid", areaid);
            objectMap.put("level", level);
        }
        String rout = GsonUtil.mapsToJson(objectMap);
        RequestBody requestBody = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), rout);
        // The body is built when getAllPaths is called. getAllRoadSections calls it from inside a
        // flatMap, so that happens at subscription time.
        return PatrolServiceImp.getAllRoadSections(requestBody)
                .retry(new HttpSessionIdExpireFun())
                //更新本地的路段
                .flatMap(new Func1<HttpResult<List<PatrolRoad>>, Observable<HttpResult<List<PatrolRoad>>>>() {
                    @Override
                    public Observable<HttpResult<List<PatrolRoad>>> call(HttpResult<List<PatrolRoad>> listHttpResult) {
                        // Every response that gets this far replaces the local road table with its
                        // data. Code and emptiness are not checked here, as they are in
                        // updatePatrolLineLocateData.
                        DatabaseManage.getInstance().getRoadDataUtil().updateAll(listHttpResult.getData());
                        return Observable.just(listHttpResult);
                    }
                });
    }

    //获取行政区域下全部路段——去数据库更新数据
    public static void updatePatrolLineLocateData(String rxTag, int areaid, int level, List<PatrolRoad> patrolRoads) {
        // Unlike getAllPaths, this always sends areaid and level, whatever DemoCache.isZGY()
        // returns. The chain has no session-expiry retry.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("areaid", areaid);
        objectMap.put("level", level);
        String rout = GsonUtil.mapsToJson(objectMap);
        RequestBody requestBody = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(rxTag, "updatePatrolLineLocateData", PatrolServiceImp.getAllRoadSections(requestBody)
                        .map(new Func1<HttpResult<List<PatrolRoad>>, Boolean>() {
                            @Override
                            public Boolean call(HttpResult<List<PatrolRoad>> patrolRoadHttpResult) {
                                // The local road table is replaced only on code 200 with a
                                // non-empty list. The emitted true value is the same either way.
                                if (patrolRoadHttpResult.getCode() == 200 && patrolRoadHttpResult.getData() != null && !patrolRoadHttpResult.getData().isEmpty())
                                    DatabaseManage.getInstance().getRoadDataUtil().updateAll(patrolRoadHttpResult.getData());
                                return true;
                            }
                        })
                        .compose(TransformUtils.io_main())
                        .subscribe(new HttpResultSubscriber<Boolean>() {
                            // On success there is nothing left to do, because the database write
                            // already happened inside map. Errors go to the base
                            // HttpResultSubscriber handling through super.error.
                            @Override
                            public void onSucceed(Boolean aBoolean) {

                            }

                            @Override
                            public void error(ExceptionHandle.ResponeThrowable throwable) {
                                super.error(throwable);
                            }
                        })
        );
    }

    //获取行政区域下全部路段
    public static void getAllRoadSections(String rxTag, int areaid, int level, Func1<HttpResult<List<PatrolRoad>>, Integer[]> func1, HttpResultSubscriber<Integer[]> subscriber) {
        // getAllPaths is called inside flatMap, so its isZGY() check and its request body are
        // evaluated when the chain is subscribed. The caller's func1 then turns the section result
        // into the Integer[] the subscriber receives.
        RxApiManager.get().add(rxTag, "getAllRoadSections",
                Observable.just("")
                        .flatMap(new Func1<String, Observable<HttpResult<List<PatrolRoad>>>>() {
                            @Override
                            public Observable<HttpResult<List<PatrolRoad>>> call(String s) {
                                return getAllPaths(areaid, level);
                            }
                        })
                        .map(func1)
                        .compose(TransformUtils.io_main())
                        .subscribe(subscriber)
        );
    }

    /**
     * 结束巡检
     *
     * @param rxTag
     * @param subscriber
     */
    public static void submitPatrol(String rxTag, List<PatrolRoadLine> roadLineList, List<PatrolRoad> patrolRoadList, PatrolMapData patrolLineMapData, List<PatrolRoad> selectErrorRoadList,
                                    StateUpdateListener stateUpdateListener, PatrolEndDataLintener patrolEndDataListener, HttpResultSubscriber<UploadHttpResult<Long>> subscriber) {
        // The map step does the heavy track matching, and timeout(5, MINUTES) bounds it. Both the
        // success path and the error path continue into submitPatrolToSortData. The caller's
        // subscriber is subscribed only there, never to this chain.
        RxApiManager.get().add(rxTag, "submitPatrol", Observable.just("")
                .map(new Func1<String, SubmitPatrolTotalRequest>() {
                    @Override
                    public SubmitPatrolTotalRequest call(String p) {
                        // 处理巡检轨迹数据
                        return submitPatrolData(roadLineList, patrolRoadList, patrolLineMapData, selectErrorRoadList);
                    }
                })
                .timeout(5, TimeUnit.MINUTES)
                .compose(TransformUtils.io_main())
                .subscribe(new Action1<SubmitPatrolTotalRequest>() {
                    @Override
                    public void call(SubmitPatrolTotalRequest submitPatrolTotalRequest) {
                        // Success path: the fully matched request is passed on and is not rebuilt.
                        LogUtil.patrolLog("没超时，处理成功");
                        submitPatrolToSortData(rxTag, submitPatrolTotalRequest, roadLineList,
                                patrolRoadList, patrolLineMapData, selectErrorRoadList, patrolEndDataListener,
                                stateUpdateListener, subscriber);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error lands here, including a TimeoutException or an exception
                        // thrown inside submitPatrolData. It passes null, which makes
                        // submitPatrolToSortData rebuild the request with submitPatrolAllComData
                        // from the same inputs.
                        LogUtil.patrolLog("超时，调超时的处理数据方法" + throwable.getMessage());
                        submitPatrolToSortData(rxTag, null, roadLineList, patrolRoadList,
                                patrolLineMapData, selectErrorRoadList, patrolEndDataListener, stateUpdateListener, subscriber);
                    }
                }));
    }

    /**
     * 结束巡检数据分拣 & 上报数据
     *
     * @param subscriber
     */
    public static void submitPatrolToSortData(String rxTag, SubmitPatrolTotalRequest submitPatrolTotalRequest, List<PatrolRoadLine> roadLineList, List<PatrolRoad> patrolRoadList,
                                              PatrolMapData patrolLineMapData, List<PatrolRoad> selectErrorRoadList, PatrolEndDataLintener patrolEndDataListener, StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Long>> subscriber) {
        // The emitted boolean says whether the request has to be rebuilt. The chain then changes
        // threads three times: io for building and serialising, the main thread for the log and
        // progress text, and io again for the upload.
        RxApiManager.get().add(rxTag, "submitPatrolToSortData", Observable.just(submitPatrolTotalRequest == null)
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, String>() {
                    @Override
                    public String call(Boolean aBoolean) {
                        SubmitPatrolTotalRequest submitPatrolRequestList;
                        // A true value means submitPatrol took its timeout or error path. The
                        // simpler builder then runs here on the io thread.
                        if (aBoolean) {
                            //处理巡检轨迹数据 - 超时处理巡检轨迹数据
                            submitPatrolRequestList = submitPatrolAllComData(roadLineList, patrolRoadList, patrolLineMapData, selectErrorRoadList);
                        } else {
                            submitPatrolRequestList = submitPatrolTotalRequest;
                        }
                        // patrolEndDataListener is called without a null check, so callers must
                        // supply one. It gets the request object on the io thread, before
                        // serialisation.
                        patrolEndDataListener.onPatrolEndData(submitPatrolRequestList);
                        // The JSON produced here is the exact upload body and is also what the
                        // next step logs.
                        return GsonUtil.GsonString(submitPatrolRequestList);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        LogUtil.patrolLog("巡检上报json = " + s);
                        // stateUpdateListener must be non-null. It is called on the main thread
                        // with the reporting text from resources.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(com.pelvetec.lz.R.string.reporting));
                        return s;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<UploadHttpResult<Long>>>() {
                    @Override
                    public Observable<UploadHttpResult<Long>> call(String rout) {
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        // The upload is the only network call in the chain. retry resubscribes
                        // from Observable.just, so a session-expiry retry runs the rebuild, the
                        // listener callback and the progress update again before resending.
                        return PatrolServiceImp.submitPatrol(requestBody);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber)
        );
    }

    /**
     * 结束巡检（无轨迹，只有事件上报）
     *
     * @param rxTag
     * @param subscriber
     */
    public static void submitPatrolNoTrack(String rxTag, PatrolMapData patrolLineMapData, PatrolEndDataLintener patrolEndDataListener, HttpResultSubscriber<UploadHttpResult<Long>> subscriber) {
        // Builds a request with no track matching through submitPatrolNoTrackData, then posts it
        // to the same submitPatrol endpoint that full patrols use. The difference in the body is
        // inspectMode 2 instead of 1.
        RxApiManager.get().add(rxTag, "submitPatrolNoTrack", submitPatrolNoTrackData(patrolLineMapData, patrolEndDataListener)
                .flatMap(new Func1<String, Observable<UploadHttpResult<Long>>>() {
                    @Override
                    public Observable<UploadHttpResult<Long>> call(String rout) {
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        return PatrolServiceImp.submitPatrol(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber)
        );

    }

    /**
     * 本地巡检上报
     *
     * @param rxTag
     * @param all
     * @param submitPatrolJson
     * @param submitPatrolTotalRequest
     * @param subscriber
     */
    public static void submitLocatePatrol(String rxTag, boolean all, SubmitPatrolJson submitPatrolJson, SubmitPatrolTotalRequest submitPatrolTotalRequest, HttpResultSubscriber<UploadHttpResult<String>> subscriber) {
        // Re-uploads a patrol stored locally. First, each section's locally saved events are
        // reported one by one so that server ids replace their local keys. Then the whole request
        // is posted, and the Long-typed result is reshaped into a String-typed one.
        RxApiManager.get().add(rxTag, "submitLocatePatrol", Observable.just(submitPatrolTotalRequest)
                .map(new Func1<SubmitPatrolTotalRequest, SubmitPatrolTotalRequest>() {
                    @Override
                    public SubmitPatrolTotalRequest call(SubmitPatrolTotalRequest requestList) {
                        // requestList must be non-null, because toString() and
                        // getChildInspectParam() are called on it directly.
                        LogUtil.patrolLog("本地巡检上报参数 = "+requestList.toString());
                        List<SubmitPatrolLineRequest> list = requestList.getChildInspectParam();
                        for (SubmitPatrolLineRequest request : list) {
                            //修改事件id
                            for (int i = 0; i < request.getInspectVO().size(); i++) {
                                // Sections whose event key list is empty are skipped. The list
                                // itself must be non-null for this check.
                                if (!request.getInspectVO().get(i).getEventKeyList().isEmpty()) {
                                    //查询本地事件数据，并上传
                                    List<EventUploadRequest> EventUploadRequestUploadList = DatabaseManage.getInstance().getUploatDataUtil().questListToKeyList(request.getInspectVO().get(i).getEventKeyList());
                                    for (int j = 0; j < EventUploadRequestUploadList.size(); j++) {
                                        // locateEReportCall returns the new event id as a string
                                        // synchronously. The events are therefore uploaded one
                                        // after another on this thread, before the patrol upload
                                        // starts.
                                        String id = EventServiceManage.locateEReportCall(EventUploadRequestUploadList.get(j));
                                        //上报成功后，清除本地存储
                                        Log.d("locateData", "上报事件成功 id = " + id);
                                        // Removes the head of the key list once per uploaded
                                        // event. With keys [11, 12] and both rows found, the list
                                        // ends up empty. With only one row found, 12 remains.
                                        request.getInspectVO().get(i).removeEventKeyList(0);
                                        //删除本地事件上报数据
                                        DatabaseManage.getInstance().getUploatDataUtil().delete(EventUploadRequestUploadList.get(j));
                                        Log.d("locateData", "清除上报的id和本地数据" + id);
                                        //保存返回的事件id，并重新保存数据
                                        request.getInspectVO().get(i).setReportEventId(Integer.valueOf(id));
                                        // The whole request is re-serialised and saved after every
                                        // event. The stored copy then records each uploaded id and
                                        // the shortened key list straight away, and the matching
                                        // local event row is already gone.
                                        submitPatrolJson.setJson(GsonUtil.GsonString(requestList));
                                        DatabaseManage.getInstance().getPatrolDataUtil().update(submitPatrolJson);
                                        Log.d("locateData", "添加上报成功返回的id，并重新保存本地巡检数据" + id);
                                    }

                                }
                            }
                        }
                        return requestList;
                    }
                })
                .flatMap(new Func1<SubmitPatrolTotalRequest, Observable<UploadHttpResult<Long>>>() {
                    // retry below resubscribes from Observable.just, so a session-expiry retry
                    // runs the event-reporting map step again over the request as it was already
                    // changed.
                    @Override
                    public Observable<UploadHttpResult<Long>> call(SubmitPatrolTotalRequest requestList) {
                        String rout = GsonUtil.GsonString(requestList);
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        return PatrolServiceImp.submitPatrol(requestBody);
                    }
                })
                .map(new Func1<UploadHttpResult<Long>, UploadHttpResult<String>>() {
                    @Override
                    public UploadHttpResult<String> call(UploadHttpResult<Long> stringHttpResult) {
                        // A new String-typed result is built rather than reusing the Long-typed
                        // one. Code and desc are copied, and data defaults to the empty string.
                        UploadHttpResult<String> httpResult = new UploadHttpResult<>();
                        httpResult.setCode(stringHttpResult.getCode());
                        httpResult.setDesc(stringHttpResult.getDesc());
                        httpResult.setData("");
                        // With all set, data becomes the returned id followed by "key:" and the
                        // local record key. For example, id 42 with pkey 7 gives "42key:7", and a
                        // null id gives "key:7".
                        if (all) {
                            httpResult.setData((stringHttpResult.getData() != null ? stringHttpResult.getData() : "") + "key:" + submitPatrolJson.getPkey());
                        }
                        return httpResult;
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber)
        );
    }

    /**
     * 保存本地巡检数据
     */
    public static void savePatrol(String rxTag, SubmitPatrolTotalRequest submitPatrolJson, HttpResultSubscriber<Long> subscriber) {
        // Stamps the request with the current time, stores its JSON in a new SubmitPatrolJson row,
        // and emits the value returned by insert. The clock is read twice, once for the request
        // and once for the row.
        RxApiManager.get().add(rxTag, "savePatrol", Observable.just(submitPatrolJson)
                .map(new Func1<SubmitPatrolTotalRequest, Long>() {
                    @Override
                    public Long call(SubmitPatrolTotalRequest patrolLineMapData) {
                        patrolLineMapData.setSaveTime(DateTimeUtil.currentDateParserLong());
                        SubmitPatrolJson patrolJson = new SubmitPatrolJson();
                        patrolJson.setJson(GsonUtil.GsonString(patrolLineMapData));
                        patrolJson.setSaveTime(DateTimeUtil.currentDateParserLong());
                        return DatabaseManage.getInstance().getPatrolDataUtil().insert(patrolJson);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(subscriber)
        );
    }

    /**
     * 查询全部本地巡检记录
     *
     * @param rxTag
     * @param subscriber
     */
    public static void getLocatePatrolAll(String rxTag, HttpResultFlowableSubscriber<List<SubmitPatrolJson>> subscriber) {
        // Reads through the database layer's RxJava 2 Flowable instead of the RxJava 1 chains used
        // elsewhere. The subscription is not registered with RxApiManager.
        DatabaseManage.getInstance().getPatrolDataUtil().questAll()
                .compose((TransformUtils.io_main_flowable()))
                .subscribe(subscriber);
    }

    /**
     * 查询全部本地巡检记录
     *
     * @param rxTag
     * @param succeed
     * @param error
     */
    public static void getLocatePatrolAll(String rxTag, Consumer<List<SubmitPatrolTotalRequest>> succeed, Consumer<Throwable> error) {
        // Each stored JSON string is parsed by PatrolCacheData.getLocateSubmitPatrolTotalRequest,
        // and records it returns null for are dropped. The emitted list can therefore be shorter
        // than the table, and its positions do not line up with the stored rows.
        DatabaseManage.getInstance().getPatrolDataUtil().questAll().map(new Function<List<SubmitPatrolJson>, List<SubmitPatrolTotalRequest>>() {
            @Override
            public List<SubmitPatrolTotalRequest> apply(List<SubmitPatrolJson> patrolMapDataList) throws Exception {
                List<SubmitPatrolTotalRequest> submitPatrolTotalRequestList = new ArrayList<>();
                for (SubmitPatrolJson submitPatrolJson : patrolMapDataList) {
                    String json = submitPatrolJson.getJson();
                    SubmitPatrolTotalRequest submitPatrolTotalRequest = PatrolCacheData.getLocateSubmitPatrolTotalRequest(json);
                    if (submitPatrolTotalRequest != null) {
                        submitPatrolTotalRequestList.add(submitPatrolTotalRequest);
                    }
                }
                return submitPatrolTotalRequestList;
            }
        })
                .compose((TransformUtils.io_main_flowable()))
                .subscribe(succeed, error);
    }

    /**
     * 结束巡检轨迹处理（超时处理）
     */
    public static SubmitPatrolTotalRequest submitPatrolAllComData(List<PatrolRoadLine> roadLineList, List<PatrolRoad> patrolRoadList,
                                                                  PatrolMapData patrolLineData, List<PatrolRoad> selectErrorRoadList) {
        // Fallback builder used when submitPatrolData times out or fails. It does not match the
        // track against sections. Each section takes its planned geometry as both track and
        // effective track, and its length as distance, with start and end marked as hit.
        List<PatrolMapData> patrolLineMapDataList = new ArrayList<>();
        List<PatrolRoad> selectErrorRoadList1 = new ArrayList<>();
        selectErrorRoadList1.addAll(selectErrorRoadList);
        // This is fixed at 1, unlike submitPatrolData, which measures the largest gap between
        // consecutive section points. roadLinePointDistance below is fixed in the same way.
        int sectionPointDistance = 1;
        for (PatrolRoad patrolRoad : patrolRoadList) {
            List<LatLng> mapAxis2 = patrolRoad.getMapAxisLatLngs();

            PatrolMapData patrolMapData = new PatrolMapData(patrolRoad.getId(), patrolRoad.getCode(), mapAxis2, patrolRoad.getStartPosition(), patrolRoad.getEndPosition());

            //添加事件上报id
            List<Integer> eventList = patrolLineData.getEventIdsMap().get(patrolRoad.getCode());
            patrolMapData.setReportEventId(eventList);
            //添加事件key
            List<Long> eventKeyList = patrolLineData.getEventLocateKeysMap().get(patrolRoad.getCode());
            patrolMapData.setEventKeyList(eventKeyList);

            patrolLineMapDataList.add(patrolMapData);
        }
        patrolLineData.getDefaultTotalMapAxis();
        int roadLinePointDistance = 1;

        LogUtil.patrolLogSync("原始路段坐标点最大距离 = " + sectionPointDistance + "米");
        LogUtil.patrolLogSync("巡检轨迹坐标点最大距离 = " + roadLinePointDistance + "米");

        LogUtil.patrolLogSync("结束巡检 app版本号/名称 = " + APKVersionCodeUtils.getVerName(ApplicationManage.getApplicationContext()) + " / "
                + APKVersionCodeUtils.getVersionCode(ApplicationManage.getApplicationContext())
                + "; 设备名 = " + CommonUtils.getDeviceBrandNameAndModer()
                + "; android版本 = " + android.os.Build.VERSION.SDK_INT
                + "---;roadLineList.size = " + roadLineList.size()
                + "patrolRoadList.size = " + patrolRoadList + "；" +
                "--patrolLineMapData = " + GsonUtil.GsonString(patrolLineData)
                + "；--patrolCacheDataList = " + GsonUtil.GsonString(patrolLineMapDataList));

        List<SubmitPatrolRequest> submitPatrolRequestList = new ArrayList<>();
        for (PatrolMapData patrolMapData : patrolLineMapDataList) {
            // Finds the road with this section's code. If several roads share a code, the last
            // match wins.
            PatrolRoad patrolRoad = null;
            for (PatrolRoad road : patrolRoadList) {
                if (road.getCode().equals(patrolMapData.getCode())) {
                    patrolRoad = road;
                }
            }
            // The loop stops at the first section with no matching road, rather than skipping it,
            // so all later sections are left out of the request.
            if (patrolRoad == null) break;
            SubmitPatrolRequest submitPatrolRequest = new SubmitPatrolRequest();
            submitPatrolRequest.setAccount(DemoCache.getAccount());
            submitPatrolRequest.setMapAxis(patrolRoad.getMapAxis());
            submitPatrolRequest.setEndPosition(patrolMapData.getEndPosition());
            submitPatrolRequest.setStartPosition(patrolMapData.getStartPosition());
            // Each section reuses the patrol's overall start time and total duration, because this
            // path derives no per-section timing.
            submitPatrolRequest.setStartTime(patrolLineData.getStartTime());
            submitPatrolRequest.setHitEndPosition(1);
            submitPatrolRequest.setHitStartPosition(1);
            submitPatrolRequest.setLatLngHitPercent(patrolMapData.getCeShiLatLngHitPercent(true));
            submitPatrolRequest.setLatLngHitTime(patrolMapData.getLatLngHitTime());
            // Distance is the length of the planned polyline, cast to int. effeDistance is set
            // equal to it a few lines below, and effeStartTime to the start time.
            submitPatrolRequest.setDistance((int) MapUtils.calculateLineDistance(patrolRoad.getMapAxisLatLngs()));
            submitPatrolRequest.setDuration(patrolLineData.getAllDuration());
            submitPatrolRequest.setEffeMapAxis(patrolRoad.getMapAxis());
            submitPatrolRequest.setStartPile(StringUtil.getDisToPile(patrolRoad.getStartPile()));
            submitPatrolRequest.setEndPile(StringUtil.getDisToPile(patrolRoad.getEndPile()));
            submitPatrolRequest.setEffeDistance(submitPatrolRequest.getDistance());
            submitPatrolRequest.setEffeStartTime(submitPatrolRequest.getStartTime());
            submitPatrolRequest.setRdSectionId(patrolMapData.getRdSectionId());
            submitPatrolRequest.setRemark(patrolMapData.getRemark());
            submitPatrolRequest.setReportEventIds(patrolMapData.getReportEventIdList());
            submitPatrolRequest.setRoadLineCode(patrolRoad.getRdPathCode());
            submitPatrolRequest.setRoadLineName(patrolRoad.getRdPathName());

            //添加事件key
            submitPatrolRequest.setEventKeyList(patrolMapData.getEventKeyList());
            if (submitPatrolRequest.getDistance() <= 0 && submitPatrolRequest.getEffeDistance() > 0) {
                submitPatrolRequest.setDistance(submitPatrolRequest.getEffeDistance());
            }
            submitPatrolRequestList.add(submitPatrolRequest);
        }
        List<SubmitPatrolLineRequest> submitPatrolLineRequests = new ArrayList<>();
        // Three ';'-separated accumulators. Route codes and names are collected for every route in
        // roadLineList. Section ids are collected only for sections that matched a route.
        StringBuffer RdPathCodeStr = new StringBuffer();
        StringBuffer RdPathNameStr = new StringBuffer();
        StringBuffer RdSectionIdStr = new StringBuffer();
        float effeTotalDistance = 0;

        // Sections are grouped under the route whose code equals their roadLineCode. A route with
        // no sections is left out of childInspectParam but still listed in the code and name
        // strings. For routes A and B where only A has sections 5 and 9, the strings are "A;B" and
        // "5;9".
        for (PatrolRoadLine roadLine : roadLineList) {
            SubmitPatrolLineRequest submitPatrolLineRequest = new SubmitPatrolLineRequest();
            List<SubmitPatrolRequest> sections = new ArrayList<>();
            for (SubmitPatrolRequest request : submitPatrolRequestList) {
                if (request.getRoadLineCode().equals(roadLine.getCode())) {
                    sections.add(request);
                    // The separator is added only once the buffer is non-empty, so the string
                    // never starts with ';'.
                    RdSectionIdStr.append((RdSectionIdStr.toString().isEmpty() ? "" : ";") + request.getRdSectionId());
                    effeTotalDistance += request.getEffeDistance();
                }


            }
            submitPatrolLineRequest.setInspectVO(sections);
            if (!submitPatrolLineRequest.getInspectVO().isEmpty())
                submitPatrolLineRequests.add(submitPatrolLineRequest);
            RdPathCodeStr.append((RdPathCodeStr.toString().isEmpty() ? "" : ";") + roadLine.getCode());
            RdPathNameStr.append(((RdPathNameStr.toString().isEmpty() ? "" : ";") + roadLine.getName()));
        }

        SubmitPatrolTotalRequest submitPatrolTotalRequest = new SubmitPatrolTotalRequest();

        // Totals come from patrolLineData as recorded during the patrol. The exception is
        // effeDistance, the sum of the sections' effeDistance truncated to int. inspectMode is 1,
        // the same as in submitPatrolData.
        submitPatrolTotalRequest.setDistance((int) patrolLineData.getAllDistance()).setEffeDistance((int) effeTotalDistance)
                .setRefreshDoc(true).setInspectMode(1)
                .setDuration(patrolLineData.getAllDuration())
                .setMapAxis(patrolLineData.getTotalMapAxis())
                .setRemark("")
                .setWeather(WeatherSPUtil.getLocateWeather())
                .setStartTime(patrolLineData.getStartTime())
                .setChildInspectParam(submitPatrolLineRequests)
                .setRdPathCodeStr(RdPathCodeStr.toString())
                .setRdPathNameStr(RdPathNameStr.toString())
                .setSectionIdList(RdSectionIdStr.toString())
                .setVersion(APKVersionCodeUtils.getVerName(ApplicationManage.getApplicationContext()))
                .setEndTime(DateTimeUtil.currentDateParserLong())
                .setSectionPointDistance(sectionPointDistance)
                .setInspectPointDistance(roadLinePointDistance);

        LogUtil.patrolLogSync("巡检结束接口调用传递的参数：" + GsonUtil.GsonString(submitPatrolTotalRequest));
        return submitPatrolTotalRequest;
    }

    /**
     * 结束巡检轨迹处理
     */
    public static SubmitPatrolTotalRequest submitPatrolData(List<PatrolRoadLine> roadLineList, List<PatrolRoad> patrolRoadList,
                                                            PatrolMapData patrolLineData, List<PatrolRoad> selectErrorRoadList) {
        // Main builder. It offers every recorded track point to every section to work out
        // per-section coverage, timing, effective track and piles. It then groups the sections by
        // route into the total request.
        List<PatrolMapData> patrolLineMapDataList = new ArrayList<>();
        List<PatrolRoad> selectErrorRoadList1 = new ArrayList<>();
        selectErrorRoadList1.addAll(selectErrorRoadList);
        // Holds the largest gap, in whole meters, between consecutive points of any section. For
        // example, gaps of 12.7 m and 30.2 m give 30. It is sent as sectionPointDistance and
        // logged.
        int sectionPointDistance = 0;
        for (PatrolRoad patrolRoad : patrolRoadList) {
            List<LatLng> mapAxis2 = patrolRoad.getMapAxisLatLngs();
            //计算路段最大间距
            for (int i = 0; i < mapAxis2.size(); i++) {
                if (i > 0) {
                    int distance = (int) MapUtils.calculateLineDistance(mapAxis2.get(i), mapAxis2.get(i - 1));
                    if (distance > sectionPointDistance) {
                        sectionPointDistance = distance;
                    }
                }
            }
            PatrolMapData patrolMapData = new PatrolMapData(patrolRoad.getId(), patrolRoad.getCode(), mapAxis2, patrolRoad.getStartPosition(), patrolRoad.getEndPosition());
            //添加事件上报id
            List<Integer> eventList = patrolLineData.getEventIdsMap().get(patrolRoad.getCode());
            patrolMapData.setReportEventId(eventList);
            //添加事件key
            List<Long> eventKeyList = patrolLineData.getEventLocateKeysMap().get(patrolRoad.getCode());
            patrolMapData.setEventKeyList(eventKeyList);

            patrolLineMapDataList.add(patrolMapData);
        }


        // mapAxis is the raw recorded track. Its string form is given to every section's
        // getRoadMapAxis and is later stored back on patrolLineData.
        List<LatLng> mapAxis = patrolLineData.getDefaultTotalMapAxis();
        String mapAxisStr = MapStringUtil.getStringToLatlng(mapAxis);

        //实际轨迹点
        int roadLinePointDistance = 0;
        // A single pass over the track does two jobs. It measures the largest gap between
        // consecutive track points, and it feeds each point to every section's updateCursor.
        for (int i = 0; i < mapAxis.size(); i++) {
            if (i > 0) {
                int distance = (int) MapUtils.calculateLineDistance(mapAxis.get(i), mapAxis.get(i - 1));
                if (distance > roadLinePointDistance) {
                    roadLinePointDistance = distance;
                }
            }
            for (PatrolMapData patrolMapData : patrolLineMapDataList) {
                // A point is offered to sections only when both hit-time lists have an entry at
                // its index. Track points beyond the shorter list are measured for gaps but never
                // matched.
                if (patrolLineData.getLatLngHitTotalTimeS().size() > i
                        && patrolLineData.getLatLngHitTime().size() > i) {
                    // updateCursor receives the point, the match radius LocateService.scope, both
                    // hit times and the point index. The per-section values read further down are
                    // taken only after every point has been offered.
                    patrolMapData.updateCursor(mapAxis.get(i), LocateService.scope, patrolLineData.getLatLngHitTotalTimeS().get(i), i, patrolLineData.getLatLngHitTime().get(i));
                }
            }
        }


        LogUtil.patrolLogSync("原始路段坐标点最大距离 = " + sectionPointDistance + "米");
        LogUtil.patrolLogSync("巡检轨迹坐标点最大距离 = " + roadLinePointDistance + "米");

        LogUtil.patrolLogSync("结束巡检 app版本号/名称 = " + APKVersionCodeUtils.getVerName(ApplicationManage.getApplicationContext()) + " / "
                + APKVersionCodeUtils.getVersionCode(ApplicationManage.getApplicationContext())
                + "; 设备名 = " + CommonUtils.getDeviceBrandNameAndModer()
                + "; android版本 = " + android.os.Build.VERSION.SDK_INT
                + "---;roadLineList.size = " + roadLineList.size()
                + "patrolRoadList.size = " + patrolRoadList + "；" +
                "--patrolLineMapData = " + GsonUtil.GsonString(patrolLineData)
                + "；--patrolCacheDataList = " + GsonUtil.GsonString(patrolLineMapDataList));

        List<SubmitPatrolRequest> submitPatrolRequestList = new ArrayList<>();

        StringBuilder allMapAxis = new StringBuilder("");
        int allDistance = 0;
        long allDuration = 0;
        for (PatrolMapData patrolMapData : patrolLineMapDataList) {
            PatrolRoad patrolRoad = null;
            for (PatrolRoad road : patrolRoadList) {
                if (road.getCode().equals(patrolMapData.getCode())) {
                    patrolRoad = road;
                }
            }
            // As in submitPatrolAllComData, the first section without a matching road ends the
            // loop.
            if (patrolRoad == null) break;
            patrolMapData.getRoadMapAxis(mapAxisStr);
            SubmitPatrolRequest submitPatrolRequest = new SubmitPatrolRequest();
            submitPatrolRequest.setAccount(DemoCache.getAccount());
            // Without AutoPatrol, every timing and coverage field below comes from the section's
            // PatrolMapData after matching. The piles and the effective distance come from the
            // planned section polyline.
            submitPatrolRequest.setMapAxis(patrolMapData.getTotalMapAxis());

            submitPatrolRequest.setEndPosition(patrolMapData.getEndPosition());
            submitPatrolRequest.setStartPosition(patrolMapData.getStartPosition());
            // The section start time is derived from the patrol start time by
            // getChildRoadStarTime.
            submitPatrolRequest.setStartTime(patrolMapData.getChildRoadStarTime(patrolLineData.getStartTime()));
            submitPatrolRequest.setHitEndPosition(patrolMapData.getHitEndPositionInt());
            submitPatrolRequest.setHitStartPosition(patrolMapData.getHitStartPositionInt());
            submitPatrolRequest.setLatLngHitPercent(patrolMapData.getLatLngHitPercent());
            submitPatrolRequest.setLatLngHitTime(patrolMapData.getLatLngHitTime());
            submitPatrolRequest.setDistance((int) patrolMapData.getChildRoadDistance());
            submitPatrolRequest.setDuration(patrolMapData.getChildRoadDuration());
            //计算当前路段的有效轨迹
            submitPatrolRequest.computeEffeMapAxis(patrolRoad.getMapAxisLatLngs());
            //计算起点桩号
            submitPatrolRequest.computeStartPile(patrolRoad.getRoadName(), patrolRoad.getMapAxisLatLngs(), patrolRoad.getStartPile());
            //计算终点桩号
            submitPatrolRequest.computeEndPile(patrolRoad.getRoadName(), patrolRoad.getMapAxisLatLngs(), patrolRoad.getStartPile());
            // This overload takes the section's planned points rather than a number, so the
            // effective distance is derived inside SubmitPatrolRequest.
            submitPatrolRequest.setEffeDistance(patrolRoad.getMapAxisLatLngs());
            submitPatrolRequest.setRdSectionId(patrolMapData.getRdSectionId());
            submitPatrolRequest.setRemark(patrolMapData.getRemark());
            submitPatrolRequest.setReportEventIds(patrolMapData.getReportEventIdList());
            submitPatrolRequest.setRoadLineCode(patrolRoad.getRdPathCode());
            submitPatrolRequest.setRoadLineName(patrolRoad.getRdPathName());
            //添加事件key
            submitPatrolRequest.setEventKeyList(patrolMapData.getEventKeyList());
            // If matching produced no distance but an effective distance exists, the effective
            // distance is reported instead. For example, distance 0 with effeDistance 640 gives
            // 640.
            if (submitPatrolRequest.getDistance() <= 0 && submitPatrolRequest.getEffeDistance() > 0) {
                submitPatrolRequest.setDistance(submitPatrolRequest.getEffeDistance());
            }

            // With Constant.AutoPatrol on, the matched values are overwritten. Start and end are
            // marked as hit, the track becomes a randomly offset copy of the planned geometry, and
            // duration and distance are drawn at random as below.
            if (Constant.AutoPatrol) {
                submitPatrolRequest.setHitEndPosition(1);
                submitPatrolRequest.setHitStartPosition(1);
                // isOffset is 2 when selectErrorRoadList was empty and 1 otherwise. The copy taken
                // at the top of the method is what gets checked.
                submitPatrolRequest.setIsOffset(selectErrorRoadList1.isEmpty() ? 2 : 1);
                submitPatrolRequest.setLatLngHitPercent(patrolMapData.getCeShiLatLngHitPercent(true));
                submitPatrolRequest.setLatLngHitTime(patrolMapData.getLatLngHitTime());
                submitPatrolRequest.setMapAxis(MapUtils.trackPointRandomOffset(patrolRoad.getMapAxis()));//模拟测试轨迹
                int distance = (int) MapUtils.calculateLineDistance(MapStringUtil.getLatLngsToString(patrolRoad.getMapAxis()));
                submitPatrolRequest.setDistance(distance);
                ///////////随机时间///////////
                int randomNumber = (int) (Math.random() * 20 + 1);
                int lowSpeed = (int) (Math.random() * 10 + 10);
                int hightSpeed = (int) (Math.random() * 10 + 12);
                int duration;

                if (randomNumber % 2 == 0) {
                    duration = (int) (distance / (lowSpeed / 3.6));
                } else {
                    duration = (int) (distance / (hightSpeed / 3.6));
                }
                submitPatrolRequest.setDuration(duration);
                ///////////随机有效距离///////////
                submitPatrolRequest.setEffeDistance(distance);
                // effeDistance keeps the full planned length. The reported distance drops by 50 to
                // 200 m when the length exceeds 250, otherwise it is a flat 50. For 1800 the
                // result lies between 1600 and 1750.
                submitPatrolRequest.setDistance(distance > 250 ? ((int) (distance - (Math.random() * 150 + 50))) : 50);

                submitPatrolRequest.setEffeMapAxis(patrolRoad.getMapAxis());
                submitPatrolRequest.setEndPile(StringUtil.getDisToPile(patrolRoad.getEndPile()));
                submitPatrolRequest.setStartPile(StringUtil.getDisToPile(patrolRoad.getStartPile()));
                submitPatrolRequest.setStartTime(patrolLineData.getStartTime());
                // Only in this mode are per-section tracks, distances and durations added to the
                // running totals. Tracks are joined with ';'.
                allMapAxis.append((allMapAxis.length() == 0 ? "" : ";") + submitPatrolRequest.getMapAxis());
                allDistance += submitPatrolRequest.getDistance();
                allDuration += submitPatrolRequest.getDuration();
            }

            submitPatrolRequestList.add(submitPatrolRequest);
        }
        // allDuration is in seconds while the times are treated as milliseconds, hence the factor
        // of 1000. Outside AutoPatrol allDuration stays 0, so allStartTime equals endTime.
        long endTime = DateTimeUtil.currentDateParserLong();
        long allStartTime = endTime - allDuration * 1000;
        if (Constant.AutoPatrol) {
            // Lays the simulated sections end to end so that the last one ends at endTime. For
            // durations of 300 s and 540 s, the sections start at endTime - 840000 and endTime -
            // 540000.
            long temp = endTime - allDuration * 1000;
            for (SubmitPatrolRequest request : submitPatrolRequestList) {
                request.setStartTime(temp);
                request.setEffeStartTime(temp);
                temp += (request.getDuration() * 1000L);
            }
        }
        // The raw track string is stored on patrolLineData before the total request is built from
        // it below.
        patrolLineData.setMapAxis(mapAxisStr);

        List<SubmitPatrolLineRequest> submitPatrolLineRequests = new ArrayList<>();
        StringBuffer RdPathCodeStr = new StringBuffer();
        StringBuffer RdPathNameStr = new StringBuffer();
        StringBuffer RdSectionIdStr = new StringBuffer();
        float effeTotalDistance = 0;

        // Same route grouping and ';'-joined strings as in submitPatrolAllComData. Routes with no
        // sections appear only in the code and name strings.
        for (PatrolRoadLine roadLine : roadLineList) {
            SubmitPatrolLineRequest submitPatrolLineRequest = new SubmitPatrolLineRequest();
            List<SubmitPatrolRequest> sections = new ArrayList<>();

            for (SubmitPatrolRequest request : submitPatrolRequestList) {
                if (request.getRoadLineCode().equals(roadLine.getCode())) {
                    sections.add(request);
                    RdSectionIdStr.append((RdSectionIdStr.toString().isEmpty() ? "" : ";") + request.getRdSectionId());
                    effeTotalDistance += request.getEffeDistance();
                }
            }
            submitPatrolLineRequest.setInspectVO(sections);
            if (!submitPatrolLineRequest.getInspectVO().isEmpty()) submitPatrolLineRequests.add(submitPatrolLineRequest);
            RdPathCodeStr.append((RdPathCodeStr.toString().isEmpty() ? "" : ";") + roadLine.getCode());
            RdPathNameStr.append(((RdPathNameStr.toString().isEmpty() ? "" : ";") + roadLine.getName()));
        }
        SubmitPatrolTotalRequest submitPatrolTotalRequest = new SubmitPatrolTotalRequest();
        // endTime is the value captured above. Under AutoPatrol, the total and the chained section
        // times therefore share one reference point.
        submitPatrolTotalRequest.setDistance((int) patrolLineData.getAllDistance()).setEffeDistance((int) effeTotalDistance)
                .setRefreshDoc(true).setInspectMode(1)
                .setDuration(patrolLineData.getAllDuration())
                .setMapAxis(patrolLineData.getTotalMapAxis())
                .setRemark("")
                .setWeather(WeatherSPUtil.getLocateWeather())
                .setStartTime(patrolLineData.getStartTime())
                .setChildInspectParam(submitPatrolLineRequests)
                .setRdPathCodeStr(RdPathCodeStr.toString())
                .setRdPathNameStr(RdPathNameStr.toString())
                .setSectionIdList(RdSectionIdStr.toString())
                .setVersion(APKVersionCodeUtils.getVerName(ApplicationManage.getApplicationContext()))
                .setEndTime(endTime)
                .setSectionPointDistance(sectionPointDistance)
                .setInspectPointDistance(roadLinePointDistance);
        // AutoPatrol replaces the recorded totals with sums over the simulated sections.
        // effeDistance is set to allDistance, the sum of the reported distances, not of the
        // sections' effeDistance.
        if (Constant.AutoPatrol) {
            submitPatrolTotalRequest.setStartTime(allStartTime);
            submitPatrolTotalRequest.setDuration((int) allDuration);
            submitPatrolTotalRequest.setDistance(allDistance);
            submitPatrolTotalRequest.setEffeDistance(allDistance);
            submitPatrolTotalRequest.setMapAxis(allMapAxis.toString());
        }
        LogUtil.patrolLogSync("巡检结束接口调用传递的参数：" + GsonUtil.GsonString(submitPatrolTotalRequest));
        return submitPatrolTotalRequest;
    }

    /**
     * 结束巡检轨迹处理（无轨迹，只有事件上报）
     * 返回上报参数的json
     */
    public static Observable<String> submitPatrolNoTrackData(PatrolMapData patrolLineMapData, PatrolEndDataLintener patrolEndDataListener) {

        // Returns a cold observable. Nothing runs until submitPatrolNoTrack subscribes, and a
        // session-expiry retry there runs the filtering, logging and listener callback again.
        return Observable.just(patrolLineMapData)
                //包装数据请求参数
                .map(new Func1<PatrolMapData, SubmitPatrolTotalRequest>() {
                    @Override
                    public SubmitPatrolTotalRequest call(PatrolMapData patrolLineMapData) {
                        LogUtil.patrolLog("结束巡检 app版本号/名称 = " + APKVersionCodeUtils.getVerName(ApplicationManage.getApplicationContext()) + " / "
                                + APKVersionCodeUtils.getVersionCode(ApplicationManage.getApplicationContext()) +
                                "；--patrolLineMapData = " + GsonUtil.GsonString(patrolLineMapData));

                        // The raw track is smoothed by kalmanFilterPath, turned into a string,
                        // passed through TraceLocationUtil.track, and saved on patrolLineMapData
                        // before the totals are read from it.
                        List<LatLng> mapAxis = patrolLineMapData.getDefaultTotalMapAxis();
                        //坐标点过滤
                        mapAxis = TraceLocationUtil.kalmanFilterPath(mapAxis);
                        String mapAxisStr = MapStringUtil.getStringToLatlng(mapAxis);
                        mapAxisStr = TraceLocationUtil.track(mapAxisStr);
                        patrolLineMapData.setMapAxis(mapAxisStr);

                        SubmitPatrolTotalRequest submitPatrolTotalRequest = new SubmitPatrolTotalRequest();
                        submitPatrolTotalRequest.setDistance((int) patrolLineMapData.getAllDistance());
                        // inspectMode 2 marks a patrol without per-section matching. No
                        // effeDistance, section id list or point-distance fields are set.
                        submitPatrolTotalRequest.setInspectMode(2);
                        submitPatrolTotalRequest.setDuration(patrolLineMapData.getAllDuration());
                        submitPatrolTotalRequest.setMapAxis(patrolLineMapData.getTotalMapAxis());
                        submitPatrolTotalRequest.setRemark("");
                        submitPatrolTotalRequest.setWeather(WeatherSPUtil.getLocateWeather());
                        submitPatrolTotalRequest.setStartTime(patrolLineMapData.getStartTime());
                        submitPatrolTotalRequest.setRdPathCodeStr(patrolLineMapData.getRdPathCode());
                        submitPatrolTotalRequest.setRdPathNameStr(patrolLineMapData.getRdPathName())
                                .setVersion(APKVersionCodeUtils.getVerName(ApplicationManage.getApplicationContext()));
                        // Event ids, if any, are wrapped in one synthetic section inside one
                        // route, so they travel in the same childInspectParam shape as a tracked
                        // patrol. getReportEventIdList() must be non-null, and with no events
                        // childInspectParam is left unset.
                        if (!patrolLineMapData.getReportEventIdList().isEmpty()) {
                            SubmitPatrolLineRequest submitPatrolLineRequest = new SubmitPatrolLineRequest();
                            SubmitPatrolRequest submitPatrolRequest = new SubmitPatrolRequest();
                            submitPatrolRequest.setReportEventIds(patrolLineMapData.getReportEventIdList());
                            List<SubmitPatrolRequest> submitPatrolRequests = new ArrayList<>();
                            submitPatrolRequests.add(submitPatrolRequest);
                            submitPatrolLineRequest.setInspectVO(submitPatrolRequests);
                            List<SubmitPatrolLineRequest> submitPatrolLineRequests = new ArrayList<>();
                            submitPatrolLineRequests.add(submitPatrolLineRequest);
                            submitPatrolTotalRequest.setChildInspectParam(submitPatrolLineRequests);
                        }
                        submitPatrolTotalRequest.setEndTime(DateTimeUtil.currentDateParserLong());

                        LogUtil.patrolLog("巡检结束接口调用传递的参数：" + GsonUtil.GsonString(submitPatrolTotalRequest));
                        // Unlike in submitPatrolToSortData, a null listener is allowed here and is
                        // simply skipped.
                        if (patrolEndDataListener != null) patrolEndDataListener.onPatrolEndData(submitPatrolTotalRequest);
                        return submitPatrolTotalRequest;
                    }
                })
                .flatMap(new Func1<SubmitPatrolTotalRequest, Observable<String>>() {
                    @Override
                    public Observable<String> call(SubmitPatrolTotalRequest submitPatrolRequestList) {
                        String rout = GsonUtil.GsonString(submitPatrolRequestList);

                        return Observable.just(rout);
                    }
                });
    }

    /**
     * 巡检记录条件分页查询
     *
     * @param rxTag
     * @param requestTag
     * @param pageNo
     * @param pageSize
     * @param startTime
     * @param endTime
     * @param keyWord
     * @param subscriber
     */
    public static void getRoadInspectPage(String rxTag, String requestTag, int pageNo, int pageSize, String startTime, String endTime, String keyWord, HttpResultSubscriber<HttpPageResult<PatrolRecordInfo>> subscriber) {
        // requestTag is used as the subscription key instead of a fixed name.
        RxApiManager.get().add(rxTag, requestTag, Observable.just(pageNo)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Integer, Observable<HttpPageResult<PatrolRecordInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<PatrolRecordInfo>> call(Integer integer) {
                        // Values are concatenated into the JSON without escaping. Strings are
                        // quoted, so a null startTime becomes the quoted text null, and keyWord
                        // must not contain quotes or backslashes. The page numbers go in as bare
                        // numbers.
                        String rout = "{" +
                                "\"pageNo\"" + ":" + pageNo + "," +
                                "\"pageSize\"" + ":" + pageSize + "," +
                                "\"startTime\"" + ":" + "\"" + startTime + "\"" + "," +
                                "\"endTime\"" + ":" + "\"" + endTime + "\"" + "," +
                                "\"keyWord\"" + ":" + "\"" + keyWord + "\"" +
                                "}";
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        // DemoCache.isZGY() chooses between the two record endpoints. The same
                        // body goes to either.
                        if (DemoCache.isZGY()) {
                            return PatrolServiceImp.getRoadInspectPage(requestBody);
                        } else {
                            return PatrolServiceImp.getUserRoadInspectPage(requestBody);
                        }
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));


    }


    /**
     * 巡检记录条件分页查询
     *
     * @param rxTag
     * @param pageNo
     * @param pageSize
     * @param areaid
     * @param level
     * @param startTime
     * @param endTime
     * @param keyWord
     * @param subscriber
     */
    public static void getRoadInspectPage(String rxTag, int pageNo, int pageSize, int areaid, int level, String startTime, String endTime, String keyWord, HttpResultSubscriber<HttpPageResult<PatrolRecordInfo>> subscriber) {
        // Same query as the requestTag overload, with two differences in the body: areaid and
        // level are added, and it is serialised with GsonUtil.mapsToJson. It always calls
        // getRoadInspectPage, under the fixed key "getRoadInspectPage".
        RxApiManager.get().add(rxTag, "getRoadInspectPage", Observable.just(pageNo)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Integer, Observable<HttpPageResult<PatrolRecordInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<PatrolRecordInfo>> call(Integer integer) {
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("pageNo", pageNo);
                        objectMap.put("pageSize", pageSize);
                        objectMap.put("areaid", areaid);
                        objectMap.put("level", level);
                        objectMap.put("startTime", startTime);
                        objectMap.put("endTime", endTime);
                        objectMap.put("keyWord", keyWord);
                        String rout = GsonUtil.mapsToJson(objectMap);
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        return PatrolServiceImp.getRoadInspectPage(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * app获取巡检工作量
     *
     * @param rxTag
     * @param subscriber
     */
    public static void getAppInspectDoc(String rxTag, boolean refreshDoc, Long inspectMainId, HttpResultSubscriber<HttpResult<PerformanceGroup>> subscriber) {
        // The chain starts from a ready-made observable, so refreshDoc and inspectMainId are fixed
        // when this method is called, and retry resends the same values.
        RxApiManager.get().add(rxTag, "getAppInspectDoc", PatrolServiceImp.getAppInspectDoc(refreshDoc, inspectMainId)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 对应的巡检记录对象填充隐患记录
     *
     * @param rxTag
     * @param inspectMainId
     * @param subscriber
     */
    public static void newInspectVariableRecord(String rxTag, int inspectMainId, HttpResultSubscriber<HttpResult<List<PatrolEventInfo>>> subscriber) {
        // Observable.just("") delays building the body until subscription, so it is rebuilt on
        // each retry.
        RxApiManager.get().add(rxTag, "newInspectVariableRecord", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<List<PatrolEventInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<PatrolEventInfo>>> call(String s) {
                        Map<String, Object> objectMap = new HashMap<>();
                        // The int id is widened to long before serialisation.
                        objectMap.put("inspectMainId", (long) inspectMainId);
                        String rout = GsonUtil.mapsToJson(objectMap);
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        return PatrolServiceImp.newInspectVariableRecord(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 巡检线路对应的巡检路段记录
     *
     * @param rxTag
     * @param inspectMainId
     * @param subscriber
     */
    public static void getChildInspectRecord(String rxTag, int inspectMainId, HttpResultSubscriber<HttpResult<List<PatrolRecordChildInfo>>> subscriber) {
        RxApiManager.get().add(rxTag, "getChildInspectRecord", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<List<PatrolRecordChildInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<PatrolRecordChildInfo>>> call(String s) {
                        // inspectMainId goes straight to PatrolServiceImp. The surrounding
                        // just/flatMap only delays the call until subscription.
                        return PatrolServiceImp.getChildInspectRecord(inspectMainId);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 上传定位的经纬度信息
     *
     * @param rxTag
     * @param axis
     */
    public static void uploadAxis(String rxTag, LatLng axis, String rdPathName, int inspectMode, HttpResultSubscriber<UploadHttpResult> subscriber) {
        // The captured axis parameter is serialised rather than the emitted latLng, which is the
        // same object here. Its string form comes from MapStringUtil.getStringToLatLng.
        RxApiManager.get().add(rxTag, "uploadAxis", Observable.just(axis)
                .flatMap(new Func1<LatLng, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(LatLng latLng) {
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("axis", MapStringUtil.getStringToLatLng(axis));
                        objectMap.put("rdPathName", rdPathName);
                        // userName is the logged-in account from DemoCache, read when the chain
                        // runs.
                        objectMap.put("userName", DemoCache.getAccount());
                        objectMap.put("inspectMode", inspectMode);
                        String rout = GsonUtil.mapsToJson(objectMap);
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        return PatrolServiceImp.uploadAxis(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取当前巡检的用户以及他（她）们的状态信息
     *
     * @param rxTag
     * @param areaId
     * @param level
     * @param
     */
    public static void getAxisSet(String rxTag, int areaId, int level, Func1<HttpResult<List<RunPatrolUser>>, Integer> func1, HttpResultSubscriber<Integer> subscriber) {
        // Polls without end. The first request goes out one second after subscription, then one
        // every 120 seconds until unsubscribed. A session-expiry retry resubscribes the interval
        // and restarts its one-second delay. Each response is reduced to an Integer by the
        // caller's func1.
        RxApiManager.get().add(rxTag, "getAxisSet", Observable.interval(1, 120, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<HttpResult<List<RunPatrolUser>>>>() {
                    @Override
                    public Observable<HttpResult<List<RunPatrolUser>>> call(Long aLong) {
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("areaid", areaId);
                        objectMap.put("level", level);
                        String rout = GsonUtil.mapsToJson(objectMap);
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        return PatrolServiceImp.getAxisSet(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .map(func1)
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * One-shot counterpart of getAxisSet. It uses the same body and endpoint but makes a single
     * request and delivers the raw result to the subscriber.
     */
    public static void getAxisSetSingle(String rxTag, int areaId, int level, HttpResultSubscriber<HttpResult<List<RunPatrolUser>>> subscriber) {
        RxApiManager.get().add(rxTag, "getAxisSetSingle", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<List<RunPatrolUser>>>>() {
                    @Override
                    public Observable<HttpResult<List<RunPatrolUser>>> call(String s) {
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("areaid", areaId);
                        objectMap.put("level", level);
                        String rout = GsonUtil.mapsToJson(objectMap);
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        return PatrolServiceImp.getAxisSet(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));

    }

    /**
     * 扫二维码获取路段信息
     *
     * @param rxTag
     * @param qrcodeId
     * @param subscriber
     */
    public static void getQRCodeRoadMesg(String rxTag, String qrcodeId, HttpResultSubscriber<HttpResult<RoadInfo>> subscriber) {
        // qrcodeId goes straight to PatrolServiceImp. There is no body to build.
        RxApiManager.get().add(rxTag, "getQRCodeRoadMesg", PatrolServiceImp.getQRCodeRoadMesg(qrcodeId)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 上报路段纠错信息接口
     *
     * @param rxTag
     * @param roadCorrectParam
     * @param subscriber
     */
    public static void uploadRoadError(String rxTag, RoadCorrectParam roadCorrectParam, HttpResultSubscriber<UploadHttpResult> subscriber) {
        RxApiManager.get().add(rxTag, "uploadRoadError", Observable.just(roadCorrectParam)
                .flatMap(new Func1<RoadCorrectParam, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(RoadCorrectParam roadCorrectParam) {
                        // The whole RoadCorrectParam is serialised as the body, inside flatMap so
                        // it is serialised again on a retry.
                        String rout = GsonUtil.GsonString(roadCorrectParam);
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        return PatrolServiceImp.uploadRoadError(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 巡检接口（新增）
     *
     * @param subscriber
     */
    public static void collectAdd(String rxTag, PatrolRoad patrolRoad, PatrolMapData patrolMapData, CollectEndDataLintener collectEndDataListener, HttpResultSubscriber<UploadHttpResult<String>> subscriber) {
        RxApiManager.get().add(rxTag, "collectAdd", Observable.just("")
                .flatMap(new Func1<String, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(String s) {
                        //包装数据请求参数
                        CollectInfo collectInfo = new CollectInfo();
                        collectInfo.setAdminUserId(DemoCache.getUserid());
                        // The section id comes from the recorded data when it is positive,
                        // otherwise from patrolRoad. For example, a recorded 0 with road id 315
                        // gives 315.
                        if (patrolMapData.getRdSectionId() > 0) {
                            collectInfo.setRdSectionId(patrolMapData.getRdSectionId());
                        } else {
                            collectInfo.setRdSectionId(patrolRoad.getId());
                        }
                        // The recorded track is thinned with TraceLocationUtil.dilution before
                        // upload. Distance and duration are the section values recorded in
                        // patrolMapData.
                        collectInfo.setMapAxis(TraceLocationUtil.dilution(patrolMapData.getTotalMapAxis()));
                        collectInfo.setDistance((int) patrolMapData.getChildRoadDistance());
                        collectInfo.setDuration(patrolMapData.getChildRoadDuration());
                        collectInfo.setStartTime(patrolMapData.getStartTime());
                        collectInfo.setRoadLineName(patrolMapData.getRdPathName());
                        // The road name is the start and end positions joined by '-'.
                        collectInfo.setRoadName(patrolMapData.getStartPosition() + "-" + patrolMapData.getEndPosition());
                        collectInfo.setRdPathCode(patrolMapData.getRdPathCode());

                        // The listener runs before serialisation, so any change it makes to
                        // collectInfo ends up in the body.
                        if (collectEndDataListener != null) collectEndDataListener.onCollectEndData(collectInfo);
                        String rout = GsonUtil.GsonString(collectInfo);
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        return PatrolServiceImp.collectAdd(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 纯巡检 - 手动巡检接口
     *
     * @param collectInfo
     * @param subscriber
     */
    public static void collectAdd(String rxTag, CollectInfo collectInfo, HttpResultSubscriber<UploadHttpResult<String>> subscriber) {
        // Uploads a ready-built CollectInfo to the same collectAdd endpoint. It shares the
        // registry key "collectAdd" with the other overload.
        RxApiManager.get().add(rxTag, "collectAdd", Observable.just("")
                .flatMap(new Func1<String, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(String s) {
                        //包装数据请求参数
                        String rout = GsonUtil.GsonString(collectInfo);
                        RequestBody requestBody = RequestBody.create
                                (MediaType.parse("application/json; charset=utf-8"), rout);
                        return PatrolServiceImp.collectAdd(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 本地采集上报
     *
     * @param rxTag
     * @param all
     * @param collectInfo
     * @param subscriber
     */
    public static void submitLocateCollect(String rxTag, boolean all, CollectInfo collectInfo, HttpResultSubscriber<HttpResult<String>> subscriber) {
        RxApiManager.get().add(rxTag, "submitLocateCollect", Observable.just(collectInfo)
                .flatMap(new Func1<CollectInfo, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(CollectInfo collectInfo) {
                        String rout = GsonUtil.GsonString(collectInfo);
                        RequestBody requestBody = RequestBody.create
                                ((MediaType.parse("application/json; charset=utf-8")), rout);
                        return PatrolServiceImp.collectAdd(requestBody);
                    }
                })
                .map(new Func1<HttpResult<String>, HttpResult<String>>() {
                    // The map is typed on HttpResult, and it compiles because UploadHttpResult
                    // extends it. The result is changed in place rather than copied.
                    @Override
                    public HttpResult<String> call(HttpResult<String> stringHttpResult) {
                        if (all) {
                            // With all set, the local collect key is appended. For example, data
                            // "abc" with pkey 3 gives "abckey:3", and null data gives "key:3".
                            stringHttpResult.setData((stringHttpResult.getData() == null ? "" : stringHttpResult.getData()) + "key:" + collectInfo.getPkey());
                        }
                        return stringHttpResult;
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 保存本地采集数据
     *
     * @param rxTag
     * @param collectInfo
     * @param subscriber
     */
    public static void saveCollect(String rxTag, CollectInfo collectInfo, HttpResultSubscriber<Long> subscriber) {
        RxApiManager.get().add(rxTag, "saveCollect", Observable.just(collectInfo)
                .map(new Func1<CollectInfo, Long>() {
                    @Override
                    public Long call(CollectInfo collectInfo) {
                        // The save time is stamped on collectInfo itself before insert, so the
                        // caller's object is changed too.
                        collectInfo.setSaveTime(DateTimeUtil.currentDateParserLong());
                        return DatabaseManage.getInstance().getCollectDataUtil().insert(collectInfo);
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 查询全部下本地采集数据
     *
     * @param subscriber
     */
    public static void getLocateColectAll(HttpResultFlowableSubscriber<List<CollectInfo>> subscriber) {
        // A database read only. It is not registered with RxApiManager.
        DatabaseManage.getInstance().getCollectDataUtil().questAll()
                .compose((TransformUtils.io_main_flowable()))
                .subscribe(subscriber);
    }

    /**
     * 通过路线编号获取路线信息
     *
     * @param pathCode   路线编号
     * @param subscriber
     */
    public static void getLineByCode(String rxTag, String pathCode, Integer areaid, HttpResultSubscriber<UploadHttpResult<PatrolRoadLine>> subscriber) {
        // A null or zero areaid falls back to the cached county id when one exists, otherwise to
        // DemoCache.getAreaid(). The county id is parsed with Integer.valueOf, which throws
        // NumberFormatException if it is not numeric.
        if (areaid == null || areaid == 0) {
            if (!TextUtils.isEmpty(DemoCache.getCountyId())) {
                areaid = Integer.valueOf(DemoCache.getCountyId());
            } else {
                areaid = DemoCache.getAreaid();
            }
        }
        // The key includes pathCode, so lookups for different codes are registered under different
        // keys.
        RxApiManager.get().add(rxTag, "getLineByCode" + pathCode, PatrolServiceImp.getLineByCode(pathCode, areaid)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取最近路段接口
     *
     * @param point      经纬度
     * @param userId     用户id 选填
     * @param subscriber
     */
    public static void getNearestSection(String rxTag, String point, Integer areaid, Integer userId, HttpResultSubscriber<UploadHttpResult<PatrolRoad>> subscriber) {
        // Same areaid fallback as getLineByCode.
        if (areaid == null || areaid == 0) {
            if (!TextUtils.isEmpty(DemoCache.getCountyId())) {
                areaid = Integer.valueOf(DemoCache.getCountyId());
            } else {
                areaid = DemoCache.getAreaid();
            }
        }
        // The key ends with userId when one is given, otherwise with nothing.
        RxApiManager.get().add(rxTag, "getNearestSection" + (userId != null ? userId : ""), PatrolServiceImp.getNearestSection(point, areaid, userId)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取最近路段接口(未登录适用)
     *
     * @param point      经纬度
     * @param subscriber
     */
    public static void getNearestNoLogin(String rxTag, String point, Integer areaid, HttpResultSubscriber<UploadHttpResult<PatrolRoad>> subscriber) {
        // This one has no areaid fallback, so the value is sent exactly as passed, including null.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("areaid", areaid);
        objectMap.put("point", point);
        String rout = GsonUtil.mapsToJson(objectMap);
        RequestBody requestBody = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(rxTag, "getNearestNoLogin", PatrolServiceImp.getNearestNoLogin(requestBody)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 查询巡检线路列表
     *
     * @param areaid     行政区域id
     * @param level      行政区域级别
     * @param keyWord    关键字查询
     * @param subscriber
     */
    public static void getRoadPathList(String rxTag, Integer areaid, Integer level, String keyWord, HttpResultSubscriber<HttpResult<List<PatrolRoadLine>>> subscriber) {
        // The body is built once, when the method is called, so a retry resends the same request.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("areaid", areaid);
        objectMap.put("level", level);
        objectMap.put("keyWord", keyWord);
        String rout = GsonUtil.mapsToJson(objectMap);
        RequestBody requestBody = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(rxTag, "getRoadPathList", PatrolServiceImp.getRoadPathList(requestBody)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * @param pageNo
     * @param pageSize
     * @param areaid
     * @param level
     * @param keyWord
     * @param subscriber
     */
    public static void getRoadPathPage(String rxTag, int pageNo, int pageSize, Integer areaid, Integer level, String keyWord, boolean isHNNewData, HttpResultSubscriber<HttpPageResult<PatrolRoadLine>> subscriber) {
        // isHNNewData is passed to PatrolServiceImp along with the body. The body itself does not
        // depend on it.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("pageNo", pageNo);
        objectMap.put("pageSize", pageSize);
        objectMap.put("areaid", areaid);
        objectMap.put("level", level);
        objectMap.put("keyWord", keyWord);
        String rout = GsonUtil.mapsToJson(objectMap);
        RequestBody requestBody = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(rxTag, "getRoadPathPage", PatrolServiceImp.getRoadPathPage(isHNNewData, requestBody)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Same as getRoadPathPage, plus roadType sent under the name "type".
     */
    public static void getRoadPathHaveAreaNamePage(String rxTag, int pageNo, int pageSize, Integer areaid, Integer level, Integer roadType, String keyWord, boolean isHNNewData, HttpResultSubscriber<HttpPageResult<PatrolRoadLine>> subscriber) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("pageNo", pageNo);
        objectMap.put("pageSize", pageSize);
        objectMap.put("areaid", areaid);
        objectMap.put("level", level);
        objectMap.put("keyWord", keyWord);
        objectMap.put("type", roadType);
        String rout = GsonUtil.mapsToJson(objectMap);
        RequestBody requestBody = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(rxTag, "getRoadPathHaveAreaNamePage", PatrolServiceImp.getRoadPathHaveAreaNamePage(isHNNewData, requestBody)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取待治理的病害路段
     *
     * @param pageNo
     * @param pageSize
     * @param areaid
     * @param level
     * @param keyWord
     * @param subscriber
     */
    public static void getDiseaseRoadPathPage(String rxTag, int pageNo, int pageSize, Integer areaid, Integer level, String keyWord, HttpResultSubscriber<HttpPageResult<PatrolRoadLine>> subscriber) {
        // Same paged body as getRoadPathPage, sent to the disease-section endpoint under its own
        // key.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("pageNo", pageNo);
        objectMap.put("pageSize", pageSize);
        objectMap.put("areaid", areaid);
        objectMap.put("level", level);
        objectMap.put("keyWord", keyWord);
        String rout = GsonUtil.mapsToJson(objectMap);
        RequestBody requestBody = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(rxTag, "getDiseaseRoadPathPage", PatrolServiceImp.getDiseaseRoadPathPage(requestBody)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 巡检路线 获取 行政区域和路线 对应全部路段的接口
     *
     * @param pathCode   路线编码
     * @param subscriber
     */
    public static void getRoadSectionByPathCode(String rxTag, Integer areaid, Integer adminUserId, String pathCode, boolean isHNNewData, boolean isDisease, boolean resultIsMain, HttpResultSubscriber<HttpResult<List<PatrolRoad>>> subscriber) {
        Map<String, Object> objectMap = new HashMap<>();
        // -1 means leave areaid out of the body. null is kept and put into the map as a null
        // value. adminUserId follows the same rule.
        if (areaid == null || areaid != -1) {
            objectMap.put("areaid", areaid);
        }
        if (adminUserId == null || adminUserId != -1) {
            objectMap.put("adminUserId", adminUserId);
        }
        objectMap.put("roadPathCode", pathCode);
        RxApiManager.get().add(rxTag, "getRoadSectionByPathCode", Observable.just(objectMap)
                .flatMap(new Func1<Map, Observable<HttpResult<List<PatrolRoad>>>>() {
                    @Override
                    public Observable<HttpResult<List<PatrolRoad>>> call(Map map) {
                        // When the cached area id's decimal form starts with "46" and isHNNewData
                        // is set, getHNRdSections is called with pathCode alone and the map is not
                        // used.
                        if (((DemoCache.getAreaid() + "")).startsWith("46") && isHNNewData) {
                            return PatrolServiceImp.getHNRdSections(pathCode);
                        }
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create
                                ((MediaType.parse("application/json; charset=utf-8")), rout);
                        // resultIsMain chooses between TransformUtils.io_main() and io_all() for
                        // delivery further down.
                        return PatrolServiceImp.getRoadSectionByPathCode(isDisease, requestBody);
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(resultIsMain ? TransformUtils.io_main() : TransformUtils.io_all())
                .subscribe(subscriber));
    }

    /**
     * 获取路线下的路段列表（待治理的病害）
     *
     * @param pathCode
     * @param subscriber
     */
    public static void getDiseaseRdSections(String rxTag, String pathCode, HttpResultSubscriber<HttpResult<List<PatrolRoad>>> subscriber) {
        // pathCode goes straight to PatrolServiceImp, so there is no body to build.
        RxApiManager.get().add(rxTag, "getDiseaseRdSections", PatrolServiceImp.getDiseaseRdSections(pathCode)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 根据路线编码批量查询路段信息
     *
     * @param pathCodeList
     * @param subscriber
     */
    public static void getRoadSectionByPathCodeList(String rxTag, List<String> pathCodeList, HttpResultSubscriber<HttpResult<Map<String, List<PatrolRoad>>>> subscriber) {
        // The body is the JSON array of path codes. The response is a map from string keys to
        // section lists.
        String rout = GsonUtil.getJsonToList(pathCodeList);
        RequestBody requestBody = RequestBody.create
                ((MediaType.parse("application/json; charset=utf-8")), rout);
        RxApiManager.get().add(rxTag, "getRoadSectionByPathCodeList", PatrolServiceImp.getRoadSectionByPathCodeList(requestBody)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取用户的巡检方式
     *
     * @param subscriber
     */
    public static void getUserInspectMode(String rxTag, HttpResultSubscriber<HttpResult<Integer>> subscriber) {
        // No parameters. The observable is retried on session expiry and delivered like the other
        // lookups.
        RxApiManager.get().add(rxTag, "getUserInspectMode", PatrolServiceImp.getUserInspectMode()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 路段领取-获取二维码和相关信息
     *
     * @param code       路段编码
     * @param subscriber
     */
    public static void getQRCodeAndMesg(String rxTag, Integer areaid, String code, HttpResultSubscriber<HttpResult<PatrolRoadLine>> subscriber) {
        // areaid and code are sent together. A null areaid is put into the map as is.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("areaid", areaid);
        objectMap.put("code", code);
        String rout = GsonUtil.mapsToJson(objectMap);
        RequestBody requestBody = RequestBody.create
                ((MediaType.parse("application/json; charset=utf-8")), rout);
        RxApiManager.get().add(rxTag, "getQRCodeAndMesg", PatrolServiceImp.getQRCodeAndMesg(requestBody)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * 根据时间范围查询巡检记录，以路段为维度
     *
     * @param adminUserId 用户id
     * @param sectionId   路段id
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param subscriber
     */
    public static void getSectionInspectRecord(String rxTag, Integer adminUserId, Integer sectionId, String startTime, String endTime, HttpResultSubscriber<HttpResult<List<PatrolRecordChildInfo>>> subscriber) {
        // All four filters go straight to PatrolServiceImp.
        RxApiManager.get().add(rxTag, "getSectionInspectRecord", PatrolServiceImp.getSectionInspectRecord(adminUserId, sectionId, startTime, endTime)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }


    /**
     * 根据路段id列表查询最后巡检时间
     *
     * @param rdSections
     * @param subscriber
     */
    public static void getLastInspectTime(String rxTag, List<Integer> rdSections, HttpResultSubscriber<HttpResult<List<PatrolRoadLast>>> subscriber) {
        // The section id list goes straight to PatrolServiceImp.
        RxApiManager.get().add(rxTag, "getLastInspectTime", PatrolServiceImp.getLastInspectTime(rdSections)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }


    /**
     * Callback that receives the final SubmitPatrolTotalRequest just before it is serialised for
     * upload. In submitPatrolToSortData it is required and runs on the io thread. In
     * submitPatrolNoTrackData it may be null.
     */
    public interface PatrolEndDataLintener {
        void onPatrolEndData(SubmitPatrolTotalRequest submitPatrolTotalRequest);
    }

    /**
     * Callback that the first collectAdd overload calls with the CollectInfo it built, before
     * serialisation. A null listener is skipped.
     */
    public interface CollectEndDataLintener {
        void onCollectEndData(CollectInfo collectInfo);
    }
}
