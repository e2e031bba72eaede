// Stand-in for the app's banner-ad manager over the ad SDKs: no ad ever loads; a load reports failure later on the main looper.
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

public class BannerAdManager extends StandInAd {

    public void loadAd(Activity activity, LinearLayout container, String placement) {
        reportFailureLater();
    }

    public interface Listener extends AdListener {
    }
}
