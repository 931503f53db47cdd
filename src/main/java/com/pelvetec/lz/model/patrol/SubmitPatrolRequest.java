/*
 * Holds one patrol upload: the raw GPS track, a list of hit flags with one entry per track point,
 * event ids and keys, and values derived from the track such as effective pile numbers, effective
 * track and effective distance. The flag list latLngHitPercent is the shared state: index i refers
 * to point i of the streetMapDatas list passed to the compute methods, and 1 marks a hit.
 * computeEffeMapAxis rewrites those flags according to the PatrolSPHelper settings and stores the
 * hit points as effeMapAxis. computeStartPile, computeEndPile, setEffeDistance and setDuration
 * then read the flags as they stand, so their results depend on whether that rewrite has already
 * run. The nested Build fills a new instance through the plain setters.
 */
package com.pelvetec.lz.model.patrol;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传巡逻记录请求
 **/
public class SubmitPatrolRequest implements Serializable {

    private int id;//任务id
    private List<PatrolRoad> rdSectionList;
    private int rdSectionId;//路段id
    private String mapAxis;//点名轴---gps 坐标
    /**
     * Built by computeEffeMapAxis from the hit points only; computeEffeDistance(List) uses its
     * length before anything else.
     */
    private String effeMapAxis;//有效点名轴---gps 坐标
    private int distance;//巡逻距离
    /**
     * Overwritten by each computeEffeDistance call and by the setters.
     */
    private int effeDistance = 0;//有效里程
    private String remark;
    private int duration;//巡逻耗时
    private long startTime;//开始巡逻时间
    private long effeStartTime;//有效开始巡查时间
    private String account;//账号
    private String startPosition;//开始地点---gps 坐标
    private String endPosition;//结束地点---gps 坐标
    /**
     * Null until computeStartPile finds a hit; each compute call resets it to null first, so a
     * computation that finds nothing never leaves an older value behind.
     */
    private Integer startPile;//计算后的有效起点桩号
    private Integer endPile;//计算后的有效终点桩号
    private List<Integer> reportEventIds = new ArrayList<>();
    private int hitStartPosition;//开始点是否击中轨迹---1为击中
    private int hitEndPosition;//结束点是否击中轨迹---1为击中
    private int isOffset;//是否有偏移：0，1
    /**
     * One flag per track point, aligned by index with the streetMapDatas lists given to the
     * compute methods; only the value 1 counts as a hit, any other value as a miss.
     * computeEffeMapAxis changes entries in place.
     */
    private List<Integer> latLngHitPercent = new ArrayList<>();
    private List<Long> latLngHitTime = new ArrayList<>();
    private List<Long> eventKeyList = new ArrayList<>();//事件上报标记
    private String roadLineCode;
    private long saveTime;
    private String roadLineName;

    public SubmitPatrolRequest() {

    }

