package unnamed;

/**
 * The picker's name for a ConnectionCallback: onBackground on a worker thread, then onComplete on
 * the main thread.
 */
public interface AlbumLoadCallback extends ConnectionCallback {
}
