/*
 * Declares the Retrofit endpoints for emergency supplies, personnel records and the monthly
 * staffing statistic, each returning an RxJava 1 Observable. Every method takes authKey and
 * sessionId as query parameters. EpsServiceImp fills these from DemoCache, so callers supply only
 * a body, id or month. Page queries, inserts and updates post a caller-built JSON RequestBody,
 * while deletes and the statistic use GET with query parameters only. Responses come back as
 * HttpPageResult for paged lists, UploadHttpResult for writes and HttpResult for the single
 * statistic object.
 */
package com.pelvetec.lz.network.requset.eps;

import com.pelvetec.lz.model.eps.people.EpsPeopleBean;
import com.pelvetec.lz.model.eps.supplies.EpsSuppliesBean;
import com.pelvetec.lz.model.eps.unit.EpsUnitPeopleInfo;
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
 * The delete methods take the record's int id (流水号) as a query parameter. getCalculate takes
 * yearMonth as a plain string whose format is left to the server.
 */
public interface EpsService {

    /**
     * The relative paths below have no leading slash, so Retrofit appends them to the base URL's
     * path instead of replacing that path.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * 应急物资-分页条件请求接口
     */
    @POST("road/prevention/matter/getPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<EpsSuppliesBean>> getPageSupplies(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                                @Body RequestBody body);

    /**
     * 应急物资添加
     */
    @POST("road/prevention/matter/insertUpdate")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> addSupplies(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                     @Body RequestBody body);

    /**
     * 应急物资:根据流水号删除
     */
    @GET("road/prevention/matter/delete")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteSupplies(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                        @Query("id") int id);

    /**
     * 人员管理-分页获取
     */
    @POST("road/prevention/user/getPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<EpsPeopleBean>> getPagePeople(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                            @Body RequestBody body);


    /**
     * 添加人员
     */
    @POST("road/prevention/user/insert")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> addPeople(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                   @Body RequestBody body);

    /**
     * Updates an existing person from the posted JSON body. People use separate insert and update
     * paths, while supplies share one insertUpdate path for both.
     */
    @POST("road/prevention/user/update")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> editPeople(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                    @Body RequestBody body);

    /**
     * 人员管理-根据流水号删除
     */
    @GET("road/prevention/user/delete")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deletePeople(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                      @Query("id") int id);

    /**
     * 机构配备情况统计
     */
    @GET("road/prevention/unitPerson/getCalculate")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<EpsUnitPeopleInfo>> getCalculate(@Query("authKey") String authKey, @Query("sessionId") String sessionId,
                                                           @Query("yearMonth") String yearMonth);
}
