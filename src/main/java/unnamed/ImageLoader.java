package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.widget.Glide.OkHttpProgressGlideModule;

import okhttp3.HttpUrl;

/**
 * The app's image loader, over Glide. with(context).load(model) builds a request for a view or a
 * target; loadImage downloads a picture and reports its start, progress and result.
 */
public class ImageLoader {
    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public <T> ImageRequest<T> load(T model) {
        return new ImageRequest<T>(context, model);
    }

    public static ImageRequest<String> createRequest(Context context, String url) {
        return with(context).load(url);
    }

    /**
     * Downloads url as a bitmap through the OkHttp client of OkHttpProgressGlideModule, which
     * reports the bytes read to the progress listener on the main thread.
     */
    public static void loadImage(Context context, final String url, final ImageLoadListener listener,
                                 final ImageLoadProgressListener progressListener) {
        String address = AppConfig.url(url);
        HttpUrl httpUrl = HttpUrl.parse(address);
        final String key = httpUrl == null ? address : httpUrl.toString();
        OkHttpProgressGlideModule.ProgressTracker.listeners.put(key, new OkHttpProgressGlideModule.ProgressCallback() {
            @Override
            public void update(long bytesRead, long totalBytes) {
                progressListener.onProgressUpdate(url, null, (int) bytesRead, (int) totalBytes);
            }

            @Override
            public float getScale() {
                return 1.0f;
            }
        });
        listener.onLoadingStarted(url, null);
        Glide.with(context).load(new GlideUrl(address)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                OkHttpProgressGlideModule.ProgressTracker.removeKey(key);
                listener.onLoadingComplete(url, null, bitmap);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                OkHttpProgressGlideModule.ProgressTracker.removeKey(key);
                listener.onLoadingFailed(url, null, new ImageLoadFailReason(e));
            }
        });
    }
}
