/*
 * Carries one insurance record as a set of fields with accessors. The fields cover event and route
 * names and codes, start and end positions, fault and contact details, payee, bank and guarantor
 * data, and the people and times of applying and auditing. They also cover opinions, status, user
 * and area identifiers, totals, and paths to photos, video, audio and proof material. It
 * implements Serializable, so a whole instance, its lists included, can be written and read with
 * Java object serialization. Apart from faultFile, whose accessors add and strip a K marker the
 * same way as in InsuranceAgainRequest, every accessor just stores or returns its field. Several
 * fields are declared after their accessors, which does not affect behavior.
 */
package com.pelvetec.lz.model.insurance;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping members changes it, and data serialized with the old shape then fails to read back
 * with InvalidClassException. With no declared constructor, the default one leaves every reference
 * field null and the int and long fields zero.
 */
public class InsuranceInfo implements Serializable {

    /**
     * Many names here match InsuranceAgainRequest. This class also holds names, positions, review
     * and status fields, and keeps provePicture as a single String rather than a list.
     */
    private String eventName;
    private String lineName;
    private String eventId;
    private String reason;
    private String lineCode;
    private String startPosition;
    private String endPosition;
    private String eventType;
    private String faultFile;
    private String perstion;
    private String mapAxis;
    private String faultHigh;
    private String faultLong;
    private String faultWide;
    private String faultUseUp;
    private String buttPerson;
    private String buttTel;
    private String payee;
    private String payeeTel;
    private String bankNumber;
    private String bankOfDeposit;//	开户行
    private String organizationCode;//	机构代码
    private String companyOrPersonal;//	受益对象类型
    private String fromGuaranteeLocation;//	担保方地址
    private String fromGuaranteeName;//	担保方名称
    private String fromVillage;//	起火位置 所在行政村
    private String fromNC;//	所属自然村
    private String fromId;

    /**
     * Person, period and policy data are plain Strings, including each From/End time pair, so this
     * class does no date parsing, ordering check or validation on them.
     */
    private String organizationUser;
    private String organizationSex;
    private String organizationFromTime;
    private String organizationEndTime;
    private String idNumber;
    private String idNumberFromTime;
    private String idNumberEndTime;
    private String insurancePolicyNo;
    private String insuranceFromTime;
    private String insuranceEndTime;
    private String outInsuranceTime;
    private String scopeOfResponsibility;
    /**
     * Review and workflow values here are free-form Strings; this class enforces no set of allowed
     * values for any of them.
     */
    private String outInsuranceReason;
    private String insurance;
    private String auditDepartment;//审核保险公司
    private String radioValue;
    private String distributeToUpRemark;
    private String applyStatus;

    /**
     * pathAll, audio and provePicture are single Strings; the picture and video path lists are
     * separate List fields near the end of the class.
     */
    private String pathAll;
    private String audio;
    private String provePicture;

    private String opinion;
    private String opinionToTown;
    private String passOpinion;

    private String backOpinion;//退回理由

    private String applyUser;
    /**
     * applyTime is a primitive long while auditTime is a String, so the two cannot be compared
     * without conversion. applyTime reads 0 when it was never set.
     */
    private long applyTime;
    private String auditTime;
    private String auditor;
    private String agent;
    /**
     * statusId and applyStatus are two independent String fields; nothing here keeps them
     * consistent with each other.
     */
    private String statusId;//	当前处理状态
    private String userId;//	用户id
    private String areaid;//	地区id
    /**
     * Both are primitive ints defaulting to 0, so an unset count or amount cannot be told apart
     * from a real zero.
     */
    private int totalNumber;
    private int totalPirce; //保险金额
    private String result;
    private String userAuthType;

    /**
     * Returns an empty string for a null or empty field. If neither k nor K appears anywhere, it
     * prefixes K, so a stored "3+150" is returned as "K3+150". A value already holding either
     * letter, such as "k3", is returned as stored.
     */
    public String getFaultFile() {
        if (null != faultFile && !faultFile.isEmpty()) {
            if (!faultFile.contains("k") && !faultFile.contains("K")) {
                return "K" + faultFile;
            }
            return faultFile;
        }
        return "";
    }

    /**
     * Needs a non-null argument, because contains is called on it first. Every upper-case K is
     * removed wherever it sits, so "K3+150" is stored as "3+150", and getFaultFile restores
     * "K3+150". A lower-case k is left in place.
     */
    public void setFaultFile(String faultFile) {
        if (faultFile.contains("K")) {
            faultFile = faultFile.replace("K", "");
        }
        this.faultFile = faultFile.contains("K") ? faultFile.replace("K", "") : faultFile;
    }

