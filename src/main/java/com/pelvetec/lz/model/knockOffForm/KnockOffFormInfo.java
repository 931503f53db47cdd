/*
 * Holds one work-form record as a Parcelable so it can be passed between Android components. The
 * record covers town, work time, pile range, dimensions, planned and actual work, and the codeNN
 * measurement and text fields. String getters turn null into "", while Double getters pass null
 * through, so callers must null-check numeric values. getStartEndPile builds a display range from
 * the two pile strings, and isEditOrDelete reads the isHandle flag. writeToParcel and the
 * protected Parcel constructor share one fixed field order, which CREATOR relies on to rebuild
 * instances.
 */
package com.pelvetec.lz.model.knockOffForm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvetec.lz.amap.MapUtils;

public class KnockOffFormInfo implements Parcelable {

    /**
     * Returns "" when either pile is null or empty, because the getters map null to "". Otherwise
     * each pile string is parsed with Integer.valueOf, passed to MapUtils.pileFloatToFStringJia,
     * and the two results are joined with "-". For startPile "1200" and endPile "1500", the result
     * is the formatted 1200, a hyphen, then the formatted 1500. A pile such as "12.5" or " 12" is
     * not a plain integer, so Integer.valueOf throws NumberFormatException here instead of
     * returning "".
     */
    public String getStartEndPile() {
        if (TextUtils.isEmpty(getStartPile()) || TextUtils.isEmpty(getEndPile())) return "";
        return MapUtils.pileFloatToFStringJia(Integer.valueOf(getStartPile()))
                + "-" + MapUtils.pileFloatToFStringJia(Integer.valueOf(getEndPile()));
    }

    /**
     * 0：不能点击编辑和删除
     * 1：能点击编辑和删除
     */
    public boolean isEditOrDelete() {
        // Only the exact value 1 counts. The int default 0, for a record whose flag was never set,
        // gives false, and so does any other value such as 2 or -1.
        return isHandle == 1;
    }

    /**
     * id
     */
    private int id;
    /**
     * areaid
     */
    private int areaid;
    /**
     * 乡镇代码
     */
    private int townCode;
    /**
     * 乡镇名称
     */
    private String townName;
    /**
     * 工作时间
     */
    private long workedTime;
    /**
     * 操作记录标识
     */
    private String uniKey;
    /**
     * 巡查项目
     */
    private String workProject;
    /**
     * 起点桩号
     */
    private String startPile;
    /**
     * 终点桩号
     */
    private String endPile;
    /**
     * 长
     */
    private Double length;
    /**
     * 宽
     */
    private Double width;
    /**
     * 高
     */
    private Double height;
    /**
     * 完成工时
     */
    private int completedCount;
    /**
     * 完成工日
     */
    private int workdays;
    /**
     * 计划完成工作量
     */
    private String planWork;
    /**
     * 实际完成工作量
     */
    private String actualWork;
    /**
     * 计划里程
     */
    private Double code01;
    /**
     * 实际里程
     */
    private Double code02;
    /**
     * 完成率
     */
    private Double code03;
    /**
     * 清扫计划里程
     */
    private Double code04;
    /**
     * 清扫实际里程
     */
    private Double code05;
    /**
     * 洒水计划里程
     */
    private Double code06;
    /**
     * 洒水实际里程
     */
    private Double code07;
    /**
     * 备注
     */
    private String code08;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 是否可以修改
     */
    private int isHandle;
    /**
     * 养护范围
     */
    private String code09;
    /**
     * 养护材料
     */
    private String code10;
    /**
     * 超限车辆
     */
    private Double code11;

    /**
     * Like every Double getter here, this may return null because the field is boxed and nothing
     * gives it a default. Unboxing a null result into a double throws NullPointerException.
     */
    public Double getCode11() {
        return code11;
    }

    public void setCode11(Double code11) {
        this.code11 = code11;
    }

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

    public int getTownCode() {
        return townCode;
    }

    public void setTownCode(int townCode) {
        this.townCode = townCode;
    }

