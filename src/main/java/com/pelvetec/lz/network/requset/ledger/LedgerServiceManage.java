/*
 * Sends the ledger screens' HTTP requests for several fund records: minor repairs, daily tasks,
 * rankings, security, RC, bridge, project and project bid funds. All but one method take a map
 * (the caller's, or one built here from an id), pass it through Observable.just, and inside
 * flatMap turn it into a JSON OkHttp RequestBody for the matching LedgerServiceImp call. Each
 * chain then gets retry with HttpSessionIdExpireFun and compose with TransformUtils.io_main(), and
 * is subscribed with the caller's HttpResultSubscriber. The resulting Subscription is handed to
 * RxApiManager under the caller's className and a key equal to the method's own name. The class
 * keeps no state, so calls are independent and need no particular order.
 */
package com.pelvetec.lz.network.requset.ledger;

import com.pelvetec.lz.model.ledger.BridgeFundsInfo;
import com.pelvetec.lz.model.ledger.CuringFundsInfo;
import com.pelvetec.lz.model.ledger.DailyCountFundsInfo;
import com.pelvetec.lz.model.ledger.DailyRankingInfo;
import com.pelvetec.lz.model.ledger.ProjectBidInfo;
import com.pelvetec.lz.model.ledger.ProjectLedgerInfo;
import com.pelvetec.lz.model.ledger.RCFundsInfo;
import com.pelvetec.lz.model.ledger.SecurityInfo;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds only static methods and no fields. Every method returns void right away but has already
 * subscribed by then, so the request starts during the call. Its outcome reaches the caller only
 * through the HttpResultSubscriber it was given.
 */
public class LedgerServiceManage {

