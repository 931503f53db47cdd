/*
 * Holds a curing task record with its region codes, creator details and the server address that
 * prefixes its stored picture names, and moves it between Android components as a Parcelable.
 * Besides plain accessors it derives display values: a type label from oneMapType, the most
 * specific non-empty region code as an int, and full picture URL lists. The URL lists are built by
 * splitting the semicolon-separated name strings and prefixing each piece with systemDomainPath.
 * String getters replace null with an empty string, and the derived methods rely on this to skip
 * null checks. writeToParcel, readFromParcel and the Parcel constructor share one field order.
 */
package com.pelvetec.lz.model.constuct.curing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsutctCuringInfo implements Parcelable {
    /**
     * Primitive, so an unset id is 0; it is parcelled with writeInt rather than writeValue.
     */
    private int id;

    /**
     * 所属区域
     */
    private String areaName;
    //养护名称
    private String name;
    //路线编号
    private String rdPathCode;
    //路线名称
    private String rdPathName;
    //起点桩号
    private String startPile;
    //终点桩号
    private String endPile;
    //路线长度
    private Double distance;
    //结算费用
    private Double settleAmount;
    //施工单位
    private String contractor;
    //系统服务器地址
    private String systemDomainPath;

    //养护前图片
    private String beforePicUrls;

    //养护后图片
    private String afterPicUrls;
    //任务创建时间
    private long createTime;
    //创建者
    private int createUserId;
    //创建者名字
    private String displayName;

    /**
     * Region codes from province down to village; getBAreaid parses them as decimal int strings,
     * so any non-empty value must parse as an int.
     */
    private String provCode;
    private String cityCode;
    private String counCode;
    private String townCode;
    private String villCode;

    //区域拐点的经纬度
    private String mapAxis;
    //坐标位置
    private String position;

    /**
     * 养护类型 1：预防养护；2：修复养护；3：专项养护；4：应急养护
     */
    private Integer oneMapType;
    /**
     * 路线拐点的经纬度
     */
    private String pathAxis;

    /**
     * Maps oneMapType to its Chinese label. Null gives an empty string, 1 to 4 give the four
     * labels in the order of the field comment, and any other value, such as 0 or 5, falls out of
     * the switch to the final empty string. For example, 2 returns the repair curing label.
     */
    public String getOneMapTypeStr() {
        if (getOneMapType() == null) {
            return "";
        } else {
            switch (getOneMapType()) {
                case 1:
                    return "预防养护";
                case 2:
                    return "修复养护";
                case 3:
                    return "专项养护";
                case 4:
                    return "应急养护";
            }
        }
        return "";
    }

    /**
     * Picks the most specific non-empty region code, checking village, then town, county, city and
     * province, and parses it with Integer.valueOf. For example, villCode null and townCode "3201"
     * skip the village, because null reads as empty, and return 3201. If all five are empty it
     * returns 0. A non-empty code that is not a plain decimal int, including one with spaces or
     * beyond the int range, throws NumberFormatException.
     */
    public int getBAreaid() {
        if (!getVillCode().isEmpty()) {
            return Integer.valueOf(getVillCode());
        } else if (!getTownCode().isEmpty()) {
            return Integer.valueOf(getTownCode());
        } else if (!getCounCode().isEmpty()) {
            return Integer.valueOf(getCounCode());
        } else if (!getCityCode().isEmpty()) {
            return Integer.valueOf(getCityCode());
        } else if (!getProvCode().isEmpty()) {
            return Integer.valueOf(getProvCode());
        }
        return 0;
    }

    /**
     * Can be null, which getOneMapTypeStr checks before switching; unboxing it elsewhere without a
     * check throws.
     */
    public Integer getOneMapType() {
        return oneMapType;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be chained; setPathAxis is the same.
     */
    public void setOneMapType(Integer oneMapType) {
        this.oneMapType = oneMapType;
    }

    public String getPathAxis() {
        return pathAxis == null ? "" : pathAxis;
    }

    public void setPathAxis(String pathAxis) {
        this.pathAxis = pathAxis;
    }

    public String getContractor() {
        return contractor == null ? "" : contractor;
    }

    public ConsutctCuringInfo setContractor(String contractor) {
        this.contractor = contractor;
        return this;
    }

    /**
     * Prepended verbatim to each picture name by the two URL-list methods; no slash is inserted,
     * so any separator must already be part of this value or of the names.
     */
    public String getSystemDomainPath() {
        return systemDomainPath == null ? "" : systemDomainPath;
    }

    public ConsutctCuringInfo setSystemDomainPath(String systemDomainPath) {
        this.systemDomainPath = systemDomainPath;
        return this;
    }

    public int getId() {
        return id;
    }

    public ConsutctCuringInfo setId(int id) {
        this.id = id;
        return this;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public ConsutctCuringInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ConsutctCuringInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public ConsutctCuringInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public ConsutctCuringInfo setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }

    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public ConsutctCuringInfo setStartPile(String startPile) {
        this.startPile = startPile;
        return this;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public ConsutctCuringInfo setEndPile(String endPile) {
        this.endPile = endPile;
        return this;
    }

    public Double getSettleAmount() {
        return settleAmount;
    }

    public ConsutctCuringInfo setSettleAmount(Double settleAmount) {
        this.settleAmount = settleAmount;
        return this;
    }

    /**
     * distance and settleAmount are both boxed and may come back null.
     */
    public Double getDistance() {
        return distance;
    }

    public ConsutctCuringInfo setDistance(Double distance) {
        this.distance = distance;
        return this;
    }

    public String getBeforePicUrls() {
        return beforePicUrls == null ? "" : beforePicUrls;
    }

    /**
     * Splits the stored names on semicolons and prefixes each with getSystemDomainPath() as is.
     * For example, domain "res/" and "a.jpg;b.jpg" give ["res/a.jpg", "res/b.jpg"]. An unset or
     * empty string gives an empty list. String.split drops trailing empty pieces, so "a.jpg;"
     * yields one entry, but a leading or doubled semicolon yields an entry that is the domain
     * alone.
     */
    public List<String> getBeforePicUrlString() {
        List<String> stringList = new ArrayList<>();
        if (TextUtils.isEmpty(getBeforePicUrls())) {
            return stringList;
        }
        String[] temp = getBeforePicUrls().split(";");
        for (String name : temp) {
            stringList.add(getSystemDomainPath() + name);
        }
        return stringList;
    }

    public ConsutctCuringInfo setBeforePicUrls(String beforePicUrls) {
        this.beforePicUrls = beforePicUrls;
        return this;
    }

    public String getAfterPicUrls() {
        return afterPicUrls == null ? "" : afterPicUrls;
    }

    /**
     * Same splitting and prefixing as getBeforePicUrlString, applied to afterPicUrls; a new list
     * is built on each call, so editing it does not change the stored string.
     */
    public List<String> getAfterPicUrlsString() {
        List<String> stringList = new ArrayList<>();
        if (TextUtils.isEmpty(getAfterPicUrls())) {
            return stringList;
        }
        String[] temp = getAfterPicUrls().split(";");
        for (String name : temp) {
            stringList.add(getSystemDomainPath() + name);
        }
        return stringList;
    }

    public ConsutctCuringInfo setAfterPicUrls(String afterPicUrls) {
        this.afterPicUrls = afterPicUrls;
        return this;
    }

    /**
     * createTime is a long and createUserId an int; both default to 0 when unset and are parcelled
     * as primitives.
     */
    public long getCreateTime() {
        return createTime;
    }

    public ConsutctCuringInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public ConsutctCuringInfo setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
        return this;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public ConsutctCuringInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public ConsutctCuringInfo setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    public String getVillCode() {
        return villCode == null ? "" : villCode;
    }

    public ConsutctCuringInfo setVillCode(String villCode) {
        this.villCode = villCode;
        return this;
    }

    public String getProvCode() {
        return provCode == null ? "" : provCode;
    }

    public ConsutctCuringInfo setProvCode(String provCode) {
        this.provCode = provCode;
        return this;
    }

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public ConsutctCuringInfo setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCounCode() {
        return counCode == null ? "" : counCode;
    }

    public ConsutctCuringInfo setCounCode(String counCode) {
        this.counCode = counCode;
        return this;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public ConsutctCuringInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public ConsutctCuringInfo setPosition(String position) {
        this.position = position;
        return this;
    }

    /**
     * Leaves the strings and the boxed distance, settleAmount and oneMapType null, and the
     * primitives at 0.
     */
    public ConsutctCuringInfo() {
    }

    @Override
    public int describeContents() {
        // Zero: there are no file descriptors in the contents.
        return 0;
    }

    /**
     * The write order must match readFromParcel and the Parcel constructor exactly, since a parcel
     * stores values without names; it follows the declaration order of the fields. Appending a new
     * field at the end of all three keeps the existing reads aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.areaName);
        dest.writeString(this.name);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        // writeValue keeps null for the boxed distance, settleAmount and oneMapType; writeDouble
        // or writeInt would unbox and throw on null.
        dest.writeValue(this.distance);
        dest.writeValue(this.settleAmount);
        dest.writeString(this.contractor);
        dest.writeString(this.systemDomainPath);
        dest.writeString(this.beforePicUrls);
        dest.writeString(this.afterPicUrls);
        dest.writeLong(this.createTime);
        dest.writeInt(this.createUserId);
        dest.writeString(this.displayName);
        dest.writeString(this.provCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.counCode);
        dest.writeString(this.townCode);
        dest.writeString(this.villCode);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeValue(this.oneMapType);
        dest.writeString(this.pathAxis);
    }

    /**
     * Refills this instance in place with the same reads as the constructor below; the two must
     * stay identical and in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.areaName = source.readString();
        this.name = source.readString();
        this.rdPathCode = source.readString();
        this.rdPathName = source.readString();
        this.startPile = source.readString();
        this.endPile = source.readString();
        this.distance = (Double) source.readValue(Double.class.getClassLoader());
        this.settleAmount = (Double) source.readValue(Double.class.getClassLoader());
        this.contractor = source.readString();
        this.systemDomainPath = source.readString();
        this.beforePicUrls = source.readString();
        this.afterPicUrls = source.readString();
        this.createTime = source.readLong();
        this.createUserId = source.readInt();
        this.displayName = source.readString();
        this.provCode = source.readString();
        this.cityCode = source.readString();
        this.counCode = source.readString();
        this.townCode = source.readString();
        this.villCode = source.readString();
        this.mapAxis = source.readString();
        this.position = source.readString();
        this.oneMapType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.pathAxis = source.readString();
    }

    /**
     * Reached through CREATOR.createFromParcel; each read takes the type written at the same
     * position.
     */
    protected ConsutctCuringInfo(Parcel in) {
        this.id = in.readInt();
        this.areaName = in.readString();
        this.name = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.settleAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.contractor = in.readString();
        this.systemDomainPath = in.readString();
        this.beforePicUrls = in.readString();
        this.afterPicUrls = in.readString();
        this.createTime = in.readLong();
        this.createUserId = in.readInt();
        this.displayName = in.readString();
        this.provCode = in.readString();
        this.cityCode = in.readString();
        this.counCode = in.readString();
        this.townCode = in.readString();
        this.villCode = in.readString();
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.oneMapType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pathAxis = in.readString();
    }

    /**
     * Static CREATOR that the framework looks up to rebuild instances from a parcel and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<ConsutctCuringInfo> CREATOR = new Parcelable.Creator<ConsutctCuringInfo>() {
        @Override
        public ConsutctCuringInfo createFromParcel(Parcel source) {
            return new ConsutctCuringInfo(source);
        }

        @Override
        public ConsutctCuringInfo[] newArray(int size) {
            return new ConsutctCuringInfo[size];
        }
    };
}
