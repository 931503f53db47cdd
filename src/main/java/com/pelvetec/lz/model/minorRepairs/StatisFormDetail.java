/*
 * Represents one detail line of a project, with its name, unit, a StatisDetaiForm of planned and
 * veri figures, and a list of dated StatisDetaiFormTime entries. getTimeDisTotal and
 * getTimeDayTotal sum those entries and cache the results in timeInnerDisTotal and
 * timeInnerDayTotal. MinorRepairsBean.getDayTotalTotal reads the cached day total, so that total
 * is current only after getTimeDayTotal has run on each detail. The caches travel through Parcels
 * along with the other fields.
 */
package com.pelvetec.lz.model.minorRepairs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvetec.lz.utils.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StatisFormDetail implements Parcelable {

    private int projectDetailId;
    private String projectDetailName;
    private String unit;
    /**
     * Must be set for MinorRepairsBean's plan totals, which call into it without a null check.
     */
    private StatisDetaiForm statisProjectDetail;
    private List<StatisDetaiFormTime> simpleStatisVOS;
    private String projectName;
    private boolean edit;

    /**
     * These caches are filled by the two total getters or by the setters. They are not updated
     * when the entry list changes.
     */
    private String timeInnerDisTotal;
    private Double timeInnerDayTotal;

    public String getTimeDisTotal() {
        // Sums the text values with BigDecimal, so entries "1.5", empty and "2.25" give "3.75". An
        // empty or missing list gives "0", never null, unlike the day total.
        BigDecimal total = new BigDecimal("0");
        for (StatisDetaiFormTime statisVO : getSimpleStatisVOS()) {
            // Empty distances are skipped before adding, and that includes null ones, which the
            // getter turns into "".
            if (!TextUtils.isEmpty(statisVO.getDistance())) {
                total = BigDecimalUtil.add(total.toString(), statisVO.getDistance());
            }
        }
        timeInnerDisTotal = total.toString();
        return timeInnerDisTotal;
    }

    public Double getTimeDayTotal() {
        // Adds the days as doubles through BigDecimalUtil, so 0.5, null and 1.0 give 1.5.
        double total = 0.0;
        for (StatisDetaiFormTime statisVO : getSimpleStatisVOS()) {
            if (statisVO.getWorkdays() != null) {
                total = BigDecimalUtil.add(total, statisVO.getWorkdays());
            }
        }
        // A zero sum, whether from no entries, all-null workdays or values that cancel, clears the
        // cache to null and returns null.
        if (total == 0) {
            timeInnerDayTotal = null;
            return null;
        }
        timeInnerDayTotal = total;
        return total;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTimeInnerDisTotal() {
        // Reads the cache only. Before getTimeDisTotal has run, or after a Parcel carried null,
        // this is an empty string.
        return timeInnerDisTotal == null ? "" : timeInnerDisTotal;
    }

    public void setTimeInnerDisTotal(String timeInnerDisTotal) {
        this.timeInnerDisTotal = timeInnerDisTotal;
    }

    public Double getTimeInnerDayTotal() {
        return timeInnerDayTotal;
    }

    public void setTimeInnerDayTotal(Double timeInnerDayTotal) {
        this.timeInnerDayTotal = timeInnerDayTotal;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public int getProjectDetailId() {
        return projectDetailId;
    }

    public void setProjectDetailId(int projectDetailId) {
        this.projectDetailId = projectDetailId;
    }

    public String getProjectDetailName() {
        return projectDetailName == null ? "" : projectDetailName;
    }

    public void setProjectDetailName(String projectDetailName) {
        this.projectDetailName = projectDetailName;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public StatisDetaiForm getStatisProjectDetail() {
        return statisProjectDetail;
    }

    public void setStatisProjectDetail(StatisDetaiForm statisProjectDetail) {
        this.statisProjectDetail = statisProjectDetail;
    }

    public List<StatisDetaiFormTime> getSimpleStatisVOS() {
        return simpleStatisVOS == null ? new ArrayList<>() : simpleStatisVOS;
    }

    public void setSimpleStatisVOS(List<StatisDetaiFormTime> simpleStatisVOS) {
        this.simpleStatisVOS = simpleStatisVOS;
    }

    public StatisFormDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine values are written here, and the Parcel constructor must read them back in exactly
        // this order.
        dest.writeInt(this.projectDetailId);
        dest.writeString(this.projectDetailName);
        dest.writeString(this.unit);
        dest.writeParcelable(this.statisProjectDetail, flags);
        dest.writeTypedList(this.simpleStatisVOS);
        dest.writeString(this.projectName);
        dest.writeByte(this.edit ? (byte) 1 : (byte) 0);
        dest.writeString(this.timeInnerDisTotal);
        dest.writeValue(this.timeInnerDayTotal);
    }

    protected StatisFormDetail(Parcel in) {
        this.projectDetailId = in.readInt();
        this.projectDetailName = in.readString();
        this.unit = in.readString();
        this.statisProjectDetail = in.readParcelable(StatisDetaiForm.class.getClassLoader());
        this.simpleStatisVOS = in.createTypedArrayList(StatisDetaiFormTime.CREATOR);
        this.projectName = in.readString();
        this.edit = in.readByte() != 0;
        this.timeInnerDisTotal = in.readString();
        this.timeInnerDayTotal = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<StatisFormDetail> CREATOR = new Parcelable.Creator<StatisFormDetail>() {
        @Override
        public StatisFormDetail createFromParcel(Parcel source) {
            return new StatisFormDetail(source);
        }

        @Override
        public StatisFormDetail[] newArray(int size) {
            return new StatisFormDetail[size];
        }
    };
}
