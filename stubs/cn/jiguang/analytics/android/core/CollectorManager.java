// Stand-in for the JAnalytics SDK (not served): core.CollectorManager, the registered collectors.
package cn.jiguang.analytics.android.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CollectorManager {
    private static final CollectorManager INSTANCE = new CollectorManager();

    private final List<Collector> collectors = new CopyOnWriteArrayList<>();

    private CollectorManager() {
    }

    public static CollectorManager getInstance() {
        return INSTANCE;
    }

    public void register(Collector collector) {
        if (collector != null && !collectors.contains(collector)) {
            collectors.add(collector);
        }
    }
}
