// Stand-in for the app's native-ad helper over the ad SDKs: no ad ever loads; a load reports failure later on the main looper.
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdHelper extends StandInAd {

    public void loadAd2(Activity activity, LinearLayout container, String placement) {
        reportFailureLater();
    }
}
