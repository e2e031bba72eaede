package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Called by ConnectionManager once per tap on a view it watches.
 */
public interface TouchListener {
    default void onTouch(View view, MotionEvent motionEvent) {
    }
}
