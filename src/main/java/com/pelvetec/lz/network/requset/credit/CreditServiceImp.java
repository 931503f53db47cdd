/*
 * Binds the CreditService endpoints to the current login credentials so that callers only pass a
 * JSON body. Each static method asks ServiceFactory for a CreditService and forwards authKey and
 * sessionId read from DemoCache at the moment of the call. It then returns the Observable
 * unsubscribed.
 */
package com.pelvetec.lz.network.requset.credit;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.credit.DynamicInfo;
import com.pelvetec.lz.model.credit.FirmInfo;
import com.pelvetec.lz.model.credit.FirmRankInfo;
import com.pelvetec.lz.model.credit.FirmRankStandard;
import com.pelvetec.lz.model.credit.FirmStandarBean;
import com.pelvetec.lz.model.credit.StandardInfo;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds no state, and every method follows the same pattern, so a new endpoint in CreditService
 * needs one more forwarder here with the same argument order.
 */
public class CreditServiceImp {
    /**
     * DemoCache is read when this method runs, not when the Observable is subscribed, so a
     * sessionId refreshed later only takes effect if this method is called again.
     */
    public static Observable<HttpPageResult<FirmInfo>> getPageFirm(RequestBody route){
        return ServiceFactory.getInstance().createService(CreditService.class).getPageFirm(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }

    public static Observable<UploadHttpResult<String>> addFirm(RequestBody route){
        return ServiceFactory.getInstance().createService(CreditService.class).addFirm(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }

    public static Observable<HttpPageResult<DynamicInfo>> getPageDynamic(RequestBody route){
        return ServiceFactory.getInstance().createService(CreditService.class).getPageDynamic(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }

    public static Observable<UploadHttpResult<String>> addDynamic(RequestBody route){
        return ServiceFactory.getInstance().createService(CreditService.class).addDynamic(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }

    /**
     * The body is passed through unchanged, so its JSON shape is set by the caller;
     * CreditServiceManage.grade sends an array here.
     */
    public static Observable<UploadHttpResult<String>> grade(RequestBody route){
        return ServiceFactory.getInstance().createService(CreditService.class).grade(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }

    public static Observable<HttpResult<FirmStandarBean>> getFirmList(RequestBody route){
        return ServiceFactory.getInstance().createService(CreditService.class).getFirmList(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }

    public static Observable<HttpResult<List<StandardInfo>>> getStandardList(RequestBody route){
        return ServiceFactory.getInstance().createService(CreditService.class).getStandardList(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }

    public static Observable<HttpResult<List<FirmRankInfo>>> getRankingList(RequestBody route){
        return ServiceFactory.getInstance().createService(CreditService.class).getRankingList(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }

    /**
     * Argument order matters: authKey, sessionId, then the body, matching the two Query parameters
     * and the Body annotation in CreditService.
     */
    public static Observable<HttpResult<FirmRankStandard>> getRankingDetail(RequestBody route){
        return ServiceFactory.getInstance().createService(CreditService.class).getRankingDetail(DemoCache.getAuthkey(),DemoCache.getSessionID(),route);
    }
}
