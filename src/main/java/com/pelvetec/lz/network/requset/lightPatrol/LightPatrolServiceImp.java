/*
 * Wraps each LightPatrolService endpoint in a static method that hides the authentication
 * parameters: each method asks ServiceFactory for a LightPatrolService, reads the auth key and
 * session ID from DemoCache, and passes its own arguments through unchanged. The only logic beyond
 * this forwarding is in addClock, which chooses between the save and update endpoints depending on
 * whether the punch-in already has an id. Callers get the Retrofit Observable directly and must
 * subscribe to it and unpack the result wrapper themselves.
 */
package com.pelvetec.lz.network.requset.lightPatrol;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.lightPatrol.ErrorBody;
import com.pelvetec.lz.model.lightPatrol.ErrorHistoryBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolBody;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordPunchInBean;
import com.pelvetec.lz.model.lightPatrol.PunchInBean;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Has no fields and only static methods, so nothing is cached between calls and each call asks the
 * factory for a service again.
 */
public class LightPatrolServiceImp {

    /**
     * The credentials are read from DemoCache when this method is called, not when the Observable
     * is subscribed, so an Observable built before a re-login still carries the old authKey and
     * sessionId.
     */
    public static Observable<HttpPageResult<PatrolRoadLine>> getPatrolLinePage(RequestBody route) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class).getPatrolLinePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    public static Observable<HttpPageResult<LightPatrolRecordBean>> getPatrolRecordPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class).getPatrolRecordPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    /**
     * 根据坐标获取当前巡查的路段
     */
    public static Observable<UploadHttpResult<PatrolRoad>> getNearestSection(String point, Integer areaid, Integer userId) {
        // A null point, areaid or userId is passed through to Retrofit, which leaves that query
        // parameter out instead of failing here.
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .getNearestSection(DemoCache.getAuthkey(), DemoCache.getSessionID(), point, areaid, userId);
    }

    //删除巡查记录
    public static Observable<UploadHttpResult<Object>> deletePatrolRecord(Long id) {
        // id is boxed; a null id leaves the id parameter out of the delete request entirely.
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .deletePatrolRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    //上传实时轨迹坐标
    public static Observable<UploadHttpResult<Object>> uploadPatrolMapAxis(int userId, String mapaxis) {
        // userId is a primitive int, so it is always sent, even as 0; mapaxis is forwarded
        // unchanged, in whatever format the caller built it.
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .uploadPatrolMapAxis(DemoCache.getAuthkey(), DemoCache.getSessionID(), userId, mapaxis);
    }

    //提交巡查记录
    public static Observable<UploadHttpResult<Object>> submitPatrol(LightPatrolBody body) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .submitPatrol(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //根据巡查记录id获得已打卡路段
    public static Observable<UploadHttpResult<List<PatrolRoad>>> getPatrolRecordRoadSys(Long id) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .getPatrolRecordRoadSys(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    //根据巡查记录id获得打卡记录
    public static Observable<HttpResult<List<LightPatrolRecordPunchInBean>>> getClockRecordByPatrolId(Long id) {
        // The record id is sent under the query name recordId because the interface binds it that
        // way, whatever the Java parameter is called.
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .getClockRecordByPatrolId(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    //根据多个轨迹获得多个巡查路线下记录
    public static Observable<HttpResult<List<LightPatrolRecordBean>>> getRecordsByLines(RequestBody route) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .getRecordsByLines(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    //删除路线下的所有巡查记录
    public static Observable<UploadHttpResult> deleteByPath(RequestBody route) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .deleteByPath(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    //根据打卡记录id删除其中打卡记录信息
    public static Observable<UploadHttpResult<Object>> deleteClock(Long id) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .deleteClock(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    //打卡
    public static Observable<UploadHttpResult<PunchInBean>> addClock(PunchInBean clockId) {
        // Routes on whether the punch-in already has an id: a bean with id 42 goes to
        // clock/update, and one with a null id goes to clock/save, so callers use this one method
        // for both a first punch-in and later edits. A null bean throws NullPointerException here,
        // before any request is built.
        if (clockId.getId() != null) {
            return ServiceFactory.getInstance().createService(LightPatrolService.class)
                    .updateClock(DemoCache.getAuthkey(), DemoCache.getSessionID(), clockId);
        } else {
            return ServiceFactory.getInstance().createService(LightPatrolService.class)
                    .addClock(DemoCache.getAuthkey(), DemoCache.getSessionID(), clockId);
        }
    }

    //获取错改漏记录分页
    public static Observable<HttpPageResult<ErrorHistoryBean>> getErrorRecordPage(RequestBody route) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .getErrorRecordPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }

    //添加错改漏记录
    public static Observable<UploadHttpResult<Object>> addError(ErrorBody body) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .addError(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //删除错改漏记录
    public static Observable<UploadHttpResult<Object>> deleteError(Long id) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .deleteError(DemoCache.getAuthkey(), DemoCache.getSessionID(), id);
    }

    //获取路段列表
    public static Observable<HttpResult<List<PatrolRoad>>> getRoads(RequestBody route) {
        return ServiceFactory.getInstance().createService(LightPatrolService.class)
                .getRoads(DemoCache.getAuthkey(), DemoCache.getSessionID(), route);
    }
}
