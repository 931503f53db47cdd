/*
 * Declares the Retrofit contract for the credit evaluation endpoints, each an HTTP POST that
 * returns an RxJava 1 Observable. Every method takes the same three inputs: authKey and sessionId
 * travel as query parameters, and the caller's JSON RequestBody is the request body. The response
 * wrappers differ by endpoint: HttpPageResult for paged lists, UploadHttpResult<String> for
 * writes, and HttpResult for the remaining lookups. Callers reach these methods through
 * CreditServiceImp, which supplies the two credentials.
 */
package com.pelvetec.lz.network.requset.credit;

import com.pelvetec.lz.model.credit.DynamicInfo;
import com.pelvetec.lz.model.credit.FirmInfo;
import com.pelvetec.lz.model.credit.FirmRankInfo;
import com.pelvetec.lz.model.credit.FirmRankStandard;
import com.pelvetec.lz.model.credit.FirmStandarBean;
import com.pelvetec.lz.model.credit.StandardInfo;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CreditService {

    /**
     * Interface fields are implicitly public static final, so this is a constant taken from
     * HttpConfig.SERVER when the interface is initialized.
     */
    String BASE_URL = HttpConfig.SERVER;


    /**
     * The fixed Content-Type header matches the JSON RequestBody that callers build, and the
     * returned Observable sends nothing until it is subscribed.
     */
    @Headers("Content-Type:application/json")
    @POST("creditEva/enterprise/getPage")
    Observable<HttpPageResult<FirmInfo>> getPageFirm(@Query("authKey") String authKey,
                                                     @Query("sessionId") String sessionId,
                                                     @Body RequestBody route);

    /**
     * Write endpoints answer with an UploadHttpResult whose payload is a plain String rather than
     * a parsed model.
     */
    @Headers("Content-Type:application/json")
    @POST("creditEva/enterprise/add")
    Observable<UploadHttpResult<String>> addFirm(@Query("authKey") String authKey,
                                                 @Query("sessionId") String sessionId,
                                                 @Body RequestBody route);

    @Headers("Content-Type:application/json")
    @POST("creditEva/enterprise/getPage")
    Observable<HttpPageResult<DynamicInfo>> getPageDynamic(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Body RequestBody route);

    @Headers("Content-Type:application/json")
    @POST("project/construct/add")
    Observable<UploadHttpResult<String>> addDynamic(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body RequestBody route);

    /**
     * The body here is a JSON array in practice, since CreditServiceManage.grade serializes a List
     * of StandUpload rather than a map.
     */
    @Headers("Content-Type:application/json")
    @POST("creditEva/grade")
    Observable<UploadHttpResult<String>> grade(@Query("authKey") String authKey,
                                               @Query("sessionId") String sessionId,
                                               @Body RequestBody route);

    /**
     * Returns a single FirmStandarBean rather than a list, and CreditServiceManage.getFirmList
     * sends it an empty JSON object as the body.
     */
    @Headers("Content-Type:application/json")
    @POST("creditEva/grade/getEnterPriseAndStandardMain")
    Observable<HttpResult<FirmStandarBean>> getFirmList(@Query("authKey") String authKey,
                                                        @Query("sessionId") String sessionId,
                                                        @Body RequestBody route);

    /**
     * Unlike the paged endpoints, the whole list comes back inside a plain HttpResult with no page
     * wrapper.
     */
    @Headers("Content-Type:application/json")
    @POST("creditEva/standard/getList")
    Observable<HttpResult<List<StandardInfo>>> getStandardList(@Query("authKey") String authKey,
                                                               @Query("sessionId") String sessionId,
                                                               @Body RequestBody route);

    /**
     * Same shape as getStandardList, but the rows are FirmRankInfo entries.
     */
    @Headers("Content-Type:application/json")
    @POST("creditEva/grade/getRankingList")
    Observable<HttpResult<List<FirmRankInfo>>> getRankingList(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Body RequestBody route);

    /**
     * Detail counterpart of getRankingList: the response carries one FirmRankStandard instead of a
     * list.
     */
    @Headers("Content-Type:application/json")
    @POST("creditEva/grade/getRankingDetail")
    Observable<HttpResult<FirmRankStandard>> getRankingDetail(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Body RequestBody route);


}
