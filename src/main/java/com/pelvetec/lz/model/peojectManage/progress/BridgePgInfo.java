/*
 * Holds one bridge's progress and investment record on top of the FundsBasisInfo base, and passes
 * it between Android components through Parcelable. Every String getter turns a null field into an
 * empty string, so callers never receive null. writeToParcel writes the raw fields, so a null
 * field is still null after a parcel round trip. getProgress derives a float from the
 * bridgeScheduling text, and isEdit and isEditFunds turn two integer status codes into booleans.
 * writeToParcel and the Parcel constructor must handle the superclass section first and then list
 * the fields in exactly the same order.
 */
package com.pelvetec.lz.model.peojectManage.progress;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.funds.FundsBasisInfo;
import com.pelvetec.lz.utils.BigDecimalUtil;

public class BridgePgInfo extends FundsBasisInfo implements Parcelable {

    private String creatTime;
    private String projectNumber;
    private int id;
    private int areaid;
    private String projectName;
    private String townName;
    private String year;
    /**
     * Numeric text read by getProgress; unless it is null or empty, it must parse with
     * Double.valueOf.
     */
    private String bridgeScheduling;
    /**
     * Only the value 1 makes isEditFunds true; the default 0 after construction reads as not
     * editable.
     */
    private int status;
    private String day;
    private String bridgeName;
    private String bridgeCode;
    private String startWorkTime;
    private String actualCompletionTime;
    private String basicsRatio;
    private String abutmentRatio;
    private String bridgeRatio;
    private String isDeck;
    private String yearInvest;
    private String yearInvestRatio;
    private String totalInvest;
    private String totalInvestRatio;
    private String completeCondition;
    private String dealCondition;
    /**
     * Only the value 1 makes isEdit true; it is the last value written to and read from the
     * parcel.
     */
    private int schedulingStatus;

    /**
     * Reads bridgeScheduling through its getter, so a null field becomes an empty string and the
     * method returns 0. Otherwise the text is parsed with Double.valueOf and passed, together with
     * 100, to BigDecimalUtil.mul, and that result is cast to float; for "0.35" the call receives
     * 0.35 and 100. Text that is not a number makes Double.valueOf throw NumberFormatException,
     * and nothing here catches it.
     */
    public float getProgress() {
        return this.getBridgeScheduling().isEmpty() ? 0 : (float) BigDecimalUtil.mul(Double.valueOf(this.getBridgeScheduling()), Integer.valueOf(100));
    }

    /**
     * True only when schedulingStatus is exactly 1; 0, 2, negative values and the unset default
     * all give false.
     */
    public boolean isEdit() {
        return this.getSchedulingStatus() == 1;
    }

    /**
     * Same rule as isEdit but keyed on status instead of schedulingStatus, so the two flags can
     * differ for one record.
     */
    public boolean isEditFunds() {
        return this.getStatus() == 1;
    }

