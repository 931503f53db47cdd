/*
 * Holds the filter values for a query over collected items: an id, a category, a report flag, a
 * keyword, an examine status and a collect time range. Each setter stores its value as given, with
 * no checks. The String getters turn null into an empty string, while the Integer and Boolean
 * getters return null unchanged.
 */
package com.pelvetec.lz.model.collect.body;

public class CollectMapBody {

    private Integer collectId;
    /**
     * 类型 高速公路 国省道 村道
     */
    private Integer category;
    /**
     * true 列表搜索已上报  false 列表搜索未上报
     */
    private Boolean report;
    /**
     * 桩号搜索
     */
    private String keyWord;
    /**
     * 0 全部  1 审核通过 2 审核驳回 3 待审核
     */
    private Integer examineStatus;
    /**
     * 采集开始时间
     */
    private String collectStartTime;
    /**
     * 采集结束时间
     */
    private String collectEndTime;

    public Integer getCollectId() {
        return collectId;
    }

    public void setCollectId(Integer collectId) {
        this.collectId = collectId;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    /**
     * Returns null when unset; unboxing it directly, as in if (getReport()), throws
     * NullPointerException.
     */
    public Boolean getReport() {
        return report;
    }

    public void setReport(Boolean report) {
        this.report = report;
    }

    public String getKeyWord() {
        // Returns an empty string instead of null when no keyword was set; the field itself stays
        // null.
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Integer getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    /**
     * Follows the same null-to-empty rule as the keyword, and no date format is checked here.
     */
    public String getCollectStartTime() {
        return collectStartTime == null ? "" : collectStartTime;
    }

    public void setCollectStartTime(String collectStartTime) {
        this.collectStartTime = collectStartTime;
    }

    public String getCollectEndTime() {
        return collectEndTime == null ? "" : collectEndTime;
    }

    public void setCollectEndTime(String collectEndTime) {
        this.collectEndTime = collectEndTime;
    }

}
