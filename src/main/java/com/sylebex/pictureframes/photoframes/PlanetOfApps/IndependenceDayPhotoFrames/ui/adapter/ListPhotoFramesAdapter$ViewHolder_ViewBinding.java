/*
 * Sets imgPhotoFrame of a ListPhotoFramesAdapter$ViewHolder to the row's image_sticker view by
 * optional lookup, so a layout without that id leaves the field null.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ListPhotoFramesAdapter$ViewHolder_ViewBinding implements Unbinder {

  public ListPhotoFramesAdapter$ViewHolder_ViewBinding(ListPhotoFramesAdapter$ViewHolder target, View source) {
    target.imgPhotoFrame = Utils.findOptionalViewAsType(source, R.id.image_sticker, "field 'imgPhotoFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
