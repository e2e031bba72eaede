/*
 * A FrameLayout that pinch-zooms and drags its first child. A touch listener sets a mode (NONE,
 * DRAG or ZOOM) and passes every event to a ScaleGestureDetector, whose onScale callback updates
 * the scale within 1 to 8. After each event in DRAG or ZOOM mode, limitTranslation clamps the
 * offsets dx/dy and applyTransform writes scale and translation onto the child. prevDx/prevDy keep
 * the offset from the last finger lift, so the next drag continues from there. An optional
 * ZoomListener hears touch start and end, zoom level, scale-factor steps and zoom end.
 */
package com.sylebex.pictureframes.photoframes.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ZoomListener;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    public float dx = 0.0f;
    public float dy = 0.0f;
    public ZoomListener listener;
    public boolean enableTouch = true;
    /**
     * Factor from the previous accepted onScale step. 0 means no step is recorded, or the last one
     * was rejected.
     */
    public float lastScaleFactor = 0.0f;

    public enum TouchMode {
        NONE,
        DRAG,
        ZOOM
    }

    public TouchMode touchMode = TouchMode.NONE;

    /**
     * Offset at the end of the last drag. ACTION_DOWN anchors the start point to it, so panning
     * resumes where it stopped.
     */
    public float prevDx = 0.0f;
    public float prevDy = 0.0f;
    public float scale = 1.0f;
    public float startX = 0.0f;
    public float startY = 0.0f;

    public ZoomLayout(Context context) {
        super(context);
        initTouchHandling(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchHandling(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchHandling(context);
    }

    public float getDx() {
        return this.dx;
    }

    public float getDy() {
        return this.dy;
    }

    public float getPrevDx() {
        return this.prevDx;
    }

    public float getPrevDy() {
        return this.prevDy;
    }

    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float mScaleFactor = scaleGestureDetector.getScaleFactor();
        // A step is applied only when there is no previous factor or its sign matches the previous
        // one. Otherwise the stored factor resets to 0 and scale stays unchanged for this event.
        if (this.lastScaleFactor == 0.0f || Math.signum(mScaleFactor) == Math.signum(this.lastScaleFactor)) {
            this.scale *= mScaleFactor;
            // Keeps the zoom between 1x and 8x. For example, 7.5 * 1.2 = 9.0 becomes 8.0, and 1.0
            // * 0.9 becomes 1.0.
            this.scale = Math.max(1.0f, Math.min(this.scale, 8.0f));
            if (this.listener != null) {
                this.listener.onZoom(this.scale);
            }
            this.lastScaleFactor = mScaleFactor;
        } else {
            this.lastScaleFactor = 0.0f;
        }
        if (this.listener != null) {
            // Sent after every step, so the listener receives 0 when a step was rejected.
            this.listener.onScaleFactorChanged(this.lastScaleFactor);
        }
        return true;
    }

    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        if (this.listener != null) {
            // Reports the last accepted factor, or 0 if the final step was rejected.
            this.listener.onZoomEnd(this.lastScaleFactor);
        }
    }

    public void setDx(float dx) {
        this.dx = dx;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    /**
     * Sets scale directly, with no clamping and no update to the child.
     */
    public void setLastScale(float scale) {
        this.scale = scale;
    }

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    /**
     * State 1 reports touch start and 2 reports touch end; other values are ignored.
     */
    private void setTouch(int state) {
        if (this.listener != null) {
            if (state == 1) {
                this.listener.onTouchStart();
            } else if (state == 2) {
                this.listener.onTouchEnd();
            }
        }
    }

    // Clamps the translation so the scaled child stays within its bounds, then applies it.
    public void limitTranslation() {
        // Asks the parent not to take over the following touch events, so the pan or zoom stays
        // with this layout.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Equals width * (scale - 1) / 2. At width 1000 and scale 2 that is (1000 - 500) / 2 * 2 =
        // 500, so dx stays within -500..500. At scale 1 the limit is 0 and no pan is possible.
        float maxDx = ((((float) getContentView().getWidth()) - (((float) getContentView().getWidth()) / this.scale)) / 2.0f) * this.scale;
        float maxDy = ((((float) getContentView().getHeight()) - (((float) getContentView().getHeight()) / this.scale)) / 2.0f) * this.scale;
        this.dx = Math.min(Math.max(this.dx, -maxDx), maxDx);
        this.dy = Math.min(Math.max(this.dy, -maxDy), maxDy);
        applyTransform();
    }

    /**
     * Writes the stored state to the child as is; callers clamp first through limitTranslation.
     */
    public void applyTransform() {
        View contentView = getContentView();
        contentView.setScaleX(this.scale);
        contentView.setScaleY(this.scale);
        contentView.setTranslationX(this.dx);
        contentView.setTranslationY(this.dy);
    }

    /**
     * All scaling and translation targets the child at index 0; any other children are never
     * moved.
     */
    public View getContentView() {
        return getChildAt(0);
    }

    public void reset() {
        View contentView = getContentView();
        contentView.setScaleX(1.0f);
        contentView.setScaleY(1.0f);
        contentView.setTranslationX(-0.0f);
        contentView.setTranslationY(-0.0f);
        setLastScale(1.0f);
        // Also resets prevDx/prevDy, so the next drag starts from the centre.
        setTranslation(-0.0f, 0.0f);
    }

    /**
     * Updates both the current and the previous offsets, so the next ACTION_DOWN anchors to this
     * position.
     */
    public void setTranslation(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
        this.prevDx = dx;
        this.prevDy = dy;
    }

    public final void initTouchHandling(Context context) {
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (ZoomLayout.this.enableTouch) {
                    // ACTION_MASK removes the pointer-index bits, so POINTER_DOWN and POINTER_UP
                    // match for any finger.
                    int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            if (action != MotionEvent.ACTION_MOVE) {
                                if (action != MotionEvent.ACTION_POINTER_DOWN) {
                                    if (action == MotionEvent.ACTION_POINTER_UP) {
                                        // Lifting one of two fingers ends zooming. The remaining
                                        // finger does not drag until the next ACTION_DOWN.
                                        ZoomLayout.this.touchMode = TouchMode.NONE;
                                    }
                                } else {
                                    ZoomLayout.this.touchMode = TouchMode.ZOOM;
                                }
                            } else if (ZoomLayout.this.touchMode == TouchMode.DRAG) {
                                // startX already includes -prevDx, so dx = prevDx + finger
                                // movement. For example, prevDx 100 and a down at 300 give startX
                                // 200; moving to 350 gives dx 150.
                                ZoomLayout.this.dx = motionEvent.getX() - ZoomLayout.this.startX;
                                ZoomLayout.this.dy = motionEvent.getY() - ZoomLayout.this.startY;
                            }
                        } else {
                            ZoomLayout.this.setTouch(2);
                            ZoomLayout.this.touchMode = TouchMode.NONE;
                            ZoomLayout.this.prevDx = ZoomLayout.this.dx;
                            ZoomLayout.this.prevDy = ZoomLayout.this.dy;
                        }
                    } else {
                        ZoomLayout.this.setTouch(1);
                        // Dragging starts only while zoomed in; at scale 1 a single finger leaves
                        // the child in place.
                        if (ZoomLayout.this.scale > 1.0f) {
                            ZoomLayout.this.touchMode = TouchMode.DRAG;
                            ZoomLayout.this.startX = motionEvent.getX() - ZoomLayout.this.prevDx;
                            ZoomLayout.this.startY = motionEvent.getY() - ZoomLayout.this.prevDy;
                        }
                    }
                    // Runs after the mode update, so a scale change made here is clamped in the
                    // same event.
                    scaleGestureDetector.onTouchEvent(motionEvent);
                    if ((ZoomLayout.this.touchMode == TouchMode.DRAG && ZoomLayout.this.scale >= 1.0f) || ZoomLayout.this.touchMode == TouchMode.ZOOM) {
                        ZoomLayout.this.limitTranslation();
                    }
                }
                // Consumes every event, including while touch handling is disabled.
                return true;
            }
        });
    }
}
