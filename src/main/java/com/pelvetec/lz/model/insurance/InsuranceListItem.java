/*
 * Holds the fields of one listed record as a plain mutable bean, read and written only through
 * getters and setters. Every String getter turns a null field into "", while the Object-typed and
 * numeric fields come back exactly as stored, so null or 0 can reach callers there. The faultFile
 * pair is the only one that changes its value: the setter strips uppercase "K" before storing and
 * the getter adds a leading "K" on read, so the stored value and the value read back can differ.
 */
package com.pelvetec.lz.model.insurance;

/**
 * No constructor is declared, so Java supplies a no-argument one and every field keeps its default
 * (0, 0L or null) until a setter runs.
 */
public class InsuranceListItem {

    private int id;
    //事件id
    private int eventId;
    /**
     * The int and long fields have no sentinel: a field that was never set reads as 0, the same as
     * an explicit 0.
     */
    private int preUserId;
    private int rightUserId;
    private int eventLevel;
    private long createTime;
    /**
     * areaid, cityid, townid and villageid are set independently, and no setter checks that they
     * agree with one another.
     */
    private int areaid;
    private int cityid;
    private int townid;
    private int villageid;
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
    private String faultFile;
    private int faultLong;
    private int faultWide;
    private int faultHigh;
    private int faultUseUp;
    /**
     * Object-typed fields accept any value, including null, and their getters return it unchanged
     * with no "" fallback, so callers must handle both the runtime type and null.
     */
    private Object totalPirce;
    private Object buttPerson;
    private Object buttTel;
    private Object payee;
    private Object payeeTel;
    private Object idNumber;
    private Object bankNumber;
    private Object bankOfDeposit;
    private Object organizationCode;
    private Object companyOrPersonal;
    private Object fromGuaranteeLocation;
    private Object fromGuaranteeName;
    private Object fromVillage;
    private Object fromNc;
    private Object amountMoney;
    /**
     * picturePathAll and audioPathAll hold one String each and read as "" when null, whereas
     * videoPathAll beside them is typed Object and gets no such fallback.
     */
    private String picturePathAll;
    private String audioPathAll;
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

    public int getId() {
        return id;
    }

    /**
     * Setters store the argument as given with no range check, so zero or negative ids are
     * accepted.
     */
    public void setId(int id) {
        this.id = id;
    }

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

    public String getEventParentCode() {
        // A null field is reported as "", so callers can call String methods on the result without
        // a null check; a stored "" reads the same, so the two cases cannot be told apart through
        // this getter.
        if (eventParentCode == null) {
            return "";
        }
        return eventParentCode;
    }

    public void setEventParentCode(String eventParentCode) {
        // Null is accepted and stored; it only becomes "" when read through the getter.
        this.eventParentCode = eventParentCode;
    }

