package unnamed;

import android.util.Pair;

/**
 * Ratio settings handed to CropFragment: a fixed aspectRatio (x, y) when aspectRatioEnabled, else a
 * free crop window.
 */
public class CropOptions {
    public boolean aspectRatioEnabled;
    public Pair<Integer, Integer> aspectRatio;
}
