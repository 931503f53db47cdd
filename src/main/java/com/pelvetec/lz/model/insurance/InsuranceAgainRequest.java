/*
 * Holds the values of one insurance request for an event: identifiers, route and location, fault
 * measurements, contact, payee and bank details, guarantor and village fields. It also carries
 * three lists of photo, video and proof-photo paths. Values arrive through one large constructor
 * and can then be read or replaced through accessors. Only faultFile has logic: its setter strips
 * upper-case K markers before storing, and its getter puts a K back on output, so the stored and
 * returned forms can differ.
 */
package com.pelvetec.lz.model.insurance;

import java.util.List;

public class InsuranceAgainRequest {

    private String  eventId;//	事件处理状态	eventId	string	是
    private String reason;//	出险原因	reason	string	是
    private String  eventType;//	事件类别	eventType	string	是
    private String  lineCode;//	路线编码	lineCode	string	是
    private String faultFile;//	桩号（里程）	faultFile	string	是
    private String perstion;//	出险人	perstion	string	是
    private String  mapAxis;//	地图坐标	mapAxis	string	是
    private String faultHigh;//	受灾路段长度	faultHigh	string	是
    private String faultLong;//	路基高度	faultLong	string	是
    private String faultWide;//	路面平面宽度	faultWide	string	是
    private String faultUseUp;//	预估损毁程度	faultUseUp	string	是
    private String buttPerson;//	对接人	buttPerson	string	是
    private String  buttTel;//	对接人电话	buttTel	string	是
    private String payee;//	收款人	payee	string	是
    private String payeeTel;//	收款人电话	payeeTel	string	是
    private String  idNumber;//	身份证号	idNumber	string	是
    private String  bankNumber;//	银行卡号	bankNumber	string	是
    private String bankOfDeposit;//	开户行	bankOfDeposit	string	是
    private String  organizationCode;//	机构代码	organizationCode	string	是
    private String  companyOrPersonal;//	单位名称	companyOrPersonal	string	是
    private String fromGuaranteeLocation;//	担保方地址	fromGuaranteeLocation	string	是
    private String fromGuaranteeName;//	担保方名称	fromGuaranteeName	string	是
    private String  fromVillage;//	起火位置 所在行政村	fromVillage	string	是
    private String fromNC;//	所属自然村	fromNC	string	是
    private List<String> picture;//	现场照片 路径
    private List<String> video;//	现场视频
    private List<String> provePicture;//	证明材料照片

    /**
     * Takes 27 arguments, 24 of them Strings, so the compiler cannot catch two swapped positions;
     * callers must follow the declared order exactly. faultFile is stored here as passed, so a
     * value given with a K keeps it, unlike one that goes through setFaultFile.
     */
    public InsuranceAgainRequest(String eventId, String reason, String eventType, String lineCode,
                                 String faultFile, String perstion, String mapAxis, String faultHigh,
                                 String faultLong, String faultWide, String faultUseUp, String buttPerson,
                                 String buttTel, String payee, String payeeTel, String idNumber, String bankNumber,
                                 String bankOfDeposit, String organizationCode, String companyOrPersonal,
                                 String fromGuaranteeLocation, String fromGuaranteeName, String fromVillage,
                                 String fromNC, List<String> picture, List<String> video, List<String> provePicture) {
        this.eventId = eventId;
        this.reason = reason;
        this.eventType = eventType;
        this.lineCode = lineCode;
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
        this.fromNC = fromNC;
        // The three lists are kept as the very references the caller passed, so later changes to
        // those lists are seen through this request.
        this.picture = picture;
        this.video = video;
        this.provePicture = provePicture;
    }

    /**
     * Returns an empty string for a null or empty field. If neither k nor K appears anywhere in
     * the value, it prefixes K, so a stored "12+300" comes back as "K12+300". A value that already
     * holds either letter, such as "k12", is returned unchanged.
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
     * Needs a non-null argument, since contains is called on it first. Every upper-case K is
     * removed wherever it occurs, so "K12+300" is stored as "12+300" and getFaultFile returns
     * "K12+300" again. A lower-case k is kept, so "k12" is stored and returned as "k12".
     */
    public void setFaultFile(String faultFile) {
        if (faultFile.contains("K")) {
            faultFile = faultFile.replace("K", "");
        }
        this.faultFile = faultFile.contains("K") ? faultFile.replace("K", "") : faultFile;
    }

    /**
     * All remaining accessors store and return values unchanged, with no null checks, trimming or
     * copying; faultFile is the only field treated differently.
     */
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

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

    /**
     * Hands out the held list itself, not a copy, so edits made through the returned list change
     * this request; the result is null if null was stored.
     */
    public List<String> getPicture() {
        return picture;
    }

    /**
     * Stores the reference as given, so the caller and this request share one list afterwards.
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

    /**
     * Same sharing rule as getPicture: the returned list is the stored one, null included.
     */
    public List<String> getProvePicture() {
        return provePicture;
    }

    public void setProvePicture(List<String> provePicture) {
        this.provePicture = provePicture;
    }
}
