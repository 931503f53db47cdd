/*
 * Gathers the values of one submitted request: the constructor takes most of the form fields, and
 * setters fill the remaining ids, names and defaults afterwards. Measurements, times and contact
 * fields are kept as Strings exactly as given, with no parsing or validation. Most getters return
 * their field raw, but picture, audio and video give an empty list for null, and roadSectionName
 * gives "" for null. As in the list item, faultFile is stored without uppercase "K" through its
 * setter and read back with a leading "K".
 */
package com.pelvetec.lz.model.insurance;

import com.pelvetec.lz.model.incident.UserList;

import java.util.ArrayList;
import java.util.List;

/**
 * Declaring the constructor removes Java's implicit no-argument one, so code that creates this
 * type must pass every constructor argument.
 */
public class InsuranceRequest {

    private int groupId;
    private String flowKey;
    private long saveTime;
    private String objectName;
    /**
     * 维修记录id
     */
    private int rdMaintId;
    /**
     * eventId is a long here, while the list item holds it as an int.
     */
    private long eventId;

    private String eventName;
    /**
     * The constructor never assigns appStart, so each new instance starts at 1 until setAppStart
     * changes it.
     */
    private int appStart = 1;
    private String roadSectionName;
    private int eventSign;

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    private String townName;
    //理赔图片
    private List<String> provePicture;
    private List<UserList> userList;
    //原因
    private String reason;
    private String eventCode;
    private String roadSectionCode;
    private String faultFile;
    private String perstion;

    private String mapAxis;
    /**
     * The measurements are Strings here, while the list item holds them as ints.
     */
    private String faultHigh;
    private String faultLong;
    private String faultWide;
    private String faultUseUp;
    private String buttPerson;
    private String buttTel;
    private String payee;
    //收款人身份信息id
    private String payeeInfoId;
    private String villageInfoId;

    private String payeeTel;
    private String idNumber;
    private String bankNumber;
    private String bankOfDeposit;
    private String organizationCode;
    private String companyOrPersonal;
    private String fromGuaranteeLocation;
    private String fromGuaranteeName;
    private String fromVillage;
    private String fromNc;


    /**
     * Each argument is assigned straight to its field. Lists are kept by reference, not copied, so
     * later changes to a caller's list show through the getters, and null arguments are stored as
     * null.
     */
    public InsuranceRequest(String reason, String eventCode, String roadSectionCode, String faultFile, String perstion, String mapAxis, String faultHigh, String faultLong, String faultWide, String faultUseUp, String buttPerson, String buttTel, String payee, String payeeTel, String idNumber, String bankNumber, String bankOfDeposit, String organizationCode, String companyOrPersonal, String fromGuaranteeLocation, String fromGuaranteeName, String fromVillage, String fromNc, List<String> picture, List<String> audio, List<String> video, List<String> provePicture, String termTime, int eventSign) {
        this.reason = reason;
        this.eventCode = eventCode;
        this.roadSectionCode = roadSectionCode;
        // This bypasses setFaultFile, so any "K" passed here is kept. A single leading "K" reads
        // the same either way ("K5" reads "K5"), but "K5K" reads "K5K" here and "K5" after
        // setFaultFile.
        this.faultFile = faultFile;
        this.perstion = perstion;
        this.mapAxis = mapAxis;
        this.faultHigh = faultHigh;
        this.faultLong = faultLong;
        this.faultWide = faultWide;
        this.faultUseUp = faultUseUp;
        this.buttPerson = buttPerson;
        this.buttTel = buttTel;
        this.payee = payee;
        this.payeeTel = payeeTel;
        this.idNumber = idNumber;
        this.bankNumber = bankNumber;
        this.bankOfDeposit = bankOfDeposit;
        this.organizationCode = organizationCode;
        this.companyOrPersonal = companyOrPersonal;
        this.fromGuaranteeLocation = fromGuaranteeLocation;
        this.fromGuaranteeName = fromGuaranteeName;
        this.fromVillage = fromVillage;
        this.fromNc = fromNc;
        this.picture = picture;
        this.audio = audio;
        this.video = video;
        this.provePicture = provePicture;
        // termTime arrives as a String here, while the list item stores it as a long.
        this.termTime = termTime;
        this.eventSign = eventSign;
    }

    private List<String> picture;
    private List<String> audio;
    private List<String> video;
    private String termTime;

