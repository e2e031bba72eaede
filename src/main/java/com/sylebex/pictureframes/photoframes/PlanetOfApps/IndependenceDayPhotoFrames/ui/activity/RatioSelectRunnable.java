/*
 * Applies the chosen ratio after the ad closes. It reads the point at the clicked index and
 * enables the aspect ratio on the activity's shared CropOptions. It then stores the point as an
 * (x, y) pair and pushes the options to the current crop fragment.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.graphics.Point;
import android.util.Pair;

import unnamed.AdCloseListener;

public class RatioSelectRunnable implements AdCloseListener {
    public final RatioClickListener ratioClickListener;

    public RatioSelectRunnable(RatioClickListener ratioClickListener) {
        this.ratioClickListener = ratioClickListener;
    }

    @Override
    public void onAdClosed() {

        Point point = CropActivity.getRatioPoints(this.ratioClickListener.ratioListBuilder.activity)[this.ratioClickListener.index];
        CropActivity.getCropOptions(this.ratioClickListener.ratioListBuilder.activity).aspectRatioEnabled = true;
        // For index 10 this stores the pair (10, 16) from Point(10, 16).
        CropActivity.getCropOptions(this.ratioClickListener.ratioListBuilder.activity).aspectRatio = new Pair<>(Integer.valueOf(point.x), Integer.valueOf(point.y));
        CropActivity.getCropFragment(this.ratioClickListener.ratioListBuilder.activity).setCropOptions(CropActivity.getCropOptions(this.ratioClickListener.ratioListBuilder.activity));
    }
}
