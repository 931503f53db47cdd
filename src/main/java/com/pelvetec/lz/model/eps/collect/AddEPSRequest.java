/*
 * Carries the values for creating a new point: name, type code, road and section codes, mileage,
 * town, coordinates, address and picture. The constructor sets every field except picture, which
 * has to be set afterwards through setPicture when needed. Most getters replace null with an empty
 * string, but getRdPathCode does not. The type code has two pairs of accessors that read and write
 * the same field.
 */
package com.pelvetec.lz.model.eps.collect;

public class AddEPSRequest {

    private String name;
    private String typeCode;
    private String rdPathCode;
    private String rdSectionCode;
    private String mileage;
    private String townCode;
    private String townName;
    private String mapAxis;
    private String address;
    /**
     * Not set by the constructor, so it stays null until setPicture is called, and getPicture
     * returns "" meanwhile.
     */
    private String picture;


    /**
     * Arguments are stored in the given order with no checks, and nulls are kept and only masked
     * by the getters.
     */
    public AddEPSRequest(String name, String typeCode, String rdPathCode, String rdSectionCode, String mileage, String townCode, String townName, String mapAxis, String address) {

        this.name = name;
        this.typeCode = typeCode;
        this.rdPathCode = rdPathCode;
        this.rdSectionCode = rdSectionCode;
        this.mileage = mileage;
        this.townCode = townCode;
        this.townName = townName;
        this.mapAxis = mapAxis;
        this.address = address;
    }

    public String getTypeCode() {
        return typeCode == null ? "" : typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public String getMileage() {
        return mileage == null ? "" : mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * Reads typeCode, so it always returns the same value as getTypeCode.
     */
    public String getPointTypeId() {
        return typeCode == null ? "" : typeCode;
    }

    /**
     * Writes typeCode, so a later setTypeCode call overwrites this value, and the reverse.
     */
    public void setPointTypeId(String pointTypeId) {
        this.typeCode = pointTypeId;
    }

    public String getPicture() {
        return picture == null ? "" : picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRdPathCode() {
        // Returns the field as stored, so a null road code reaches the caller as null.
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so nulls appear as "null", and rdSectionCode and mileage are not
        // included.
        return "AddPOIRequest{" +
                "name='" + name + '\'' +
                ", typeCode=" + typeCode +
                ", rdPathCode=" + rdPathCode +
                ", townCode='" + townCode + '\'' +
                ", townName='" + townName + '\'' +
                ", mapAxis='" + mapAxis + '\'' +
                ", address='" + address + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }
}
