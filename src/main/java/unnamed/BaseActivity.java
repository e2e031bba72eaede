/*
 * Base activity for the app's screens, giving each one a single shared WebService. The service
 * builds each request URL by running it through AppConfig.url and adding three query parameters.
 * The calls it returns are sent with OkHttp and their JSON is parsed with Gson into a NetResponse
 * of the call's model. Results and failures are posted back to the main thread through the
 * caller's ResponseCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Data;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.First_data;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.ListPhotoBackground;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.ListPhotoTexture;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetResponse;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.serialize.ResponseDeserializer;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's screens' base: it gives them the back end's web service.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Static, so every activity shares one service, and with it one OkHttp client and one Gson
     * instance.
     */
    private static WebService webService;

    /**
     * Created on first use and reused from then on.
     */
    public WebService getWebService() {
        if (webService == null) {
            webService = new WebService();
        }
        return webService;
    }

    /**
     * The back end's calls. Each sends the app's key, code and language as query parameters and
     * reads a NetResponse envelope whose body is the call's model.
     */
    public static class WebService {
        private final OkHttpClient client = new OkHttpClient();
        /**
         * LOWER_CASE_WITH_UNDERSCORES maps JSON names such as app_code onto camelCase fields such
         * as appCode, and NetResponse envelopes are read by ResponseDeserializer.
         */
        private final Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(NetResponse.class, new ResponseDeserializer())
                .create();

        /**
         * id is sent as the api_key parameter and appCode as app_code.
         */
        public WebCall<NetResponse<First_data>> getFirstScreen(String url, String id, String appCode, String lang) {
            return call(url, id, appCode, lang, First_data.class);
        }

        public WebCall<NetResponse<Data>> getFramesCategory(String url, String apiKey, String appCode, String lang) {
            return call(url, apiKey, appCode, lang, Data.class);
        }

        /**
         * category goes out as app_code and country as lang, since every call uses the same three
         * parameter names.
         */
        public WebCall<NetResponse<ListPhotoBackground>> getBackgrounds(String url, String apiKey, String category, String country) {
            return call(url, apiKey, category, country, ListPhotoBackground.class);
        }

        /**
         * appId is sent as the app_code parameter.
         */
        public WebCall<NetResponse<ListPhotoTexture>> getTextures(String url, String apiKey, String appId, String lang) {
            return call(url, apiKey, appId, lang, ListPhotoTexture.class);
        }

        private <T> WebCall<NetResponse<T>> call(String url, String key, String code, String lang, Class<T> model) {
            // AppConfig.url may swap scheme and host for the photoframes.backend property while
            // keeping the path; HttpUrl.get throws IllegalArgumentException if the result is not a
            // valid http or https URL.
            HttpUrl address = HttpUrl.get(AppConfig.url(url)).newBuilder()
                    .addQueryParameter("api_key", key)
                    .addQueryParameter("app_code", code)
                    .addQueryParameter("lang", lang)
                    .build();
            Request request = new Request.Builder().url(address).build();
            // getParameterized builds the full NetResponse<model> type, because Gson cannot
            // recover the generic argument from T at runtime.
            return new WebCall<>(client.newCall(request), gson, TypeToken.getParameterized(NetResponse.class, model).getType());
        }
    }

    /**
     * One prepared request; enqueue sends it and reports the outcome on the main thread.
     */
    public static class WebCall<T> {
        private final Call call;
        private final Gson gson;
        private final Type type;
        /**
         * Bound to the main looper, so both outcomes reach the callback on the UI thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        WebCall(Call call, Gson gson, Type type) {
            this.call = call;
            this.gson = gson;
            this.type = type;
        }

        public void enqueue(final ResponseCallback<T> callback) {
            // OkHttp calls these methods on its own worker thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    final HttpResponse<T> parsed;
                    try {
                        T body = null;
                        // string() reads the body through to the end and closes it.
                        String text = response.body().string();
                        // A non-2xx reply is still delivered through onResponse, carrying its code
                        // and message but a null body.
                        if (response.isSuccessful()) {
                            body = gson.fromJson(text, type);
                        }
                        parsed = new HttpResponse<>(response.code(), response.message(), body);
                    } catch (final Exception e) {
                        // Parse errors such as malformed JSON are wrapped in an IOException and
                        // take the failure path, so the callback gets exactly one of its two
                        // methods.
                        onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The body has already been read here, so the raw response is useful
                            // for its status and headers, not its content.
                            callback.onResponse(parsed, new RawResponse(response));
                        }
                    });
                }
            });
        }
    }
}
