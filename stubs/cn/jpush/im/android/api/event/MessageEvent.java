// Stand-in for the JMessage IM SDK (not served): event.MessageEvent, posted to registered
// receivers when a message arrives. The stand-in never connects, so none is ever posted.
package cn.jpush.im.android.api.event;

public class MessageEvent {
}
