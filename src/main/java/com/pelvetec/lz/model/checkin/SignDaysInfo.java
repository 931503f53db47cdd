/*
 * Plain serializable holder for three int day counts, allSignDays, continueSignDays and
 * monthSignDays, each 0 until set.
 */
package com.pelvetec.lz.model.checkin;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or removing fields changes it.
 */
public class SignDaysInfo implements Serializable {
    private int allSignDays;
    private int continueSignDays;
    private int monthSignDays;

    public int getContinueSignDays() {
        return continueSignDays;
    }

    public void setContinueSignDays(int continueSignDays) {
        this.continueSignDays = continueSignDays;
    }

    public int getMonthSignDays() {
        return monthSignDays;
    }

    public void setMonthSignDays(int monthSignDays) {
        this.monthSignDays = monthSignDays;
    }

    public int getAllSignDays() {
        return allSignDays;
    }

    public void setAllSignDays(int allSignDays) {
        this.allSignDays = allSignDays;
    }
}
