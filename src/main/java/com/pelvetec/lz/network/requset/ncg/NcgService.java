/*
 * Declares the Retrofit endpoints under road-interior-template/ncgl for six record groups, marked
 * 101, 102, 108, 109, 206 and 401 in the paths, each tied to its own bean type. Most groups share
 * one cycle: a POST page query with a caller-built JSON RequestBody, POST add and update calls
 * whose body is the bean itself, and GET delete and detail calls keyed by an int id. Group 102
 * differs, with getPage, insertUpdate, deleteById and findById paths and one save endpoint, and
 * group 101 adds a template fetch. Each call carries authKey and sessionId as query parameters.
 */
package com.pelvetec.lz.network.requset.ncg;

import com.pelvetec.lz.model.ncg.daily.curingNotice.NcgDailyNoticeBean;
import com.pelvetec.lz.model.ncg.em.eventStatus.NcgEventStatusBean;
import com.pelvetec.lz.model.ncg.patrol.crowd.CrowdPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.culvert.CulvertPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.daily.DailyPatrolBean;
import com.pelvetec.lz.model.ncg.patrol.danger.DangerPatrolBean;
import com.pelvetec.lz.network.HttpConfig;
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
 * Retrofit creates the implementation at runtime; relative paths resolve against the Retrofit base
 * URL, and every method declares a JSON Content-Type header, even the GETs that send no body.
 */
public interface NcgService {
    /**
     * Server address from HttpConfig, implicitly public static final; no method in this interface
     * refers to it.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * Page query for group 101: the caller supplies the RequestBody, so the paging and filter
     * fields must already be JSON; the response is an HttpPageResult of CrowdPatrolBean.
     */
    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/101/getNcgl101Page")
    Observable<HttpPageResult<CrowdPatrolBean>> getNcgl101Page(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody route);

    /**
     * Update and add for group 101 send the whole CrowdPatrolBean as the body, which the Retrofit
     * instance's converter serializes; the caller decides which endpoint to call, because nothing
     * here inspects the bean.
     */
    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/101/updateNcgl101")
    Observable<UploadHttpResult<Object>> updateNcgl101(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Body CrowdPatrolBean route);

    /**
     * Differs from updateNcgl101 only in its path; both return an UploadHttpResult whose payload
     * is typed as Object, so any result data has to be read without a specific type.
     */
    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/101/addNcgl101")
    Observable<UploadHttpResult<Object>> addNcgl101(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body CrowdPatrolBean route);

    /**
     * Group 102 uses different path names from the other groups, so this page query is simply
     * getPage rather than getNcgl102Page.
     */
    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/102/getPage")
    Observable<HttpPageResult<DailyPatrolBean>> getNcgl102Page(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody route);

    /**
     * Group 102 has one insertUpdate endpoint and no separate update method, so this call serves
     * both new and existing DailyPatrolBean records; nothing on the client side chooses between
     * insert and update.
     */
    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/102/insertUpdate")
    Observable<UploadHttpResult<Object>> addNcgl102(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body DailyPatrolBean route);


    /**
     * Group 108 follows the same page, update and add cycle as group 101, with CulvertPatrolBean
     * in place of CrowdPatrolBean.
     */
    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/108/getNcgl108Page")
    Observable<HttpPageResult<CulvertPatrolBean>> getNcgl108Page(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body RequestBody route);

    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/108/updateNcgl108")
    Observable<UploadHttpResult<Object>> updateNcgl108(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Body CulvertPatrolBean route);

    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/108/addNcgl108")
    Observable<UploadHttpResult<Object>> addNcgl108(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body CulvertPatrolBean route);

    /**
     * Group 109 repeats the same cycle with DangerPatrolBean.
     */
    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/109/getNcgl109Page")
    Observable<HttpPageResult<DangerPatrolBean>> getNcgl109Page(@Query("authKey") String authKey,
                                                                @Query("sessionId") String sessionId,
                                                                @Body RequestBody route);

    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/109/updateNcgl109")
    Observable<UploadHttpResult<Object>> updateNcgl109(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Body DangerPatrolBean route);

    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/109/addNcgl109")
    Observable<UploadHttpResult<Object>> addNcgl109(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body DangerPatrolBean route);

