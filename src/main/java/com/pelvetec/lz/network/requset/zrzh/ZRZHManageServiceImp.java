/*
 * Static shortcuts that bind ZRZHManageService to the current login: each method asks
 * ServiceFactory for the service and passes DemoCache's authKey and sessionId ahead of the
 * caller's arguments. The credentials are read when the method runs, not when the Observable is
 * subscribed, so ZRZHManageServiceManage calls these inside flatMap, where a retried chain calls
 * them again.
 */
package com.pelvetec.lz.network.requset.zrzh;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.zrzh.DisasterBean;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import rx.Observable;

public class ZRZHManageServiceImp {

    //灾害列表（分页）
    public static Observable<HttpPageResult<DisasterBean>> getDisasterBTPage(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(
                ZRZHManageService.class).getDisasterBTPage(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //删除
    public static Observable<UploadHttpResult<Object>> deleteDisasterBT(int id) {
        // id is sent as the recordId query parameter.
        return ServiceFactory.getInstance().createService(
                ZRZHManageService.class).deleteDisasterBT(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), id);
    }

    //获取编号
    public static Observable<HttpResult<String>> getDisasterBTCode(String rdPathCode,
                                                                        int disasterType,
                                                                        Integer direction) {
        // direction may be null, in which case Retrofit leaves it out of the query string.
        return ServiceFactory.getInstance().createService(
                ZRZHManageService.class).getDisasterBTCode(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), rdPathCode, disasterType, direction);
    }

    //更新
    public static Observable<UploadHttpResult<Object>> updateDisasterBT(
            RequestBody body) {
        return ServiceFactory.getInstance().createService(
                ZRZHManageService.class).updateDisasterBT(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), body);
    }

    /**
     * Used for beans without an id; the call differs from update only in its path.
     */
    public static Observable<UploadHttpResult<Object>> addDisasterBT(RequestBody body) {
        return ServiceFactory.getInstance().createService(ZRZHManageService.class)
                .addDisasterBT(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }
}
