/*
 * Holds the event level and message of an approval push's extra data; eventLevel is 0 when absent.
 */
package com.pelvetec.lz.model.push;

/**
 * 审批推送的附加信息（JSON）
 */
public class ApproveExtrax {

    private int eventLevel;//事件等级
    private String msg;

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
