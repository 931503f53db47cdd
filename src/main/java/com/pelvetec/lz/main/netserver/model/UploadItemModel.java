/*
 * Holds the detail of one reported event: its picture and audio references as string lists, and
 * the flow records in the order given. Each flow record names who handled the step and who
 * received it, when it happened, the opinion, and the pictures attached on completion. Every list
 * is null when absent, and nothing here sorts the flow records, so their order is the list order
 * as set.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * 上报详情，flowEventDetailVOS 为流转记录
 */
public class UploadItemModel extends BaseModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Each entry is one picture reference; an event with no pictures can give either null or
         * an empty list.
         */
        private List<String> picture;
        /**
         * The same null-or-empty rule as for picture applies to the audio list.
         */
        private List<String> audio;
        private List<FlowEventDetailVOSBean> flowEventDetailVOS;

        public List<String> getPicture() {
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public List<String> getAudio() {
            return audio;
        }

        public void setAudio(List<String> audio) {
            this.audio = audio;
        }

        public List<FlowEventDetailVOSBean> getFlowEventDetailVOS() {
            return flowEventDetailVOS;
        }

        public void setFlowEventDetailVOS(List<FlowEventDetailVOSBean> flowEventDetailVOS) {
            this.flowEventDetailVOS = flowEventDetailVOS;
        }

        public static class FlowEventDetailVOSBean implements Serializable {

            private String approvalUserName;//办理人
            private String toUserName;
            /**
             * Timestamp of this step; it stays 0 if the record lacks one.
             */
            private long createTime;
            private String opinion;//意见
            /**
             * Null on steps where it was never set, so guard it before iterating.
             */
            private List<String> fileComplatePicture;//办结图片

            public String getApprovalUserName() {
                return approvalUserName;
            }

            public void setApprovalUserName(String approvalUserName) {
                this.approvalUserName = approvalUserName;
            }

            public String getToUserName() {
                return toUserName;
            }

            public void setToUserName(String toUserName) {
                this.toUserName = toUserName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getOpinion() {
                return opinion;
            }

            public void setOpinion(String opinion) {
                this.opinion = opinion;
            }

            public List<String> getFileComplatePicture() {
                return fileComplatePicture;
            }

            public void setFileComplatePicture(List<String> fileComplatePicture) {
                this.fileComplatePicture = fileComplatePicture;
            }
        }
    }
}
