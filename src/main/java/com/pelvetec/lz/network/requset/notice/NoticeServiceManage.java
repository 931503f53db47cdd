/*
 * Static helpers that send notice-related requests and deliver each result to a caller-supplied
 * HttpResultSubscriber. Each method builds a request argument (a JSON body serialized from a map,
 * or a bare id), gets an Observable from NoticeServiceImp, and applies debounce, a retry predicate
 * and the TransformUtils io_main transformer before subscribing. The resulting subscription is
 * passed to RxApiManager with the caller's name and a key string. The three upload methods
 * (addNotice, reporting, forward) start from Observable.just and alternate between main-thread and
 * io steps: report progress, base64-encode attached files, report again, then send. The class
 * holds no state, so each call builds its own independent chain.
 */
package com.pelvetec.lz.network.requset.notice;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.noticeManage.NoticeManageInfo;
import com.pelvetec.lz.model.noticeManage.NoticeManageStatus;
import com.pelvetec.lz.model.noticeManage.NoticeManageTab;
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
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Has only static methods, each starting one request chain; there are no fields, so nothing is
 * shared between calls.
 */
public class NoticeServiceManage {
    /**
     * Posts the caller's query map as a JSON body; isRelease is passed unchanged to
     * NoticeServiceImp, which picks the page request to make, and the page of NoticeManageInfo
     * goes to the subscriber.
     */
    public static void getNoticeReleaseOrReceivePage(String name, boolean isRelease, Map map, HttpResultSubscriber<HttpPageResult<NoticeManageInfo>> httpSigleDataCallBack) {
        // The map is serialized as given, so paging and filter keys must already be present; this
        // method adds none.
        String route = GsonUtil.mapsToJson(map);
        // Every JSON request in this class uses the same UTF-8 JSON media type, so the body parses
        // the same way on every endpoint.
        RequestBody rout = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        // The subscription is handed to RxApiManager under the caller's name and this fixed key;
        // debounce passes on an item only when no newer one follows within 500 ms, and
        // HttpSessionIdExpireFun decides whether an error resubscribes.
        RxApiManager.get().add(name, "getNoticeReleaseOrReceivePage", NoticeServiceImp.getNoticeReleaseOrReceivePage(isRelease, rout)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<NoticeManageInfo>>io_main())
                .subscribe(httpSigleDataCallBack));
    }

    /**
     * Same chain as getNoticeReleaseOrReceivePage, but with no release/receive switch: the JSON
     * map goes straight to NoticeServiceImp.getImplementationPage.
     */
    public static void getImplementationPage(String name,Map map, HttpResultSubscriber<HttpPageResult<NoticeManageInfo>> httpSigleDataCallBack) {
        String route = GsonUtil.mapsToJson(map);
        RequestBody rout = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(name, "getImplementationPage", NoticeServiceImp.getImplementationPage(rout)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<NoticeManageInfo>>io_main())
                .subscribe(httpSigleDataCallBack));
    }

    /**
     * Fetches one notice's details; the lookup keys come from the caller's map, and isRelease is
     * forwarded to NoticeServiceImp unchanged.
     */
    public static void getNoticeInfo(String name, boolean isRelease, Map map, HttpResultSubscriber<HttpResult<NoticeManageInfo>> httpResultHttpResultSubscriber) {
        String route = GsonUtil.mapsToJson(map);
        RequestBody rout = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(name, "getNoticeInfo", NoticeServiceImp.getNoticeInfo(isRelease, rout)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<NoticeManageInfo>>io_main())
                .subscribe(httpResultHttpResultSubscriber));

    }

    /**
     * Sends the id directly with no JSON body; the result comes back wrapped in UploadHttpResult
     * instead of HttpResult.
     */
    public static void getNoticeReportAndApproveInfo(String name, Integer id, HttpResultSubscriber<UploadHttpResult<NoticeManageInfo>> httpResultHttpResultSubscriber) {
        RxApiManager.get().add(name, "getNoticeReportAndApproveInfo", NoticeServiceImp.getNoticeReportAndApproveInfo(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<NoticeManageInfo>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }

    /**
     * files may be null or empty, in which case the notice is sent as given, but
     * stateUpdateListener must be non-null because the second progress step always calls it.
     */
    public static void addNotice(String name, NoticeManageInfo noticeManageInfo, List<AnnexUpdateInfo> files, StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> httpResultHttpResultSubscriber){
        // Observable.just emits the single notice; observeOn switches let listener callbacks run
        // on the Android main thread, while file reading and the network call run on io.
        RxApiManager.get().add(name, "addNotice", Observable.just(noticeManageInfo).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<NoticeManageInfo>() {
                    @Override
                    public void call(NoticeManageInfo map) {
                        // The upload message is shown only when there is at least one file, so the
                        // text always matches what the next step does.
                        if (files != null && !files.isEmpty()){
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<NoticeManageInfo, NoticeManageInfo>() {
                    @Override
                    public NoticeManageInfo call(NoticeManageInfo map) {
                        // The empty case skips both the copy and the encoding: with files = null
                        // the original object goes on unchanged.
                        if (files==null || files.isEmpty()){
                            return map;
                        }else {
                          // A Gson serialize-then-parse round trip builds a separate
                          // NoticeManageInfo, so setting files on it does not touch the caller's
                          // object.
                          final   NoticeManageInfo noticeManageInfo=GsonUtil.GsonToBean(GsonUtil.GsonString(map),NoticeManageInfo.class);
                            // Each file is read and encoded on the io thread; with two
                            // attachments, both AnnexUpdateInfo entries get their base64 text
                            // before the list is attached. The caller's list elements are changed
                            // in place.
                            for (AnnexUpdateInfo fileInfo:files){
                                fileInfo.setBase64Code(FileUtil.fileToBase64(fileInfo.getFilePath()));//获取文件文本
                            }
                            // The encoded list travels inside the request body, so file content is
                            // sent in the same call as the notice fields.
                            noticeManageInfo.setFiles(files);
                            return noticeManageInfo;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<NoticeManageInfo>() {
                    // Runs for both the empty and non-empty file cases, moving the progress text
                    // on to the reporting string just before the request.
                    @Override
                    public void call(NoticeManageInfo map) {
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<NoticeManageInfo, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(NoticeManageInfo map) {
                        // flatMap swaps the prepared notice for the request Observable, and the
                        // observeOn before it keeps the call off the main thread.
                        return NoticeServiceImp.addNotice(map);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }

    /**
     * Passes the id straight to NoticeServiceImp, with the same debounce, retry and transformer
     * chain as the other simple requests.
     */
    public static void deleteNotice(String name, Integer id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultHttpResultSubscriber) {
        RxApiManager.get().add(name, "deleteNotice", NoticeServiceImp.deleteNotice(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }

    /**
     * Same shape as deleteNotice, but calls endNotice; the id is not wrapped in JSON.
     */
    public static void endNotice(String name, Integer id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultHttpResultSubscriber) {
        RxApiManager.get().add(name, "endNotice", NoticeServiceImp.endNotice(id)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }

    public static void releaseNotice(String name, Integer id, HttpResultSubscriber<UploadHttpResult<Object>> httpResultHttpResultSubscriber) {
        // Builds a one-key JSON object; an id of 42 becomes the body {"id":42}.
        Map map = new HashMap();
        map.put("id", id);
        String route = GsonUtil.mapsToJson(map);
        RequestBody rout = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(name, "releaseNotice", NoticeServiceImp.releaseNotice(rout)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }

    /**
     * Sends id and noticeType together in one JSON object.
     */
    public static void withdrawNotice(String name, Integer id, Integer noticeType, HttpResultSubscriber<UploadHttpResult<Object>> httpResultHttpResultSubscriber) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("noticeType", noticeType);
        String route = GsonUtil.mapsToJson(map);
        RequestBody rout = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        // The key passed to RxApiManager here is the same string that releaseNotice uses.
        RxApiManager.get().add(name, "releaseNotice", NoticeServiceImp.withdrawNotice(rout)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }

    /**
     * Sends a review decision as JSON with id, isPass and reason; for example id 7, isPass 1 and
     * reason "ok" become one object with those three keys.
     */
    public static void review(String name, Integer id, Integer isPass, String reason, HttpResultSubscriber<UploadHttpResult<Object>> httpResultHttpResultSubscriber) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("isPass", isPass);
        map.put("reason", reason);
        String route = GsonUtil.mapsToJson(map);
        RequestBody rout = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(name, "review", NoticeServiceImp.review(rout)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }

    /**
     * Sends the id together with a free-text description in one JSON object.
     */
    public static void assignedNotice(String name, Integer id, String description, HttpResultSubscriber<UploadHttpResult<Object>> httpResultHttpResultSubscriber) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("description", description);
        String route = GsonUtil.mapsToJson(map);
        RequestBody rout = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(name, "assignedNotice", NoticeServiceImp.assignedNotice(rout)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultHttpResultSubscriber));

    }

    /**
     * Same progress and encoding pipeline as addNotice, but the payload is the caller's own map,
     * and it is changed in place rather than copied.
     */
    public static void reporting(String name, Map map, List<AnnexUpdateInfo> files, StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> httpResultHttpResultSubscriber){
        RxApiManager.get().add(name, "reporting", Observable.just(map).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Map>() {
                    @Override
                    public void call(Map map) {
                        // The first progress message depends only on the files list, not on
                        // anything in the map.
                        if (files != null && !files.isEmpty()){
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // With no files the map goes on untouched, so no "files" key is added.
                        if (files==null || files.isEmpty()){
                            return map;
                        }else {
                            for (AnnexUpdateInfo fileInfo:files){
                                fileInfo.setBase64Code(FileUtil.fileToBase64(fileInfo.getFilePath()));//获取文件文本
                            }
                            // Adds the encoded list under the "files" key of the caller's map; any
                            // "files" value the caller had already set is replaced.
                            map.put("files",files);
                            return map;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Map>() {
                    @Override
                    public void call(Map map) {
                        // Always runs, giving the listener the reporting text before the network
                        // step whether or not files were encoded.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // The JSON is built inside flatMap, after encoding, so the body includes
                        // the "files" entry added above.
                        String route = GsonUtil.mapsToJson(map);
                        RequestBody rout = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return NoticeServiceImp.reporting(rout);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }

    /**
     * Same pipeline as reporting, but it ends in NoticeServiceImp.forward; the same rules apply
     * for files and the listener, and the caller's map is also changed in place.
     */
    public static void forward(String name, Map map, List<AnnexUpdateInfo> files, StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> httpResultHttpResultSubscriber){
        RxApiManager.get().add(name, "forward", Observable.just(map).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Map>() {
                    @Override
                    public void call(Map map) {
                        if (files != null && !files.isEmpty()){
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        if (files==null || files.isEmpty()){
                            return map;
                        }else {
                            // Encodes each attachment on the io thread before the list is put into
                            // the map.
                            for (AnnexUpdateInfo fileInfo:files){
                                fileInfo.setBase64Code(FileUtil.fileToBase64(fileInfo.getFilePath()));//获取文件文本
                            }
                            map.put("files",files);
                            return map;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Map>() {
                    @Override
                    public void call(Map map) {
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // Serialization happens on the io thread after encoding, so large base64
                        // strings are not turned into JSON on the main thread.
                        String route = GsonUtil.mapsToJson(map);
                        RequestBody rout = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        return NoticeServiceImp.forward(rout);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }

    /**
     * Takes no request body; the list of tabs is delivered through the usual debounce, retry and
     * transformer chain.
     */
    public static void getTab(String name, HttpResultSubscriber<HttpResult<List<NoticeManageTab>>> httpResultHttpResultSubscriber) {
        RxApiManager.get().add(name, "getTab", NoticeServiceImp.getTab()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<NoticeManageTab>>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }
    /**
     * Takes no arguments besides the subscription name and subscriber, and returns a single
     * NoticeManageStatus inside HttpResult.
     */
    public static void getAllStatus(String name, HttpResultSubscriber<HttpResult<NoticeManageStatus>> httpResultHttpResultSubscriber) {
        RxApiManager.get().add(name, "getAllStatus", NoticeServiceImp.getAllStatus()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<NoticeManageStatus>>io_main())
                .subscribe(httpResultHttpResultSubscriber));
    }
}
