/*
 * Reports whether joining a named room succeeded or failed, with a message.
 */
package com.pelvetec.lz.jalrovik.xiaoyu.listener;

public interface JoinMeetListener {
    void joinSuccess(String roomName);

    void joinError(String roomName, String errorMsg);
}
