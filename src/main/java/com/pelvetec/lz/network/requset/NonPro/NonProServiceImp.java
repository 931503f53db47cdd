/*
 * Static wrappers that look up NonProService through ServiceFactory and fill in the current
 * authKey and sessionId from DemoCache. The credentials are read when a method is called, and
 * Retrofit fixes them into that request.
 */
package com.pelvetec.lz.network.requset.NonPro;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.nonPro.staff.NonProStaffBean;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import rx.Observable;

public class NonProServiceImp {
    /**
     * Because the manager calls this inside switchMap, each retry calls it again and picks up
     * whatever credentials DemoCache holds at that moment.
     */
    public static Observable<HttpPageResult<NonProStaffBean>> getNonProStaffPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(NonProService.class).getNonProStaffPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    public static Observable<UploadHttpResult<Object>> addNonProStaff(RequestBody route) {
        return ServiceFactory.getInstance().createService(NonProService.class).addNonProStaff(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    public static Observable<UploadHttpResult<Object>> deleteNonProStaff(int id) {
        return ServiceFactory.getInstance().createService(NonProService.class).deleteNonProStaff(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

}
