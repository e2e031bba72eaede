package unnamed;

/**
 * Told the full url and position of the frame tapped in the frames panel.
 */
public interface FrameListener {
    void onFrameSelected(String url, int frameIndex);
}
