/*
 * Builds end-of-patrol reports and uploads them, and wraps the other patrol HTTP calls (route,
 * record, clock-in, defect and road queries) in RxJava chains. Ending a patrol flows from
 * submitLightPatrol into submitLightPatrolData, which matches the recorded track against each road
 * polyline and produces per-road child bodies plus one total LightPatrolBody. That result, or null
 * after an error or timeout, goes to submitPatrolToSortData. On null it rebuilds a simpler body
 * with submitPatrolAllComData, hands it to PatrolEndDataLintener and sends it through
 * LightPatrolServiceImp.submitPatrol. Every chain retries through HttpSessionIdExpireFun and is
 * registered with RxApiManager under the caller's className and a per-method tag, and
 * Constant.AutoPatrol switches the detailed builder to generated values.
 */
package com.pelvetec.lz.network.requset.lightPatrol;

import android.os.Build;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.AppUtils;
import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.lightPatrol.LightPatrolBeforeRecordBody;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.lightPatrol.ErrorBody;
import com.pelvetec.lz.model.lightPatrol.ErrorHistoryBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolBody;
import com.pelvetec.lz.model.lightPatrol.LightPatrolChildBody;
import com.pelvetec.lz.model.lightPatrol.LightPatrolChildLineBody;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordBean;
import com.pelvetec.lz.model.lightPatrol.LightPatrolRecordPunchInBean;
import com.pelvetec.lz.model.lightPatrol.PunchInBean;
import com.pelvetec.lz.model.map.LightPatrolMapData;
import com.pelvetec.lz.model.map.PatrolMapData;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.rxjava.RxApiManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.network.utils.HttpSessionIdExpireFun;
import com.pelvetec.lz.service.patrol.LightPatrolService;
import com.pelvetec.lz.utils.APKVersionCodeUtils;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.bitmap.BitmapUtil;
import com.pelvetec.lz.widget.dialog.loading.StateUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no instance or static fields: each method gets its inputs through arguments, DemoCache and
 * Constant, so calls do not share state inside this class.
 */
public class LightPatrolServiceManage {



    //提交巡检轨迹请求
    public static void submitLightPatrol(final String className, final List<PatrolRoadLine> roadLineList, final List<PatrolRoad> patrolRoadList, final LightPatrolMapData patrolLineMapData, final StateUpdateListener stateUpdateListener, final PatrolEndDataLintener patrolEndDataLintener, final HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // The empty string is only a trigger item for the map step, so the track matching in
        // submitLightPatrolData runs when this chain is subscribed rather than when this method is
        // called. Both the success action and the error action continue into
        // submitPatrolToSortData, so the upload is attempted whether or not the detailed build
        // finishes.
        RxApiManager.get().add(className, "submitLightPatrol", Observable.just("")
                .map(new Func1<String, LightPatrolBody>() {
                    @Override
                    public LightPatrolBody call(String s) {
                        // Any exception thrown while building the body reaches the error action
                        // below, just like the five-minute timeout does.
                        return submitLightPatrolData(roadLineList, patrolRoadList, patrolLineMapData);
                    }
                })
                .timeout(5, TimeUnit.MINUTES)
                .compose(TransformUtils.<LightPatrolBody>io_main())
                .subscribe(new Action1<LightPatrolBody>() {
                    @Override
                    public void call(LightPatrolBody totalData) {
                        LogUtil.patrolLog("没超时，处理成功");
                        // Success path: the fully matched body is passed on and used as is,
                        // without being rebuilt.
                        submitPatrolToSortData(className, totalData,roadLineList, patrolRoadList, patrolLineMapData, patrolEndDataLintener,stateUpdateListener, httpResultSubscriber);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.patrolLog("超时，调超时的处理数据方法");
                        // Passing null makes submitPatrolToSortData fall back to
                        // submitPatrolAllComData. That builder skips track matching and reports
                        // each road as fully covered.
                        submitPatrolToSortData(className, null,roadLineList, patrolRoadList, patrolLineMapData, patrolEndDataLintener,stateUpdateListener, httpResultSubscriber);
                    }
                }));
    }

