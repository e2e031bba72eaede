/*
 * Shows the frame names of the first define in a PhotoFrames object as RecyclerView rows, turning
 * each entry named "Ad" into an ad slot. setData must run first, because it stores the
 * PhotoFrames, the row count and the thumbnail folder that every later call reads. Frame rows load
 * a thumbnail from the remote uploads path joined with the folder and the name. A tap on a frame
 * row reports the whole PhotoFrames and the row position to the FrameItemClickListener. Ad rows
 * hand their container to a fresh AdManager.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoFrameActivity;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;

import java.util.Locale;

import unnamed.AdManager;
import unnamed.FileUtils;
import unnamed.FrameItemClickListener;
import unnamed.BitmapCallback;
import unnamed.ItemClickType;

public class ListPhotoFramesAdapter_RecycleView
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * This stays zero until setData runs, so an empty list is shown and no bind call reaches the
   * null photoFrames.
   */
  public int itemCount = 0;
  public PhotoFrameActivity activity;
  public String thumbFolder;
  public PhotoFrames photoFrames = null;

  public FrameItemClickListener listener;
  /**
   * Replaced on every ad-row bind, so it refers to the AdManager of the most recently bound ad
   * slot.
   */
  public AdManager adLoader;

  public ListPhotoFramesAdapter_RecycleView(PhotoFrameActivity activity, FrameItemClickListener listener) {
    this.activity = activity;
    LayoutInflater.from(activity);
    this.listener = listener;
    adLoader = new AdManager();
  }

  /**
   * Must run before the list is shown, because photoFrames starts null. itemCount is the length of
   * the frames list, which includes the "Ad" entries.
   */
  public void setData(PhotoFrames photoFrames) {
    this.photoFrames = photoFrames;
    // Only the first define counts; an empty defines list throws IndexOutOfBoundsException here.
    this.itemCount = this.photoFrames.getDefines().get(0).getFrames().size();
    this.photoFrames.getFolder();
    this.thumbFolder = this.photoFrames.getThumb_folder();
  }

  @Override
  public int getItemViewType(int position) {

    // Entries named "Ad" are shown as ad slots
    if (photoFrames.getDefines().get(0).getFrames().get(position).equals("Ad")) {
      return 2;

    } else {
      return 1;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    LayoutInflater viewInflate = LayoutInflater.from(viewGroup.getContext());
    if (viewType == 1) {
      return new ViewHolder(viewInflate.inflate(R.layout.item_sticker_photo, viewGroup, false));

    } else if (viewType == 2) {

      return new ViewHolder_ad(viewInflate.inflate(R.layout.loading_ad_frames, viewGroup, false));
    }

    // getItemViewType returns only 1 or 2, so this line is not reached.
    return null;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

    if (getItemViewType(position) == 2) {
      ViewHolder_ad holder = (ViewHolder_ad) viewHolder;
      LinearLayout hscrollContainer = holder.hscrollContainer;
      TextView text_load = holder.text_load;

      // Each ad slot gets its own AdManager, so onAdLoaded hides this slot's loading text.
      adLoader = new AdManager();
      // The ad is placed into this slot's container, and the slot's loading text stays visible
      // until onAdLoaded runs.
      adLoader.loadAd(activity, hscrollContainer, "11");

      adLoader.setAdListener(new AdManager.AdListener() {
        @Override
        public void onAdLoaded() {
          text_load.setVisibility(View.GONE);
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdFailed() {

        }

        @Override
        public void onAdClosed() {

        }
      });

    } else {
      final ViewHolder frameHolder = (ViewHolder) viewHolder;

      String image = photoFrames.getDefines().get(0).getFrames().get(position);

      // Height is scaled from a 1280-pixel reference: on a display 1920 pixels high, 1920 * 300 /
      // 1280 = 450 pixels. Integer division drops any remainder.
      frameHolder.imgPhotoFrame.getLayoutParams().height =
          (FileUtils.getDisplayMetrics().heightPixels * 300) / 1280;

      // The thumbnail URL is thumbFolder followed by the frame name. Both are format arguments,
      // so a "%" in a name is kept as it is.
      FileUtils.loadImage(activity, frameHolder.imgPhotoFrame,
          String.format(Locale.getDefault(), "%s%s%s", "http://www.cdn.framehost.example/uploads/PhotoFrames/", thumbFolder, image), R.drawable.no_image,
          R.drawable.no_image, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
              // Each successful load fades the thumbnail in; onBitmapFailed does nothing.
              frameHolder.imgPhotoFrame.startAnimation(
                  AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            }

            @Override
            public void onBitmapFailed() {
            }
          });
      // position is the value captured when this holder was last bound, so a tap reports the row
      // index from that bind.
      frameHolder.imgPhotoFrame.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            listener.onItemClick(ItemClickType.PHOTO_FRAME_ITEM_CLICK, photoFrames, position);
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return this.itemCount;
  }

  /**
   * Frame-row holder for item_sticker_photo; Butter Knife fills imgPhotoFrame through its binding
   * class.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgPhotoFrame;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Ad-row holder for loading_ad_frames; Butter Knife fills the container and the loading text.
   */
  public static class ViewHolder_ad extends RecyclerView.ViewHolder {

    public LinearLayout hscrollContainer;
    public TextView text_load;

    public ViewHolder_ad(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
