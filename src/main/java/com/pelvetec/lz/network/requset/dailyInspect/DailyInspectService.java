/*
 * Declares the Retrofit endpoints for daily maintenance records and their inspect, work and
 * security sub-records, pavement inspection records, the event workflow, monthly statistics and
 * Excel exports. Every call sends authKey and sessionId as query parameters, and most write calls
 * take a JSON RequestBody that the caller builds. Each method returns an RxJava Observable, so no
 * request is sent until something subscribes. Export and event-detail calls return a raw
 * ResponseBody for the caller to read or save. A few server paths, such as flowApp/eventWithdraw
 * and updateInspectRecord, are declared twice with different result types, so the same call can be
 * parsed into different shapes.
 */
package com.pelvetec.lz.network.requset.dailyInspect;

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
 * 日常巡检api
 */
public interface DailyInspectService {
    /**
     * Being a field of an interface, this constant is implicitly public static final, and its
     * value is read from HttpConfig.SERVER. The interface never applies it to its own requests; it
     * matters only when passed as the base URL to the Retrofit builder. Retrofit requires that
     * base URL to end with a slash. Relative paths such as tech/status/... are appended after the
     * base path. The path /tech/status/pavement/getLastMonth starts with a slash, so it resolves
     * from the host root and drops any path segment that the base URL carries.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * 获取基层养护列表
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/getPage")
    Observable<HttpPageResult<DailyInspectCuringInfo>> getDailyInspectCuringList(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body
                    RequestBody params);

    /**
     * 新增日常巡检基本信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/addRecord")
    Observable<UploadHttpResult<Object>> addDailyInpectCuring(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 新增巡检信息类型
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/addInspectRecord")
    Observable<UploadHttpResult<TypePatrolBean>> addInspectRecord(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 新增养护信息类型
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/addWorkRecord")
    Observable<UploadHttpResult<TypeCuringBean>> addWorkRecord(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 新增安保设施信息类型
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/addSecurityRecord")
    Observable<UploadHttpResult<TypeSafetyBean>> addSecurityRecord(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 编辑某个养护基本信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/updateRecord")
    Observable<HttpResult<DailyInspectCuringInfo>> updateDailyInpectBaseInfo(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 删除某个日常巡检(HTTP POST)
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/deleteRecord")
    Observable<UploadHttpResult<String>> deleteDailyInspectCuring(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("maintainDailyId") int maintainDailyId);

    /**
     * 删除某个养护信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/deleteWorkRecord")
    Observable<UploadHttpResult> deleteWorkRecord(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("maintainDailyWorkId") int maintainDailyWorkId);

    /**
     * 删除某个安保设施信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/deleteSecurityRecord")
    Observable<UploadHttpResult> deleteSecurityRecord(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("maintainDailySecurityId") int maintainDailySecurityId);

    /**
     * 删除某个巡检信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/deleteInspectRecord")
    Observable<UploadHttpResult> deleteInspectRecord(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("maintainDailyInspectId") int maintainDailyInspectId);

    /**
     * 编辑某个养护信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/updateWorkRecord")
    Observable<UploadHttpResult<Object>> editDailyInspectCuring(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 编辑某个巡检信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/updateInspectRecord")
    Observable<UploadHttpResult<Object>> editDailyInspectPatrol(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 编辑某个安保信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/updateSecurityRecord")
    Observable<UploadHttpResult<Object>> editDailyInspectSafety(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 获取某个日常巡检的详细信息
     */
    @GET("tech/status/maint/daily/getRecordById")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<DailyInspectCuringInfo>> getRecordById(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("maintainDailyId") int maintainDailyId);

