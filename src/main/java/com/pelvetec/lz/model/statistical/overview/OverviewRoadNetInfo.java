/*
 * Holds road network distances by grade (X, Y, C, O) and by level (1 to 4 and O), along with a
 * total distance and a patrol count, all starting at 0. The four scale getters give each grade's
 * share, as a percent with one decimal, of the sum of the four grade distances. totalDistance and
 * the level distances play no part in those percentages.
 */
package com.pelvetec.lz.model.statistical.overview;

import java.util.Locale;

/**
 * 路网信息总览 实体类
 */

public class OverviewRoadNetInfo {

    //总距离
    private int totalDistance = 0;
    //X等距离
    private int xDistance = 0;
    //y等距离
    private int yDistance = 0;
    //C等距离
    private int cDistance = 0;
    //O等距离
    private int oDistance = 0;
    //巡查数量
    private int patrolCount = 0;

    //等级1距离
    private int level1Distance = 0;
    //等级2距离
    private int level2Distance = 0;
    //等级3距离
    private int level3Distance = 0;
    //等级4距离
    private int level4Distance = 0;
    //等级O距离
    private int leveloDistance = 0;

    public OverviewRoadNetInfo() {

    }

    public int getPatrolCount() {
        return patrolCount;
    }

    public void setPatrolCount(int patrolCount) {
        this.patrolCount = patrolCount;
    }

    /**
     * 返回X等路占比
     */
    public float getXDistanceScale() {
        // A grade with no distance returns 0 straight away, without using the sum.
        if (getxDistance() == 0) {
            return 0;
        }
        // getAllCount returns a float, so this division is done in floating point; for example,
        // x=30, y=40, c=10, o=20 gives 30/100*100 = 30.0, which is formatted as "30.0" and parsed
        // back to 30.0f. Locale.US keeps the decimal separator a dot, because a comma would give
        // text that Float.valueOf cannot parse.
        return Float.valueOf(String.format(Locale.US, "%.1f", (getxDistance() / getAllCount()) * 100));
    }

    /**
     * Sums only the four grade distances, not totalDistance; the int sum is widened to float for
     * the callers' division.
     */
    private float getAllCount() {
        return getxDistance() + getcDistance() + getyDistance() + getoDistance();
    }

    /**
     * 返回y等路占比
     */

    public float getYDistanceScale() {
        if (getyDistance() == 0) {
            return 0;
        }
        // Each scale is rounded separately to one decimal, so the four can miss 100 in total;
        // three equal grades give 33.3 each, for example.
        return Float.valueOf(String.format(Locale.US, "%.1f", (getyDistance() / getAllCount()) * 100));
    }

    /**
     * 返回C等路占比
     */
    public float getCDistanceScale() {
        if (getcDistance() == 0) {
            return 0;
        }
        return Float.valueOf(String.format(Locale.US, "%.1f", (getcDistance() / getAllCount()) * 100));
    }

    /**
     * 返回O等路占比
     */
    public float getODistanceScale() {
        if (getoDistance() == 0) {
            return 0;
        }
        return Float.valueOf(String.format(Locale.US, "%.1f", (getoDistance() / getAllCount()) * 100));
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getxDistance() {
        return xDistance;
    }

    public void setxDistance(int xDistance) {
        this.xDistance = xDistance;
    }

    public int getyDistance() {
        return yDistance;
    }

    public void setyDistance(int yDistance) {
        this.yDistance = yDistance;
    }

    public int getcDistance() {
        return cDistance;
    }

    public void setcDistance(int cDistance) {
        this.cDistance = cDistance;
    }

    public int getoDistance() {
        return oDistance;
    }

    public void setoDistance(int oDistance) {
        this.oDistance = oDistance;
    }

    public int getLevel1Distance() {
        return level1Distance;
    }

    public void setLevel1Distance(int level1Distance) {
        this.level1Distance = level1Distance;
    }

    public int getLevel2Distance() {
        return level2Distance;
    }

    public void setLevel2Distance(int level2Distance) {
        this.level2Distance = level2Distance;
    }

    public int getLevel3Distance() {
        return level3Distance;
    }

    public void setLevel3Distance(int level3Distance) {
        this.level3Distance = level3Distance;
    }

    public int getLevel4Distance() {
        return level4Distance;
    }

    public void setLevel4Distance(int level4Distance) {
        this.level4Distance = level4Distance;
    }

    public int getLeveloDistance() {
        return leveloDistance;
    }

    public void setLeveloDistance(int leveloDistance) {
        this.leveloDistance = leveloDistance;
    }
}
