/*
 * Single shared access point for the NemoSDK video-meeting SDK: init and release start and stop
 * it, loginXy and logout track the logged-in account, and joinMeet and startMeeting place a call
 * and open MeetingActivity. It also keeps the room number and password of a pending meeting,
 * filled from a deep link by getMeetingByUri or by the setters, while inMeetingByClipBoard only
 * parses a copied invitation and returns it without storing anything. The SDK callbacks write
 * userData, so its value depends on which callback ran last.
 */
package com.pelvetec.lz.jalrovik.xiaoyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ainemo.sdk.otf.LoginResponseData;
import com.ainemo.sdk.otf.NemoSDK;
import com.blankj.utilcode.util.ClipboardUtils;
import com.pelvetec.lz.jalroVik.activity.MeetingActivity;
import com.pelvetec.lz.jalrovik.xiaoyu.listener.JoinMeetListener;
import com.pelvetec.lz.jalrovik.xiaoyu.listener.LoginListener;
import com.pelvetec.lz.utils.ApplicationManage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 小鱼云会议管理：wraps NemoSDK for init, login, joining a room and opening the meeting screen,
 * and holds the room number and password of a pending meeting (from a link or the clipboard).
 */
public class JalroVikManager {

    /**
     * volatile is needed by the double-checked locking in get so other threads never see a
     * half-built instance.
     */
    private static volatile JalroVikManager instance;

    /** Room number and password in a copied invitation, e.g. "会议号：9001234567 密码：1234". */
    private static final Pattern ROOM_PATTERN = Pattern.compile("会议号[:：]\\s*(\\d+)");
    /**
     * \w+ takes letters, digits and underscores, so the password ends at the first space or
     * punctuation mark.
     */
    private static final Pattern PWD_PATTERN = Pattern.compile("密码[:：]\\s*(\\w+)");

    /** Set by a successful login, cleared by logout and release. */
    private LoginResponseData userData;
    /**
     * Start as empty strings, never null, unless a setter or caller passes null.
     */
    private String roomNumber = "";
    private String roomPwd = "";

    /**
     * The first check skips locking once the instance exists; the second, inside the lock, stops
     * two threads that both passed the first check from each creating one.
     */
    public static JalroVikManager get() {
        if (instance == null) {
            synchronized (JalroVikManager.class) {
                if (instance == null) {
                    instance = new JalroVikManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        NemoSDK.getInstance().init(ApplicationManage.getApplicationContext());
    }

    /**
     * userData is cleared before the SDK is shut down, so getUserData reports no login afterwards.
     */
    public void release() {
        userData = null;
        NemoSDK.getInstance().shutdown();
    }

    /**
     * 登录小鱼账号
     *
     * @param listener may be null
     */
    public void loginXy(String account, String pwd, final LoginListener listener) {
        // userData is only set on success; a failed login keeps any earlier value. errorCode is
        // dropped and only the message reaches the listener.
        NemoSDK.getInstance().loginXYlinkAccount(account, pwd, new NemoSDK.ConnectNemoCallback() {
            @Override
            public void onSuccess(LoginResponseData data) {
                userData = data;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (listener != null) {
                    listener.onFailed(message);
                }
            }
        });
    }

    /**
     * userData is cleared first, so getUserData returns null whether or not the SDK logout
     * completes.
     */
    public void logout() {
        userData = null;
        NemoSDK.getInstance().logout();
    }

    /**
     * 加入会议
     *
     * @param listener may be null; told the room number with the outcome
     */
    public void joinMeet(Context context, final String room, String pwd, final JoinMeetListener listener) {
        // room is final so both callbacks can pass it to the listener; the context argument is not
        // used by this method.
        NemoSDK.getInstance().makeCall(room, pwd, new NemoSDK.MakeCallResponse() {
            @Override
            public void onCallSuccess() {
                if (listener != null) {
                    listener.joinSuccess(room);
                }
            }

            @Override
            public void onCallFail(int errorCode, String message) {
                if (listener != null) {
                    listener.joinError(room, message);
                }
            }
        });
    }

    /**
     * 打开会议界面
     */
    public void startMeeting(Activity activity, String roomNumber) {
        // Launches from the given Activity, so the meeting screen joins that Activity's task.
        Intent intent = new Intent(activity, MeetingActivity.class);
        // MeetingActivity reads the room number from the "number" extra.
        intent.putExtra("number", roomNumber);
        activity.startActivity(intent);
    }

    /**
     * Keeps the room number and password of a meeting link (query parameters roomNumber and
     * roomPwd) for the next xyMeeting call; a link without a room number changes nothing.
     */
    public void getMeetingByUri(Uri uri) {
        // Only hierarchical links (scheme://host/path?query) carry query parameters.
        if (!uri.isHierarchical()) {
            return;
        }
        // getQueryParameter returns the decoded value, or null when the parameter is absent.
        String number = uri.getQueryParameter("roomNumber");
        // A null or empty number returns early, leaving the stored room and password unchanged.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        String pwd = uri.getQueryParameter("roomPwd");
        // Both fields are written together, so the password of an earlier link cannot stay paired
        // with a new room.
        roomNumber = number;
        roomPwd = pwd == null ? "" : pwd;
    }

    /**
     * 剪贴板中的会议邀请
     *
     * @return {room number, password ("" if none)}, or null if the clipboard holds no meeting number
     */
    public String[] inMeetingByClipBoard() {
        // Empty or missing clipboard text gives null at once.
        CharSequence text = ClipboardUtils.getText();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // find takes the first match in the text; "会议号：9001234567 密码：1234" yields group 1
        // "9001234567".
        Matcher room = ROOM_PATTERN.matcher(text);
        if (!room.find()) {
            return null;
        }
        // The password is searched on its own and is optional: the sample gives "1234", and text
        // without a password gives "".
        Matcher pwd = PWD_PATTERN.matcher(text);
        return new String[]{room.group(1), pwd.find() ? pwd.group(1) : ""};
    }

    /**
     * @return the logged-in account, or null before a successful login
     */
    public LoginResponseData getUserData() {
        return userData;
    }

    /**
     * Returns what getMeetingByUri or setRoomNumber stored last, or "" when nothing has been
     * stored.
     */
    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    /**
     * "" when no password was stored, including links that carry no roomPwd.
     */
    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }
}
