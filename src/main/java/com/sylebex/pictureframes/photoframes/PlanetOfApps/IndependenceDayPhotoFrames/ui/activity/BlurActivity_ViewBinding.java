/*
 * Finds the eight views of BlurActivity's layout by id and stores them in its public fields,
 * checking each view's type. ButterKnife.bind(this) in BlurActivity.onCreate runs after
 * setContentView, so these fields are set before the layout listener and tool callbacks use them.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom.ParallelogramView;
import com.sylebex.pictureframes.photoframes.R;

public class BlurActivity_ViewBinding implements Unbinder {
    /**
     * Each id must be found under view with the given type; the quoted string names the target
     * field in the error message.
     */
    public BlurActivity_ViewBinding(BlurActivity blurActivity, View view) {
        // A missing id or a view of the wrong type fails at bind time, so layout ids and field
        // types must be changed together.
        blurActivity.blurPhoto = Utils.findRequiredViewAsType(view, R.id.image_blur_photo, "field 'blurPhoto'", ImageView.class);
        blurActivity.containerBlur = Utils.findRequiredViewAsType(view, R.id.frame_container_blur, "field 'containerBlur'", FrameLayout.class);
        blurActivity.layoutAds = Utils.findRequiredViewAsType(view, R.id.layout_ad_blur, "field 'layoutAds'", NativeAdLayout.class);
        blurActivity.layoutBorderSize = Utils.findRequiredViewAsType(view, R.id.linear_border_blur, "field 'layoutBorderSize'", LinearLayout.class);
        blurActivity.layoutBottom = Utils.findRequiredViewAsType(view, R.id.layoutBottom, "field 'layoutBottom'", RelativeLayout.class);
        blurActivity.overlayBorder = Utils.findRequiredViewAsType(view, R.id.view_border_overlay, "field 'overlayBorder'", ParallelogramView.class);
        blurActivity.overlayPhoto = Utils.findRequiredViewAsType(view, R.id.image_photo_overlay, "field 'overlayPhoto'", ImageView.class);
        blurActivity.rootOverlay = Utils.findRequiredViewAsType(view, R.id.root_overlay, "field 'rootOverlay'", FrameLayout.class);
    }

    /**
     * This does nothing, so the activity's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
