/*
 * Wraps the project-management endpoints of ProjectManageServiceImp in RxJava pipelines that start
 * as soon as a method is called, each reporting to the caller's HttpResultSubscriber. Most calls
 * carry a raw parameter Map into a flatMap. There it becomes a UTF-8 JSON RequestBody for the
 * matching service method, then passes the HttpSessionIdExpireFun retry predicate and the
 * TransformUtils.io_main() transformer. The Subscription is registered with RxApiManager under the
 * caller's tag and a per-method key. Single-record calls pass an id, or a one-element id list,
 * straight to the service. Upload calls switch between the Android main thread, where
 * StateUpdateListener text is set, and the io scheduler, where attachment files are Base64-encoded
 * into the caller's own map before serialization.
 */
package com.pelvetec.lz.network.requset.projectManager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeBasisInfo;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeReserveInfo;
import com.pelvetec.lz.model.peojectManage.curing.busService.BusServiceBean;
import com.pelvetec.lz.model.peojectManage.curing.countyRoad.CountyBuildBean;
import com.pelvetec.lz.model.peojectManage.curing.proBuild.ProBuildBean;
import com.pelvetec.lz.model.peojectManage.curing.roadBridge.RoadBridgeBean;
import com.pelvetec.lz.model.peojectManage.curing.travel.TravelBean;
import com.pelvetec.lz.model.peojectManage.curing.twoThree.TwoThreeRoadBean;
import com.pelvetec.lz.model.peojectManage.curing.villBuild.VillBuildBean;
import com.pelvetec.lz.model.peojectManage.funds.BridgeFundsInfo;
import com.pelvetec.lz.model.peojectManage.funds.DailyFundsInfo;
import com.pelvetec.lz.model.peojectManage.funds.SkillFundsInfo;
import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
import com.pelvetec.lz.model.peojectManage.progress.BridgePgInfo;
import com.pelvetec.lz.model.peojectManage.progress.CuringPgInfo;
import com.pelvetec.lz.model.peojectManage.progress.SafatyPgInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillStatusInfo;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * description:项目管理服务接口管理类
 */

public class ProjectManageServiceManage {

