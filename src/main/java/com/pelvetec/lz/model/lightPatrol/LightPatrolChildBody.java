/*
 * Holds the report for one patrolled road section. It derives the effective track, the start and
 * end pile values and the effective distance from latLngHitPercent, a list of 0/1 hit flags that
 * lines up index by index with the section's system track. computeEffeMapAxis first rewrites the
 * hit list in place, using fill settings read from PatrolSPHelper, and stores the hit points as
 * effeMapAxis. computeStartPile and computeEndPile turn the first and last hit into pile values,
 * and setEffeDistance then uses either those piles or the stored track, so it depends on those
 * earlier calls. The object is Parcelable and writes and reads its fields in one fixed order.
 */
package com.pelvetec.lz.model.lightPatrol;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hit index k always refers to point k of the systemTrack argument, so each compute method should
 * be passed the same track that the hit list was built against.
 */
public class LightPatrolChildBody implements Parcelable {
    /**
     * 区域ID	areaid
     */
    private int areaid;
    /**
     * 巡查路段ID	rdSectionId
     */
    private int rdSectionId;
    /**
     * 系统轨迹串	mapAxis
     */
    private String mapAxis;

    /**
     * 有效轨迹串	effeMapAxis
     */
    private String effeMapAxis;

    /**
     * 巡查里程	distance
     */
    private int distance;
    /**
     * 备注	remark
     */
    private String remark;
    /**
     * 巡查时长	duration
     */
    private int duration;
    /**
     * 起点桩号	startPile
     */
    private Integer startPile;
    /**
     * 终点桩号	endPile
     */
    private Integer endPile;

    /**
     * 有效巡查里程	effeDistance （单位米，默认0）
     */
    private int effeDistance;

    //本次击中的起点位置
    private int hitStartPosition;
    //本次击中的终点位置
    private int hitEndPosition;

    // 系统轨迹每个点是否击中，1 为击中
    private List<Integer> latLngHitPercent;

    /**
     * 开始记录时间
     */
    private Long startTime;

