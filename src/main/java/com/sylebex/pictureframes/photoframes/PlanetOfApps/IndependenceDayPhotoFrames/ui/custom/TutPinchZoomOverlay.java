/*
 * Overlays a pinch-to-zoom hint whose two images slide out and back in a loop. showTutorial shows
 * it only while the preference flag TUT_ZOOM_DONE is false; a tap on the overlay or hideTutorial
 * hides it and sets the flag, while hide leaves the flag unchanged.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.PreferenceUtils;

public class TutPinchZoomOverlay extends LinearLayout {



    public ImageView pinchOneView, pinchTwoView;


    public final void initViews() {
        // The inflated layout is attached as this view's children and must contain both image ids,
        // which animateTranslation uses.
        inflate(getContext(), R.layout.layout_tut_zoom, this);
        pinchOneView = findViewById(R.id.image_pinch_one);
        pinchTwoView = findViewById(R.id.image_pinch_two);


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTutorial();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void showTutorial() {
        if (PreferenceUtils.getBoolean("TUT_ZOOM_DONE", false)) {
            hideTutorial();
            return;
        }

        setVisibility(VISIBLE);
        startAnimations();
    }

    public final void startAnimations() {
        // A Handler built with no looper posts to the calling thread's looper, so this must run on
        // a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTranslation(pinchOneView, true);
                animateTranslation(pinchTwoView, false);
            }
        }, 300);
    }




    @SuppressLint("WrongConstant")
    public void hideTutorial() {
        setVisibility(GONE);
        PreferenceUtils.putBoolean("TUT_ZOOM_DONE", true);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public final void animateTranslation(View viewToAnimate, boolean up) {
        float tranX = 0, tranY = 0;
        int widthPx = getResources().getDisplayMetrics().widthPixels;
        if (up) {
            // Division is on ints before the float conversion: a 1080 px wide screen gives (108,
            // -135) for the up view and (-108, 135) for the other, so the images move in opposite
            // directions.
            tranX = widthPx / 10;
            tranY = -(widthPx / 8);
        } else {
            tranX = -(widthPx / 10);
            tranY = widthPx / 8;
        }

        Animation mAnimation = new TranslateAnimation(0, tranX, 0, tranY);
        // REVERSE with INFINITE swings each image out and back, 500 ms each way, until the
        // animation is cleared.
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setDuration(500);

        viewToAnimate.startAnimation(mAnimation);
    }


    public TutPinchZoomOverlay(Context context) {
        super(context);
        initViews();
    }

    public TutPinchZoomOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TutPinchZoomOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public TutPinchZoomOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }





}
