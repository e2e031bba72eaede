/*
 * Receives a FileTask from whatever creates it.
 */
package unnamed;

public interface TaskCollector {
    void collect(FileTask task);
}
