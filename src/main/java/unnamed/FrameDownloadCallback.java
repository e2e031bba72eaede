package unnamed;

import android.graphics.Bitmap;

public interface FrameDownloadCallback {
    void onStart(String url);

    void onComplete(Bitmap bitmap);

    void onFailed();

    void onProgress(int percent);
}
