package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A cancellable background task: the callback's onBackground runs on a worker thread, then its
 * onComplete on the main thread unless the task was cancelled first.
 */
public class FileTask {
    private final AlbumLoadCallback callback;
    private volatile boolean cancelled;
    private Thread thread;

    public FileTask(AlbumLoadCallback callback) {
        this.callback = callback;
    }

    public void execute(final boolean succeed) {
        final Handler handler = new Handler(Looper.getMainLooper());
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onBackground(succeed);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) callback.onComplete();
                    }
                });
            }
        });
        thread.start();
    }

    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (mayInterruptIfRunning && thread != null) thread.interrupt();
    }
}
