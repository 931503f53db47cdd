/*
 * Represents one maintenance-fund transaction, income or expenditure, with its amount, paying
 * unit, time, project and remark, and travels between Android components as a Parcelable. Every
 * setter returns this, so a record can be built in one chained expression. The type field marks
 * the direction, and typeCode refers to a CuringMoneyTypeBean category. listAddTypeName fills
 * typeName for a whole list of transactions from a list of those categories. Parceling writes the
 * raw fields in a fixed order that the Parcel constructor mirrors.
 */
package com.pelvetec.lz.model.curingMoney;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 养护资金收支
 */

public class CuringMoneyBean implements Parcelable {

    private int id;
    private int areaid;
    private String handler;
    /**
     * Direction of the transaction. isOutOrEnter treats 2 as expenditure and any other value,
     * including an unset 0, as not expenditure.
     */
    private int type;
    private String typeCode;
    private String typeName;
    private String paymentUnit;
    /**
     * Stored as a float, which keeps roughly seven significant digits. writeFloat and readFloat
     * carry it through parceling unchanged.
     */
    private float fund;
    private String childUnit;
    /**
     * An unset time stays 0, because the constructors set no default and the getter returns the
     * raw long.
     */
    private long tradingTime;
    private String tradingProject;
    private String remark;
    /**
     * 管理员ID
     */
    private int adminUserId;
    private long createTime;

    public int getId() {
        return id;
    }

    /**
     * Returns this so setters can be chained, e.g. new
     * CuringMoneyBean().setId(1).setType(2).setFund(50f); every setter in this class does the
     * same.
     */
    public CuringMoneyBean setId(int id) {
        this.id = id;
        return this;
    }

    public int getAreaid() {
        return areaid;
    }

    public CuringMoneyBean setAreaid(int areaid) {
        this.areaid = areaid;
        return this;
    }

    public String getHandler() {
        return handler == null ? "" : handler;
    }

    public CuringMoneyBean setHandler(String handler) {
        this.handler = handler;
        return this;
    }

    public int getType() {
        return type;
    }

    public CuringMoneyBean setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * TYPE = 2 支出类型
     */
    public boolean isOutOrEnter() {
        // True only for type 2. Type 1 and an unset 0 both give false, so a false result does not
        // by itself prove the record is income.
        return type == 2;
    }

    public String getTypeCode() {
        return typeCode == null ? "" : typeCode;
    }

    public CuringMoneyBean setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public CuringMoneyBean setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public String getPaymentUnit() {
        return paymentUnit == null ? "" : paymentUnit;
    }

    public CuringMoneyBean setPaymentUnit(String paymentUnit) {
        this.paymentUnit = paymentUnit;
        return this;
    }

    public float getFund() {
        return fund;
    }

    public CuringMoneyBean setFund(float fund) {
        this.fund = fund;
        return this;
    }

    public String getChildUnit() {
        return childUnit == null ? "" : childUnit;
    }

    public CuringMoneyBean setChildUnit(String childUnit) {
        this.childUnit = childUnit;
        return this;
    }

    public long getTradingTime() {
        return tradingTime;
    }

    public CuringMoneyBean setTradingTime(long tradingTime) {
        this.tradingTime = tradingTime;
        return this;
    }

    public String getTradingProject() {
        return tradingProject == null ? "" : tradingProject;
    }

    public CuringMoneyBean setTradingProject(String tradingProject) {
        this.tradingProject = tradingProject;
        return this;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public CuringMoneyBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public CuringMoneyBean setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public CuringMoneyBean setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
        return this;
    }

    public CuringMoneyBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor read for read, including adminUserId,
     * which is declared before createTime but written after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.handler);
        dest.writeInt(this.type);
        dest.writeString(this.typeCode);
        dest.writeString(this.typeName);
        dest.writeString(this.paymentUnit);
        dest.writeFloat(this.fund);
        dest.writeString(this.childUnit);
        dest.writeLong(this.tradingTime);
        dest.writeString(this.tradingProject);
        dest.writeString(this.remark);
        dest.writeLong(this.createTime);
        dest.writeInt(this.adminUserId);
    }

    protected CuringMoneyBean(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.handler = in.readString();
        this.type = in.readInt();
        this.typeCode = in.readString();
        this.typeName = in.readString();
        this.paymentUnit = in.readString();
        this.fund = in.readFloat();
        this.childUnit = in.readString();
        this.tradingTime = in.readLong();
        this.tradingProject = in.readString();
        this.remark = in.readString();
        this.createTime = in.readLong();
        this.adminUserId = in.readInt();
    }

    /**
     * Lets Android rebuild transactions and transaction arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<CuringMoneyBean> CREATOR = new Creator<CuringMoneyBean>() {
        @Override
        public CuringMoneyBean createFromParcel(Parcel source) {
            return new CuringMoneyBean(source);
        }

        @Override
        public CuringMoneyBean[] newArray(int size) {
            return new CuringMoneyBean[size];
        }
    };


    /**
     * 集合增加收入支出 的名称
     */
    public static List<CuringMoneyBean> listAddTypeName(List<CuringMoneyBean> list, List<CuringMoneyTypeBean> typeBeanList) {
        // Changes each bean in place and returns the same list, not a copy; list must not be null,
        // and an empty list comes back unchanged. getTypeCode turns a null code into an empty
        // string before the lookup. A code with no match in typeBeanList leaves typeName equal to
        // the code itself, e.g. a code "x" not in the list becomes typeName "x".
        for (CuringMoneyBean curingMoneyBean : list
                ) {
            curingMoneyBean.setTypeName(CuringMoneyTypeBean.getNameToCode(curingMoneyBean.getTypeCode(), typeBeanList));
        }
        return list;
    }
}
