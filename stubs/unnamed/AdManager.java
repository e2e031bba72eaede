// Stand-in for the app's ad hub over the ad SDKs (banner, native, rewarded): no ad ever loads; a load reports failure later on the main looper.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

public class AdManager {

    private static AdManager instance;

    private AdListener listener;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void initialize() {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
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

    private void reportFailureLater() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdFailed();

        void onAdOpened();

        void onAdClosed();
    }

    public interface RewardCallback {
        void onRewardEarned();
    }
}
