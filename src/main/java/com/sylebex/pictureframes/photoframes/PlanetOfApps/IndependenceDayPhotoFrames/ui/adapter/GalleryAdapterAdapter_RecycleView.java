/*
 * Shows saved photo files as a RecyclerView grid and opens one in PhotoDetailActivity when tapped.
 * An entry whose absolute path is "/Ad" is treated as an ad placeholder: it gets the
 * loading_ad_frames layout and its bind returns at once. Photo cells load the file by path and
 * fade in once the bitmap arrives. On a tap they pass the chosen path and the whole list onward.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoDetailActivity;
import com.sylebex.pictureframes.photoframes.R;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import unnamed.BitmapCallback;
import unnamed.FileUtils;
import unnamed.NativeAdLoader;

public class GalleryAdapterAdapter_RecycleView extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Holds both photo files and "/Ad" placeholders; the list is handed as is to
     * PhotoDetailActivity, placeholders included.
     */
    public List<File> files;

    public static class ViewHolder_ad extends RecyclerView.ViewHolder {

        public LinearLayout hscrollContainer;

        public TextView text_load;

        public ViewHolder_ad(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgPhoto;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public GalleryAdapterAdapter_RecycleView(Activity activity, List<File> files) {

        this.activity = activity;
        this.files = files;
        new NativeAdLoader();
    }


    /**
     * Type 1 gives a photo ViewHolder on item_sticker_photo and type 2 a ViewHolder_ad on
     * loading_ad_frames. getItemViewType yields only these two, so the null return is not reached
     * from here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.item_sticker_photo, viewGroup, false);
            return new ViewHolder(view);
        } else if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.loading_ad_frames, viewGroup, false);
            return new ViewHolder_ad(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the full absolute path, so a File made from "/Ad" is an ad row and any other
        // path is a photo row.
        if (this.files.get(position).getAbsolutePath().equals("/Ad")) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The ad row has no photo to show or open.
        if (this.getItemViewType(position) == 2) {
            return;
        }

        final ViewHolder holder = (ViewHolder) viewHolder;
        // The fade-in starts only after the bitmap arrives; a failed load leaves the view as it
        // was.
        FileUtils.loadImage(activity, holder.imgPhoto, files.get(position).getAbsolutePath(), new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                holder.imgPhoto.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            }

            @Override
            public void onBitmapFailed() {
            }
        });
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads files.get(position) at tap time with the bind-time position. The cast to
                // Serializable throws ClassCastException unless the list implementation is
                // serializable, as ArrayList is.
                Bundle bundle = new Bundle();
                bundle.putString("IMAGE_SELECTED", files.get(position).getAbsolutePath());
                bundle.putSerializable("LIST_PHOTO", (Serializable) files);
                Intent intent = new Intent(activity, PhotoDetailActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

}
