/*
 * Summarises fund income and expenditure as counts and totals, and derives display values from
 * them. These are combined income/expenditure strings, each side's share of the total as a
 * percentage, and amounts formatted through StringUtil. Instances are parceled in the order id,
 * income count, income funds, expenditure count, expenditure funds.
 */
package com.pelvetec.lz.model.curingMoney;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.utils.StringUtil;

/**
 * 资金收支统计
 */

public class MoneyStatistics implements Parcelable {
    /**
     * 收入次数
     */
    private int incomeCount;
    /**
     * 收入金额
     */

    private float incomeFunds;
    /**
     * 支出次数
     */
    private int expenditureCount;
    /**
     * 支出金额
     */
    private float expenditureFunds;

    /**
     * Joins the two counts with a slash, e.g. 3 incomes and 5 expenditures give "3/5".
     */
    public String getEnterAndOutCount() {
        return incomeCount + "/" + expenditureCount;
    }

    /**
     * Uses Java's float-to-string conversion on each side, e.g. 1200.5 and 300 give
     * "1200.5/300.0".
     */
    public String getEnterAndOutFunds() {
        return incomeFunds + "/" + expenditureFunds;
    }

    /**
     * Declared after the fund fields yet parceled first; writeToParcel and the Parcel constructor
     * both place it ahead of the counts.
     */
    private int id;

    public int getId() {
        return id;
    }

    public MoneyStatistics setId(int id) {
        this.id = id;
        return this;
    }

    public int getIncomeCount() {
        return incomeCount;
    }

    public MoneyStatistics setIncomeCount(int incomeCount) {
        this.incomeCount = incomeCount;
        return this;
    }

    public float getIncomeFunds() {
        return incomeFunds;
    }

    /**
     * Gives income's share of the combined total, e.g. income 30 and expenditure 70 give the ratio
     * 0.3, which StringUtil.retainDecimalTwo processes before the result is scaled by 100. Zero
     * income returns 0 at once. A zero sum, or a sum equal to income because expenditure adds
     * nothing, returns 100 without dividing.
     */
    public float getIncomeFundsScale() {
        if (incomeFunds == 0) {
            return 0;
        } else if (incomeFunds + expenditureFunds == 0 || incomeFunds + expenditureFunds == incomeFunds) {
            return 100;
        }
        return StringUtil.retainDecimalTwo(incomeFunds / (incomeFunds + expenditureFunds)) * 100;
    }

    /**
     * Converts the float by string concatenation, e.g. 1500 becomes "1500.0", before
     * StringUtil.addFundsInterval formats it.
     */
    public String getIncomeFundsInterval() {
        return StringUtil.addFundsInterval(incomeFunds + "");
    }

    public MoneyStatistics setIncomeFunds(float incomeFunds) {
        this.incomeFunds = incomeFunds;
        return this;
    }

    public int getExpenditureCount() {
        return expenditureCount;
    }

    public MoneyStatistics setExpenditureCount(int expenditureCount) {
        this.expenditureCount = expenditureCount;
        return this;
    }

    public float getExpenditureFunds() {
        return expenditureFunds;
    }

    /**
     * Mirror of getIncomeFundsScale for expenditure. Zero expenditure gives 0, and a zero sum or a
     * sum equal to expenditure alone gives 100 without dividing.
     */
    public float getExpenditureFundsScale() {
        if (expenditureFunds == 0) {
            return 0;
        } else if (incomeFunds + expenditureFunds == 0 || incomeFunds + expenditureFunds == expenditureFunds) {
            return 100;
        }
        return StringUtil.retainDecimalTwo(expenditureFunds / (incomeFunds + expenditureFunds)) * 100;
    }

    public String getExpenditureFundsInterval() {
        return StringUtil.addFundsInterval(expenditureFunds + "");
    }

    public MoneyStatistics setExpenditureFunds(float expenditureFunds) {
        this.expenditureFunds = expenditureFunds;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.incomeCount);
        dest.writeFloat(this.incomeFunds);
        dest.writeInt(this.expenditureCount);
        dest.writeFloat(this.expenditureFunds);
    }

    public MoneyStatistics() {
    }

    protected MoneyStatistics(Parcel in) {
        this.id = in.readInt();
        this.incomeCount = in.readInt();
        this.incomeFunds = in.readFloat();
        this.expenditureCount = in.readInt();
        this.expenditureFunds = in.readFloat();
    }

    public static final Parcelable.Creator<MoneyStatistics> CREATOR = new Parcelable.Creator<MoneyStatistics>() {
        @Override
        public MoneyStatistics createFromParcel(Parcel source) {
            return new MoneyStatistics(source);
        }

        @Override
        public MoneyStatistics[] newArray(int size) {
            return new MoneyStatistics[size];
        }
    };
}
