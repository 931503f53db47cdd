/*
 * Declares a Retrofit interface of statistics requests: patrol and inspection figures, event and
 * disease statistics, road maintenance funds, app activity and usage, road-network, bridge and
 * tunnel overviews, manhole covers and bridge-tunnel sign-ins. Every method sends the authKey and
 * sessionId pair as query parameters, so callers must hold a valid key and session before any
 * call. POST methods take a caller-built RequestBody, so the JSON is serialized before the call,
 * while GET methods carry their filters only as query parameters. Each method returns an RxJava 1
 * Observable, which needs an Rx call adapter registered on the Retrofit instance that builds this
 * interface. Results come wrapped in HttpResult, in HttpPageResult for paged lists, or in
 * UploadHttpResult for the single add call.
 */
package com.pelvetec.lz.network.requset.statistical;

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
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL's path rather
 * than the host root. Several endpoints come in pairs with matching results, such as the
 * road/oneMap/460 variants beside their plain counterparts, and the caller decides which one to
 * call.
 */
public interface StatisticalService {

    //根据区域获取下级统计数据
    @POST("statis/town/inspect/getXYCDistance")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<StatisticalPatrolAreaData>> getXYCDistance(@Query("authKey") String authkey, @Query("sessionId") String sessionId,
                                                                     @Body RequestBody body);

    //根据区域获取下级统计数据
    @POST("statis/town/inspect/getTownInspectMesg")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<StatisticalPatrolAreaData>>> getTownInspectMesg(@Query("authKey") String authkey, @Query("sessionId") String sessionId,
                                                                               @Body RequestBody body);

    //获取县级接入状态信息
    @POST("statistics/tpjoin")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<CountyAccessStateInfo>>> getCountyAccessState(@Query("authKey") String authKey,
                                                                             @Query("sessionId") String sessionId, @Body RequestBody body);

    //获取统计事件信息
    @POST("city/event")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<StatisticalEvent>> getStatisticalEventList(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId, @Body RequestBody body);

    //获取city事件
    @POST("city/event/getCityPathEvents")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<FarmRoadBean>> getCityPathEvents(@Query("authKey") String authkey,
                                                               @Query("sessionId") String sessionId, @Body RequestBody body);

    //巡查员工作考核信息
    @GET("road/inspect/times/getWebInspectDoc")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<PerformanceGroup>> getWebInspectDoc(@Query("authKey") String authkey, @Query("sessionId") String sessionId,
                                                              @Query("adminUserId") int adminUserId, @Query("yearMonth") String yearMonth);

    //获取病害统计数据
    @POST("eventstats/getEventFacilitiesStats")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<DiseaseStatisticsAreaBean>>> getEventFacilitiesStats(@Query("authKey") String authkey,
                                                                                    @Query("sessionId") String sessionId, @Body RequestBody body);

//-------------------------/road/fund

    //根据权限获取统计信息
    @POST("road/fund/getStatistics")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<MoneyStatistics>> getFundStatistics(@Query("authKey") String authkey,
                                                              @Query("sessionId") String sessionId, @Body RequestBody body);

    //获取资金类型列表
    @GET("road/fund/getTypeList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<CuringMoneyTypeBean>>> getFundTypeList(@Query("authKey") String authkey,
                                                                      @Query("sessionId") String sessionId);

    //根据权限获取统计信息
    @POST("road/fund/getStatisticsOfChild")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<MoneyStatisticalAreaInfo>>> getFundStatisticsOfChild(@Query("authKey") String authkey,
                                                                                    @Query("sessionId") String sessionId, @Body RequestBody body);

    //获取统计记录分页详情
    @POST("road/fund/getRecordPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CuringMoneyBean>> getFundRecordPage(@Query("authKey") String authkey,
                                                                  @Query("sessionId") String sessionId, @Body RequestBody body);

    //获取用户记录分页详情
    @POST("road/fund/getUserRecord")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CuringMoneyBean>> getFundUserRecord(@Query("authKey") String authkey,
                                                                  @Query("sessionId") String sessionId, @Body RequestBody body);

