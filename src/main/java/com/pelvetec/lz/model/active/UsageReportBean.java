/*
 * Holds one node of a usage report: a title, a remark, a display value, total and used counts, and
 * a list of child nodes of the same type, so a report can nest to any depth. String getters turn
 * null into "". Unlike the other model classes here, it implements neither Parcelable nor
 * Serializable.
 */
package com.pelvetec.lz.model.active;

import java.util.ArrayList;
import java.util.List;

public class UsageReportBean {

    private String title;
    private String remark;
    private String valueStr;
    /**
     * Both counts are plain ints that default to 0; the class never compares usageCount with
     * totalCount.
     */
    private int totalCount;
    private int usageCount;
    private List<UsageReportBean> childUsageReportList;

    public String getValueStr() {
        return valueStr == null ? "" : valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<UsageReportBean> getChildUsageReportList() {
        // When unset, this returns a new empty list that is not stored, so adding to it is lost;
        // attach children through setChildUsageReportList.
        return childUsageReportList == null ? new ArrayList<>() : childUsageReportList;
    }

    public void setChildUsageReportList(List<UsageReportBean> childUsageReportList) {
        this.childUsageReportList = childUsageReportList;
    }
}
