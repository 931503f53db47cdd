/*
 * Holds the single pass flag of a face comparison result, false by default.
 */
package com.pelvetec.lz.model.patrol;

/**
 * 人脸比对结果
 */
public class FaceCompData {

    private boolean pass;//是否通过

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
