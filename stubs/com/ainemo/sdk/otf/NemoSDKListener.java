// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK (not served): otf.NemoSDKListener, meeting
// events.
package com.ainemo.sdk.otf;

import java.util.List;

public interface NemoSDKListener {
    enum CallState {
        CONNECTING, CONNECTED, DISCONNECTED
    }

    void onCallStateChange(CallState state, String reason);

    void onRosterChange(RosterWrapper rosterWrapper);

    void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean hasVideoContent);
}
