/*
 * Holds data for reading only: the four fields have getters but no setters or constructor
 * arguments, so an instance made with the default constructor has every field null.
 */
package com.jalrovik.uisdk.vote;

/**
 * An interaction event of a meeting (vote, answer, roll call, evaluation) shown as a web page in
 * ConfAnswerView.
 */
public class VoteEntity {

    private String voteType;
    private String processType;
    private String title;
    private String webViewUrl;

    public String getVoteType() {
        return voteType;
    }

    public String getProcessType() {
        return processType;
    }

    public String getTitle() {
        return title;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }
}
