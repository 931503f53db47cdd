/*
 * Starts patrol status requests for the UI layer and registers each resulting subscription with
 * RxApiManager under the caller's tag and a per-method key. Every method follows the same chain:
 * get the Observable from PatrolStatusFormServiceImp, attach retry with HttpSessionIdExpireFun,
 * apply TransformUtils.io_main, then subscribe the caller's HttpResultSubscriber. Maps are turned
 * into a JSON RequestBody with a utf-8 charset before they reach the Imp layer.
 */
package com.pelvetec.lz.network.requset.patrolStatusForm;

import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusDayInfo;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusInfo;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class PatrolStatusFormServiceManager {

    /**
     * 分页获取巡查记录
     */
    public static void getPatrolStatusRecordPage(String tag, final Map map, HttpResultSubscriber<HttpPageResult<PatrolStatusDayInfo>>
            httpResultSubscriber) {
        // Here the JSON body and the Imp call are built inside flatMap. Each resubscription that
        // retry triggers therefore serializes the map again and rereads the auth key and session
        // ID.
        RxApiManager.get().add(tag, "getPatrolStatusRecordPage", Observable.just(map).debounce(500, TimeUnit
                .MILLISECONDS).flatMap(new Func1<Map, Observable<HttpPageResult<PatrolStatusDayInfo>>>() {
            @Override
            public Observable<HttpPageResult<PatrolStatusDayInfo>> call(Map map) {
                // The paged query is serialized with mapsToJson, while add and edit use
                // GsonString.
                String rout = GsonUtil.mapsToJson(map);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        rout);
                return PatrolStatusFormServiceImp.getPatrolStatusRecordPage(requestBody);
            }
        }).retry(new HttpSessionIdExpireFun()).compose(TransformUtils.io_main()).subscribe(httpResultSubscriber));
    }

    /**
     * 删除巡查记录
     */
    public static void deleteRecord(String tag, int id, HttpResultSubscriber<UploadHttpResult>
            httpResultSubscriber) {
        // The Imp call runs before retry is attached. A retry therefore resubscribes to a request
        // whose auth key and session ID were already fixed.
        RxApiManager.get().add(tag, "deleteRecord", PatrolStatusFormServiceImp.deleteRecord(id).retry(new HttpSessionIdExpireFun()).compose
                (TransformUtils.io_main()).subscribe(httpResultSubscriber));
    }

    /**
     * 新增巡查记录
     */
    public static void addRecord(String tag, final Map map, HttpResultSubscriber<UploadHttpResult>
            httpResultSubscriber) {
        // The map is serialized at once on the calling thread, before the subscription is created
        // and registered.
        String rout = GsonUtil.GsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        RxApiManager.get().add(tag, "addRecord", PatrolStatusFormServiceImp.addRecord(requestBody).retry(new HttpSessionIdExpireFun
                ()).compose(TransformUtils.io_main()).subscribe(httpResultSubscriber));
    }

    /**
     * 编辑巡查记录
     */
    public static void editRecord(String tag, final Map map, HttpResultSubscriber<UploadHttpResult>
            httpResultSubscriber) {
        String rout = GsonUtil.GsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                rout);
        // Like add, the edit body is built once up front, so every retry of this request sends the
        // same serialized map.
        RxApiManager.get().add(tag, "editRecord", PatrolStatusFormServiceImp.editRecord(requestBody).retry(new HttpSessionIdExpireFun
                ()).compose(TransformUtils.io_main()).subscribe(httpResultSubscriber));
    }

    /**
     * 查看巡查记录
     */
    public static void getRecordDetail(String tag, int id, HttpResultSubscriber<HttpResult<List<PatrolStatusInfo>>>
            httpResultSubscriber) {
        // Each method passes its own name as the key, paired with the caller's tag.
        RxApiManager.get().add(tag, "getRecordDetail", PatrolStatusFormServiceImp.getRecordDetail(id).retry(new HttpSessionIdExpireFun()).compose
                (TransformUtils.io_main()).subscribe(httpResultSubscriber));
    }

}
