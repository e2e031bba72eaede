/*
 * Stores recommended-apps responses as rows in a single "apps" table of date text and JSON text.
 * New responses are inserted, existing rows are replaced by id, and all rows can be read back.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite cache of the recommended-apps response.
 */
public class AppCacheDatabase extends SQLiteOpenHelper {

    public AppCacheDatabase(Context context) {
        super(context, "app_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so ordering by id lists rows in insertion order.
        db.execSQL("CREATE TABLE apps (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<AppCacheEntry> getEntries() {
        List<AppCacheEntry> entries = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, date, json FROM apps ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                entries.add(new AppCacheEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return entries;
    }

    public void addEntry(String date, String json) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("json", json);
        getWritableDatabase().insert("apps", null, values);
    }

    /**
     * Rows are matched by id alone; an id with no row changes nothing and throws no error.
     */
    public void updateEntry(int id, String date, String json) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("json", json);
        getWritableDatabase().update("apps", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
