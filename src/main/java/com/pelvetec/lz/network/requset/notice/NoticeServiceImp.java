/*
 * Static helpers that turn each notice-related endpoint of the Retrofit interface into a one-call
 * method. Each method asks the singleton ServiceFactory for a NoticeService proxy, reads the auth
 * key and session id from DemoCache, and returns the resulting rx Observable to the caller without
 * subscribing to it. Two helpers pick between a release and a receive endpoint with a boolean, and
 * addNotice picks between create and modify based on the body's id.
 */
package com.pelvetec.lz.network.requset.notice;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.noticeManage.NoticeManageInfo;
import com.pelvetec.lz.model.noticeManage.NoticeManageStatus;
import com.pelvetec.lz.model.noticeManage.NoticeManageTab;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 通知公告接口实现类
 */

public class NoticeServiceImp {

    /**
     * The auth key and session id are read from DemoCache when this method is called, not when the
     * Observable is subscribed, so a caller that holds the Observable across a re-login still
     * sends the old values.
     */
    public static Observable<HttpResult<List<NoticeManageTab>>> getTab() {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .getTab(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    public static Observable<HttpResult<NoticeManageStatus>> getAllStatus() {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .getAllStatus(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * true sends the same body to info_list (release list) and false to my_notice (receive list);
     * both return the same paged NoticeManageInfo wrapper, so callers can share one parsing path.
     */
    public static Observable<HttpPageResult<NoticeManageInfo>> getNoticeReleaseOrReceivePage(boolean isRelease, RequestBody body) {
        if (isRelease)
            return ServiceFactory.getInstance()
                    .createService(NoticeService.class)
                    .getNoticeReleasePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        else
            return ServiceFactory.getInstance()
                    .createService(NoticeService.class)
                    .getNoticeReceivePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<HttpPageResult<NoticeManageInfo>> getImplementationPage(RequestBody body) {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .getImplementationPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Same switch as the page helper: true posts to notice_detail, false to my_notice_detail; the
     * body is forwarded unchanged to either.
     */
    public static Observable<HttpResult<NoticeManageInfo>> getNoticeInfo(boolean isRelease, RequestBody body) {
        if (isRelease)
            return ServiceFactory.getInstance()
                    .createService(NoticeService.class)
                    .getNoticeReleaseInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        else
            return ServiceFactory.getInstance()
                    .createService(NoticeService.class)
                    .getNoticeReceiveInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * Unlike the other detail calls this is a GET with id as a query parameter and comes back in
     * an UploadHttpResult wrapper rather than HttpResult.
     */
    public static Observable<UploadHttpResult<NoticeManageInfo>> getNoticeReportAndApproveInfo(Integer id) {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .getNoticeReportAndApproveInfo(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * Routes on the body's id: a non-null id (for example 12) goes to info_modify via editNotice,
     * while a null id goes to info via addNotice, so one save action serves both creating and
     * editing.
     */
    public static Observable<UploadHttpResult<Object>> addNotice(NoticeManageInfo body){
        if (body.getId() != null)
            return ServiceFactory.getInstance()
                    .createService(NoticeService.class)
                    .editNotice(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        else
            return ServiceFactory.getInstance()
                    .createService(NoticeService.class)
                    .addNotice(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    public static Observable<UploadHttpResult<Object>> deleteNotice(Integer id) {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .deleteNotice(DemoCache.getAuthkey(),DemoCache.getSessionID(), id);
    }

    public static Observable<UploadHttpResult<Object>> endNotice(Integer id) {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .endNotice(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    /**
     * The release, withdraw, assign, report, forward and review helpers below all pass the
     * caller's RequestBody through unchanged and differ only in the endpoint they post to.
     */
    public static Observable<UploadHttpResult<Object>> releaseNotice(RequestBody route) {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .releaseNotice(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    public static Observable<UploadHttpResult<Object>> withdrawNotice(RequestBody route) {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .withdrawNotice(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    public static Observable<UploadHttpResult<Object>> assignedNotice(RequestBody route) {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .assignedNotice(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    public static Observable<UploadHttpResult<Object>> reporting(RequestBody route) {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .reporting(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    public static Observable<UploadHttpResult<Object>> forward(RequestBody route) {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .forward(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * Like the other action calls, the result is typed as UploadHttpResult of Object, so callers
     * can only check the wrapper, not a typed payload.
     */
    public static Observable<UploadHttpResult<Object>> review(RequestBody route) {
        return ServiceFactory.getInstance()
                .createService(NoticeService.class)
                .review(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
}
