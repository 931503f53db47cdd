/*
 * Static helpers that obtain an AssetsService client from ServiceFactory and prepend the authKey
 * and sessionId held in DemoCache, so callers pass only the request arguments. The session values
 * are read when a helper is called, not when its Observable is subscribed. AssetsServiceManage
 * therefore calls these helpers inside defer, flatMap or switchMap, so that a retry calls them
 * again and picks up renewed values.
 */
package com.pelvetec.lz.network.requset.assets;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.assets.manager.AssetsBean;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds no state; each helper asks ServiceFactory for a client on every call.
 */
public class AssetsServiceImp {

    /**
     * 分页获取资产信息
     */
    public static Observable<HttpPageResult<AssetsBean>> getPageAssets(int pageNo,
                                                                            int pageSize,
                                                                            String keyWord,
                                                                            Integer status) {
        // status is sent as the enabled query parameter; a null status or keyWord leaves that
        // parameter out of the URL.
        return ServiceFactory.getInstance().createService(AssetsService.class)
                .getPageAssets(DemoCache.getAuthkey(), DemoCache.getSessionID(), pageNo, pageSize, keyWord, status);
    }

    public static Observable<UploadHttpResult<Object>> addAssets(RequestBody route) {
        // The route body is forwarded unchanged; only the two session values are added here.
        return ServiceFactory.getInstance().createService(AssetsService.class)
                .addAssets(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }


    public static Observable<UploadHttpResult<Object>> editAssets(RequestBody route) {
        return ServiceFactory.getInstance().createService(AssetsService.class)
                .editAssets(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }


    public static Observable<UploadHttpResult<Object>> deleteAssets(int id) {
        return ServiceFactory.getInstance().createService(AssetsService.class)
                .deleteAssets(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * The caller's body carries the query conditions; this helper adds nothing to it.
     */
    public static Observable<HttpPageResult<AssetsBean>> getPageRecord(RequestBody route) {
        return ServiceFactory.getInstance().createService(AssetsService.class)
                .getPageRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    public static Observable<UploadHttpResult<Map<String, List<String>>>> getMonthRecord(String epc,
                                                                   long startTimeSeq,
                                                                   long endTimeSeq) {
        return ServiceFactory.getInstance().createService(AssetsService.class)
                .getMonthRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), epc, startTimeSeq, endTimeSeq);
    }


}
