/*
 * Declares the Retrofit endpoints for light-patrol work under road-supervise-detection: paging
 * patrol lines, records and error-correction entries, finding the nearest road section, uploading
 * live track coordinates, submitting patrols, and saving, updating or deleting punch-in clocks.
 * Every method takes authKey and sessionId as query parameters, so each request must carry the
 * current credentials; LightPatrolServiceImp supplies them from DemoCache. Each method returns an
 * RxJava Observable wrapping HttpResult, HttpPageResult or UploadHttpResult, and with Retrofit's
 * RxJava adapter the request runs when that Observable is subscribed.
 */
package com.pelvetec.lz.network.requset.lightPatrol;

import com.pelvetec.lz.model.lightPatrol.ErrorBody;
import com.pelvetec.lz.model.lightPatrol.ErrorHistoryBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolBody;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordPunchInBean;
import com.pelvetec.lz.model.lightPatrol.PunchInBean;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation of this interface at runtime; the paths have no leading
 * slash, so each is resolved relative to the base URL of the Retrofit instance that creates the
 * service.
 */
public interface LightPatrolService {

    /**
     * Holds the server address from HttpConfig; as an interface field it is implicitly public
     * static final, and no method in this interface reads it.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * Paged query for patrol lines: the RequestBody is sent unchanged as the POST body, so the
     * caller must already have encoded the paging and filter fields as JSON to match the declared
     * Content-Type header, and results arrive in an HttpPageResult.
     */
    @POST("road-supervise-detection/path/getPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<PatrolRoadLine>> getPatrolLinePage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    /**
     * Same calling pattern as getPatrolLinePage, but it pages patrol records; both take
     * credentials in the query string and a JSON body built by the caller.
     */
    @POST("road-supervise-detection/record/getPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<LightPatrolRecordBean>> getPatrolRecordPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    /**
     * GET lookup of the section nearest to a point; point, areaid and userId travel in the query
     * string, and Retrofit leaves out any of them that is null, so a null areaid or userId is
     * simply not sent. The JSON Content-Type header is still attached although a GET carries no
     * body. The endpoints in this interface mix GET and POST, so check the annotation, not the
     * method name, before changing how a parameter is sent.
     */
    @GET("road-supervise-detection/section/getNearestSection")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<PatrolRoad>> getNearestSection(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("point") String point, @Query("areaid") Integer areaid, @Query("userId") Integer userId);

    //删除巡查记录
    @POST("road-supervise-detection/record/delete")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deletePatrolRecord(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") Long id);

    //上传实时轨迹坐标
    @GET("road-supervise-detection/online/upload")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> uploadPatrolMapAxis(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("userId") int userId, @Query("mapAxis") String mapAxis);

    // 提交巡查记录
    @POST("road-supervise-detection/main/save")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> submitPatrol(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body LightPatrolBody body);

    //根据巡查记录id获得已打卡路段
    @GET("road-supervise-detection/record/getDetectionSectionList")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<List<PatrolRoad>>> getPatrolRecordRoadSys(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") Long id);

    //根据巡查记录id获得已打卡记录打卡记录
    @GET("road-supervise-detection/clock/getList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<LightPatrolRecordPunchInBean>>> getClockRecordByPatrolId(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("recordId") Long detectionMainId);

    //获得多个轨迹中所有巡查记录
    @POST("road-supervise-detection/main/getByPathList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<LightPatrolRecordBean>>> getRecordsByLines(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    //删除路线下的所有巡查记录
    @POST("road-supervise-detection/record/deleteByPath")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> deleteByPath(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    //根据打卡记录id删除其中打卡记录信息
    @POST("road-supervise-detection/clock/delete")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteClock(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") Long clockId);

    //打卡
    @POST("road-supervise-detection/clock/save")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<PunchInBean>> addClock(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body PunchInBean clockId);

    //更新打卡记录
    @POST("road-supervise-detection/clock/update")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<PunchInBean>> updateClock(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body PunchInBean clockId);

    //获取错改漏记录分页
    @POST("road-supervise-detection/correct/getPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<ErrorHistoryBean>> getErrorRecordPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    //添加错改漏记录
    @POST("road-supervise-detection/correct/save")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> addError(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body ErrorBody route);

    //删除错改漏记录
    @POST("road-supervise-detection/correct/delete")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteError(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") Long id);

    //获取路段列表
    @POST("road-supervise-detection/section/getList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<PatrolRoad>>> getRoads(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);
}