    public List<String> getAudio() {
        if (audio == null) {
            // While the field is null, each call returns a new empty list, so elements added to it
            // are not kept; use setAudio to store a list.
            return new ArrayList<>();
        }
        return audio;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public String getVillageInfoId() {
        return villageInfoId;
    }

    public void setVillageInfoId(String villageInfoId) {
        this.villageInfoId = villageInfoId;
    }

    public String getPayeeInfoId() {
        return payeeInfoId;
    }

    public void setPayeeInfoId(String payeeInfoId) {
        this.payeeInfoId = payeeInfoId;
    }

    public String getRoadSectionName() {
        // This is the only String getter here that substitutes "" for null; others, such as
        // getEventName, can return null.
        if (roadSectionName == null)
            return "";
        return roadSectionName;
    }

    public void setRoadSectionName(String roadSectionName) {
        this.roadSectionName = roadSectionName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getFlowKey() {
        return flowKey;
    }

    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<UserList> getUserList() {
        // There is no empty-list fallback, so this returns null when no list was set.
        return userList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public int getRdMaintId() {
        return rdMaintId;
    }

    public void setRdMaintId(int rdMaintId) {
        this.rdMaintId = rdMaintId;
    }

    public String getTermTime() {
        return termTime;
    }

    public void setTermTime(String termTime) {
        this.termTime = termTime;
    }

    public int getEventSign() {
        return eventSign;
    }

    public void setEventSign(int eventSign) {
        this.eventSign = eventSign;
    }

    public int getAppStart() {
        return appStart;
    }

    public void setAppStart(int appStart) {
        this.appStart = appStart;
    }

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    /**
     * Although declared below the methods, this initializer runs before the constructor body like
     * any other, so eventLevel reads 2 until setEventLevel is called.
     */
    private int eventLevel = 2;

    // Prefixes the value with "K" unless it already carries one
    public String getFaultFile() {
        // Both null and "" read as "".
        if (faultFile == null || faultFile.isEmpty()) {
            return "";
        }
        // A value with a lowercase "k", such as "k3", is returned unchanged.
        if (faultFile.contains("k") || faultFile.contains("K")) {
            return faultFile;
        }
        return "K" + faultFile;
    }

    /**
     * The argument is used first, so null throws NullPointerException before the field changes.
     */
    public void setFaultFile(String faultFile) {

        // When a lowercase "k" is present, every uppercase "K" is removed, so "k3K" becomes "k3".
        if (faultFile.contains("k")) {
            faultFile = faultFile.replace("K", "");
        }
        // Removes any remaining uppercase "K", so "K12" is stored as "12" and reads back as "K12";
        // a lowercase "k" survives both steps.
        if (faultFile.contains("K")) {
            faultFile = faultFile.replace("K", "");
        }
        this.faultFile = faultFile;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getRoadSectionCode() {
        return roadSectionCode;
    }

    public void setRoadSectionCode(String roadSectionCode) {
        this.roadSectionCode = roadSectionCode;
    }


    public String getPerstion() {
        return perstion;
    }

    public void setPerstion(String perstion) {
        this.perstion = perstion;
    }

    public String getMapAxis() {
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getFaultHigh() {
        return faultHigh;
    }

    public void setFaultHigh(String faultHigh) {
        this.faultHigh = faultHigh;
    }

    public String getFaultLong() {
        return faultLong;
    }

    public void setFaultLong(String faultLong) {
        this.faultLong = faultLong;
    }

    public String getFaultWide() {
        return faultWide;
    }

    public void setFaultWide(String faultWide) {
        this.faultWide = faultWide;
    }

    public String getFaultUseUp() {
        return faultUseUp;
    }

    public void setFaultUseUp(String faultUseUp) {
        this.faultUseUp = faultUseUp;
    }

    public String getButtPerson() {
        return buttPerson;
    }

    public void setButtPerson(String buttPerson) {
        this.buttPerson = buttPerson;
    }

    public String getButtTel() {
        return buttTel;
    }

    public void setButtTel(String buttTel) {
        this.buttTel = buttTel;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getPayeeTel() {
        return payeeTel;
    }

    public void setPayeeTel(String payeeTel) {
        this.payeeTel = payeeTel;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankOfDeposit() {
        return bankOfDeposit;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getCompanyOrPersonal() {
        return companyOrPersonal;
    }

    public void setCompanyOrPersonal(String companyOrPersonal) {
        this.companyOrPersonal = companyOrPersonal;
    }

    public String getFromGuaranteeLocation() {
        return fromGuaranteeLocation;
    }

    public void setFromGuaranteeLocation(String fromGuaranteeLocation) {
        this.fromGuaranteeLocation = fromGuaranteeLocation;
    }

    public String getFromGuaranteeName() {
        return fromGuaranteeName;
    }

    public void setFromGuaranteeName(String fromGuaranteeName) {
        this.fromGuaranteeName = fromGuaranteeName;
    }

    public String getFromVillage() {
        return fromVillage;
    }

    public void setFromVillage(String fromVillage) {
        this.fromVillage = fromVillage;
    }

    public String getFromNc() {
        return fromNc;
    }

    public void setFromNc(String fromNc) {
        this.fromNc = fromNc;
    }

    public List<String> getPicture() {
        // Same fallback as getAudio: the empty list is new on each call and is not stored.
        if (picture == null) {
            return new ArrayList<>();
        }
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public List<String> getVideo() {
        if (video == null) {
            return new ArrayList<>();
        }
        return video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public List<String> getProvePicture() {
        // Unlike the picture, audio and video getters, this returns null when unset.
        return provePicture;
    }

    public void setProvePicture(List<String> provePicture) {
        this.provePicture = provePicture;
    }
}
