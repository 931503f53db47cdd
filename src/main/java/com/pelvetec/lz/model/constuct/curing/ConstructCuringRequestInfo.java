/*
 * Carries the fields of a curing record being submitted and lets it travel between Android
 * components as a Parcelable: route, pile range, map area and path coordinates, type, settlement
 * amount, before and after attachment lists, and picture URL strings. Most setters return this so
 * calls can be chained; setOneMapType and setPathAxis return void. String getters turn null into
 * an empty string and the list getters turn it into a new empty list, while the boxed numeric
 * getters pass null through. writeToParcel, readFromParcel and the Parcel constructor must all
 * handle the fields in one shared order.
 */
package com.pelvetec.lz.model.constuct.curing;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.ArrayList;
import java.util.List;

public class ConstructCuringRequestInfo implements Parcelable {
    /**
     * 养护编号
     */
    private Integer id;
    /**
     * 养护名称
     */
    private String name;
    /**
     * 施工单位
     */
    private String contractor;
    /**
     * 路线编号
     */
    private String rdPathCode;
    /**
     * 路线名称
     */
    private String rdPathName;
    /**
     * 起点桩号
     */
    private String startPile;
    /**
     * 终点桩号
     */
    private String endPile;
    /**
     * 选择的地图区域
     */
    private int selectArea;
    /**
     * 区域拐点的经纬度
     */
    private String mapAxis;
    /**
     * 路线拐点的经纬度
     */
    private String pathAxis;


    /**
     * 坐标位置
     */
    private String position;
    /**
     * 路线长度
     */
    private Double distance;
    /**
     * 养护类型 1：预防养护；2：修复养护；3：专项养护；4：应急养护
     */
    private Integer oneMapType;


    /**
     * 结算费用
     */
    private Double settleAmount;
    /**
     * 施工前附件
     */
    private List<AnnexUpdateInfo> beforeFiles;
    /**
     * 施工后附件
     */
    private List<AnnexUpdateInfo> afterFiles;

    /**
     * 施工前图片url
     */
    private String beforePicUrls;

    /**
     * 施工后图片url
     */
    private String afterPicUrls;

    /**
     * Returning an empty string for null means callers cannot tell an unset value from one set to
     * an empty string; every other String getter here behaves the same.
     */
    public String getBeforePicUrls() {
        return beforePicUrls == null ? "" : beforePicUrls;
    }

    public ConstructCuringRequestInfo setBeforePicUrls(String beforePicUrls) {
        this.beforePicUrls = beforePicUrls;
        return this;
    }

    public String getAfterPicUrls() {
        return afterPicUrls == null ? "" : afterPicUrls;
    }

    public ConstructCuringRequestInfo setAfterPicUrls(String afterPicUrls) {
        this.afterPicUrls = afterPicUrls;
        return this;
    }

    /**
     * Unlike the String getters this can return null, so unboxing it to int without a check throws
     * a NullPointerException.
     */
    public Integer getOneMapType() {
        return oneMapType;
    }

    /**
     * Returns void rather than this, so it cannot sit in a setter chain; setPathAxis below is the
     * same.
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

    public Integer getId() {
        return id;
    }

    public ConstructCuringRequestInfo setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ConstructCuringRequestInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getContractor() {
        return contractor == null ? "" : contractor;
    }

    public ConstructCuringRequestInfo setContractor(String contractor) {
        this.contractor = contractor;
        return this;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public ConstructCuringRequestInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public ConstructCuringRequestInfo setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }

    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public ConstructCuringRequestInfo setStartPile(String startPile) {
        this.startPile = startPile;
        return this;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public ConstructCuringRequestInfo setEndPile(String endPile) {
        this.endPile = endPile;
        return this;
    }

    /**
     * A primitive int, so a record that never had an area chosen reports 0 rather than null.
     */
    public int getSelectArea() {
        return selectArea;
    }

