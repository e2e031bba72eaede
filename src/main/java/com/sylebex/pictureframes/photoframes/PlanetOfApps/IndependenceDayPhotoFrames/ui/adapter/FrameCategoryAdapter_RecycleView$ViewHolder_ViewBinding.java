package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.ViewFinder;

public class FrameCategoryAdapter_RecycleView$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Binds the same four ids as FrameCategoryAdapter$ViewHolder plus item, which onBindViewHolder
     * uses as the click target for a category.
     */
    public FrameCategoryAdapter_RecycleView$ViewHolder_ViewBinding(FrameCategoryAdapter_RecycleView.ViewHolder viewHolder, View view) {
        viewHolder.imageCover = ViewFinder.findViewAsType(view, R.id.image_frame_cover, "field 'imageCover'", ImageView.class);
        viewHolder.imageIcon = ViewFinder.findViewAsType(view, R.id.image_frame_icon, "field 'imageIcon'", ImageView.class);
        viewHolder.layoutAds = ViewFinder.findViewAsType(view, R.id.layout_ads_category, "field 'layoutAds'", LinearLayout.class);
        viewHolder.tvCateName = ViewFinder.findViewAsType(view, R.id.text_category_name, "field 'tvCateName'", TextView.class);
        viewHolder.item = ViewFinder.findViewAsType(view, R.id.item, "field 'item'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
