/*
 * Carries a user object, a message and a video-call notification status as one Serializable
 * payload, which can be serialized only if AdminUserVOS is itself serializable.
 */
package com.pelvetec.lz.model.push;

import com.pelvetec.lz.model.contact.AdminUserVOS;

import java.io.Serializable;

public class JmrtcExtrax implements Serializable {
    private AdminUserVOS adminUser;
    private String msg;
    private String videoStatus;//视频电话通知状态

    /**
     * Unlike the string getters, this returns the stored reference as is, so callers must handle
     * null.
     */
    public AdminUserVOS getAdminUser() {
        return adminUser;
    }

    public void setAdminUser(AdminUserVOS adminUser) {
        this.adminUser = adminUser;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVideoStatus() {
        return videoStatus == null ? "" : videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }
}
