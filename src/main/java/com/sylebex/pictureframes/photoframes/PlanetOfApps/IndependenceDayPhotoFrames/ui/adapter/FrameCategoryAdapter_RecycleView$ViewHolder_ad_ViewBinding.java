/*
 * Binds FrameCategoryAdapter_RecycleView.ViewHolder_ad, reached from its constructor's
 * ButterKnife.bind call by the binary class name plus _ViewBinding. It sets hscrollContainer and
 * text_load from ids of the same names in the loading_ad_frames rows the adapter inflates; a
 * missing id leaves the field null. unbind clears nothing.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class FrameCategoryAdapter_RecycleView$ViewHolder_ad_ViewBinding implements Unbinder {
    public FrameCategoryAdapter_RecycleView$ViewHolder_ad_ViewBinding(FrameCategoryAdapter_RecycleView.ViewHolder_ad ad_viewHolder, View view) {
        ad_viewHolder.hscrollContainer = Utils.findOptionalViewAsType(view, R.id.hscrollContainer, "field 'hscrollContainer'", LinearLayout.class);
        ad_viewHolder.text_load = Utils.findOptionalViewAsType(view, R.id.text_load, "field 'text_load'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
