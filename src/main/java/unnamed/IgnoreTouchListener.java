package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch on the view it is set on.
 */
public class IgnoreTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
