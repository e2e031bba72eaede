/*
 * Shows a horizontal strip of frame thumbnails over the photo editor, with ad slots mixed in among
 * the frames. The constructor binds the views, sizes the list from the screen height and hands
 * that height to the adapter. The activity is the adapter's frame listener. Touching a frame
 * thumbnail builds the full frame path and reports it with its position to that listener. Apply
 * and cancel both hide the panel and show the master tools layout again. Every list entry comes
 * from the first define of the PhotoFrames, and an entry equal to "Ad" marks an ad slot.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import unnamed.AdCloseListener;
import unnamed.BitmapCallback;
import unnamed.ConnectionManager;
import unnamed.ScreenSize;
import unnamed.FileUtils;
import unnamed.FrameListener;
import unnamed.NativeAdLoader;
import unnamed.PreferenceUtils;
import unnamed.TouchListener;
import unnamed.AnalyticsConstants;

/**
 * onTouch below handles apply and cancel by view id, while bindViews registers separate anonymous
 * listeners on the same two buttons, and every one of these handlers only calls hide().
 */
public class ListFrame implements TouchListener {
    public ImageView frameApply;
    public ImageView frameCancel;
    public LinearLayout layoutBottomListFrame;
    public RelativeLayout layoutListFrame;
    public ProgressBar loadingListFrame;
    public RecyclerView recyclerViewListFrame;

    /**
     * Percent of screen height used as the row height: with a screen height of 1920, listHeight is
     * 1920 / 100 * 12 = 230.4, truncated to 230.
     */
    public float heightPercent = 12.0f;
    /**
     * Filled in bindViews, which runs before the adapter is built, so the adapter receives the
     * computed height rather than 0.
     */
    public int listHeight;

    public PhotoEditorActivity activity;
    public FrameListener listener;