    /**
     * Group 206 drops the Ncgl prefix from its paths (get206Page, update206, add206) while the
     * Java methods keep it, so match on the annotation value when looking for a server route.
     */
    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/206/get206Page")
    Observable<HttpPageResult<NcgDailyNoticeBean>> getNcgl206Page(@Query("authKey") String authKey,
                                                                  @Query("sessionId") String sessionId,
                                                                  @Body RequestBody route);

    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/206/update206")
    Observable<UploadHttpResult<Object>> updateNcgl206(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Body NcgDailyNoticeBean route);

    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/206/add206")
    Observable<UploadHttpResult<Object>> addNcgl206(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body NcgDailyNoticeBean route);

    /**
     * Group 401 pages NcgEventStatusBean records with the same caller-built JSON body as the other
     * page queries.
     */
    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/401/getNcgl401Page")
    Observable<HttpPageResult<NcgEventStatusBean>> getNcgl401Page(@Query("authKey") String authKey,
                                                                  @Query("sessionId") String sessionId,
                                                                  @Body RequestBody route);

    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/401/updateNcgl401")
    Observable<UploadHttpResult<Object>> updateNcgl401(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Body NcgEventStatusBean route);

    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/401/addNcgl401")
    Observable<UploadHttpResult<Object>> addNcgl401(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body NcgEventStatusBean route);

    //删除

    @GET("road-interior-template/ncgl/401/deleteNcgl401")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteNcgl401(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Query("id") int id);

    /**
     * Detail lookups like this one are GETs with the id in the query string; the id is a primitive
     * int, so it is always sent, and a caller without an id would send 0. The result is a plain
     * HttpResult holding one bean, not a page.
     */
    @GET("road-interior-template/ncgl/401/getNcgl401Detail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<NcgEventStatusBean>> getNcgl401Detail(@Query("authKey") String authKey,
                                                                @Query("sessionId") String sessionId,
                                                                @Query("id") int id);

    /**
     * Deletes in this interface are GET requests, unlike the POST deletes in LightPatrolService,
     * so the id travels in the URL and the response is an UploadHttpResult whose payload is typed
     * as Object.
     */
    @GET("road-interior-template/ncgl/206/deleteNcgl206")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteNcgl206(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Query("id") int id);

    /**
     * Detail for group 206 under the path get206Detail, returning one NcgDailyNoticeBean.
     */
    @GET("road-interior-template/ncgl/206/get206Detail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<NcgDailyNoticeBean>> getNcgl206Detail(@Query("authKey") String authKey,
                                                                @Query("sessionId") String sessionId,
                                                                @Query("id") int id);

    /**
     * Group 102 deletes through deleteById instead of a path carrying the group number.
     */
    @GET("road-interior-template/ncgl/102/deleteById")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteNcgl102(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Query("id") int id);

    /**
     * Group 102 fetches detail through findById and returns a single DailyPatrolBean.
     */
    @GET("road-interior-template/ncgl/102/findById")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<DailyPatrolBean>> getNcgl102Detail(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Query("id") int id);


    /**
     * Delete for group 101 by int id, sent as a GET.
     */
    @GET("road-interior-template/ncgl/101/deleteNcgl101")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteNcgl101(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Query("id") int id);

    /**
     * Detail for group 101; the bean returned here is the same type that updateNcgl101 posts back.
     */
    @GET("road-interior-template/ncgl/101/getNcgl101Detail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<CrowdPatrolBean>> getNcgl101Detail(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Query("id") int id);

    /**
     * Delete and detail for group 108 follow the same GET pattern as group 101, keyed by an int
     * id.
     */
    @GET("road-interior-template/ncgl/108/deleteNcgl108")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteNcgl108(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Query("id") int id);

    @GET("road-interior-template/ncgl/108/getNcgl108Detail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<CulvertPatrolBean>> getNcgl108Detail(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Query("id") int id);

    /**
     * Delete and detail for group 109, same GET pattern, with DangerPatrolBean as the detail type.
     */
    @GET("road-interior-template/ncgl/109/deleteNcgl109")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteNcgl109(@Query("authKey") String authKey,
                                                       @Query("sessionId") String sessionId,
                                                       @Query("id") int id);

    @GET("road-interior-template/ncgl/109/getNcgl109Detail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<DangerPatrolBean>> getNcgl109Detail(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Query("id") int id);

    /**
     * Fetches a CrowdPatrolBean template for group 101 with a POST that carries only the
     * credential query parameters; it is the only method in this interface with neither a body nor
     * an id argument.
     */
    @Headers("Content-Type:application/json")
    @POST("road-interior-template/ncgl/101/getNcgl101Template")
    Observable<HttpResult<CrowdPatrolBean>> getNcgl101Template(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId);

}
