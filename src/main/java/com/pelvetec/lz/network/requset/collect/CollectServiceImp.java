/*
 * Wraps the remote data-collection calls in static methods. Each one gets a CollectService from
 * the ServiceFactory singleton and forwards the request along with the auth key and session ID
 * read from DemoCache. The class keeps no state of its own, so both credentials must already be
 * set in DemoCache before any method runs. Every method returns an rx Observable holding an
 * HttpResult, HttpPageResult or UploadHttpResult wrapper. The save methods at the end decide
 * between an add endpoint and an update endpoint by checking whether the bean's id is null.
 */
package com.pelvetec.lz.network.requset.collect;

import com.pelvetec.lz.DemoCache;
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
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * All members are static, so no instance is ever created, and every method asks the factory for
 * the service again instead of holding one in a field.
 */
public class CollectServiceImp {
    //采集获取数据字典
    public static Observable<HttpResult<List<CollectType>>> getCollectType() {
        // No request body is sent here; only the two credentials go with the request.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .getCollectType(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    //采集地图获取数据
    public static Observable<HttpResult<CollectMapBean>> getCollectMap(CollectMapBody route) {
        // Takes a typed CollectMapBody rather than a prebuilt RequestBody, so the caller passes a
        // bean instead of building the body itself.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .getCollectMap(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    //同步数据
    public static Observable<UploadHttpResult<Object>> addCollectPatrol(CollectAllMapData route) {
        // The whole CollectAllMapData object is handed over in one call, and the reply's payload
        // is typed only as Object, so callers have to inspect or cast it themselves.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .addCollectPatrol(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    //联动字段查询数据
    public static Observable<HttpResult<Object>> getCollectInfo(RequestBody route) {
        // The RequestBody is passed through unchanged, so the caller must build its content and
        // media type.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .getCollectInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    //查询最近的数据
    public static Observable<HttpResult<Object>> getNearest(RequestBody route) {
        // Works the same way as getCollectInfo: an untouched caller-built body and an Object-typed
        // result.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .getNearest(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    //上传图片
    public static Observable<UploadHttpResult<Object>> updatePic(RequestBody route) {
        // The image data arrives already packed into a RequestBody; nothing here checks or
        // converts it.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .updatePic(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 我的数据查询
     */
    public static Observable<HttpPageResult<CollectMapListBean>> getCollectMapDataPage(RequestBody route) {
        // There are no page arguments, so paging parameters must travel inside the RequestBody,
        // and the reply comes in a HttpPageResult wrapper.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .getCollectMapDataPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 我的桥梁查询
     */
    public static Observable<HttpPageResult<CollectBridgeBean>> getBridgePage(RequestBody route) {
        // Bridges, tunnels and culverts each have their own paged endpoint and result bean, but
        // all of them follow the same body-in, page-out pattern.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .getBridgePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 我的隧道查询
     */
    public static Observable<HttpPageResult<CollectTunnelBean>> getTunnelPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(CollectService.class)
                .getTunnelPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 我的涵洞查询
     */
    public static Observable<HttpPageResult<CollectCulvertBean>> getCulvertPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(CollectService.class)
                .getCulvertPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 我的普通路线查询
     */
    public static Observable<HttpPageResult<CollectLineBean>> getCollectLinePage(RequestBody body) {
        // The parameter is called body here rather than route, but it plays the same role as in
        // the other paged queries.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .getCollectLinePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //采集获取道路数据
    public static Observable<HttpResult<List<CollectRoadBean>>> getCollectRoad(RequestBody route) {
        // Returns the whole list in a HttpResult instead of a page wrapper.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .getCollectRoad(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    //删除
    public static Observable<UploadHttpResult<Object>> delete(RequestBody route) {
        // A single endpoint handles deletion, so which record is removed depends only on the
        // contents of the RequestBody.
        return ServiceFactory.getInstance().createService(CollectService.class)
                .delete(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    //添加或更新采集线/路段（无id时添加，否则更新）
    public static Observable<UploadHttpResult<CollectLineRoadBase>> addLine(boolean isline, CollectLineRoadBase route) {
        // The isline flag picks the line endpoints or the road endpoints, and the id then picks
        // add or update. For example, isline true with id set goes to updateLine, while isline
        // false with id null goes to addRoad.
        if (isline) {
            // The route must not be null, because calling getId on it would throw
            // NullPointerException before any request is made; the same applies to every save
            // method below.
            if (route.getId() == null) {
                return ServiceFactory.getInstance().createService(CollectService.class)
                        .addLine(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
            } else {
                return ServiceFactory.getInstance().createService(CollectService.class)
                        .updateLine(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
            }
        } else {
            if (route.getId() == null) {
                return ServiceFactory.getInstance().createService(CollectService.class)
                        .addRoad(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
            } else {
                return ServiceFactory.getInstance().createService(CollectService.class)
                        .updateRoad(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
            }
        }
    }

    //添加或更新桥梁
    public static Observable<UploadHttpResult<CollectBridgeBean>> addBridge(CollectBridgeBean route) {
        // A null id means the bridge is sent to addBridge, and any non-null id value goes to
        // updateBridge; both branches return the same result type.
        if (route.getId() == null) {
            return ServiceFactory.getInstance().createService(CollectService.class)
                    .addBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        } else {
            return ServiceFactory.getInstance().createService(CollectService.class)
                    .updateBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        }
    }

    //添加或更新隧道
    public static Observable<UploadHttpResult<CollectTunnelBean>> addTunnel(CollectTunnelBean route) {
        // Uses the same null-id rule as addBridge, applied to the tunnel endpoints.
        if (route.getId() == null) {
            return ServiceFactory.getInstance().createService(CollectService.class)
                    .addTunnel(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        } else {
            return ServiceFactory.getInstance().createService(CollectService.class)
                    .updateTunnel(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        }
    }

    //添加或更新涵洞
    public static Observable<UploadHttpResult<CollectCulvertBean>> addCulvert(CollectCulvertBean route) {
        // Uses the same null-id rule, applied to the culvert endpoints.
        if (route.getId() == null) {
            return ServiceFactory.getInstance().createService(CollectService.class)
                    .addCulvert(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        } else {
            return ServiceFactory.getInstance().createService(CollectService.class)
                    .updateCulvert(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        }
    }

    //添加或更新单点数据
    public static Observable<UploadHttpResult<CollectPoiBean>> addPoi(CollectPoiBean route) {
        // A single point is added when its id is null and updated otherwise, exactly as the
        // structure beans above are.
        if (route.getId() == null) {
            return ServiceFactory.getInstance().createService(CollectService.class)
                    .addPoi(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        } else {
            return ServiceFactory.getInstance().createService(CollectService.class)
                    .updatePoi(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
        }
    }
}
