// Stand-in for the app's native-ad loader over Google Mobile Ads: no ad ever loads; a load reports failure later on the main looper.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoader {

    private AdListener adListener;
    private NativeAdListener nativeAdListener;
    private AdLoadListener adLoadListener;

    public void setListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setListener(NativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    public void setAdLoadListener(AdLoadListener listener) {
        this.adLoadListener = listener;
    }

    public void load(Activity activity, LinearLayout container, String placement) {
        reportFailureLater();
    }

    public void loadAd2(Activity activity, LinearLayout container, String placement) {
        reportFailureLater();
    }

    public void loadAd(Activity activity) {
        reportFailureLater();
    }

    public void populateAdView(Activity activity, LinearLayout container, String placement, UnifiedNativeAd nativeAd) {
    }

    private void reportFailureLater() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailed();
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onAdFailedToLoad2();
                }
                if (adLoadListener != null) {
                    adLoadListener.onAdFailed();
                }
            }
        });
    }

    public interface AdListener {
        void onAdClosed();

        void onAdLoaded();

        void onAdOpened();

        void onAdFailed();
    }

    public interface NativeAdListener {
        void onAdLoaded();

        void onAdFailedToLoad2();

        void onAdClosed();

        void onAdOpened();
    }

    public interface AdLoadListener {
        void onAdLoaded(UnifiedNativeAd nativeAd);

        void onAdFailed();

        void onAdClosed();

        void onAdOpened();
    }
}