    public String getEventCode() {
        if (eventCode == null) {
            return "";
        }
        return eventCode;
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
        if (rdPathCode == null) {
            return "";
        }
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdSectionCode() {
        if (rdSectionCode == null) {
            return "";
        }
        return rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public String getRdSectionTown() {
        if (rdSectionTown == null) {
            return "";
        }
        return rdSectionTown;
    }

    public void setRdSectionTown(String rdSectionTown) {
        this.rdSectionTown = rdSectionTown;
    }

    public String getStartPosition() {
        if (startPosition == null) {
            return "";
        }
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        if (endPosition == null) {
            return "";

        }
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getReason() {
        if (reason == null) {
            return "";
        }
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPerstion() {
        if (perstion == null) {
            return "";
        }
        return perstion;
    }

    public void setPerstion(String perstion) {
        this.perstion = perstion;
    }

    public String getMapAxis() {
        if (mapAxis == null) {
            return "";
        }
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    // Prefixes the value with "K" unless it already carries one
    public String getFaultFile() {
        // Both null and "" return "" rather than a bare "K".
        if (faultFile == null || faultFile.isEmpty()) {
            return "";
        }
        // Either case counts, so a value such as "k7" comes back as "k7" with no prefix added.
        if (faultFile.contains("k") || faultFile.contains("K")) {
            return faultFile;
        }
        // For example, a stored "12+300" reads as "K12+300".
        return "K" + faultFile;
    }

    public void setFaultFile(String faultFile) {
        // The argument is used before any null check, so passing null throws NullPointerException
        // and leaves the field unchanged.
        if (faultFile.contains("K")) {
            // Every uppercase "K" is removed, not just a leading one, so "K12K" becomes "12"; a
            // lowercase "k" is kept, so "k12" is stored as given.
            faultFile = faultFile.replace("K", "");
        }
        if (faultFile.contains("K")) {
            faultFile = faultFile.replace("K", "");
        }
        // The value stored here holds no uppercase "K", so setting "K12" stores "12" and the
        // getter returns "K12" again.
        this.faultFile = faultFile;
    }

    public int getFaultLong() {
        return faultLong;
    }

    public void setFaultLong(int faultLong) {
        this.faultLong = faultLong;
    }

    public int getFaultWide() {
        return faultWide;
    }

    public void setFaultWide(int faultWide) {
        this.faultWide = faultWide;
    }

    public int getFaultHigh() {
        return faultHigh;
    }

    public void setFaultHigh(int faultHigh) {
        this.faultHigh = faultHigh;
    }

    public int getFaultUseUp() {
        return faultUseUp;
    }

    public void setFaultUseUp(int faultUseUp) {
        this.faultUseUp = faultUseUp;
    }

    public Object getTotalPirce() {
        return totalPirce;
    }

    public void setTotalPirce(Object totalPirce) {
        this.totalPirce = totalPirce;
    }

    public Object getButtPerson() {
        return buttPerson;
    }

    public void setButtPerson(Object buttPerson) {
        this.buttPerson = buttPerson;
    }

    public Object getButtTel() {
        return buttTel;
    }

    public void setButtTel(Object buttTel) {
        this.buttTel = buttTel;
    }

    public Object getPayee() {
        return payee;
    }

    public void setPayee(Object payee) {
        this.payee = payee;
    }

    public Object getPayeeTel() {
        return payeeTel;
    }

    public void setPayeeTel(Object payeeTel) {
        this.payeeTel = payeeTel;
    }

    public Object getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Object idNumber) {
        this.idNumber = idNumber;
    }

    public Object getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(Object bankNumber) {
        this.bankNumber = bankNumber;
    }

    public Object getBankOfDeposit() {
        return bankOfDeposit;
    }

    public void setBankOfDeposit(Object bankOfDeposit) {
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

    public Object getFromVillage() {
        return fromVillage;
    }

    public void setFromVillage(Object fromVillage) {
        this.fromVillage = fromVillage;
    }

    public Object getFromNc() {
        return fromNc;
    }

    public void setFromNc(Object fromNc) {
        this.fromNc = fromNc;
    }

    public Object getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(Object amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getPicturePathAll() {
        if (picturePathAll == null) {
            return "";
        }
        return picturePathAll;
    }

    public void setPicturePathAll(String picturePathAll) {
        this.picturePathAll = picturePathAll;
    }

    public String getAudioPathAll() {
        if (audioPathAll == null) {
            return "";
        }
        return audioPathAll;
    }

    public void setAudioPathAll(String audioPathAll) {
        this.audioPathAll = audioPathAll;
    }

    public Object getVideoPathAll() {
        // Unlike the two path getters above it, a null field is returned as null.
        return videoPathAll;
    }

    public void setVideoPathAll(Object videoPathAll) {
        this.videoPathAll = videoPathAll;
    }

    public int getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(int isHandle) {
        this.isHandle = isHandle;
    }

    public int getEventState() {
        return eventState;
    }

    public void setEventState(int eventState) {
        this.eventState = eventState;
    }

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
        if (applyUserName == null) {
            return "";
        }
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getCurrentUserName() {
        if (currentUserName == null) {
            return "";
        }
        return currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public String getEventName() {
        if (eventName == null) {
            return "";
        }
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getRdPathName() {
        if (rdPathName == null) {
            return "";
        }
        return rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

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
        if (auditUserName == null) {
            return "";
        }
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public int getNextUserCount() {
        return nextUserCount;
    }

    public void setNextUserCount(int nextUserCount) {
        this.nextUserCount = nextUserCount;
    }

    public int getAuditLevel() {
        return auditLevel;
    }

    public void setAuditLevel(int auditLevel) {
        this.auditLevel = auditLevel;
    }

}
