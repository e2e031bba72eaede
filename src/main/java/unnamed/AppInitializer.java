package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * App-wide set-up at process start: the screen size that the editor and frames size themselves by.
 */
public final class AppInitializer {

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ScreenSize.width = metrics.widthPixels;
        ScreenSize.height = metrics.heightPixels;
        ScreenSize.size = Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
