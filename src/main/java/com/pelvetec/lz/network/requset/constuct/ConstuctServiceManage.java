/*
 * Builds and starts RxJava request chains for construction records: paged lists of projects,
 * concealed-work entries and curing entries, short project and type lists, and uploads that add
 * projects, progress, concealed-work and curing records. Query methods turn a filter map into a
 * JSON body. Upload methods switch threads: main thread for status text through a
 * StateUpdateListener, an io thread to Base64-encode each attachment, main again for a second
 * text, then io for the request built from the whole object. Each Subscription goes to
 * RxApiManager keyed by the caller's className and the method name, and the class keeps no state.
 */
package com.pelvetec.lz.network.requset.constuct;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.constuct.curing.ConstructCuringRequestInfo;
import com.pelvetec.lz.model.constuct.curing.ConsutctCuringInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctHiddenInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctProgressInfo;
import com.pelvetec.lz.model.constuct.under.ConstuctTypeInfo;
import com.pelvetec.lz.model.constuct.under.UnderConstuctInfo;
import com.pelvetec.lz.model.constuct.under.UnderHiddenRequestInfo;
import com.pelvetec.lz.model.constuct.under.UnderProgressRequestInfo;
import com.pelvetec.lz.model.constuct.under.UnderRequestInfo;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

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
 * Only static entry points live here, and each call builds a fresh chain. Two calls with the same
 * className and method name therefore reach RxApiManager with the same pair of keys.
 */
public class ConstuctServiceManage {

    /**
     * 获取在建工程列表
     */

