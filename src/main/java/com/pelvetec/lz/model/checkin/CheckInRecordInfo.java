/*
 * Carries one sign-in record or one tally row, so a given instance may fill only some fields.
 * Unset ints read 0 and unset strings read null, except getDisplayName, which turns null into an
 * empty string.
 */
package com.pelvetec.lz.model.checkin;

/**
 * 签到记录/排名/统计：signTime 为签到时间（毫秒），signCount 为签到次数，
 * hadSignCount 与 ougthSignCount 为已签到人数与应签到人数
 */
public class CheckInRecordInfo {

    /**
     * An int id, so a missing id reads as 0.
     */
    private int signAdminUserId;//签到人id
    private String displayName;
    private long signTime;
    private String address;//签到地点
    private int signCount;
    /**
     * With hadSignCount 8 and ougthSignCount 10, progress reads as 8 of 10; when ougthSignCount is
     * 0, any ratio built from the two needs a guard against dividing by zero.
     */
    private int hadSignCount;
    private int ougthSignCount;

    public int getSignAdminUserId() {
        return signAdminUserId;
    }

    public void setSignAdminUserId(int signAdminUserId) {
        this.signAdminUserId = signAdminUserId;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getHadSignCount() {
        return hadSignCount;
    }

    public void setHadSignCount(int hadSignCount) {
        this.hadSignCount = hadSignCount;
    }

    public int getOugthSignCount() {
        return ougthSignCount;
    }

    public void setOugthSignCount(int ougthSignCount) {
        this.ougthSignCount = ougthSignCount;
    }
}
