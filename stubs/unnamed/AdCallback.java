// The ad-gated task callback that ConnectionManager.executeTask drives (the ad SDK part is stood in): work result, then close.
package unnamed;

public interface AdCallback {
    void onAdResult(boolean result);

    void onAdClosed();
}
