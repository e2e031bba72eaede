/*
 * Fills a FrameCategoryAdapter$ViewHolder_ad from a row view: hscrollContainer and text_load are
 * each found by an id of the same name, as a LinearLayout and a TextView, and stay null if the
 * layout lacks that id. unbind releases nothing.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class FrameCategoryAdapter$ViewHolder_ad_ViewBinding implements Unbinder {
    public FrameCategoryAdapter$ViewHolder_ad_ViewBinding(FrameCategoryAdapter$ViewHolder_ad holder_ad, View view) {
        holder_ad.hscrollContainer = Utils.findOptionalViewAsType(view, R.id.hscrollContainer, "field 'hscrollContainer'", LinearLayout.class);
        holder_ad.text_load = Utils.findOptionalViewAsType(view, R.id.text_load, "field 'text_load'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
