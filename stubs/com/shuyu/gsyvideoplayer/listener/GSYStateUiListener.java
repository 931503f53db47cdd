// Stand-in for GSYVideoPlayer (not served): callback for player UI state changes.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
