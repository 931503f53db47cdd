/*
 * Wraps the result Intent returned by the OCR camera activity. The constructor pulls the
 * recognized InfoCollection once. Each getter then reads one field by its TFieldID, which covers
 * ID-card fields plus license-plate number and colour.
 */
package com.pelvetec.lz.ocr;

import android.content.Intent;
import android.os.Bundle;

import com.idcard.TFieldID;
import com.evrozo.engine.InfoCollection;

/**
 *Ocr适配器类ResultData
 */

public class OcrResultDataManager {

    private InfoCollection infoCollection;

    private Intent data;

    /**
     * data must be non-null with extras present. getExtras() returns null when there are none, and
     * the next line would then throw.
     */
    public OcrResultDataManager(Intent data) {
        this.data = data;
        Bundle bundle = data.getExtras();
        // The recognition result is read once from the serializable "info" extra, and every getter
        // reads from this same collection.
        this.infoCollection = (InfoCollection) bundle.getSerializable("info");
    }

    public String getIdName() {
        return infoCollection.getFieldString(TFieldID.NAME);
    }

    public String getIdSex() {
        return infoCollection.getFieldString(TFieldID.SEX);
    }

    public String getIdNation() {
        return infoCollection.getFieldString(TFieldID.FOLK);
    }

    public String getIdBirthday() {
        return infoCollection.getFieldString(TFieldID.BIRTHDAY);
    }

    public String getIdAdress() {
        return infoCollection.getFieldString(TFieldID.ADDRESS);
    }

    public String getIdNumber() {
        return infoCollection.getFieldString(TFieldID.NUM);
    }

    public String getIdPeriod() {
        return infoCollection.getFieldString(TFieldID.PERIOD);
    }

    public String getIdIssue() {
        return infoCollection.getFieldString(TFieldID.ISSUE);
    }

    public String getCarNumber() {
        return infoCollection.getFieldString(TFieldID.LPR_NUM);
    }

    public String getCarColor() {
        return infoCollection.getFieldString(TFieldID.LPR_PLATECOLOR);
    }

}
