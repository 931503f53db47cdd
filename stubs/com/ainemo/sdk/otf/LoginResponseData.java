// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK (not served): otf.LoginResponseData, the
// signed-in account handed to a successful login. The stand-in never signs in, so none is made.
package com.ainemo.sdk.otf;

public class LoginResponseData {
    private String userId;
    private String displayName;
    private String callNumber;

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCallNumber() {
        return callNumber;
    }
}
