// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK (not served): otf.RosterWrapper, the
// participant list of a meeting.
package com.ainemo.sdk.otf;

import java.util.ArrayList;

public class RosterWrapper {
    private final ArrayList<Roster> rosters;

    public RosterWrapper(ArrayList<Roster> rosters) {
        this.rosters = rosters;
    }

    public ArrayList<Roster> getRosters() {
        return rosters;
    }
}
