/*
 * Holds a frame-category row's cover, icon, ad container and name views, which its _ViewBinding
 * class fills in.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FrameCategoryAdapter$ViewHolder {
        public ImageView imageCover;
        public ImageView imageIcon;
        public LinearLayout layoutAds;
        public TextView tvCateName;

    }
