/*
 * A callback interface for zoom gestures: scale updates, factor changes, zoom end with its factor,
 * and touch start and end.
 */
package unnamed;

public interface ZoomListener {
    void onZoom(float scale);

    void onScaleFactorChanged(float factor);

    void onZoomEnd(float factor);

    void onTouchStart();

    void onTouchEnd();
}
