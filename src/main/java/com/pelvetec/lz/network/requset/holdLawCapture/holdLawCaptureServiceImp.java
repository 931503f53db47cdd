/*
 * Turns each capture call into a Retrofit Observable by getting a HoldLawCaptureService from
 * ServiceFactory and supplying the authKey and sessionId held in DemoCache. The session values are
 * read when a method is called, not when the Observable is subscribed. As a result,
 * HoldLawCaptureServiceManage gets fresh values on retry only for the calls it invokes again
 * inside switchMap.
 */
package com.pelvetec.lz.network.requset.holdLawCapture;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.holdLawCapture.CameraInfoBean;
import com.pelvetec.lz.model.holdLawCapture.CaptureCarBean;
import com.pelvetec.lz.model.holdLawCapture.CaptureDetail;
import com.pelvetec.lz.model.holdLawCapture.CaptureVideoStream;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * @description :抓拍网络服务实现
 */
public class holdLawCaptureServiceImp {

    /**
     * 获取点位列表
     */
    public static Observable<HttpResult<List<CameraInfoBean>>> getCameras() {
        // Nothing is sent until the Observable is subscribed. If DemoCache returns null for either
        // value, Retrofit leaves that query parameter out of the URL.
        return ServiceFactory
                .getInstance()
                .createService(HoldLawCaptureService.class)
                .getCameras(DemoCache.getAuthkey(), DemoCache.getSessionID());
    }

    /**
     * 获取视频流
     */
    public static Observable<HttpResult<CaptureVideoStream>> getCamerasVideoStream(String deviceId,
                                                                                   String videoChannelId) {
        // deviceId and videoChannelId are passed through unchecked, so a null drops that parameter
        // in the same way.
        return ServiceFactory
                .getInstance()
                .createService(HoldLawCaptureService.class)
                .getCamerasVideoStream(DemoCache.getAuthkey(), DemoCache.getSessionID(), deviceId, videoChannelId);
    }

    /**
     * 实时抓拍
     */
    public static Observable<HttpPageResult<CaptureCarBean>> getRealTimeCapture(RequestBody route) {
        // route must already be a complete JSON body; it is handed to Retrofit unchanged and
        // written as the request body.
        return ServiceFactory
                .getInstance()
                .createService(HoldLawCaptureService.class)
                .getRealTimeCapture(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 车辆预警
     */
    public static Observable<HttpPageResult<CaptureCarBean>> getDistoryWarn(RequestBody route) {
        return ServiceFactory
                .getInstance()
                .createService(HoldLawCaptureService.class)
                .getDistoryWarn(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 抓拍统计
     */
    public static Observable<HttpPageResult<CaptureCarBean>> getCaptureStatistic(RequestBody route) {
        // Each invocation asks ServiceFactory for the service again rather than keeping one in a
        // field.
        return ServiceFactory
                .getInstance()
                .createService(HoldLawCaptureService.class)
                .getCaptureStatistic(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 单个车辆详情
     */
    public static Observable<HttpPageResult<CaptureDetail>> getCarNumberDetail(RequestBody route) {
        return ServiceFactory
                .getInstance()
                .createService(HoldLawCaptureService.class)
                .getCarNumberDetail(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 获取黑白名单
     */
    public static Observable<HttpPageResult<CaptureCarBean>> getBlackWhite(RequestBody route) {
        return ServiceFactory
                .getInstance()
                .createService(HoldLawCaptureService.class)
                .getBlackWhite(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 黑白名单设置
     */
    public static Observable<UploadHttpResult<Object>> blackWhiteSetting(RequestBody route) {
        // This is the only method here that returns UploadHttpResult, matching the write endpoint
        // declared in HoldLawCaptureService.
        return ServiceFactory
                .getInstance()
                .createService(HoldLawCaptureService.class)
                .blackWhiteSetting(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }


}
