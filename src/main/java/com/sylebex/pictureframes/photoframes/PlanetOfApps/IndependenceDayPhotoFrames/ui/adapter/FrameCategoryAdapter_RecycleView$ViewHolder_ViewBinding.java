/*
 * Binds the RecyclerView frame-category holder. Its constructor calls ButterKnife.bind, which
 * finds this class by adding _ViewBinding to the holder's binary name
 * FrameCategoryAdapter_RecycleView$ViewHolder and invokes this (holder, View) constructor. It
 * fills the same four fields as the list holder's binding plus item, the RelativeLayout that
 * onBindViewHolder uses as the click target, so a layout without R.id.item leaves item null.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class FrameCategoryAdapter_RecycleView$ViewHolder_ViewBinding implements Unbinder {
    public FrameCategoryAdapter_RecycleView$ViewHolder_ViewBinding(FrameCategoryAdapter_RecycleView.ViewHolder viewHolder, View view) {
        viewHolder.imageCover = Utils.findOptionalViewAsType(view, R.id.image_frame_cover, "field 'imageCover'", ImageView.class);
        viewHolder.imageIcon = Utils.findOptionalViewAsType(view, R.id.image_frame_icon, "field 'imageIcon'", ImageView.class);
        viewHolder.layoutAds = Utils.findOptionalViewAsType(view, R.id.layout_ads_category, "field 'layoutAds'", LinearLayout.class);
        viewHolder.tvCateName = Utils.findOptionalViewAsType(view, R.id.text_category_name, "field 'tvCateName'", TextView.class);
        viewHolder.item = Utils.findOptionalViewAsType(view, R.id.item, "field 'item'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
