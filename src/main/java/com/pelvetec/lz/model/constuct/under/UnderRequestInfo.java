/*
 * Holds one request record of text fields, nullable numbers and four lists of AnnexUpdateInfo
 * attachments, and passes it between Android components as a Parcelable. Callers fill it through
 * setters, most of which return the object so calls can be chained. The String and list getters
 * turn null into an empty value, while the Double and Integer getters pass null through.
 * writeToParcel, the Parcel constructor and readFromParcel all walk one fixed field sequence, and
 * CREATOR hands the Parcel constructor to the framework, so these three must always change
 * together.
 */
package com.pelvetec.lz.model.constuct.under;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.ArrayList;
import java.util.List;

public class UnderRequestInfo implements Parcelable {
    /**
     * name and the other String fields may be null, but their getters return an empty string
     * instead, so a reader of the getters cannot tell an unset value from "".
     */
    private String name;
    /**
     * 养护类型
     */

    private String typeCode;

    //经营单位
    private String employer;
    //施工单位
    private String contractor;
    //负责人
    private String conChargeName;
    //负责人电话
    private String conChargePhone;
    //路段编号
    private String rdPathCode;
    //坐标轴
    private String mapAxis;
    //工程部位
    private String position;
    //选择区域
    private int selectArea;
    //路段名称
    private String rdPathName;
    //施工长度
    private Double distance;
    //工程等级
    private String level;
    //监理
    private String supervisor;
    //监理单位负责人
    private String suChargeName;
    //监理单位负责人电话
    private String suChargePhone;
    //施工合同金额
    private Double totalAmount;
    /**
     * progressAmount and settleAmount, like the other Double fields, are boxed so they can stay
     * null; writeToParcel sends them with writeValue, which keeps that null across the parcel.
     */
    private Double progressAmount;
    private Double settleAmount;


    //附件
    //招标文件
    private List<AnnexUpdateInfo> tenderFiles;
    //中标通知书
    private List<AnnexUpdateInfo> winningFiles;
    //施工文件
    private List<AnnexUpdateInfo> designFiles;
    //可研批复文件
    private List<AnnexUpdateInfo> feasibilityFiles;


