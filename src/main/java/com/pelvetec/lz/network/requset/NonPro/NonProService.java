/*
 * Retrofit declarations for the road/laypeople endpoints: a paged staff list, an insert-or-update,
 * and a delete. Every request carries authKey and sessionId as query parameters. The list and add
 * calls post a JSON body, and delete is a GET with the id as a query parameter.
 */
package com.pelvetec.lz.network.requset.NonPro;

import com.pelvetec.lz.model.nonPro.staff.NonProStaffBean;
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

public interface NonProService {
    /**
     * Exposes HttpConfig.SERVER as this interface's base address constant.
     */
    String BASE_URL = HttpConfig.SERVER;
    @Headers({"Content-Type:application/json"})
    @POST("road/laypeople/getLaypeoplePage")
    Observable<HttpPageResult<NonProStaffBean>> getNonProStaffPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    /**
     * Add and delete return UploadHttpResult, so a success response without data still counts as
     * success in the subscribers.
     */
    @Headers({"Content-Type:application/json"})
    @POST("road/laypeople/insertUpdateLaypeople")
    Observable<UploadHttpResult<Object>> addNonProStaff(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    @Headers({"Content-Type:application/json"})
    @GET("road/laypeople/deleteLaypeople")
    Observable<UploadHttpResult<Object>> deleteNonProStaff(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int id);

}
