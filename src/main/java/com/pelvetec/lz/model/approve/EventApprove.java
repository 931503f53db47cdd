/*
 * Carries one event approval record as a serializable bean, with a getter and a setter per
 * property. Many String getters return "" in place of null, and faultFile is stored with every
 * letter K removed but read back with a leading K. Display helpers turn the numeric
 * eventObjectType into a label and a colour from Android resources, and turn eventLevel into
 * boolean type checks. A static factory fills an instance from a PatrolEventInfo. Two converters
 * turn an instance into an InsuranceApprove or a PublicEventApprove by writing it to JSON and
 * reading that text back as the target type.
 */
package com.pelvetec.lz.model.approve;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.patrol.PatrolEventInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every instance starts with all fields at
 * their defaults and is filled through setters or the PatrolEventInfo factory below; being
 * Serializable, a filled record can be written out and passed on as one object.
 */
public class EventApprove implements Serializable {

    /**
     * Primitive int and long fields read 0 when never set, so 0 cannot be told apart from an
     * absent value; the time fields createTime, endTime, termTime and updateTime are longs that
     * are stored and returned unchanged, with no conversion or check.
     */
    private int adminUserId;
    private int amountMoney;
    /**
     * String fields start as null; for most of them the getter turns null into "", but openId,
     * publicEventId, videoPathAll, auditUserName, totalPirce, companyOrPersonal,
     * fromGuaranteeLocation and fromGuaranteeName are returned as stored and may be null.
     */
    private String applyUserName;
    private String areaName;
    private int areaid;
    private String audioPathAll;
    private int auditLevel;
    private int auditUserId;
    private String auditUserName;
    private String bankNumber;
    private String bankOfDeposit;
    private String buttPerson;
    private String buttTel;
    private int cityid;
    private String companyOrPersonal;
    private long createTime;
    private int currentUserAuthType;
    private String currentUserName;
    private String displayName;
    private int eventId;
    private int eventLevel;
    private String eventName;
    private String endPosition;
    private long endTime;
    private String eventCode;
    private String eventParentCode;
    private int eventSign;
    private int eventState;
    /**
     * Kept with every letter K removed by setFaultFile; getFaultFile puts one K back in front when
     * the value is read.
     */
    private String faultFile;
    private String faultHigh;
    private String faultLong;
    private String faultUseUp;
    private String faultWide;
    private String fromGuaranteeLocation;
    private String fromGuaranteeName;
    private String fromNc;
    private String fromVillage;
    private String grade;
    private int handleCount;
    private int id;
    private String idNumber;
    private int isHandle;
    private String mapAxis;
    private int nextUserCount;
    private String openId;
    private String organizationCode;
    private String payee;
    private String payeeTel;
    private String perstion;
    private String picturePathAll;
    private int preUserAuthType;
    private int preUserId;
    private String rdPathCode;
    private String rdPathName;
    private String rdSectionCode;
    private String rdSectionTown;
    private String reason;
    private int rightUserId;
    private String startPosition;
    private int status;
    private String tel;
    private long termTime;
    private String title;
    private String totalPirce;
    private int townid;
    private long updateTime;
    private String videoPathAll;
    private int villageid;

    /**
     * Drives the label, the colour and the bridge-or-tunnel test below; 1, 2 and 3 are the only
     * codes with their own handling.
     */
    private int eventObjectType;
    /**
     * These boxed Integers stay null until set, unlike the int fields, so a caller that unboxes a
     * getter result into an int throws NullPointerException when the value was never given.
     */
    private Integer bridgeInspectId;
    private String bridgeTunnelName;
    private Integer damageLength;
    private Integer damageWidth;
    private Integer damageHeight;
    private Integer damageLossCount;
    private Integer damageLossFee;

    public String getBridgeTunnelName() {
        return (bridgeTunnelName == null) ? "" : bridgeTunnelName;
    }

