package unnamed;

/**
 * Receives the task ConnectionManager starts, so its owner can cancel it later.
 */
public interface TaskCallback {
    default void onTaskCreated(ImageTask task) {
    }

    default void onTaskCreated(WorkTask task) {
    }

    default void onTaskCreated(BlurTask task) {
    }
}
