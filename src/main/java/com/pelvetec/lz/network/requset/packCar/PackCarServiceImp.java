/*
 * Static adapters that get a PackCarService proxy from ServiceFactory and fill in authKey and
 * sessionId from DemoCache on every call.
 */
package com.pelvetec.lz.network.requset.packCar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.packCar.PackCarBean;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import rx.Observable;

public class PackCarServiceImp {


    /*获取分页信息*/

    public static Observable<HttpPageResult<PackCarBean>> getPackCarPage(RequestBody route) {
        // Unlike the notice-form adapters, this uses the one-argument createService, so the
        // Retrofit instance is the one ServiceFactory supplies by default.
        return ServiceFactory.getInstance().createService(PackCarService.class).getPackCarPage(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * 添加
     */
    public static Observable<UploadHttpResult<Object>> addPackCar(RequestBody route) {
        // The manager picks between this method and editPackCar from the bean's id.
        return ServiceFactory.getInstance().createService(PackCarService.class).addPackCar(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * 修改
     */
    public static Observable<UploadHttpResult<Object>> editPackCar(RequestBody route) {
        return ServiceFactory.getInstance().createService(PackCarService.class).editPackCar(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), route);
    }

    /**
     * 删除当前打包计划
     */
    public static Observable<UploadHttpResult<Object>> deletePackCar(int id) {
        // The id goes out as a query parameter, and there is no body.
        return ServiceFactory.getInstance().createService(PackCarService.class).deletePackCar(DemoCache.getAuthkey(),
                DemoCache.getSessionID(), id);
    }
}