    /**
     * Builds the effective track from latLngHitPercent and systemTrack, stores it in effeMapAxis
     * and also returns it. The short-section and fill rules change the hit list in place, so the
     * later calls to computeStartPile, computeEndPile and computeEffeDistance see the filled hits,
     * not the raw ones.
     */
    public String computeEffeMapAxis(List<LatLng> systemTrack) {
        String allEffectLatlngsStr = "";
        // Clears any earlier result first, so a null hit list leaves effeMapAxis empty rather than
        // holding a stale track.
        effeMapAxis = allEffectLatlngsStr;
        if (latLngHitPercent == null) {
            return allEffectLatlngsStr;
        }
        // The fill switches and thresholds are read from stored settings on every call.
        // isStuffDistance is the largest gap that distance filling will bridge, and stuffShort is
        // the section length at or below which a single hit counts for the whole section; both are
        // compared with MapUtils distances.
        boolean isStuff = PatrolSPHelper.getInstance().isPatrolStuff();
        boolean isStuffFull = PatrolSPHelper.getInstance().isPatrolStuffFull();
        int isStuffDistance = PatrolSPHelper.getInstance().getPatrolStuffDustance();

        int stuffShort = PatrolSPHelper.getInstance().getPatrolStuffShort();

        LogUtil.patrolLog("isStuff = " + isStuff + "--- isStuffFull = " + isStuffFull + "-- isStuffDistance = " + isStuffDistance + "-- stuffShort = " + stuffShort);

        // Length of the whole system track, used only by the short-section rule below.
        double sysTrackDistance = MapUtils.calculateLineDistance(systemTrack);

        // Short-section rule: with a track length of 250 and a stuffShort of 300, hits [0,0,1,0]
        // become [1,1,1,1]; with no hit at all the list is left unchanged.
        if (sysTrackDistance <= stuffShort) {
            LogUtil.patrolLog("路段小于300m的");
            boolean isHit = false;
            for (Integer hit : latLngHitPercent) {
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

        List<LatLng> allEffectLatlngs = new ArrayList<>();

        //判断是否有填充
        if (isStuff) {
            //全匹配
            if (isStuffFull) {
                // Full fill: after this loop startHit is the first hit and endHit is the last hit
                // after it. For example, [0,1,0,0,1,0] gives 1 and 4, so indices 2 and 3 are
                // filled and both ends stay unhit.
                int startHit = -1;
                int endHit = -1;
                for (int i = 0; i < latLngHitPercent.size(); i++) {
                    if (latLngHitPercent.get(i) == 1) {
                        if (startHit == -1) {
                            startHit = i;
                        } else {
                            endHit = i;
                        }
                    }
                }
                Log.d("stuff", "startHit = " + startHit + "-- endHit = " + endHit);
                // With only one hit, endHit stays at -1 and nothing is filled.
                if (startHit != -1 && endHit != -1) {
                    for (int i = 0; i < latLngHitPercent.size(); i++) {
                        if (i > startHit && i < endHit) {
                            latLngHitPercent.set(i, 1);
                        }
                    }
                }
            } else if (isStuffDistance > 0) {

                // Distance fill pairs each hit with the next: first with second, second with third,
                // and so on. The points strictly between a pair are filled only if the pair is more than
                // one index apart and the straight-line distance between its two track points is
                // below isStuffDistance. With isStuffDistance of 0 or less, this branch is
                // skipped.
                int startHit = -1;
                int endHit = -1;
                for (int i = 0; i < latLngHitPercent.size(); i++) {
                    if (latLngHitPercent.get(i) == 1) {
                        if (startHit == -1) {
                            startHit = i;
                        } else {
                            endHit = i;
                        }
                    }

                    Log.d("stuff", "startHit = " + startHit + "-- endHit = " + endHit);
                    // Each pair is checked as soon as its second hit is seen, inside the same
                    // pass.
                    if (startHit != -1 && endHit != -1) {
                        Log.d("stuff", "startHit 到  endHit 的距离 = " + MapUtils.calculateLineDistance(systemTrack.get(startHit), systemTrack.get(endHit)));
                        // Example: with an isStuffDistance of 50, hits at 2 and 5 whose points lie
                        // 40 apart fill indices 3 and 4. If the points lie 60 apart, or the hits
                        // are adjacent, such as 2 and 3, nothing changes.
                        if (endHit - startHit > 1 && MapUtils.calculateLineDistance(systemTrack.get(startHit), systemTrack.get(endHit)) < isStuffDistance) {
                            for (int j = startHit; j < latLngHitPercent.size(); j++) {
                                if (j > startHit && j < endHit) {
                                    latLngHitPercent.set(j, 1);
                                }
                            }
                        }
                        // The later hit starts the next pair, so with hits at 1, 4 and 6 both
                        // gaps 1..4 and 4..6 are checked.
                        startHit = endHit;
                        endHit = -1;
                    }
                }
            }
        }


        Log.d("stuff", "填充后latLngHitPercent = " + latLngHitPercent.toString());
        LogUtil.patrolLog("填充后latLngHitPercent = " + latLngHitPercent.toString());

        // Collects the track points whose entry is 1, in track order. An index past the end of
        // systemTrack throws inside get; the exception is caught, that point is skipped and the
        // loop goes on.
        for (int k = 0; k < latLngHitPercent.size(); k++) {
            if (latLngHitPercent.get(k) == 1) {
                try {
                    allEffectLatlngs.add(systemTrack.get(k));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // Only hit points are kept, so any gap left unfilled is joined in a straight line across
        // it in the stored track.
        allEffectLatlngsStr = MapStringUtil.getStringToLatlng(allEffectLatlngs);
        effeMapAxis = allEffectLatlngsStr;
        return allEffectLatlngsStr;
    }

    /**
     * Sets startPile to the value StringUtil.getDisToPile gives for startPileStr, plus the track
     * length from point 0 through the first hit point, truncated to int. For example, a value of
     * 1200 and a first hit at index 3 that lies 150.7 along the track give 1350. It stores and
     * returns null when the hit list is null, startPileStr is empty or no entry is 1.
     */
    public Integer computeStartPile(String roadName, List<LatLng> systemTrack, String startPileStr) {
        startPile = null;
        if (latLngHitPercent == null) {
            return startPile;
        }

        if (TextUtils.isEmpty(startPileStr)) {
            return startPile;
        }

        for (int i = 0; i < latLngHitPercent.size(); i++) {
            if (latLngHitPercent.get(i) == 1) {
                List<LatLng> latlngs = systemTrack.subList(0, i + 1);
                int distance = (int) MapUtils.calculateLineDistance(latlngs);
                startPile = StringUtil.getDisToPile(startPileStr) + distance;
                LogUtil.patrolLog("计算有效起点点桩号 --- ，路段名=" + roadName + "; 路段起点桩号 = " + startPileStr + "; 击中起点桩号=" + distance + "; startPile = " + startPile);

                return startPile;
            }
        }
        return startPile;
    }

    /**
     * Works like computeStartPile but scans from the end for the last hit. The length is still
     * measured from track point 0 and added to the section's start pile, so a last hit 450 along
     * the track from a start value of 1200 gives 1650. The result is null under the same
     * conditions.
     */
    public Integer computeEndPile(String roadName, List<LatLng> systemTrack, String startPileStr) {
        endPile = null;
        if (latLngHitPercent == null) {
            return endPile;
        }

        if (TextUtils.isEmpty(startPileStr)) {
            return endPile;
        }

        for (int i = latLngHitPercent.size() - 1; i >= 0; i--) {
            if (latLngHitPercent.get(i) == 1) {
                List<LatLng> latlngs = systemTrack.subList(0, i + 1);
                int distance = (int) MapUtils.calculateLineDistance(latlngs);
                endPile = StringUtil.getDisToPile(startPileStr) + distance;
                LogUtil.patrolLog("计算有效终点桩号 --- ，路段名=" + roadName + "; 路段起点桩号 = " + startPileStr + "; 击中终点桩号=" + distance + "; endPile = " + endPile);

                return endPile;
            }
        }
        return endPile;

    }


    /**
     * Chooses how effeDistance is derived. When both isStuff and isStuffFull are on, or every hit
     * entry is 1, it is the end pile minus the start pile, so computeStartPile and computeEndPile
     * must have run first. Otherwise it is measured along the track by computeEffeDistance(List),
     * which reads effeMapAxis and so needs computeEffeMapAxis to have run first. An empty hit list
     * counts as all hit.
     */
    public void setEffeDistance(List<LatLng> systemTrack) {
        boolean isStuff = PatrolSPHelper.getInstance().isPatrolStuff();
        boolean isStuffFull = PatrolSPHelper.getInstance().isPatrolStuffFull();
        if (!isStuff || !isStuffFull) {
            if (latLngHitPercent != null) {
                boolean isAllHit = true;
                for (Integer isHit : latLngHitPercent) {
                    if (isHit != 1) {
                        isAllHit = false;
                        break;
                    }
                }

                if (isAllHit) {
                    computeEffeDistance();
                } else {
                    computeEffeDistance(systemTrack);
                }
            } else {
                computeEffeDistance(systemTrack);
            }
        } else {
            computeEffeDistance();
        }
    }

    /**
     * Stores and returns the length of the stored effective track, truncated to int. Only when
     * that length is 0, for example when effeMapAxis is empty, does it fall back to adding up
     * track segments whose two ends are both hit.
     */
    public int computeEffeDistance(List<LatLng> systemTrack) {
        int allEffectLength = 0;
        List<LatLng> allEffectLatlngs = MapStringUtil.getLatLngsToString(getEffeMapAxis());
        allEffectLength = (int) MapUtils.calculateLineDistance(allEffectLatlngs);

        if (allEffectLength != 0) {
            effeDistance = allEffectLength;
            return allEffectLength;
        }
        if (latLngHitPercent == null) {
            effeDistance = 0;
            return 0;
        }

        // lastHitPositive records whether the previous entry was a hit, so a segment from i-1 to i
        // counts only inside a run of hits. For example, [1,1,0,1,1,1] adds segments 0-1, 3-4 and
        // 4-5 and nothing across the gap.
        boolean lastHitPositive = false;
        for (int i = 0; i < latLngHitPercent.size(); i++) {
            if (latLngHitPercent.get(i) == 1) {
                if (!lastHitPositive) {
                    lastHitPositive = true;
                } else {
                    // A hit index beyond the end of systemTrack makes get throw; the exception is
                    // caught and that segment adds nothing.
                    try {
                        allEffectLength += MapUtils.calculateLineDistance(systemTrack.get(i - 1), systemTrack.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                lastHitPositive = false;
            }
        }
        effeDistance = allEffectLength;
        return allEffectLength;
    }

    /**
     * 计算有效巡查里程	effeDistance （单位米，默认0）
     */
    public int computeEffeDistance() {
        // A missing pile, or a difference of 0 or less, gives 0. For example, a start of 1350 and
        // an end of 1800 give 450, while a start of 1800 and an end of 1350 give 0.
        if (endPile == null || startPile == null) {
            effeDistance = 0;
        } else {
            effeDistance = endPile - startPile;
            LogUtil.patrolLog("桩号不为空，计算有效里程 终点减去起点 effeDistance = " + effeDistance + "-- endPile = " + endPile + "-- startPile" + startPile);
        }
        if (effeDistance <= 0) {
            effeDistance = 0;
        }
        return effeDistance;
    }


    /**
     * Returns "" instead of null, so computeEffeDistance(List) always passes a string to the
     * parser.
     */
    public String getEffeMapAxis() {
        return effeMapAxis == null ? "" : effeMapAxis;
    }

    public void setEffeMapAxis(String effeMapAxis) {
        this.effeMapAxis = effeMapAxis;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getRdSectionId() {
        return rdSectionId;
    }

    public void setRdSectionId(int rdSectionId) {
        this.rdSectionId = rdSectionId;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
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
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Integer getStartPile() {
        return startPile;
    }

    public void setStartPile(Integer startPile) {
        this.startPile = startPile;
    }

    public Integer getEndPile() {
        return endPile;
    }

    public void setEndPile(Integer endPile) {
        this.endPile = endPile;
    }

    public int getEffeDistance() {
        return effeDistance;
    }

    public void setEffeDistance(int effeDistance) {
        this.effeDistance = effeDistance;
    }

    public int getHitStartPosition() {
        return hitStartPosition;
    }

    public void setHitStartPosition(int hitStartPosition) {
        this.hitStartPosition = hitStartPosition;
    }

    public int getHitEndPosition() {
        return hitEndPosition;
    }

    public void setHitEndPosition(int hitEndPosition) {
        this.hitEndPosition = hitEndPosition;
    }

    /**
     * When the field is null, this returns a new empty list that is not stored, so adding to it
     * leaves this object unchanged; use setLatLngHitPercent instead.
     */
    public List<Integer> getLatLngHitPercent() {
        return latLngHitPercent == null ? new ArrayList<Integer>() : latLngHitPercent;
    }

    public void setLatLngHitPercent(List<Integer> latLngHitPercent) {
        this.latLngHitPercent = latLngHitPercent;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEffeStartTime() {
        return effeStartTime;
    }

    public void setEffeStartTime(Long effeStartTime) {
        this.effeStartTime = effeStartTime;
    }

    private Long effeStartTime;

    public LightPatrolChildBody() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. The nullable Integer and
     * Long fields go through writeValue and readValue, so a null value survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areaid);
        dest.writeInt(this.rdSectionId);
        dest.writeString(this.mapAxis);
        dest.writeString(this.effeMapAxis);
        dest.writeInt(this.distance);
        dest.writeString(this.remark);
        dest.writeInt(this.duration);
        dest.writeValue(this.startPile);
        dest.writeValue(this.endPile);
        dest.writeInt(this.effeDistance);
        dest.writeInt(this.hitStartPosition);
        dest.writeInt(this.hitEndPosition);
        dest.writeList(this.latLngHitPercent);
        dest.writeValue(this.startTime);
        dest.writeValue(this.effeStartTime);
    }

    protected LightPatrolChildBody(Parcel in) {
        this.areaid = in.readInt();
        this.rdSectionId = in.readInt();
        this.mapAxis = in.readString();
        this.effeMapAxis = in.readString();
        this.distance = in.readInt();
        this.remark = in.readString();
        this.duration = in.readInt();
        this.startPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.effeDistance = in.readInt();
        this.hitStartPosition = in.readInt();
        this.hitEndPosition = in.readInt();
        // A new list is created before readList fills it, so latLngHitPercent is never null after
        // unparcelling.
        this.latLngHitPercent = new ArrayList<Integer>();
        in.readList(this.latLngHitPercent, Integer.class.getClassLoader());
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.effeStartTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; LightPatrolChildLineBody uses
     * it to read its details list.
     */
    public static final Parcelable.Creator<LightPatrolChildBody> CREATOR = new Parcelable.Creator<LightPatrolChildBody>() {
        @Override
        public LightPatrolChildBody createFromParcel(Parcel source) {
            return new LightPatrolChildBody(source);
        }

        @Override
        public LightPatrolChildBody[] newArray(int size) {
            return new LightPatrolChildBody[size];
        }
    };
}
