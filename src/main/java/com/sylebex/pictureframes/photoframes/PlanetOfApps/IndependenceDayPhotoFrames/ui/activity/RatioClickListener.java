/*
 * Handles a touch on one ratio item by remembering the item's index and showing an interstitial ad
 * through ConnectionManager. RatioSelectRunnable applies that ratio once the ad closes.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import unnamed.ConnectionManager;
import unnamed.TouchListener;

public class RatioClickListener implements TouchListener {
    public final int index;
    public final RatioListBuilder ratioListBuilder;

    public RatioClickListener(RatioListBuilder ratioListBuilder, int index) {
        this.ratioListBuilder = ratioListBuilder;
        this.index = index;
    }

    @Override
    public void onTouch(View v, MotionEvent event) {

        ConnectionManager.getInstance().showAd(new RatioSelectRunnable(this));
    }
}
