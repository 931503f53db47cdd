// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK (not served): otf.LayoutElement, one
// participant's cell in a requested layout.
package com.ainemo.sdk.otf;

public class LayoutElement {
    private int participantId;
    private ResolutionRatio resolutionRatio;

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public int getParticipantId() {
        return participantId;
    }

    public void setResolutionRatio(ResolutionRatio resolutionRatio) {
        this.resolutionRatio = resolutionRatio;
    }

    public ResolutionRatio getResolutionRatio() {
        return resolutionRatio;
    }
}
