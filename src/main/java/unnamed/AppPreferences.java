/*
 * Reads and writes strings in the "recommended_apps" preferences file, using key names held in
 * public fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the recommended-apps screen.
 */
public class AppPreferences {
    /**
     * The key names are plain mutable fields, so a caller can point this instance at other keys.
     */
    public String keyAppVersion = "app_version";
    public String keyLastUpdate = "last_update";
    public String keyResponse = "response";
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("recommended_apps", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, but the in-memory value is updated at once, so a
        // following getString sees it.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
