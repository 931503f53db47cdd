/*
 * Groups score entries and index conditions into one serializable object. Both list getters return
 * a fresh empty list for null without storing it, so additions to that list are lost.
 */
package com.pelvetec.lz.model.assessment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaDataParamList implements Serializable {
    private List<EvaDataParam> evaDataParams;
    private List<EvaIndexConditions> evaIndexConditions;

    /**
     * Stores both lists as given; either may be null.
     */
    public EvaDataParamList(List<EvaDataParam> evaDataParams, List<EvaIndexConditions> evaIndexConditions) {
        this.evaDataParams = evaDataParams;
        this.evaIndexConditions = evaIndexConditions;
    }

    public List<EvaDataParam> getEvaDataParams() {
        return evaDataParams == null ? new ArrayList<>() : evaDataParams;
    }

    public EvaDataParamList setEvaDataParams(List<EvaDataParam> evaDataParams) {
        this.evaDataParams = evaDataParams;
        return this;
    }

    public List<EvaIndexConditions> getEvaIndexConditions() {
        return evaIndexConditions == null ? new ArrayList<>() : evaIndexConditions;
    }

    public EvaDataParamList setEvaIndexConditions(List<EvaIndexConditions> evaIndexConditions) {
        this.evaIndexConditions = evaIndexConditions;
        return this;
    }

    /**
     * Reads the same field as getEvaDataParams, so the two names give the same list, and a set
     * through either setter is seen by both getters.
     */
    public List<EvaDataParam> getEvaDataParam() {
        return evaDataParams == null ? new ArrayList<>() : evaDataParams;
    }

    /**
     * Unlike setEvaDataParams, this returns void, so it cannot be chained.
     */
    public void setEvaDataParam(List<EvaDataParam> evaDataParam) {
        this.evaDataParams = evaDataParam;
    }
}
