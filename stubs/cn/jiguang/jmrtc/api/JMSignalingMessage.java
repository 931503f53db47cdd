// Stand-in for the JMRtc audio/video call SDK (not served): JMSignalingMessage (media types).
package cn.jiguang.jmrtc.api;

public class JMSignalingMessage {
    public enum MediaType {
        AUDIO, VIDEO
    }
}
