/*
 * An ImageView that, when it holds a drawable, takes the full width offered by its measure spec
 * and derives its height from the drawable's aspect ratio. It stores both values in public fields,
 * which getScaleSize hands out.
 */
package com.sylebex.pictureframes.photoframes.xiaopo.flying.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    public int measuredHeight = 0;

    public int measuredWidth = 0;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns {width, height} from the last onMeasure that had a drawable. Both are 0 if no such
     * pass has run yet.
     */
    public int[] getScaleSize() {
        return new int[]{this.measuredWidth, this.measuredHeight};
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // Fill the available width and keep the drawable's aspect ratio.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            this.measuredWidth = width;
            // Integer math truncates. For example, width 1080 with a 400x300 drawable gives 1080 *
            // 300 / 400 = 810.
            int height = (width * d.getIntrinsicHeight()) / d.getIntrinsicWidth();
            this.measuredHeight = height;
            setMeasuredDimension(width, height);
            return;
        }
        // With no drawable, default measuring is used and the stored size keeps its previous
        // values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
