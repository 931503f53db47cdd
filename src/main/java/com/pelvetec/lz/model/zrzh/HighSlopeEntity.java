/*
 * Holds one high-slope record as a mutable bean that Android can pass between components inside a
 * Parcel. Callers fill it through setters and read it through getters. The String getters turn a
 * null field into an empty string, while the boxed Integer and Float getters return null exactly
 * as stored. writeToParcel flattens the fields in one fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two lists
 * must always change together. Primitive fields that were never set read as 0.
 */
package com.pelvetec.lz.model.zrzh;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 高边坡信息
 */
public class HighSlopeEntity implements Parcelable {
    private int direction;
    private int antiSeismicLevel;
    private int floodControlStandard;
    /**
     * Like every String field of this class, this is read through a getter that maps null to "".
     * writeString and readString keep the null itself across a Parcel, so the raw field and its
     * getter can differ after a round trip.
     */
    private String floodControlStandardOther;
    /**
     * 排水设施类型
     */
    private String drainage;
    private String drainageOther;
    /**
     * 排水设施
     */
    private String drainageFacilities;
    private String drainageFacilitiesOther;
    /**
     * 边坡防护类型
     */
    private String slopeProtection;
    private String slopeProtectionOther;
    /**
     * 沿河防护类型
     */
    private String riverAlongProtection;
    private String riverAlongProtectionOther;
    /**
     * 支护类型
     */
    private String support;
    private String supportOther;

    /**
     * 铺装类型
     */
    private int surfaceType;
    /**
     * Boxed so that an unset value stays null instead of becoming 0. The six boxed fields (built,
     * rebuild, length, lanes, subgradeWidth, pavementWidth) go through writeValue and readValue,
     * which carry that null across a Parcel.
     */
    private Integer built;
    private Integer rebuild;
    /**
     * 长度
     */
    private Float length;
    /**
     * 车道数
     */
    private Integer lanes;
    /**
     * 路基宽度
     */
    private Float subgradeWidth;
    /**
     * 路面宽度
     */
    private Float pavementWidth;
    /**
     * Primitive, unlike length above. An unset value is 0.0f, and writeFloat/readFloat carry it
     * with no null marker, so 0 and "not entered" cannot be told apart here.
     */
    private float embankmentLength;
    private float embankmentSlope;
    private String embankmentLeivel;
    private int embankmentRiver;
    private int embankmentTerrain;

    private float cuttingLength;
    private float cuttingSlope;
    private String cuttingLeivel;
    private int cuttingLithology;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Returns null when the value was never set or when a null was parceled. Auto-unboxing the
     * result into an int would then throw NullPointerException, so callers that need a number must
     * check for null first.
     */
    public Integer getBuilt() {
        return built;
    }

    public void setBuilt(Integer built) {
        this.built = built;
    }

    public Integer getRebuild() {
        return rebuild;
    }

    public void setRebuild(Integer rebuild) {
        this.rebuild = rebuild;
    }

    public Float getLength() {
        return length;
    }

    public void setLength(Float length) {
        this.length = length;
    }

    public Integer getLanes() {
        return lanes;
    }

    public void setLanes(Integer lanes) {
        this.lanes = lanes;
    }

    public Float getSubgradeWidth() {
        return subgradeWidth;
    }

    public void setSubgradeWidth(Float subgradeWidth) {
        this.subgradeWidth = subgradeWidth;
    }

    public Float getPavementWidth() {
        return pavementWidth;
    }

    public void setPavementWidth(Float pavementWidth) {
        this.pavementWidth = pavementWidth;
    }

    public int getSurfaceType() {
        return surfaceType;
    }

    public void setSurfaceType(int surfaceType) {
        this.surfaceType = surfaceType;
    }

    public float getEmbankmentLength() {
        return embankmentLength;
    }

    public void setEmbankmentLength(float embankmentLength) {
        this.embankmentLength = embankmentLength;
    }

    public float getEmbankmentSlope() {
        return embankmentSlope;
    }

    public void setEmbankmentSlope(float embankmentSlope) {
        this.embankmentSlope = embankmentSlope;
    }

    public String getEmbankmentLeivel() {
        // An unset or null field yields "", so callers can display or concatenate the result
        // directly; otherwise a null would appear as the text "null".
        return embankmentLeivel == null ? "" : embankmentLeivel;
    }

    public void setEmbankmentLeivel(String embankmentLeivel) {
        this.embankmentLeivel = embankmentLeivel;
    }

    public int getEmbankmentRiver() {
        return embankmentRiver;
    }

    public void setEmbankmentRiver(int embankmentRiver) {
        this.embankmentRiver = embankmentRiver;
    }

    public int getEmbankmentTerrain() {
        return embankmentTerrain;
    }

    public void setEmbankmentTerrain(int embankmentTerrain) {
        this.embankmentTerrain = embankmentTerrain;
    }

    public float getCuttingLength() {
        return cuttingLength;
    }

    public void setCuttingLength(float cuttingLength) {
        this.cuttingLength = cuttingLength;
    }

    public float getCuttingSlope() {
        return cuttingSlope;
    }

    public void setCuttingSlope(float cuttingSlope) {
        this.cuttingSlope = cuttingSlope;
    }

    public String getCuttingLeivel() {
        return cuttingLeivel == null ? "" : cuttingLeivel;
    }

    public void setCuttingLeivel(String cuttingLeivel) {
        this.cuttingLeivel = cuttingLeivel;
    }

    public int getCuttingLithology() {
        return cuttingLithology;
    }