    /**
     * upMoney, oneMapType and pathAxis have setters that return void, unlike the chaining setters
     * further down, so they cannot sit inside a chain of set calls.
     */
    private Double upMoney;
    private Integer oneMapType;
    //具体的坐标轴
    private String pathAxis;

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
        // Returns "" for an unset pathAxis, the same null-to-empty rule the other String getters
        // use.
        return pathAxis == null ? "" : pathAxis;
    }

    public void setPathAxis(String pathAxis) {
        this.pathAxis = pathAxis;
    }

    public String getTypeCode() {
        return typeCode == null ? "" : typeCode;
    }

    public UnderRequestInfo setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public String getConChargeName() {
        return conChargeName == null ? "" : conChargeName;
    }

    public UnderRequestInfo setConChargeName(String conChargeName) {
        this.conChargeName = conChargeName;
        return this;
    }

    public String getConChargePhone() {
        return conChargePhone == null ? "" : conChargePhone;
    }

    public UnderRequestInfo setConChargePhone(String conChargePhone) {
        this.conChargePhone = conChargePhone;
        return this;
    }

    public String getSuChargeName() {
        return suChargeName == null ? "" : suChargeName;
    }

    public UnderRequestInfo setSuChargeName(String suChargeName) {
        this.suChargeName = suChargeName;
        return this;
    }

    public String getSuChargePhone() {
        return suChargePhone == null ? "" : suChargePhone;
    }

    public UnderRequestInfo setSuChargePhone(String suChargePhone) {
        this.suChargePhone = suChargePhone;
        return this;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public UnderRequestInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public UnderRequestInfo setPosition(String position) {
        this.position = position;
        return this;
    }

    /**
     * selectArea is a primitive int: it starts at 0, can never read back as null, and is the one
     * field written with writeInt.
     */
    public int getSelectArea() {
        return selectArea;
    }

    public UnderRequestInfo setSelectArea(int selectArea) {
        this.selectArea = selectArea;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public UnderRequestInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getEmployer() {
        return employer == null ? "" : employer;
    }

    public UnderRequestInfo setEmployer(String employer) {
        this.employer = employer;
        return this;
    }

    public String getContractor() {
        return contractor == null ? "" : contractor;
    }

    public UnderRequestInfo setContractor(String contractor) {
        this.contractor = contractor;
        return this;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public UnderRequestInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public UnderRequestInfo setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }

    /**
     * Returns null while distance is unset, so unboxing the result into a double throws
     * NullPointerException; getTotalAmount, getProgressAmount, getSettleAmount and getUpMoney
     * behave the same way.
     */
    public Double getDistance() {
        return distance;
    }

    public UnderRequestInfo setDistance(Double distance) {
        this.distance = distance;
        return this;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public UnderRequestInfo setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getSupervisor() {
        return supervisor == null ? "" : supervisor;
    }

    public UnderRequestInfo setSupervisor(String supervisor) {
        this.supervisor = supervisor;
        return this;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public UnderRequestInfo setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    public Double getProgressAmount() {
        return progressAmount;
    }

    public UnderRequestInfo setProgressAmount(Double progressAmount) {
        this.progressAmount = progressAmount;
        return this;
    }

    public Double getSettleAmount() {
        return settleAmount;
    }

    public UnderRequestInfo setSettleAmount(Double settleAmount) {
        this.settleAmount = settleAmount;
        return this;
    }


    /**
     * While tenderFiles is null, each call returns a new empty list that is not stored, so items
     * added to it are lost; call setTenderFiles to keep a list. Once a list is set, that same
     * object is returned and changes made through it are seen here.
     */
    public List<AnnexUpdateInfo> getTenderFiles() {
        if (tenderFiles == null)
            return new ArrayList<>();
        return tenderFiles;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * up here and in the next parcel written.
     */
    public UnderRequestInfo setTenderFiles(List<AnnexUpdateInfo> tenderFiles) {
        this.tenderFiles = tenderFiles;
        return this;
    }

    /**
     * Same rule as getTenderFiles: an unset field yields a throwaway empty list.
     */
    public List<AnnexUpdateInfo> getWinningFiles() {
        if (winningFiles == null)
            return new ArrayList<>();
        return winningFiles;
    }

    public UnderRequestInfo setWinningFiles(List<AnnexUpdateInfo> winningFiles) {
        this.winningFiles = winningFiles;
        return this;
    }

    public List<AnnexUpdateInfo> getDesignFiles() {
        if (designFiles == null)
            return new ArrayList<>();
        return designFiles;
    }

    public UnderRequestInfo setDesignFiles(List<AnnexUpdateInfo> designFiles) {
        this.designFiles = designFiles;
        return this;
    }

    public List<AnnexUpdateInfo> getFeasibilityFiles() {
        if (feasibilityFiles == null)
            return new ArrayList<>();
        return feasibilityFiles;
    }

    public UnderRequestInfo setFeasibilityFiles(List<AnnexUpdateInfo> feasibilityFiles) {
        this.feasibilityFiles = feasibilityFiles;
        return this;
    }


    /**
     * Leaves every object field null and selectArea 0, so every getter starts at its empty or null
     * default.
     */
    public UnderRequestInfo() {
    }


    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    /**
     * The order of these writes is the wire format: the Parcel constructor and readFromParcel read
     * the fields back in exactly this sequence with no names or lengths. Inserting, moving or
     * retyping one line without doing the same in both readers shifts every later value, for
     * example a String read where a Double was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(typeCode);
        dest.writeString(employer);
        dest.writeString(contractor);
        dest.writeString(conChargeName);
        dest.writeString(conChargePhone);
        dest.writeString(rdPathCode);
        dest.writeString(mapAxis);
        dest.writeString(position);
        dest.writeInt(selectArea);
        dest.writeString(rdPathName);
        // writeValue puts a type tag before the value and writes a null marker when distance is
        // null, so the matching readValue can return null.
        dest.writeValue(distance);
        dest.writeString(level);
        dest.writeString(supervisor);
        dest.writeString(suChargeName);
        dest.writeString(suChargePhone);
        dest.writeValue(totalAmount);
        dest.writeValue(progressAmount);
        dest.writeValue(settleAmount);
        // upMoney, oneMapType and pathAxis are written after settleAmount although they are
        // declared after the lists; both readers use this same position.
        dest.writeValue(upMoney);
        dest.writeValue(oneMapType);
        dest.writeString(pathAxis);
        // writeTypedList marks a null list so that createTypedArrayList rebuilds it as null rather
        // than as an empty list, and writes each AnnexUpdateInfo through that class's own parcel
        // code.
        dest.writeTypedList(tenderFiles);
        dest.writeTypedList(winningFiles);
        dest.writeTypedList(designFiles);
        dest.writeTypedList(feasibilityFiles);
    }

    /**
     * Refills this existing object from a parcel made by writeToParcel, replacing every field,
     * lists included, in the same order the Parcel constructor uses; the parcel must be positioned
     * at the start of such a record.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.typeCode = source.readString();
        this.employer = source.readString();
        this.contractor = source.readString();
        this.conChargeName = source.readString();
        this.conChargePhone = source.readString();
        this.rdPathCode = source.readString();
        this.mapAxis = source.readString();
        this.position = source.readString();
        this.selectArea = source.readInt();
        this.rdPathName = source.readString();
        // The cast relies on writeToParcel having written a Double or null at this position; a
        // value of any other type here throws ClassCastException.
        this.distance = (Double) source.readValue(Double.class.getClassLoader());
        this.level = source.readString();
        this.supervisor = source.readString();
        this.suChargeName = source.readString();
        this.suChargePhone = source.readString();
        this.totalAmount = (Double) source.readValue(Double.class.getClassLoader());
        this.progressAmount = (Double) source.readValue(Double.class.getClassLoader());
        this.settleAmount = (Double) source.readValue(Double.class.getClassLoader());
        this.upMoney = (Double) source.readValue(Double.class.getClassLoader());
        this.oneMapType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.pathAxis = source.readString();
        // Rebuilds each attachment through AnnexUpdateInfo.CREATOR; a list written as null comes
        // back null, and the list getter then returns an empty list in its place.
        this.tenderFiles = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.winningFiles = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.designFiles = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.feasibilityFiles = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
    }

    /**
     * CREATOR builds new objects through this constructor, which reads the same sequence as
     * readFromParcel.
     */
    protected UnderRequestInfo(Parcel in) {
        this.name = in.readString();
        this.typeCode = in.readString();
        this.employer = in.readString();
        this.contractor = in.readString();
        this.conChargeName = in.readString();
        this.conChargePhone = in.readString();
        this.rdPathCode = in.readString();
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.selectArea = in.readInt();
        this.rdPathName = in.readString();
        // Example: a distance written as 12.5 reads back as Double 12.5, and one written as null
        // reads back null, so getDistance returns null.
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.level = in.readString();
        this.supervisor = in.readString();
        this.suChargeName = in.readString();
        this.suChargePhone = in.readString();
        this.totalAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.progressAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.settleAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.upMoney = (Double) in.readValue(Double.class.getClassLoader());
        // oneMapType is boxed as well, so a null written by writeValue returns as null here rather
        // than 0.
        this.oneMapType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pathAxis = in.readString();
        this.tenderFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.winningFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.designFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.feasibilityFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the class;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Parcelable.Creator<UnderRequestInfo> CREATOR = new Parcelable.Creator<UnderRequestInfo>() {
        @Override
        public UnderRequestInfo createFromParcel(Parcel source) {
            return new UnderRequestInfo(source);
        }

        @Override
        public UnderRequestInfo[] newArray(int size) {
            return new UnderRequestInfo[size];
        }
    };
}
