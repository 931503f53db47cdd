/*
 * Carries one patrol event record as fields with accessors and also acts as a map cluster item.
 * Most getters turn a null String into an empty string and a null list into a fresh empty list,
 * but a few return the raw field. The fault file value is reshaped both ways: the setter strips
 * every K and the getter puts one K in front. The four ClusterItem methods derive a position from
 * mapAxis, a category from eventState, a fixed type, and a title from eventId.
 */
package com.pelvetec.lz.model.patrol;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.utils.MapStringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ClusterItem, whose four overrides sit at the end of the class; every other method is
 * an accessor, and only the fault file pair changes the text beyond null handling.
 */
public class PatrolEventInfo implements Serializable, ClusterItem {

    private int adminUserId;
    /**
     * Integer, unlike the int ids around it, so an unset value stays null instead of 0 and the
     * getter passes that null on.
     */
    private Integer bridgeInspectId;
    private int areaid;
    private int auditUserId;
    /**
     * audio and picture keep whatever list is set; their getters substitute a new empty list for
     * null without storing it.
     */
    private List<String> audio;
    private long createTime;
    private int currentUserAuthType;
    private String currentUserName;
    private String endPosition;
    private long endTime;
    /**
     * eventId and id are separate ints; getTitle uses eventId, not id.
     */
    private int eventId;
    private int eventLevel;
    private String eventName;
    private int eventState;
    private int eventSign;
    private int id;
    private int isHandle;
    private int townid;
    /**
     * Text form of the event position; getPositionLatlng passes it to MapStringUtil.getLatLngs
     * after null has become an empty string.
     */
    private String mapAxis;
    private int nodeId;
    private String perstion;
    private int preUserAuthType;
    private List<String> picture;
    private String rdPathCode;
    private String reason;
    private int rightUserId;
    private String rdPathName;
    private String rdSectionCode;
    private String rdSectionTown;
    private String startPosition;
    private long termTime;
    private String fromGuaranteeLocation;
    private String fromGuaranteeName;
    /**
     * Stored without any letter K, because setFaultFile strips every K and getFaultFile adds one
     * in front when reading.
     */
    private String faultFile;
    private String faultLong;//	病害长度
    private String faultWide;//	病害宽度
    private String faultHigh;//	病害高度
    private String faultUseUp;//	消耗量
    private String totalPirce;//	费用
    private String buttPerson;//	对接人
    private String buttTel;//	对接人电话
    private String payee;//	收款人
    private String idNumber;//	身份证号
    private String payeeTel;//	收款人电话
    private String bankNumber;	//银行卡号
    private String bankOfDeposit;	//开户行
    private String organizationCode;	//组织机构代码
    private String fromVillage;//	来源村
    private String fromNc;//	来源农场
    private int villageid;
    private int cityid;
    private String flowKey;
    private long updateTime;
    private int eventObjectType;
    private String bridgeTunnelName;//	桥梁隧道名称
    /**
     * The damage values are Integer, so each may be null; their getters return that null, and
     * unboxing it into an int throws NullPointerException.
     */
    private Integer damageLength;//	毁坏长度
    private Integer damageWidth;//	毁坏宽度
    private Integer damageHeight;//	毁坏高度
    private Integer damageLossCount;//	损失数量
    private Integer damageLossFee;//	损失费用

    private String companyOrPersonal;
    /**
     * Kept as an int, while totalPirce is a String that getTotalPirce returns without a null
     * fallback.
     */
    private int amountMoney;//赔偿金额

    private String picturePathAll;//图片路径

    private String audioPathAll;//音频路径

    private String videoPathAll;//视频路径

    private String filePathAll;//文件

    private String eventCode;//事件代码

    private String eventParentCode;//事件父代码

    public int getEventObjectType() {
        return eventObjectType;
    }

    /**
     * Only the setters for eventObjectType, bridgeTunnelName, bridgeInspectId and the five damage
     * fields return this; all other setters return void, which ends a chain.
     */
    public PatrolEventInfo setEventObjectType(int eventObjectType) {
        this.eventObjectType = eventObjectType;
        return this;
    }

    public String getBridgeTunnelName() {
        // Returning an empty string for null lets callers use the result without a null check;
        // most String getters here do this, but not all of them.
        return bridgeTunnelName == null ? "" : bridgeTunnelName;
    }

    public PatrolEventInfo setBridgeTunnelName(String bridgeTunnelName) {
        this.bridgeTunnelName = bridgeTunnelName;
        return this;
    }

    public Integer getBridgeInspectId() {
        return bridgeInspectId;
    }

    public PatrolEventInfo setBridgeInspectId(Integer bridgeInspectId) {
        this.bridgeInspectId = bridgeInspectId;
        return this;
    }

    public Integer getDamageLength() {
        return damageLength;
    }

    public PatrolEventInfo setDamageLength(Integer damageLength) {
        this.damageLength = damageLength;
        return this;
    }

    public Integer getDamageWidth() {
        return damageWidth;
    }

    public PatrolEventInfo setDamageWidth(Integer damageWidth) {
        this.damageWidth = damageWidth;
        return this;
    }

