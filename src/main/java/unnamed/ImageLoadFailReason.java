package unnamed;

/**
 * Why an ImageLoader.loadImage call failed: the exception the loader reported, if any.
 */
public class ImageLoadFailReason {
    public final Exception cause;

    public ImageLoadFailReason(Exception cause) {
        this.cause = cause;
    }

    public Exception getCause() {
        return cause;
    }
}
