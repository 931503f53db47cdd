/*
 * Carries three separate int counts through plain getters and setters; nothing here derives or
 * totals them.
 */
package com.pelvetec.lz.model.incident;

/**
 * 待办条数
 */
public class BackLogNum {
    /**
     * Each count is a primitive int, so an unset count reads as 0 rather than null.
     */
    private int appHandleCount;
    private int insuranceCount;
    private int commonCount;

    public int getAppHandleCount() {
        return appHandleCount;
    }

    public void setAppHandleCount(int appHandleCount) {
        this.appHandleCount = appHandleCount;
    }

    public int getInsuranceCount() {
        return insuranceCount;
    }

    public void setInsuranceCount(int insuranceCount) {
        this.insuranceCount = insuranceCount;
    }

    public int getCommonCount() {
        return commonCount;
    }

    public void setCommonCount(int commonCount) {
        this.commonCount = commonCount;
    }
}
