/*
 * Declares, for Retrofit, the HTTP endpoints behind event reporting and review, qualification and
 * insurance approvals, road property and construction records, safety details and bridge or tunnel
 * inspection. Every method takes authKey and sessionId, which Retrofit adds to the URL as query
 * parameters, so callers must pass the current session values on each request. Most POST methods
 * take a prebuilt okhttp RequestBody that the caller serialises to JSON itself. All methods except
 * EReportCall return an RxJava 1 Observable; EReportCall returns a Call that the caller must
 * execute or enqueue. Several methods share one path and differ only in the model their reply is
 * read into.
 */
package com.pelvetec.lz.network.requset.event;

import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.approve.HighwayHandyBean;
import com.pelvetec.lz.model.approve.InsuranceApprove;
import com.pelvetec.lz.model.approve.PublicEventApprove;
import com.pelvetec.lz.model.approve.TaskApproveInfo;
import com.pelvetec.lz.model.approve.VacBean;
import com.pelvetec.lz.model.approve.WithDrawObjInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnelSigninBean;
import com.pelvetec.lz.model.bridgeTunnelSingin.EaseBridgeTunnelInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.NearstBridgeTunnelInfo;
import com.pelvetec.lz.model.contact.Contact;
import com.pelvetec.lz.model.incident.BackLogNum;
import com.pelvetec.lz.model.incident.EventReportObjectList;
import com.pelvetec.lz.model.incident.EventTypeTree;
import com.pelvetec.lz.model.insurance.InsuranceInfo;
import com.pelvetec.lz.model.patrol.PatrolEventInfo;
import com.pelvetec.lz.model.roadzone.RoadPEInfo;
import com.pelvetec.lz.model.safaty.SafatyBean;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Holds no logic: Retrofit builds an implementation from these annotations, and each method
 * becomes one request whose path is resolved against the base URL of the Retrofit instance that
 * created it. Because no annotation path starts with a slash, each path resolves beneath any path
 * segment that base URL carries instead of replacing it.
 */
public interface EventService {

