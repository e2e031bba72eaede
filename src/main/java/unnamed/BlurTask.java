package unnamed;

/**
 * An ImageTask for an AdCallback: onAdResult in the background, then onAdClosed on the UI thread.
 */
public class BlurTask extends ImageTask {
    public BlurTask(AdCallback callback) {
        super(() -> callback.onAdResult(true), callback::onAdClosed);
    }
}
