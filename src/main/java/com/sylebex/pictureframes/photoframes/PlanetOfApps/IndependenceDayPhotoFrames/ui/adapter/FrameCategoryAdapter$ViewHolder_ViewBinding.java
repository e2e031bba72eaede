/*
 * Fills a FrameCategoryAdapter$ViewHolder's four fields from a row view, using optional typed
 * lookups that leave a field null when its id is missing and throw when the view has another type.
 * Field names and ids differ; for example, imageCover comes from image_frame_cover and tvCateName
 * from text_category_name. unbind does nothing.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class FrameCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FrameCategoryAdapter$ViewHolder_ViewBinding(FrameCategoryAdapter$ViewHolder holder, View view) {
        holder.imageCover = Utils.findOptionalViewAsType(view, R.id.image_frame_cover, "field 'imageCover'", ImageView.class);
        holder.imageIcon = Utils.findOptionalViewAsType(view, R.id.image_frame_icon, "field 'imageIcon'", ImageView.class);
        holder.layoutAds = Utils.findOptionalViewAsType(view, R.id.layout_ads_category, "field 'layoutAds'", LinearLayout.class);
        holder.tvCateName = Utils.findOptionalViewAsType(view, R.id.text_category_name, "field 'tvCateName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
