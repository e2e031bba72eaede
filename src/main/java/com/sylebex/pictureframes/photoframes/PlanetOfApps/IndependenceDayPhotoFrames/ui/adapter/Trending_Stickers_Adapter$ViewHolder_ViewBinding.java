/*
 * Fills a trending-sticker row holder's image, name and card fields from the row view using Butter
 * Knife's optional lookup. A layout lacking sticker_image, name or cardview leaves that field
 * null. onBindViewHolder writes to the image and name fields, while the card field is only bound.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class Trending_Stickers_Adapter$ViewHolder_ViewBinding implements Unbinder {

  public Trending_Stickers_Adapter$ViewHolder_ViewBinding(Trending_Stickers_Adapter.ViewHolder target, View source) {
    target.sticker_image = Utils.findOptionalViewAsType(source, R.id.sticker_image, "field 'sticker_image'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardview = Utils.findOptionalViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  @Override
  public void unbind() {
  }
}
