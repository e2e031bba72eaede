package unnamed;

import android.content.Context;

/**
 * Base address of the app's own API and the addresses built on it.
 */
public final class ApiConfig {
    public static String baseUrl = "";

    public static void init(String url, boolean debug) {
        baseUrl = url;
        AppConfig.debug = debug;
    }

    /** The recommended-apps list, the same list that the menu's rows show. */
    public static String getAppsUrl(Context context) {
        return ApiClient.buildUrl("/recommended");
    }
}
