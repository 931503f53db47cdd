// Stand-in for Tencent TRTC's meeting scene module (TUIMeeting, not served):
// model.TRTCMeetingCallback.
package com.tencent.liteav.meeting.model;

public class TRTCMeetingCallback {
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
