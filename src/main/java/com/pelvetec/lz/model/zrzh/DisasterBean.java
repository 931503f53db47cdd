/*
 * Holds one disaster survey record: route and position data, pile numbers, unit and filer details,
 * and two attachment lists with their URL strings. It also holds slope, history, current and
 * high-slope sections, each kept twice, once in a detail field and once in a param field. It is
 * Parcelable: writeToParcel flattens the fields in a fixed order, the Parcel constructor reads
 * them back in the same order, and CREATOR rebuilds the object. Nested sections and attachment
 * items go through their own Parcelable code. String getters turn null into "" and list getters
 * turn null into a new empty list, while Integer and section getters may return null.
 */
package com.pelvetec.lz.model.zrzh;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.ArrayList;
import java.util.List;

public class DisasterBean implements Parcelable {

    /**
     * Boxed Integer, so unlike an int it can be null; writeValue and readValue below carry that
     * null through a Parcel, which writeInt could not.
     */
    private Integer id;
    private String rdPathName;                  //路线名称
    private String rdPathCode;                  //路线编码
    private String name;                        //名称
    private String code;                        //编码
    /**
     * Plain int, so an unset type reads as 0, which is none of the listed codes.
     */
    private int type;                       //类型  101 : 高边坡灾前养护调查       102	 现有公里灾害调查        103 高边坡灾害应急抢险
    private String startAxis;                    //起点坐标
    private String startPosition;               //起点位置
    private String endAxis;                     //终点坐标
    private String endPosition;                 //终点
    /**
     * Boxed like id, so both pile numbers may be null and are written with writeValue rather than
     * writeInt.
     */
    private Integer startPile;                  //起点桩号
    private Integer endPile;                    //终点
    private String techGrade;                   //技术等级
    private String maintainUnit;                //管辖单位
    private String riskDescription;             //风险描述
    private String wholeUrls;                      //全局附件
    private String localUrls;                      //本地音频 、 图片
    private List<AnnexUpdateInfo> wholeFiles;    //全局附件对象
    private List<AnnexUpdateInfo> localFiles;    //本地都现对象
    private String fillingUnit;                 //登记单位
    private long fillingDate;                  //登记时间
    private String preparer;                    //填报人
    private int preparerId;                 //填报人ID
    private String reviewer;                    //复核人
    private String contactNum;                  //联系方式
    /**
     * Each section type is held twice, here as detail and below as param. The two copies are
     * separate fields, set and parcelled independently, and any of them may be null.
     */
    private SlopeEntity slopeDetail;            //按编码所对应 真正的 数据

    private HistoryEntity historyDetail;

    private CurrentEntity currentDetail;

    private HighSlopeEntity highSlopeDetail;

    private SlopeEntity slopeParam;            //按编码所对应 回参 数据

    private HistoryEntity historyParam;

    private CurrentEntity currentParam;

    private HighSlopeEntity highSlopeParam;

    /**
     * Unlike the String getters, section getters return the field as it is, so null comes back
     * when nothing was set.
     */
    public SlopeEntity getSlopeParam() {
        return slopeParam;
    }

    public void setSlopeParam(SlopeEntity slopeParam) {
        this.slopeParam = slopeParam;
    }

    public HistoryEntity getHistoryParam() {
        return historyParam;
    }

    public void setHistoryParam(HistoryEntity historyParam) {
        this.historyParam = historyParam;
    }

    public CurrentEntity getCurrentParam() {
        return currentParam;
    }

    public void setCurrentParam(CurrentEntity currentParam) {
        this.currentParam = currentParam;
    }

    public HighSlopeEntity getHighSlopeParam() {
        return highSlopeParam;
    }

    public void setHighSlopeParam(HighSlopeEntity highSlopeParam) {
        this.highSlopeParam = highSlopeParam;
    }

