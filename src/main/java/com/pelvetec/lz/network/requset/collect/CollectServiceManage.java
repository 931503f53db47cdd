/*
 * Static entry points that turn collection requests into RxJava 1 chains over CollectServiceImp
 * calls. Each method builds a chain and subscribes the caller's HttpResultSubscriber to it. The
 * resulting subscription is handed to RxApiManager under the caller's tag and a fixed per-method
 * key. Query methods serialize a Map with GsonUtil into a UTF-8 JSON RequestBody. The add* upload
 * methods run a staged chain that alternates between the Android main thread, where a
 * StateUpdateListener's text is changed, and the io scheduler, where attached photos are
 * base64-encoded before the request is sent.
 */
package com.pelvetec.lz.network.requset.collect;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.collect.CollectPoiBean;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.model.collect.body.CollectMapBody;
import com.pelvetec.lz.model.collect.btc.CollectBridgeBean;
import com.pelvetec.lz.model.collect.btc.CollectCulvertBean;
import com.pelvetec.lz.model.collect.btc.CollectTunnelBean;
import com.pelvetec.lz.model.collect.map.CollectMapBean;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;
import com.pelvetec.lz.model.collect.road.CollectLineBean;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.model.collect.road.CollectRoadBean;
import com.pelvetec.lz.model.map.CollectAllMapData;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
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
 * Holds no fields and only static methods. Every method subscribes at once, so calling one starts
 * the request, and nothing here unsubscribes; the handle passed to RxApiManager.get().add with the
 * tag and key is the only reference kept.
 */
public class CollectServiceManage {

