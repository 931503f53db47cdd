/*
 * Holds the road-inspection statistics returned for a date query. BaseModel supplies code and
 * desc, which the overrides read and write directly, and DataBean carries seven integer counters.
 * Four of those counters have the same names as in InspStatisticsModel.DataBean, but the two
 * classes share no type. Values have to be copied field by field to move between them.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * 巡路情况
 */
public class StatisticsTwoModel extends BaseModel implements Serializable {

    /**
     * Null until set; getData returns it unchanged.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public Object getDesc() {
        return desc;
    }

    @Override
    public void setDesc(Object desc) {
        this.desc = desc;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean {

        /**
         * Each counter is a plain int, so one that is never assigned reads as 0.
         */
        private int weekTimesCount;
        private int monthTimesCount;
        private int weekDistanceCount;
        private int monthDistanceCount;
        /**
         * rdSectionCount, ougthInsectCount and factInspectCount appear only in this class. No
         * ratio or difference between them is computed here, so callers derive any such figure
         * themselves.
         */
        private int rdSectionCount;
        private int ougthInsectCount;
        private int factInspectCount;

        public int getWeekTimesCount() {
            return weekTimesCount;
        }

        public void setWeekTimesCount(int weekTimesCount) {
            this.weekTimesCount = weekTimesCount;
        }

        public int getMonthTimesCount() {
            return monthTimesCount;
        }

        public void setMonthTimesCount(int monthTimesCount) {
            this.monthTimesCount = monthTimesCount;
        }

        public int getWeekDistanceCount() {
            return weekDistanceCount;
        }

        public void setWeekDistanceCount(int weekDistanceCount) {
            this.weekDistanceCount = weekDistanceCount;
        }

        public int getMonthDistanceCount() {
            return monthDistanceCount;
        }

        public void setMonthDistanceCount(int monthDistanceCount) {
            this.monthDistanceCount = monthDistanceCount;
        }

        public int getRdSectionCount() {
            return rdSectionCount;
        }

        public void setRdSectionCount(int rdSectionCount) {
            this.rdSectionCount = rdSectionCount;
        }

        public int getOugthInsectCount() {
            return ougthInsectCount;
        }

        public void setOugthInsectCount(int ougthInsectCount) {
            this.ougthInsectCount = ougthInsectCount;
        }

        public int getFactInspectCount() {
            return factInspectCount;
        }

        public void setFactInspectCount(int factInspectCount) {
            this.factInspectCount = factInspectCount;
        }
    }
}
