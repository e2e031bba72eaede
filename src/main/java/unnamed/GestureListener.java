package unnamed;

import android.view.MotionEvent;
import android.view.View;

public interface GestureListener {
    void onActionDown(View view, MotionEvent event);

    void onActionMove(View view, MotionEvent event);

    void onActionUp(View view, MotionEvent event);

    void onActionCancel(View view, MotionEvent event);
}
