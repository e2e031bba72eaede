package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Paints a solid colour over its children, then erases a shape out of that colour according to
 * borderStyle.
 */
public class ParallelogramView extends FrameLayout {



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

    public float densityDpi = 1.0F;
    /**
     * -1 is opaque white as an ARGB int.
     */
    public int color = -1;
    public float density = 1.0F;
    public float insetStep = 0.0F;
    public RectF borderRect = new RectF();
    public RectF roundRect = new RectF();
    public float innerWidth = 0.0F;
    public int sizeDivisor = 10;

    public BorderStyle borderStyle = BorderStyle.BORDER_1;
    public Paint borderPaint;

    public final void initPaint() {

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        this.densityDpi = displayMetrics.densityDpi;
        this.density = displayMetrics.density;

        // A FrameLayout skips draw() by default; without this nothing is painted.
        setWillNotDraw(false);
        // CLEAR erases pixels to transparent. The hardware layer keeps that erasing inside this
        // view's own buffer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    }

    /**
     * Emptying the cached rects makes the next draw start again from a 10 px inset.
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
        // Children are drawn first, so the fill below covers them except where a shape is cleared.
        super.draw(canvas);
        canvas.drawColor(this.color);

        // innerWidth and insetStep are recomputed on every draw. For example, width 410 gives
        // innerWidth 400. densityDpi / density is normally 160, so insetStep is 200 + 160 = 360.
        float f2 = getWidth();
        float f3 = 10.0F;
        this.innerWidth = (float) (f2 - f3);

        this.insetStep = f2 = this.innerWidth * 0.5F;
        this.insetStep = (float) (f2 + this.densityDpi / this.density);

        switch (borderStyle) {

            // The first draw caches a 10 px inset rect. Later draws replace it only while the
            // cached width is at most innerWidth. If the cached rect is wider, nothing is cleared.
            case BORDER_1: {

                if (this.borderRect.isEmpty()) {
                    RectF a3 = insetRect(10.0F);
                    canvas.drawRect(a3, this.borderPaint);
                    this.borderRect = a3;
                } else {

                    if (this.borderRect.width() <= this.innerWidth) {
                        // With the numbers above and sizeDivisor 10, this is 400 / 36, about 11.1
                        // px. A larger divisor gives a wider inset.
                        f3 = this.innerWidth / (this.insetStep / (float) this.sizeDivisor);
                        RectF a3 = insetRect(f3);
                        // An inset under 5 px would exceed innerWidth, so the cached rect is
                        // reused.
                        if (a3.width() > this.innerWidth) {
                            canvas.drawRect(this.borderRect, this.borderPaint);
                            return;
                        }

                        if (f3 < 10.0F) {
                            a3 = insetRect(10.0F);
                        }

                        canvas.drawRect(a3, this.borderPaint);
                        this.borderRect = a3;
                    }
                }
                return;
            }

            // Corners sit at mixed insets of f3 and f3 / 2, which skews the quadrilateral. The
            // inset is never below 10 px, and nothing is cached.
            case BORDER_2: {
                Path path = new Path();
                f3 = this.innerWidth / (this.insetStep / (float) this.sizeDivisor);
                if (f3 < 10.0F) {
                    f3 = 10.0F;
                }
                path.moveTo((float) getWidth() - f3 / 2.0F, f3);
                path.lineTo(f3, f3 / 2.0F);
                path.lineTo(f3 / 2.0F, (float) getHeight() - f3);
                path.lineTo((float) getWidth() - f3, (float) getHeight() - f3 / 2.0F);
                path.lineTo((float) getWidth() - f3 / 2.0F, f3);
                canvas.drawPath(path, this.borderPaint);

                return;
            }


            case BORDER_3: {
                Path path = new Path();
                f3 = this.innerWidth / (this.insetStep / (float) this.sizeDivisor);
                if (f3 < 10.0F) {
                    f3 = 10.0F;
                }
                path.moveTo((float) getWidth() - f3, f3);
                // Two corners sit at 30% of the inset, so this shape is skewed the other way from
                // BORDER_2.
                float f4 = 0.3f * f3;
                path.lineTo(f4, f4);
                path.lineTo(f3, (float) getHeight() - f3);
                path.lineTo((float) getWidth() - f4, (float) getHeight() - f4);
                path.lineTo((float) getWidth() - f3, f3);
                canvas.drawPath(path, this.borderPaint);

                return;
            }

            // The corner radius is 20 on the first draw and never below 20 afterwards.
            case BORDER_4:
                f3 = this.innerWidth / (this.insetStep / (float) this.sizeDivisor);
                if (this.roundRect.isEmpty()) {
                    RectF a3 = insetRect(10.0F);
                    canvas.drawRoundRect(a3, 20.0F, 20.0F, this.borderPaint);
                    this.roundRect = a3;
                } else {
                    float width = this.roundRect.width();
                    float f4 = this.innerWidth;
                    if (width <= f4) {
                        float f5 = f4 / (this.insetStep / (float) this.sizeDivisor);
                        RectF a3 = insetRect(f5);
                        if (a3.width() > this.innerWidth) {
                            canvas.drawRoundRect(this.roundRect, 20.0F, 20.0F, this.borderPaint);
                            return;
                        }

                        if (f5 < 10.0F) {
                            a3 = insetRect(10.0F);
                        }

                        f2 = f3;
                        if (f3 < 20.0F) {
                            f2 = 20.0F;
                        }

                        canvas.drawRoundRect(a3, f2, f2, this.borderPaint);
                        this.roundRect = a3;
                    }
                }

                return;

        }

        // NONE and COLOR fall through here, leaving the whole view filled with colour.
        return;

    }


    public int getColor() {
        return this.color;
    }

    @Override
    public void onSizeChanged( int i2,  int i3,  int i4,  int i5) {
        super.onSizeChanged(i2, i3, i4, i5);
    }

    public void setColor(int i2) {
        this.color = i2;
    }


    /**
     * The same inset on all four sides. For example, a 410x300 view with inset 10 gives (10, 10,
     * 400, 290).
     */
    public final RectF insetRect(float f2) {
        return new RectF(f2, f2, (float) (getWidth() - f2), (float) (getHeight() - f2));
    }




    public void setBorderStyle(int i, ParallelogramView.BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
        this.sizeDivisor = i;

        // A divisor of 0 would make the inset 0 in draw(), so it is forced to 1.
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