    /**
     * The constructor overloads only copy their arguments; the ones that take lists store the
     * given list objects, and these replace the empty defaults, null included.
     */
    public SubmitPatrolRequest(int rdSectionId, String mapAxis, int distance, String remark, int duration, long startTime, String account, String startPosition, String endPosition) {
        this.rdSectionId = rdSectionId;
        this.mapAxis = mapAxis;
        this.distance = distance;
        this.remark = remark;
        this.duration = duration;
        this.startTime = startTime;
        this.account = account;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public SubmitPatrolRequest(int rdSectionId, String mapAxis, int distance, String remark, int duration, long startTime, String account, String startPosition, String endPosition, List<Integer> reportEventIds) {
        this.rdSectionId = rdSectionId;
        this.mapAxis = mapAxis;
        this.distance = distance;
        this.remark = remark;
        this.duration = duration;
        this.startTime = startTime;
        this.account = account;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.reportEventIds = reportEventIds;
    }

    public SubmitPatrolRequest(int rdSectionId, String mapAxis, int distance, String remark, int duration, long startTime, String account, String startPosition, String endPosition, List<Integer> reportEventIds, int hitStartPosition, int hitEndPosition, int isOffset) {
        this.rdSectionId = rdSectionId;
        this.mapAxis = mapAxis;
        this.distance = distance;
        this.remark = remark;
        this.duration = duration;
        this.startTime = startTime;
        this.account = account;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.reportEventIds = reportEventIds;
        this.hitStartPosition = hitStartPosition;
        this.hitEndPosition = hitEndPosition;
        this.isOffset = isOffset;
    }

    public SubmitPatrolRequest(int rdSectionId, String mapAxis, int distance, String remark, int duration, long startTime, String account, String startPosition, String endPosition, List<Integer> reportEventIds, List<Long> eventKeyList, int hitStartPosition, int hitEndPosition, int isOffset) {
        this.rdSectionId = rdSectionId;
        this.mapAxis = mapAxis;
        this.distance = distance;
        this.remark = remark;
        this.duration = duration;
        this.startTime = startTime;
        this.account = account;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.reportEventIds = reportEventIds;
        this.eventKeyList = eventKeyList;
        this.hitStartPosition = hitStartPosition;
        this.hitEndPosition = hitEndPosition;
        this.isOffset = isOffset;
    }

    /**
     * 获取数据的时候都通过这个方法，为空时返回空列表
     */
    public List<PatrolRoad> getRdSectionList() {
        // An unset list yields a fresh empty list, so items added to the result are not kept by
        // this object.
        if (rdSectionList==null){
            return new ArrayList<>();
        }
        return rdSectionList;
    }

    /**
     * 获取唯一的路段，默认获取第一个，没有时返回空路段
     */
    public PatrolRoad getRdSection() {
        // A missing or empty list yields a new PatrolRoad; when there are several sections only
        // index 0 is used.
        if (rdSectionList == null || rdSectionList.isEmpty()) {
            return new PatrolRoad();
        }
        return rdSectionList.get(0);
    }

    public void setRdSectionList(List<PatrolRoad> rdSectionList) {
        this.rdSectionList = rdSectionList;
    }

    public long getEffeStartTime() {
        return effeStartTime;
    }

    public SubmitPatrolRequest setEffeStartTime(long effeStartTime) {
        this.effeStartTime = effeStartTime;
        return this;
    }

    public List<Integer> getLatLngHitPercent() {
        if (latLngHitPercent == null){
            return new ArrayList<>();
        }
        return latLngHitPercent;
    }

    public void setLatLngHitPercent(List<Integer> latLngHitPercent) {
        this.latLngHitPercent = latLngHitPercent;
    }

    public int getStartPile() {
        return startPile;
    }

    public Integer computeStartPile(String roadLineName, List<LatLng> streetMapDatas, String patrolStartPile) {
        /**
         * 巡查路段的有效起点桩号计算
         * 有效起始点桩号：找到第一个击中的点，根据路段起点桩号加上到该点的距离得出，不传路段起点桩号的巡查，此项不予计算
         */

        startPile = null;
        // Without flags or a section start pile the result stays null, which computeEffeDistance()
        // later turns into an effective distance of 0.
        if (latLngHitPercent == null || TextUtils.isEmpty(patrolStartPile)) {
            return startPile;
        }

        // Scans forward for the first index flagged 1; if there is none, startPile stays null.
        for (int i = 0; i < latLngHitPercent.size(); i++) {
            int hit = latLngHitPercent.get(i);
            if (hit == 1) {
                //起点
                List<LatLng> sub = streetMapDatas.subList(0, i + 1);
                // Measures along the track from point 0 through the hit point, so streetMapDatas
                // needs at least i + 1 points or subList throws. The cast drops the fraction: if
                // getDisToPile gives 5000 and points 0..3 measure 120.7, startPile becomes 5120.
                int endCsb = (int) MapUtils.calculateLineDistance(sub);
                //路段起点桩号加上到第一个击中点的距离，得出有效起点桩号
                startPile = StringUtil.getDisToPile(patrolStartPile) + endCsb;

                LogUtil.patrolLog("计算有效起点点桩号 --- ，路段名=" + roadLineName
                        + "; 路段起点桩号 = " + patrolStartPile
                        + "; 击中起点桩号=" + endCsb
                        + "; startPile = " + this.startPile);
                break;
            }
        }

        return this.startPile;
    }

    public SubmitPatrolRequest setStartPile(int startPile) {
        this.startPile = startPile;
        return this;
    }

    public int getEndPile() {
        return endPile;
    }

    public Integer computeEndPile(String roadLineName, List<LatLng> streetMapDatas, String startPile) {
        /**
         * 巡查路段的有效结束点桩号计算
         * 有效结束点桩号：找到最后一个击中的点，根据路段起点桩号加上到该点的距离得出
         */

        endPile = null;
        // As in computeStartPile, missing flags or an empty start pile leave endPile null. With a
        // single hit both piles fall on the same point and their difference is 0.
        if (latLngHitPercent == null || TextUtils.isEmpty(startPile)) {
            return endPile;
        }

        // Scans backwards for the last hit, but still measures from point 0 and adds the section
        // start pile passed in as the parameter startPile, not the field.
        for (int i = latLngHitPercent.size() - 1; i >= 0; i--) {
            int hit = latLngHitPercent.get(i);
            if (hit == 1) {
                //终点
                List<LatLng> sub = streetMapDatas.subList(0, i + 1);
                // With the last hit at index 6 measuring 300.4 and the same start pile of 5000,
                // endPile becomes 5300, which gives an effective distance of 180 against the 5120
                // above.
                int endCsb = (int) MapUtils.calculateLineDistance(sub);
                //路段起点桩号加上到最后一个击中点的距离，得出有效结束点桩号
                endPile = StringUtil.getDisToPile(startPile) + endCsb;

                LogUtil.patrolLog("计算有效终点桩号 --- ，路段名=" + roadLineName
                        + "; 路段起点桩号 = " + startPile
                        + "; 击中终点桩号=" + endCsb
                        + "; endPile = " + endPile);
                break;
            }
        }

        return endPile;
    }

    public SubmitPatrolRequest setEndPile(int endPile) {
        this.endPile = endPile;
        return this;
    }

    public int getEffeDistance() {
        return effeDistance;
    }

    public void setEffeDistance(List<LatLng> streetMapDatas) {
        //全填充或全部击中时按桩号差计算，否则按击中点计算
        boolean isStuff = PatrolSPHelper.getInstance().isPatrolStuff();
        boolean isStuffFull = PatrolSPHelper.getInstance().isPatrolStuffFull();
        // With both fill settings on, computeEffeMapAxis has already marked every point between
        // the first and last hit as a hit, so the pile difference covers the same stretch.
        if (isStuff && isStuffFull) {
            computeEffeDistance();
            return;
        }

        // isFull starts true, so an empty flag list also takes the pile-difference path, while a
        // single miss anywhere sends the calculation to the hit-point path.
        boolean isFull = true;
        if (latLngHitPercent != null) {
            for (int hit : latLngHitPercent) {
                if (hit != 1) {
                    isFull = false;
                    break;
                }
            }
            if (isFull) {
                computeEffeDistance();
            } else {
                computeEffeDistance(streetMapDatas);
            }
        } else {
            computeEffeDistance(streetMapDatas);
        }
    }

    public int computeEffeDistance() {
        /**
         * 巡查路段的有效里程
         * 是根据记录的路段的起始点桩号和终点桩号，计算的这个差值就是有效距离
         */

        if (endPile == null || startPile == null) {
            // Both piles must be present; a null pile means no hit was found or no section start
            // pile was given.
            effeDistance = 0;
        } else {
            effeDistance = endPile - startPile;
            LogUtil.patrolLog("桩号不为空，计算有效里程 终点减去起点 effeDistance = " + effeDistance
                    + "-- endPile = " + endPile
                    + "-- startPile" + startPile);
        }

        //计算出的是负数，直接设置为0
        if (effeDistance <= 0) {
            // An end pile at or before the start pile, for example 5100 - 5120 = -20, gives 0.
            effeDistance = 0;
        }

        return effeDistance;
    }

    public int computeEffeDistance(List<LatLng> streetMapDatas) {
        /**
         * 巡查路段的有效里程
         * 计算互相连续的地图坐标的距离的总和
         */
        int effe = (int) MapUtils.calculateLineDistance(MapStringUtil.getLatLngsToString(getEffeMapAxis()));
        // The effective axis from computeEffeMapAxis takes priority. All its hit points are joined
        // into one polyline, so its length bridges the gaps between separate runs of hits. An axis
        // that measures 0, for example one with a single point, falls through to the per-segment
        // sum.
        if (effe != 0) {
            effeDistance = effe;
            return effeDistance;
        }

        effeDistance = 0;
        if (latLngHitPercent == null) {
            return effeDistance;
        }
        // A segment counts only when both its ends are hits: isHitFirst records that the previous
        // point was a hit, and any miss clears it. For flags [1,1,0,1,1,1] the sum covers segments
        // 0-1, 3-4 and 4-5.
        boolean isHitFirst = false;
        for (int i = 0; i < latLngHitPercent.size(); i++) {
            int hit = latLngHitPercent.get(i);

            if (hit == 1) {
                if (!isHitFirst) {//第一次击中
                    isHitFirst = true;
                } else {
                    try {
                        // The compound += on an int truncates the running total after each
                        // segment; a point index that is out of range throws, and that segment is
                        // skipped.
                        effeDistance += MapUtils.calculateLineDistance(streetMapDatas.get(i - 1), streetMapDatas.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                isHitFirst = false;
            }
        }

        return effeDistance;
    }

    public SubmitPatrolRequest setEffeDistance(int effeDistance) {
        this.effeDistance = effeDistance;
        return this;
    }

    public String getEffeMapAxis() {
        return effeMapAxis;
    }

    public String computeEffeMapAxis(List<LatLng> streetMapDatas) {
        /**
         * （1）如果配置项填了填补距离，那么两个击中点的距离小于该距离时，中间的点设置为击中
         * （2）如果配置项开启了内部连续补点，就把第一个和最后一个击中点中间的点都填充为击中
         */
        effeMapAxis = "";
        // Without flags the axis is empty and no flag is touched.
        if (latLngHitPercent == null) {
            return effeMapAxis;
        }
        //如果数据中带的标记isStuffFull为0且isStuffDistance=0，则不处理数据
        boolean isStuff = PatrolSPHelper.getInstance().isPatrolStuff();
        boolean isStuffFull = PatrolSPHelper.getInstance().isPatrolStuffFull();
        int isStuffDistance = PatrolSPHelper.getInstance().getPatrolStuffDustance();
        int stuffShort = PatrolSPHelper.getInstance().getPatrolStuffShort();
        LogUtil.patrolLog("isStuff = " + isStuff + "--- isStuffFull = " + isStuffFull + "-- isStuffDistance = " + isStuffDistance + "-- stuffShort = " + stuffShort);

        //路段长度不超过stuffShort时，只要有一个点击中就全部设为击中
        if (MapUtils.calculateLineDistance(streetMapDatas) <= stuffShort) {
            boolean isHit = false;
            LogUtil.patrolLog("路段小于300m的");
            for (int hit : latLngHitPercent) {
                if (hit == 1) {
                    isHit = true;
                    break;
                }
            }
            if (isHit) {
                LogUtil.patrolLog("路段小于300m的有至少一个点击中，设置全击中");
                for (int i = latLngHitPercent.size() - 1; i >= 0; i--) {
                    latLngHitPercent.set(i, 1);
                }
            }
        }

        LogUtil.patrolLog("原始latLngHitPercent = " + latLngHitPercent.toString());

        //对点击的数据进行处理---补点等
        List<LatLng> sub = new ArrayList<LatLng>();
        //开启了填充规则
        if (isStuff) {
            // The full fill needs at least two hits: startIndex takes the first hit and endIndex
            // the last one seen. For example, [0,1,0,0,1,0] becomes [0,1,1,1,1,0].
            if (isStuffFull) {
                //全填充---第一个和最后一个击中点中间都填充
                int startIndex = -1;//开始击中的位置
                int endIndex = -1;//最后击中位置
                //找到开始击中的点
                for (int i = 0; i < latLngHitPercent.size(); i++) {
                    int hit = latLngHitPercent.get(i);
                    if (hit == 1) {//击中了
                        if (startIndex == -1) {
                            startIndex = i;
                        } else {
                            endIndex = i;
                        }
                    }
                }
                Log.d("stuff", "startHit = " + startIndex + "-- endHit = " + endIndex);
                //计算需要全填充的index的范围
                if (startIndex != -1 && endIndex != -1) {
                    for (int i = 0; i < latLngHitPercent.size(); i++) {
                        if (i > startIndex && i < endIndex) {
                            latLngHitPercent.set(i, 1);
                        }
                    }
                }
            } else {
                //自定义距离填充
                if (isStuffDistance > 0) {
                    // Every index filled here lies before i, so changing the list inside this loop
                    // does not disturb the scan.
                    int startIndex = -1;
                    int endIndex = -1;
                    for (int i = 0; i < latLngHitPercent.size(); i++) {
                        int hit = latLngHitPercent.get(i);
                        if (hit == 1) {//击中了
                            if (startIndex == -1) {
                                startIndex = i;
                            } else {
                                endIndex = i;
                            }
                        }
                        Log.d("stuff", "startHit = " + startIndex + "-- endHit = " + endIndex);

                        // A pair is filled only when at least one point lies between the two hits
                        // and their distance is below isStuffDistance. The later hit then starts
                        // the next pair, whether or not the gap was filled.
                        if (startIndex != -1 && endIndex != -1) {
                            Log.d("stuff", "startHit 到  endHit 的距离 = " + MapUtils.calculateLineDistance(streetMapDatas.get(startIndex), streetMapDatas.get(endIndex)));
                            //找到了开始和结束的击中的位置，距离小于填充距离时，对中间的位置进行填充
                            if (endIndex - startIndex > 1 && MapUtils.calculateLineDistance(streetMapDatas.get(startIndex), streetMapDatas.get(endIndex)) < isStuffDistance) {
                                for (int j = 0; j < latLngHitPercent.size(); j++) {
                                    if (j > startIndex && j < endIndex) {
                                        latLngHitPercent.set(j, 1);
                                    }
                                }
                            }
                            //还原数据
                            startIndex = endIndex;
                            endIndex = -1;
                        }
                    }
                }
            }
        }

        Log.d("stuff", "填充后latLngHitPercent = " + latLngHitPercent.toString());
        LogUtil.patrolLog("填充后latLngHitPercent = " + latLngHitPercent.toString());
        // Collects the hit points in track order; a flag beyond the end of streetMapDatas is
        // logged and skipped. The rewritten flags stay in latLngHitPercent, and since
        // setLatLngHitPercent stores the caller's list itself, the caller sees them too.
        for (int i = 0; i < latLngHitPercent.size(); i++) {
            int hit = latLngHitPercent.get(i);
            if (hit == 1) {//击中了
                try {
                    sub.add(streetMapDatas.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        effeMapAxis = MapStringUtil.getStringToLatlng(sub);
        return effeMapAxis;
    }

    public SubmitPatrolRequest setEffeMapAxis(String effeMapAxis) {
        this.effeMapAxis = effeMapAxis;
        return this;
    }

    public List<Long> getLatLngHitTime() {
        if (latLngHitTime == null){
            return new ArrayList<>();
        }
        return latLngHitTime;
    }

    public void setLatLngHitTime(List<Long> latLngHitTime) {
        this.latLngHitTime = latLngHitTime;
    }

    public List<Integer> getReportEventIds() {
        return reportEventIds;
    }

    public void setReportEventIds(List<Integer> reportEventIds) {
        this.reportEventIds = reportEventIds;
    }

    public void setReportEventId(int reportEventId) {
        // Appends to the list currently held, which needs reportEventIds to be non-null.
        this.reportEventIds.add(reportEventId);
    }

    public List<Long> getEventKeyList() {
        return eventKeyList;
    }

    public String getRoadLineCode() {
        if (roadLineCode == null) {
            return "";
        }
        return roadLineCode;
    }

    public void setRoadLineCode(String roadLineCode) {
        this.roadLineCode = roadLineCode;
    }

    public void setEventKeyList(List<Long> eventKeyList) {
        this.eventKeyList = eventKeyList;
    }

    public void setEventKeyList(long eventKey) {
        // Appends one key, whereas the List overload replaces the whole list.
        this.eventKeyList.add(eventKey);
    }

    public void removeEventKeyList(int i) {
        // With an int argument List.remove(int) is chosen, so this removes by position, not the
        // element equal to i.
        this.eventKeyList.remove(i);
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getRoadLineName() {
        return roadLineName;
    }

    public void setRoadLineName(String roadLineName) {
        this.roadLineName = roadLineName;
    }

    public int getIsOffset() {
        return isOffset;
    }

    public void setIsOffset(int isOffset) {
        this.isOffset = isOffset;
    }

    public int getRdSectionId() {
        return rdSectionId;
    }

    public void setRdSectionId(int rdSectionId) {
        this.rdSectionId = rdSectionId;
    }

    public String getMapAxis() {
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        //时长为0时，如果扫描的点里面有击中的，默认把时长设置为1，不传0
        if (this.duration == 0) {
            boolean hasHit = false;
            for (int hit : latLngHitPercent) {
                if (hit == 1) {
                    hasHit = true;
                    break;
                }
            }
            if (hasHit) {
                this.duration = 1;
                LogUtil.patrolLog("时长等于0的时候，判断是否有击中，只要有一个击中点就设置为1");
            }
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public int getHitStartPosition() {
        return hitStartPosition;
    }

    public boolean isHitStartPosition() {
        // Only exactly 1 counts as hit.
        return hitStartPosition == 1 ? true : false;
    }

    public void setHitStartPosition(int hitStartPosition) {
        this.hitStartPosition = hitStartPosition;
    }

    public int getHitEndPosition() {
        return hitEndPosition;
    }

    public boolean isHitEndPosition() {
        return hitEndPosition == 1 ? true : false;
    }

    public void setHitEndPosition(int hitEndPosition) {
        this.hitEndPosition = hitEndPosition;
    }

    @Override
    public String toString() {
        // Lists only some fields; section, account, piles, effective values and event keys are
        // left out.
        return "SubmitPatrolRequest{" +
                "distance=" + distance +
                ", duration=" + duration +
                ", startTime=" + startTime +
                ", startPosition='" + startPosition + '\'' +
                ", endPosition='" + endPosition + '\'' +
                ", reportEventIds=" + reportEventIds +
                ", hitStartPosition=" + hitStartPosition +
                ", hitEndPosition=" + hitEndPosition +
                ", isOffset=" + isOffset +
                ", latLngHitPercent=" + latLngHitPercent +
                ", latLngHitTime=" + latLngHitTime +
                '}';
    }

    /**
     * A builder over a plain instance: init must be called first, because every setter writes to
     * the instance it creates. build returns that same instance, not a copy.
     */
    public static class Build {
        private SubmitPatrolRequest submitPatrolRequest;

        public Build init() {
            submitPatrolRequest = new SubmitPatrolRequest();
            return this;
        }

        public Build setRdSectionId(int rdSectionId) {
            submitPatrolRequest.setRdSectionId(rdSectionId);
            return this;
        }

        public Build setMapAxis(String mapAxis) {
            submitPatrolRequest.setMapAxis(mapAxis);
            return this;
        }

        public Build setDistance(int distance) {
            submitPatrolRequest.setDistance(distance);
            return this;
        }

        public Build setRemark(String remark) {
            submitPatrolRequest.setRemark(remark);
            return this;
        }

        public Build setDuration(int duration) {
            // setDuration checks the hit flags, so setLatLngHitPercent must come first for a zero
            // duration to be raised to 1; before that it sees the default empty list.
            submitPatrolRequest.setDuration(duration);
            return this;
        }

        public Build setStartTime(long startTime) {
            submitPatrolRequest.setStartTime(startTime);
            return this;
        }

        public Build setAccount(String account) {
            submitPatrolRequest.setAccount(account);
            return this;
        }

        public Build setStartPosition(String startPosition) {
            submitPatrolRequest.setStartPosition(startPosition);
            return this;
        }

        public Build setEndPosition(String endPosition) {
            submitPatrolRequest.setEndPosition(endPosition);
            return this;
        }

        public Build setReportEventIds(List<Integer> reportEventIds) {
            submitPatrolRequest.setReportEventIds(reportEventIds);
            return this;
        }

        public Build setHitStartPosition(int hit) {
            submitPatrolRequest.setHitStartPosition(hit);
            return this;
        }

        public Build setHitEndPosition(int hit) {
            submitPatrolRequest.setHitEndPosition(hit);
            return this;
        }

        public Build setIsOffset(int is) {
            submitPatrolRequest.setIsOffset(is);
            return this;
        }

        public Build setRoadLineName(String roadLineName) {
            submitPatrolRequest.setRoadLineName(roadLineName);
            return this;
        }

        public Build setRoadLineCode(String roadLineCode) {
            submitPatrolRequest.setRoadLineCode(roadLineCode);
            return this;
        }

        public Build setLatLngHitPercent(List<Integer> latLngHitPercent) {
            submitPatrolRequest.setLatLngHitPercent(latLngHitPercent);
            return this;
        }

        public Build setLatLngHitTime(List<Long> latLngHitTime) {
            submitPatrolRequest.setLatLngHitTime(latLngHitTime);
            return this;
        }

        public Build setEventKeyList(List<Long> eventKeyList) {
            submitPatrolRequest.setEventKeyList(eventKeyList);
            return this;
        }

        public SubmitPatrolRequest build() {
            return submitPatrolRequest;
        }
    }

    /**
     * Replaces distance with the length of a polyline that joins only the hit points, skipping
     * misses and bridging the gaps, unlike the per-segment sum in computeEffeDistance. The flags
     * come from the parameter, which shadows the field.
     */
    public void calculationHitPointDistance(List<Integer> latLngHitPercent, List<LatLng> streetMapDatas) {
        //计算这些点中的击中点的距离
        List<LatLng> latLngList = new ArrayList<LatLng>();
        // Iterates over the points; a point without a matching flag throws inside the try, is
        // logged and is skipped.
        for (int i = 0; i < streetMapDatas.size(); i++) {
            int hit = 0;
            try {
                hit = latLngHitPercent.get(i);
                if (hit == 1) {//击中了
                    LatLng latLng = streetMapDatas.get(i);
                    latLngList.add(latLng);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (latLngList.isEmpty()) {
            // No hit gives a distance of 1 rather than 0, and duration is left unchanged.
            setDistance(1);
        } else {
            int disHit = (int) MapUtils.calculateLineDistance(latLngList);
            setDistance(disHit);
            // When MapUtils.isExceedSpeedMax reports the distance as too fast for the duration,
            // duration is reset to distance / speedMax, truncated; with a speedMax of 10, a
            // distance of 905 gives 90. setDuration may then raise 0 to 1 if the field's flags
            // hold a hit.
            if (MapUtils.isExceedSpeedMax(getDistance(), getDuration())) {
                setDuration((int) (getDistance() / MapUtils.speedMax));
            }
        }
    }

}
