/*
 * Builds each recorder request by asking the ServiceFactory singleton for a DrivingRecordService
 * proxy bound to the recorder Retrofit, then calling the matching interface method. The returned
 * Observables are cold. No request is sent until a caller, such as DrivingRecordServiceManage,
 * subscribes.
 */
package com.pelvetec.lz.network.requset.drivingRecord;

import com.pelvetec.lz.model.iot.drivingRecord.DrivingRecordBean;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingRecordUserInfo;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingStatus;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingTrackInfo;
import com.pelvetec.lz.network.ServiceFactory;

import rx.Observable;

public class DrivingRecordServiceImp {

    /**
     * 行车记录仪登录
     */
    public static Observable<DrivingRecordUserInfo> drivingRecordLogin(String account, String password) {
        // The two-argument createService sends these calls through the recorder Retrofit rather
        // than the one-argument form that EpsServiceImp uses.
        return ServiceFactory.getInstance()
                .createService(DrivingRecordService.class, ServiceFactory.getInstance().getDrivingRecordRetrofit())
                .drivingRecordLogin(account, password);
    }

    /**
     * 获取设备列表
     */
    public static Observable<DrivingRecordBean> getDrivingRecordList(String jsession) {
        // jsession is passed through unchanged; nothing here checks that it is set or still valid.
        return ServiceFactory.getInstance()
                .createService(DrivingRecordService.class, ServiceFactory.getInstance().getDrivingRecordRetrofit())
                .getDrivingRecordList(jsession);
    }

    /**
     * 获取设备状态
     */
    public static Observable<DrivingStatus> getDrivingStatus(String devIdno, String vehiIdno) {
        return ServiceFactory.getInstance()
                .createService(DrivingRecordService.class, ServiceFactory.getInstance().getDrivingRecordRetrofit())
                .getDrivingStatus(devIdno, vehiIdno);
    }

    /**
     * 获取设备轨迹信息
     */

    public static Observable<DrivingTrackInfo> getDrivingTrack(String devIdno, String begintime, String endtime) {
        // begintime and endtime go out as plain strings with no parsing or ordering check, so
        // their format and order are left to the server.
        return ServiceFactory.getInstance()
                .createService(DrivingRecordService.class, ServiceFactory.getInstance().getDrivingRecordRetrofit())
                .getDrivingTrack(devIdno, begintime, endtime);
    }

}
