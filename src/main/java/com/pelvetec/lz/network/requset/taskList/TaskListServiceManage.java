/*
 * Turns requests about red/black ranking and task-list records into RxJava 1 chains that call
 * TaskListServiceImp. Each resulting Subscription is registered with RxApiManager under the
 * caller's tag and an operation key. Map arguments are serialized to JSON with GsonUtil and
 * wrapped in an application/json RequestBody, while id arguments go straight to the query-based
 * endpoints. Every chain retries through HttpSessionIdExpireFun, passes through
 * TransformUtils.io_main, and reports to the caller's HttpResultSubscriber. The two upload methods
 * also encode attached images to Base64 and send progress text to a StateUpdateListener between
 * steps.
 */
package com.pelvetec.lz.network.requset.taskList;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.redBlack.RedBlackBean;
import com.pelvetec.lz.model.taskList.TaskListInfo;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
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
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TaskListServiceManage {

    /**
     * Serialization happens inside switchMap rather than up front. Each retry therefore
     * resubscribes to just(map), rebuilds the JSON from the map's current contents, and calls
     * TaskListServiceImp again, which re-reads authKey and sessionId.
     */
    public static void getPageRedBlack(String tag, final Map<String, Object> map, HttpResultSubscriber<HttpPageResult<RedBlackBean>> s) {
        RxApiManager.get().add(tag, "getPageRedBlack", Observable.just(map).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<RedBlackBean>>>() {
                    @Override
                    public Observable<HttpPageResult<RedBlackBean>> call(Map<String, Object> stringObjectMap) {
                        String rout = GsonUtil.mapsToJson(stringObjectMap);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                        return TaskListServiceImp.getPageRedBlack(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main()).subscribe(s));
    }


    public static void deleteRedBlack(String tag,  int id, HttpResultSubscriber<UploadHttpResult<Object>> s) {
        // The service call is deferred to each subscription, so every retry reads the session
        // values in the query afresh.
        RxApiManager.get().add(tag, "deleteRedBlack", Observable.defer(new Func0<Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call() {
                        // The anonymous class captures id, which Java requires to be effectively
                        // final.
                        return TaskListServiceImp.deleteRedBlack(id);
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main()).subscribe(s));
    }


    /**
     * A retry resubscribes from just(map). The progress notices, the image encoding and the final
     * post all run again, in that order.
     */
    public static void addRedBlack(String tag,  final Map map, final List<AnnexUpdateInfo> imgs,
                                   final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> s) {
        // The listener callbacks in this chain run on the main thread, and the encoding and the
        // network call run on io threads.
        RxApiManager.get().add(tag, "addRedBlack", Observable.just(map).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // The upload notice shows only for a non-empty list. An empty list makes
                        // the next step loop zero times and store an empty "files" list.
                        if (imgs != null && !imgs.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // Each AnnexUpdateInfo is changed in place, so the caller's list objects
                        // hold the Base64 text afterwards.
                        for (AnnexUpdateInfo annexUpdateInfo : imgs) {
                            annexUpdateInfo.setBase64Code(BitmapUtil.photoToBase64(annexUpdateInfo.getFilePath()));
                        }
                        // Writes into the caller's own map, replacing any earlier "files" entry; a
                        // retry encodes the files again and overwrites it.
                        map.put("files", imgs);
                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {

                        // Runs only after every image is encoded, so the reporting text appears
                        // just before the post starts.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map stringObjectMap) {
                        // The JSON includes every Base64 image, so the body grows with the number
                        // and size of the images.
                        String rout = GsonUtil.mapsToJson(stringObjectMap);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return TaskListServiceImp.addRedBlack(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main()).subscribe(s));
    }

    /**
     * Unlike deleteRedBlack, this calls TaskListServiceImp directly. authKey and sessionId are
     * fixed when this method runs, and every retry resends those same values.
     */
    public static void redBlockAppplyDelete(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> s) {
        RxApiManager.get().add(tag, "redBlockAppplyDelete", TaskListServiceImp.redBlockAppplyDelete(id).debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main()).subscribe(s));
    }

    /**
     * The body is built once, before subscription, from id and examineState. A RequestBody made
     * from a String can be written again, so retries resend the same bytes with the session values
     * read here.
     */
    public static void redBlockExamineDeleteApply(String tag, int id, int examineState, HttpResultSubscriber<UploadHttpResult<Object>> s) {
        // A raw HashMap whose two int values are boxed to Integer before GsonUtil turns them into
        // one JSON object.
        Map map = new HashMap();
        map.put("id", id);
        map.put("examineState", examineState);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        RxApiManager.get().add(tag, "redBlockExamineDeleteApply", TaskListServiceImp.redBlockExamineDeleteApply(requestBody)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main()).subscribe(s));
    }

    public static void taskAppplyDelete(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> s) {
        // The id-only request is deferred to each subscription, so a retry reads the renewed
        // session.
        RxApiManager.get().add(tag, "taskAppplyDelete", Observable.defer(new Func0<Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call() {
                        return TaskListServiceImp.taskAppplyDelete(id);
                    }
                }).debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main()).subscribe(s));
    }

    /**
     * Builds the same two-field body as redBlockExamineDeleteApply, but defers the service call.
     */
    public static void taskExamineDeleteApply(String tag, int id, int examineState, HttpResultSubscriber<UploadHttpResult<Object>> s) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("examineState", examineState);
        String rout = GsonUtil.mapsToJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
        // The body stays the same; the call is deferred so a retry reads the renewed session.
        RxApiManager.get().add(tag, "taskExamineDeleteApply", Observable.defer(new Func0<Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call() {
                        return TaskListServiceImp.taskExamineDeleteApply(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main()).subscribe(s));
    }


    /**
     * Mirrors getPageRedBlack for task pages: serializing inside switchMap lets each retry rebuild
     * the body and re-read the session values.
     */
    public static void getPageTask(String tag, final Map<String, Object> map, HttpResultSubscriber<HttpPageResult<TaskListInfo>> s) {
        RxApiManager.get().add(tag, "getPageTask", Observable.just(map).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<TaskListInfo>>>() {
                    @Override
                    public Observable<HttpPageResult<TaskListInfo>> call(Map<String, Object> stringObjectMap) {
                        String rout = GsonUtil.mapsToJson(stringObjectMap);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

                        return TaskListServiceImp.getPageTask(requestBody);
                    }
                }).retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main()).subscribe(s));
    }


    public static void deleteTask(String tag, int id, HttpResultSubscriber<UploadHttpResult<Object>> s) {
        // Deferred as in deleteRedBlack, so a retry reads the renewed session.
        RxApiManager.get().add(tag, "deleteTask", Observable.defer(new Func0<Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call() {
                        return TaskListServiceImp.deleteTask(id);
                    }
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main()).subscribe(s));
    }


    /**
     * Runs the same four-step upload as addRedBlack; isEdit only decides which endpoint receives
     * the final body.
     */
    public static void addEditTask(String tag, final boolean isEdit, final Map map, final List<AnnexUpdateInfo> imgs,
                                   final StateUpdateListener stateUpdateListener, HttpResultSubscriber<UploadHttpResult<Object>> s) {
        RxApiManager.get().add(tag, "addRedBlack", Observable.just(map).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // As in addRedBlack, the upload notice appears only when the list holds
                        // images.
                        if (imgs != null && !imgs.isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {
                        // The files are encoded in place on an io thread, and the list is then
                        // stored under "files" in the caller's map.
                        for (AnnexUpdateInfo annexUpdateInfo : imgs) {
                            annexUpdateInfo.setBase64Code(BitmapUtil.photoToBase64(annexUpdateInfo.getFilePath()));
                        }
                        map.put("files", imgs);
                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Map, Map>() {
                    @Override
                    public Map call(Map map) {

                        // Switches the progress text to the reporting string once encoding is
                        // done.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Map, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(Map stringObjectMap) {
                        String rout = GsonUtil.mapsToJson(stringObjectMap);
                        RequestBody requestBody =
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        // With isEdit true the body goes to message/task/update through editTask;
                        // otherwise it goes to message/task/add through addTask. Both receive the
                        // same JSON.
                        if (isEdit) {
                            return TaskListServiceImp.editTask(requestBody);
                        }

                        return TaskListServiceImp.addTask(requestBody);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main()).subscribe(s));
    }

}
