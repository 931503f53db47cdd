/*
 * Declares the Retrofit endpoints for road-asset collection. These cover reading collection types
 * and a map index, picking bridges, culverts, tunnels and paths page by page, and adding and
 * updating records of each kind. They also cover record pages, pictures, deletion, a nearest
 * lookup, a path detail and the start of a collection run. Every method takes authKey and
 * sessionId as query parameters and returns a cold rx Observable. Some methods accept a model
 * object as body, which the Retrofit instance's converter serializes; others take a prebuilt
 * RequestBody that is sent as is.
 */
package com.pelvetec.lz.network.requset.collect;

import com.pelvetec.lz.model.collect.CollectPoiBean;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.model.collect.body.CollectMapBody;
import com.pelvetec.lz.model.collect.btc.CollectBridgeBean;
import com.pelvetec.lz.model.collect.btc.CollectCulvertBean;
import com.pelvetec.lz.model.collect.btc.CollectTunnelBean;
import com.pelvetec.lz.model.collect.map.CollectMapBean;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;
import com.pelvetec.lz.model.collect.road.CollectLineBean;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;
import com.pelvetec.lz.model.map.CollectAllMapData;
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

/**
 * Retrofit supplies the implementation at runtime. Calling a method only builds an Observable; the
 * HTTP request runs when that Observable is subscribed.
 */
public interface CollectService {

    /**
     * The only GET call here. It sends no body, and the response is decoded as a list of
     * CollectType objects.
     */
    @GET("road-collect/collect/type/listWithTree")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<CollectType>>> getCollectType(@Query("authKey") String authKey,
                                                             @Query("sessionId") String sessionId);

    /**
     * Takes the typed CollectMapBody, so the converter produces the request JSON by serializing
     * that object, not from a caller-built string.
     */
    @POST("road-collect/collect/index/queryIndex")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<CollectMapBean>> getCollectMap(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Body CollectMapBody body);

    /**
     * The four choose endpoints share one shape: a caller-built RequestBody goes in, and an
     * HttpPageResult holding the matching bean type comes back.
     */
    @POST("road-collect/collect/index/chooseBridge")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CollectBridgeBean>> getBridgePage(@Query("authKey") String authKey,
                                                                @Query("sessionId") String sessionId,
                                                                @Body RequestBody body);

    @POST("road-collect/collect/index/chooseCulvert")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CollectCulvertBean>> getCulvertPage(@Query("authKey") String authKey,
                                                                  @Query("sessionId") String sessionId,
                                                                  @Body RequestBody body);

    @POST("road-collect/collect/index/chooseTunnel")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CollectTunnelBean>> getTunnelPage(@Query("authKey") String authKey,
                                                                @Query("sessionId") String sessionId,
                                                                @Body RequestBody body);

    /**
     * The path selection page returns CollectLineBean, while path records are written with
     * CollectLineRoadBase through addLine and updateLine.
     */
    @POST("road-collect/collect/index/choosePath")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CollectLineBean>> getCollectLinePage(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body RequestBody body);

    /**
     * Returns a plain HttpResult list of CollectRoadBean rather than a page.
     */
    @POST("road-collect/collect/index/getSectionByRdPathCode")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<CollectRoadBean>>> getCollectRoad(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body RequestBody body);

    /**
     * The payload is typed as Object, so this interface fixes no shape for it, and callers must
     * inspect the decoded value themselves.
     */
    @POST("road-collect/collect/index/getNearest")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Object>> getNearest(@Query("authKey") String authKey,
                                              @Query("sessionId") String sessionId,
                                              @Body RequestBody body);


    /**
     * Each add call sends the record bean itself as the body and receives the same bean type back
     * inside UploadHttpResult. Every add has a matching update below that takes and returns the
     * same type.
     */
    @POST("road-collect/record/bridge/add")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectBridgeBean>> addBridge(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Body CollectBridgeBean body);