    /**
     * 中小修列表
     */
    public static void getLedgerCPList(String className, Map map, HttpResultSubscriber<HttpPageResult<CuringFundsInfo>> httpResultSubscriber) {
        // The Subscription from subscribe is the third argument to add, paired with className and
        // the fixed key "getLedgerCPList". Observable.just emits the one map and then completes,
        // so debounce only ever sees a single item. Each call builds a fresh chain, so this
        // debounce does not merge calls made in quick succession.
        RxApiManager.get().add(className, "getLedgerCPList",
                Observable.just(map).debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<CuringFundsInfo>>>() {
                            @Override
                            public Observable<HttpPageResult<CuringFundsInfo>> call(Map map) {
                                // This is the only method that serializes with
                                // GsonUtil.mapsToJson; every other method uses
                                // GsonUtil.GsonString. Changing either helper affects a different
                                // set of requests.
                                String rout = GsonUtil.mapsToJson(map);
                                // OkHttp encodes the string with the charset named in the media
                                // type, so non-ASCII values in the map, such as Chinese text, are
                                // sent as UTF-8 bytes.
                                RequestBody requestBody =
                                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // The body is built inside flatMap, so a resubscription triggered
                                // by retry runs this block again. That builds a new RequestBody
                                // from the same map instead of reusing the old one.
                                return LedgerServiceImp.getLedgerCPList(requestBody);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 中小修添加或修改
     */
    public static void addLedgerCP(String className, boolean isEdit, Map map, HttpResultSubscriber<UploadHttpResult<CuringFundsInfo>> httpResultSubscriber) {
        // Both branches send the same serialized map; isEdit only picks which LedgerServiceImp
        // method receives it. The anonymous Func1 can read isEdit because the parameter is never
        // reassigned, which makes it effectively final.
        RxApiManager.get().add(className, "addLedgerCP",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<CuringFundsInfo>>>() {
                    @Override
                    public Observable<UploadHttpResult<CuringFundsInfo>> call(Map map) {
                        // The map is serialized when flatMap runs, not when this method is called.
                        // Entries the caller adds to the same map before subscription takes effect
                        // are therefore included.
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);

                        // The branch is evaluated on every run of flatMap, including reruns after
                        // retry. isEdit is a captured value, so every attempt targets the same
                        // endpoint.
                        if (isEdit) {
                            return LedgerServiceImp.editLedgerCP(requestBody);
                        } else {
                            return LedgerServiceImp.addLedgerCP(requestBody);
                        }
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 中小修删除
     */
    public static void deleteLedgerCP(String className, int id, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // The raw HashMap lets callers pass only the record id. For example, id 7 becomes a map
        // with one entry, "id" → Integer 7, which GsonString then serializes as the whole request
        // body.
        Map map = new HashMap();
        map.put("id", id);
        // After an error, retry asks HttpSessionIdExpireFun whether to resubscribe. If it agrees,
        // Observable.just re-emits this same map, so the same id is sent to deleteLedgerCP again.
        RxApiManager.get().add(className, "deleteLedgerCP",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // The subscriber is typed UploadHttpResult<String>, so whatever the delete
                        // endpoint returns is read as a String payload.
                        return LedgerServiceImp.deleteLedgerCP(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 排行榜
     */
    public static void getDailyStatis(String className, Map map, HttpResultSubscriber<HttpResult<List<DailyRankingInfo>>> httpResultSubscriber) {
        // The caller's map is forwarded unchanged as the JSON body, and the result is a list of
        // DailyRankingInfo inside an HttpResult. Unlike getLedgerCPList, no debounce is applied
        // here.
        RxApiManager.get().add(className, "getDailyStatis",
                Observable.just(map).flatMap(new Func1<Map, Observable<HttpResult<List<DailyRankingInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<DailyRankingInfo>>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // As with the other list requests, an empty map is still serialized and
                        // sent, so the server gets a body with no filter fields.
                        return LedgerServiceImp.getDailyStatis(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 每日任务统计
     */
    public static void getCountDailyList(String className, HttpResultSubscriber<HttpResult<List<DailyCountFundsInfo>>> httpResultSubscriber) {
        // LedgerServiceImp.getCountDailyList() is called here, while this method runs, rather than
        // inside a flatMap, because there is no input to serialize. retry therefore resubscribes
        // to that same Observable. Whether that repeats the request depends on how
        // LedgerServiceImp builds it.
        RxApiManager.get().add(className, "getCountDailyList",
                LedgerServiceImp.getCountDailyList().retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 每日任务修改
     */
    public static void editLedgerDaily(String className, Map map, HttpResultSubscriber<UploadHttpResult<DailyCountFundsInfo>> httpResultSubscriber) {
        // Only the edit endpoint exists for daily tasks in this class; there is no isEdit flag and
        // no add branch.
        RxApiManager.get().add(className, "editLedgerDaily",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<DailyCountFundsInfo>>>() {
                    @Override
                    public Observable<UploadHttpResult<DailyCountFundsInfo>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // The map's entries are sent as given, so it must already carry every
                        // field editLedgerDaily expects.
                        return LedgerServiceImp.editLedgerDaily(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 每日任务删除
     */
    public static void deleteLedgerDaily(String className, int id, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // Builds the same single "id" map as the other delete methods; only the LedgerServiceImp
        // method and the registration key differ.
        Map map = new HashMap();
        map.put("id", id);
        // Registered under "deleteLedgerDaily", which keeps it apart from the other deletes that
        // share this className.
        RxApiManager.get().add(className, "deleteLedgerDaily",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // The serialized id is sent through LedgerServiceImp.deleteLedgerDaily.
                        return LedgerServiceImp.deleteLedgerDaily(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }


    /**
     * 每日任务一键记账
     */
    public static void ledgerDailyOneTouch(String className, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // The map is created empty and nothing is put into it, so the body is whatever GsonString
        // produces for an empty map. The endpoint receives no fields from the caller.
        Map map = new HashMap();
        // The empty map still goes through Observable.just and flatMap so this request follows the
        // same serialize, retry and compose path as the others.
        RxApiManager.get().add(className, "ledgerDailyOneTouch",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // UploadHttpResult<String> is the payload type, the same as for the delete
                        // methods.
                        return LedgerServiceImp.ledgerDailyOneTouch(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 安全资金
     */
    public static void getLedgerSecurity(String className, Map map, HttpResultSubscriber<HttpResult<List<SecurityInfo>>> httpResultSubscriber) {
        // The caller's map becomes the JSON body, and the reply is parsed as a list of
        // SecurityInfo.
        RxApiManager.get().add(className, "getLedgerSecurity",
                Observable.just(map).flatMap(new Func1<Map, Observable<HttpResult<List<SecurityInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<SecurityInfo>>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return LedgerServiceImp.getLedgerSecurity(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 安全资金添加或修改
     */
    public static void addLedgerSecurity(String className, boolean isEdit, Map map, HttpResultSubscriber<UploadHttpResult<SecurityInfo>> httpResultSubscriber) {
        // Same add-or-edit pattern as addLedgerCP. The key stays "addLedgerSecurity" for both
        // branches, so an edit is registered under the add name.
        RxApiManager.get().add(className, "addLedgerSecurity",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<SecurityInfo>>>() {
                    @Override
                    public Observable<UploadHttpResult<SecurityInfo>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // Evaluated inside flatMap, so the choice is made again on each retry with
                        // the same captured isEdit value.
                        if (isEdit) {
                            return LedgerServiceImp.editLedgerSecurity(requestBody);
                        } else
                            return LedgerServiceImp.addLedgerSecurity(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 安全资金删除
     */
    public static void deleteLedgerSecurity(String className, int id, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // Single-entry "id" map. For example, id 15 yields "id" → 15, sent to
        // deleteLedgerSecurity.
        Map map = new HashMap();
        map.put("id", id);
        RxApiManager.get().add(className, "deleteLedgerSecurity",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return LedgerServiceImp.deleteLedgerSecurity(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * RC资金列表
     */
    public static void getLedgerRC(String className, Map map, HttpResultSubscriber<HttpResult<List<RCFundsInfo>>> httpResultSubscriber) {
        // Mirrors getLedgerSecurity, but the list items are parsed as RCFundsInfo.
        RxApiManager.get().add(className, "getLedgerRC",
                Observable.just(map).flatMap(new Func1<Map, Observable<HttpResult<List<RCFundsInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<RCFundsInfo>>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return LedgerServiceImp.getLedgerRC(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * RC资金添加或修改
     */
    public static void addLedgerRC(String className, boolean isEdit, Map map, HttpResultSubscriber<UploadHttpResult<RCFundsInfo>> httpResultSubscriber) {
        // isEdit true calls editLedgerRC, false calls addLedgerRC. The map body is identical in
        // both cases, and the result is typed as a single RCFundsInfo.
        RxApiManager.get().add(className, "addLedgerRC",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<RCFundsInfo>>>() {
                    @Override
                    public Observable<UploadHttpResult<RCFundsInfo>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // Which endpoint is used is fixed per call, because isEdit is captured
                        // once when the Func1 is created.
                        if (isEdit) {
                            return LedgerServiceImp.editLedgerRC(requestBody);
                        } else
                            return LedgerServiceImp.addLedgerRC(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * RC资金删除
     */
    public static void deleteLedgerRC(String className, int id, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // Converts the int id into the one-entry map that deleteLedgerRC receives as JSON.
        Map map = new HashMap();
        map.put("id", id);
        RxApiManager.get().add(className, "deleteLedgerRC",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return LedgerServiceImp.deleteLedgerRC(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 桥梁资金列表
     */
    public static void getLedgerBridge(String className, Map map, HttpResultSubscriber<HttpResult<List<BridgeFundsInfo>>> httpResultSubscriber) {
        // Forwards the caller's map as the body; the reply is parsed as a list of BridgeFundsInfo.
        RxApiManager.get().add(className, "getLedgerBridge",
                Observable.just(map).flatMap(new Func1<Map, Observable<HttpResult<List<BridgeFundsInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<BridgeFundsInfo>>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return LedgerServiceImp.getLedgerBridge(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }


    /**
     * 桥梁资金添加或修改
     */
    public static void addLedgerBridge(String className, boolean isEdit, Map map, HttpResultSubscriber<UploadHttpResult<BridgeFundsInfo>> httpResultSubscriber) {
        // Same add-or-edit split as the other add methods, targeting the bridge endpoints and
        // typed with BridgeFundsInfo.
        RxApiManager.get().add(className, "addLedgerBridge",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<BridgeFundsInfo>>>() {
                    @Override
                    public Observable<UploadHttpResult<BridgeFundsInfo>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // On each flatMap run, the branch decides between editLedgerBridge and
                        // addLedgerBridge from the captured flag.
                        if (isEdit) {
                            return LedgerServiceImp.editLedgerBridge(requestBody);
                        } else
                            return LedgerServiceImp.addLedgerBridge(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 桥梁资金删除
     */
    public static void deleteLedgerBridge(String className, int id, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // Sends the id as the only field of the body; a negative or zero id is serialized as
        // given, with no check here.
        Map map = new HashMap();
        map.put("id", id);
        RxApiManager.get().add(className, "deleteLedgerBridge",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return LedgerServiceImp.deleteLedgerBridge(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 项目资金列表
     */
    public static void getLedgerProject(String className, Map map, HttpResultSubscriber<HttpResult<List<ProjectLedgerInfo>>> httpResultSubscriber) {
        // List request for project records; the reply is parsed as a list of ProjectLedgerInfo.
        RxApiManager.get().add(className, "getLedgerProject",
                Observable.just(map).flatMap(new Func1<Map, Observable<HttpResult<List<ProjectLedgerInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<ProjectLedgerInfo>>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return LedgerServiceImp.getLedgerProject(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 项目中标资金
     */
    public static void getLedgerProjectBid(String className, Map map, HttpResultSubscriber<HttpResult<List<ProjectBidInfo>>> httpResultSubscriber) {
        // Project bid records have their own list endpoint; the reply is parsed as a list of
        // ProjectBidInfo.
        RxApiManager.get().add(className, "getLedgerProjectBid",
                Observable.just(map).flatMap(new Func1<Map, Observable<HttpResult<List<ProjectBidInfo>>>>() {
                    @Override
                    public Observable<HttpResult<List<ProjectBidInfo>>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return LedgerServiceImp.getLedgerProjectBid(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 项目资金删除
     */
    public static void deleteLedgerProject(String className, int id, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // deleteLedgerProject and deleteLedgerProjectBid send the same single-id map and differ
        // only in the LedgerServiceImp method called. The caller must therefore pick the one that
        // matches the record's kind.
        Map map = new HashMap();
        map.put("id", id);
        // The key "deleteLedgerProject" is distinct from "deleteLedgerProjectBid", so both can be
        // registered under one className.
        RxApiManager.get().add(className, "deleteLedgerProject",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return LedgerServiceImp.deleteLedgerProject(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 项目中标资金删除
     */
    public static void deleteLedgerProjectBid(String className, int id, HttpResultSubscriber<UploadHttpResult<String>> httpResultSubscriber) {
        // Builds the id map for a project bid record; for example, id 3 is sent as the one entry
        // "id" → 3.
        Map map = new HashMap();
        map.put("id", id);
        RxApiManager.get().add(className, "deleteLedgerProjectBid",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<String>>>() {
                    @Override
                    public Observable<UploadHttpResult<String>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return LedgerServiceImp.deleteLedgerProjectBid(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 项目资金添加
     */
    public static void addLedgerProject(String className, Map map, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Add-only: there is no isEdit flag, so this method cannot update a project. The result is
        // typed UploadHttpResult<Object>, so the subscriber gets an untyped payload.
        RxApiManager.get().add(className, "addLedgerProject",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // The map is serialized with GsonString like every method except
                        // getLedgerCPList, so its entries become the request's JSON fields.
                        return LedgerServiceImp.addLedgerProject(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 项目中标资金添加或修改
     */
    public static void addLedgerProjectBid(String className, boolean isEdit, Map map, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The only project-related method with an isEdit flag. Like addLedgerProject, its result
        // payload is typed Object rather than ProjectBidInfo.
        RxApiManager.get().add(className, "addLedgerProjectBid",
                Observable.just(map).flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        String route = GsonUtil.GsonString(map);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);

                        // Checked when flatMap runs, so the same captured flag chooses
                        // editLedgerProjectBid or addLedgerProjectBid on the first attempt and on
                        // every retry.
                        if (isEdit) {
                            return LedgerServiceImp.editLedgerProjectBid(requestBody);
                        } else {
                            return LedgerServiceImp.addLedgerProjectBid(requestBody);
                        }

                    }
                }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }
}
