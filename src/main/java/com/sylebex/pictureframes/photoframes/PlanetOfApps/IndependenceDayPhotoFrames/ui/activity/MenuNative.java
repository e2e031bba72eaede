/*
 * Holds five menu button layouts that MenuNative_ViewBinding fills in from a view; each one stays
 * null when the view lacks its id.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import unnamed.TouchListener;

public class MenuNative implements View.OnClickListener, TouchListener {


    public LinearLayout btnAlbum;
    public LinearLayout btnPhotoCollage;
    public LinearLayout btnPhotoEditor;
    public LinearLayout btnPhotoFrame;
    public LinearLayout btnTattoo;

    @Override
    public void onClick(View view) {
    }
}
