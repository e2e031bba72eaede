/*
 * Sets up the app process. MultiDex is installed when the base context is attached. onCreate then
 * initializes, in this order and with the application context, the preferences, the app
 * initializer, toasts, the API configuration, the ad loader in test mode, a VM policy and
 * Firebase.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;

import unnamed.AdsLoader;
import unnamed.ApiConfig;
import unnamed.AppInitializer;
import unnamed.PreferenceUtils;
import unnamed.ToastUtils;

public class GlobalApplication extends Application {

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs in attachBaseContext, so MultiDex.install completes before onCreate and before
        // every initializer below.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtils.init(getApplicationContext());
        AppInitializer.init(getApplicationContext());
        ToastUtils.init(getApplicationContext());
        ApiConfig.init("http://203.0.113.10/", false);
        AdsLoader.init(getApplicationContext());
        AdsLoader.setTestMode(true);
        // A builder with no detect calls yields a policy that checks nothing, and setting it
        // replaces any VM policy set earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        FirebaseApp.initializeApp(getApplicationContext());
    }
}