    public ConstructCuringRequestInfo setSelectArea(int selectArea) {
        this.selectArea = selectArea;
        return this;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public ConstructCuringRequestInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public ConstructCuringRequestInfo setPosition(String position) {
        this.position = position;
        return this;
    }

    /**
     * May return null, as may getSettleAmount and getId; check before unboxing.
     */
    public Double getDistance() {
        return distance;
    }

    public ConstructCuringRequestInfo setDistance(Double distance) {
        this.distance = distance;
        return this;
    }

    public Double getSettleAmount() {
        return settleAmount;
    }

    public ConstructCuringRequestInfo setSettleAmount(Double settleAmount) {
        this.settleAmount = settleAmount;
        return this;
    }

    /**
     * When no list was set, the empty ArrayList returned is new on each call and is not stored, so
     * items added to it are lost; call setBeforeFiles first to keep them. Otherwise the stored
     * list itself is returned, and edits to it change this object. getAfterFiles behaves the same.
     */
    public List<AnnexUpdateInfo> getBeforeFiles() {
        if (beforeFiles == null) {
            return new ArrayList<>();
        }
        return beforeFiles;
    }

    public ConstructCuringRequestInfo setBeforeFiles(List<AnnexUpdateInfo> beforeFiles) {
        this.beforeFiles = beforeFiles;
        return this;
    }

    public List<AnnexUpdateInfo> getAfterFiles() {
        if (afterFiles == null) {
            return new ArrayList<>();
        }
        return afterFiles;
    }

    public ConstructCuringRequestInfo setAfterFiles(List<AnnexUpdateInfo> afterFiles) {
        this.afterFiles = afterFiles;
        return this;
    }

    /**
     * Leaves every object field null and selectArea at 0; the getters supply empty defaults for
     * strings and lists.
     */
    public ConstructCuringRequestInfo() {
    }

    @Override
    public int describeContents() {
        // Zero tells the framework there are no file descriptors among the parcelled contents.
        return 0;
    }

    /**
     * Writes the fields in a fixed order that readFromParcel and the Parcel constructor read back
     * one for one. A parcel carries no field names, so adding, removing or moving a field in one
     * of the three without the others shifts every later read onto the wrong value. Here
     * oneMapType and pathAxis come after position rather than in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Integer and Double fields so a null survives the round
        // trip; writeInt or writeDouble would unbox and throw on null.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.contractor);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeInt(this.selectArea);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeValue(this.distance);
        dest.writeValue(this.oneMapType);
        dest.writeString(this.pathAxis);
        dest.writeValue(this.settleAmount);
        // writeTypedList records a null list distinctly from an empty one, and
        // createTypedArrayList on the read side gives back null in that case, which getBeforeFiles
        // and getAfterFiles then hide.
        dest.writeTypedList(this.beforeFiles);
        dest.writeTypedList(this.afterFiles);
        dest.writeString(this.beforePicUrls);
        dest.writeString(this.afterPicUrls);
    }

    /**
     * Refills this existing instance from a parcel with the same reads as the constructor below,
     * so both must change together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.name = source.readString();
        this.contractor = source.readString();
        this.rdPathCode = source.readString();
        this.rdPathName = source.readString();
        this.startPile = source.readString();
        this.endPile = source.readString();
        this.selectArea = source.readInt();
        this.mapAxis = source.readString();
        this.position = source.readString();
        this.distance = (Double) source.readValue(Double.class.getClassLoader());
        this.oneMapType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.pathAxis = source.readString();
        this.settleAmount = (Double) source.readValue(Double.class.getClassLoader());
        this.beforeFiles = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.afterFiles = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.beforePicUrls = source.readString();
        this.afterPicUrls = source.readString();
    }

    /**
     * Reached through CREATOR.createFromParcel; each read must match the type and position of the
     * matching write in writeToParcel.
     */
    protected ConstructCuringRequestInfo(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.contractor = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.selectArea = in.readInt();
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.oneMapType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pathAxis = in.readString();
        this.settleAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.beforeFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.afterFiles = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.beforePicUrls = in.readString();
        this.afterPicUrls = in.readString();
    }

    /**
     * The framework looks up this static CREATOR field to rebuild instances from a parcel;
     * newArray supplies typed arrays when arrays of this class are parcelled.
     */
    public static final Parcelable.Creator<ConstructCuringRequestInfo> CREATOR = new Parcelable.Creator<ConstructCuringRequestInfo>() {
        @Override
        public ConstructCuringRequestInfo createFromParcel(Parcel source) {
            return new ConstructCuringRequestInfo(source);
        }

        @Override
        public ConstructCuringRequestInfo[] newArray(int size) {
            return new ConstructCuringRequestInfo[size];
        }
    };
}
