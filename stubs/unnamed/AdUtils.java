// Stand-in for the app's ad preloading helper: there is no ad SDK here, so nothing is preloaded.
package unnamed;

import android.app.Activity;

public class AdUtils {

    public static void prepare(Activity activity) {
    }
}