    //新增养护资金
    @POST("road/fund/add")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> addCuringFund(@Query("authKey") String authkey,
                                                       @Query("sessionId") String sessionId, @Body RequestBody body);

    //根据权限获取省市得app活跃度信息
    @POST("app/activity")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<AppActiveInfo>>> geActivity(@Query("authKey") String authkey,
                                                           @Query("sessionId") String sessionId, @Body RequestBody body);

    //根据权限获取省市得app活跃度信息
    @GET("road/oneMap/460/getAppAreaActivityList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<AppActiveInfo>>> geActivityHN(@Query("authKey") String authkey,
                                                             @Query("sessionId") String sessionId, @Query("areaid") Integer areaid, @Query("level") Integer level, @Query("time") String time);

    //根据权限获取乡镇得app活跃度信息
    @POST("app/activity/town")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<AppActiveInfo>>> geBiddingActivity(@Query("authKey") String authkey,
                                                                  @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * Unlike the other activity calls above, which return lists of AppActiveInfo, this one returns
     * a single XFAppActiveInfo object. What goes into the request body is set by the caller and is
     * not checked here.
     */
    @POST("AppActiveProvMsg/getAppActiveMonth")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<XFAppActiveInfo>> geXFAppActiveMonth(@Query("authKey") String authkey,
                                                               @Query("sessionId") String sessionId, @Body RequestBody body);


    /**
     * Takes only the session pair and returns a single AppActiveInfo, so the server picks the user
     * from the session alone. For a paged list of users, getActivityUserList below takes a request
     * body and returns an HttpPageResult instead.
     */
    @GET("app/activity/getUser")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<AppActiveInfo>> getActivityUser(@Query("authKey") String authkey,
                                                          @Query("sessionId") String sessionId);

    //获取最新的APP用户信息
    @POST("app/activity/getUserList")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<AppActiveInfo>> getActivityUserList(@Query("authKey") String authkey,
                                                                  @Query("sessionId") String sessionId, @Body RequestBody body);


    /**
     * Takes no filter parameters at all, so any scoping of the road-network overview can only come
     * from the key and session.
     */
    @GET("road/section/getGeneralSituation")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<OverviewRoadNetInfo>> getGeneralSituationRoadNet(
            @Query("authKey") String authkey, @Query("sessionId") String sessionId);

    /**
     * Returns the same OverviewBirdgeTunnleInfo model as the tunnel call below. Any change to that
     * model must still parse both responses.
     */
    @GET("road/bridge/getGeneralSituation")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<OverviewBirdgeTunnleInfo>> getGeneralSituationBridge(
            @Query("authKey") String authkey, @Query("sessionId") String sessionId);

    /**
     * Shares its response type with the bridge overview call above, so the two payloads must keep
     * a compatible shape.
     */
    @GET("road/tunnel/getGeneralSituation")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<OverviewBirdgeTunnleInfo>> getGeneralSituationTunnel(
            @Query("authKey") String authkey, @Query("sessionId") String sessionId);

    /**
     * The order of the annotations makes no difference to Retrofit. This returns a list of
     * StatisticalOtherPatrol, while getInspectDocList below returns StatisticalZGYPatrol for its
     * own path.
     */
    @Headers("Content-Type:application/json")
    @POST("road/section/user/statis/getInspectDoc")
    Observable<HttpResult<List<StatisticalOtherPatrol>>> getInspectDoc(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * Same signature shape as getInspectDoc above but a different path and element type. Calling
     * the wrong one would deserialize into the wrong model.
     */
    @Headers("Content-Type:application/json")
    @POST("road/inspect/times/getInspectDocList")
    Observable<HttpResult<List<StatisticalZGYPatrol>>> getInspectDocList(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * yearMonth is passed through as a plain String, and its format is not checked here. A null
     * value makes Retrofit leave the parameter out of the URL.
     */
    @GET("app/activity/getSort")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<AppActiveInfo>>> getAppUseNotice(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("yearMonth") String yearMonth);

    /**
     * The payload is a bare String inside HttpResult, so any structure in it has to be parsed by
     * the caller.
     */
    @GET("app/activity/getProv")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<String>> getProv(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("yearMonth") String yearMonth);

    /**
     * Has exactly the same parameters and result type as getWebInspectDoc and differs only in
     * path. adminUserId is a primitive int, so it is always sent; a value of 0 still goes out as
     * adminUserId=0.
     */
    @GET("road/inspect/times/getCjInspectDoc")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<PerformanceGroup>> getCjWebInspectDoc(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                                @Query("adminUserId") int adminUserId, @Query("yearMonth") String yearMonth);

    /**
     * A monthly report returned as a list of UsageReportBean and keyed only by yearMonth. If
     * yearMonth is null, Retrofit drops the parameter and the request goes out without it.
     */
    @GET("app/activity/getUsageReport")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<UsageReportBean>>> getUsageReport(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("yearMonth") String yearMonth);

    //获取区域入网信息
    @GET("home/getAccessMesg")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<RuWangData>> getAccessMesg(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("areaid") Integer areaid);

    /**
     * Takes the same arguments and returns the same RuWangData as getAccessMesg, so a caller can
     * switch between the two without changing how it handles the result. A null areaid is left out
     * of the query.
     */
    @GET("road/oneMap/460/getRoadAccessMesg")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<RuWangData>> getAccessMesgHN(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("areaid") Integer areaid);

    /**
     * Returns the same list type as getFundStatisticsOfChild but takes its filters as query
     * parameters rather than a body. year is a primitive int and is always sent, while null values
     * for areaid, level, startTime or endTime are omitted. For example, passing year 0 with a null
     * areaid sends year=0 and no areaid.
     */
    @GET("road/oneMap/460/getRoadFundList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<MoneyStatisticalAreaInfo>>> getFundStatisticsOfChildHN(@Query("authKey") String authkey, @Query("sessionId") String sessionId, @Query("year") int year, @Query("areaid") Integer areaid, @Query("level") Integer level, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * Takes the same body and returns the same list type as getTownInspectMesg, so callers can
     * reuse one body builder for both paths.
     */
    @POST("road/oneMap/460/getTownInspectMesg")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<StatisticalPatrolAreaData>>> getTownInspectMesgHN(@Query("authKey") String authkey, @Query("sessionId") String sessionId,
                                                                                 @Body RequestBody body);

    /**
     * Returns one StatisticalManholeCoverCharInfo chart object, while getWellLidStatDetails below
     * returns a per-item list from the same controller path prefix.
     */
    @POST("RoadPointWellLidController/getRoadPointWellLidHomePie")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<StatisticalManholeCoverCharInfo>> getRoadPointWellLidHomePie(@Query("authKey") String authkey,
                                                                                       @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * A list result that may be empty. How it is filtered depends only on the caller-built request
     * body.
     */
    @POST("RoadPointWellLidController/getWellLidStatDetails")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<StatisticalManholeCover>>> getWellLidStatDetails(@Query("authKey") String authkey,
                                                                                @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * Returns a list of StatisticalBTSigninNumber counts, while the pie call below returns a
     * single StatisticalBTChartInfo from the same controller prefix.
     */
    @POST("RoadBridgeTunnelInspectController/getInspectCompleteCount")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<StatisticalBTSigninNumber>>> getInspectCompleteCount(@Query("authKey") String authkey,
                                                                                    @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * Like the manhole-cover pie call, this returns one chart object rather than a list.
     */
    @POST("RoadBridgeTunnelInspectController/getBridgeTunnelInspectHomePie")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<StatisticalBTChartInfo>> getBridgeTunnelInspectHomePie(@Query("authKey") String authkey,
                                                                                 @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * The result is typed as a Map of String to String, so every key and value is a string and any
     * numbers must be converted by the caller.
     */
    @GET("road/bridge/getDistributionMap")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Map<String,String>>> getDistributionMapBridge(
            @Query("authKey") String authkey, @Query("sessionId") String sessionId);

    /**
     * Uses the same Map of String to String result type as the bridge distribution call above, so
     * both responses are read the same way.
     */
    @GET("road/tunnel/getDistributionMap")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Map<String,String>>> getDistributionMapTunnel(
            @Query("authKey") String authkey, @Query("sessionId") String sessionId);
}
