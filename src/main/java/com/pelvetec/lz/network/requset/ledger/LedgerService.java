/*
 * Declares the Retrofit endpoints for the ledger data, grouped by URL prefix: project/accounts,
 * project/accountsSec, project/hn/maintain/bridge, project/hn/maintain/daily, project/hn/maintain,
 * project/hn/maintain/pavement and project/hn/security. Every method passes authKey and sessionId
 * as URL query parameters and returns an RxJava Observable that sends the request on subscription.
 * All but getCountDailyList POST a caller-built JSON RequestBody; getCountDailyList is a GET with
 * only the two credentials. List queries return HttpResult wrapping a List, getLedgerCPList alone
 * returns HttpPageResult, and writes return UploadHttpResult with a payload type per endpoint.
 * LedgerServiceImp wraps every method here one to one and fills in the credentials from DemoCache.
 */
package com.pelvetec.lz.network.requset.ledger;

import com.pelvetec.lz.model.ledger.BridgeFundsInfo;
import com.pelvetec.lz.model.ledger.CuringFundsInfo;
import com.pelvetec.lz.model.ledger.DailyCountFundsInfo;
import com.pelvetec.lz.model.ledger.DailyRankingInfo;
import com.pelvetec.lz.model.ledger.ProjectBidInfo;
import com.pelvetec.lz.model.ledger.ProjectLedgerInfo;
import com.pelvetec.lz.model.ledger.RCFundsInfo;
import com.pelvetec.lz.model.ledger.SecurityInfo;
import com.pelvetec.lz.network.HttpConfig;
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

public interface LedgerService {
    /**
     * Like every interface field, it is implicitly public static final and holds whatever
     * HttpConfig.SERVER holds when LedgerService is initialized.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * 获取工程资金
     *
     * @param authkey
     * @param sessionID
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/accounts/getProjectHnAccountsList")
    Observable<HttpResult<List<ProjectLedgerInfo>>> getLedgerProject(@Query("authKey") String authkey,
                                                                     @Query("sessionId") String sessionID,
                                                                     @Body RequestBody requestBody);

    /**
     * 工程资金[新增]
     *
     * @param authkey
     * @param sessionID
     * @param requestBody
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/accounts/add")
    Observable<UploadHttpResult<Object>> addLedgerProject(@Query("authKey") String authkey,
                                                          @Query("sessionId") String sessionID,
                                                          @Body RequestBody requestBody);

    /**
     * 工程资金[删除]
     *
     * @param authkey
     * @param sessionID
     * @param requestBody
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/accounts/delete")
    Observable<UploadHttpResult<String>> deleteLedgerProject(@Query("authKey") String authkey,
                                                             @Query("sessionId") String sessionID,
                                                             @Body RequestBody requestBody);

    /**
     * 工程资金保证金[查询]
     *
     * @param authkey
     * @param sessionID
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/accountsSec/getProjectHnAccountsSecList")
    Observable<HttpResult<List<ProjectBidInfo>>> getLedgerProjectBid(@Query("authKey") String authkey,
                                                                     @Query("sessionId") String sessionID,
                                                                     @Body RequestBody requestBody);

    /**
     * 工程资金保证金[新增]
     *
     * @param authkey
     * @param sessionID
     * @param requestBody
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/accountsSec/add")
    Observable<UploadHttpResult<Object>> addLedgerProjectBid(@Query("authKey") String authkey,
                                                             @Query("sessionId") String sessionID,
                                                             @Body RequestBody requestBody);

    /**
     * 工程资金保证金[修改]
     *
     * @param authkey
     * @param sessionID
     * @param requestBody
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/accountsSec/update")
    Observable<UploadHttpResult<Object>> editLedgerProjectBid(@Query("authKey") String authkey,
                                                              @Query("sessionId") String sessionID,
                                                              @Body RequestBody requestBody);

    /**
     * 工程资金保证金[删除]
     *
     * @param authkey
     * @param sessionID
     * @param requestBody
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/accountsSec/delete")
    Observable<UploadHttpResult<String>> deleteLedgerProjectBid(@Query("authKey") String authkey,
                                                                @Query("sessionId") String sessionID,
                                                                @Body RequestBody requestBody);

    /**
     * 桥梁专项资金[查询]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/bridge/getList")
    Observable<HttpResult<List<BridgeFundsInfo>>> getLedgerBridge(@Query("authKey") String authkey,
                                                                  @Query("sessionId") String sessionID,
                                                                  @Body RequestBody body);

    /**
     * 桥梁专项资金[新增]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/bridge/add")
    Observable<UploadHttpResult<BridgeFundsInfo>> addLedgerBridge(@Query("authKey") String authkey,
                                                                  @Query("sessionId") String sessionID,
                                                                  @Body RequestBody body);

    /**
     * 桥梁专项资金[修改]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/bridge/update")
    Observable<UploadHttpResult<BridgeFundsInfo>> editLedgerBridge(@Query("authKey") String authkey,
                                                                   @Query("sessionId") String sessionID,
                                                                   @Body RequestBody body);

    /**
     * 桥梁专项资金[删除]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/bridge/delete")
    Observable<UploadHttpResult<String>> deleteLedgerBridge(@Query("authKey") String authkey,
                                                            @Query("sessionId") String sessionID,
                                                            @Body RequestBody body);

    /**
     * 日常
     *
     * @param authkey
     * @param sessionID
     * @return
     */
    @GET("project/hn/maintain/daily/getList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<DailyCountFundsInfo>>> getCountDailyList(@Query("authKey") String authkey,
                                                                        @Query("sessionId") String sessionID);

