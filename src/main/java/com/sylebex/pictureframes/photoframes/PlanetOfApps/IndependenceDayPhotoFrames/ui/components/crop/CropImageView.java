/*
 * Holds the crop window in picture pixels and recomputes a fit-centre matrix from the current view
 * size before each draw and touch. The matrix maps the window to screen space for drawing and hit
 * tests, and finger movement is mapped back by dividing by the scale. The setters for picture,
 * ratio and rotation all end in resetCropRect, so any of them discards the user's window, and they
 * need a picture set first because resetCropRect reads the bitmap. getCroppedImage cuts the window
 * out of the bitmap, and getCroppedImageAsync delivers that result to the CropResultListener.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CropResultListener;
import unnamed.CropShape;

/**
 * A picture fitted into the view with a crop window over it, a rectangle or an oval. The window is
 * moved by dragging inside it and resized by dragging a corner; with a fixed aspect ratio it keeps
 * that ratio. The crop is taken in picture pixels; an oval crop is transparent outside the oval.
 */
public class CropImageView extends View {
    /**
     * The corner hit radius is in view pixels, while MIN_SIZE is in picture pixels because it is
     * compared with cropRect.
     */
    private static final float TOUCH_CORNER = 48f;
    private static final float MIN_SIZE = 20f;

    public Bitmap bitmap;
    public CropShape cropShape = CropShape.RECT;
    public CropResultListener listener;
    /**
     * The crop window in picture pixels.
     */
    public final RectF cropRect = new RectF();
    public boolean fixedAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private float lastX;
    private float lastY;
    /**
     * The corner being dragged, or -1 for none: 0 is top-left, 1 top-right, 2 bottom-left and 3
     * bottom-right, matching the xs and ys arrays in onTouchEvent.
     */
    private int corner = -1;
    private boolean moving;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setOnCropListener(CropResultListener listener) {
        this.listener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixedAspectRatio = fixed;
        resetCropRect();
    }

    public void setAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        resetCropRect();
    }

    public void rotateImage(int degrees) {
        Matrix rotate = new Matrix();
        rotate.postRotate(degrees);
        // A 90 or 270 degree turn swaps width and height, so the old window could lie outside the
        // new picture, and it is reset.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        resetCropRect();
    }

    /**
     * The whole picture, or with a fixed ratio the largest centred window of that ratio.
     */
    public final void resetCropRect() {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (fixedAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            // Example: a 2000 x 1000 picture at ratio 1:1 is wider than the ratio, so width
            // becomes 1000 and the window runs from (500, 0) to (1500, 1000).
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (bitmap.getWidth() - width) / 2f;
        float top = (bitmap.getHeight() - height) / 2f;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    public Bitmap getCroppedImage() {
        int left = Math.round(cropRect.left);
        int top = Math.round(cropRect.top);
        // Rounding can push the right or bottom edge one pixel past the picture, so width and
        // height are capped at what remains from left and top.
        int width = Math.min(Math.round(cropRect.width()), bitmap.getWidth() - left);
        int height = Math.min(Math.round(cropRect.height()), bitmap.getHeight() - top);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropShape != CropShape.CIRCULAR) {
            return cropped;
        }
        Bitmap oval = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint ovalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), ovalPaint);
        // SRC_IN keeps the picture only where the oval was drawn, so pixels outside it stay
        // transparent in the ARGB_8888 result.
        ovalPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, ovalPaint);
        return oval;
    }

    /**
     * The crop reaches the listener after this call returns, from the UI thread's queue.
     */
    public void getCroppedImageAsync() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onCropped(getCroppedImage());
            }
        });
    }

    private void updateMatrix() {
        // Fit-centre example: for a 2000 x 1000 picture in a 1080 x 1920 view, scale is min(0.54,
        // 1.92) = 0.54. The picture is shifted 0 across and (1920 - 540) / 2 = 690 down.
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, paint);
        RectF window = new RectF();
        matrix.mapRect(window, cropRect);
        RectF picture = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(picture);
        Path shade = new Path();
        // Under the even-odd rule, the window inside the picture rectangle becomes a hole, so only
        // the area outside the window is shaded.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(picture, Path.Direction.CW);
        if (cropShape == CropShape.CIRCULAR) {
            shade.addOval(window, Path.Direction.CW);
        } else {
            shade.addRect(window, Path.Direction.CW);
        }
        Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadePaint.setColor(0x99000000);
        canvas.drawPath(shade, shadePaint);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3f);
        line.setColor(Color.WHITE);
        // The bounding rectangle is outlined for both shapes; its corners are the drag handles
        // tested in onTouchEvent.
        canvas.drawRect(window, line);
        if (cropShape == CropShape.CIRCULAR) {
            canvas.drawOval(window, line);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateMatrix();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF window = new RectF();
                matrix.mapRect(window, cropRect);
                float[] xs = {window.left, window.right, window.left, window.right};
                float[] ys = {window.top, window.top, window.bottom, window.bottom};
                corner = -1;
                // Every corner is tested and the last match wins. On a window smaller than twice
                // the radius, the bottom-right corner therefore takes priority.
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(event.getX() - xs[i]) < TOUCH_CORNER && Math.abs(event.getY() - ys[i]) < TOUCH_CORNER) {
                        corner = i;
                    }
                }
                // A touch near a corner resizes the window, a touch elsewhere inside the window
                // moves it, and a touch outside does neither.
                moving = corner == -1 && window.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                lastX = event.getX();
                lastY = event.getY();
                if (moving) {
                    // Limits the step so the window stops at the picture's edges instead of
                    // sliding past them.
                    dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
                    dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
                    cropRect.offset(dx, dy);
                } else if (corner != -1) {
                    resizeFromCorner(dx, dy);
                }
                invalidate();
                return true;
            // Up, cancel and also a second finger going down all end the current drag.
            default:
                corner = -1;
                moving = false;
                return true;
        }
    }

    /**
     * Moves the touched corner, keeping the opposite one; a fixed ratio follows the width.
     */
    private void resizeFromCorner(float dx, float dy) {
        boolean left = corner == 0 || corner == 2;
        boolean top = corner == 0 || corner == 1;
        // Dragging a left or top corner outward gives a negative dx or dy, hence the sign flip.
        // The size is kept at least MIN_SIZE, then capped by the distance from the fixed side to
        // the picture edge.
        float width = Math.max(MIN_SIZE, cropRect.width() + (left ? -dx : dx));
        float height = Math.max(MIN_SIZE, cropRect.height() + (top ? -dy : dy));
        width = Math.min(width, left ? cropRect.right : bitmap.getWidth() - cropRect.left);
        height = Math.min(height, top ? cropRect.bottom : bitmap.getHeight() - cropRect.top);
        if (fixedAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            // Shrinks whichever side is too long for the ratio. At 16:9 with width 400 and height
            // 200, 400 / 1.78 = 225 exceeds 200, so width becomes 355.6.
            if (width / ratio > height) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        if (left) {
            cropRect.left = cropRect.right - width;
        } else {
            cropRect.right = cropRect.left + width;
        }
        if (top) {
            cropRect.top = cropRect.bottom - height;
        } else {
            cropRect.bottom = cropRect.top + height;
        }
    }
}
