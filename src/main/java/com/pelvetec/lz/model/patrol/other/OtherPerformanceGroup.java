/*
 * Holds three lists of OtherPerformanceInfo; each getter turns a null list into a fresh empty one,
 * which isEmpty and getAll rely on so they never meet null.
 */
package com.pelvetec.lz.model.patrol.other;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * group
 * C 巡查
 * Y 养护
 * X 小修保养
 */
public class OtherPerformanceGroup implements Serializable {
    private List<OtherPerformanceInfo> C;
    private List<OtherPerformanceInfo> X;
    private List<OtherPerformanceInfo> Y;

    public List<OtherPerformanceInfo> getC() {
        if (C == null) {
            return new ArrayList<>();
        }
        return C;
    }

    public void setC(List<OtherPerformanceInfo> c) {
        C = c;
    }

    public List<OtherPerformanceInfo> getX() {
        if (X == null) {
            return new ArrayList<>();
        }
        return X;
    }

    public void setX(List<OtherPerformanceInfo> x) {
        X = x;
    }

    public List<OtherPerformanceInfo> getY() {
        if (Y == null) {
            return new ArrayList<>();
        }
        return Y;
    }

    public void setY(List<OtherPerformanceInfo> y) {
        Y = y;
    }

    /**
     * True when all three lists are null or empty.
     */
    public boolean isEmpty() {
        return getC().isEmpty() && getX().isEmpty() && getY().isEmpty();
    }

    /**
     * Builds a new list in the order C, X, Y; for example 2, 0 and 1 entries give 3, and changing
     * the result leaves the group's own lists untouched.
     */
    public List<OtherPerformanceInfo> getAll() {
        List<OtherPerformanceInfo> all = new ArrayList<>();
        all.addAll(getC());
        all.addAll(getX());
        all.addAll(getY());

        return all;
    }
}
