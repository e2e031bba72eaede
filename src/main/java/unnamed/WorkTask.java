package unnamed;

/**
 * An ImageTask for a BackgroundWork: doWork off the main thread, then onDone on it.
 */
public class WorkTask extends ImageTask {
    public WorkTask(BackgroundWork work) {
        super(() -> work.doWork(true), work::onDone);
    }
}
