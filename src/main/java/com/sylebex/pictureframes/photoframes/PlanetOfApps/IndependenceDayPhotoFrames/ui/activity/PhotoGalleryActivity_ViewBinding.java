/*
 * Fills the gallery activity's view fields by looking up each id inside the given root view and
 * checking its type. The quoted field text labels the error raised when a required view is
 * missing. unbind clears nothing, so the fields stay set.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class PhotoGalleryActivity_ViewBinding implements Unbinder {
    public PhotoGalleryActivity_ViewBinding(PhotoGalleryActivity photoGalleryActivity, View view) {

        photoGalleryActivity.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        photoGalleryActivity.btnHome = Utils.findRequiredViewAsType(view, R.id.btnHome, "field 'btnHome'", TextView.class);
        photoGalleryActivity.gridPhoto = Utils.findRequiredViewAsType(view, R.id.grid_gallery_photo, "field 'gridPhoto'", RecyclerView.class);
        photoGalleryActivity.textTitle = Utils.findRequiredViewAsType(view, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        // Looked up without a type check, since the field is a plain View.
        photoGalleryActivity.viewShadow = Utils.findRequiredView(view, R.id.view_shadow_top_common, "field 'viewShadow'");
    }

    @Override
    public void unbind() {
    }
}
