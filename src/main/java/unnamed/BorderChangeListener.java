package unnamed;

/**
 * Told each value of the border panel's corner, space and size sliders.
 */
public interface BorderChangeListener {
    void onBorderCornerChanged(int value);

    void onBorderSpaceChanged(int value);

    void onBorderSizeChanged(int value);
}
