package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.ViewFinder;

public class ListFrameFragment_ViewBinding implements Unbinder {
    public ListFrameFragment_ViewBinding(final ListFrameFragment listFrameFragment, View view) {
        listFrameFragment.mGridFrames = ViewFinder.findRequiredViewAsType(view, R.id.grid_photo_Frames, "field 'mGridFrames'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
