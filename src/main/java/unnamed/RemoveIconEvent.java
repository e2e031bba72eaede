/*
 * Icon action that removes the canvas's current sticker; press and move do nothing, so only
 * lifting the finger deletes it.
 */
package unnamed;

import android.view.MotionEvent;

import com.sylebex.pictureframes.photoframes.xiaopo.flying.sticker.StickerView;

/**
 * Deletes the current sticker when its icon is released.
 */
public class RemoveIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.remove(stickerView.getCurrentSticker());
    }
}
