/*
 * A FrameLayout cell of a collage that holds an ImageViewCollage, an add-photo icon and a black
 * mask, and clips its drawing to a shape path. In photo-frame mode it lets the user drag,
 * pinch-zoom, rotate and flip the image. The static CollageConfig.mode decides who owns the
 * transform: in photo-frame mode the container does, through scale and the touch fields, while in
 * collage mode zoom, rotate and flip are delegated to ImageViewCollage. bindViews must run after
 * the children are inflated and before any bitmap, touch or transform call, since those use the
 * bound children. Touches and selection are reported to CollageConfig.itemListener.
 */
package com.sylebex.pictureframes.photoframes.collage.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.AdCloseListener;
import unnamed.Cell;
import unnamed.CollageConfig;
import unnamed.CollageMode;
import unnamed.ConnectionManager;
import unnamed.GestureUtils;
import unnamed.TouchMode;

public class CollageItemContainer extends FrameLayout implements
        View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Created only in photo-frame mode by initView. onTouch, which is also registered only in that
     * mode, feeds every event to it.
     */
    public ScaleGestureDetector scaleDetector;
    public ImageViewCollage imageViewCollage;
    /**
     * iconAddPhoto becomes null once it is removed: in collage mode at bind time, or in frame mode
     * after the first bitmap. That is why each use checks it for null.
     */
    public ImageView iconAddPhoto, maskBlack;
    public Cell itemCollage;

    /**
     * Clip candidates for onDraw, tried in the order pathDefine, then pathOneShape, then a rounded
     * rectangle rebuilt into pathDefault on each draw. pathDefineWithCorner is only stored and
     * returned here.
     */
    public Path pathDefault, pathDefine, pathOneShape, pathDefineWithCorner;
    /**
     * Image background colors while the add-photo icon is pressed and after it is released.
     */
    public int selectedColor = Color.RED, normalColor = Color.WHITE;

    // attribute for motion mode drag and zoom view
    public float startAngle = 0;
    /**
     * Hold onLayout's right and bottom edges, which are in the parent's coordinates, and serve as
     * the width and height of the default clip rectangle.
     */
    public int viewHeight = 0, viewWidth;

    public CollageItemContainer(Context context) {
        super(context);
        initView(context);
    }

    public CollageItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CollageItemContainer(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CollageItemContainer(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        // Drawn in software so that canvas.clipPath with arbitrary paths works whatever the
        // hardware acceleration support.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // In other modes no touch listener is set and scaleDetector stays null.
        if (CollageConfig.mode == CollageMode.PHOTO_FRAME) {
            setOnTouchListener(this);
            scaleDetector = new ScaleGestureDetector(context,
                    CollageItemContainer.this);
        }
    }

    public void bindViews() {
        // The child ids come from the inflated layout, so this must run after inflation; the last
        // step links the image view back to this container.
        imageViewCollage = (ImageViewCollage) findViewById(R.id.imageViewCollage);
        iconAddPhoto = (ImageView) findViewById(R.id.iconAddPhoto);
        maskBlack = (ImageView) findViewById(R.id.maskBlack);
        // Collage mode never uses the add-photo icon, so it is detached and nulled right away.
        if (CollageConfig.mode == CollageMode.PHOTO_COLLAGE) {
            removeView(iconAddPhoto);
            iconAddPhoto = null;
        }

        imageViewCollage.setCollageItemContainer(this);
    }

    public ImageViewCollage getImageViewCollage() {
        return imageViewCollage;
    }

    public Cell getItemCollage() {
        return itemCollage;
    }

    public Path getPathDefault() {
        return pathDefault;
    }

    public Path getPathDefine() {
        return pathDefine;
    }

    public Path getPathDefineWithCorner() {
        return pathDefineWithCorner;
    }

    public Path getPathOneShape() {
        return pathOneShape;
    }

    public float getRadius() {
        return radius;
    }

    public float getRealPx() {
        return realPx;
    }

    public float getRealPy() {
        return realPy;
    }

    public float getSpace() {
        return space;
    }

    public void setImageViewCollage(ImageViewCollage imageView) {
        imageViewCollage = imageView;
    }

    public void setItemCollage(Cell cell) {
        itemCollage = cell;
    }

    public void setPathDefault(Path path) {
        pathDefault = path;
    }

    public void setPathDefine(Path path) {
        pathDefine = path;
    }

    public void setPathDefineWithCorner(Path path) {
        pathDefineWithCorner = path;
    }

    public void setPathOneShape(Path path) {
        pathOneShape = path;
    }

    /**
     * Resets the image view's scale and rotation, sizes it to the bitmap, and centers it using
     * integer halves of the layout params. Example: a 400x300 container with a 600x300 bitmap
     * gives x = 200 - 300 = -100 and y = 150 - 150 = 0, so the overflow is split evenly on both
     * sides. It also resets scale and lastScaleFactor, so the next pinch starts from 1.
     */
    public final void applyBitmap(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        imageViewCollage.setScaleX(1.0f);
        imageViewCollage.setScaleY(1.0f);
        imageViewCollage.setRotation(0.0f);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        imageViewCollage.getLayoutParams().width = width;
        imageViewCollage.getLayoutParams().height = height;
        imageViewCollage.setX(getLayoutParams().width / 2 - width / 2);
        imageViewCollage.setY(getLayoutParams().height / 2 - height / 2);

        // Set as the background so it fills the view, which was just sized to match the bitmap.
        imageViewCollage.setBackgroundDrawable(drawable);
        scale = 1f;
        lastScaleFactor = 0;
    }

    /**
     * Scales the bitmap to cover the container while keeping its aspect ratio: it first matches
     * the width and, if the height then falls short, matches the height instead. Example: a
     * 400x300 container and a 1000x500 bitmap give 400x200, which is too short, so the height
     * becomes 300 and the width 1000*300/500 = 600. It reads layout params rather than the
     * measured size, so these must already hold concrete sizes.
     */
    public final Bitmap fitBitmap(final Bitmap bitmap, final CollageItemContainer itemContainer) {
        if (bitmap == null || itemContainer == null) {
            return null;
        }
        float imgWidth = itemContainer.getLayoutParams().width;
        float imgHeight = bitmap.getHeight() * imgWidth / bitmap.getWidth();
        if (imgHeight < itemContainer.getLayoutParams().height) {
            imgHeight = itemContainer.getLayoutParams().height;
            imgWidth = bitmap.getWidth() * imgHeight / bitmap.getHeight();
        }

        // resizeBitmap receives the height before the width here.
        return ConnectionManager.getInstance().resizeBitmap(bitmap,
                (int) imgHeight, (int) imgWidth);
    }

    // set image bitmap changes
    public void setImageBitmap(Bitmap bitmap) {
        // The unscaled source is stored even when fitting returns null, so refitBitmap and
        // refreshBitmap always fit from the source, never from an earlier fitted copy.
        Bitmap tmpBitmap = fitBitmap(bitmap, this);
        imageViewCollage.setBitmapOrigin(bitmap);
        if (tmpBitmap == null) {
            return;
        }

        // Collage mode hands the fitted bitmap to ImageViewCollage, which does its own transforms.
        // Frame mode sizes and centers it here and removes the add-photo icon for good.
        if (CollageConfig.mode == CollageMode.PHOTO_COLLAGE) {
            imageViewCollage.setImageBitmap(tmpBitmap);
        } else {
            applyBitmap(tmpBitmap);
            if (iconAddPhoto != null) {
                removeView(iconAddPhoto);
                iconAddPhoto = null;
            }
        }
    }

    public void refitBitmap() {
        // Runs only once the image view has a non-zero laid-out size and a source bitmap exists.
        // Unlike setImageBitmap, it always goes through applyBitmap, whatever the mode.
        if (imageViewCollage.getWidth() > 0 && imageViewCollage.getHeight() > 0 && imageViewCollage.getBitmapOrigin() != null) {
            Bitmap tmpBitmap = fitBitmap(imageViewCollage.getBitmapOrigin(), this);
            applyBitmap(tmpBitmap);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Invalidating makes onDraw rebuild the rounded clip with the new corner radius.
        invalidate();
    }

    public void setRealPx(float realPx) {
        this.realPx = realPx;
        // The value is stored at once, but the view moves on a later pass of the UI thread; the
        // overridden setX then stores the same value again.
        post(new Runnable() {

            @Override
            public void run() {
                setX(realPx);
            }
        });
    }

    public void setRealPy(float realPy) {
        this.realPy = realPy;
        post(new Runnable() {

            @Override
            public void run() {
                setY(realPy);
            }
        });
    }

    public void setSpace(float space) {
        this.space = space;
    }

    /**
     * The tag doubles as this cell's Cell, so any non-null tag passed here must be a Cell or the
     * cast fails.
     */
    public void setTag(Object object) {
        super.setTag(object);
        itemCollage = (Cell) object;
    }

    public void setX(float x) {
        // Overridden so realPx and realPy always mirror the last position set, whether it was set
        // directly or by the posted runnables.
        realPx = x;
        super.setX(x);
    }

    public void setY(float y) {
        realPy = y;
        super.setY(y);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = bottom;
        viewWidth = right;
    }

    // ////////////////////////////////////////ANIMATION/////////////////////////////////////////////////////////////////////
    // attribute animation offset from center of picture
    public float realPx = 0;
    public float realPy = 0;
    // define cur radius
    public float radius = 0;
    public float space = 0;

    /**
     * Changes the black overlay only when its visibility actually differs, so repeated calls do
     * not restart the fade. isAnim chooses between fading and switching at once.
     */
    public void setMaskVisible(boolean visible, boolean isAnim) {
        if (visible) {
            if (maskBlack.getVisibility() != View.VISIBLE) {
                maskBlack.setVisibility(View.VISIBLE);
                if (isAnim) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_libcollage);
                    maskBlack.startAnimation(animation);
                }
            }
        } else {
            if (maskBlack.getVisibility() != View.GONE) {
                maskBlack.setVisibility(View.GONE);
                if (isAnim) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_libcollage);
                    maskBlack.startAnimation(animation);
                }
            }
        }
    }

    public void requestRedraw() {
        // Posted so that layout and redraw happen after the current event is handled, not inside
        // it.
        post(new Runnable() {

            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        });
    }

    public void refreshBitmap() {
        // Refits the stored source. The fitted bitmap is applied inside the listener given to
        // ConnectionManager.post, and only when that listener's onAdClosed is invoked.
        final Bitmap fitted = fitBitmap(imageViewCollage.getBitmapOrigin(), this);
        if (fitted != null) {
            ConnectionManager.getInstance().post(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    getCollageView(CollageItemContainer.this).setImageBitmap(fitted);

                    getCollageView(CollageItemContainer.this).requestLayout();
                }
            });
        }
    }

    /**
     * Static accessor used by the anonymous listener in refreshBitmap to reach imageViewCollage.
     */
    public static ImageViewCollage getCollageView(CollageItemContainer collageItemContainer) {
        return collageItemContainer.imageViewCollage;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Exactly one clip is applied before super.onDraw. When neither custom path is set, a new
        // rounded rectangle of viewWidth by viewHeight with the current radius replaces
        // pathDefault on every draw; radius 0 gives a plain rectangle.
        if (pathDefine != null) {
            canvas.clipPath(pathDefine);
        } else if (pathOneShape != null) {
            canvas.clipPath(pathOneShape);
        } else {
            pathDefault = new Path();
            pathDefault.addRoundRect(new RectF(0, 0, viewWidth, viewHeight),
                    radius, radius, android.graphics.Path.Direction.CW);
            pathDefault.close();
            canvas.clipPath(pathDefault);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Multiplies the running scale by each event's factor and clamps it to 0.1..8; for
        // example, 1.0 followed by factors 1.1 and 1.1 gives 1.21. The scale is only stored here;
        // onTouch's zoom branch applies it to the image.
        float scaleFactor = detector.getScaleFactor();
        /**
         * If the user does this weird thing where they go one direction and then suddenly reverse,
         * we need to invalidate lastScaleFactor.
         */
        if (lastScaleFactor != 0 && (Math.signum(scaleFactor) != Math.signum(lastScaleFactor))) {
            lastScaleFactor = 0;
        } else {
            scale *= scaleFactor;
            scale = Math.max(0.1f, Math.min(scale, 8f));
            lastScaleFactor = scaleFactor;
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Each event is reported to the listener first, if one is set.
        if (CollageConfig.itemListener != null) {
            CollageConfig.itemListener.onItemTouch(view, event);
        }
        // While the add-photo icon shows, a press shrinks it to 80% and tints the image
        // background, and the release restores both and asks the listener to add a photo. The
        // gesture handling below still runs for the same event.
        if (iconAddPhoto != null && iconAddPhoto.isShown()) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    CollageConfig.itemListener.onItemSelected(this);
                    iconAddPhoto.setScaleX(0.8f);
                    iconAddPhoto.setScaleY(0.8f);
                    imageViewCollage.setBackgroundColor(selectedColor);
                    break;
                case MotionEvent.ACTION_UP:
                    iconAddPhoto.setScaleX(1f);
                    iconAddPhoto.setScaleY(1f);
                    imageViewCollage.setBackgroundColor(normalColor);
                    if (CollageConfig.itemListener != null) {
                        CollageConfig.itemListener.onAddPhoto();
                    }
                    break;
            }
        }

        // One finger drags the image relative to where it sat at ACTION_DOWN. A second finger with
        // enough spread switches to ZOOM, where rotation follows the angle change since that
        // finger landed and the scale from onScale is applied. Any finger lifting ends the gesture
        // until the next ACTION_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // CollageConfig.itemListener must be set before touches arrive, since ACTION_DOWN
                // calls it directly.
                CollageConfig.itemListener.showControls(false);
                CollageConfig.itemListener.onItemSelected(this);
                touchDownPoint.set(event.getX(), event.getY());
                // Captures the image's position and rotation at the press; move events add offsets
                // to these instead of accumulating per event.
                initialTranslation.set(imageViewCollage.getX(), imageViewCollage.getY());
                initialRotation = imageViewCollage.getRotation();
                touchMode = TouchMode.DRAG;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = TouchMode.NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pinchSpan = GestureUtils.spacing(event);
                // Fingers 10 or less apart leave the mode unchanged, but startAngle is still reset
                // so that rotation is measured from this moment.
                if (pinchSpan > 10f) {
                    GestureUtils.midPoint(pinchCenter, event);
                    touchMode = TouchMode.ZOOM;
                }
                startAngle = GestureUtils.rotation(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = TouchMode.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TouchMode.DRAG) {
                    // Example: a press at (100,100) with the image at x 20, then a move to
                    // (130,90), gives translationX 20 + 30 = 50 and an offset of -10 in y.
                    float moveX = event.getX() - touchDownPoint.x;
                    float moveY = event.getY() - touchDownPoint.y;
                    imageViewCollage.setTranslationX(initialTranslation.x + moveX);
                    imageViewCollage.setTranslationY(initialTranslation.y + moveY);
                } else if (touchMode == TouchMode.ZOOM) {
                    currentAngle = GestureUtils.rotation(event);
                    // rotate a margin (startAngle-currentAngle)
                    imageViewCollage.setRotation(initialRotation + (currentAngle - startAngle));

                    // The current sign is kept so that a flip made by flipHorizontal or
                    // flipVertical survives zooming; only the magnitude comes from scale.
                    if (imageViewCollage.getScaleX() < 0) {
                        imageViewCollage.setScaleX(-scale);
                    } else {
                        imageViewCollage.setScaleX(scale);
                    }
                    if (imageViewCollage.getScaleY() < 0) {
                        imageViewCollage.setScaleY(-scale);
                    } else {
                        imageViewCollage.setScaleY(scale);
                    }
                }
                //do redraw
                requestRedraw();
                // notify redraw view
                imageViewCollage.requestLayout();
                imageViewCollage.invalidate();
                break;
        }

        // The detector runs after the switch, so a move applies the scale computed on the previous
        // event. Returning true consumes every event.
        scaleDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Photo-frame mode steps scale by 0.02 up to onScale's limit of 8, keeping the flip signs; for
     * example, 7.99 becomes 8.01 and is clamped to 8. Other modes delegate to the image view.
     */
    public void zoomIn() {
        if (imageViewCollage == null) {
            return;
        }
        if (CollageConfig.mode == CollageMode.PHOTO_FRAME) {
            scale += 0.02f;
            if (scale > 8f) {
                scale = 8f;
            }
            if (imageViewCollage.getScaleX() < 0) {
                imageViewCollage.setScaleX(-scale);
            } else {
                imageViewCollage.setScaleX(scale);
            }
            if (imageViewCollage.getScaleY() < 0) {
                imageViewCollage.setScaleY(-scale);
            } else {
                imageViewCollage.setScaleY(scale);
            }
        } else {
            imageViewCollage.zoomIn();
        }
    }

    /**
     * Mirrors zoomIn, with the lower limit of 0.1 shared with onScale.
     */
    public void zoomOut() {
        if (imageViewCollage == null) {
            return;
        }
        if (CollageConfig.mode == CollageMode.PHOTO_FRAME) {
            scale -= 0.02f;
            if (scale < 0.1f) {
                scale = 0.1f;
            }
            if (imageViewCollage.getScaleX() < 0) {
                imageViewCollage.setScaleX(-scale);
            } else {
                imageViewCollage.setScaleX(scale);
            }
            if (imageViewCollage.getScaleY() < 0) {
                imageViewCollage.setScaleY(-scale);
            } else {
                imageViewCollage.setScaleY(scale);
            }
        } else {
            imageViewCollage.zoomOut();
        }
    }

    /**
     * Steps the rotation 2 degrees counterclockwise, and going past -360 wraps to 0: for example,
     * -359 becomes -361 and then 0.
     */
    public void rotateLeft() {
        if (imageViewCollage == null) {
            return;
        }
        if (CollageConfig.mode == CollageMode.PHOTO_FRAME) {
            float rotate = imageViewCollage.getRotation() - 2.0f;
            if (rotate < -360f) {
                rotate = 0;
            }
            imageViewCollage.setRotation(rotate);
        } else {
            imageViewCollage.rotateLeft();
        }
    }

    /**
     * Steps the rotation 2 degrees clockwise, and going past 360 wraps to 0.
     */
    public void rotateRight() {
        if (imageViewCollage == null) {
            return;
        }
        if (CollageConfig.mode == CollageMode.PHOTO_FRAME) {
            float rotate = imageViewCollage.getRotation() + 2.0f;
            if (rotate > 360f) {
                rotate = 0;
            }
            imageViewCollage.setRotation(rotate);
        } else {
            imageViewCollage.rotateRight();
        }
    }

    /**
     * Flips by negating the X scale's sign, which zoomIn, zoomOut and the pinch branch preserve.
     */
    public void flipHorizontal() {
        if (imageViewCollage == null) {
            return;
        }
        if (CollageConfig.mode == CollageMode.PHOTO_FRAME) {
            imageViewCollage.setScaleX(imageViewCollage.getScaleX() * -1.0f);
        } else {
            imageViewCollage.flipHorizontal();
        }
    }

    public void flipVertical() {
        if (imageViewCollage == null) {
            return;
        }
        if (CollageConfig.mode == CollageMode.PHOTO_FRAME) {
            imageViewCollage.setScaleY(imageViewCollage.getScaleY() * -1.0f);
        } else {
            imageViewCollage.flipVertical();
        }
    }

    // TOUCH LISTENER ATTRIBUTE///////////
    public TouchMode touchMode = TouchMode.NONE;
    public float currentAngle = 0;
    /**
     * Last factor applied in onScale; 0 means none since the last applyBitmap or reversal.
     */
    public float lastScaleFactor = 0;
    // pinch center
    public PointF pinchCenter = new PointF();
    /**
     * scale is the unsigned magnitude applied to both axes in photo-frame mode, kept within 0.1..8
     * and reset to 1 by applyBitmap. pinchSpan is the finger distance at the second finger's down
     * event.
     */
    public float scale = 1, pinchSpan = 1;
    public PointF initialTranslation = new PointF();
    /**
     * Image rotation at ACTION_DOWN, to which the pinch's angle change is added.
     */
    public float initialRotation;
    public PointF touchDownPoint = new PointF();
}
