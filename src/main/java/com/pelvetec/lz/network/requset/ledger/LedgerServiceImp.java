/*
 * Static wrappers, one per LedgerService endpoint, that ask ServiceFactory for a LedgerService
 * through the one-argument createService and call the matching method with authKey and sessionId
 * read from DemoCache. Those two values are read when a wrapper runs, so they are fixed into the
 * returned Observable; resubscribing, for example through a retry, resends the request with the
 * same credentials. Callers supply a ready-made JSON RequestBody, except for getCountDailyList,
 * which takes none. Nothing is sent until the Observable is subscribed.
 */
package com.pelvetec.lz.network.requset.ledger;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.ledger.BridgeFundsInfo;
import com.pelvetec.lz.model.ledger.CuringFundsInfo;
import com.pelvetec.lz.model.ledger.DailyCountFundsInfo;
import com.pelvetec.lz.model.ledger.DailyRankingInfo;
import com.pelvetec.lz.model.ledger.ProjectBidInfo;
import com.pelvetec.lz.model.ledger.ProjectLedgerInfo;
import com.pelvetec.lz.model.ledger.RCFundsInfo;
import com.pelvetec.lz.model.ledger.SecurityInfo;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds no state; every method is static and independent of the others, so they can be called in
 * any order.
 */
public class LedgerServiceImp {
    /**
     * 大中维单位查询
     *
     * @param body
     * @return
     */
    public static Observable<HttpPageResult<CuringFundsInfo>> getLedgerCPList(RequestBody body) {
        // The only wrapper whose result is HttpPageResult; the other queries return a List inside
        // HttpResult.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .getLedgerCPList(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Payload typed CuringFundsInfo, the same entity getLedgerCPList returns in its pages.
     */
    public static Observable<UploadHttpResult<CuringFundsInfo>> addLedgerCP(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .addLedgerCP(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Same shape as addLedgerCP, sent to maintain/update.
     */
    public static Observable<UploadHttpResult<CuringFundsInfo>> editLedgerCP(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .editLedgerCP(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * The result carries a String payload, as it does for every other delete wrapper.
     */
    public static Observable<UploadHttpResult<String>> deleteLedgerCP(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .deleteLedgerCP(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 考核
     *
     * @param body
     * @return
     */
    public static Observable<HttpResult<List<DailyRankingInfo>>> getDailyStatis(RequestBody body) {
        // A POST with a JSON body, unlike getCountDailyList just below.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .getDailyStatis(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 日常
     *
     * @return
     */
    public static Observable<HttpResult<List<DailyCountFundsInfo>>> getCountDailyList() {
        // Takes no body: the daily list is a GET identified only by the credentials.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .getCountDailyList(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * The payload is typed DailyCountFundsInfo, matching the elements getCountDailyList returns.
     */
    public static Observable<UploadHttpResult<DailyCountFundsInfo>> editLedgerDaily(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .editLedgerDaily(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Targets daily/delete with the caller's JSON body.
     */
    public static Observable<UploadHttpResult<String>> deleteLedgerDaily(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .deleteLedgerDaily(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 发起日常温馨提醒
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult<String>> ledgerDailyOneTouch(RequestBody body) {
        // The result payload is String, so no ledger entity is mapped from it.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .ledgerDailyOneTouch(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 通行费用查询
     *
     * @param body
     * @return
     */
    public static Observable<HttpResult<List<SecurityInfo>>> getLedgerSecurity(RequestBody body) {
        // The filter is whatever JSON the caller built; the elements come back as SecurityInfo.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .getLedgerSecurity(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Add, edit and delete for the security group follow one pattern; add and edit type their
     * payload as SecurityInfo.
     */
    public static Observable<UploadHttpResult<SecurityInfo>> addLedgerSecurity(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .addLedgerSecurity(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<UploadHttpResult<SecurityInfo>> editLedgerSecurity(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .editLedgerSecurity(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Posts to security/delete and returns a String payload.
     */
    public static Observable<UploadHttpResult<String>> deleteLedgerSecurity(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .deleteLedgerSecurity(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 农村公路养护资金
     *
     * @param body
     * @return
     */
    public static Observable<HttpResult<List<RCFundsInfo>>> getLedgerRC(RequestBody body) {
        // The result type is a List inside HttpResult, not HttpPageResult.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .getLedgerRC(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Payload typed RCFundsInfo, the same entity getLedgerRC lists; editLedgerRC below differs
     * only in the update path.
     */
    public static Observable<UploadHttpResult<RCFundsInfo>> addLedgerRC(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .addLedgerRC(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<UploadHttpResult<RCFundsInfo>> editLedgerRC(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .editLedgerRC(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Posts to pavement/delete.
     */
    public static Observable<UploadHttpResult<String>> deleteLedgerRC(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .deleteLedgerRC(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 桥梁专项资金
     *
     * @param body
     * @return
     */
    public static Observable<HttpResult<List<BridgeFundsInfo>>> getLedgerBridge(RequestBody body) {
        // The result is a List of BridgeFundsInfo inside HttpResult; the filter is whatever JSON
        // the caller built.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .getLedgerBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Add and edit both type their payload as BridgeFundsInfo and differ only in the path.
     */
    public static Observable<UploadHttpResult<BridgeFundsInfo>> addLedgerBridge(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .addLedgerBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<UploadHttpResult<BridgeFundsInfo>> editLedgerBridge(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .editLedgerBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * String payload, like every delete here.
     */
    public static Observable<UploadHttpResult<String>> deleteLedgerBridge(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .deleteLedgerBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 工程资金[查询]
     *
     * @param body
     * @return
     */
    public static Observable<HttpResult<List<ProjectLedgerInfo>>> getLedgerProject(RequestBody body) {
        // Lists from project/accounts; getLedgerProjectBid below uses the separate accountsSec
        // prefix.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .getLedgerProject(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 工程资金保证金[查询]
     *
     * @param body
     * @return
     */
    public static Observable<HttpResult<List<ProjectBidInfo>>> getLedgerProjectBid(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .getLedgerProjectBid(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 工程资金[删除]
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult<String>> deleteLedgerProject(RequestBody body) {
        // Posts to project/accounts/delete; the result payload is String.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .deleteLedgerProject(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 工程资金保证金[删除]
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult<String>> deleteLedgerProjectBid(RequestBody body) {
        // Posts to project/accountsSec/delete, separate from the project delete above.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .deleteLedgerProjectBid(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 工程资金[新增]
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult<Object>> addLedgerProject(RequestBody body) {
        // The payload is typed Object rather than a ledger model.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .addLedgerProject(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 工程资金保证金[新增]
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult<Object>> addLedgerProjectBid(RequestBody body) {
        // Same Object payload as addLedgerProject, but under project/accountsSec/add.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .addLedgerProjectBid(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * 工程资金保证金[修改]
     *
     * @param body
     * @return
     */
    public static Observable<UploadHttpResult<Object>> editLedgerProjectBid(RequestBody body) {
        // Posts to project/accountsSec/update with the same Object payload type as the add.
        return ServiceFactory.getInstance()
                .createService(LedgerService.class)
                .editLedgerProjectBid(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

}
