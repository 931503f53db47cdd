/*
 * Static adapters ask ServiceFactory for a StaffMonthService on every call and fill in the auth
 * key and session id from DemoCache, so callers pass only a body or an id. The returned Observable
 * does nothing until subscribed, and StaffMonthServiceManage does that subscribing.
 */
package com.pelvetec.lz.network.requset.staffMonth;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.staffMonth.StaffMonthBean;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 养护人员管理-月考核
 */
public class StaffMonthServiceImp {

    /**
     * The credentials are read when this method runs, not at subscription. A retry only sends a
     * refreshed session if this method is invoked again, which the switchMap in
     * StaffMonthServiceManage does.
     */
    public static Observable<HttpPageResult<StaffMonthBean>> getStaffMonthPage(RequestBody rout) {
        return ServiceFactory.getInstance().createService(StaffMonthService.class).getStaffMonthPage(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), rout);
    }

    public static Observable<UploadHttpResult<Object>> addStaffMonth(RequestBody rout) {
        return ServiceFactory.getInstance().createService(StaffMonthService.class).addStaffMonth(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), rout);
    }

    /**
     * The id goes straight to the GET query with no range check, so zero or negative values are
     * sent as given.
     */
    public static Observable<UploadHttpResult<Object>> deleteStaffMonth(int id) {
        return ServiceFactory.getInstance().createService(StaffMonthService.class).deleteStaffMonth(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

}
