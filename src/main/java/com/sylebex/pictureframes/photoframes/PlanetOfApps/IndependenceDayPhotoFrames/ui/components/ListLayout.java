/*
 * Builds and drives a bottom panel of layout thumbnails read from the asset folder
 * layout/<folderIndex>. Construction binds the views, sizes the strip from the screen height and
 * starts a load task. The task's work step inflates one item per asset file, selects the first,
 * wires its click and requests its image; its done step swaps the progress bar for the filled
 * strip. Taps go through LayoutClickListener and LayoutSelectCallback, which move the red tint via
 * selectedItem and report the 1-based position to selectionListener. Apply and cancel both just
 * hide the panel and make the activity's masterTools bar visible again.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.R;

import java.io.IOException;

import unnamed.AdCloseListener;
import unnamed.AnalyticsConstants;
import unnamed.BackgroundWork;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ConnectionManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.LayoutSelectListener;
import unnamed.PreferenceUtils;
import unnamed.ScreenSize;
import unnamed.TaskCallback;
import unnamed.TouchListener;
import unnamed.WorkTask;

public class ListLayout implements TouchListener {
    /**
     * Set through onTaskCreated when the load starts; cancelLoad does nothing while it is still
     * null.
     */
    public WorkTask loadTask;
    public PhotoEditorActivity activity;
    public ImageView layoutApply;
    public LinearLayout layoutBottomLayout;
    public ImageView layoutCancel;
    public RelativeLayout layoutListLayout;
    public LinearLayout listLayout;
    public ProgressBar loadingListLayout;
    public int itemHeight;
    public int itemWidth;
    public int layoutHeight;
    /**
     * Share of the screen height, in percent, given to the thumbnail strip.
     */
    public float heightPercent = 12f;
    public int folderIndex = -1;
    /**
     * The item carrying the red tint: set to the first inflated item during loading, and null
     * until then or if the folder holds no files.
     */
    public RelativeLayout selectedItem = null;
    public LayoutSelectListener selectionListener;


    /**
     * folderIndex must be set before bindViews, because bindViews starts the load whose work step
     * lists that folder. Each new panel also stores "0" under AnalyticsConstants.KEY_LIST_LAYOUT.
     */
    public ListLayout(PhotoEditorActivity activity, FrameLayout parentView, int folderIndex) {
        this.activity = activity;
        this.folderIndex = folderIndex;
        setSelectionListener(activity);
        bindViews(parentView);

        PreferenceUtils.putString(AnalyticsConstants.KEY_LIST_LAYOUT, "0");

    }

    public final void bindViews(View view) {
        // ButterKnife.bind fills the view fields through ListLayout_ViewBinding and must run
        // first, since every later line here reads those fields.
        ButterKnife.bind(this, view);
        layoutBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing, just consume the touch events
            }
        });

        // Apply and cancel both get this object's onTouch, which hides the panel for either.
        ConnectionManager.getInstance().setTouchListener(layoutCancel, this);
        ConnectionManager.getInstance().setTouchListener(layoutApply, this);
        // For a 1920-pixel screen, 1920 / 100 * 12 = 230.4 is truncated to 230 for the strip, then
        // 230 / 100 * 70 = 161 for each square item.
        this.layoutHeight = (int) ((((float) ScreenSize.height) / 100.0f) * heightPercent);
        listLayout.getLayoutParams().height = layoutHeight;
        this.itemHeight = (int) ((((float) layoutHeight) / 100.0f) * 70.0f);
        this.itemWidth = this.itemHeight;
        // Loading comes last so the item size is known before any thumbnail is resized.
        loadLayouts();
    }

    public final void loadLayouts() {
        ConnectionManager.getInstance().executeTask(new BackgroundWork() {
            public LinearLayout localLinearLayout;

            @Override
            public void doWork(boolean flag) {

                // Each file in the folder becomes one item; a count of 0 leaves an empty strip and
                // no selection.
                int count = ListLayout.countLayouts(ListLayout.this);
                LayoutInflater inflater = LayoutInflater.from(ListLayout.getActivity(ListLayout.this));
                // Inflated with no parent so the items gather off screen; onDone attaches the
                // whole container at once.
                localLinearLayout = (LinearLayout) inflater.inflate(R.layout.layout_linearlayout, null);
                for (int j = 0; j < count; j++) {
                    RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.item_list_layout, null);
                    // Only the first item passes this check, so it starts selected. No tint is
                    // applied here; setPanelVisibility tints the selected item.
                    if (getSelectedItem(ListLayout.this) == null) {
                        setSelectedItem(ListLayout.this, item);
                    }
                    // Positions are 1-based and double as the thumbnail file name.
                    attachItemClick(ListLayout.this, item, j + 1);
                    localLinearLayout.addView(item);
                    loadItem(ListLayout.this, item, j + 1);
                }
            }

            @Override
            public void onDone() {
                loadingListLayout.setVisibility(View.GONE);
                loadingListLayout.startAnimation(AnimationUtils.loadAnimation(ListLayout.this.activity, R.anim.fade_out));
                listLayout.addView(localLinearLayout);
                listLayout.startAnimation(AnimationUtils.loadAnimation(ListLayout.this.activity, R.anim.fade_in));
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(WorkTask task) {
                // Keeps the task so cancelLoad can stop it later.
                setLoadTask(ListLayout.this, task);
            }
        });
    }

    public final int getLayoutCount() {
        try {
            // AssetManager.list counts the entries under layout/<folderIndex>; an IOException is
            // logged and counts as 0 items.
            return getActivity(ListLayout.this).getAssets().list("layout/" + folderIndex).length;
        } catch (IOException exception) {
            exception.printStackTrace();
            return 0;
        }

    }

    public final void loadItemImage(RelativeLayout layout, int index) {
        ConnectionManager.getInstance().post(new AdCloseListener() {
            ImageView imageView;
            @Override
            public void onAdClosed() {
                this.imageView = (ImageView) layout.findViewById(R.id.imageLayout);
                String thumbnailPath = "file:///android_asset/layout/" + getFolderIndex(ListLayout.this) + "/" + index + ".png";
                ImageRequest<Uri> glideRequest = ImageLoader.with(ListLayout.this.activity)
                                .load(Uri.parse(thumbnailPath))
                                .asBitmap();
                // ALL keeps both the source and the transformed result in Glide's disk cache, so
                // later loads of the same thumbnail can reuse them.
                glideRequest.setDiskCacheStrategy(DiskCacheStrategy.ALL);
                // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap arrives at its own
                // size and is resized below.
                glideRequest.into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // resizeBitmap gets itemHeight for both sides, and the view's params get
                        // itemWidth and itemHeight, which bindViews made equal, so each slot is
                        // the same square.
                        Bitmap outputBitmap = ConnectionManager.getInstance().resizeBitmap(
                                resource, getItemHeight(ListLayout.this),
                                getItemHeight(ListLayout.this));
                        imageView.getLayoutParams().width = getItemWidth(ListLayout.this);
                        imageView.getLayoutParams().height = getItemHeight(ListLayout.this);
                        imageView.setImageBitmap(outputBitmap);
                    }

                    @Override
                    public void onLoadFailed(Exception exception, Drawable drawable) {
                        super.onLoadFailed(exception, drawable);

                    }
                });
            }
        });
    }

    public final void bindItemClick(RelativeLayout layout, int index) {
        // Each item gets its own listener holding this panel, the item and its 1-based index.
        layout.setOnClickListener(new LayoutClickListener(this, layout, index));
    }

    /**
     * Returns true only when the panel was visible. The hide itself is posted, so the panel may
     * still read VISIBLE right after this returns.
     */
    public boolean hideIfShown() {
        if (layoutListLayout.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            hide();
            return true;
        }
    }

    public final void hide() {
        // The panel's GONE goes through a post, while the masterTools bar below is shown at once.
        setPanelVisibility(View.GONE);
        // The bottom menu comes back whenever the panel hides.
        this.activity.masterTools.layoutToolsMaster.setVisibility(View.VISIBLE);
    }

    public void setSelectionListener(LayoutSelectListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        // Apply and cancel behave the same: neither confirms nor undoes anything, since a tap
        // already reported its choice through onGridSelected.
        switch (view.getId()) {
            case R.id.layoutApply:
                hide();
                return;
            case R.id.layoutCancel:
                hide();
                return;
            default:
                return;
        }
    }

    public final void tintImage(ImageView imageView, int color) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                // SRC_ATOP paints the colour over the drawable's drawn pixels and keeps their
                // alpha, so an opaque colour turns the shape solid red or white. A new call
                // replaces the earlier filter.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public void setPanelVisibility(final int visibility) {
        // The check is made before posting, so asking for the state the panel already has posts
        // nothing.
        if (this.layoutListLayout.getVisibility() != visibility) {
            ConnectionManager.getInstance().post(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    // Red marks the selected thumbnail. There is none while the items are still
                    // loading or when the folder is empty.
                    if (ListLayout.getSelectedItem(ListLayout.this) != null) {
                        // The selected thumbnail is tinted red on both show and hide; only showing
                        // fades in.
                        ListLayout.tintLayoutImage(ListLayout.this, (ImageView) ListLayout.getSelectedItem(ListLayout.this).findViewById(R.id.imageLayout), Color.RED);
                    }
                    ListLayout.this.layoutListLayout.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListLayout.startAnimation(AnimationUtils.loadAnimation(ListLayout.this.activity, R.anim.fade_in));
                    }
                }
            });
        }
    }


    public void cancelLoad() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
    }

    /**
     * Static accessors used by the anonymous classes and LayoutSelectCallback to reach this
     * panel's state; each only forwards to the field or method it names.
     */
    public static int countLayouts(ListLayout listLayout) {
        return listLayout.getLayoutCount();
    }

    public static PhotoEditorActivity getActivity(ListLayout listLayout) {
        return listLayout.activity;
    }

    public static void loadItem(ListLayout listLayout, RelativeLayout item, int position) {
        listLayout.loadItemImage(item, position);
    }

    public static void attachItemClick(ListLayout listLayout, RelativeLayout item, int position) {
        listLayout.bindItemClick(item, position);
    }

    public static LayoutSelectListener getSelectionListener(ListLayout listLayout) {
        return listLayout.selectionListener;
    }

    public static RelativeLayout getSelectedItem(ListLayout listLayout) {
        return listLayout.selectedItem;
    }

    public static RelativeLayout setSelectedItem(ListLayout listLayout, RelativeLayout item) {
        listLayout.selectedItem = item;
        return item;
    }

    public static int getFolderIndex(ListLayout listLayout) {
        return listLayout.folderIndex;
    }

    public static int getItemHeight(ListLayout listLayout) {
        return listLayout.itemHeight;
    }

    public static int getItemWidth(ListLayout listLayout) {
        return listLayout.itemWidth;
    }

    public static void tintLayoutImage(ListLayout listLayout, ImageView imageView, int color) {
        listLayout.tintImage(imageView, color);
    }

    public static WorkTask setLoadTask(ListLayout listLayout, WorkTask task) {
        listLayout.loadTask = task;
        return task;
    }
}
