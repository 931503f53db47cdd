/*
 * Declares the Retrofit endpoints for the gb28181 camera and vehicle-capture server as RxJava 1
 * Observables, and every method takes authKey and sessionId as query parameters. The two GET calls
 * carry only query values. The POST calls also take a prebuilt JSON RequestBody, so the caller
 * must serialize its filters first. Page-style listings come back as HttpPageResult, the camera
 * list and stream info as HttpResult, and the black/white list update as UploadHttpResult.
 * holdLawCaptureServiceImp obtains an implementation through ServiceFactory and fills in the
 * session values.
 */
package com.pelvetec.lz.network.requset.holdLawCapture;

import com.pelvetec.lz.model.holdLawCapture.CameraInfoBean;
import com.pelvetec.lz.model.holdLawCapture.CaptureCarBean;
import com.pelvetec.lz.model.holdLawCapture.CaptureDetail;
import com.pelvetec.lz.model.holdLawCapture.CaptureVideoStream;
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
 * The paths have no leading slash, so Retrofit resolves them relative to the base URL's path;
 * adding a leading slash would replace that path instead of extending it.
 */
public interface HoldLawCaptureService {
    /**
     * As an interface field this is implicitly public static final, and it is copied from
     * HttpConfig.SERVER when the interface is initialized.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * 获取点位列表
     */
    @GET("gb28181/getVideoChannelList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<CameraInfoBean>>> getCameras(@Query("authKey") String authKey
            , @Query("sessionId") String sessionId);

    /**
     * 获取视频流信息
     */
    @GET("gb28181/getVideoStream")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<CaptureVideoStream>> getCamerasVideoStream(@Query("authKey") String authKey
            , @Query("sessionId") String sessionId, @Query("deviceId") String deviceId, @Query("videoChannelId") String videoChannelId);

    /**
     * 实时抓拍
     */
    @POST("gb28181/getCapturePage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CaptureCarBean>> getRealTimeCapture(@Query("authKey") String authKey
            , @Query("sessionId") String sessionId, @Body RequestBody param);

    /**
     * 车辆预警
     */
    @POST("gb28181/getAlarmPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CaptureCarBean>> getDistoryWarn(@Query("authKey") String authKey
            , @Query("sessionId") String sessionId, @Body RequestBody param);

    /**
     * 抓拍统计
     */
    @POST("gb28181/getCaptureTotal")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CaptureCarBean>> getCaptureStatistic(@Query("authKey") String authKey
            , @Query("sessionId") String sessionId, @Body RequestBody param);

    /**
     * 单个车辆详情
     */
    @POST("gb28181/getCarNumberDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CaptureDetail>> getCarNumberDetail(@Query("authKey") String authKey
            , @Query("sessionId") String sessionId, @Body RequestBody param);

    /**
     * 黑白名单
     */
    @POST("gb28181/getBlackWhiteList")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CaptureCarBean>> getBlackWhite(@Query("authKey") String authKey
            , @Query("sessionId") String sessionId, @Body RequestBody param);

    /**
     * 黑白名单设置
     */
    @POST("gb28181/updateBlackWhiteList")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> blackWhiteSetting(@Query("authKey") String authKey
            , @Query("sessionId") String sessionId, @Body RequestBody param);

}