    public static void getPageConstruct(final String className, final Map map, final HttpResultSubscriber<HttpPageResult<UnderConstuctInfo>> httpResultSubscriber) {
        // The map is wrapped in a one-item Observable so the JSON body is built inside the chain.
        // A retry resubscribes from here and rebuilds the body from the same map on each attempt.
        RxApiManager.get().add(className, "getPageConstruct", Observable
                .just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<UnderConstuctInfo>>>() {
                    // This flatMap turns the single filter map into the paged response stream.
                    @Override
                    public Observable<HttpPageResult<UnderConstuctInfo>> call(Map map) {
                        // The map is serialized exactly as given, so its keys and values become
                        // the filter fields the server receives.
                        String rout = GsonUtil.mapsToJson(map);
                        // The body is labelled as UTF-8 JSON, so non-ASCII filter text is sent as
                        // UTF-8 bytes.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // The service observable is flattened into this chain. Its result or error
                        // reaches httpResultSubscriber only after the HttpSessionIdExpireFun retry
                        // check and the io_main thread transform.
                        return ConstuctServiceImp.getPageConstruct(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<UnderConstuctInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * No filter is sent; the short project list is requested with no parameters.
     */
    public static void getSimpleConstuctList(final String className, final HttpResultSubscriber<HttpResult<List<UnderConstuctInfo>>> httpResultSubscriber) {
        // Unlike the paged queries, debounce and retry sit directly on the service observable. A
        // retry therefore resubscribes to that observable rather than to a wrapped input.
        RxApiManager.get().add(className, "getSimpleConstuctList", ConstuctServiceImp
                .getSimpleConstuctList()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<UnderConstuctInfo>>>io_main())
                .subscribe(httpResultSubscriber));

    }

    /**
     * Sends a new project with four attachment lists. Each list must be non-null, because isEmpty
     * and the for-each loops below would throw NullPointerException, which RxJava delivers to
     * httpResultSubscriber as onError.
     */
    public static void addConstruct(final String className, final UnderRequestInfo requestInfo, final StateUpdateListener stateUpdateListener,
                                    final HttpResultSubscriber<HttpResult<UnderConstuctInfo>> httpResultSubscriber) {
        // Order matters: main thread for the first status text, io for file encoding, main for the
        // second text, io for the request. This keeps listener calls on the main thread and file
        // reads off it.
        RxApiManager.get().add(className, "addConstruct", Observable
                .just(requestInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<UnderRequestInfo, UnderRequestInfo>() {
                    // This step only reports status and passes the request through unchanged.
                    @Override
                    public UnderRequestInfo call(UnderRequestInfo uploadRequest) {
                        // The upload text appears only when all four lists are non-empty. For
                        // example, with three tender files and no design files the text is
                        // skipped, yet the next step still encodes the three tender files.
                        if (!uploadRequest.getTenderFiles().isEmpty()
                                && !uploadRequest.getWinningFiles().isEmpty()
                                && !uploadRequest.getDesignFiles().isEmpty()
                                && !uploadRequest.getFeasibilityFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传文件...");
                        }
                        // The same instance is returned, so later steps and the JSON body see
                        // every change made to it.
                        return uploadRequest;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<UnderRequestInfo, UnderRequestInfo>() {
                    // Runs on the io scheduler set just above, so the file reads happen there.
                    @Override
                    public UnderRequestInfo call(UnderRequestInfo uploadRequest) {
                        // Each attachment's file at getFilePath() is read and its Base64 text
                        // stored back on that same AnnexUpdateInfo. The caller's request object is
                        // changed in place and keeps these codes after the call.
                        for (AnnexUpdateInfo updateFile : uploadRequest.getTenderFiles()) {
                            updateFile.setBase64Code(FileUtil
                                    .encodeBase64File(updateFile.getFilePath()));
                        }
                        // The other three lists are encoded the same way; an empty list just skips
                        // its loop.
                        for (AnnexUpdateInfo updateFile : uploadRequest.getWinningFiles()) {
                            updateFile.setBase64Code(FileUtil
                                    .encodeBase64File(updateFile.getFilePath()));
                        }
                        for (AnnexUpdateInfo updateFile : uploadRequest.getDesignFiles()) {
                            updateFile.setBase64Code(FileUtil
                                    .encodeBase64File(updateFile.getFilePath()));
                        }
                        for (AnnexUpdateInfo updateFile : uploadRequest.getFeasibilityFiles()) {
                            updateFile.setBase64Code(FileUtil
                                    .encodeBase64File(updateFile.getFilePath()));
                        }
                        // After this step every attachment in all four lists carries its Base64
                        // text.
                        return uploadRequest;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<UnderRequestInfo, UnderRequestInfo>() {
                    @Override
                    public UnderRequestInfo call(UnderRequestInfo uploadRequest) {
                        // The second text comes from a string resource through
                        // CommonUtils.getResString. It is posted after encoding finishes, whether
                        // or not any file was attached.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return uploadRequest;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<UnderRequestInfo, Observable<HttpResult<UnderConstuctInfo>>>() {
                    // Back on io, the encoded object becomes the request.
                    @Override
                    public Observable<HttpResult<UnderConstuctInfo>> call(UnderRequestInfo eventUploadRequest) {
                        // The entire request object, Base64 codes included, becomes one JSON
                        // string. Its size grows with the attached files.
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // If HttpSessionIdExpireFun allows a retry, the whole chain resubscribes
                        // from Observable.just. Both status texts are posted again and every file
                        // is encoded again before the request is resent.
                        return ConstuctServiceImp.addConstruct(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<UnderConstuctInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * A progress record has a single photo list. Its photos go through BitmapUtil.photoToBase64
     * rather than the FileUtil.encodeBase64File used for project documents.
     */
    public static void addConstructProgress(final String className, final UnderProgressRequestInfo requestInfo, final StateUpdateListener stateUpdateListener,
                                            final HttpResultSubscriber<HttpResult<ConstuctProgressInfo>> httpResultSubscriber) {
        // This chain follows the same four thread switches as addConstruct.
        RxApiManager.get().add(className, "addConstructProgress", Observable
                .just(requestInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<UnderProgressRequestInfo, UnderProgressRequestInfo>() {
                    @Override
                    public UnderProgressRequestInfo call(UnderProgressRequestInfo uploadRequest) {
                        // The upload text appears only when at least one photo is attached. An
                        // empty list goes straight to encoding, which then does nothing.
                        if (!uploadRequest.getFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return uploadRequest;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<UnderProgressRequestInfo, UnderProgressRequestInfo>() {
                    @Override
                    public UnderProgressRequestInfo call(UnderProgressRequestInfo uploadRequest) {
                        // Base64 text is written back into each AnnexUpdateInfo of the caller's
                        // request, as in the project upload.
                        for (AnnexUpdateInfo updateFile : uploadRequest.getFiles()) {
                            updateFile.setBase64Code(BitmapUtil
                                    .photoToBase64(updateFile.getFilePath()));
                        }
                        return uploadRequest;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<UnderProgressRequestInfo, UnderProgressRequestInfo>() {
                    @Override
                    public UnderProgressRequestInfo call(UnderProgressRequestInfo uploadRequest) {
                        // This text is posted after encoding, so the listener sees the upload
                        // text, if any, first and this reporting text second.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return uploadRequest;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<UnderProgressRequestInfo, Observable<HttpResult<ConstuctProgressInfo>>>() {
                    @Override
                    public Observable<HttpResult<ConstuctProgressInfo>> call(UnderProgressRequestInfo eventUploadRequest) {
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // The parsed ConstuctProgressInfo result reaches httpResultSubscriber. A
                        // retry reruns the encoding and both text updates.
                        return ConstuctServiceImp.addConstructProgress(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<ConstuctProgressInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Same four-step flow as addConstructProgress, applied to a concealed-work request and its
     * photo list, which must be non-null.
     */
    public static void addConstructHidden(final String className, final UnderHiddenRequestInfo requestInfo, final StateUpdateListener stateUpdateListener,
                                          final HttpResultSubscriber<HttpResult<ConstuctHiddenInfo>> httpResultSubscriber) {
        // The RxApiManager tag is "addConstructHidden", distinct from the progress upload.
        RxApiManager.get().add(className, "addConstructHidden", Observable
                .just(requestInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<UnderHiddenRequestInfo, UnderHiddenRequestInfo>() {
                    @Override
                    public UnderHiddenRequestInfo call(UnderHiddenRequestInfo uploadRequest) {
                        if (!uploadRequest.getFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return uploadRequest;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<UnderHiddenRequestInfo, UnderHiddenRequestInfo>() {
                    @Override
                    public UnderHiddenRequestInfo call(UnderHiddenRequestInfo uploadRequest) {
                        // Photos are encoded on the io scheduler chosen just above, keeping file
                        // reads off the main thread.
                        for (AnnexUpdateInfo updateFile : uploadRequest.getFiles()) {
                            updateFile.setBase64Code(BitmapUtil
                                    .photoToBase64(updateFile.getFilePath()));
                        }
                        return uploadRequest;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<UnderHiddenRequestInfo, UnderHiddenRequestInfo>() {
                    @Override
                    public UnderHiddenRequestInfo call(UnderHiddenRequestInfo uploadRequest) {
                        // The reporting text is posted only after every photo in the list has been
                        // encoded.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return uploadRequest;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<UnderHiddenRequestInfo, Observable<HttpResult<ConstuctHiddenInfo>>>() {
                    @Override
                    public Observable<HttpResult<ConstuctHiddenInfo>> call(UnderHiddenRequestInfo eventUploadRequest) {
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // The body is built from the request after encoding, so each photo's
                        // Base64 text is sent with it.
                        return ConstuctServiceImp.addConstructHidden(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<ConstuctHiddenInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Fetches construction type options with no parameters, built the same way as
     * getSimpleConstuctList.
     */
    public static void getConstructTypeList(final String className, final HttpResultSubscriber<HttpResult<List<ConstuctTypeInfo>>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getConstructTypeList", ConstuctServiceImp
                .getConstructTypeList()
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<ConstuctTypeInfo>>>io_main())
                .subscribe(httpResultSubscriber));

    }

    /**
     * A paged concealed-work query: the filter map is sent as JSON and an HttpPageResult comes
     * back.
     */
    public static void getPageHidden(final String className, final Map map,
                                     final HttpResultSubscriber<HttpPageResult<ConstuctHiddenInfo>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getPageHidden", Observable
                .just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<ConstuctHiddenInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<ConstuctHiddenInfo>> call(Map map) {
                        // The same map-to-JSON step as getPageConstruct; only the service call and
                        // result type differ.
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return ConstuctServiceImp.getPageHidden(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<ConstuctHiddenInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * A paged curing query shaped like getPageHidden, returning ConsutctCuringInfo pages.
     */
    public static void getPageMaintain(final String className, final Map map,
                                       final HttpResultSubscriber<HttpPageResult<ConsutctCuringInfo>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getPageMaintain", Observable
                .just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<ConsutctCuringInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<ConsutctCuringInfo>> call(Map map) {
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // A retry rebuilds this body from the same map before calling the service
                        // again.
                        return ConstuctServiceImp.getPageMaintain(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<ConsutctCuringInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * A curing record carries before and after photo lists, and both must be non-null for the
     * checks and loops below.
     */
    public static void addMaintain(final String className, final ConstructCuringRequestInfo requestInfo, final StateUpdateListener stateUpdateListener,
                                   final HttpResultSubscriber<HttpResult<ConsutctCuringInfo>> httpResultSubscriber) {
        // The chain is registered under the tag "addMaintain", so it is kept apart from
        // updateMaintain under the same className.
        RxApiManager.get().add(className, "addMaintain", Observable
                .just(requestInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ConstructCuringRequestInfo, ConstructCuringRequestInfo>() {
                    @Override
                    public ConstructCuringRequestInfo call(ConstructCuringRequestInfo uploadRequest) {
                        // The text needs both lists non-empty. With 2 before photos and 0 after
                        // photos it is skipped, though the 2 before photos are still encoded
                        // below.
                        if (!uploadRequest.getBeforeFiles().isEmpty()
                                && !uploadRequest.getAfterFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return uploadRequest;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<ConstructCuringRequestInfo, ConstructCuringRequestInfo>() {
                    @Override
                    public ConstructCuringRequestInfo call(ConstructCuringRequestInfo uploadRequest) {
                        // Before photos are encoded first, each code stored on its own
                        // AnnexUpdateInfo.
                        for (AnnexUpdateInfo updateFile : uploadRequest.getBeforeFiles()) {
                            updateFile.setBase64Code(BitmapUtil
                                    .photoToBase64(updateFile.getFilePath()));
                        }
                        // After photos are encoded the same way, and both lists end up in the one
                        // JSON body.
                        for (AnnexUpdateInfo updateFile : uploadRequest.getAfterFiles()) {
                            updateFile.setBase64Code(BitmapUtil
                                    .photoToBase64(updateFile.getFilePath()));
                        }
                        return uploadRequest;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ConstructCuringRequestInfo, ConstructCuringRequestInfo>() {
                    @Override
                    public ConstructCuringRequestInfo call(ConstructCuringRequestInfo uploadRequest) {
                        // The reporting text is shown once both lists are fully encoded.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return uploadRequest;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<ConstructCuringRequestInfo, Observable<HttpResult<ConsutctCuringInfo>>>() {
                    @Override
                    public Observable<HttpResult<ConsutctCuringInfo>> call(ConstructCuringRequestInfo eventUploadRequest) {
                        // The whole curing request, both photo lists included, is serialized into
                        // a single JSON string.
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // This method and updateMaintain differ only in this service call and the
                        // RxApiManager tag.
                        return ConstuctServiceImp.addMaintain(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<ConsutctCuringInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Builds the same chain as addMaintain, including the both-lists-non-empty rule for the upload
     * text, but ends in the update service call.
     */
    public static void updateMaintain(final String className, final ConstructCuringRequestInfo requestInfo, final StateUpdateListener stateUpdateListener,
                                      final HttpResultSubscriber<HttpResult<ConsutctCuringInfo>> httpResultSubscriber) {
        // Tagged "updateMaintain", so an update and an add from the same className are stored
        // under different keys.
        RxApiManager.get().add(className, "updateMaintain", Observable
                .just(requestInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ConstructCuringRequestInfo, ConstructCuringRequestInfo>() {
                    @Override
                    public ConstructCuringRequestInfo call(ConstructCuringRequestInfo uploadRequest) {
                        // As in addMaintain, one empty list is enough to skip the upload text.
                        if (!uploadRequest.getBeforeFiles().isEmpty()
                                && !uploadRequest.getAfterFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return uploadRequest;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<ConstructCuringRequestInfo, ConstructCuringRequestInfo>() {
                    @Override
                    public ConstructCuringRequestInfo call(ConstructCuringRequestInfo uploadRequest) {
                        // Encoding runs on io and mutates the caller's request objects in place.
                        for (AnnexUpdateInfo updateFile : uploadRequest.getBeforeFiles()) {
                            updateFile.setBase64Code(BitmapUtil
                                    .photoToBase64(updateFile.getFilePath()));
                        }
                        // An empty after-photo list simply skips this loop.
                        for (AnnexUpdateInfo updateFile : uploadRequest.getAfterFiles()) {
                            updateFile.setBase64Code(BitmapUtil
                                    .photoToBase64(updateFile.getFilePath()));
                        }
                        return uploadRequest;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ConstructCuringRequestInfo, ConstructCuringRequestInfo>() {
                    @Override
                    public ConstructCuringRequestInfo call(ConstructCuringRequestInfo uploadRequest) {
                        // The reporting text follows encoding and comes before the network call.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return uploadRequest;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<ConstructCuringRequestInfo, Observable<HttpResult<ConsutctCuringInfo>>>() {
                    @Override
                    public Observable<HttpResult<ConsutctCuringInfo>> call(ConstructCuringRequestInfo eventUploadRequest) {
                        // The body is built after encoding, so a retry re-encodes and
                        // re-serializes before sending.
                        String route = GsonUtil.GsonString(eventUploadRequest);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                        // The parsed ConsutctCuringInfo result or the error goes to
                        // httpResultSubscriber on the thread set by TransformUtils.io_main().
                        return ConstuctServiceImp.updateMaintain(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<ConsutctCuringInfo>>io_main())
                .subscribe(httpResultSubscriber));
    }


}
