// Stand-in for SmartRefreshLayout 1.x (not served): the states a refresh layout reports.
package com.scwang.smartrefresh.layout.constant;

/**
 * Three states only; the library's enum also has the pull, release and finish states.
 */
public enum RefreshState {
    None,
    Refreshing,
    Loading
}
