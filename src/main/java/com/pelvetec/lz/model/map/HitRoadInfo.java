/*
 * Serializable holder pairing a road section id with a semicolon-separated string of hit
 * coordinates, with setters that return this for chaining.
 */
package com.pelvetec.lz.model.map;

import android.text.TextUtils;

import java.io.Serializable;

public class HitRoadInfo implements Serializable{

    private int rdSectionId;
    private String hitMapAxis;

    public int getRdSectionId() {
        return rdSectionId;
    }

    public HitRoadInfo setRdSectionId(int rdSectionId) {
        this.rdSectionId = rdSectionId;
        return this;
    }

    public String getHitMapAxis() {
        return hitMapAxis == null ? "" : hitMapAxis;
    }

    public HitRoadInfo setHitMapAxis(String hitMapAxis) {
        this.hitMapAxis = hitMapAxis;
        return this;
    }

    /**
     * Adds a ';' separator only when text already exists: starting empty, adding "a" gives "a",
     * then adding "b" gives "a;b".
     */
    public HitRoadInfo addHitMapAxis(String latlng) {
        this.hitMapAxis = (TextUtils.isEmpty(this.hitMapAxis) ? "" : this.hitMapAxis + ";") + latlng;
        return this;
    }
}
