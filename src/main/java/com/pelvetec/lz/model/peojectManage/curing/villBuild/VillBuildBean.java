/*
 * Holds a village construction record on top of the shared BuildBean fields: five mileage values
 * kept as text and four nullable integer values. The fields round-trip through an Android Parcel.
 * writeToParcel writes the parent's data first, then these nine fields in a fixed order. The
 * protected constructor reads them back in exactly that order, and CREATOR calls it to rebuild
 * instances.
 */
package com.pelvetec.lz.model.peojectManage.curing.villBuild;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.curing.BuildBean;

public class VillBuildBean extends BuildBean implements Parcelable {
    private String natureMileage;
    private String cultivateMileage;
    private String forestMileage;
    private String chinaForestMileage;
    private String provinceForestMileage;
    /**
     * These four are Integer rather than int so that "not set" can be kept as null; their getters
     * pass null through, unlike the text getters.
     */
    private Integer povertyVillage;
    private Integer oldVillage;
    private Integer minorityVillage;
    private Integer borderVillage;

    public String getNatureMileage() {
        // Each text getter turns null into "", so a caller sees an empty string for a mileage that
        // was never set.
        return natureMileage == null ? "" : natureMileage;
    }

    public void setNatureMileage(String natureMileage) {
        this.natureMileage = natureMileage;
    }

    public String getCultivateMileage() {
        return cultivateMileage == null ? "" : cultivateMileage;
    }

    public void setCultivateMileage(String cultivateMileage) {
        this.cultivateMileage = cultivateMileage;
    }

    public String getForestMileage() {
        return forestMileage == null ? "" : forestMileage;
    }

    public void setForestMileage(String forestMileage) {
        this.forestMileage = forestMileage;
    }

    public String getChinaForestMileage() {
        return chinaForestMileage == null ? "" : chinaForestMileage;
    }

    public void setChinaForestMileage(String chinaForestMileage) {
        this.chinaForestMileage = chinaForestMileage;
    }

    public String getProvinceForestMileage() {
        return provinceForestMileage == null ? "" : provinceForestMileage;
    }

    public void setProvinceForestMileage(String provinceForestMileage) {
        this.provinceForestMileage = provinceForestMileage;
    }

    public Integer getPovertyVillage() {
        return povertyVillage;
    }

    public void setPovertyVillage(Integer povertyVillage) {
        this.povertyVillage = povertyVillage;
    }

    public Integer getOldVillage() {
        return oldVillage;
    }

    public void setOldVillage(Integer oldVillage) {
        this.oldVillage = oldVillage;
    }

    public Integer getMinorityVillage() {
        return minorityVillage;
    }

    public void setMinorityVillage(Integer minorityVillage) {
        this.minorityVillage = minorityVillage;
    }

    public Integer getBorderVillage() {
        return borderVillage;
    }

    public void setBorderVillage(Integer borderVillage) {
        this.borderVillage = borderVillage;
    }

    public VillBuildBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent is written first because the parcel constructor reads the parent through
        // super(in) before anything else; any other order would shift every later read.
        super.writeToParcel(dest, flags);
        // The five strings are written in declaration order, and the constructor must read them in
        // that same order, since a parcel keeps only positions and no names.
        dest.writeString(this.natureMileage);
        dest.writeString(this.cultivateMileage);
        dest.writeString(this.forestMileage);
        dest.writeString(this.chinaForestMileage);
        dest.writeString(this.provinceForestMileage);
        // writeValue is used for the Integer fields because it records a type marker and so can
        // carry null, which writeInt cannot do; readValue reverses it.
        dest.writeValue(this.povertyVillage);
        dest.writeValue(this.oldVillage);
        dest.writeValue(this.minorityVillage);
        dest.writeValue(this.borderVillage);
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them: the parent first, then
     * five strings, then four values. A new field must be added at the same spot in both methods.
     */
    protected VillBuildBean(Parcel in) {
        super(in);
        this.natureMileage = in.readString();
        this.cultivateMileage = in.readString();
        this.forestMileage = in.readString();
        this.chinaForestMileage = in.readString();
        this.provinceForestMileage = in.readString();
        // Passing the Integer class loader lets readValue rebuild the boxed value. A null that was
        // written comes back as null, so the cast stays valid.
        this.povertyVillage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.oldVillage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minorityVillage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.borderVillage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The public static CREATOR field is what the Android Parcel machinery looks up to rebuild
     * this type from a parcel.
     */
    public static final Parcelable.Creator<VillBuildBean> CREATOR = new Parcelable.Creator<VillBuildBean>() {
        @Override
        public VillBuildBean createFromParcel(Parcel source) {
            return new VillBuildBean(source);
        }

        @Override
        public VillBuildBean[] newArray(int size) {
            return new VillBuildBean[size];
        }
    };
}
