package com.pelvetec.lz.network.requset.notice;

import com.pelvetec.lz.model.noticeManage.NoticeManageInfo;
import com.pelvetec.lz.model.noticeManage.NoticeManageStatus;
import com.pelvetec.lz.model.noticeManage.NoticeManageTab;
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

/**
 * 通知公告接口类
 */

public interface NoticeService {

    /**
     * Tab接口
     * @param authKey
     * @param sessionId
     * @return
     */
    @GET("road-pool/notice/app_tab")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<List<NoticeManageTab>>> getTab(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId);

    /**
     * 状态接口（全部）
     */
    @GET("road-pool/notice/dic_all")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<NoticeManageStatus>> getAllStatus(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId);

    /**
     * 通知公告发布列表
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/info_list")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<NoticeManageInfo>> getNoticeReleasePage(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * 通知公告接收列表
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/my_notice")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<NoticeManageInfo>> getNoticeReceivePage(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * 通知公告执行任务列表
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/implementation")
    @Headers("Content-Type:application/json")
    Observable<HttpPageResult<NoticeManageInfo>> getImplementationPage(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * 获取通知公告信息（发布）
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/notice_detail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<NoticeManageInfo>> getNoticeReleaseInfo(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * 获取通知公告信息（接收）
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/my_notice_detail")
    @Headers("Content-Type:application/json")
    Observable<HttpResult<NoticeManageInfo>> getNoticeReceiveInfo(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * 获取通知公告信息（上报/审核）
     *
     * @param authKey
     * @param sessionId
     * @param id
     * @return
     */
    @GET("road-pool/notice/reporting_detail")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<NoticeManageInfo>> getNoticeReportAndApproveInfo(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Query("id") Integer id);

    /**
     * 添加通知公告
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/info")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> addNotice(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body NoticeManageInfo body);

    /**
     * 修改通知公告
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/info_modify")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> editNotice(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body NoticeManageInfo body);

    /**
     * 删除通知公告
     *
     * @param authKey
     * @param sessionId
     * @param id
     * @return
     */
    @GET("road-pool/notice/info_del")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> deleteNotice(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Query("id") Integer id);

    /**
     * 任务结束
     *
     * @param authKey
     * @param sessionId
     * @param id
     * @return
     */
    @GET("road-pool/notice/task")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> endNotice(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Query("id") Integer id);

    /**
     * 发布通知公告
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/start")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> releaseNotice(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * 撤回通知公告
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/withdraw")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> withdrawNotice(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * 下发通知公告
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/assigned")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> assignedNotice(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * 上报
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/reporting")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> reporting(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * 转发
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/forward")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> forward(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);

    /**
     * 审核
     *
     * @param authKey
     * @param sessionId
     * @param body
     * @return
     */
    @POST("road-pool/notice/review")
    @Headers("Content-Type:application/json")
    Observable<UploadHttpResult<Object>> review(
            @Query("authKey") String authKey,
            @Query("sessionId") String sessionId,
            @Body RequestBody body);
}
