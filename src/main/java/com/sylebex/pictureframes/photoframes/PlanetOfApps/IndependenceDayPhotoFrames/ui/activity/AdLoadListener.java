/*
 * Handles banner ad events for the crop screen. When an ad loads, it posts a HideLoadingRunnable
 * to the UI thread, and that runnable uses the layout and text view held here. The other ad events
 * do no work.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AdManager;

public class AdLoadListener implements AdManager.AdListener {
    public final CropActivity activity;
    public final LinearLayout layout;
    public final TextView textView;

    public AdLoadListener(CropActivity activity, LinearLayout layout, TextView textView) {
        this.activity = activity;
        this.layout = layout;
        this.textView = textView;
    }

    @Override
    public void onAdLoaded() {
        this.activity.runOnUiThread(new HideLoadingRunnable(this));
    }

    @Override
    public void onAdFailed() {
        // A failed load posts an empty task, so the loading text stays visible, since only
        // onAdLoaded hides it.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }
}
