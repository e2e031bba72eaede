// Stand-in for the app's AltInterstitialAdHelper wrapper over an interstitial ad SDK: never loaded; a load reports failure later on the main looper.
package unnamed;

public class AltInterstitialAdHelper extends StandInInterstitial {
}
