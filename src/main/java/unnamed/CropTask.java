package unnamed;

/**
 * An ImageTask that builds the ratio list in the background and attaches it on the UI thread.
 */
public class CropTask extends ImageTask {
    public CropTask(RatioListListener listener) {
        super(() -> listener.build(true), listener::attach);
    }
}
