// Stand-in for the app's InterstitialAd wrapper over an interstitial ad SDK: never loaded; a load reports failure later on the main looper.
package unnamed;

public class InterstitialAd extends StandInInterstitial {

    public interface Listener extends AdListener {
    }
}
