/*
 * Static adapters that create a NoticeFormService proxy from ServiceFactory on the Retrofit
 * returned by getSYRetrofit, then fill in authKey and sessionId from DemoCache. Each call builds a
 * new proxy and reads the cache when it runs. Callers that invoke it inside defer or flatMap
 * therefore pick up session values that were refreshed before a retry.
 */
package com.pelvetec.lz.network.requset.noticeForm;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.noticeForm.ConstructionSideBean;
import com.pelvetec.lz.model.noticeForm.NoticeFormInfo;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 通知单
 */
public class NoticeFormServiceImp {
    /**
     * 通知单分页信息
     */
    public static Observable<HttpPageResult<NoticeFormInfo>> getPage(RequestBody route) {
        // The body is passed through unchanged; the paging filters it carries are serialised
        // earlier by NoticeFormServiceManager.getPage.
        return ServiceFactory.getInstance()
                .createService(NoticeFormService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 删除
     */
    public static Observable<UploadHttpResult> deleteRecord(int id) {
        // Only the id travels, and it becomes the id query parameter of the GET request.
        return ServiceFactory.getInstance()
                .createService(NoticeFormService.class, ServiceFactory.getInstance().getSYRetrofit())
                .deleteRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * 新增
     */
    public static Observable<UploadHttpResult> addRecord(RequestBody route) {
        return ServiceFactory.getInstance()
                .createService(NoticeFormService.class, ServiceFactory.getInstance().getSYRetrofit())
                .addRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 修改
     */
    public static Observable<UploadHttpResult> editRecord(RequestBody route) {
        // Takes the same body format as addRecord; the manager routes here when the submitted map
        // contains an id.
        return ServiceFactory.getInstance()
                .createService(NoticeFormService.class, ServiceFactory.getInstance().getSYRetrofit())
                .editRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 施工方列表
     */
    public static Observable<HttpResult<List<ConstructionSideBean>>> getBuilderList(RequestBody route) {
        return ServiceFactory.getInstance()
                .createService(NoticeFormService.class, ServiceFactory.getInstance().getSYRetrofit())
                .getBuilderList(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
}
