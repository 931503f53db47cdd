// Stand-in for SmartRefreshLayout 1.x (not served): builds the footer of layouts that set none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
