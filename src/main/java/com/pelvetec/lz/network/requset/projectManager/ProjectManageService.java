/*
 * Declares, as a Retrofit service interface, the HTTP calls the app makes for project management
 * records: paged lists, raw exports, edits, reporting actions and deletions across bridge,
 * maintenance, safety, disaster, plan, reserve, funds and rural construction groups. Every method
 * sends authKey and sessionId as query parameters and a fixed JSON Content-Type header, and
 * returns an RxJava Observable, so no request goes out until something subscribes. Many paths are
 * declared twice, once returning a raw ResponseBody and once returning a parsed HttpPageResult of
 * a model bean. Many groups also come in pairs whose paths differ only by a Gs, gd, gs or Gsplan
 * segment. The interface keeps no state beyond the BASE_URL constant, and no call here depends on
 * another having run first.
 */
package com.pelvetec.lz.network.requset.projectManager;

import com.pelvetec.lz.model.peojectManage.bridge.BridgeBasisInfo;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeReserveInfo;
import com.pelvetec.lz.model.peojectManage.curing.busService.BusServiceBean;
import com.pelvetec.lz.model.peojectManage.curing.countyRoad.CountyBuildBean;
import com.pelvetec.lz.model.peojectManage.curing.proBuild.ProBuildBean;
import com.pelvetec.lz.model.peojectManage.curing.roadBridge.RoadBridgeBean;
import com.pelvetec.lz.model.peojectManage.curing.travel.TravelBean;
import com.pelvetec.lz.model.peojectManage.curing.twoThree.TwoThreeRoadBean;
import com.pelvetec.lz.model.peojectManage.curing.villBuild.VillBuildBean;
import com.pelvetec.lz.model.peojectManage.funds.BridgeFundsInfo;
import com.pelvetec.lz.model.peojectManage.funds.DailyFundsInfo;
import com.pelvetec.lz.model.peojectManage.funds.SkillFundsInfo;
import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
import com.pelvetec.lz.model.peojectManage.progress.BridgePgInfo;
import com.pelvetec.lz.model.peojectManage.progress.CuringPgInfo;
import com.pelvetec.lz.model.peojectManage.progress.SafatyPgInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillStatusInfo;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 项目数据管理的接口
 */
public interface ProjectManageService {

    /**
     * As an interface field this is implicitly public, static and final, and it is fixed from
     * HttpConfig.SERVER when the interface is first initialised. The paths below carry no leading
     * slash, so Retrofit resolves each one against the base URL of whichever Retrofit instance
     * creates this service. No annotation in this interface reads this constant.
     */
    String BASE_URL = HttpConfig.SERVER;
//-------------------------------------获取各种实体表格-----------------------------------------------------

