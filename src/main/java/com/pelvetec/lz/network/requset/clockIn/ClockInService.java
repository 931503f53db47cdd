/*
 * Declares the Retrofit endpoints for clock-in records and their tracks: reading and adding
 * clock-ins, listing, detailing and deleting tracks, and uploading coordinates. Every method takes
 * the authKey and sessionId as query parameters and returns a cold rx Observable, so no request
 * goes out until something subscribes. ClockInServiceImp builds the service instance and fills in
 * both credentials.
 */
package com.pelvetec.lz.network.requset.clockIn;

import com.pelvetec.lz.model.ClockIn.ClockInBean;
import com.pelvetec.lz.model.ClockIn.ClockInRecordChildInfo;
import com.pelvetec.lz.model.ClockIn.ClockInRecordInfo;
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
 * Methods that send a body take a ready-made RequestBody, so the JSON is encoded by the caller and
 * not by a Retrofit converter. Responses are decoded into the wrapper type named in each return
 * type.
 */
public interface ClockInService {


    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL's host. The
     * other paths have no leading slash, so they are appended to the base URL's own path.
     */
    @GET("/road/clock/getColckList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<ClockInBean>> getClockIn(@Query("authKey") String authKey,
                                                   @Query("sessionId") String sessionId);

    @POST("road/clock/addColck")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<ClockInBean>> clockIn(@Query("authKey") String authKey,
                                                @Query("sessionId") String sessionId,
                                                @Body RequestBody body);

    @POST("road/clock/addColockTrack")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> addColockTrack(@Query("authKey") String authKey,
                                                @Query("sessionId") String sessionId,
                                                @Body RequestBody body);

    /**
     * Paged results come back in HttpPageResult rather than HttpResult; this is the only such call
     * in this interface.
     */
    @POST("road/clock/getList")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<ClockInRecordInfo>> getClockInRecord(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody body);

    @POST("road/clock/deleteClockTrack")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<String>> deleteClockIn(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Body RequestBody body);

    @POST("road/clock/getClockTrackDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<ClockInRecordChildInfo>>> getClockTrackDetail(@Query("authKey") String authKey,
                                                                             @Query("sessionId") String sessionId,
                                                                             @Body RequestBody body);

    /**
     * Unlike the other track calls, this one sends no body: the record id travels as a third query
     * parameter next to the credentials.
     */
    @GET("road/clock/getColckTrackList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<ClockInRecordChildInfo>>> getColckTrackList(@Query("authKey") String authKey,
                                                                           @Query("sessionId") String sessionId,
                                                                           @Query("id") int id);


    @POST("road/clock/uploadCoordinate")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> uploadCoordinate(@Query("authKey") String authKey,
                                                  @Query("sessionId") String sessionId,
                                                  @Body RequestBody body);


}
