// Stand-in for the JMessage IM SDK (not served): JMessageClient. There is no IM server, so no
// user is ever signed in: lookups report failure "not connected" (on the main thread, like the
// SDK's callbacks) and there are no conversations, hence no unread messages.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import cn.jpush.im.android.api.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JMessageClient {
    /** Code reported to callbacks for any request that needs the IM server. */
    public static final int ERROR_NOT_CONNECTED = -1;
    public static final String MSG_NOT_CONNECTED = "not connected: IM service not available";

    private static final List<Object> receivers = new CopyOnWriteArrayList<>();

    public static void init(Context context, boolean msgRoaming) {
    }

    public static void setDebugMode(boolean enable) {
    }

    public static void setNotificationFlag(int flag) {
    }

    public static void registerEventReceiver(Object receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** Nobody is signed in, so there is no own user info. */
    public static UserInfo getMyInfo() {
        return null;
    }

    /** No conversation is ever stored locally, so nothing is unread. */
    public static int getAllUnReadMsgCount() {
        return 0;
    }

    /** No conversation is ever stored locally. */
    public static List<Conversation> getConversationList() {
        return new ArrayList<>();
    }

    public static void getUserInfo(String username, final GetUserInfoCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_NOT_CONNECTED, MSG_NOT_CONNECTED, null);
            }
        });
    }

    /** Sign-in needs the IM server: always reports "not connected". */
    public static void login(String username, String password, final cn.jpush.im.api.BasicCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_NOT_CONNECTED, MSG_NOT_CONNECTED);
            }
        });
    }

    public static void logout() {
    }
}
