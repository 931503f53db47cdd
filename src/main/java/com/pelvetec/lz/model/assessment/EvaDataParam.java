/*
 * One serializable score entry holding the item id, the scorer, the value, a remark and a roomKey.
 * Both constructors leave scoringStatus at 1, and only setScoringStatus changes it. roomKey is set
 * only through its setter.
 */
package com.pelvetec.lz.model.assessment;

import java.io.Serializable;

public class EvaDataParam implements Serializable {
    private int id;
    private int scoringStatus = 1;//1为评分，0为未评分 默认评分
    private int scoringUserId;
    private float scoringValue;
    private String scoringRemark;
    private long roomKey;

    /**
     * Takes no id, so id stays 0 until setId is called.
     */
    public EvaDataParam(int scoringUserId, float scoringValue, String scoringRemark) {
        this.scoringUserId = scoringUserId;
        this.scoringValue = scoringValue;
        this.scoringRemark = scoringRemark;
    }

    public EvaDataParam(int id, int scoringUserId, float scoringValue, String scoringRemark) {
        this.id = id;
        // Assigns the same 1 that the field initializer already gave, so both constructors end
        // with the same status.
        this.scoringStatus  =1;
        this.scoringUserId = scoringUserId;
        this.scoringValue = scoringValue;
        this.scoringRemark = scoringRemark;
    }

    public long getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(long roomKey) {
        this.roomKey = roomKey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScoringStatus() {
        return scoringStatus;
    }

    public void setScoringStatus(int scoringStatus) {
        this.scoringStatus = scoringStatus;
    }

    public int getScoringUserId() {
        return scoringUserId;
    }

    public void setScoringUserId(int scoringUserId) {
        this.scoringUserId = scoringUserId;
    }

    public float getScoringValue() {
        return scoringValue;
    }

    public void setScoringValue(float scoringValue) {
        this.scoringValue = scoringValue;
    }

    public String getScoringRemark() {
        // Null becomes "" on read, but the stored value and the serialized form keep null.
        return scoringRemark == null ? "" : scoringRemark;
    }

    public void setScoringRemark(String scoringRemark) {
        this.scoringRemark = scoringRemark;
    }
}
