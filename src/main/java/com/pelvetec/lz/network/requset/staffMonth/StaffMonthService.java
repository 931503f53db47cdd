/*
 * Declares the Retrofit endpoints for paging, saving and deleting monthly staff assessment
 * records. Each call takes authKey and sessionId as query parameters and returns an RxJava 1
 * Observable. Paging and saving POST a JSON body, while deletion sends the record id as a GET
 * query parameter.
 */
package com.pelvetec.lz.network.requset.staffMonth;

import com.pelvetec.lz.model.staffMonth.StaffMonthBean;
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

public interface StaffMonthService {
    String BASE_URL = HttpConfig.SERVER;

    /**
     * The response wraps the StaffMonthBean page in HttpPageResult, and the JSON body is whatever
     * the caller serialized.
     */
    @POST("road/practitioner/getPractitionerPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<StaffMonthBean>> getStaffMonthPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    @POST("road/practitioner/insertUpdatePractitioner")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> addStaffMonth(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody body);

    /**
     * The id is an int query value, so it is always sent and can never be absent.
     */
    @GET("road/practitioner/deletePractitioner")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteStaffMonth(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int id);
}
