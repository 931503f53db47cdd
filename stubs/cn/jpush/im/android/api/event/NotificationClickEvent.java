// Stand-in for the JMessage IM SDK (not served): event.NotificationClickEvent, posted to
// registered receivers when the user taps a message notification. The stand-in never connects,
// so none is ever posted.
package cn.jpush.im.android.api.event;

public class NotificationClickEvent {
}
