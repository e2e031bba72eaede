package unnamed;

/**
 * The picker's accepted picture suffixes: the same list as the saved-photo gallery's.
 */
public class ImageExtensions {
    public static final String[] EXTENSIONS = StringConstants.IMAGE_EXTENSIONS;
}
