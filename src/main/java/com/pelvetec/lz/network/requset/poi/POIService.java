/*
 * Declares the Retrofit endpoints for map points and the data around them. These cover event
 * blocks and their statistics, epidemic prevention points, road points and point types, and
 * submersible bridge flood monitoring with its cameras, alarms and special patrol tasks. They also
 * cover bridges and tunnels with their QR codes, well lids and bridge monitoring records. Every
 * method takes the auth key and session ID as query parameters and returns an RxJava 1 Observable
 * that sends the request on subscription. Reads come back as HttpResult for a single value or
 * list, or as HttpPageResult for pages. Add, update and delete calls use UploadHttpResult, typed
 * by the payload the server sends back.
 */
package com.pelvetec.lz.network.requset.poi;

import com.pelvetec.lz.model.annex.FileBean;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodCameraBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodCaptrueInfo;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodDeviceBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodEasyBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodInfoBean;
import com.pelvetec.lz.model.bridge.flood.BridgeFloodWarnBean;
import com.pelvetec.lz.model.bridge.flood.CameraControlBody;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorInfo;
import com.pelvetec.lz.model.bridgeTunnelSingin.BridgeTunnel;
import com.pelvetec.lz.model.eps.block.BlockBean;
import com.pelvetec.lz.model.eps.statistic.BlockStatisticBean;
import com.pelvetec.lz.model.eps.statistic.EpsStatisticBean;
import com.pelvetec.lz.model.poi.POIInfo;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.model.poi.TunnelInfo;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgeFloodTask;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgePatrolBean;
import com.pelvetec.lz.model.specialTask.bridgeFlood.BridgePatrolInfo;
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

public interface POIService {

    /**
     * Interface fields are implicitly public static final, so BASE_URL is a constant taken from
     * HttpConfig.SERVER. The annotations below hold only relative paths, which Retrofit resolves
     * against the base URL of whichever Retrofit instance creates the service.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * Bodies of this type are prebuilt RequestBody objects, which Retrofit sends as given without
     * running a converter. The caller therefore controls the JSON and its media type.
     */
    @Headers("Content-Type:application/json")
    @POST("event/block/getBlockAll")
    Observable<HttpResult<List<BlockBean>>> getBlockAll(@Query("authKey") String authkey, @Query("sessionId") String
            sessionId, @Body RequestBody
                                                                body);

