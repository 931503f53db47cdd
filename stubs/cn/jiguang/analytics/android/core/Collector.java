// Stand-in for the JAnalytics SDK (not served): core.Collector, a source of data to report.
package cn.jiguang.analytics.android.core;

public abstract class Collector {
    /** The collected sessions (a JSONArray), or null when there is nothing to report. */
    public abstract Object collectSessions();
}
