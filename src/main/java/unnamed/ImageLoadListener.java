package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The stages of one ImageLoader.loadImage call. The target is the request it was made for.
 */
public abstract class ImageLoadListener {
    public final Object target;

    public ImageLoadListener(Object target) {
        this.target = target;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    public void onLoadingFailed(String imageUri, View view, ImageLoadFailReason failReason) {
    }
}
