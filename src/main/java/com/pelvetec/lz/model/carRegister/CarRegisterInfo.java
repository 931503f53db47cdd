/*
 * Describes one vehicle registration, or one person riding in a registered vehicle, as a single
 * Parcelable class. A vehicle entry holds its passengers as nested instances of the same class in
 * two separate lists. Yes/no fields are ints where 1 means yes, and boolean helpers compare
 * against 1. The vehicle type is an int code that is converted to and from localized text through
 * CommonUtils.getResString. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, and the passenger lists are parcelled recursively through CREATOR.
 */
package com.pelvetec.lz.model.carRegister;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆及随车人员登记信息
 */
public class CarRegisterInfo implements Parcelable {

    //回程标识
    private Integer isReturn;
    //镇街编码
    private int townCode;

    /**
     * Boxed Integer, so the value can be null when unset; unlike the string getters, this returns
     * null unchanged.
     */
    public Integer getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(Integer isReturn) {
        this.isReturn = isReturn;
    }

    public int getTownCode() {
        return townCode;
    }

    public void setTownCode(int townCode) {
        this.townCode = townCode;
    }

    /**
     * 是否为疫情车辆 1：是
     */
    private int isEpidemicCar;

    public int getIsEpidemicCar() {
        return isEpidemicCar;
    }

    /**
     * True only for the value 1; the default 0 and any other value give false.
     */
    public boolean isEpidemicCar() {
        return getIsEpidemicCar() == 1;
    }

    public void setIsEpidemicCar(int isEpidemicCar) {
        this.isEpidemicCar = isEpidemicCar;
    }

    //车辆唯一标识
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //区域id
    private int areaid;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    private String gatewayName;

