/*
 * Gives static entry points to every ConstuctService endpoint so callers only pass the request
 * body, or nothing for the list calls. On each call it asks the ServiceFactory singleton for a
 * ConstuctService proxy. It then reads authKey and sessionId from DemoCache at that moment and
 * forwards them with the body. Each Observable is returned unchanged, so subscribing, threading
 * and error handling stay with the caller.
 */
package com.pelvetec.lz.network.requset.constuct;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.constuct.curing.ConsutctCuringInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctHiddenInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctProgressInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctTypeInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class ConstuctServiceImp {

    /**
     * Credentials are read from DemoCache on every call, not cached here, so a request made after
     * DemoCache's values change uses the new ones.
     */
    public static Observable<HttpPageResult<UnderConstuctInfo>> getPageConstruct(RequestBody body) {
        return ServiceFactory.getInstance().createService(ConstuctService.class).getPageConstruct(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(),
                body
        );
    }

    /**
     * The body is passed through as built by the caller. This method does not validate or
     * serialise it.
     */
    public static Observable<HttpResult<UnderConstuctInfo>> addConstruct(RequestBody body) {
        return ServiceFactory.getInstance().createService(ConstuctService.class).addConstruct(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(),
                body
        );
    }

    /**
     * Takes no body because the GET endpoint only needs the two credential query parameters.
     */
    public static Observable<HttpResult<List<UnderConstuctInfo>>> getSimpleConstuctList() {
        return ServiceFactory.getInstance().createService(ConstuctService.class).getSimpleConstuctList(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID()
        );
    }

    /**
     * Forwards a progress entry, with authKey and sessionId filled in from DemoCache.
     */
    public static Observable<HttpResult<ConstuctProgressInfo>> addConstructProgress(RequestBody info) {
        return ServiceFactory.getInstance().createService(ConstuctService.class).addConstructProgress(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(),
                info
        );
    }

    /**
     * Routes to the concealment add endpoint and returns the record the server sends back.
     */
    public static Observable<HttpResult<ConstuctHiddenInfo>> addConstructHidden(RequestBody info) {
        return ServiceFactory.getInstance().createService(ConstuctService.class).addConstructHidden(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(),
                info);
    }

    /**
     * Like getSimpleConstuctList, only the cached credentials are sent.
     */
    public static Observable<HttpResult<List<ConstuctTypeInfo>>> getConstructTypeList(){
        return ServiceFactory.getInstance().createService(ConstuctService.class).getConstructTypeList(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID()
        );
    }

    /**
     * The page and filter fields must already be in info, because only the credentials are added
     * here.
     */
    public static Observable<HttpPageResult<ConstuctHiddenInfo>> getPageHidden(RequestBody info) {
        return ServiceFactory.getInstance().createService(ConstuctService.class).getPageHidden(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(),
                info
        );
    }


    /**
     * Paged lookup of maintain records, wrapped in HttpPageResult.
     */
    public static Observable<HttpPageResult<ConsutctCuringInfo>> getPageMaintain(RequestBody info) {
        return ServiceFactory.getInstance().createService(ConstuctService.class).getPageMaintain(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(),
                info
        );
    }

    /**
     * Adds a maintain record and returns the server's single-item HttpResult.
     */
    public static Observable<HttpResult<ConsutctCuringInfo>> addMaintain(RequestBody info) {
        return ServiceFactory.getInstance().createService(ConstuctService.class).addMaintain(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(),
                info
        );
    }

    /**
     * Mirrors addMaintain but hits the update path, so info should identify the existing record.
     */
    public static Observable<HttpResult<ConsutctCuringInfo>> updateMaintain(RequestBody info) {
        return ServiceFactory.getInstance().createService(ConstuctService.class).updateMaintain(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(),
                info
        );
    }
}
