// Stand-in for the app's ad SDK start-up and preloading: there is no ad SDK here, so nothing is set up or preloaded.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AdsLoader {

    public static void init(Context context) {
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void load(Activity activity) {
    }

    public static void loadAds(Activity activity) {
    }
}
