/*
 * The drawable's bounds are set once, from 0,0 to its intrinsic size, so all placement comes from
 * the matrix applied in draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable at its intrinsic size, transformed by the sticker's matrix.
 */
public class StickerItem extends Sticker {
    private final Drawable drawable;

    public StickerItem(Drawable drawable) {
        this.drawable = drawable;
        // Must run here: a drawable with no bounds draws nothing, and the matrix expects the box
        // to start at 0,0.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the matrix from affecting later drawing on the same canvas.
        canvas.save();
        canvas.concat(getMatrix());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }
}
