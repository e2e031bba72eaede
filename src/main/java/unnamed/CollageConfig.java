package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sylebex.pictureframes.photoframes.collage.customview.CollageItemContainer;

/**
 * Shared state of the collage cells. mode is read when a cell is constructed, so it is set before
 * the cells are inflated.
 */
public class CollageConfig {
    public static CollageMode mode = CollageMode.PHOTO_COLLAGE;
    public static ItemListener itemListener;

    public interface ItemListener {
        void onItemTouch(View view, MotionEvent event);

        void onItemSelected(CollageItemContainer container);

        void onAddPhoto();

        void showControls(boolean show);
    }
}
