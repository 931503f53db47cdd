/*
 * A contact row that adds a display name to the pinyin fields; the no-argument constructor leaves
 * pys null and type 0.
 */
package com.pelvetec.lz.model.contact;

import com.pelvetec.lz.model.PingYing;

/**
 * 通讯录联系人，按姓名拼音分组；以 (pys, type) 构造的是分组标题
 */
public class Contact extends PingYing {

    private String displayName;

    public Contact() {
    }

    public Contact(String pys, int type) {
        this.pys = pys;
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
