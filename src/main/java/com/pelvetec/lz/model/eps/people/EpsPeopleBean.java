/*
 * Holds one person record as a numeric id plus fourteen String fields, several of them in pairs
 * such as an address with its detail or a code with its image. Each String getter returns an empty
 * string in place of null, so display code can use the values directly. The class implements
 * Parcelable so that a record can be passed between Android components, and writeToParcel and the
 * Parcel constructor walk the fields in one shared order. No value is parsed or checked here;
 * every field is stored and returned as given.
 */
package com.pelvetec.lz.model.eps.people;

import android.os.Parcel;
import android.os.Parcelable;

public class EpsPeopleBean implements Parcelable {

    /**
     * The only non-string field; it is written first and read first in the Parcel.
     */
    private int id;
    private String userName;
    /**
     * Kept as text rather than a numeric time, so no format is enforced here.
     */
    private String registerTime;
    private String animalHeat;
    private String workAddress;
    private String workAddressDetail;
    private String dwellAddress;
    private String dwellAddressDetail;
    /**
     * Each code field is paired with a separate image field, and the two are set independently
     * with nothing keeping them consistent.
     */
    private String healthCode;
    private String healthCodeImage;
    private String journeyCode;
    private String journeyCodeImage;
    private String vaccine;
    private String nucleicAcid;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRegisterTime() {
        return registerTime == null ? "" : registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getAnimalHeat() {
        return animalHeat == null ? "" : animalHeat;
    }

    public void setAnimalHeat(String animalHeat) {
        this.animalHeat = animalHeat;
    }

    public String getWorkAddress() {
        return workAddress == null ? "" : workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getWorkAddressDetail() {
        return workAddressDetail == null ? "" : workAddressDetail;
    }

    public void setWorkAddressDetail(String workAddressDetail) {
        this.workAddressDetail = workAddressDetail;
    }

    public String getDwellAddress() {
        return dwellAddress == null ? "" : dwellAddress;
    }

    public void setDwellAddress(String dwellAddress) {
        this.dwellAddress = dwellAddress;
    }

    public String getDwellAddressDetail() {
        return dwellAddressDetail == null ? "" : dwellAddressDetail;
    }

    public void setDwellAddressDetail(String dwellAddressDetail) {
        this.dwellAddressDetail = dwellAddressDetail;
    }

    public String getHealthCode() {
        return healthCode == null ? "" : healthCode;
    }

    public void setHealthCode(String healthCode) {
        this.healthCode = healthCode;
    }

    public String getHealthCodeImage() {
        return healthCodeImage == null ? "" : healthCodeImage;
    }

    public void setHealthCodeImage(String healthCodeImage) {
        this.healthCodeImage = healthCodeImage;
    }

    public String getJourneyCode() {
        return journeyCode == null ? "" : journeyCode;
    }

    public void setJourneyCode(String journeyCode) {
        this.journeyCode = journeyCode;
    }

    public String getJourneyCodeImage() {
        return journeyCodeImage == null ? "" : journeyCodeImage;
    }

    public void setJourneyCodeImage(String journeyCodeImage) {
        this.journeyCodeImage = journeyCodeImage;
    }

    public String getVaccine() {
        return vaccine == null ? "" : vaccine;
    }

    public void setVaccine(String vaccine) {
        this.vaccine = vaccine;
    }

    public String getNucleicAcid() {
        return nucleicAcid == null ? "" : nucleicAcid;
    }

    public void setNucleicAcid(String nucleicAcid) {
        this.nucleicAcid = nucleicAcid;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Leaves id at zero and every string null, and the getters return "" until the setters fill
     * them.
     */
    public EpsPeopleBean() {

    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id and then the fourteen strings. This order is the format the Parcel constructor
        // reads, so adding, removing or reordering a field means changing both methods together.
        dest.writeInt(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.registerTime);
        dest.writeString(this.animalHeat);
        dest.writeString(this.workAddress);
        dest.writeString(this.workAddressDetail);
        dest.writeString(this.dwellAddress);
        dest.writeString(this.dwellAddressDetail);
        dest.writeString(this.healthCode);
        dest.writeString(this.healthCodeImage);
        dest.writeString(this.journeyCode);
        dest.writeString(this.journeyCodeImage);
        dest.writeString(this.vaccine);
        dest.writeString(this.nucleicAcid);
        dest.writeString(this.remark);
    }

    /**
     * Reads in the same order as writeToParcel, and among the strings a mismatch raises no error
     * but puts values into the wrong fields. Null strings come back as null, so only the getters
     * turn them into "".
     */
    protected EpsPeopleBean(Parcel in) {
        this.id = in.readInt();
        this.userName = in.readString();
        this.registerTime = in.readString();
        this.animalHeat = in.readString();
        this.workAddress = in.readString();
        this.workAddressDetail = in.readString();
        this.dwellAddress = in.readString();
        this.dwellAddressDetail = in.readString();
        this.healthCode = in.readString();
        this.healthCodeImage = in.readString();
        this.journeyCode = in.readString();
        this.journeyCodeImage = in.readString();
        this.vaccine = in.readString();
        this.nucleicAcid = in.readString();
        this.remark = in.readString();
    }

    /**
     * Android looks this field up by name when unparceling. createFromParcel delegates to the
     * protected constructor, and newArray makes typed arrays.
     */
    public static final Parcelable.Creator<EpsPeopleBean> CREATOR = new Parcelable.Creator<EpsPeopleBean>() {
        @Override
        public EpsPeopleBean createFromParcel(Parcel source) {
            return new EpsPeopleBean(source);
        }

        @Override
        public EpsPeopleBean[] newArray(int size) {
            return new EpsPeopleBean[size];
        }
    };
}
