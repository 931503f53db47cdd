// Stand-in for Tencent TRTC's meeting scene module (TUIMeeting, not served): user.UserModel, the
// locally saved profile of the current user.
package com.tencent.liteav.meeting.user;

public class UserModel {
    public String userId;
    public String userName;
    public String userSig;
    public String userAvatar;
}
