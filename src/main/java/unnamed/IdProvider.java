package unnamed;

/**
 * The id the sticker catalogue is opened with: this app's own.
 */
public class IdProvider {

    public static String getDefaultId() {
        return AppConstants.APP_CODE;
    }
}
