/*
 * Runs on the UI thread after a banner ad loads. It turns the ad container white and removes the
 * loading text, using the views and activity held by the AdLoadListener that posted it.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;

import com.sylebex.pictureframes.photoframes.R;

public class HideLoadingRunnable implements Runnable {
    public final AdLoadListener adLoadListener;

    public HideLoadingRunnable(AdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    @Override
    public void run() {

        this.adLoadListener.layout.setBackgroundColor(this.adLoadListener.activity.getResources().getColor(R.color.white));
        // GONE, so the text also stops taking up space.
        this.adLoadListener.textView.setVisibility(View.GONE);
    }
}