    /**
     * 获取养护工程列表
     */
    @GET("tech/status/project/detail/type/getList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<CuringProjectBean>>> getCuringProjectList(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * 新增某个巡检记录
     */
    @POST("tech/status/pavement/addInfoRecord")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<SituationInfo>> addDailyInpect(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body
                    RequestBody params);

    /**
     * 分页获取巡检记录(HTTP POST)
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/pavement/getPage")
    Observable<HttpPageResult<SituationInfo>> getDailyInspectList(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body
                    RequestBody params);

    /**
     * 获取一个月前某公路最近一次的巡检编辑记录
     */
    @GET("/tech/status/pavement/getLastMonth")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<SituationInfo>> getLastMonthDailyInspectInfo(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId,
            @Query("yearMonth") String yearMonth,
            @Query("rdPathCode") String rdPathCode,
            @Query("startPile") int startPile,
            @Query("startTime") long startTime);

    /**
     * 获取巡检站所列表
     */
    @GET("user/user/getByTownId")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<ReporterInfo>>> getDailyInspectSations(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("townId") int townId);

    /**
     * 删除某个日常巡检(HTTP POST)
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/pavement/deleteInfoRecord")
    Observable<UploadHttpResult<String>> deleteDailyInspect(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("infoId") int id);

    /**
     * 编辑某个日常巡检记录
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/pavement/updateInfoDetail")
    Observable<UploadHttpResult<Object>> editDailyInspect(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body
                    RequestBody params);

    /**
     * 获取某个日常巡检的详细信息
     */
    @GET("tech/status/pavement/getDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<SituationInfo>> getDailyInspectInfo(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int id);

    /**
     * 导出基层养护信息
     */
    @POST("tech/status/maint/daily/export")
    @Headers("Content-Type:application/json")
    Observable<ResponseBody> getDailyInspectCuringExport(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("maintainDailyId") int maintainDailyId);

    /**
     * 导出日常巡检信息
     */
    @POST("tech/status/pavement/export")
    @Headers("Content-Type:application/json")
    Observable<ResponseBody> getDailyInspectExport(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int id);

    /**
     * 获取日常巡检类型
     */
    @GET("tech/status/type/getList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<SituationType>>> getDailyInpectType(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("pavementType") int id);

    /**
     * 撤回事件
     */
    @POST("flowApp/eventWithdraw")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> eventWithdraw(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 新增突发事件记录
     */
    @POST("tech/status/maint/daily/addSuddenRecord")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> addEvent(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body
                    RequestBody params);

    /**
     * 分页获取处理中的事件(HTTP POST)
     */
    @Headers("Content-Type:application/json")
    @POST("flowApp/getEventHandling")
    Observable<HttpPageResult<EventInfo>> getEvent2Page(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body
                    RequestBody params);

    /**
     * 删除某个突发事件记录(HTTP POST)
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/deleteSuddenRecord")
    Observable<UploadHttpResult> deleteEvent(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("maintainDailySuddenId") int id);

    /**
     * 获取某个事件的详细信息
     */
    @POST("flowApp/selectEventDetail")
    @Headers("Content-Type:application/json")
    Observable<ResponseBody> getEventInfo(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 事件分发
     */
    @POST("flowApp/eventDistribute")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> eventDistribute(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 事件反馈
     */
    @POST("flowApp/eventFeedback")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> eventFeedback(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 上报事件
     */
    @POST("flowApp/eventReported")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> eventReported(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 事件归档
     */
    @POST("flowApp/eventPigeonhole")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> eventPassAudit(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 我的待办
     */
    @POST("flowApp/selectMybacklog")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<EventInfo>> getEventPage(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 徽标
     */
    @POST("flowApp/getCountNum")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<BadgeBean>> getCountNum(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 获取事件统计
     */
    @POST("statistics/event/eventCounts")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<EventStatisticBean>>> getStatisticEventYear(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 获取事件流程
     */
    @POST("flowApp/selectWorkFlowDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<EventFlowAllBean>> getEventFlow(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 获取事件处置
     */
    @POST("flowApp/eventWithdraw")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<ReporterInfo>>> getEventWithdraw(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 获取事件处置单位
     */
    @POST("workflow/process/getFlowProcinstDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<UnitInfo>>> getEventReporter(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 导出组织的统计和历史协管数据
     */
    @POST("tech/excelOutput/outputCollect")
    @Headers("Content-Type:application/json")
    Observable<ResponseBody> outputCollect(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("startTime") String startTime);

    /**
     * 导出全运程
     */
    @POST("tech/excelOutput/outputRoadTech")
    @Headers("Content-Type:application/json")
    Observable<ResponseBody> outputRoadTech(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("startTime") String startTime);

    /**
     * 上图
     */
    @POST("tech/excelOutput/outputSketchMap")
    @Headers("Content-Type:application/json")
    Observable<ResponseBody> outputSYT(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("startTime") String startTime);

    /**
     * 获取养护记录月数据分析
     */
    @GET("tech/status/maint/daily/statis/work/getMonth")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Map<String, CuringStatisticBean>>> getStatisticCuringMonth(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("yearMonth") String yearMonth
    );


    /**
     * 获取安保设施记录月数据分析
     */
    @GET("tech/status/maint/daily/statis/security/getMonth")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Map<String, Integer>>> getStatisticSafatyMonth(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("yearMonth") String yearMonth
    );

    /**
     * 获取巡检记录月数据分析
     */
    @GET("tech/status/maint/daily/statis/inspect/getMonth")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Map<String, Integer>>> getStatisticPatrolMonth(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("yearMonth") String yearMonth
    );

    /**
     * 获取小修保养统计
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/statis/getList")
    Observable<HttpResult<MinorRepairsBean>> getMinorRepairsStatis(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 修改小修保养统计
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/statis/update")
    Observable<UploadHttpResult<MinorRepairsBean>> updateMinorRepairsStatis(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 修改巡检信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/updateInspectRecord")
    Observable<UploadHttpResult<TypePatrolBean>> updateInspectRecord(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 修改安保设施信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/updateSecurityRecord")
    Observable<UploadHttpResult<TypeSafetyBean>> updateSecurityRecord(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);

    /**
     * 修改养护信息
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/maint/daily/updateWorkRecord")
    Observable<UploadHttpResult<TypeCuringBean>> updateWorkRecord(
            @Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody params);
}
