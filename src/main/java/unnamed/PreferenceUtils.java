/*
 * Wraps one private SharedPreferences file held in a static field. init must run before any other
 * call, because every getter and setter reads that field and throws NullPointerException while it
 * is null. The get and put overloads only forward to the typed methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store; every overload reads and writes the same file.
 */
public class PreferenceUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("photo_frames_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and disk in the background, so a get right after this sees
        // the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * The overload is chosen by the default's type: get(key, 5) reads an int, get(key, "5") a
     * string. Reading a stored key as the wrong type throws ClassCastException.
     */
    public static String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static int get(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }
}
