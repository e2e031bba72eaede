/*
 * Holds the single photo ImageView of a gallery grid cell.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.widget.ImageView;

public class GalleryAdapter$ViewHolder {
        public ImageView imgPhoto;

    }