    /**
     * 考核
     *
     * @param authkey
     * @param sessionID
     * @param requestBody
     * @return
     */

    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/daily/getStatis")
    Observable<HttpResult<List<DailyRankingInfo>>> getDailyStatis(@Query("authKey") String authkey,
                                                                  @Query("sessionId") String sessionID,
                                                                  @Body RequestBody requestBody);


    /**
     * Updates a record under project/hn/maintain/daily by POSTing the caller's JSON to
     * daily/update. The result payload is typed as DailyCountFundsInfo, the same element type
     * getCountDailyList returns, so the updated entry and the listed entries share one model.
     * Unlike that list query, this endpoint takes a body, and the Content-Type header declares it
     * as JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/daily/update")
    Observable<UploadHttpResult<DailyCountFundsInfo>> editLedgerDaily(@Query("authKey") String authkey,
                                                                      @Query("sessionId") String sessionID,
                                                                      @Body RequestBody requestBody);

    /**
     * POSTs the caller's JSON to daily/oneTouch. The result payload is typed String, like the
     * delete endpoints, so no ledger entity is mapped from the response. LedgerServiceImp exposes
     * it as ledgerDailyOneTouch with the DemoCache credentials filled in.
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/daily/oneTouch")
    Observable<UploadHttpResult<String>> ledgerDailyOneTouch(@Query("authKey") String authkey,
                                                             @Query("sessionId") String sessionID,
                                                             @Body RequestBody requestBody);

    /**
     * Posts to daily/delete. Besides the two credentials, the only request data is the JSON body,
     * not a query parameter as in KnockOffFormService.deleteRecord, and the result payload is
     * String, as with the other deletes.
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/daily/delete")
    Observable<UploadHttpResult<String>> deleteLedgerDaily(@Query("authKey") String authkey,
                                                           @Query("sessionId") String sessionID,
                                                           @Body RequestBody requestBody);

    /**
     * 大中修养护资金[查询]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/getPage")
    Observable<HttpPageResult<CuringFundsInfo>> getLedgerCPList(@Query("authKey") String authkey,
                                                                @Query("sessionId") String sessionID,
                                                                @Body RequestBody body);


    /**
     * 大中修养护资金[新增]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/add")
    Observable<UploadHttpResult<CuringFundsInfo>> addLedgerCP(@Query("authKey") String authkey,
                                                              @Query("sessionId") String sessionID,
                                                              @Body RequestBody body);


    /**
     * 大中修养护资金[修改]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/update")
    Observable<UploadHttpResult<CuringFundsInfo>> editLedgerCP(@Query("authKey") String authkey,
                                                               @Query("sessionId") String sessionID,
                                                               @Body RequestBody body);

    /**
     * 大中修养护资金[删除]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/delete")
    Observable<UploadHttpResult<String>> deleteLedgerCP(@Query("authKey") String authkey,
                                                        @Query("sessionId") String sessionID,
                                                        @Body RequestBody body);

    /**
     * 农村公路养护资金[查询]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/pavement/getList")
    Observable<HttpResult<List<RCFundsInfo>>> getLedgerRC(@Query("authKey") String authkey,
                                                          @Query("sessionId") String sessionID,
                                                          @Body RequestBody body);

    /**
     * 农村公路养护资金[新增]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/pavement/add")
    Observable<UploadHttpResult<RCFundsInfo>> addLedgerRC(@Query("authKey") String authkey,
                                                          @Query("sessionId") String sessionID,
                                                          @Body RequestBody body);

    /**
     * 农村公路养护资金[修改]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/pavement/update")
    Observable<UploadHttpResult<RCFundsInfo>> editLedgerRC(@Query("authKey") String authkey,
                                                           @Query("sessionId") String sessionID,
                                                           @Body RequestBody body);

    /**
     * 农村公路养护资金[删除]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/maintain/pavement/delete")
    Observable<UploadHttpResult<String>> deleteLedgerRC(@Query("authKey") String authkey,
                                                        @Query("sessionId") String sessionID,
                                                        @Body RequestBody body);

    /**
     * 通行费[查询]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/security/getList")
    Observable<HttpResult<List<SecurityInfo>>> getLedgerSecurity(@Query("authKey") String authkey,
                                                                 @Query("sessionId") String sessionID,
                                                                 @Body RequestBody body);

    /**
     * 通行费[新增]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/security/add")
    Observable<UploadHttpResult<SecurityInfo>> addLedgerSecurity(@Query("authKey") String authkey,
                                                                 @Query("sessionId") String sessionID,
                                                                 @Body RequestBody body);

    /**
     * 通行费[修改]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/security/update")
    Observable<UploadHttpResult<SecurityInfo>> editLedgerSecurity(@Query("authKey") String authkey,
                                                                  @Query("sessionId") String sessionID,
                                                                  @Body RequestBody body);

    /**
     * 通行费[删除]
     *
     * @param authkey
     * @param sessionID
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("project/hn/security/delete")
    Observable<UploadHttpResult<String>> deleteLedgerSecurity(@Query("authKey") String authkey,
                                                              @Query("sessionId") String sessionID,
                                                              @Body RequestBody body);

}
