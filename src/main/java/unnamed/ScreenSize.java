package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, read from the display metrics when the app first uses it. size is
 * the side of the square canvas the editor works on.
 */
public class ScreenSize {
    public static int width;
    public static int height;
    public static int size;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        size = Math.min(width, height);
    }
}
