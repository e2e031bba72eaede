// Stand-in for the app's InterstitialAd wrapper over an interstitial ad SDK: never loaded; a load reports failure later on the main looper.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
    }

    public interface Listener {
        void onAdLoaded();

        void onAdOpened();

        void onAdClosed();

        void onAdFailed();
    }
}
