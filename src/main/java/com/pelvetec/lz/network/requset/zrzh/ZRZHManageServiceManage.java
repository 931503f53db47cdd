/*
 * Runs the disaster requests as RxJava 1 chains and returns nothing to the caller. Each method
 * starts from Observable.just with its input and creates the Retrofit call inside flatMap.
 * HttpSessionIdExpireFun decides for each failure whether to resubscribe, and
 * TransformUtils.io_main moves the work to io with results on the main thread before the caller's
 * HttpResultSubscriber is subscribed. The Subscription is then stored in RxApiManager under the
 * caller's className and the method's name, so a screen can cancel its requests by className.
 * updateDisasterBT also alternates between main and io threads to show progress text and
 * Base64-encode photos before picking update or add.
 */
package com.pelvetec.lz.network.requset.zrzh;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.zrzh.DisasterBean;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZRZHManageServiceManage {

    /**
     * map is sent unchanged as the JSON body of the page request.
     */
    public static void getDisasterBTPage(String className, Map map, HttpResultSubscriber<HttpPageResult<DisasterBean>> httpResultSubscriber) {
        Subscription subscription = Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Map, Observable<HttpPageResult<DisasterBean>>>() {
                    @Override
                    public Observable<HttpPageResult<DisasterBean>> call(Map map) {
                        // Serializing here rather than before the chain means a resubscription
                        // after a session failure rebuilds the body and re-reads the credentials.
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                , rout);
                        return ZRZHManageServiceImp.getDisasterBTPage(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber);

        // The tag is the fixed method name, so a second call with the same className replaces the
        // stored Subscription; the first one keeps running but RxApiManager can no longer cancel
        // it.
        RxApiManager.get().add(className,  "getDisasterBTPage",subscription);
    }

    public static void deleteDisasterBT(String className,int id,
                                        HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The request is built inside flatMap, so a retry rebuilds it and reads authKey and
        // sessionId again.
        Subscription subscription =
                Observable.just(id)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Integer, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(Integer recordId) {
                                // recordId is unboxed back to the int the service expects.
                                return ZRZHManageServiceImp.deleteDisasterBT(recordId);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber);
        RxApiManager.get().add(className,"deleteDisasterBT",
                subscription);
    }

    public static void getDisasterBTCode(String className,final String rdPathCode,final int disasterType,final Integer direction,
                                              HttpResultSubscriber<HttpResult<String>> httpResultSubscriber) {
        // Built inside flatMap like the delete request, so a retry rebuilds it with the same query
        // values.
        Subscription subscription =
                Observable.just(rdPathCode)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<String, Observable<HttpResult<String>>>() {
                            @Override
                            public Observable<HttpResult<String>> call(String code) {
                                // disasterType and direction are captured from the enclosing call;
                                // only rdPathCode flows through the chain.
                                return ZRZHManageServiceImp.getDisasterBTCode(code, disasterType, direction);
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber);
        RxApiManager.get().add(className,"getDisasterBTCode",
                subscription);
    }

    /**
     * Saves bean with its photos: imgs fills the whole-photo fields and imgs2 the local-photo
     * fields. Both lists and stateUpdateListener must be non-null, because the io step calls
     * isEmpty on each list and the main-thread steps always call the listener. bean itself is
     * modified in place.
     */
    public static void updateDisasterBT(String className,final DisasterBean bean, final List<String> imgs, final List<String> imgs2
            , final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        Subscription subscription =
                Observable.just(bean)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<DisasterBean, DisasterBean>() {
                            @Override
                            public DisasterBean call(DisasterBean bean) {
                                // Runs on the main thread because of the observeOn above; the
                                // upload message appears when imgs is non-null and imgs2 has
                                // entries.
                                if (imgs != null && !imgs2.isEmpty()) {
                                    stateUpdateListener.onStateUpdateText("正在上传图片...");
                                }
                                return bean;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .map(new Func1<DisasterBean, DisasterBean>() {
                            // Runs on io because each photo file is read and encoded here.
                            @Override
                            public DisasterBean call(DisasterBean bean) {
                                 // 图片转为Base64后随记录一起上传
                                 if (!imgs.isEmpty()){
                                     // The paths go into two fields: the list returned by
                                     // getDefaultImgs goes into the URL field, and each
                                     // AnnexUpdateInfo from getRequestImgs gets its file's Base64
                                     // content.
                                     bean.setWholeUrls(StringUtil.getDefaultImgs(imgs));
                                     List<AnnexUpdateInfo> wholeFiles = StringUtil.getRequestImgs(imgs);
                                     for (AnnexUpdateInfo file: wholeFiles){
                                         file.setBase64Code(BitmapUtil.photoToBase64(file.getFilePath(),true));
                                     }
                                     bean.setWholeFiles(wholeFiles);
                                 }
                                 // imgs2 is handled the same way into the local URL and file
                                 // fields; an empty list leaves those fields as they were on bean.
                                 if (!imgs2.isEmpty()){
                                     bean.setLocalUrls(StringUtil.getDefaultImgs(imgs2));
                                     List<AnnexUpdateInfo> localUrls = StringUtil.getRequestImgs(imgs2);
                                     for (AnnexUpdateInfo file: localUrls){
                                         file.setBase64Code(BitmapUtil.photoToBase64(file.getFilePath(),true));
                                     }
                                     bean.setLocalFiles(localUrls);
                                 }
                                return bean;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<DisasterBean, DisasterBean>() {
                            @Override
                            public DisasterBean call(DisasterBean reqBean) {
                                // Back on the main thread to switch the progress text before the
                                // network call.
                                stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                                return reqBean;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Func1<DisasterBean, Observable<UploadHttpResult<Object>>>() {
                            @Override
                            public Observable<UploadHttpResult<Object>> call(DisasterBean reqBean) {
                                // The JSON includes the Base64 data set above, so the body grows
                                // with the number and size of photos.
                                String s = GsonUtil.GsonString(reqBean);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                        , s);
                                // 有id则更新，否则新增
                                if (reqBean.getId() != null){
                                    // A non-null id routes to update and a null id to add; either
                                    // way the same JSON body is sent.
                                    return ZRZHManageServiceImp.updateDisasterBT(
                                            body);
                                }else {
                                    return ZRZHManageServiceImp.addDisasterBT(
                                            body);
                                }
                            }
                        })
                        .retry(new HttpSessionIdExpireFun())
                        .compose(TransformUtils.io_main())
                        .subscribe(httpResultSubscriber);
        // A retry resubscribes from Observable.just(bean), so every step above runs again:
        // progress texts are shown again and the photos are re-encoded into the already modified
        // bean.
        RxApiManager.get().add(className,"updateDisasterBT",
                subscription);
    }
}
