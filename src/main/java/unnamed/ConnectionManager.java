/*
 * Process-wide singleton that posts work to the main thread through one Handler. Because of that,
 * dialog changes and listener calls run in the order they were requested. It keeps one loading
 * dialog and one progress dialog, and a second request while one is showing is ignored. It also
 * starts background tasks after passing each one to its owner, and wires taps and gestures on
 * views. Permission, network and file-sharing calls go through PermissionUtils, NetworkUtils and
 * FileProvider.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.sylebex.pictureframes.photoframes.R;

import java.io.File;
import java.util.Random;

/**
 * The app's shared helper: loading and progress dialogs, background tasks, work posted to the
 * main thread, taps on views, permissions, the network state and bitmap scaling.
 */
public class ConnectionManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ConnectionManager instance;

    /**
     * One main-looper handler for all posted work, so posts run first in, first out.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * Held apart from progressDialog so the two dialogs can be shown and hidden independently.
     */
    private ProgressDialog loadingDialog;
    private ProgressDialog progressDialog;

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Called once the launcher screen starts; ads never load, so nothing has to be prepared.
     */
    public void init(Activity activity) {
    }

    // ---- work on the main thread

    public void post(final AdCloseListener listener) {
        // The listener is always posted, never called inline, so even a caller on the main thread
        // sees it run after the current call returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }

    /**
     * delayMillis is counted from this call; 0 behaves like post.
     */
    public void runDelayed(final AdCloseListener listener, int delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        }, delayMillis);
    }

    /**
     * Shows an interstitial when one is loaded, then runs the listener; none ever loads, so the
     * listener runs straight away on the main thread.
     */
    public void showAd(AdCloseListener listener) {
        // Because the listener is posted, it runs after showAd returns, not inside it.
        post(listener);
    }

    /**
     * A rewarded video that is not available reports itself closed.
     */
    public void showRewardedVideo(AdCloseListener listener) {
        post(listener);
    }

    /**
     * Ends a download that failed: the progress dialog goes, then the listener runs.
     */
    public void close(AdCloseListener listener) {
        // hideProgress posts its dismissal before post queues the listener, and the handler is
        // FIFO, so the dialog is gone when the listener runs.
        hideProgress();
        post(listener);
    }

    /**
     * A download that failed: the progress dialog goes and the "load failed" dialog shows; the
     * listener runs once it is closed.
     */
    public void showLoadFailed(final Activity activity, final AdCloseListener listener) {
        // The dismissal is queued before the dialog is built, so the progress dialog never shows
        // beneath it.
        hideProgress();
        handler.post(new Runnable() {
            @Override
            public void run() {
                new android.app.AlertDialog.Builder(activity)
                        .setMessage(R.string.message_load_failed)
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                listener.onAdClosed();
                            }
                        })
                        .show();
            }
        });
    }

    // ---- background tasks: each task is handed to its owner, which may cancel it, then started

    public void executeTask(ConnectionCallback callback, TaskCallback taskCallback) {
        // The owner receives the task before execute, so it can keep it for later cancellation.
        ImageTask task = new ImageTask(callback);
        taskCallback.onTaskCreated(task);
        task.execute();
    }

    public void executeTask(BackgroundWork work, TaskCallback taskCallback) {
        WorkTask task = new WorkTask(work);
        taskCallback.onTaskCreated(task);
        task.execute();
    }

    public void executeTask(AdCallback callback, TaskCallback taskCallback) {
        BlurTask task = new BlurTask(callback);
        taskCallback.onTaskCreated(task);
        task.execute();
    }

    /**
     * Same order as the other overloads, but the task goes to a collector instead of a
     * TaskCallback.
     */
    public void executeTask(AlbumLoadCallback callback, TaskCollector collector) {
        FileTask task = new FileTask(callback);
        collector.collect(task);
        task.execute();
    }

    public void executeTask(RatioListListener listener, CropTaskCallback callback) {
        CropTask task = new CropTask(listener);
        callback.onCropTaskReady(task);
        task.execute();
    }

    // ---- dialogs; callers may be on any thread, and at most one of each kind is shown

    public void showLoading(Activity activity) {
        showLoading(activity, activity.getString(R.string.loading));
    }

    public void showLoading(final Activity activity, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A dialog already showing is left as it is, and the new message is dropped.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    return;
                }
                // No dialog is created for an activity that is finishing.
                if (activity.isFinishing()) {
                    return;
                }
                loadingDialog = new ProgressDialog(activity);
                loadingDialog.setMessage(message);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Cleared even when the dialog was not showing, so the next showLoading always
                // starts fresh.
                loadingDialog = null;
            }
        });
    }

    public void showProgress(final Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    return;
                }
                // Unlike showLoading, this does not check whether the context's activity is
                // finishing.
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // A max of 100 lets setProgress take a percentage directly; for example, 45 fills
                // 45 of 100.
                progressDialog.setMax(100);
                progressDialog.setMessage(context.getString(R.string.loading));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    public void setProgress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Posts run in order, so a setProgress issued right after showProgress finds the
                // dialog; one issued after hideProgress is ignored.
                if (progressDialog != null) {
                    progressDialog.setProgress(percent);
                }
            }
        });
    }

    public void hideProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        });
    }

    // ---- taps: a press dims the view, a tap (or performClick) calls the listener once

    public void setTouchListener(View view, final TouchListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    // The view dims to 60 % while pressed and returns to full opacity on release
                    // or cancel.
                    v.setAlpha(0.6f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1.0f);
                }
                // Returning false leaves the event to the view's own handling, which is what turns
                // a tap into the click below.
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.uptimeMillis();
                // The listener gets a synthetic ACTION_UP at (0, 0), not the real touch point.
                listener.onTouch(v, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            }
        });
    }

    public void setTouchListener(View view, final TouchCallback callback) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    callback.onPress(v, event);
                } else if (action == MotionEvent.ACTION_UP && !isInside(v, event)) {
                    callback.onRelease(v, event);
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    callback.onCancel(v, event);
                }
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.uptimeMillis();
                callback.onTap(v, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            }
        });
    }

    public void setGestureListener(View view, final GestureListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        listener.onActionDown(v, event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        listener.onActionMove(v, event);
                        break;
                    case MotionEvent.ACTION_UP:
                        listener.onActionUp(v, event);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        listener.onActionCancel(v, event);
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so a click listener on this view would
                // never fire.
                return true;
            }
        });
    }

    private static boolean isInside(View view, MotionEvent event) {
        // The event's coordinates are local to the view, so the bounds run from (0, 0) to its
        // width and height.
        return event.getX() >= 0 && event.getY() >= 0 && event.getX() <= view.getWidth()
                && event.getY() <= view.getHeight();
    }

    // ---- permissions

    public boolean hasPermission(Activity activity, String permission) {
        return PermissionUtils.hasPermission(activity, permission);
    }

    public void requestPermission(Activity activity, String permission, int requestCode) {
        PermissionUtils.requestPermission(activity, permission, requestCode);
    }

    /**
     * With showRationale the user is told why first, and asked when they agree.
     */
    public void requestPermission(final Activity activity, final String permission, final int requestCode,
                                  boolean showRationale) {
        // Without a rationale the system prompt is shown at once.
        if (!showRationale) {
            requestPermission(activity, permission, requestCode);
            return;
        }
        // The request is made only when the rationale dialog's button is clicked.
        PermissionUtils.showRationaleDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermission(activity, permission, requestCode);
            }
        });
    }

    /**
     * True when the permission is held; otherwise asks for it and returns false.
     */
    public boolean checkOrRequestPermission(Activity activity, int requestCode, String permission) {
        // When the permission is missing, the answer arrives later in the activity's
        // permission-result callback under requestCode.
        if (hasPermission(activity, permission)) {
            return true;
        }
        requestPermission(activity, permission, requestCode);
        return false;
    }

    public void showSettingsDialog(final Activity activity, boolean cancelable) {
        PermissionUtils.showSettingsDialog(activity);
    }

    // ---- misc

    public boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    /**
     * A random number from min (inclusive) to max (exclusive).
     */
    public int randomInt(int min, int max) {
        // For example, min 3 and max 7 gives 3 + nextInt(4), so 3 to 6; nextInt throws
        // IllegalArgumentException when max is not greater than min.
        return min + random.nextInt(max - min);
    }

    /**
     * Scales the bitmap to the given size; the height comes first.
     */
    public Bitmap resizeBitmap(Bitmap bitmap, int height, int width) {
        // createScaledBitmap takes width before height, so the two arguments swap places here;
        // true turns on bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public void shareImage(Activity activity, String imagePath, String subject, String text) {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for that authority.
        Uri uri = FileProvider.getUriForFile(activity, StringConstants.fileProviderAuthority, new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Without the read grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The subject is used both as the share subject and as the chooser's title.
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