    /**
     * 获取桥梁技术档案信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getPMBridgeBasisPage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<BridgeBasisInfo>> httpResultSubscriber) {
        // Calling subscribe here starts the request at once. The returned Subscription is stored
        // in RxApiManager under the caller's tag with the key "getPMBridgeBasisPage". debounce(500
        // ms) sits on a stream of exactly one map, so flatMap sees that single map once per
        // subscription. This method puts nothing into params, so a caller may keep one map and
        // change only its paging entries between calls.
        RxApiManager.get().add(tag, "getPMBridgeBasisPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<BridgeBasisInfo>>>() {

                    // The function receives the very Map instance given to just(), not a copy, so
                    // the JSON reflects whatever the map holds at the moment this runs.
                    @Override
                    public Observable<HttpPageResult<BridgeBasisInfo>> call(Map params) {
                        // Serializing inside flatMap rather than before just() means the JSON is
                        // rebuilt on every resubscription that retry triggers. A retried request
                        // therefore sends the map's current contents.
                        String parameter = GsonUtil.mapsToJson(params);
                        // The body is typed application/json with charset utf-8, and OkHttp
                        // encodes the string with that charset, so non-ASCII values such as
                        // Chinese text reach the wire as UTF-8 bytes.
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The service Observable is merged into the stream. Its
                        // HttpPageResult<BridgeBasisInfo> is what the subscriber receives, and any
                        // error it emits travels down to retry.
                        return ProjectManageServiceImp.getPMBridgeBasisPage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 桥梁技术档案新增报送
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param imgs                     图片附件
     * @param stateUpdateListener      状态更新接口（上传图片用）
     * @param httpResultSubscriber     回调接口
     */
    public static void bridgeToReserve(String tag, final Map params, final List<AnnexUpdateInfo> imgs,
                                       final StateUpdateListener stateUpdateListener,
                                       HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Four map/flatMap stages alternate schedulers: the main thread shows upload text, io
        // encodes images, the main thread shows the reporting text, and io builds and sends the
        // JSON. stateUpdateListener must be non-null, because the third stage calls it whatever
        // imgs holds. The Subscription is registered under the caller's tag and "bridgeToReserve".
        RxApiManager.get().add(tag, "bridgeToReserve", Observable.just(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Runs on the Android main thread because
                    // observeOn(AndroidSchedulers.mainThread()) precedes it, which lets the
                    // listener touch views.
                    @Override
                    public Map call(Map map) {
                        // The uploading text appears only for a non-null, non-empty imgs list.
                        // With null or an empty list the UI keeps its previous text until the
                        // reporting stage replaces it.
                        if (imgs != null && !imgs.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }

                        // The map passes through unchanged. This stage exists only for its UI side
                        // effect, and the next stage needs the same map.
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    // Placed after observeOn(Schedulers.io()) so that reading and encoding image
                    // files happens off the main thread.
                    @Override
                    public Map call(Map map) {
                        // A null imgs becomes an empty list only for this loop, so no image is
                        // encoded and no exception is thrown.
                        for (AnnexUpdateInfo updateFile : imgs != null ? imgs : new ArrayList<AnnexUpdateInfo>()) {
                            // Each AnnexUpdateInfo in the caller's list is changed in place: its
                            // Base64 field is overwritten with BitmapUtil.photoToBase64 of its
                            // file path. If retry resubscribes, every image is encoded again.
                            updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                        }

                        // The caller's own list, now carrying Base64 data, is stored under
                        // "files". When imgs is null the key holds null. Because params is the
                        // caller's map, the caller also sees this entry once the stage has run.
                        map.put("files", imgs);
                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Back on the main thread, this shows the reporting text only after every
                    // image has been encoded, so the text marks the start of the actual send.
                    @Override
                    public Map call(Map params) {
                        // The text is read from R.string.reporting through
                        // CommonUtils.getResString rather than being hard-coded like the upload
                        // message.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return params;
                    }

                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    // The final io hop keeps JSON serialization, which can be large with Base64
                    // images, off the main thread.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // Serializing after the encoding stage puts the Base64 strings inside the
                        // "files" entry of the JSON. Done earlier, the files would be sent without
                        // data.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The service call receives the complete JSON, including the files. Its
                        // UploadHttpResult<Object> flows through retry and the transformer to the
                        // subscriber.
                        return ProjectManageServiceImp.bridgeToReserve(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取技术状况审批信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getPMTechStatusPage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<SkillStatusInfo>> httpResultSubscriber) {
        // Same one-map debounce and flatMap shape as the bridge basis query, registered under
        // "getPMTechStatusPage"; the page arrives as HttpPageResult<SkillStatusInfo>.
        RxApiManager.get().add(tag, "getPMTechStatusPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<SkillStatusInfo>>>() {

                    // Receives the caller's params map itself; nothing is added to it on this
                    // path.
                    @Override
                    public Observable<HttpPageResult<SkillStatusInfo>> call(Map params) {
                        // JSON is produced at subscription time, so changes made to the map before
                        // this runs are included.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Any error from this service Observable reaches retry, which asks
                        // HttpSessionIdExpireFun whether to resubscribe and so re-run this
                        // function.
                        return ProjectManageServiceImp.getPMTechStatusPage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取桥梁档案技术状况审批-档案暂存信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getReserveBridgePage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<BridgeReserveInfo>> httpResultSubscriber) {
        // Registered under "getReserveBridgePage"; entries are typed BridgeReserveInfo, which is
        // the same family of records that the report, cancel, delete and update calls below act on
        // by id or map.
        RxApiManager.get().add(tag, "getReserveBridgePage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<BridgeReserveInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<BridgeReserveInfo>> call(Map params) {
                        // The whole params map is sent as the JSON object; keys and values go out
                        // as the caller set them.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The resulting page Observable replaces the map in the stream through
                        // flatMap.
                        return ProjectManageServiceImp.getReserveBridgePage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 暂存桥梁报送
     *
     * @param tag                   请求TAG
     * @param id                       桥梁ID
     * @param httpResultSubscriber     回调接口
     */
    public static void bridgeToReported(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The service takes a list of ids, so the single id is wrapped in a one-element list; for
        // example, id 17 is sent as [17].
        List<Integer> ids = new ArrayList<>();
        ids.add(id);

        // There is no just()/flatMap wrapper here: the service Observable is built immediately
        // with the fixed id list, and retry resubscribes that same Observable rather than
        // rebuilding it.
        RxApiManager.get().add(tag, "bridgeToReported", ProjectManageServiceImp.bridgeToReported(ids)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 注销暂存桥梁
     *
     * @param tag                   请求TAG
     * @param id                       桥梁ID
     * @param httpResultSubscriber     回调接口
     */
    public static void backReserveBridge(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Unlike bridgeToReported, this passes the plain int id to the service, with no list
        // wrapping.
        RxApiManager.get().add(tag, "backReserveBridge", ProjectManageServiceImp.backReserveBridge(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 删除暂存桥梁
     *
     * @param tag                   请求TAG
     * @param id                       桥梁ID
     * @param httpResultSubscriber     回调接口
     */
    public static void deleteReserveBridge(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Same shape as backReserveBridge with its own key; the id goes straight to
        // ProjectManageServiceImp.deleteReserveBridge.
        RxApiManager.get().add(tag, "deleteReserveBridge", ProjectManageServiceImp.deleteReserveBridge(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改暂存桥梁申请
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param imgs                     图片附件
     * @param stateUpdateListener      状态更新接口（上传图片用）
     * @param httpResultSubscriber     回调接口
     */
    public static void updateReserveBridge(String tag, final Map params, final List<AnnexUpdateInfo> imgs,
                                           final StateUpdateListener stateUpdateListener,
                                           HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Same four-stage upload pipeline as bridgeToReserve, with its own registration key and
        // service method. stateUpdateListener again must be non-null for the reporting stage.
        RxApiManager.get().add(tag, "updateReserveBridge", Observable.just(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Executes on the main thread after the first observeOn.
                    @Override
                    public Map call(Map map) {
                        // The upload message is skipped when imgs is null or empty.
                        if (imgs != null && !imgs.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }

                        // The map is returned untouched so the io stage works on the same
                        // instance.
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    // Runs on Schedulers.io, so encoding large photos does not block the UI.
                    @Override
                    public Map call(Map map) {
                        // The ternary gives the loop an empty list when imgs is null, so the loop
                        // body never runs in that case.
                        for (AnnexUpdateInfo updateFile : imgs != null ? imgs : new ArrayList<AnnexUpdateInfo>()) {
                            // Each annex object in the caller's list gets its Base64 field set
                            // from BitmapUtil.photoToBase64, which reads the file at
                            // getFilePath().
                            updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                        }

                        // Stored under "files" in the caller's map; null imgs yields a null
                        // "files" entry rather than an empty array.
                        map.put("files", imgs);
                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Returns to the main thread so the listener can change the visible text.
                    @Override
                    public Map call(Map params) {
                        // Shown only after encoding is complete, whether or not there were images.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return params;
                    }

                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    // Serialization and the request build run on io after the final observeOn.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The JSON now carries the encoded images under "files".
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The update request goes out with the modified map; the subscriber gets
                        // UploadHttpResult<Object>.
                        return ProjectManageServiceImp.updateReserveBridge(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取年度桥梁养护小修计划信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getPlanBridgePage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<BridgePlanInfo>> httpResultSubscriber) {
        // Registered under "getPlanBridgePage"; the same debounce-then-flatMap pattern yields
        // HttpPageResult<BridgePlanInfo>.
        RxApiManager.get().add(tag, "getPlanBridgePage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<BridgePlanInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<BridgePlanInfo>> call(Map params) {
                        // The map is serialized whole; paging and filter entries must already be
                        // in it when the stream subscribes.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The service Observable produced here is the only network step in this
                        // pipeline.
                        return ProjectManageServiceImp.getPlanBridgePage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改年度桥梁养护计划管理
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void updatePlanBridge(String tag, final Map params, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // No debounce here: the single map goes straight to flatMap, and the result type is
        // UploadHttpResult<Object> rather than a page.
        RxApiManager.get().add(tag, "updatePlanBridge", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    // The function gets the caller's map; this method adds no keys before sending.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // JSON is rebuilt on each resubscription, since retry re-runs this
                        // function.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The plan update is sent with the caller's entries exactly as they stand.
                        return ProjectManageServiceImp.updatePlanBridge(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取日常保养资金信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getDailyFundsPage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<DailyFundsInfo>> httpResultSubscriber) {
        // Registered under "getDailyFundsPage"; returns HttpPageResult<DailyFundsInfo> through the
        // same debounce and flatMap path.
        RxApiManager.get().add(tag, "getDailyFundsPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<DailyFundsInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<DailyFundsInfo>> call(Map params) {
                        // The whole params map becomes the JSON object.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The service Observable's page result flows to retry and then to the
                        // subscriber.
                        return ProjectManageServiceImp.getDailyFundsPage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取专项辅助审批信息（桥梁建设/重大维修）
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getReserveMainPage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<SkillReserveInfo>> httpResultSubscriber) {
        // Registered under "getReserveMainPage"; entries are SkillReserveInfo, the records that
        // skillToReported, deleteMaintainReserve, backReserveMaintain and updateMaintainReserve
        // act on.
        RxApiManager.get().add(tag, "getReserveMainPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<SkillReserveInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<SkillReserveInfo>> call(Map params) {
                        // Serialization happens at subscription time inside flatMap.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Each resubscription by retry issues a fresh request with a freshly built
                        // body.
                        return ProjectManageServiceImp.getReserveMainPage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 专项辅助审批暂存信息报送
     *
     * @param tag                   请求TAG
     * @param id                       暂存信息ID
     * @param httpResultSubscriber     回调接口
     */
    public static void skillToReported(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // As in bridgeToReported, the one id becomes a single-element list because the service
        // takes a list.
        List<Integer> ids = new ArrayList<>();
        ids.add(id);

        // The service Observable is created eagerly with that fixed list; retry resubscribes it
        // without rebuilding the list.
        RxApiManager.get().add(tag, "skillToReported", ProjectManageServiceImp.skillToReported(ids)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 删除专项辅助审批暂存信息
     *
     * @param tag                   请求TAG
     * @param id                       暂存信息ID
     * @param httpResultSubscriber     回调接口
     */
    public static void deleteMaintainReserve(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The int id is passed directly. Registered under "deleteMaintainReserve".
        RxApiManager.get().add(tag, "deleteMaintainReserve", ProjectManageServiceImp.deleteMaintainReserve(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 注销专项辅助审批暂存信息
     *
     * @param tag                   请求TAG
     * @param id                       暂存信息ID
     * @param httpResultSubscriber     回调接口
     */
    public static void backReserveMaintain(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Same direct-id shape as deleteMaintainReserve, with its own key and service method.
        RxApiManager.get().add(tag, "backReserveMaintain", ProjectManageServiceImp.backReserveMaintain(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改专项辅助审批暂存信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void updateMaintainReserve(String tag, final Map params, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Unlike updateReserveBridge, there are no attachments or listener stages: the map goes
        // straight into the JSON body.
        RxApiManager.get().add(tag, "updateMaintainReserve", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The caller's map is serialized as is, with no "files" entry added.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result reaches the subscriber as UploadHttpResult<Object>.
                        return ProjectManageServiceImp.updateMaintainReserve(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取日常保养生成计划信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getPlanMaintainPage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<CuringPlanInfo>> httpResultSubscriber) {
        // Registered under "getPlanMaintainPage"; the page is typed CuringPlanInfo.
        RxApiManager.get().add(tag, "getPlanMaintainPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<CuringPlanInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<CuringPlanInfo>> call(Map params) {
                        // The map is read at subscription time; its entries define the query.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The service page Observable is merged into the stream.
                        return ProjectManageServiceImp.getPlanMaintainPage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取冬季安保生成计划信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getPlanSafetyPage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<SafatyPlanInfo>> httpResultSubscriber) {
        // Registered under "getPlanSafetyPage"; the page is typed SafatyPlanInfo.
        RxApiManager.get().add(tag, "getPlanSafetyPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<SafatyPlanInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<SafatyPlanInfo>> call(Map params) {
                        // Serialized whole into the JSON body.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Errors from this call reach retry before the subscriber sees them.
                        return ProjectManageServiceImp.getPlanSafetyPage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改日常保养或冬季安保生成计划信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param isCurignOrSafaty         区分日常保养与冬季安保
     * @param httpResultSubscriber     回调接口
     */
    public static void updatePlanSafety(String tag, final Map params, final boolean isCurignOrSafaty,
                                        HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // A single method serves both plan kinds. The boolean is captured as a final local and
        // passed on unchanged; which endpoint a given value selects is decided inside
        // ProjectManageServiceImp.updatePlanSafety.
        RxApiManager.get().add(tag, "updatePlanSafety", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The body is the same for both plan kinds; only the flag forwarded below
                        // differs.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The flag is passed before the body, matching the service method's
                        // parameter order.
                        return ProjectManageServiceImp.updatePlanSafety(isCurignOrSafaty, requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取防汛灾害性天气计划信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getPlanDisasterPage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<DisasterPlanInfo>> httpResultSubscriber) {
        // Registered under "getPlanDisasterPage"; the page is typed DisasterPlanInfo.
        RxApiManager.get().add(tag, "getPlanDisasterPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<DisasterPlanInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<DisasterPlanInfo>> call(Map params) {
                        // The map becomes the JSON query body.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The page Observable flows into retry and the transformer.
                        return ProjectManageServiceImp.getPlanDisasterPage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改防汛灾害性天气计划信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void updatePlanDisaster(String tag, final Map params, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // No debounce; the update is sent once per subscription, plus any resubscriptions that
        // retry grants.
        RxApiManager.get().add(tag, "updatePlanDisaster", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The caller's map is serialized without additions.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result reaches the subscriber as UploadHttpResult<Object>.
                        return ProjectManageServiceImp.updatePlanDisaster(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取县道建设过程信息
     *
     * @param tag                   请求TAG
     * @param functionId               页面功能
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getCountyBuildPage(String tag, final int functionId, final Map params, HttpResultSubscriber<HttpPageResult<CountyBuildBean>> httpResultSubscriber) {
        // functionId is captured as a final int and sent alongside the body, so one method serves
        // every page function. Registered under "getCountyBuildPage".
        RxApiManager.get().add(tag, "getCountyBuildPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<CountyBuildBean>>>() {

                    @Override
                    public Observable<HttpPageResult<CountyBuildBean>> call(Map params) {
                        // Only params goes into the JSON; functionId travels as a separate
                        // argument.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // functionId comes first, then the body, in the service call.
                        return ProjectManageServiceImp.getCountyBuildPage(functionId, requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 删除县道建设报送
     *
     * @param tag                   请求TAG
     * @param id                       县道建设ID
     * @param httpResultSubscriber     回调接口
     */
    public static void deleteCountyBuildApp(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Direct-id delete with no list wrapping, registered under "deleteCountyBuildApp".
        RxApiManager.get().add(tag, "deleteCountyBuildApp", ProjectManageServiceImp.deleteCountyBuildApp(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 提出至省报送
     *
     * @param tag                   请求TAG
     * @param id                       县道建设ID
     * @param params                   参数信息
     * @param httpResultSubscriber     回调接口
     */
    public static void appearProvinceCountyBuildApp(String tag, int id, final Map params,
                                                    HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The service expects the id inside the JSON as a list, so the single id is wrapped first.
        final List<Integer> ids = new ArrayList<>();
        ids.add(id);

        // This put runs synchronously on the calling thread, before anything subscribes, and
        // writes into the caller's map, replacing any existing "ids" entry. For example, id 42
        // makes the map carry "ids": [42] alongside the caller's own entries when this method
        // returns.
        params.put("ids", ids);
        // Registered under "appearProvinceCountyBuildApp"; no debounce or listener stages.
        RxApiManager.get().add(tag, "appearProvinceCountyBuildApp", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The JSON holds the caller's entries plus "ids".
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The service receives the combined body and returns
                        // UploadHttpResult<Object>.
                        return ProjectManageServiceImp.appearProvinceCountyBuildApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改县道建设报送
     *
     * @param tag                   请求TAG
     * @param params                   参数信息
     * @param workTimeFiles            施工附件
     * @param buildMapTimeFiles        完工附件
     * @param stateUpdateListener      状态更新接口（上传图片用）
     * @param httpResultSubscriber  回调接口
     */
    public static void updateCountyBuildApp(String tag, final Map params, final List<AnnexUpdateInfo> workTimeFiles,
                                            final List<AnnexUpdateInfo> buildMapTimeFiles,
                                            final StateUpdateListener stateUpdateListener,
                                            HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Two attachment groups, work-time and build-map, are each split by StringUtil helpers
        // into a value kept under a singular key and a list that is Base64-encoded under a plural
        // key. The main thread and io stages alternate as in bridgeToReserve, and
        // stateUpdateListener must be non-null for the reporting stage.
        RxApiManager.get().add(tag, "updateCountyBuildApp", Observable.just(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // The upload text appears only when workTimeFiles is non-null and
                        // buildMapTimeFiles is non-empty; otherwise the UI keeps its text until
                        // the reporting stage.
                        if (workTimeFiles != null && !buildMapTimeFiles.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }

                        // Returns the same map so the io stage can fill in the attachment entries.
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    // Runs on Schedulers.io, so file reading and encoding stay off the main
                    // thread.
                    @Override
                    public Map call(Map map) {
                        // The result of getDefaultImgsByAnnex for the work-time group is stored
                        // under the singular key "workTimeFile".
                        map.put("workTimeFile", StringUtil.getDefaultImgsByAnnex(workTimeFiles));
                        // Only the list returned by getRequestImgsByAnnex is encoded; annex
                        // entries outside it keep their Base64 field as it was.
                        List<AnnexUpdateInfo> addWFiles = StringUtil.getRequestImgsByAnnex(workTimeFiles);
                        for (AnnexUpdateInfo updateFile : addWFiles) {
                            // These attachments are encoded with FileUtil.fileToBase64, not
                            // BitmapUtil.photoToBase64 as in the bridge uploads. Each entry is
                            // changed in place, so a retry re-encodes it.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // The encoded list goes under the plural key "workTimeFiles", next to the
                        // singular "workTimeFile".
                        map.put("workTimeFiles", addWFiles);

                        // The build-map group is handled exactly like the work-time group, under
                        // "buildMapTimeFile".
                        map.put("buildMapTimeFile", StringUtil.getDefaultImgsByAnnex(buildMapTimeFiles));
                        // The list from getRequestImgsByAnnex for this group is the only part that
                        // receives Base64 data.
                        List<AnnexUpdateInfo> addBFiles = StringUtil.getRequestImgsByAnnex(buildMapTimeFiles);
                        for (AnnexUpdateInfo updateFile : addBFiles) {
                            // The file at each entry's path is read and encoded on the io thread.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Stored under "buildMapTimeFiles"; the map now carries all four
                        // attachment keys.
                        map.put("buildMapTimeFiles", addBFiles);

                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Back on the main thread so the listener can update the view.
                    @Override
                    public Map call(Map params) {
                        // This text shows only after both groups are encoded, marking the start of
                        // the send.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return params;
                    }

                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    // The last io hop performs serialization and the request build.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The JSON includes the caller's entries plus the four attachment entries
                        // added above.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The update request goes out with the full body; the subscriber gets
                        // UploadHttpResult<Object>.
                        return ProjectManageServiceImp.updateCountyBuildApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取村道建设过程信息
     *
     * @param tag                   请求TAG
     * @param functionId               页面功能
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getVillBuildPage(String tag, final int functionId, final Map params, HttpResultSubscriber<HttpPageResult<VillBuildBean>> httpResultSubscriber) {
        // Registered under "getVillBuildPage"; functionId is forwarded with the body as in
        // getCountyBuildPage.
        RxApiManager.get().add(tag, "getVillBuildPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<VillBuildBean>>>() {

                    @Override
                    public Observable<HttpPageResult<VillBuildBean>> call(Map params) {
                        // Only the map is serialized; functionId is a separate argument.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The page Observable for VillBuildBean is merged into the stream.
                        return ProjectManageServiceImp.getVillBuildPage(functionId, requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 提出至省报送
     *
     * @param tag                   请求TAG
     * @param id                       村道建设ID
     * @param params                   参数信息
     * @param httpResultSubscriber     回调接口
     */
    public static void appearProvinceVillBuildApp(String tag, int id, final Map params,
                                                  HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The id is wrapped in a one-element list for the "ids" entry.
        final List<Integer> ids = new ArrayList<>();
        ids.add(id);

        // Written into the caller's map on the calling thread before subscription, replacing any
        // earlier "ids" value.
        params.put("ids", ids);
        // Registered under "appearProvinceVillBuildApp"; the map goes straight to flatMap.
        RxApiManager.get().add(tag, "appearProvinceVillBuildApp", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The serialized body carries "ids" plus the caller's other entries.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result reaches the subscriber as UploadHttpResult<Object>.
                        return ProjectManageServiceImp.appearProvinceVillBuildApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 删除村道建设报送
     *
     * @param tag                   请求TAG
     * @param id                       村道建设ID
     * @param httpResultSubscriber     回调接口
     */
    public static void deleteVillBuildApp(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Direct-id delete, registered under "deleteVillBuildApp".
        RxApiManager.get().add(tag, "deleteVillBuildApp", ProjectManageServiceImp.deleteVillBuildApp(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改村道建设报送
     *
     * @param tag                   请求TAG
     * @param params                   参数信息
     * @param workTimeFiles            施工附件
     * @param buildMapTimeFiles        完工附件
     * @param stateUpdateListener      状态更新接口（上传图片用）
     * @param httpResultSubscriber  回调接口
     */
    public static void updateVillBuildApp(String tag, final Map params, final List<AnnexUpdateInfo> workTimeFiles,
                                          final List<AnnexUpdateInfo> buildMapTimeFiles,
                                          final StateUpdateListener stateUpdateListener,
                                          HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Same two-group attachment pipeline as updateCountyBuildApp, with its own key and service
        // method.
        RxApiManager.get().add(tag, "updateVillBuildApp", Observable.just(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Runs on the main thread.
                    @Override
                    public Map call(Map map) {
                        // The upload text is conditioned on a non-null workTimeFiles and a
                        // non-empty buildMapTimeFiles.
                        if (workTimeFiles != null && !buildMapTimeFiles.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }

                        // The map passes on unchanged to the io stage.
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    // Runs on Schedulers.io.
                    @Override
                    public Map call(Map map) {
                        // The work-time group's default value goes under "workTimeFile".
                        map.put("workTimeFile", StringUtil.getDefaultImgsByAnnex(workTimeFiles));
                        // This list holds the entries that will receive Base64 content.
                        List<AnnexUpdateInfo> addWFiles = StringUtil.getRequestImgsByAnnex(workTimeFiles);
                        for (AnnexUpdateInfo updateFile : addWFiles) {
                            // FileUtil.fileToBase64 fills each entry in place from its file path.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // The encoded work-time list is stored under "workTimeFiles".
                        map.put("workTimeFiles", addWFiles);

                        // The build-map group's default value goes under "buildMapTimeFile".
                        map.put("buildMapTimeFile", StringUtil.getDefaultImgsByAnnex(buildMapTimeFiles));
                        // Only this list's entries are encoded for the build-map group.
                        List<AnnexUpdateInfo> addBFiles = StringUtil.getRequestImgsByAnnex(buildMapTimeFiles);
                        for (AnnexUpdateInfo updateFile : addBFiles) {
                            // Each entry is encoded on the io thread, in place.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Stored under "buildMapTimeFiles".
                        map.put("buildMapTimeFiles", addBFiles);

                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main thread again, for the listener.
                    @Override
                    public Map call(Map params) {
                        // Reporting text, shown after all encoding is done.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return params;
                    }

                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    // Serialization and request build on io.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The body carries the four attachment entries.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The update is sent; the result is UploadHttpResult<Object>.
                        return ProjectManageServiceImp.updateVillBuildApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    //获取农村公路建设项目建设信息
    public static void getProBuildPage(String tag, final int functionId, final Map params, HttpResultSubscriber<HttpPageResult<ProBuildBean>> httpResultSubscriber) {
        // Registered under "getProBuildPage"; functionId is forwarded with the body and the page
        // is typed ProBuildBean.
        RxApiManager.get().add(tag, "getProBuildPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<ProBuildBean>>>() {

                    @Override
                    public Observable<HttpPageResult<ProBuildBean>> call(Map params) {
                        // The map becomes the JSON body at subscription time.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // functionId comes first, then the body, as in the other functionId
                        // queries.
                        return ProjectManageServiceImp.getProBuildPage(functionId, requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 提出至省报送
     *
     * @param tag                   请求TAG
     * @param id                       农村公路建设项目ID
     * @param params                   参数信息
     * @param httpResultSubscriber     回调接口
     */
    public static void appearProvinceProBuildApp(String tag, int id, final Map params,
                                                 HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Wraps the one id for the "ids" entry.
        final List<Integer> ids = new ArrayList<>();
        ids.add(id);

        // Mutates the caller's map before subscription; an existing "ids" entry is replaced.
        params.put("ids", ids);
        // Registered under "appearProvinceProBuildApp".
        RxApiManager.get().add(tag, "appearProvinceProBuildApp", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The body combines "ids" with the caller's entries.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result arrives as UploadHttpResult<Object>.
                        return ProjectManageServiceImp.appearProvinceProBuildApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 删除农村公路建设项目报送
     *
     * @param tag                   请求TAG
     * @param id                       项目建设ID
     * @param httpResultSubscriber     回调接口
     */
    public static void deleteProBuildApp(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Direct-id delete, registered under "deleteProBuildApp".
        RxApiManager.get().add(tag, "deleteProBuildApp", ProjectManageServiceImp.deleteProBuildApp(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改项目建设报送
     *
     * @param tag                   请求TAG
     * @param params                   参数信息
     * @param workTimeFiles            施工附件
     * @param buildMapTimeFiles        完工附件
     * @param sjFiles                  初设批复附件
     * @param stateUpdateListener      状态更新接口（上传图片用）
     * @param httpResultSubscriber  回调接口
     */
    public static void updateProBuildApp(String tag, final Map params, final List<AnnexUpdateInfo> workTimeFiles,
                                         final List<AnnexUpdateInfo> buildMapTimeFiles,
                                         final List<AnnexUpdateInfo> sjFiles,
                                         final StateUpdateListener stateUpdateListener,
                                         HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Extends the two-group pattern of updateCountyBuildApp with a third group, sjFiles,
        // stored under the "preliminaryTimeFile" keys. stateUpdateListener must be non-null for
        // the reporting stage.
        RxApiManager.get().add(tag, "updateProBuildApp", Observable.just(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main-thread stage for the upload message.
                    @Override
                    public Map call(Map map) {
                        // All three conditions must hold for the upload text: workTimeFiles
                        // non-null, and both buildMapTimeFiles and sjFiles non-empty. If any
                        // fails, no text is set here.
                        if (workTimeFiles != null && !buildMapTimeFiles.isEmpty() && !sjFiles.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }

                        // The same map continues to the io stage.
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    // io stage where all three groups are split and encoded.
                    @Override
                    public Map call(Map map) {
                        // The work-time default value goes under "workTimeFile".
                        map.put("workTimeFile", StringUtil.getDefaultImgsByAnnex(workTimeFiles));
                        // The work-time entries to encode.
                        List<AnnexUpdateInfo> addWFiles = StringUtil.getRequestImgsByAnnex(workTimeFiles);
                        for (AnnexUpdateInfo updateFile : addWFiles) {
                            // Filled in place with FileUtil.fileToBase64.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Stored under "workTimeFiles".
                        map.put("workTimeFiles", addWFiles);

                        // The build-map default value goes under "buildMapTimeFile".
                        map.put("buildMapTimeFile", StringUtil.getDefaultImgsByAnnex(buildMapTimeFiles));
                        // The build-map entries to encode.
                        List<AnnexUpdateInfo> addBFiles = StringUtil.getRequestImgsByAnnex(buildMapTimeFiles);
                        for (AnnexUpdateInfo updateFile : addBFiles) {
                            // Each is encoded from its file path.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Stored under "buildMapTimeFiles".
                        map.put("buildMapTimeFiles", addBFiles);

                        // The third group comes from sjFiles but is keyed "preliminaryTimeFile";
                        // the key names, not the parameter name, are what reach the JSON.
                        map.put("preliminaryTimeFile", StringUtil.getDefaultImgsByAnnex(sjFiles));
                        // Only these sjFiles entries receive Base64 content.
                        List<AnnexUpdateInfo> addPFiles = StringUtil.getRequestImgsByAnnex(sjFiles);
                        for (AnnexUpdateInfo updateFile : addPFiles) {
                            // Encoded in place on the io thread.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Stored under "preliminaryTimeFiles"; the map now carries six attachment
                        // keys.
                        map.put("preliminaryTimeFiles", addPFiles);

                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main thread for the listener.
                    @Override
                    public Map call(Map params) {
                        // Shown only after all three groups are encoded.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return params;
                    }

                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    // The final io stage builds and sends the body.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The JSON carries all six attachment entries plus the caller's own.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The update goes out; the subscriber gets UploadHttpResult<Object>.
                        return ProjectManageServiceImp.updateProBuildApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取通村公路尚未通客运信息
     *
     * @param tag                   请求TAG
     * @param functionId               页面功能
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getTwoThreeRoadPage(String tag, final int functionId, final Map params, HttpResultSubscriber<HttpPageResult<TwoThreeRoadBean>> httpResultSubscriber) {
        // Registered under "getTwoThreeRoadPage"; the page is typed TwoThreeRoadBean and
        // functionId is forwarded.
        RxApiManager.get().add(tag, "getTwoThreeRoadPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<TwoThreeRoadBean>>>() {

                    @Override
                    public Observable<HttpPageResult<TwoThreeRoadBean>> call(Map params) {
                        // Whole map serialized at subscription time.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Same argument order as the other functionId queries.
                        return ProjectManageServiceImp.getTwoThreeRoadPage(functionId, requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 提出至省报送
     *
     * @param tag                   请求TAG
     * @param id                       通村公路客运ID
     * @param params                   参数信息
     * @param httpResultSubscriber     回调接口
     */
    public static void appearProvinceTwoThreeApp(String tag, int id, final Map params,
                                                 HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The single id becomes a one-element list.
        final List<Integer> ids = new ArrayList<>();
        ids.add(id);

        // Added to the caller's map synchronously, replacing any earlier "ids".
        params.put("ids", ids);
        // Registered under "appearProvinceTwoThreeApp".
        RxApiManager.get().add(tag, "appearProvinceTwoThreeApp", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The body carries "ids" and the caller's other entries.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result is UploadHttpResult<Object>.
                        return ProjectManageServiceImp.appearProvinceTwoThreeApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 删除通村公路客运报送
     *
     * @param tag                   请求TAG
     * @param id                       通村公路客运ID
     * @param httpResultSubscriber     回调接口
     */
    public static void deleteTwoThreeApp(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Direct-id delete, registered under "deleteTwoThreeApp".
        RxApiManager.get().add(tag, "deleteTwoThreeApp", ProjectManageServiceImp.deleteTwoThreeApp(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改通村公路客运报送
     *
     * @param tag                   请求TAG
     * @param params                   参数信息
     * @param workTimeFiles            施工附件
     * @param buildMapTimeFiles        完工附件
     * @param stateUpdateListener      状态更新接口（上传图片用）
     * @param httpResultSubscriber  回调接口
     */
    public static void updateTwoThreeApp(String tag, final Map params, final List<AnnexUpdateInfo> workTimeFiles,
                                         final List<AnnexUpdateInfo> buildMapTimeFiles,
                                         final StateUpdateListener stateUpdateListener,
                                         HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Two-group attachment pipeline identical in shape to updateCountyBuildApp, with its own
        // key and service method.
        RxApiManager.get().add(tag, "updateTwoThreeApp", Observable.just(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main-thread stage.
                    @Override
                    public Map call(Map map) {
                        // Upload text only when workTimeFiles is non-null and buildMapTimeFiles is
                        // non-empty.
                        if (workTimeFiles != null && !buildMapTimeFiles.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }

                        // The map continues unchanged.
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    // io stage for encoding.
                    @Override
                    public Map call(Map map) {
                        // Singular work-time key.
                        map.put("workTimeFile", StringUtil.getDefaultImgsByAnnex(workTimeFiles));
                        // The entries to encode for work-time.
                        List<AnnexUpdateInfo> addWFiles = StringUtil.getRequestImgsByAnnex(workTimeFiles);
                        for (AnnexUpdateInfo updateFile : addWFiles) {
                            // FileUtil.fileToBase64, in place.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Plural work-time key.
                        map.put("workTimeFiles", addWFiles);

                        // Singular build-map key.
                        map.put("buildMapTimeFile", StringUtil.getDefaultImgsByAnnex(buildMapTimeFiles));
                        // The entries to encode for build-map.
                        List<AnnexUpdateInfo> addBFiles = StringUtil.getRequestImgsByAnnex(buildMapTimeFiles);
                        for (AnnexUpdateInfo updateFile : addBFiles) {
                            // Encoded in place.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Plural build-map key.
                        map.put("buildMapTimeFiles", addBFiles);

                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main thread for the listener.
                    @Override
                    public Map call(Map params) {
                        // Reporting text after encoding finishes.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return params;
                    }

                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    // io for serialization and the request.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // JSON with the attachment entries.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Sends the update.
                        return ProjectManageServiceImp.updateTwoThreeApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    //获取旅游公路公路建设项目建设信息
    public static void getTravelPage(String tag, final int functionId, final Map params, HttpResultSubscriber<HttpPageResult<TravelBean>> httpResultSubscriber) {
        // Registered under "getTravelPage"; the page is typed TravelBean and functionId is
        // forwarded with the body.
        RxApiManager.get().add(tag, "getTravelPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<TravelBean>>>() {

                    @Override
                    public Observable<HttpPageResult<TravelBean>> call(Map params) {
                        // Whole map serialized.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // functionId first, body second.
                        return ProjectManageServiceImp.getTravelPage(functionId, requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 提出至省报送
     *
     * @param tag                   请求TAG
     * @param id                       旅游公路建设项目ID
     * @param params                   参数信息
     * @param httpResultSubscriber     回调接口
     */
    public static void appearProvinceTravelApp(String tag, int id, final Map params,
                                               HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // One-element id list for "ids".
        final List<Integer> ids = new ArrayList<>();
        ids.add(id);

        // Writes into the caller's map before subscription.
        params.put("ids", ids);
        // Registered under "appearProvinceTravelApp".
        RxApiManager.get().add(tag, "appearProvinceTravelApp", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // "ids" plus the caller's entries in the JSON.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result is UploadHttpResult<Object>.
                        return ProjectManageServiceImp.appearProvinceTravelApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 删除旅游公路建设项目报送
     *
     * @param tag                   请求TAG
     * @param id                       项目建设ID
     * @param httpResultSubscriber     回调接口
     */
    public static void deleteTravelApp(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Direct-id delete, registered under "deleteTravelApp".
        RxApiManager.get().add(tag, "deleteTravelApp", ProjectManageServiceImp.deleteTravelApp(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改旅游公路建设项目报送
     *
     * @param tag                   请求TAG
     * @param params                   参数信息
     * @param workTimeFiles            施工附件
     * @param buildMapTimeFiles        完工附件
     * @param stateUpdateListener      状态更新接口（上传图片用）
     * @param httpResultSubscriber  回调接口
     */
    public static void updateTravelApp(String tag, final Map params, final List<AnnexUpdateInfo> workTimeFiles,
                                       final List<AnnexUpdateInfo> buildMapTimeFiles,
                                       final StateUpdateListener stateUpdateListener,
                                       HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Same two-group attachment pipeline as updateCountyBuildApp, registered under
        // "updateTravelApp".
        RxApiManager.get().add(tag, "updateTravelApp", Observable.just(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main-thread stage.
                    @Override
                    public Map call(Map map) {
                        // Same two-part condition on workTimeFiles and buildMapTimeFiles for the
                        // upload text.
                        if (workTimeFiles != null && !buildMapTimeFiles.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }

                        // The map passes on.
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    // io stage for encoding.
                    @Override
                    public Map call(Map map) {
                        // Singular work-time key.
                        map.put("workTimeFile", StringUtil.getDefaultImgsByAnnex(workTimeFiles));
                        // The entries to encode.
                        List<AnnexUpdateInfo> addWFiles = StringUtil.getRequestImgsByAnnex(workTimeFiles);
                        for (AnnexUpdateInfo updateFile : addWFiles) {
                            // Filled in place from each file.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Plural work-time key.
                        map.put("workTimeFiles", addWFiles);

                        // Singular build-map key.
                        map.put("buildMapTimeFile", StringUtil.getDefaultImgsByAnnex(buildMapTimeFiles));
                        // The entries to encode.
                        List<AnnexUpdateInfo> addBFiles = StringUtil.getRequestImgsByAnnex(buildMapTimeFiles);
                        for (AnnexUpdateInfo updateFile : addBFiles) {
                            // Filled in place.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Plural build-map key.
                        map.put("buildMapTimeFiles", addBFiles);

                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main thread again.
                    @Override
                    public Map call(Map params) {
                        // Reporting text once encoding is done.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return params;
                    }

                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    // io for the send.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // JSON including the attachment entries.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Sends the update.
                        return ProjectManageServiceImp.updateTravelApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取公路桥梁过程信息
     *
     * @param tag                   请求TAG
     * @param functionId               页面功能
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getRoadBridgePage(String tag, final int functionId, final Map params, HttpResultSubscriber<HttpPageResult<RoadBridgeBean>> httpResultSubscriber) {
        // Registered under "getRoadBridgePage"; the page is typed RoadBridgeBean and functionId is
        // forwarded.
        RxApiManager.get().add(tag, "getRoadBridgePage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<RoadBridgeBean>>>() {

                    @Override
                    public Observable<HttpPageResult<RoadBridgeBean>> call(Map params) {
                        // Whole map serialized at subscription time.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Same argument order as the other functionId queries.
                        return ProjectManageServiceImp.getRoadBridgePage(functionId, requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 提出至省报送
     *
     * @param tag                   请求TAG
     * @param id                       公路桥梁ID
     * @param params                   参数信息
     * @param httpResultSubscriber     回调接口
     */
    public static void appearProvinceRoadBridgeApp(String tag, int id, final Map params,
                                                   HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // One-element id list.
        final List<Integer> ids = new ArrayList<>();
        ids.add(id);

        // Caller's map mutated synchronously with "ids".
        params.put("ids", ids);
        // Registered under "appearProvinceRoadBridgeApp".
        RxApiManager.get().add(tag, "appearProvinceRoadBridgeApp", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // "ids" plus the caller's entries.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result is UploadHttpResult<Object>.
                        return ProjectManageServiceImp.appearProvinceRoadBridgeApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 删除公路桥梁报送
     *
     * @param tag                   请求TAG
     * @param id                       公路桥梁ID
     * @param httpResultSubscriber     回调接口
     */
    public static void deleteRoadBridgeApp(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Direct-id delete, registered under "deleteRoadBridgeApp".
        RxApiManager.get().add(tag, "deleteRoadBridgeApp", ProjectManageServiceImp.deleteRoadBridgeApp(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改公路桥梁项目报送
     *
     * @param tag                   请求TAG
     * @param params                   参数信息
     * @param workTimeFiles            施工附件
     * @param buildMapTimeFiles        完工附件
     * @param stateUpdateListener      状态更新接口（上传图片用）
     * @param httpResultSubscriber  回调接口
     */
    public static void updateRoadBridgeApp(String tag, final Map params, final List<AnnexUpdateInfo> workTimeFiles,
                                           final List<AnnexUpdateInfo> buildMapTimeFiles,
                                           final StateUpdateListener stateUpdateListener,
                                           HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Two-group attachment pipeline as in updateCountyBuildApp, registered under
        // "updateRoadBridgeApp".
        RxApiManager.get().add(tag, "updateRoadBridgeApp", Observable.just(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main-thread stage.
                    @Override
                    public Map call(Map map) {
                        // The upload text depends on a non-null workTimeFiles and a non-empty
                        // buildMapTimeFiles.
                        if (workTimeFiles != null && !buildMapTimeFiles.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }

                        // The map passes on.
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    // io stage.
                    @Override
                    public Map call(Map map) {
                        // Singular work-time key.
                        map.put("workTimeFile", StringUtil.getDefaultImgsByAnnex(workTimeFiles));
                        // Entries to encode.
                        List<AnnexUpdateInfo> addWFiles = StringUtil.getRequestImgsByAnnex(workTimeFiles);
                        for (AnnexUpdateInfo updateFile : addWFiles) {
                            // Encoded in place.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Plural work-time key.
                        map.put("workTimeFiles", addWFiles);

                        // Singular build-map key.
                        map.put("buildMapTimeFile", StringUtil.getDefaultImgsByAnnex(buildMapTimeFiles));
                        // Entries to encode.
                        List<AnnexUpdateInfo> addBFiles = StringUtil.getRequestImgsByAnnex(buildMapTimeFiles);
                        for (AnnexUpdateInfo updateFile : addBFiles) {
                            // Encoded in place.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Plural build-map key.
                        map.put("buildMapTimeFiles", addBFiles);

                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main thread.
                    @Override
                    public Map call(Map params) {
                        // Reporting text.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return params;
                    }

                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    // io for the send.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // JSON with the attachments.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Sends the update.
                        return ProjectManageServiceImp.updateRoadBridgeApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取农村公路公交班车过程信息
     *
     * @param tag                   请求TAG
     * @param functionId               页面功能
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getBusServicePage(String tag, final int functionId, final Map params, HttpResultSubscriber<HttpPageResult<BusServiceBean>> httpResultSubscriber) {
        // Registered under "getBusServicePage"; the page is typed BusServiceBean and functionId is
        // forwarded.
        RxApiManager.get().add(tag, "getBusServicePage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<BusServiceBean>>>() {

                    @Override
                    public Observable<HttpPageResult<BusServiceBean>> call(Map params) {
                        // Whole map serialized.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // functionId first, then the body.
                        return ProjectManageServiceImp.getBusServicePage(functionId, requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 提出至省报送
     *
     * @param tag                   请求TAG
     * @param id                       公交班车ID
     * @param params                   参数信息
     * @param httpResultSubscriber     回调接口
     */
    public static void appearProvinceBusServiceApp(String tag, int id, final Map params,
                                                   HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // One-element id list.
        final List<Integer> ids = new ArrayList<>();
        ids.add(id);

        // Written into the caller's map before subscription.
        params.put("ids", ids);
        // Registered under "appearProvinceBusServiceApp".
        RxApiManager.get().add(tag, "appearProvinceBusServiceApp", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // "ids" plus the caller's entries.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result is UploadHttpResult<Object>.
                        return ProjectManageServiceImp.appearProvinceBusServiceApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 删除公交班车报送
     *
     * @param tag                   请求TAG
     * @param id                       公交班车ID
     * @param httpResultSubscriber     回调接口
     */
    public static void deleteBusServiceApp(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Direct-id delete, registered under "deleteBusServiceApp".
        RxApiManager.get().add(tag, "deleteBusServiceApp", ProjectManageServiceImp.deleteBusServiceApp(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改公交班车报送
     *
     * @param tag                   请求TAG
     * @param params                   参数信息
     * @param workTimeFiles            施工附件
     * @param buildMapTimeFiles        完工附件
     * @param sjFiles                  初设批复附件
     * @param stateUpdateListener      状态更新接口（上传图片用）
     * @param httpResultSubscriber  回调接口
     */
    public static void updateBusServiceApp(String tag, final Map params, final List<AnnexUpdateInfo> workTimeFiles,
                                           final List<AnnexUpdateInfo> buildMapTimeFiles,
                                           final List<AnnexUpdateInfo> sjFiles,
                                           final StateUpdateListener stateUpdateListener,
                                           HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Three-group attachment pipeline like updateProBuildApp, with sjFiles stored under the
        // "preliminaryTimeFile" keys; registered under "updateBusServiceApp".
        RxApiManager.get().add(tag, "updateBusServiceApp", Observable.just(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main-thread stage.
                    @Override
                    public Map call(Map map) {
                        // All three conditions are needed for the upload text: workTimeFiles
                        // non-null, and buildMapTimeFiles and sjFiles both non-empty.
                        if (workTimeFiles != null && !buildMapTimeFiles.isEmpty() && !sjFiles.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }

                        // The map continues to io.
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    // io stage for all three groups.
                    @Override
                    public Map call(Map map) {
                        // Singular work-time key.
                        map.put("workTimeFile", StringUtil.getDefaultImgsByAnnex(workTimeFiles));
                        // Work-time entries to encode.
                        List<AnnexUpdateInfo> addWFiles = StringUtil.getRequestImgsByAnnex(workTimeFiles);
                        for (AnnexUpdateInfo updateFile : addWFiles) {
                            // Encoded in place.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Plural work-time key.
                        map.put("workTimeFiles", addWFiles);

                        // Singular build-map key.
                        map.put("buildMapTimeFile", StringUtil.getDefaultImgsByAnnex(buildMapTimeFiles));
                        // Build-map entries to encode.
                        List<AnnexUpdateInfo> addBFiles = StringUtil.getRequestImgsByAnnex(buildMapTimeFiles);
                        for (AnnexUpdateInfo updateFile : addBFiles) {
                            // Encoded in place.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Plural build-map key.
                        map.put("buildMapTimeFiles", addBFiles);

                        // sjFiles goes under the "preliminaryTimeFile" key.
                        map.put("preliminaryTimeFile", StringUtil.getDefaultImgsByAnnex(sjFiles));
                        // sjFiles entries to encode.
                        List<AnnexUpdateInfo> addPFiles = StringUtil.getRequestImgsByAnnex(sjFiles);
                        for (AnnexUpdateInfo updateFile : addPFiles) {
                            // Encoded in place.
                            updateFile.setBase64Code(FileUtil.fileToBase64(updateFile.getFilePath()));
                        }
                        // Stored under "preliminaryTimeFiles".
                        map.put("preliminaryTimeFiles", addPFiles);

                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    // Main thread.
                    @Override
                    public Map call(Map params) {
                        // Reporting text after all three groups are encoded.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return params;
                    }

                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    // io for the send.
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // JSON with all six attachment entries.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Sends the update.
                        return ProjectManageServiceImp.updateBusServiceApp(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取过程实施桥梁技术状况信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param history                  是否为历史信息（true：是 false 否）
     * @param httpResultSubscriber     回调接口
     */
    public static void getPgBridgePage(String tag, final Map params, final boolean history, HttpResultSubscriber<HttpPageResult<BridgePgInfo>> httpResultSubscriber) {
        // The history flag is captured as final and forwarded after the body, the reverse of the
        // functionId queries' order. Registered under "getPgBridgePage".
        RxApiManager.get().add(tag, "getPgBridgePage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<BridgePgInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<BridgePgInfo>> call(Map params) {
                        // Only params is serialized; history is a separate argument.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The body comes first, then history.
                        return ProjectManageServiceImp.getPgBridgePage(requestBody, history);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改桥梁过程实施信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param history                  是否为历史信息（true：是 false 否）
     * @param httpResultSubscriber     回调接口
     */
    public static void updatePgBridge(String tag, final Map params, final boolean history, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Registered under the key "updatePlanBridge", the same key string that updatePlanBridge
        // uses, together with the caller's tag.
        RxApiManager.get().add(tag, "updatePlanBridge", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The caller's map is serialized with nothing added.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Same body-then-history argument order as getPgBridgePage.
                        return ProjectManageServiceImp.updatePgBridge(requestBody, history);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取审批或实施信息记录
     *
     * @param tag                   请求TAG
     * @param id                       请求参数
     * @param type                     详情类型（4：桥梁 3：日常保养 其他：安保）
     * @param httpResultSubscriber     回调接口
     */
    public static void getProcessRecord(String tag, final Map id, final int type,
                                        HttpResultSubscriber<HttpResult<Map<String, String>>> httpResultSubscriber) {
        // The parameter named id is actually the whole request Map; it is serialized like params
        // elsewhere. The endpoint is chosen by type inside flatMap.
        RxApiManager.get().add(tag, "getProcessRecord", Observable.just(id)
                .flatMap(new Func1<Map, Observable<HttpResult<Map<String, String>>>>() {
                    @Override
                    public Observable<HttpResult<Map<String, String>>> call(Map map) {
                        // Serialized before the branch, so all three endpoints receive the same
                        // body.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The type is tested for 4, then 3, and every other value falls to the
                        // safety record; for example, type 4 reads bridge records, 3 reads
                        // maintenance records, and 0 or 5 read safety records.
                        if (type == 4) {
                            return ProjectManageServiceImp.getBridgeProcessRecord(requestBody);
                        } else if (type == 3) {
                            // Reached only when type is exactly 3.
                            return ProjectManageServiceImp.getMaintainProcessRecord(requestBody);
                        } else {
                            // The default branch, so any unexpected type value still issues a
                            // request rather than failing.
                            return ProjectManageServiceImp.getSafetyProcessRecord(requestBody);
                        }
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取过程实施养护技术状况信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param history                  是否为历史信息（true：是 false 否）
     * @param httpResultSubscriber     回调接口
     */
    public static void getPgCuringPage(String tag, final Map params, final boolean history, HttpResultSubscriber<HttpPageResult<CuringPgInfo>> httpResultSubscriber) {
        // Registered under "getPgCuringPage"; history is forwarded after the body.
        RxApiManager.get().add(tag, "getPgCuringPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<CuringPgInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<CuringPgInfo>> call(Map params) {
                        // Serialized at subscription time.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Body first, then history.
                        return ProjectManageServiceImp.getPgCuringPage(requestBody, history);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * 修改过程实施养护信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param history                  是否为历史信息（true：是 false 否）
     * @param httpResultSubscriber     回调接口
     */
    public static void updatePgCuring(String tag, final Map params, final boolean history, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Registered under the key "updatePlanCuring"; history is forwarded after the body.
        RxApiManager.get().add(tag, "updatePlanCuring", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The caller's map goes out unchanged.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Same body-then-history order.
                        return ProjectManageServiceImp.updatePgCuring(requestBody, history);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取过程实施冬季安保技术状况信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param history                  是否为历史信息（true：是 false 否）
     * @param httpResultSubscriber     回调接口
     */
    public static void getPgSafatyPage(String tag, final Map params, final boolean history, HttpResultSubscriber<HttpPageResult<SafatyPgInfo>> httpResultSubscriber) {
        // Registered under "getPgSafatyPage"; the page is typed SafatyPgInfo.
        RxApiManager.get().add(tag, "getPgSafatyPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<SafatyPgInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<SafatyPgInfo>> call(Map params) {
                        // Whole map serialized.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Body then history.
                        return ProjectManageServiceImp.getPgSafatyPage(requestBody, history);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改过程实施冬季安保信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param history                  是否为历史信息（true：是 false 否）
     * @param httpResultSubscriber     回调接口
     */
    public static void updatePgSafaty(String tag, final Map params, final boolean history, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Registered under the key "updatePlanSafaty".
        RxApiManager.get().add(tag, "updatePlanSafaty", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The caller's map is serialized without additions.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Body then history.
                        return ProjectManageServiceImp.updatePgSafaty(requestBody, history);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取过程实施灾害性天气技术状况信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param history                  是否为历史信息（true：是 false 否）
     * @param httpResultSubscriber     回调接口
     */
    public static void getPgDisasterPage(String tag, final Map params, final boolean history, HttpResultSubscriber<HttpPageResult<SafatyPgInfo>> httpResultSubscriber) {
        // Registered under "getPgDisasterPage"; it reuses SafatyPgInfo as its element type, the
        // same type as getPgSafatyPage.
        RxApiManager.get().add(tag, "getPgDisasterPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<SafatyPgInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<SafatyPgInfo>> call(Map params) {
                        // Serialized at subscription time.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Body then history.
                        return ProjectManageServiceImp.getPgDisasterPage(requestBody, history);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改过程实施灾害性天气信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param history                  是否为历史信息（true：是 false 否）
     * @param httpResultSubscriber     回调接口
     */
    public static void updatePgDisaster(String tag, final Map params, final boolean history, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Registered under the key "updatePlanDisaster", the same key string that
        // updatePlanDisaster uses, together with the caller's tag.
        RxApiManager.get().add(tag, "updatePlanDisaster", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The caller's map is sent as is.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // Body then history.
                        return ProjectManageServiceImp.updatePgDisaster(requestBody, history);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取桥梁维护资金明细信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getFundsBridgePage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<BridgeFundsInfo>> httpResultSubscriber) {
        // Registered under "getFundsBridgePage"; the page is typed BridgeFundsInfo.
        RxApiManager.get().add(tag, "getFundsBridgePage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<BridgeFundsInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<BridgeFundsInfo>> call(Map params) {
                        // Whole map serialized into the query body.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The page Observable flows to retry and then to the subscriber.
                        return ProjectManageServiceImp.getFundsBridgePage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改桥梁维护资金明细信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void updateFundsBridge(String tag, final Map params, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // No debounce; a single update per subscription, registered under "updateFundsBridge".
        RxApiManager.get().add(tag, "updateFundsBridge", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The caller's entries are sent unchanged.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result is UploadHttpResult<Object>.
                        return ProjectManageServiceImp.updateFundsBridge(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 资金信息提出
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void capitalFundsAppear(String tag, final Map params, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Registered under "capitalFundsAppear"; the caller's map is sent as the body with no
        // "ids" added, unlike the appearProvince calls.
        RxApiManager.get().add(tag, "capitalFundsAppear", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // Serialized at subscription time.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result is UploadHttpResult<Object>.
                        return ProjectManageServiceImp.capitalFundsAppear(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取日常养护资金明细信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void getFundsSafetyPage(String tag, final Map params, HttpResultSubscriber<HttpPageResult<SkillFundsInfo>> httpResultSubscriber) {
        // Registered under "getFundsSafetyPage"; the page is typed SkillFundsInfo.
        RxApiManager.get().add(tag, "getFundsSafetyPage", Observable.just(params)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<SkillFundsInfo>>>() {

                    @Override
                    public Observable<HttpPageResult<SkillFundsInfo>> call(Map params) {
                        // Whole map serialized.
                        String parameter = GsonUtil.mapsToJson(params);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The page Observable is merged into the stream.
                        return ProjectManageServiceImp.getFundsSafetyPage(requestBody);
                    }

                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 修改日常养护资金明细信息
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void updateFundsCuring(String tag, final Map params, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Registered under "updateFundsCuring"; the same flatMap shape as the other fund updates.
        RxApiManager.get().add(tag, "updateFundsCuring", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The map goes out unchanged.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result is UploadHttpResult<Object>.
                        return ProjectManageServiceImp.updateFundsCuring(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 调整日常安保资金
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void updateFundsSafety(String tag, final Map params, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Registered under "updateFundsSafety".
        RxApiManager.get().add(tag, "updateFundsSafety", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // Serialized at subscription time; a retry re-serializes the map.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result is UploadHttpResult<Object>.
                        return ProjectManageServiceImp.updateFundsSafety(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 调整防灾资金
     *
     * @param tag                   请求TAG
     * @param params                   请求参数
     * @param httpResultSubscriber     回调接口
     */
    public static void updateFundsDisaster(String tag, final Map params, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Registered under "updateFundsDisaster".
        RxApiManager.get().add(tag, "updateFundsDisaster", Observable.just(params)
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The caller's map is serialized as is.
                        String parameter = GsonUtil.mapsToJson(map);
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"), parameter);
                        // The result reaches the subscriber after retry and the transformer.
                        return ProjectManageServiceImp.updateFundsDisaster(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

}
