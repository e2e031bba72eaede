/*
 * Holds an ad row's container layout and its loading label, set by its binding class.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class FrameCategoryAdapter$ViewHolder_ad {

        public LinearLayout hscrollContainer;

        public TextView text_load;

    }
