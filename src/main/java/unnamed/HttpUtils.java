package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP GET; call it off the main thread.
 */
public final class HttpUtils {
    public static final OkHttpClient client = new OkHttpClient();

    /** The response body, or null when the request fails or the server answers with an error. */
    public static String get(String url) {
        try (Response response = client.newCall(new Request.Builder().url(AppConfig.url(url)).build()).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            return response.body().string();
        } catch (Exception e) {
            return null;
        }
    }
}