    @POST("traffic/gdBasicInformation/getBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getGsOutBridgeExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Posts to the same path as getPMBridgeBasisPage below but is declared with a ResponseBody
     * result, so the JSON converter is skipped and the caller gets the raw stream. That body can
     * be read only once and must be closed by whoever consumes it. The fixed header overrides the
     * media type the caller gave the RequestBody, so the body always goes out labelled
     * application/json.
     */
    @POST("traffic/basicInformation/getBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getOutBridgeExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);



    /**
     * Raw-body counterpart of getPMTechStatusPage with an identical path and arguments. A filter
     * JSON built for the paged list can therefore be reused unchanged to fetch the unparsed reply.
     * A 2xx reply is passed through as bytes whatever its JSON says, while a non-2xx status still
     * arrives through onError.
     */
    @POST("traffic/basicInformation/getTechStatusPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getOutTechStatusExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * gdBasicInformation twin of the call above. The two differ only in the path segment, so the
     * choice between them decides which endpoint answers, while the arguments stay identical.
     */
    @POST("traffic/gdBasicInformation/getTechStatusPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getGsOutTechStatusExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Raw form of getReserveBridgePage on the traffic/reserve prefix; the gsReserve variant
     * follows. Each subscription to the returned Observable sends a fresh request, so subscribing
     * twice downloads the export twice.
     */
    @POST("traffic/reserve/getReserveBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getOutReserveBridgeExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * gsReserve variant of the reserve bridge export. It takes the same three arguments and only
     * the path segment changes, so a caller switching between the pair needs no change to the
     * request body.
     */
    @POST("traffic/gsReserve/getReserveBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getGsOutReserveBridgeExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Raw export of the reserve maintenance page. Its parsed twin getReserveMainPage returns
     * SkillReserveInfo pages from the same path, so a change to this path must be made in both
     * declarations.
     */
    @POST("traffic/reserve/getReserveMainPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getOutReserveMaintainExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * gsReserve version of the maintenance reserve export, on the same path as
     * getReserveGsMainPage.
     */
    @POST("traffic/gsReserve/getReserveMainPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getGsOutReserveMaintainExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Raw export of bridge scheduling under maintain/scheduling. The same page also exists under
     * GsScheduling and schedulingHistory, which gives three bridge scheduling sources, each with a
     * raw declaration and a BridgePgInfo-typed one.
     */
    @POST("maintain/scheduling/getBridgeSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getOutBridgePgExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * GsScheduling variant of the bridge scheduling export. This prefix uses a capital G, unlike
     * the lower-case gd and gs prefixes elsewhere. Path segments are case-sensitive under the URI
     * standard, so the spelling must be kept exactly.
     */
    @POST("maintain/GsScheduling/getBridgeSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getGsOutBridgePgExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);
    /**
     * History variant on maintain/schedulingHistory, the same path that getPgBridgeHistoryPage
     * parses into BridgePgInfo pages.
     */
    @POST("maintain/schedulingHistory/getBridgeSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getOutBridgePgHistoryExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Raw export of the maintenance scheduling page; getPgCuringPage parses this same path into
     * CuringPgInfo.
     */
    @POST("maintain/scheduling/getMaintainSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getOutCuringPgExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * GsScheduling counterpart of the maintenance scheduling export, on the same path as
     * getPgGsCuringPage.
     */
    @POST("maintain/GsScheduling/getMaintainSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getGsOutCuringPgExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);
    /**
     * schedulingHistory counterpart, on the same path as getPgCuringHistoryPage. This interface
     * has no separate Gs history path for maintenance.
     */
    @POST("maintain/schedulingHistory/getMaintainSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getOutCuringPgHistoryExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Raw export of safety scheduling under maintain/scheduling, on the same path as
     * getPgSafatyPage.
     */
    @POST("maintain/scheduling/getSafetySchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getOutSafatyPgExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * GsScheduling safety export, on the same path as getPgGsSafatyPage.
     */
    @POST("maintain/GsScheduling/getSafetySchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getGsOutSafatyPgExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Disaster scheduling exists only under GsScheduling in this interface. Its parsed twin
     * getPgGsDisasterPage reads the reply into the SafatyPgInfo model rather than a
     * disaster-specific one.
     */
    @POST("maintain/GsScheduling/getDisasterSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getGsOutDisasterPgExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * schedulingHistory safety export. The parsed history call getPgSafatyHistoryPage posts to
     * this same path.
     */
    @POST("maintain/schedulingHistory/getSafetySchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getOutSafatyPgHistoryExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Posts to the same schedulingHistory safety path as the call above. The server therefore
     * receives identical requests from both for the same arguments, and disaster history is read
     * through the safety history endpoint, as getPgGsDisasterHistoryPage also does.
     */
    @POST("maintain/schedulingHistory/getSafetySchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getGsOutDisasterPgHistoryExcel
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);


    /**
     * Raw export of bridge capital pages under capital/manage; getFundsBridgePage parses this same
     * path into BridgeFundsInfo.
     */
    @POST("capital/manage/getBridgeCapitalPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outBridgeProjectCapital
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * gdCapital counterpart of the bridge capital export, on the same path as
     * getFundsBridgeGsPage.
     */
    @POST("gdCapital/manage/getBridgeCapitalPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outGsBridgeProjectCapital
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Although the name says Safe, this posts to getMaintainBuildPage, the path that
     * getFundsSafetyPage parses into SkillFundsInfo pages.
     */
    @POST("capital/manage/getMaintainBuildPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outSafeProjectCapital
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * gdCapital counterpart of the maintain-build capital export, on the same path as
     * getFundsSafetyGsPage.
     */
    @POST("gdCapital/manage/getMaintainBuildPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outGsSafeProjectCapital
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Raw export of bridge plans under traffic/plan. getPlanBridgePage and getDailyFundsPage both
     * post to this path, and each parses the reply into a different model.
     */
    @POST("traffic/plan/getPlanBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outExcelPlanBridge
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Gsplan counterpart of the plan bridge export, on the same path as getPlanGsBridgePage.
     */
    @POST("traffic/Gsplan/getPlanBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outGsExcelPlanBridge
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Raw export of maintenance plans, on the same path as getPlanMaintainPage.
     */
    @POST("traffic/plan/getMaintainPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outExcelPlanMaintain
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Gsplan maintenance plan export, on the same path as getPlanGsMaintainPage.
     */
    @POST("traffic/Gsplan/getMaintainPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outGsExcelPlanMaintain
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Raw export of safety plans, on the same path as getPlanSafetyPage.
     */
    @POST("traffic/plan/getSafetyPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outExcelPlanSafety
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * Gsplan safety plan export, on the same path as getPlanGsSafetyPage.
     */
    @POST("traffic/Gsplan/getSafetyPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outGsExcelPlanSafety
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);

    /**
     * The disaster plan export exists only under Gsplan; getPlanDisasterPage parses this same path
     * into DisasterPlanInfo pages.
     */
    @POST("traffic/Gsplan/getDisasterPage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> outGsExcelPlanDisaster
            (@Query("authKey") String authKey
                    , @Query("sessionId") String sessionId
                    , @Body RequestBody params);


    /**
     * 获取基础信息的列表
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/basicInformation/getBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgeBasisInfo>> getPMBridgeBasisPage(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody params);

    /**
     * gdBasicInformation counterpart of getPMBridgeBasisPage. The reply is converted into
     * HttpPageResult<BridgeBasisInfo> by the converter installed on the Retrofit instance, and a
     * conversion failure is delivered through onError, not as a partial object.
     */
    @POST("traffic/gdBasicInformation/getBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgeBasisInfo>> getPMGsBridgeBasisPage(@Query("authKey") String authKey,
                                                                       @Query("sessionId") String sessionId,
                                                                       @Body RequestBody params);

    /**
     * 获取技术状况
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/basicInformation/getTechStatusPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SkillStatusInfo>> getPMTechStatusPage(@Query("authKey") String authKey,
                                                                    @Query("sessionId") String sessionId,
                                                                    @Body RequestBody params);

    /**
     * gdBasicInformation counterpart of getPMTechStatusPage. Both read SkillStatusInfo pages, so a
     * field added to that model affects both lists at once.
     */
    @POST("traffic/gdBasicInformation/getTechStatusPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SkillStatusInfo>> getPMGsTechStatusPage(@Query("authKey") String authKey,
                                                                      @Query("sessionId") String sessionId,
                                                                      @Body RequestBody params);

    /**
     * 获取计划列表
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/plan/getPlanBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgePlanInfo>> getPlanBridgePage(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body RequestBody params);

    /**
     * Gsplan twin of getPlanBridgePage, returning the same BridgePlanInfo page type. Edits for
     * this prefix go through updatePlanGsBridge.
     */
    @POST("traffic/Gsplan/getPlanBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgePlanInfo>> getPlanGsBridgePage(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody params);

    /**
     * Maintenance plan list on traffic/plan. It shares its path with outExcelPlanMaintain, which
     * returns the raw body instead, and edits go through updatePlanMaintain.
     */
    @POST("traffic/plan/getMaintainPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<CuringPlanInfo>> getPlanMaintainPage(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody params);

    /**
     * Gsplan maintenance plan list, using the same CuringPlanInfo model as the non-Gs call; edits
     * go through updatePlanGsMaintain.
     */
    @POST("traffic/Gsplan/getMaintainPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<CuringPlanInfo>> getPlanGsMaintainPage(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody params);

    /**
     * Safety plan list parsed into SafatyPlanInfo; updatePlanSafety posts edits under the same
     * traffic/plan prefix.
     */
    @POST("traffic/plan/getSafetyPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SafatyPlanInfo>> getPlanSafetyPage(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body RequestBody params);

    /**
     * Gsplan safety plan list using the same model as the call above; updatePlanGsSafety is its
     * edit call.
     */
    @POST("traffic/Gsplan/getSafetyPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SafatyPlanInfo>> getPlanGsSafetyPage(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody params);

    /**
     * The only plan list with a disaster model. Its name has no Gs, yet it posts to the Gsplan
     * path, and updatePlanDisaster is the matching edit call.
     */
    @POST("traffic/Gsplan/getDisasterPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<DisasterPlanInfo>> getPlanDisasterPage(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody params);

    /**
     * 获取储备列表
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/reserve/getReserveBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgeReserveInfo>> getReserveBridgePage(@Query("authKey") String authKey,
                                                                       @Query("sessionId") String sessionId,
                                                                       @Body RequestBody params);

    /**
     * gsReserve counterpart of getReserveBridgePage. The write calls under this same prefix are
     * backReserveGsBridge, bridgeGsToReported, updateReserveGsBridge and deleteReserveGsBridge.
     */
    @POST("traffic/gsReserve/getReserveBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgeReserveInfo>> getReserveGsBridgePage(@Query("authKey") String authKey,
                                                                         @Query("sessionId") String sessionId,
                                                                         @Body RequestBody params);

    /**
     * Maintenance reserve list under traffic/reserve, parsed into SkillReserveInfo. The write
     * calls under the same prefix are backReserveMaintain, skillToReported, updateMaintainReserve
     * and deleteMaintainReserve.
     */
    @POST("traffic/reserve/getReserveMainPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SkillReserveInfo>> getReserveMainPage(@Query("authKey") String authKey,
                                                                    @Query("sessionId") String sessionId,
                                                                    @Body RequestBody params);


    /**
     * gsReserve maintenance reserve list. Its write calls are backReserveGsMaintain,
     * skillGsToReported, updateMaintainGsReserve and deleteMaintainGsReserve.
     */
    @POST("traffic/gsReserve/getReserveMainPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SkillReserveInfo>> getReserveGsMainPage(@Query("authKey") String authKey,
                                                                      @Query("sessionId") String sessionId,
                                                                      @Body RequestBody params);

    /**
     * 获取日常列表
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/plan/getPlanBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<DailyFundsInfo>> getDailyFundsPage(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body RequestBody params);

    /**
     * 获取桥梁列表
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("capital/manage/getBridgeCapitalPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgeFundsInfo>> getFundsBridgePage(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody params);

    /**
     * gdCapital bridge capital list. updateFundsBridgeGs and capitalFundsAppearGs are the write
     * calls under the same gdCapital/manage prefix.
     */
    @POST("gdCapital/manage/getBridgeCapitalPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgeFundsInfo>> getFundsBridgeGsPage(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody params);

    /**
     * 获取养护的列表
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("capital/manage/getMaintainBuildPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SkillFundsInfo>> getFundsSafetyPage(@Query("authKey") String authKey,
                                                                  @Query("sessionId") String sessionId,
                                                                  @Body RequestBody params);

    /**
     * gdCapital maintain-build capital list parsed into SkillFundsInfo. updateFundsGsCuring,
     * updateFundsGsSafety and updateFundsDisaster post under the same gdCapital/manage prefix.
     */
    @POST("gdCapital/manage/getMaintainBuildPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SkillFundsInfo>> getFundsSafetyGsPage(@Query("authKey") String authKey,
                                                                    @Query("sessionId") String sessionId,
                                                                    @Body RequestBody params);


    /**
     * 提交开始预排计划
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/basicInformation/toReserve")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> bridgeToReserve(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Body RequestBody params);

    /**
     * gdBasicInformation counterpart of bridgeToReserve. The reply is wrapped in UploadHttpResult
     * with its payload declared only as Object, so no model is bound to whatever data the server
     * returns.
     */
    @POST("traffic/gdBasicInformation/toReserve")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> GsbridgeToReserve(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Body RequestBody params);
    /**
     * 获取计划上报后的操作
     * @param authKey
     * @param sessionId
     * @param ids
     * @return
     */
    @GET("traffic/reserve/backReserveBridge")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> backReserveBridge(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Query("ids") List<Integer> ids);

    /**
     * gsReserve version of backReserveBridge. Because ids is a List, Retrofit repeats the
     * parameter once per element: with authKey k, sessionId s and ids [3, 7] the query becomes
     * authKey=k&sessionId=s&ids=3&ids=7. An empty list adds no ids parameter at all, and a null
     * element is skipped.
     */
    @GET("traffic/gsReserve/backReserveBridge")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> backReserveGsBridge(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Query("ids") List<Integer> ids);

    /**
     * Returns maintenance reserve ids using GET, so the ids travel only in the query string and no
     * body is sent. A long list lengthens the URL by one ids= pair per element.
     */
    @GET("traffic/reserve/backReserveMaintain")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> backReserveMaintain(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Query("ids") List<Integer> ids);

    /**
     * gsReserve counterpart of backReserveMaintain, with the same repeated-ids encoding. A null
     * authKey or sessionId would be left out of the query rather than sent as text.
     */
    @GET("traffic/gsReserve/backReserveMaintain")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> backReserveGsMaintain
            (@Query("authKey") String authKey,
             @Query("sessionId") String sessionId,
             @Query("ids") List<Integer> ids);

    /**
     * 路线上报工程
     * @param authKey
     * @param sessionId
     * @param ids
     * @return
     */
    @POST("traffic/reserve/toReported")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> bridgeToReported(@Query("authKey") String authKey,
                                                          @Query("sessionId") String sessionId,
                                                          @Query("ids") List<Integer> ids);

    @POST("traffic/gsReserve/toReported")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> bridgeGsToReported(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Query("ids") List<Integer> ids);
    /**
     * 养护上报日常
     * @param authKey
     * @param sessionId
     * @param ids
     * @return
     */
    @POST("traffic/reserve/toMaintainReported")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> skillToReported(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Query("ids") List<Integer> ids);

    /**
     * gsReserve version of skillToReported, encoded the same way: an empty POST body, with each id
     * repeated in the query.
     */
    @POST("traffic/gsReserve/toMaintainReported")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> skillGsToReported(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Query("ids") List<Integer> ids);
    /**
     * 更新桥梁预排计划资金
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("capital/manage/updateBridgeCapital")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateFundsBridge(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Body RequestBody params);

    /**
     * gdCapital version of updateFundsBridge. The RequestBody is sent unchanged except for its
     * content type, so the caller must have serialised the edited funds record into JSON before
     * calling.
     */
    @POST("gdCapital/manage/updateBridgeCapital")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateFundsBridgeGs(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody params);


    /**
     * 更新养护预排计划资金
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("capital/manage/updateMaintainCapital")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateFundsCuring(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Body RequestBody params);

    /**
     * 更新养护预排
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("gdCapital/manage/updateMaintainCapital")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateFundsGsCuring(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody params);

    /**
     * 更新保养预排计划资金
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("capital/manage/updateSafetyCapital")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateFundsSafety(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Body RequestBody params);

    /**
     * 更新保养预排计划资金
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("gdCapital/manage/updateSafetyCapital")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateFundsGsSafety(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody params);

    /**
     * 更新灾害预排计划资金
     *
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("gdCapital/manage/updateDangerCapital")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateFundsDisaster(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody params);

    /**
     * 获取桥梁的流程记录
     *
     * @param token
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/schedulingHistory/getBridgeProcessRecord")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<Map<String, String>>> getBridgeProcessRecord(@Query("authKey") String token,
                                                                       @Query("sessionId") String sessionId,
                                                                       @Body RequestBody params);

    /**
     * 获取养护的流程记录
     *
     * @param token
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/schedulingHistory/getMaintainProcessRecord")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<Map<String, String>>> getMaintainProcessRecord(@Query("authKey") String token,
                                                                         @Query("sessionId") String sessionId,
                                                                         @Body RequestBody params);

    /**
     * 获取安全保养的流程记录
     *
     * @param token
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/schedulingHistory/getSafetyProcessRecord")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<Map<String, String>>> getSafetyProcessRecord(@Query("authKey") String token,
                                                                       @Query("sessionId") String sessionId,
                                                                       @Body RequestBody params);
//-------------------------------------获取各种实体表格结束-----------------------------------------------------


    /**
     * 删除养护储备
     * @param authKey
     * @param sessionId
     * @param id
     * @return
     */
    @GET("traffic/reserve/deleteMaintainReserve")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteMaintainReserve(@Query("authKey") String authKey,
                                                                @Query("sessionId") String sessionId,
                                                                @Query("id") int id);

    /**
     * gsReserve version of deleteMaintainReserve. The id is a primitive int, so it can never be
     * left out: a caller without a real id still sends a value, for example id=0.
     */
    @GET("traffic/gsReserve/deleteMaintainReserve")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteMaintainGsReserve(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Query("id") int id);

    /**
     * 删除桥梁年度预排计划
     * @param authKey
     * @param sessionId
     * @param id
     * @return
     */
    @GET("traffic/reserve/deleteReserveBridge")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteReserveBridge(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Query("id") int id);

    /**
     * gsReserve version of deleteReserveBridge. Like the other deletes in this interface it uses
     * GET, with the target id as a single query parameter.
     */
    @GET("traffic/gsReserve/deleteReserveBridge")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteReserveGsBridge(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Query("id") int id);

    /**
     * 更新桥梁年度预排计划
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/reserve/updateReserveBridge")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateReserveBridge(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody params);

    /**
     * gsReserve version of updateReserveBridge. The JSON body is whatever RequestBody the caller
     * built. Each subscription sends the update again, so subscribing twice applies it twice.
     */
    @POST("traffic/gsReserve/updateReserveBridge")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateReserveGsBridge(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody params);

    /**
     * 更新养护储备
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/reserve/updateMaintainReserve")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateMaintainReserve(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Body RequestBody params);

    /**
     * gsReserve version of updateMaintainReserve, taking the same JSON body as the traffic/reserve
     * call.
     */
    @POST("traffic/gsReserve/updateMaintainReserve")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateMaintainGsReserve(@Query("authKey") String authKey,
                                                                @Query("sessionId") String sessionId,
                                                                @Body RequestBody params);
    /**
     * 更新工程预排计划
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/plan/updatePlanBridge")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePlanBridge(@Query("authKey") String authKey,
                                                          @Query("sessionId") String sessionId,
                                                          @Body RequestBody params);

    /**
     * Gsplan version of updatePlanBridge, under the same prefix as the list call
     * getPlanGsBridgePage.
     */
    @POST("traffic/Gsplan/updatePlanBridge")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePlanGsBridge(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Body RequestBody params);
    /**
     * 更新工程预排计划
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/plan/updateMaintain")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePlanMaintain(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Body RequestBody params);

    /**
     * Gsplan version of updatePlanMaintain, under the same prefix as getPlanGsMaintainPage.
     */
    @POST("traffic/Gsplan/updateMaintain")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePlanGsMaintain(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Body RequestBody params);
    /**
     * 更新工程预排计划
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/plan/updateSafety")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePlanSafety(@Query("authKey") String authKey,
                                                          @Query("sessionId") String sessionId,
                                                          @Body RequestBody params);

    /**
     * Gsplan version of updatePlanSafety. updatePlanDisaster below is the only disaster plan
     * update, and it also uses the Gsplan prefix.
     */
    @POST("traffic/Gsplan/updateSafety")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePlanGsSafety(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Body RequestBody params);

    /**
     * 更新灾害预排计划
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("traffic/Gsplan/updateDisaster")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePlanDisaster(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Body RequestBody params);

    /**
     * 更新工程审批内容
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/scheduling/updateBridgeScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgBridge(@Query("authKey") String authKey,
                                                        @Query("sessionId") String sessionId,
                                                        @Body RequestBody params);

    /**
     * 更新工程审批内容
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/GsScheduling/updateBridgeScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgGsBridge(@Query("authKey") String authKey,
                                                          @Query("sessionId") String sessionId,
                                                          @Body RequestBody params);
    /**
     * 更新工程审批内容
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/schedulingHistory/updateBridgeScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgHistoryBridge(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody params);

    /**
     * 更新预防养护的工程审批
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/scheduling/updateMaintainScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgCuring(@Query("authKey") String authKey,
                                                        @Query("sessionId") String sessionId,
                                                        @Body RequestBody params);
    /**
     * 更新预防养护的工程审批
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/GsScheduling/updateMaintainScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgGsCuring(@Query("authKey") String authKey,
                                                          @Query("sessionId") String sessionId,
                                                          @Body RequestBody params);
    /**
     * 更新预防养护的工程审批
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/schedulingHistory/updateMaintainScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgHistoryCuring(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody params);

    /**
     * 更新安全保养的工程审批
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/scheduling/updateSafetyScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgSafaty(@Query("authKey") String authKey,
                                                        @Query("sessionId") String sessionId,
                                                        @Body RequestBody params);
    /**
     * 更新安全保养的工程审批
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/GsScheduling/updateSafetyScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgGsSafaty(@Query("authKey") String authKey,
                                                          @Query("sessionId") String sessionId,
                                                          @Body RequestBody params);
    /**
     * 更新安全保养的工程审批
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/schedulingHistory/updateSafetyScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgHistorySafaty(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody params);
    /**
     * 更新安全保养的工程审批
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("maintain/schedulingHistory/updateSafetyScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgHistoryDisaster(@Query("authKey") String authKey,
                                                                @Query("sessionId") String sessionId,
                                                                @Body RequestBody params);

    /**
     * 更新灾害性损坏的工程审批
     */
    @POST("maintain/GsScheduling/updateDisasterScheduling")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updatePgGsDisaster(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Body RequestBody params);


    /**
     * 上报公路建设项目的数据
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("capital/manage/capitalAppear")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> capitalFundsAppear(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Body RequestBody params);

    /**
     * 上报高速公路建设项目的数据
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("gdCapital/manage/capitalAppear")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> capitalFundsAppearGs(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Body RequestBody params);

    /***
     * -----------------以下是贯彻落实--------------
     */
    /**
     * 获取规划计划
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("app/hn/projectTravel/getProjectTravel")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getTravelExcel(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body RequestBody params);
    /**
     * Raw counterpart of getTravelOrderPage on the getProjectTravelOrderApp path, while
     * getTravelExcel above targets getProjectTravel. The two differ only in which listing endpoint
     * answers.
     */
    @POST("app/hn/projectTravel/getProjectTravelOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody>getTwoTravelExcel(@Query("authKey") String authKey,
                                              @Query("sessionId") String sessionId,
                                              @Body RequestBody params);

    /**
     * 获取规划计划的列表
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("app/hn/projectTravel/getProjectTravel")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<TravelBean>> getTravelPage(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Body RequestBody params);
    /**
     * 获取规划计划的列表
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("app/hn/projectTravel/getProjectTravelOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<TravelBean>> getTravelOrderPage(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Body RequestBody params);
    /**
     * 上报规划计划
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("app/hn/projectTravel/appearProvinceProjectTravelApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> appearProvinceTravelApp(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body RequestBody params);
    /**
     * 修改规划计划
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("app/hn/projectTravel/updateProjectTravelApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateTravelApp(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Body RequestBody params);
    /**
     * 删除规划计划
     * @param authKey
     * @param sessionId
     * @param id
     * @return
     */
    @GET("app/hn/projectTravel/deleteProjectTravelApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteTravelApp(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Query("id") int id);

    /***
     * -----------------以上是贯彻落实--------------
     */
    /***
     * -----------------以下是生产项目--------------
     */
    /**
     * 获取基层站点表格
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("app/project/countyStation/getCountyStationPageApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getBusServiceExcel(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body RequestBody params);

    /**
     * Raw export of the county-station order listing, on the same path as getBusServiceOrderPage.
     */
    @POST("app/project/countyStation/getProjectCountyStationOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody>getBusServiceOrderExcel(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body RequestBody params);

    /**
     * Paged county-station list parsed into BusServiceBean; getBusServiceExcel posts to the same
     * path for the raw body.
     */
    @POST("app/project/countyStation/getCountyStationPageApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BusServiceBean>> getBusServicePage(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body RequestBody params);

    /**
     * Order listing for the same group, also parsed into BusServiceBean, so both lists share one
     * row model.
     */
    @POST("app/project/countyStation/getProjectCountyStationOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BusServiceBean>> getBusServiceOrderPage(@Query("authKey") String authKey,
                                                                      @Query("sessionId") String sessionId,
                                                                      @Body RequestBody params);

    /**
     * Reports county-station data upward. The result is only the UploadHttpResult wrapper, with no
     * typed payload.
     */
    @POST("app/project/countyStation/appearProvinceCountyStationApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> appearProvinceBusServiceApp(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * Saves edits to a county-station record from the caller's JSON body; parameters are declared
     * on one line here but are sent exactly like the multi-line declarations.
     */
    @POST("app/project/countyStation/updateCountyStationApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateBusServiceApp(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);


    /**
     * The Java parameter is named orderId, but the wire name comes from the annotation, so the
     * server receives it as id. Renaming the Java parameter has no effect on the request.
     */
    @GET("app/project/countyStation/deleteCountyStationApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteBusServiceApp(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int orderId);


    /**
     * 获取公路建设数据
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("app/project/build/getCountyBuildPageApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getCountyBuildExcel(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body RequestBody params);

    /**
     * Raw export of the county build order listing, on the same path as getCountyBuildOrderPage.
     */
    @POST("app/project/build/getProjectCountyOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody>getCountyBuildOrderExcel(@Query("authKey") String authKey,
                                                     @Query("sessionId") String sessionId,
                                                     @Body RequestBody params);

    /**
     * Paged county build list parsed into CountyBuildBean, sharing its path with
     * getCountyBuildExcel.
     */
    @POST("app/project/build/getCountyBuildPageApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<CountyBuildBean>> getCountyBuildPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * Order listing for county build, using the same model as the list above.
     */
    @POST("app/project/build/getProjectCountyOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<CountyBuildBean>> getCountyBuildOrderPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * Reports county build data; the response carries only the UploadHttpResult wrapper.
     */
    @POST("app/project/build/appearProvinceCountyBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> appearProvinceCountyBuildApp(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * Saves an edited county build record from the caller's JSON body.
     */
    @POST("app/project/build/updateCountyBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateCountyBuildApp(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * Deletes one county build record by id via GET; being an int, the id is always present in the
     * URL.
     */
    @GET("app/project/build/deleteCountyBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteCountyBuildApp(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int id);

    /**
     * 获取贯彻落地
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("hn/HnProjectBridge/getProjectBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getRoadBridgeExcel(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body RequestBody params);

    /**
     * Raw export of the project bridge order listing. Unlike getRoadBridgeExcel just above, this
     * path begins with app/, and since paths are matched literally each prefix must stay as
     * written.
     */
    @POST("app/hn/HnProjectBridge/getProjectBridgeOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody>getRoadBridgeOrderExcel(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body RequestBody params);
    /**
     * Paged project bridge list on the hn/ path without the app/ prefix, parsed into
     * RoadBridgeBean; getRoadBridgeExcel posts to the same path.
     */
    @POST("hn/HnProjectBridge/getProjectBridgePage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<RoadBridgeBean>> getRoadBridgePage(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body RequestBody params);

    /**
     * Order listing on the app/hn path, using the same RoadBridgeBean model as the page list.
     */
    @POST("app/hn/HnProjectBridge/getProjectBridgeOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<RoadBridgeBean>> getRoadBridgeOrderPage(@Query("authKey") String authKey,
                                                                      @Query("sessionId") String sessionId,
                                                                      @Body RequestBody params);

    /**
     * Reports project bridge data; only the upload wrapper is returned.
     */
    @POST("app/hn/HnProjectBridge/appearProvinceProjectBridgeApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> appearProvinceRoadBridgeApp(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody params);


    /**
     * Saves an edited project bridge record from the caller's JSON body.
     */
    @POST("app/hn/HnProjectBridge/updateProjectBridgeApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateRoadBridgeApp(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody params);


    /**
     * Deletes a project bridge record by id via GET; the request carries no body.
     */
    @GET("app/hn/HnProjectBridge/deleteProjectBridgeApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteRoadBridgeApp(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Query("id") int id);


    /**
     * Bridge scheduling history list, parsed into the same BridgePgInfo as the current and
     * GsScheduling lists that follow, so all three share one row model; updatePgHistoryBridge
     * edits under this prefix.
     */
    @POST("maintain/schedulingHistory/getBridgeSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgePgInfo>> getPgBridgeHistoryPage(@Query("authKey") String authKey,
                                                                    @Query("sessionId") String sessionId,
                                                                    @Body RequestBody params);

    /**
     * Current bridge scheduling list; updatePgBridge posts edits under the same
     * maintain/scheduling prefix.
     */
    @POST("maintain/scheduling/getBridgeSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgePgInfo>> getPgBridgePage(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody params);

    /**
     * GsScheduling bridge scheduling list; edits go through updatePgGsBridge.
     */
    @POST("maintain/GsScheduling/getBridgeSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<BridgePgInfo>> getPgGsBridgePage(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody params);


    /**
     * Maintenance scheduling history, parsed into CuringPgInfo; updatePgHistoryCuring posts under
     * the same schedulingHistory prefix.
     */
    @POST("maintain/schedulingHistory/getMaintainSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<CuringPgInfo>> getPgCuringHistoryPage(@Query("authKey") String authKey,
                                                                    @Query("sessionId") String sessionId,
                                                                    @Body RequestBody params);

    /**
     * Current maintenance scheduling list; updatePgCuring posts under this prefix.
     */
    @POST("maintain/scheduling/getMaintainSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<CuringPgInfo>> getPgCuringPage(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody params);

    /**
     * GsScheduling maintenance scheduling list, edited through updatePgGsCuring.
     */
    @POST("maintain/GsScheduling/getMaintainSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<CuringPgInfo>> getPgGsCuringPage(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody params);

    /**
     * Safety scheduling history parsed into SafatyPgInfo. getPgGsDisasterHistoryPage below posts
     * to this same path, and updatePgHistorySafaty edits under it.
     */
    @POST("maintain/schedulingHistory/getSafetySchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SafatyPgInfo>> getPgSafatyHistoryPage(@Query("authKey") String authKey,
                                                                    @Query("sessionId") String sessionId,
                                                                    @Body RequestBody params);

    /**
     * Current safety scheduling list, edited through updatePgSafaty.
     */
    @POST("maintain/scheduling/getSafetySchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SafatyPgInfo>> getPgSafatyPage(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody params);

    /**
     * GsScheduling safety scheduling list, edited through updatePgGsSafaty.
     */
    @POST("maintain/GsScheduling/getSafetySchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SafatyPgInfo>> getPgGsSafatyPage(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody params);

    /**
     * GsScheduling disaster scheduling list, read into the SafatyPgInfo model; updatePgGsDisaster
     * posts edits to the matching update path.
     */
    @POST("maintain/GsScheduling/getDisasterSchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SafatyPgInfo>> getPgGsDisasterPage(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body RequestBody params);

    /**
     * Disaster history list that posts to schedulingHistory/getSafetySchedulingPage, the same path
     * as getPgSafatyHistoryPage, with the same SafatyPgInfo result type. For identical arguments
     * the two requests are therefore identical on the wire.
     */
    @POST("maintain/schedulingHistory/getSafetySchedulingPage")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<SafatyPgInfo>> getPgGsDisasterHistoryPage(@Query("authKey") String authKey,
                                                                        @Query("sessionId") String sessionId,
                                                                        @Body RequestBody params);

    /***
     * ------------乡村建设------------
     */
    @POST("app/project/villageTown/getVillageTownPageApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getTwoThreeExcel(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body RequestBody params);

    /**
     * Raw export of the village-town order listing, on the same path as getTwoThreeRoadOrderPage.
     */
    @POST("app/project/villageTown/getProjectVillageTownOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody>getTwoThreeOrderExcel(@Query("authKey") String authKey,
                                                  @Query("sessionId") String sessionId,
                                                  @Body RequestBody params);

    /**
     * Paged village-town list parsed into TwoThreeRoadBean; getTwoThreeExcel shares this path.
     */
    @POST("app/project/villageTown/getVillageTownPageApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<TwoThreeRoadBean>> getTwoThreeRoadPage(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody params);
    /**
     * Order listing for village-town, using the same TwoThreeRoadBean model.
     */
    @POST("app/project/villageTown/getProjectVillageTownOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<TwoThreeRoadBean>> getTwoThreeRoadOrderPage(@Query("authKey") String authKey,
                                                                          @Query("sessionId") String sessionId,
                                                                          @Body RequestBody params);

    /**
     * Reports village-town build data. This path says VillageTownBuild while the list paths say
     * VillageTown, and both spellings must be kept as written.
     */
    @POST("app/project/villageTown/appearProvinceVillageTownBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> appearProvinceTwoThreeApp(@Query("authKey") String authKey,@Query("sessionId") String sessionId,@Body RequestBody params);


    /**
     * Saves an edited village-town record, using the same VillageTownBuild spelling as the report
     * call.
     */
    @POST("app/project/villageTown/updateVillageTownBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateTwoThreeApp(@Query("authKey") String authKey,@Query("sessionId") String sessionId,@Body RequestBody params);


    /**
     * Deletes a village-town record by id. This path uses deleteVillageTownApp, without Build.
     */
    @GET("app/project/villageTown/deleteVillageTownApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteTwoThreeApp(@Query("authKey") String authKey,@Query("sessionId") String sessionId,@Query("id") int id);

    /**
     * Raw export of village build pages, on the same path as getVillBuildPage.
     */
    @POST("app/project/villageBuild/getVillageBuildPageApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getVillBuildExcel(@Query("authKey") String authKey,
                                               @Query("sessionId") String sessionId,
                                               @Body RequestBody params);

    /**
     * Raw export of the village build order listing, on the same path as getVillBuildOrderPage.
     */
    @POST("app/project/villageBuild/getProjectVillageOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody> getVillBuildOrderExcel(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body RequestBody params);

    /**
     * Paged village build list parsed into VillBuildBean.
     */
    @POST("app/project/villageBuild/getVillageBuildPageApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<VillBuildBean>> getVillBuildPage(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody params);

    /**
     * Village build order listing. Its path is getProjectVillageOrderApp, without Build, unlike
     * the page list.
     */
    @POST("app/project/villageBuild/getProjectVillageOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<VillBuildBean>> getVillBuildOrderPage(@Query("authKey") String authKey,
                                                                    @Query("sessionId") String sessionId,
                                                                    @Body RequestBody params);

    /**
     * Reports village build data, returning only the upload wrapper.
     */
    @POST("app/project/villageBuild/appearProvinceVillageBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> appearProvinceVillBuildApp(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * Saves an edited village build record from the caller's JSON body.
     */
    @POST("app/project/villageBuild/updateVillageBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateVillBuildApp(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * Deletes a village build record by id via GET.
     */
    @GET("app/project/villageBuild/deleteVillageBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteVillBuildApp(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int id);

    /**
     * 获取公路建设的城建数据
     * @param authKey
     * @param sessionId
     * @param params
     * @return
     */
    @POST("app/project/build/gd/getGdCountyBuildPageApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody>getProBuildExcel(@Query("authKey") String authKey,
                                             @Query("sessionId") String sessionId,
                                             @Body RequestBody params);
    //获取城建的列表数据
    @POST("app/project/build/gd/getGdCountyBuildPageApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<ProBuildBean>>getProBuildPage(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId, @Body RequestBody params);


    //获取城建的列表数据
    @POST("app/project/build/gd/getGdCountyBuildOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<HttpPageResult<ProBuildBean>>getProBuildOrderPage(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body RequestBody params);
    /**
     * Raw export of the gd county build order listing, on the same path as getProBuildOrderPage
     * just above.
     */
    @POST("app/project/build/gd/getGdCountyBuildOrderApp")
    @Headers({"Content-Type:application/json"})
    Observable<ResponseBody>getProBuildOrderExcel(@Query("authKey") String authKey,
                                                 @Query("sessionId") String sessionId,
                                                 @Body RequestBody params);

    //城建的上报精准
    @POST("app/project/build/gd/appearProvinceGdCountyBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> appearProvinceProBuildApp(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody params);

    //修改城建的
    @POST("app/project/build/gd/updateProjectGdCountyBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> updateProBuildApp(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Body RequestBody params);

    /**
     * Deletes one gd county build record. As with deleteBusServiceApp, the Java name orderId does
     * not matter, since the query key sent is id, and being an int it is never left out of the
     * URL.
     */
    @GET("app/project/build/gd/deleteProjectGdCountyBuildApp")
    @Headers({"Content-Type:application/json"})
    Observable<UploadHttpResult<Object>> deleteProBuildApp(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Query("id") int orderId);


}
