/*
 * Holds one hazard-approval record as a mutable bean: who applied and why, audit and approval
 * opinions at several levels, line and kilometre-post positions, and per-role attachment paths,
 * pictures and radio choices. Nearly every member is a private field with a plain getter and
 * setter, so values pass through unchanged, no method depends on another, and calls can come in
 * any order. The exceptions are the String getters for applyUser, perstion, lineName, eventName
 * and faultFile, which turn a null field into "". The faultFile pair also strips 'K' on write and
 * puts one leading 'K' back on read. Fields typed Object accept any value and hand back exactly
 * what was stored, null included.
 */
package com.pelvetec.lz.model.approve;

/**
 * No constructor is declared, so the implicit no-argument one leaves every reference field null
 * and every long and int field 0 until a setter runs.
 */
public class VacBean {

    /**
     * Returns "" when applyUser was never set or was set to null. The field itself keeps the null,
     * so only reads through this getter are normalised. Example: after setApplyUser(null),
     * getApplyUser() gives "" while the field is still null.
     */
    public String getApplyUser() {
        if (applyUser == null) {
            return "";
        } else {
            return applyUser;
        }
    }

    /**
     * Stores the argument as given, null included; the null-to-empty step happens only in
     * getApplyUser.
     */
    public void setApplyUser(String applyUser) {
        this.applyUser = applyUser;
    }

    /**
     * Declared apart from the other fields, but it is read only through getApplyUser, which maps
     * null to "".
     */
    private String applyUser;
    private String reason;//申请原因
    /**
     * A primitive, so it reads 0 until setApplyTime is called and can never be null, unlike the
     * Object-typed time fields that follow.
     */
    private long applyTime;//申请时间
    /**
     * Typed Object, so no representation of this time is enforced; whatever the caller sets is
     * returned unchanged.
     */
    private Object patrolmanApplyTime;//巡线员申请时间
    private Object townsOfficeApplyTime;//镇办申请时间
    private Object townsOfficeDistributeTime;//镇办分发时间
    /**
     * A plain String with no null guard, so getApplyStatus can return null.
     */
    private String applyStatus;//申请结果
    private String eventId;
    private String title;
    /**
     * Object-typed, so no picture format is enforced here; getPicture returns the stored reference
     * as is.
     */
    private Object picture;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public Object getPatrolmanApplyTime() {
        return patrolmanApplyTime;
    }

    public void setPatrolmanApplyTime(Object patrolmanApplyTime) {
        this.patrolmanApplyTime = patrolmanApplyTime;
    }

    public Object getTownsOfficeApplyTime() {
        return townsOfficeApplyTime;
    }

    public void setTownsOfficeApplyTime(Object townsOfficeApplyTime) {
        this.townsOfficeApplyTime = townsOfficeApplyTime;
    }

    public Object getTownsOfficeDistributeTime() {
        return townsOfficeDistributeTime;
    }

