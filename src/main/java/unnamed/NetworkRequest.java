/*
 * Wraps an OkHttp GET request and its priority, and delivers the reply as a JSONObject.
 * GetRequestBuilder resolves a path through AppConfig.url, adds query parameters and builds the
 * request. getAsJsonObject queues it on the shared HttpUtils.client. Whatever the outcome, it
 * posts one onSuccess or onError call to the main looper. Transport failures, non-2xx statuses and
 * bodies that are not a JSON object all reach the listener as NetworkError.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * A GET request run on OkHttp's threads; its listener is called on the main thread.
 */
public class NetworkRequest {
    public final Request request;
    public final RequestPriority priority;

    public NetworkRequest(Request request, RequestPriority priority) {
        this.request = request;
        this.priority = priority;
    }

    public void getAsJsonObject(final JsonResponseListener listener) {
        // Made per call so that both callbacks, which run on OkHttp's threads, can post the
        // listener call to the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUtils.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Appending "" turns a null message into the text "null" instead of passing null
                // on.
                final NetworkError error = new NetworkError(e.getMessage() + "");
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                NetworkError error = null;
                try {
                    if (response.isSuccessful()) {
                        // Only a 2xx status gets its body parsed; a body that is not a JSON object
                        // throws, and the catch below handles it.
                        json = new JSONObject(response.body().string());
                    } else {
                        error = new NetworkError("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    error = new NetworkError(e.getMessage() + "");
                } finally {
                    // Closing in finally frees the connection whether or not the body was read.
                    response.close();
                }
                // Copied into finals so the posted Runnable can capture them.
                final JSONObject result = json;
                final NetworkError failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null failure means parsing succeeded, so result is non-null here.
                        if (failure == null) {
                            listener.onSuccess(result);
                        } else {
                            listener.onError(failure);
                        }
                    }
                });
            }
        });
    }

    public static class GetRequestBuilder {
        public final HttpUrl.Builder url;
        public RequestPriority priority = RequestPriority.MEDIUM;

        public GetRequestBuilder(String url) {
            // HttpUrl.get throws IllegalArgumentException if AppConfig.url does not give a valid
            // http or https address.
            this.url = HttpUrl.get(AppConfig.url(url)).newBuilder();
        }

        public GetRequestBuilder addParameter(String key, String value) {
            // addQueryParameter percent-encodes both key and value; a repeated key is added again,
            // not replaced.
            url.addQueryParameter(key, value);
            return this;
        }

        public GetRequestBuilder setPriority(RequestPriority priority) {
            this.priority = priority;
            return this;
        }

        public NetworkRequest build() {
            // Each call builds a fresh Request from the current URL, so the builder can take more
            // parameters and build again.
            return new NetworkRequest(new Request.Builder().url(url.build()).build(), priority);
        }
    }
}
