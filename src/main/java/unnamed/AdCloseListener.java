package unnamed;

/**
 * Work handed to ConnectionManager that runs on the main thread once it is due (after an ad
 * closes, after a delay, or as soon as the main looper takes it).
 */
public interface AdCloseListener {
    void onAdClosed();
}
