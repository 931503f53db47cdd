/*
 * Tracks app usage sessions. Page resume and pause calls and custom event calls are checked and
 * then queued as SessionTask work on TaskExecutor, while the helpers here create events, stamp
 * pause and resume times, and start or end the current Session. Ending a session stashes it under
 * one storage key, and the next startSession moves that stashed copy into a stored list, replacing
 * an equal entry. collectSessions later turns that list into a JSON array for the collector
 * registered in init, and clears it. Log tags, messages and storage keys all come from the strings
 * table built once at class load.
 */
package cn.jiguang.analytics.android.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.analytics.android.model.DeviceInfo;
import cn.jiguang.analytics.android.model.Event;
import cn.jiguang.analytics.android.model.Session;
import cn.jiguang.analytics.android.util.common.HashUtil;
import cn.jiguang.analytics.android.util.common.JsonUtil;
import cn.jiguang.analytics.android.util.common.StringUtil;
import cn.jiguang.analytics.android.util.common.TaskExecutor;
import cn.jiguang.analytics.android.util.logging.log;
import cn.jiguang.analytics.android.util.storage.Impl;
import cn.jiguang.api.JCoreInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionManager extends Collector {
    /**
     * Table of 24 entries filled by the static initializer and indexed directly by the log calls
     * and storage keys below; slot 1 is the tag passed to every log call.
     */
    static final String[] strings;

    private static SessionManager instance;
    private boolean enabled = true;
    /**
     * Guards init so that later calls return early; it is set only after a non-null context has
     * been accepted.
     */
    private AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Current session; it stays null until startSession runs, and createEvent starts one on demand
     * when it is still null.
     */
    Session session;
    Event event;
    boolean resumed;
    /**
     * Application context, set by init and replaced by each startSession; endSession,
     * persistSession and collectSessions return early while it is null.
     */
    Context context;

    static {
        // Builds the table one slot per pass: each character of the working string is XORed with
        // one of five key values, chosen by its position modulo 5, and the result is interned and
        // stored in the current slot.
        String[] table = new String[24];
        int tableIndex = 0;
        String str = "";
        int arrayIndex = -1;

        decode:
        while (true) {
            char[] chars = str.toCharArray();
            int idx = 0;

            for (int len = chars.length; len > idx; ++idx) {
                char c = chars[idx];
                char res;
                switch (idx % 5) {
                    case 0:
                        res = 121;
                        break;
                    case 1:
                        res = 30;
                        break;
                    case 2:
                        res = 18;
                        break;
                    case 3:
                        res = 116;
                        break;
                    default:
                        res = 127;
                        break;
                }
                chars[idx] = (char) (c ^ res);
            }

            String result = (new String(chars)).intern();
            // arrayIndex starts at -1, so the default branch fills slot 0 and moves to state 0;
            // state k then fills slot k+1, until state 22 fills slot 23, publishes the table and
            // leaves the loop, so all 24 slots are written in order.
            switch (arrayIndex) {
                case 0:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 1;
                    tableIndex = 2;
                    break;
                case 1:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 2;
                    tableIndex = 3;
                    break;
                case 2:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 3;
                    tableIndex = 4;
                    break;
                case 3:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 4;
                    tableIndex = 5;
                    break;
                case 4:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 5;
                    tableIndex = 6;
                    break;
                case 5:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 6;
                    tableIndex = 7;
                    break;
                case 6:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 7;
                    tableIndex = 8;
                    break;
                case 7:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 8;
                    tableIndex = 9;
                    break;
                case 8:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 9;
                    tableIndex = 10;
                    break;
                case 9:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 10;
                    tableIndex = 11;
                    break;
                case 10:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 11;
                    tableIndex = 12;
                    break;
                case 11:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 12;
                    tableIndex = 13;
                    break;
                case 12:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 13;
                    tableIndex = 14;
                    break;
                case 13:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 14;
                    tableIndex = 15;
                    break;
                case 14:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 15;
                    tableIndex = 16;
                    break;
                case 15:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 16;
                    tableIndex = 17;
                    break;
                case 16:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 17;
                    tableIndex = 18;
                    break;
                case 17:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 18;
                    tableIndex = 19;
                    break;
                case 18:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 19;
                    tableIndex = 20;
                    break;
                case 19:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 20;
                    tableIndex = 21;
                    break;
                case 20:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 21;
                    tableIndex = 22;
                    break;
                case 21:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 22;
                    tableIndex = 23;
                    break;
                case 22:
                    table[tableIndex] = result;
                    strings = table;
                    break decode;
                default:
                    table[tableIndex] = result;
                    str = "";
                    arrayIndex = 0;
                    tableIndex = 1;
                    break;
            }
        }
    }

    private SessionManager() {
    }

    /**
     * 创建新的事件，并链接到当前Session的最后一个事件
     */
    static Event createEvent(SessionManager manager, String name) {
        // The event is not added to the session here. Its index is one-based from the current
        // event count, so with three events already present it gets index 4 and links to the event
        // at position 2 as its previous.
        log.verbose(strings[1], strings[15] + name);
        // With no session yet, one is started from the stored application context, so the
        // getEvents calls below have a session to read.
        if (manager.session == null) {
            log.warn(strings[1], strings[14]);
            manager.startSession(manager.context);
        }
        Event event = new Event();
        event.setStartTime(System.currentTimeMillis());
        event.setEndTime(System.currentTimeMillis());
        event.setName(name);
        // Previous is linked only when the session already has events; on an empty list the first
        // event gets no previous and index 1.
        List<Event> events = manager.session.getEvents();
        if (events != null && events.size() > 0) {
            event.setPrevious(events.get(events.size() - 1));
        }
        event.setIndex(manager.session.getEvents().size() + 1);
        return event;
    }

    static boolean setResumed(SessionManager manager, boolean resumed) {
        manager.resumed = true;
        return true;
    }

    /**
     * 获取当前SessionManager单例
     */
    public static SessionManager getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Files the session that endSession stashed: it is read from the stash key, removed there, and
     * appended to the stored session list after any equal entry is taken out, so a session saved
     * twice appears once. Without a context, or without a stashed Session, it returns without
     * writing.
     */
    private synchronized void persistSession() {
        log.info(strings[1], strings[10]);
        if (context != null) {
            final Object serializable = Impl.readObject(context, strings[9]);
            if (serializable == null || !(serializable instanceof Session)) {
                log.info(strings[1], strings[7]);
                return;
            }

            // 取出暂存的当前Session，替换列表中相同的旧记录后写回
            Impl.removeObject(context, strings[9]);
            final Session session = (Session) serializable;
            ArrayList<Session> list = Impl.readList(context, strings[4]);
            if (list == null) {
                list = new ArrayList<Session>();
            } else {
                // Removal relies on Session equality, and only the first equal entry is removed
                // before the new copy is appended at the end.
                if (list.remove(session)) {
                    log.info(strings[1], strings[8]);
                }
            }
            list.add(session);
            for (Session ss : list) {
                log.debug(strings[1], strings[11] + ss.toJson().toString());
            }
            Impl.writeObject(context, strings[4], list);
            return;
        }
    }

    /**
     * The pause timestamp is written to preferences even when there is no session; startSession
     * reads that same key as the seed for the next session id.
     */
    static void recordPauseTime(SessionManager manager) {
        log.verbose(strings[1], strings[2]);
        Session session = manager.session;
        if (session != null) {
            session.setPauseTime(System.currentTimeMillis());
        }
        Impl.getPreferences(manager.context).putLong(strings[3], System.currentTimeMillis());
    }

    /**
     * Needs both a session and a context. The session is not cleared here; it is only stashed with
     * its end device info, so the next startSession's persistSession can move it into the stored
     * list.
     */
    final synchronized void endSession() {
        if (session == null || context == null) {
            return;
        }
        log.verbose(strings[1], strings[19] + session.toJson().toString());
        session.setUpdateTime(System.currentTimeMillis());
        DeviceInfo di = new DeviceInfo();
        di.collect(context);
        session.setEndDeviceInfo(di);
        Impl.writeObject(context, strings[9], session);
    }

    /**
     * 保存上一个Session后开始新的Session
     *
     * @param context 上下文
     */
    final void startSession(Context context) {
        // persistSession runs first, with the context held before this call, so the session
        // stashed by the last endSession is filed before the new one takes its place.
        log.info(strings[1], strings[23]);
        persistSession();
        this.context = context.getApplicationContext();
        session = new Session();
        // The seed is the last pause time saved by recordPauseTime, or the current time when none
        // was saved.
        long sendTime = Impl.getPreferences(context).getLong(strings[3], System.currentTimeMillis());

        // The id hashes appKey, then deviceId, then the seed, skipping empty parts; for appKey
        // "k", deviceId "d" and seed 1000 the hashed text is "kd1000".
        StringBuilder sb = new StringBuilder();
        String appKey = JCoreInterface.getAppKey();
        if(!StringUtil.isEmpty(appKey)){
            sb.append(appKey);
        }
        String deviceId = JCoreInterface.getDeviceId(context);
        if(!StringUtil.isEmpty(deviceId)){
            sb.append(deviceId);
        }
        sb.append(sendTime);
        String sessionId = HashUtil.hash(sb.toString());
        session.setStartTime(System.currentTimeMillis());
        session.setUpdateTime(System.currentTimeMillis());
        session.setId(sessionId);

        DeviceInfo di = new DeviceInfo();
        di.collect(context);
        session.setStartDeviceInfo(di);
        // The new session starts with no current event.
        event = null;
    }

    /**
     * Mirrors recordPauseTime but stores the resume timestamp under its own preferences key.
     */
    static void recordResumeTime(SessionManager manager) {
        log.verbose(strings[1], strings[12]);
        Session session = manager.session;
        if (session != null) {
            session.setResumeTime(System.currentTimeMillis());
        }
        Impl.getPreferences(manager.context).putLong(strings[13], System.currentTimeMillis());
    }


    /**
     * Accepts only a non-null context that is not the Application itself, so resume and pause are
     * tracked per page context rather than for the whole app.
     */
    private static boolean checkContext(Context context) {
        if (context == null) {
            log.debug(strings[1], strings[17]);
            return false;
        } else if (context instanceof Application) {
            log.debug(strings[1], strings[18]);
            return false;
        }
        return true;
    }


    @Override
    public final Object collectSessions() {
        // Keeps only non-null sessions that have at least one event and a non-empty JSON form. The
        // stored list is removed once read, even when nothing was kept. Returns null without a
        // context, without a stored list, or when the array ends up empty.
        log.debug(strings[1], strings[5]);
        if (context == null) {
            log.error(strings[1], strings[6]);
            return null;
        }
        List<Session> list = Impl.readList(context, strings[4]);
        JSONArray ja = new JSONArray();
        if (list != null) {
            for (Session s : list) {
                if (s == null || s.getEvents() == null || s.getEvents().size() <= 0) {
                    continue;
                }
                JSONObject sos = s.toJson();
                if (!JsonUtil.isEmpty(sos)) {
                    ja.put(sos);
                }
            }
            Impl.removeObject(context, strings[4]);
            if (!JsonUtil.isEmpty(ja)) {
                return ja;
            }
        }
        return null;
    }


    /**
     * 页面进入前台时调用
     *
     * @param context 页面Context
     */
    public final void onResume(Context context) {
        log.verbose(strings[1], strings[22]);
        if (!checkContext(context)) {
            return;
        }

        // The session work runs later on the executor, so this call returns before the resume is
        // recorded.
        TaskExecutor.getInstance().execute(new SessionTask(this, ActionType.RESUME, context));
    }

    /**
     * 手动记录自定义事件
     *
     * @param context 页面Context
     * @param custom  自定义参数
     */
    public final void recordEvent(Context context, String custom) {
        // Only an empty name is rejected here; unlike onResume and onPause, the context is not
        // checked before queueing.
        if (TextUtils.isEmpty(custom)) {
            log.warn(strings[1], strings[16]);
            return;
        }

        TaskExecutor.getInstance().execute(new SessionTask(this, ActionType.EVENT_START, context, custom));
    }

    /**
     * 页面离开时调用
     *
     * @param context 页面Context
     */
    public final void onPause(Context context) {
        log.verbose(strings[1], strings[20]);
        if (!(checkContext(context))) {
            return;
        }

        // Queued like onResume, so the pause is recorded only when the task runs.
        TaskExecutor.getInstance().execute(new SessionTask(this, ActionType.PAUSE, context));
    }

    /**
     * 手动结束自定义事件
     *
     * @param context     页面Context
     * @param customEvent 自定义参数
     */
    public final void recordEndEvent(Context context, String customEvent) {
        // Same rule as recordEvent: an empty name is logged and dropped.
        if (TextUtils.isEmpty(customEvent)) {
            log.warn(strings[1], strings[0]);
            return;
        }

        TaskExecutor.getInstance().execute(new SessionTask(this, ActionType.EVENT_END, context, customEvent));
    }

    /**
     * 初始化，只执行一次
     *
     * @param context 上下文
     */
    public final void init(Context context) {
        // A null context leaves the flag unset, so a later call with a valid context can still
        // initialize.
        if (initialized.get()) {
            return;
        } else if (context == null) {
            log.error(strings[1], strings[21]);
            return;
        } else {
            // The application context is kept rather than the caller's, so the stored reference
            // does not hold on to a page.
            this.context = context.getApplicationContext();
            JCoreInterface.setAnalysisAction(new SessionAnalysisAction(this));
            CollectorManager.getInstance().register(this);
            // The flag is set last, after the analysis action and the collector have been
            // registered.
            initialized.set(true);
        }
    }


}
