/*
 * Handles a tap on one layout thumbnail by posting a LayoutSelectCallback. The selection change
 * itself runs inside that callback, not here.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.RelativeLayout;

import unnamed.ConnectionManager;

public class LayoutClickListener implements View.OnClickListener {
    public final ListLayout owner;
    public final RelativeLayout item;
    /**
     * 1-based, matching the thumbnail file name, so the first item is 1.png.
     */
    public final int position;

    public LayoutClickListener(ListLayout owner, RelativeLayout item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ConnectionManager.getInstance().post(new LayoutSelectCallback(this));
    }
}
