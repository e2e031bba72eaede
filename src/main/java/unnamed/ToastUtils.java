/*
 * Keeps the context from init and shows short toasts with it; calling show before init passes a
 * null context to makeText.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown through the application context.
 */
public class ToastUtils {
    private static Context appContext;

    public static void init(Context context) {
        // Storing the application context instead of the one passed in keeps no activity alive.
        appContext = context.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(appContext.getString(resId));
    }
}
