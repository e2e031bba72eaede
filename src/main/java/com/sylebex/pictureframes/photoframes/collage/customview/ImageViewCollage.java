package com.sylebex.pictureframes.photoframes.collage.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of one collage cell. In collage mode its bitmap is centred in the cell and the
 * cell's zoom, rotate and flip steps turn it about the cell's centre.
 */
public class ImageViewCollage extends ImageView {
    public CollageItemContainer collageItemContainer;
    public Bitmap bitmapOrigin;
    public float scale = 1f, rotation = 0f;
    public int flipX = 1, flipY = 1;

    public ImageViewCollage(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setCollageItemContainer(CollageItemContainer container) {
        collageItemContainer = container;
    }

    public Bitmap getBitmapOrigin() {
        return bitmapOrigin;
    }

    public void setBitmapOrigin(Bitmap bitmap) {
        bitmapOrigin = bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        updateMatrix();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /**
     * Centres the drawable in the view, then applies rotation, zoom and flips about the centre.
     * The view's size comes from its layout params until it is laid out.
     */
    public final void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float width = getWidth() > 0 ? getWidth() : collageItemContainer.getLayoutParams().width;
        float height = getHeight() > 0 ? getHeight() : collageItemContainer.getLayoutParams().height;
        Matrix matrix = new Matrix();
        matrix.postTranslate((width - drawable.getIntrinsicWidth()) / 2f, (height - drawable.getIntrinsicHeight()) / 2f);
        matrix.postRotate(rotation, width / 2f, height / 2f);
        matrix.postScale(scale * flipX, scale * flipY, width / 2f, height / 2f);
        setImageMatrix(matrix);
        invalidate();
    }

    public void zoomIn() {
        scale = Math.min(scale + 0.02f, 8f);
        updateMatrix();
    }

    public void zoomOut() {
        scale = Math.max(scale - 0.02f, 0.1f);
        updateMatrix();
    }

    public void rotateLeft() {
        rotation = (rotation - 90f) % 360f;
        updateMatrix();
    }

    public void rotateRight() {
        rotation = (rotation + 90f) % 360f;
        updateMatrix();
    }

    public void flipHorizontal() {
        flipX = -flipX;
        updateMatrix();
    }

    public void flipVertical() {
        flipY = -flipY;
        updateMatrix();
    }
}
