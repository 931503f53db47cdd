/*
 * Carries the recommended-inspection state of one section: a flag, a recommended time, the section
 * code and the last inspection time in the current month. Each setter returns this so values can
 * be set in one chained call, and each String getter returns "" in place of null. PatrolRoad holds
 * one instance through setPatrolRoadLast.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;

public class PatrolRoadLast implements Serializable {

    /**
     * Defaults to false, so an instance built without setRecommendedInspect reports no
     * recommendation.
     */
    private boolean isRecommendedInspect = false;//是否推荐巡检

    private String recommendedInspectTime;//推荐巡检时间

    private String sectionCode;//路段代码

    private String currentMonthLastInspectTime;//上次巡检时间

    public boolean isRecommendedInspect() {
        return isRecommendedInspect;
    }

    public PatrolRoadLast setRecommendedInspect(boolean recommendedInspect) {
        isRecommendedInspect = recommendedInspect;
        return this;
    }

    public String getRecommendedInspectTime() {
        return recommendedInspectTime == null ? "" : recommendedInspectTime;
    }

    public PatrolRoadLast setRecommendedInspectTime(String recommendedInspectTime) {
        this.recommendedInspectTime = recommendedInspectTime;
        return this;
    }

    public String getSectionCode() {
        return sectionCode == null ? "" : sectionCode;
    }

    public PatrolRoadLast setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
        return this;
    }

    public String getCurrentMonthLastInspectTime() {
        return currentMonthLastInspectTime == null ? "" : currentMonthLastInspectTime;
    }

    public PatrolRoadLast setCurrentMonthLastInspectTime(String currentMonthLastInspectTime) {
        this.currentMonthLastInspectTime = currentMonthLastInspectTime;
        return this;
    }
}