    /**
     * Unlike the older setters, which return void, this setter and the ones for eventObjectType
     * and the bridge, inspection and damage fields return this, so calls can be chained, as in new
     * EventApprove().setEventObjectType(2).setBridgeTunnelName(name).
     */
    public EventApprove setBridgeTunnelName(String bridgeTunnelName) {
        this.bridgeTunnelName = bridgeTunnelName;
        return this;
    }

    public Integer getBridgeInspectId() {
        return bridgeInspectId;
    }

    public EventApprove setBridgeInspectId(Integer bridgeInspectId) {
        this.bridgeInspectId = bridgeInspectId;
        return this;
    }

    public Integer getDamageLength() {
        return damageLength;
    }

    public EventApprove setDamageLength(Integer damageLength) {
        this.damageLength = damageLength;
        return this;
    }

    public Integer getDamageWidth() {
        return damageWidth;
    }

    public EventApprove setDamageWidth(Integer damageWidth) {
        this.damageWidth = damageWidth;
        return this;
    }

    public Integer getDamageHeight() {
        return damageHeight;
    }

    public EventApprove setDamageHeight(Integer damageHeight) {
        this.damageHeight = damageHeight;
        return this;
    }

    public Integer getDamageLossCount() {
        return damageLossCount;
    }

    public EventApprove setDamageLossCount(Integer damageLossCount) {
        this.damageLossCount = damageLossCount;
        return this;
    }

    public Integer getDamageLossFee() {
        return damageLossFee;
    }

    public EventApprove setDamageLossFee(Integer damageLossFee) {
        this.damageLossFee = damageLossFee;
        return this;
    }

    /**
     * Returns the raw code; the Str and Color helpers below are the display forms, and they give
     * special treatment only to 1 to 3.
     */
    public int getEventObjectType() {
        return eventObjectType;
    }

    /**
     * Maps 1, 2 and 3 to the route, bridge and tunnel string resources; any other code, including
     * the 0 of a field that was never set, yields an empty string rather than a label.
     */
    public String getEventObjectTypeStr() {
        switch (eventObjectType) {
            case 1:
                return CommonUtils.getResString(R.string.route);
            case 2:
                return CommonUtils.getResString(R.string.bridge);
            case 3:
                return CommonUtils.getResString(R.string.tunnel);
            default:
                return "";
        }
    }

    /**
     * Uses the same codes as getEventObjectTypeStr, but an unknown code falls back to
     * colorPrimary, the colour also used for 3, so code 3 and an unknown code share a colour and
     * differ only in their label.
     */
    public int getEventObjectTypeColor() {
        switch (eventObjectType) {
            case 1:
                return CommonUtils.getResColor(R.color.color_977cfa);
            case 2:
                return CommonUtils.getResColor(R.color.color_EEB53B);
            case 3:
                return CommonUtils.getResColor(R.color.colorPrimary);
            default:
                return CommonUtils.getResColor(R.color.colorPrimary);
        }
    }

    /**
     * True for codes 2 and 3 only, which are exactly the cases getEventObjectTypeStr labels bridge
     * or tunnel; code 1 and unknown codes give false.
     */
    public boolean isBridgeTunnel() {
        return eventObjectType == 2 || eventObjectType == 3;
    }

    public EventApprove setEventObjectType(int eventObjectType) {
        this.eventObjectType = eventObjectType;
        return this;
    }

