/*
 * Holds one event record as a mutable bean with a getter and setter per field and no logic besides
 * the fault-file pair. Fields mix primitives, Strings and Object: primitive ints and longs read 0
 * when never set, while Object and String fields read null. The faultFile setter strips uppercase
 * K before storing, and the getter re-adds a leading K when no k or K remains, the same handling
 * as in EventFeedbackRequest. Several fields share names with EventFeedbackRequest but differ in
 * type, such as adminUserId and picture, so copying between the two needs conversion.
 */
package com.pelvetec.lz.model.incident;

public class EventInfo {

    /**
     * id is typed Object while eventId is a separate int, so the two are not interchangeable, and
     * a caller must check the runtime type of id before casting.
     */
    private Object id;
    /**
     * These location ids are primitive ints, so a missing value cannot be told apart from an
     * explicit 0.
     */
    private int villageid;
    private int townid;
    private int areaid;
    private int cityid;
    /**
     * flowKey is a String and nodeId a primitive int here, while EventReportObjectList types both
     * as Object.
     */
    private String flowKey;
    private int nodeId;
    /**
     * adminUserId is an int here but a String in EventFeedbackRequest, so a value passed between
     * them has to be parsed or formatted.
     */
    private int adminUserId;
    /**
     * Declared as Object, so it can hold any type or null; getAuditUserId returns it without
     * conversion.
     */
    private Object auditUserId;
    private String eventParentCode;
    private String eventCode;
    private int eventSign;
    /**
     * EventFeedbackRequest receives a constructor argument of this same name but keeps it as
     * lineCode.
     */
    private String rdPathCode;
    private String rdSectionCode;
    private String rdSectionTown;
    private String startPosition;
    private String endPosition;
    private String reason;
    /**
     * perstion and mapAxis have the same String type as in EventFeedbackRequest, so they copy
     * across without conversion.
     */
    private String perstion;
    private String mapAxis;
    /**
     * Holds the fault-file text after setFaultFile has removed uppercase K; read it through
     * getFaultFile to get the K-prefixed form.
     */
    private String faultFile;
    /**
     * This run of Object fields through amountMoney takes whatever the setter is given, with no
     * type or range check, so any arithmetic on them needs an instanceof check and a cast first.
     */
    private Object faultLong;
    private Object faultWide;
    private Object faultHigh;
    private Object faultUseUp;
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
     * picture is an untyped Object here, whereas EventFeedbackRequest keeps pictures as a
     * List<String>. picturePathAll and audioPathAll are Strings, but videoPathAll and filePathAll
     * are Object.
     */
    private Object picture;
    private String picturePathAll;
    private Object audio;
    private String audioPathAll;
    private Object videoPathAll;
    private Object filePathAll;
    /**
     * isHandle, eventState and eventLevel are primitive ints with no range checks, and an unset
     * value reads as 0.
     */
    private int isHandle;
    private int eventState;
    private int eventLevel;
    /**
     * createTime and updateTime are primitive longs defaulting to 0, while endTime and termTime
     * are Object and stay null until set, so callers must test the two groups differently.
     */
    private long createTime;
    private long updateTime;
    private Object endTime;
    private Object termTime;
    private int eventId;
    private String applyUserName;
    /**
     * currentUserName is Object although applyUserName is a String, so it needs a type check
     * before use as text.
     */
    private Object currentUserName;
    private String eventName;
    private String rdPathName;
    private Object preUserAuthType;
    private Object currentUserAuthType;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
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

    public String getFlowKey() {
        return flowKey;
    }

    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    /**
     * Takes an int, so a String id from EventFeedbackRequest must be parsed before this call;
     * Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public Object getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(Object auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getEventParentCode() {
        return eventParentCode;
    }

    public void setEventParentCode(String eventParentCode) {
        this.eventParentCode = eventParentCode;
    }

    public String getEventCode() {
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
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdSectionCode() {
        return rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public String getRdSectionTown() {
        return rdSectionTown;
    }

    public void setRdSectionTown(String rdSectionTown) {
        this.rdSectionTown = rdSectionTown;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    /**
     * Null or empty becomes an empty string, and a value containing k or K is returned unchanged.
     * Otherwise K is prefixed, e.g. stored 3+200 reads as K3+200.
     */
    public String getFaultFile() {
        if (faultFile == null || faultFile.isEmpty()) {
            return "";
        } else if (faultFile.contains("k") || faultFile.contains("K")) {
            return faultFile;
        } else {
            return "K" + faultFile;
        }
    }

