/*
 * Plain serializable holder for three int values, each with a getter and setter that do no checks.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;

public class FacePatrolData implements Serializable {

    /**
     * Kept as int rather than boolean, so any number set is stored as is and nothing here maps it
     * to true or false.
     */
    private int isEnableFace;
    private int isLogined;
    private int isOpenFace;

    public int getIsEnableFace() {
        return isEnableFace;
    }

    public void setIsEnableFace(int isEnableFace) {
        this.isEnableFace = isEnableFace;
    }

    public int getIsLogined() {
        return isLogined;
    }

    public void setIsLogined(int isLogined) {
        this.isLogined = isLogined;
    }

    public int getIsOpenFace() {
        return isOpenFace;
    }

    public void setIsOpenFace(int isOpenFace) {
        this.isOpenFace = isOpenFace;
    }
}
