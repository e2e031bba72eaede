/*
 * Receives the blur panel's choices: border size, blur level and the parallelogram view's border
 * style.
 */
package unnamed;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom.ParallelogramView;

public interface BlurToolsListener {
    void onBorderSizeChanged(int size);

    void onBlurLevelSelected(BlurLevel blurLevel);

    void onBorderStyleSelected(ParallelogramView.BorderStyle borderStyle);
}
