/*
 * Callback for a meeting-cancel event, given the group id, title and isGoing flag.
 */
package com.pelvetec.lz.trtc.manager;

public interface MeetIsCancelListener {
    void onMeetIsCancel(String groupId, String title, boolean isGoing);
}
