/*
 * Statistics and maintenance-fund requests are each wrapped as one static call that builds the
 * request and starts it straight away. Most methods put their parameters in a HashMap, turn it
 * into JSON with GsonUtil and send it as a UTF-8 JSON RequestBody to the matching
 * StatistacalServiceImp call. A few pass plain arguments to the service instead. Every chain then
 * goes through retry with HttpSessionIdExpireFun and TransformUtils.io_main(), is subscribed with
 * the caller's subscriber, and the Subscription is handed to RxApiManager under the caller's TAG
 * plus a per-call name. The only state outside the arguments is what DemoCache reports for the
 * area checks, and the fund-type cache kept by CuringMoneySPHelper.
 */
package com.pelvetec.lz.network.requset.statistical;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.active.AppActiveInfo;
import com.pelvetec.lz.model.active.UsageReportBean;
import com.pelvetec.lz.model.active.XFAppActiveInfo;
import com.pelvetec.lz.model.curingMoney.CuringMoneyBean;
import com.pelvetec.lz.model.curingMoney.CuringMoneyTypeBean;
import com.pelvetec.lz.model.curingMoney.MoneyStatisticalAreaInfo;
import com.pelvetec.lz.model.curingMoney.MoneyStatistics;
import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.statistical.FarmRoadBean;
import com.pelvetec.lz.model.statistical.RuWangData;
import com.pelvetec.lz.model.statistical.StatisticalEvent;
import com.pelvetec.lz.model.statistical.StatisticalPatrolAreaData;
import com.pelvetec.lz.model.statistical.bridgeTunnelSignin.StatisticalBTChartInfo;
import com.pelvetec.lz.model.statistical.bridgeTunnelSignin.StatisticalBTSigninNumber;
import com.pelvetec.lz.model.statistical.countyAccessState.CountyAccessStateInfo;
import com.pelvetec.lz.model.statistical.disease.DiseaseStatisticsAreaBean;
import com.pelvetec.lz.model.statistical.manholeCover.StatisticalManholeCover;
import com.pelvetec.lz.model.statistical.manholeCover.StatisticalManholeCoverCharInfo;
import com.pelvetec.lz.model.statistical.overview.OverviewBirdgeTunnleInfo;
import com.pelvetec.lz.model.statistical.overview.OverviewRoadNetInfo;
import com.pelvetec.lz.model.statistical.patrol.StatisticalOtherPatrol;
import com.pelvetec.lz.model.statistical.patrol.StatisticalZGYPatrol;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.preferencesUtil.CuringMoneySPHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Static entry points only; nothing here is instance state, so every call is independent apart
 * from the RxApiManager registration and the CuringMoneySPHelper cache used for fund types.
 */
public class StatisticalServiceManage {
    /**
     * Values for the totalTyple argument of getStatisticalEventList; eventChart is not sent as is
     * but replaced by eventXZ before the request body is built.
     */
    public static final int eventXZ = 1;
    /**
     * Passed through unchanged by getStatisticalEventList, unlike eventChart.
     */
    public static final int eventZGY = 2;
    /**
     * 图表
     */
    public static final int eventChart = 3;


