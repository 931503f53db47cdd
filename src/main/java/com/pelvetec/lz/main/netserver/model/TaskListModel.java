/*
 * Holds one page of pending tasks together with three counters, with the list and counters
 * directly on the model rather than under a data wrapper. The counters are ints and read 0 when
 * absent, so a zero cannot tell an empty count from a missing one. Each ListBean describes one
 * event awaiting action, keyed by eventId.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * 待办任务列表（分页），prePage/nextPage/firstPage 分别带回已处理数、待处理数与总数
 */
public class TaskListModel extends BaseModel implements Serializable {

    private int prePage;
    private int nextPage;
    private int firstPage;
    /**
     * Kept apart from the three counters; nothing here ties it to list.size(), so the two can
     * differ.
     */
    private int size;
    private List<ListBean> list;

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * A String key, unlike the int ids of the list models, so compare it with equals rather
         * than ==.
         */
        private String eventId;
        private String perstion;//上报人
        private long applyTime;
        private String eventName;
        private String auditDepartment;
        /**
         * The status arrives as text here, while the upload list keeps eventState as an int, so
         * the two are not interchangeable.
         */
        private String applyStatus;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getPerstion() {
            return perstion;
        }

        public void setPerstion(String perstion) {
            this.perstion = perstion;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getAuditDepartment() {
            return auditDepartment;
        }

        public void setAuditDepartment(String auditDepartment) {
            this.auditDepartment = auditDepartment;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }
    }
}
