/*
 * Drives the filter-picker panel of the photo editor. Construction binds the views, sizes the
 * strip from the screen width and fills it on a background task with one thumbnail per entry in
 * the assets "filter" folder, each loaded from filterN.jpg. Tapping a thumbnail posts its 1-based
 * index to the FilterListener, which the constructor sets to the activity. Two bitmaps carry the
 * state: filteredBitmap is the current choice and savedBitmap the last applied one. Apply copies
 * the first into the second, while Cancel or dismissIfShown restore the preview from savedBitmap,
 * and the seek bar sets the preview's alpha as a percentage.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;

import java.io.IOException;

import unnamed.AdCloseListener;
import unnamed.AnalyticsConstants;
import unnamed.ConnectionCallback;
import unnamed.ConnectionManager;
import unnamed.FilterListener;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageTask;
import unnamed.PreferenceUtils;
import unnamed.ScreenSize;
import unnamed.TaskCallback;
import unnamed.TouchListener;

public class ListFilter implements SeekBar.OnSeekBarChangeListener, TouchListener {

    /**
     * Decoded once from a drawable resource; rescaleBitmap scales it to savedBitmap's size.
     */
    public Bitmap defaultBitmap;
    public ImageView bgOriginFilter;
    public ImageView filterApply;
    public ImageView filterCancel;
    public RelativeLayout filterOriginal;
    public RelativeLayout layoutListFilter;
    public LinearLayout listFilter;
    public ProgressBar loadingListFilter;
    public SeekBar seekBarAlphaFilter;
    /**
     * Percent of screen width used as panel height: with width 1080, panelHeight = 1080 / 100 * 12
     * = 129.6, truncated to 129.
     */
    public float sizePercent = 12F;
    public TextView txtAlphaFilter;
    public TextView txtTitleAlphaFilter;
    public FilterListener listener;
    /**
     * The currently chosen filter result: set from outside through setFilteredBitmap, cleared by
     * the Original button, restored from savedBitmap on revert.
     */
    public Bitmap filteredBitmap;
    public PhotoEditorActivity activity;
    public ImageView previewImage;
    /**
     * The last applied result; null until Apply is pressed, and revertFilter branches on that
     * null.
     */
    public Bitmap savedBitmap;


    /**
     * Filled through the TaskCallback in loadFilterList so cancelPendingTask can stop the list
     * build.
     */
    public ImageTask pendingTask;
    public int panelHeight;
    public int itemHeight;
    public int itemWidth;

    /**
     * Set by rescaleBitmap and cleared by Apply; isFilterApplied returns its negation.
     */
    public boolean filterReset = false;


    public ListFilter(PhotoEditorActivity activity, ImageView imgPreview) {
        this.activity = activity;
        this.previewImage = imgPreview;

        this.defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
        setListener(activity);

        // initViews calls ButterKnife.bind with this.activity's window, so activity must be
        // assigned before this call.
        initViews();

        PreferenceUtils.putString(AnalyticsConstants.KEY_FILTER, "0");

    }


    /**
     * Returns false and does nothing when the panel is hidden; when it is visible it reverts to
     * the saved state and hides it.
     */
    public boolean dismissIfShown() {
        if (this.layoutListFilter.getVisibility() == View.VISIBLE) {
            revertFilter();
            return true;
        }
        return false;
    }

    public void cancelPendingTask() {
        if (this.pendingTask != null) {
            this.pendingTask.cancel(true);
            this.pendingTask = null;
        }
    }

    /**
     * Replaces the applied result with defaultBitmap scaled to the applied result's width and
     * height, makes it the current choice too and flags the reset. Nothing happens while no filter
     * has been applied.
     */
    public void rescaleBitmap() {
        if (this.savedBitmap != null) {
            this.savedBitmap = Bitmap.createScaledBitmap(this.defaultBitmap, this.savedBitmap.getWidth(), this.savedBitmap.getHeight(), true);
            this.filteredBitmap = this.savedBitmap;
            this.filterReset = true;
        }
    }

    public Bitmap getDefaultBitmap() {
        return this.defaultBitmap;
    }

    public Bitmap getFilteredBitmap() {
        return this.filteredBitmap;
    }

    /**
     * An IOException yields 0, which leaves the thumbnail strip empty.
     */
    public final int countFilters() {
        try {
            return this.activity.getAssets().list("filter").length;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean isFilterApplied() {
        return !this.filterReset;
    }

    /**
     * Rows are inflated and added to a detached container in onBackground; onComplete swaps the
     * spinner out and attaches the container to listFilter in one step.
     */
    public final void loadFilterList() {

        ConnectionManager.getInstance().executeTask(new ConnectionCallback() {
            public LinearLayout listContainer;

            @Override
            public void onBackground(boolean isBackgroundThread) {
                int count = countFilters();

                this.listContainer = (LinearLayout) View.inflate(activity, R.layout.layout_linearlayout, null);

                int index = 0;
                while (index < count) {
                    RelativeLayout layout = (RelativeLayout) View.inflate(activity, R.layout.item_filter_mainactivity, null);
                    // Positions are 1-based: index 0 binds position 1, which selects filter1.jpg
                    // and is what the listener receives.
                    bindItemClick(layout, index + 1);
                    this.listContainer.addView(layout);
                    // The thumbnail load is posted, so it runs after this loop rather than inside
                    // it.
                    loadFilterThumbnail(layout, index + 1);
                    index++;
                }
            }

            @Override
            public void onComplete() {
                loadingListFilter.setVisibility(View.GONE);
                loadingListFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
                listFilter.addView(this.listContainer);
                listFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(ImageTask task) {
                pendingTask = task;
            }
        });
    }

    public final void initViews() {
        ButterKnife.bind(this, this.activity.getWindow().getDecorView());

        // consumes clicks on the panel background
        this.layoutListFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ConnectionManager.getInstance().setTouchListener(this.filterCancel, this);
        ConnectionManager.getInstance().setTouchListener(this.filterApply, this);
        ConnectionManager.getInstance().setTouchListener(this.filterOriginal, this);

        this.seekBarAlphaFilter.setOnSeekBarChangeListener(this);

        // Row height derives from screen width, and each item is 8/10 as wide as it is tall:
        // height 129 gives width 103 (103.2 truncated).
        this.panelHeight = (int) (ScreenSize.width / 100F * sizePercent);

        ViewGroup.LayoutParams params = this.listFilter.getLayoutParams();
        params.height = this.panelHeight;
        this.itemHeight = this.panelHeight;
        this.itemWidth = (int) (this.itemHeight / 10F * 8F);

        this.filterOriginal.getLayoutParams().width = this.itemWidth;
        this.filterOriginal.getLayoutParams().height = this.itemHeight;

        loadFilterList();

    }

    public final void loadFilterThumbnail(final RelativeLayout layout, final int position) {
        ConnectionManager.getInstance().post(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                final ImageView frame = (ImageView) layout.findViewById(R.id.image_frame);
                final ImageView selected = (ImageView) layout.findViewById(R.id.image_selected);
                final ImageView iconCheck = (ImageView) layout.findViewById(R.id.image_icon_check);

                try {
                    // An IllegalArgumentException from building or starting this request is caught
                    // below.
                    ImageRequest<Uri> request = ImageLoader.with(activity).load(Uri.parse("file:///android_asset/filter/filter" + position + ".jpg")).asBitmap();
                    request.setDiskCacheStrategy(DiskCacheStrategy.ALL);
                    // The decoded bitmap is passed to resizeBitmap with itemHeight as both bounds,
                    // and the frame, selection overlay and row are then forced to itemWidth by
                    // itemHeight.
                    request.into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {

                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation transition) {
                            bitmap = ConnectionManager.getInstance().resizeBitmap(bitmap, itemHeight, itemHeight);
                            frame.getLayoutParams().width = itemWidth;
                            frame.getLayoutParams().height = itemHeight;
                            frame.setImageBitmap(bitmap);

                            selected.getLayoutParams().width = itemWidth;
                            selected.getLayoutParams().height = itemHeight;

                            layout.getLayoutParams().width = itemWidth;
                            layout.getLayoutParams().height = itemHeight;

                            // Check icon is a square 25% of item width: width 103 gives 25 (25.75
                            // truncated); it starts hidden.
                            int sizeCheck = (int) (itemWidth / 100F * 25F);
                            iconCheck.getLayoutParams().width = sizeCheck;
                            iconCheck.getLayoutParams().height = sizeCheck;
                            iconCheck.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });
                } catch (IllegalArgumentException e) {
                    // the thumbnail is left empty
                }
            }
        });
    }

    public final void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        // Dispatches on view id. Unknown ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.filterApply:
                // Apply commits the current choice as the applied result, then hides the panel and
                // shows the master toolbar.
                this.filterReset = false;
                this.savedBitmap = this.filteredBitmap;
                setPanelVisibility(View.GONE);
                this.activity.masterTools.layoutToolsMaster.setVisibility(View.VISIBLE);
                return;
            case R.id.filterCancel:
                revertFilter();
                return;
            case R.id.filterOriginal:
                // Original clears the current choice and turns the preview off but leaves the
                // panel open.
                this.filteredBitmap = null;
                this.activity.setFilterPreview(false);
                return;
            default:
                return;
        }
    }

    /**
     * With nothing applied, the preview is turned off. Otherwise, the applied bitmap becomes the
     * current choice and is shown again. Either way the panel closes and the master toolbar
     * returns.
     */
    public final void revertFilter() {
        if (this.savedBitmap == null) {
            this.activity.setFilterPreview(false);
        } else {
            this.filteredBitmap = this.savedBitmap;
            this.previewImage.setImageBitmap(savedBitmap);
            this.activity.updateFilterPreview();
            this.activity.setFilterPreview(true);
        }
        setPanelVisibility(View.GONE);
        this.activity.masterTools.layoutToolsMaster.setVisibility(View.VISIBLE);
    }

    public final void bindItemClick(RelativeLayout layout, final int position) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionManager.getInstance().post(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        if (listener != null) {
                            listener.onFilterSelected(position);
                        }
                    }
                });
            }
        });
    }

    public void setPanelVisibility(final int visibility) {
        // Skipped when the views are not bound or already in the requested state; the change
        // itself is posted, so it lands later than this check.
        if (this.layoutListFilter != null && this.layoutListFilter.getVisibility() != visibility) {
            ConnectionManager.getInstance().post(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    ListFilter.this.layoutListFilter.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListFilter.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));

                        if (previewImage != null) {
                            // When a filter is applied, the seek bar mirrors the preview's current
                            // alpha. Otherwise, it starts at 255 * 0.25 = 63.75, which maps to 25
                            // %.
                            if (savedBitmap != null) {
                                float alpha = previewImage.getImageAlpha();
                                setAlphaProgress(alpha);
                            } else {
                                setAlphaProgress(255 * 0.25F);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Converts alpha 0–255 to a percent: 127 / 2.55 = 49.8, truncated to 49.
     */
    public final void setAlphaProgress(float alpha) {
        this.seekBarAlphaFilter.setProgress((int) (alpha / 2.55F));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.previewImage != null) {
            // Percent back to alpha: 50 gives 127.5, truncated to 127. A changed progress from
            // setAlphaProgress also lands here, so the preview alpha is rewritten from the
            // truncated percent.
            this.previewImage.setImageAlpha((int) (255F / 100F * progress));

            txtAlphaFilter.setText(progress + " %");

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    public void setFilteredBitmap(Bitmap filteredBitmap) {
        this.filteredBitmap = filteredBitmap;
    }
}
