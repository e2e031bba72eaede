package unnamed;

import android.os.AsyncTask;

/**
 * Builds the ratio list in the background and attaches it on the UI thread.
 */
public class CropTask extends AsyncTask<Void, Void, Void> {
    public final RatioListListener listener;

    public CropTask(RatioListListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        listener.build(true);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        listener.attach();
    }
}
