// Stand-in for the JAnalytics SDK (not served): core.ActionType, what a SessionTask records.
package cn.jiguang.analytics.android.core;

enum ActionType {
    RESUME, PAUSE, EVENT_START, EVENT_END
}
