package unnamed;

import android.os.AsyncTask;

/**
 * Runs a ConnectionCallback: onBackground off the main thread, then onComplete on it.
 */
public class ImageTask extends AsyncTask<Void, Void, Void> {
    public final ConnectionCallback callback;

    public ImageTask(ConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        callback.onBackground(true);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        callback.onComplete();
    }
}
