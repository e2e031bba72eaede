package unnamed;

import android.content.Context;

/**
 * Builds API addresses and keeps the push token current with the back end.
 */
public final class ApiClient {

    /** The base ends with "/" and the path starts with it, so one of the two is dropped. */
    public static String buildUrl(String path) {
        String base = ApiConfig.baseUrl;
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }

    /** Registers the token again only when it differs from the one stored in the GCM prefs. */
    public static void saveToken(Context context, String token) {
        String stored = context.getSharedPreferences("GCM", Context.MODE_PRIVATE).getString(AppConstants.KEY_FCM_TOKEN, "");
        if (token != null && !token.equals(stored)) {
            PushTokenHelper.handleToken(context, token);
        }
    }
}
