/*
 * Builds the client-side calls for point, bridge, tunnel, epidemic-point, block and bridge-flood
 * requests by getting a POIService from the ServiceFactory singleton and calling the matching
 * method on it. Every static method reads the auth key and session ID from DemoCache when it is
 * called, and passes them as the first two arguments, followed by the caller's body, id or code.
 * Nothing is kept between calls, so the only ordering need is that DemoCache holds the expected
 * credentials before any method here runs. Results come back as RxJava Observables of HttpResult,
 * HttpPageResult or UploadHttpResult, and no scheduler is set here, so threading is left to
 * callers.
 */
package com.pelvetec.lz.network.requset.poi;

import com.pelvetec.lz.DemoCache;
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
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Has only static methods and no fields, and each method asks ServiceFactory for a POIService
 * again instead of keeping one, so nothing in this class caches a service instance.
 */
public class POIServiceImp {

    /**
     * The body is passed through unchanged, so its content and media type are set by the caller.
     * The credentials are evaluated as arguments at this call, so an Observable built before a new
     * login carries the old session ID even if it is subscribed later.
     */
    public static Observable<HttpResult<List<POIInfo>>> getRoadPoints(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getRoadPoints(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Sends only the credentials and no body, so every call makes the same request.
     */
    public static Observable<HttpResult<List<POIType>>> getPointTypes() {
        return ServiceFactory.getInstance().createService(POIService.class).getPointTypes(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * Unlike getRoadPoints, this yields an HttpPageResult instead of an HttpResult list, so
     * callers must read the result through the page wrapper.
     */
    public static Observable<HttpPageResult<POIInfo>> point(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).point(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Creating and updating points share the UploadHttpResult<String> result type and differ only
     * in which POIService method gets the body.
     */
    public static Observable<UploadHttpResult<String>> addPOI(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).addPOI(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<String>> updatePOI(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).updatePOI(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Has the same result shape as addPOI and updatePOI.
     */
    public static Observable<UploadHttpResult<String>> addEpidemicPoint(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).addEpidemicPoint(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * The town-level count returns a single EpsStatisticBean, while the village-level call below
     * returns a list of them, so the two result handlers are not interchangeable.
     */
    public static Observable<HttpResult<EpsStatisticBean>> getEpidemicPointCountTown(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getEpidemicPointCountTown(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpResult<List<EpsStatisticBean>>> getEpidemicPointCountVill(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getEpidemicPointCountVill(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpResult<List<POIInfo>>> getEpsPoints(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getEpsPoints(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpResult<BlockStatisticBean>> getEventBlock(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getEventBlock(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpResult<List<BlockBean>>> getBlockAll(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getBlockAll(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * getRoadBridgePage and getRoadBridgeList have the same signature and the same result type, an
     * HttpResult holding a BridgeInfo list, despite the page name. The only difference here is
     * which POIService method is called, so the right one must be picked by name.
     */
    public static Observable<HttpResult<List<BridgeInfo>>> getRoadBridgePage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getRoadBridgePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpResult<List<BridgeInfo>>> getRoadBridgeList(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getRoadBridgeList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpResult<List<BridgeInfo>>> getRoadBridgeIsInspectList(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getRoadBridgeIsInspectList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }
    /**
     * Lookup by id still goes through a RequestBody and not a typed id, so the caller must put the
     * id in the body; the tunnel lookup below works the same way.
     */
    public static Observable<HttpResult<BridgeInfo>> getBridgeById(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeById(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpResult<TunnelInfo>> getTunnelById(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getTunnelById(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpResult<List<TunnelInfo>>> getRoadTunnelList(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getRoadTunnelList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpResult<List<TunnelInfo>>> getRoadTunnelIsInspectList(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getRoadTunnelIsInspectList(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * The bridge code goes in as a plain String and not as a body, and the POIService declaration
     * decides how it is placed in the request; the tunnel variant below mirrors this.
     */
    public static Observable<HttpResult<BridgeTunnel>> getBridgeQRCodeAndMesg(String bridgeCode) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeQRCodeAndMesg(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeCode);
    }

    public static Observable<HttpResult<BridgeTunnel>> getTunnelQRCodeAndMesg(String tunnelCode) {
        return ServiceFactory.getInstance().createService(POIService.class).getTunnelQRCodeAndMesg(DemoCache.getAuthkey(), DemoCache.getSessionID(), tunnelCode);
    }

    /**
     * The well-lid listing is paged, while adding a well lid returns UploadHttpResult<String>, the
     * same as addPOI.
     */
    public static Observable<HttpPageResult<POIInfo>> getRoadPointWellLidPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getRoadPointWellLidPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<String>> addRoadPointWellLid(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).addRoadPointWellLid(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpPageResult<BridgeMonitorInfo>> getBridgeMonitorPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeMonitorPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Takes the monitor id as a primitive int, so no null id can reach the service through this
     * method.
     */
    public static Observable<HttpResult<BridgeMonitorInfo>> getBridgeMonitorInfo(int id) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeMonitorInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * The edit result is UploadHttpResult<Object>, so callers get no typed payload back.
     */
    public static Observable<UploadHttpResult<Object>> editBridgeMonitor(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).editBridgeMonitor(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * The caller builds the whole upload body, files included. The result is a FileBean list
     * inside an HttpResult, not an UploadHttpResult like the other write calls here.
     */
    public static Observable<HttpResult<List<FileBean>>> uploadingBridgeMonitorFile(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(POIService.class).uploadingBridgeMonitorFile(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }
    /**
     * Adds a fixed fourth argument of 1 that callers cannot change. For example,
     * getBridgeFloodAll(5) sends the credentials, then 5, then 1. A request that needs a different
     * value there has to use a new method.
     */
    public static Observable<HttpResult<List<BridgeFloodEasyBean>>> getBridgeFloodAll(int areaid) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeFloodAll(DemoCache.getAuthkey(), DemoCache.getSessionID(), areaid, 1);
    }
    /**
     * Forwards the three ints in the order received, so getBridgeFloodWarnList(3, 7, 0) sends
     * areaid 3, dayType 7 and statusType 0. All three are int, so swapped arguments still compile
     * and are sent as given.
     */
    public static Observable<HttpResult<List<BridgeFloodWarnBean>>> getBridgeFloodWarnList(int areaid ,int dayType,int statusType) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeFloodWarnList(DemoCache.getAuthkey(), DemoCache.getSessionID(), areaid,dayType, statusType);
    }
    public static Observable<HttpResult<BridgeFloodInfoBean>> getBridgeFloodInfo(int id) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeFloodInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }
    /**
     * The current device for a bridge comes back in an UploadHttpResult and not an HttpResult, so
     * the caller must unwrap it with the upload-result type even though this is a read.
     */
    public static Observable<UploadHttpResult<BridgeFloodDeviceBean>> getBridgeFloodNowDevice(int bridgeId) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeFloodNowDevice(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeId);
    }
    public static Observable<HttpResult<List<BridgeFloodCameraBean>>> getBridgeFloodCamera(int bridgeId) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeFloodCamera(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeId);
    }
    /**
     * The only call here that takes a typed CameraControlBody instead of a RequestBody. How that
     * object becomes the request is left to the setup of POIService and ServiceFactory.
     */
    public static Observable<UploadHttpResult<Object>> controlCamera(CameraControlBody route) {
        return ServiceFactory.getInstance().createService(POIService.class).controlCamera(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
    /**
     * Takes no arguments besides the credentials and yields an Integer inside an HttpResult. The
     * value is boxed, so unboxing it to int throws if the result holds null.
     */
    public static Observable<HttpResult<Integer>> getBridgeFloodRquestTime() {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeFloodRquestTime(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }
    /**
     * Capture history is paged, and the caller's body is passed on as is.
     */
    public static Observable<HttpPageResult<BridgeFloodCaptrueInfo>> getPictureHistoryPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(POIService.class).getPictureHistoryPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
    public static Observable<HttpPageResult<BridgeFloodTask>> getBridgeFloodTaskList(RequestBody route) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeFloodTaskList(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
    public static Observable<HttpPageResult<BridgePatrolBean>> getBridgeFloodTaskPatrolList(RequestBody route) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeFloodTaskPatrolList(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
    /**
     * Adding and editing a patrol both return UploadHttpResult<BridgePatrolInfo> and both take a
     * caller-built body.
     */
    public static Observable<UploadHttpResult<BridgePatrolInfo>> addBridgeFloodTaskPatrol(RequestBody route) {
        return ServiceFactory.getInstance().createService(POIService.class).addBridgeFloodTaskPatrol(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
    public static Observable<UploadHttpResult<BridgePatrolInfo>> editBridgeFloodTaskPatrol(RequestBody route) {
        return ServiceFactory.getInstance().createService(POIService.class).editBridgeFloodTaskPatrol(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
    /**
     * Deletion goes by int id, unlike add and edit, and it returns UploadHttpResult<Object>, so
     * the result carries no typed patrol data.
     */
    public static Observable<UploadHttpResult<Object>> deleteBridgeFloodTaskPatrol(int id) {
        return ServiceFactory.getInstance().createService(POIService.class).deleteBridgeFloodTaskPatrol(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }
    public static Observable<HttpPageResult<BridgePatrolInfo>> getBridgeFloodTaskPatrolRecordPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeFloodTaskPatrolRecordPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
    public static Observable<HttpPageResult<BridgeFloodTask>> getBridgeFloodTaskReceiveList(RequestBody route) {
        return ServiceFactory.getInstance().createService(POIService.class).getBridgeFloodTaskReceiveList(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
    /**
     * Receiving a task takes a caller-built body and returns UploadHttpResult<Object>, so callers
     * get no typed payload back.
     */
    public static Observable<UploadHttpResult<Object>> receiveBridgeFloodTask(RequestBody route) {
        return ServiceFactory.getInstance().createService(POIService.class).receiveBridgeFloodTask(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
}
