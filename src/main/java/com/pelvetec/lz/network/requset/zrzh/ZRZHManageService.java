/*
 * Retrofit declaration of the natural-disaster record endpoints: paged list, delete, code lookup,
 * update and add. Every method sends authKey and sessionId as query parameters and returns an
 * RxJava 1 Observable whose HTTP call runs when it is subscribed. ZRZHManageServiceImp creates the
 * implementation through ServiceFactory and supplies the two credentials, while
 * ZRZHManageServiceManage builds the JSON bodies and subscribes.
 */
package com.pelvetec.lz.network.requset.zrzh;

import com.pelvetec.lz.model.zrzh.DisasterBean;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths are relative, so they resolve against the Retrofit base URL; the JSON Content-Type header
 * is also declared on the GET code lookup, which sends no body.
 */
public interface ZRZHManageService {

    //灾害列表（分页）
    @Headers({"Content-Type:application/json"})
    @POST("collection/natural/disaster/getPage")
    Observable<HttpPageResult<DisasterBean>> getDisasterBTPage(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    //删除
    @Headers({"Content-Type:application/json"})
    @POST("collection/natural/disaster/delete")
    Observable<UploadHttpResult<Object>> deleteDisasterBT(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Query("recordId") int recordId);

    //获取编号
    @GET("collection/natural/disaster/getCode")
    @Headers({"Content-Type:application/json"})
    Observable<HttpResult<String>> getDisasterBTCode(@Query("authKey") String authKey,
                                                          @Query("sessionId") String sessionId,
                                                          @Query("rdPathCode") String rdPathCode,
                                                          @Query("disasterType") int disasterType,
                                                          @Query("direction") Integer direction);

    //更新
    @Headers({"Content-Type:application/json"})
    @POST("collection/natural/disaster/update")
    Observable<UploadHttpResult<Object>> updateDisasterBT(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * Takes the serialized DisasterBean; ZRZHManageServiceManage calls it instead of update when
     * the bean has no id.
     */
    @Headers({"Content-Type:application/json"})
    @POST("collection/natural/disaster/add")
    Observable<UploadHttpResult<Object>> addDisasterBT(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Body RequestBody body);
}
