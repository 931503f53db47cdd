/*
 * Collects the fields sent for a bridge or tunnel sign-in as a plain object with chainable
 * setters: town, address, object code and type, name, road code, GPS text, remark and image URLs.
 * Unlike the Parcelable beans in this package, it has no parcel or serialization support. Each
 * getter turns a null String into "" and a null list into an empty list.
 */
package com.pelvetec.lz.model.bridgeTunnelSingin;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the default one leaves every field null until a setter runs.
 */
public class BridgeTunnelSigninSubmit {
    private String townCode;

    public String getTownCode() {
        return townCode==null?"":townCode;
    }

    public BridgeTunnelSigninSubmit setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    private String townName;

    public String getTownName() {
        return townName==null?"":townName;
    }

    public BridgeTunnelSigninSubmit setTownName(String townName) {
        this.townName = townName;
        return this;
    }

    private String address;

    public String getAddress() {
        return address==null?"":address;
    }

    public BridgeTunnelSigninSubmit setAddress(String address) {
        this.address = address;
        return this;
    }

    private String objectCode;

    public String getObjectCode() {
        return objectCode==null?"":objectCode;
    }

    public BridgeTunnelSigninSubmit setObjectCode(String objectCode) {
        this.objectCode = objectCode;
        return this;
    }

    private String bridgeTunnelName;

    public String getBridgeTunnelName() {
        return bridgeTunnelName==null?"":bridgeTunnelName;
    }

    public BridgeTunnelSigninSubmit setBridgeTunnelName(String bridgeTunnelName) {
        this.bridgeTunnelName = bridgeTunnelName;
        return this;
    }

    private String rdPathCode;

    public String getRdPathCode() {
        return rdPathCode==null?"":rdPathCode;
    }

    public BridgeTunnelSigninSubmit setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    private String checkObjectType;

    public String getCheckObjectType() {
        return checkObjectType==null?"":checkObjectType;
    }

    public BridgeTunnelSigninSubmit setCheckObjectType(String checkObjectType) {
        this.checkObjectType = checkObjectType;
        return this;
    }

    private String gps;

    public String getGps() {
        return gps==null?"":gps;
    }

    public BridgeTunnelSigninSubmit setGps(String gps) {
        this.gps = gps;
        return this;
    }

    private String remark;

    public String getRemark() {
        return remark==null?"":remark;
    }

    public BridgeTunnelSigninSubmit setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    private List<String> imgurls;

    /**
     * A null field yields a new empty ArrayList on each call that is not stored, so items added to
     * it are lost; pass the list through setImgurls instead. A list that has been set is returned
     * as is, so later edits to the caller's list show here too.
     */
    public List<String> getImgurls() {
        return imgurls==null?new ArrayList<>():imgurls;
    }

    /**
     * Stores the given reference as is.
     */
    public BridgeTunnelSigninSubmit setImgurls(List<String> imgurls) {
        this.imgurls = imgurls;
        return this;
    }
}
