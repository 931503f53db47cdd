/*
 * Wraps each StopReportService endpoint in a static method that fills in authKey and sessionId
 * from DemoCache, so callers supply only the JSON body or the record id. Every method asks
 * ServiceFactory for a StopReportService proxy, forwards to the endpoint of the same name, and
 * returns that Observable unchanged. Credentials are read when a wrapper is called, not when its
 * Observable is subscribed, which is why StopReportServiceManage calls these wrappers inside
 * switchMap.
 */
package com.pelvetec.lz.network.requset.stopReport;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.stopReport.StopReportBusBean;
import com.pelvetec.lz.model.stopReport.StopReportTOBean;
import com.pelvetec.lz.model.stopReport.StopReportVillBean;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * No field caches the service proxy or the credentials; every call goes back to ServiceFactory and
 * DemoCache.
 */
public class StopReportServiceImp {


    /**
     * getBusPage
     */
    public static Observable<HttpPageResult<StopReportBusBean>> getBusPage(RequestBody requestBody) {
        // The two DemoCache values are evaluated here as arguments, so the returned Observable
        // keeps the authKey and sessionId that were current at this moment, even if it is
        // subscribed later or resubscribed.
        return ServiceFactory.getInstance().createService(StopReportService.class).getBusPage(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * addBus
     */
    public static Observable<UploadHttpResult<Object>> addBus(RequestBody requestBody) {
        // Creates a bus record; StopReportServiceManage.addBus routes here only when the bean's id
        // is null and uses editBus otherwise.
        return ServiceFactory.getInstance().createService(StopReportService.class).addBus(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * editBus
     */
    public static Observable<UploadHttpResult<Object>> editBus(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(StopReportService.class).editBus(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * deleteBus
     */
    public static Observable<UploadHttpResult<Object>> deleteBus(int id) {
        // The id goes into the GET URL as a query parameter; for example deleteBus(42) requests
        // road/reporting/deleteBus with id=42 next to authKey and sessionId.
        return ServiceFactory.getInstance().createService(StopReportService.class).deleteBus(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }


    /**
     * getTOPage
     */
    public static Observable<HttpPageResult<StopReportTOBean>> getTOPage(RequestBody requestBody) {
        // The TO wrappers reach the danger endpoints (getDangerPage, addDanger, updateDanger,
        // deleteDanger) through the interface mapping.
        return ServiceFactory.getInstance().createService(StopReportService.class).getTOPage(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * addTO
     */
    public static Observable<UploadHttpResult<Object>> addTO(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(StopReportService.class).addTO(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * editTO
     */
    public static Observable<UploadHttpResult<Object>> editTO(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(StopReportService.class).editTO(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * deleteTO
     */
    public static Observable<UploadHttpResult<Object>> deleteTO(int id) {
        return ServiceFactory.getInstance().createService(StopReportService.class).deleteTO(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * getVillPage
     */
    public static Observable<HttpPageResult<StopReportVillBean>> getVillPage(RequestBody requestBody) {
        // The village wrappers reach the Country endpoints (getCountryPage, addCountry,
        // updateCountry, deleteCountry).
        return ServiceFactory.getInstance().createService(StopReportService.class).getVillPage(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * addVill
     */
    public static Observable<UploadHttpResult<Object>> addVill(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(StopReportService.class).addVill(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * editVill
     */
    public static Observable<UploadHttpResult<Object>> editVill(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(StopReportService.class).editVill(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * deleteVill
     */
    public static Observable<UploadHttpResult<Object>> deleteVill(int id) {
        return ServiceFactory.getInstance().createService(StopReportService.class).deleteVill(
                DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }


}
