// Stand-in for the JAnalytics SDK (not served): core.SessionTask, records one page or custom
// event action on the SessionManager's current session (run on the TaskExecutor thread).
package cn.jiguang.analytics.android.core;

import android.content.Context;

import cn.jiguang.analytics.android.model.Event;

import java.util.List;

final class SessionTask implements Runnable {
    private final SessionManager manager;
    private final ActionType type;
    private final Context context;
    private final String name;

    SessionTask(SessionManager manager, ActionType type, Context context) {
        this(manager, type, context, context == null ? null : context.getClass().getName());
    }

    SessionTask(SessionManager manager, ActionType type, Context context, String name) {
        this.manager = manager;
        this.type = type;
        this.context = context;
        this.name = name;
    }

    @Override
    public void run() {
        synchronized (manager) {
            switch (type) {
                case RESUME:
                    if (manager.session == null) {
                        manager.startSession(context);
                    }
                    SessionManager.recordResumeTime(manager);
                    SessionManager.setResumed(manager, true);
                    startEvent();
                    break;
                case PAUSE:
                    endEvent();
                    SessionManager.recordPauseTime(manager);
                    manager.endSession();
                    break;
                case EVENT_START:
                    startEvent();
                    break;
                case EVENT_END:
                    endEvent();
                    break;
                default:
                    break;
            }
        }
    }

    private void startEvent() {
        Event event = SessionManager.createEvent(manager, name);
        manager.session.getEvents().add(event);
        manager.event = event;
    }

    /** Sets the end time of the latest event of this name. */
    private void endEvent() {
        if (manager.session == null) {
            return;
        }
        List<Event> events = manager.session.getEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            Event event = events.get(i);
            if (name != null && name.equals(event.getName())) {
                event.setEndTime(System.currentTimeMillis());
                return;
            }
        }
    }
}
