/*
 * Holds one record of road safety facility data as a mutable bean that can travel between Android
 * components in a Parcel. Most String getters turn null into an empty string. The fields id,
 * intersection and deceleration are boxed Integers that may stay null and are returned as stored.
 * Two helpers turn numeric codes into Chinese display labels: getAQSS maps whatever code is passed
 * to it, and getStatusStr maps examineStatus. writeToParcel and the Parcel constructor share one
 * fixed field order, and CREATOR routes unparcelling through that constructor.
 */
package com.pelvetec.lz.model.safaty;

import android.os.Parcel;
import android.os.Parcelable;

public class SafatyBean implements Parcelable {

    /**
     * Boxed, so a missing id can be null instead of 0; it is parcelled with writeValue so that the
     * null is kept.
     */
    private Integer id;
    private int areaid;
    private String mapAxis;
    private String location;
    private String rdPathCode;
    private String rdPathName;
    private String rdSectionCode;
    private String startPile;
    private String endPile;
    private String newlyBuilt;
    private String rebuild;
    private int isNeed;
    private int alreadyNeed;
    private String imTime;
    private int isFault;
    private int sign;
    private int marking;
    private int guardrail;
    private int speedBump;
    private int warningPile;
    private int heightLimit;
    private int widthLimit;
    private String other;
    /**
     * Boxed like id, so null is a value distinct from 0 and must be checked before unboxing;
     * deceleration below is the same.
     */
    private Integer intersection;
    private Integer deceleration;
    private String remark;
    private int reportId;
    private int isDepart;
    private int examineId;
    private int examineStatus;
    private String fillingUnit;
    private String fillingTime;
    private String fillingName;
    private String phone;
    private long createTime;

    /**
     * Maps any caller-supplied code to a label: 1 gives 需要且齐全 (needed and complete), 2 gives 需要但缺失
     * (needed but missing), and 3 gives 不需要 (not needed). Every other value, including 0, gives an
     * empty string. It reads no field, so the result depends only on the argument.
     */
    public String getAQSS(int i) {
        switch (i) {
            case 3:
                return "不需要";
            case 2:
                return "需要但缺失";
            case 1:
                return "需要且齐全";
            default:
                return "";
        }
    }

    public String getRebuild() {
        return rebuild == null ? "" : rebuild;
    }

    public void setRebuild(String rebuild) {
        this.rebuild = rebuild;
    }

    public int getIsDepart() {
        return isDepart;
    }

