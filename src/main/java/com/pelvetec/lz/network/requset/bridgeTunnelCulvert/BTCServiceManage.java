/*
 * Builds and starts the network requests for bridge, tunnel and culvert records. Each method wraps
 * a BTCServiceImp call in an RxJava 1 chain, subscribes the caller's HttpResultSubscriber, and
 * hands the resulting Subscription to RxApiManager under the caller's className and a tag equal to
 * the method's own name. Methods that take a condition Map turn it into a UTF-8 JSON RequestBody
 * inside flatMap, while id-based methods pass their arguments straight to BTCServiceImp. Save
 * methods first alternate between the Android main thread, where a StateUpdateListener receives
 * progress text, and Schedulers.io, where media is encoded into that same Map, before posting the
 * JSON. Every chain ends with retry(HttpSessionIdExpireFun) and the TransformUtils.io_main()
 * transform.
 */
package com.pelvetec.lz.network.requset.bridgeTunnelCulvert;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.bridge.BridgeBrowseBean;
import com.pelvetec.lz.model.bridge.BridgeDamageForm;
import com.pelvetec.lz.model.bridge.BridgeRecordBean;
import com.pelvetec.lz.model.culvert.CulvertBrowseBean;
import com.pelvetec.lz.model.culvert.CulvertInfoBean;
import com.pelvetec.lz.model.culvert.CulvertPeopleBean;
import com.pelvetec.lz.model.culvert.CulvertRecordBean;
import com.pelvetec.lz.model.tunnel.TunnelBrowseBean;
import com.pelvetec.lz.model.tunnel.TunnelDamageForm;
import com.pelvetec.lz.model.tunnel.TunnelRecordBean;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.VideoCompressUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

import java.util.HashMap;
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
 * 数据请求管理类
 */

public class BTCServiceManage {

    //----------------------------------------BridgeBrowseRecord---------------------------------------------------