    //整理巡检结束的数据
    public static LightPatrolBody submitLightPatrolData(List<PatrolRoadLine> roadLines,
                                                        List<PatrolRoad> patrolRoads, LightPatrolMapData patrolLineData) {
        // Largest gaps in whole metres between consecutive points, one for the road axes and one
        // for the recorded track. They only feed the log lines after the loops and do not affect
        // the request.
        int maxSystemPointDis=0, maxPatrolPointDis=0;
        List<LightPatrolMapData> patrolCacheDataList = new ArrayList<>();

        // Builds one LightPatrolMapData per road, in the same order as patrolRoads. Each one later
        // accumulates the track points that hit that road.
        for (PatrolRoad patrolRoad : patrolRoads) {
            List<LatLng> roadSystemLatlngs=patrolRoad.getMapAxisLatLngs();
            for (int i=0; i<roadSystemLatlngs.size();i++) {
                // The i>0 guard compares each point with the one before it. A road with zero or
                // one axis points adds no gap and leaves the maximum unchanged.
                if(i>0){
                    int dis=(int) MapUtils.calculateLineDistance(roadSystemLatlngs.get(i),roadSystemLatlngs.get(i-1));
                    if(dis>maxSystemPointDis){
                        maxSystemPointDis=dis;
                    }
                }
            }
            LightPatrolMapData patrolMapData = new LightPatrolMapData(patrolRoad.getId(), patrolRoad.getCode(), roadSystemLatlngs, patrolRoad.getStartPosition(), patrolRoad.getEndPosition());
            patrolCacheDataList.add(patrolMapData);
        }

        // The track is converted to a string once. The same string is passed to every road's
        // getRoadMapAxis below and is stored back into patrolLineData after the child bodies are
        // built.
        List<com.amap.api.maps.model.LatLng> lineLatLngs = patrolLineData.getDefaultTotalMapAxis();
        String lineLatLngStr = MapStringUtil.getStringToLatlng(lineLatLngs);
        for (int i = 0; i < lineLatLngs.size(); i++) {
            if(i>0){
               int dis=(int) MapUtils.calculateLineDistance(lineLatLngs.get(i),lineLatLngs.get(i-1));
               if(dis>maxPatrolPointDis){
                   maxPatrolPointDis=dis;
               }
            }
            // Every track point is offered to every road in turn, so the work grows with track
            // points times roads. A point can advance the cursors of several roads.
            for (LightPatrolMapData patrolMapData : patrolCacheDataList) {
                // The two hit-time lists can be shorter than the track. For an index with no entry
                // in either list, that point moves no road cursor but still counts toward the gap
                // maximum.
                if (patrolLineData.getLatLngHitTotalTimeS().size() > i && patrolLineData.getLatLngHitTime().size() > i) {
                    patrolMapData.updateCursor(lineLatLngs.get(i), LightPatrolService.scope, patrolLineData.getLatLngHitTotalTimeS().get(i), i, patrolLineData.getLatLngHitTime().get(i));
                }
            }
        }
        LogUtil.patrolLogSync("原始路段坐标点最大距离 = "+maxSystemPointDis+"米");
        LogUtil.patrolLogSync("巡检轨迹坐标点最大距离 = "+maxPatrolPointDis+"米");
        // Logged synchronously so the device, app version and full input data are recorded before
        // any request is sent.
        LogUtil.patrolLogSync("结束巡检 app版本号/名称 = " + APKVersionCodeUtils.getVerName(ApplicationManage.getApplicationContext()) + " / " + APKVersionCodeUtils.getVersionCode(ApplicationManage.getApplicationContext()) + "; 设备名 = " + CommonUtils.getDeviceBrandNameAndModer()+"; android版本 = "+Build.VERSION.SDK_INT+
                "---;roadLineList.size = "+ roadLines.size()+ "patrolRoadList.size = "+ patrolRoads+ "；--patrolLineMapData = " + GsonUtil.GsonString(patrolLineData)+ "；--patrolCacheDataList = " + GsonUtil.GsonString(patrolCacheDataList));
        List<LightPatrolChildBody> submitPatrolRequestList = new ArrayList<>();

        // These accumulators are only filled inside the AutoPatrol branch. Outside that mode they
        // stay empty or zero and are never read.
        StringBuilder testAllMapAxis=new StringBuilder("");
        int testAllDis=0;
        long testAllTime=0;

        List<LightPatrolChildLineBody> lineDatas = new ArrayList<>();
        // Creates one route-level body per patrol route, carrying its area, code and name. Each
        // one also receives the list of reported event ids through sortClockIdsData.
        for (PatrolRoadLine roadLine : roadLines) {
            LightPatrolChildLineBody lineData = new LightPatrolChildLineBody();
            lineData.setAreaid(roadLine.getAreaid());
            lineData.setPathCode(roadLine.getCode());
            lineData.setPathName(roadLine.getName());
            lineDatas.add(lineData);
            lineData.sortClockIdsData(patrolLineData.getReportEventIdList());
        }

        // Produces one LightPatrolChildBody per cached road entry. The loop over patrolRoads
        // recovers the road whose code matches the entry.
        for (LightPatrolMapData patrolMapData : patrolCacheDataList) {
            PatrolRoad patrolRoad = null;
            // The loop does not stop at the first hit, so if two roads share a code the later one
            // in the list is used.
            for (PatrolRoad road : patrolRoads) {
                if (road.getCode().equals(patrolMapData.getCode())) {
                    patrolRoad = road;
                }
            }
            // If no road matches, the whole loop ends here. Any later cache entries then get no
            // child body either.
            if(patrolRoad==null){
                break;
            }
            patrolMapData.getRoadMapAxis(lineLatLngStr);

            LightPatrolChildBody submitPatrolRequest = new LightPatrolChildBody();
            // Every route body is handed this road and the new child body through setRoadData, so
            // route bodies and child bodies are linked before the child fields are filled.
            for (LightPatrolChildLineBody body : lineDatas) {
                body.setRoadData(patrolRoad, submitPatrolRequest);
            }

            // Fields below come from the cursor state built in the matching loop: the matched
            // axis, the entry and exit hits, the hit percentage, and the distance and duration
            // over this road. The effective axis, pile numbers and effective distance are derived
            // again from the road's own polyline.
            submitPatrolRequest.setAreaid(patrolRoad.getAreaid());
            submitPatrolRequest.setMapAxis(patrolMapData.getTotalMapAxis());
            submitPatrolRequest.setStartTime(patrolMapData.getChildRoadStarTime(patrolLineData.getStartTime()));
            submitPatrolRequest.setHitEndPosition(patrolMapData.getHitEndPositionInt());
            submitPatrolRequest.setHitStartPosition(patrolMapData.getHitStartPositionInt());
            submitPatrolRequest.setLatLngHitPercent(patrolMapData.getLatLngHitPercent());

            submitPatrolRequest.setDistance((int) patrolMapData.getChildRoadDistance());
            submitPatrolRequest.setDuration(patrolMapData.getChildRoadDuration());
            submitPatrolRequest.computeEffeMapAxis(patrolRoad.getMapAxisLatLngs());
            submitPatrolRequest.computeStartPile(patrolRoad.getRoadName(), patrolRoad.getMapAxisLatLngs(), patrolRoad.getStartPile());
            submitPatrolRequest.computeEndPile(patrolRoad.getRoadName(), patrolRoad.getMapAxisLatLngs(), patrolRoad.getStartPile());
            submitPatrolRequest.setEffeDistance(patrolRoad.getMapAxisLatLngs());
            submitPatrolRequest.setRdSectionId(patrolMapData.getRdSectionId());
            submitPatrolRequest.setRemark(patrolMapData.getRemark());
            // When the matched track distance is zero or less but the road's effective distance is
            // positive, the effective distance is reported as the distance instead.
            if(submitPatrolRequest.getDistance()<=0&&submitPatrolRequest.getEffeDistance()>0){
                submitPatrolRequest.setDistance(submitPatrolRequest.getEffeDistance());
            }
            // Generated mode: the road is reported as driven end to end along its own axis, and
            // the timing and distance are made up from random values instead of the track.
            if(Constant.AutoPatrol){
                submitPatrolRequest.setHitEndPosition(1);
                submitPatrolRequest.setHitStartPosition(1);
                submitPatrolRequest.setLatLngHitPercent(patrolMapData.getCeShiLatLngHitPercent(true));
                submitPatrolRequest.setMapAxis(patrolRoad.getMapAxis());
                int dis=(int) MapUtils.calculateLineDistance(MapStringUtil.getLatLngsToString(patrolRoad.getMapAxis()));
                submitPatrolRequest.setDistance(dis);
                // The parity of suiji picks the speed range: even uses 10 to 19 km/h, odd uses 12
                // to 21 km/h. Example: a 1000 m road at speedLow 15 gives 15/3.6 ≈ 4.17 m/s, so
                // 1000/4.17 ≈ 240 s.
                int suiji=(int)((Math.random()*20)+1);
                int speedLow=(int)((Math.random()*10)+10);
                int speedHeight=(int)((Math.random()*10)+12);
                int ti=suiji%2==0?(int)(dis/(speedLow/3.6)):(int)(dis/(speedHeight/3.6));
                submitPatrolRequest.setDuration(ti);
                submitPatrolRequest.setEffeDistance(dis);
                // Roads longer than 250 m report their length minus 50 to 200 m, so a 1000 m road
                // reports roughly 800 to 950 m. Roads of 250 m or less report exactly 50 m, while
                // the effective distance keeps the full length.
                submitPatrolRequest.setDistance(dis>250?(int)(dis-((Math.random()*150)+50)):50);
                submitPatrolRequest.setEffeMapAxis(patrolRoad.getMapAxis());
                submitPatrolRequest.setEndPile(StringUtil.getDisToPile(patrolRoad.getEndPile()));
                submitPatrolRequest.setStartPile(StringUtil.getDisToPile(patrolRoad.getStartPile()));
                submitPatrolRequest.setStartTime(patrolLineData.getStartTime());
                // Running totals over all generated roads. The total body uses them in place of
                // the track totals.
                testAllMapAxis.append(submitPatrolRequest.getMapAxis());
                testAllDis+=submitPatrolRequest.getDistance();
                testAllTime+=submitPatrolRequest.getDuration();
            }
            submitPatrolRequestList.add(submitPatrolRequest);
        }
        // A single end timestamp serves as the total body's end time. Subtracting the generated
        // seconds converted to milliseconds gives the generated patrol start.
        long end=DateTimeUtil.currentDateParserLong();
        long testAllStartTime=end-testAllTime*1000;
        // Re-times the generated child bodies back to back so they end at end. Example: durations
        // 240 s and 120 s give starts of end−360000 ms and end−120000 ms.
        if(Constant.AutoPatrol){
            long testRoadStartTime=end-testAllTime*1000;
            for (LightPatrolChildBody roadRequest:submitPatrolRequestList) {
                roadRequest.setStartTime(testRoadStartTime);
                roadRequest.setEffeStartTime(testRoadStartTime);
                testRoadStartTime+=roadRequest.getDuration()*1000L;
            }
        }

        // This writes into the caller's patrolLineData object, replacing its map axis with the
        // full track string.
        patrolLineData.setMapAxis(lineLatLngStr);

        // Joins values with ";" and no leading separator, so sections 5, 8 and 9 become "5;8;9".
        // An empty list yields "".
        StringBuffer RdPathCodeStr = new StringBuffer();
        StringBuffer RdPathNameStr = new StringBuffer();
        StringBuffer RdSectionIdStr = new StringBuffer();
        float effeTotalDistance = 0;
        // The effective distance total is summed as a float and cut to an int only when it is set
        // on the total body.
        for (LightPatrolChildBody submitPatrolRequest : submitPatrolRequestList) {
            RdSectionIdStr.append((RdSectionIdStr.toString().isEmpty() ? "" : ";") + submitPatrolRequest.getRdSectionId());
            effeTotalDistance += submitPatrolRequest.getEffeDistance();
        }
        for (PatrolRoadLine patrolRoadLine : roadLines) {
            RdPathCodeStr.append((RdPathCodeStr.toString().isEmpty() ? "" : ";") + patrolRoadLine.getCode());
            RdPathNameStr.append((RdPathNameStr.toString().isEmpty() ? "" : ";") + patrolRoadLine.getName());
        }

        LightPatrolBody submitPatrolTotalRequest = new LightPatrolBody();
        // The area comes from the first route. With no routes it falls back to the cached area id.
        submitPatrolTotalRequest.setAreaid(roadLines != null && !roadLines.isEmpty() ? roadLines.get(0).getAreaid() : DemoCache.getAreaid());
        submitPatrolTotalRequest.setDetectionCodeStr(RdPathCodeStr.toString());
        submitPatrolTotalRequest.setDetectionNameStr(RdPathNameStr.toString());
        submitPatrolTotalRequest.setMapAxis(patrolLineData.getTotalMapAxis());
        // Totals come from the whole track, not from the per-road bodies, so the distance can
        // exceed the sum of road distances.
        submitPatrolTotalRequest.setDistance((int) (patrolLineData.getAllDistance()));
        submitPatrolTotalRequest.setEffeDistance((int) effeTotalDistance);
        submitPatrolTotalRequest.setDuration(patrolLineData.getAllDuration());
        submitPatrolTotalRequest.setStartTime(patrolLineData.getStartTime());
        submitPatrolTotalRequest.setEndTime(end);
        // Detection mode 2 marks a report with no per-road bodies and 1 marks one with at least
        // one.
        submitPatrolTotalRequest.setDetectionMode(submitPatrolRequestList.isEmpty() ? 2 : 1);
        // The line mode depends on counts: more than one route gives 1, one route with several
        // roads gives 2, one route with one road gives 3, and no routes gives 0.
        if (roadLines != null && !roadLines.isEmpty()) {
            if (roadLines.size() > 1) {
                submitPatrolTotalRequest.setLineMode(1); //多路单段
            } else {
                if (patrolRoads.size() > 1) {
                    submitPatrolTotalRequest.setLineMode(2); //单路多段
                } else {
                    submitPatrolTotalRequest.setLineMode(3); //单路单段
                }
            }
        } else {
            submitPatrolTotalRequest.setLineMode(0);
        }
        submitPatrolTotalRequest.setChannel("Android");
        submitPatrolTotalRequest.setRemark("");
        submitPatrolTotalRequest.setVersion(AppUtils.getAppVersionName());
        submitPatrolTotalRequest.setSectionIdList(RdSectionIdStr.toString());
        submitPatrolTotalRequest.setPathList(lineDatas);
        submitPatrolTotalRequest.sortClockIdList(patrolLineData.getReportEventIdList());

        // In generated mode the total timing, distance and axis are replaced by the generated
        // roads' sums, so the totals agree with the children.
        if(Constant.AutoPatrol){
            submitPatrolTotalRequest.setStartTime(testAllStartTime);
            submitPatrolTotalRequest.setDuration((int)testAllTime);
            submitPatrolTotalRequest.setDistance(testAllDis);
            submitPatrolTotalRequest.setEffeDistance(testAllDis);
            submitPatrolTotalRequest.setMapAxis(testAllMapAxis.toString());
        }
        LogUtil.patrolLogSync("巡检结束接口调用传递的参数：" + GsonUtil.GsonString(submitPatrolTotalRequest));
        return submitPatrolTotalRequest;
    }


