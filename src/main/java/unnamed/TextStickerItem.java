package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A sticker made from rendered text. The editor tells it apart from picture stickers to switch
 * its panel to text mode.
 */
public class TextStickerItem extends BitmapSticker {
    public TextStickerItem(Drawable drawable) {
        super(drawable);
    }
}
