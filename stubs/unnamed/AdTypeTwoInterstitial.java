// Stand-in for the app's AdTypeTwoInterstitial wrapper over an interstitial ad SDK: never loaded; a load reports failure later on the main looper.
package unnamed;

public class AdTypeTwoInterstitial extends StandInInterstitial {
}
