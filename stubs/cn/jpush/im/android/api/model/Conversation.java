// Stand-in for the JMessage IM SDK (not served): model.Conversation, one chat with a user or
// group. The stand-in stores none, so JMessageClient never hands one out.
package cn.jpush.im.android.api.model;

public class Conversation {
    private String title;
    private long lastMsgDate;

    public String getTitle() {
        return title;
    }

    /** Time of the latest message, in milliseconds. */
    public long getLastMsgDate() {
        return lastMsgDate;
    }
}
