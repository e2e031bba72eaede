/*
 * Gives Glide an OkHttp client that reports image download progress. A network interceptor swaps
 * each response body for a ProgressResponseBody, whose source counts bytes as they are read and
 * passes each running total to ProgressTracker. The tracker finds a ProgressCallback by URL string
 * in its static listeners map, drops it once the download ends, and posts updates to the main
 * looper only when the scaled percentage changes; a callback put in listeners hears from the next
 * read onward.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.widget.Glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class OkHttpProgressGlideModule implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The maps of ProgressTracker are static, so every tracker instance shares one set of
        // callbacks.
        builder.addNetworkInterceptor(createInterceptor(new ProgressTracker()));
        registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // nothing to do here
    }

    public static Interceptor createInterceptor(final ProgressListener listener) {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // Wrapping after proceed means the counting happens later, as the caller reads the
                // body.
                Response response = chain.proceed(request);
                ResponseBody body = response.body();
                final HttpUrl url = request.url();
                Response.Builder builder = response.newBuilder();
                ProgressResponseBody progressBody = new ProgressResponseBody(url, body, listener);
                builder.body(progressBody);
                return builder.build();
            }
        };
    }

    public static class ProgressResponseBody extends ResponseBody {
        public final HttpUrl url;
        public final ResponseBody responseBody;
        public final ProgressListener progressListener;
        public BufferedSource bufferedSource;

        public ProgressResponseBody(HttpUrl url, ResponseBody responseBody, ProgressListener progressListener) {
            this.url = url;
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override public long contentLength() {
            return responseBody.contentLength();
        }

        @Override public BufferedSource source() {
            // Cached, so every read goes through one counter; a second wrapper would count from
            // zero again.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return bufferedSource;
        }

        public final Source wrapSource(Source source) {
            return new ForwardingSource(source) {

                public long totalBytes = 0;

                @Override
                public long read(Buffer sink, long count) throws IOException {
                    long bytesRead = super.read(sink, count);
                    long fullLength = responseBody.contentLength();
                    // At end of stream the count jumps to the full length, so the last report has
                    // equal values and the tracker drops its key; an unknown length gives -1 for
                    // both.
                    if (bytesRead == -1) { // this source is exhausted
                        totalBytes = fullLength;
                    } else {
                        totalBytes += bytesRead;
                    }
                    // The running count goes out as bytesRead and the body length as totalBytes.
                    progressListener.onProgress(url, totalBytes, fullLength);
                    return bytesRead;
                }
            };
        }
    }

    public static class ProgressTracker implements ProgressListener {
        public static final Map<String, ProgressCallback> listeners = new HashMap<>();
        public static final Map<String, Long> lastPercents = new HashMap<>();
        public final Handler handler = new Handler(Looper.getMainLooper());

        public static void removeKey(String key) {
            listeners.remove(key);
            lastPercents.remove(key);
        }
        @Override
        public void onProgress(HttpUrl url, final long bytesRead, final long totalBytes) {
            // A callback must be put under this exact URL string to be found.
            final String key = url.toString();
            final ProgressCallback callback = listeners.get(key);

            if (callback != null) {
                // The callback is fetched before removal, so the final update is still posted, and
                // a finished download makes shouldNotify return true without writing lastPercents.
                // With an unknown length (-1) the first chunk already passes this test, so only
                // that chunk is reported.
                if (totalBytes <= bytesRead) {
                    removeKey(key);
                }
                if (shouldNotify(key, bytesRead, totalBytes, callback.getScale())) {
                    // update always runs on the UI thread, whatever thread read the body.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.update(bytesRead, totalBytes);
                        }
                    });
                }
            }
        }

        public final boolean shouldNotify(String key, long bytesRead, long totalBytes, float scale) {
            // Zero scale, zero bytes read or equal counts always notify without touching
            // lastPercents.
            if (scale != 0f && bytesRead != 0 && totalBytes != bytesRead) {
                // Percent over scale, truncated: 512 of 2048 bytes gives 25 with scale 1 and 5
                // with scale 5, so with scale 5 an update is posted only when a new 5 percent step
                // is reached.
                long currentProgress = (long) (bytesRead * 100.0F / totalBytes / scale);
                Long lastProgress = lastPercents.get(key);
                if (lastProgress == null || currentProgress != lastProgress) {
                    lastPercents.put(key, currentProgress);
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }

    }

    public interface ProgressListener {
        void onProgress(HttpUrl url, long bytesRead, long totalBytes);
    }

    public interface ProgressCallback {
        void update(long bytesRead, long totalBytes);
        /**
         * Step size in percent; 0 turns throttling off.
         */
        float getScale();
    }
}
