package unnamed;

/**
 * The editor's names for ZoomLayout's callbacks: both scale callbacks get the current scale, a
 * touch start is the zoom start and a touch end is a tap.
 */
public interface ZoomLayoutListener extends ZoomListener {
    void onScaleUpdate(float zoom);

    void onZoomChanged(float zoom);

    void onZoomStart();

    void onTap();

    @Override
    default void onZoom(float scale) {
        onScaleUpdate(scale);
        onZoomChanged(scale);
    }

    @Override
    default void onScaleFactorChanged(float factor) {
    }

    @Override
    default void onTouchStart() {
        onZoomStart();
    }

    @Override
    default void onTouchEnd() {
        onTap();
    }
}