    /**
     * 各个小区域获取入网率 返回数据
     */
    public static void getAccessMesg(String TAG, Integer areaId, HttpResultSubscriber<HttpResult<RuWangData>> subscriber) {
        // The service takes areaId directly, so no JSON body is built; subscribe runs here, so the
        // request starts as soon as this method is called, and the returned Subscription is what
        // RxApiManager stores under TAG and "getAccessMesg".
        RxApiManager.get().add(TAG, "getAccessMesg", StatistacalServiceImp.getAccessMesg(areaId).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<RuWangData>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取上报量统计  巡查截止统计总里程
     */
    public static void getXYCDistance(String TAG, final int areaId, final String yearMonth, final int level, HttpResultSubscriber<HttpResult<StatisticalPatrolAreaData>> subscriber) {
        // Observable.just("") only gives a single item to hang flatMap on; its value is ignored,
        // and the request is built inside flatMap so that each subscription builds it again from
        // the captured final parameters.
        RxApiManager.get().add(TAG, "getXYCDistance", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<StatisticalPatrolAreaData>>>() {
                    @Override
                    public Observable<HttpResult<StatisticalPatrolAreaData>> call(String key) {
                        // The server reads lowercase "areaid" and "yearmonth" here, while the
                        // pie-chart and well-lid calls further down send "yearMonth"; keep each
                        // endpoint's spelling when editing.
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("areaid", areaId);//地区ID
                        maps.put("yearmonth", yearMonth);//年月
                        maps.put("level", level);

                        // GsonUtil turns the map into the JSON text that becomes the request body,
                        // so the map keys are the field names the endpoint receives.
                        String rout = GsonUtil.mapsToJson(maps);
                        // The same media type string is used for every JSON body in this class.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // The Observable returned here is what retry and io_main wrap; if retry
                        // resubscribes after an error, this call runs again with a freshly built
                        // body.
                        return StatistacalServiceImp.getXYCDistance(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<StatisticalPatrolAreaData>>io_main()).subscribe(subscriber));
    }

    /**
     * 获取上报量统计 ——巡查 乡镇以下区域 列表
     *
     * @param TAG
     * @param areaId
     * @param yearMonth
     * @param level
     * @param subscriber
     */
    public static void getTownInspectMesg(String TAG, final int areaId, final String yearMonth, final int level, HttpResultSubscriber<HttpResult<List<StatisticalPatrolAreaData>>> subscriber) {
        // Same request shape as getXYCDistance (areaid, yearmonth, level) but sent to the
        // town-level list endpoint, which returns a list instead of a single area record.
        RxApiManager.get().add(TAG, "getTownInspectMesg", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<List<StatisticalPatrolAreaData>>>>() {
                    @Override
                    public Observable<HttpResult<List<StatisticalPatrolAreaData>>> call(String key) {
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("areaid", areaId);//地区ID
                        maps.put("yearmonth", yearMonth);//年月
                        maps.put("level", level);

                        String rout = GsonUtil.mapsToJson(maps);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.getTownInspectMesg(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<StatisticalPatrolAreaData>>>io_main()).subscribe(subscriber));
    }

    /**
     * 获取上报量统计——养护 巡查相关数据统计
     *
     * @param TAG
     * @param areaId
     * @param yearMonth
     * @param level
     * @param subscriber
     */
    public static void getInspectDocList(String TAG, final int areaId, final String yearMonth, final int level, HttpResultSubscriber<HttpResult<List<StatisticalZGYPatrol>>> subscriber) {
        // Same three fields as the two calls above, sent to the maintenance-staff patrol endpoint
        // and read back as StatisticalZGYPatrol items.
        RxApiManager.get().add(TAG, "getInspectDocList", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<List<StatisticalZGYPatrol>>>>() {
                    @Override
                    public Observable<HttpResult<List<StatisticalZGYPatrol>>> call(String key) {
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("areaid", areaId);//地区ID
                        maps.put("yearmonth", yearMonth);//年月
                        maps.put("level", level);

                        String rout = GsonUtil.mapsToJson(maps);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.getInspectDocList(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<StatisticalZGYPatrol>>>io_main()).subscribe(subscriber));
    }

    /**
     * 获取上报量统计——其他人员 巡查相关数据统计
     *
     * @param TAG
     * @param areaId
     * @param yearMonth
     * @param level
     * @param subscriber
     */
    public static void getInspectDoc(String TAG, final int areaId, final String yearMonth, final int level, final int userAuthType, HttpResultSubscriber<HttpResult<List<StatisticalOtherPatrol>>> subscriber) {
        // The registration name includes userAuthType, so requests for different user types under
        // one TAG get different names; for example userAuthType 3 is registered as
        // "getInspectDoc3".
        RxApiManager.get().add(TAG, "getInspectDoc" + userAuthType, Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<List<StatisticalOtherPatrol>>>>() {
                    @Override
                    public Observable<HttpResult<List<StatisticalOtherPatrol>>> call(String key) {
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("areaid", areaId);//地区ID
                        maps.put("yearmonth", yearMonth);//年月
                        maps.put("level", level);
                        // userAuthType is the only field that sets this body apart from the three
                        // patrol calls above; it is sent both in the body and in the registration
                        // name.
                        maps.put("userAuthType", userAuthType);
                        String rout = GsonUtil.mapsToJson(maps);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.getInspectDoc(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<StatisticalOtherPatrol>>>io_main()).subscribe(subscriber));
    }

    //获取列表
    public static void getStatisticalEventList(String TAG, final int areaId, final int level, final String dateMonth,
                                               final int totalTyple, final HttpResultSubscriber<HttpResult<StatisticalEvent>> subscriber) {
        // Body fields are areaid, level, yearmonth and totalTyple; the last one is remapped below
        // before sending.
        RxApiManager.get().add(TAG, "getStatisticalEventList", Observable.just("").flatMap(new Func1<String, Observable<HttpResult<StatisticalEvent>>>() {
            @Override
            public Observable<HttpResult<StatisticalEvent>> call(String s) {
                Map<String, Object> maps = new HashMap<>();
                maps.put("areaid", areaId);//地区ID
                maps.put("level", level);//绑定区域种类
                maps.put("yearmonth", dateMonth);

                // The chart mode has no value of its own on the server side of this request:
                // eventChart (3) is sent as eventXZ (1), while any other value, e.g. eventZGY (2),
                // is sent unchanged.
                if (totalTyple == eventChart)
                    maps.put("totalTyple", eventXZ);
                else
                    maps.put("totalTyple", totalTyple);

                String rout = GsonUtil.mapsToJson(maps);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                return StatistacalServiceImp.getStatisticalEventList(body);
            }
        }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<StatisticalEvent>>io_main()).subscribe(subscriber));
    }

    /**
     * 获取相关饼状图数据来源
     *
     * @param TAG
     * @param areaId
     * @param level
     * @param subscriber
     */
    public static void getRoadPointWellLidHomePie(String TAG, final int areaId, final int level, String yearMonth, final HttpResultSubscriber<HttpResult<StatisticalManholeCoverCharInfo>> subscriber) {
        // debounce is applied to the single "" item before flatMap, so the request body is only
        // built after the item passes through it; the request itself is built per subscription as
        // in the calls above.
        RxApiManager.get().add(TAG, "getRoadPointWellLidHomePie", Observable.just("").debounce(1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<StatisticalManholeCoverCharInfo>>>() {
                    @Override
                    public Observable<HttpResult<StatisticalManholeCoverCharInfo>> call(String query) {
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("areaid", areaId);//地区ID

                        maps.put("level", level);//绑定区域种类

                        // This endpoint takes camel-case "yearMonth", unlike the lowercase
                        // "yearmonth" used by the patrol and event calls.
                        maps.put("yearMonth", yearMonth);

                        String rout = GsonUtil.mapsToJson(maps);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.getRoadPointWellLidHomePie(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<StatisticalManholeCoverCharInfo>>io_main()).subscribe(subscriber));
    }

    /**
     * 获取相关饼状图数据来源 桥隧巡查
     *
     * @param TAG
     * @param areaId
     * @param level
     * @param subscriber
     */
    public static void getBridgeTunnelInspectHomePie(String TAG, final int areaId, final int level, String yearMonth, final HttpResultSubscriber<HttpResult<StatisticalBTChartInfo>> subscriber) {
        // Same body as the well-lid pie call (areaid, level, yearMonth) but sent to the bridge and
        // tunnel inspection endpoint, returning StatisticalBTChartInfo.
        RxApiManager.get().add(TAG, "getRoadPointWellLidHomePie", Observable.just("").debounce(1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<StatisticalBTChartInfo>>>() {
                    @Override
                    public Observable<HttpResult<StatisticalBTChartInfo>> call(String query) {
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("areaid", areaId);//地区ID

                        maps.put("level", level);//绑定区域种类

                        maps.put("yearMonth", yearMonth);

                        String rout = GsonUtil.mapsToJson(maps);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.getBridgeTunnelInspectHomePie(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<StatisticalBTChartInfo>>io_main()).subscribe(subscriber));
    }

    /**
     * 路面井盖 病害数/维修数统计 详情
     *
     * @param TAG
     * @param areaId     地区ID
     * @param level      级别
     * @param yearMonth  月份
     * @param subscriber
     */
    public static void getWellLidStatDetails(String TAG, final int areaId, final int level, String yearMonth, final HttpResultSubscriber<HttpResult<List<StatisticalManholeCover>>> subscriber) {
        // Same three body fields as the two pie-chart calls, read back as a list of
        // StatisticalManholeCover detail rows.
        RxApiManager.get().add(TAG, "getWellLidStatDetails", Observable.just("").debounce(1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<List<StatisticalManholeCover>>>>() {
                    @Override
                    public Observable<HttpResult<List<StatisticalManholeCover>>> call(String query) {
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("areaid", areaId);//地区ID

                        maps.put("level", level);//绑定区域种类

                        maps.put("yearMonth", yearMonth);

                        String rout = GsonUtil.mapsToJson(maps);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.getWellLidStatDetails(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<StatisticalManholeCover>>>io_main()).subscribe(subscriber));
    }

    /**
     * 统计县级以下所有专管员巡查完成情况
     */
    public static void getInspectCompleteCount(String TAG, final int areaid, final int areaLevel, final String yearMonth,
                                               final String checkObjectType,
                                               HttpResultSubscriber<HttpResult<List<StatisticalBTSigninNumber>>> subscriber) {
        // Adds a checkObjectType string to the usual areaid, level and yearMonth fields; the value
        // is passed through as given and not checked here.
        RxApiManager.get().add(TAG, "getInspectCompleteCount", Observable.just("").debounce(1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<HttpResult<List<StatisticalBTSigninNumber>>>>() {
                    @Override
                    public Observable<HttpResult<List<StatisticalBTSigninNumber>>> call(String key) {
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("areaid", areaid);//地区ID
                        maps.put("level", areaLevel);//绑定区域种类
                        maps.put("yearMonth", yearMonth);//年月份
                        // checkObjectType is sent as a String; the service side decides what
                        // values it accepts.
                        maps.put("checkObjectType", checkObjectType);//类型
                        String rout = GsonUtil.mapsToJson(maps);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.getInspectCompleteCount(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<StatisticalBTSigninNumber>>>io_main()).subscribe(subscriber));
    }

    /**
     * 获取10秒图表数据
     *
     * @param TAG        请求标志 用于取消请求
     * @param areaId     行政区ID
     * @param yearMonth  年月
     * @param subscriber 订阅者
     */
    public static void getWebInspectDoc(String TAG, final int areaId, final String yearMonth, HttpResultSubscriber<HttpResult<PerformanceGroup>> subscriber) {
        // No JSON body: areaId and yearMonth are passed straight to the service method, and the
        // chain is subscribed at once.
        RxApiManager.get().add(TAG, "getWebInspectDoc", StatistacalServiceImp.getWebInspectDoc(areaId,
                yearMonth).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<PerformanceGroup>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取我的道路网概况
     *
     * @param TAG
     * @param subscriber
     */
    public static void getGeneralSituationRoadNet(String TAG, HttpResultSubscriber<HttpResult<OverviewRoadNetInfo>> subscriber) {
        // Takes no request parameters; what the server returns depends only on the session the
        // service call carries, not on anything built here.
        RxApiManager.get().add(TAG, "getGeneralSituationRoadNet", StatistacalServiceImp.getGeneralSituationRoadNet().retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<OverviewRoadNetInfo>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 桥梁概况
     *
     * @param TAG
     * @param subscriber
     */
    public static void getGeneralSituationBridge(String TAG, HttpResultSubscriber<HttpResult<OverviewBirdgeTunnleInfo>> subscriber) {
        // Parameterless like the road-net overview; the bridge and tunnel overviews both read back
        // as OverviewBirdgeTunnleInfo.
        RxApiManager.get().add(TAG, "getGeneralSituationBridge", StatistacalServiceImp.getGeneralSituationBridge().retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<OverviewBirdgeTunnleInfo>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 隧道概况
     *
     * @param TAG
     * @param subscriber
     */
    public static void getGeneralSituationTunnel(String TAG, HttpResultSubscriber<HttpResult<OverviewBirdgeTunnleInfo>> subscriber) {
        // Shares its result type with getGeneralSituationBridge; only the service method and the
        // registration name differ.
        RxApiManager.get().add(TAG, "getGeneralSituationTunnel", StatistacalServiceImp.getGeneralSituationTunnel().retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<OverviewBirdgeTunnleInfo>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取修复app当前月的使用情况
     *
     * @param TAG        请求标志 用于取消请求
     * @param yearMonth  年月
     * @param subscriber 订阅者
     */
    public static void geXFAppActiveMonth(String TAG, final String yearMonth, HttpResultSubscriber<HttpResult<XFAppActiveInfo>> subscriber) {
        // The body carries only yearMonth, and is rebuilt inside flatMap on every subscription.
        RxApiManager.get().add(TAG, "geXFAppActiveMonth", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<XFAppActiveInfo>>>() {
                    @Override
                    public Observable<HttpResult<XFAppActiveInfo>> call(String key) {
                        Map<String, Object> maps = new HashMap<>();

                        // Camel-case "yearMonth" key, matching the pie-chart endpoints rather than
                        // the patrol ones.
                        maps.put("yearMonth", yearMonth);//年月份

                        String rout = GsonUtil.mapsToJson(maps);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.geXFAppActiveMonth(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<XFAppActiveInfo>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取修复app活跃度 包括各个局总人数 和局以下的用户数
     *
     * @param TAG        请求标志 用于取消请求
     * @param areaId     行政区ID
     * @param level      级别
     * @param yearMonth  年月
     * @param subscriber 订阅者
     */
    public static void geActivity(String TAG, final Integer areaId, final Integer level, final String yearMonth, final HttpResultSubscriber<HttpResult<List<AppActiveInfo>>> subscriber) {
        // Two routes lead to the same result type: a provincial or city account for which
        // DemoCache.isHN() is true calls geActivityHN with plain arguments, and every other
        // account gets the JSON POST.
        RxApiManager.get().add(TAG, "geActivity", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<List<AppActiveInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<AppActiveInfo>>> call(String key) {
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("areaid", areaId);//地区ID
                        maps.put("level", level);//绑定区域种类
                        // Here the year-month value goes in the "timeFlag" field, not "yearMonth".
                        maps.put("timeFlag", yearMonth);//年月
                        // The map above is built before this check but is used only in the else
                        // branch; the HN route passes areaId, level and yearMonth as separate
                        // arguments.
                        if ((DemoCache.isProvince() || DemoCache.isCity()) && DemoCache.isHN()) {
                            return StatistacalServiceImp.geActivityHN(areaId, level, yearMonth);
                        } else {
                            String rout = GsonUtil.mapsToJson(maps);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                            return StatistacalServiceImp.geActivity(body);
                        }

                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AppActiveInfo>>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取招标活跃度呼吸灯，各个类型巡查完成情况
     *
     * @param TAG        请求标志 用于取消请求
     * @param areaId     行政区ID
     * @param level      级别
     * @param yearMonth  年月
     * @param subscriber 订阅者
     */
    public static void geBiddingActivity(String TAG, final Integer areaId, final Integer level, final String yearMonth, final HttpResultSubscriber<HttpResult<List<AppActiveInfo>>> subscriber) {
        // Same areaid, level and timeFlag body as geActivity but without the HN branch, so every
        // account reaches geBiddingActivity through JSON.
        RxApiManager.get().add(TAG, "geBiddingActivity", Observable.just("")
                .flatMap(new Func1<String, Observable<HttpResult<List<AppActiveInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<AppActiveInfo>>> call(String key) {
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("areaid", areaId);//地区ID
                        maps.put("level", level);//绑定区域种类
                        maps.put("timeFlag", yearMonth);//年月
                        String rout = GsonUtil.mapsToJson(maps);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.geBiddingActivity(body);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AppActiveInfo>>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取修复app活跃度乡镇以下账号总数
     *
     * @param TAG        请求标志 用于取消请求
     * @param subscriber 订阅者
     */
    public static void getActivityUser(String TAG, String startTime, String endTime, HttpResultSubscriber<HttpResult<AppActiveInfo>> subscriber) {
        // The service call takes no arguments, so startTime and endTime do not reach the request;
        // debounce here sits on the response stream, before retry.
        RxApiManager.get().add(TAG, "getActivityUser", StatistacalServiceImp.getActivityUser()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<AppActiveInfo>>io_main())
                .subscribe(subscriber));
    }


    /**
     * 获取修复app活跃度乡镇以下账号列表
     *
     * @param TAG        请求标志 用于取消请求
     * @param pageNo     页码
     * @param pageSize   页容量
     * @param areaId     行政区ID
     * @param level      级别
     * @param yearMonth  年月
     * @param adminId    //是否是管理员id
     * @param subscriber 订阅者
     */
    public static void getActivityUserList(String TAG, final int pageNo, final int pageSize, final Integer areaId,
                                           final Integer level, final String yearMonth, final Integer adminId,
                                           HttpResultSubscriber<HttpPageResult<AppActiveInfo>> subscriber) {
        // The body is built once, when this method is called, not inside the Observable, so a
        // retry resubscribes with the same RequestBody instance.
        Map<String, Object> maps = new HashMap<>();
        maps.put("areaid", areaId);//地区ID
        maps.put("level", level);//绑定区域种类
        maps.put("timeFlag", yearMonth);//年月
        maps.put("pageNo", pageNo);
        maps.put("pageSize", pageSize);
        // The admin id goes in the "adminUserId" field; pageNo and pageSize are sent as given,
        // with no range check here.
        maps.put("adminUserId", adminId);
        String rout = GsonUtil.mapsToJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // The result is a paged HttpPageResult rather than HttpResult, so the subscriber's type
        // has to match that wrapper.
        RxApiManager.get().add(TAG, "getActivityUserList",
                StatistacalServiceImp.getActivityUserList(body).debounce(1000, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<AppActiveInfo>>io_main())
                        .subscribe(subscriber));
    }

    /**
     * 获取修复app活跃度乡镇以下账号维度 福建省等基本数据
     *
     * @param TAG        请求标志 用于取消请求
     * @param subscriber 订阅者
     */
    public static void getProv(String TAG, String yearMonth, HttpResultSubscriber<HttpResult<String>> subscriber) {
        // yearMonth is passed directly; the response data is a raw String that the subscriber has
        // to interpret itself.
        RxApiManager.get().add(TAG, "getProv", StatistacalServiceImp.getProv(yearMonth)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<String>>io_main())
                .subscribe(subscriber));
    }


    /**
     * 获取修复APP1-6月内各活跃度
     */
    public static void getUsageReport(String TAG, String time, HttpResultSubscriber<HttpResult<List<UsageReportBean>>> subscriber) {
        // time is passed straight to the service, with a one-second debounce on the response
        // stream.
        RxApiManager.get().add(TAG, "getUsageReport", StatistacalServiceImp.getUsageReport(time)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<UsageReportBean>>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取桥梁地图展示
     */
    public static void getDistributionMapBridge(String TAG, HttpResultSubscriber<HttpResult<Map<String, String>>> subscriber) {
        // No parameters; the response data is a String-to-String map that reaches the subscriber
        // unchanged.
        RxApiManager.get().add(TAG, "getDistributionMapBridge", StatistacalServiceImp.getDistributionMapBridge()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<Map<String, String>>>io_main())
                .subscribe(subscriber));
    }

    /**
     * 获取隧道地图展示
     */
    public static void getDistributionMapTunnel(String TAG, HttpResultSubscriber<HttpResult<Map<String, String>>> subscriber) {
        // Mirrors the bridge map call with the tunnel service method and its own registration
        // name.
        RxApiManager.get().add(TAG, "getDistributionMapTunnel", StatistacalServiceImp.getDistributionMapTunnel()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<Map<String, String>>>io_main())
                .subscribe(subscriber));
    }


    /**
     * 获取十八张事件信息
     *
     * @param areaId
     * @param level
     * @param yearmonth
     * @param pageNo
     * @param pageSize
     * @param subscriber
     */
    public static void getCityPathEvents(String TAG, Integer areaId, Integer level, String yearmonth, int pageNo, int pageSize, HttpResultSubscriber<HttpPageResult<FarmRoadBean>> subscriber) {
        // As with getActivityUserList, the paged body is built eagerly at call time with lowercase
        // "yearmonth" and the caller's pageNo and pageSize.
        Map<String, Object> maps = new HashMap<>();
        maps.put("areaid", areaId);//地区ID
        maps.put("level", level);//绑定区域种类
        maps.put("yearmonth", yearmonth);//年月
        maps.put("pageNo", pageNo);
        maps.put("pageSize", pageSize);

        String rout = GsonUtil.mapsToJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // Paged response of FarmRoadBean items; retry reuses the body built above.
        RxApiManager.get().add(TAG, "getCityPathEvents",
                StatistacalServiceImp.getCityPathEvents(body).debounce(1000, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpPageResult<FarmRoadBean>>io_main())
                        .subscribe(subscriber));
    }

    /**
     * 获取县市 展示列表  负责人相关数据 返回数据
     */
    public static void getCountyAccessState(String TAG, Integer areaId, Integer level, HttpResultSubscriber<HttpResult<List<CountyAccessStateInfo>>> subscriber) {
        // Body holds only areaid and level; no time field is sent for the county access list.
        Map<String, Object> maps = new HashMap<>();
        maps.put("areaid", areaId);//地区ID
        maps.put("level", level);//绑定区域种类

        String rout = GsonUtil.mapsToJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        RxApiManager.get().add(TAG, "getCountyAccessState",
                StatistacalServiceImp.getCountyAccessState(body).debounce(1000, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<CountyAccessStateInfo>>>io_main())
                        .subscribe(subscriber));
    }

    /**
     * 获取十八张活跃度软件使用率
     */
    public static void getAppUseNotice(String TAG, String yearMonth, HttpResultSubscriber<HttpResult<List<AppActiveInfo>>> subscriber) {
        RxApiManager.get().add(TAG, "getAppUseNotice", StatistacalServiceImp.getAppUseNotice(yearMonth)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<AppActiveInfo>>>io_main())
                .subscribe(subscriber));
    }


    /**
     * 时间段 各个养护公司病害数维修数统计
     */
    public static void getEventFacilitiesStats(String TAG, Integer areaId, Integer level, String startTime, String endTime, HttpResultSubscriber<HttpResult<List<DiseaseStatisticsAreaBean>>> subscriber) {
        // This call takes a time range: startTime and endTime are sent as given, and no check here
        // ensures that start comes before end.
        Map<String, Object> maps = new HashMap<>();
        maps.put("areaid", areaId);//地区ID
        maps.put("level", level);//绑定区域种类
        maps.put("startTime", startTime);
        maps.put("endTime", endTime);
        String rout = GsonUtil.mapsToJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(TAG, "getEventFacilitiesStats",
                StatistacalServiceImp.getEventFacilitiesStats(body).debounce(1000, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.<HttpResult<List<DiseaseStatisticsAreaBean>>>io_main())
                        .subscribe(subscriber));
    }

    /**
     * 获取养护记录列表
     *
     * @param TAG
     * @param subscriber
     */
    public static void getFundRecordOrUserPage(String TAG, boolean isManager, Map param, HttpResultSubscriber<HttpPageResult<CuringMoneyBean>> subscriber) {
        // The caller's map is sent as it stands; switchMap picks the endpoint by isManager and
        // serialises the map inside, so a resubscription serialises the same map again.
        RxApiManager.get().add(TAG, "getFundRecordOrUserPage", Observable.just(param)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpPageResult<CuringMoneyBean>>>() {
                    @Override
                    public Observable<HttpPageResult<CuringMoneyBean>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // true goes to the per-user record endpoint (getFundUserRecord), false to
                        // the general paged record list.
                        if (isManager)
                            return StatistacalServiceImp.getFundUserRecord(body);
                        else
                            return StatistacalServiceImp.getFundRecordPage(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<HttpPageResult<CuringMoneyBean>>io_main()).subscribe(subscriber));
    }

    /**
     * 获取养护资金统计
     *
     * @param TAG
     * @param param
     * @param httpResultSubscriber
     */
    public static void getFundStatistics(String TAG, Map param, HttpResultSubscriber<HttpResult<MoneyStatistics>> httpResultSubscriber) {
        // Like getFundRecordOrUserPage but with a single endpoint; the caller's map becomes the
        // whole JSON body.
        RxApiManager.get().add(TAG, "getFundStatistics", Observable.just(param)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpResult<MoneyStatistics>>>() {
                    @Override
                    public Observable<HttpResult<MoneyStatistics>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.getFundStatistics(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<HttpResult<MoneyStatistics>>io_main()).subscribe(httpResultSubscriber));
    }

    /**
     * 获取养护资金增加或者使用类型
     */
    public static void getFundTypeList(String TAG, HttpResultSubscriber<HttpResult<List<CuringMoneyTypeBean>>> httpResultSubscriber) {
        // Fund types are read from a local cache first, and the network is asked only when that
        // cache is empty; the map step afterwards fills the cache from the network answer.
        RxApiManager.get().add(TAG, "getFundTypeList", Observable.just("")
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<HttpResult<List<CuringMoneyTypeBean>>>>() {
                    @Override
                    public Observable<HttpResult<List<CuringMoneyTypeBean>>> call(String s) {
                        // The list is used with isEmpty() right away, so getOutEnterType has to
                        // return a list, possibly empty, rather than null.
                        List<CuringMoneyTypeBean> data = CuringMoneySPHelper.getInstance().getOutEnterType();
                        //先检测本地是否有缓存
                        if (!data.isEmpty()) {
                            // On a cache hit a response is built locally so the subscriber gets
                            // the same HttpResult shape as from the server, with code 200 and an
                            // empty desc.
                            HttpResult<List<CuringMoneyTypeBean>> result = new HttpResult<>();
                            result.setCode(200);
                            result.setDesc("");
                            // The database flag marks this result as coming from the cache; the
                            // map step below relies on it to skip writing cached data back.
                            result.setDatabase(true);
                            result.setData(data);
                            return Observable.just(result);
                        }
                        return StatistacalServiceImp.getFundTypeList();
                    }
                })
                .map(new Func1<HttpResult<List<CuringMoneyTypeBean>>, HttpResult<List<CuringMoneyTypeBean>>>() {
                    @Override
                    public HttpResult<List<CuringMoneyTypeBean>> call(HttpResult<List<CuringMoneyTypeBean>> result) {
                        // Only a network result with non-null data is saved; a cached result
                        // (database true) or an empty network answer leaves the cache unchanged,
                        // and the result is passed on either way.
                        if (!result.isDatabase() && result.getData() != null) {
                            CuringMoneySPHelper.getInstance().saveOutEnterType(result.getData());
                        }
                        return result;
                    }
                })
                .retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<HttpResult<List<CuringMoneyTypeBean>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 添加养护资金
     */
    public static void addCuringFund(String TAG, Map param, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        // Posts the caller's map as JSON and reads the answer as UploadHttpResult; as with the
        // other calls, subscription happens here, so the add request is sent when this method is
        // called.
        RxApiManager.get().add(TAG, "addCuringFund", Observable.just(param)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.addCuringFund(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<UploadHttpResult<Object>>io_main()).subscribe(subscriber));
    }

    /**
     * 获取资金统计子区域
     */
    public static void getFundStatisticsOfChild(String TAG, Integer areaId, Integer level, String startTime, String endTime, HttpResultSubscriber<HttpResult<List<MoneyStatisticalAreaInfo>>> subscriber) {
        // startTime and endTime are always put in the map, even when null, while areaid and level
        // are left out entirely when null.
        Map<String, Object> maps = new HashMap<>();
        maps.put("startTime", startTime);
        maps.put("endTime", endTime);
        // A null areaId or level leaves the field out of the JSON instead of sending it as null.
        if (areaId != null) {
            maps.put("areaid", areaId);
        }
        if (level != null) {
            maps.put("level", level);
        }
        // The prepared map is the single item; switchMap picks between the HN endpoint and the
        // JSON POST when the chain is subscribed.
        RxApiManager.get().add(TAG, "getFundStatisticsOfChild", Observable.just(maps)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpResult<List<MoneyStatisticalAreaInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<MoneyStatisticalAreaInfo>>> call(Map map) {
                        // For an HN provincial or city account the map is not used: the current
                        // year, formatted as "yyyy" and parsed with Integer.valueOf, is sent along
                        // with the raw areaId, level and time range.
                        if (DemoCache.isHN() && (DemoCache.isCity() || DemoCache.isProvince()))
                            return StatistacalServiceImp.getFundStatisticsOfChildHN(Integer.valueOf(DateTimeUtil.getCurrentDateToString("yyyy")), areaId, level, startTime, endTime);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return StatistacalServiceImp.getFundStatisticsOfChild(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<HttpResult<List<MoneyStatisticalAreaInfo>>>io_main()).subscribe(subscriber));
    }

    /**
     * With SOURCE retention this annotation is dropped at compile time, and it declares no
     * elements, so it carries no values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TotalTyple {
    }
}
