/*
 * Static shortcuts that build a KnockOffFormService on ServiceFactory's getSYRetrofit() instance
 * and call the matching endpoint, filling authKey and sessionId from DemoCache.
 */
package com.pelvetec.lz.network.requset.knockOffForm;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.knockOffForm.KnockOffFormInfo;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import rx.Observable;

public class KnockOffFormServiceImp {

    /**
     * The body must already hold the JSON filter, which KnockOffFormServiceManager builds from a
     * map.
     */
    public static Observable<HttpPageResult<KnockOffFormInfo>> getPage(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(KnockOffFormService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * authKey and sessionId are read here, at call time, and fixed into the returned Observable,
     * so resubscribing it resends the same values.
     */
    public static Observable<UploadHttpResult> deleteRecord(int id) {
        return ServiceFactory.getInstance()
                .createService(KnockOffFormService.class, ServiceFactory.getInstance().getSYRetrofit())
                .deleteRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * Sends the caller's JSON body to addWorked unchanged.
     */
    public static Observable<UploadHttpResult> addRecord(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(KnockOffFormService.class, ServiceFactory.getInstance().getSYRetrofit())
                .addRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Same as addRecord, but targets updateWorked.
     */
    public static Observable<UploadHttpResult> editRecord(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(KnockOffFormService.class, ServiceFactory.getInstance().getSYRetrofit())
                .editRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }
}
