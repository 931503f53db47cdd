/*
 * Binds each patrol status endpoint to the current session. Every static method builds the service
 * from ServiceFactory against the Retrofit instance from getSYRetrofit and fills the auth key and
 * session ID from DemoCache. Callers pass only the body or the id. The returned Observable has not
 * made a request yet.
 */
package com.pelvetec.lz.network.requset.patrolStatusForm;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusDayInfo;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusInfo;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class PatrolStatusFormServiceImp {

    /**
     * The auth key and session ID are read when this method runs, not when the Observable is
     * subscribed. A later resubscription of the same Observable therefore repeats the request with
     * the values read here.
     */
    public static Observable<HttpPageResult<PatrolStatusDayInfo>> getPatrolStatusRecordPage(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService
                (PatrolStatusFormService.class, ServiceFactory.getInstance().getSYRetrofit()).getPatrolStatusRecordPage
                (DemoCache.getAuthkey(), DemoCache.getSessionID(),requestBody);
    }

    /**
     * Each method calls createService afresh and the class declares no fields, so it keeps no
     * state of its own between calls.
     */
    public static Observable<UploadHttpResult> deleteRecord(int id) {
        return ServiceFactory.getInstance().createService
                (PatrolStatusFormService.class, ServiceFactory.getInstance().getSYRetrofit()).deleteRecord
                (DemoCache.getAuthkey(), DemoCache.getSessionID(),id);
    }

    public static Observable<UploadHttpResult> addRecord(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService
                (PatrolStatusFormService.class, ServiceFactory.getInstance().getSYRetrofit()).addRecord
                (DemoCache.getAuthkey(), DemoCache.getSessionID(),requestBody);
    }

    public static Observable<UploadHttpResult> editRecord(RequestBody requestBody) {
        return ServiceFactory.getInstance().createService
                (PatrolStatusFormService.class, ServiceFactory.getInstance().getSYRetrofit()).editRecord
                (DemoCache.getAuthkey(), DemoCache.getSessionID(),requestBody);
    }

    public static Observable<HttpResult<List<PatrolStatusInfo>>> getRecordDetail(int id) {
        return ServiceFactory.getInstance().createService
                (PatrolStatusFormService.class, ServiceFactory.getInstance().getSYRetrofit()).getRecordDetail
                (DemoCache.getAuthkey(), DemoCache.getSessionID(),id);
    }

}
