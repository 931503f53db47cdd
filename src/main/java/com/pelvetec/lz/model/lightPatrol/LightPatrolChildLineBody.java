/*
 * Collects the section reports of one route, identified by pathCode, into a single Parcelable
 * body. setRoadData accepts a section only when its road's route code matches this route. It then
 * adds the section's distance and point count to the route totals, appends the road id to the
 * semicolon-separated sectionIdList and appends the report to details, so ids and reports stay in
 * the same order. sortClockIdsData gathers numeric ids from "code;id" strings that belong to this
 * route. The list getters return a new list when the field is null, which is why each mutator
 * calls the setter after adding.
 */
package com.pelvetec.lz.model.lightPatrol;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.BigDecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class LightPatrolChildLineBody implements Parcelable {

    /**
     * 路线编号	pathCode
     */
    private String pathCode;

    /**
     * 路线名称	pathName
     */
    private String pathName;
    /**
     * 区域ID	areaid
     */
    private int areaid;
    /**
     * 上报巡查列表	details
     */
    private List<LightPatrolChildBody>  details;
    /**
     * 路段id列表，与details按顺序对应，分号分隔	sectionIdList
     */
    private String sectionIdList;
    /**
     * Holds the ids gathered by sortClockIdsData. It stays null until the first id is stored,
     * because until then getClockIdList returns a new, unstored list.
     */
    private List<Long> clockIdList;

    /**
     * 上报路段下点位总量	sectionPointCounts
     */
    private int sectionPointCounts;

    /**
     * 上报路线总里程	pathDistance
     */
    private int pathDistance;

    // 每项格式为 "路线编号;id"，只收集本路线的 id
    public void sortClockIdsData(List<String> strings) {
        for (String splitStr : strings) {
            String[] split = splitStr.split(";");
            // An empty string splits to a single empty part, so blank entries and entries for
            // other routes are skipped here.
            if (TextUtils.isEmpty(split[0]) || !split[0].equals(getPathCode())) {
                continue;
            }
            // This may be a new list when the field is null; setClockIdList below stores it so the
            // first id is not lost.
            List<Long> clockIdList = getClockIdList();
            // An entry such as "G15;" splits to just ["G15"], because trailing empty parts are
            // dropped, so it is skipped here.
            if(split.length < 2 || TextUtils.isEmpty(split[1])){
                continue;
            }
            try {
                // A non-numeric id makes valueOf throw; the exception is caught and only that
                // entry is skipped. Repeated ids are added again, with no check for duplicates.
                clockIdList.add(Long.valueOf(split[1]));
                setClockIdList(clockIdList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setRoadData(PatrolRoad patrolRoad, LightPatrolChildBody submitPatrolRequest) {
        if (!patrolRoad.getRdPathCode().equals(getPathCode())) {
            return;
        }

        // The two distances are added through BigDecimalUtil and the sum's intValue is stored; for
        // example, 1200 and 350 give 1550.
        int resLength = BigDecimalUtil.bigToAdd(getPathDistance(), patrolRoad.getDistance()).intValue();
        setPathDistance(resLength);

        // The point count grows by the number of map points on the added road.
        int pointCount = getSectionPointCounts() + patrolRoad.getMapAxisLatLngs().size();
        setSectionPointCounts(pointCount);

        String sectionIdList;
        // The first id goes in without a separator, so adding ids 12 and then 15 gives "12;15".
        if (TextUtils.isEmpty(getSectionIdList())) {
            sectionIdList = patrolRoad.getId() + "";
        } else {
            sectionIdList = getSectionIdList() + ";" + patrolRoad.getId();
        }
        setSectionIdList(sectionIdList);

        // getDetails may return a new list, so setDetails stores it. The report lands at the same
        // position as its id in sectionIdList.
        List<LightPatrolChildBody>  sections = getDetails();
        sections.add(submitPatrolRequest);
        setDetails(sections);

    }

    public String getPathCode() {
        return pathCode == null ? "" : pathCode;
    }

    public void setPathCode(String pathCode) {
        this.pathCode = pathCode;
    }

    public String getPathName() {
        return pathName == null ? "" : pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public List<LightPatrolChildBody> getDetails() {
        return details == null ? new ArrayList< LightPatrolChildBody >() : details;
    }

    public void setDetails(List<LightPatrolChildBody> details) {
        this.details = details;
    }

    public String getSectionIdList() {
        return sectionIdList == null ? "" : sectionIdList;
    }

    public void setSectionIdList(String sectionIdList) {
        this.sectionIdList = sectionIdList;
    }

    public List<Long> getClockIdList() {
        return clockIdList == null ? new ArrayList<Long>() : clockIdList;
    }

    public void setClockIdList(List<Long> clockIdList) {
        this.clockIdList = clockIdList;
    }

    public int getSectionPointCounts() {
        return sectionPointCounts;
    }

    public void setSectionPointCounts(int sectionPointCounts) {
        this.sectionPointCounts = sectionPointCounts;
    }

    public int getPathDistance() {
        return pathDistance;
    }

    public void setPathDistance(int pathDistance) {
        this.pathDistance = pathDistance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match both the Parcel constructor and readFromParcel. details is
     * written as a typed list using LightPatrolChildBody's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pathCode);
        dest.writeString(this.pathName);
        dest.writeInt(this.areaid);
        dest.writeTypedList(this.details);
        dest.writeString(this.sectionIdList);
        dest.writeList(this.clockIdList);
        dest.writeInt(this.sectionPointCounts);
        dest.writeInt(this.pathDistance);
    }

    /**
     * Overwrites every field in the same order as the Parcel constructor. clockIdList always comes
     * back as a non-null list.
     */
    public void readFromParcel(Parcel source) {
        this.pathCode = source.readString();
        this.pathName = source.readString();
        this.areaid = source.readInt();
        this.details = source.createTypedArrayList(LightPatrolChildBody.CREATOR);
        this.sectionIdList = source.readString();
        this.clockIdList = new ArrayList<Long>();
        source.readList(this.clockIdList, Long.class.getClassLoader());
        this.sectionPointCounts = source.readInt();
        this.pathDistance = source.readInt();
    }

    public LightPatrolChildLineBody() {
    }

    protected LightPatrolChildLineBody(Parcel in) {
        this.pathCode = in.readString();
        this.pathName = in.readString();
        this.areaid = in.readInt();
        this.details = in.createTypedArrayList(LightPatrolChildBody.CREATOR);
        this.sectionIdList = in.readString();
        this.clockIdList = new ArrayList<Long>();
        in.readList(this.clockIdList, Long.class.getClassLoader());
        this.sectionPointCounts = in.readInt();
        this.pathDistance = in.readInt();
    }

    public static final Parcelable.Creator<LightPatrolChildLineBody> CREATOR = new Parcelable.Creator<LightPatrolChildLineBody>() {
        @Override
        public LightPatrolChildLineBody createFromParcel(Parcel source) {
            return new LightPatrolChildLineBody(source);
        }

        @Override
        public LightPatrolChildLineBody[] newArray(int size) {
            return new LightPatrolChildLineBody[size];
        }
    };
}