    /**
     * Returns "" instead of null, as every String getter in this class does, so display code can
     * use the value directly. The field itself can still hold null, and it is parcelled as null.
     */
    public String getTownName() {
        return null == townName ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public long getWorkedTime() {
        return workedTime;
    }

    public void setWorkedTime(long workedTime) {
        this.workedTime = workedTime;
    }

    public String getUniKey() {
        return null == uniKey ? "" : uniKey;
    }

    public void setUniKey(String uniKey) {
        this.uniKey = uniKey;
    }

    public String getWorkProject() {
        return null == workProject ? "" : workProject;
    }

    public void setWorkProject(String workProject) {
        this.workProject = workProject;
    }

    /**
     * The "" returned for a null pile is what getStartEndPile checks before it tries to parse.
     */
    public String getStartPile() {
        return null == startPile ? "" : startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return null == endPile ? "" : endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    /**
     * A missing length, width or height stays null rather than becoming 0.0, so 0.0 and "not
     * entered" remain distinguishable.
     */
    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public int getWorkdays() {
        return workdays;
    }

    public void setWorkdays(int workdays) {
        this.workdays = workdays;
    }

    public String getPlanWork() {
        return null == planWork ? "" : planWork;
    }

    public void setPlanWork(String planWork) {
        this.planWork = planWork;
    }

    public String getActualWork() {
        return null == actualWork ? "" : actualWork;
    }

    public void setActualWork(String actualWork) {
        this.actualWork = actualWork;
    }

    public Double getCode01() {
        return code01;
    }

    public void setCode01(Double code01) {
        this.code01 = code01;
    }

    public Double getCode02() {
        return code02;
    }

    public void setCode02(Double code02) {
        this.code02 = code02;
    }

    public Double getCode03() {
        return code03;
    }

    public void setCode03(Double code03) {
        this.code03 = code03;
    }

    public Double getCode04() {
        return code04;
    }

    public void setCode04(Double code04) {
        this.code04 = code04;
    }

    public Double getCode05() {
        return code05;
    }

    public void setCode05(Double code05) {
        this.code05 = code05;
    }

    public Double getCode06() {
        return code06;
    }

    public void setCode06(Double code06) {
        this.code06 = code06;
    }

    public Double getCode07() {
        return code07;
    }

    public void setCode07(Double code07) {
        this.code07 = code07;
    }

    public String getCode08() {
        return null == code08 ? "" : code08;
    }

    public void setCode08(String code08) {
        this.code08 = code08;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * This is the raw flag behind isEditOrDelete; only a value of 1 makes the record editable and
     * deletable there.
     */
    public int getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(int isHandle) {
        this.isHandle = isHandle;
    }

    public String getCode09() {
        return null == code09 ? "" : code09;
    }

    public void setCode09(String code09) {
        this.code09 = code09;
    }


    public String getCode10() {
        return null == code10 ? "" : code10;
    }

    public void setCode10(String code10) {
        this.code10 = code10;
    }

    /**
     * Leaves int and long fields at 0 and String and Double fields at null, so a fresh record
     * reports isEditOrDelete as false and getStartEndPile as "".
     */
    public KnockOffFormInfo() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back exactly.
        // Inserting, removing or reordering a write here without the same change there shifts
        // every later read onto the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.townCode);
        dest.writeString(this.townName);
        dest.writeLong(this.workedTime);
        dest.writeString(this.uniKey);
        dest.writeString(this.workProject);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        // writeValue is used for the boxed Doubles because it records a type tag and accepts null,
        // whereas writeDouble takes a primitive and would unbox a null into a
        // NullPointerException.
        dest.writeValue(this.length);
        dest.writeValue(this.width);
        dest.writeValue(this.height);
        dest.writeInt(this.completedCount);
        dest.writeInt(this.workdays);
        dest.writeString(this.planWork);
        dest.writeString(this.actualWork);
        dest.writeValue(this.code01);
        dest.writeValue(this.code02);
        dest.writeValue(this.code03);
        dest.writeValue(this.code04);
        dest.writeValue(this.code05);
        dest.writeValue(this.code06);
        dest.writeValue(this.code07);
        // code11 is written here, after code07 and before code08, not in declaration order. The
        // constructor reads it at the same position, and both places must move together.
        dest.writeValue(this.code11);
        // writeString accepts null, and readString gives it back as null, so null strings survive
        // the round trip; the getters then turn them into "".
        dest.writeString(this.code08);
        dest.writeLong(this.createTime);
        dest.writeInt(this.isHandle);
        dest.writeString(this.code09);
        dest.writeString(this.code10);
    }

    /**
     * Rebuilds a record by reading the parcel in the same order writeToParcel wrote it; within the
     * code shown it is reached through CREATOR.
     */
    protected KnockOffFormInfo(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.townCode = in.readInt();
        this.townName = in.readString();
        this.workedTime = in.readLong();
        this.uniKey = in.readString();
        this.workProject = in.readString();
        this.startPile = in.readString();
        this.endPile = in.readString();
        // readValue returns the boxed Double, or the null written by writeValue. If the slot held
        // some other type, the cast would throw ClassCastException.
        this.length = (Double) in.readValue(Double.class.getClassLoader());
        this.width = (Double) in.readValue(Double.class.getClassLoader());
        this.height = (Double) in.readValue(Double.class.getClassLoader());
        this.completedCount = in.readInt();
        this.workdays = in.readInt();
        this.planWork = in.readString();
        this.actualWork = in.readString();
        this.code01 = (Double) in.readValue(Double.class.getClassLoader());
        this.code02 = (Double) in.readValue(Double.class.getClassLoader());
        this.code03 = (Double) in.readValue(Double.class.getClassLoader());
        this.code04 = (Double) in.readValue(Double.class.getClassLoader());
        this.code05 = (Double) in.readValue(Double.class.getClassLoader());
        this.code06 = (Double) in.readValue(Double.class.getClassLoader());
        this.code07 = (Double) in.readValue(Double.class.getClassLoader());
        // Read here, between code07 and code08, to match where writeToParcel placed code11.
        this.code11 = (Double) in.readValue(Double.class.getClassLoader());
        this.code08 = in.readString();
        this.createTime = in.readLong();
        this.isHandle = in.readInt();
        this.code09 = in.readString();
        this.code10 = in.readString();
    }

    /**
     * The Parcelable framework looks up this static CREATOR field to rebuild KnockOffFormInfo
     * objects, and arrays of them, from a Parcel.
     */
    public static final Creator<KnockOffFormInfo> CREATOR = new Creator<KnockOffFormInfo>() {
        @Override
        public KnockOffFormInfo createFromParcel(Parcel source) {
            return new KnockOffFormInfo(source);
        }

        @Override
        public KnockOffFormInfo[] newArray(int size) {
            // Returns an array of the requested size whose entries are all null.
            return new KnockOffFormInfo[size];
        }
    };
}
