package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.widget;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    public boolean scrollEnabled;

    @Override
    public boolean b() {
        return scrollEnabled && super.b();
    }

    protected CustomGridLayoutManager() {
        super(null, 0);
    }
}
