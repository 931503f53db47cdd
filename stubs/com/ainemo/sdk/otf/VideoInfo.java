// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK (not served): otf.VideoInfo, describes one
// video source (local or remote) shown in a cell.
package com.ainemo.sdk.otf;

public class VideoInfo {
    private String dataSourceID;
    private String remoteID;
    private boolean audioMute;
    private boolean videoMute;
    private boolean content;
    private boolean activeSpeaker;
    private boolean audioOnly;
    private int videoWidth;
    private int videoHeight;

    public String getDataSourceID() {
        return dataSourceID;
    }

    public void setDataSourceID(String dataSourceID) {
        this.dataSourceID = dataSourceID;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public boolean isAudioMute() {
        return audioMute;
    }

    public void setAudioMute(boolean audioMute) {
        this.audioMute = audioMute;
    }

    public boolean isVideoMute() {
        return videoMute;
    }

    public void setVideoMute(boolean videoMute) {
        this.videoMute = videoMute;
    }

    /** True for a shared-content (screen share) stream. */
    public boolean isContent() {
        return content;
    }

    public boolean isActiveSpeaker() {
        return activeSpeaker;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
