/*
 * Icon action whose drag zooms and rotates the current sticker; the press does nothing, and
 * release tells the canvas the transform is over.
 */
package unnamed;

import android.view.MotionEvent;

import com.sylebex.pictureframes.photoframes.xiaopo.flying.sticker.StickerView;

/**
 * Dragging this icon scales and rotates the current sticker about its centre.
 */
public class ScaleIconEvent implements StickerIcon.IconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        // Runs for every move event while the icon is held.
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.onTransformFinished();
    }
}
