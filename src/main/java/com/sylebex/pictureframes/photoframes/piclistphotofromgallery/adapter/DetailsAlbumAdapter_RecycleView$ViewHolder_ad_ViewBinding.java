/*
 * ButterKnife-style binder that fills hscrollContainer and text_load on a
 * DetailsAlbumAdapter_RecycleView$ViewHolder_ad from its item view.
 */
package com.sylebex.pictureframes.photoframes.piclistphotofromgallery.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class DetailsAlbumAdapter_RecycleView$ViewHolder_ad_ViewBinding implements Unbinder {
    public DetailsAlbumAdapter_RecycleView$ViewHolder_ad_ViewBinding(DetailsAlbumAdapter_RecycleView$ViewHolder_ad holder_ad, View view) {
        // Both lookups throw if the id is absent from the layout or has the wrong view type.
        holder_ad.hscrollContainer = Utils.findRequiredViewAsType(view, R.id.hscrollContainer, "field 'hscrollContainer'", LinearLayout.class);
        holder_ad.text_load = Utils.findRequiredViewAsType(view, R.id.text_load, "field 'text_load'", TextView.class);
    }

    /**
     * Nothing is cleared, so the holder keeps both view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
