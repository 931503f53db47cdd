/*
 * Extends BuildBaseBean with a pile-number range, estimate and budget amounts and two
 * administrative-division names, all as strings, and makes the whole object Parcelable.
 * writeToParcel writes the parent data, then eight strings in declaration order. The Parcel
 * constructor restores them through super(in) and the same eight reads, so the sequences must
 * match exactly or later fields receive the wrong values. Getters hide null behind an empty
 * string; setters store whatever is passed, including null.
 */
package com.pelvetec.lz.model.peojectManage.curing.proBuild;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.curing.BuildBaseBean;

public class ProBuildBean extends BuildBaseBean {

    private String planProjectStartpile;//起始桩号
    private String planProjectEndpile;//结束桩号
    private String planTotalInvestEstimate; //计划概估总投资
    private String planInstallEstimate; //计划概估安装费
    /**
     * These are the budget counterparts of the two estimate fields above. Each amount is kept as
     * text, so no numeric parsing or rounding happens here.
     */
    private String planTotalInvestBudget;
    private String planInstallBudget;
    private String threeTownName; //行政区划 三级名称
    private String twoTownName; //行政区划 二级名称

    /**
     * Returns "" when unset, so a missing start pile and one set to null look the same to callers.
     */
    public String getPlanProjectStartpile() {
        return planProjectStartpile == null ? "" : planProjectStartpile;
    }

    public void setPlanProjectStartpile(String planProjectStartpile) {
        this.planProjectStartpile = planProjectStartpile;
    }

    public String getPlanProjectEndpile() {
        return planProjectEndpile == null ? "" : planProjectEndpile;
    }

    public void setPlanProjectEndpile(String planProjectEndpile) {
        this.planProjectEndpile = planProjectEndpile;
    }

    public String getPlanTotalInvestEstimate() {
        return planTotalInvestEstimate == null ? "" : planTotalInvestEstimate;
    }

    public void setPlanTotalInvestEstimate(String planTotalInvestEstimate) {
        this.planTotalInvestEstimate = planTotalInvestEstimate;
    }

    public String getPlanInstallEstimate() {
        return planInstallEstimate == null ? "" : planInstallEstimate;
    }

    public void setPlanInstallEstimate(String planInstallEstimate) {
        this.planInstallEstimate = planInstallEstimate;
    }

    public String getPlanTotalInvestBudget() {
        return planTotalInvestBudget == null ? "" : planTotalInvestBudget;
    }

    public void setPlanTotalInvestBudget(String planTotalInvestBudget) {
        this.planTotalInvestBudget = planTotalInvestBudget;
    }

    public String getPlanInstallBudget() {
        return planInstallBudget == null ? "" : planInstallBudget;
    }

    public void setPlanInstallBudget(String planInstallBudget) {
        this.planInstallBudget = planInstallBudget;
    }

    public String getThreeTownName() {
        return threeTownName == null ? "" : threeTownName;
    }

    public void setThreeTownName(String threeTownName) {
        this.threeTownName = threeTownName;
    }

    public String getTwoTownName() {
        return twoTownName == null ? "" : twoTownName;
    }

    public void setTwoTownName(String twoTownName) {
        this.twoTownName = twoTownName;
    }


    public ProBuildBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then start pile, end pile, estimate total, estimate install,
        // budget total, budget install, the three-level name and the two-level name.
        super.writeToParcel(dest, flags);
        dest.writeString(this.planProjectStartpile);
        dest.writeString(this.planProjectEndpile);
        dest.writeString(this.planTotalInvestEstimate);
        dest.writeString(this.planInstallEstimate);
        dest.writeString(this.planTotalInvestBudget);
        dest.writeString(this.planInstallBudget);
        dest.writeString(this.threeTownName);
        dest.writeString(this.twoTownName);
    }

    /**
     * Reads in exactly the writeToParcel order. For example, swapping the two budget reads in only
     * one method would put the install budget into planTotalInvestBudget.
     */
    protected ProBuildBean(Parcel in) {
        super(in);
        this.planProjectStartpile = in.readString();
        this.planProjectEndpile = in.readString();
        this.planTotalInvestEstimate = in.readString();
        this.planInstallEstimate = in.readString();
        this.planTotalInvestBudget = in.readString();
        this.planInstallBudget = in.readString();
        this.threeTownName = in.readString();
        this.twoTownName = in.readString();
    }

    /**
     * Android calls createFromParcel when unparcelling and newArray when it needs a typed array of
     * the given size, whose slots start as null.
     */
    public static final Parcelable.Creator<ProBuildBean> CREATOR = new Parcelable.Creator<ProBuildBean>() {
        @Override
        public ProBuildBean createFromParcel(Parcel source) {
            return new ProBuildBean(source);
        }

        @Override
        public ProBuildBean[] newArray(int size) {
            return new ProBuildBean[size];
        }
    };
}
