/*
 * Binds the gallery adapter's ad-row holder, reached through ButterKnife.bind by the holder's
 * binary class name with _ViewBinding added. hscrollContainer and text_load come from ids of the
 * same names; a missing id leaves a field null and a view of another type throws. unbind clears
 * nothing.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class GalleryAdapterAdapter_RecycleView$ViewHolder_ad_ViewBinding implements Unbinder {
    public GalleryAdapterAdapter_RecycleView$ViewHolder_ad_ViewBinding(GalleryAdapterAdapter_RecycleView.ViewHolder_ad ad_viewHolder, View view) {
        ad_viewHolder.hscrollContainer = Utils.findOptionalViewAsType(view, R.id.hscrollContainer, "field 'hscrollContainer'", LinearLayout.class);
        ad_viewHolder.text_load = Utils.findOptionalViewAsType(view, R.id.text_load, "field 'text_load'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
