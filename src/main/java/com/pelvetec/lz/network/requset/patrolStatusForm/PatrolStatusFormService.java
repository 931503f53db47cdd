/*
 * Declares the Retrofit endpoints for patrol status records: a paged list, delete, add, update and
 * a detail lookup. Each method returns an RxJava 1 Observable that makes the HTTP call when it is
 * subscribed. Every request sends the auth key and session ID as query parameters.
 */
package com.pelvetec.lz.network.requset.patrolStatusForm;

import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusDayInfo;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusInfo;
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

public interface PatrolStatusFormService {

    /**
     * The page filter is sent as a ready-made JSON RequestBody, which Retrofit writes unchanged.
     * The response is decoded into a paged wrapper of day entries.
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/inspect/getInspect")
    Observable<HttpPageResult<PatrolStatusDayInfo>> getPatrolStatusRecordPage(@Query("authKey") String authkey, @
            Query("sessionId") String sessionId,
                                                                               @Body RequestBody
                                                                                       body);

    /**
     * Deletion is a GET with the record id in the query string. Because id is a primitive int,
     * Retrofit always appends it.
     */
    @Headers("Content-Type:application/json")
    @GET("tech/status/inspect/deleteInspect")
    Observable<UploadHttpResult> deleteRecord(@Query("authKey") String authkey, @Query("sessionId") String sessionId,
                                              @Query("id") int id);

    @Headers("Content-Type:application/json")
    @POST("tech/status/inspect/addInspect")
    Observable<UploadHttpResult> addRecord(@Query("authKey") String authkey, @Query("sessionId") String sessionId,
                                          @Body RequestBody
                                                  body);

    @Headers("Content-Type:application/json")
    @POST("tech/status/inspect/updateInspect")
    Observable<UploadHttpResult> editRecord(@Query("authKey") String authkey, @Query("sessionId") String sessionId,
                                            @Body RequestBody
                                                    body);

    /**
     * The detail lookup returns a list of entries for one id rather than a single object.
     */
    @Headers("Content-Type:application/json")
    @GET("tech/status/inspect/getInspectDetail")
    Observable<HttpResult<List<PatrolStatusInfo>>> getRecordDetail(@Query("authKey") String authkey, @Query("sessionId") String sessionId,@Query("id")int
            id);

}