    /**
     * Calling with null throws NullPointerException from contains, whereas the getter tolerates a
     * null field left by construction.
     */
    public void setFaultFile(String faultFile) {
        if (faultFile.contains("k")) {
            faultFile = faultFile.replace("K", "");
        }
        // Removes every uppercase K in the string, e.g. K3+200 is stored as 3+200, and
        // getFaultFile then rebuilds K3+200.
        if (faultFile.contains("K")) {
            faultFile = faultFile.replace("K", "");
        }
        this.faultFile = faultFile;
    }

    public Object getFaultLong() {
        return faultLong;
    }

    public void setFaultLong(Object faultLong) {
        this.faultLong = faultLong;
    }

    public Object getFaultWide() {
        return faultWide;
    }

    public void setFaultWide(Object faultWide) {
        this.faultWide = faultWide;
    }

    public Object getFaultHigh() {
        return faultHigh;
    }

    public void setFaultHigh(Object faultHigh) {
        this.faultHigh = faultHigh;
    }

    public Object getFaultUseUp() {
        return faultUseUp;
    }

    public void setFaultUseUp(Object faultUseUp) {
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
        // Stores the value as given with no numeric check, so amounts of differing types can
        // coexist across records.
        this.amountMoney = amountMoney;
    }

    public Object getPicture() {
        return picture;
    }

    public void setPicture(Object picture) {
        // Accepts any object, so a List<String> from EventFeedbackRequest can be stored directly,
        // but reading it back needs a cast.
        this.picture = picture;
    }

    public String getPicturePathAll() {
        return picturePathAll;
    }

    public void setPicturePathAll(String picturePathAll) {
        this.picturePathAll = picturePathAll;
    }

    public Object getAudio() {
        return audio;
    }

    public void setAudio(Object audio) {
        this.audio = audio;
    }

    public String getAudioPathAll() {
        return audioPathAll;
    }

    public void setAudioPathAll(String audioPathAll) {
        this.audioPathAll = audioPathAll;
    }

    public Object getVideoPathAll() {
        return videoPathAll;
    }

    public void setVideoPathAll(Object videoPathAll) {
        this.videoPathAll = videoPathAll;
    }

    public Object getFilePathAll() {
        return filePathAll;
    }

    public void setFilePathAll(Object filePathAll) {
        this.filePathAll = filePathAll;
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

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    /**
     * Returns the raw long as set, with no unit conversion applied here.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the Object as stored, possibly null, unlike getCreateTime, which can only yield a
     * long.
     */
    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getTermTime() {
        return termTime;
    }

    public void setTermTime(Object termTime) {
        this.termTime = termTime;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public Object getCurrentUserName() {
        return currentUserName;
    }

    public void setCurrentUserName(Object currentUserName) {
        this.currentUserName = currentUserName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getRdPathName() {
        return rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    /**
     * preUserAuthType and currentUserAuthType are both Object and are set independently; nothing
     * here compares or orders them.
     */
    public Object getPreUserAuthType() {
        return preUserAuthType;
    }

    public void setPreUserAuthType(Object preUserAuthType) {
        this.preUserAuthType = preUserAuthType;
    }

    public Object getCurrentUserAuthType() {
        return currentUserAuthType;
    }

    public void setCurrentUserAuthType(Object currentUserAuthType) {
        this.currentUserAuthType = currentUserAuthType;
    }

    /**
     * updateTime is a primitive long, so it reads 0 until setUpdateTime runs; no accessor here
     * updates it automatically.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the int eventId, not id; the two fields are set independently and nothing keeps them
     * in step.
     */
    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