    public void setTownsOfficeDistributeTime(Object townsOfficeDistributeTime) {
        this.townsOfficeDistributeTime = townsOfficeDistributeTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getPicture() {
        return picture;
    }

    public void setPicture(Object picture) {
        this.picture = picture;
    }

    /**
     * Same null-to-"" rule as getApplyUser. setPerstion stores null unchanged, so only this read
     * path hides it.
     */
    public String getPerstion() {
        if (perstion == null) {
            return "";
        } else {
            return perstion;
        }
    }

    public void setPerstion(String perstion) {
        this.perstion = perstion;
    }

    public Object getEventType() {
        return eventType;
    }

    public void setEventType(Object eventType) {
        this.eventType = eventType;
    }

    public String getPathAll() {
        return pathAll;
    }

    public void setPathAll(String pathAll) {
        this.pathAll = pathAll;
    }

    public String getMapAxis() {
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public Object getAuditor() {
        return auditor;
    }

    public void setAuditor(Object auditor) {
        this.auditor = auditor;
    }

    /**
     * Returns the stored Object unchanged; a caller must cast or convert it to whatever type was
     * stored.
     */
    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Object auditTime) {
        this.auditTime = auditTime;
    }

    /**
     * Returns 0 when setStartTime was never called, because startTime is a primitive long;
     * endTime, by contrast, is Object and reads null when unset.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getOpinion() {
        return opinion;
    }

    public void setOpinion(Object opinion) {
        this.opinion = opinion;
    }

    public Object getOpinion2() {
        return opinion2;
    }

    public void setOpinion2(Object opinion2) {
        this.opinion2 = opinion2;
    }

    public Object getBackOpinion() {
        return backOpinion;
    }

    public void setBackOpinion(Object backOpinion) {
        this.backOpinion = backOpinion;
    }

    public Object getBackOpinion2() {
        return backOpinion2;
    }

    public void setBackOpinion2(Object backOpinion2) {
        this.backOpinion2 = backOpinion2;
    }

    /**
     * Returned as Object, while fromId below is a String, so the two ids cannot be compared
     * without converting one of them.
     */
    public Object getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(Object nextUserId) {
        this.nextUserId = nextUserId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public Object getPassOpinion() {
        return passOpinion;
    }

    public void setPassOpinion(Object passOpinion) {
        this.passOpinion = passOpinion;
    }

    public Object getDisOpinion() {
        return disOpinion;
    }

    public void setDisOpinion(Object disOpinion) {
        this.disOpinion = disOpinion;
    }

    public Object getDisOpinion2() {
        return disOpinion2;
    }

    public void setDisOpinion2(Object disOpinion2) {
        this.disOpinion2 = disOpinion2;
    }

    public Object getDistinguishValue() {
        return distinguishValue;
    }

    public void setDistinguishValue(Object distinguishValue) {
        this.distinguishValue = distinguishValue;
    }

    public Object getEventParentCode() {
        return eventParentCode;
    }

    public void setEventParentCode(Object eventParentCode) {
        this.eventParentCode = eventParentCode;
    }

    /**
     * Null reads as "", matching getApplyUser and getPerstion. getLineCode below has no such guard
     * and can return null.
     */
    public String getLineName() {
        if (lineName == null) {
            return "";
        } else {
            return lineName;
        }
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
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

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    /**
     * Null reads as ""; the setter below stores null unchanged, so the field may still hold null.
     */
    public String getEventName() {
        if (eventName == null) {
            return "";
        } else {
            return eventName;
        }
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getAuditDepartment() {
        return auditDepartment;
    }

    public void setAuditDepartment(String auditDepartment) {
        this.auditDepartment = auditDepartment;
    }

    public Object getPublicEventId() {
        return publicEventId;
    }

    public void setPublicEventId(Object publicEventId) {
        this.publicEventId = publicEventId;
    }

    /**
     * An int field, so it reads 0 when never set; callers cannot tell "unset" from an explicit 0.
     */
    public int getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(int userAuthType) {
        this.userAuthType = userAuthType;
    }

    private String perstion;//隐患上报人
    private Object eventType;//隐患类型
    private String pathAll;//隐患图片
    private String mapAxis;//坐标
    private Object auditor;//审核人
    private Object result;//审核结果
    private Object auditTime;//审核时间
    /**
     * Like applyTime, a primitive long that defaults to 0, while the paired endTime is Object and
     * defaults to null.
     */
    private long startTime;//隐患展示时间
    private Object endTime;//隐患结束时间
    private Object opinion;//一级审批意见
    private Object opinion2;//二级审批意见
    private Object backOpinion;//打回一级意见
    private Object backOpinion2;//打回二级意见
    private Object nextUserId;//审批下一节点
    private Object publicEventId;
    private String fromId;//上报用户id
    private Object passOpinion;//通过意见
    private Object disOpinion;//不通过意见
    private Object disOpinion2;//不通过意见
    private Object distinguishValue;
    private Object eventParentCode;//隐患大类
    private String lineName;//线路名称
    private String lineCode;//线路code
    private String startPosition;//起始公里桩
    private String endPosition;//终止公里桩
    private String statusId;//隐患当前节点
    private String eventName;//隐患名称
    private String auditDepartment;
    private Object areaid;
    /**
     * Written only by setFaultFile and read only by getFaultFile, which apply the 'K' handling; no
     * other member touches it.
     */
    private String faultFile;
    private Object faultFilePosition;//隐患位置
    private Object sectionName;
    private String startPi;//pI起始公里桩
    private String endPi;//终止公里桩

    public String getEndPi() {
        return endPi;
    }

    public void setEndPi(String endPi) {
        this.endPi = endPi;
    }

    public String getStartPi() {
        return startPi;
    }

    public void setStartPi(String startPi) {
        this.startPi = startPi;
    }

    /**
     * Object-typed with plain accessors directly below; it is stored and returned unchanged.
     */
    private Object insurance;

    public Object getInsurance() {
        return insurance;
    }

    public void setInsurance(Object insurance) {
        this.insurance = insurance;
    }

    public Object getPatrolmanDistributeTime() {
        return patrolmanDistributeTime;
    }

    public void setPatrolmanDistributeTime(Object patrolmanDistributeTime) {
        this.patrolmanDistributeTime = patrolmanDistributeTime;
    }

    private Object patrolmanDistributeTime;//分发时间

    /**
     * fileComplatePicture and fileComplatePath are paired Object fields; their plain accessors sit
     * near the end of the class.
     */
    private Object fileComplatePicture;
    private Object fileComplatePath;



    private Object common;
    private Object direct;
    private Object belongedToTown;
    private Object continueReason;//隐患延期原因
    private Object distributeToPatrolmanRemark;//分发给巡线员备注
    private Object distributeToMaintainCompanyRemark;
    private Object distributeRemark;//分发备注
    private Object audio;//语音地址
    private String audioPathAll;//语音后台地址   可播放
    private Object patrolmanDisplayName;//巡检人员姓名
    private Object lowerTownPicture;
    private Object lowerPhotoPicture;
    /**
     * A primitive int, so it reads 0 until set, the same as userAuthType on the next line.
     */
    private int fromUserAuthType;//上报人用户权限类型
    private int userAuthType;
    /**
     * Per-role attachment groups: patrolma, towns, enforcement, maintain, maintainCompany and
     * transport each have a PathAll and a NoPathAll field. The names are used as they stand.
     */
    private Object patrolmaPathAll;
    private Object patrolmaNoPathAll;
    private Object townsPathAll;//镇办
    private Object townsNoPathAll;
    private Object enforcementPathAll;
    private Object enforcementNoPathAll;
    private Object maintainPathAll;
    private Object maintainNoPathAll;
    private Object maintainCompanyPathAll;//运维公司
    private Object maintainCompanyNoPathAll;//运维公司
    private Object transportPathAll;
    private Object transportNoPathAll;
    /**
     * One RadioValue per role group, except that the first one carries no role prefix and there is
     * no patrolma-prefixed RadioValue.
     */
    private Object radioValue;
    private Object townsRadioValue;//镇办
    private Object enforcementRadioValue;
    private Object maintainRadioValue;
    private Object maintainCompanyRadioValue;
    private Object transportRadioValue;
    /**
     * Picture and NoPicture pairs exist for patrolma, towns, enforcement, maintain and transport;
     * maintainCompany has no picture pair in this class.
     */
    private Object patrolmaPicture;
    private Object patrolmaNoPicture;
    private Object townsPicture;//镇办
    private Object townsNoPicture;//镇办
    private Object enforcementPicture;
    private Object enforcementNoPicture;
    private Object maintainPicture;
    private Object maintainNoPicture;
    private Object transportPicture;
    private Object transportNoPicture;

    public Object getPatrolmaPathAll() {
        return patrolmaPathAll;
    }

    public void setPatrolmaPathAll(Object patrolmaPathAll) {
        this.patrolmaPathAll = patrolmaPathAll;
    }

    public Object getPatrolmaNoPathAll() {
        return patrolmaNoPathAll;
    }

    public void setPatrolmaNoPathAll(Object patrolmaNoPathAll) {
        this.patrolmaNoPathAll = patrolmaNoPathAll;
    }

    /**
     * Reads only the unprefixed radioValue; no role-specific RadioValue field is consulted.
     */
    public Object getRadioValue() {
        return radioValue;
    }

    public void setRadioValue(Object radioValue) {
        this.radioValue = radioValue;
    }

    public Object getTownsRadioValue() {
        return townsRadioValue;
    }

    public void setTownsRadioValue(Object townsRadioValue) {
        this.townsRadioValue = townsRadioValue;
    }

    public Object getEnforcementRadioValue() {
        return enforcementRadioValue;
    }

    public void setEnforcementRadioValue(Object enforcementRadioValue) {
        this.enforcementRadioValue = enforcementRadioValue;
    }

    public Object getMaintainRadioValue() {
        return maintainRadioValue;
    }

    public void setMaintainRadioValue(Object maintainRadioValue) {
        this.maintainRadioValue = maintainRadioValue;
    }

    public Object getTransportRadioValue() {
        return transportRadioValue;
    }

    public void setTransportRadioValue(Object transportRadioValue) {
        this.transportRadioValue = transportRadioValue;
    }

    public Object getTownsPathAll() {
        return townsPathAll;
    }

    public void setTownsPathAll(Object townsPathAll) {
        this.townsPathAll = townsPathAll;
    }

    public Object getTownsNoPathAll() {
        return townsNoPathAll;
    }

    public void setTownsNoPathAll(Object townsNoPathAll) {
        this.townsNoPathAll = townsNoPathAll;
    }

    public Object getEnforcementPathAll() {
        return enforcementPathAll;
    }

    public void setEnforcementPathAll(Object enforcementPathAll) {
        this.enforcementPathAll = enforcementPathAll;
    }

    public Object getEnforcementNoPathAll() {
        return enforcementNoPathAll;
    }

    public void setEnforcementNoPathAll(Object enforcementNoPathAll) {
        this.enforcementNoPathAll = enforcementNoPathAll;
    }

    public Object getMaintainPathAll() {
        return maintainPathAll;
    }

    public void setMaintainPathAll(Object maintainPathAll) {
        this.maintainPathAll = maintainPathAll;
    }

    public Object getMaintainNoPathAll() {
        return maintainNoPathAll;
    }

    public void setMaintainNoPathAll(Object maintainNoPathAll) {
        this.maintainNoPathAll = maintainNoPathAll;
    }

    public Object getTransportPathAll() {
        return transportPathAll;
    }

    public void setTransportPathAll(Object transportPathAll) {
        this.transportPathAll = transportPathAll;
    }

    public Object getTransportNoPathAll() {
        return transportNoPathAll;
    }

    public void setTransportNoPathAll(Object transportNoPathAll) {
        this.transportNoPathAll = transportNoPathAll;
    }

    /**
     * Each Picture getter in this run returns its own field unchanged, with no link to the
     * matching PathAll field.
     */
    public Object getPatrolmaPicture() {
        return patrolmaPicture;
    }

    public void setPatrolmaPicture(Object patrolmaPicture) {
        this.patrolmaPicture = patrolmaPicture;
    }

    public Object getPatrolmaNoPicture() {
        return patrolmaNoPicture;
    }

    public void setPatrolmaNoPicture(Object patrolmaNoPicture) {
        this.patrolmaNoPicture = patrolmaNoPicture;
    }

    public Object getTownsPicture() {
        return townsPicture;
    }

    public void setTownsPicture(Object townsPicture) {
        this.townsPicture = townsPicture;
    }

    public Object getTownsNoPicture() {
        return townsNoPicture;
    }

    public void setTownsNoPicture(Object townsNoPicture) {
        this.townsNoPicture = townsNoPicture;
    }

    public Object getEnforcementPicture() {
        return enforcementPicture;
    }

    public void setEnforcementPicture(Object enforcementPicture) {
        this.enforcementPicture = enforcementPicture;
    }

    public Object getEnforcementNoPicture() {
        return enforcementNoPicture;
    }

    public void setEnforcementNoPicture(Object enforcementNoPicture) {
        this.enforcementNoPicture = enforcementNoPicture;
    }

    public Object getMaintainPicture() {
        return maintainPicture;
    }

    public void setMaintainPicture(Object maintainPicture) {
        this.maintainPicture = maintainPicture;
    }

    public Object getMaintainNoPicture() {
        return maintainNoPicture;
    }

    public void setMaintainNoPicture(Object maintainNoPicture) {
        this.maintainNoPicture = maintainNoPicture;
    }

    public Object getTransportPicture() {
        return transportPicture;
    }

    public void setTransportPicture(Object transportPicture) {
        this.transportPicture = transportPicture;
    }

    public Object getTransportNoPicture() {
        return transportNoPicture;
    }

    public void setTransportNoPicture(Object transportNoPicture) {
        this.transportNoPicture = transportNoPicture;
    }

    /**
     * lowerPhotoPicture and lowerTownPicture are independent Object fields; setting one leaves the
     * other as it was.
     */
    public Object getLowerPhotoPicture() {
        return lowerPhotoPicture;
    }

    public void setLowerPhotoPicture(Object lowerPhotoPicture) {
        this.lowerPhotoPicture = lowerPhotoPicture;
    }

    public Object getLowerTownPicture() {
        return lowerTownPicture;
    }

    public void setLowerTownPicture(Object lowerTownPicture) {
        this.lowerTownPicture = lowerTownPicture;
    }

    /**
     * Returns the primitive fromUserAuthType, so 0 means either never set or set to 0.
     */
    public int getFromUserAuthType() {
        return fromUserAuthType;
    }

    public void setFromUserAuthType(int fromUserAuthType) {
        this.fromUserAuthType = fromUserAuthType;
    }

    public Object getAreaid() {
        return areaid;
    }

    public void setAreaid(Object areaid) {
        this.areaid = areaid;
    }

    public Object getPatrolmanDisplayName() {
        return patrolmanDisplayName;
    }

    public void setPatrolmanDisplayName(Object patrolmanDisplayName) {
        this.patrolmanDisplayName = patrolmanDisplayName;
    }

    public Object getAudio() {
        return audio;
    }

    public void setAudio(Object audio) {
        this.audio = audio;
    }

    /**
     * Unlike the Object-typed audio field above, audioPathAll is a String, and it has no null
     * guard.
     */
    public String getAudioPathAll() {
        return audioPathAll;
    }

    public void setAudioPathAll(String audioPathAll) {
        this.audioPathAll = audioPathAll;
    }

    public Object getDistributeRemark() {
        return distributeRemark;
    }

    public void setDistributeRemark(Object distributeRemark) {
        this.distributeRemark = distributeRemark;
    }

    public Object getDistributeToMaintainCompanyRemark() {
        return distributeToMaintainCompanyRemark;
    }

    public void setDistributeToMaintainCompanyRemark(Object distributeToMaintainCompanyRemark) {
        this.distributeToMaintainCompanyRemark = distributeToMaintainCompanyRemark;
    }

    public Object getDistributeToPatrolmanRemark() {
        return distributeToPatrolmanRemark;
    }

    public void setDistributeToPatrolmanRemark(Object distributeToPatrolmanRemark) {
        this.distributeToPatrolmanRemark = distributeToPatrolmanRemark;
    }

    public Object getContinueReason() {
        return continueReason;
    }

    public void setContinueReason(Object continueReason) {
        this.continueReason = continueReason;
    }

    public Object getBelongedToTown() {
        return belongedToTown;
    }

    public void setBelongedToTown(Object belongedToTown) {
        this.belongedToTown = belongedToTown;
    }

    public Object getDirect() {
        return direct;
    }

    public void setDirect(Object direct) {
        this.direct = direct;
    }

    public Object getCommon() {
        return common;
    }

    public void setCommon(Object common) {
        this.common = common;
    }

    public Object getFileComplatePath() {
        return fileComplatePath;
    }

    public void setFileComplatePath(Object fileComplatePath) {
        this.fileComplatePath = fileComplatePath;
    }

    public Object getFileComplatePicture() {
        return fileComplatePicture;
    }

    public void setFileComplatePicture(Object fileComplatePicture) {
        this.fileComplatePicture = fileComplatePicture;
    }

    /**
     * Three cases: null reads as ""; a non-empty value with no 'K' gets one 'K' put in front; an
     * empty string, or a value already holding a 'K', is returned as it is. Round trip:
     * setFaultFile("12") and setFaultFile("K12") both read back as "K12".
     */
    public String getFaultFile() {
        if (faultFile == null) {
            return "";
        } else if (!faultFile.isEmpty()&&(!faultFile.contains("K")&&!faultFile.contains("K"))) {
            // 'K' is a char, but adding it to a String concatenates, so the result is the text "K"
            // followed by the stored value, not a number.
            return 'K'+faultFile;
        }else {
        // setFaultFile removes every 'K', so a value stored through it reaches this branch only
        // when it is empty.
        return faultFile;
        }
    }

    /**
     * faultFile may be null; null is stored as is and the getter reads it as "".
     * replace removes every 'K', not just a leading one, so "K1K2" is stored
     * as "12". The getter re-adds a single 'K' on read, so the stored and returned forms differ.
     */
    public void setFaultFile(String faultFile) {
        // Example: "K12+300" becomes "12+300". For null, the null test comes first, so contains is
        // never called on null.
        if (faultFile != null && faultFile.contains("K")){
            faultFile=faultFile.replace("K","");
        }
        // Stores the parameter after the stripping above, so a non-null stored value holds no 'K'
        // and null stays null.
        this.faultFile =faultFile != null && faultFile.contains("K")?faultFile.replace("K","") :faultFile;
    }

    public Object getFaultFilePosition() {
        return faultFilePosition;
    }

    public void setFaultFilePosition(Object faultFilePosition) {
        this.faultFilePosition = faultFilePosition;
    }

    public Object getSectionName() {
        return sectionName;
    }

    public void setSectionName(Object sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * A plain String; getPathTownName returns null when it was never set, unlike the guarded
     * getters.
     */
    private String pathTownName;

    public String getPathTownName() {
        return pathTownName;
    }

    public void setPathTownName(String pathTownName) {
        this.pathTownName = pathTownName;
    }

    /**
     * activiName and activitiDetails are Object fields with plain accessors; they are stored and
     * returned unchanged.
     */
    private Object activiName;

    public Object getActiviName() {
        return activiName;
    }

    public void setActiviName(Object activiName) {
        this.activiName = activiName;
    }

    private Object activitiDetails;

    public Object getActivitiDetails() {
        return activitiDetails;
    }

    public void setActivitiDetails(Object activitiDetails) {
        this.activitiDetails = activitiDetails;
    }

    /**
     * The maintainCompany group's accessors sit here at the end, away from the other role groups'
     * accessors, and behave the same way.
     */
    public Object getMaintainCompanyPathAll() {
        return maintainCompanyPathAll;
    }

    public void setMaintainCompanyPathAll(Object maintainCompanyPathAll) {
        this.maintainCompanyPathAll = maintainCompanyPathAll;
    }

    public Object getMaintainCompanyNoPathAll() {
        return maintainCompanyNoPathAll;
    }

    public void setMaintainCompanyNoPathAll(Object maintainCompanyNoPathAll) {
        this.maintainCompanyNoPathAll = maintainCompanyNoPathAll;
    }

    public Object getMaintainCompanyRadioValue() {
        return maintainCompanyRadioValue;
    }

    public void setMaintainCompanyRadioValue(Object maintainCompanyRadioValue) {
        this.maintainCompanyRadioValue = maintainCompanyRadioValue;
    }
}