    public String getGatewayName() {
        return gatewayName == null ? "" : gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    private String plateNumbers;

    public String getPlateNumbers() {
        return plateNumbers == null ? "" : plateNumbers;
    }

    public void setPlateNumbers(String plateNumbers) {
        this.plateNumbers = plateNumbers;
    }

    //登记时间
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    //登记人ID
    private int adminUserId;

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    //车辆类型 1.小汽车 2.客车 3.货车
    private int vehicleType;

    public int getVehicleType() {
        return vehicleType;
    }

    /**
     * Maps 1 to the car string, 2 to bus and 3 to truck from resources; any other code, including
     * the default 0, gives "".
     */
    public String getVehicleTypeStr() {
        if (getVehicleType() == 1) {
            return CommonUtils.getResString(R.string.car);
        } else if (getVehicleType() == 2) {
            return CommonUtils.getResString(R.string.bus);
        } else if (getVehicleType() == 3) {
            return CommonUtils.getResString(R.string.truck);
        } else {
            return "";
        }
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Reverses getVehicleTypeStr by comparing typeName with the current localized strings, so it
     * only matches text in the app's active language. A name that matches none leaves vehicleType
     * unchanged, and typeName must be non-null or equals throws NullPointerException.
     */
    public void setVehicleType(String typeName) {
        if (typeName.equals(CommonUtils.getResString(R.string.car))) {
            setVehicleType(1);
        } else if (typeName.equals(CommonUtils.getResString(R.string.bus))) {
            setVehicleType(2);
        } else if (typeName.equals(CommonUtils.getResString(R.string.truck))) {
            setVehicleType(3);
        }
    }

    //随车人员登记
    private List<CarRegisterInfo> preventionPassengerEntities;

    public List<CarRegisterInfo> getPreventionPassengerEntities() {
        // When the field is null, a new empty list is returned but not stored, so items added to
        // that result are not kept.
        if (preventionPassengerEntities == null) {
            return new ArrayList<>();
        }
        return preventionPassengerEntities;
    }

    public void setPreventionPassengerEntities(List<CarRegisterInfo> preventionPassengerEntities) {
        this.preventionPassengerEntities = preventionPassengerEntities;
    }

    /**
     * A second passenger list, separate from preventionPassengerEntities; each list is parcelled
     * on its own.
     */
    private List<CarRegisterInfo> preventionPassengerParams;

    public List<CarRegisterInfo> getPreventionPassengerParams() {
        if (preventionPassengerParams == null) {
            return new ArrayList<>();
        }
        return preventionPassengerParams;
    }

    public void setPreventionPassengerParams(List<CarRegisterInfo> preventionPassengerParams) {
        this.preventionPassengerParams = preventionPassengerParams;
    }

    /**
     * Creating and storing the list first makes the getter return the field itself, so the added
     * entry is kept. Example: on a fresh object the field is null, it becomes an empty list, and
     * the add leaves it with one entry.
     */
    public void addPreventionPassengerParams(CarRegisterInfo registerInfo) {
        if (preventionPassengerParams == null) {
            preventionPassengerParams = new ArrayList<>();
        }
        getPreventionPassengerParams().add(registerInfo);
    }

    private String adminUserName;

    public String getAdminUserName() {
        return adminUserName == null ? "" : adminUserName;
    }

    public void setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
    }

    //用户类型
    private int adminUserType;

    public int getAdminUserType() {
        return adminUserType;
    }

    public void setAdminUserType(int adminUserType) {
        this.adminUserType = adminUserType;
    }

    //乘车人姓名
    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //身份证
    private String idNumber;

    public String getIdNumber() {
        return idNumber == null ? "" : idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    //联系电话
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    //是否去过疫情地区
    private int atEpidemicArea;

    public int getAtEpidemicArea() {
        return atEpidemicArea;
    }

    public boolean isAtEpidemicArea() {
        // Same convention as the other flags: only 1 counts as true.
        return atEpidemicArea == 1;
    }

    public void setAtEpidemicArea(int atEpidemicArea) {
        this.atEpidemicArea = atEpidemicArea;
    }


    //返回住所时间
    private Long returnTime;

    /**
     * Boxed Long that stays null when unset; writeValue and readValue carry that null through the
     * parcel.
     */
    public Long getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(Long returnTime) {
        this.returnTime = returnTime;
    }

    private String relation;

    //是否与疫情人员发生过接触
    private int contactEpidemicSomeone;

    public int getContactEpidemicSomeone() {
        return contactEpidemicSomeone;
    }

    public void setContactEpidemicSomeone(int contactEpidemicSomeone) {
        this.contactEpidemicSomeone = contactEpidemicSomeone;
    }

    public boolean isContactEpidemicSomeone() {
        // Only 1 counts as contact; the default 0 reads as false.
        return contactEpidemicSomeone == 1;
    }

    //是否与发热患者发生过接触
    private int contactFeverPatient;

    public int getContactFeverPatient() {
        return contactFeverPatient;
    }

    public boolean isContactFeverPatient() {
        return contactFeverPatient == 1;
    }

    public void setContactFeverPatient(int contactFeverPatient) {
        this.contactFeverPatient = contactFeverPatient;
    }

    //是否发热
    private int fever;

    public int getFever() {
        return fever;
    }

    public boolean isFever() {
        return fever == 1;
    }

    public String getFeverStr() {
        // A fever value of 1 gives the literal 异常 label; 0, 2 or any other value gives the
        // localized normal string.
        return fever == 1 ? "异常" : CommonUtils.getResString(R.string.normal);
    }

    public void setFever(int fever) {
        this.fever = fever;
    }

    public void setFeverStr(String tag) {
        // Inverse of getFeverStr, but not symmetric: exactly the literal 异常 gives 1, and any other
        // text gives 2 rather than 0. Example: passing the normal string sets fever to 2, so
        // isFever is false and getFeverStr returns normal. The tag must be non-null.
        this.fever = tag.equals("异常") ? 1 : 2;
    }

    private String address;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRelation() {
        return relation == null ? "" : relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    //登记人名
    private String registrant;

    public String getRegistrant() {
        return registrant == null ? "" : registrant;
    }

    public void setRegistrant(String registrant) {
        this.registrant = registrant;
    }

    //区域名
    private String areaName;

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    //人数
    private int headcount;

    public int getHeadcount() {
        return headcount;
    }

    public void setHeadcount(int headcount) {
        this.headcount = headcount;
    }

    //目的地
    private String destination;

    public String getDestination() {
        return destination == null ? "" : destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    //起点
    private String startingPoint;

    public String getStartingPoint() {
        return startingPoint == null ? "" : startingPoint;
    }

    public void setStartingPoint(String startingPoint) {
        this.startingPoint = startingPoint;
    }

    //接收人电话
    private String recipientTel;

    public String getRecipientTel() {
        return recipientTel == null ? "" : recipientTel;
    }

    public void setRecipientTel(String recipientTel) {
        this.recipientTel = recipientTel;
    }

    //接收人姓名
    private String recipient;

    public String getRecipient() {
        return recipient == null ? "" : recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * Leaves every field at its default: ints 0, the create time 0, and strings, lists and boxed
     * values null.
     */
    public CarRegisterInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeInt so that a null isReturn survives the round trip.
        dest.writeValue(this.isReturn);
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.gatewayName);
        dest.writeString(this.registrant);
        dest.writeString(this.areaName);
        dest.writeInt(this.townCode);
        dest.writeInt(this.headcount);
        dest.writeString(this.plateNumbers);
        dest.writeString(this.phoneNumber);
        dest.writeLong(this.createTime);
        dest.writeInt(this.adminUserId);
        dest.writeString(this.adminUserName);
        dest.writeInt(this.adminUserType);
        dest.writeInt(this.vehicleType);
        dest.writeString(this.destination);
        dest.writeString(this.startingPoint);
        // writeTypedList writes each passenger by calling its own writeToParcel, so nested entries
        // are parcelled recursively; a null list is read back as null.
        dest.writeTypedList(this.preventionPassengerEntities);
        dest.writeTypedList(this.preventionPassengerParams);
        dest.writeString(this.name);
        dest.writeString(this.idNumber);
        dest.writeInt(this.atEpidemicArea);
        dest.writeValue(this.returnTime);
        dest.writeString(this.recipientTel);
        dest.writeString(this.recipient);
        // The fever and contact flags are written as plain ints, so their 0, 1 or 2 values come
        // back exactly.
        dest.writeInt(this.fever);
        dest.writeInt(this.contactEpidemicSomeone);
        dest.writeInt(this.contactFeverPatient);
        dest.writeInt(this.isEpidemicCar);
        dest.writeString(this.address);
        dest.writeString(this.relation);
    }

    protected CarRegisterInfo(Parcel in) {
        // readValue returns an Object, which is cast back to Integer; the result is null if null
        // was written.
        this.isReturn = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.gatewayName = in.readString();
        this.registrant = in.readString();
        this.areaName = in.readString();
        this.townCode = in.readInt();
        this.headcount = in.readInt();
        this.plateNumbers = in.readString();
        this.phoneNumber = in.readString();
        this.createTime = in.readLong();
        this.adminUserId = in.readInt();
        this.adminUserName = in.readString();
        this.adminUserType = in.readInt();
        this.vehicleType = in.readInt();
        this.destination = in.readString();
        this.startingPoint = in.readString();
        // Uses this class's own CREATOR, rebuilding nested passengers with the same field order.
        this.preventionPassengerEntities = in.createTypedArrayList(CarRegisterInfo.CREATOR);
        this.preventionPassengerParams = in.createTypedArrayList(CarRegisterInfo.CREATOR);
        this.name = in.readString();
        this.idNumber = in.readString();
        this.atEpidemicArea = in.readInt();
        // Mirrors writeValue for returnTime; the cast to Long keeps null as null.
        this.returnTime = (Long) in.readValue(Long.class.getClassLoader());
        this.recipientTel = in.readString();
        this.recipient = in.readString();
        this.fever = in.readInt();
        this.contactEpidemicSomeone = in.readInt();
        this.contactFeverPatient = in.readInt();
        this.isEpidemicCar = in.readInt();
        this.address = in.readString();
        // Relation is read last because it is written last; adding a field here without the
        // matching write, or the reverse, shifts every field that follows.
        this.relation = in.readString();
    }

    /**
     * Android uses this to rebuild entries, including the nested passengers in both lists.
     */
    public static final Parcelable.Creator<CarRegisterInfo> CREATOR = new Parcelable.Creator<CarRegisterInfo>() {
        @Override
        public CarRegisterInfo createFromParcel(Parcel source) {
            return new CarRegisterInfo(source);
        }

        @Override
        public CarRegisterInfo[] newArray(int size) {
            return new CarRegisterInfo[size];
        }
    };
}
