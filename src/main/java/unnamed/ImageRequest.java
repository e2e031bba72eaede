package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

/**
 * The options of one image load; the Glide request is built when into() is called.
 */
public class ImageRequest<T> {
    public final Context context;
    public final T model;
    public boolean asBitmap;
    public boolean centerCrop;
    public boolean dontAnimate;
    public int animation;
    public int placeholder;
    public int error;
    public int fallback;
    public int width;
    public int height;
    public float thumbnail;
    public DiskCacheStrategy diskCacheStrategy;

    @SuppressWarnings("unchecked")
    public ImageRequest(Context context, T model) {
        this.context = context;
        this.model = model instanceof String ? (T) AppConfig.url((String) model) : model;
    }

    public ImageRequest<T> asBitmap() {
        asBitmap = true;
        return this;
    }

    public ImageRequest<T> centerCrop() {
        centerCrop = true;
        return this;
    }

    public ImageRequest<T> dontAnimate() {
        dontAnimate = true;
        return this;
    }

    public ImageRequest<T> animate(int animationRes) {
        animation = animationRes;
        return this;
    }

    public ImageRequest<T> placeholder(int drawableRes) {
        placeholder = drawableRes;
        return this;
    }

    public ImageRequest<T> error(int drawableRes) {
        error = drawableRes;
        return this;
    }

    public ImageRequest<T> fallback(int drawableRes) {
        fallback = drawableRes;
        return this;
    }

    public ImageRequest<T> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest<T> thumbnail(float sizeMultiplier) {
        thumbnail = sizeMultiplier;
        return this;
    }

    public ImageRequest<T> setDiskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public void into(ImageView view) {
        build().into(view);
    }

    @SuppressWarnings("unchecked")
    public void into(Target<Bitmap> target) {
        asBitmap = true;
        build().into(target);
    }

    @SuppressWarnings("rawtypes")
    private GenericRequestBuilder build() {
        DrawableTypeRequest<T> drawableRequest = Glide.with(context).load(model);
        GenericRequestBuilder request;
        if (asBitmap) {
            BitmapTypeRequest<T> bitmapRequest = drawableRequest.asBitmap();
            if (centerCrop) {
                bitmapRequest.centerCrop();
            }
            request = bitmapRequest;
        } else {
            if (centerCrop) {
                drawableRequest.centerCrop();
            }
            request = drawableRequest;
        }
        request.placeholder(placeholder).error(error).fallback(fallback);
        if (diskCacheStrategy != null) {
            request.diskCacheStrategy(diskCacheStrategy);
        }
        if (width != 0 && height != 0) {
            request.override(width, height);
        }
        if (thumbnail > 0) {
            request.thumbnail(thumbnail);
        }
        if (dontAnimate) {
            request.dontAnimate();
        } else if (animation != 0) {
            request.animate(animation);
        }
        return request;
    }
}
