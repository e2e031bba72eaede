/*
 * An ImageView that records its own pixel size after its first layout pass. Every constructor
 * clears the bitmap and registers a layout listener that copies getWidth and getHeight into the
 * public fields and then removes itself, so the fields keep the size from that first pass unless a
 * caller sets them.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import unnamed.FileUtils;

public class FrameView extends ImageView {
    /**
     * Both stay 0 until the first global layout has run.
     */
    public int heightFrameView, widthFrameView;


    public final void setUpLayoutListener() {
        setImageBitmap(null);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                widthFrameView = getWidth();
                heightFrameView = getHeight();
                // Removing the listener here makes it fire once, so later resizes do not update
                // the fields.
                FileUtils.removeOnGlobalLayoutListener(FrameView.this, this);
            }
        });
    }



    public int getHeightFrameView() {
        return heightFrameView;
    }

    public int getWidthFrameView() {
        return widthFrameView;
    }

    public void setHeightFrameView(int heightFrameView) {
        this.heightFrameView = heightFrameView;
    }

    public void setWidthFrameView(int widthFrameView) {
        this.widthFrameView = widthFrameView;
    }

    //constructors

    public FrameView(Context context) {
        super(context);
        setUpLayoutListener();
    }

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpLayoutListener();
    }

    public FrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpLayoutListener();
    }




}
