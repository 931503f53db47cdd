/*
 * Holds one payee record as six string fields, filled either all at once through the six-argument
 * constructor or one at a time through setters. Every getter maps a null field to an empty string,
 * so callers can read any field, even on a freshly built instance, without null checks. The class
 * is Serializable, so instances can be passed wherever Java serialization is used.
 */
package com.pelvetec.lz.model.insurance.payee;

import java.io.Serializable;

public class PayeeInfo implements Serializable {


    private String id;

    private String payee;
    private String payeeTel;
    private String idNumber;
    private String bankNumber;
    private String bankOfDeposit;

    public PayeeInfo() {
    }

    /**
     * Assigns the arguments in parameter order; nulls are stored as given and only turned into
     * empty strings when read through a getter.
     */
    public PayeeInfo(String id, String payee, String payeeTel, String idNumber, String bankNumber, String bankOfDeposit) {
        this.id = id;
        this.payee = payee;
        this.payeeTel = payeeTel;
        this.idNumber = idNumber;
        this.bankNumber = bankNumber;
        this.bankOfDeposit = bankOfDeposit;
    }

    public String getId() {

        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayee() {
        return payee == null ? "" : payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getPayeeTel() {
        return payeeTel == null ? "" : payeeTel;
    }

    public void setPayeeTel(String payeeTel) {
        this.payeeTel = payeeTel;
    }

    public String getIdNumber() {
        return idNumber == null ? "" : idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBankNumber() {
        return bankNumber == null ? "" : bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankOfDeposit() {
        return bankOfDeposit == null ? "" : bankOfDeposit;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }

}