    /**
     * 获取桥梁建档信息列表（分页）
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getBridgeBrowsePage(String className, Map jsonMap,
                                           HttpResultSubscriber<HttpPageResult<BridgeBrowseBean>> httpResultSubscriber) {
        // The request starts inside subscribe(), which runs before add() receives the
        // Subscription, so registration under className plus "getBridgeBrowsePage" happens after
        // the call is already in flight. Observable.just emits this one Map and completes, and
        // each call builds a new chain, so the 500 ms debounce only ever sees a single item and
        // cannot merge two calls made in quick succession.
        RxApiManager.get().add(className, "getBridgeBrowsePage",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<BridgeBrowseBean>>>() {
                            // flatMap runs this once per subscription, and retry below
                            // resubscribes to everything above it, so each retry serializes the
                            // Map again and asks BTCServiceImp for a fresh Observable.
                            @Override
                            public Observable<HttpPageResult<BridgeBrowseBean>> call(Map jsonObj) {
                                // The Map is read when this runs, not when getBridgeBrowsePage was
                                // entered, and just() keeps the caller's instance, so entries the
                                // caller changes later can alter what a retry sends.
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                // RequestBody.create encodes the JSON String with the charset
                                // named in this media type, UTF-8 here, so Chinese text in
                                // condition values reaches the server unchanged.
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // The service Observable is returned unsubscribed; flatMap
                                // subscribes to it, so an HTTP failure surfaces inside this chain
                                // where retry can act on it before the subscriber sees an error.
                                return BTCServiceImp.getBridgeBrowsePage(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取桥梁建档信息列表
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getBridgeBrowse(String className, Map jsonMap,
                                       HttpResultSubscriber<HttpResult<List<BridgeBrowseBean>>> httpResultSubscriber) {
        // Same pipeline as getBridgeBrowsePage, but the subscriber receives one HttpResult
        // wrapping the whole list instead of an HttpPageResult page, and the registration uses the
        // tag "getBridgeBrowse".
        RxApiManager.get().add(className, "getBridgeBrowse",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpResult<List<BridgeBrowseBean>>>>() {
                            @Override
                            public Observable<HttpResult<List<BridgeBrowseBean>>> call(Map jsonObj) {
                                // Nothing here adds, removes or checks keys, so the condition
                                // fields the server receives are exactly the caller's Map entries
                                // after Gson serialization.
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // Only the BTCServiceImp method and the result type distinguish
                                // this from the paged variant; the body is built the same way.
                                return BTCServiceImp.getBridgeBrowse(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 条件化查询建档信息
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getSelectBridgeBrowse(String className, Map jsonMap,
                                             HttpResultSubscriber<HttpResult<List<BridgeBrowseBean>>> httpResultSubscriber) {
        // Conditional lookup with the same result type as getBridgeBrowse; the two differ only in
        // the BTCServiceImp endpoint and the tag "getSelectBridgeBrowse", so callers must pick the
        // method matching the screen's query.
        RxApiManager.get().add(className, "getSelectBridgeBrowse",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpResult<List<BridgeBrowseBean>>>>() {
                            @Override
                            public Observable<HttpResult<List<BridgeBrowseBean>>> call(Map jsonObj) {
                                // Serialized per subscription, like the other query methods, so a
                                // retry rereads the Map.
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // Returns HttpResult of a full list; there is no paging wrapper on
                                // this endpoint.
                                return BTCServiceImp.getSelectBridgeBrowse(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 更改建档信息
     *
     * @param className           调用接口类名
     * @param jsonMap             请求条件
     * @param imgs                图片列表
     * @param stateUpdateListener 状态修改监听
     */
    public static void updateBridgeBrowse(String className, Map jsonMap, List<AnnexUpdateInfo> imgs, StateUpdateListener
            stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Save chain for a bridge archive entry. Each observeOn moves the next map onto its
        // scheduler, so listener text is set on the Android main thread and Base64 encoding runs
        // on Schedulers.io, strictly in order for the single Map. Because retry sits below every
        // step, a resubscription reruns the whole chain: the texts appear again and every image is
        // re-encoded before the body is rebuilt.
        RxApiManager.get().add(className, "updateBridgeBrowse",
                Observable.just(jsonMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            // The image text is shown only when there is something to encode. A
                            // null imgs makes isEmpty throw, and RxJava delivers that exception
                            // downstream as an error instead of crashing the map.
                            @Override
                            public Map call(Map jsonObj) {
                                //1.图片上传
                                if (!imgs.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传图片...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                // An empty imgs leaves the Map untouched, so no "picture" key is
                                // added and only the caller's own fields are sent.
                                if (imgs.isEmpty()) {
                                    return jsonObj;
                                }
                                // Each AnnexUpdateInfo is changed in place, with its Base64 field
                                // filled from the file at getFilePath() by
                                // BitmapUtil.photoToBase64 with the flag true. The caller's list
                                // objects therefore hold the encoded data after this step.
                                for (AnnexUpdateInfo annex :
                                        imgs) {
                                    annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                                }
                                // The same list instance is put into the caller's Map, so jsonMap
                                // must be mutable: an unmodifiable map throws
                                // UnsupportedOperationException here, and that reaches the
                                // subscriber as an error. With two AnnexUpdateInfo entries,
                                // "picture" is serialized as a two-element array.
                                jsonObj.put("picture", imgs);
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            // The submit text is set unconditionally, even when no image step ran,
                            // so the listener always ends on this message before the request is
                            // made.
                            @Override
                            public Map call(Map jsonObj) {
                                //2.提交信息接口
                                stateUpdateListener.onStateUpdateText("提交中...");
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            // Runs on Schedulers.io because of the observeOn just above; the Map
                            // now holds the caller's fields plus "picture" when images were
                            // present.
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map jsonObj) {
                                String route = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                // Always the update endpoint. Unlike updateCulvertBrowse there is
                                // no add branch, so this method expects an existing entry.
                                return BTCServiceImp.updateBridgeBrowse(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 删除建档信息
     *
     * @param className 调用接口类名
     * @param id        id
     */
    public static void deleteBridgeBrowse(String className, int id,
                                          HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Deletion has no debounce and no body: the int id goes straight into
        // BTCServiceImp.deleteBridgeBrowse, and retry resubscribes to that same service Observable
        // rather than building a new one.
        RxApiManager.get().add(className, "deleteBridgeBrowse",
                BTCServiceImp.deleteBridgeBrowse(id)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    //----------------------------------------BridgeQuestionRecord---------------------------------------------------

    /**
     * 获取病害信息列表
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getBridgeRecordPage(String className, Map jsonMap,
                                           HttpResultSubscriber<HttpPageResult<BridgeRecordBean>> httpResultSubscriber) {

        // Paged list of bridge damage records, built exactly like getBridgeBrowsePage; the
        // conditions are whatever the caller placed in jsonMap, none of which this code inspects.
        RxApiManager.get().add(className, "getBridgeRecordPage",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<BridgeRecordBean>>>() {
                            @Override
                            public Observable<HttpPageResult<BridgeRecordBean>> call(Map jsonObj) {

                                // Serialization happens per subscription, so retries pick up the
                                // Map's current state.
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                // The subscriber receives an HttpPageResult of BridgeRecordBean.
                                return BTCServiceImp.getBridgeRecordPage(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }


    /**
     * 获取病害详细信息
     *
     * @param className 调用接口类名
     * @param id        id
     */
    public static void getBridgeRecordInfo(String className, int id,
                                           HttpResultSubscriber<HttpResult<BridgeRecordBean>> httpResultSubscriber) {
        // Here debounce wraps the service Observable itself, so it acts on the response, not on
        // the request. A source that emits once and then completes has its item passed on at
        // completion, so there is nothing for the debounce to drop.
        RxApiManager.get().add(className, "getBridgeRecordInfo",
                BTCServiceImp.getBridgeRecordInfo(id).debounce(500,
                        TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取桥梁病害表列表
     *
     * @param className 调用接口类名
     */
    public static void getBridgeRecordForm(String className,
                                           HttpResultSubscriber<HttpResult<List<BridgeDamageForm>>> httpResultSubscriber) {
        // Takes no conditions. The damage-form list comes from BTCServiceImp.getBridgeRecordForm
        // with the same debounce, retry and transform as the detail request above.
        RxApiManager.get().add(className, "getBridgeRecordForm",
                BTCServiceImp.getBridgeRecordForm().debounce(500,
                        TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取涵洞巡检表结果
     *
     * @param className 调用接口类名
     */
    public static void getCulvertRecordBrowse(String className, Integer areaId, Integer id,
                                              HttpResultSubscriber<HttpResult<List<CulvertInfoBean>>> httpResultSubscriber) {
        // areaId and id are boxed Integers passed through unchanged, so either may be null as far
        // as this code goes; how null is handled is decided inside
        // BTCServiceImp.getCulvertRecordBrowse.
        RxApiManager.get().add(className, "getCulvertRecordBrowse",
                BTCServiceImp.getCulvertRecordBrowse(areaId,id).debounce(500,
                        TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }


    /**
     * 新增或者更新病害记录
     *
     * @param className           调用接口类名
     * @param jsonMap             请求条件
     * @param audios              语音信息
     * @param videos              影像信息
     * @param imgs                图片信息
     * @param stateUpdateListener 状态修改监听
     */
    public static void updateBridgeRecord(String className, Map jsonMap, List<String> audios, List<String> videos, List<String> imgs,
                                          StateUpdateListener stateUpdateListener,
                                          HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Four-stage save for a bridge damage record: images, then video, then audio, then submit.
        // Each stage is a pair of maps. The first runs on the main thread and updates the
        // StateUpdateListener only if its list is non-empty; the second runs on Schedulers.io and
        // writes that media into the shared Map. A record with only one audio file therefore shows
        // just the audio text and then the submit text.
        RxApiManager.get().add(className, "updateBridgeRecord",
                Observable.just(jsonMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            // Sets the image text on the main thread; a null imgs fails here with
                            // a NullPointerException delivered as an error.
                            @Override
                            public Map call(Map jsonObj) {
                                //1.图片上传
                                if (!imgs.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传图片...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {

                                // With no images, neither "imagePath" nor "picture" is written, so
                                // the body carries no image keys at all.
                                if (imgs.isEmpty()) {
                                    return jsonObj;
                                }
                                // The full string list feeds two helpers: "imagePath" gets the
                                // value StringUtil.getDefaultCleanHttpPaths builds from it, and
                                // getRequestImgs below turns it into AnnexUpdateInfo objects.
                                jsonObj.put("imagePath", StringUtil.getDefaultCleanHttpPaths(imgs));
                                // Only the AnnexUpdateInfo objects returned here are encoded and
                                // sent as "picture"; the caller's strings themselves are left as
                                // they are.
                                List<AnnexUpdateInfo> annexs = StringUtil.getRequestImgs(imgs);
                                for (AnnexUpdateInfo annex :
                                        annexs) {
                                    // Encoding reads each annex's file path from storage, which is
                                    // why this map sits behind observeOn(Schedulers.io) rather
                                    // than on the main thread.
                                    annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                                }
                                jsonObj.put("picture", annexs);
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            // The video text appears only for a non-empty list, after the image
                            // work has finished, because the chain is sequential.
                            @Override
                            public Map call(Map jsonObj) {
                                //2.视频上传
                                if (!videos.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传视频...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                // An empty videos list leaves "video" unset.
                                if (videos.isEmpty()) {
                                    return jsonObj;
                                }
                                String path = StringUtil.getDefaultCleanHttpPaths(videos);
                                // Only videos.get(0) decides the branch. If StringUtil.isNetAdress
                                // accepts it, "video" holds the path string built from the whole
                                // list. Otherwise every entry is compressed by
                                // VideoCompressUtil.videosCompress and converted by
                                // FileUtil.filesToBase64, and only element 0 of the result is
                                // stored. So one local clip sends that clip's Base64 text, while
                                // one network address sends the path string.
                                jsonObj.put("video", StringUtil.isNetAdress(videos.get(0)) ? path
                                        : FileUtil.filesToBase64(VideoCompressUtil.videosCompress(videos)).get(0));
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            // The audio text follows the same rule: shown only when audios is
                            // non-empty.
                            @Override
                            public Map call(Map jsonObj) {
                                //3.语音上传
                                if (!audios.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传语音...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                // An empty audios list leaves "audio" unset.
                                if (audios.isEmpty()) {
                                    return jsonObj;
                                }
                                String path = StringUtil.getDefaultCleanHttpPaths(audios);
                                // Audio uses the video rule without compression. A network first
                                // entry stores the path string; otherwise every entry is converted
                                // with FileUtil.filesToBase64 and only element 0 goes under
                                // "audio".
                                jsonObj.put("audio", StringUtil.isNetAdress(audios.get(0)) ? path : FileUtil.filesToBase64(audios).get(0));
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            // The last main-thread step, always run, so the listener shows the
                            // submit text just before the HTTP call.
                            @Override
                            public Map call(Map jsonObj) {
                                //4.提交信息接口
                                stateUpdateListener.onStateUpdateText("提交中...");
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map jsonObj) {
                                // The Map now holds the caller's fields plus any of "imagePath",
                                // "picture", "video" and "audio" that the earlier stages wrote.
                                String route = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                // Add or update depends on the Map itself. A missing "id" key or a
                                // null value picks addBridgeRecord, and any non-null value picks
                                // updateBridgeRecord. For example, a Map with "id" 7 goes to the
                                // update endpoint, while one without "id" creates a record. No
                                // earlier stage touches "id", so every retry makes the same
                                // choice.
                                if (jsonObj.get("id") == null) {
                                    return BTCServiceImp.addBridgeRecord(body);
                                } else {
                                    return BTCServiceImp.updateBridgeRecord(body);
                                }
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 删除病害记录
     *
     * @param className 调用接口类名
     * @param id        id
     */
    public static void deleteBridgeRecord(String className, int id,
                                          HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {

        // Deletes by id with no debounce or body; retry resubscribes to the same BTCServiceImp
        // Observable.
        RxApiManager.get().add(className, "deleteBridgeRecord",
                BTCServiceImp.deleteBridgeRecord(id).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    //----------------------------------------TunnelBrowseRecord---------------------------------------------------

    /**
     * 获取隧道建档信息列表（分页）
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getTunnelBrowsePage(String className, Map jsonMap,
                                           HttpResultSubscriber<HttpPageResult<TunnelBrowseBean>> httpResultSubscriber) {
        // Tunnel counterpart of getBridgeBrowsePage: one Map, serialized to JSON per subscription,
        // answered with an HttpPageResult of TunnelBrowseBean and registered under
        // "getTunnelBrowsePage".
        RxApiManager.get().add(className, "getTunnelBrowsePage",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<TunnelBrowseBean>>>() {
                            @Override
                            public Observable<HttpPageResult<TunnelBrowseBean>> call(Map jsonObj) {
                                // The Map is read at subscription time, so a retry sends its
                                // current contents.
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return BTCServiceImp.getTunnelBrowsePage(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取隧道建档信息列表
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getTunnelBrowse(String className, Map jsonMap,
                                       HttpResultSubscriber<HttpResult<List<TunnelBrowseBean>>> httpResultSubscriber) {
        // Unpaged tunnel archive list; the subscriber receives one HttpResult holding the whole
        // List of TunnelBrowseBean.
        RxApiManager.get().add(className, "getTunnelBrowse",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpResult<List<TunnelBrowseBean>>>>() {
                            @Override
                            public Observable<HttpResult<List<TunnelBrowseBean>>> call(Map jsonObj) {
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // The body construction is identical to the paged call; only the
                                // endpoint changes.
                                return BTCServiceImp.getTunnelBrowse(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 条件化查询建档信息
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getSelectTunnelBrowse(String className, Map jsonMap,
                                             HttpResultSubscriber<HttpResult<List<TunnelBrowseBean>>> httpResultSubscriber) {
        // Conditional tunnel lookup; the same shape and result type as getTunnelBrowse, but with
        // the select endpoint and its own tag.
        RxApiManager.get().add(className, "getSelectTunnelBrowse",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpResult<List<TunnelBrowseBean>>>>() {
                            @Override
                            public Observable<HttpResult<List<TunnelBrowseBean>>> call(Map jsonObj) {
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // Conditions come solely from the caller's Map.
                                return BTCServiceImp.getSelectTunnelBrowse(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 更改建档信息
     *
     * @param className           调用接口类名
     * @param jsonMap             请求条件
     * @param imgs                图片列表
     * @param stateUpdateListener 状态修改监听
     */
    public static void updateTunnelBrowse(String className, Map jsonMap, List<AnnexUpdateInfo> imgs,
                                          StateUpdateListener stateUpdateListener
            , HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Tunnel version of updateBridgeBrowse. It uses the same "picture" key, encodes the
        // caller's AnnexUpdateInfo objects in place, shows the image text only for a non-empty
        // list and the submit text always, and calls only the update endpoint.
        RxApiManager.get().add(className, "updateTunnelBrowse",
                Observable.just(jsonMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //1.图片上传
                                if (!imgs.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传图片...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                // An empty imgs list sends the Map without "picture".
                                if (imgs.isEmpty()) {
                                    return jsonObj;
                                }
                                for (AnnexUpdateInfo annex :
                                        imgs) {
                                    annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                                }
                                // Mutates the caller's Map, which must therefore accept put.
                                jsonObj.put("picture", imgs);
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //2.提交信息接口
                                stateUpdateListener.onStateUpdateText("提交中...");
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map jsonObj) {
                                String route = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                // There is no add branch; the tunnel archive save always goes to
                                // updateTunnelBrowse.
                                return BTCServiceImp.updateTunnelBrowse(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 删除建档信息
     *
     * @param className 调用接口类名
     * @param id        id
     */
    public static void deleteTunnelBrowse(String className, int id,
                                          HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Deletes the tunnel archive entry by id; no debounce is applied to deletions.
        RxApiManager.get().add(className, "deleteTunnelBrowse",
                BTCServiceImp.deleteTunnelBrowse(id)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    //----------------------------------------TunnelQuestionRecord---------------------------------------------------

    /**
     * 获取病害信息列表
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getTunnelRecordPage(String className, Map jsonMap,
                                           HttpResultSubscriber<HttpPageResult<TunnelRecordBean>> httpResultSubscriber) {

        // Paged list of tunnel damage records, built like getBridgeRecordPage but returning
        // TunnelRecordBean pages.
        RxApiManager.get().add(className, "getTunnelRecordPage",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<TunnelRecordBean>>>() {
                            @Override
                            public Observable<HttpPageResult<TunnelRecordBean>> call(Map jsonObj) {

                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                                return BTCServiceImp.getTunnelRecordPage(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }


    /**
     * 获取病害详细信息
     *
     * @param className 调用接口类名
     * @param id        id
     */
    public static void getTunnelRecordInfo(String className, int id,
                                           HttpResultSubscriber<HttpResult<TunnelRecordBean>> httpResultSubscriber) {
        // Detail by id with debounce on the response Observable, as in getBridgeRecordInfo.
        RxApiManager.get().add(className, "getTunnelRecordInfo",
                BTCServiceImp.getTunnelRecordInfo(id).debounce(500,
                        TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取隧道病害表列表
     *
     * @param className 调用接口类名
     */
    public static void getTunnelRecordForm(String className,
                                           HttpResultSubscriber<HttpResult<List<TunnelDamageForm>>> httpResultSubscriber) {
        // Tunnel damage-form list; there are no arguments besides the className used for
        // registration.
        RxApiManager.get().add(className, "getTunnelRecordForm",
                BTCServiceImp.getTunnelRecordForm().debounce(500,
                        TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 新增或者更新病害记录
     *
     * @param className           调用接口类名
     * @param jsonMap             请求条件
     * @param audios              语音信息
     * @param videos              影像信息
     * @param imgs                图片信息
     * @param stateUpdateListener 状态修改监听
     */
    public static void updateTunnelRecord(String className, Map jsonMap, List<String> audios, List<String> videos,
                                          List<String> imgs,
                                          StateUpdateListener stateUpdateListener,
                                          HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The same four-stage media pipeline as updateBridgeRecord, with the same keys and
        // first-entry rules, ending in addTunnelRecord or updateTunnelRecord. Progress texts are
        // set on the main thread and encoding and compression run on Schedulers.io.
        RxApiManager.get().add(className, "updateTunnelRecord",
                Observable.just(jsonMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //1.图片上传
                                if (!imgs.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传图片...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {

                                if (imgs.isEmpty()) {
                                    return jsonObj;
                                }
                                // Writes "imagePath" from the whole string list before the annex
                                // objects are encoded.
                                jsonObj.put("imagePath", StringUtil.getDefaultCleanHttpPaths(imgs));
                                List<AnnexUpdateInfo> annexs = StringUtil.getRequestImgs(imgs);
                                for (AnnexUpdateInfo annex :
                                        annexs) {
                                    // Each annex returned by getRequestImgs is encoded from its
                                    // file path with the flag true.
                                    annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                                }
                                jsonObj.put("picture", annexs);
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //2.视频上传
                                if (!videos.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传视频...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                if (videos.isEmpty()) {
                                    return jsonObj;
                                }
                                String path = StringUtil.getDefaultCleanHttpPaths(videos);
                                // A network first entry sends the path string. Otherwise all clips
                                // are compressed and encoded, and only the first encoded string is
                                // kept.
                                jsonObj.put("video", StringUtil.isNetAdress(videos.get(0)) ? path
                                        : FileUtil.filesToBase64(VideoCompressUtil.videosCompress(videos)).get(0));
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //3.语音上传
                                if (!audios.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传语音...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                if (audios.isEmpty()) {
                                    return jsonObj;
                                }
                                String path = StringUtil.getDefaultCleanHttpPaths(audios);
                                // Audio is not compressed; only element 0 of the Base64 list is
                                // stored under "audio" when the first entry is not a network
                                // address.
                                jsonObj.put("audio", StringUtil.isNetAdress(audios.get(0)) ? path : FileUtil.filesToBase64(audios).get(0));
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //4.提交信息接口
                                stateUpdateListener.onStateUpdateText("提交中...");
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map jsonObj) {
                                String route = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                // An absent or null "id" in the Map selects addTunnelRecord; any
                                // non-null value selects updateTunnelRecord.
                                if (jsonObj.get("id") == null) {
                                    return BTCServiceImp.addTunnelRecord(body);
                                } else {
                                    return BTCServiceImp.updateTunnelRecord(body);
                                }
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 删除病害记录
     *
     * @param className 调用接口类名
     * @param id        id
     */
    public static void deleteTunnelRecord(String className, int id,
                                          HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {

        // Deletes the tunnel damage record by id; retry reuses the same service Observable.
        RxApiManager.get().add(className, "deleteTunnelRecord",
                BTCServiceImp.deleteTunnelRecord(id).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    //----------------------------------------CulvertBrowseRecord---------------------------------------------------

    /**
     * 获取涵洞建档信息列表（分页）
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getCulvertBrowsePage(String className, Map jsonMap,
                                            HttpResultSubscriber<HttpPageResult<CulvertInfoBean>> httpResultSubscriber) {
        // Paged culvert archive list whose pages hold CulvertInfoBean, unlike
        // getCulvertBrowseSuperPage below, whose pages hold CulvertBrowseBean.
        RxApiManager.get().add(className, "getCulvertBrowsePage",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<CulvertInfoBean>>>() {
                            @Override
                            public Observable<HttpPageResult<CulvertInfoBean>> call(Map jsonObj) {
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // Same JSON body construction as the other paged queries.
                                return BTCServiceImp.getCulvertBrowsePage(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取涵洞建档信息列表（分页）
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getCulvertBrowseSuperPage(String className, Map jsonMap,
                                                 HttpResultSubscriber<HttpPageResult<CulvertBrowseBean>> httpResultSubscriber) {
        // Same request shape as getCulvertBrowsePage, but it hits getCulvertBrowseSuperPage and
        // yields an HttpPageResult of CulvertBrowseBean, so the two are not interchangeable for a
        // subscriber.
        RxApiManager.get().add(className, "getCulvertBrowseSuperPage",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<CulvertBrowseBean>>>() {
                            @Override
                            public Observable<HttpPageResult<CulvertBrowseBean>> call(Map jsonObj) {
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                return BTCServiceImp.getCulvertBrowseSuperPage(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 查询涵洞建档信息
     *
     * @param className 调用接口类名
     * @param id        涵洞id
     */
    public static void getCulvertBrowseInfo(String className, int id,
                                            HttpResultSubscriber<HttpResult<List<CulvertInfoBean>>> httpResultSubscriber) {
        // Looks up one culvert by id, yet the subscriber type expects an HttpResult of a List of
        // CulvertInfoBean, so callers read the entry from that list.
        RxApiManager.get().add(className, "getCulvertBrowseInfo",
                BTCServiceImp.getCulvertBrowseInfo(id).debounce(500,
                        TimeUnit.MILLISECONDS)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取涵洞建档信息列表
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getCulvertBrowse(String className, Map jsonMap,
                                        HttpResultSubscriber<HttpResult<List<CulvertInfoBean>>> httpResultSubscriber) {
        // Unpaged culvert archive list; the result is a List of CulvertInfoBean in one HttpResult.
        RxApiManager.get().add(className, "getCulvertBrowse",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpResult<List<CulvertInfoBean>>>>() {
                            @Override
                            public Observable<HttpResult<List<CulvertInfoBean>>> call(Map jsonObj) {
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // The conditions come entirely from the caller's Map, serialized
                                // per subscription.
                                return BTCServiceImp.getCulvertBrowse(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 新增或更改建档信息
     *
     * @param className           调用接口类名
     * @param jsonMap             请求条件
     * @param isEdit              修改or添加
     * @param imgs                图片列表
     * @param stateUpdateListener 状态修改监听
     */
    public static void updateCulvertBrowse(String className, Map jsonMap, boolean isEdit, List<AnnexUpdateInfo> imgs,
                                           StateUpdateListener stateUpdateListener,
                                           HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Culvert archive save. It differs from the bridge and tunnel versions in two ways:
        // encoded images go under "imagesList" instead of "picture", and add versus update follows
        // the isEdit argument, not the Map. isEdit is fixed when the method is called, so
        // isEdit=false calls addCulvertBrowse even when the Map carries an "id".
        RxApiManager.get().add(className, "updateCulvertBrowse",
                Observable.just(jsonMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //1.图片上传
                                if (!imgs.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传图片...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                // An empty imgs list skips encoding and leaves "imagesList" unset.
                                if (imgs.isEmpty()) {
                                    return jsonObj;
                                }
                                for (AnnexUpdateInfo annex :
                                        imgs) {
                                    // Fills each caller-owned AnnexUpdateInfo with Base64 text on
                                    // Schedulers.io; the caller's objects keep that data
                                    // afterwards.
                                    annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                                }
                                // Puts the list under "imagesList", the key this culvert endpoint
                                // receives, into the caller's Map, which must therefore be
                                // mutable.
                                jsonObj.put("imagesList", imgs);
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //2.提交信息接口
                                stateUpdateListener.onStateUpdateText("提交中...");
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map jsonObj) {
                                String route = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                // The branch reads the captured isEdit: true calls
                                // updateCulvertBrowse and false calls addCulvertBrowse, the same
                                // on every retry.
                                if (isEdit) {
                                    return BTCServiceImp.updateCulvertBrowse(body);
                                } else {
                                    return BTCServiceImp.addCulvertBrowse(body);
                                }
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 获取当月新增涵洞量
     *
     * @param className 调用接口类名
     */
    public static void getNowMonthAdd(String className, HttpResultSubscriber<UploadHttpResult<CulvertPeopleBean>> httpResultSubscriber) {

        // The body is built eagerly from a fresh empty HashMap before any subscription. The
        // request therefore carries no conditions, and every retry resubscribes to the Observable
        // built around this single body.
        Map jsonObj = new HashMap();
        String route = GsonUtil.mapsToJson(jsonObj);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        // The subscriber receives an UploadHttpResult of CulvertPeopleBean rather than a list.
        RxApiManager.get().add(className, "getNowMonthAdd",
                BTCServiceImp.getNowMonthAdd(body)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 删除建档信息
     *
     * @param className 调用接口类名
     * @param id        id
     */
    public static void deleteCulvertBrowse(String className, int id,
                                           HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Deletes the culvert archive entry by id, with no debounce or body.
        RxApiManager.get().add(className, "deleteCulvertBrowse",
                BTCServiceImp.deleteCulvertBrowse(id).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    //----------------------------------------CulvertQuestionRecord---------------------------------------------------

    /**
     * 获取涵洞巡检列表（分页）
     *
     * @param className 调用接口类名
     * @param jsonMap   请求条件
     */
    public static void getCulvertRecordPage(String className, Map jsonMap,
                                            HttpResultSubscriber<HttpPageResult<CulvertRecordBean>> httpResultSubscriber) {
        // Paged culvert inspection list, built like the other paged queries and returning
        // CulvertRecordBean pages.
        RxApiManager.get().add(className, "getCulvertRecordPage",
                Observable.just(jsonMap)
                        .debounce(500,
                                TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Map, Observable<HttpPageResult<CulvertRecordBean>>>() {
                            @Override
                            public Observable<HttpPageResult<CulvertRecordBean>> call(Map jsonObj) {
                                String rout = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                                // Serialized per subscription, so retries send the Map's current
                                // contents.
                                return BTCServiceImp.getCulvertRecordPage(body);
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 新增或者更新巡检记录
     *
     * @param className           调用接口类名
     * @param jsonMap             请求条件
     * @param audios              语音信息
     * @param videos              影像信息
     * @param imgs                图片信息
     * @param stateUpdateListener 状态修改监听
     */
    public static void updateCulvertRecord(String className, Map jsonMap, List<String> audios, List<String> videos, List<String> imgs,
                                           StateUpdateListener stateUpdateListener,
                                           HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {

        boolean isEdit = jsonMap.get("id") != null;
        // The same four-stage image, video, audio and submit pipeline as updateBridgeRecord, with
        // the same keys and first-entry rules, ending in the culvert inspection endpoints.
        RxApiManager.get().add(className, "updateCulvertRecord",
                Observable.just(jsonMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //1.图片上传
                                if (!imgs.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传图片...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {

                                if (imgs.isEmpty()) {
                                    return jsonObj;
                                }
                                // "imagePath" comes from the whole list, and "picture" from the
                                // AnnexUpdateInfo objects built next.
                                jsonObj.put("imagePath", StringUtil.getDefaultCleanHttpPaths(imgs));
                                List<AnnexUpdateInfo> annexs = StringUtil.getRequestImgs(imgs);
                                for (AnnexUpdateInfo annex :
                                        annexs) {
                                    // Encoding reads each annex's file on the io scheduler.
                                    annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                                }
                                jsonObj.put("picture", annexs);
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //2.视频上传
                                if (!videos.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传视频...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                if (videos.isEmpty()) {
                                    return jsonObj;
                                }
                                String path = StringUtil.getDefaultCleanHttpPaths(videos);
                                // Only the first entry picks between the path string and
                                // compressed Base64, and only the first encoded string is stored.
                                jsonObj.put("video", StringUtil.isNetAdress(videos.get(0)) ? path
                                        : FileUtil.filesToBase64(VideoCompressUtil.videosCompress(videos)).get(0));
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //3.语音上传
                                if (!audios.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传语音...");
                                }
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                if (audios.isEmpty()) {
                                    return jsonObj;
                                }
                                String path = StringUtil.getDefaultCleanHttpPaths(audios);
                                // As with video, but without compression: element 0 of the Base64
                                // list, or the path string for a network first entry.
                                jsonObj.put("audio", StringUtil.isNetAdress(audios.get(0)) ? path : FileUtil.filesToBase64(audios).get(0));
                                return jsonObj;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Map, Map>() {
                            @Override
                            public Map call(Map jsonObj) {
                                //4.提交信息接口
                                stateUpdateListener.onStateUpdateText("提交中...");
                                return jsonObj;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Map jsonObj) {
                                String route = GsonUtil.mapsToJson(jsonObj);

                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                                // The choice is made from jsonObj's "id" at submit time: absent or
                                // null calls addCulvertRecord, and non-null calls
                                // updateCulvertRecord.
                                if (jsonObj.get("id") == null) {
                                    return BTCServiceImp.addCulvertRecord(body);
                                } else {
                                    return BTCServiceImp.updateCulvertRecord(body);
                                }
                            }
                        }).retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }

    /**
     * 删除巡检记录
     *
     * @param className 调用接口类名
     * @param id        id
     */
    public static void deleteCulvertRecord(String className, int id,
                                           HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Deletes the culvert inspection record by id; retry resubscribes to the same
        // BTCServiceImp Observable.
        RxApiManager.get().add(className, "deleteCulvertRecord",
                BTCServiceImp.deleteCulvertRecord(id)
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber));
    }
}
