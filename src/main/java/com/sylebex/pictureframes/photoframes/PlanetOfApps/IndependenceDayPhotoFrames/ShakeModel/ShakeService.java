/*
 * Tracks a shake signal from the accelerometer while the service runs. Starting the service
 * fetches the sensor manager and registers this service for accelerometer events. Each event then
 * updates the current and previous magnitudes and a filtered value, which are only stored in
 * public fields. Destroying the service unregisters it.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ShakeModel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

public class ShakeService extends Service implements SensorEventListener {
    public Sensor accelerometer;
    public float currentAcceleration;
    public float filteredAcceleration;
    public float lastAcceleration;
    public SensorManager sensorManager;

    public ShakeService() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        this.lastAcceleration = this.currentAcceleration;
        this.currentAcceleration = (float) Math.sqrt((x * x) + (y * y) + (z * z));
        // Keeps 90% of the old filtered value and adds the change in magnitude, so steady readings
        // decay toward zero: filtered 2.0, last 10 and current 12 give 1.8 + 2 = 3.8.
        this.filteredAcceleration = (this.filteredAcceleration * 0.9f) + (this.currentAcceleration - this.lastAcceleration);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Vibrator shakeVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A Handler created here uses the calling thread's looper, so events arrive on the thread
        // running onStartCommand.
        this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_UI, new Handler());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onStartCommand never ran.
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        }
    }
}
