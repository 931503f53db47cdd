/*
 * Holds one exam question together with the user's answer state. The question data comes from the
 * server: text, type, score, options, correct letters and explanation. Two client-side fields sit
 * next to it: the chosen option indices and a pass flag. The class computes nothing and only
 * stores these values.
 */
package com.pelvetec.lz.main.activity.study.examine;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试题目：items 为带字母前缀的选项，answers 为正确选项的字母，selectList 为已选选项的下标
 */
public class SubjectItem {

    private int id;
    private int examLibId;//题库id
    private int score;//分值
    private int indexNo;//题号
    private String question;
    private int type;//1：单选 2：多选 3：判断
    private String pictureUrl;
    private String detial;//答案解析
    private List<String> items;
    private List<String> answers;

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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getDetial() {
        return detial;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    /**
     * Starts as an empty list rather than null, so a fresh question can be read and appended to
     * before any selection is made; entries are positions in items.
     */
    private ArrayList<Integer> selectList = new ArrayList<>();
    /**
     * False until something sets it.
     */
    private boolean bPass;

    /**
     * Returns the live list, not a copy, so adding to it changes this question's selection
     * directly.
     */
    public ArrayList<Integer> getSelectList() {
        return selectList;
    }

    /**
     * Stores the given list reference itself, so later changes through either reference are
     * shared.
     */
    public void setSelectList(ArrayList<Integer> selectList) {
        this.selectList = selectList;
    }

    public boolean isbPass() {
        return bPass;
    }

    public void setbPass(boolean bPass) {
        this.bPass = bPass;
    }
}
