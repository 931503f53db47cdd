/*
 * Runs notice-form requests as RxJava chains and registers each resulting Subscription in
 * RxApiManager under the caller's className and a per-method tag. Inputs are turned into JSON
 * RequestBodies with GsonUtil and sent through NoticeFormServiceImp. On failure the chain passes
 * the error to HttpSessionIdExpireFun, and results go through TransformUtils.io_main to the
 * HttpResultSubscriber. The network call is made inside flatMap or defer, so a retry resubscribes
 * from the source and rebuilds the call with fresh session values. addRecord also moves between
 * the main and io schedulers to report progress, encode attached photos and choose the add or
 * update endpoint.
 */
package com.pelvetec.lz.network.requset.noticeForm;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.noticeForm.ConstructionSideBean;
import com.pelvetec.lz.model.noticeForm.NoticeFormInfo;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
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
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**通知单
 */
public class NoticeFormServiceManager {


    /**
     * The whole params map becomes the page query body; the raw Map type lets any key and value
     * pairs through.
     */
    public static void getPage(String className, Map params, final HttpResultSubscriber<HttpPageResult<NoticeFormInfo>> callback) {
        RxApiManager.get().add(className, "getPage", Observable.just(params).debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<NoticeFormInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<NoticeFormInfo>> call(Map map) {
                        String route = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);

                        return NoticeFormServiceImp.getPage(body);
                    }
                }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<HttpPageResult<NoticeFormInfo>>io_main()).subscribe(callback));
    }


    public static void deleteRecord(String className, final int id, final HttpResultSubscriber<UploadHttpResult> callback) {
        // The service call is deferred to each subscription, so every retry reads the session
        // values in the query afresh.
        RxApiManager.get().add(className, "deleteRecord", Observable.defer(new Func0<Observable<UploadHttpResult>>() {
            @Override
            public Observable<UploadHttpResult> call() {
                return NoticeFormServiceImp.deleteRecord(id);
            }
        }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<UploadHttpResult>io_main()).subscribe(callback));
    }

    /**
     * Neither file list may be null, because the chain calls isEmpty on both and iterates both.
     * The caller's map is changed in place and gains workFiles and resultFiles entries.
     */
    public static void addRecord(final String className, Map map, final List<AnnexUpdateInfo> workFiles, final List<AnnexUpdateInfo> resultFiles, final StateUpdateListener stateUpdateListener, final HttpResultSubscriber<UploadHttpResult> callback) {
        RxApiManager.get().add(className, "addRecord", Observable.just(map).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Map, Map>() {
            @Override
            public Map call(Map map) {
                // The uploading hint is shown only when at least one photo is attached. When both
                // lists are empty, the first message the listener sees is the submitting one.
                if (!workFiles.isEmpty() || !resultFiles.isEmpty()) {
                    stateUpdateListener.onStateUpdateText("正在上传图片...");
                }
                return map;
            }
        }).observeOn(Schedulers.io()).map(new Func1<Map, Map>() {
            @Override
            public Map call(Map map) {
                // Runs on the io scheduler because BitmapUtil reads each photo from its file path
                // and encodes it to Base64. The string is stored back on the AnnexUpdateInfo so
                // that Gson serialises it along with the list.
                for (AnnexUpdateInfo annex : workFiles) {
                    annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                }
                for (AnnexUpdateInfo annex : resultFiles) {
                    annex.setBase64Code(BitmapUtil.photoToBase64(annex.getFilePath(), true));
                }
                map.put("workFiles", workFiles);
                map.put("resultFiles", resultFiles);
                return map;
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Map, Map>() {
            @Override
            public Map call(Map map) {
                // The chain moves back to the main thread before this update, so the listener is
                // called there, as in the first step.
                stateUpdateListener.onStateUpdateText("提交中...");
                return map;
            }
        }).observeOn(Schedulers.io()).flatMap(new Func1<Map, Observable<UploadHttpResult>>() {
            @Override
            public Observable<UploadHttpResult> call(Map map) {
                // A retry restarts the chain from just(map), so the photos are encoded again and
                // the map is serialised anew.
                String route = GsonUtil.mapsToJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
                // 没有 id 时新增,否则修改
                if (map.get("id") == null) {
                    return NoticeFormServiceImp.addRecord(body);
                }
                return NoticeFormServiceImp.editRecord(body);
            }
        }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.io_main()).subscribe(callback));

    }


    /**
     * Takes no filters, so the request body is the JSON of an empty HashMap. The body is built
     * once and reused on every retry, while defer reads the session values again on each
     * subscription.
     */
    public static void getBuilderList(final String className, final HttpResultSubscriber<HttpResult<List<ConstructionSideBean>>> callback) {
        String route = GsonUtil.GsonString(new HashMap());
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        RxApiManager.get().add(className, "getBuilderList", Observable.defer(new Func0<Observable<HttpResult<List<ConstructionSideBean>>>>() {
            @Override
            public Observable<HttpResult<List<ConstructionSideBean>>> call() {
                return NoticeFormServiceImp.getBuilderList(body);
            }
        }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.<HttpResult<List<ConstructionSideBean>>>io_main()).subscribe(callback));
    }
}
