// Stand-in for the app's shared interstitial manager over the ad SDKs: never loaded; show does nothing.
package unnamed;

public class InterstitialAdManager {

    private static InterstitialAdManager instance;

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd(OnAdClosedListener listener) {
    }

    public interface OnAdClosedListener {
        void onAdClosed();
    }
}
