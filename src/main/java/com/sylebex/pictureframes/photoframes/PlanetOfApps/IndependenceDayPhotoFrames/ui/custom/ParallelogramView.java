/*
 * Covers a FrameLayout, children included, with one solid color, then erases a hole shaped by the
 * border style so whatever lies behind the view shows through. initPaint, run from every
 * constructor, sets a hardware layer and a CLEAR-mode paint, so drawing with that paint writes
 * transparent pixels into the view's own layer. Each draw derives an inset from the width, display
 * density and sizeDivisor; the rectangular and rounded styles cache their last hole and redraw it
 * when a new one would be too wide.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

public class ParallelogramView extends FrameLayout {



    /**
     * NONE and COLOR have no case in draw, so they give only the solid fill.
     */
    public enum BorderStyle {
        NONE,
        COLOR,
        BORDER_1,
        BORDER_2,
        BORDER_3,
        BORDER_4;

        BorderStyle() {
        }
    }

    /**
     * Copied from the system display metrics in initPaint; draw adds densityDpi / density to
     * insetStep.
     */
    public float densityDpi = 1.0F;
    public int color = Color.WHITE;
    public float density = 1.0F;
    public float insetStep = 0.0F;
    /**
     * Last hole drawn for BORDER_1, as roundRect is for BORDER_4; an empty rect means the next
     * draw starts from a 10 px inset.
     */
    public RectF borderRect = new RectF();
    public RectF roundRect = new RectF();
    public float innerWidth = 0.0F;
    /**
     * Larger values give a larger inset; setBorderStyle never stores 0.
     */
    public int sizeDivisor = 10;

    public BorderStyle borderStyle = BorderStyle.BORDER_1;
    public Paint borderPaint;

    public final void initPaint() {

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        this.densityDpi = displayMetrics.densityDpi;
        this.density = displayMetrics.density;

        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        // CLEAR makes every shape drawn with this paint erase pixels instead of painting them.
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    }

    /**
     * Clears both cached holes and the scratch values and restores BORDER_1; color and sizeDivisor
     * are kept.
     */
    public void reset() {
        this.borderRect.setEmpty();
        this.roundRect.setEmpty();
        this.insetStep = this.innerWidth = 0.0F;
        this.borderStyle=BorderStyle.BORDER_1;
        invalidate();
    }



    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The fill comes after super.draw, so it is painted over the children.
        canvas.drawColor(this.color);

        float length = getWidth();
        float inset = 10.0F;
        this.innerWidth = length - inset;

        this.insetStep = length = this.innerWidth * 0.5F;
        // Example: width 1000, densityDpi 480 and density 3.0 give innerWidth 990 and insetStep
        // 495 + 160 = 655; with sizeDivisor 10 the inset below is 990 / 65.5, about 15.1 px, and
        // with sizeDivisor 50 about 75.6 px.
        this.insetStep = length + this.densityDpi / this.density;

        switch (borderStyle) {

            case BORDER_1: {

                if (this.borderRect.isEmpty()) {
                    RectF rect = insetRect(10.0F);
                    canvas.drawRect(rect, this.borderPaint);
                    this.borderRect = rect;
                } else {

                    if (this.borderRect.width() <= this.innerWidth) {
                        inset = this.innerWidth / (this.insetStep / this.sizeDivisor);
                        RectF rect = insetRect(inset);
                        // insetRect is wider than innerWidth only when the inset is under 5 px;
                        // then the cached rectangle is drawn again and not replaced.
                        if (rect.width() > this.innerWidth) {
                            canvas.drawRect(this.borderRect, this.borderPaint);
                            return;
                        }

                        // Insets from 5 up to 10 px are raised to 10, so the hole keeps at least a
                        // 10 px margin.
                        if (inset < 10.0F) {
                            rect = insetRect(10.0F);
                        }

                        canvas.drawRect(rect, this.borderPaint);
                        this.borderRect = rect;
                    }
                }
                return;
            }

            // Corners sit at mixed full and half insets, which skews the quadrilateral. The
            // inset is never below 10 px, and nothing is cached.
            case BORDER_2: {
                // Example: a 1000 x 800 view with inset 20 gives corners (990, 20), (20, 10), (10,
                // 780) and (980, 790), and the last lineTo returns to the first.
                Path path = new Path();
                inset = this.innerWidth / (this.insetStep / this.sizeDivisor);
                if (inset < 10.0F) {
                    inset = 10.0F;
                }
                path.moveTo(getWidth() - inset / 2.0F, inset);
                path.lineTo(inset, inset / 2.0F);
                path.lineTo(inset / 2.0F, getHeight() - inset);
                path.lineTo(getWidth() - inset, getHeight() - inset / 2.0F);
                path.lineTo(getWidth() - inset / 2.0F, inset);
                canvas.drawPath(path, this.borderPaint);

                return;
            }


            case BORDER_3: {
                Path path = new Path();
                inset = this.innerWidth / (this.insetStep / this.sizeDivisor);
                if (inset < 10.0F) {
                    inset = 10.0F;
                }
                path.moveTo(getWidth() - inset, inset);
                // Top-left and bottom-right corners sit at 0.3 of the inset, nearer the edges than
                // the other two; with inset 20 that is 6 px.
                float cornerInset = 0.3f * inset;
                path.lineTo(cornerInset, cornerInset);
                path.lineTo(inset, getHeight() - inset);
                path.lineTo(getWidth() - cornerInset, getHeight() - cornerInset);
                path.lineTo(getWidth() - inset, inset);
                canvas.drawPath(path, this.borderPaint);

                return;
            }

            case BORDER_4:
                // This inset, raised to at least 20, becomes the corner radius of a newly computed
                // hole; the first hole and the cached redraw use radius 20.
                inset = this.innerWidth / (this.insetStep / this.sizeDivisor);
                if (this.roundRect.isEmpty()) {
                    RectF rect = insetRect(10.0F);
                    canvas.drawRoundRect(rect, 20.0F, 20.0F, this.borderPaint);
                    this.roundRect = rect;
                } else {
                    float width = this.roundRect.width();
                    float maxWidth = this.innerWidth;
                    if (width <= maxWidth) {
                        float newInset = maxWidth / (this.insetStep / this.sizeDivisor);
                        RectF rect = insetRect(newInset);
                        if (rect.width() > this.innerWidth) {
                            canvas.drawRoundRect(this.roundRect, 20.0F, 20.0F, this.borderPaint);
                            return;
                        }

                        if (newInset < 10.0F) {
                            rect = insetRect(10.0F);
                        }

                        length = inset;
                        if (inset < 20.0F) {
                            length = 20.0F;
                        }

                        canvas.drawRoundRect(rect, length, length, this.borderPaint);
                        this.roundRect = rect;
                    }
                }

                return;

        }

        return;

    }


    public int getColor() {
        return this.color;
    }

    @Override
    public void onSizeChanged( int w,  int h,  int oldw,  int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color) {
        this.color = color;
    }


    public final RectF insetRect(float inset) {
        return new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
    }




    public void setBorderStyle(int sizeDivisor, ParallelogramView.BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
        this.sizeDivisor = sizeDivisor;

        // A divisor of 0 is stored as 1, which keeps insetStep / sizeDivisor finite; negative
        // values are kept as given.
        this.sizeDivisor = this.sizeDivisor == 0 ? 1 : this.sizeDivisor;

        invalidate();
    }


    //constructors
    public ParallelogramView( Context context) {
        super(context);
        initPaint();
    }

    public ParallelogramView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ParallelogramView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


}
