/*
 * Retrofit endpoints for pack-car records: a paged query, add, update and delete. Each sends
 * authKey and sessionId as query parameters. Paging, add and update post a JSON RequestBody,
 * delete is a GET that carries only the id, and the three write calls return
 * UploadHttpResult<Object>.
 */
package com.pelvetec.lz.network.requset.packCar;

import com.pelvetec.lz.model.packCar.PackCarBean;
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
 * 打包搭车 Retrofit
 */
public interface PackCarService {


    /**
     * Interface fields are implicitly public static final, so this exposes HttpConfig.SERVER as a
     * constant wherever PackCarService is referenced.
     */
    String BASE_URL = HttpConfig.SERVER;


    /**
     * 获取分页信息
     *
     * @param route     请求分页参数
     */
    @Headers("Content-Type:application/json")
    @POST("road/subscribe/getCarPage")
    Observable<HttpPageResult<PackCarBean>> getPackCarPage(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody
            route);

    /**
     * 添加
     */
    @Headers("Content-Type:application/json")
    @POST("road/subscribe/addCar")
    Observable<UploadHttpResult<Object>> addPackCar(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody
            route);

    /**
     * 修改
     */
    @Headers("Content-Type:application/json")
    @POST("road/subscribe/updateCar")
    Observable<UploadHttpResult<Object>> editPackCar(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody
            route);

    /**
     * 删除
     */
    @GET("road/subscribe/deleteCar")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deletePackCar(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query
            ("id")int id);

}
