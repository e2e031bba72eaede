package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;

/**
 * Fades each row in the first time it is shown.
 */
public class EntryAnimationAdapter extends AnimatedAdapter {
    public int lastAnimated = -1;

    public EntryAnimationAdapter(BaseAdapter adapter) {
        super(adapter);
    }

    @Override
    public void animate(View row, int position) {
        if (position > lastAnimated) {
            lastAnimated = position;
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            row.startAnimation(fade);
        }
    }
}
