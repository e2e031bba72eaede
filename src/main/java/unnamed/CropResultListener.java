package unnamed;

import android.graphics.Bitmap;

public interface CropResultListener {
    void onCropped(Bitmap bitmap);
}
