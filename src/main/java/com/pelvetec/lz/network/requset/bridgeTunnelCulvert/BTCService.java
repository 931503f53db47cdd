/*
 * Declares the Retrofit endpoints for tunnel, bridge and culvert examine data: entry and update of
 * items and records, deletes, paged and list lookups, damage forms and raw downloads. Every method
 * takes authKey and sessionId as query parameters. POST methods send a RequestBody built by the
 * caller, while GET methods pass a single id, status or key as a query parameter. The declared
 * return type decides how a reply is read: UploadHttpResult for writes, HttpPageResult for pages,
 * HttpResult for lists and details, and an unconverted ResponseBody for the out methods. Several
 * methods share one path and differ only in that type.
 */
package com.pelvetec.lz.network.requset.bridgeTunnelCulvert;

import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.model.bridge.BridgeDamageForm;
import com.pelvetec.lz.model.bridge.BridgeRecordBean;
import com.pelvetec.lz.model.culvert.CulvertBrowseBean;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.model.culvert.CulvertPeopleBean;
import com.pelvetec.lz.model.culvert.CulvertRecordBean;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
import com.pelvetec.lz.model.tunnel.TunnelDamageForm;
import com.pelvetec.lz.model.tunnel.TunnelRecordBean;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each method returns a cold Observable; no request is sent until it is subscribed, and each
 * subscription sends it again.
 */
public interface BTCService {

    /**
     * Implicitly public static final and taken from HttpConfig.SERVER; the paths below have no
     * leading slash, so Retrofit resolves them relative to the path of whatever base URL the
     * client is built with.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * 隧道信息录入
     *
     * @param route
     */
    @Headers("Content-Type:application/json")
    @POST("road/tunnelExamine/input")
    Observable<UploadHttpResult<Object>> updateTunnelBrowse(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Body RequestBody route);

    /**
     * 桥梁信息录入
     *
     * @param route
     */
    @Headers("Content-Type:application/json")
    @POST("road/bridgeExamine/input")
    Observable<UploadHttpResult<Object>> updateBridgeBrowse(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Body RequestBody route);

    /**
     * 涵洞信息录入
     *
     * @param route
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamine/input")
    Observable<UploadHttpResult<Object>> addCulvertBrowse(@Query("authKey") String authKey,
                                                          @Query("sessionId") String sessionId,
                                                          @Body RequestBody route);

    /**
     * Edits an existing culvert examine item; new items go through addCulvertBrowse on the input
     * path instead.
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamine/updateCulvertExamine")
    Observable<UploadHttpResult<Object>> updateCulvertBrowse(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody route);

    /**
     * Deletes by id through a GET request; the id travels as a query parameter and no body is
     * sent.
     */
    @GET("road/culvertExamine/deleteCulvertExamine")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteCulvertBrowse(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Query("id") int id);

    /**
     * 获取跨越构筑物基本信息
     *
     * @param route
     */
    @Headers("Content-Type:application/json")
    @POST("road/point")
    Observable<HttpResult<List<BridgeBrowseBean>>> getBridgeBrowse(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody route);

    /**
     * Paged form of the bridge lookup; the paging and filter fields live in the JSON body, and
     * outBridgeBrowseExcel posts to this same path.
     */
    @Headers("Content-Type:application/json")
    @POST("road/bridgeExamine/getBridgeExaminePage")
    Observable<HttpPageResult<BridgeBrowseBean>> getBridgeBrowsePage(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody route);

    /**
     * Unpaged list of tunnels chosen by the conditions in the body, parsed as a plain list inside
     * HttpResult rather than as a page.
     */
    @Headers("Content-Type:application/json")
    @POST("road/tunnelExamine/getTunnels")
    Observable<HttpResult<List<TunnelBrowseBean>>> getSelectTunnelBrowse(@Query("authKey") String authKey,
                                                                         @Query("sessionId") String sessionId,
                                                                         @Body RequestBody route);

    /**
     * Bridge counterpart of getSelectTunnelBrowse, returning the matching bridges as one unpaged
     * list.
     */
    @Headers("Content-Type:application/json")
    @POST("road/bridgeExamine/getBridges")
    Observable<HttpResult<List<BridgeBrowseBean>>> getSelectBridgeBrowse(@Query("authKey") String authKey,
                                                                         @Query("sessionId") String sessionId,
                                                                         @Body RequestBody route);


    /**
     * Shares road/point with getBridgeBrowse and getCulvertRecord; only the element type the reply
     * is parsed into differs, so the conditions in the body decide which kind of item comes back.
     */
    @Headers("Content-Type:application/json")
    @POST("road/point")
    Observable<HttpResult<List<TunnelBrowseBean>>> getTunnelBrowse(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody route);

    /**
     * Paged tunnel lookup; outTunnelBrowseExcel posts to the same path and keeps the reply raw.
     */
    @Headers("Content-Type:application/json")
    @POST("road/tunnelExamine/getTunnelExaminePage")
    Observable<HttpPageResult<TunnelBrowseBean>> getTunnelBrowsePage(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody route);