    /**
     * Sends no request body and has no debounce step. HttpSessionIdExpireFun, given the failure,
     * decides whether the call is resubscribed, and TransformUtils.io_main sets the threads before
     * the list reaches the subscriber.
     */
    public static void getCollectType(String TAG, HttpResultSubscriber<HttpResult<List<CollectType>>> subscriber) {
        RxApiManager.get().add(TAG, "getCollectType", CollectServiceImp.getCollectType()
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * The CollectMapBody bean goes to CollectServiceImp unchanged, so turning it into a request is
     * done there rather than through the GsonUtil path used below.
     */
    public static void getCollectMap(String TAG, CollectMapBody body, HttpResultSubscriber<HttpResult<CollectMapBean>> subscriber) {
        // The debounce acts only inside this one chain, which carries a single response, so it
        // does not merge repeated calls of this method; each call builds its own chain and
        // subscription.
        RxApiManager.get().add(TAG, "getCollectMap", CollectServiceImp.getCollectMap(body)
                .debounce(300, TimeUnit.MILLISECONDS)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * The CollectAllMapData is passed to CollectServiceImp as is, and the answer arrives as an
     * UploadHttpResult rather than an HttpResult.
     */
    public static void addCollectPatrol(String TAG, CollectAllMapData data, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        RxApiManager.get().add(TAG, "addCollectPatrol", CollectServiceImp.addCollectPatrol(data)
                .debounce(300, TimeUnit.MILLISECONDS)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Accepts a raw Map, so the caller decides every field name and value the server receives;
     * nothing here adds, checks or removes keys.
     */
    public static void getCollectInfo(String TAG, Map data, HttpResultSubscriber<HttpResult<Object>> subscriber) {
        // Serialization happens on the calling thread before the chain exists, so a map that
        // GsonUtil cannot convert fails here, outside the retry and outside the subscriber.
        String rout = GsonUtil.mapsToJson(data);
        // The media type string fixes both the JSON content type and UTF-8 encoding for the body
        // text built on the line above.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(TAG, "getCollectInfo", CollectServiceImp.getCollectInfo(body)
                .debounce(300, TimeUnit.MILLISECONDS)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Same shape as getCollectInfo: raw map to JSON body, 300 ms debounce, session retry, then
     * io_main; only the endpoint and the key "getNearest" differ.
     */
    public static void getNearest(String TAG, Map data, HttpResultSubscriber<HttpResult<Object>> subscriber) {
        String rout = GsonUtil.mapsToJson(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(TAG, "getNearest", CollectServiceImp.getNearest(body)
                .debounce(300, TimeUnit.MILLISECONDS)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Encodes every image listed in imgs, adds them to the map and posts the map as JSON. The
     * caller's map and the AnnexUpdateInfo objects are changed in place and keep those changes
     * after the call.
     */
    public static void updatePic(String tag, Map map, List<AnnexUpdateInfo> imgs, HttpResultSubscriber<HttpResult<Object>> subscriber) {
        // Because retry sits after the map and flatMap steps, a retried attempt resubscribes to
        // Observable.just(map) and so repeats the encoding and the put before sending again.
        RxApiManager.get().add(tag, "updatePic",
                Observable.just(map).map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // Each entry's base64 field is filled from the file at its path. An empty
                        // imgs list leaves the loop idle and sends an empty files array.
                        for (AnnexUpdateInfo updateFile : imgs){
                            updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                        }
                        // A files entry already present in the caller's map is replaced by this
                        // list.
                        map.put("files", imgs);
                        return map;
                    }
                }).flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map map) {
                        // JSON is built only after the encoding step, so the body carries the
                        // base64 text of each image.
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return CollectServiceImp.updatePic(body);
                    }
                }).compose(TransformUtils.io_main())
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * The 500 ms debounce and the page-shaped HttpPageResult mark this as a paged list query. It
     * is registered under the key "getCollectLine", the same key that getCollectLinePage uses.
     */
    public static void getCollectMapDataPage(String TAG, Map data, HttpResultSubscriber<HttpPageResult<CollectMapListBean>> subscriber) {
        String rout = GsonUtil.mapsToJson(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        // The map's paging and filter fields are passed through untouched; the page size and
        // number are whatever the caller put in data.
        RxApiManager.get().add(TAG, "getCollectLine", CollectServiceImp.getCollectMapDataPage(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Paged bridge query with the same raw-map to JSON path as getCollectMapDataPage. Results
     * arrive typed as CollectBridgeBean pages under the key "getBridgePage".
     */
    public static void getBridgePage(String TAG, Map data, HttpResultSubscriber<HttpPageResult<CollectBridgeBean>> subscriber) {
        String rout = GsonUtil.mapsToJson(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(TAG, "getBridgePage", CollectServiceImp.getBridgePage(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Paged tunnel query: same body building, 500 ms debounce and session retry, delivering
     * CollectTunnelBean pages under the key "getTunnelPage".
     */
    public static void getTunnelPage(String TAG, Map data, HttpResultSubscriber<HttpPageResult<CollectTunnelBean>> subscriber) {
        String rout = GsonUtil.mapsToJson(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(TAG, "getTunnelPage", CollectServiceImp.getTunnelPage(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Paged culvert query: same body building, 500 ms debounce and session retry, delivering
     * CollectCulvertBean pages under the key "getCulvertPage".
     */
    public static void getCulvertPage(String TAG, Map data, HttpResultSubscriber<HttpPageResult<CollectCulvertBean>> subscriber) {
        String rout = GsonUtil.mapsToJson(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(TAG, "getCulvertPage", CollectServiceImp.getCulvertPage(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Unlike the other page methods, the request map is built here from the four arguments. For
     * example, pageNo 2, pageSize 10, grade "A" and keyWord "k" give a JSON object with exactly
     * those four keys and values.
     */
    public static void getCollectLinePage(String TAG, int pageNo, int pageSize, String grade, String keyWord, HttpResultSubscriber<HttpPageResult<CollectLineBean>> subscriber) {
        // A fresh HashMap per call, so no state is shared between calls.
        Map<String, Object>  data = new HashMap<>();
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("grade", grade);
        data.put("keyWord", keyWord);
        String rout = GsonUtil.mapsToJson(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        // Shares the key "getCollectLine" with getCollectMapDataPage when both run under the same
        // tag.
        RxApiManager.get().add(TAG, "getCollectLine", CollectServiceImp.getCollectLinePage(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Wraps the single rdPathCode string into a one-key JSON object. There is no debounce here,
     * and the result is a plain list rather than a page.
     */
    public static void getCollectRoad(String TAG, String rdPathCode, HttpResultSubscriber<HttpResult<List<CollectRoadBean>>> subscriber) {
        Map map = new HashMap();
        map.put("rdPathCode", rdPathCode);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(TAG, "getCollectRoad", CollectServiceImp.getCollectRoad(body)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Builds a JSON object with the keys category, type and id from the three boxed Integers, e.g.
     * 1, 2 and 35 become {"category":1,"type":2,"id":35} in some key order. The answer is an
     * UploadHttpResult.
     */
    public static void delete(String TAG, Integer category, Integer type, Integer id, HttpResultSubscriber<UploadHttpResult<Object>> subscriber) {
        Map map = new HashMap();
        map.put("category", category);
        map.put("type", type);
        map.put("id", id);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(TAG, "delete", CollectServiceImp.delete(body)
                .debounce(500, TimeUnit.MILLISECONDS)
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Uploads a line or road record with its photos in four stages: the main thread may show an
     * uploading message, the io thread encodes photos, the main thread shows the reporting text,
     * then the request is made on io. isLine goes unchanged to CollectServiceImp.addLine. Since
     * retry is placed after all stages, each retry repeats the messages and the encoding.
     */
    public static void addLine(String TAG, final boolean isLine, CollectLineRoadBase data, final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<CollectLineRoadBase>> subscriber) {
        // Observable.just emits on the subscribing thread; the first observeOn moves the next map
        // onto the main thread so the listener can change its text there.
        RxApiManager.get().add(TAG, "addLine", Observable.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectLineRoadBase, CollectLineRoadBase>() {
                    @Override
                    public CollectLineRoadBase call(CollectLineRoadBase bean) {
                        // Only a non-empty file list triggers the uploading message; null or empty
                        // lists pass through with no message.
                        if (bean.getFiles() != null && !bean.getFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传...");
                        }
                        // The same bean instance flows on, so later stages see and change the
                        // caller's object.
                        return bean;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<CollectLineRoadBase, CollectLineRoadBase>() {
                    @Override
                    public CollectLineRoadBase call(CollectLineRoadBase collectLineBean) {
                        // getFiles() must not be null here. The earlier null check only decides
                        // whether a message is shown, while this loop dereferences the list
                        // directly; an empty list does nothing.
                        for (AnnexUpdateInfo updateFile : collectLineBean.getFiles()){
                            // Encoding runs on Schedulers.io because of the observeOn just before
                            // this map, keeping file reads and base64 work off the main thread.
                            updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                        }
                        // The bean returned now holds base64 text in every file entry, which
                        // CollectServiceImp.addLine then sends.
                        return collectLineBean;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectLineRoadBase, CollectLineRoadBase>() {
                    @Override
                    public CollectLineRoadBase call(CollectLineRoadBase map) {
                        // Shown on every run, with or without files, just before the request
                        // starts; text comes from the reporting string resource.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<CollectLineRoadBase, Observable<UploadHttpResult<CollectLineRoadBase>>>() {
                    @Override
                    public Observable<UploadHttpResult<CollectLineRoadBase>> call(CollectLineRoadBase bean) {
                        // flatMap swaps the bean for the network Observable, so the server's
                        // UploadHttpResult becomes the item that io_main delivers to the
                        // subscriber.
                        return CollectServiceImp.addLine(isLine, bean);
                    }
                })
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }


    /**
     * Same four-stage upload as addLine for a CollectBridgeBean, without the isLine flag. A retry
     * reruns every stage, including both listener messages.
     */
    public static void addBridge(String TAG, CollectBridgeBean data, final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<CollectBridgeBean>> subscriber) {
        RxApiManager.get().add(TAG, "addBridge", Observable.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectBridgeBean, CollectBridgeBean>() {
                    @Override
                    public CollectBridgeBean call(CollectBridgeBean bean) {
                        // The uploading text appears only when the bridge bean has at least one
                        // file.
                        if (bean.getFiles() != null && !bean.getFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传...");
                        }
                        return bean;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<CollectBridgeBean, CollectBridgeBean>() {
                    @Override
                    public CollectBridgeBean call(CollectBridgeBean collectLineBean) {
                        // Requires a non-null file list, as in addLine; each entry's base64 field
                        // is filled from its file path on the io thread.
                        for (AnnexUpdateInfo updateFile : collectLineBean.getFiles()){
                            updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                        }
                        return collectLineBean;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectBridgeBean, CollectBridgeBean>() {
                    @Override
                    public CollectBridgeBean call(CollectBridgeBean map) {
                        // Runs on the main thread because of the preceding observeOn, and always
                        // precedes the request.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<CollectBridgeBean, Observable<UploadHttpResult<CollectBridgeBean>>>() {
                    @Override
                    public Observable<UploadHttpResult<CollectBridgeBean>> call(CollectBridgeBean bean) {
                        // The bean sent is the caller's object, now carrying the encoded photos.
                        return CollectServiceImp.addBridge(bean);
                    }
                })
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Tunnel upload with the same stages: optional uploading message on main, photo encoding on
     * io, reporting message on main, request on io.
     */
    public static void addTunnel(String TAG, CollectTunnelBean data, final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<CollectTunnelBean>> subscriber) {
        RxApiManager.get().add(TAG, "addTunnel", Observable.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectTunnelBean, CollectTunnelBean>() {
                    @Override
                    public CollectTunnelBean call(CollectTunnelBean bean) {
                        // A null or empty file list skips the message but still reaches the
                        // encoding stage below.
                        if (bean.getFiles() != null && !bean.getFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传...");
                        }
                        return bean;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<CollectTunnelBean, CollectTunnelBean>() {
                    @Override
                    public CollectTunnelBean call(CollectTunnelBean collectLineBean) {
                        // Precondition: getFiles() is non-null; entries are changed in place, so
                        // the caller's CollectTunnelBean keeps the base64 text.
                        for (AnnexUpdateInfo updateFile : collectLineBean.getFiles()){
                            updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                        }
                        return collectLineBean;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectTunnelBean, CollectTunnelBean>() {
                    @Override
                    public CollectTunnelBean call(CollectTunnelBean map) {
                        // The switch back to the main thread exists only for this listener update
                        // before the request.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<CollectTunnelBean, Observable<UploadHttpResult<CollectTunnelBean>>>() {
                    @Override
                    public Observable<UploadHttpResult<CollectTunnelBean>> call(CollectTunnelBean bean) {
                        // The server's answer, typed for CollectTunnelBean, replaces the bean as
                        // the chain's item.
                        return CollectServiceImp.addTunnel(bean);
                    }
                })
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Culvert upload with the same staged threading and retry behaviour as the other add methods,
     * sending a CollectCulvertBean.
     */
    public static void addCulvert(String TAG, CollectCulvertBean data, final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<CollectCulvertBean>> subscriber) {
        RxApiManager.get().add(TAG, "addCulvert", Observable.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectCulvertBean, CollectCulvertBean>() {
                    @Override
                    public CollectCulvertBean call(CollectCulvertBean bean) {
                        // The message depends only on the file list being non-empty, not on its
                        // content.
                        if (bean.getFiles() != null && !bean.getFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传...");
                        }
                        return bean;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<CollectCulvertBean, CollectCulvertBean>() {
                    @Override
                    public CollectCulvertBean call(CollectCulvertBean collectLineBean) {
                        // Encodes each attached file on the io thread; getFiles() must be
                        // non-null.
                        for (AnnexUpdateInfo updateFile : collectLineBean.getFiles()){
                            updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                        }
                        return collectLineBean;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectCulvertBean, CollectCulvertBean>() {
                    @Override
                    public CollectCulvertBean call(CollectCulvertBean map) {
                        // The listener gets the reporting text even when no files were attached.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<CollectCulvertBean, Observable<UploadHttpResult<CollectCulvertBean>>>() {
                    @Override
                    public Observable<UploadHttpResult<CollectCulvertBean>> call(CollectCulvertBean bean) {
                        // CollectServiceImp.addCulvert receives the encoded bean, and its result
                        // becomes the subscriber's item.
                        return CollectServiceImp.addCulvert(bean);
                    }
                })
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

    /**
     * Point-of-interest upload; identical staging to the other add methods, ending in
     * CollectServiceImp.addPoi under the key "addPoi".
     */
    public static void addPoi(String TAG, CollectPoiBean data, final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<CollectPoiBean>> subscriber) {
        RxApiManager.get().add(TAG, "addPoi", Observable.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectPoiBean, CollectPoiBean>() {
                    @Override
                    public CollectPoiBean call(CollectPoiBean bean) {
                        // Shows the uploading text only for a non-empty file list.
                        if (bean.getFiles() != null && !bean.getFiles().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传...");
                        }
                        return bean;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<CollectPoiBean, CollectPoiBean>() {
                    @Override
                    public CollectPoiBean call(CollectPoiBean collectLineBean) {
                        // Each file entry gets its base64 text on the io thread; a null list is
                        // not allowed here.
                        for (AnnexUpdateInfo updateFile : collectLineBean.getFiles()){
                            updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                        }
                        return collectLineBean;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectPoiBean, CollectPoiBean>() {
                    @Override
                    public CollectPoiBean call(CollectPoiBean map) {
                        // The final main-thread step before the request always sets the reporting
                        // text.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<CollectPoiBean, Observable<UploadHttpResult<CollectPoiBean>>>() {
                    @Override
                    public Observable<UploadHttpResult<CollectPoiBean>> call(CollectPoiBean bean) {
                        // The returned request Observable runs on io, and its UploadHttpResult
                        // reaches the subscriber after io_main.
                        return CollectServiceImp.addPoi(bean);
                    }
                })
                //加入HttpSessionIdExpireFun重试机制
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(subscriber));
    }

}
