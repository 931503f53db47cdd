/*
 * Holds one read-car record (gateway name, registrant, area, ID name, number and address, admin
 * user name and a creation time) and passes it between Android components as a Parcelable. Setters
 * return the same object, so calls can be chained, and every string getter turns a null field into
 * an empty string. writeToParcel writes the seven strings and then the long in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.pelvetec.lz.model.readCar;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadCarInfo implements Parcelable {

    private String gatewayName; //    网关名称
    private String registrant; //    登记人
    private String areaName;
    private String idName;
    private String idNumber;
    private String idAddress;
    private String adminUserName; //    人员
    /**
     * Stays 0 until setCreateTime is called, since a primitive long cannot be null.
     */
    private long createTime;

    public String getGatewayName() {
        // A stored null and an explicitly set empty string read the same here, so callers cannot
        // tell them apart.
        return gatewayName == null ? "" : gatewayName;
    }

    /**
     * Returns this so setters chain on one instance, e.g. new
     * ReadCarInfo().setIdName(a).setIdNumber(b).
     */
    public ReadCarInfo setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
        return this;
    }

    public String getRegistrant() {
        return registrant == null ? "" : registrant;
    }

    public ReadCarInfo setRegistrant(String registrant) {
        this.registrant = registrant;
        return this;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public ReadCarInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public String getIdName() {
        return idName == null ? "" : idName;
    }

    public ReadCarInfo setIdName(String idName) {
        this.idName = idName;
        return this;
    }

    public String getIdNumber() {
        return idNumber == null ? "" : idNumber;
    }

    public ReadCarInfo setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        return this;
    }

    public String getIdAddress() {
        return idAddress == null ? "" : idAddress;
    }

    public ReadCarInfo setIdAddress(String idAddress) {
        this.idAddress = idAddress;
        return this;
    }

    public String getAdminUserName() {
        return adminUserName == null ? "" : adminUserName;
    }

    public ReadCarInfo setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ReadCarInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor. Each write must line up with one
        // read there, or every later field shifts. Null strings may be written here.
        dest.writeString(this.gatewayName);
        dest.writeString(this.registrant);
        dest.writeString(this.areaName);
        dest.writeString(this.idName);
        dest.writeString(this.idNumber);
        dest.writeString(this.idAddress);
        dest.writeString(this.adminUserName);
        dest.writeLong(this.createTime);
    }

    /**
     * Leaves every string null and createTime 0 until the chained setters fill them.
     */
    public ReadCarInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A null string comes back as
     * null, which the getters still report as "".
     */
    protected ReadCarInfo(Parcel in) {
        this.gatewayName = in.readString();
        this.registrant = in.readString();
        this.areaName = in.readString();
        this.idName = in.readString();
        this.idNumber = in.readString();
        this.idAddress = in.readString();
        this.adminUserName = in.readString();
        this.createTime = in.readLong();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<ReadCarInfo> CREATOR = new Creator<ReadCarInfo>() {
        @Override
        public ReadCarInfo createFromParcel(Parcel source) {
            return new ReadCarInfo(source);
        }

        @Override
        public ReadCarInfo[] newArray(int size) {
            return new ReadCarInfo[size];
        }
    };
}
