/*
 * A GridLayoutManager whose vertical scrolling can be turned off through scrollEnabled.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    /**
     * Starts false, so the grid does not scroll vertically until this is set true.
     */
    public boolean scrollEnabled;

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    protected CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
