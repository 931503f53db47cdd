/*
 * Holds the reply of the inspection-statistics call. BaseModel supplies the code and desc fields,
 * and the overrides only read and write those inherited fields without adding logic. DataBean
 * carries six integer counters for week and month trip counts and distances, the monthly duration
 * and an event count.
 */
package com.pelvetec.lz.main.netserver.model;

public class InspStatisticsModel extends BaseModel {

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

    /**
     * Every counter is a plain int, so one that is never assigned reads as 0, the same as a real
     * zero.
     */
    public static class DataBean {

        private int weekTimesCount;
        private int monthTimesCount;
        private int weekDistanceCount;
        private int monthDistanceCount;
        /**
         * StatisticsTwoModel.DataBean repeats the four trip and distance counters but has neither
         * this field nor eventSize. The two classes share no type, so a change to the common
         * counters has to be made in both.
         */
        private int monthInspectDuration;
        private int eventSize;

        public int getWeekTimesCount() {
            return weekTimesCount;
        }

        public int getMonthInspectDuration() {
            return monthInspectDuration;
        }

        public void setMonthInspectDuration(int monthInspectDuration) {
            this.monthInspectDuration = monthInspectDuration;
        }

        public int getEventSize() {
            return eventSize;
        }

        public void setEventSize(int eventSize) {
            this.eventSize = eventSize;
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
    }
}
