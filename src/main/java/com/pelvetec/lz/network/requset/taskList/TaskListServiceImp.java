/*
 * Static wrappers that supply the session credentials for every TaskListService call, so callers
 * pass only an id or a JSON body. Each method asks the ServiceFactory singleton for a
 * TaskListService, reads authKey and sessionId from DemoCache at that moment, and returns the
 * Observable from the matching endpoint. The credentials are fixed as call arguments when the
 * wrapper runs. Re-subscribing to the returned Observable therefore resends those same values.
 * TaskListServiceManage calls these wrappers inside defer or switchMap where a retry needs to read
 * them again.
 */
package com.pelvetec.lz.network.requset.taskList;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.redBlack.RedBlackBean;
import com.pelvetec.lz.model.taskList.TaskListInfo;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds no state; every member is static.
 */
public class TaskListServiceImp {


    /**
     * The body is already JSON built by the caller; this wrapper only adds the two credential
     * query parameters.
     */
    public static Observable<HttpPageResult<RedBlackBean>> getPageRedBlack(RequestBody requestBody){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .getPageRedBlack(DemoCache.getAuthkey(),DemoCache.getSessionID(),requestBody);
    }

    /**
     * The id goes straight into the query string with no range check here.
     */
    public static Observable<UploadHttpResult<Object>> deleteRedBlack(int id){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .deleteRedBlack(DemoCache.getAuthkey(), DemoCache.getSessionID(),id);
    }

    public static Observable<UploadHttpResult<Object>> addRedBlack(RequestBody requestBody){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .addRedBlack(DemoCache.getAuthkey(), DemoCache.getSessionID(),requestBody);
    }

    /**
     * Same credential handling as deleteRedBlack, aimed at the applyDelete endpoint.
     */
    public static Observable<UploadHttpResult<Object>> redBlockAppplyDelete(int id){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .redBlockAppplyDelete(DemoCache.getAuthkey(), DemoCache.getSessionID(),id);
    }

    /**
     * requestBody holds id and examineState, built by TaskListServiceManage before this is called.
     */
    public static Observable<UploadHttpResult<Object>> redBlockExamineDeleteApply(RequestBody requestBody){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .redBlockExamineDeleteApply(DemoCache.getAuthkey(), DemoCache.getSessionID(),requestBody);
    }

    public static Observable<UploadHttpResult<Object>> taskAppplyDelete(int id){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .taskAppplyDelete(DemoCache.getAuthkey(), DemoCache.getSessionID(),id);
    }

    public static Observable<UploadHttpResult<Object>> taskExamineDeleteApply(RequestBody requestBody){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .taskExamineDeleteApply(DemoCache.getAuthkey(), DemoCache.getSessionID(),requestBody);
    }

    /**
     * The credentials are read at call time, so a caller that re-invokes this on retry picks up
     * the current session.
     */
    public static Observable<HttpPageResult<TaskListInfo>> getPageTask(RequestBody requestBody){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .getPageTask(DemoCache.getAuthkey(),DemoCache.getSessionID(),requestBody);
    }

    public static Observable<UploadHttpResult<Object>> deleteTask(int id){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .deleteTask(DemoCache.getAuthkey(), DemoCache.getSessionID(),id);
    }

    public static Observable<UploadHttpResult<Object>> addTask( RequestBody requestBody){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .addTask(DemoCache.getAuthkey(), DemoCache.getSessionID(),requestBody);
    }

    /**
     * Posts to message/task/update; addTask accepts the same body form for the add path.
     */
    public static Observable<UploadHttpResult<Object>> editTask( RequestBody requestBody){
        return ServiceFactory.getInstance().createService(TaskListService.class)
                .editTask(DemoCache.getAuthkey(), DemoCache.getSessionID(),requestBody);
    }

}
