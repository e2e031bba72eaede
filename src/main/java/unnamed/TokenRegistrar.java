package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Sends a push token to the back end, which answers with a registration id. The id is stored
 * under AppConstants.KEY_REGISTRATION_ID in the GCM prefs, and the callback hears of it on the
 * main thread. A failed registration sets the stored token back to "", so it counts as
 * unregistered and the next token fetch registers it again. The callback is kept statically
 * because register is static.
 */
public class TokenRegistrar {

    public interface Callback {
        void onFailure(String error);

        void onSuccess(String registrationId);
    }

    public static Callback callback;

    public TokenRegistrar setCallback(Callback cb) {
        callback = cb;
        return this;
    }

    public static void register(Context context, String token) {
        final Context appContext = context.getApplicationContext();
        final String url = ApiClient.buildUrl("/register") + "?token=" + Uri.encode(token) + "&app_code=" + Uri.encode(AppConstants.APP_CODE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String id = null;
                String error = "no response";
                try {
                    String body = HttpUtils.get(url);
                    if (body != null) {
                        id = new JSONObject(body).getString("registration_id");
                    }
                } catch (Exception e) {
                    error = e.getMessage() + "";
                }
                if (id != null && !id.isEmpty()) {
                    appContext.getSharedPreferences("GCM", Context.MODE_PRIVATE).edit().putString(AppConstants.KEY_REGISTRATION_ID, id).commit();
                } else {
                    appContext.getSharedPreferences("GCM", Context.MODE_PRIVATE).edit().putString(AppConstants.KEY_FCM_TOKEN, "").commit();
                }
                final String result = id;
                final String failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Callback cb = callback;
                        if (cb == null) {
                            return;
                        }
                        if (result != null && !result.isEmpty()) {
                            cb.onSuccess(result);
                        } else {
                            cb.onFailure(failure);
                        }
                    }
                });
            }
        }).start();
    }
}
