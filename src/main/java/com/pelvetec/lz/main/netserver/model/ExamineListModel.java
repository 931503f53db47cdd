/*
 * Response model for an exam's question list: the BaseModel envelope plus data, a list of
 * questions, each with its options. Each option carries its text and a result flag that marks the
 * correct ones. The getters for options and option text return an empty list or empty string in
 * place of null, so callers can iterate and display without null checks. Other getters return
 * fields as stored, including a null data list.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 考试题目列表
 */
public class ExamineListModel extends BaseModel implements Serializable {

    /**
     * Null when the response has no data; unlike examAnswers, getData returns it unchanged.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private int examLibId;//题库id
        private int score;//分值
        private int indexNo;//题号
        private String title;//题目
        private int type;// 1：单选 2：多选 3：判断
        private List<ExamAnswersBean> examAnswers;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getExamLibId() {
            return examLibId;
        }

        public void setExamLibId(int examLibId) {
            this.examLibId = examLibId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getIndexNo() {
            return indexNo;
        }

        public void setIndexNo(int indexNo) {
            this.indexNo = indexNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<ExamAnswersBean> getExamAnswers() {
            // Returns a new empty list each time the field is null, so anything added to that
            // result is not kept on the bean.
            if (examAnswers == null) {
                return new ArrayList<>();
            }
            return examAnswers;
        }

        public void setExamAnswers(List<ExamAnswersBean> examAnswers) {
            this.examAnswers = examAnswers;
        }

        /**
         * 选项，result 为 1 的是正确答案
         */
        public static class ExamAnswersBean implements Serializable {

            private String content;
            private int result;

            public String getContent() {
                // Null text becomes an empty string, so an option can be shown without a null
                // check.
                return content == null ? "" : content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }
        }
    }
}
