package unnamed;

import android.graphics.Typeface;

/**
 * Told which font was tapped in the font list.
 */
public interface FontClickListener {
    void onFontClick(Typeface typeface);
}
