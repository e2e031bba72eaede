/*
 * Applies a thumbnail selection in a ListLayout once the posted callback runs. Tapping the item
 * that is already selected does nothing; otherwise the highlight moves to the tapped item and the
 * selection listener gets its position. All state lives in the owner's selectedItem field, which
 * this callback reads and writes through ListLayout's static accessors.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.graphics.Color;
import android.widget.ImageView;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.AdCloseListener;

public class LayoutSelectCallback implements AdCloseListener {
    public final LayoutClickListener clickListener;

    public LayoutSelectCallback(LayoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        // Moves the red highlight from the previously selected item to the clicked one
        if (ListLayout.getSelectedItem(clickListener.owner) != clickListener.item) {
            // Null when the owner holds no selected item yet, so there is no old tint to clear.
            if (ListLayout.getSelectedItem(clickListener.owner) == null) {
                ListLayout.setSelectedItem(clickListener.owner, clickListener.item);
                ListLayout.tintLayoutImage(clickListener.owner, (ImageView) ListLayout
                        .getSelectedItem(clickListener.owner)
                        .findViewById(R.id.imageLayout), Color.RED);
                // The listener is optional; without it the highlight still moves but no position
                // is reported, while tapping the third item passes 3.
                if (ListLayout.getSelectionListener(clickListener.owner) != null) {
                    ListLayout.getSelectionListener(clickListener.owner)
                            .onGridSelected(clickListener.position);
                }
            } else {
                // The old item turns white again before the new one turns red.
                ListLayout.tintLayoutImage(clickListener.owner, (ImageView) ListLayout
                        .getSelectedItem(clickListener.owner)
                        .findViewById(R.id.imageLayout), Color.WHITE);
                // The field must change before the second tint, because that tint finds its image
                // through getSelectedItem.
                ListLayout.setSelectedItem(clickListener.owner, clickListener.item);
                ListLayout.tintLayoutImage(clickListener.owner, (ImageView) ListLayout
                        .getSelectedItem(clickListener.owner)
                        .findViewById(R.id.imageLayout), Color.RED);
                if (ListLayout.getSelectionListener(clickListener.owner) != null) {
                    ListLayout.getSelectionListener(clickListener.owner)
                            .onGridSelected(clickListener.position);
                }
            }
        }
    }
}
