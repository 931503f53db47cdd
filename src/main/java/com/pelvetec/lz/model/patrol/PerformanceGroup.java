/*
 * Groups PerformanceInfo lists into six serializable buckets, each read through a getter that
 * turns null into a fresh empty list. isEmpty and getAll both go through those getters, so unset
 * buckets behave as empty rather than throwing.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 绩效返回
 */

public class PerformanceGroup implements Serializable {
    private List<PerformanceInfo> G;
    private List<PerformanceInfo> S;
    private List<PerformanceInfo> C;  //周期暗访

    /**
     * The empty list returned for a null field is not stored, so adding to it leaves the group
     * unchanged; setG has to be called to assign a list. The other five getters behave the same
     * way.
     */
    public List<PerformanceInfo> getG() {
        if (G == null) {
            return new ArrayList<>();
        }
        return G;
    }

    public void setG(List<PerformanceInfo> g) {
        G = g;
    }

    public List<PerformanceInfo> getS() {
        if (S == null) {
            return new ArrayList<>();
        }
        return S;
    }

    public void setS(List<PerformanceInfo> s) {
        S = s;
    }

    public List<PerformanceInfo> getD() {
        if (D == null) {
            return new ArrayList<>();
        }
        return D;
    }

    public void setD(List<PerformanceInfo> d) {
        D = d;
    }

    private List<PerformanceInfo> D;  //每日巡检

    public List<PerformanceInfo> getC() {
        if (C == null) {
            return new ArrayList<>();
        }
        return C;
    }

    public void setC(List<PerformanceInfo> c) {
        C = c;
    }

    public List<PerformanceInfo> getX() {
        if (X == null) {
            return new ArrayList<>();
        }
        return X;
    }

    public void setX(List<PerformanceInfo> x) {
        X = x;
    }

    public List<PerformanceInfo> getY() {
        if (Y == null) {
            return new ArrayList<>();
        }
        return Y;
    }

    public void setY(List<PerformanceInfo> y) {
        Y = y;
    }

    private List<PerformanceInfo> X; //其他巡查
    private List<PerformanceInfo> Y; //年度

    /**
     * All six lists are checked, so the group reports empty only when none holds entries.
     */
    public boolean isEmpty() {
        return getG().isEmpty() && getS().isEmpty() && getD().isEmpty()
                && getC().isEmpty() && getX().isEmpty() && getY().isEmpty();
    }

    /**
     * Copies the buckets into a new list in the order G, S, C, X, Y, D, so D entries come last.
     * Editing the returned list does not change the group's own lists.
     */
    public List<PerformanceInfo> getAll() {
        List<PerformanceInfo> all = new ArrayList<>();
        all.addAll(getG());
        all.addAll(getS());
        all.addAll(getC());
        all.addAll(getX());
        all.addAll(getY());
        all.addAll(getD());
        return all;
    }
}
