/*
 * Holds one approval record for an event as a Java Serializable: ids for the record, event, users
 * and region, timestamps, road and position codes, fault measurements, contact, payee and bank
 * details, media paths, state flags and audit data. Nearly every member is a field with a getter
 * and setter; most String getters return "" for null, but getFaultLong returns the raw value and
 * the Object fields are returned as stored. The fault file value is normalized in both directions:
 * the setter removes every k and K, and the getter puts a single "K" in front of a non-empty value
 * that has neither.
 */
package com.pelvetec.lz.model.approve;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so each value placed in the Object fields
 * must itself be Serializable or writing the object throws NotSerializableException.
 */
public class InsuranceApprove implements Serializable {

    private int id;
    private int eventId;
    private int preUserId;
    private int rightUserId;
    private int eventLevel;
    private long createTime;
    private int villageid;
    private int townid;
    private int areaid;
    /**
     * Like createTime, endTime and termTime, this long holds whatever the setter received, with no
     * unit conversion, and is 0 when never set.
     */
    private long  updateTime;
    private int cityid;
    private int adminUserId;
    private int auditUserId;
    private String eventParentCode;
    private String eventCode;
    private int eventSign;
    private String rdPathCode;
    private String rdSectionCode;
    private String rdSectionTown;
    private String startPosition;
    private String endPosition;
    private String reason;
    private String perstion;
    private String mapAxis;
    /**
     * Kept without any k or K when set through setFaultFile; getFaultFile adds the prefix back.
     */
    private String faultFile;
    /**
     * Unlike its neighbours, its getter does not replace null with "".
     */
    private String faultLong;
    private String faultWide;
    private String faultHigh;
    private String faultUseUp;
    /**
     * Declared as Object, so the stored value can be of any type or null; callers must check its
     * type before casting.
     */
    private Object totalPirce;
    private String buttPerson;
    private String buttTel;
    private String payee;
    private String payeeTel;
    private String idNumber;
    private String bankNumber;
    private String bankOfDeposit;
    /**
     * Same untyped handling as totalPirce; none of these four getters converts its value.
     */
    private Object organizationCode;
    private Object companyOrPersonal;
    private Object fromGuaranteeLocation;
    private Object fromGuaranteeName;
    private String fromVillage;
    private String fromNc;
    private Object amountMoney;
    private String picturePathAll;
    private String audioPathAll;
    /**
     * Also untyped; unlike picturePathAll and audioPathAll, its getter returns null unchanged.
     */
    private Object videoPathAll;
    private int isHandle;
    private int eventState;
    private long endTime;
    private long termTime;
    private String applyUserName;
    private String currentUserName;
    private String eventName;
    private String rdPathName;
    private int preUserAuthType;
    private int currentUserAuthType;
    private String auditUserName;
    private int nextUserCount;
    private int auditLevel;
    private int handleCount;

    /**
     * Plain counter with no range check; any int, including negatives, is accepted.
     */
    public int getHandleCount() {
        return handleCount;
    }