    public String getCreatTime() {
        // The same null-to-empty pattern repeats in every String getter of the class; the int
        // getters return their fields directly.
        return creatTime == null ? "" : creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getProjectNumber() {
        return projectNumber == null ? "" : projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public int getSchedulingStatus() {
        return schedulingStatus;
    }

    public void setSchedulingStatus(int schedulingStatus) {
        this.schedulingStatus = schedulingStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getYear() {
        return year == null ? "" : year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBridgeScheduling() {
        return bridgeScheduling == null ? "" : bridgeScheduling;
    }

    public void setBridgeScheduling(String bridgeScheduling) {
        this.bridgeScheduling = bridgeScheduling;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDay() {
        return day == null ? "" : day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getBridgeName() {
        return bridgeName == null ? "" : bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getBridgeCode() {
        return bridgeCode == null ? "" : bridgeCode;
    }

    public void setBridgeCode(String bridgeCode) {
        this.bridgeCode = bridgeCode;
    }

    public String getStartWorkTime() {
        return startWorkTime == null ? "" : startWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public String getActualCompletionTime() {
        return actualCompletionTime == null ? "" : actualCompletionTime;
    }

    public void setActualCompletionTime(String actualCompletionTime) {
        this.actualCompletionTime = actualCompletionTime;
    }

    public String getBasicsRatio() {
        return basicsRatio == null ? "" : basicsRatio;
    }

    public void setBasicsRatio(String basicsRatio) {
        this.basicsRatio = basicsRatio;
    }

    public String getAbutmentRatio() {
        return abutmentRatio == null ? "" : abutmentRatio;
    }

    public void setAbutmentRatio(String abutmentRatio) {
        this.abutmentRatio = abutmentRatio;
    }

    public String getBridgeRatio() {
        return bridgeRatio == null ? "" : bridgeRatio;
    }

    public void setBridgeRatio(String bridgeRatio) {
        this.bridgeRatio = bridgeRatio;
    }

    public String getIsDeck() {
        return isDeck == null ? "" : isDeck;
    }

    public void setIsDeck(String isDeck) {
        this.isDeck = isDeck;
    }

    public String getYearInvest() {
        return yearInvest == null ? "" : yearInvest;
    }

    public void setYearInvest(String yearInvest) {
        this.yearInvest = yearInvest;
    }

    public String getYearInvestRatio() {
        return yearInvestRatio == null ? "" : yearInvestRatio;
    }

    public void setYearInvestRatio(String yearInvestRatio) {
        this.yearInvestRatio = yearInvestRatio;
    }

    public String getTotalInvest() {
        return totalInvest == null ? "" : totalInvest;
    }

    public void setTotalInvest(String totalInvest) {
        this.totalInvest = totalInvest;
    }

    public String getTotalInvestRatio() {
        return totalInvestRatio == null ? "" : totalInvestRatio;
    }

    public void setTotalInvestRatio(String totalInvestRatio) {
        this.totalInvestRatio = totalInvestRatio;
    }

    public String getCompleteCondition() {
        return completeCondition == null ? "" : completeCondition;
    }

    public void setCompleteCondition(String completeCondition) {
        this.completeCondition = completeCondition;
    }

    public String getDealCondition() {
        return dealCondition == null ? "" : dealCondition;
    }

    public void setDealCondition(String dealCondition) {
        this.dealCondition = dealCondition;
    }

    /**
     * Leaves every field null or 0 for filling through the setters; until then the getters return
     * empty strings and getProgress returns 0.
     */
    public BridgePgInfo() {
    }

    @Override
    public int describeContents() {
        // 0 tells the framework the parcel holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass section is written first because the Parcel constructor's super(in) call
        // consumes it before reading this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        // writeString accepts null, so an unset field comes back as null rather than as an empty
        // string.
        dest.writeString(this.projectName);
        dest.writeString(this.projectNumber);
        dest.writeString(this.townName);
        dest.writeString(this.year);
        dest.writeString(this.bridgeScheduling);
        dest.writeInt(this.status);
        dest.writeString(this.day);
        dest.writeString(this.bridgeName);
        dest.writeString(this.bridgeCode);
        dest.writeString(this.startWorkTime);
        dest.writeString(this.actualCompletionTime);
        dest.writeString(this.basicsRatio);
        dest.writeString(this.abutmentRatio);
        dest.writeString(this.bridgeRatio);
        dest.writeString(this.isDeck);
        dest.writeString(this.yearInvest);
        dest.writeString(this.yearInvestRatio);
        dest.writeString(this.totalInvest);
        dest.writeString(this.totalInvestRatio);
        dest.writeString(this.completeCondition);
        dest.writeString(this.dealCondition);
        // creatTime is written here, near the end, not in declaration order. The constructor reads
        // it at the same position, so a new field must be added at matching positions in both
        // methods.
        dest.writeString(this.creatTime);
        dest.writeInt(this.schedulingStatus);
    }

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them.
     * Reads are positional, so any mismatch puts later values into the wrong fields.
     */
    protected BridgePgInfo(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.projectName = in.readString();
        this.projectNumber = in.readString();
        this.townName = in.readString();
        this.year = in.readString();
        this.bridgeScheduling = in.readString();
        this.status = in.readInt();
        this.day = in.readString();
        this.bridgeName = in.readString();
        this.bridgeCode = in.readString();
        this.startWorkTime = in.readString();
        this.actualCompletionTime = in.readString();
        this.basicsRatio = in.readString();
        this.abutmentRatio = in.readString();
        this.bridgeRatio = in.readString();
        this.isDeck = in.readString();
        this.yearInvest = in.readString();
        this.yearInvestRatio = in.readString();
        this.totalInvest = in.readString();
        this.totalInvestRatio = in.readString();
        this.completeCondition = in.readString();
        this.dealCondition = in.readString();
        this.creatTime = in.readString();
        this.schedulingStatus = in.readInt();
    }

    /**
     * The framework finds this static field by its name to rebuild parcelled instances.
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * an array of nulls.
     */
    public static final Creator<BridgePgInfo> CREATOR = new Creator<BridgePgInfo>() {
        @Override
        public BridgePgInfo createFromParcel(Parcel source) {
            return new BridgePgInfo(source);
        }

        @Override
        public BridgePgInfo[] newArray(int size) {
            return new BridgePgInfo[size];
        }
    };
}