    public void setIsDepart(int isDepart) {
        this.isDepart = isDepart;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * May return null, unlike the String getters; unboxing the result straight into an int would
     * throw NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public String getNewlyBuilt() {
        return newlyBuilt == null ? "" : newlyBuilt;
    }

    public void setNewlyBuilt(String newlyBuilt) {
        this.newlyBuilt = newlyBuilt;
    }

    public int getIsNeed() {
        return isNeed;
    }

    public void setIsNeed(int isNeed) {
        this.isNeed = isNeed;
    }

    public int getAlreadyNeed() {
        return alreadyNeed;
    }

    public void setAlreadyNeed(int alreadyNeed) {
        this.alreadyNeed = alreadyNeed;
    }

    public String getImTime() {
        return imTime == null ? "" : imTime;
    }

    public void setImTime(String imTime) {
        this.imTime = imTime;
    }

    public int getIsFault() {
        return isFault;
    }

    public void setIsFault(int isFault) {
        this.isFault = isFault;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getMarking() {
        return marking;
    }

    public void setMarking(int marking) {
        this.marking = marking;
    }

    public int getGuardrail() {
        return guardrail;
    }

    public void setGuardrail(int guardrail) {
        this.guardrail = guardrail;
    }

    public int getSpeedBump() {
        return speedBump;
    }

    public void setSpeedBump(int speedBump) {
        this.speedBump = speedBump;
    }

    public int getWarningPile() {
        return warningPile;
    }

    public void setWarningPile(int warningPile) {
        this.warningPile = warningPile;
    }

    public int getHeightLimit() {
        return heightLimit;
    }

    public void setHeightLimit(int heightLimit) {
        this.heightLimit = heightLimit;
    }

    public int getWidthLimit() {
        return widthLimit;
    }

    public void setWidthLimit(int widthLimit) {
        this.widthLimit = widthLimit;
    }

    public String getOther() {
        return other == null ? "" : other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * Returns the stored Integer unchanged, so null is possible; getDeceleration behaves the same
     * way.
     */
    public Integer getIntersection() {
        return intersection;
    }

    public void setIntersection(Integer intersection) {
        this.intersection = intersection;
    }

    public Integer getDeceleration() {
        return deceleration;
    }

    public void setDeceleration(Integer deceleration) {
        this.deceleration = deceleration;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public int getExamineId() {
        return examineId;
    }

    public void setExamineId(int examineId) {
        this.examineId = examineId;
    }

    public int getExamineStatus() {
        return examineStatus;
    }

    /**
     * Derives a label from examineStatus rather than from a stored string: 1 gives 已通过 (passed), 2
     * gives 未通过 (not passed), 3 gives 退回 (returned) and 4 gives 未上报 (not reported). Any other
     * value, including the default 0, gives an empty string. For example, after
     * setExamineStatus(3) this returns 退回.
     */
    public String getStatusStr() {
        if (examineStatus == 1) {
            return "已通过";
        } else if (examineStatus == 2) {
            return "未通过";
        } else if (examineStatus == 3) {
            return "退回";
        } else if (examineStatus == 4) {
            return "未上报";
        }
        return "";
    }

    public void setExamineStatus(int examineStatus) {
        this.examineStatus = examineStatus;
    }

    public String getFillingUnit() {
        return fillingUnit == null ? "" : fillingUnit;
    }

    public void setFillingUnit(String fillingUnit) {
        this.fillingUnit = fillingUnit;
    }

    public String getFillingTime() {
        return fillingTime == null ? "" : fillingTime;
    }

    public void setFillingTime(String fillingTime) {
        this.fillingTime = fillingTime;
    }

    public String getFillingName() {
        return fillingName == null ? "" : fillingName;
    }

    public void setFillingName(String fillingName) {
        this.fillingName = fillingName;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    /**
     * All int and long fields start at 0, and all references, including the three Integer fields,
     * start at null.
     */
    public SafatyBean() {
    }

    @Override
    public int describeContents() {
        // Zero: nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type and also records null, which writeInt cannot do,
        // because unboxing a null Integer throws. The constructor reads it back with readValue and
        // a cast.
        dest.writeValue(this.id);
        // From here on, the order must match the constructor exactly, since a Parcel stores values
        // without names; inserting a field in only one of the two methods shifts every later read.
        dest.writeInt(this.areaid);
        dest.writeString(this.mapAxis);
        dest.writeString(this.location);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdSectionCode);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeString(this.newlyBuilt);
        dest.writeString(this.rebuild);
        dest.writeInt(this.isNeed);
        dest.writeInt(this.alreadyNeed);
        dest.writeString(this.imTime);
        dest.writeInt(this.isFault);
        dest.writeInt(this.sign);
        dest.writeInt(this.marking);
        dest.writeInt(this.guardrail);
        dest.writeInt(this.speedBump);
        dest.writeInt(this.warningPile);
        dest.writeInt(this.heightLimit);
        dest.writeInt(this.widthLimit);
        dest.writeString(this.other);
        // Both nullable Integers go through writeValue like id, keeping null distinct from 0.
        dest.writeValue(this.intersection);
        dest.writeValue(this.deceleration);
        dest.writeString(this.remark);
        dest.writeInt(this.reportId);
        dest.writeInt(this.isDepart);
        dest.writeInt(this.examineId);
        dest.writeInt(this.examineStatus);
        dest.writeString(this.fillingUnit);
        dest.writeString(this.fillingTime);
        dest.writeString(this.fillingName);
        dest.writeString(this.phone);
        // createTime is the only long and is written last, so the constructor reads it last with
        // readLong.
        dest.writeLong(this.createTime);
    }

    protected SafatyBean(Parcel in) {
        // readValue returns Object, so the cast restores the Integer, and a written null comes
        // back as null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = in.readInt();
        this.mapAxis = in.readString();
        this.location = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.rdSectionCode = in.readString();
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.newlyBuilt = in.readString();
        this.rebuild = in.readString();
        this.isNeed = in.readInt();
        this.alreadyNeed = in.readInt();
        this.imTime = in.readString();
        this.isFault = in.readInt();
        this.sign = in.readInt();
        this.marking = in.readInt();
        this.guardrail = in.readInt();
        this.speedBump = in.readInt();
        this.warningPile = in.readInt();
        this.heightLimit = in.readInt();
        this.widthLimit = in.readInt();
        this.other = in.readString();
        // Reads the two boxed values at the same position they were written, between other and
        // remark.
        this.intersection = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deceleration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remark = in.readString();
        this.reportId = in.readInt();
        this.isDepart = in.readInt();
        this.examineId = in.readInt();
        this.examineStatus = in.readInt();
        this.fillingUnit = in.readString();
        this.fillingTime = in.readString();
        this.fillingName = in.readString();
        this.phone = in.readString();
        this.createTime = in.readLong();
    }

    /**
     * Android finds this public static field by name; createFromParcel delegates to the protected
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<SafatyBean> CREATOR = new Parcelable.Creator<SafatyBean>() {
        @Override
        public SafatyBean createFromParcel(Parcel source) {
            return new SafatyBean(source);
        }

        @Override
        public SafatyBean[] newArray(int size) {
            return new SafatyBean[size];
        }
    };
}
