// Stand-in for the app's InterstitialAdSecondary wrapper over an interstitial ad SDK: never loaded; a load reports failure later on the main looper.
package unnamed;

public class InterstitialAdSecondary extends StandInInterstitial {

    public interface Listener extends AdListener {
    }
}
