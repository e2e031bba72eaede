/*
 * RecyclerView holder whose three view fields start null and are filled by
 * DetailsAlbumAdapter_RecycleView$ViewHolder_ViewBinding from the same item view.
 */
package com.sylebex.pictureframes.photoframes.piclistphotofromgallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public class DetailsAlbumAdapter_RecycleView$ViewHolder extends RecyclerView.ViewHolder {
    public ImageView click;
    public ImageView imageItem;
    public RelativeLayout layoutRoot;

    protected DetailsAlbumAdapter_RecycleView$ViewHolder(View itemView) {
        super(itemView);
    }
}
