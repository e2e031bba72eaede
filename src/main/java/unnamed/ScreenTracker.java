package unnamed;

import android.app.Activity;

/**
 * Records whether a screen is in front ("1") or not ("0") under a key named after it.
 */
public class ScreenTracker {
    public String stateKey;

    public ScreenTracker(Activity activity) {
        stateKey = "SCREEN_STATE_" + activity.getClass().getSimpleName();
    }

    public void setValue(String key, String value) {
        PreferenceUtils.putString(key, value);
    }
}
