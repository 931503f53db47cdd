/*
 * Declares the Retrofit endpoints for the records under tech/status/worked: a paged query, delete
 * by id, add and update. Every method sends the caller's authKey and sessionId as URL query
 * parameters and returns an RxJava Observable, so no request goes out until it is subscribed, and
 * each new subscription sends the request again. getPage, addRecord and editRecord POST a prebuilt
 * JSON RequestBody, while deleteRecord is a GET that carries the record id as a query parameter.
 */
package com.pelvetec.lz.network.requset.knockOffForm;

import com.pelvetec.lz.model.knockOffForm.KnockOffFormInfo;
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
 * Callers get an implementation through ServiceFactory.createService, as KnockOffFormServiceImp
 * does. The paths are relative, so they resolve against that Retrofit instance's base URL.
 */
public interface KnockOffFormService {


    /**
     * 获取分页
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/worked/getWorked")
    Observable<HttpPageResult<KnockOffFormInfo>> getPage(@Query("authKey") String authkey,
                                                      @Query("sessionId") String sessionID,
                                                      @Body RequestBody body);


    /**
     * 删除记录
     *
     * @param authkey
     * @param sessionID
     * @param id
     * @return
     */
    @GET("tech/status/worked/deleteWorked")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> deleteRecord(@Query("authKey") String authkey,
                                                        @Query("sessionId") String sessionID,
                                                        @Query("id") int id);

    /**
     * 新增记录
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/worked/addWorked")
    Observable<UploadHttpResult> addRecord(@Query("authKey") String authkey,
                                                        @Query("sessionId") String sessionID,
                                                        @Body RequestBody body);


    /**
     * 修改记录
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/worked/updateWorked")
    Observable<UploadHttpResult> editRecord(@Query("authKey") String authkey,
                                                         @Query("sessionId") String sessionID,
                                                         @Body RequestBody body);
}
