/*
 * Declares the vehicle recorder server's GET endpoints as RxJava 1 Observables. They cover a login
 * by account and password, a vehicle list keyed by a jsession value, an online-status query by
 * device and vehicle number, and a track query over a begin and end time. DrivingRecordServiceImp
 * builds these calls against a recorder-specific Retrofit instance.
 */
package com.pelvetec.lz.network.requset.drivingRecord;

import com.pelvetec.lz.model.iot.drivingRecord.DrivingRecordBean;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingRecordUserInfo;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingStatus;
import com.pelvetec.lz.model.iot.drivingRecord.DrivingTrackInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface DrivingRecordService {

    String HTTP_URL = "http://203.0.113.10:88/808gps/";

    @GET("StandardApiAction_login.action?")
    Observable<DrivingRecordUserInfo> drivingRecordLogin(@Query("account") String account, @Query("password") String password);

    @GET("StandardApiAction_queryUserVehicle.action?")
    Observable<DrivingRecordBean> getDrivingRecordList(@Query("jsession") String jsession);

    @GET("StandardApiAction_getDeviceOlStatus.action?")
    Observable<DrivingStatus> getDrivingStatus(@Query("devIdno") String devIdno, @Query("vehiIdno") String vehiIdno);

    @GET("StandardApiAction_queryTrackDetail.action?")
    Observable<DrivingTrackInfo> getDrivingTrack(@Query("devIdno") String devIdno, @Query("begintime") String begintime, @Query("endtime") String endtime);

}
