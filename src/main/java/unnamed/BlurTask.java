package unnamed;

import android.os.AsyncTask;

/**
 * Runs the callback's work in the background, then its completion on the UI thread.
 */
public class BlurTask extends AsyncTask<Void, Void, Void> {
    public final AdCallback callback;

    public BlurTask(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        callback.onAdResult(true);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        callback.onAdClosed();
    }
}
