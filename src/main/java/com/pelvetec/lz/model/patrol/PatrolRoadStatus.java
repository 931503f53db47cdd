/*
 * Plain holder of a patrol road section's key, code, name and status; nothing here checks that
 * status is 1 or 2.
 */
package com.pelvetec.lz.model.patrol;

/**
 * @des 巡查路段状态，status 1 巡查中 2 已完成
 */
public class PatrolRoadStatus {
    private long KeyId;//主键
    private String code;//标识
    private String name;
    private int status;

    public PatrolRoadStatus() {
    }

    /**
     * Leaves KeyId at 0 and name null, so only code and status are meaningful after this
     * constructor.
     */
    public PatrolRoadStatus(String code, int status) {
        this.code = code;
        this.status = status;
    }

    public long getKeyId() {
        return KeyId;
    }

    public void setKeyId(long keyId) {
        KeyId = keyId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
