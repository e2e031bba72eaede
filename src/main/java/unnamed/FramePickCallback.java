package unnamed;

/**
 * Marker for the frame pick result handler that the menu creates.
 */
public interface FramePickCallback {
}
