/*
 * Subscribes each recorder request through the same pipeline and registers the resulting
 * Subscription with RxApiManager, keyed by the caller's className and a per-request tag. Every
 * chain applies debounce, then a retry governed by HttpSessionIdExpireFun, then a TransformUtils
 * scheduler transformer, before delivering to the caller's Subscriber.
 */
package com.pelvetec.lz.network.requset.drivingRecord;

import com.pelvetec.lz.model.iot.drivingRecord.DrivingRecordBean;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingRecordUserInfo;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingStatus;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingTrackInfo;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class DrivingRecordServiceManage {



    /**
     * 行车记录仪登录
     */
    public static void drivingRecordLogin(String className, String account, String passwor, Subscriber<DrivingRecordUserInfo> httpResultSubscriber) {
        // Each tag string matches its method name, so a caller registers at most one entry per
        // className and request type, as far as RxApiManager keys them.
        RxApiManager.get().add(className, "drivingRecordLogin", DrivingRecordServiceImp.drivingRecordLogin(account, passwor)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取设备列表
     */
    public static void getDrivingRecordList(String className, String jsession, Subscriber<DrivingRecordBean> httpResultSubscriber) {
        RxApiManager.get().add(className, "getDrivingRecordList", DrivingRecordServiceImp.getDrivingRecordList(jsession)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * 获取设备状态
     */
    public static void getDrivingStatus(String className, String devIdno, String vehiIdno, Subscriber<DrivingStatus> httpResultSubscriber) {
        RxApiManager.get().add(className, "getDrivingStatus", DrivingRecordServiceImp.getDrivingStatus(devIdno, vehiIdno)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_main())
                .subscribe(httpResultSubscriber));
    }


    /**
     * 获取设备轨迹信息
     */
    public static void getDrivingTrack(String className, String devIdno, String begintime, String endtime, Subscriber<DrivingTrackInfo> httpResultSubscriber) {
        RxApiManager.get().add(className, "getDrivingTrack", DrivingRecordServiceImp.getDrivingTrack(devIdno, begintime, endtime)
                .debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.io_all())
                .subscribe(httpResultSubscriber));
    }

}
