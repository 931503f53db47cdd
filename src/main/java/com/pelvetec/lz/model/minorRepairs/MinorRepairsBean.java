/*
 * Aggregates a report made of a StatisInfo header and a list of StatisForm projects, each holding
 * StatisFormDetail rows, and totals workdays across that tree. getPlanDayTotal and
 * getAPlanDayTotal read the planned and veri workdays stored in each detail's StatisDetaiForm.
 * getDayTotalTotal reads the per-detail total that StatisFormDetail.getTimeDayTotal caches, so
 * those detail totals must be computed first. getDayTotalTotal also stores its result in a field
 * that is parcelled with the rest of the tree.
 */
package com.pelvetec.lz.model.minorRepairs;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.utils.BigDecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class MinorRepairsBean implements Parcelable {

    private StatisInfo statisInfo;
    private List<StatisForm> statisVOS;
    private Double playFormDayTotalTotal;

    /**
     * Sums planned workdays over every detail of every project, skipping nulls; e.g. 1.5, null and
     * 2.0 give 3.5. It walks the null-safe getter, so an unset statisVOS sums to nothing; each
     * detail's statisProjectDetail must be set.
     */
    public Double getPlanDayTotal() {
        double total = 0.0;
        for (StatisForm statisVO : getStatisVOS()) {
            for (StatisFormDetail formDetail : statisVO.getDetailStatisVOS()) {
                Double t = formDetail.getStatisProjectDetail().getPlanWorkdays();
                if (t != null) {
                    total = BigDecimalUtil.add(total, t);
                }
            }
        }
        return total == 0 ? null : total;
    }

    /**
     * Walks the tree the same way as getPlanDayTotal but sums veriWorkdays. A sum of exactly zero,
     * including when every value is null, comes back as null rather than 0.
     */
    public Double getAPlanDayTotal() {
        double total = 0.0;
        for (StatisForm statisVO : getStatisVOS()) {
            for (StatisFormDetail formDetail : statisVO.getDetailStatisVOS()) {
                Double t = formDetail.getStatisProjectDetail().getVeriWorkdays();
                if (t != null) {
                    total = BigDecimalUtil.add(total, t);
                }
            }
        }
        return total == 0 ? null : total;
    }

    /**
     * Reads timeInnerDayTotal, which stays null on a detail until its getTimeDayTotal has run or a
     * setter or Parcel has filled it. If this runs first, those details count for nothing.
     */
    public Double getDayTotalTotal() {
        double total = 0.0;
        for (StatisForm statisVO : getStatisVOS()) {
            for (StatisFormDetail formDetail : statisVO.getDetailStatisVOS()) {
                Double t = formDetail.getTimeInnerDayTotal();
                if (t != null) {
                    total = BigDecimalUtil.add(total, t);
                }
            }
        }
        if (total == 0) {
            playFormDayTotalTotal = null;
            return null;
        } else {
            playFormDayTotalTotal = total;
            return total;
        }
    }

    /**
     * Returns whatever the last getDayTotalTotal call or Parcel read left behind, not a fresh sum.
     */
    public Double getPlayFormDayTotalTotal() {
        return playFormDayTotalTotal;
    }

    public StatisInfo getStatisInfo() {
        return statisInfo;
    }

    public void setStatisInfo(StatisInfo statisInfo) {
        this.statisInfo = statisInfo;
    }

    public List<StatisForm> getStatisVOS() {
        // A null list yields a new empty list that is not stored, so anything added to it is lost.
        return statisVOS == null ? new ArrayList<>() : statisVOS;
    }

    public void setStatisVOS(List<StatisForm> statisVOS) {
        this.statisVOS = statisVOS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.statisInfo, flags);
        dest.writeTypedList(this.statisVOS);
        dest.writeValue(this.playFormDayTotalTotal);
    }

    public MinorRepairsBean() {
    }

    protected MinorRepairsBean(Parcel in) {
        this.statisInfo = in.readParcelable(StatisInfo.class.getClassLoader());
        this.statisVOS = in.createTypedArrayList(StatisForm.CREATOR);
        this.playFormDayTotalTotal = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<MinorRepairsBean> CREATOR = new Creator<MinorRepairsBean>() {
        @Override
        public MinorRepairsBean createFromParcel(Parcel source) {
            return new MinorRepairsBean(source);
        }

        @Override
        public MinorRepairsBean[] newArray(int size) {
            return new MinorRepairsBean[size];
        }
    };
}
