/*
 * Holds the frame ImageView that its Butter Knife binding class fills in.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.widget.ImageView;

public class ListPhotoFramesAdapter$ViewHolder {
  public ImageView imgPhotoFrame;
}
