/*
 * Declares the Retrofit endpoints for three kinds of stop report: bus stop records, danger records
 * (the TO methods) and village records. Each kind has a paged query, an add, an update and a
 * delete. Every endpoint sends authKey and sessionId as query parameters. Page, add and update are
 * POSTs carrying a JSON RequestBody that the caller builds, while deletes are GETs that pass only
 * the record id as a query parameter. Page calls return an HttpPageResult of the matching bean,
 * writes return UploadHttpResult<Object>, and since these are Rx 1 Observables nothing is sent
 * until something subscribes.
 */
package com.pelvetec.lz.network.requset.stopReport;

import com.pelvetec.lz.model.stopReport.StopReportBusBean;
import com.pelvetec.lz.model.stopReport.StopReportTOBean;
import com.pelvetec.lz.model.stopReport.StopReportVillBean;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit generates the implementation from these annotations at runtime, and with its RxJava
 * adapter each subscription performs the HTTP call again, which is what lets a retry upstream
 * resend a request. Paths have no leading slash, so Retrofit resolves them relative to the base
 * URL's path rather than replacing that path. Parameter order is authKey, sessionId, then body or
 * id for every method, and StopReportServiceImp relies on that order.
 */
public interface StopReportService {
    /**
     * Interface fields are implicitly public static final, so this exposes HttpConfig.SERVER as a
     * constant that code building a Retrofit client for this interface can read.
     */
    String BASE_URL = HttpConfig.SERVER;


    /**
     * 获取公交停靠信息
     */
    @POST("road/reporting/getBusPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<StopReportBusBean>> getBusPage(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody requestBody);


    /**
     * 添加公交停靠信息
     */
    @POST("road/reporting/addBus")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> addBus(@Query("authKey") String authKey,
                                                @Query("sessionId") String sessionId,
                                                @Body RequestBody requestBody);


    /**
     * 编辑公交停靠信息
     */
    @POST("road/reporting/updateBus")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> editBus(@Query("authKey") String authKey,
                                                 @Query("sessionId") String sessionId,
                                                 @Body RequestBody requestBody);

    /**
     * 根据 ID 删除公交停靠信息
     */
    @GET("road/reporting/deleteBus")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteBus(@Query("authKey") String authKey,
                                                   @Query("sessionId") String sessionId,
                                                   @Query("id") int id);


    /**
     * 获取隐患信息
     */
    @POST("road/reporting/getDangerPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<StopReportTOBean>> getTOPage(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Body RequestBody requestBody);


    /**
     * 添加隐患信息
     */
    @POST("road/reporting/addDanger")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> addTO(@Query("authKey") String authKey,
                                               @Query("sessionId") String sessionId,
                                               @Body RequestBody requestBody);


    /**
     * 编辑隐患信息
     */
    @POST("road/reporting/updateDanger")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> editTO(@Query("authKey") String authKey,
                                                @Query("sessionId") String sessionId,
                                                @Body RequestBody requestBody);


    /**
     * 根据 ID 删除隐患信息
     */
    @GET("road/reporting/deleteDanger")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteTO(@Query("authKey") String authKey,
                                                  @Query("sessionId") String sessionId,
                                                  @Query("id") int id);


    /**
     * 获取村停靠信息
     */
    @POST("road/reporting/getCountryPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<StopReportVillBean>> getVillPage(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody requestBody);


    /**
     * 添加村停靠信息
     */
    @POST("road/reporting/addCountry")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> addVill(@Query("authKey") String authKey,
                                                 @Query("sessionId") String sessionId,
                                                 @Body RequestBody requestBody);


    /**
     * 编辑村停靠信息
     */
    @POST("road/reporting/updateCountry")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> editVill(@Query("authKey") String authKey,
                                                  @Query("sessionId") String sessionId,
                                                  @Body RequestBody requestBody);


    /**
     * 根据 ID 删除村停靠信息
     */
    @GET("road/reporting/deleteCountry")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteVill(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Query("id") int id);


}
