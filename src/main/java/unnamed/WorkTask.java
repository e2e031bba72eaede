package unnamed;

import android.os.AsyncTask;

/**
 * Runs a BackgroundWork: doWork off the main thread, then onDone on it.
 */
public class WorkTask extends AsyncTask<Void, Void, Void> {
    public final BackgroundWork work;

    public WorkTask(BackgroundWork work) {
        this.work = work;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        work.doWork(true);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        work.onDone();
    }
}
