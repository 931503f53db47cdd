/*
 * Holds the safety-facility status of a road, made up of descriptive strings, several plain int
 * codes for facility items and two nullable Integer codes, and moves it through Parcel. getAQSS
 * converts a code into a fixed Chinese label for display. The int fields cannot be null, so an
 * item that was never set reads as 0, while intersection and deceleration keep a null through the
 * parcel round trip by using writeValue.
 */
package com.pelvetec.lz.model.peojectManage.plan;

import android.os.Parcel;
import android.os.Parcelable;

public class SafatyStatusInfo implements Parcelable {
    private String newlyBuilt;//公路现状□新建□改建
    private String rebuild;//公路类型
    /**
     * Primitive int, like the facility codes below, so an unset value is 0 and is parceled as 0
     * rather than null.
     */
    private int isNeed;//安保设施是否需要
    private int alreadyNeed;//已有是否齐全
    private String imTime;//实际维修时间
    private int isFault;//是否存在安全隐患
    private int sign;//交通标志
    private int marking;//道路标线
    private int guardrail;//护栏
    private int speedBump;//减速带
    private int warningPile;//警示桩
    private int heightLimit;//限高
    private int widthLimit;//限宽
    private String other;//其它
    /**
     * Integer rather than int, so null marks a missing value, and that null survives parceling.
     */
    private Integer intersection;//安全隐患道路1
    private Integer deceleration;//安全隐患道路2


    /**
     * Maps 1, 2 and 3 to the labels for needed and complete, needed but missing, and not needed.
     * Every other value, including the default 0 of an unset int field, returns a dash; for
     * example, getAQSS(getGuardrail()) on a newly constructed object gives a dash.
     */
    public String getAQSS(int pos) {
        if (pos == 1) {
            return "需要且齐全";
        } else if (pos == 2) {
            return "需要但缺失";
        } else if (pos == 3) {
            return "不需要";
        }
        return "-";
    }

    /**
     * As with the other String getters here, null becomes an empty string. The int and Integer
     * getters return their fields unchanged.
     */
    public String getNewlyBuilt() {
        return newlyBuilt == null ? "" : newlyBuilt;
    }

    public void setNewlyBuilt(String newlyBuilt) {
        this.newlyBuilt = newlyBuilt;
    }

    public String getRebuild() {
        return rebuild == null ? "" : rebuild;
    }

    public void setRebuild(String rebuild) {
        this.rebuild = rebuild;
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

    public SafatyStatusInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract with the Parcel constructor: two strings, two ints, imTime,
     * eight ints, other, then the two Integers. Any change must be made on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Uses writeValue rather than writeInt so that a null Integer is recorded as null instead
        // of throwing on unboxing.
        dest.writeValue(this.intersection);
        dest.writeValue(this.deceleration);
    }

    protected SafatyStatusInfo(Parcel in) {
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
        // Reads back the boxed value or null. The cast holds because only an Integer or null is
        // ever written here.
        this.intersection = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deceleration = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android reads this public static CREATOR to unparcel the class, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<SafatyStatusInfo> CREATOR = new Creator<SafatyStatusInfo>() {
        @Override
        public SafatyStatusInfo createFromParcel(Parcel source) {
            return new SafatyStatusInfo(source);
        }

        @Override
        public SafatyStatusInfo[] newArray(int size) {
            return new SafatyStatusInfo[size];
        }
    };
}
