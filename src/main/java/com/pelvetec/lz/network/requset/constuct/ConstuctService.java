/*
 * Declares the Retrofit HTTP contract for construction-project endpoints: paged lookups, additions
 * and simple lists of projects, progress entries, concealment records, construction types, and
 * maintain records. Every method sends authKey and sessionId as URL query parameters. POST methods
 * also send a caller-built RequestBody as the JSON body. Results come back as RxJava 1 Observables
 * wrapping HttpResult for single items or lists, or HttpPageResult for paged queries. Retrofit
 * builds the implementation from these annotations, and ConstuctServiceImp supplies the
 * credentials.
 */
package com.pelvetec.lz.network.requset.constuct;

import com.pelvetec.lz.model.constuct.curing.ConsutctCuringInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctHiddenInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctProgressInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctTypeInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ConstuctService {

    /**
     * As an interface field this is implicitly public static final, so it is fixed once
     * HttpConfig.SERVER is read when the interface initialises.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * 分页获取施工项目
     */
    @Headers("Content-Type:application/json")
    @POST("project/construct/getPage")
    Observable<HttpPageResult<UnderConstuctInfo>> getPageConstruct(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody info);

    /**
     * 添加施工项目
     */
    @Headers("Content-Type:application/json")
    @POST("project/construct/add")
    Observable<HttpResult<UnderConstuctInfo>> addConstruct(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody info);

    /**
     * 获取施工项目简单列表
     */
    @Headers("Content-Type:application/json")
    @GET("project/construct/getSimpleList")
    Observable<HttpResult<List<UnderConstuctInfo>>> getSimpleConstuctList(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId);

    /**
     * 添加施工进度
     */
    @Headers("Content-Type:application/json")
    @POST("project/construct/progress/add")
    Observable<HttpResult<ConstuctProgressInfo>> addConstructProgress(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody info
    );

    /**
     * Posts the caller's JSON to the concealment endpoint and expects the stored record back as
     * ConstuctHiddenInfo. The path sits under project/concealment, not project/construct.
     */
    @Headers("Content-Type:application/json")
    @POST("project/concealment/add")
    Observable<HttpResult<ConstuctHiddenInfo>> addConstructHidden(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody info
    );

    /**
     * GET with no body, so authKey and sessionId are the only request data. The response is the
     * full type list rather than a page.
     */
    @Headers("Content-Type:application/json")
    @GET("project/construct/getTypeList")
    Observable<HttpResult<List<ConstuctTypeInfo>>> getConstructTypeList(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId
    );

    /**
     * Paged counterpart for concealment records. The page and filter fields travel in the
     * caller-built body, and the result is wrapped in HttpPageResult.
     */
    @Headers("Content-Type:application/json")
    @POST("project/concealment/getPage")
    Observable<HttpPageResult<ConstuctHiddenInfo>> getPageHidden(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody info);

    /**
     * Paged query for maintain records, returning ConsutctCuringInfo items. As with the other
     * getPage calls, paging fields come from the body.
     */
    @Headers("Content-Type:application/json")
    @POST("project/maintain/getPage")
    Observable<HttpPageResult<ConsutctCuringInfo>> getPageMaintain(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody info);

    /**
     * Creates a maintain record from the posted JSON and returns it as a single
     * ConsutctCuringInfo.
     */
    @Headers("Content-Type:application/json")
    @POST("project/maintain/add")
    Observable<HttpResult<ConsutctCuringInfo>> addMaintain(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody info);

    /**
     * Same body and response shape as addMaintain but posts to the update path, so the body is
     * expected to identify an existing record.
     */
    @Headers("Content-Type:application/json")
    @POST("project/maintain/update")
    Observable<HttpResult<ConsutctCuringInfo>> updateMaintain(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody info);

}
