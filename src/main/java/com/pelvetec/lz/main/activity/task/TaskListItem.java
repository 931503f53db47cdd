/*
 * Holds one task row's data (id, apply time, event name, person, department and status), filled in
 * by the list activity from a server entry. The nested STATUS enum gives each status its display
 * label, colour, numeric code and background drawable.
 */
package com.pelvetec.lz.main.activity.task;

import com.pelvetec.lz.R;

import java.io.Serializable;
import java.util.Date;

/**
 * 任务列表条目
 */

public class TaskListItem implements Serializable {
    private String eventId;
    private Date time;
    private String eventName;
    private String person;
    private String department;
    private STATUS status;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public Date getApplyTime() {
        return time;
    }

    public void setApplyTime(Date time) {
        this.time = time;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * The list activity matches constants by their label against the server's trimmed status text.
     * UNKONW is both the fallback for unmatched text and the initial filterStatus.
     */
    public enum STATUS {
        UNKONW("未知", 0xFF5A5A5A, 1, R.drawable.status_round_border_unkonw_bg),
        PROCESSING("处理中", 0xFF1AD148, 2, R.drawable.status_round_border_processing_bg),
        ARCHIVED("已归档", 0xFF3F51B5, 3, R.drawable.status_round_border_archived_bg),
        UNTREATED("未处理", 0xFFE62020, 4, R.drawable.status_round_border_untreated_bg),
        SUBJECT("审批中",0xFF0C8AFF,5,R.drawable.status_round_border_subject_bg),
        REJECT("被驳回",0xFFEA27FF ,6,R.drawable.status_round_border_reject_bg);

        private String label;
        private int code;
        private int color;
        private int backgroundRes;


        /**
         * The argument order is label, color, code, background, which differs from the field
         * order: for PROCESSING the colour is 0xFF1AD148 and the code is 2. Colours are ARGB ints
         * with full alpha.
         */
        STATUS(String label, int color, int code, int backgroundRes) {
            this.label = label;
            this.code = code;
            this.color = color;
            this.backgroundRes = backgroundRes;
        }

        public String getLabel() {
            return label;
        }

        public int getCode() {
            return code;
        }

        public int getColor() {
            return color;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }
    }
}
