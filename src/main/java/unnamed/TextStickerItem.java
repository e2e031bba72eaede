package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A sticker that holds text. The editor tells it apart from picture stickers to switch its panel
 * to text mode.
 */
public class TextStickerItem extends StickerItem {
    public TextStickerItem(Drawable drawable) {
        super(drawable);
    }
}
