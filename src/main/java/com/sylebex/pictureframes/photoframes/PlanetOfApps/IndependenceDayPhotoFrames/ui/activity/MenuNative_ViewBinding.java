package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.ViewFinder;

public class MenuNative_ViewBinding implements Unbinder {
    /**
     * Assigns each LinearLayout field of target from the view with the matching id under view. The
     * string names the field being bound.
     */
    public MenuNative_ViewBinding(MenuNative target, View view) {
        target.btnAlbum = ViewFinder.findViewAsType(view, R.id.btnAlbum, "field 'btnAlbum'", LinearLayout.class);
        target.btnPhotoCollage = ViewFinder.findViewAsType(view, R.id.btnPhotoCollage, "field 'btnPhotoCollage'", LinearLayout.class);
        target.btnPhotoEditor = ViewFinder.findViewAsType(view, R.id.btnPhotoEditor, "field 'btnPhotoEditor'", LinearLayout.class);
        target.btnPhotoFrame = ViewFinder.findViewAsType(view, R.id.btnPhotoFrame, "field 'btnPhotoFrame'", LinearLayout.class);
        target.btnTattoo = ViewFinder.findViewAsType(view, R.id.btnTattoo, "field 'btnTattoo'", LinearLayout.class);
    }

    /**
     * Leaves the bound fields in place.
     */
    @Override
    public void unbind() {
    }
}
