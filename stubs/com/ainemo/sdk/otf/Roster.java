// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK (not served): otf.Roster, one participant.
package com.ainemo.sdk.otf;

public class Roster {
    private final int participantId;

    public Roster(int participantId) {
        this.participantId = participantId;
    }

    public int getParticipantId() {
        return participantId;
    }
}
