package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A sticker made from a picture: a picked sticker or the rendered text.
 */
public class BitmapSticker extends StickerItem {
    public BitmapSticker(Drawable drawable) {
        super(drawable);
    }

    public void setStickerAlpha(int alpha) {
        setAlpha(alpha);
    }
}