    //整理巡检结束的数据
    public static LightPatrolBody submitPatrolAllComData(List<PatrolRoadLine> roadLines,
                                                         List<PatrolRoad> patrolRoads, LightPatrolMapData patrolLineData) {
        // Fallback builder used when the detailed build failed or timed out. It does no track
        // matching: each road is reported as hit at both ends with its own axis as the travelled
        // path, and the per-road distance is the polyline length.
        LightPatrolBody submitPatrolTotalRequest;
        // These values are fixed at 1 and are only printed in the log below.
        int maxSystemPointDis=1, maxPatrolPointDis=1;

        List<PatrolMapData> patrolCacheDataList = new ArrayList<>();
        List<LatLng> lineLatLngs = new ArrayList<>();
        for (PatrolRoad patrolRoad : patrolRoads) {
            List<LatLng> roadSystemLatlngs=patrolRoad.getMapAxisLatLngs();
            PatrolMapData patrolMapData = new PatrolMapData(patrolRoad.getId(), patrolRoad.getCode(), roadSystemLatlngs, patrolRoad.getStartPosition(), patrolRoad.getEndPosition());
            patrolCacheDataList.add(patrolMapData);
        }

        lineLatLngs = patrolLineData.getDefaultTotalMapAxis();

        LogUtil.patrolLogSync("原始路段坐标点最大距离 = "+maxSystemPointDis+"米");
        LogUtil.patrolLogSync("巡检轨迹坐标点最大距离 = "+maxPatrolPointDis+"米");
        LogUtil.patrolLogSync("结束巡检 app版本号/名称 = " + APKVersionCodeUtils.getVerName(ApplicationManage.getApplicationContext()) + " / " + APKVersionCodeUtils.getVersionCode(ApplicationManage.getApplicationContext()) +
                "; 设备名 = " + CommonUtils.getDeviceBrandNameAndModer()+"; android版本 = "+Build.VERSION.SDK_INT+
                "---;roadLineList.size = "+ roadLines.size()+ "patrolRoadList.size = "+ patrolRoads+ "；--patrolLineMapData = " + GsonUtil.GsonString(patrolLineData)+ "；--patrolCacheDataList = " + GsonUtil.GsonString(patrolCacheDataList));

        List<LightPatrolChildLineBody> lineDatas = new ArrayList<>();
        for (PatrolRoadLine roadLine : roadLines) {
            LightPatrolChildLineBody lineData = new LightPatrolChildLineBody();
            lineData.setAreaid(roadLine.getAreaid());
            lineData.setPathCode(roadLine.getCode());
            lineData.setPathName(roadLine.getName());
            lineDatas.add(lineData);
            lineData.sortClockIdsData(patrolLineData.getReportEventIdList());
        }

        List<LightPatrolChildBody> submitPatrolRequestList = new ArrayList<>();

        // Same road lookup as the detailed builder: the last road with a matching code wins, and a
        // cache entry with no match ends the loop.
        for (PatrolMapData patrolMapData : patrolCacheDataList) {
            PatrolRoad patrolRoad = null;
            for (PatrolRoad road : patrolRoads) {
                if (road.getCode().equals(patrolMapData.getCode())) {
                    patrolRoad = road;
                }
            }
            if(patrolRoad==null){
                break;
            }
            LightPatrolChildBody submitPatrolRequest = new LightPatrolChildBody();
            for (LightPatrolChildLineBody body : lineDatas) {
                body.setRoadData(patrolRoad, submitPatrolRequest);
            }

            submitPatrolRequest.setAreaid(patrolRoad.getAreaid());
            submitPatrolRequest.setMapAxis(patrolRoad.getMapAxis());
            // Every road gets the patrol start as its start time and, at the next steps, the whole
            // patrol duration as its own duration. So with two roads each child reports the full
            // duration.
            submitPatrolRequest.setStartTime(patrolLineData.getStartTime());
            submitPatrolRequest.setHitEndPosition(1);
            submitPatrolRequest.setHitStartPosition(1);
            submitPatrolRequest.setLatLngHitPercent(patrolMapData.getCeShiLatLngHitPercent(true));
            // The distance is the length of the road's own polyline, cut to whole metres. The
            // effective distance is set equal to it a few lines down.
            submitPatrolRequest.setDistance((int) MapUtils.calculateLineDistance(patrolRoad.getMapAxisLatLngs()));
            submitPatrolRequest.setDuration(patrolLineData.getAllDuration());
            submitPatrolRequest.setEffeMapAxis(patrolRoad.getMapAxis());
            submitPatrolRequest.setStartPile(StringUtil.getDisToPile(patrolRoad.getStartPile()));
            submitPatrolRequest.setEndPile(StringUtil.getDisToPile(patrolRoad.getEndPile()));
            submitPatrolRequest.setEffeDistance(submitPatrolRequest.getDistance());
            submitPatrolRequest.setEffeStartTime(submitPatrolRequest.getStartTime());
            submitPatrolRequest.setRdSectionId(patrolMapData.getRdSectionId());
            submitPatrolRequest.setRemark(patrolMapData.getRemark());
            if(submitPatrolRequest.getDistance()<=0&&submitPatrolRequest.getEffeDistance()>0){
                submitPatrolRequest.setDistance(submitPatrolRequest.getEffeDistance());
            }
            submitPatrolRequestList.add(submitPatrolRequest);
        }

        // The rest mirrors the detailed builder: sections and routes are joined with ";", the area
        // and modes are chosen the same way, and the end time is the current time.
        List<Integer> clockIdsData = new ArrayList<>();
        StringBuffer RdPathCodeStr = new StringBuffer();
        StringBuffer RdPathNameStr = new StringBuffer();
        StringBuffer RdSectionIdStr = new StringBuffer();
        float effeTotalDistance = 0;
        for (LightPatrolChildBody submitPatrolRequest : submitPatrolRequestList) {
            RdSectionIdStr.append((RdSectionIdStr.toString().isEmpty() ? "" : ";") + submitPatrolRequest.getRdSectionId());
            effeTotalDistance += submitPatrolRequest.getEffeDistance();
        }
        for (PatrolRoadLine patrolRoadLine : roadLines) {
            RdPathCodeStr.append((RdPathCodeStr.toString().isEmpty() ? "" : ";") + patrolRoadLine.getCode());
            RdPathNameStr.append((RdPathNameStr.toString().isEmpty() ? "" : ";") + patrolRoadLine.getName());
        }

        submitPatrolTotalRequest = new LightPatrolBody();
        submitPatrolTotalRequest.setAreaid(roadLines != null && !roadLines.isEmpty() ? roadLines.get(0).getAreaid() : DemoCache.getAreaid());
        submitPatrolTotalRequest.setDetectionCodeStr(RdPathCodeStr.toString());
        submitPatrolTotalRequest.setDetectionNameStr(RdPathNameStr.toString());
        submitPatrolTotalRequest.setMapAxis(patrolLineData.getTotalMapAxis());
        submitPatrolTotalRequest.setDistance((int) (patrolLineData.getAllDistance()));
        submitPatrolTotalRequest.setEffeDistance((int) effeTotalDistance);
        submitPatrolTotalRequest.setDuration(patrolLineData.getAllDuration());
        submitPatrolTotalRequest.setStartTime(patrolLineData.getStartTime());
        submitPatrolTotalRequest.setEndTime(DateTimeUtil.currentDateParserLong());
        submitPatrolTotalRequest.setDetectionMode(submitPatrolRequestList.isEmpty() ? 2 : 1);
        if (roadLines != null && !roadLines.isEmpty()) {
            if (roadLines.size() > 1) {
                submitPatrolTotalRequest.setLineMode(1); //多路单段
            } else {
                if (patrolRoads.size() > 1) {
                    submitPatrolTotalRequest.setLineMode(2); //单路多段
                } else {
                    submitPatrolTotalRequest.setLineMode(3); //单路单段
                }
            }
        } else {
            submitPatrolTotalRequest.setLineMode(0);
        }
        submitPatrolTotalRequest.setChannel("Android");
        submitPatrolTotalRequest.setRemark("");
        submitPatrolTotalRequest.setVersion(AppUtils.getAppVersionName());
        submitPatrolTotalRequest.setSectionIdList(RdSectionIdStr.toString());
        submitPatrolTotalRequest.setPathList(lineDatas);
        submitPatrolTotalRequest.sortClockIdList(patrolLineData.getReportEventIdList());


        LogUtil.patrolLogSync("巡检结束接口调用传递的参数：" + GsonUtil.GsonString(submitPatrolTotalRequest));
        return submitPatrolTotalRequest;
    }


