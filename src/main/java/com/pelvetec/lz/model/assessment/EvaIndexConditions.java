/*
 * Five boxed Integer keys, carried in a serializable object with chainable setters. Unlike the
 * other classes here, getters pass null through. A caller that unboxes a key to int gets a
 * NullPointerException when that key was left null.
 */
package com.pelvetec.lz.model.assessment;

import java.io.Serializable;

public class EvaIndexConditions implements Serializable {
    private Integer indexId;
    private Integer planId;
    private Integer indexCode;
    private Integer parentIndexCode;
    private Integer evaObject;

    /**
     * Takes all five keys at once; any of them may be null. AssessmentInfo holds the same names as
     * int fields, which cannot be null.
     */
    public EvaIndexConditions(Integer indexId, Integer planId, Integer indexCode, Integer parentIndexCode, Integer evaObject) {
        this.indexId = indexId;
        this.planId = planId;
        this.indexCode = indexCode;
        this.parentIndexCode = parentIndexCode;
        this.evaObject = evaObject;
    }

    public Integer getIndexId() {
        return indexId;
    }

    /**
     * Returns this for chaining, as every setter here does.
     */
    public EvaIndexConditions setIndexId(Integer indexId) {
        this.indexId = indexId;
        return this;
    }

    public Integer getPlanId() {
        return planId;
    }

    public EvaIndexConditions setPlanId(Integer planId) {
        this.planId = planId;
        return this;
    }

    public Integer getIndexCode() {
        return indexCode;
    }

    public EvaIndexConditions setIndexCode(Integer indexCode) {
        this.indexCode = indexCode;
        return this;
    }

    public Integer getParentIndexCode() {
        return parentIndexCode;
    }

    public EvaIndexConditions setParentIndexCode(Integer parentIndexCode) {
        this.parentIndexCode = parentIndexCode;
        return this;
    }

    public Integer getEvaObject() {
        return evaObject;
    }

    public EvaIndexConditions setEvaObject(Integer evaObject) {
        this.evaObject = evaObject;
        return this;
    }
}
