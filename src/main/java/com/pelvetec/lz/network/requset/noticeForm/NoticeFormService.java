/*
 * Declares the Retrofit endpoints for notice forms: paging, deletion, adding, updating and the
 * builder list. Every method sends authKey and sessionId as URL query parameters. All but deletion
 * also post a JSON RequestBody that the caller builds. Calls return RxJava Observables, so nothing
 * is sent until a subscriber attaches. NoticeFormServiceImp creates the proxy, and
 * NoticeFormServiceManager builds the bodies and subscribes.
 */
package com.pelvetec.lz.network.requset.noticeForm;

import com.pelvetec.lz.model.noticeForm.ConstructionSideBean;
import com.pelvetec.lz.model.noticeForm.NoticeFormInfo;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**通知单
 */
public interface NoticeFormService {
    /**
     * @param authKey 用户ID号
     * @param sessionId 会话ID
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/inform/getInform")
    Observable<HttpPageResult<NoticeFormInfo>> getPage(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId, @Body RequestBody route);

    /**
     * Deletion is a GET that carries no body; the record id goes out as a query parameter next to
     * the session pair.
     */
    @GET("tech/status/inform/deleteInform")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult> deleteRecord(@Query("authKey") String authKey,
                                              @Query("sessionId") String sessionId, @Query("id") int id);

    /**
     * Add and update take the same body shape, and the manager picks one of them by whether the
     * submitted map holds an id.
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/inform/addInform")
    Observable<UploadHttpResult> addRecord(@Query("authKey") String authKey,
                                         @Query("sessionId") String sessionId, @Body RequestBody route);

    @Headers("Content-Type:application/json")
    @POST("tech/status/inform/updateInform")
    Observable<UploadHttpResult> editRecord(@Query("authKey") String authKey,
                                         @Query("sessionId") String sessionId, @Body RequestBody route);

    /**
     * @param authKey 用户ID号
     * @param sessionId 会话ID
     */
    @Headers("Content-Type:application/json")
    @POST("tech/status/inform/getBuilderList")
    Observable<HttpResult<List<ConstructionSideBean>>> getBuilderList(@Query("authKey") String authKey,
                                                                      @Query("sessionId") String sessionId, @Body RequestBody route);
}
