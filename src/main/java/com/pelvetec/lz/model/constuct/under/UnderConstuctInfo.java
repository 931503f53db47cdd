/*
 * Holds one construction project record and carries it between Android components through a
 * Parcel. Getters for String fields replace null with "", while the Double and Integer getters
 * return whatever is stored, including null. The list getters stamp this record's systemDomainPath
 * onto each child entry before returning the list, and the add methods do the same for each new
 * entry they insert. writeToParcel, the protected constructor and readFromParcel all move fields
 * in one fixed order. That order must stay the same in all three, because a Parcel holds no field
 * names.
 */
package com.pelvetec.lz.model.constuct.under;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Most setters return this so calls can be chained, but setProvCode, setCityCode, setCounCode,
 * setUpMoney, setOneMapType and setPathAxis return void and end a chain.
 */
public class UnderConstuctInfo implements Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field here without doing the same in writeToParcel and readFromParcel shifts every later
     * read onto the wrong data.
     */
    protected UnderConstuctInfo(Parcel in) {
        id = in.readInt();
        areaid = in.readInt();
        areaName = in.readString();
        name = in.readString();
        typeCode = in.readString();
        typeName = in.readString();
        employer = in.readString();
        contractor = in.readString();
        conChargeName = in.readString();
        conChargePhone = in.readString();
        rdPathCode = in.readString();
        rdPathName = in.readString();
        // readValue returns the object that writeValue wrote, so a null distance written out comes
        // back as null rather than 0.
        distance = (Double) in.readValue(Double.class.getClassLoader());
        level = in.readString();
        supervisor = in.readString();
        suChargeName = in.readString();
        suChargePhone = in.readString();
        mapAxis = in.readString();
        position = in.readString();
        totalAmount = (Double) in.readValue(Double.class.getClassLoader());
        progressAmount = (Double) in.readValue(Double.class.getClassLoader());
        settleAmount = (Double) in.readValue(Double.class.getClassLoader());
        systemDomainPath = in.readString();
        tenderUrls = in.readString();
        winningUrls = in.readString();
        designUrls = in.readString();
        feasibilityUrls = in.readString();
        createTime = in.readLong();
        createUserId = in.readString();
        displayName = in.readString();
        provCode = in.readString();
        cityCode = in.readString();
        counCode = in.readString();
        townCode = in.readString();
        villCode = in.readString();
        // createTypedArrayList gives null when writeTypedList was given a null list, so both lists
        // can arrive null; the list getters and add methods allow for that.
        concealmentList = in.createTypedArrayList(ConstuctHiddenInfo.CREATOR);
        progressList = in.createTypedArrayList(ConstuctProgressInfo.CREATOR);
        upMoney = (Double) in.readValue(Double.class.getClassLoader());
        oneMapType = (Integer) in.readValue(Integer.class.getClassLoader());
        pathAxis = in.readString();
    }



    /**
     * Returns the fixed label for the category code: 1 through 5 each map to one label, so a code
     * of 3 gives the third label. A null code, or any other value such as 0 or 6, gives "".
     */
    public String getOneMapTypeStr() {
        if (getOneMapType() == null) return "";
        // The switch unboxes the Integer, so the null check above is what stops a null code from
        // throwing a NullPointerException here.
        switch (getOneMapType()) {
            case 1:
                return "公路工程";
            case 2:
                return "安保工程";
            case 3:
                return "危桥改造";
            case 4:
                return "建桥工程";
            case 5:
                return "重点项目";
            default:
                return "";
        }
    }

    /**
     * Parcelable factory: createFromParcel hands the parcel to the protected constructor, and
     * newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<UnderConstuctInfo> CREATOR = new Creator<UnderConstuctInfo>() {
        @Override
        public UnderConstuctInfo createFromParcel(Parcel in) {
            return new UnderConstuctInfo(in);
        }

        @Override
        public UnderConstuctInfo[] newArray(int size) {
            return new UnderConstuctInfo[size];
        }
    };

    /**
     * 工程类型：
     * 1 公路工程，2 安保工程，3 危桥改造，4 建桥工程，5 重点项目
     */
    private Integer oneMapType;

    /**
     * 市代码
     */
    private String cityCode;

    /**
     * A nullable Double that goes through writeValue and readValue, so null survives a round trip;
     * getUpMoney returns it without any default.
     */
    private Double upMoney;

    /**
     * 县代码
     */
    private String counCode;
    /**
     * These are primitives, so an unset id or areaid is 0, never null, and the getters return that
     * value unchanged.
     */
    private int id;
    /**
     * 区域
     */
    private int areaid;
    private String areaName;

    /**
     * 名称
     */
    private String name;
    /**
     * 建设单位
     */
    private String employer;
    /**
     * 施工单位
     */
    private String contractor;
    /**
     * 路线编码
     */
    private String rdPathCode;
    /**
     * 路线名称
     */
    private String rdPathName;
    /**
     * 里程
     */
    private Double distance;
    /**
     * 等级
     */
    private String level;
    /**
     * 监理单位
     */
    private String supervisor;
    /**
     * 合同金额
     */
    private Double totalAmount;
    /**
     * 完成进度
     */
    private Double progressAmount;
    /**
     * 结算金额
     */
    private Double settleAmount;

    /**
     * 工程类型编码
     */
    private String typeCode;

    /**
    工程类型名称
     */

    private String typeName;



    /**
    项目经理
     */
    private String conChargeName;

    /**
    项目经理电话
     */
    private String conChargePhone;


    /**
    总监
     */
    private String suChargeName;

    /**
    总监电话
     */
    private String suChargePhone;



    private String mapAxis;


    private String position;

    /**
     * 资源路径
     */
    private String systemDomainPath;


    /**
     * 可行性研究批复
     */
    private String feasibilityUrls;

    /**
     * 初步设计批复
     */

    private String designUrls;

    /**
     * 中标通知URl
     */

    private String winningUrls;

    /**
     * 招投标公告公示
     */
    private String tenderUrls;

    /**
     * Null until it is set, unparceled as non-null, or created by addConcealment.
     */
    private List<ConstuctHiddenInfo> concealmentList;

    /**
     * Same null rules as concealmentList; addProgerss creates it if needed, and getProgressList
     * never returns null.
     */
    private List<ConstuctProgressInfo> progressList;


    /**
     * A primitive long that goes through writeLong and readLong, so it defaults to 0 when unset
     * and cannot be null.
     */
    private long createTime;
    private String createUserId;
    private String displayName;
    /**
     * 省代码
     */
    private String provCode;
    private String townCode;
    private String villCode;


    private String pathAxis;

    /**
     * String getters follow one pattern: a null field reads as "", so callers cannot tell a null
     * from an empty value. The matching setter stores exactly what it is given, null included.
     */
    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public UnderConstuctInfo setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public UnderConstuctInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public UnderConstuctInfo setPosition(String position) {
        this.position = position;
        return this;
    }

    public String getVillCode() {
        return villCode == null ? "" : villCode;
    }

    public UnderConstuctInfo setVillCode(String villCode) {
        this.villCode = villCode;
        return this;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public UnderConstuctInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public int getId() {
        return id;
    }

    public UnderConstuctInfo setId(int id) {
        this.id = id;
        return this;
    }

    public int getAreaid() {
        return areaid;
    }

    public UnderConstuctInfo setAreaid(int areaid) {
        this.areaid = areaid;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public UnderConstuctInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getEmployer() {
        return employer == null ? "" : employer;
    }

    public UnderConstuctInfo setEmployer(String employer) {
        this.employer = employer;
        return this;
    }

    public String getContractor() {
        return contractor == null ? "" : contractor;
    }

    public UnderConstuctInfo setContractor(String contractor) {
        this.contractor = contractor;
        return this;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public UnderConstuctInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public UnderConstuctInfo setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }

    /**
     * Unlike the String getters, this returns null when no distance is set, so unboxing the result
     * into a double would throw.
     */
    public Double getDistance() {
        return distance;
    }

    public UnderConstuctInfo setDistance(Double distance) {
        this.distance = distance;
        return this;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public UnderConstuctInfo setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getSupervisor() {
        return supervisor == null ? "" : supervisor;
    }

    public UnderConstuctInfo setSupervisor(String supervisor) {
        this.supervisor = supervisor;
        return this;
    }

    /**
     * The three amounts are nullable Doubles returned as stored; a caller doing arithmetic must
     * check for null first.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public UnderConstuctInfo setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    public Double getProgressAmount() {
        return progressAmount;
    }

    public UnderConstuctInfo setProgressAmount(Double progressAmount) {
        this.progressAmount = progressAmount;
        return this;
    }

    public Double getSettleAmount() {
        return settleAmount;
    }

    public UnderConstuctInfo setSettleAmount(Double settleAmount) {
        this.settleAmount = settleAmount;
        return this;
    }

    public String getTypeCode() {
        return typeCode == null ? "" : typeCode;
    }

    public UnderConstuctInfo setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        return this;
    }


    public String getConChargeName() {
        return conChargeName == null ? "" : conChargeName;
    }

    public UnderConstuctInfo setConChargeName(String conChargeName) {
        this.conChargeName = conChargeName;
        return this;
    }

    public String getConChargePhone() {
        return conChargePhone == null ? "" : conChargePhone;
    }

    public UnderConstuctInfo setConChargePhone(String conChargePhone) {
        this.conChargePhone = conChargePhone;
        return this;
    }

    public String getSuChargeName() {
        return suChargeName == null ? "" : suChargeName;
    }

    public UnderConstuctInfo setSuChargeName(String suChargeName) {
        this.suChargeName = suChargeName;
        return this;
    }

    public String getSuChargePhone() {
        return suChargePhone == null ? "" : suChargePhone;
    }

    public UnderConstuctInfo setSuChargePhone(String suChargePhone) {
        this.suChargePhone = suChargePhone;
        return this;
    }


    public String getSystemDomainPath() {
        return systemDomainPath == null ? "" : systemDomainPath;
    }

    public UnderConstuctInfo setSystemDomainPath(String systemDomainPath) {
        this.systemDomainPath = systemDomainPath;
        return this;
    }

    public String getTenderUrls() {
        return tenderUrls == null ? "" : tenderUrls;
    }

    public UnderConstuctInfo setTenderUrls(String tenderUrls) {
        this.tenderUrls = tenderUrls;
        return this;
    }

    public String getWinningUrls() {
        return winningUrls == null ? "" : winningUrls;
    }

    public UnderConstuctInfo setWinningUrls(String winningUrls) {
        this.winningUrls = winningUrls;
        return this;
    }

    public String getDesignUrls() {
        return designUrls == null ? "" : designUrls;
    }

    public UnderConstuctInfo setDesignUrls(String designUrls) {
        this.designUrls = designUrls;
        return this;
    }

    public String getFeasibilityUrls() {
        return feasibilityUrls == null ? "" : feasibilityUrls;
    }

    public UnderConstuctInfo setFeasibilityUrls(String feasibilityUrls) {
        this.feasibilityUrls = feasibilityUrls;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UnderConstuctInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getCreateUserId() {
        return createUserId == null ? "" : createUserId;
    }

    public UnderConstuctInfo setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
        return this;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public UnderConstuctInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }


    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public UnderConstuctInfo setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    // Each entry inherits this project's resource path before being handed out.
    public List<ConstuctHiddenInfo> getConcealmentList() {
        // When the list is null, a new empty list is returned but not stored, so anything added to
        // it is lost; use addConcealment to add entries.
        if (concealmentList == null) return new ArrayList<>();
        for (ConstuctHiddenInfo hiddenInfo : concealmentList) {
            // getSystemDomainPath gives "" when the path is null, so entries receive "" rather
            // than null. Each entry is changed in place on every call.
            hiddenInfo.setSystemDomainPath(getSystemDomainPath());
        }
        return concealmentList;
    }

    /**
     * Creates the list if needed, gives the entry this record's path and inserts it at the front,
     * so the newest comes first: with [A, B], adding C gives [C, A, B]. The argument must not be
     * null, because its setter is called before it is inserted.
     */
    public void addConcealment(ConstuctHiddenInfo constuctHiddenInfo) {
        if (concealmentList == null) {
            concealmentList = new ArrayList<>();
        }
        constuctHiddenInfo.setSystemDomainPath(getSystemDomainPath());
        concealmentList.add(0, constuctHiddenInfo);
    }

    /**
     * Stores the given reference as it is. Entries only get this record's path later, when they
     * are read through getConcealmentList.
     */
    public UnderConstuctInfo setConcealmentList(List<ConstuctHiddenInfo> concealmentList) {
        this.concealmentList = concealmentList;
        return this;
    }

    /**
     * Works like getConcealmentList: a null list gives a fresh, unstored empty list, and every
     * stored entry is stamped with the current path in place.
     */
    public List<ConstuctProgressInfo> getProgressList() {
        if (progressList == null) return new ArrayList<>();
        for (ConstuctProgressInfo progressInfo : progressList) {
            progressInfo.setSystemDomainPath(getSystemDomainPath());
        }
        return progressList;
    }

    /**
     * Same steps as addConcealment for progress entries: create the list if null, stamp the path,
     * insert at index 0.
     */
    public void addProgerss(ConstuctProgressInfo constuctProgressInfo) {
        if (progressList == null) {
            progressList = new ArrayList<>();
        }
        constuctProgressInfo.setSystemDomainPath(getSystemDomainPath());
        progressList.add(0, constuctProgressInfo);
    }



    /**
     * Stores the given list reference as it is; the path is pushed into its entries only when
     * getProgressList is called.
     */
    public UnderConstuctInfo setProgressList(List<ConstuctProgressInfo> progressList) {
        this.progressList = progressList;
        return this;
    }

    /**
     * Leaves every reference field null and every primitive at 0. The getters above cover the null
     * String and list cases.
     */
    public UnderConstuctInfo() {
    }

    public String getProvCode() {
        return provCode == null ? "" : provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCounCode() {
        return counCode == null ? "" : counCode;
    }

    public void setCounCode(String counCode) {
        this.counCode = counCode;
    }

    public Double getUpMoney() {
        return upMoney;
    }

    public void setUpMoney(Double upMoney) {
        this.upMoney = upMoney;
    }

    public Integer getOneMapType() {
        return oneMapType;
    }

    public void setOneMapType(Integer oneMapType) {
        this.oneMapType = oneMapType;
    }

    public String getPathAxis() {
        return pathAxis == null ? "" : pathAxis;
    }

    public void setPathAxis(String pathAxis) {
        this.pathAxis = pathAxis;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.name);
        dest.writeString(this.typeCode);
        dest.writeString(this.typeName);
        dest.writeString(this.employer);
        dest.writeString(this.contractor);
        dest.writeString(this.conChargeName);
        dest.writeString(this.conChargePhone);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeValue(this.distance);
        dest.writeString(this.level);
        dest.writeString(this.supervisor);
        dest.writeString(this.suChargeName);
        dest.writeString(this.suChargePhone);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeValue(this.totalAmount);
        dest.writeValue(this.progressAmount);
        dest.writeValue(this.settleAmount);
        dest.writeString(this.systemDomainPath);
        dest.writeString(this.tenderUrls);
        dest.writeString(this.winningUrls);
        dest.writeString(this.designUrls);
        dest.writeString(this.feasibilityUrls);
        dest.writeLong(this.createTime);
        dest.writeString(this.createUserId);
        dest.writeString(this.displayName);
        dest.writeString(this.provCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.counCode);
        dest.writeString(this.townCode);
        dest.writeString(this.villCode);
        // writeTypedList writes a -1 marker for a null list, which createTypedArrayList reads back
        // as null. Entries are written through their own writeToParcel.
        dest.writeTypedList(this.concealmentList);
        dest.writeTypedList(this.progressList);
        dest.writeValue(this.upMoney);
        dest.writeValue(this.oneMapType);
        dest.writeString(this.pathAxis);
    }

    /**
     * Fills an existing instance from a Parcel with the same sequence as the protected
     * constructor, overwriting every field. It must change in step with writeToParcel whenever a
     * field is added or moved.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.areaid = source.readInt();
        this.areaName = source.readString();
        this.name = source.readString();
        this.typeCode = source.readString();
        this.typeName = source.readString();
        this.employer = source.readString();
        this.contractor = source.readString();
        this.conChargeName = source.readString();
        this.conChargePhone = source.readString();
        this.rdPathCode = source.readString();
        this.rdPathName = source.readString();
        this.distance = (Double) source.readValue(Double.class.getClassLoader());
        this.level = source.readString();
        this.supervisor = source.readString();
        this.suChargeName = source.readString();
        this.suChargePhone = source.readString();
        this.mapAxis = source.readString();
        this.position = source.readString();
        this.totalAmount = (Double) source.readValue(Double.class.getClassLoader());
        this.progressAmount = (Double) source.readValue(Double.class.getClassLoader());
        this.settleAmount = (Double) source.readValue(Double.class.getClassLoader());
        this.systemDomainPath = source.readString();
        this.tenderUrls = source.readString();
        this.winningUrls = source.readString();
        this.designUrls = source.readString();
        this.feasibilityUrls = source.readString();
        this.createTime = source.readLong();
        this.createUserId = source.readString();
        this.displayName = source.readString();
        this.provCode = source.readString();
        this.cityCode = source.readString();
        this.counCode = source.readString();
        this.townCode = source.readString();
        this.villCode = source.readString();
        this.concealmentList = source.createTypedArrayList(ConstuctHiddenInfo.CREATOR);
        this.progressList = source.createTypedArrayList(ConstuctProgressInfo.CREATOR);
        this.upMoney = (Double) source.readValue(Double.class.getClassLoader());
        this.oneMapType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.pathAxis = source.readString();
    }
}
