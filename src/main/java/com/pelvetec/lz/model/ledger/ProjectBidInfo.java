/*
 * Holds one bid entry of a project, meaning party names with Double money amounts plus address,
 * description, time and remark strings, and passes it between Android components as a Parcelable.
 * Text getters turn null into "" so views can show them directly. Money getters hand back the
 * boxed Double unchanged, so callers must handle null. The two time getters parse the stored
 * numeric string and format it as yyyy-MM-dd on every read. writeToParcel and the Parcel
 * constructor must keep the same 21-field order.
 */
package com.pelvetec.lz.model.ledger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvetec.lz.utils.DateTimeUtil;

public class ProjectBidInfo implements Parcelable {

    private int accountsId;
    private int id;
    private String secName;
    /**
     * Boxed Double, so an amount that was never set can be told apart from 0.0. This and every
     * other Double field here stays null until set, and its getter passes that null through.
     */
    private Double proMoney;//施工单价
    private String kil;//长度
    private String contractor;//中标单位
    private String proAddress;//施工地点
    private String secExplain;//项目描述
    /**
     * startTime and completedTime keep the raw string and are parsed only when their getters run,
     * so a non-numeric value is accepted by the setter and fails later, at read time.
     */
    private String startTime;
    private String completedTime;
    private Double civilMoney;//工程费
    private Double otherMoney;//施工监理费
    private Double spareMoney;//施工备用费
    private String supervisor;//监理单位
    private Double supervisorMoney;//监理费
    private String designer;//设计单位
    private Double designerMoney;//设计单价
    private String cost;//审价单位
    private Double costMoney; //审价费用
    private String createTime;
    private String remark;

    /**
     * Unlike startTime and completedTime, createTime is returned as stored, with no parsing or
     * formatting.
     */
    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAccountsId() {
        return accountsId;
    }

    public void setAccountsId(int accountsId) {
        this.accountsId = accountsId;
    }

    public String getSecName() {
        return secName == null ? "" : secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public Double getProMoney() {
        return proMoney;
    }

    public void setProMoney(Double proMoney) {
        this.proMoney = proMoney;
    }

    public String getKil() {
        return kil == null ? "" : kil;
    }

    public void setKil(String kil) {
        this.kil = kil;
    }

    public String getContractor() {
        return contractor == null ? "" : contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public String getProAddress() {
        return proAddress == null ? "" : proAddress;
    }

    public void setProAddress(String proAddress) {
        this.proAddress = proAddress;
    }

    public String getSecExplain() {
        return secExplain == null ? "" : secExplain;
    }

    public void setSecExplain(String secExplain) {
        this.secExplain = secExplain;
    }

    public String getStartTime() {
        // Null or "" gives "". Any other value must parse with Long.valueOf before going to
        // DateTimeUtil.longToString with pattern yyyy-MM-dd, so a value such as "abc" throws
        // NumberFormatException here.
        return TextUtils.isEmpty(startTime) ? "" : DateTimeUtil.longToString(Long.valueOf(startTime), "yyyy-MM-dd");
    }

    /**
     * Expects the raw numeric string, not the formatted text that getStartTime returns. Storing
     * that formatted text makes the next getStartTime call throw NumberFormatException from
     * Long.valueOf.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCompletedTime() {
        // Same rule as getStartTime: empty gives "", and anything else must be a numeric string.
        return TextUtils.isEmpty(completedTime) ? "" : DateTimeUtil.longToString(Long.valueOf(completedTime), "yyyy-MM-dd");
    }

    /**
     * Like setStartTime, this takes the raw numeric string; the yyyy-MM-dd text from the getter
     * will not parse.
     */
    public void setCompletedTime(String completedTime) {
        this.completedTime = completedTime;
    }

    public Double getCivilMoney() {
        return civilMoney;
    }

    public void setCivilMoney(Double civilMoney) {
        this.civilMoney = civilMoney;
    }

    public Double getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(Double otherMoney) {
        this.otherMoney = otherMoney;
    }

    public Double getSpareMoney() {
        return spareMoney;
    }

    public void setSpareMoney(Double spareMoney) {
        this.spareMoney = spareMoney;
    }

    public String getSupervisor() {
        return supervisor == null ? "" : supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public Double getSupervisorMoney() {
        return supervisorMoney;
    }

    public void setSupervisorMoney(Double supervisorMoney) {
        this.supervisorMoney = supervisorMoney;
    }

    public String getDesigner() {
        return designer == null ? "" : designer;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public Double getDesignerMoney() {
        return designerMoney;
    }

    public void setDesignerMoney(Double designerMoney) {
        this.designerMoney = designerMoney;
    }

    public String getCost() {
        return cost == null ? "" : cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public Double getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(Double costMoney) {
        this.costMoney = costMoney;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ProjectBidInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints are written first, then strings with writeString and Double fields with writeValue.
        // writeValue records a type tag with each value, so a null Double survives the round trip.
        // The constructor below must read in exactly this order.
        dest.writeInt(this.accountsId);
        dest.writeInt(this.id);
        dest.writeString(this.secName);
        dest.writeValue(this.proMoney);
        dest.writeString(this.kil);
        dest.writeString(this.contractor);
        dest.writeString(this.proAddress);
        dest.writeString(this.secExplain);
        dest.writeString(this.startTime);
        dest.writeString(this.completedTime);
        dest.writeValue(this.civilMoney);
        dest.writeValue(this.otherMoney);
        dest.writeValue(this.spareMoney);
        dest.writeString(this.supervisor);
        dest.writeValue(this.supervisorMoney);
        dest.writeString(this.designer);
        dest.writeValue(this.designerMoney);
        dest.writeString(this.cost);
        dest.writeValue(this.costMoney);
        dest.writeString(this.createTime);
        dest.writeString(this.remark);
    }

    protected ProjectBidInfo(Parcel in) {
        this.accountsId = in.readInt();
        this.id = in.readInt();
        this.secName = in.readString();
        // readValue returns Object, so each Double is cast. A null written by writeValue comes
        // back as null, which keeps the nullable-amount rule intact after unparceling.
        this.proMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.kil = in.readString();
        this.contractor = in.readString();
        this.proAddress = in.readString();
        this.secExplain = in.readString();
        this.startTime = in.readString();
        this.completedTime = in.readString();
        this.civilMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.otherMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.spareMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.supervisor = in.readString();
        this.supervisorMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.designer = in.readString();
        this.designerMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.cost = in.readString();
        this.costMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.createTime = in.readString();
        this.remark = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. newArray
     * supplies correctly typed arrays when arrays or lists of these are unparceled.
     */
    public static final Parcelable.Creator<ProjectBidInfo> CREATOR = new Parcelable.Creator<ProjectBidInfo>() {
        @Override
        public ProjectBidInfo createFromParcel(Parcel source) {
            return new ProjectBidInfo(source);
        }

        @Override
        public ProjectBidInfo[] newArray(int size) {
            return new ProjectBidInfo[size];
        }
    };
}
