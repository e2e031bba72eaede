package unnamed;

import android.graphics.Bitmap;

/**
 * Receives the text dialog's rendered text.
 */
public interface TextResultListener {
    void onResult(Bitmap bitmap);
}
