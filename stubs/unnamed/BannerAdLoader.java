// Stand-in for the app's banner-ad loader over the ad SDKs: no ad ever loads, so the containers stay empty.
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

public class BannerAdLoader {

    public void loadTopAd(Activity activity, LinearLayout container) {
    }

    public void loadDialogAd(Activity activity, LinearLayout container) {
    }

    public void loadBanner(Activity activity, LinearLayout container) {
    }
}