    public Integer getDamageHeight() {
        return damageHeight;
    }

    public PatrolEventInfo setDamageHeight(Integer damageHeight) {
        this.damageHeight = damageHeight;
        return this;
    }

    public Integer getDamageLossCount() {
        return damageLossCount;
    }

    public PatrolEventInfo setDamageLossCount(Integer damageLossCount) {
        this.damageLossCount = damageLossCount;
        return this;
    }

    public Integer getDamageLossFee() {
        return damageLossFee;
    }

    public PatrolEventInfo setDamageLossFee(Integer damageLossFee) {
        this.damageLossFee = damageLossFee;
        return this;
    }

    public int getRightUserId() {
        return rightUserId;
    }

    public void setRightUserId(int rightUserId) {
        this.rightUserId = rightUserId;
    }

    /**
     * preUserId is declared just below these accessors rather than with the other fields; as an
     * int it reads 0 until set.
     */
    public int getPreUserId() {
        return preUserId;
    }

    public void setPreUserId(int preUserId) {
        this.preUserId = preUserId;
    }

    private int preUserId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * villageid, townid, areaid and cityid are plain ints with no range check, so an id that was
     * never set and one set to 0 look the same.
     */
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
        return flowKey == null ? "" : flowKey;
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

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getAuditUserId() {
        return auditUserId;
    }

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
     * Null or empty gives an empty string, a value with no K gets one in front, and a value
     * already holding a K is returned as is. For example, setFaultFile("K12+300") stores "12+300"
     * and this returns "K12+300".
     */
    public String getFaultFile() {
        if (faultFile == null || faultFile.isEmpty()) return "";
        // A non-empty value stored through setFaultFile never holds a K, so it always reaches this
        // branch.
        if (!faultFile.contains("K") && !faultFile.contains("K")) {
            return "K" + faultFile;
        }
        return faultFile;
    }

    /**
     * Removes every K, not only a leading one, so "K1K2" is stored as "12" and read back as "K12".
     * The argument must not be null, since contains is called on it directly.
     */
    public void setFaultFile(String faultFile) {
        if (faultFile.contains("K")) {
            faultFile = faultFile.replace("K", "");
        }
        this.faultFile = faultFile.contains("K") ? faultFile.replace("K", "") : faultFile;
    }

    /**
     * Returns the raw field, so unlike most String getters here this can return null;
     * getFromGuaranteeName does the same.
     */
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


    public void setAuditUserId(int auditUserId) {
        this.auditUserId = auditUserId;
    }


    public String getFaultLong() {
        return faultLong == null ? "" : faultLong;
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

    public String getTotalPirce() {
        return totalPirce;
    }

    public void setTotalPirce(String totalPirce) {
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

    public String getOrganizationCode() {
        return organizationCode == null ? "" : organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getCompanyOrPersonal() {
        return companyOrPersonal == null ? "" : companyOrPersonal;
    }

    public void setCompanyOrPersonal(String companyOrPersonal) {
        this.companyOrPersonal = companyOrPersonal;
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

    public int getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(int amountMoney) {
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
     * The videoPathAll and filePathAll getters return null when unset, unlike the picture and
     * audio path getters just above, which fall back to an empty string.
     */
    public String getVideoPathAll() {
        return videoPathAll;
    }

    public void setVideoPathAll(String videoPathAll) {
        this.videoPathAll = videoPathAll;
    }

    public String getFilePathAll() {
        return filePathAll;
    }

    public void setFilePathAll(String filePathAll) {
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
     * createTime, endTime, termTime and updateTime are longs that default to 0; nothing here
     * converts or checks them.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    /**
     * applyUserName and currentUserName come back raw and may be null; the applyUserName field is
     * declared further down, between the picture and audio accessors.
     */
    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getCurrentUserName() {
        return currentUserName;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * When picture is null, each call builds a new list that is not stored, so items added to the
     * returned list are lost unless setPicture is called; getAudio behaves the same way.
     */
    public List<String> getPicture() {
        return picture == null ? new ArrayList<String>() : picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    private String applyUserName;

    public List<String> getAudio() {
        return audio == null ? new ArrayList<String>() : audio;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    /**
     * Because it reads through getMapAxis, the utility receives an empty string rather than null
     * when no axis is set.
     */
    @Override
    public LatLng getPositionLatlng() {
        return MapStringUtil.getLatLngs(getMapAxis());
    }


    /**
     * Only eventState 5 gives event_completed; any other state, such as 3 or the default 0, gives
     * event_no_completed.
     */
    @Override
    public String getChildType() {
        //事件分类 -- 已办结|未办结
        return getEventState() == 5 ? "event_completed" : "event_no_completed";
    }

    /**
     * Every instance reports the fixed POI type event, whatever its fields hold.
     */
    @Override
    public String getPOIType() {
        return "event";
    }


    /**
     * Builds the title by string concatenation of eventId, so eventId 42 gives "42" and an unset
     * eventId gives "0"; it never returns null.
     */
    @Override
    public String getTitle() {
        return "" + getEventId();
    }
}
