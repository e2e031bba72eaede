/*
 * Sets the imgBackground field of the background adapter's Holder to the image_background view of
 * an item layout, typed as ImageView. The Holder constructor triggers this through
 * ButterKnife.bind.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ListBackground$ListBackgroundAdapter$Holder_ViewBinding implements Unbinder {

    public ListBackground$ListBackgroundAdapter$Holder_ViewBinding(ListBackground.ListBackgroundAdapter.Holder holder, View view) {
        holder.imgBackground = Utils.findRequiredViewAsType(view, R.id.image_background, "field 'imgBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
