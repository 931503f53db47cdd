/*
 * Mutable holder that pairs a standard id and an enterprise id with a score; the constructor sets
 * all three together, and a setter can replace each one later.
 */
package com.pelvetec.lz.model.credit;

public class StandUpload {

    private int standardId;
    private int enterpriseId;
    /**
     * Boxed so the score can be null. The two int ids instead default to 0.
     */
    private Double score;

    public StandUpload(int standardId, int enterpriseId, Double score) {
        this.standardId = standardId;
        this.enterpriseId = enterpriseId;
        this.score = score;
    }

    public int getStandardId() {
        return standardId;
    }

    public void setStandardId(int standardId) {
        this.standardId = standardId;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }
}
