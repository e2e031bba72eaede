package unnamed;

import android.content.Context;

/**
 * Stores a new push token in the GCM prefs and registers it with the back end.
 */
public final class PushTokenHelper {

    public static void handleToken(Context context, String token) {
        context.getSharedPreferences("GCM", Context.MODE_PRIVATE).edit().putString(AppConstants.KEY_FCM_TOKEN, token).commit();
        TokenRegistrar.register(context, token);
    }
}