    /**
     * Interface fields are implicitly public static final, so this is a constant fixed from
     * HttpConfig.SERVER. Retrofit does not read it on its own: whatever builds the Retrofit
     * instance must pass it as the base URL, or the relative paths below resolve against some
     * other host.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * 资质 已审核、未审核
     */
    @Headers("Content-Type:application/json")
    @POST("common/commonAlreadyData")
    Observable<HttpPageResult<VacBean>> commonAlreadyData(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Counterpart of commonAlreadyData with the same three parameters, but the reply is read as
     * paged EventApprove rows instead of VacBean rows. Paging and filters can only travel in the
     * body, since the only query values are the session pair.
     */
    @Headers("Content-Type:application/json")
    @POST("common/commonAuditData")
    Observable<HttpPageResult<EventApprove>> commonAuditData(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * 资质审核流程信息及表单信息查看
     */
    @Headers("Content-Type:application/json")
    @POST("common/getCommonDetails")
    Observable<HttpResult<TaskApproveInfo>> getCommonDetails(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * 资质审核退回
     */
    @Headers("Content-Type:application/json")
    @POST("common/commonDisBack")
    Observable<UploadHttpResult> commonDisBack(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * The server sees only the annotation path common/distributeCommonTwo, not the method name.
     * The raw UploadHttpResult return type leaves any payload untyped, so callers must cast
     * whatever data they read from it.
     */
    @Headers("Content-Type:application/json")
    @POST("common/distributeCommonTwo")
    Observable<UploadHttpResult> distributeCommonTwoZLZ(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Posts the caller's body to common/passCommonDistribute and reads the reply as a raw
     * UploadHttpResult, so only the fields declared on that type itself are typed.
     */
    @Headers("Content-Type:application/json")
    @POST("common/passCommonDistribute")
    Observable<UploadHttpResult> passCommonDistribute(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Returns paged VacBean rows, the same model as commonAlreadyData. Any page number or size has
     * to be placed in the JSON body because no paging query parameters exist.
     */
    @Headers("Content-Type:application/json")
    @POST("common/myCommonDistribute")
    Observable<HttpPageResult<VacBean>> myCommonDistribute(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Same request shape and VacBean page model as myCommonDistribute, but it targets the record
     * path, so the two lists can share parsing code while the server picks different rows.
     */
    @Headers("Content-Type:application/json")
    @POST("common/myCommonDistributeRecord")
    Observable<HttpPageResult<VacBean>> myCommonDistributeRecord(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /***驳回导回*/
    @Headers("Content-Type:application/json")
    @POST("event/appFeedback")
    Observable<UploadHttpResult> appFeedback(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**
     * 上报记录
     */
    @POST("event/report")
    @Headers("Content-Type:application/json")
    Call<UploadHttpResult<String>> EReportCall(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 我的审核记录
     */
    @Headers("Content-Type:application/json")
    @POST("event")
    Observable<HttpPageResult<EventApprove>> ZGYEventApproveBacklog(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**事件审核--退回*/
    @Headers("Content-Type:application/json")
    @POST("event/down")
    Observable<UploadHttpResult> down(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**事件审核--通过*/
    @Headers("Content-Type:application/json")
    @POST("event/upward")
    Observable<UploadHttpResult> upward(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**事件调度--通过*/
    @Headers("Content-Type:application/json")
    @POST("event/passAudit")
    Observable<UploadHttpResult> passAudit(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**事件调度--退回*/
    @Headers("Content-Type:application/json")
    @POST("event/report/shangbao/back")
    Observable<UploadHttpResult> back(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**资质，数据列表，查看按钮*/
    @Headers("Content-Type:application/json")
    @POST("event/common/getEventCommonDetail")
    Observable<HttpResult<TaskApproveInfo>> getEventCommonDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**事件调度--退回*/
    @Headers("Content-Type:application/json")
    @POST("event/report/shangbao/feedback")
    Observable<UploadHttpResult> feedback(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**事件调度--回退*/
    @Headers("Content-Type:application/json")
    @POST("event/report/shangbao/refuseAudit")
    Observable<UploadHttpResult> refuseAudit(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**
     * Lives under the event/report/shangbao path used by the dispatch actions above, yet reads its
     * reply into the VacBean page model shared with the common lists instead of EventApprove.
     */
    @Headers("Content-Type:application/json")
    @POST("event/report/shangbao/myAuditRecordData")
    Observable<HttpPageResult<VacBean>> myAuditRecordData(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Another paged VacBean list, posted to event/fileRecordData. Any filter or paging state must
     * be encoded in the body by the caller.
     */
    @Headers("Content-Type:application/json")
    @POST("event/fileRecordData")
    Observable<HttpPageResult<VacBean>> fileRecordData(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    //    储备事件
    @Headers("Content-Type:application/json")
    @POST("event/report")
    Observable<UploadHttpResult<String>> EReport(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    //    获取储备事件
    @Headers("Content-Type:application/json")
    @POST("event/common")
    Observable<HttpPageResult<PublicEventApprove>> getEventPublicApproveList(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * getInsuranceDetails below posts to this same path with the same TaskApproveInfo reply type.
     * Editing the path or model here does not change that method, so the two must be kept in step
     * by hand if the server route moves.
     */
    @Headers("Content-Type:application/json")
    @POST("event/getEventDetail")
    Observable<HttpResult<TaskApproveInfo>> getEventDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    //    upwardAndDownPoewr
    @Headers("Content-Type:application/json")
    @POST("event/upwardAndDownPoewr")
    Observable<HttpResult<EventReportObjectList>> upwardAndDownPoewr(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    //    evnetDistributed
    @Headers("Content-Type:application/json")
    @POST("event/distribution")
    Observable<UploadHttpResult> addCommonEvent(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**获取指定”上报人员“样式*/
    @Headers("Content-Type:application/json")
    @POST("event/withdrawByUser")
    Observable<HttpResult<List<WithDrawObjInfo>>> withdrawByUser(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**上报——撤回*/
    @Headers("Content-Type:application/json")
    @POST("event/withdraw")
    Observable<UploadHttpResult> withdraw(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**
     * The reply is an HttpResult holding a plain List of PatrolEventInfo with no page wrapper, so
     * the whole list is read from a single response.
     */
    @Headers("Content-Type:application/json")
    @POST("statistics/event/totalAllEvent")
    Observable<HttpResult<List<PatrolEventInfo>>> totalAllEvent(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Reads road property rows from road/property/get as HttpPageResult pages. getRoadPEPublic
     * differs only in path, so both feed the same RoadPEInfo model.
     */
    @Headers("Content-Type:application/json")
    @POST("road/property/get")
    Observable<HttpPageResult<RoadPEInfo>> getRoadPE(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Same parameters and RoadPEInfo page model as getRoadPE, but it posts to the getAll path; the
     * body decides what the server filters.
     */
    @Headers("Content-Type:application/json")
    @POST("road/property/getAll")
    Observable<HttpPageResult<RoadPEInfo>> getRoadPEPublic(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Creates a road property entry. The reply is an UploadHttpResult with a String type argument,
     * so any payload it carries is read as text rather than left untyped.
     */
    @Headers("Content-Type:application/json")
    @POST("road/property/add")
    Observable<UploadHttpResult<String>> addRoadPE(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * The Java name says approve while the path is road/property/upd. Whatever status change this
     * causes is carried entirely in the caller's JSON body, and the reply is typed as String like
     * addRoadPE.
     */
    @Headers("Content-Type:application/json")
    @POST("road/property/upd")
    Observable<UploadHttpResult<String>> approveRoadPE(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Paged HighwayHandyBean rows from constrRecord/get; the paging arguments travel in the body
     * as they do for the other list endpoints.
     */
    @Headers("Content-Type:application/json")
    @POST("constrRecord/get")
    Observable<HttpPageResult<HighwayHandyBean>> getHighwayHandy(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Adds a construction record, posted to constrRecord/add; the reply type matches addRoadPE,
     * UploadHttpResult of String.
     */
    @Headers("Content-Type:application/json")
    @POST("constrRecord/add")
    Observable<UploadHttpResult<String>> addHighwayHandy(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * 我的审核记录
     */
    @Headers("Content-Type:application/json")
    @POST("event")
    Observable<HttpPageResult<InsuranceApprove>> myInsuranceAuditRecord(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);


    /**
     * 我的审核记录
     */
    @Headers("Content-Type:application/json")
    @POST("insurance/mySuranceAuditData")
    Observable<HttpPageResult<InsuranceApprove>> mySuranceAuditData(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * 我的审核记录——保单详情
     */
    @Headers("Content-Type:application/json")
    @POST("insurance/getAppInsuranceDetails")
    Observable<HttpResult<InsuranceInfo>> getAppInsuranceDetails(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**资质 拍单上报*/
    @Headers("Content-Type:application/json")
    @POST("event/report")
    Observable<UploadHttpResult> insuranceUpload(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**保单历次操作记录审核*/
    @Headers("Content-Type:application/json")
    @POST("event")
    Observable<HttpPageResult<EventApprove>> insuranceRecord(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);


    /**获取事件上报处理人*/
    @Headers("Content-Type:application/json")
    @POST("city/event/getCityEvents")
    Observable<HttpPageResult<EventApprove>> getCityEvents(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    //    评定详情 getEventDetail
    @Headers("Content-Type:application/json")
    @POST("event/getEventDetail")
    Observable<HttpResult<TaskApproveInfo>> getInsuranceDetails(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * A POST with no body parameter, so the session pair in the query string is the only input;
     * the reply is read as a single BackLogNum.
     */
    @Headers("Content-Type:application/json")
    @POST("statistics/event/handleCount")
    Observable<HttpResult<BackLogNum>> handleCount(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

//    getTypeTree，获取事件类型
    @Headers("Content-Type:application/json")
    @POST("data/event/type/getTypeTree")
    Observable<HttpResult<List<EventTypeTree>>> getTypeTree(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**我的任务——轻工日志*/
    @Headers("Content-Type:application/json")
    @POST("office/task/add ")
    Observable<UploadHttpResult> addDistribute(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**我的任务——轻工日志*/
    @Headers("Content-Type:application/json")
    @POST("office/task/passDistribute")
    Observable<UploadHttpResult> passDistributek(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**我的任务——轻工日志*/
    @Headers("Content-Type:application/json")
    @POST("office/task/distributeTwo")
    Observable<UploadHttpResult> distributeTwo(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Takes no body, and unlike most list reads it wraps the Contact list in UploadHttpResult
     * instead of HttpResult, so callers read the list through that type's accessors.
     */
    @Headers("Content-Type:application/json")
    @POST("countyOffice/getEventRole")
    Observable<UploadHttpResult<List<Contact>>> getEventRole(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * Same shape as getEventRole, with no body and a Contact list inside UploadHttpResult, but it
     * posts to countyOffice/getAppRole.
     */
    @Headers("Content-Type:application/json")
    @POST("countyOffice/getAppRole")
    Observable<UploadHttpResult<List<Contact>>> getAppRole(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    //    保单审核——通过
    @Headers("Content-Type:application/json")
    @POST("insurance/insurancPass")
    Observable<UploadHttpResult> insurancPass(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**提交批量可以广播*/
    @Headers("Content-Type:application/json")
    @POST("insurance/batch")
    Observable<UploadHttpResult> batch(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    //    保单审核——退回
    @Headers("Content-Type:application/json")
    @POST("insurance/insuranceBack")
    Observable<UploadHttpResult> insuranceBack(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    //    事件上报——退回
    @Headers("Content-Type:application/json")
    @POST("task/back")
    Observable<UploadHttpResult> GZBack(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**
     * Posts to task/appBack, beside GZBack which uses task/back. Both return a raw
     * UploadHttpResult, and they take the same three parameters.
     */
    @Headers("Content-Type:application/json")
    @POST("task/appBack")
    Observable<UploadHttpResult> appBack(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**微信变相上报三合一 提交*/
    @Headers("Content-Type:application/json")
    @POST("hand/clapReport")
    Observable<UploadHttpResult<String>> clapReport(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody request);

    /**
     * A GET, so Retrofit sends no body and carries point as a third query parameter next to the
     * session pair; the caller must format that location string the way the server expects. The
     * Content-Type header is still sent.
     */
    @GET("road/bridge/getNearBridge")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<NearstBridgeTunnelInfo>>> getNearBridge(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("point") String point);

    /**
     * Mirrors getNearBridge on the tunnel path. Both parse into NearstBridgeTunnelInfo, so bridges
     * and tunnels reach callers as one list type and the caller has to track which one it asked
     * for.
     */
    @GET("road/tunnel/getNearTunnel")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<NearstBridgeTunnelInfo>>> getNearTunnel(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("point") String point);


    /**
     * First of five hnSafeDetail endpoints (report, update, add, get, delete). The write calls all
     * return a raw UploadHttpResult, and the record to act on is named only inside the body.
     */
    @Headers("Content-Type:application/json")
    @POST("hnSafeDetail/reportHnSafe")
    Observable<UploadHttpResult> reportHnSafeDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Updates a safety detail record. Nothing in the URL identifies the record, so the body must
     * carry whatever key the server uses to find it.
     */
    @Headers("Content-Type:application/json")
    @POST("hnSafeDetail/update")
    Observable<UploadHttpResult> updateHnSafeDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Adds a safety detail record; its parameters and reply type match reportHnSafeDetail, and
     * only the path tells the server which action to take.
     */
    @Headers("Content-Type:application/json")
    @POST("hnSafeDetail/add")
    Observable<UploadHttpResult> addHnSafeDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * The only read in the hnSafeDetail group; it returns paged SafatyBean rows, with paging and
     * filters taken from the body.
     */
    @Headers("Content-Type:application/json")
    @POST("hnSafeDetail/getHnSafeDetail")
    Observable<HttpPageResult<SafatyBean>> getHnSafeDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Deletes a safety detail record. As with update, the target is named only in the JSON body,
     * and the reply is a raw UploadHttpResult.
     */
    @Headers("Content-Type:application/json")
    @POST("hnSafeDetail/delete")
    Observable<UploadHttpResult> deleteHnSafeDetail(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Creates a bridge or tunnel inspection. The reply is typed as UploadHttpResult of String, so
     * any returned value comes back as text and the caller must parse it if it needs a number.
     */
    @Headers("Content-Type:application/json")
    @POST("RoadBridgeTunnelInspectController/addBridgeTunnelInspect")
    Observable<UploadHttpResult<String>> addBridgeTunnelInspect(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    /**
     * Posts a body and reads an unpaged List of EaseBridgeTunnelInfo inside HttpResult. That makes
     * it the only list read in the inspection group that both takes a body and returns the whole
     * list in one reply.
     */
    @Headers("Content-Type:application/json")
    @POST("RoadBridgeTunnelInspectController/getBridgeOrTunnelByIsInspect")
    Observable<HttpResult<List<EaseBridgeTunnelInfo>>> getBridgeOrTunnelByIsInspect(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody req);

    // getEventById
    @GET("eventstats/getEventById")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<EventApprove>> getEventById(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                                       @Query("eventId") Integer eventId);

    // getBridgeTunnelInspectEvent
    @GET("RoadBridgeTunnelInspectController/getBridgeTunnelInspectEvent")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolEventInfo>>> getBridgeTunnelInspectEvent(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                                                 @Query("bridgeInspectId") int bridgeInspectId);

    // getBridgeTunnelInspectPage
    @Headers("Content-Type:application/json")
    @POST("RoadBridgeTunnelInspectController/getBridgeTunnelInspectPage")
    Observable<HttpPageResult<BridgeTunnelSigninBean>> getBridgeTunnelInspectPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                                                  @Body RequestBody req);

}
