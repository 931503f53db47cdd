// Stand-in for the JAnalytics SDK (not served): util.storage.Impl. Keeps serialized objects and
// longs in the app's private SharedPreferences file "jiguang_analytics".
package cn.jiguang.analytics.android.util.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class Impl {
    private static final String FILE = "jiguang_analytics";
    private static final String OBJECT_PREFIX = "obj_";

    private Impl() {
    }

    /** Typed view of the preference file. */
    public static final class Preferences {
        private final SharedPreferences sp;

        Preferences(SharedPreferences sp) {
            this.sp = sp;
        }

        public long getLong(String key, long defValue) {
            return sp.getLong(key, defValue);
        }

        public void putLong(String key, long value) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static Preferences getPreferences(Context context) {
        return new Preferences(open(context));
    }

    public static Object readObject(Context context, String name) {
        String encoded = open(context).getString(OBJECT_PREFIX + name, null);
        if (encoded == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean writeObject(Context context, String name, Object value) {
        if (!(value instanceof Serializable)) {
            return false;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            return false;
        }
        open(context).edit()
                .putString(OBJECT_PREFIX + name, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
                .apply();
        return true;
    }

    public static void removeObject(Context context, String name) {
        open(context).edit().remove(OBJECT_PREFIX + name).apply();
    }

    /** The list stored under name, or null when none is stored or the value is not a list. */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> readList(Context context, String name) {
        Object value = readObject(context, name);
        return value instanceof ArrayList ? (ArrayList<T>) value : null;
    }

    private static SharedPreferences open(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
