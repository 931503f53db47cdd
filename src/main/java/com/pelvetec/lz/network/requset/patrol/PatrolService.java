/*
 * Declares, as a Retrofit interface, the HTTP calls the patrol feature makes. They cover road
 * sections and routes, saving a patrol and reading back paged patrol records, inspection forms,
 * event lists, axis points, QR-code lookups, route corrections and saved sections. Retrofit builds
 * the implementation at runtime, and every method returns an RxJava 1 Observable that sends its
 * request only when subscribed. Every method except getNearestNoLogin takes the session's authKey
 * and sessionId as URL query parameters, and the other inputs go either as further query
 * parameters or as a ready-made JSON RequestBody. Replies come wrapped in HttpResult, in
 * HttpPageResult for paged lists, or in UploadHttpResult for writes and some single-item lookups.
 */
package com.pelvetec.lz.network.requset.patrol;

import com.pelvetec.lz.model.patrol.PatrolEventInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordChildInfo;
import com.pelvetec.lz.model.patrol.PatrolRecordInfo;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLast;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.patrol.RoadInfo;
import com.pelvetec.lz.model.patrol.RunPatrolUser;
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

public interface PatrolService {
    //获取路段数据
    @POST("road/section/getStatisRoadSections ")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoad>>> getStatisRoadSections(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    //获取用户路段
    @POST("road/section/getRoadSectionsByUserId")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoad>>> getRoadSections(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    @POST("road/path/getPathsBySectionId")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoadLine>>> getPathsBySectionId(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    //获取路线路段
    @POST("road/path/getPathsAndSections")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoadLine>>> getPathsAndSections(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    //获取路线信息
    @GET("road/path/getPathByPathCode")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<PatrolRoadLine>> getPathByPathCode(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("rdPathCode") String rdPathCode);

    //获取所有路段
    @POST("road/section/getAppRdSecsByUserType")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoad>>> getAllRoadSections(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    //提交巡路
    @POST("road/inspect/save")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Long>> submitPatrol(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                    @Body RequestBody body);

    //获取巡路表格项
    @GET("road/inspect/times/getAppInspectDoc")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<PerformanceGroup>> getAppInspectDoc(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("refreshDoc") Boolean refreshDoc, @Query("inspectMainId") Long inspectMainId);

    //巡路记录
    @POST("road/inspect/getRoadInspectPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<PatrolRecordInfo>> getRoadInspectPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    //获取用户巡路记录
    @POST("road/inspect/getUserRoadInspectPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<PatrolRecordInfo>> getUserRoadInspectPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    //获取子巡路记录
    @GET("road/inspect/getChildInspectRecord")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRecordChildInfo>>> getChildInspectRecord(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("inspectMainId") int inspectMainId);

    //事件列表
    @POST("statistics/event/newInspectVariableRecord")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolEventInfo>>> newInspectVariableRecord(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);


    //事件列表
    @POST("event/inspectVariableRecord")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<PatrolEventInfo>> inspectVariableRecord(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 获取轴线集合
     */
    @Headers("Content-Type:application/json")
    @POST("inspector/axis/getAxisSet")
    Observable<HttpResult<List<RunPatrolUser>>> getAxisSet(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                           @Body RequestBody body);

    /**
     * 上传轴线点
     */
    @Headers("Content-Type:application/json")
    @POST("inspector/axis/uploadAxis")
    Observable<UploadHttpResult> uploadAxis(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                            @Body RequestBody body);

    @GET("road/qrcode/getQRCodeRoadMesg")
    Observable<HttpResult<RoadInfo>> getQRCodeRoadMesg(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                       @Query("qrcodeId") String qrcodeId);

    //上传路线错误
    @Headers("Content-Type:application/json")
    @POST("road/correct/add")
    Observable<UploadHttpResult> uploadRoadError(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                 @Body RequestBody body);

    //收藏路段
    @Headers("Content-Type:application/json")
    @POST("road/section/collect/add")
    Observable<UploadHttpResult<String>> collectAdd(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                    @Body RequestBody body);

    //根据路线编码获取路线信息
    @GET("road-supervise-detection/path/getByCode")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<PatrolRoadLine>> getLineByCode(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("pathCode") String pathCode, @Query("areaid") Integer areaid);

    /**
     * 获取最近的路段
     *
     * @param point
     * @param areaid
     * @param userId
     * @return
     */
    @GET("road/section/getNearestSection")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<PatrolRoad>> getNearestSection(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("point") String point, @Query("areaid") Integer areaid, @Query("userId") Integer userId);

    /**
     * 不带登录信息获取周边最近的路段
     *
     * @param body
     * @return
     */
    @POST("road/section/getNearestSmall")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<PatrolRoad>> getNearestNoLogin(@Body RequestBody body);

    /**
     * 获取路线列表
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road/path/getRoadPathList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoadLine>>> getRoadPathList(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 用于获取厦门路线信息
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road/pathDiseaseXiaMen/getRoadPathPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<PatrolRoadLine>> getXMRoadPathPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 用于获取厦门路线下路段信息
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road/pathDiseaseXiaMen/getRoadSectionByPathCode")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoad>>> getXMRoadSectionByPathCode(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * @param authKey
     * @param sessionId
     * @param point
     * @param areaid
     * @param userId
     * @return
     */
    @GET("road/pathDiseaseXiaMen/getNearestSection")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<PatrolRoad>> getXMNearestSection(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("point") String point, @Query("areaid") Integer areaid, @Query("userId") Integer userId);

    /**
     * 分页获取路线信息
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road/path/getRoadPathPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<PatrolRoadLine>> getRoadPathPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 分页获取带区域名称的路线信息
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-supervise-detection/path/getPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<PatrolRoadLine>> getRoadPathHaveAreaNamePage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 获取路面状况路线路段信息
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("perf/pci/getRoadPathPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<PatrolRoadLine>> getDiseaseRoadPathPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 见getRoadPathPage
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road/section/getRoadSectionByPathCode")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoad>>> getRoadSectionByPathCode(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 海南应急巡路
     *
     * @param authKey
     * @param sessionId
     * @param roadPathCode
     * @return
     */
    @POST("project/hn/security/getRdSections")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoad>>> getHNRdSections(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("roadPathCode") String roadPathCode);

    /**
     * 海南应急巡路
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("project/hn/security/getRdSectionsPath")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<PatrolRoadLine>> getHNRdSectionsPath(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 见getRoadPathPage
     *
     * @param authKey
     * @param sessionId
     * @param rdPathCode
     * @return
     */
    @GET("perf/pci/getRoadPathCode")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoad>>> getDiseaseRdSections(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("rdPathCode") String rdPathCode);

    /**
     * 获取多条路线下路段信息
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road/section/getRoadSectionByPathCodeList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Map<String, List<PatrolRoad>>>> getRoadSectionByPathCodeList(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 获取用户巡路模式
     *
     * @param authKey
     * @param sessionId
     * @return
     */
    @GET("road/inspect/getUserInspectMode")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Integer>> getUserInspectMode(@Query("authKey") String authKey, @Query("sessionId") String sessionId);

    /**
     * Unlike getQRCodeRoadMesg, which sends the code as a query parameter and gets a RoadInfo,
     * this POST sends its lookup data as a JSON body and replies with one PatrolRoadLine. The
     * caller builds the body, so its field names must match what this endpoint reads.
     */
    @POST("road/qrcode/getQRCodeAndMesg")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<PatrolRoadLine>> getQRCodeAndMesg(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * 获取路段巡路记录
     *
     * @param authKey
     * @param sessionId
     * @param userId
     * @param sectionId
     * @param startTime
     * @param endTime
     * @return
     */
    @GET("road/inspect/getSectionInspectRecord")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRecordChildInfo>>> getSectionInspectRecord(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("userId") Integer userId, @Query("sectionId") Integer sectionId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * 巡路列表上次巡路时间查询
     *
     * @param authKey
     * @param sessionId
     * @return
     */
    @GET("/road/inspect/getLastInspectTime")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoadLast>>> getLastInspectTime(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("rdSectionIdList") List<Integer> rdSectionIdList);

}
