/*
 * Holds one page of the study-centre list: status comes from BaseModel, data wraps the page, and
 * data.list carries each study item with its id, title, content, time and url. The nesting matches
 * the laws list, so code reading either one walks getData().getList() and must check both levels
 * for null when a response leaves them out.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * 学习中心列表（分页）
 */
public class StudyListModel extends BaseModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page wrapper only; a null list means none was set, while an empty list is a page with no
     * items.
     */
    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private int id;
            private String title;
            private String content;
            /**
             * Stays 0 when never set, so a zero here can come from a missing value.
             */
            private long createTime;
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
