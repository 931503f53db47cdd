/*
 * Sends the app's requests about points, area statistics, bridges, tunnels, manhole covers, bridge
 * monitoring and patrol tasks, and delivers each reply to a subscriber supplied by the caller.
 * Most methods put their arguments into a map, serialize it to JSON, and wrap it in a RequestBody.
 * That body goes to the matching POIServiceImp call, which returns an Observable. Every chain adds
 * the HttpSessionIdExpireFun retry predicate and the shared io_main transformer before subscribing
 * the caller's subscriber, and the resulting subscription is registered with RxApiManager under
 * className and a per-method tag. Upload methods first convert photos or files to Base64, and some
 * of them use observeOn to report progress through a StateUpdateListener between steps. The class
 * keeps no state of its own, so its methods do not depend on each other or on call order.
 */
package com.pelvetec.lz.network.requset.poi;

import android.text.TextUtils;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.annex.FileBean;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodCameraBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodCaptrueInfo;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodDeviceBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodEasyBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodInfoBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodWarnBean;
import com.pelvetec.lz.model.bridge.flood.CameraControlBody;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.model.bridgeMonitor.BridgeVRInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnel;
import com.pelvetec.lz.model.eps.block.BlockBean;
import com.pelvetec.lz.model.eps.collect.AddEPSRequest;
import com.pelvetec.lz.model.eps.statistic.BlockStatisticBean;
import com.pelvetec.lz.model.eps.statistic.EpsStatisticBean;
import com.pelvetec.lz.model.poi.AddPOIRequest;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.model.poi.TunnelInfo;
import com.pelvetec.lz.model.specialGovern.manholeCover.ManholeCoverSubmit;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgePatrolBean;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgePatrolInfo;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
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
 * Every JSON body below is sent with the media type "application/json; charset=utf-8". A method
 * that builds its body inside flatMap or switchMap builds it again each time the retry predicate
 * resubscribes. A method that builds its body before the chain reuses that one body on every
 * attempt.
 */