    public String getDisplayName() {
        return (displayName == null) ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getGrade() {
        return (grade == null) ? "" : grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTel() {
        return (tel == null) ? "" : tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAreaName() {
        return (areaName == null) ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Backed by the publicEventId field declared just after this pair; unlike most String getters,
     * it returns null when nothing was set.
     */
    public String getPublicEventId() {
        return publicEventId;
    }

    public void setPublicEventId(String publicEventId) {
        this.publicEventId = publicEventId;
    }

    private String publicEventId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTitle() {
        return (title == null) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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
        return (eventParentCode == null) ? "" : eventParentCode;
    }

    public void setEventParentCode(String eventParentCode) {
        this.eventParentCode = eventParentCode;
    }

    public String getEventCode() {
        return (eventCode == null) ? "" : eventCode;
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
        return (rdPathCode == null) ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdSectionCode() {
        return (rdSectionCode == null) ? "" : rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public String getRdSectionTown() {
        return (rdSectionTown == null) ? "" : rdSectionTown;
    }

    public void setRdSectionTown(String rdSectionTown) {
        this.rdSectionTown = rdSectionTown;
    }

    public String getStartPosition() {
        return (startPosition == null) ? "" : startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return (endPosition == null) ? "" : endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getReason() {
        return (reason == null) ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPerstion() {
        return (perstion == null) ? "" : perstion;
    }

    public void setPerstion(String perstion) {
        this.perstion = perstion;
    }

    public String getMapAxis() {
        return (mapAxis == null) ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    /**
     * Returns "" for null or empty; returns a value that already holds a K unchanged; otherwise
     * puts K in front, so a stored "12" is read as "K12". Values that came through setFaultFile
     * never hold a K, so the middle branch matters only when the field was filled some other way.
     */
    public String getFaultFile() {
        if (faultFile == null || faultFile.isEmpty()) return "";
        if (faultFile.contains("K") || faultFile.contains("K"))
            return faultFile;
        return "K" + faultFile;
    }

    /**
     * Removes every K, not only a leading one, before storing: "K12" is stored as "12", and "K1K"
     * is stored as "1", which getFaultFile then reads as "K1". The argument must be non-null
     * because contains is called on it directly; an empty string is stored as is and read back as
     * "".
     */
    public void setFaultFile(String faultFile) {
        if (faultFile.contains("K"))
            faultFile = faultFile.replace("K", "");
        if (faultFile.contains("K"))
            faultFile = faultFile.replace("K", "");
        this.faultFile = faultFile;
    }

    public String getPicturePathAll() {
        return (picturePathAll == null) ? "" : picturePathAll;
    }

    public void setPicturePathAll(String picturePathAll) {
        this.picturePathAll = picturePathAll;
    }

    public String getAudioPathAll() {
        return (audioPathAll == null) ? "" : audioPathAll;
    }

    public void setAudioPathAll(String audioPathAll) {
        this.audioPathAll = audioPathAll;
    }

    public String getVideoPathAll() {
        return videoPathAll;
    }

    public void setVideoPathAll(String videoPathAll) {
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
        return (applyUserName == null) ? "" : applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getCurrentUserName() {
        return (currentUserName == null) ? "" : currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public String getEventName() {
        return (eventName == null) ? "" : eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getRdPathName() {
        return (rdPathName == null) ? "" : rdPathName;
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

    public String getFaultLong() {
        return (faultLong == null) ? "" : faultLong;
    }

    public void setFaultLong(String faultLong) {
        this.faultLong = faultLong;
    }

    public String getFaultWide() {
        return (faultWide == null) ? "" : faultWide;
    }

    public void setFaultWide(String faultWide) {
        this.faultWide = faultWide;
    }

    public String getFaultHigh() {
        return (faultHigh == null) ? "" : faultHigh;
    }

    public void setFaultHigh(String faultHigh) {
        this.faultHigh = faultHigh;
    }

    public String getFaultUseUp() {
        return (faultUseUp == null) ? "" : faultUseUp;
    }

    public void setFaultUseUp(String faultUseUp) {
        this.faultUseUp = faultUseUp;
    }

    /**
     * Held as a String rather than a number, and returned as stored, so it can be null and is
     * never parsed here.
     */
    public String getTotalPirce() {
        return totalPirce;
    }

    public void setTotalPirce(String totalPirce) {
        this.totalPirce = totalPirce;
    }

    public String getButtPerson() {
        return (buttPerson == null) ? "" : buttPerson;
    }

    public void setButtPerson(String buttPerson) {
        this.buttPerson = buttPerson;
    }

    public String getButtTel() {
        return (buttTel == null) ? "" : buttTel;
    }

    public void setButtTel(String buttTel) {
        this.buttTel = buttTel;
    }

    public String getPayee() {
        return (payee == null) ? "" : payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getPayeeTel() {
        return (payeeTel == null) ? "" : payeeTel;
    }

    public void setPayeeTel(String payeeTel) {
        this.payeeTel = payeeTel;
    }

    public String getIdNumber() {
        return (idNumber == null) ? "" : idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBankNumber() {
        return (bankNumber == null) ? "" : bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankOfDeposit() {
        return (bankOfDeposit == null) ? "" : bankOfDeposit;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }

    public String getOrganizationCode() {
        return (organizationCode == null) ? "" : organizationCode;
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
        return (fromVillage == null) ? "" : fromVillage;
    }

    public void setFromVillage(String fromVillage) {
        this.fromVillage = fromVillage;
    }

    public String getFromNc() {
        return (fromNc == null) ? "" : fromNc;
    }

    public void setFromNc(String fromNc) {
        this.fromNc = fromNc;
    }

    public int getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(int amountMoney) {
        this.amountMoney = amountMoney;
    }

    /**
     * Builds an EventApprove from a PatrolEventInfo; it does not build a PatrolEventInfo. Fields
     * the body never sets stay at their defaults: 0 for status and nextUserCount, null for openId,
     * publicEventId, title, tel, grade, areaName and displayName.
     */
    public static EventApprove getEventApproveToPatrolEventInfo(PatrolEventInfo bean) {
        // Each property is copied by its own setter call, so a property added to both classes is
        // not carried over until a line for it is added here.
        EventApprove info = new EventApprove();
        info.setAdminUserId(bean.getAdminUserId());
        info.setAmountMoney(bean.getAmountMoney());
        info.setApplyUserName(bean.getApplyUserName());
        info.setAreaid(bean.getAreaid());
        info.setAudioPathAll(bean.getAudioPathAll());
        // auditLevel is filled from the source's event level, so after this call auditLevel and
        // eventLevel hold the same number.
        info.setAuditLevel(bean.getEventLevel());
        info.setAuditUserId(bean.getAuditUserId());
        // auditUserName is taken from the source's applyUserName, so both names read the same on
        // the result.
        info.setAuditUserName(bean.getApplyUserName());
        info.setBankNumber(bean.getBankNumber());
        info.setBankOfDeposit(bean.getBankOfDeposit());
        info.setButtPerson(bean.getButtPerson());
        info.setButtTel(bean.getButtTel());
        info.setCityid(bean.getCityid());
        info.setCompanyOrPersonal(bean.getCompanyOrPersonal());
        info.setCreateTime(bean.getCreateTime());
        info.setCurrentUserAuthType(bean.getCurrentUserAuthType());
        info.setCurrentUserName(bean.getCurrentUserName());
        info.setEndPosition(bean.getEndPosition());
        info.setEndTime(bean.getEndTime());
        info.setEventName(bean.getEventName());
        info.setEventId(bean.getEventId());
        info.setEventCode(bean.getEventCode());
        info.setEventParentCode(bean.getEventParentCode());
        info.setEventLevel(bean.getEventLevel());
        info.setEventSign(bean.getEventSign());
        info.setEventState(bean.getEventState());
        // Passes through setFaultFile, so any K in the source's value is stripped here; a null
        // from the source would fail inside that setter.
        info.setFaultFile(bean.getFaultFile());
        info.setFaultHigh(bean.getFaultHigh());
        info.setFaultLong(bean.getFaultLong());
        info.setFaultUseUp(bean.getFaultUseUp());
        info.setFaultWide(bean.getFaultWide());
        info.setFromGuaranteeLocation(bean.getFromGuaranteeLocation());
        info.setFromGuaranteeName(bean.getFromGuaranteeName());
        info.setFromNc(bean.getFromNc());
        info.setFromVillage(bean.getFromVillage());
        // handleCount and isHandle both receive the source's isHandle value, so they are equal on
        // the result.
        info.setHandleCount(bean.getIsHandle());
        // id is set to the source's event id, so id equals eventId on every record built here.
        info.setId(bean.getEventId());
        info.setIdNumber(bean.getIdNumber());
        info.setIsHandle(bean.getIsHandle());
        info.setMapAxis(bean.getMapAxis());
        info.setOrganizationCode(bean.getOrganizationCode());
        info.setPayee(bean.getPayee());
        info.setPayeeTel(bean.getPayeeTel());
        info.setPerstion(bean.getPerstion());
        info.setPicturePathAll(bean.getPicturePathAll());
        info.setPreUserAuthType(bean.getPreUserAuthType());
        info.setPreUserId(bean.getPreUserId());
        info.setRdPathCode(bean.getRdPathCode());
        info.setRdPathName(bean.getRdPathName());
        info.setRdSectionCode(bean.getRdSectionCode());
        info.setRdSectionTown(bean.getRdSectionTown());
        info.setReason(bean.getReason());
        info.setRightUserId(bean.getRightUserId());
        info.setStartPosition(bean.getStartPosition());
        info.setTermTime(bean.getTermTime());
        info.setTotalPirce(bean.getTotalPirce());
        info.setTownid(bean.getTownid());
        info.setUpdateTime(bean.getUpdateTime());
        info.setVideoPathAll(bean.getVideoPathAll());
        info.setVillageid(bean.getVillageid());

        // The object type and the bridge or tunnel fields are copied last; the boxed damage values
        // are assigned as given, so a null from the source stays null on the result.
        info.setEventObjectType(bean.getEventObjectType());
        info.setBridgeTunnelName(bean.getBridgeTunnelName());
        info.setBridgeInspectId(bean.getBridgeInspectId());
        info.setDamageLength(bean.getDamageLength());
        info.setDamageWidth(bean.getDamageWidth());
        info.setDamageHeight(bean.getDamageHeight());
        info.setDamageLossCount(bean.getDamageLossCount());
        info.setDamageLossFee(bean.getDamageLossFee());
        return info;
    }

    /**
     * Each of the six type checks compares eventLevel with one fixed code (1, 2, 3, 4, 6 and 5 in
     * this order), so a given level matches at most one of them, and a level of 0 or above 6
     * matches none.
     */
    public boolean isTypeZGY() {
        return 1 == getEventLevel();
    }

    public boolean isTypeInsurance() {
        return 2 == getEventLevel();
    }

    public boolean isTypeOfficialAccounts() {
        return 3 == getEventLevel();
    }

    public boolean isTypeApplets() {
        return 4 == getEventLevel();
    }

    public boolean isTypeHandyPicture() {
        return 6 == getEventLevel();
    }

    public boolean isTypeZLZDistribute() {
        return 5 == getEventLevel();
    }

    /**
     * Copies by writing the record to JSON through GsonUtil and reading that text back as an
     * InsuranceApprove, so a value carries over only where the target reads the same JSON key.
     */
    public static InsuranceApprove toInsuranceApprove(EventApprove info) {
        String json = GsonUtil.GsonString(info);
        return GsonUtil.GsonToBean(json, InsuranceApprove.class);
    }

    /**
     * Works on the argument only and never reads the instance it is called on, so
     * a.toPublicEventApprove(b) converts b; it makes the same JSON round trip as
     * toInsuranceApprove, with PublicEventApprove as the target type.
     */
    public PublicEventApprove toPublicEventApprove(EventApprove info) {
        String json = GsonUtil.GsonString(info);
        return GsonUtil.GsonToBean(json, PublicEventApprove.class);
    }
}
