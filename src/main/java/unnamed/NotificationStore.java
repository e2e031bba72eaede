/*
 * Appends push items to named JSON lists in the private NOTIFICATIONS preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of push items, each kept as JSON in SharedPreferences under its list key.
 */
public class NotificationStore {
    public final SharedPreferences prefs;

    public NotificationStore(Context context) {
        prefs = context.getSharedPreferences("NOTIFICATIONS", Context.MODE_PRIVATE);
    }

    public void save(NotificationItem item, String listKey) {
        // Reads the stored list, or an empty one if the key is unset, appends the item and writes
        // the whole list back. commit blocks until the write is done.
        List<NotificationItem> items = new Gson().fromJson(prefs.getString(listKey, "[]"), new TypeToken<ArrayList<NotificationItem>>() {
        }.getType());
        items.add(item);
        prefs.edit().putString(listKey, new Gson().toJson(items)).commit();
    }
}
