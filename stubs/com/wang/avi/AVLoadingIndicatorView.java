// Stand-in for the jcenter AVLoadingIndicatorView: a loading arc that shows and hides.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#E91E63"));
    }

    /** The indicator style name; this stand-in draws one style for all. */
    public void setIndicator(String indicatorName) {
    }

    public void smoothToShow() {
        // Shown at once, where the library fades in.
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        // Hidden at once, where the library fades out.
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        canvas.drawArc(new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke), 0, 270, false, paint);
    }
}
