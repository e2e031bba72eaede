// Stand-in for the app's start-up analytics tracker: events are dropped.
package unnamed;

import android.app.Activity;

public class StartupTracker {

    public static void track(Activity activity) {
    }
}
