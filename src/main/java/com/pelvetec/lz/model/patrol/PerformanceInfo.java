/*
 * Holds one performance entry for a road section or route, with nested child entries and a list of
 * DocVoList records. addPosition stamps each entry with its list index in positon, which compare
 * later uses as its fallback order. Without that step every positon stays 0 and the fallback no
 * longer reflects list order. compare and isCompeled both judge an entry by its first DocVoList
 * record only: the entry counts as done when isStatu() is true or inspectedCount has reached
 * inspectCount.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * @des 绩效返回
 */

public class PerformanceInfo implements Serializable, Comparator<PerformanceInfo> {

    private int inspectTimes;
    private String rdSectionCode;
    private String roadStartEndName;
    private int roadDistance;
    private List<PerformanceInfo> childSectionDocVOList;

    /**
     * Null becomes a new empty list that is not stored, so adding to the result has no effect
     * while the field is unset.
     */
    public List<PerformanceInfo> getChildSectionDocVOList() {
        if (childSectionDocVOList == null)
            return new ArrayList<>();
        return childSectionDocVOList;
    }

    /**
     * Returns this so calls can be chained, as the other setters that return PerformanceInfo also
     * do.
     */
    public PerformanceInfo setChildSectionDocVOList(List<PerformanceInfo> childSectionDocVOList) {
        this.childSectionDocVOList = childSectionDocVOList;
        return this;
    }

    public int getRoadDistance() {
        return roadDistance;
    }

    public PerformanceInfo setRoadDistance(int roadDistance) {
        this.roadDistance = roadDistance;
        return this;
    }


    public String getRoadStartEndName() {
        return roadStartEndName == null ? "" : roadStartEndName;
    }

    public PerformanceInfo setRoadStartEndName(String roadStartEndName) {
        this.roadStartEndName = roadStartEndName;
        return this;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public PerformanceInfo setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
        return this;
    }

    public int getRdSectionId() {
        return rdSectionId;
    }

    public PerformanceInfo setRdSectionId(int rdSectionId) {
        this.rdSectionId = rdSectionId;
        return this;
    }

    private int rdSectionId;
    private String rdPathName;

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    /**
     * Same null handling as getChildSectionDocVOList; compare and isCompeled rely on this getter
     * never returning null.
     */
    public List<DocVoList> getDocVoList() {
        if (docVoList == null)
            return new ArrayList<>();
        return docVoList;
    }

    public void setDocVoList(List<DocVoList> docVoList) {
        this.docVoList = docVoList;
    }


    private int positon;

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public int getInspectTimes() {
        return inspectTimes;
    }

    public void setInspectTimes(int inspectTimes) {
        this.inspectTimes = inspectTimes;
    }

    /**
     * Overwrites positon with each entry's index in place and returns the same list object, so
     * three entries get 0, 1 and 2. Every entry must be non-null.
     */
    public static List<PerformanceInfo> addPosition(List<PerformanceInfo> performanceInfos) {
        for (int i = 0; i < performanceInfos.size(); i++) {
            performanceInfos.get(i).setPositon(i);
        }

        return performanceInfos;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    private String rdPathCode;
    //路线是否在有效期内
    private int pathStatu;

    public int getPathStatu() {
        return pathStatu;
    }

    public void setPathStatu(int pathStatu) {
        this.pathStatu = pathStatu;
    }

    private List<DocVoList> docVoList;

    /**
     * Only the first DocVoList entry is used. An entry is pending when isStatu() is false and
     * inspectedCount is below inspectCount. Pending entries come first, and two pending ones sort
     * by inspected count ascending. Other cases fall back to positon. Returns 0 only for two pending
     * entries with equal inspected counts and equal positon.
     */
    @Override
    public int compare(PerformanceInfo lhs, PerformanceInfo rhs) {
        try {
            if (lhs.getDocVoList() == null || lhs.getDocVoList().isEmpty()) {
                if (rhs.getDocVoList() == null || rhs.getDocVoList().isEmpty()) {
                    // Neither side has records, so the lower positon goes first and an equal
                    // positon also returns -1; for example, 2 vs 5 and 3 vs 3 both put lhs first.
                    return lhs.getPositon() <= rhs.getPositon() ? -1 : 1;
                }
                // Only rhs has records: a pending rhs goes first (1), while a done rhs goes after
                // the empty lhs (-1).
                return !rhs.getDocVoList().get(0).isStatu() &&
                        rhs.getDocVoList().get(0).getInspectedCount() < rhs.getDocVoList().get(0).getInspectCount() ? 1 : -1;
            }
            //左边不为空，右边为空
            if (rhs.getDocVoList() == null || rhs.getDocVoList().isEmpty()) {
                // Mirror case: a pending lhs goes first (-1), while a done lhs goes after the
                // empty rhs (1).
                return !lhs.getDocVoList().get(0).isStatu() &&
                        lhs.getDocVoList().get(0).getInspectedCount() < lhs.getDocVoList().get(0).getInspectCount() ? -1 : 1;
            }
            //都不为空
            if (lhs.getDocVoList().get(0).isStatu() ||
                    lhs.getDocVoList().get(0).getInspectedCount() >= lhs.getDocVoList().get(0).getInspectCount()) {
                //置后
                if (!rhs.getDocVoList().get(0).isStatu() &&
                        rhs.getDocVoList().get(0).getInspectedCount() < rhs.getDocVoList().get(0).getInspectCount()) {
                    // lhs is done and rhs is pending, so rhs sorts first.
                    return 1;
                } else {
                    // Both are done, so positon decides, and ties give -1.
                    if (lhs.getPositon() <= rhs.getPositon()) {
                        return -1;
                    } else {
                        return 1;
                    }
                }


            } else {
                // lhs is pending here, so any done rhs sorts after it.
                if (
                        rhs.getDocVoList().get(0).isStatu() ||
                                rhs.getDocVoList().get(0).getInspectedCount() >=
                                        rhs.getDocVoList().get(0).getInspectCount()) {
                    return -1;
                } else {
                    // Both pending: fewer inspections done sorts first, e.g. 1 of 3 before 2 of 3;
                    // equal counts fall back to positon.
                    if (lhs.getDocVoList().get(0).getInspectedCount() < rhs.getDocVoList().get(0).getInspectedCount()) {
                        return -1;
                    } else if (lhs.getDocVoList().get(0).getInspectedCount() > rhs.getDocVoList().get(0).getInspectedCount()) {
                        return 1;
                    } else {
                        return Integer.compare(lhs.getPositon(), rhs.getPositon());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The negation of the pending test in compare; for example, statu false with 3 of 3 inspected
     * counts as done. It needs at least one DocVoList record, because an empty list makes get(0)
     * throw IndexOutOfBoundsException.
     */
    public boolean isCompeled() {
        return getDocVoList().get(0).isStatu() || getDocVoList().get(0).getInspectedCount() >= getDocVoList().get(0).getInspectCount();
    }

}
