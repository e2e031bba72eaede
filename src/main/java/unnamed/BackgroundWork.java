package unnamed;

/**
 * Work run by ConnectionManager.executeTask: doWork off the main thread, onDone on it.
 */
public interface BackgroundWork {
    void doWork(boolean flag);

    void onDone();
}
