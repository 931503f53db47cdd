/*
 * Static entry points for the bridge, tunnel and culvert calls of the BTCService Retrofit
 * interface, returning rx Observables so callers never touch Retrofit setup. Each method asks
 * ServiceFactory for a BTCService bound to the getSYRetrofit instance. It reads the auth key and
 * session ID from DemoCache at the moment of the call and passes them ahead of its own argument.
 * Most methods forward a caller-built RequestBody or an id unchanged. The export methods instead
 * turn a Map into a JSON body themselves and return the raw ResponseBody.
 */
package com.pelvetec.lz.network.requset.bridgeTunnelCulvert;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.model.bridge.BridgeDamageForm;
import com.pelvetec.lz.model.bridge.BridgeRecordBean;
import com.pelvetec.lz.model.culvert.CulvertBrowseBean;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.model.culvert.CulvertPeopleBean;
import com.pelvetec.lz.model.culvert.CulvertRecordBean;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
import com.pelvetec.lz.model.tunnel.TunnelDamageForm;
import com.pelvetec.lz.model.tunnel.TunnelRecordBean;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Has no fields and repeats the ServiceFactory lookup on every call, so each new call uses
 * whatever DemoCache holds at that time. An Observable already returned keeps the auth key and
 * session ID that were read when it was created, even if DemoCache changes before subscription.
 */
public class BTCServiceImp {