    public void setHandleCount(int handleCount) {
        this.handleCount = handleCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * eventId is separate from id; both are stored as given and default to 0.
     */
    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getPreUserId() {
        return preUserId;
    }

    public void setPreUserId(int preUserId) {
        this.preUserId = preUserId;
    }

    public int getRightUserId() {
        return rightUserId;
    }

    public void setRightUserId(int rightUserId) {
        this.rightUserId = rightUserId;
    }

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getVillageid() {
        return villageid;
    }

    public void setVillageid(int villageid) {
        this.villageid = villageid;
    }

    public int getTownid() {
        return townid;
    }

    public void setTownid(int townid) {
        this.townid = townid;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(int auditUserId) {
        this.auditUserId = auditUserId;
    }

    /**
     * Returns "" for null, as most String getters below do; the stored field stays null, and
     * serialization keeps that null.
     */
    public String getEventParentCode() {
        return eventParentCode == null ? "" : eventParentCode;
    }

    public void setEventParentCode(String eventParentCode) {
        this.eventParentCode = eventParentCode;
    }

    public String getEventCode() {
        return eventCode == null ? "" : eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventSign() {
        return eventSign;
    }

    public void setEventSign(int eventSign) {
        this.eventSign = eventSign;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public String getRdSectionTown() {
        return rdSectionTown == null ? "" : rdSectionTown;
    }

    public void setRdSectionTown(String rdSectionTown) {
        this.rdSectionTown = rdSectionTown;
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

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPerstion() {
        return perstion == null ? "" : perstion;
    }

    public void setPerstion(String perstion) {
        this.perstion = perstion;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    /**
     * Builds the display value: null or "" gives "", and a value with no k or K gets "K" in front,
     * e.g. stored "12+300" gives "K12+300". Because setFaultFile strips both letters, the branch
     * returning the value unchanged is reached only when the field was filled another way, such as
     * by deserialization.
     */
    public String getFaultFile() {
        if(faultFile!=null&&!faultFile.isEmpty()) {
            if(!faultFile.contains("k")&&!faultFile.contains("K"))
            {
                return "K"+faultFile;
            }
            return faultFile;
        }
        return "";
    }

    /**
     * Precondition: the argument must not be null, since contains is called on it directly and
     * would throw NullPointerException. Every k and K is removed wherever it appears, not just at
     * the front, e.g. "K3k5" is stored as "35".
     */
    public void setFaultFile(String faultFile) {
        // replace is case-sensitive, so each letter needs its own pass; the contains checks only
        // skip a replace that would change nothing.
        if(faultFile.contains("k")) {
            faultFile=faultFile.replace("k","");
        }
        if(faultFile.contains("K")) {
            faultFile=faultFile.replace("K","");
        }
        this.faultFile = faultFile;
    }

    /**
     * Returns null when unset, so callers must check before using it.
     */
    public String getFaultLong() {
        return faultLong;
    }

    public void setFaultLong(String faultLong) {
        this.faultLong = faultLong;
    }

    public String getFaultWide() {
        return faultWide == null ? "" : faultWide;
    }

    public void setFaultWide(String faultWide) {
        this.faultWide = faultWide;
    }

    public String getFaultHigh() {
        return faultHigh == null ? "" : faultHigh;
    }

    public void setFaultHigh(String faultHigh) {
        this.faultHigh = faultHigh;
    }

    public String getFaultUseUp() {
        return faultUseUp == null ? "" : faultUseUp;
    }

    public void setFaultUseUp(String faultUseUp) {
        this.faultUseUp = faultUseUp;
    }

    /**
     * Returns the untyped stored value; a number, a string or null may come back.
     */
    public Object getTotalPirce() {
        return totalPirce;
    }

    public void setTotalPirce(Object totalPirce) {
        this.totalPirce = totalPirce;
    }

    public String getButtPerson() {
        return buttPerson == null ? "" : buttPerson;
    }

    public void setButtPerson(String buttPerson) {
        this.buttPerson = buttPerson;
    }

    public String getButtTel() {
        return buttTel == null ? "" : buttTel;
    }

    public void setButtTel(String buttTel) {
        this.buttTel = buttTel;
    }

    public String getPayee() {
        return payee == null ? "" : payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getPayeeTel() {
        return payeeTel == null ? "" : payeeTel;
    }

    public void setPayeeTel(String payeeTel) {
        this.payeeTel = payeeTel;
    }

    public String getIdNumber() {
        return idNumber == null ? "" : idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBankNumber() {
        return bankNumber == null ? "" : bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankOfDeposit() {
        return bankOfDeposit == null ? "" : bankOfDeposit;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }

    public Object getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(Object organizationCode) {
        this.organizationCode = organizationCode;
    }

    public Object getCompanyOrPersonal() {
        return companyOrPersonal;
    }

    public void setCompanyOrPersonal(Object companyOrPersonal) {
        this.companyOrPersonal = companyOrPersonal;
    }

    public Object getFromGuaranteeLocation() {
        return fromGuaranteeLocation;
    }

    public void setFromGuaranteeLocation(Object fromGuaranteeLocation) {
        this.fromGuaranteeLocation = fromGuaranteeLocation;
    }

    public Object getFromGuaranteeName() {
        return fromGuaranteeName;
    }

    public void setFromGuaranteeName(Object fromGuaranteeName) {
        this.fromGuaranteeName = fromGuaranteeName;
    }

    public String getFromVillage() {
        return fromVillage == null ? "" : fromVillage;
    }

    public void setFromVillage(String fromVillage) {
        this.fromVillage = fromVillage;
    }

    public String getFromNc() {
        return fromNc == null ? "" : fromNc;
    }

    public void setFromNc(String fromNc) {
        this.fromNc = fromNc;
    }

    /**
     * Untyped like totalPirce; no conversion to a numeric amount is done here.
     */
    public Object getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(Object amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getPicturePathAll() {
        return picturePathAll == null ? "" : picturePathAll;
    }

    public void setPicturePathAll(String picturePathAll) {
        this.picturePathAll = picturePathAll;
    }

    public String getAudioPathAll() {
        return audioPathAll == null ? "" : audioPathAll;
    }

    public void setAudioPathAll(String audioPathAll) {
        this.audioPathAll = audioPathAll;
    }

    /**
     * Unlike getPicturePathAll and getAudioPathAll, null is returned unchanged.
     */
    public Object getVideoPathAll() {
        return videoPathAll;
    }

    public void setVideoPathAll(Object videoPathAll) {
        this.videoPathAll = videoPathAll;
    }

    /**
     * Stored as an int rather than a boolean, and no check limits it to particular values;
     * whatever the setter gets is returned.
     */
    public int getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(int isHandle) {
        this.isHandle = isHandle;
    }

    /**
     * No validation; the int is stored and returned as given.
     */
    public int getEventState() {
        return eventState;
    }

    public void setEventState(int eventState) {
        this.eventState = eventState;
    }

    /**
     * Returned as stored; 0 when never set.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTermTime() {
        return termTime;
    }

    public void setTermTime(long termTime) {
        this.termTime = termTime;
    }

    public String getApplyUserName() {
        return applyUserName == null ? "" : applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getCurrentUserName() {
        return currentUserName == null ? "" : currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public String getEventName() {
        return eventName == null ? "" : eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    /**
     * preUserAuthType and currentUserAuthType are plain ints; nothing here interprets their
     * values.
     */
    public int getPreUserAuthType() {
        return preUserAuthType;
    }

    public void setPreUserAuthType(int preUserAuthType) {
        this.preUserAuthType = preUserAuthType;
    }

    public int getCurrentUserAuthType() {
        return currentUserAuthType;
    }

    public void setCurrentUserAuthType(int currentUserAuthType) {
        this.currentUserAuthType = currentUserAuthType;
    }

    public String getAuditUserName() {
        return auditUserName == null ? "" : auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    /**
     * Defaults to 0 when never set; no check is made on the count.
     */
    public int getNextUserCount() {
        return nextUserCount;
    }

    public void setNextUserCount(int nextUserCount) {
        this.nextUserCount = nextUserCount;
    }

    /**
     * Plain pass-through; auditLevel and eventLevel are independent fields, and nothing here keeps
     * them in step.
     */
    public int getAuditLevel() {
        return auditLevel;
    }

    public void setAuditLevel(int auditLevel) {
        this.auditLevel = auditLevel;
    }
}
