/*
 * Plain serializable holder for the two envelope fields; they are protected, so subclasses reach
 * them directly.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * Common envelope of every response: code is the business status (200 success, 401 session
 * expired) and desc the server's message.
 */
public class BaseModel implements Serializable {

    /**
     * Typed as Object, so any JSON value can be held here, not only text.
     */
    protected Object desc;
    protected int code;

    public Object getDesc() {
        return desc;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