    /**
     * Returns an HttpPageResult page wrapper rather than a plain list. Any paging or filter
     * criteria must already be encoded in requestBody by the caller, because nothing is added or
     * checked here.
     */
    public static Observable<HttpPageResult<BridgeBrowseBean>> getBridgeBrowsePage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getBridgeBrowsePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Takes the same kind of body as the paged call, but the result is an HttpResult wrapping a
     * List of BridgeBrowseBean with no page wrapper.
     */
    public static Observable<HttpResult<List<BridgeBrowseBean>>> getBridgeBrowse(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getBridgeBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Has exactly the same argument and result types as getBridgeBrowse but calls a different
     * BTCService method. Swapping one for the other still compiles, yet it reaches a different
     * endpoint.
     */
    public static Observable<HttpResult<List<BridgeBrowseBean>>> getSelectBridgeBrowse(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getSelectBridgeBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Mutations return UploadHttpResult typed only as Object, so callers get no bean back and can
     * only inspect the wrapper itself.
     */
    public static Observable<UploadHttpResult<Object>> updateBridgeBrowse(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).updateBridgeBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * The id is a primitive int, so it can never be null here; a caller that has no id would have
     * to pass some int, such as zero, which is sent unchanged.
     */
    public static Observable<UploadHttpResult<Object>> deleteBridgeBrowse(int id) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).deleteBridgeBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    public static Observable<ResponseBody> outBridgeBrowseExcel(Map map)
    {
        // The raw Map type means keys and values are not type-checked; whatever GsonUtil makes of
        // them becomes the request JSON.
        String rout = GsonUtil.mapsToJson(map);
        // Sets the media type to JSON with a UTF-8 charset, and okhttp encodes the string with
        // that charset. Without it, the server would not get the body typed as JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),rout);
        // Returns the unparsed ResponseBody instead of a result wrapper. The caller must read the
        // bytes itself and close the body when done, as okhttp requires, to free the connection.
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).outBridgeBrowseExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpPageResult<BridgeRecordBean>> getBridgeRecordPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getBridgeRecordPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * The examineId is forwarded unchanged, and the reply is a single BridgeRecordBean inside
     * HttpResult rather than a list.
     */
    public static Observable<HttpResult<BridgeRecordBean>> getBridgeRecordInfo(int examineId) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getBridgeRecordInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), examineId);
    }

    /**
     * Takes no argument and always passes the fixed value 1 as the third parameter.
     * getTunnelRecordForm has the same shape but passes 2 and expects TunnelDamageForm elements.
     */
    public static Observable<HttpResult<List<BridgeDamageForm>>> getBridgeRecordForm() {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getBridgeRecordForm(DemoCache.getAuthkey(), DemoCache.getSessionID(), 1);
    }

    /**
     * The update and add calls have identical signatures. Which one the server treats as a new
     * record depends only on the BTCService method called, not on the body.
     */
    public static Observable<UploadHttpResult<Object>> updateBridgeRecord(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).updateBridgeRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<Object>> addBridgeRecord(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).addBridgeRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<Object>> deleteBridgeRecord(int id) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).deleteBridgeRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }
    /**
     * Builds the body the same way as outBridgeBrowseExcel, from Map to JSON to a UTF-8
     * RequestBody, but sends it to the record export call.
     */
    public static Observable<ResponseBody> outBridgeRecordExcel(Map map)
    {
        String rout = GsonUtil.mapsToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),rout);
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).outBridgeRecordExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * The tunnel methods match the bridge ones one for one. They differ only in the BTCService
     * method called and the bean types.
     */
    public static Observable<HttpPageResult<TunnelBrowseBean>> getTunnelBrowsePage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getTunnelBrowsePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpResult<List<TunnelBrowseBean>>> getTunnelBrowse(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getTunnelBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Always passes the fixed value 2, where the bridge form call passes 1.
     */
    public static Observable<HttpResult<List<TunnelDamageForm>>> getTunnelRecordForm() {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getTunnelRecordForm(DemoCache.getAuthkey(), DemoCache.getSessionID(), 2);
    }

    /**
     * Mirrors getSelectBridgeBrowse: it has the same types as getTunnelBrowse but calls a separate
     * BTCService method.
     */
    public static Observable<HttpResult<List<TunnelBrowseBean>>> getSelectTunnelBrowse(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getSelectTunnelBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<Object>> updateTunnelBrowse(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).updateTunnelBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<Object>> deleteTunnelBrowse(int id) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).deleteTunnelBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }
    /**
     * Uses the same Map-to-JSON export path. The caller must consume and close the returned
     * ResponseBody.
     */
    public static Observable<ResponseBody> outTunnelBrowseExcel(Map map)
    {
        String rout = GsonUtil.mapsToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),rout);
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).outTunnelBrowseExcel(DemoCache.getAuthkey(),DemoCache.getSessionID(), requestBody);
    }

    public static Observable<HttpPageResult<TunnelRecordBean>> getTunnelRecordPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getTunnelRecordPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * The examineId is forwarded unchanged, and the reply is one TunnelRecordBean rather than a
     * list.
     */
    public static Observable<HttpResult<TunnelRecordBean>> getTunnelRecordInfo(int examineId) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getTunnelRecordInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), examineId);
    }

    public static Observable<UploadHttpResult<Object>> updateTunnelRecord(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).updateTunnelRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<Object>> addTunnelRecord(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).addTunnelRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<Object>> deleteTunnelRecord(int id) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).deleteTunnelRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }
    /**
     * Sends the JSON built from the Map to the tunnel record export call and returns the raw body
     * unparsed.
     */
    public static Observable<ResponseBody> outTunnelRecordExcel(Map map)
    {
        String rout = GsonUtil.mapsToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),rout);
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).outTunnelRecordExcel(DemoCache.getAuthkey(),DemoCache.getSessionID(), requestBody);
    }

    /**
     * Unlike the bridge and tunnel browse pages, this page holds CulvertInfoBean items. The
     * super-page call below is the one that returns CulvertBrowseBean.
     */
    public static Observable<HttpPageResult<CulvertInfoBean>> getCulvertBrowsePage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getCulvertBrowsePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Takes the same RequestBody argument as getCulvertBrowsePage, but each page item is
     * deserialized as CulvertBrowseBean.
     */
    public static Observable<HttpPageResult<CulvertBrowseBean>> getCulvertBrowseSuperPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getCulvertBrowseSuperPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Looks up by a single id yet returns a List, so callers must handle an empty list or several
     * entries rather than assume exactly one.
     */
    public static Observable<HttpResult<List<CulvertInfoBean>>> getCulvertBrowseInfo(int id) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getCulvertBrowseInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    public static Observable<HttpResult<List<CulvertInfoBean>>> getCulvertBrowse(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getCulvertBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<Object>> updateCulvertBrowse(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).updateCulvertBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Culverts have an add call for browse entries as well as an update call, which the bridge and
     * tunnel groups here do not have.
     */
    public static Observable<UploadHttpResult<Object>> addCulvertBrowse(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).addCulvertBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * This is the only UploadHttpResult in the class with a typed payload, a CulvertPeopleBean, so
     * the caller can read a bean from the result.
     */
    public static Observable<UploadHttpResult<CulvertPeopleBean>> getNowMonthAdd(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getNowMonthAdd(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<Object>> deleteCulvertBrowse(int id) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).deleteCulvertBrowse(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    public static Observable<ResponseBody> outCulvertBrowseExcel(Map map)
    {
        String rout = GsonUtil.mapsToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),rout);
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).outCulvertBrowseExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Paged culvert records come back as CulvertRecordBean items, and the query criteria travel in
     * requestBody.
     */
    public static Observable<HttpPageResult<CulvertRecordBean>> getCulvertRecordPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getCulvertRecordPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<Object>> updateCulvertRecord(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).updateCulvertRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    public static Observable<UploadHttpResult<Object>> addCulvertRecord(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).addCulvertRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    /**
     * Like the other delete calls, it takes a primitive int id that is sent as is.
     */
    public static Observable<UploadHttpResult<Object>> deleteCulvertRecord(int id) {
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).deleteCulvertRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * Chooses between two endpoints based on which argument is present. For example, areaid 5 with
     * examineRecordId 9 queries by area 5 and ignores 9. The boxed Integer parameters let a caller
     * leave either one null.
     */
    public static Observable<HttpResult<List<CulvertInfoBean>>> getCulvertRecordBrowse(Integer areaid, Integer examineRecordId) {
        // When areaid is non-null it always takes priority, even if examineRecordId is also set.
        if (areaid != null) {
            return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getCulvertRecordBrowseByAreaid(DemoCache.getAuthkey(), DemoCache.getSessionID(), areaid);
        } else {
            // Reached only when areaid is null. examineRecordId is passed through without a null
            // check, so calling with both arguments null forwards a null id to the service.
            return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).getCulvertRecordBrowseByExId(DemoCache.getAuthkey(), DemoCache.getSessionID(), examineRecordId);
        }
    }
    /**
     * This is the last export. It shares the Map-to-JSON body building and the raw ResponseBody
     * result with the other out methods.
     */
    public static Observable<ResponseBody> outCulvertRecordExcel(Map map)
    {
        String rout = GsonUtil.mapsToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),rout);
        return ServiceFactory.getInstance().createService(BTCService.class, ServiceFactory.getInstance().getSYRetrofit()).outCulvertRecordExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

}
