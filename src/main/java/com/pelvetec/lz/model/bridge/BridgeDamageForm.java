/*
 * Describes damage found on one part of a structure during a bridge inspection, together with the
 * possible damage types. The options are kept as "id.name" strings and the chosen ids as one
 * ";"-joined string. typeListByStr turns these into BridgeDamageChild entries flagged as selected.
 * Because it reads both damageTypes and damageType, it must be called after both are set, and
 * again after either one changes.
 */
package com.pelvetec.lz.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable so that a form can be passed on its own or nested inside BridgeRecordBean's
 * structures list.
 */
public class BridgeDamageForm implements Parcelable {
    /**
     * 检测ID
     */
    private int recordDetailId;

    /**
     * 结构ID
     */
    private int structureId;

    /**
     * 部位名称
     */
    private String partName;

    /**
     * 病害类型，已选 id 以 ";" 分隔
     */
    private String damageType;

    /**
     * 病害类型选项列表，由 typeListByStr 生成
     */
    private List<BridgeDamageChild> damageTypeList;

    /**
     * 病害类型选项，格式为 "id.名称"
     */
    private List<String> damageTypes;

    /**
     * 由 damageTypes 生成选项列表，并按 damageType 中的 id 标记已选项
     */
    public void typeListByStr() {
        // Starts a fresh list on each call. Flags set on an earlier list are discarded, and only
        // damageType decides what is selected.
        damageTypeList = new ArrayList<>();
        // getDamageType turns null into "", and "".split(";") yields one empty element. So with no
        // selection, no option that has a non-empty id gets marked.
        String[] selectArray = getDamageType().split(";");
        for (String str : getDamageTypes()) {
            // Entries that are null or contain no "." are skipped and never appear in the list.
            if (str != null && str.contains(".")){
                // Splits at the first dot only, so "3.Crack.a" gives id "3" and name "Crack.a".
                // Example: damageTypes ["1.Crack", "2.Spall"] with damageType "2;5" yields Crack
                // unselected and Spall selected. The id 5 has no matching option and is ignored.
                String value = str.substring(0, str.indexOf("."));
                BridgeDamageChild bean = new BridgeDamageChild(value,
                        str.substring(str.indexOf(".") + 1, str.length()));
                for (String select : selectArray) {
                    // This is an exact string match on the id, so "02" does not match "2", and a
                    // stray space in damageType prevents a match.
                    if (value.equals(select)) {
                        bean.setSelect(true);
                        break;
                    }
                }
                damageTypeList.add(bean);
            }
        }
    }

    /**
     * 病害范围
     */
    private String damageScope;

    /**
     * 建议维修方案
     */
    private String advise;

    public int getRecordDetailId() {
        return recordDetailId;
    }

    public void setRecordDetailId(int recordDetailId) {
        this.recordDetailId = recordDetailId;
    }

    public int getStructureId() {
        return structureId;
    }

    public void setStructureId(int structureId) {
        this.structureId = structureId;
    }

    public String getPartName() {
        return partName == null ? "" : partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getDamageType() {
        return damageType == null ? "" : damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getDamageScope() {
        return damageScope == null ? "" : damageScope;
    }

    public void setDamageScope(String damageScope) {
        this.damageScope = damageScope;
    }

    public String getAdvise() {
        return advise == null ? "" : advise;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
    }

    /**
     * Returns a new empty list when the field is null, without storing it. Items added to that
     * returned list are lost; call setDamageTypes to keep them. getDamageTypeList behaves the same
     * way.
     */
    public List<String> getDamageTypes() {
        return damageTypes == null ? new ArrayList<>() : damageTypes;
    }

    public void setDamageTypes(List<String> damageTypes) {
        this.damageTypes = damageTypes;
    }

    public List<BridgeDamageChild> getDamageTypeList() {
        return damageTypeList == null ? new ArrayList<>() : damageTypeList;
    }

    public void setDamageTypeList(List<BridgeDamageChild> damageTypeList) {
        this.damageTypeList = damageTypeList;
    }

    public BridgeDamageForm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recordDetailId);
        dest.writeInt(this.structureId);
        dest.writeString(this.partName);
        dest.writeString(this.damageType);
        dest.writeString(this.damageScope);
        dest.writeString(this.advise);
        // writeStringList and writeTypedList also record null lists, and the create methods in the
        // Parcel constructor return null for them. Reading must follow this same order.
        dest.writeStringList(this.damageTypes);
        dest.writeTypedList(this.damageTypeList);
    }

    protected BridgeDamageForm(Parcel in) {
        this.recordDetailId = in.readInt();
        this.structureId = in.readInt();
        this.partName = in.readString();
        this.damageType = in.readString();
        this.damageScope = in.readString();
        this.advise = in.readString();
        this.damageTypes = in.createStringArrayList();
        // Rebuilds the typed list element by element through BridgeDamageChild.CREATOR, so the
        // selection flags built by typeListByStr come back only if that class parcels them.
        this.damageTypeList = in.createTypedArrayList(BridgeDamageChild.CREATOR);
    }

    public static final Parcelable.Creator<BridgeDamageForm> CREATOR = new Parcelable.Creator<BridgeDamageForm>() {
        @Override
        public BridgeDamageForm createFromParcel(Parcel source) {
            return new BridgeDamageForm(source);
        }

        @Override
        public BridgeDamageForm[] newArray(int size) {
            return new BridgeDamageForm[size];
        }
    };
}
