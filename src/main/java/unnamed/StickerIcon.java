package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.sylebex.pictureframes.photoframes.xiaopo.flying.sticker.StickerView;

/**
 * A button drawn on a corner of the selected sticker. Gravity picks the corner: 0 left-top,
 * 1 right-top, 2 left-bottom, 3 right-bottom. Its event acts on the canvas's current sticker.
 */
public class StickerIcon {
    /**
     * What an icon does while it is pressed, dragged and released.
     */
    public interface IconEvent {
        void onActionDown(StickerView stickerView, MotionEvent event);

        void onActionMove(StickerView stickerView, MotionEvent event);

        void onActionUp(StickerView stickerView, MotionEvent event);
    }

    private final Drawable drawable;
    private final int gravity;
    private IconEvent iconEvent;
    private float x;
    private float y;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(IconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public IconEvent getIconEvent() {
        return iconEvent;
    }

    public int getGravity() {
        return gravity;
    }

    public float getIconWidth() {
        return drawable.getIntrinsicWidth();
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Shown size is the icon's width divided by the zoom, so the icon keeps its size on screen.
     */
    public void draw(Canvas canvas, float zoom) {
        int half = (int) (getIconWidth() / zoom / 2f);
        drawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        drawable.draw(canvas);
    }

    public boolean contains(float touchX, float touchY, float zoom) {
        float half = getIconWidth() / zoom / 2f;
        return Math.abs(touchX - x) <= half && Math.abs(touchY - y) <= half;
    }
}