    /**
     * Order of steps: choose the body on an io thread, tell the listener, show the reporting text
     * on the main thread, then send the request on io. A retry through HttpSessionIdExpireFun
     * resubscribes from the start of the chain, so the fallback build and onPatrolEndData can run
     * again for each attempt.
     */
    public static void submitPatrolToSortData(final String className, final LightPatrolBody totalData, final List<PatrolRoadLine> roadLineList, final List<PatrolRoad> patrolRoadList, final LightPatrolMapData patrolLineMapData,final PatrolEndDataLintener patrolEndDataLintener,final StateUpdateListener stateUpdateListener, final HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Only whether the detailed body is missing is emitted. The body itself is captured in the
        // final variable totalData.
        RxApiManager.get().add(className, "submitLightPatrolToSortData", Observable.just(totalData==null)
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, LightPatrolBody>() {
                    @Override
                    public LightPatrolBody call(Boolean dataNull) {
                        // A null totalData means the detailed build errored or timed out, so the
                        // simpler fallback body is built here.
                        LightPatrolBody data = dataNull ? submitPatrolAllComData(roadLineList, patrolRoadList, patrolLineMapData) : totalData;
                        // The listener gets the exact body about to be sent. It runs on the io
                        // thread chosen above, so it must not touch views directly.
                        patrolEndDataLintener.onPatrolEndData(data);
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<LightPatrolBody, LightPatrolBody>() {
                    @Override
                    public LightPatrolBody call(LightPatrolBody data) {
                        // Switches to the main thread before this step because it updates the
                        // loading dialog text.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return data;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<LightPatrolBody, Observable<UploadHttpResult<Object>>>() {
                    @Override
                    public Observable<UploadHttpResult<Object>> call(LightPatrolBody route) {
                        // Sends the chosen body. The HTTP result goes to httpResultSubscriber
                        // after TransformUtils.io_main.
                        return LightPatrolServiceImp.submitPatrol(route);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //查询巡检路线
    public static void getPatrolLinePage(String className, Map<String, Object> map, final HttpResultSubscriber<HttpPageResult<PatrolRoadLine>> httpResultSubscriber) {
        // Query pattern shared with the other paged lookups: the parameter map is turned into JSON
        // by GsonUtil.mapsToJson and sent as an application/json UTF-8 body.
        RxApiManager.get().add(className, "getPatrolLinePage", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<PatrolRoadLine>>>() {
                    @Override
                    public Observable<HttpPageResult<PatrolRoadLine>> call(Map<String, Object> m) {
                        String rout = GsonUtil.mapsToJson(m);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return LightPatrolServiceImp.getPatrolLinePage(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<PatrolRoadLine>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //查询巡检记录
    public static void getPatrolRecordPage(String className, Map<String, Object> map, final HttpResultSubscriber<HttpPageResult<LightPatrolRecordBean>> httpResultSubscriber) {
        // Same JSON-body pattern as getPatrolLinePage, but the result is typed as pages of
        // LightPatrolRecordBean.
        RxApiManager.get().add(className, "getPatrolRecordPage", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map<String, Object>, Observable<HttpPageResult<LightPatrolRecordBean>>>() {
                    @Override
                    public Observable<HttpPageResult<LightPatrolRecordBean>> call(Map<String, Object> m) {
                        String rout = GsonUtil.mapsToJson(m);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return LightPatrolServiceImp.getPatrolRecordPage(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<LightPatrolRecordBean>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //获取经纬度附近路线
    public static void getNearestSection(String className, String point, Integer areaid, Integer userId, final HttpResultSubscriber<UploadHttpResult<PatrolRoad>> httpResultSubscriber) {
        // A null or zero area is replaced first by the cached county id, parsed as an integer, and
        // only if that is empty by the cached area id. A county id that is not a decimal integer
        // makes Integer.valueOf throw before any request is made.
        if(areaid==null||areaid==0){
            if(!TextUtils.isEmpty(DemoCache.getCountyId())){
                areaid = Integer.valueOf(DemoCache.getCountyId());
            }else{
                areaid = DemoCache.getAreaid();
            }
        }
        // The tag includes the user id, for example "getNearestSection42", so lookups for
        // different users are registered under different tags. A null userId gives plain
        // "getNearestSection".
        RxApiManager.get().add(className, "getNearestSection" + (userId != null ? userId : ""), LightPatrolServiceImp.getNearestSection(point,areaid,userId)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<PatrolRoad>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //删除巡检记录
    public static void deletePatrolRecord(String className, final Long id, final HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Unlike the map-based queries, this request observable comes straight from
        // LightPatrolServiceImp and is debounced before retry and scheduling.
        RxApiManager.get().add(className, "deletePatrolRecord", LightPatrolServiceImp.deletePatrolRecord(id).debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //上传巡检增量记录轨迹
    public static void uploadPatrolMapAxis(String className, int userId, String mapAxis, final HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber) {
        // Sends the incremental track string for the given user, with the same debounce, retry and
        // scheduling as deletePatrolRecord.
        RxApiManager.get().add(className, "uploadPatrolMapAxis", LightPatrolServiceImp.uploadPatrolMapAxis(userId,mapAxis).debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //获取巡检记录包涵的路段信息
    public static void getPatrolRecordRoadSys(String className, Long id, HttpResultSubscriber<UploadHttpResult<List<PatrolRoad>>> httpResultSubscriber) {
        // Fetches the roads attached to a patrol record by id, without debounce.
        RxApiManager.get().add(className, "getPatrolRecordRoadSys", LightPatrolServiceImp.getPatrolRecordRoadSys(id)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<List<PatrolRoad>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //查询巡检打卡历史记录
    public static void getClockRecordByPatrolId(String className, Long detectionMainId, HttpResultSubscriber<HttpResult<List<LightPatrolRecordPunchInBean>>> httpResultSubscriber) {
        // Fetches the clock-in history for the given patrol main id.
        RxApiManager.get().add(className, "getClockRecordByPatrolId", LightPatrolServiceImp.getClockRecordByPatrolId(detectionMainId)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<LightPatrolRecordPunchInBean>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //删除打卡记录
    public static void deleteClock(String className, final Long id, final HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber){
        RxApiManager.get().add(className, "deleteClock", LightPatrolServiceImp.deleteClock(id).debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //添加巡检打卡
    public static void addClock(String className, PunchInBean bean, final StateUpdateListener stateUpdateListener, final HttpResultSubscriber<UploadHttpResult<PunchInBean>> httpResultSubscriber){
        // Clock-in upload: show an image status only when there are pictures, encode every picture
        // file to Base64 on io, show the reporting text, then send. A retry repeats the whole
        // chain from the bean, including the encoding.
        RxApiManager.get().add(className, "addClock", Observable.just(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PunchInBean, PunchInBean>() {
                    @Override
                    public PunchInBean call(PunchInBean bean) {
                        // The image status text appears only when the picture list is non-null and
                        // non-empty. A bean without pictures goes straight to the reporting text.
                        if (bean.getPicList() != null && !bean.getPicList().isEmpty()) {
                            stateUpdateListener.onStateUpdateText("正在上传图片...");
                        }
                        return bean;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<PunchInBean, PunchInBean>() {
                    @Override
                    public PunchInBean call(PunchInBean bean) {
                        // Encoding changes the AnnexUpdateInfo objects in place, so the caller's
                        // bean holds the Base64 strings afterwards.
                        if (bean.getPicList() != null) {
                            for (AnnexUpdateInfo updateFile : bean.getPicList()) {
                                updateFile.setBase64Code(BitmapUtil.photoToBase64(updateFile.getFilePath()));
                            }
                        }
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PunchInBean, PunchInBean>() {
                    @Override
                    public PunchInBean call(PunchInBean map) {
                        // Runs on the main thread because it changes the dialog text before the
                        // network step switches back to io.
                        stateUpdateListener.onStateUpdateText(CommonUtils.getResString(R.string.reporting));
                        return map;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<PunchInBean, Observable<UploadHttpResult<PunchInBean>>>() {
                    @Override
                    public Observable<UploadHttpResult<PunchInBean>> call(PunchInBean bean) {
                        // The response is typed with PunchInBean, the same type as the request
                        // bean.
                        return LightPatrolServiceImp.addClock(bean);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<PunchInBean>>io_main())
                .subscribe(httpResultSubscriber));
    }


    //查询病害记录
    public static void getErrorRecordPage(String className, Map map, final HttpResultSubscriber<HttpPageResult<ErrorHistoryBean>> httpResultSubscriber) {
        // Uses a raw Map, but otherwise follows the same JSON-body query pattern as the other
        // paged lookups.
        RxApiManager.get().add(className, "getErrorRecordPage", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpPageResult<ErrorHistoryBean>>>() {
                    @Override
                    public Observable<HttpPageResult<ErrorHistoryBean>> call(Map m) {
                        String rout = GsonUtil.mapsToJson(m);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return LightPatrolServiceImp.getErrorRecordPage(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpPageResult<ErrorHistoryBean>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //按路线查询巡检记录
    public static void getRecordsByLines(String className, List<LightPatrolBeforeRecordBody> lists , final HttpResultSubscriber<HttpResult<List<LightPatrolRecordBean>>> httpResultSubscriber) {
        RxApiManager.get().add(className, "getRecordsByLines", Observable.just(lists)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<List<LightPatrolBeforeRecordBody>, Observable<HttpResult<List<LightPatrolRecordBean>>>>() {
                    @Override
                    public Observable<HttpResult<List<LightPatrolRecordBean>>> call(List<LightPatrolBeforeRecordBody> lists) {
                        // The list is wrapped under the key "pathParam", so the body is
                        // {"pathParam":[...]} rather than a bare JSON array.
                        Map map = new HashMap();
                        map.put("pathParam",lists);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return LightPatrolServiceImp.getRecordsByLines(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<LightPatrolRecordBean>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //删除某一路线下的巡检记录
    public static void deleteByPath(String className, List<LightPatrolBeforeRecordBody> lists , final HttpResultSubscriber<UploadHttpResult> httpResultSubscriber) {
        RxApiManager.get().add(className, "deleteByPath", Observable.just(lists)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<List<LightPatrolBeforeRecordBody>, Observable<UploadHttpResult>>() {
                    @Override
                    public Observable<UploadHttpResult> call(List<LightPatrolBeforeRecordBody> lists) {
                        // Same "pathParam" wrapper as getRecordsByLines, but the call deletes the
                        // records instead of fetching them.
                        Map map = new HashMap();
                        map.put("pathParam",lists);
                        String rout = GsonUtil.mapsToJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return LightPatrolServiceImp.deleteByPath(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult>io_main())
                .subscribe(httpResultSubscriber));
    }

    //添加病害
    public static void addError(String className, ErrorBody bean, final HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber){
        // Sends the defect body as given, with no debounce or status updates.
        RxApiManager.get().add(className, "addError", LightPatrolServiceImp.addError(bean)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //删除病害
    public static void deleteError(String className, final Long id, final HttpResultSubscriber<UploadHttpResult<Object>> httpResultSubscriber){
        // Deletes a defect by id, using the same debounce and retry chain as the other delete
        // calls.
        RxApiManager.get().add(className, "deleteError", LightPatrolServiceImp.deleteError(id).debounce(500, TimeUnit.MILLISECONDS)
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<UploadHttpResult<Object>>io_main())
                .subscribe(httpResultSubscriber));
    }

    //获取检测线路下的路段信息
    public static void getRoads(String className, Map map , final HttpResultSubscriber<HttpResult<List<PatrolRoad>>> httpResultSubscriber) {
        // Fetches the roads under a route using the same JSON map body pattern, returning a plain
        // list without paging.
        RxApiManager.get().add(className, "getRoads", Observable.just(map)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<Map, Observable<HttpResult<List<PatrolRoad>>>>() {
                    @Override
                    public Observable<HttpResult<List<PatrolRoad>>> call(Map m) {
                        String rout = GsonUtil.mapsToJson(m);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);
                        return LightPatrolServiceImp.getRoads(body);
                    }
                })
                .retry(new HttpSessionIdExpireFun())
                .compose(TransformUtils.<HttpResult<List<PatrolRoad>>>io_main())
                .subscribe(httpResultSubscriber));
    }

    /**
     * Callback that submitPatrolToSortData invokes with the final body before the upload request,
     * on an io scheduler thread. It fires again on each retry of that chain.
     */
    public interface PatrolEndDataLintener{
        public void onPatrolEndData(LightPatrolBody patrolEndData);
    }

}
