// Stand-in for the app's PrimaryInterstitial wrapper over an interstitial ad SDK: never loaded; a load reports failure later on the main looper.
package unnamed;

public class PrimaryInterstitial extends StandInInterstitial {
}
