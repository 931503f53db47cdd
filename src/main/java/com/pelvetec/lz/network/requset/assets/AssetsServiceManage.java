/*
 * Runs the asset requests as RxJava chains and hands each resulting Subscription to RxApiManager
 * under the caller's className and a per-method tag. Each chain calls AssetsServiceImp inside
 * defer, flatMap or switchMap, so a resubscription by retry builds the request again with the
 * current authKey and sessionId. The add-or-edit path first base64-encodes image and video
 * attachments off the main thread, reporting progress through a StateUpdateListener, and then
 * posts the whole map as JSON. Results reach the caller's HttpResultSubscriber after the io_main
 * transformer from TransformUtils.
 */
package com.pelvetec.lz.network.requset.assets;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.assets.manager.AssetsBean;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.VideoCompressUtil;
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
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no state; every method returns nothing and delivers its result only to the given
 * subscriber.
 */
public class AssetsServiceManage {

    /**
     * 获取rfid分页列表
     *
     * @param status           可用状态
     */
    public static void getPageAssets(String className,
                                          int pageNo,
                                          int pageSize,
                                          String keyWord,
                                          Integer status,
                                          HttpResultSubscriber<HttpPageResult<AssetsBean>> httpResultSubscriber) {
        // debounce drops an item that another item follows within 500 ms. retry resubscribes while
        // HttpSessionIdExpireFun returns true for the error. The request is deferred to each
        // subscription, so the resubscription reads the renewed authKey and sessionId.
        RxApiManager.get().add(className, "getPageAssets",
                Observable.defer(new Func0<Observable<HttpPageResult<AssetsBean>>>() {
                            @Override
                            public Observable<HttpPageResult<AssetsBean>> call() {
                                // pageNo, pageSize, keyWord and status are captured once, so every
                                // retry asks for the same page with the same filters.
                                return AssetsServiceImp.getPageAssets(pageNo, pageSize, keyWord, status);
                            }
                        })
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main()).subscribe(httpResultSubscriber));
    }

    public static void deleteAssets(String className, int id,
                                    HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Same chain as getPageAssets; a retry builds the request again with the renewed session.
        RxApiManager.get().add(className, "deleteAssets",
                Observable.defer(new Func0<Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call() {
                                // The id is captured, so a retried delete targets the same asset.
                                return AssetsServiceImp.deleteAssets(id);
                            }
                        }).debounce(500, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main()).subscribe(httpResultSubscriber));
    }


    /**
     * Adds an asset when map has no id and updates it otherwise, attaching the given images and
     * videos as base64 files. map must accept put, because the encoding step writes picFiles and
     * videoFiles into it. stateUpdateListener must be non-null, because the reporting step calls
     * it unconditionally.
     */
    public static void addAssets(String className, Map map,
                                       List<AnnexUpdateInfo> imgs, List<AnnexUpdateInfo> videos,
                                       StateUpdateListener stateUpdateListener,
                                       HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {

        // The retry below resubscribes from Observable.just, so a session renewal replays every
        // step: both progress texts, the compression and encoding of all files, and the map
        // writes, which overwrite the same keys.
        RxApiManager.get().add(className, "addAssets",
                Observable.just(map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map map) {
                                // && binds tighter than ||, so the text shows when either list
                                // holds at least one file; with both lists null or empty, the map
                                // passes through without a text.
                                if (imgs != null && !imgs.isEmpty() || (videos != null && !videos.isEmpty())) {
                                    stateUpdateListener.onStateUpdateText("正在上传图片视频...");
                                }
                                return map;
                            }
                        }).observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {

                            // Runs on Schedulers.io because it reads and encodes whole files.
                            @Override
                            public Map call(Map map) {

                                //批量转成base64，添加到附件集合
                                for (AnnexUpdateInfo updateFile : imgs != null ? imgs : new ArrayList<AnnexUpdateInfo>()) {
                                    // Each AnnexUpdateInfo is changed in place, so the caller's
                                    // list objects carry the base64 text afterwards.
                                    updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                                }
                                for (AnnexUpdateInfo updateFile : videos != null ? videos : new ArrayList<AnnexUpdateInfo>()) {
                                    // Each video is compressed first, and the compressed output is
                                    // what gets encoded.
                                    updateFile.setBase64Code(FileUtil.fileToBase64(VideoCompressUtil.videoCompress(updateFile.getFilePath())));
                                }
                                // The lists are stored as passed, so a null imgs or videos becomes
                                // a null map value rather than an empty list.
                                map.put("picFiles", imgs);
                                map.put("videoFiles", videos);
                                return map;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map map) {
                                // Back on the main thread after encoding, the listener switches to
                                // the reporting text just before the request is sent.
                                stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                                return map;
                            }
                        }).observeOn(Schedulers.io())
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map map) {
                                // The whole map, attachments included, becomes one JSON string for
                                // the body.
                                String route = GsonUtil.mapsToJson(map);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                        route);
                                // Example: a map with id 7 goes to editAssets; a map with no id
                                // key, or with id mapped to null, goes to addAssets.
                                if (map.get("id") == null) {

                                    return AssetsServiceImp.addAssets(body);
                                } else {

                                    return AssetsServiceImp.editAssets(body);
                                }

                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));

    }

    /**
     * Posts map as the JSON query for read records; the map is serialized inside switchMap, so a
     * retry serializes it again and sends it with fresh session values.
     */
    public static void getPageRecord(String className, Map<String, Object> map,
                                     HttpResultSubscriber<HttpPageResult<AssetsBean>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getPageRecord",
                Observable.just(map)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<AssetsBean>>>() {
                            @Override
                            public Observable<HttpPageResult<AssetsBean>> call(Map<String, Object> m) {

                                String rout = GsonUtil.mapsToJson(m);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                        rout);
                                // The request carries whatever authKey and sessionId DemoCache
                                // holds when this function runs.
                                return AssetsServiceImp.getPageRecord(body);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main()).subscribe(httpResultSubscriber));
    }


    public static void getMonthRecord(String className,String epc,
                                      long startTimeSeq,
                                      long endTimeSeq,
                                      HttpResultSubscriber<UploadHttpResult<Map<String, List<String>>>> httpResultSubscriber) {
        // Same chain as getPageAssets; a retry builds the request again with the same epc and
        // time bounds and the renewed session.
        RxApiManager.get().add(className, "getMonthRecord",
                Observable.defer(new Func0<Observable<UploadHttpResult<Map<String, List<String>>>>>() {
                            @Override
                            public Observable<UploadHttpResult<Map<String, List<String>>>> call() {
                                return AssetsServiceImp.getMonthRecord(epc,startTimeSeq,endTimeSeq);
                            }
                        })
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main()).subscribe(httpResultSubscriber));
    }


}
