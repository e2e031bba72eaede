package unnamed;

import android.os.AsyncTask;

/**
 * The app's background task: its work runs off the main thread, then its end on it (not once
 * cancelled). Built from a ConnectionCallback: onBackground, then onComplete.
 */
public class ImageTask extends AsyncTask<Void, Void, Void> {
    private final Runnable work;
    private final Runnable end;

    public ImageTask(ConnectionCallback callback) {
        this(() -> callback.onBackground(true), callback::onComplete);
    }

    protected ImageTask(Runnable work, Runnable end) {
        this.work = work;
        this.end = end;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        work.run();
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        end.run();
    }
}
