/*
 * Wraps an AMap location client and an AMap trace client. initLocation marks privacy consent as
 * shown and agreed, builds the client with the caller's listener and a high-accuracy option (5 s
 * interval, no address, mock locations allowed, sensors on, cache off, 10 s HTTP timeout), then
 * stops and starts it. setLocationMode, startLocation, stopLocation and onDestroy all act on that
 * client, so initLocation must come first. The trace methods fetch the LBSTraceClient singleton on
 * first use and start or stop tracing on it.
 */
package com.pelvetec.lz.serverkeep.daemon.locationserver;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceOverlay;
import com.amap.api.trace.TraceStatusListener;

/****
 *@describe 定位
 *
 ****/
public class Location {
    /**
     * 10 * 1000 = 10000, handed to setHttpTimeOut below.
     */
    private final long timeOut=10*1000;
    private  AMapLocationClient mLocationClient;
    private AMapLocationListener mLocationListener;
    private AMapLocationClientOption mLocationOption;

    public void initLocation(Context context, AMapLocationListener listener ){
        mLocationListener=listener;
        try {
            // Both privacy calls come before the client is constructed; any exception from them or
            // the constructor is rethrown unchecked, so the caller fails instead of going on
            // without a client.
            AMapLocationClient.updatePrivacyShow(context,true,true);
            AMapLocationClient.updatePrivacyAgree(context,true);
            mLocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The listener is attached before the option and the start, so no fix is delivered without
        // it.
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setInterval(5*1000)
                .setNeedAddress(false)
                .setMockEnable(true)
                .setHttpTimeOut(timeOut)
                .setSensorEnable(true)
                .setLocationCacheEnable(false);
        if(mLocationClient != null){
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * Needs initLocation to have run, as option and client are used directly; the new mode takes
     * effect by reapplying the whole option to the client.
     */
    public void setLocationMode(AMapLocationClientOption.AMapLocationMode mode){
        mLocationOption.setLocationMode(mode);
        mLocationClient.setLocationOption(mLocationOption);
    }
    public AMapLocationClientOption.AMapLocationMode getLocationMode(){
        return mLocationOption.getLocationMode() ;
    }
    public void startLocation() {
        // The isStarted check keeps repeated triggers, such as a 5-second interval, from
        // restarting a client that is already running.
        if (mLocationClient != null &&!mLocationClient.isStarted() ) {
            mLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mLocationClient != null ) {
            mLocationClient.stopLocation();
        }
    }

    public void onDestroy(){
        if(mLocationClient != null){
            mLocationClient.onDestroy();
        }
    }
    /***************************
     *@describe 高德轨迹SDK开发包
     ****************************/
     public void initTraceLocation(Context context, TraceStatusListener listener){
         // The singleton is fetched once and kept in traceClient; a getInstance failure is
         // rethrown unchecked, and startTrace then uses the caller's listener.
         if (traceClient==null){
             try {
                 traceClient = LBSTraceClient.getInstance(context);
             } catch (Exception e) {
                 throw new RuntimeException(e);
             }
         }
         traceClient.startTrace(listener);
     }
     LBSTraceClient traceClient = null;
     TraceOverlay traceOverlay;


     private void startTrace(Context context, TraceStatusListener listener){
         if (traceClient==null){
             try {
                 traceClient = LBSTraceClient.getInstance(context);
             } catch (Exception e) {
                 throw new RuntimeException(e);
             }
         }
         traceClient.startTrace(listener);
     }
     private void stopTrace(Context context){
         if (traceClient==null){
             try {
                 traceClient = LBSTraceClient.getInstance(context);
             } catch (Exception e) {
                 throw new RuntimeException(e);
             }
         }
         traceClient.stopTrace();
     }

}
