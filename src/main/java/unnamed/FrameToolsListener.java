package unnamed;

/**
 * The editor's side of the frames panel.
 */
public interface FrameToolsListener extends FrameListener {
    void onFrameAlphaChanged(float opacity);
}
