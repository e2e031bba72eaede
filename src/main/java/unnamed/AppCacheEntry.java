package unnamed;

/**
 * One cached recommended-apps response and the day (dd-MMM-yyyy) it was fetched.
 */
public class AppCacheEntry {
    public final int id;
    public final String date;
    public final String json;

    public AppCacheEntry(int id, String date, String json) {
        this.id = id;
        this.date = date;
        this.json = json;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getJson() {
        return json;
    }
}
