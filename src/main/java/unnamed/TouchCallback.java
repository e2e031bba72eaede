package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The phases of a touch on one view: down, up inside (a tap), up or move outside, cancel.
 */
public interface TouchCallback {
    void onTap(View view, MotionEvent motionEvent);

    void onPress(View view, MotionEvent motionEvent);

    void onRelease(View view, MotionEvent motionEvent);

    void onCancel(View view, MotionEvent motionEvent);
}
