/*
 * Request body pairing an area id with a path code, whose getter returns an empty string instead
 * of null.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

public class LightPatrolBeforeRecordBody {

    private int areaid;
    private String pathCode;

    public LightPatrolBeforeRecordBody(int areaid, String pathCode) {
        this.areaid = areaid;
        this.pathCode = pathCode;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getPathCode() {
        return pathCode == null ? "" : pathCode;
    }

    public void setPathCode(String pathCode) {
        this.pathCode = pathCode;
    }
}
