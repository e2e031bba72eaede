// Stand-in for the app's native-ad wrapper over the ad SDKs: no ad ever loads, so the container stays empty.
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

public class NativeAd {

    public void load(Activity activity, LinearLayout container) {
    }
}
