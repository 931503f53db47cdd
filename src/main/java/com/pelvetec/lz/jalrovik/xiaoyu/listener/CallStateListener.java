/*
 * Callback contract for call progress: connected, connecting, waiting, disconnected with a reason,
 * roster changes, and removal with numeric code and reason.
 */
package com.pelvetec.lz.jalrovik.xiaoyu.listener;

import com.ainemo.sdk.otf.RosterWrapper;

public interface CallStateListener {

    public abstract void onCallConnected();

    public abstract void onCallConnenting();

    public abstract void onCallWait();

    public abstract void onCallDisconnected(String reason);


    public abstract void onRosterChange(RosterWrapper rosterWrapper);

    public abstract void onKickOut(int code, int reason);
}
