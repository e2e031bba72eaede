/*
 * Sets the grid RecyclerView of a ListFrameFragment from its inflated layout; ButterKnife.bind in
 * onCreateView runs this, and a missing id fails with the field named.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ListFrameFragment_ViewBinding implements Unbinder {
    public ListFrameFragment_ViewBinding(final ListFrameFragment listFrameFragment, View view) {
        listFrameFragment.mGridFrames = Utils.findRequiredViewAsType(view, R.id.grid_photo_Frames, "field 'mGridFrames'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