    public void setCuttingLithology(int cuttingLithology) {
        this.cuttingLithology = cuttingLithology;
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

    public String getDrainageFacilities() {
        return drainageFacilities == null ? "" : drainageFacilities;
    }

    public void setDrainageFacilities(String drainageFacilities) {
        this.drainageFacilities = drainageFacilities;
    }

    public String getDrainageFacilitiesOther() {
        return drainageFacilitiesOther == null ? "" : drainageFacilitiesOther;
    }

    public void setDrainageFacilitiesOther(String drainageFacilitiesOther) {
        this.drainageFacilitiesOther = drainageFacilitiesOther;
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

    public int getAntiSeismicLevel() {
        return antiSeismicLevel;
    }

    public void setAntiSeismicLevel(int antiSeismicLevel) {
        this.antiSeismicLevel = antiSeismicLevel;
    }

    public int getFloodControlStandard() {
        return floodControlStandard;
    }

    public void setFloodControlStandard(int floodControlStandard) {
        this.floodControlStandard = floodControlStandard;
    }

    public String getFloodControlStandardOther() {
        return floodControlStandardOther == null ? "" : floodControlStandardOther;
    }

    public void setFloodControlStandardOther(String floodControlStandardOther) {
        this.floodControlStandardOther = floodControlStandardOther;
    }

    /**
     * Leaves every field at its Java default: 0 for primitives and null for boxed and String
     * fields. The String getters still report "".
     */
    public HighSlopeEntity() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so the CONTENTS_FILE_DESCRIPTOR flag
        // is not reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores no field names, only values in order. Inserting or moving a write without
        // the matching read in the constructor shifts every later value, for example so that a
        // String is read where an int was written.
        dest.writeInt(this.direction);
        // writeValue stores a type tag before the value. This lets a null Integer or Float be
        // written and come back as null, which writeInt or writeFloat could not do.
        dest.writeValue(this.built);
        dest.writeValue(this.rebuild);
        dest.writeValue(this.length);
        dest.writeValue(this.lanes);
        dest.writeValue(this.subgradeWidth);
        dest.writeValue(this.pavementWidth);
        dest.writeInt(this.surfaceType);
        dest.writeFloat(this.embankmentLength);
        dest.writeFloat(this.embankmentSlope);
        // writeString accepts null, and the matching readString returns null rather than the ""
        // the getter would give.
        dest.writeString(this.embankmentLeivel);
        dest.writeInt(this.embankmentRiver);
        dest.writeInt(this.embankmentTerrain);
        dest.writeFloat(this.cuttingLength);
        dest.writeFloat(this.cuttingSlope);
        dest.writeString(this.cuttingLeivel);
        dest.writeInt(this.cuttingLithology);
        dest.writeString(this.drainage);
        dest.writeString(this.drainageOther);
        dest.writeString(this.drainageFacilities);
        dest.writeString(this.drainageFacilitiesOther);
        dest.writeString(this.slopeProtection);
        dest.writeString(this.slopeProtectionOther);
        dest.writeString(this.riverAlongProtection);
        dest.writeString(this.riverAlongProtectionOther);
        dest.writeString(this.support);
        dest.writeString(this.supportOther);
        // These three fields are written after the String block, not in declaration order. The
        // constructor reads them at the same position, and any new field must keep that symmetry.
        dest.writeInt(this.antiSeismicLevel);
        dest.writeInt(this.floodControlStandard);
        dest.writeString(this.floodControlStandardOther);
    }

    /**
     * Invoked by CREATOR to rebuild an instance. Each read must match the type and position of the
     * corresponding write in writeToParcel.
     */
    protected HighSlopeEntity(Parcel in) {
        this.direction = in.readInt();
        // readValue returns Object, hence the cast. The cast holds only while the value at this
        // position was written as an Integer or null; a reordered write would make it throw
        // ClassCastException.
        this.built = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rebuild = (Integer) in.readValue(Integer.class.getClassLoader());
        this.length = (Float) in.readValue(Float.class.getClassLoader());
        this.lanes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subgradeWidth = (Float) in.readValue(Float.class.getClassLoader());
        this.pavementWidth = (Float) in.readValue(Float.class.getClassLoader());
        this.surfaceType = in.readInt();
        this.embankmentLength = in.readFloat();
        this.embankmentSlope = in.readFloat();
        this.embankmentLeivel = in.readString();
        this.embankmentRiver = in.readInt();
        this.embankmentTerrain = in.readInt();
        this.cuttingLength = in.readFloat();
        this.cuttingSlope = in.readFloat();
        this.cuttingLeivel = in.readString();
        this.cuttingLithology = in.readInt();
        this.drainage = in.readString();
        this.drainageOther = in.readString();
        this.drainageFacilities = in.readString();
        this.drainageFacilitiesOther = in.readString();
        this.slopeProtection = in.readString();
        this.slopeProtectionOther = in.readString();
        this.riverAlongProtection = in.readString();
        this.riverAlongProtectionOther = in.readString();
        this.support = in.readString();
        this.supportOther = in.readString();
        this.antiSeismicLevel = in.readInt();
        this.floodControlStandard = in.readInt();
        this.floodControlStandardOther = in.readString();
    }

    /**
     * Android looks up this public static field by name to recreate instances from a Parcel, for
     * example when the entity is read back from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<HighSlopeEntity> CREATOR = new Parcelable.Creator<HighSlopeEntity>() {
        @Override
        public HighSlopeEntity createFromParcel(Parcel source) {
            return new HighSlopeEntity(source);
        }

        @Override
        public HighSlopeEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills the
            // slots itself.
            return new HighSlopeEntity[size];
        }
    };
}
