/*
 * Holds one inspection record and parcels it. The record covers location, route, pile, unit and
 * fill time; paired text fields for inlet, outlet, sides, top, bottom and nearby parts; two coded
 * status fields; and check details and times. Each status code is stored as an Integer and shown
 * as a label. getTechStatusStr and getMainStatusStr turn a code into its label, and the ByStr
 * methods turn a label back into a code. The static arrays list the labels in code order, so an
 * index plus one gives the code. String getters turn null into "", and writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.pelvetec.lz.model.ncg.patrol.culvert;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CulvertPatrolBean implements Parcelable {

    /**
     * Boxed Integers let id, areaid, userId and the two codes stay null when unset; their getters
     * return null rather than a default.
     */
    private Integer id;
    private Integer areaid;
    private String areaName;
    private String rdPathCode;
    private String rdPathName;
    private String pile;
    private String maintainUnit;
    private String culType;
    private String fillTime;
    private String input01;
    private String input02;
    private String output01;
    private String output02;
    private String flanks01;
    private String flanks02;
    private String top01;
    private String top02;
    private String bottom01;
    private String bottom02;
    private String nearby01;
    private String nearby02;
    private Integer techStatus;//技术状况：1好，2较好，3较差，4差，5危险
    private Integer mainStatus; //养护状况：1日常养护，2维修，3加固，4改建
    private String nextCheck;
    private String remark;
    private String dutyName;
    private String checkName;
    private String checkTime;
    private Integer userId;
    private String createTime;

    /**
     * Maps the stored code to its label: 1 through 5 give the five labels in the order of the
     * field comment, while null or any other value, such as 0 or 6, gives an empty string.
     */
    public String getTechStatusStr() {
        if (getTechStatus() == null) {
            return "";
        }
        // Unboxes the Integer; the null check above keeps this from throwing.
        switch (getTechStatus()) {
            case 1:
                return "好";
            case 2:
                return "较好";
            case 3:
                return "较差";
            case 4:
                return "差";
            case 5:
                return "危险";
        }
        return "";
    }

    /**
     * Inverse of getTechStatusStr: an exact label match returns 1 to 5, e.g. "较差" returns 3.
     * Empty, null or unknown text returns null, so setTechStatus(getTechStatusByStr(s)) clears the
     * status rather than storing a bad code.
     */
    public Integer getTechStatusByStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if ("好".equals(str)) {
            return 1;
        }
        if ("较好".equals(str)) {
            return 2;
        }
        if ("较差".equals(str)) {
            return 3;
        }
        if ("差".equals(str)) {
            return 4;
        }
        if ("危险".equals(str)) {
            return 5;
        }

        return null;
    }

    /**
     * Labels are in code order, so array index i maps to code i + 1, e.g. index 2 is "较差", which
     * is code 3. A new array is built on each call, so a caller may change it without touching
     * others.
     */
    public static String[] getTechStatusStrs() {
        return new String[]{"好", "较好", "较差", "差", "危险"};
    }


    /**
     * Uses the same scheme as getTechStatusStr for mainStatus: 1 to 4 map to the four labels, and
     * null or any other code gives "".
     */
    public String getMainStatusStr() {
        if (getMainStatus() == null) {
            return "";
        }
        switch (getMainStatus()) {
            case 1:
                return "日常养护";
            case 2:
                return "维修";
            case 3:
                return "加固";
            case 4:
                return "改建";
        }
        return "";
    }

    /**
     * Turns a mainStatus label back into 1 to 4, e.g. "加固" gives 3; empty, null or unmatched text
     * gives null. Like getTechStatusByStr, it reads no instance state.
     */
    public Integer getMainStatusByStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if ("日常养护".equals(str)) {
            return 1;
        }
        if ("维修".equals(str)) {
            return 2;
        }
        if ("加固".equals(str)) {
            return 3;
        }
        if ("改建".equals(str)) {
            return 4;
        }

        return null;
    }

    /**
     * Index i of this array is code i + 1, matching getMainStatusStr and getMainStatusByStr; keep
     * all three in step when a label is added or renamed.
     */
    public static String[] getMainStatusStrs() {
        return new String[]{"日常养护", "维修", "加固", "改建"};
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * String getters here replace null with "", so callers can use them without null checks; the
     * field itself keeps null until set.
     */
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

    public String getPile() {
        return pile == null ? "" : pile;
    }

    public void setPile(String pile) {
        this.pile = pile;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }

    public String getCulType() {
        return culType == null ? "" : culType;
    }

    public void setCulType(String culType) {
        this.culType = culType;
    }

    public String getFillTime() {
        return fillTime == null ? "" : fillTime;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    /**
     * Each part has a 01 and a 02 value, read and written as separate strings; in writeToParcel
     * they run input, output, flanks, top, bottom, nearby.
     */
    public String getInput01() {
        return input01 == null ? "" : input01;
    }

    public void setInput01(String input01) {
        this.input01 = input01;
    }

    public String getInput02() {
        return input02 == null ? "" : input02;
    }

    public void setInput02(String input02) {
        this.input02 = input02;
    }

    public String getOutput01() {
        return output01 == null ? "" : output01;
    }

    public void setOutput01(String output01) {
        this.output01 = output01;
    }

    public String getOutput02() {
        return output02 == null ? "" : output02;
    }

    public void setOutput02(String output02) {
        this.output02 = output02;
    }

    public String getFlanks01() {
        return flanks01 == null ? "" : flanks01;
    }

    public void setFlanks01(String flanks01) {
        this.flanks01 = flanks01;
    }

    public String getFlanks02() {
        return flanks02 == null ? "" : flanks02;
    }

    public void setFlanks02(String flanks02) {
        this.flanks02 = flanks02;
    }

    public String getTop01() {
        return top01 == null ? "" : top01;
    }

    public void setTop01(String top01) {
        this.top01 = top01;
    }

    public String getTop02() {
        return top02 == null ? "" : top02;
    }

    public void setTop02(String top02) {
        this.top02 = top02;
    }

    public String getBottom01() {
        return bottom01 == null ? "" : bottom01;
    }

    public void setBottom01(String bottom01) {
        this.bottom01 = bottom01;
    }

    public String getBottom02() {
        return bottom02 == null ? "" : bottom02;
    }

    public void setBottom02(String bottom02) {
        this.bottom02 = bottom02;
    }

    public String getNearby01() {
        return nearby01 == null ? "" : nearby01;
    }

    public void setNearby01(String nearby01) {
        this.nearby01 = nearby01;
    }

    public String getNearby02() {
        return nearby02 == null ? "" : nearby02;
    }

    public void setNearby02(String nearby02) {
        this.nearby02 = nearby02;
    }

    /**
     * Returns the raw code, which may be null or outside 1 to 5; use getTechStatusStr for display.
     */
    public Integer getTechStatus() {
        return techStatus;
    }

    public void setTechStatus(Integer techStatus) {
        this.techStatus = techStatus;
    }

    /**
     * Returns the raw code, which may be null or outside 1 to 4; getMainStatusStr gives its label.
     */
    public Integer getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(Integer mainStatus) {
        this.mainStatus = mainStatus;
    }

    public String getNextCheck() {
        return nextCheck == null ? "" : nextCheck;
    }

    public void setNextCheck(String nextCheck) {
        this.nextCheck = nextCheck;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDutyName() {
        return dutyName == null ? "" : dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getCheckName() {
        return checkName == null ? "" : checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getCheckTime() {
        return checkTime == null ? "" : checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Integer fields use writeValue so null is kept; strings use writeString, which also
        // keeps null.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.pile);
        dest.writeString(this.maintainUnit);
        dest.writeString(this.culType);
        dest.writeString(this.fillTime);
        dest.writeString(this.input01);
        dest.writeString(this.input02);
        dest.writeString(this.output01);
        dest.writeString(this.output02);
        dest.writeString(this.flanks01);
        dest.writeString(this.flanks02);
        dest.writeString(this.top01);
        dest.writeString(this.top02);
        dest.writeString(this.bottom01);
        dest.writeString(this.bottom02);
        dest.writeString(this.nearby01);
        dest.writeString(this.nearby02);
        // The two status codes are written as raw Integers, not labels, so a reader gets back
        // exactly the stored code.
        dest.writeValue(this.techStatus);
        dest.writeValue(this.mainStatus);
        dest.writeString(this.nextCheck);
        dest.writeString(this.remark);
        dest.writeString(this.dutyName);
        dest.writeString(this.checkName);
        dest.writeString(this.checkTime);
        // userId here is an Integer, so it goes through writeValue like id and areaid; changing
        // its type means changing both this call and the matching readValue.
        dest.writeValue(this.userId);
        dest.writeString(this.createTime);
    }

    /**
     * The no-argument constructor leaves every field null; the string getters supply "" until a
     * setter runs.
     */
    public CulvertPatrolBean() {
    }

    /**
     * Must read fields in the same order and with the same Parcel calls as writeToParcel; one
     * mismatch shifts every later field.
     */
    protected CulvertPatrolBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.pile = in.readString();
        this.maintainUnit = in.readString();
        this.culType = in.readString();
        this.fillTime = in.readString();
        this.input01 = in.readString();
        this.input02 = in.readString();
        this.output01 = in.readString();
        this.output02 = in.readString();
        this.flanks01 = in.readString();
        this.flanks02 = in.readString();
        this.top01 = in.readString();
        this.top02 = in.readString();
        this.bottom01 = in.readString();
        this.bottom02 = in.readString();
        this.nearby01 = in.readString();
        this.nearby02 = in.readString();
        // readValue with a cast restores either null or the stored code; the cast relies on
        // writeToParcel having written an Integer at this position.
        this.techStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mainStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nextCheck = in.readString();
        this.remark = in.readString();
        this.dutyName = in.readString();
        this.checkName = in.readString();
        this.checkTime = in.readString();
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor, and size
     * arrays for typed lists.
     */
    public static final Parcelable.Creator<CulvertPatrolBean> CREATOR = new Parcelable.Creator<CulvertPatrolBean>() {
        @Override
        public CulvertPatrolBean createFromParcel(Parcel source) {
            return new CulvertPatrolBean(source);
        }

        @Override
        public CulvertPatrolBean[] newArray(int size) {
            return new CulvertPatrolBean[size];
        }
    };
}
