/*
 * Holds a pushed message's type string and its extra payload. Both getters turn null into an empty
 * string, so callers can compare and parse without null checks.
 */
package com.pelvetec.lz.push;

import java.io.Serializable;

public class OnePushMsg implements Serializable{

    private String msg;
    private String extraMsg;

    public OnePushMsg(String msg, String extraMsg) {
        this.msg = msg;
        this.extraMsg = extraMsg;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtraMsg() {
        return extraMsg == null ? "" : extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }
}
