// Stand-in for the JAnalytics SDK (not served): core.SessionAnalysisAction, passes JCore's page
// lifecycle calls on to the SessionManager.
package cn.jiguang.analytics.android.core;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;

final class SessionAnalysisAction implements JCoreInterface.AnalysisAction {
    private final SessionManager manager;

    SessionAnalysisAction(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResume(Context context) {
        manager.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        manager.onPause(context);
    }
}
