/*
 * ButterKnife-style binder that looks up three child views in an item view and stores them on a
 * DetailsAlbumAdapter_RecycleView$ViewHolder.
 */
package com.sylebex.pictureframes.photoframes.piclistphotofromgallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class DetailsAlbumAdapter_RecycleView$ViewHolder_ViewBinding implements Unbinder {
    public DetailsAlbumAdapter_RecycleView$ViewHolder_ViewBinding(DetailsAlbumAdapter_RecycleView$ViewHolder holder, View view) {
        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, so a layout change can fail here.
        holder.imageItem = Utils.findRequiredViewAsType(view, R.id.imageItem, "field 'imageItem'", ImageView.class);
        holder.click = Utils.findRequiredViewAsType(view, R.id.click, "field 'click'", ImageView.class);
        holder.layoutRoot = Utils.findRequiredViewAsType(view, R.id.layoutRoot, "field 'layoutRoot'", RelativeLayout.class);
    }

    /**
     * Nothing is released here, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
