/*
 * Holds one assessment row as a flat set of fields that mixes score-item data, plan data,
 * per-object score counters and tree-position data, and nests further rows of the same type in a
 * child list to form a tree. String getters and getChild turn null into an empty value, but the
 * fields keep null, so the raw value is what gets parceled. writeToParcel and the Parcel
 * constructor must visit the fields in exactly the same order. CREATOR lets Android rebuild an
 * instance, including each child, from a Parcel.
 */
package com.pelvetec.lz.model.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AssessmentInfo implements Parcelable {
    /**
     * Declared apart from the other fields, but it is written and read last in the parcel, after
     * the child list. Its place in that stream is what must stay in step, not its place here.
     */
    private int assmentStatus;
    public int getAssmentStatus() {
        return assmentStatus;
    }

    public void setAssmentStatus(int assmentStatus) {
        this.assmentStatus = assmentStatus;
    }



    private int id;
    private int areaid;
    private int planId;
    private int evaObject;
    private int indexId;
    private int planType;
    private int scoringStatus;
    /**
     * scoringValue, realScore, indexScore and the min/max pair are plain floats; no setter here
     * checks a value against indexScoreMin or indexScoreMax.
     */
    private float scoringValue;
    private int scoringUserId;
    /**
     * scoringTime and createTime are carried as raw longs; this class does no conversion on them.
     */
    private long scoringTime;
    private long createTime;
    private String indexName;
    private float realScore;
    private String indexDesc;
    private float indexScore;
    private float indexScoreMin;
    private float indexScoreMax;
    private String scoringRemark;

    /**
     * Plan fields sit on the same object as the index fields; nothing here keeps them consistent
     * between a parent row and its children.
     */
    private String planName;
    private long startDate;
    private long endDate;
    private String planPeriod;
    private long evaStartDate;
    private long evaEndDate;
    private String planDesc;
    private int status;
    private String remark;
    private long currentTime;

    /**
     * scoreCount and totalScoreCount drive isRated and isNotRated. noScoreCount is not read there,
     * so it can disagree with totalScoreCount minus scoreCount without changing either result.
     */
    private int scoreType;
    private int totalScoreCount;
    private int scoreCount;
    private int noScoreCount;
    private String planTypeName;
    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    private boolean isScoreNotSubmit;

    /**
     * Tree-position fields; parentIndexCode and the child list are independent, and nothing here
     * links one to the other.
     */
    private int indexCode;
    private int parentIndexCode;
    private String indexRoute;
    private int indexType;
    private int sortNo;
    private String standard;
    private int indexLevel;
    /**
     * isLeaf and isCommon are ints, not booleans, so any int value passes through unchanged.
     */
    private int isLeaf;
    private int isCommon;
    private int treeNum;
    private int different;
    private int createUserId;
    private String parentName;

    /**
     * Nested rows of the same type, parceled recursively through CREATOR, so the depth of the tree
     * is limited only by the data.
     */
    private List<AssessmentInfo> child;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getEvaObject() {
        return evaObject;
    }

    public void setEvaObject(int evaObject) {
        this.evaObject = evaObject;
    }

    public int getIndexId() {
        return indexId;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public int getScoringStatus() {
        return scoringStatus;
    }

    public void setScoringStatus(int scoringStatus) {
        this.scoringStatus = scoringStatus;
    }

    public float getScoringValue() {
        return scoringValue;
    }

    public void setScoringValue(float scoringValue) {
        this.scoringValue = scoringValue;
    }

    public int getScoringUserId() {
        return scoringUserId;
    }

    public void setScoringUserId(int scoringUserId) {
        this.scoringUserId = scoringUserId;
    }

    public long getScoringTime() {
        return scoringTime;
    }

    public void setScoringTime(long scoringTime) {
        this.scoringTime = scoringTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIndexName() {
        // Null becomes "" here, but the field stays null and writeToParcel still writes null; the
        // other String getters follow the same rule.
        return indexName == null ? "" : indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public float getRealScore() {
        return realScore;
    }

    public void setRealScore(float realScore) {
        this.realScore = realScore;
    }

    public String getIndexDesc() {
        return indexDesc == null ? "" : indexDesc;
    }

    public void setIndexDesc(String indexDesc) {
        this.indexDesc = indexDesc;
    }

    public float getIndexScore() {
        return indexScore;
    }

    public void setIndexScore(float indexScore) {
        this.indexScore = indexScore;
    }

    public float getIndexScoreMin() {
        return indexScoreMin;
    }

    public void setIndexScoreMin(float indexScoreMin) {
        this.indexScoreMin = indexScoreMin;
    }

    public float getIndexScoreMax() {
        return indexScoreMax;
    }

    public void setIndexScoreMax(float indexScoreMax) {
        this.indexScoreMax = indexScoreMax;
    }

    public String getScoringRemark() {
        return scoringRemark == null ? "" : scoringRemark;
    }

    public void setScoringRemark(String scoringRemark) {
        this.scoringRemark = scoringRemark;
    }

    public String getPlanName() {
        return planName == null ? "" : planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getPlanPeriod() {
        return planPeriod == null ? "" : planPeriod;
    }

    public void setPlanPeriod(String planPeriod) {
        this.planPeriod = planPeriod;
    }

    public long getEvaStartDate() {
        return evaStartDate;
    }

    public void setEvaStartDate(long evaStartDate) {
        this.evaStartDate = evaStartDate;
    }

    public long getEvaEndDate() {
        return evaEndDate;
    }

    public void setEvaEndDate(long evaEndDate) {
        this.evaEndDate = evaEndDate;
    }

    public String getPlanDesc() {
        return planDesc == null ? "" : planDesc;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public int getTotalScoreCount() {
        return totalScoreCount;
    }

    public void setTotalScoreCount(int totalScoreCount) {
        this.totalScoreCount = totalScoreCount;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }

    public int getNoScoreCount() {
        return noScoreCount;
    }

    public void setNoScoreCount(int noScoreCount) {
        this.noScoreCount = noScoreCount;
    }

    public String getPlanTypeName() {
        return planTypeName == null ? "" : planTypeName;
    }

    public void setPlanTypeName(String planTypeName) {
        this.planTypeName = planTypeName;
    }

    public boolean isScoreNotSubmit() {
        return isScoreNotSubmit;
    }

    public void setScoreNotSubmit(boolean scoreNotSubmit) {
        isScoreNotSubmit = scoreNotSubmit;
    }

    public int getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(int indexCode) {
        this.indexCode = indexCode;
    }

    public int getParentIndexCode() {
        return parentIndexCode;
    }

    public void setParentIndexCode(int parentIndexCode) {
        this.parentIndexCode = parentIndexCode;
    }

    public String getIndexRoute() {
        return indexRoute == null ? "" : indexRoute;
    }

    public void setIndexRoute(String indexRoute) {
        this.indexRoute = indexRoute;
    }

    public int getIndexType() {
        return indexType;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getStandard() {
        return standard == null ? "" : standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public int getIndexLevel() {
        return indexLevel;
    }

    public void setIndexLevel(int indexLevel) {
        this.indexLevel = indexLevel;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public int getIsCommon() {
        return isCommon;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }

    public int getTreeNum() {
        return treeNum;
    }

    public void setTreeNum(int treeNum) {
        this.treeNum = treeNum;
    }

    public int getDifferent() {
        return different;
    }

    public void setDifferent(int different) {
        this.different = different;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getParentName() {
        return parentName == null ? "" : parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<AssessmentInfo> getChild() {
        // When no list was set, this returns a new empty ArrayList that is not stored, so anything
        // added to it is lost; call setChild before adding children. A stored list is returned
        // directly, so editing it changes this object.
        return child == null ? new ArrayList<>() : child;
    }

    public void setChild(List<AssessmentInfo> child) {
        this.child = child;
    }


    /**
     * True when the two counters match: 3 of 3 gives true and 2 of 3 gives false. 0 of 0 also
     * gives true, because both counters start at 0.
     */
    public boolean isRated() {
        return scoreCount == totalScoreCount;
    }

    /**
     * Exact negation of isRated, kept as its own method; for 0 of 0 it returns false.
     */
    public boolean isNotRated() {
        return scoreCount != totalScoreCount;
    }


    /**
     * Reads the per-item flag instead of the counters. Only 1 counts as scored, the same value
     * EvaDataParam sets by default. Any other value, including the 0 of a fresh object, counts as
     * not scored.
     */
    public boolean scoreInfoIsRated() {
        return scoringStatus == 1;
    }

    /**
     * Leaves numbers at 0, the flag false, and strings and child null; the getters cover the null
     * strings and the null list.
     */
    public AssessmentInfo() {
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write has a matching read at the same position in the Parcel constructor. Adding,
        // removing or reordering one side alone shifts every later field. A null string is
        // recorded as null by writeString and comes back as null from readString.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.planId);
        dest.writeInt(this.evaObject);
        dest.writeInt(this.indexId);
        dest.writeInt(this.planType);
        dest.writeInt(this.scoringStatus);
        dest.writeFloat(this.scoringValue);
        dest.writeInt(this.scoringUserId);
        dest.writeLong(this.scoringTime);
        dest.writeLong(this.createTime);
        dest.writeString(this.indexName);
        dest.writeFloat(this.realScore);
        dest.writeString(this.indexDesc);
        dest.writeFloat(this.indexScore);
        dest.writeFloat(this.indexScoreMin);
        dest.writeFloat(this.indexScoreMax);
        dest.writeString(this.scoringRemark);
        dest.writeString(this.planName);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeString(this.planPeriod);
        dest.writeLong(this.evaStartDate);
        dest.writeLong(this.evaEndDate);
        dest.writeString(this.planDesc);
        dest.writeInt(this.status);
        dest.writeString(this.remark);
        dest.writeLong(this.currentTime);
        dest.writeInt(this.scoreType);
        dest.writeInt(this.totalScoreCount);
        dest.writeInt(this.scoreCount);
        dest.writeInt(this.noScoreCount);
        dest.writeString(this.planTypeName);
        dest.writeByte(this.isScoreNotSubmit ? (byte) 1 : (byte) 0);
        dest.writeInt(this.indexCode);
        dest.writeInt(this.parentIndexCode);
        dest.writeString(this.indexRoute);
        dest.writeInt(this.indexType);
        dest.writeInt(this.sortNo);
        dest.writeString(this.standard);
        dest.writeInt(this.indexLevel);
        dest.writeInt(this.isLeaf);
        dest.writeInt(this.isCommon);
        dest.writeInt(this.treeNum);
        dest.writeInt(this.different);
        dest.writeInt(this.createUserId);
        dest.writeString(this.parentName);
        // writeTypedList writes each child with its own writeToParcel. A null list is written as a
        // count of -1 and read back as null.
        dest.writeTypedList(this.child);
        // Last write, matching the last read in the constructor.
        dest.writeInt(this.assmentStatus);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; only Android's unparcelling
     * path, through CREATOR, should call this.
     */
    protected AssessmentInfo(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.planId = in.readInt();
        this.evaObject = in.readInt();
        this.indexId = in.readInt();
        this.planType = in.readInt();
        this.scoringStatus = in.readInt();
        this.scoringValue = in.readFloat();
        this.scoringUserId = in.readInt();
        this.scoringTime = in.readLong();
        this.createTime = in.readLong();
        this.indexName = in.readString();
        this.realScore = in.readFloat();
        this.indexDesc = in.readString();
        this.indexScore = in.readFloat();
        this.indexScoreMin = in.readFloat();
        this.indexScoreMax = in.readFloat();
        this.scoringRemark = in.readString();
        this.planName = in.readString();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.planPeriod = in.readString();
        this.evaStartDate = in.readLong();
        this.evaEndDate = in.readLong();
        this.planDesc = in.readString();
        this.status = in.readInt();
        this.remark = in.readString();
        this.currentTime = in.readLong();
        this.scoreType = in.readInt();
        this.totalScoreCount = in.readInt();
        this.scoreCount = in.readInt();
        this.noScoreCount = in.readInt();
        this.planTypeName = in.readString();
        // Any nonzero byte maps to true, so the 1/0 written above round-trips.
        this.isScoreNotSubmit = in.readByte() != 0;
        this.indexCode = in.readInt();
        this.parentIndexCode = in.readInt();
        this.indexRoute = in.readString();
        this.indexType = in.readInt();
        this.sortNo = in.readInt();
        this.standard = in.readString();
        this.indexLevel = in.readInt();
        this.isLeaf = in.readInt();
        this.isCommon = in.readInt();
        this.treeNum = in.readInt();
        this.different = in.readInt();
        this.createUserId = in.readInt();
        this.parentName = in.readString();
        // Uses this class's own CREATOR for every child, so a nested tree is rebuilt depth-first;
        // a null child list stays null.
        this.child = in.createTypedArrayList(AssessmentInfo.CREATOR);
        this.assmentStatus = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to unparcel instances; newArray serves
     * typed array creation.
     */
    public static final Creator<AssessmentInfo> CREATOR = new Creator<AssessmentInfo>() {
        @Override
        public AssessmentInfo createFromParcel(Parcel source) {
            return new AssessmentInfo(source);
        }

        @Override
        public AssessmentInfo[] newArray(int size) {
            return new AssessmentInfo[size];
        }
    };
}