    public List<AnnexUpdateInfo> getWholeFiles() {
        // When the field is null this returns a new empty list that is not stored, so items added
        // to it are lost; a caller must pass a list to setWholeFiles to keep them. getLocalFiles
        // works the same way.
        return wholeFiles == null ? new ArrayList<AnnexUpdateInfo>() : wholeFiles;
    }

    public void setWholeFiles(List<AnnexUpdateInfo> wholeFiles) {
        this.wholeFiles = wholeFiles;
    }

    public List<AnnexUpdateInfo> getLocalFiles() {
        return localFiles == null ? new ArrayList<AnnexUpdateInfo>() : localFiles;
    }

    public void setLocalFiles(List<AnnexUpdateInfo> localFiles) {
        this.localFiles = localFiles;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStartPosition() {
        return startPosition == null ? "" : startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition == null ? "" : endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStartAxis() {
        return startAxis == null ? "" : startAxis;
    }

    public void setStartAxis(String startAxis) {
        this.startAxis = startAxis;
    }

    public String getEndAxis() {
        return endAxis == null ? "" : endAxis;
    }

    public void setEndAxis(String endAxis) {
        this.endAxis = endAxis;
    }

    /**
     * May return null, so unboxing the result straight into an int throws NullPointerException
     * when no pile was set.
     */
    public Integer getStartPile() {
        return startPile;
    }

    public void setStartPile(Integer startPile) {
        this.startPile = startPile;
    }

    public Integer getEndPile() {
        return endPile;
    }

    public void setEndPile(Integer endPile) {
        this.endPile = endPile;
    }

    public String getTechGrade() {
        return techGrade == null ? "" : techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }

    public String getRiskDescription() {
        return riskDescription == null ? "" : riskDescription;
    }

    public void setRiskDescription(String riskDescription) {
        this.riskDescription = riskDescription;
    }

    public String getWholeUrls() {
        return wholeUrls == null ? "" : wholeUrls;
    }

    public void setWholeUrls(String wholeUrls) {
        this.wholeUrls = wholeUrls;
    }

    public String getLocalUrls() {
        return localUrls == null ? "" : localUrls;
    }

    public void setLocalUrls(String localUrls) {
        this.localUrls = localUrls;
    }

    public String getFillingUnit() {
        return fillingUnit == null ? "" : fillingUnit;
    }

    public void setFillingUnit(String fillingUnit) {
        this.fillingUnit = fillingUnit;
    }

    public long getFillingDate() {
        return fillingDate;
    }

    public void setFillingDate(long fillingDate) {
        this.fillingDate = fillingDate;
    }

    public String getPreparer() {
        return preparer == null ? "" : preparer;
    }

    public void setPreparer(String preparer) {
        this.preparer = preparer;
    }

    public int getPreparerId() {
        return preparerId;
    }

    public void setPreparerId(int preparerId) {
        this.preparerId = preparerId;
    }

    public String getReviewer() {
        return reviewer == null ? "" : reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getContactNum() {
        return contactNum == null ? "" : contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public SlopeEntity getSlopeDetail() {
        return slopeDetail;
    }

    public void setSlopeDetail(SlopeEntity slopeDetail) {
        this.slopeDetail = slopeDetail;
    }

    public HistoryEntity getHistoryDetail() {
        return historyDetail;
    }

    public void setHistoryDetail(HistoryEntity historyDetail) {
        this.historyDetail = historyDetail;
    }

    public CurrentEntity getCurrentDetail() {
        return currentDetail;
    }

    public void setCurrentDetail(CurrentEntity currentDetail) {
        this.currentDetail = currentDetail;
    }

    public HighSlopeEntity getHighSlopeDetail() {
        return highSlopeDetail;
    }

    public void setHighSlopeDetail(HighSlopeEntity highSlopeDetail) {
        this.highSlopeDetail = highSlopeDetail;
    }

    /**
     * Explicit no-arg constructor, needed because the Parcel constructor removes Java's default
     * one.
     */
    public DisasterBean() {

    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null id is written as a null marker
        // and comes back null rather than 0.
        dest.writeValue(this.id);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeInt(this.type);
        dest.writeString(this.startAxis);
        dest.writeString(this.startPosition);
        dest.writeString(this.endAxis);
        dest.writeString(this.endPosition);
        dest.writeValue(this.startPile);
        dest.writeValue(this.endPile);
        dest.writeString(this.techGrade);
        dest.writeString(this.maintainUnit);
        dest.writeString(this.riskDescription);
        dest.writeString(this.wholeUrls);
        dest.writeString(this.localUrls);
        // writeTypedList writes the list size and then each item through the item's own
        // writeToParcel, or a null marker for a null list. createTypedArrayList reads that marker
        // back as null, and getWholeFiles then still returns an empty list.
        dest.writeTypedList(this.wholeFiles);
        dest.writeTypedList(this.localFiles);
        dest.writeString(this.fillingUnit);
        dest.writeLong(this.fillingDate);
        dest.writeString(this.preparer);
        dest.writeInt(this.preparerId);
        dest.writeString(this.reviewer);
        dest.writeString(this.contactNum);
        // writeParcelable writes the section's class name before its contents, or a null name when
        // the section is null, so each of the eight sections can be absent independently.
        dest.writeParcelable(this.slopeDetail, flags);
        dest.writeParcelable(this.historyDetail, flags);
        dest.writeParcelable(this.currentDetail, flags);
        dest.writeParcelable(this.highSlopeDetail, flags);
        dest.writeParcelable(this.slopeParam, flags);
        dest.writeParcelable(this.historyParam, flags);
        dest.writeParcelable(this.currentParam, flags);
        dest.writeParcelable(this.highSlopeParam, flags);
    }

    protected DisasterBean(Parcel in) {
        // readValue returns Object, hence the cast; null comes back when a null id was written.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rdPathName = in.readString();
        this.rdPathCode = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.type = in.readInt();
        this.startAxis = in.readString();
        this.startPosition = in.readString();
        this.endAxis = in.readString();
        this.endPosition = in.readString();
        this.startPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.techGrade = in.readString();
        this.maintainUnit = in.readString();
        this.riskDescription = in.readString();
        this.wholeUrls = in.readString();
        this.localUrls = in.readString();
        // Must use the item type's CREATOR to rebuild each element, matching the writeTypedList
        // call above; a list written as null is read back as null.
        this.wholeFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.localFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.fillingUnit = in.readString();
        this.fillingDate = in.readLong();
        this.preparer = in.readString();
        this.preparerId = in.readInt();
        this.reviewer = in.readString();
        this.contactNum = in.readString();
        // The class loader lets readParcelable find the class named in the Parcel and its CREATOR;
        // a section written as null comes back null.
        this.slopeDetail = in.readParcelable(SlopeEntity.class.getClassLoader());
        this.historyDetail = in.readParcelable(HistoryEntity.class.getClassLoader());
        this.currentDetail = in.readParcelable(CurrentEntity.class.getClassLoader());
        this.highSlopeDetail = in.readParcelable(HighSlopeEntity.class.getClassLoader());
        this.slopeParam = in.readParcelable(SlopeEntity.class.getClassLoader());
        this.historyParam = in.readParcelable(HistoryEntity.class.getClassLoader());
        this.currentParam = in.readParcelable(CurrentEntity.class.getClassLoader());
        this.highSlopeParam = in.readParcelable(HighSlopeEntity.class.getClassLoader());
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild a DisasterBean from a Parcel, so
     * it must stay public, static and so named.
     */
    public static final Creator<DisasterBean> CREATOR = new Creator<DisasterBean>() {
        @Override
        public DisasterBean createFromParcel(Parcel source) {
            return new DisasterBean(source);
        }

        @Override
        public DisasterBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcels holding arrays of these
            // beans.
            return new DisasterBean[size];
        }
    };
}
