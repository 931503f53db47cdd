/*
 * Declares the Retrofit endpoints for RFID assets and their read records, each returning an RxJava
 * Observable whose request goes out only once it is subscribed. Every method takes authKey and
 * sessionId as query parameters. Add and update send a RequestBody built by the caller, while the
 * page, list and delete calls pass their arguments as query parameters. AssetsServiceImp fills in
 * the two session values and AssetsServiceManage runs the calls; in getPageAssets, enabled and
 * keyWord are objects, so a null value leaves that parameter out of the URL.
 */
package com.pelvetec.lz.network.requset.assets;

import com.pelvetec.lz.model.assets.manager.AssetsBean;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/*资产信息service*/
public interface AssetsService {

    /**
     * Interface fields are implicitly public static final, so this is a constant taken from
     * HttpConfig.SERVER; the relative paths below have no leading slash and resolve against the
     * path of the client's base URL.
     */
    String BASE_URL = HttpConfig.SERVER;

    /**
     * 获取RFID分页列表
     *
     * @param enabled  可用状态
     */
    @Headers("Content-Type:application/json")
    @GET("rfid/assets/getPage")
    Observable<HttpPageResult<AssetsBean>> getPageAssets(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("keyWord") String keyWord,
                                                         @Query("enabled") Integer enabled);

    /**
     * Creates an asset from the JSON body; the reply's payload is left untyped as Object inside
     * UploadHttpResult.
     */
    @Headers("Content-Type:application/json")
    @POST("rfid/assets/add")
    Observable<UploadHttpResult<Object>> addAssets(@Query("authKey") String authKey,
                                                   @Query("sessionId") String sessionId,
                                                   @Body RequestBody route);

    /**
     * Same shape as addAssets but posts to the update path; AssetsServiceManage picks it when the
     * body map already holds an id.
     */
    @Headers("Content-Type:application/json")
    @POST("rfid/assets/update")
    Observable<UploadHttpResult<Object>> editAssets(@Query("authKey") String authKey,
                                                    @Query("sessionId") String sessionId,
                                                    @Body RequestBody route);

    /**
     * Sends no body: the asset id travels only as a query parameter, even though the method is
     * POST.
     */
    @Headers("Content-Type:application/json")
    @POST("rfid/assets/delete")
    Observable<UploadHttpResult<Object>> deleteAssets(@Query("authKey") String authKey,
                                                      @Query("sessionId") String sessionId,
                                                      @Query("id") int id);


    /**
     * 获取rfid的读取记录分页列表
     *
     * @param route 查询条件(json)
     */
    @Headers("Content-Type:application/json")
    @POST("rfid/read/getPage")
    Observable<HttpPageResult<AssetsBean>> getPageRecord(@Query("authKey") String authKey,
                                                         @Query("sessionId") String sessionId,
                                                         @Body RequestBody route);

    /**
     * 获取某个rfid在时间段内的读取记录
     *
     * @param epc
     * @param startTimeSeq
     * @param endTimeSeq
     */
    @Headers("Content-Type:application/json")
    @GET("rfid/read/getList")
    Observable<UploadHttpResult<Map<String, List<String>>>> getMonthRecord(@Query("authKey") String authKey,
                                                                           @Query("sessionId") String sessionId,
                                                                           @Query("epc") String epc,
                                                                           @Query("startTimeSeq") long startTimeSeq,
                                                                           @Query("endTimeSeq") long endTimeSeq);


}
