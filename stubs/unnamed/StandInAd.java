// Stand-in for the ad SDK load callbacks that the app's ad wrappers share: no ad ever loads; a load reports failure later on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class StandInAd {

    private AdListener listener;

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    protected void reportFailureLater() {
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

        void onAdOpened();

        void onAdClosed();

        void onAdFailed();
    }
}
