/*
 * A serializable record of one picked place: its name, address, coordinate string, area code and
 * city. All string getters return "" instead of null, so callers can use them directly. No
 * serialVersionUID is declared, so the default one is derived from the class shape, and changing
 * its members can make previously serialized instances unreadable.
 */
package com.pelvetec.lz.model.history;

import java.io.Serializable;

public class LocationHistory implements Serializable {

    private String name;
    private String adress;
    private String latlng;
    private String areaCode;
    private String city;

    public LocationHistory() {
    }

    /**
     * Stores the values as given, nulls included; the null-to-"" conversion happens only in the
     * getters.
     */
    public LocationHistory(String name, String adress, String latlng, String areaCode, String city) {
        this.name = name;
        this.adress = adress;
        this.latlng = latlng;
        this.areaCode = areaCode;
        this.city = city;
    }

    public String getAreaCode() {
        return areaCode == null ? "" : areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdress() {
        return adress == null ? "" : adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getLatlng() {
        return latlng == null ? "" : latlng;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }
}
