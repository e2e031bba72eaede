package unnamed;

/**
 * Preference keys shared between screens.
 */
public class AnalyticsConstants {
    // The ad variant ("0" or other).
    public static final String KEY_AD_TYPE = "AD_TYPE";

    public static final String AD_DATE = "AD_DATE";
    public static final String AD_DATA = "AD_DATA";
    public static final String RECOMMENDED_JSON = "RECOMMENDED_JSON";
    public static final String RECOMMENDED_DATE = "RECOMMENDED_DATE";
    public static final String KEY_USER_ID = "USER_ID";
    public static final String CACHE_KEY = "CACHE_KEY";

    public static final String SCREEN_KEY = "SCREEN_KEY";
    public static final String PREF_KEY = "DETAIL_KEY";
    public static final String LIST_FRAME_KEY = "LIST_FRAME_KEY";
    public static final String KEY_FILTER = "FILTER_KEY";
    public static final String KEY_LIST_LAYOUT = "LIST_LAYOUT_KEY";
}
