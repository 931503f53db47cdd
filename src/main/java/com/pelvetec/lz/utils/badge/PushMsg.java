/*
 * A mutable unread count paired with a type string that is fixed at construction.
 */
package com.pelvetec.lz.utils.badge;

/**
 * Unread count of one badge type, kept by BadgeManage.
 */
public class PushMsg {
    private int num;
    private String type;

    public PushMsg(int num, String type) {
        this.num = num;
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    /**
     * Same effect as setNum(0). The type has no setter, so it keeps the value it was constructed
     * with.
     */
    public void cleanNum() {
        num = 0;
    }
}
