// Stand-in for the app's InterstitialAdHelper wrapper over an interstitial ad SDK: never loaded; a load reports failure later on the main looper.
package unnamed;

public class InterstitialAdHelper extends StandInInterstitial {
}
