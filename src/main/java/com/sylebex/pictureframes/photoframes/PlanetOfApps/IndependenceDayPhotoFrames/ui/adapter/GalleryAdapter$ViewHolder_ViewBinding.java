/*
 * Fills GalleryAdapter$ViewHolder.imgPhoto from a cell view. The field reads the id image_sticker,
 * not an id named after the field, and stays null if the cell lacks it. unbind does nothing.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter$ViewHolder holder, View view) {
        holder.imgPhoto = Utils.findOptionalViewAsType(view, R.id.image_sticker, "field 'imgPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
