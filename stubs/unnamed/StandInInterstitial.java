// Stand-in for the interstitial ad SDK that the app's interstitial wrappers share: never loaded; show does nothing.
package unnamed;

import android.app.Activity;

public class StandInInterstitial extends StandInAd {

    public void load(Activity activity) {
        reportFailureLater();
    }

    public void loadAd(Activity activity) {
        reportFailureLater();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
    }
}
