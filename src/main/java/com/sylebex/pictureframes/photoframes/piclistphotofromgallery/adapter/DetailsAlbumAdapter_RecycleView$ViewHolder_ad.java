/*
 * RecyclerView holder with a LinearLayout and a TextView field, both null until
 * DetailsAlbumAdapter_RecycleView$ViewHolder_ad_ViewBinding assigns them.
 */
package com.sylebex.pictureframes.photoframes.piclistphotofromgallery.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DetailsAlbumAdapter_RecycleView$ViewHolder_ad extends RecyclerView.ViewHolder {
    public LinearLayout hscrollContainer;
    public TextView text_load;

    protected DetailsAlbumAdapter_RecycleView$ViewHolder_ad(View itemView) {
        super(itemView);
    }
}
