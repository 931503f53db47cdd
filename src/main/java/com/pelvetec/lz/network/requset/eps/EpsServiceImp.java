/*
 * Wraps each EpsService call and injects the auth key and session id read from DemoCache at call
 * time, so callers pass only a body, record id or month. Every method gets its proxy from
 * ServiceFactory's one-argument createService. The returned Observables are not subscribed here,
 * so threading, retries and subscription are up to the caller.
 */
package com.pelvetec.lz.network.requset.eps;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.eps.people.EpsPeopleBean;
import com.pelvetec.lz.model.eps.supplies.EpsSuppliesBean;
import com.pelvetec.lz.model.eps.unit.EpsUnitPeopleInfo;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import rx.Observable;

public class EpsServiceImp {
    /**
     * eps-获取分页应急物资信息
     */
    public static Observable<HttpPageResult<EpsSuppliesBean>> getPageSupplies(RequestBody body) {
        // DemoCache is read when this method runs, not when the Observable is subscribed. A
        // session id refreshed after building, or seen on a later retry of the same Observable, is
        // therefore not picked up.
        return ServiceFactory.getInstance()
                .createService(EpsService.class)
                .getPageSupplies(DemoCache.getAuthkey(), DemoCache.getSessionID(),body);
    }

    /**
     * eps-添加物资信息
     */
    public static Observable<UploadHttpResult<Object>> addSupplies(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(EpsService.class)
                .addSupplies(DemoCache.getAuthkey(), DemoCache.getSessionID(),body);
    }

    /**
     * eps-根据流水号删除
     */
    public static Observable<UploadHttpResult<Object>> deleteSupplies(int id) {
        // The id goes out as a query parameter after the auth values. For example, id 42 gives
        // matter/delete?authKey=…&sessionId=…&id=42.
        return ServiceFactory.getInstance()
                .createService(EpsService.class)
                .deleteSupplies(DemoCache.getAuthkey(), DemoCache.getSessionID(),id);
    }

    /**
     * eps-分页获取人员信息
     */
    public static Observable<HttpPageResult<EpsPeopleBean>> getPagePeople(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(EpsService.class)
                .getPagePeople(DemoCache.getAuthkey(), DemoCache.getSessionID(),body);
    }

    /**
     * eps-添加人员信息
     */
    public static Observable<UploadHttpResult<Object>> addPeople(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(EpsService.class)
                .addPeople(DemoCache.getAuthkey(), DemoCache.getSessionID(),body);
    }

    /**
     * eps-编辑人员信息
     */
    public static Observable<UploadHttpResult<Object>> editPeople(RequestBody body) {
        // Add and edit forward the same kind of JSON body and differ only in endpoint, so the
        // caller chooses by whether the person already exists.
        return ServiceFactory.getInstance()
                .createService(EpsService.class)
                .editPeople(DemoCache.getAuthkey(), DemoCache.getSessionID(),body);
    }

    /**
     * eps-根据人员流水号删除
     */
    public static Observable<UploadHttpResult<Object>> deletePeople(int id) {
        return ServiceFactory.getInstance()
                .createService(EpsService.class)
                .deletePeople(DemoCache.getAuthkey(), DemoCache.getSessionID(),id);
    }

    /**
     * eps-机构配备情况统计
     */
    public static Observable<HttpResult<EpsUnitPeopleInfo>> getCalculate(String yearMonth) {
        // yearMonth is forwarded unchanged; its format is not checked here.
        return ServiceFactory.getInstance()
                .createService(EpsService.class).getCalculate(DemoCache.getAuthkey(),DemoCache.getSessionID(),yearMonth);
    }

}
