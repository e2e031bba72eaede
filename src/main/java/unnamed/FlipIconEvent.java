package unnamed;

import android.view.MotionEvent;

import com.sylebex.pictureframes.photoframes.xiaopo.flying.sticker.StickerView;

/**
 * Mirrors the current sticker left to right when its icon is released.
 */
public class FlipIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