    /**
     * One of four methods on this path, with getCulvertBrowsePage, getCulvertBrowse and
     * outCulvertBrowseExcel; this one parses each page item as CulvertBrowseBean.
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamine/getCulvertExaminePage")
    Observable<HttpPageResult<CulvertBrowseBean>> getCulvertBrowseSuperPage(@Query("authKey") String authKey,
                                                                            @Query("sessionId") String sessionId,
                                                                            @Body RequestBody route);

    /**
     * 获取涵洞信息分页
     *
     * @param route
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamine/getCulvertExaminePage")
    Observable<HttpPageResult<CulvertInfoBean>> getCulvertBrowsePage(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody route);

    /**
     * Returning ResponseBody skips conversion, so the caller gets the reply bytes as sent and must
     * read and close the body itself.
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamine/getCulvertExaminePage")
    Observable<ResponseBody> outCulvertBrowseExcel(@Query("authKey") String authKey,
                                                   @Query("sessionId") String sessionId,
                                                   @Body RequestBody route);

    /**
     * GET by a single id, yet the reply is parsed as a list of CulvertInfoBean, not as one object.
     */
    @GET("road/culvertExamine/getCulvertExamineRecord")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<CulvertInfoBean>>> getCulvertBrowseInfo(@Query("authKey") String authKey,
                                                                       @Query("sessionId") String sessionId,
                                                                       @Query("id") int id);

    /**
     * 获取涵洞信息
     *
     * @param route
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamine/getCulvertExaminePage")
    Observable<HttpResult<List<CulvertInfoBean>>> getCulvertBrowse(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody route);

    /**
     * areaid is an Integer, so a null value leaves the parameter out of the URL and the request
     * goes out without it.
     */
    @GET("road/culvertExamineRecord/getCulvertDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<CulvertInfoBean>>> getCulvertRecordBrowseByAreaid(@Query("authKey") String authKey,
                                                                                 @Query("sessionId") String sessionId,
                                                                                 @Query("areaid") Integer areaid);

    /**
     * Same list type as getCulvertRecordBrowseByAreaid, keyed by examineRecordId instead; a null
     * key is likewise left out of the URL.
     */
    @GET("road/culvertExamineRecord/getCulvertDetailList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<CulvertInfoBean>>> getCulvertRecordBrowseByExId(@Query("authKey") String authKey,
                                                                               @Query("sessionId") String sessionId,
                                                                               @Query("examineRecordId") Integer examineRecordId);

    /**
     * Third user of road/point, parsing the reply as CulvertRecordBean items inside HttpResult.
     */
    @Headers("Content-Type:application/json")
    @POST("road/point")
    Observable<HttpResult<List<CulvertRecordBean>>> getCulvertRecord(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody route);

    /**
     * Raw-body twin of getCulvertRecordPage on the same path; the body must hold the same
     * conditions the paged call uses.
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamineRecord/getCulvertExamineRecordPage")
    Observable<ResponseBody> outCulvertRecordExcel(@Query("authKey") String authKey,
                                                   @Query("sessionId") String sessionId,
                                                   @Body RequestBody route);

    /**
     * 获取涵洞检测记录分页
     *
     * @param route
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamineRecord/getCulvertExamineRecordPage")
    Observable<HttpPageResult<CulvertRecordBean>> getCulvertRecordPage(@Query("authKey") String authKey,
                                                                       @Query("sessionId") String sessionId,
                                                                       @Body RequestBody route);

    /**
     * Raw-body twin of getBridgeBrowsePage on the same path; the caller reads the bytes itself.
     */
    @Headers("Content-Type:application/json")
    @POST("road/bridgeExamine/getBridgeExaminePage")
    Observable<ResponseBody> outBridgeBrowseExcel(@Query("authKey") String authKey,
                                                  @Query("sessionId") String sessionId,
                                                  @Body RequestBody route);

    /**
     * Raw-body twin of getTunnelBrowsePage on the same path.
     */
    @Headers("Content-Type:application/json")
    @POST("road/tunnelExamine/getTunnelExaminePage")
    Observable<ResponseBody> outTunnelBrowseExcel(@Query("authKey") String authKey,
                                                  @Query("sessionId") String sessionId,
                                                  @Body RequestBody route);

    /**
     * Creates a bridge examine record from the JSON body; this path and the other roadBridge and
     * roadTunnel record paths carry no road/ prefix, unlike the culvert ones.
     */
    @Headers("Content-Type:application/json")
    @POST("roadBridgeExamineRecord/insert")
    Observable<UploadHttpResult<Object>> addBridgeRecord(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Body RequestBody route);

    /**
     * Updates an existing bridge examine record; the reply's payload is left untyped as Object.
     */
    @Headers("Content-Type:application/json")
    @POST("roadBridgeExamineRecord/updateExamineIdDetail")
    Observable<UploadHttpResult<Object>> updateBridgeRecord(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Body RequestBody route);

