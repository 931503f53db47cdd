/*
 * Keeps every registered Subscription in one process-wide instance, in a two-level ArrayMap from
 * className to tag to Subscription. add stores or replaces an entry; the remove methods only
 * forget entries and leave the work running, while the cancel methods unsubscribe before
 * forgetting. Request helpers such as ZRZHManageServiceManage register with add, and
 * cancelToClassName with the same className stops all of them at once.
 */
package com.pelvetec.lz.network.rxjava;

import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

import rx.Subscription;

public class RxApiManager implements RxActionManager<Object, Object> {

    private String TAG = "RxApiManager";
    private ArrayMap<Object, ArrayMap<Object, Subscription>> maps;
    /**
     * volatile so the double-checked get() never hands out a reference to a partly constructed
     * instance.
     */
    private volatile static RxApiManager sInstance = null;

    public static RxApiManager get() {
        if (sInstance == null) {
            synchronized (RxApiManager.class) {
                if (sInstance == null)
                    sInstance = new RxApiManager();
            }
        }
        return sInstance;
    }

    private RxApiManager() {
        maps = new ArrayMap<>();
    }

    @Override
    public void add(Object className, Object tag, Subscription subscription) {
        Log.d(TAG, "add {className = " + className + ";;tag = " + tag + "}");
        // put on an existing tag replaces the Subscription without unsubscribing the old one.
        if (maps.get(className) != null) {
            maps.get(className).put(tag, subscription);
        } else {
            ArrayMap<Object, Subscription> map = new ArrayMap<>();
            map.put(tag, subscription);
            maps.put(className, map);
        }

    }

    @Override
    public void remove(Object className, Object tag) {
        Log.d(TAG, "remove {className = " + className + ";;tag = " + tag + "}");
        if (maps.isEmpty())
            return;

        if (null == maps.get(className) || maps.get(className).isEmpty())
            return;

        // Only forgets the entry; the Subscription is not unsubscribed, and an emptied group stays
        // in maps.
        maps.get(className).remove(tag);

    }

    @Override
    public void removeToClassName(Object className) {
        Log.d(TAG, "removeToClassName {className = " + className + "}");
        if (maps.isEmpty())
            return;
        maps.remove(className);
    }


    /**
     * Not part of RxActionManager; clears every entry without unsubscribing any of them.
     */
    public void removeAll() {
        Log.d(TAG, "removeAll {}");
        if (maps.isEmpty())
            return;
        maps.clear();
    }

    @Override
    public void cancel(Object className, Object tag) {
        Log.d(TAG, "cancel {className = " + className + ";;tag = " + tag + "}");
        if (maps.isEmpty())
            return;

        if (null == maps.get(className) || maps.get(className).isEmpty())
            return;

        if (null == maps.get(className).get(tag))
            return;

        // An entry whose Subscription is already unsubscribed is left in the map; only live ones
        // are unsubscribed and removed.
        if (!maps.get(className).get(tag).isUnsubscribed()) {
            maps.get(className).get(tag).unsubscribe();
            maps.get(className).remove(tag);
        }

    }

    @Override
    public void cancelToClassName(Object className) {
        Log.d(TAG, "cancelToClassName {className = " + className + "}");
        if (maps.isEmpty())
            return;
        if (null == maps.get(className))
            return;
        Iterator<Map.Entry<Object, Subscription>> iterator = maps.get(className).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, Subscription> mapItem = iterator.next();
            // Null and already unsubscribed entries stay in the group, and the group itself stays
            // in maps even when every entry has been removed.
            if (null == mapItem.getValue() || mapItem.getValue().isUnsubscribed())
                continue;
            mapItem.getValue().unsubscribe();
            // remove through the iterator so the remaining entries are still visited
            iterator.remove();
        }

    }

    @Override
    public void cancelAll() {
        Log.d(TAG, "cancelAll {}");
        if (maps.isEmpty())
            return;
        // Unsubscribes each live Subscription in every group, then drops all groups at once with
        // clear, including entries that were already finished.
        Iterator<Map.Entry<Object, ArrayMap<Object, Subscription>>> groupIt = maps.entrySet().iterator();
        while (groupIt.hasNext()) {
            Map.Entry<Object, ArrayMap<Object, Subscription>> groupItem = groupIt.next();
            Iterator<Map.Entry<Object, Subscription>> it = groupItem.getValue().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Object, Subscription> mapItem = it.next();
                if (null == mapItem.getValue() || mapItem.getValue().isUnsubscribed())
                    continue;
                mapItem.getValue().unsubscribe();
            }

        }


        maps.clear();
    }


}
