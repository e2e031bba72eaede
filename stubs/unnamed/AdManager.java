// Stand-in for the app's ad hub over the ad SDKs (banner, native, rewarded): no ad ever loads; a load reports failure later on the main looper.
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdManager extends StandInAd {

    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void initialize() {
    }

    public void loadBanner(Activity activity, String unitId) {
        reportFailureLater();
    }

    public void showBanner(Activity activity, LinearLayout container, String placement) {
        reportFailureLater();
    }

    public void loadAd(Activity activity, LinearLayout container, String placement) {
        reportFailureLater();
    }

    public void dismiss() {
    }

    public void destroy(Activity activity) {
    }

    public void pause(Activity activity) {
    }

    public void resume(Activity activity) {
    }

    public boolean isRewardedAdLoaded() {
        return false;
    }

    public void showRewardedAd(RewardCallback callback) {
    }

    public void loadRewardedAd() {
    }

    public void registerActivity(Activity activity) {
    }

    public void unregisterActivity(Activity activity) {
    }

    public interface RewardCallback {
        void onRewardEarned();
    }
}
