/*
 * Holds one page of the user's own reports, with the list directly on the model instead of under
 * data as in the laws and study lists. Each ListBean is one reported event with its reporter,
 * time, name, numeric state, map position, road section and town, road name, reason and a fault
 * file reference. Strings read null and numbers 0 when absent.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的上报列表（分页）
 */
public class UploadListModel extends BaseModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String eventId;
        private String perstion;//上报人
        private long createTime;
        private String eventName;
        /**
         * Stored as an int, so an unset state reads as 0 and cannot be told apart from a real
         * state of 0.
         */
        private int eventState;//事件状态
        /**
         * Kept as one string; nothing here splits it into separate coordinates, so callers parse
         * it themselves.
         */
        private String mapAxis;
        private String rdSectionTown;
        private String rdPathName;
        private String reason;
        /**
         * A single string, unlike the picture lists of the detail model, so one entry here holds
         * the whole reference.
         */
        private String faultFile;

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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public int getEventState() {
            return eventState;
        }

        public void setEventState(int eventState) {
            this.eventState = eventState;
        }

        public String getMapAxis() {
            return mapAxis;
        }

        public void setMapAxis(String mapAxis) {
            this.mapAxis = mapAxis;
        }

        public String getRdSectionTown() {
            return rdSectionTown;
        }

        public void setRdSectionTown(String rdSectionTown) {
            this.rdSectionTown = rdSectionTown;
        }

        public String getRdPathName() {
            return rdPathName;
        }

        public void setRdPathName(String rdPathName) {
            this.rdPathName = rdPathName;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getFaultFile() {
            return faultFile;
        }

        public void setFaultFile(String faultFile) {
            this.faultFile = faultFile;
        }
    }
}
