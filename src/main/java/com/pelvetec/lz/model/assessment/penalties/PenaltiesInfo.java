/*
 * Represents one penalty deduction record with its reason, location fields, road path code and
 * name, deduction type, town, start and end positions, reporting user, creation time, and the
 * administrator users the deduction targets. Besides plain getters and chainable setters, it
 * builds two display strings. One joins the targets' names, and the other combines the road name
 * with the position range. It travels between Android components as a Parcelable, with the target
 * list nested through EvaDeductObjectVOList's CREATOR. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.pelvetec.lz.model.assessment.penalties;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @DESC 处罚 扣分
 */

public class PenaltiesInfo implements Parcelable {

    /**
     * 扣分机构ids 对应的机构用户
     */
    private List<EvaDeductObjectVOList> evaDeductObjectVOList;
    private String reason;
    private String mapAxis;
    private String position;
    private String mileage;
    private String rdPathCode;
    private String rdPathName;
    /**
     * 扣分类型id
     */
    private int deductType;
    private String deductTypeName;
    private String townName;
    private String startPosition;
    private String endPosition;
    private String fromUserName;
    private long createTime;

    public String getFromUserName() {
        return fromUserName == null ? "" : fromUserName;
    }

    public PenaltiesInfo setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
        return this;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public PenaltiesInfo setPosition(String position) {
        this.position = position;
        return this;
    }

    public String getDeductTypeName() {
        return deductTypeName == null ? "" : deductTypeName;
    }

    public PenaltiesInfo setDeductTypeName(String deductTypeName) {
        this.deductTypeName = deductTypeName;
        return this;
    }

    public String getStartPosition() {
        return startPosition == null ? "" : startPosition;
    }

    public PenaltiesInfo setStartPosition(String startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public String getEndPosition() {
        return endPosition == null ? "" : endPosition;
    }

    public PenaltiesInfo setEndPosition(String endPosition) {
        this.endPosition = endPosition;
        return this;
    }

    /**
     * When no list is set, each call returns a new empty list that is not stored, so adding to it
     * has no effect on this record.
     */
    public List<EvaDeductObjectVOList> getEvaDeductObjectVOList() {
        return evaDeductObjectVOList == null ? new ArrayList<EvaDeductObjectVOList>() : evaDeductObjectVOList;
    }

    public PenaltiesInfo setEvaDeductObjectVOList(List<EvaDeductObjectVOList> evaDeductObjectVOList) {
        this.evaDeductObjectVOList = evaDeductObjectVOList;
        return this;
    }

    /**
     * Joins the targets' admin names with "、" between them; names A, B, C give "A、B、C", and an
     * empty list gives "". A separator is added only once the buffer already holds text. An entry
     * with an empty name therefore adds nothing, and if it comes first, the next name gets no
     * separator in front.
     */
    public String getEvaDeductObjectVOStrings() {
        StringBuffer str = new StringBuffer();
        for (EvaDeductObjectVOList objectVOList : getEvaDeductObjectVOList()
        ) {
            if (!str.toString().isEmpty()) {
                str.append("、");
            }
            str.append(objectVOList.getAdminUserName());
        }
        return str.toString();
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    /**
     * Builds "name：start-end" with a full-width colon; road name R, start S and end E give
     * "R：S-E". Missing parts come through as "", so a record with none of them set gives "：-".
     */
    public String getRdPathNameAndRoadName() {
        return getRdPathName() + "：" + getStartPosition() + "-" + getEndPosition();
    }

    public PenaltiesInfo setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }


    public String getReason() {
        return reason == null ? "" : reason;
    }

    public PenaltiesInfo setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public PenaltiesInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public String getMileage() {
        return mileage == null ? "" : mileage;
    }

    public PenaltiesInfo setMileage(String mileage) {
        this.mileage = mileage;
        return this;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public PenaltiesInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }


    public int getDeductType() {
        return deductType;
    }

    public PenaltiesInfo setDeductType(int deductType) {
        this.deductType = deductType;
        return this;
    }


    /**
     * Unlike the other string getters, this returns the stored value as is, so it can be null.
     */
    public String getTownName() {
        return townName;
    }

    public PenaltiesInfo setTownName(String townName) {
        this.townName = townName;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public PenaltiesInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public PenaltiesInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested list goes first; a null list is recorded so that it reads back as null.
        dest.writeTypedList(this.evaDeductObjectVOList);
        dest.writeString(this.reason);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeString(this.mileage);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeInt(this.deductType);
        dest.writeString(this.deductTypeName);
        dest.writeString(this.townName);
        dest.writeString(this.startPosition);
        dest.writeString(this.endPosition);
        dest.writeString(this.fromUserName);
        dest.writeLong(this.createTime);
    }

    /**
     * Reads every field in the order writeToParcel wrote it, and rebuilds the nested list entry by
     * entry with EvaDeductObjectVOList.CREATOR.
     */
    protected PenaltiesInfo(Parcel in) {
        this.evaDeductObjectVOList = in.createTypedArrayList(EvaDeductObjectVOList.CREATOR);
        this.reason = in.readString();
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.mileage = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.deductType = in.readInt();
        this.deductTypeName = in.readString();
        this.townName = in.readString();
        this.startPosition = in.readString();
        this.endPosition = in.readString();
        this.fromUserName = in.readString();
        this.createTime = in.readLong();
    }

    /**
     * DeductByToUserInfo uses this to rebuild its deduction list from a Parcel.
     */
    public static final Creator<PenaltiesInfo> CREATOR = new Creator<PenaltiesInfo>() {
        @Override
        public PenaltiesInfo createFromParcel(Parcel source) {
            return new PenaltiesInfo(source);
        }

        @Override
        public PenaltiesInfo[] newArray(int size) {
            return new PenaltiesInfo[size];
        }
    };
}
