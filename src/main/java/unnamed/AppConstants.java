package unnamed;

/**
 * The app's identity towards its back end and the keys it keeps registration data under.
 */
public class AppConstants {
    public static final String APP_CODE = "pf-independence-day";
    public static final String APP_CATEGORY = "photo_frames";
    public static final String APP_VERSION = "1.0";
    public static final double DEFAULT_APP_VERSION = 1.0;

    public static final String KEY_FCM_TOKEN = "fcm_token";
    public static final String KEY_REGISTRATION_ID = "registration_id";
    public static final String PREF_APP_VERSION = "app_version";

    public static final String PARAM_KEY = "app_code";
    public static final String PARAM_CODE = "code";
}