    /**
     * Block statistics come back as one BlockStatisticBean. Of the epidemic counts below, the town
     * count is one bean and the village count is a list.
     */
    @Headers("Content-Type:application/json")
    @POST("event/picture/getEventBlock")
    Observable<HttpResult<BlockStatisticBean>> getEventBlock(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("Prevention/Epidemic/getEpidemicPointCountTown")
    Observable<HttpResult<EpsStatisticBean>> getEpidemicPointCountTown(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody
                                                                                body);

    @Headers("Content-Type:application/json")
    @POST("Prevention/Epidemic/getEpidemicPointCountVill")
    Observable<HttpResult<List<EpsStatisticBean>>> getEpidemicPointCountVill(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody body);

    /**
     * The String type argument of UploadHttpResult is the type the response payload is decoded
     * into.
     */
    @Headers("Content-Type:application/json")
    @POST("Prevention/Epidemic/addEpidemicPoint")
    Observable<UploadHttpResult<String>> addEpidemicPoint(@Query("authKey") String authkey, @Query("sessionId") String
            sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("Prevention/Epidemic/getEpidemicPoints")
    Observable<HttpResult<List<POIInfo>>> getEpsPoints(@Query("authKey") String authkey, @Query("sessionId") String
            sessionId, @Body RequestBody body);

    /**
     * road/point returns a page, while getRoadPoints below returns the whole list in one
     * HttpResult.
     */
    @Headers("Content-Type:application/json")
    @POST("road/point")
    Observable<HttpPageResult<POIInfo>> point(@Query("authKey") String authkey, @Query("sessionId") String sessionId,
                                              @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("road/point/getRoadPoints")
    Observable<HttpResult<List<POIInfo>>> getRoadPoints(@Query("authKey") String authkey, @Query("sessionId") String
            sessionId, @Body RequestBody
                                                                body);

    @Headers("Content-Type:application/json")
    @POST("road/point/add")
    Observable<UploadHttpResult<String>> addPOI(@Query("authKey") String authkey, @Query("sessionId") String sessionId,
                                                @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("road/point/update")
    Observable<UploadHttpResult<String>> updatePOI(@Query("authKey") String authkey, @Query("sessionId") String
            sessionId, @Body RequestBody
                                                           body);

    /**
     * This GET sends no body and no filter; only the auth key and session ID go in the query.
     */
    @GET("point/type/getPointTypes")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<POIType>>> getPointTypes(@Query("authKey") String authkey, @Query("sessionId") String sessionId);

    @GET("rca/submersible/getRefreshTime")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<Integer>> getBridgeFloodRquestTime(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId);

    /**
     * All three filters are primitive ints, so Retrofit always appends them, and a caller cannot
     * leave any of them out of the query.
     */
    @GET("rca/submersible/getAlarmList")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<BridgeFloodWarnBean>>> getBridgeFloodWarnList(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Query("areaid") int areaid, @Query("dayType") int dayType, @Query("statusType") int statusType);


    /**
     * isApp is a primitive int as well, so it is always sent alongside the area id.
     */
    @GET("rca/submersible/getAppSubmersible")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<BridgeFloodEasyBean>>> getBridgeFloodAll(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Query("areaid") int areaid, @Query("isApp") int isApp);

    /**
     * Unlike the other GET lookups, this one is wrapped in UploadHttpResult and carries a single
     * device state bean.
     */
    @GET("rca/submersible/getEquipStatus")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<BridgeFloodDeviceBean>> getBridgeFloodNowDevice(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Query("subId") int subId);

    /**
     * The camera entries for one bridge come back as a list, selected by the id in the query.
     */
    @Headers("Content-Type:application/json")
    @GET("rca/submersible/getBridgeUrl")
    Observable<HttpResult<List<BridgeFloodCameraBean>>> getBridgeFloodCamera(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Query("id") int id);


    /**
     * Here the body is a typed CameraControlBody instead of a RequestBody, so Retrofit's
     * configured converter serializes it. The path also has no rca prefix, unlike the other
     * submersible endpoints.
     */
    @POST("submersible/ptz/startDeviceMove")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> controlCamera(@Query("authKey") String authkey, @Query("sessionId") String
            sessionId, @Body CameraControlBody camera);

    @GET("rca/submersible/getMapSubDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<BridgeFloodInfoBean>> getBridgeFloodInfo(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Query("id") int id);

    /**
     * The paths getTaskPage here and getTakePage next differ by one letter and return the same
     * BridgeFloodTask page type. The compiler cannot tell the two calls apart, so only the path
     * string separates them.
     */
    @Headers("Content-Type:application/json")
    @POST("rca/submersible/special/getTaskPage")
    Observable<HttpPageResult<BridgeFloodTask>> getBridgeFloodTaskList(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("rca/submersible/special/getTakePage")
    Observable<HttpPageResult<BridgeFloodTask>> getBridgeFloodTaskReceiveList(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("rca/submersible/special/getSpecialPage")
    Observable<HttpPageResult<BridgePatrolBean>> getBridgeFloodTaskPatrolList(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("rca/submersible/special/getSpecialDetailPage")
    Observable<HttpPageResult<BridgePatrolInfo>> getBridgeFloodTaskPatrolRecordPage(@Query("authKey") String authkey,
                                                                                    @Query
                                                                                            ("sessionId") String
                                                                                            sessionId, @Body
                                                                                            RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("rca/submersible/special/addSpecialDetail")
    Observable<UploadHttpResult<BridgePatrolInfo>> addBridgeFloodTaskPatrol(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("rca/submersible/special/updateSpecialDetail")
    Observable<UploadHttpResult<BridgePatrolInfo>> editBridgeFloodTaskPatrol(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody body);


    /**
     * Deleting a patrol entry is a GET with the id in the query. The Object payload type leaves
     * any returned data untyped.
     */
    @GET("rca/submersible/special/deleteSpecialDetail")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteBridgeFloodTaskPatrol(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Query("id") int id);

    /**
     * Taking a task posts to getTakeTask, which is a separate path from the page lookups above.
     */
    @Headers("Content-Type:application/json")
    @POST("rca/submersible/special/getTakeTask")
    Observable<UploadHttpResult<Object>> receiveBridgeFloodTask(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("rca/submersible/getPictureHistoryPage")
    Observable<HttpPageResult<BridgeFloodCaptrueInfo>> getPictureHistoryPage(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("road/bridge/getRoadBridgeList")
    Observable<HttpResult<List<BridgeInfo>>> getRoadBridgeList(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("road/tunnel/getRoadTunnelList")
    Observable<HttpResult<List<TunnelInfo>>> getRoadTunnelList(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId, @Body RequestBody body);

    /**
     * Lookups of a single tunnel or bridge by id pass the id in a JSON body. The QR code lookups
     * below put their code in the query instead.
     */
    @Headers("Content-Type:application/json")
    @POST("road/tunnel/getById")
    Observable<HttpResult<TunnelInfo>> getTunnelById(@Query("authKey") String authkey, @Query("sessionId") String
            sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("road/bridge/getById")
    Observable<HttpResult<BridgeInfo>> getBridgeById(@Query("authKey") String authkey, @Query("sessionId") String
            sessionId, @Body RequestBody body);

    /**
     * The code is a String query parameter. Retrofit drops a query parameter whose value is null,
     * so a null code sends the request without it.
     */
    @GET("road/qrcode/bridge/getQRCodeAndMesg")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<BridgeTunnel>> getBridgeQRCodeAndMesg(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId, @Query("bridgeCode") String bridgeCode);

    @GET("road/qrcode/tunnel/getQRCodeAndMesg")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<BridgeTunnel>> getTunnelQRCodeAndMesg(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId, @Query("tunnelCode") String tunnelCode);

    @Headers("Content-Type:application/json")
    @POST("RoadPointWellLidController/addRoadPointWellLid")
    Observable<UploadHttpResult<String>> addRoadPointWellLid(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId, @Body RequestBody body);

    /**
     * Well lid points reuse POIInfo as their page item type, the same model used for road points.
     */
    @Headers("Content-Type:application/json")
    @POST("RoadPointWellLidController/getRoadPointWellLidPage")
    Observable<HttpPageResult<POIInfo>> getRoadPointWellLidPage(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId, @Body RequestBody body);

    /**
     * This method and the next one post to the same path. The reply is decoded as TunnelInfo or
     * BridgeInfo depending only on which method is called, so the caller must pick the method that
     * matches the records its body asks for.
     */
    @Headers("Content-Type:application/json")
    @POST("RoadBridgeTunnelInspectController/getBridgeOrTunnelByIsInspect")
    Observable<HttpResult<List<TunnelInfo>>> getRoadTunnelIsInspectList(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("RoadBridgeTunnelInspectController/getBridgeOrTunnelByIsInspect")
    Observable<HttpResult<List<BridgeInfo>>> getRoadBridgeIsInspectList(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody body);

    /**
     * Although the method is named as a page, it returns a plain list in HttpResult rather than an
     * HttpPageResult.
     */
    @Headers("Content-Type:application/json")
    @POST("road/bridge/getAppRoadBridge")
    Observable<HttpResult<List<BridgeInfo>>> getRoadBridgePage(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId, @Body RequestBody body);

    /**
     * The upload is a prebuilt RequestBody like the other posts, and the server answers with a
     * list of FileBean records.
     */
    @Headers("Content-Type:application/json")
    @POST("road/bridge/monitor/uploadingBridgeMonitorFile")
    Observable<HttpResult<List<FileBean>>> uploadingBridgeMonitorFile(@Query("authKey") String authkey, @Query
            ("sessionId") String sessionId, @Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("road/bridge/monitor/getMonitorPage")
    Observable<HttpPageResult<BridgeMonitorInfo>> getBridgeMonitorPage(@Query("authKey") String authkey, @Query("sessionId") String
            sessionId, @Body RequestBody body);

    /**
     * The monitor detail is fetched by a primitive int id, so the id is always present in the
     * query.
     */
    @GET("road/bridge/monitor/getMonitorDetail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<BridgeMonitorInfo>> getBridgeMonitorInfo(@Query("authKey") String authkey, @Query("sessionId")
            String sessionId, @Query("id") int id);

    /**
     * The update returns UploadHttpResult<Object>, so any data the server sends back is not bound
     * to a model class.
     */
    @Headers("Content-Type:application/json")
    @POST("road/bridge/monitor/updateMonitor")
    Observable<UploadHttpResult<Object>> editBridgeMonitor(@Query("authKey") String authkey, @Query("sessionId") String sessionId,
                                               @Body RequestBody body);

}
