// Stand-in for the app's ad-configuration refresh from the ad network: there is no ad network here, so nothing changes.
package unnamed;

public class AdDataLoader {

    public static void refresh() {
    }
}
