// Stand-in for the app's banner-ad manager over the ad SDKs: no ad ever loads; a load reports failure later on the main looper.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

public class BannerAdManager {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, LinearLayout container, String placement) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });
    }

    public interface Listener {
        void onAdFailed();

        void onAdLoaded();

        void onAdOpened();

        void onAdClosed();
    }
}
