/*
 * Holds one row of the upload list: file and ownership details, upload progress and time, a
 * workflow status, and the server list record the row came from. The nested STATUS enum gives each
 * state a display label, an ARGB colour, a sort order and a background drawable. Size is stored
 * with its k or K unit stripped and is returned with a "k" prefix. getEvent reads the server
 * record as an event record.
 */
package com.pelvetec.lz.main.activity.uploadlist;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.netserver.model.UploadListModel;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.utils.GsonUtil;

import java.io.Serializable;
import java.util.Date;

public class UploadListItem implements Serializable {

    public enum STATUS {

        /**
         * Each constant passes label, colour, order and drawable; the colours are opaque ARGB ints
         * with alpha FF. UNKONW has order 0, and the other five constants each use one of the
         * values 1 to 5.
         */
        UNKONW("未知", 0xFF5A5A5A, 0, R.drawable.status_round_border_unkonw_bg),

        EPROCESSING("处理中", 0xFF1AD148, 3, R.drawable.status_round_border_processing_bg),

        EARCHIVED("已归档", 0xFF3F51B5, 5, R.drawable.status_round_border_archived_bg),

        EUNTREATED("未处理", 0xFFE62020, 4, R.drawable.status_round_border_untreated_bg),


        ESUBJECT("审批中", 0xFF0C8AFF, 2, R.drawable.status_round_border_subject_bg),

        EREJECT("被驳回", 0xFFEA27FF, 1, R.drawable.status_round_border_reject_bg);


        private String label;
        private int order;
        private int color;
        private int backgroundIcon;

        /**
         * The parameters take color before order, the reverse of the field declarations, so new
         * constants must follow the parameter order.
         */
        STATUS(String label, int color, int order, int backgroundIcon) {
            this.label = label;
            this.order = order;
            this.color = color;
            this.backgroundIcon = backgroundIcon;
        }

        public String getLabel() {
            return label;
        }

        public int getOrder() {
            return order;
        }

        public int getColor() {
            return color;
        }

        public int getIconRes() {
            return backgroundIcon;
        }

    }

    private String id;

    private String name;

    private String fileNo;

    private String filePath;

    private String owner;

    private String project;

    private String category;

    private String department;

    private String size;

    private int progress;

    private STATUS status;

    private Date uploadTime;

    /**
     * The server record for this row; getEvent converts it.
     */
    private UploadListModel.ListBean listBean;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }


    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }



    public String getFileNo() {
        return fileNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }


    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }


    public String getSize() {
        // A null or empty size gives an empty string, and a value already holding k or K is
        // returned unchanged. Any other value gets a "k" prefix, so a stored "12" returns "k12".
        return (size == null || size.isEmpty()) ? "" : (size.contains("k") || size.contains("K")) ? size : ("k" + size);
    }

    public void setSize(String size) {

        // Every k and K is removed before storing, so "3.5K" is kept as "3.5"; the argument must
        // not be null, since contains is called on it.
        if (size.contains("k"))
            size = size.replace("k", "");
        if (size.contains("K"))
            size = size.replace("K", "");

        this.size = size;
    }


    public UploadListModel.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(UploadListModel.ListBean listBean) {
        this.listBean = listBean;
    }

    /**
     * The row's server record read as the full event record (the list row carries the same event
     * fields); null without a list row.
     */
    public EventApprove getEvent() {
        return GsonUtil.GsonToBean(GsonUtil.GsonString(listBean), EventApprove.class);
    }

}
