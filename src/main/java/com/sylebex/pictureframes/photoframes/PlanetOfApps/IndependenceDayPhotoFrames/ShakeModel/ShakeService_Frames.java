/*
 * Changes the photo editor's frame at random when the device is shaken. onStartCommand must run
 * first: it stores the application context, the vibrator and the PhotoFrames from the intent, then
 * registers for accelerometer events. Each event updates a filtered acceleration. When that value
 * passes 11 while unlocked, the service locks, drops "Ad" entries from the first frame list, picks
 * a random frame and downloads it. The bitmap is shown and sized through static views on
 * PhotoEditorActivity, then a vibration runs and the lock clears after it. A failed download
 * clears the lock at once.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ShakeModel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;

import java.util.Locale;
import java.util.Random;

import unnamed.ImageLoadFailReason;
import unnamed.AdCloseListener;
import unnamed.ConnectionManager;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.FrameDownloadCallback;
import unnamed.ImageLoadProgressListener;
import unnamed.ScreenSize;

public class ShakeService_Frames extends Service implements SensorEventListener {
    public static SensorEventListener sensorListener;
    public static SensorManager sensorManager;
    public Sensor accelerometer;
    public Context appContext;
    public float currentAcceleration;
    public float filteredAcceleration;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set while a frame is loading and being shown; shakes are ignored until failure or the end of
     * the vibration clears it.
     */
    public boolean isShakeLocked;
    public float lastAcceleration;
    /**
     * Added to the random index; nothing here changes it from 0, so picks range over the whole
     * list.
     */
    public int offset = 0;

    public PhotoFrames photoFrames;
    public String selectedFrame;
    public Vibrator vibrator;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float shakeXValue = event.values[0];
        float shakeYValue = event.values[1];
        float shakeZValue = event.values[2];
        this.lastAcceleration = this.currentAcceleration;
        
        this.currentAcceleration = (float) Math.sqrt((shakeXValue * shakeXValue) + (shakeYValue * shakeYValue) + (shakeZValue * shakeZValue));
        float delta = this.currentAcceleration - this.lastAcceleration;
        // Steady readings let the value decay toward zero, and quick changes in magnitude build it
        // up.
        this.filteredAcceleration = (this.filteredAcceleration * 0.9f) + delta;




        // Example: filtered 5, last 9.8 and current 17 give 4.5 + 7.2 = 11.7, which triggers a
        // change.
        if (this.filteredAcceleration > 11.0f && !isShakeLocked) {
            isShakeLocked = true;
                // Remove all "Ad" from list before performing Random
            for(int i=0;i<photoFrames.getDefines().get(0).getFrames().size(); i++){
                String frameName= photoFrames.getDefines().get(0).getFrames().get(i);
                if(frameName.equals("Ad"))
                {
                    photoFrames.getDefines().get(0).getFrames()
                            .remove(i);
                    i--;
                }
            }

            Random random = new Random();
            // nextInt(size) gives 0 to size-1; if every entry was "Ad", the list is empty and
            // nextInt throws IllegalArgumentException.
            int index = offset + random.nextInt(photoFrames.getDefines().get(0).getFrames().size());
            selectedFrame = photoFrames.getDefines().get(0).getFrames().get(index);
            // The URL joins the fixed base, the folder and the frame name with no separator added.
            loadFrameImage(String.format(Locale.getDefault(),"%s%s%s", "http://www.content.example/uploads/PhotoFrames/", photoFrames.getFolder(), selectedFrame),
                    new FrameDownloadCallback() {
                        @Override
                        public void onStart(String path) {
                            ConnectionManager.getInstance().showProgress(PhotoEditorActivity.instance);

                        }

                        @Override
                        public void onComplete(Bitmap bitmap) {
                            // Shows and sizes the bitmap first; the 100 ms vibration then keeps
                            // the lock set until it ends.
                            applyBitmapFromService(ShakeService_Frames.this,bitmap);
                            vibrateAndResetCooldown(100);

                            Toast.makeText(getAppContext(ShakeService_Frames.this), "Frames changed by shaking", Toast.LENGTH_SHORT).show();

                            ConnectionManager.getInstance().hideProgress();

                        }

                        @Override
                        public void onFailed() {
                            // No frame is applied on failure; the next shake may try again.
                            isShakeLocked = false;
                            ConnectionManager.getInstance().close(new AdCloseListener() {
                                @Override
                                public void onAdClosed() {

                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress) {
                            ConnectionManager.getInstance().setProgress(progress);
                        }
                    });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.appContext = getApplicationContext();
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // onSensorChanged reads photoFrames as soon as a shake passes the threshold.
        this.photoFrames = (PhotoFrames) intent.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorListener = this;
        this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_UI, new Handler());
        // The frames come only with a starting intent, so the system does not restart a killed
        // service without one; the editor starts it again on resume.
        return START_NOT_STICKY;
    }

    public static Context getAppContext(ShakeService_Frames shakeServiceFrames) {
        return shakeServiceFrames.appContext;
    }

    /**
     * One duration sets both the vibration and the cooldown, so vibrate(100) clears the lock 100
     * ms later on the main looper.
     */
    public void vibrateAndResetCooldown(long duration) {
        this.vibrator.vibrate(duration);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShakeService_Frames.this.isShakeLocked = false;
                
            }
        }, duration);
    }


    public static void applyBitmapFromService(ShakeService_Frames shakeServiceFrames,Bitmap bitmap) {
        shakeServiceFrames.displayFrameBitmap(bitmap);
    }

    public final void displayFrameBitmap(Bitmap bitmap) {

        PhotoEditorActivity.frameView.setImageBitmap(bitmap);
        int width = ScreenSize.width;
        // Fits the frame to the screen width, keeping the aspect ratio with integer division. If
        // that is taller than the frame view's nonzero height, the height is clamped and the width
        // rescaled. Screen 1080 and a 1000x1500 bitmap give 1620; with a frame view height of 1200
        // the result is 800x1200.
        int height = (bitmap.getHeight() * width) / bitmap.getWidth();
        if (height > PhotoEditorActivity.frameView.getHeightFrameView() && PhotoEditorActivity.frameView.getHeightFrameView() != 0) {
            height = PhotoEditorActivity.frameView.getHeightFrameView();
            width = (bitmap.getWidth() * height) / bitmap.getHeight();
        }
        // The same size goes to the zoom layout, the sticker view and the collage background, then
        // to the collage manager after the onFrameReady hook.
        setDisplayViewSize(width, height);
        setHiddenViewSize(width, height);
        setPreviewSize(width, height);
        onFrameReady();
        PhotoEditorActivity.collageManager.setFrameSize(width, height);

    }

    public final void setPreviewSize(int width, int height) {
        PhotoEditorActivity.collageBackgroundLayout.getLayoutParams().width = width;
        PhotoEditorActivity.collageBackgroundLayout.getLayoutParams().height = height;
        PhotoEditorActivity.collageBackgroundLayout.setVisibility(View.VISIBLE);
    }

    public final void setDisplayViewSize(int width, int height) {
        PhotoEditorActivity.zoomLayout.getLayoutParams().width = width;
        PhotoEditorActivity.zoomLayout.getLayoutParams().height = height;
        PhotoEditorActivity.zoomLayout.requestLayout();
    }

    public final void setHiddenViewSize(int width, int height) {
        PhotoEditorActivity.stickerView.getLayoutParams().width = width;
        PhotoEditorActivity.stickerView.getLayoutParams().height = height;
    }

    /**
     * Empty hook, run after the views are resized and before the collage manager gets the size;
     * subclasses may override it.
     */
    public void onFrameReady() {

    }

    public final void loadFrameImage(final String url, final FrameDownloadCallback callback) {
        // Runs synchronously, before the load is requested.
        callback.onStart(url);
        ImageLoader.loadImage(this.appContext, url,
                new ImageLoadListener(ImageLoader.createRequest(this.appContext, url)) {
                    // Only completion and failure reach the callback; start and cancel events are
                    // ignored.
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        callback.onComplete(loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, ImageLoadFailReason failReason) {
                        callback.onFailed();
                    }
                }, new ImageLoadProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Percentage from current and total: 512 of 2048 gives 25. With total 0,
                        // the float division yields Infinity or NaN, which the int cast turns into
                        // Integer.MAX_VALUE or 0.
                        callback.onProgress((int) ((((float) current) / ((float) total)) * 100.0f));
                    }
                });
    }
}
