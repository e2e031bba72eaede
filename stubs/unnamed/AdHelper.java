// Stand-in for the app's native-ad helper over the ad SDKs: no ad ever loads; a load reports failure later on the main looper.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

public class AdHelper {

    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd2(Activity activity, LinearLayout container, String placement) {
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

        void onAdClosed();

        void onAdOpened();
    }
}
