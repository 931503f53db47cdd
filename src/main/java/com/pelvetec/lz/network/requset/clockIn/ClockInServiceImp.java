/*
 * Static helpers that bind each ClockInService call to the Retrofit instance from ServiceFactory's
 * getSYRetrofit and fill the authKey and sessionId query parameters from DemoCache. Each method
 * repeats the same two steps: it obtains the service proxy through ServiceFactory, then invokes
 * the matching endpoint and returns its Observable without subscribing. ClockInServiceManager adds
 * retry, threading and subscription on top of these Observables.
 */
package com.pelvetec.lz.network.requset.clockIn;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.ClockIn.ClockInBean;
import com.pelvetec.lz.model.ClockIn.ClockInRecordChildInfo;
import com.pelvetec.lz.model.ClockIn.ClockInRecordInfo;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class ClockInServiceImp {
    /**
     * Credentials are read from DemoCache once, when this method runs. The returned Observable
     * keeps those values, so resubscribing to it repeats the request with the same authKey and
     * sessionId, not fresh ones.
     */
    public static Observable<HttpResult<ClockInBean>> getClockIn() {
        // The proxy is obtained on every call from ServiceFactory and bound to the Retrofit
        // instance returned by getSYRetrofit, which fixes the base URL against which the relative
        // endpoint paths resolve.
        final ClockInService mRetrofit = ServiceFactory.getInstance().createService(
                ClockInService.class, ServiceFactory.getInstance().getSYRetrofit());
        return mRetrofit.getClockIn(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID());
    }

    /**
     * The body is sent exactly as the caller built it; no encoding or checking happens here.
     */
    public static Observable<HttpResult<ClockInBean>> clockIn(RequestBody body) {
        final ClockInService mRetrofit = ServiceFactory.getInstance().createService(
                ClockInService.class, ServiceFactory.getInstance().getSYRetrofit());
        return mRetrofit.clockIn(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(), body);
    }


    public static Observable<UploadHttpResult> addColockTrack(RequestBody body) {
        final ClockInService mRetrofit = ServiceFactory.getInstance().createService(
                ClockInService.class, ServiceFactory.getInstance().getSYRetrofit());
        return mRetrofit.addColockTrack(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(), body);
    }

    public static Observable<HttpPageResult<ClockInRecordInfo>> getClockInRecord(RequestBody body) {
        final ClockInService mRetrofit = ServiceFactory.getInstance().createService(
                ClockInService.class, ServiceFactory.getInstance().getSYRetrofit());
        return mRetrofit.getClockInRecord(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(), body);
    }

    public static Observable<UploadHttpResult<String>> deleteClockIn(RequestBody body) {
        final ClockInService mRetrofit = ServiceFactory.getInstance().createService(
                ClockInService.class, ServiceFactory.getInstance().getSYRetrofit());
        return mRetrofit.deleteClockIn(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(), body);
    }

    public static Observable<HttpResult<List<ClockInRecordChildInfo>>> getClockTrackDetail(RequestBody body) {
        final ClockInService mRetrofit = ServiceFactory.getInstance().createService(
                ClockInService.class, ServiceFactory.getInstance().getSYRetrofit());
        return mRetrofit.getClockTrackDetail(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(), body);
    }

    /**
     * Only this helper passes a primitive id instead of a RequestBody; the id becomes the id query
     * parameter.
     */
    public static Observable<HttpResult<List<ClockInRecordChildInfo>>> getColckTrackList(int id) {
        final ClockInService mRetrofit = ServiceFactory.getInstance().createService(
                ClockInService.class, ServiceFactory.getInstance().getSYRetrofit());
        return mRetrofit.getColckTrackList(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(), id);
    }

    public static Observable<UploadHttpResult> uploadCoordinate(RequestBody body) {
        final ClockInService mRetrofit = ServiceFactory.getInstance().createService(
                ClockInService.class, ServiceFactory.getInstance().getSYRetrofit());
        return mRetrofit.uploadCoordinate(
                DemoCache.getAuthkey(),
                DemoCache.getSessionID(), body);
    }
}
