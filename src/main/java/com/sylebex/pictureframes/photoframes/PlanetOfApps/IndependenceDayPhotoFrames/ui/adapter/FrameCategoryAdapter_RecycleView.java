/*
 * Feeds a RecyclerView of frame categories in which some entries are ad placeholders.
 * getItemViewType marks an entry as an ad row (type 2) when its name equals "Ad" and as a category
 * row (type 1) otherwise. onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it. Category rows load a cover and an icon by URL, size the cover from the screen height,
 * and report clicks to the listener given at construction. Ad rows hand their container to a fresh
 * AdHelper and hide the loading label once an ad loads.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoFrameActivity;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;

import java.util.List;

import unnamed.AdHelper;
import unnamed.FileUtils;
import unnamed.FrameItemClickListener;
import unnamed.ItemClickType;

public class FrameCategoryAdapter_RecycleView extends RecyclerView.Adapter {

    /**
     * Replaced by a new helper on each ad-row bind, so it refers to the helper of the last ad row
     * bound.
     */
    public AdHelper adManager;
    public FrameItemClickListener listener;
    public PhotoFrameActivity activity;
    /**
     * Row source shared with the caller by reference and read by position, so changes made
     * elsewhere need a RecyclerView notify call to show.
     */
    public List<PhotoFrames> frames;

    public static class ViewHolder_ad extends RecyclerView.ViewHolder {

        public LinearLayout hscrollContainer;

        public TextView text_load;

        public ViewHolder_ad(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageCover;

        public ImageView imageIcon;

        public LinearLayout layoutAds;

        public TextView tvCateName;

        public RelativeLayout item;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public FrameCategoryAdapter_RecycleView(PhotoFrameActivity activity, List<PhotoFrames> frames, FrameItemClickListener listener) {
        this.activity = activity;
        this.frames = frames;
        // The result is discarded; a null list throws NullPointerException here, at construction.
        this.frames.size();
        this.listener = listener;
        LinearLayout layoutFacebook = (LinearLayout) View.inflate(activity, R.layout.layout_ad_advanced, null);
        this.adManager = new AdHelper();
    }
    /**
     * Type 1 inflates item_frame_category into a ViewHolder and type 2 inflates loading_ad_frames
     * into a ViewHolder_ad. Since getItemViewType returns only 1 or 2, the null return is not
     * reached through this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.item_frame_category, viewGroup, false);
            return new ViewHolder(view);
        } else if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.loading_ad_frames, viewGroup, false);
            return new ViewHolder_ad(view);
        }
        return null;
    }
    @Override
    public int getItemViewType(int position) {
        // Each entry's name must be non-null, because equals is called on it; the match is exact
        // and case-sensitive, so a name "ad" gives a category row.
        if (this.frames.get(position).getName().equals("Ad")) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }



    public final void loadImage(String url, final ImageView image) {
        FileUtils.loadImage(activity, image, url);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = this.getItemViewType(position);
        final PhotoFrames frame = this.frames.get(position);
        if (viewType == 2) {
            ViewHolder_ad adHolder = (ViewHolder_ad) holder;
            LinearLayout hscrollContainer = adHolder.hscrollContainer;
            final TextView text_load = adHolder.text_load;
            // loadAd2 fills hscrollContainer. The listener then hides this row's loading label
            // when an ad loads; a failed load leaves the label showing. Each row gets its own
            // helper, so a later row's listener does not replace this one.
            this.adManager = new AdHelper();
            adManager.loadAd2(this.activity, hscrollContainer, "11");
            this.adManager.setAdListener(new AdHelper.AdListener() {
                @Override
                public void onAdLoaded() {
                    text_load.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdOpened() {
                }
            });

        } else {
            ViewHolder frameHolder = (ViewHolder) holder;
            // Sets the cover height to 300/1280 of the screen height, multiplying first so integer
            // division keeps precision: a 1920 px tall screen gives 1920 * 300 / 1280 = 450 px.
            frameHolder.imageCover.getLayoutParams().height = FileUtils.getDisplayMetrics().heightPixels * 300 / 1280;
            // Both images come from fixed server folders with the frame's cover or icon file name
            // appended, loaded through FileUtils with the activity as context.
            this.loadImage("http://www.content.example/uploads/FrameCategories/cover/" + frame.getCover(), frameHolder.imageCover);
            this.loadImage("http://www.content.example/uploads/FrameCategories/icon/" + frame.getIcon(), frameHolder.imageIcon);
            frameHolder.tvCateName.setText(frame.getName());
            frameHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when the row was bound, passed along with the
                    // frame entry.
                    FrameCategoryAdapter_RecycleView.this.listener.onItemClick(ItemClickType.FRAME_CATEGORY_CLICK, frame, position);
                }
            });
        }
    }


}
