/*
 * Holds one village contact record as five string fields set through the constructor or setters,
 * with every getter returning an empty string in place of a null field. It is Serializable, so it
 * can travel through Java serialization.
 */
package com.pelvetec.lz.model.insurance.village;

import java.io.Serializable;

public class VillageInfo implements Serializable {


    private String id;
    private String fromVillage;
    private String fromNC;
    private String buttPerson;
    private String buttTel;



    public VillageInfo() {
    }

    /**
     * Takes four of the five fields; id is not among them, so getId returns an empty string until
     * setId is called on the instance.
     */
    public VillageInfo(String fromVillage, String fromNC, String buttPerson, String buttTel) {
        this.fromVillage = fromVillage;
        this.fromNC = fromNC;
        this.buttPerson = buttPerson;
        this.buttTel = buttTel;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromVillage() {
        return fromVillage == null ? "" : fromVillage;
    }

    public void setFromVillage(String fromVillage) {
        this.fromVillage = fromVillage;
    }

    public String getFromNC() {
        return fromNC == null ? "" : fromNC;
    }

    public void setFromNC(String fromNC) {
        this.fromNC = fromNC;
    }

    public String getButtPerson() {
        return buttPerson == null ? "" : buttPerson;
    }

    public void setButtPerson(String buttPerson) {
        this.buttPerson = buttPerson;
    }

    public String getButtTel() {
        return buttTel == null ? "" : buttTel;
    }

    public void setButtTel(String buttTel) {
        this.buttTel = buttTel;
    }

}
