package unnamed;

/**
 * Work for ConnectionManager.executeTask: onBackground runs on a worker thread, then onComplete on the
 * main thread.
 */
public interface AlbumLoadCallback {
    void onBackground(boolean succeed);

    void onComplete();
}
