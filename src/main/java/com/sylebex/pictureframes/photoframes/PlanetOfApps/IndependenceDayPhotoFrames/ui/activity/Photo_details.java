/*
 * Shows a saved photo, whose path arrives as an intent extra, in a touch image view. Meanwhile two
 * images run a flip animation and a banner ad loads. The ad callbacks post their view changes to
 * the UI thread: a failure hides the ad container, and a success whitens it and hides the loading
 * text.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.BannerAdManager;
import unnamed.BaseCompatActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ImageLoader;
import unnamed.ImageRequest;

public class Photo_details extends BaseCompatActivity {
    public String savedPhotoPath;
    public TouchImageView photoView;

    /**
     * After onCreate this holds only the second of the two inflated animators.
     */
    public AnimatorSet flipAnimator;

    public ImageView flipImageView,flipImagesView;


    public LinearLayout adContainer;
    public TextView loadingText;
    public BannerAdManager adManager;

    public Photo_details() {
        String createdTag = System.currentTimeMillis() + "1";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_photo_dailog);
        flipImagesView = (ImageView)findViewById(R.id.flip_imgs);
        flipImageView = (ImageView)findViewById(R.id.flip_img);
        // Each image gets its own freshly inflated set, because setTarget on a shared set would
        // move the animation to the last target.
        flipAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                this,
                R.animator.flip);
        flipAnimator.setTarget(flipImageView);
        flipAnimator.start();
        flipAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                this,
                R.animator.flip);
        flipAnimator.setTarget(flipImagesView);
        flipAnimator.start();


        adContainer = (LinearLayout) findViewById(R.id.hscrollContainer);
        loadingText = (TextView) findViewById(R.id.text_load);

        adManager = new BannerAdManager();
        // The container fills when the ad arrives; the listener below decides what happens to it
        // and to the loading text.
        adManager.loadAd(this, adContainer,"4");

        adManager.setListener(new BannerAdManager.Listener() {
            @Override
            public void onAdFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        adContainer.setVisibility(View.GONE);

                    }
                });
            }

            @Override
            public void onAdLoaded() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adContainer.setBackgroundColor(getResources().getColor(R.color.white));
                        loadingText.setVisibility(View.GONE);

                    }
                });

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        // The extra may be absent, in which case a null path goes to the loader.
        savedPhotoPath = getIntent().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        photoView = (TouchImageView) findViewById(R.id.photo_gallary);
        // The placeholder shows until the image loads, the source data is cached on disk, and the
        // image fades in.
        ImageRequest requestBuilder = ImageLoader.with(this).load(savedPhotoPath);
        requestBuilder.placeholder(R.drawable.mylibsutil_bg_null);
        requestBuilder.setDiskCacheStrategy(DiskCacheStrategy.SOURCE);
        requestBuilder.animate(R.anim.fade_in);
        requestBuilder.into(photoView);
    }

}
