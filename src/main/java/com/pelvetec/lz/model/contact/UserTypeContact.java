/*
 * Holds only a user type name, which stays null until it is set.
 */
package com.pelvetec.lz.model.contact;

/**
 * 按用户类型分组的通讯录入口
 */
public class UserTypeContact {

    private String userTypeName;

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }
}
