// Stand-in for Tencent TRTC's meeting scene module (TUIMeeting, not served): user.ProfileManager,
// the in-memory profile of the current user. isLogin only says a profile is saved locally; it
// does not mean any server accepted it.
package com.tencent.liteav.meeting.user;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    private volatile UserModel userModel;

    private ProfileManager() {
    }

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void saveUserModel(String userId, String userName, String userSig, String userAvatar) {
        UserModel model = new UserModel();
        model.userId = userId;
        model.userName = userName;
        model.userSig = userSig;
        model.userAvatar = userAvatar;
        userModel = model;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public boolean isLogin() {
        return userModel != null;
    }

    public void logout() {
        userModel = null;
    }
}
