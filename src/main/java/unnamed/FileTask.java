package unnamed;

/**
 * The ImageTask that the picker collects, so it can cancel its loads when it is destroyed.
 */
public class FileTask extends ImageTask {
    public FileTask(AlbumLoadCallback callback) {
        super(callback);
    }
}
