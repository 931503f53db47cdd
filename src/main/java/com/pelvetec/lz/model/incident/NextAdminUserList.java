/*
 * Describes one candidate handler for the next step, with an id, an auth type and display text. It
 * is Serializable, and its two string getters return an empty string instead of null, so the text
 * can be shown without checks.
 */
package com.pelvetec.lz.model.incident;

import java.io.Serializable;

/**
 * @des 下一步办理人
 */
public class NextAdminUserList implements Serializable {
    private int id;
    private int userAuthType;
    private String displayName;
    private String townNameAndJob;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(int userAuthType) {
        this.userAuthType = userAuthType;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTownNameAndJob() {
        return townNameAndJob == null ? "" : townNameAndJob;
    }

    public void setTownNameAndJob(String townNameAndJob) {
        this.townNameAndJob = townNameAndJob;
    }
}
