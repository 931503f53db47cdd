// Stand-in for RxBus 2.x (com.hwangjr.rxbus; the served 2.0.1 lacks Bus.hasRegistered): Bus.
// register scans the public one-argument @Subscribe methods declared by the object's class;
// post(tag, event) calls every registered method listening on that tag whose parameter type
// accepts the event, on the thread its @Subscribe asks for (MAIN_THREAD: posted to the main
// Looper; NEW_THREAD: a new thread per event). A subscriber unregistered before its delivery
// runs is skipped.
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Bus {
    public static final String DEFAULT_IDENTIFIER = "default";

    private final ThreadEnforcer enforcer;
    private final String identifier;
    private final Map<Object, List<Subscriber>> subscribersByTarget = new IdentityHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Bus() {
        this(DEFAULT_IDENTIFIER);
    }

    public Bus(String identifier) {
        this(ThreadEnforcer.MAIN, identifier);
    }

    public Bus(ThreadEnforcer enforcer) {
        this(enforcer, DEFAULT_IDENTIFIER);
    }

    public Bus(ThreadEnforcer enforcer, String identifier) {
        this.enforcer = enforcer;
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        return "[Bus \"" + identifier + "\"]";
    }

    public void register(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        enforcer.enforce(this);
        List<Subscriber> found = findSubscribers(object);
        synchronized (subscribersByTarget) {
            if (!subscribersByTarget.containsKey(object)) {
                subscribersByTarget.put(object, found);
            }
        }
    }

    public boolean hasRegistered(Object object) {
        if (object == null) {
            return false;
        }
        synchronized (subscribersByTarget) {
            return subscribersByTarget.containsKey(object);
        }
    }

    /** Unregistering an object that is not registered does nothing. */
    public void unregister(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        enforcer.enforce(this);
        List<Subscriber> removed;
        synchronized (subscribersByTarget) {
            removed = subscribersByTarget.remove(object);
        }
        // A null list means the object was not registered, and nothing happens; the library
        // instead throws IllegalArgumentException when an object with @Subscribe methods is
        // unregistered without being registered.
        if (removed != null) {
            for (Subscriber subscriber : removed) {
                subscriber.valid = false;
            }
        }
    }

    public void post(Object event) {
        post(Tag.DEFAULT, event);
    }

    public void post(String tag, Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }
        enforcer.enforce(this);
        List<Subscriber> targets = new ArrayList<>();
        synchronized (subscribersByTarget) {
            for (List<Subscriber> subscribers : subscribersByTarget.values()) {
                for (Subscriber subscriber : subscribers) {
                    if (subscriber.accepts(tag, event)) {
                        targets.add(subscriber);
                    }
                }
            }
        }
        for (Subscriber subscriber : targets) {
            dispatch(event, subscriber);
        }
    }

    protected void dispatch(final Object event, final Subscriber subscriber) {
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                if (subscriber.valid) {
                    subscriber.handle(event);
                }
            }
        };
        if (subscriber.thread == EventThread.MAIN_THREAD) {
            mainHandler.post(delivery);
        } else if (subscriber.thread == EventThread.NEW_THREAD) {
            new Thread(delivery, "RxBus-" + subscriber.method.getName()).start();
        } else {
            delivery.run();
        }
    }

    private static List<Subscriber> findSubscribers(Object object) {
        List<Subscriber> found = new ArrayList<>();
        for (Method method : object.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || method.isBridge()) {
                continue;
            }
            Class<?>[] parameterTypes = method.getParameterTypes();
            if (parameterTypes.length != 1) {
                throw new IllegalArgumentException("Method " + method + " has @Subscribe annotation but requires "
                        + parameterTypes.length + " arguments.  Methods must require a single argument.");
            }
            if (parameterTypes[0].isInterface()) {
                throw new IllegalArgumentException("Method " + method + " has @Subscribe annotation on " + parameterTypes[0]
                        + " which is an interface.  Subscription must be on a concrete class type.");
            }
            if (!Modifier.isPublic(method.getModifiers())) {
                throw new IllegalArgumentException("Method " + method + " has @Subscribe annotation on " + parameterTypes[0]
                        + " but is not 'public'.");
            }
            Tag[] tags = subscribe.tags();
            String[] tagNames = new String[tags.length == 0 ? 1 : tags.length];
            for (int i = 0; i < tags.length; i++) {
                tagNames[i] = tags[i].value();
            }
            if (tags.length == 0) {
                tagNames[0] = Tag.DEFAULT;
            }
            method.setAccessible(true);
            found.add(new Subscriber(object, method, boxed(parameterTypes[0]), tagNames, subscribe.thread()));
        }
        return found;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    /** One @Subscribe method of a registered object. */
    static class Subscriber {
        final Object target;
        final Method method;
        final Class<?> eventType;
        final String[] tags;
        final EventThread thread;
        volatile boolean valid = true;

        Subscriber(Object target, Method method, Class<?> eventType, String[] tags, EventThread thread) {
            this.target = target;
            this.method = method;
            this.eventType = eventType;
            this.tags = tags;
            this.thread = thread;
        }

        boolean accepts(String tag, Object event) {
            if (!eventType.isInstance(event)) {
                return false;
            }
            for (String t : tags) {
                if (t.equals(tag)) {
                    return true;
                }
            }
            return false;
        }

        void handle(Object event) {
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Could not dispatch event: " + event.getClass() + " to subscriber " + method, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Could not dispatch event: " + event.getClass() + " to subscriber " + method, cause);
            }
        }
    }
}
