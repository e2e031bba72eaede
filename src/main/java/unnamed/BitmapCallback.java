package unnamed;

import android.graphics.Bitmap;

/**
 * Result of FileUtils.loadImage: the loaded bitmap, or a failure.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();
}
