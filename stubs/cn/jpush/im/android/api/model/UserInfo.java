// Stand-in for the JMessage IM SDK (not served): model.UserInfo of an IM account.
package cn.jpush.im.android.api.model;

/**
 * Holds only ID, username and nickname, unlike the SDK's, which adds avatar and gender.
 */
public class UserInfo {
    private final long userID;
    private final String userName;
    private final String nickname;

    public UserInfo(long userID, String userName, String nickname) {
        this.userID = userID;
        this.userName = userName;
        this.nickname = nickname;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        return "UserInfo{userID=" + userID + ", userName=" + userName + ", nickname=" + nickname + "}";
    }
}