    /**
     * Tunnel counterpart of addBridgeRecord, posting a new record body.
     */
    @Headers("Content-Type:application/json")
    @POST("roadTunnelExamineRecord/insert")
    Observable<UploadHttpResult<Object>> addTunnelRecord(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Body RequestBody route);

    /**
     * Tunnel counterpart of updateBridgeRecord.
     */
    @Headers("Content-Type:application/json")
    @POST("roadTunnelExamineRecord/updateTunnel")
    Observable<UploadHttpResult<Object>> updateTunnelRecord(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Body RequestBody route);

    /**
     * Culvert record update; creation goes through addCulvertRecord on the input path.
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamineRecord/updateCulvertExamineRecord")
    Observable<UploadHttpResult<Object>> updateCulvertRecord(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Body RequestBody route);

    /**
     * Creates a culvert examine record from the JSON body, with the reply's payload untyped.
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamineRecord/input")
    Observable<UploadHttpResult<Object>> addCulvertRecord(@Query("authKey") String authKey,
                                                          @Query("sessionId") String sessionId,
                                                          @Body RequestBody route);

    /**
     * Posts conditions in the body and parses the reply as a single CulvertPeopleBean inside
     * UploadHttpResult, not as a list.
     */
    @Headers("Content-Type:application/json")
    @POST("road/culvertExamine/getNowMonth")
    Observable<UploadHttpResult<CulvertPeopleBean>> getNowMonthAdd(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody route);

    /**
     * 桥梁检测历史分页
     */
    @Headers("Content-Type:application/json")
    @POST("roadBridgeExamineRecord/getBridgeExaminePage")
    Observable<HttpPageResult<BridgeRecordBean>> getBridgeRecordPage(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody route);

    /**
     * 桥梁检测记录详情
     */
    @GET("roadBridgeExamineRecord/getExamineIdDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<BridgeRecordBean>> getBridgeRecordInfo(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Query("id") int id);

    /**
     * 隧道检测历史分页
     */
    @Headers("Content-Type:application/json")
    @POST("roadTunnelExamineRecord/getTunnelExaminePage")
    Observable<HttpPageResult<TunnelRecordBean>> getTunnelRecordPage(@Query("authKey") String authKey,
                                                                     @Query("sessionId") String sessionId,
                                                                     @Body RequestBody route);

    /**
     * 隧道检测记录详情
     */
    @GET("roadTunnelExamineRecord/getTunnelExamineDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<TunnelRecordBean>> getTunnelRecordInfo(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Query("id") int id);

    /**
     * 隧道损坏表单
     *
     * @param status
     */
    @GET("tunnelTemplate/getTunnelTemplate")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<TunnelDamageForm>>> getTunnelRecordForm(@Query("authKey") String authKey,
                                                                       @Query("sessionId") String sessionId,
                                                                       @Query("status") int status);

    /**
     * 桥梁损坏表单
     *
     * @param status
     */
    @GET("bridgeTemplate/getTemplate")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<BridgeDamageForm>>> getBridgeRecordForm(@Query("authKey") String authKey,
                                                                       @Query("sessionId") String sessionId,
                                                                       @Query("status") int status);

    /**
     * Deletes a bridge examine item by id through GET, like the other delete methods here.
     */
    @GET("road/bridgeExamine/deleteBridgeExamine")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteBridgeBrowse(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Query("id") int id);

    /**
     * Tunnel counterpart of deleteBridgeBrowse.
     */
    @GET("road/tunnelExamine/deleteTunnelExamine")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteTunnelBrowse(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Query("id") int id);

    /**
     * Deletes a tunnel examine record, as opposed to the tunnel item removed by
     * deleteTunnelBrowse.
     */
    @GET("roadTunnelExamineRecord/delete")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteTunnelRecord(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Query("id") int id);

    /**
     * Deletes a bridge examine record, as opposed to the bridge item removed by
     * deleteBridgeBrowse.
     */
    @GET("roadBridgeExamineRecord/delete")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteBridgeRecord(@Query("authKey") String authKey,
                                                            @Query("sessionId") String sessionId,
                                                            @Query("id") int id);

    /**
     * Deletes a culvert examine record by id; culvert items go through deleteCulvertBrowse.
     */
    @GET("road/culvertExamineRecord/deleteCulvertExamineRecord")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteCulvertRecord(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId,
                                                             @Query("id") int id);

    /**
     * Raw-body twin of getBridgeRecordPage on the same path.
     */
    @Headers("Content-Type:application/json")
    @POST("roadBridgeExamineRecord/getBridgeExaminePage")
    Observable<ResponseBody> outBridgeRecordExcel(@Query("authKey") String authKey,
                                                  @Query("sessionId") String sessionId,
                                                  @Body RequestBody route);

    /**
     * Raw-body twin of getTunnelRecordPage on the same path.
     */
    @Headers("Content-Type:application/json")
    @POST("roadTunnelExamineRecord/getTunnelExaminePage")
    Observable<ResponseBody> outTunnelRecordExcel(@Query("authKey") String authKey,
                                                  @Query("sessionId") String sessionId,
                                                  @Body RequestBody route);
}
