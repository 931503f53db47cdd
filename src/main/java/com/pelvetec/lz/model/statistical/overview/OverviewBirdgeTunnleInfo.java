/*
 * Holds bridge and tunnel counts split by route level, technical level and span class, and derives
 * percentages of the total for the x, y, c, o and d counts. Each percentage method divides its
 * count by totalCount, rounds to one decimal through String.format and parses the text back to a
 * float. The level and span counts have no percentage method, and nothing checks that the parts
 * add up to totalCount.
 */
package com.pelvetec.lz.model.statistical.overview;

import java.util.Locale;

/**
 * 桥梁、隧道总览：按路线等级、技术等级、跨径分类的数量
 */
public class OverviewBirdgeTunnleInfo {

    /**
     * Denominator of every percentage method; when it is 0, they all return 0.
     */
    private int totalCount;//总数
    private int xCount;//县道
    private int yCount;//乡道
    private int cCount;//村道
    private int oCount;//其他
    private int dCount;//危桥
    private int level1Count;
    private int level2Count;
    private int level3Count;
    private int level4Count;
    private int level5Count;
    private int leveloCount;
    private int smallCount;//小桥
    private int middleoCount;//中桥
    private int greatCount;//大桥
    private int superCount;//特大桥

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getxCount() {
        return xCount;
    }

    public void setxCount(int xCount) {
        this.xCount = xCount;
    }

    public int getyCount() {
        return yCount;
    }

    public void setyCount(int yCount) {
        this.yCount = yCount;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    public int getoCount() {
        return oCount;
    }

    public void setoCount(int oCount) {
        this.oCount = oCount;
    }

    public int getdCount() {
        return dCount;
    }

    public void setdCount(int dCount) {
        this.dCount = dCount;
    }

    public int getLevel1Count() {
        return level1Count;
    }

    public void setLevel1Count(int level1Count) {
        this.level1Count = level1Count;
    }

    public int getLevel2Count() {
        return level2Count;
    }

    public void setLevel2Count(int level2Count) {
        this.level2Count = level2Count;
    }

    public int getLevel3Count() {
        return level3Count;
    }

    public void setLevel3Count(int level3Count) {
        this.level3Count = level3Count;
    }

    public int getLevel4Count() {
        return level4Count;
    }

    public void setLevel4Count(int level4Count) {
        this.level4Count = level4Count;
    }

    public int getLevel5Count() {
        return level5Count;
    }

    public void setLevel5Count(int level5Count) {
        this.level5Count = level5Count;
    }

    public int getLeveloCount() {
        return leveloCount;
    }

    public void setLeveloCount(int leveloCount) {
        this.leveloCount = leveloCount;
    }

    public int getSmallCount() {
        return smallCount;
    }

    public void setSmallCount(int smallCount) {
        this.smallCount = smallCount;
    }

    public int getMiddleoCount() {
        return middleoCount;
    }

    public void setMiddleoCount(int middleoCount) {
        this.middleoCount = middleoCount;
    }

    public int getGreatCount() {
        return greatCount;
    }

    public void setGreatCount(int greatCount) {
        this.greatCount = greatCount;
    }

    public int getSuperCount() {
        return superCount;
    }

    public void setSuperCount(int superCount) {
        this.superCount = superCount;
    }

    /**
     * x 占总数的百分比，保留一位小数
     */
    public float getXDistanceScale() {
        // Returns 0 when either count is 0; the totalCount check avoids dividing by zero, which in
        // float math would give NaN or Infinity instead of an exception.
        if (xCount == 0 || totalCount == 0) {
            return 0;
        }
        // Multiplying by 100f first forces float division, since both counts are int. Locale.US
        // keeps the decimal point a dot, so Float.valueOf can parse the text under any default
        // locale. Example: xCount 1 and totalCount 3 give 33.333…, formatted as 33.3 and returned
        // as 33.3f; 2 of 3 rounds half up to 66.7.
        return Float.valueOf(String.format(Locale.US, "%.1f", xCount * 100f / totalCount));
    }

    /**
     * y 占总数的百分比，保留一位小数
     */
    public float getYDistanceScale() {
        // Same guard and rounding as the x percentage, applied to yCount.
        if (yCount == 0 || totalCount == 0) {
            return 0;
        }
        return Float.valueOf(String.format(Locale.US, "%.1f", yCount * 100f / totalCount));
    }

    /**
     * c 占总数的百分比，保留一位小数
     */
    public float getCDistanceScale() {
        // Same guard and rounding, for cCount.
        if (cCount == 0 || totalCount == 0) {
            return 0;
        }
        return Float.valueOf(String.format(Locale.US, "%.1f", cCount * 100f / totalCount));
    }

    /**
     * o 占总数的百分比，保留一位小数
     */
    public float getODistanceScale() {
        // Same guard and rounding, for oCount.
        if (oCount == 0 || totalCount == 0) {
            return 0;
        }
        return Float.valueOf(String.format(Locale.US, "%.1f", oCount * 100f / totalCount));
    }

    /**
     * d 占总数的百分比，保留一位小数
     */
    public float getDDistanceScale() {
        // Same guard and rounding, for dCount; for example, dCount 5 of totalCount 40 gives 12.5.
        if (dCount == 0 || totalCount == 0) {
            return 0;
        }
        return Float.valueOf(String.format(Locale.US, "%.1f", dCount * 100f / totalCount));
    }
}
