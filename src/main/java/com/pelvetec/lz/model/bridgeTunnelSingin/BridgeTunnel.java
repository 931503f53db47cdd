/*
 * Holds one bridge or tunnel record: road, town, center pile, coordinates, map axis, QR code id
 * and a Base64 image string, plus a selection flag. Every String getter turns a null field into
 * "", so callers can concatenate or compare results without null checks. Setters store whatever
 * they receive, null included. Implementing Serializable lets the whole object, image string and
 * flag included, go through Java serialization.
 */
package com.pelvetec.lz.model.bridgeTunnelSingin;

import java.io.Serializable;

public class BridgeTunnel implements Serializable {
    protected String rdPathName;
    protected String centerPile;
    protected String townCode;
    protected String townName;
    protected String name;
    protected String code;
    protected String imgBase64;

    /**
     * Sets only name and code; every other field stays null and so reads as "" through its getter.
     */
    public BridgeTunnel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Selection flag, false by default; it is package-private, unlike the protected data fields.
     */
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Returns this so the flag can be set inline, e.g. list.add(new BridgeTunnel(n,
     * c).setCheck(true)). The other setters here return void and cannot be chained.
     */
    public BridgeTunnel setCheck(boolean check) {
        isCheck = check;
        return this;
    }

    public String getRdPathName() {
        return rdPathName==null?"":rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getTownCode() {
        return townCode==null?"":townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName==null?"":townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }


    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code==null?"":code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRdPathCode() {
        return rdPathCode==null?"":rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getCenterPile() {
        return centerPile==null?"":centerPile;
    }

    public void setCenterPile(String centerPile) {
        this.centerPile = centerPile;
    }

    public String getLongitude() {
        return longitude==null?"":longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude==null?"":latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMapAxis() {
        return mapAxis==null?"":mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getQrcodeId() {
        return qrcodeId==null?"":qrcodeId;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public String getImgBase64() {
        return imgBase64==null?"":imgBase64;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }

    /**
     * These fields are declared after the accessors that use them; Java allows this, and they
     * behave like the fields declared above.
     */
    protected String rdPathCode;
    protected String longitude;
    protected String latitude;
    protected String mapAxis;
    protected String qrcodeId;

    /**
     * The no-argument constructor leaves all fields null and isCheck false, so every getter starts
     * out returning "".
     */
    public BridgeTunnel() {
    }
}
