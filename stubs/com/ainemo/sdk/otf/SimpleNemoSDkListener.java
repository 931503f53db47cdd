// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK (not served): otf.SimpleNemoSDkListener, a
// NemoSDKListener whose methods do nothing until overridden.
package com.ainemo.sdk.otf;

import java.util.List;

public class SimpleNemoSDkListener implements NemoSDKListener {
    @Override
    public void onCallStateChange(CallState state, String reason) {
    }

    @Override
    public void onRosterChange(RosterWrapper rosterWrapper) {
    }

    @Override
    public void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean hasVideoContent) {
    }
}