    /**
     * From here to the end, each accessor stores or returns its field unchanged, with no null
     * checks, trimming or copying.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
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

    public String getFromNC() {
        return fromNC;
    }

    public void setFromNC(String fromNC) {
        this.fromNC = fromNC;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getProvePicture() {
        return provePicture;
    }

    /**
     * Takes one String, whereas InsuranceAgainRequest keeps proof photos as a List, so moving this
     * value between the two classes needs a conversion between one String and a list.
     */
    public void setProvePicture(String provePicture) {
        this.provePicture = provePicture;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getOpinionToTown() {
        return opinionToTown;
    }

    public void setOpinionToTown(String opinionToTown) {
        this.opinionToTown = opinionToTown;
    }

    public String getPassOpinion() {
        return passOpinion;
    }

    public void setPassOpinion(String passOpinion) {
        this.passOpinion = passOpinion;
    }

    public String getApplyUser() {
        return applyUser;
    }

    public void setApplyUser(String applyUser) {
        this.applyUser = applyUser;
    }

    /**
     * Gives 0 for a record whose applyTime was never set, since the long field defaults to zero.
     */
    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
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

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getTotalPirce() {
        return totalPirce;
    }

    public void setTotalPirce(int totalPirce) {
        this.totalPirce = totalPirce;
    }

    public String getPathAll() {
        return pathAll;
    }

    public void setPathAll(String pathAll) {
        this.pathAll = pathAll;
    }

    /**
     * provePathAll, videoPathAll and audioPathAll are declared after these accessors; Java
     * resolves fields anywhere in the class body, so their position is layout only.
     */
    public String getProvePathAll() {
        return provePathAll;
    }

    public void setProvePathAll(String provePathAll) {
        this.provePathAll = provePathAll;
    }

    public String getVideoPathAll() {
        return videoPathAll;
    }

    public void setVideoPathAll(String videoPathAll) {
        this.videoPathAll = videoPathAll;
    }

    public String getAudioPathAll() {
        return audioPathAll;
    }

    public void setAudioPathAll(String audioPathAll) {
        this.audioPathAll = audioPathAll;
    }

    private String provePathAll;
    private String videoPathAll;
    private String audioPathAll;
    private String nextUserId;
    public String getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(String nextUserId) {
        this.nextUserId = nextUserId;
    }
    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    /**
     * fromUserAuthType is declared just below and is a separate field from userAuthType; the two
     * accessor pairs never touch each other's value.
     */
    public String getFromUserAuthType() {
        return fromUserAuthType;
    }

    public void setFromUserAuthType(String fromUserAuthType) {
        this.fromUserAuthType = fromUserAuthType;
    }

    private String fromUserAuthType;
    public String getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBackOpinion() {
        return backOpinion;
    }

    public void setBackOpinion(String backOpinion) {
        this.backOpinion = backOpinion;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getOrganizationUser() {
        return organizationUser;
    }

    public void setOrganizationUser(String organizationUser) {
        this.organizationUser = organizationUser;
    }

    public String getOrganizationSex() {
        return organizationSex;
    }

    public void setOrganizationSex(String organizationSex) {
        this.organizationSex = organizationSex;
    }

    public String getOrganizationFromTime() {
        return organizationFromTime;
    }

    public void setOrganizationFromTime(String organizationFromTime) {
        this.organizationFromTime = organizationFromTime;
    }

    public String getOrganizationEndTime() {
        return organizationEndTime;
    }

    public void setOrganizationEndTime(String organizationEndTime) {
        this.organizationEndTime = organizationEndTime;
    }

    public String getIdNumberFromTime() {
        return idNumberFromTime;
    }

    public void setIdNumberFromTime(String idNumberFromTime) {
        this.idNumberFromTime = idNumberFromTime;
    }

    public String getIdNumberEndTime() {
        return idNumberEndTime;
    }

    public void setIdNumberEndTime(String idNumberEndTime) {
        this.idNumberEndTime = idNumberEndTime;
    }

    public String getInsurancePolicyNo() {
        return insurancePolicyNo;
    }

    public void setInsurancePolicyNo(String insurancePolicyNo) {
        this.insurancePolicyNo = insurancePolicyNo;
    }

    public String getInsuranceFromTime() {
        return insuranceFromTime;
    }

    public void setInsuranceFromTime(String insuranceFromTime) {
        this.insuranceFromTime = insuranceFromTime;
    }

    public String getInsuranceEndTime() {
        return insuranceEndTime;
    }

    public void setInsuranceEndTime(String insuranceEndTime) {
        this.insuranceEndTime = insuranceEndTime;
    }

    public String getOutInsuranceTime() {
        return outInsuranceTime;
    }

    public void setOutInsuranceTime(String outInsuranceTime) {
        this.outInsuranceTime = outInsuranceTime;
    }

    public String getScopeOfResponsibility() {
        return scopeOfResponsibility;
    }

    public void setScopeOfResponsibility(String scopeOfResponsibility) {
        this.scopeOfResponsibility = scopeOfResponsibility;
    }

    public String getOutInsuranceReason() {
        return outInsuranceReason;
    }

    public void setOutInsuranceReason(String outInsuranceReason) {
        this.outInsuranceReason = outInsuranceReason;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getAuditDepartment() {
        return auditDepartment;
    }

    public void setAuditDepartment(String auditDepartment) {
        this.auditDepartment = auditDepartment;
    }

    public String getRadioValue() {
        return radioValue;
    }

    public void setRadioValue(String radioValue) {
        this.radioValue = radioValue;
    }

    public String getDistributeToUpRemark() {
        return distributeToUpRemark;
    }

    public void setDistributeToUpRemark(String distributeToUpRemark) {
        this.distributeToUpRemark = distributeToUpRemark;
    }

    /**
     * For serialization to succeed, the List objects placed here must themselves be Serializable,
     * as ArrayList is; otherwise writing the object throws NotSerializableException.
     */
    private List<String> picture;
    private List<String> video;

    /**
     * Returns the stored reference, not a copy, so edits through it change this record; null if
     * nothing was set.
     */
    public List<String> getPicture() {
        return picture;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up in this record and in
     * what it serializes.
     */
    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public List<String> getVideo() {
        return video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

}