    @POST("road-collect/record/culvert/add")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectCulvertBean>> addCulvert(@Query("authKey") String authKey,
                                                                @Query("sessionId") String sessionId,
                                                                @Body CollectCulvertBean body);

    @POST("road-collect/record/point/add")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectPoiBean>> addPoi(@Query("authKey") String authKey,
                                                        @Query("sessionId") String sessionId,
                                                        @Body CollectPoiBean body);

    @POST("road-collect/record/tunnel/add")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectTunnelBean>> addTunnel(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Body CollectTunnelBean body);

    /**
     * addRoad and addLine share the CollectLineRoadBase body type. Only the path segment, section
     * or path, tells the server which kind of record is written, so the same object type can go to
     * either.
     */
    @POST("road-collect/record/section/add")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectLineRoadBase>> addRoad(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Body CollectLineRoadBase body);

    @POST("road-collect/record/path/add")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectLineRoadBase>> addLine(@Query("authKey") String authKey,
                                                              @Query("sessionId") String sessionId,
                                                              @Body CollectLineRoadBase body);

    /**
     * Update calls mirror the add calls with the same body and response types; the URLs differ
     * only in the final update segment.
     */
    @POST("road-collect/record/bridge/update")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectBridgeBean>> updateBridge(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body CollectBridgeBean body);

    @POST("road-collect/record/culvert/update")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectCulvertBean>> updateCulvert(@Query("authKey") String authKey,
                                                                   @Query("sessionId") String sessionId,
                                                                   @Body CollectCulvertBean body);

    @POST("road-collect/record/point/update")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectPoiBean>> updatePoi(@Query("authKey") String authKey,
                                                           @Query("sessionId") String sessionId,
                                                           @Body CollectPoiBean body);

    @POST("road-collect/record/tunnel/update")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectTunnelBean>> updateTunnel(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body CollectTunnelBean body);

    /**
     * As with the add pair, updateRoad and updateLine differ only in section versus path in the
     * URL.
     */
    @POST("road-collect/record/section/update")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectLineRoadBase>> updateRoad(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body CollectLineRoadBase body);

    @POST("road-collect/record/path/update")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<CollectLineRoadBase>> updateLine(@Query("authKey") String authKey,
                                                                 @Query("sessionId") String sessionId,
                                                                 @Body CollectLineRoadBase body);

    /**
     * Returns pages of CollectMapListBean for a caller-supplied RequestBody, the same request
     * style as the choose endpoints.
     */
    @POST("road-collect/collect/index/getRecordPage")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<CollectMapListBean>> getCollectMapDataPage(@Query("authKey") String authKey,
                                                                         @Query("sessionId") String sessionId,
                                                                         @Body RequestBody body);

    /**
     * updatePic, delete and addCollectPatrol return UploadHttpResult with an Object payload, so
     * the type of the response body is left open.
     */
    @POST("road-collect/collect/index/updatePic")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> updatePic(@Query("authKey") String authKey,
                                                   @Query("sessionId") String sessionId,
                                                   @Body RequestBody body);

    /**
     * The record to delete is identified only by what the caller puts in the RequestBody; this
     * interface adds nothing beyond the credentials.
     */
    @POST("road-collect/collect/index/deleteCollectRecord")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> delete(@Query("authKey") String authKey,
                                                @Query("sessionId") String sessionId,
                                                @Body RequestBody body);

    /**
     * The only call taking CollectAllMapData. Its path ends in startCollect, although the method
     * is named addCollectPatrol.
     */
    @POST("road-collect/collect/index/startCollect")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> addCollectPatrol(@Query("authKey") String authKey,
                                                          @Query("sessionId") String sessionId,
                                                          @Body CollectAllMapData body);


    /**
     * Posts to the path detail endpoint under road-collect/record. Like getNearest, it returns an
     * untyped Object payload that callers must interpret.
     */
    @POST("road-collect/record/path/getDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Object>> getCollectInfo(@Query("authKey") String authKey,
                                                  @Query("sessionId") String sessionId,
                                                  @Body RequestBody body);

}