public class POIServiceManage {
    /***
     * 获取POI点位信息（分页）
     *
     * @param className                             请求标志
     * @param map
     * @param httpResultSubscriber                  包含返回值的subscriber
     */
    public static void point(String className, Map<String, Object> map, HttpResultSubscriber<HttpPageResult<POIInfo>> httpResultSubscriber) {
        // The caller's map is wrapped in a one-item Observable, so the JSON body is built only
        // when the chain is subscribed. Because just() emits once and then completes, debounce has
        // a single value to pass and switchMap has no earlier inner request to cancel.
        // Resubscribing from just() on retry serializes the same map object again, so any change
        // the caller made to it in the meantime is sent.
        RxApiManager.get()
                .add(className, "point", Observable.just(map)
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<POIInfo>>>() {
                            @Override
                            public Observable<HttpPageResult<POIInfo>> call(Map<String, Object> m) {
                                // mapsToJson serializes the map as given, so the keys and values
                                // the caller chose become the body fields unchanged.
                                String rout = GsonUtil.mapsToJson(m);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return POIServiceImp.point(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<POIInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取POI点位信息（分页）
     *
     * @param className
     * @param pageNo,pageSize,pointTypeCodeList
     * @param httpResultSubscriber
     */
    public static void pointLogistics(String className, final int pageNo, final int pageSize, final List<String> pointTypeCode, final String searchValue, HttpResultSubscriber<HttpPageResult<POIInfo>> httpResultSubscriber) {
        // Uses the same paged endpoint as point, but the filter map is assembled here from the
        // arguments. The empty string emitted by just() only triggers the function, which ignores
        // it.
        RxApiManager.get()
                .add(className, "pointLogistics", Observable.just("")
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .switchMap(new Func1<String, Observable<HttpPageResult<POIInfo>>>() {
                            @Override
                            public Observable<HttpPageResult<POIInfo>> call(String str) {
                                // All four keys are put into the map every time. A null keyword or
                                // an empty type list is not skipped here, whereas the bridge and
                                // tunnel list queries below leave out absent filters.
                                Map<String, Object> map = new HashMap<>();
                                map.put("pageNo", pageNo);
                                map.put("pageSize", pageSize);
                                map.put("pointTypeCodeList", pointTypeCode);
                                map.put("keyWord", searchValue);

                                String rout = GsonUtil.GsonString(map);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return POIServiceImp.point(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<POIInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 新增或修改POI点位信息
     *
     * @param className
     * @param poiRequest            上报点位信息内容
     * @param pohotoPathList        上报点位图片
     * @param httpResultSubscriber  包含返回值的subscriber
     */
    public static void addPOI(String className, final AddPOIRequest poiRequest, final List<String> pohotoPathList, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // Work inside flatMap runs at subscription, so photo conversion happens then. On a retry
        // it runs again against the same AddPOIRequest object.
        RxApiManager.get()
                .add(className, "addPOI", Observable.just(poiRequest)
                        .flatMap(new Func1<AddPOIRequest, Observable<UploadHttpResult<String>>>() {
                            @Override
                            public Observable<UploadHttpResult<String>> call(AddPOIRequest poiRequest) {
                                //图片上传
                                if (!BitmapUtil.photosToBase64(pohotoPathList, true).isEmpty()) {
                                    // Only the first path is used, and this branch is entered only
                                    // when conversion returned at least one entry; with no photos
                                    // neither picture field is touched. A network address is sent
                                    // unchanged as picUrl and nothing is encoded for it. Otherwise
                                    // the first Base64 string from the converted list goes into
                                    // picture.
                                    if (StringUtil.isNetAdress(pohotoPathList.get(0))) {//网络图片直接使用地址
                                        poiRequest.setPicUrl(pohotoPathList.get(0));
                                    } else {
                                        String pictruePath = BitmapUtil.photosToBase64(pohotoPathList, true).get(0);
                                        poiRequest.setPicture(pictruePath);
                                    }
                                }

                                // The request is serialized after the picture fields are set, so
                                // whichever of picUrl or picture was filled travels in the body.
                                String rout = GsonUtil.GsonString(poiRequest);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                // A null id calls addPOI. Any non-null id sends the same body to
                                // updatePOI, so an object filled from an existing point is edited
                                // rather than duplicated.
                                if (poiRequest.getId() == null) {
                                    return POIServiceImp.addPOI(body);
                                } else {
                                    return POIServiceImp.updatePOI(body);
                                }
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<String>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 新增POI点位信息(疫情防控用）
     *
     * @param className
     * @param poiRequest            上报点位信息内容
     * @param pohotoPathList        上报点位图片
     * @param httpResultSubscriber  包含返回值的subscriber
     */
    public static void addEpidemicPoint(String className, final AddEPSRequest poiRequest, final List<String> pohotoPathList, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // Works like addPOI's photo handling but has no network-address branch, and it always
        // calls the add endpoint whether or not the request has an id.
        RxApiManager.get()
                .add(className, "addEpidemicPoint", Observable.just(poiRequest)
                        .flatMap(new Func1<AddEPSRequest, Observable<UploadHttpResult<String>>>() {
                            @Override
                            public Observable<UploadHttpResult<String>> call(AddEPSRequest poiRequest) {
                                // Starts empty so that, when no photo converts, picture is still
                                // set explicitly to an empty string instead of keeping whatever
                                // value the request already held.
                                String pictruePath = "";
                                //图片上传
                                if (!BitmapUtil.photosToBase64(pohotoPathList, true).isEmpty()) {
                                    pictruePath = BitmapUtil.photosToBase64(pohotoPathList, true).get(0);
                                }
                                poiRequest.setPicture(pictruePath);
                                String rout = GsonUtil.GsonString(poiRequest);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return POIServiceImp.addEpidemicPoint(body);

                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<String>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取当前登陆人，当前位置区域范围内的乡镇范围内的pois
     *
     * @param className                             请求标志
     * @param areaid                                区域id
     * @param httpResultSubscriber                  包含返回值的subscriber
     */
    public static void getEpidemicPointCountTown(String className, int areaid, HttpResultSubscriber<HttpResult<EpsStatisticBean>> httpResultSubscriber) {
        // The area id is the one emitted value and is read back in call(). This town-level query
        // returns a single EpsStatisticBean, while the village query below returns a list from an
        // identical body.
        RxApiManager.get()
                .add(className, "getEpidemicPointCountTown", Observable.just(areaid)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Integer, Observable<HttpResult<EpsStatisticBean>>>() {
                            @Override
                            public Observable<HttpResult<EpsStatisticBean>> call(Integer areaid) {
                                // The raw map holds only the single key areaid; for example,
                                // areaid 12 produces a body whose one field is areaid = 12.
                                Map map = new HashMap();
                                map.put("areaid", areaid);
                                String rout = GsonUtil.mapsToJson(map);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return POIServiceImp.getEpidemicPointCountTown(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<EpsStatisticBean>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取当前登陆人，当前位置区域范围内的村庄范围内的pois
     *
     * @param className                             请求标志
     * @param areaid                                区域id
     * @param httpResultSubscriber                  包含返回值的subscriber
     */
    public static void getEpidemicPointCountVill(String className, int areaid, HttpResultSubscriber<HttpResult<List<EpsStatisticBean>>> httpResultSubscriber) {
        // Builds the same one-key body as the town query; only the endpoint and the list result
        // type differ. Renaming the areaid key therefore means changing all three area queries.
        RxApiManager.get()
                .add(className, "getEpidemicPointCountVill", Observable.just(areaid)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Integer, Observable<HttpResult<List<EpsStatisticBean>>>>() {
                            @Override
                            public Observable<HttpResult<List<EpsStatisticBean>>> call(Integer areaid) {
                                Map map = new HashMap();
                                map.put("areaid", areaid);
                                String rout = GsonUtil.mapsToJson(map);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return POIServiceImp.getEpidemicPointCountVill(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<EpsStatisticBean>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取当前登陆人，当前位置区域范围内的指定村庄内的pois
     *
     * @param className                             请求标志
     * @param areaid                                区域id
     * @param httpResultSubscriber                  包含返回值的subscriber
     */
    public static void getEpsPoints(String className, int areaid, HttpResultSubscriber<HttpResult<List<POIInfo>>> httpResultSubscriber) {
        // The third query built from the one-key areaid body. It returns the point list itself
        // rather than counts.
        RxApiManager.get()
                .add(className, "getEpsPoints", Observable.just(areaid)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Integer, Observable<HttpResult<List<POIInfo>>>>() {
                            @Override
                            public Observable<HttpResult<List<POIInfo>>> call(Integer areaid) {
                                Map map = new HashMap();
                                map.put("areaid", areaid);
                                String rout = GsonUtil.mapsToJson(map);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return POIServiceImp.getEpsPoints(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<POIInfo>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取当前登陆人，当前位置区域范围内统计的卡口及其他卡口点位数量
     *
     * @param className                             请求标志
     * @param areaid                                区域id
     * @param level                                 区域层级
     * @param httpResultSubscriber                  包含返回值的subscriber
     */
    public static void getEventBlock(String className, int areaid, int level, HttpResultSubscriber<HttpResult<BlockStatisticBean>> httpResultSubscriber) {
        // areaid is emitted and read back, while level is captured from the enclosing method. Both
        // are primitive ints, so each is always present in the body.
        RxApiManager.get()
                .add(className, "getEventBlock", Observable.just(areaid)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Integer, Observable<HttpResult<BlockStatisticBean>>>() {
                            @Override
                            public Observable<HttpResult<BlockStatisticBean>> call(Integer areaid) {
                                Map map = new HashMap();
                                map.put("areaid", areaid);
                                map.put("level", level);
                                // eventCodeS is always sent as an empty string here, whereas
                                // getBlockAll forwards the caller's value.
                                map.put("eventCodeS", "");
                                String rout = GsonUtil.mapsToJson(map);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return POIServiceImp.getEventBlock(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<BlockStatisticBean>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 根据条件获取卡口类点位信息（不分页）
     *
     * @param className
     * @param func1
     * @param httpResultSubscriber
     */
    public static void getBlockAll(String className, int areaid, int level, String searchStartTime, String searchEndTime, String searchContent, int eventIsHandle, String eventCodeS, Func1<HttpResult<List<BlockBean>>, Integer> func1, HttpResultSubscriber<Integer> httpResultSubscriber) {
        // Unlike most methods, the map and body are built at call time and the POIServiceImp
        // observable is created immediately. retry therefore resubscribes that same observable
        // with the same body instead of rebuilding it.
        Map map = new HashMap();
        map.put("areaid", areaid);
        map.put("level", level);
        // The three text filters are added only when non-empty; for example, a searchStartTime of
        // "" is left out entirely. eventIsHandle and eventCodeS are always sent.
        if (!TextUtils.isEmpty(searchStartTime)) {//上报开始时间
            map.put("searchStartTime", searchStartTime);
        }
        if (!TextUtils.isEmpty(searchEndTime)) {//上报结束时间
            map.put("searchEndTime", searchEndTime);
        }
        if (!TextUtils.isEmpty(searchContent)) {//卡口名称、姓名、手机号
            map.put("searchContent", searchContent);
        }

        map.put("eventIsHandle", eventIsHandle);//是否处置
        map.put("eventCodeS", eventCodeS);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        // func1 reduces the HttpResult list to an Integer, so the subscriber receives only that
        // number. Because map comes after retry, an exception thrown inside func1 reaches the
        // subscriber and is not retried.
        RxApiManager.get().add(className, "getBlockAll", POIServiceImp.getBlockAll(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .map(func1)
                .compose(TransformUtils.<Integer>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取路管点位信息（不分页）
     *
     * @param className
     * @param func1
     * @param httpResultSubscriber
     */
    public static void getRoadPoints(String className, int areaid, int level, List<String> codes, Func1<HttpResult<List<POIInfo>>, Integer> func1, HttpResultSubscriber<Integer> httpResultSubscriber) {
        // Like getBlockAll, func1 turns the point list into an Integer after retry, and the
        // subscriber receives only that value. The body is built inside flatMap, so it is rebuilt
        // on each attempt.
        RxApiManager.get()
                .add(className, "getRoadPoints", Observable.just("")
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<String, Observable<HttpResult<List<POIInfo>>>>() {
                            @Override
                            public Observable<HttpResult<List<POIInfo>>> call(String string) {
                                Map map = new HashMap();
                                // The type code list is always sent. DemoCache.isZGY() is checked
                                // when the chain is subscribed; when it returns true, areaid and
                                // level are left out, so only the code list narrows the result.
                                map.put("pointTypeCodeList", codes);
                                //非ZGY版本按区域筛选
                                if (!DemoCache.isZGY()) {
                                    map.put("areaid", areaid);
                                    map.put("level", level);
                                }
                                String rout = GsonUtil.mapsToJson(map);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return POIServiceImp.getRoadPoints(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .map(func1)
                        .compose(TransformUtils.<Integer>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取相关点位绑定区域字典类型
     *
     * @param className
     * @param httpResultSubscriber
     */
    public static void getPointTypes(String className, HttpResultSubscriber<HttpResult<List<POIType>>> httpResultSubscriber) {
        // Takes no request parameters. The empty string from just() only triggers flatMap, and
        // each attempt calls getPointTypes afresh.
        RxApiManager.get()
                .add(className, "getPointTypes", Observable.just("")
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<String, Observable<HttpResult<List<POIType>>>>() {
                            @Override
                            public Observable<HttpResult<List<POIType>>> call(String string) {
                                return POIServiceImp.getPointTypes();
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<POIType>>>io_main())
                        .subscribe(httpResultSubscriber));
    }





    /**
     * ------------------------------------桥梁------------------------------------------
     */

    /**
     * 分页获取桥梁基础信息
     *
     * @param className
     * @param pageNo
     * @param pageSize
     * @param searchValue           查询内容——-默认空
     * @param httpResultSubscriber
     */
    public static void getRoadBridgePage(String className, final int pageNo, final int pageSize, final String searchValue, HttpResultSubscriber<HttpResult<List<BridgeInfo>>> httpResultSubscriber) {
        // pageNo is emitted only to start the chain. The function ignores the emitted value and
        // reads pageNo, pageSize and searchValue from the captured parameters.
        RxApiManager.get()
                .add(className, "getRoadBridgePage", Observable.just(pageNo)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Integer, Observable<HttpResult<List<BridgeInfo>>>>() {
                            @Override
                            public Observable<HttpResult<List<BridgeInfo>>> call(Integer integer) {
                                // All three keys are always sent. searchValue is not checked for
                                // emptiness, so the caller's value goes out as is.
                                Map map = new HashMap();
                                map.put("pageNo", pageNo);
                                map.put("pageSize", pageSize);
                                map.put("searchValue", searchValue);
                                String rout = GsonUtil.mapsToJson(map);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return POIServiceImp.getRoadBridgePage(body);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<BridgeInfo>>>io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 根据条件获取桥梁对应数据（不分页）
     *
     * @param className
     * @param areaid
     * @param level
     * @param keyWord
     * @param httpResultSubscriber
     */
    public static void getRoadBridgeList(String className, final Integer areaid, final Integer level, final String keyWord, HttpResultSubscriber<HttpResult<List<BridgeInfo>>> httpResultSubscriber) {
        // Each filter is optional: a null areaid or level, or an empty keyWord, is left out of the
        // map. For example, areaid 5 with level null and keyWord "" yields a body holding only
        // areaid.
        Map map = new HashMap();
        if (areaid != null) {
            map.put("areaid", areaid);
        }
        if (level != null) {
            map.put("level", level);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }

        String rout = GsonUtil.mapsToJson(map);
        // The JSON text is produced once, before the chain, and emitted. flatMap wraps it in a new
        // RequestBody on every subscription, so a retry posts the identical text.
        RxApiManager.get().add(className, "getRoadBridgeList", Observable.just(rout)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<List<BridgeInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<BridgeInfo>>> call(String s) {
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

                        return POIServiceImp.getRoadBridgeList(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<BridgeInfo>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 根据条件获取桥梁检查维养——-检查数据
     *
     * @param className                  请求标志
     * @param areaid                     区域ID
     * @param areaLevel                  区域层级
     * @param yearMonth                  检查年月 默认当前年月
     * @param keyWord                    桥梁名称
     * @param isInspect                  根据检查年月，判断是否有检查 0:未检查 1:已检查 为空则不传
     * @param httpResultSubscriber      包含返回值的subscriber
     */
    public static void getRoadBridgeIsInspectList(String className, final Integer areaid, final Integer areaLevel, final String yearMonth, final String keyWord, final Integer isInspect, HttpResultSubscriber<HttpResult<List<BridgeInfo>>> httpResultSubscriber) {
        // areaid and areaLevel are put without any check, unlike the optional filters that follow,
        // so this method never skips them.
        Map map = new HashMap();
        map.put("areaid", areaid);
        map.put("areaLevel", areaLevel);
        // A null or empty yearMonth falls back to the current month formatted as yyyy-MM, so the
        // query always names one month. For example, passing null sends the month shown by the
        // device clock.
        if (TextUtils.isEmpty(yearMonth)) {
            map.put("yearMonth", DateTimeUtil.getCurrentDateToString("yyyy-MM"));
        } else {
            map.put("yearMonth", yearMonth);
        }
        // isInspect has three states: null leaves the inspected/not-inspected filter out, while 0
        // or 1 is sent as given.
        if (isInspect != null) {
            map.put("isInspect", isInspect);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }
        // checkObjectType is fixed to the bridge label; the tunnel variants below send the tunnel
        // label instead.
        map.put("checkObjectType", "桥梁");
        String rout = GsonUtil.mapsToJson(map);

        RxApiManager.get().add(className, "getRoadBridgeIsInspectList", Observable.just(rout).debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<List<BridgeInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<BridgeInfo>>> call(String s) {
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

                        return POIServiceImp.getRoadBridgeIsInspectList(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<BridgeInfo>>>io_main())
                .subscribe(httpResultSubscriber));
    }
    
    /**
     * 获取当前年月检查的桥梁总数
     *
     * @param className                             请求标志
     * @param areaid                                区域ID
     * @param level                                 区域层级
     * @param keyWord                               关键字
     * @param func1                                 抽取出关键返回值的方法
     * @param httpResultSubscriber                  包含返回值的subscriber
     */
    public static void getAreaRoadBridgeIsInspectList(String className, Integer areaid, Integer level, String keyWord, Func1<HttpResult<List<BridgeInfo>>, Integer> func1, HttpResultSubscriber<Integer> httpResultSubscriber) {
        // Calls the same endpoint as getRoadBridgeIsInspectList, but always for the current month
        // and without isInspect. func1 then reduces the returned list to one Integer.
        Map map = new HashMap();
        if (areaid != null) {
            map.put("areaid", areaid);
        }
        if (level != null) {
            // level is sent under the key areaLevel, matching the inspect query, whereas
            // getRoadBridgeList sends it as level.
            map.put("areaLevel", level);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }

        map.put("yearMonth", DateTimeUtil.getCurrentDateToString("yyyy-MM"));
        map.put("checkObjectType", "桥梁");

        String rout = GsonUtil.mapsToJson(map);
        RxApiManager.get().add(className, "getAreaRoadBridgeIsInspectList", Observable.just(rout)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<List<BridgeInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<BridgeInfo>>> call(String s) {
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

                        return POIServiceImp.getRoadBridgeIsInspectList(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .map(func1)
                .compose(TransformUtils.<Integer>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取桥梁信息 根据桥梁ID
     *
     * @param className                              请求标志
     * @param id                                     桥梁ID
     * @param httpResultSubscriber                   包含返回值的subscriber
     */
    public static void getBridgeById(String className, int id, HttpResultSubscriber<HttpResult<BridgeInfo>> httpResultSubscriber) {
        // The body has the single key id. Because id is a primitive int it is always present, so
        // nothing is optional.
        Map map = new HashMap();
        map.put("id", id);
        String rout = GsonUtil.mapsToJson(map);

        RxApiManager.get().add(className, "getBridgeById", Observable.just(rout).debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<BridgeInfo>>>() {
                    @Override
                    public Observable<HttpResult<BridgeInfo>> call(String s) {
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

                        return POIServiceImp.getBridgeById(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<BridgeInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取隧道对应数据 根据隧道ID
     *
     * @param className                              请求标志
     * @param id                                     隧道ID
     * @param httpResultSubscriber                   包含返回值的subscriber
     */
    public static void getTunnelById(String className, int id, HttpResultSubscriber<HttpResult<TunnelInfo>> httpResultSubscriber) {
        // The tunnel counterpart of getBridgeById, with the same one-key body and eager
        // serialization.
        Map map = new HashMap();
        map.put("id", id);
        String rout = GsonUtil.mapsToJson(map);

        RxApiManager.get().add(className, "getTunnelById", Observable.just(rout).debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<TunnelInfo>>>() {
                    @Override
                    public Observable<HttpResult<TunnelInfo>> call(String s) {
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

                        return POIServiceImp.getTunnelById(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<TunnelInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 根据条件获取隧道对应数据（不分页）
     *
     * @param className                               请求标志
     * @param areaid                                  区域ID
     * @param level                                   区域层级
     * @param keyWord                                 隧道名称
     * @param httpResultSubscriber                   包含返回值的subscriber
     */
    public static void getRoadTunnelList(String className, final Integer areaid, final Integer level, final String keyWord, HttpResultSubscriber<HttpResult<List<TunnelInfo>>> httpResultSubscriber) {
        // Follows the same optional-filter rules as getRoadBridgeList: a null areaid or level and
        // an empty keyWord are dropped before serialization.
        Map map = new HashMap();
        if (areaid != null) {
            map.put("areaid", areaid);
        }
        if (level != null) {
            map.put("level", level);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }
        String rout = GsonUtil.mapsToJson(map);

        RxApiManager.get().add(className, "getRoadTunnelList", Observable.just(rout)
                .debounce(500, TimeUnit.MILLISECONDS).flatMap(new Func1<String, Observable<HttpResult<List<TunnelInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<TunnelInfo>>> call(String s) {
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

                        return POIServiceImp.getRoadTunnelList(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<TunnelInfo>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 根据条件获取隧道检查维养——-检查数据（不分页）
     *
     * @param className                              请求标志
     * @param areaid                                 区域ID
     * @param areaLevel                              区域层级
     * @param yearMonth                              检查年月 默认当前年月
     * @param keyWord                                隧道名称
     * @param isInspect                              根据检查年月，判断是否有检查 0:未检查 1:已检查
     *                                               为空则不传
     * @param httpResultSubscriber                   包含返回值的subscriber
     */
    public static void getRoadTunnelIsInspectList(String className, final Integer areaid, final Integer areaLevel, final String yearMonth, final String keyWord, final Integer isInspect, HttpResultSubscriber<HttpResult<List<TunnelInfo>>> httpResultSubscriber) {
        // Mirrors getRoadBridgeIsInspectList: areaid and areaLevel are always put, yearMonth
        // defaults to the current yyyy-MM, and isInspect and keyWord are added only when present.
        Map map = new HashMap();
        map.put("areaid", areaid);
        map.put("areaLevel", areaLevel);
        if (TextUtils.isEmpty(yearMonth)) {
            map.put("yearMonth", DateTimeUtil.getCurrentDateToString("yyyy-MM"));
        } else {
            map.put("yearMonth", yearMonth);
        }
        if (isInspect != null) {
            map.put("isInspect", isInspect);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }
        // Apart from the endpoint called, this tunnel label is the only difference between this
        // body and the bridge inspect body.
        map.put("checkObjectType", "隧道");

        String rout = GsonUtil.mapsToJson(map);
        RxApiManager.get().add(className, "getRoadTunnelIsInspectList", Observable.just(rout).debounce(500, TimeUnit.MILLISECONDS).flatMap(new Func1<String, Observable<HttpResult<List<TunnelInfo>>>>() {
            @Override
            public Observable<HttpResult<List<TunnelInfo>>> call(String s) {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

                return POIServiceImp.getRoadTunnelIsInspectList(body);
            }
        })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<TunnelInfo>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取当前年月检查的隧道总数
     *
     * @param className                             请求标志
     * @param areaid                                区域ID
     * @param level                                 区域层级
     * @param keyWord                               关键字
     * @param func1                                 抽取出关键返回值的方法
     * @param httpResultSubscriber                  包含返回值的subscriber
     */
    public static void getAreaRoadTunnelIsInspectList(String className, Integer areaid, Integer level, String keyWord, Func1<HttpResult<List<TunnelInfo>>, Integer> func1, HttpResultSubscriber<Integer> httpResultSubscriber) {
        // Counts tunnels for the current month by calling the tunnel inspect endpoint without an
        // isInspect filter and passing the list through func1. level is sent as areaLevel.
        Map map = new HashMap();
        if (areaid != null) {
            map.put("areaid", areaid);
        }
        if (level != null) {
            map.put("areaLevel", level);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }

        map.put("yearMonth", DateTimeUtil.getCurrentDateToString("yyyy-MM"));
        map.put("checkObjectType", "隧道");

        String rout = GsonUtil.mapsToJson(map);
        RxApiManager.get().add(className, "getAreaRoadTunnelIsInspectList", Observable.just(rout)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<List<TunnelInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<TunnelInfo>>> call(String s) {
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

                        return POIServiceImp.getRoadTunnelIsInspectList(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .map(func1)
                .compose(TransformUtils.<Integer>io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * 获取对应隧道或桥梁信息   根据二维码
     *
     * @param className                             请求标志
     * @param code                                  扫描的二维码
     * @param isTunnel                              是否是隧道
     * @param httpResultSubscriber                   包含返回值的subscriber
     */
    public static void getBridgeTunnelQRCode(String className, final String code, final boolean isTunnel, HttpResultSubscriber<HttpResult<BridgeTunnel>> httpResultSubscriber) {
        // The boolean is emitted and read back in call() to choose the endpoint. The scanned code
        // is passed straight to that endpoint without a JSON body. Both endpoints return
        // BridgeTunnel, so the caller handles one result shape.
        RxApiManager.get().add(className, "getBridgeTunnelQRCode", Observable.just(isTunnel)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Boolean, Observable<HttpResult<BridgeTunnel>>>() {
                    @Override
                    public Observable<HttpResult<BridgeTunnel>> call(Boolean isTunnel) {
                        if (isTunnel) {
                            return POIServiceImp.getTunnelQRCodeAndMesg(code);
                        } else {
                            return POIServiceImp.getBridgeQRCodeAndMesg(code);
                        }
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<BridgeTunnel>>io_main())
                .subscribe(httpResultSubscriber));
    }



    /**
     * ---------------------井盖康养--------------------
     */

    /**
     * 获取路管井盖下拉列表（分页）
     *
     * @param className
     * @param pageNo,pageSize,keyWord
     * @param httpResultSubscriber
     */
    public static void getRoadPointWellLidPage(String className, int pageNo, int pageSize, int areaid, int areaLevel, Long startTime, Long endTime, int[] reviewStatus, String keyWord, HttpResultSubscriber<HttpPageResult<POIInfo>> httpResultSubscriber) {
        // Paged manhole-cover query. Every filter is read inside switchMap, so the values are
        // taken when the chain subscribes.
        RxApiManager.get()
                .add(className, "getRoadPointWellLidPage", Observable.just("")
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .switchMap(new Func1<String, Observable<HttpPageResult<POIInfo>>>() {
                            @Override
                            public Observable<HttpPageResult<POIInfo>> call(String str) {
                                // pageNo, pageSize, areaLevel and areaid are always sent; the two
                                // times and keyWord are optional.
                                Map<String, Object> map = new HashMap<>();
                                map.put("pageNo", pageNo);
                                map.put("pageSize", pageSize);
                                map.put("areaLevel", areaLevel);
                                map.put("areaid", areaid);
                                //各时间条件都可以独立使用，时间未选择则不传
                                if (startTime != null) {
                                    // DateTimeUtil turns each Long into yyyy-MM-dd HH:mm:ss text.
                                    // A null start or end time leaves that bound out, so either
                                    // bound can be used alone.
                                    map.put("startTime", DateTimeUtil.longToString(startTime, "yyyy-MM-dd HH:mm:ss"));
                                }
                                if (endTime != null) {
                                    map.put("endTime", DateTimeUtil.longToString(endTime, "yyyy-MM-dd HH:mm:ss"));
                                }
                                // Putting pageSize again replaces the earlier entry with the same
                                // value, so the map still holds one pageSize key.
                                map.put("pageSize", pageSize);
                                if (!TextUtils.isEmpty(keyWord)) {
                                    map.put("keyWord", keyWord);
                                }
                                //状态
                                List<Integer> status = new ArrayList<>();
                                // reviewStatus is read as three flags, and only the first flag
                                // equal to 1 counts: index 0 maps to status 1, index 1 to status
                                // 0, and index 2 to status 2. For example, {0,1,1} sends [0] and
                                // {0,0,0} sends an empty list. The array must be long enough for
                                // every index read before a match, which means three elements when
                                // no flag is set.
                                if (reviewStatus[0] == 1) {
                                    status.add(1);
                                } else if (reviewStatus[1] == 1) {
                                    status.add(0);
                                } else if (reviewStatus[2] == 1) {
                                    status.add(2);
                                }
                                // status is always sent as a list holding at most one element, and
                                // it is sent even when empty.
                                map.put("status", status);

                                String rout = GsonUtil.GsonString(map);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return POIServiceImp.getRoadPointWellLidPage(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<POIInfo>>io_main())
                        .subscribe(httpResultSubscriber));
    }



    /**
     * 新增(路管）井盖上报信息
     *
     * @param className
     * @param requestInfo           上报信息对象
     * @param stateUpdateListener   状态更新监听
     * @param httpResultSubscriber  是否上报成功标识
     */
    public static void addRoadPointWellLid(String className, final ManholeCoverSubmit requestInfo, final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // This upload pipeline switches threads with observeOn. The main thread shows progress
        // text, an io thread encodes the image, the main thread shows the reporting text, and an
        // io thread posts the request. retry comes after all four steps, so a retried attempt
        // resubscribes to just() and runs every step again on the same ManholeCoverSubmit object.
        RxApiManager.get()
                .add(className, "addRoadPointWellLid", Observable.just(requestInfo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<ManholeCoverSubmit, ManholeCoverSubmit>() {
                            @Override
                            public ManholeCoverSubmit call(ManholeCoverSubmit uploadRequest) {
                                // The image progress text appears only when imgurl is non-empty.
                                // getImgurl must not return null, or the isEmpty call fails.
                                if (!uploadRequest.getImgurl().isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传图片...");
                                }
                                return uploadRequest;
                            }
                        }).observeOn(Schedulers.io())
                        .map(new Func1<ManholeCoverSubmit, ManholeCoverSubmit>() {
                            @Override
                            public ManholeCoverSubmit call(ManholeCoverSubmit uploadRequest) {
                                // The path in imgurl is replaced in place by its Base64 encoding,
                                // so after this step the object no longer holds the file path.
                                uploadRequest.setImgurl(BitmapUtil.photoToBase64(uploadRequest.getImgurl()));
                                return uploadRequest;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<ManholeCoverSubmit, ManholeCoverSubmit>() {
                            @Override
                            public ManholeCoverSubmit call(ManholeCoverSubmit uploadRequest) {
                                // Runs on the main thread because of the preceding observeOn, so
                                // the listener can update its view with the localized reporting
                                // string.
                                stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                                return uploadRequest;
                            }
                        }).observeOn(Schedulers.io())
                        .flatMap(new Func1<ManholeCoverSubmit, Observable<UploadHttpResult<String>>>() {
                            @Override
                            public Observable<UploadHttpResult<String>> call(ManholeCoverSubmit uploadRequest) {
                                // The whole submit object, now carrying Base64 image data instead
                                // of a path, is serialized with GsonString as the body.
                                String route = GsonUtil.GsonString(uploadRequest);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                return POIServiceImp.addRoadPointWellLid(body);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<UploadHttpResult<String>>io_main())
                        .subscribe(httpResultSubscriber));
    }




    /**
     * 桥梁康养点位：条件查询桥梁康养点位信息分页数据
     *
     * @param className                                              请求标志
     * @param map                                                    筛选条件
     * @param httpResultSubscriber                                   包含返回值的subscriber
     */
    public static void getBridgeMonitorPage(String className, Map map, HttpResultSubscriber<HttpPageResult<BridgeMonitorInfo>> httpResultSubscriber) {
        // The caller's filter map is serialized immediately, so changes made to the map after this
        // call are not sent, even on retry.
        String rout = GsonUtil.mapsToJson(map);
        RxApiManager.get().add(className, "getBridgeMonitorPage", Observable.just(rout)
                .debounce(500, TimeUnit.MILLISECONDS).flatMap(new Func1<String, Observable<HttpPageResult<BridgeMonitorInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<BridgeMonitorInfo>> call(String s) {
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                        return POIServiceImp.getBridgeMonitorPage(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<BridgeMonitorInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 根据桥梁康养点位id查询桥梁康养点位信息
     *
     * @param className                              请求标志
     * @param id                                     桥梁康养点位id
     * @param httpResultSubscriber                   包含返回值的subscriber
     */
    public static void getBridgeMonitorInfo(String className, int id, HttpResultSubscriber<HttpResult<BridgeMonitorInfo>> httpResultSubscriber) {
        // The id goes directly to POIServiceImp without a body. The observable is created at call
        // time, and retry resubscribes to it.
        RxApiManager.get().add(className, "getBridgeMonitorInfo", POIServiceImp.getBridgeMonitorInfo(id)
                .debounce(500, TimeUnit.MILLISECONDS).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<HttpResult<BridgeMonitorInfo>>io_main()).subscribe(httpResultSubscriber));
    }


    /**
     * 桥梁康养点位编辑
     *
     * @param className                            请求标志
     * @param map                                  桥梁基础信息
     * @param fileFileMap                          文件信息
     * @param fileImgMap                           图片信息
     * @param vrs                                  VR图片信息
     * @param stateUpdateListener                  状态更新文字显示
     * @param httpResultSubscriber                 包含返回值的subscriber
     */
    public static void editBridgeMonitor(String className, final Map map, final Map<String, List<AnnexUpdateInfo>> fileFileMap, final Map<String, List<AnnexUpdateInfo>> fileImgMap, final List<BridgeVRInfo> vrs, final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Edit pipeline for a bridge monitoring point with attachments. The base map must already
        // contain each key from fileFileMap and fileImgMap with an empty-string value, because the
        // final step replaces those placeholders with the encoded lists. fileFileMap, fileImgMap
        // and vrs must all be non-null, since isEmpty is called on each of them.
        RxApiManager.get().add(className, "editBridgeMonitor", Observable.just(map)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // The upload text is shown if any of the three attachment sources holds
                        // something. When all three are empty, the listener receives only the
                        // reporting text later.
                        if (!fileFileMap.isEmpty() || !fileImgMap.isEmpty() || !vrs.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }

                        return map;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        //文件上传
                        for (Map.Entry<String, List<AnnexUpdateInfo>> entry : fileFileMap.entrySet()) {
                            // Each attachment is encoded in place: images through BitmapUtil with
                            // the true flag, anything else through FileUtil. The AnnexUpdateInfo
                            // objects held by the caller's maps therefore gain Base64 content.
                            List<AnnexUpdateInfo> annexs = entry.getValue();
                            for (AnnexUpdateInfo annex : annexs) {

                                if (FileUtil.isImage(annex.getFilePath())) {
                                    annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                                } else {
                                    annex.setBase64Code(FileUtil.fileToBase64(annex.getFilePath()));
                                }
                            }
                        }

                        //图片上传
                        for (Map.Entry<String, List<AnnexUpdateInfo>> entry : fileImgMap.entrySet()) {
                            // Every entry in fileImgMap is treated as an image; no
                            // FileUtil.isImage check is made here.
                            List<AnnexUpdateInfo> annexs = entry.getValue();
                            for (AnnexUpdateInfo annex : annexs) {
                                annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                            }
                        }

                        //VR图片上传
                        if (!vrs.isEmpty()) {
                            // For each VR entry, StringUtil derives the imageVr value and a list
                            // of annexes from its photo list. Only that second list is
                            // Base64-encoded here.
                            for (BridgeVRInfo vr : vrs) {
                                vr.setImageVr(StringUtil.getDefaultImgs(vr.getPhotoList()));
                                vr.setImageVrBaese64(StringUtil.getRequestImgs(vr.getPhotoList()));
                                for (AnnexUpdateInfo annex : vr.getImageVrBaese64()) {
                                    annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                                }
                            }

                            // The VR list goes into the map itself, so it is serialized with the
                            // other fields. The key is added only when vrs is non-empty.
                            map.put("roadBridgeImageVrConditionList", vrs);
                        }
                        return map;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        //拼接文件信息到Map
                        String route = GsonUtil.mapsToJson(map);
                        // Splices each attachment list into the JSON text. For a key such as
                        // files, the map's serialized pair "files":"" is replaced by the pair cut
                        // from a one-entry map: {"files":[...]} loses its outer braces to give
                        // "files":[...]. If the map lacks that key, holds a non-empty value for
                        // it, or mapsToJson writes the pair with other spacing, replace finds no
                        // match and that list is not sent.
                        for (Map.Entry<String, List<AnnexUpdateInfo>> entry : fileFileMap.entrySet()) {
                            Map mapSingle = new HashMap();
                            mapSingle.put(entry.getKey(), entry.getValue());

                            String singleJson = GsonUtil.mapsToJson(mapSingle);
                            route = route.replace("\"" + entry.getKey() + "\":\"\"", singleJson.substring(1, singleJson.length() - 1));
                        }

                        //拼接图片信息到Map
                        for (Map.Entry<String, List<AnnexUpdateInfo>> entry : fileImgMap.entrySet()) {
                            // Applies the same splice to image attachments. A key must not appear
                            // in both fileImgMap and fileFileMap, because the file pass would
                            // already have consumed its placeholder.
                            Map mapSingle = new HashMap();
                            mapSingle.put(entry.getKey(), entry.getValue());

                            String singleJson = GsonUtil.mapsToJson(mapSingle);
                            route = route.replace("\"" + entry.getKey() + "\":\"\"", singleJson.substring(1, singleJson.length() - 1));
                        }

                        // The body is created from the spliced text rather than from the map, so
                        // the attachment lists reach the server only through the replacements
                        // above.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);

                        return POIServiceImp.editBridgeMonitor(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 桥梁康养点位文件上传
     *
     * @param className                            请求标志
     * @param id                                   id
     * @param type                                 类型
     * @param fileFiles                            文件上传信息内容
     * @param httpResultSubscriber                 包含返回值的subscriber
     */
    public static void uploadingBridgeMonitorFile(String className, int id, int type, final List<AnnexUpdateInfo> fileFiles, HttpResultSubscriber<HttpResult<List<FileBean>>> httpResultSubscriber) {
        // id and type are fixed in the map before the chain starts; the files list is added inside
        // flatMap after encoding.
        Map map = new HashMap();
        map.put("id", id);
        map.put("type", type);

        // The tag joins the fixed name with id, type and the current time value, so each call
        // registers under its own tag rather than the single fixed tag used by the other methods.
        // For example, id 7 and type 2 give "uploadingBridgeMonitorFile72" followed by the time
        // value.
        RxApiManager.get().add(className, "uploadingBridgeMonitorFile" + id + type + DateTimeUtil.currentDateParserLong(), Observable.just(map).flatMap(new Func1<Map, Observable<HttpResult<List<FileBean>>>>() {
            @Override
            public Observable<HttpResult<List<FileBean>>> call(Map map) {
                // Makes the same image-or-file choice as editBridgeMonitor. Encoding happens
                // inside flatMap, so a retry encodes the same AnnexUpdateInfo objects again.
                for (AnnexUpdateInfo annex : fileFiles) {
                    if (FileUtil.isImage(annex.getFilePath())) {
                        annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                    } else {
                        annex.setBase64Code(FileUtil.fileToBase64(annex.getFilePath()));
                    }
                }

                // files is put under its own key in the map, so no string splicing is needed,
                // unlike in editBridgeMonitor.
                map.put("files", fileFiles);
                String route = GsonUtil.mapsToJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);

                return POIServiceImp.uploadingBridgeMonitorFile(body);
            }
        }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<HttpResult<List<FileBean>>>io_main()).subscribe(httpResultSubscriber));
    }




    /**
     * --------------- 结构安全监测------------------
     */


    /**
     * 首页桥梁安全监测列表
     *
     * @param className                                      请求标志
     * @param areaid                                         区域ID
     * @param httpResultSubscriber                           包含返回值的subscriber
     */
    public static void getBridgeFloodAll(String className, int areaid, HttpResultSubscriber<HttpResult<List<BridgeFloodEasyBean>>> httpResultSubscriber) {
        // From here on, the structure-monitoring calls pass their arguments straight to
        // POIServiceImp. Each observable is created at call time, and debounce, retry and the
        // shared transformer are then applied to it.
        RxApiManager.get().add(className, "getBridgeFloodAll", POIServiceImp.getBridgeFloodAll(areaid)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<BridgeFloodEasyBean>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取预警列表
     *
     * @param className                              请求标志
     * @param areaid                                 区域ID
     * @param dayType                                预警时段
     * @param statusType
     * @param httpResultSubscriber                  包含返回值的subscriber
     */
    public static void getBridgeFloodWarnList(String className, int areaid, int dayType, int statusType, HttpResultSubscriber<HttpResult<List<BridgeFloodWarnBean>>> httpResultSubscriber) {
        // All three ints go to POIServiceImp as separate arguments; no JSON body is built here.
        RxApiManager.get().add(className, "getBridgeFloodWarnList", POIServiceImp.getBridgeFloodWarnList(areaid, dayType, statusType)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<BridgeFloodWarnBean>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取部分桥信息
     *
     * @param className                              请求标志
     * @param id                                     桥梁id
     * @param httpResultSubscriber                   包含返回值的subscriber
     */
    public static void getBridgeFloodInfo(String className, int id, HttpResultSubscriber<HttpResult<BridgeFloodInfoBean>> httpResultSubscriber) {
        // Takes only the bridge id; a retry resubscribes to the observable created for that id.
        RxApiManager.get().add(className, "getBridgeFloodInfo", POIServiceImp.getBridgeFloodInfo(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<BridgeFloodInfoBean>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取桥梁当前设备信息
     *
     * @param className
     * @param id
     * @param httpResultSubscriber
     */
    public static void getBridgeFloodNowDevice(String className, int id, HttpResultSubscriber<UploadHttpResult<BridgeFloodDeviceBean>> httpResultSubscriber) {
        // Unlike its neighbours, the result is wrapped in UploadHttpResult, so subscribers for
        // this call must use that type.
        RxApiManager.get().add(className, "getBridgeFloodNowDevice", POIServiceImp.getBridgeFloodNowDevice(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<BridgeFloodDeviceBean>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取桥的camera
     *
     * @param className
     * @param id
     * @param httpResultSubscriber
     */
    public static void getBridgeFloodCamera(String className, int id, HttpResultSubscriber<HttpResult<List<BridgeFloodCameraBean>>> httpResultSubscriber) {
        // Returns a list of camera beans for the given id, using the same direct-argument pattern
        // as the calls above.
        RxApiManager.get().add(className, "getBridgeFloodCamera", POIServiceImp.getBridgeFloodCamera(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<BridgeFloodCameraBean>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 控制摄像头
     *
     * @param className
     * @param route
     * @param httpResultSubscriber
     */
    public static void controlCamera(String className, CameraControlBody route, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The CameraControlBody object is passed on as is; building the request from it is left to
        // POIServiceImp.
        RxApiManager.get().add(className, "controlCamera", POIServiceImp.controlCamera(route)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取请求的时间
     *
     * @param className
     * @param httpResultSubscriber
     */
    public static void getBridgeFloodRquestTime(String className, HttpResultSubscriber<HttpResult<Integer>> httpResultSubscriber) {
        // Takes no arguments besides the tag; the result is a single Integer inside HttpResult.
        RxApiManager.get().add(className, "getBridgeFloodRquestTime", POIServiceImp.getBridgeFloodRquestTime()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<Integer>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取桥梁摄像头抓拍历史
     *
     * @param className
     * @param map
     * @param httpResultSubscriber
     */
    public static void getPictureHistoryPage(String className, Map map, HttpResultSubscriber<HttpPageResult<BridgeFloodCaptrueInfo>> httpResultSubscriber) {
        // The caller's map is serialized inside flatMap, so it is read at subscription time and
        // read again on each retry.
        RxApiManager.get().add(className, "getPictureHistoryPage", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<BridgeFloodCaptrueInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<BridgeFloodCaptrueInfo>> call(Map map) {
                        String router = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), router);
                        return POIServiceImp.getPictureHistoryPage(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<BridgeFloodCaptrueInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * -------------巡查--------------
     */

    /**
     * 获取桥梁巡查任务列表
     *
     * @param className                                                            请求标志
     * @param pageNo,pageSize,type                                                 当前页，加载条目数，任务状态
     * @param httpResultSubscriber                                                 包含返回值的subscriber
     */
    public static void getBridgeFloodTaskList(String className, int pageNo, int pageSize, int type, HttpResultSubscriber<HttpPageResult<BridgeFloodTask>> httpResultSubscriber) {
        // type is sent under the key taskStatus. The body is built eagerly, and any retry reuses
        // it.
        Map map = new HashMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("taskStatus", type);

        String router = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), router);
        RxApiManager.get().add(className, "getBridgeFloodTaskList", POIServiceImp.getBridgeFloodTaskList(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<BridgeFloodTask>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取桥梁巡查列表——-任务
     *
     * @param className                              请求标志
     * @param map                                    筛选条件
     * @param httpResultSubscriber                   包含返回值的subscriber
     */
    public static void getBridgeFloodTaskPatrolList(String className, Map map, HttpResultSubscriber<HttpPageResult<BridgePatrolBean>> httpResultSubscriber) {
        // Serializes a caller-built filter map at subscription time, in the same way as
        // getPictureHistoryPage.
        RxApiManager.get().add(className, "getBridgeFloodTaskPatrolList", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<BridgePatrolBean>>>() {
                    @Override
                    public Observable<HttpPageResult<BridgePatrolBean>> call(Map map) {
                        String router = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), router);
                        return POIServiceImp.getBridgeFloodTaskPatrolList(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<BridgePatrolBean>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 新增或编辑桥梁巡查记录
     *
     * @param className                                     请求标志
     * @param map                                           上报内容
     * @param imgs                                          图片上传信息
     * @param audio                                         音频上传信息
     * @param stateUpdateListener                           状态更新文字显示
     * @param httpResultSubscriber                          包含返回值的subscriber
     */
    public static void addSupplies(String className, final Map map, final List<AnnexUpdateInfo> imgs, final AnnexUpdateInfo audio, final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<BridgePatrolInfo>> httpResultSubscriber) {
        // Add-or-edit pipeline for a patrol record, with the same four thread switches as
        // addRoadPointWellLid: progress text on the main thread, encoding on io, reporting text on
        // the main thread, and the request on io.
        RxApiManager.get().add(className, "addSupplies", Observable.just(map)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // The upload text needs both a non-empty image list and an audio file.
                        // Images without audio skip it and go straight to the reporting text.
                        if (imgs != null && !imgs.isEmpty() && audio != null) {
                            stateUpdateListener.onStateUpdateText("正在上传...");
                        }
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        //图片上传
                        for (AnnexUpdateInfo updateFile : imgs) {
                            // This loop has no null check, so imgs must be a list, though it may
                            // be empty. Each image is encoded in place with the one-argument
                            // photoToBase64.
                            updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                        }
                        // imageParamList is always put, as an empty list when there are no images.
                        map.put("imageParamList", imgs);
                        //语音上传
                        if (audio != null) {
                            // The single audio file is encoded and wrapped in a one-element list
                            // under recordingList. When audio is null, the key is left out.
                            List<AnnexUpdateInfo> audios = new ArrayList<>();
                            audio.setBase64Code(FileUtil.fileToBase64(audio.getFilePath()));
                            audios.add(audio);
                            map.put("recordingList", audios);
                        }
                        return map;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<BridgePatrolInfo>>>() {
                    @Override
                    public Observable<UploadHttpResult<BridgePatrolInfo>> call(Map map) {
                        String route = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // A missing or null id in the caller's map selects the add endpoint; any
                        // other id selects the edit endpoint.
                        if (map.get("id") == null) {
                            return POIServiceImp.addBridgeFloodTaskPatrol(body);
                        } else {
                            return POIServiceImp.editBridgeFloodTaskPatrol(body);
                        }
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<BridgePatrolInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 删除桥梁巡查记录
     *
     * @param className                              请求标志
     * @param id                                     记录ID
     * @param httpResultSubscriber                   包含返回值的subscriber
     */
    public static void deleteBridgeFloodTaskPatrol(String className, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The record id goes straight to POIServiceImp. The delete result carries an untyped
        // Object payload.
        RxApiManager.get().add(className, "deleteBridgeFloodTaskPatrol", POIServiceImp.deleteBridgeFloodTaskPatrol(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 查看巡查记录（分页）
     *
     * @param className                                  请求标志
     * @param map                                        筛选条件
     * @param httpResultSubscriber                       包含返回值的subscriber
     */
    public static void getBridgeFloodTaskPatrolRecordPage(String className, Map map, HttpResultSubscriber<HttpPageResult<BridgePatrolInfo>> httpResultSubscriber) {
        // Paged history query from a caller-built map, serialized at subscription and rebuilt on
        // each attempt.
        RxApiManager.get().add(className, "getBridgeFloodTaskPatrolRecordPage", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<BridgePatrolInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<BridgePatrolInfo>> call(Map map) {
                        String router = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), router);
                        return POIServiceImp.getBridgeFloodTaskPatrolRecordPage(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<BridgePatrolInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }



    /**
     * ----------------------进行中任务-------------------------
     */

    /**
     * 获取进行中任务
     *
     * @param className                              请求标志
     * @param map                                    筛选条件
     * @param httpResultSubscriber                   包含返回值的subscriber
     */
    public static void getBridgeFloodTaskReceiveList(String className, Map map, HttpResultSubscriber<HttpPageResult<BridgeFloodTask>> httpResultSubscriber) {
        // Follows the same pattern for the in-progress task list: the map is serialized inside
        // flatMap and turned into a new body on every attempt.
        RxApiManager.get().add(className, "getBridgeFloodTaskReceiveList", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<BridgeFloodTask>>>() {
                    @Override
                    public Observable<HttpPageResult<BridgeFloodTask>> call(Map map) {
                        String router = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), router);
                        return POIServiceImp.getBridgeFloodTaskReceiveList(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<BridgeFloodTask>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 接单——-完成
     *
     * @param className                                     请求标志
     * @param id                                            ID
     * @param taskStatus                                    true 接单，false 完成
     * @param keyWord                                       备注
     * @param httpResultSubscriber                          包含返回值的subscriber
     */
    public static void receiveBridgeFloodTask(String className, int id, boolean taskStatus, String keyWord, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Builds the body eagerly; keyWord is always put, even when null or empty.
        Map map = new HashMap();
        map.put("id", id);
        // true becomes 1 and false becomes 2. For example, finishing task 9 sends id 9 with
        // taskStatus 2.
        map.put("taskStatus", taskStatus ? 1 : 2);//1：接单 2：完成
        map.put("keyWord", keyWord);

        String router = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), router);

        RxApiManager.get().add(className, "receiveBridgeFloodTask", POIServiceImp.receiveBridgeFloodTask(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultSubscriber));
    }
}
