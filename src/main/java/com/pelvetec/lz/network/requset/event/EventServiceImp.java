/*
 * Exposes the remote endpoints of EventService as static one-call helpers, covering event
 * reporting and approval, insurance, road occupation, bridge and tunnel inspection and safety
 * checks. Each helper gets the ServiceFactory singleton, asks it for an EventService
 * implementation, and passes the auth key and session ID read from DemoCache at that moment,
 * followed by the caller's argument, so callers never pass credentials themselves. The class keeps
 * no state, and its methods do not call one another, so they can be used in any order. All but one
 * return an rx Observable for the caller to subscribe to; EReportCall instead blocks and returns
 * the body directly.
 */
package com.pelvetec.lz.network.requset.event;

import com.pelvetec.lz.DemoCache;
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
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.io.IOException;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

import rx.Observable;

/**
 * 上报服务接口
 */

public class EventServiceImp {


    /**
     * Takes the same kind of arguments as EReportCall but returns an Observable of
     * UploadHttpResult typed with String. Nothing is subscribed here, so the caller chooses the
     * thread and handles errors through its subscriber.
     */
    public static Observable<UploadHttpResult<String>> EReport(RequestBody route) {

        // The credentials are read from DemoCache on every call rather than captured once, so the
        // next request sees any change of session there without anything in this class being
        // rebuilt.
        return ServiceFactory.getInstance().createService(EventService.class)
                .EReport(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 阻塞获得上报id
     *
     * @param route
     * @return
     */
    public static UploadHttpResult<String> EReportCall(RequestBody route) throws IOException {
        // Builds a Retrofit Call rather than an Observable; no request goes out until execute runs
        // on the next line.
        Call<UploadHttpResult<String>> getResult = ServiceFactory.getInstance().createService(EventService.class)
                .EReportCall(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        // execute sends the request synchronously on the calling thread, so this must not run on
        // the Android main thread. A network failure surfaces as the declared IOException, and for
        // a non-successful HTTP status Retrofit's body() yields null, which is returned unchanged
        // to the caller.
        return getResult.execute().body();
    }


    /**
     * 问题反馈
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> appFeedback(RequestBody route) {

        // Returns UploadHttpResult without a type argument, so the caller gets no compile-time
        // type for what the server sends back; the request body is forwarded exactly as the caller
        // built it.
        return ServiceFactory.getInstance().createService(EventService.class)
                .appFeedback(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 上报历史
     *
     * @param route
     * @return
     */
    public static Observable<HttpResult<List<PatrolEventInfo>>> totalAllEvent(RequestBody route) {

        // Wraps a whole List of PatrolEventInfo in HttpResult rather than in the paged wrapper, so
        // everything the server returns for this body arrives in one response.
        return ServiceFactory.getInstance().createService(EventService.class)
                .totalAllEvent(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 修改上传保险信息
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> insuranceUpload(RequestBody route) {

        // Takes the same arguments as appFeedback, a caller-built body in and a raw
        // UploadHttpResult out, with nothing added here beyond the two credentials.
        return ServiceFactory.getInstance().createService(EventService.class)
                .insuranceUpload(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * app获取保险详情
     *
     * @param route
     * @return
     */
    public static Observable<HttpResult<InsuranceInfo>> getAppInsuranceDetails(RequestBody route) {

        // Returns a single InsuranceInfo inside HttpResult; there is no id parameter, so whatever
        // selects the record must be inside the route body.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getAppInsuranceDetails(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 保险申报记录
     *
     * @param route
     * @return
     */
    public static Observable<HttpPageResult<EventApprove>> insuranceRecord(RequestBody route) {

        // Uses the paged wrapper HttpPageResult with EventApprove items, the same item type as
        // ZGYEventApproveBacklog, commonAuditData and getCityEvents, so these four lists share one
        // model.
        return ServiceFactory.getInstance().createService(EventService.class)
                .insuranceRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 审批事件回退区级领导
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> appBack(RequestBody route) {

        // appBack, back, GZBack, commonDisBack and insuranceBack have identical signatures but
        // call different EventService methods; choosing the wrong wrapper compiles fine and still
        // reaches the wrong endpoint.
        return ServiceFactory.getInstance().createService(EventService.class)
                .appBack(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 获取上报类型树
     *
     * @return
     */
    public static Observable<HttpResult<List<EventTypeTree>>> getTypeTree() {

        // Sends no body, only the two credential values, and receives the whole tree as a List of
        // EventTypeTree in one response.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getTypeTree(DemoCache.getAuthkey(), DemoCache.getSessionID());

    }

    /**
     * 获取上报对象列表
     *
     * @return
     */
    public static Observable<HttpResult<EventReportObjectList>> upwardAndDownPoewr(RequestBody route) {

        // The wrapper and the EventService method share this exact name, so renaming one means
        // renaming the other.
        return ServiceFactory.getInstance().createService(EventService.class)
                .upwardAndDownPoewr(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    //获取审批待办 //区领导
    public static Observable<HttpPageResult<EventApprove>> ZGYEventApproveBacklog(RequestBody route) {

        // Returns a paged list of EventApprove and forwards the caller's body unchanged.
        return ServiceFactory.getInstance().createService(EventService.class)
                .ZGYEventApproveBacklog(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 领导我已审核记录
     *
     * @param route
     * @return
     */
    public static Observable<HttpPageResult<VacBean>> myAuditRecordData(RequestBody route) {

        // VacBean is the item type for myAuditRecordData, fileRecordData, commonAlreadyData,
        // myCommonDistribute and myCommonDistributeRecord, so all five page results carry the same
        // model.
        return ServiceFactory.getInstance().createService(EventService.class)
                .myAuditRecordData(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 公共事件我已归档
     *
     * @param route
     * @return
     */
    public static Observable<HttpPageResult<VacBean>> fileRecordData(RequestBody route) {

        // Paged VacBean result. The body passes through as given, so any paging values must
        // already be inside it.
        return ServiceFactory.getInstance().createService(EventService.class)
                .fileRecordData(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 公共事件我归档列表
     *
     * @param route
     * @return
     */
    public static Observable<HttpPageResult<PublicEventApprove>> getEventPublicApproveList(RequestBody route) {

        // Items are PublicEventApprove, unlike the VacBean lists around it, so these results
        // cannot go into a list typed for VacBean.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getEventPublicApproveList(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }


    //获取公共事件详情
    public static Observable<HttpResult<TaskApproveInfo>> getEventCommonDetail(RequestBody route) {

        // TaskApproveInfo is the result of getEventCommonDetail, getEventDetail, getCommonDetails
        // and getInsuranceDetails, so the four detail calls share one model even though each calls
        // its own endpoint.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getEventCommonDetail(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    //获取事件详情
    public static Observable<HttpResult<EventApprove>> getEventById(int id) {

        // Takes the id as an int instead of a body. How it is placed in the request is fixed by
        // the EventService declaration, and the value is not checked here.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getEventById(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);

    }

    /**
     * 获取公共事件审批列表
     *
     * @param route
     * @return
     */
    public static Observable<HttpPageResult<EventApprove>> commonAuditData(RequestBody route) {

        // Paged EventApprove list; same wrapper and item type as insuranceRecord but a different
        // endpoint.
        return ServiceFactory.getInstance().createService(EventService.class)
                .commonAuditData(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }


    //公共事件我已审核记录
    public static Observable<HttpPageResult<VacBean>> commonAlreadyData(RequestBody route) {

        // Paged VacBean result from its own endpoint; body forwarded unchanged.
        return ServiceFactory.getInstance().createService(EventService.class)
                .commonAlreadyData(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    //公共事件我分派列表
    public static Observable<HttpPageResult<VacBean>> myCommonDistribute(RequestBody route) {
        // Same shape as commonAlreadyData; only the EventService method differs.
        return ServiceFactory.getInstance().createService(EventService.class)
                .myCommonDistribute(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }


    //公共事件我已分派
    public static Observable<HttpPageResult<VacBean>> myCommonDistributeRecord(RequestBody route) {
        // Paged VacBean list. Its own endpoint keeps these records apart from the list returned by
        // myCommonDistribute.
        return ServiceFactory.getInstance().createService(EventService.class)
                .myCommonDistributeRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

///************保险**********************/

    /**
     * 保险待审核列表
     *
     * @param route
     * @return
     */
    public static Observable<HttpPageResult<InsuranceApprove>> mySuranceAuditData(RequestBody route) {

        // Items are InsuranceApprove, shared only with myInsuranceAuditRecord among the methods
        // here.
        return ServiceFactory.getInstance().createService(EventService.class)
                .mySuranceAuditData(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    //保险我的审核记录
    public static Observable<HttpPageResult<InsuranceApprove>> myInsuranceAuditRecord(RequestBody route) {

        // Same signature as mySuranceAuditData; only the called endpoint differs.
        return ServiceFactory.getInstance().createService(EventService.class)
                .myInsuranceAuditRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 获取公安处事件上报详情  路政上报事件 包含管理人员审核信息
     *
     * @param route
     * @return
     */
    public static Observable<HttpResult<TaskApproveInfo>> getEventDetail(RequestBody route) {

        // Returns a single TaskApproveInfo; the record is chosen by the contents of the route
        // body.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getEventDetail(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 获取区级领导事件上报详情  公共事件 包含管理人员审核信息
     *
     * @param route
     * @return
     */
    public static Observable<HttpResult<TaskApproveInfo>> getCommonDetails(RequestBody route) {

        // Same shape as getEventDetail but calls getCommonDetails, so the two cannot stand in for
        // each other.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getCommonDetails(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 获取领导事件保险上报详情
     *
     * @param route
     * @return
     */
    public static Observable<HttpResult<TaskApproveInfo>> getInsuranceDetails(RequestBody route) {

        // Single TaskApproveInfo result from the insurance detail endpoint.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getInsuranceDetails(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    /**
     * 重新上报
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> back(RequestBody route) {

        // Returns a raw UploadHttpResult, so the caller only learns the submission outcome, with
        // no typed payload.
        return ServiceFactory.getInstance().createService(EventService.class)
                .back(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    /**
     * 拒绝审核
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> refuseAudit(RequestBody route) {

        // Action call: the body is sent as built, and the outcome comes back as an untyped
        // UploadHttpResult.
        return ServiceFactory.getInstance().createService(EventService.class)
                .refuseAudit(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    /**
     * 同意审核
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> passAudit(RequestBody route) {

        // Mirrors refuseAudit in signature; mixing the two up would send the opposite decision,
        // since only the called method tells them apart.
        return ServiceFactory.getInstance().createService(EventService.class)
                .passAudit(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    /**
     * 撤回
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> withdraw(RequestBody route) {

        // Untyped UploadHttpResult; nothing is checked locally before the body is sent.
        return ServiceFactory.getInstance().createService(EventService.class)
                .withdraw(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 公司管理人员分派到公司维修员
     *
     * @param route
     * @return
     */
    public static Observable<HttpResult<List<WithDrawObjInfo>>> withdrawByUser(RequestBody route) {

        // Unlike withdraw, this returns data, a List of WithDrawObjInfo inside HttpResult, not
        // just a submission outcome.
        return ServiceFactory.getInstance().createService(EventService.class)
                .withdrawByUser(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 下达
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> down(RequestBody route) {

        // Body forwarded unchanged; returns an untyped UploadHttpResult.
        return ServiceFactory.getInstance().createService(EventService.class)
                .down(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 获取上报分组
     *
     * @return
     */
    public static Observable<UploadHttpResult<List<Contact>>> getEventRole() {

        // Sends no body. The List of Contact comes wrapped in UploadHttpResult rather than
        // HttpResult, so callers must handle it through the UploadHttpResult type.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getEventRole(DemoCache.getAuthkey(), DemoCache.getSessionID());

    }


    /**
     * 获取应急人员
     *
     * @return
     */
    public static Observable<UploadHttpResult<List<Contact>>> getAppRole() {

        // Same shape as getEventRole: no body and a List of Contact in UploadHttpResult, but a
        // different endpoint.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getAppRole(DemoCache.getAuthkey(), DemoCache.getSessionID());

    }


    /**
     * 信息反馈
     *
     * @param route
     * @return
     */

    public static Observable<UploadHttpResult> feedback(RequestBody route) {

        // Untyped UploadHttpResult. It calls feedback, a different EventService method from the
        // one appFeedback calls.
        return ServiceFactory.getInstance().createService(EventService.class)
                .feedback(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    /**
     * 上级下拨
     *
     * @param route
     * @return
     */

    public static Observable<UploadHttpResult> upward(RequestBody route) {

        // Action call with a caller-built body; the outcome is a raw UploadHttpResult.
        return ServiceFactory.getInstance().createService(EventService.class)
                .upward(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    //路政上报事件 公司级领导同意初次分派
    public static Observable<UploadHttpResult> addDistribute(RequestBody route) {

        // Forwards the body to addDistribute; nothing about the distribution is checked here.
        return ServiceFactory.getInstance().createService(EventService.class)
                .addDistribute(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    //公司级领导分派到区级领导运维
    public static Observable<UploadHttpResult> distributeTwo(RequestBody route) {

        // Same signature as addDistribute; only the EventService method called differs.
        return ServiceFactory.getInstance().createService(EventService.class)
                .distributeTwo(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    //共用

    /**
     * 公司管理人员和区级领导回退
     *
     * @param route
     * @return
     */

    public static Observable<UploadHttpResult> GZBack(RequestBody route) {

        // Serves both of the roles named in the comment above, so any role-specific data has to
        // travel in the body, since this method adds nothing besides credentials.
        return ServiceFactory.getInstance().createService(EventService.class)
                .GZBack(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    //公司级领导分派区级领导审核路政事件时区级领导，通过
    public static Observable<UploadHttpResult> passDistributek(RequestBody route) {

        // Raw UploadHttpResult. The EventService method it calls has the same name,
        // passDistributek, which must stay matched.
        return ServiceFactory.getInstance().createService(EventService.class)
                .passDistributek(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }
//****************************************公共事件********************************************

    /**
     * 初始上报公共事件
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> addCommonEvent(RequestBody route) {

        // First submission of this event kind. The body is sent as given and the result is
        // untyped.
        return ServiceFactory.getInstance().createService(EventService.class)
                .addCommonEvent(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    //区级领导对公共事件分派
    public static Observable<UploadHttpResult> distributeCommonTwo(RequestBody route) {

        // Delegates to distributeCommonTwoZLZ, not to a method of its own name, so changes to this
        // endpoint belong on that EventService method.
        return ServiceFactory.getInstance().createService(EventService.class)
                .distributeCommonTwoZLZ(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    //公共事件区级领导分派公司维修完成后审批过程中
    public static Observable<UploadHttpResult> passCommonDistribute(RequestBody route) {

        // Untyped UploadHttpResult; body forwarded unchanged.
        return ServiceFactory.getInstance().createService(EventService.class)
                .passCommonDistribute(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    //公共事件 区级领导管理人员回退
    public static Observable<UploadHttpResult> commonDisBack(RequestBody route) {

        // Yet another rollback endpoint with the same signature as GZBack and appBack; only the
        // called method differs.
        return ServiceFactory.getInstance().createService(EventService.class)
                .commonDisBack(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

//****************************************保险信息上传********************************************

    /**
     * 保单通过
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> insurancPass(RequestBody route) {

        // Calls insurancPass on EventService under the same name; the body passes through
        // unchanged.
        return ServiceFactory.getInstance().createService(EventService.class)
                .insurancPass(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    /**
     * 批量同意
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> batch(RequestBody route) {

        // Whatever set of items is approved must be listed inside the body, since this method
        // takes nothing else.
        return ServiceFactory.getInstance().createService(EventService.class)
                .batch(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 保险单回退
     *
     * @param route
     * @return
     */
    public static Observable<UploadHttpResult> insuranceBack(RequestBody route) {

        // Insurance-specific rollback endpoint, separate from the other back calls despite the
        // identical signature.
        return ServiceFactory.getInstance().createService(EventService.class)
                .insuranceBack(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 待办消息统计
     *
     * @return
     */
    public static Observable<HttpResult<BackLogNum>> handleCount() {

        // Sends no body and returns one BackLogNum inside HttpResult.
        return ServiceFactory.getInstance().createService(EventService.class)
                .handleCount(DemoCache.getAuthkey(), DemoCache.getSessionID());

    }

    /**
     * 获取指定区域的事件列表
     *
     * @return
     */
    public static Observable<HttpPageResult<EventApprove>> getCityEvents(RequestBody route) {

        // Paged EventApprove items. The area to query comes only from the route body, since there
        // is no separate parameter.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getCityEvents(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 高速拍巡录
     *
     * @return
     */
    public static Observable<HttpPageResult<HighwayHandyBean>> getHighwayHandy(RequestBody route) {

        // Paged HighwayHandyBean list; body forwarded unchanged.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getHighwayHandy(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 敲击检测上报
     *
     * @return
     */
    public static Observable<UploadHttpResult<String>> clapReport(RequestBody route) {

        // Returns UploadHttpResult typed with String, like EReport, addHighwayHandy, addRoadPE,
        // approveRoadPE and addBridgeTunnelInspect.
        return ServiceFactory.getInstance().createService(EventService.class)
                .clapReport(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 新增高速路拍巡录
     *
     * @return
     */
    public static Observable<UploadHttpResult<String>> addHighwayHandy(RequestBody route) {

        // Typed String result. The caller builds the whole body, and nothing is checked or added
        // here except the credentials.
        return ServiceFactory.getInstance().createService(EventService.class)
                .addHighwayHandy(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    /**
     * 公路占地信息
     *
     * @return
     */
    public static Observable<HttpPageResult<RoadPEInfo>> getRoadPE(RequestBody route) {

        // Paged RoadPEInfo results from the body's criteria.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getRoadPE(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 公路占地信息 外部公开
     *
     * @param route
     * @return
     */
    public static Observable<HttpPageResult<RoadPEInfo>> getRoadPEPublic(RequestBody route) {

        // Takes the same credentials and body type as getRoadPE and returns the same page type;
        // only the EventService method differs.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getRoadPEPublic(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 新增公路占地信息
     *
     * @return
     */
    public static Observable<UploadHttpResult<String>> addRoadPE(RequestBody route) {

        // Submission with a String-typed UploadHttpResult.
        return ServiceFactory.getInstance().createService(EventService.class)
                .addRoadPE(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 新增公路占地信息 审批
     *
     * @return
     */
    public static Observable<UploadHttpResult<String>> approveRoadPE(RequestBody route) {

        // Same signature as addRoadPE but calls approveRoadPE, so choosing between them decides
        // which endpoint gets the body.
        return ServiceFactory.getInstance().createService(EventService.class)
                .approveRoadPE(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 获取桥梁隧道巡检记录分页信息
     *
     * @return
     */
    public static Observable<HttpPageResult<BridgeTunnelSigninBean>> getBridgeTunnelInspectPage(RequestBody route) {

        // Paged BridgeTunnelSigninBean records; the body is forwarded unchanged.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getBridgeTunnelInspectPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    /**
     * 获取桥梁隧道信息
     *
     * @return
     */
    public static Observable<HttpResult<List<EaseBridgeTunnelInfo>>> getBridgeOrTunnelByIsInspect(RequestBody route) {

        // Returns a plain List of EaseBridgeTunnelInfo in HttpResult, not a paged wrapper.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getBridgeOrTunnelByIsInspect(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 获取指定经纬度找附近的桥梁
     */
    public static Observable<HttpResult<List<NearstBridgeTunnelInfo>>> getNearBridge(String route) {

        // Takes a String rather than a RequestBody and passes it on as is. Its format is whatever
        // the EventService declaration and the server expect, and nothing is checked here.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getNearBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }


    /**
     * 获取指定经纬度找附近的隧道
     */
    public static Observable<HttpResult<List<NearstBridgeTunnelInfo>>> getNearTunnel(String route) {

        // Same shape as getNearBridge, with a String passed through unchanged, but calls the
        // tunnel endpoint.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getNearTunnel(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 新增桥梁隧道巡检信息
     */
    public static Observable<UploadHttpResult<String>> addBridgeTunnelInspect(RequestBody target) {

        // The parameter is named target, but it is used exactly like route elsewhere: forwarded
        // unchanged after the credentials.
        return ServiceFactory.getInstance().createService(EventService.class)
                .addBridgeTunnelInspect(DemoCache.getAuthkey(), DemoCache.getSessionID(), target);

    }


    /**
     * 获取桥梁隧道巡检的事件（使用带超时设置的服务）
     */
    public static Observable<HttpResult<List<PatrolEventInfo>>> getBridgeTunnelInspectEvent(int route) {

        // The only method here that asks the factory for createTimoutService instead of
        // createService. The int argument is passed without any range check.
        return ServiceFactory.getInstance().createTimoutService(EventService.class)
                .getBridgeTunnelInspectEvent(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    /**
     * 获取安全检测信息
     */
    public static Observable<HttpPageResult<SafatyBean>> getHnSafeDetail(RequestBody route) {

        // Paged SafatyBean results from the body's criteria.
        return ServiceFactory.getInstance().createService(EventService.class)
                .getHnSafeDetail(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    //删除安全检测
    public static Observable<UploadHttpResult> deleteHnSafeDetail(RequestBody route) {

        // Untyped UploadHttpResult. The record to delete is identified only by what the body
        // holds.
        return ServiceFactory.getInstance().createService(EventService.class)
                .deleteHnSafeDetail(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    //新增安全检测
    public static Observable<UploadHttpResult> addHnSafeDetail(RequestBody route) {

        // Same signature as deleteHnSafeDetail, so only the called method separates adding a
        // record from deleting one.
        return ServiceFactory.getInstance().createService(EventService.class)
                .addHnSafeDetail(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

    //修改安全信息
    public static Observable<UploadHttpResult> updateHnSafeDetail(RequestBody route) {

        // Body forwarded unchanged; the outcome comes back as a raw UploadHttpResult.
        return ServiceFactory.getInstance().createService(EventService.class)
                .updateHnSafeDetail(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }

//上报安全信息
    public static Observable<UploadHttpResult> reportHnSafeDetail(RequestBody route) {

        // Last of the safety-check calls; it shares their signature and sends the caller's body
        // after the two credentials.
        return ServiceFactory.getInstance().createService(EventService.class)
                .reportHnSafeDetail(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);

    }
}
