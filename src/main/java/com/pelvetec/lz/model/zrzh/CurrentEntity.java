/*
 * Holds one survey of a road's current state. Crack and structure damage are int codes, and
 * drainage, slopes, riverside protection, supports, bridges and tunnels each have a string rating
 * plus a remark. It implements Parcelable so it can travel inside a Parcel, for instance nested in
 * DisasterBean. writeToParcel writes each field and the Parcel constructor reads them back in the
 * same order, with CREATOR as the entry point Android uses to rebuild the object. String getters
 * return "" for null, while the fields themselves keep null.
 */
package com.pelvetec.lz.model.zrzh;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentEntity implements Parcelable {
    private int crack;//路面开裂（1、无。2、有。）
    private int crackPosition;//开裂位置
    private String crackPositionOther;//开裂位置补充
    private int structureDamage;//路基路面结构破损（1无 2有 3严重）
    private String drainage; //排水设施状况（无、差、中、 良 、好）
    private String drainageOther; //排水设施状况状况(备注)
    private String slopeProtection; //边坡防护状况 （无、差、中、 良 、好）
    private String slopeProtectionOther; //边坡防护状况（备注）
    private String riverAlongProtection; //临河防护状况 （无、差、中、 良 、好）
    private String riverAlongProtectionOther; //临河防护状况 （备注）
    private String support; //支挡 （无、差、中、 良 、好）
    private String supportOther; //支挡 （备注）
    private String bridge; //桥梁状况（无、差、中、 良 、好）
    private String bridgeOther; //桥梁状况（备注）
    private String tunnel; //隧道状况（无、差、中、 良 、好）
    private String tunnelOther; //隧道状况（备注）
    private String other; //其它设施状况（描述）
    private int developmentDegree; //周边点状设施发展程度（1.建设中 2.拟建设）

    /**
     * Returns "" when the field is null, as every String getter in this class does, so callers
     * cannot tell a blank text from an unset one.
     */
    public String getCrackPositionOther() {
        return crackPositionOther == null ? "" : crackPositionOther;
    }

    public void setCrackPositionOther(String crackPositionOther) {
        this.crackPositionOther = crackPositionOther;
    }

    /**
     * Int codes default to 0 when never set, so a fresh object reports 0, a value outside the
     * ranges listed on the fields (1 to 2 for crack, 1 to 3 for structure damage).
     */
    public int getCrack() {
        return crack;
    }

    public void setCrack(int crack) {
        this.crack = crack;
    }

    public int getCrackPosition() {
        return crackPosition;
    }

    public void setCrackPosition(int crackPosition) {
        this.crackPosition = crackPosition;
    }

    public int getStructureDamage() {
        return structureDamage;
    }

    public void setStructureDamage(int structureDamage) {
        this.structureDamage = structureDamage;
    }

    public String getDrainage() {
        return drainage == null ? "" : drainage;
    }

    public void setDrainage(String drainage) {
        this.drainage = drainage;
    }

    public String getDrainageOther() {
        return drainageOther == null ? "" : drainageOther;
    }

    public void setDrainageOther(String drainageOther) {
        this.drainageOther = drainageOther;
    }

    public String getSlopeProtection() {
        return slopeProtection == null ? "" : slopeProtection;
    }

    public void setSlopeProtection(String slopeProtection) {
        this.slopeProtection = slopeProtection;
    }

    public String getSlopeProtectionOther() {
        return slopeProtectionOther == null ? "" : slopeProtectionOther;
    }

    public void setSlopeProtectionOther(String slopeProtectionOther) {
        this.slopeProtectionOther = slopeProtectionOther;
    }

    public String getRiverAlongProtection() {
        return riverAlongProtection == null ? "" : riverAlongProtection;
    }

    public void setRiverAlongProtection(String riverAlongProtection) {
        this.riverAlongProtection = riverAlongProtection;
    }

    public String getRiverAlongProtectionOther() {
        return riverAlongProtectionOther == null ? "" : riverAlongProtectionOther;
    }

    public void setRiverAlongProtectionOther(String riverAlongProtectionOther) {
        this.riverAlongProtectionOther = riverAlongProtectionOther;
    }

    public String getSupport() {
        return support == null ? "" : support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getSupportOther() {
        return supportOther == null ? "" : supportOther;
    }

    public void setSupportOther(String supportOther) {
        this.supportOther = supportOther;
    }

    public String getBridge() {
        return bridge == null ? "" : bridge;
    }

    public void setBridge(String bridge) {
        this.bridge = bridge;
    }

    public String getBridgeOther() {
        return bridgeOther == null ? "" : bridgeOther;
    }

    public void setBridgeOther(String bridgeOther) {
        this.bridgeOther = bridgeOther;
    }

    public String getTunnel() {
        return tunnel == null ? "" : tunnel;
    }

    public void setTunnel(String tunnel) {
        this.tunnel = tunnel;
    }

    public String getTunnelOther() {
        return tunnelOther == null ? "" : tunnelOther;
    }

    public void setTunnelOther(String tunnelOther) {
        this.tunnelOther = tunnelOther;
    }

    public String getOther() {
        return other == null ? "" : other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getDevelopmentDegree() {
        return developmentDegree;
    }

    public void setDevelopmentDegree(int developmentDegree) {
        this.developmentDegree = developmentDegree;
    }

    /**
     * Explicit no-arg constructor, needed because declaring the Parcel constructor removes Java's
     * default one.
     */
    public CurrentEntity() {

    }

    @Override
    public int describeContents() {
        // Returns 0 as the object holds no file descriptors, only ints and strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.crack);
        dest.writeInt(this.crackPosition);
        // writeString records null distinctly from "", so a null remark comes back null. For
        // example, crack 2 with crackPositionOther null reads back as 2 and null, and
        // getCrackPositionOther then returns "".
        dest.writeString(this.crackPositionOther);
        dest.writeInt(this.structureDamage);
        dest.writeString(this.drainage);
        dest.writeString(this.drainageOther);
        dest.writeString(this.slopeProtection);
        dest.writeString(this.slopeProtectionOther);
        dest.writeString(this.riverAlongProtection);
        dest.writeString(this.riverAlongProtectionOther);
        dest.writeString(this.support);
        dest.writeString(this.supportOther);
        dest.writeString(this.bridge);
        dest.writeString(this.bridgeOther);
        dest.writeString(this.tunnel);
        dest.writeString(this.tunnelOther);
        dest.writeString(this.other);
        dest.writeInt(this.developmentDegree);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, with ints and strings interleaved as
     * written; reading an int where a string was written would misalign every value after it.
     */
    protected CurrentEntity(Parcel in) {
        this.crack = in.readInt();
        this.crackPosition = in.readInt();
        this.crackPositionOther = in.readString();
        this.structureDamage = in.readInt();
        this.drainage = in.readString();
        this.drainageOther = in.readString();
        this.slopeProtection = in.readString();
        this.slopeProtectionOther = in.readString();
        this.riverAlongProtection = in.readString();
        this.riverAlongProtectionOther = in.readString();
        this.support = in.readString();
        this.supportOther = in.readString();
        this.bridge = in.readString();
        this.bridgeOther = in.readString();
        this.tunnel = in.readString();
        this.tunnelOther = in.readString();
        this.other = in.readString();
        this.developmentDegree = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object, for
     * example from DisasterBean's readParcelable calls; renaming or removing it breaks
     * unparcelling.
     */
    public static final Creator<CurrentEntity> CREATOR = new Creator<CurrentEntity>() {
        @Override
        public CurrentEntity createFromParcel(Parcel source) {
            return new CurrentEntity(source);
        }

        @Override
        public CurrentEntity[] newArray(int size) {
            // Returns an array of nulls of the given size, used when a Parcel holds an array of
            // these objects.
            return new CurrentEntity[size];
        }
    };
}