    /**
     * Order matters here: bindViews must fill the view fields and listHeight before the layout
     * manager and adapter are set on the list. The constructor also stores "0" under
     * LIST_FRAME_KEY in preferences.
     */
    @SuppressLint("WrongConstant")
    public ListFrame(PhotoEditorActivity activity, View root, PhotoFrames photoFrames) {
        this.activity = activity;
        listener = activity;
        bindViews(root);
        // Scrolls horizontally, not reversed, so position 0 is the first thumbnail shown.
        recyclerViewListFrame.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.HORIZONTAL, false));
        recyclerViewListFrame.setAdapter(new FrameAdapter(activity, photoFrames, listHeight, listener));
        PreferenceUtils.putString(AnalyticsConstants.LIST_FRAME_KEY, "0");
    }

    /**
     * ButterKnife.bind must come first, because every later statement reads the view fields it
     * fills.
     */
    public final void bindViews(View root) {
        ButterKnife.bind(this, root);
        layoutBottomListFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks on the bottom bar
            }
        });
        ConnectionManager.getInstance().setTouchListener(frameCancel, new TouchListener() {
            @Override
            public void onTouch(View v, MotionEvent event) {
                hide();
            }
        });
        ConnectionManager.getInstance().setTouchListener(frameApply, new TouchListener() {
            @Override
            public void onTouch(View v, MotionEvent event) {
                hide();
            }
        });
        // The cast drops the fraction; see heightPercent for an example.
        listHeight = (int) (ScreenSize.height / 100.0f * heightPercent);
        // Changes the existing layout params directly; the new height takes effect on the next
        // layout pass.
        recyclerViewListFrame.getLayoutParams().height = listHeight;
    }

    /**
     * Returns true only when the panel was visible and a hide was started, so the caller can tell
     * whether the call did anything.
     */
    public boolean hideIfShown() {
        if (layoutListFrame.getVisibility() != View.VISIBLE) {
            return false;
        }

        hide();
        return true;
    }

    /**
     * Does nothing when the panel already has the target visibility. Otherwise the change is
     * handed to ConnectionManager.post and applied when the listener's onAdClosed runs. Only
     * showing plays the fade-in; hiding has no animation.
     */
    public void setVisibilityAnimated(final int visibility) {
        if (layoutListFrame.getVisibility() == visibility)
            return;
        ConnectionManager.getInstance().post(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                layoutListFrame.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    layoutListFrame.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                }
            }
        });
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.frameApply:
                hide();
                break;
            case R.id.frameCancel:
                hide();
                break;
        }
    }

    /**
     * The panel's change to GONE is deferred through setVisibilityAnimated, but the master tools
     * layout becomes visible at once.
     */
    public final void hide() {
        setVisibilityAnimated(View.GONE);
        activity.masterTools.layoutToolsMaster.setVisibility(View.VISIBLE);
    }

    /**
     * Uses two view types, 1 for a frame thumbnail and 2 for an ad slot, chosen by getItemViewType
     * from the entry text.
     */
    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Ads are added in the order they finish loading, from any slot's loader, so an index here
         * does not name the slot that loaded it.
         */
        public ArrayList<UnifiedNativeAd> adList = new ArrayList<UnifiedNativeAd>();
        public PhotoEditorActivity activity;
        public PhotoFrames frames;
        /**
         * Thumbnails load from thumbFolder, while a selected frame's full path uses folder; both
         * are appended to the same base URL.
         */
        public final String thumbFolder;
        public String folder;
        public FrameListener listener;
        /**
         * Row height in pixels; each thumbnail is scaled to this height.
         */
        public int frameHeight;
        public final Animation blinkAnimation;

        public FrameAdapter(PhotoEditorActivity activity, PhotoFrames frames, int frameHeight, FrameListener listener) {
            this.activity = activity;
            this.frames = frames;
            folder = frames.getFolder();
            thumbFolder = frames.getThumb_folder();
            this.frameHeight = frameHeight;
            this.listener = listener;

            blinkAnimation = AnimationUtils.loadAnimation(activity, R.anim.blink);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // getItemViewType only returns 1 or 2, so holder is never left null.
            if (viewType == 1) {
                View frameView = layoutInflater.inflate(R.layout.item_list_frame, parent, false);
                holder = new FrameViewHolder(frameView);
            } else if (viewType == 2) {
                View frameView = layoutInflater.inflate(R.layout.item_list_frame_ad, parent, false);
                holder = new AdViewHolder(frameView);
            }
            return holder;
        }

        /**
         * Builds a fullscreen, cancelable dialog with a transparent window background and a random
         * opaque background colour. The cancel image dismisses the dialog. The ad is populated
         * into the hscrollContainer view before the dialog is shown.
         */
        public void showNativeAd(UnifiedNativeAd nativeAd, final NativeAdLoader nativeAdLoader){
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.ad_view);
            Window window = dialog.getWindow();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getAttributes();
            LinearLayout list_horizontal = (LinearLayout) dialog.findViewById(R.id.hscrollContainer);
            RelativeLayout bg_layout = (RelativeLayout) dialog.findViewById(R.id.bg_color);
            ImageView adCancel = (ImageView) dialog.findViewById(R.id.adCancel);
            Random rn = new Random();
            // Alpha is fixed at 255, and each colour channel is drawn from 0 to 255 inclusive.
            int color = Color.argb(255, rn.nextInt(256), rn.nextInt(256), rn.nextInt(256));
            bg_layout.setBackgroundColor(color);
            adCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            nativeAdLoader.populateAdView(activity, list_horizontal, "8", nativeAd);
            dialog.show();
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            int viewType = getItemViewType(position);
            if (viewType == 2) {
                final AdViewHolder adHolder = (AdViewHolder) holder;
                // A hidden thumbnail means this slot shows no ad yet, so a load is started. Once
                // an ad is shown, the thumbnail is visible and rebinding skips the load.
                if (adHolder.thumbView.getVisibility()==View.GONE){
                    adHolder.adLoader.loadAd(activity);
                    adHolder.adLoader.setAdLoadListener(new NativeAdLoader.AdLoadListener() {
                        @Override
                        public void onAdLoaded(UnifiedNativeAd nativeAdView) {
                            // Each loaded ad triggers a rebind of every item, so all ad slots
                            // check their index again against the larger list.
                            adList.add(nativeAdView);
                            notifyDataSetChanged();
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
                }
                // Number of ad slots up to and including this position
                int count=0;
                // Example: with "Ad" entries at positions 2 and 6, binding position 6 counts 2, so
                // this slot needs at least two loaded ads.
                for (int i = 0; i <= position; i++) {
                    if (frames.getDefines().get(0).getFrames().get(i).equals("Ad"))
                        count++;
                }
                try{
                    // adList.get(count - 1) throws unless at least count ads are loaded. The
                    // catch then shows the rate image in place of an ad. On success, slot n shows
                    // ad n-1, except position 4, which always shows ad 0.
                    if (adList.get(count - 1)!=null) {
                        if (position==4){
                            adHolder.thumbView.setImageDrawable(adList.get(0).getIcon().getDrawable());
                            adHolder.thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
                            adHolder.thumbView.setVisibility(View.VISIBLE);
                            adHolder.adLabel.setVisibility(View.VISIBLE);
                            adHolder.rateImage.setVisibility(View.GONE);
                            // A fixed size of 151 pixels, independent of frameHeight.
                            adHolder.thumbView.getLayoutParams().width = 151;
                            adHolder.thumbView.getLayoutParams().height = 151;
                            adHolder.thumbView.startAnimation(blinkAnimation);

                        } else {
                            // The pre-decrement reads the same index, count - 1, that was checked
                            // above.
                            adHolder.thumbView.setImageDrawable(adList.get(--count).getIcon().getDrawable());
                            adHolder.thumbView.setVisibility(View.VISIBLE);
                            adHolder.thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
                            adHolder.rateImage.setVisibility(View.GONE);
                            adHolder.adLabel.setVisibility(View.VISIBLE);
                            adHolder.thumbView.getLayoutParams().width = 151;
                            adHolder.thumbView.getLayoutParams().height = 151;
                            adHolder.thumbView.startAnimation(blinkAnimation);
                        }
                    }
                } catch (Exception e) {
                    adHolder.rateImage.setVisibility(View.VISIBLE);
                    adHolder.adLabel.setVisibility(View.GONE);
                    adHolder.thumbView.setVisibility(View.GONE);
                }
                adHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recounts from position because the count above is changed and so cannot
                        // be captured; the index chosen matches the one used when binding.
                        int count=0;
                        for (int i = 0; i <= position; i++) {
                            if (frames.getDefines().get(0).getFrames().get(i).equals("Ad"))
                                count++;
                        }
                        if (position==4){
                            showNativeAd(adList.get(0), adHolder.adLoader);
                        } else {
                            showNativeAd(adList.get(--count), adHolder.adLoader);
                        }
                    }
                });
            } else {
                final FrameViewHolder frameHolder = (FrameViewHolder) holder;
                // An entry of type 1 is a frame file name, appended to a folder path to make its
                // URL.
                String frame = frames.getDefines().get(0).getFrames().get(position);

                FileUtils.loadImage(activity, frameHolder.thumbView,
                        String.format(Locale.getDefault(), "%s%s%s", "http://www.photoframes.example/uploads/PhotoFrames/", thumbFolder, frame), new BitmapCallback() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                int frameHeight = FrameAdapter.this.frameHeight;
                                // Keeps the aspect ratio at the row height: a 400x800 bitmap with
                                // frameHeight 230 gives 400 * 230 / 800 = 115. The multiply runs
                                // before the divide so the fraction is not lost early.
                                frameHolder.thumbView.getLayoutParams().width = bitmap.getWidth() * frameHeight / bitmap.getHeight();
                                frameHolder.thumbView.getLayoutParams().height = frameHeight;
                                // Position 0 keeps the size taken from its loaded bitmap, but its
                                // image is replaced by the no_frame drawable.
                                if (position == 0) {
                                    frameHolder.thumbView.setImageResource(R.drawable.no_frame);
                                }
                            }

                            @Override
                            public void onBitmapFailed() {
                            }
                        });
                ConnectionManager.getInstance().setTouchListener(frameHolder.thumbView, new TouchListener() {
                    @Override
                    public void onTouch(View v, MotionEvent event) {
                        // Reads the entry again at touch time and uses folder rather than
                        // thumbFolder, so the listener receives the full-size frame path.
                        String frame = frames.getDefines().get(0).getFrames().get(position);
                        String frameFullPath =
                                String.format(Locale.getDefault(), "%s%s%s", "http://www.photoframes.example/uploads/PhotoFrames/", folder, frame);
                        // With no listener the touch does nothing. After a selection, every item
                        // is rebound.
                        if (listener != null) {
                            listener.onFrameSelected(frameFullPath, position);
                            FrameAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The define's list holds every frame and the "Ad" entries between them.
            return frames.getDefines().get(0).getFrames().size();
        }

        /**
         * Matches only the exact, case-sensitive text "Ad"; every other entry is a frame.
         */
        @Override
        public int getItemViewType(int position) {
            int type;
            String frame = frames.getDefines().get(0).getFrames().get(position);
            if (frame.equals("Ad")) {
                type = 2;
            } else {
                type = 1;
            }
            return type;
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;
            public FrameViewHolder(View v) {
                super(v);
                thumbView = (ImageView) v.findViewById(R.id.image_thumb_frame);
            }
        }

        /**
         * Each holder owns its own NativeAdLoader, which stays with the holder when RecyclerView
         * reuses it for another ad position.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView, rateImage;
            public NativeAdLoader adLoader;
            public TextView adLabel;
            public AdViewHolder(View v) {
                super(v);
                thumbView = (ImageView) v.findViewById(R.id.image_thumb_frame);
                rateImage = (ImageView) v.findViewById(R.id.rate_img);
                adLabel = (TextView) v.findViewById(R.id.txtad);
                adLoader = new NativeAdLoader();
            }
        }
    }
}
