/*
 * Binds GalleryAdapterAdapter_RecycleView.ViewHolder, found by ButterKnife.bind from the holder's
 * binary name plus _ViewBinding. It sets imgPhoto from the image_sticker id as an ImageView,
 * leaving it null if the id is absent, and releases nothing on unbind.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class GalleryAdapterAdapter_RecycleView$ViewHolder_ViewBinding implements Unbinder {
    public GalleryAdapterAdapter_RecycleView$ViewHolder_ViewBinding(GalleryAdapterAdapter_RecycleView.ViewHolder viewHolder, View view) {
        viewHolder.imgPhoto = Utils.findOptionalViewAsType(view, R.id.image_sticker, "field 'imgPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
