/*
 * Holds inspected and not-inspected counts for bridges and tunnels, with their totals, and turns
 * each count into a percentage of its total for charting. Values are set through chained setters,
 * each returning the same instance, and the four scale getters read them on demand without caching
 * anything. The object moves between Android components as a Parcelable, writing and reading its
 * six ints in one fixed order.
 */
package com.pelvetec.lz.model.statistical.bridgeTunnelSignin;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.utils.StringUtil;

public class StatisticalBTChartInfo implements Parcelable {
    private int bridgeInspectCount;
    private int tunnelInspectCount;
    private int bridgeNotInspectCount;
    private int tunnelNotInspectCount;

    /**
     * These totals are the denominators of the scale getters: bridge counts divide by bridgeCount
     * and tunnel counts by tunnelCount.
     */
    private int bridgeCount;
    private int tunnelCount;

    /**
     * Returns a value in percent. It gives 0 when nothing was inspected and 100 when there is no
     * total or every bridge was inspected; otherwise it uses the ratio. For 3 of 4, the ratio 0.75
     * goes through StringUtil.retainDecimalTwo and that result is multiplied by 100.
     */
    public float getBridgeInspectCountScale() {
        if (bridgeInspectCount == 0) {
            return 0;
        }
        // The zero-total check keeps the float division below from producing infinity. The
        // zero-count check above runs first, so 0 of 0 yields 0, not 100.
        if (bridgeCount == 0 || bridgeCount == bridgeInspectCount) {
            return 100;
        }
        return StringUtil.retainDecimalTwo((float) bridgeInspectCount / bridgeCount) * 100;
    }

    /**
     * This uses the same denominator as the inspected scale but is computed on its own, so the two
     * bridge scales are not made to sum to 100.
     */
    public float getBridgeNotInspectCountScale() {
        if (bridgeNotInspectCount == 0) {
            return 0;
        }
        if (bridgeCount == 0 || bridgeCount == bridgeNotInspectCount) {
            return 100;
        }
        return StringUtil.retainDecimalTwo((float) bridgeNotInspectCount / bridgeCount) * 100;
    }

    /**
     * The same rules as the bridge scale apply here, to tunnelInspectCount over tunnelCount.
     */
    public float getTunnelInspectCountScale() {
        if (tunnelInspectCount == 0) {
            return 0;
        }
        if (tunnelCount == 0 || tunnelCount == tunnelInspectCount) {
            return 100;
        }
        return StringUtil.retainDecimalTwo((float) tunnelInspectCount / tunnelCount) * 100;
    }

    /**
     * This mirrors the bridge not-inspected scale, dividing by tunnelCount.
     */
    public float getTunnelNotInspectCountScale() {
        if (tunnelNotInspectCount == 0) {
            return 0;
        }
        if (tunnelCount == 0 || tunnelCount == tunnelNotInspectCount) {
            return 100;
        }
        return StringUtil.retainDecimalTwo((float) tunnelNotInspectCount / tunnelCount) * 100;
    }

    public int getBridgeInspectCount() {
        return bridgeInspectCount;
    }

    public StatisticalBTChartInfo setBridgeInspectCount(int bridgeInspectCount) {
        this.bridgeInspectCount = bridgeInspectCount;
        return this;
    }

    public int getTunnelInspectCount() {
        return tunnelInspectCount;
    }

    public StatisticalBTChartInfo setTunnelInspectCount(int tunnelInspectCount) {
        this.tunnelInspectCount = tunnelInspectCount;
        return this;
    }

    public int getBridgeNotInspectCount() {
        return bridgeNotInspectCount;
    }

    public StatisticalBTChartInfo setBridgeNotInspectCount(int bridgeNotInspectCount) {
        this.bridgeNotInspectCount = bridgeNotInspectCount;
        return this;
    }

    public int getTunnelNotInspectCount() {
        return tunnelNotInspectCount;
    }

    public StatisticalBTChartInfo setTunnelNotInspectCount(int tunnelNotInspectCount) {
        this.tunnelNotInspectCount = tunnelNotInspectCount;
        return this;
    }

    public int getBridgeCount() {
        return bridgeCount;
    }

    public StatisticalBTChartInfo setBridgeCount(int bridgeCount) {
        this.bridgeCount = bridgeCount;
        return this;
    }

    public int getTunnelCount() {
        return tunnelCount;
    }

    public StatisticalBTChartInfo setTunnelCount(int tunnelCount) {
        this.tunnelCount = tunnelCount;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bridgeInspectCount);
        dest.writeInt(this.tunnelInspectCount);
        dest.writeInt(this.bridgeNotInspectCount);
        dest.writeInt(this.tunnelNotInspectCount);
        dest.writeInt(this.bridgeCount);
        dest.writeInt(this.tunnelCount);
    }

    public StatisticalBTChartInfo() {
    }

    protected StatisticalBTChartInfo(Parcel in) {
        this.bridgeInspectCount = in.readInt();
        this.tunnelInspectCount = in.readInt();
        this.bridgeNotInspectCount = in.readInt();
        this.tunnelNotInspectCount = in.readInt();
        this.bridgeCount = in.readInt();
        this.tunnelCount = in.readInt();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<StatisticalBTChartInfo> CREATOR = new Creator<StatisticalBTChartInfo>() {
        @Override
        public StatisticalBTChartInfo createFromParcel(Parcel source) {
            return new StatisticalBTChartInfo(source);
        }

        @Override
        public StatisticalBTChartInfo[] newArray(int size) {
            return new StatisticalBTChartInfo[size];
        }
    };
}
