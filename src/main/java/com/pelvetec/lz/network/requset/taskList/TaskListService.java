/*
 * Declares the Retrofit endpoints for red/black ranking records and task-list records. Each
 * endpoint is a JSON POST whose reply arrives as an RxJava 1 Observable. Every method takes
 * authKey and sessionId as query parameters ahead of its own argument. The delete and
 * delete-request calls send the record id in the query string. The paging, add, update and examine
 * calls send a RequestBody built by the caller. Paging calls yield an HttpPageResult of the item
 * type, and every other call yields UploadHttpResult<Object>.
 */
package com.pelvetec.lz.network.requset.taskList;

import com.pelvetec.lz.model.redBlack.RedBlackBean;
import com.pelvetec.lz.model.taskList.TaskListInfo;
import com.pelvetec.lz.network.HttpConfig;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TaskListService {

    public static final String BASE_URL = HttpConfig.SERVER;

    /**
     * The body carries the paging and filter fields as JSON, and the reply wraps one page of
     * RedBlackBean items.
     */
    @Headers("Content-Type:application/json")
    @POST("road/path/redBlackRanking/getPage")
    Observable<HttpPageResult<RedBlackBean>> getPageRedBlack(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    /**
     * The id travels as a query parameter, so this POST carries no JSON payload of its own despite
     * the content-type header.
     */
    @Headers("Content-Type:application/json")
    @POST("road/path/redBlackRanking/delete")
    Observable<UploadHttpResult<Object>> deleteRedBlack(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int id);

    /**
     * Takes the whole new record as a JSON body, unlike the id-only delete above it.
     */
    @Headers("Content-Type:application/json")
    @POST("road/path/redBlackRanking/add")
    Observable<UploadHttpResult<Object>> addRedBlack(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    // 申请删除黑红榜
    @Headers("Content-Type:application/json")
    @POST("road/path/redBlackRanking/applyDelete")
    Observable<UploadHttpResult<Object>> redBlockAppplyDelete(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int id);

    //  审批删除黑红榜
    @Headers("Content-Type:application/json")
    @POST("road/path/redBlackRanking/examineDeleteApply")
    Observable<UploadHttpResult<Object>> redBlockExamineDeleteApply(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

//  申请删除任务清单
    @Headers("Content-Type:application/json")
    @POST("message/task/applyDeleteTask")
    Observable<UploadHttpResult<Object>> taskAppplyDelete(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int id);

    //  审批删除任务清单
    @Headers("Content-Type:application/json")
    @POST("message/task/examineDeleteTaskApply")
    Observable<UploadHttpResult<Object>> taskExamineDeleteApply(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    // 获取添加任务列表
    @Headers("Content-Type:application/json")
    @POST("message/task/getPage")
    Observable<HttpPageResult<TaskListInfo>> getPageTask(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    /**
     * Removes a task by id, passed in the query string the same way as deleteRedBlack.
     */
    @Headers("Content-Type:application/json")
    @POST("message/task/delete")
    Observable<UploadHttpResult<Object>> deleteTask(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Query("id") int id);

    /**
     * Takes the same kind of body as editTask below; TaskListServiceManage.addEditTask builds that
     * body once and picks one of the two paths.
     */
    @Headers("Content-Type:application/json")
    @POST("message/task/add")
    Observable<UploadHttpResult<Object>> addTask(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

    /**
     * Posts to the update path with the same JSON form that addTask sends to the add path.
     */
    @Headers("Content-Type:application/json")
    @POST("message/task/update")
    Observable<UploadHttpResult<Object>> editTask(@Query("authKey") String authKey, @Query("sessionId") String sessionId, @Body RequestBody route);

}
