/*
 * Keeps a zoom factor and pan offset and applies them in onDraw as a translate followed by a scale
 * about the view centre, leaving the ImageView's own drawing unchanged. Touches go first to a
 * ScaleGestureDetector, whose callback changes the zoom, and then single-finger moves change the
 * pan. clampPan runs after either change, so the zoomed picture never uncovers the view edge.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch (1x to 4x, about its centre) and pans while zoomed, within
 * the zoomed picture's bounds. A new picture resets the zoom.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    private float zoom = 1f;
    private float panX, panY, lastX, lastY;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Multiplies the zoom by the gesture's factor and clamps it to 1..4, then re-clamps the
        // pan, because a smaller zoom allows a smaller offset.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                clampPan();
                invalidate();
                return true;
            }
        });
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    private void resetZoom() {
        zoom = 1f;
        panX = 0;
        panY = 0;
        invalidate();
    }

    private void clampPan() {
        // Zooming by z about the centre grows each side by (z - 1) times half the size, which
        // bounds the pan. A 1000 px wide view at zoom 2 allows panX from -500 to 500, and at zoom
        // 1 the pan is forced back to 0.
        float maxX = (zoom - 1f) * getWidth() / 2f;
        float maxY = (zoom - 1f) * getHeight() / 2f;
        panX = Math.max(-maxX, Math.min(maxX, panX));
        panY = Math.max(-maxY, Math.min(maxY, panY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and at more than 1x. lastX and lastY are still updated
                // on every move, so the pan does not jump when a pinch ends.
                if (!scaleDetector.isInProgress() && zoom > 1f) {
                    panX += event.getX() - lastX;
                    panY += event.getY() - lastY;
                    clampPan();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Returns true on every path so the view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Lets a surrounding pager swipe only once the zoomed picture is panned to its edge.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        float maxX = (zoom - 1f) * getWidth() / 2f;
        // At 1x maxX is 0 and both directions report false, so a surrounding pager takes the
        // swipe.
        return direction < 0 ? panX < maxX : panX > -maxX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(panX, panY);
        canvas.scale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
